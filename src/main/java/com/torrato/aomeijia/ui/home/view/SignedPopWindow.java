/*
 * Shows a full-screen seven-day sign-in popup with day markers, a horizontal gift list, a sign
 * button and a close icon. After construction the caller passes the week's entries to setSimList,
 * which fills the gift list from today's entry and calls setData to paint the markers and wire the
 * button. Tapping the button on an unsigned day calls sign. On success, sign flags the entry,
 * switches the adapter to signed mode and repaints through setData.
 */
package com.torrato.aomeijia.ui.home.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.SignInModel;
import com.torrato.aomeijia.system.DatasStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignedPopWindow extends PopupWindow {

    private final Context mContext;
    private final View view;
    /**
     * Built in initView from the inflated layout; every later method reads views through it.
     */
    private ViewHolder viewHolder;
    private MemberModel memberModel;
    /**
     * Holds Calendar.DAY_OF_WEEK taken when the popup is built, 1 for Sunday through 7 for
     * Saturday. setSimList uses day - 1 as the list index.
     */
    private int day;
    private MyAdapter myAdapter;

    /**
     * Holds the week's sign-in entries. setData walks them in order, with index 0 mapping to the
     * first day marker.
     */
    private ArrayList<SignInModel> simList;

    /**
     * Must run after the constructor, because it uses viewHolder from initView. simList needs at
     * least day entries, or get(day - 1) throws. On a Wednesday DAY_OF_WEEK is 4, so entry 3
     * supplies the gifts and the starting mode.
     */
    public void setSimList(ArrayList<SignInModel> simList) {
        this.simList = simList;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.popListRv.setLayoutManager(linearLayoutManager);
        myAdapter = new MyAdapter();
        viewHolder.popListRv.setAdapter(myAdapter);
        SignInModel signInModel = simList.get(day - 1);
        // If the entry is null, the adapter keeps no data and getItemCount returns 0.
        if (signInModel != null) {
            ArrayList<MaterialModel> giftList = signInModel.gift_list;
            int is_sign = signInModel.is_sign;
            if (is_sign == 1) {
//                今天已签到
                myAdapter.setSigned(true);
            } else {
                myAdapter.setSigned(false);
            }
            myAdapter.setData(giftList);
        }
        setData();
    }

    /**
     * The entry flagged is_nowday 1 sets the button: gray with no listener when signed, blue with
     * a listener calling sign when not. Separately, each entry with a non-zero is_sign lights its
     * day marker by index. Markers are only turned on here, never reset.
     */
    private void setData() {
        if (simList != null) {
            for (int i = 0; i < simList.size(); i++) {
                SignInModel signInModel = simList.get(i);
                int is_sign = signInModel.is_sign;
                int nowday = signInModel.nowday;
                int is_nowday = simList.get(i).is_nowday;
                if (1 == is_nowday) {
                    //今天
                    if (is_sign == 1) {
//                        已签到
                        viewHolder.signedTv.setBackgroundResource(R.drawable.shape_button_gray);
                        viewHolder.signedTv.setOnClickListener(null);
                    } else {
//                        未签到
                        viewHolder.signedTv.setBackgroundResource(R.drawable.shape_button_blue);
                        viewHolder.signedTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sign(signInModel);
                            }
                        });
                    }

                }
                if (is_sign != 0) {
                    //当天已签到
                    switch (i) {
                        case 0:
                            viewHolder.popOnedayIv.setImageResource(R.drawable.sign_icon);
                            viewHolder.popOnedayView.setBackgroundColor(Color.parseColor("#0000FF"));
                            break;
                        case 1:
                            viewHolder.popTwodayIv.setImageResource(R.drawable.sign_icon);
                            viewHolder.popTwodayView.setBackgroundColor(Color.parseColor("#0000FF"));
                            break;
                        case 2:
                            viewHolder.popThreedayIv.setImageResource(R.drawable.sign_icon);
                            viewHolder.popThreedayView.setBackgroundColor(Color.parseColor("#0000FF"));
                            break;
                        case 3:
                            viewHolder.popFourdayIv.setImageResource(R.drawable.sign_icon);
                            viewHolder.popFourdayView.setBackgroundColor(Color.parseColor("#0000FF"));
                            break;
                        case 4:
                            viewHolder.popFivedayIv.setImageResource(R.drawable.sign_icon);
                            viewHolder.popFivedayView.setBackgroundColor(Color.parseColor("#0000FF"));
                            break;
                        case 5:
                            viewHolder.popSixdayIv.setImageResource(R.drawable.sign_icon);
                            viewHolder.popSixdayView.setBackgroundColor(Color.parseColor("#0000FF"));
                            break;
                        case 6:
                            viewHolder.popSevendayIv.setImageResource(R.drawable.sign_icon);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Inflates pop_home_signed as the content and sizes the popup to match its parent in both
     * directions; focusable lets it take input. initView must run here, before any setSimList
     * call, because it creates viewHolder.
     */
    public SignedPopWindow(Context context) {
        super(context);
        this.mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.pop_home_signed, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.Animation);
//        is_sign 1 已经签到 0没签到
//        is_nowday 1今天
        initView();
        initData();

    }

    private void initData() {
    }

    private void initView() {
        viewHolder = new ViewHolder(view);
        viewHolder.popClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

    }
    /**
     * Signs in with the current member's key. On success, this entry, the gift row and the day
     * markers are updated.
     */
    private void sign(final SignInModel signInModel){
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        String key = DatasStore.getCurMember().key;
        memberModel.signin(key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object obj) {
                // Flagging the shared entry before setData makes the loop light this day's marker
                // and keep the button gray.
                signInModel.is_sign =1;
                myAdapter.setSigned(true);
                // Setting the adapter again makes the list rebuild its rows. onCreateViewHolder
                // then inflates the signed layout, and getItemCount returns the full gift count
                // instead of at most three.
                viewHolder.popListRv.setAdapter(myAdapter);
                viewHolder.signedTv.setBackgroundResource(R.drawable.shape_button_gray);
                viewHolder.signedTv.setOnClickListener(null);
                setData();
                ToastUtil.showToast("签到成功");
            }

            @Override
            public void failed(ResultsModel res) {
                // Shows the server's error text. The entry, button and list stay as they were, so
                // the user can tap again.
                ToastUtil.showToast(res.getErrorMsg());
            }
        });
    }

    /**
     * Holds the popup's views. ButterKnife.bind in the constructor fills every annotated field
     * from the inflated layout and fails if any id is missing.
     */
    class ViewHolder {

        @Bind(R.id.pop_list_rv)
        RecyclerView popListRv;
        @Bind(R.id.pop_oneday_iv)
        ImageView popOnedayIv;
        @Bind(R.id.pop_oneday_view)
        View popOnedayView;
        @Bind(R.id.pop_twoday_iv)
        ImageView popTwodayIv;
        @Bind(R.id.pop_twoday_view)
        View popTwodayView;
        @Bind(R.id.pop_threeday_iv)
        ImageView popThreedayIv;
        @Bind(R.id.pop_threeday_view)
        View popThreedayView;
        @Bind(R.id.pop_fourday_iv)
        ImageView popFourdayIv;
        @Bind(R.id.pop_fourday_view)
        View popFourdayView;
        @Bind(R.id.pop_fiveday_iv)
        ImageView popFivedayIv;
        @Bind(R.id.pop_fiveday_view)
        View popFivedayView;
        @Bind(R.id.pop_sixday_iv)
        ImageView popSixdayIv;
        @Bind(R.id.pop_sixday_view)
        View popSixdayView;
        @Bind(R.id.pop_sevenday_iv)
        ImageView popSevendayIv;

        @Bind(R.id.signed_tv)
        TextView signedTv;
        @Bind(R.id.pop_close)
        ImageView popClose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Shows gifts in two modes chosen by isSigned. Signed mode uses item_signed_item and lists
     * every gift; unsigned mode uses item_signed_unsigned and lists at most three. data is a raw
     * List whose elements are cast to MaterialModel.
     */
    class MyAdapter extends RecyclerView.Adapter {
        private List data;

        public boolean isSigned() {
            return isSigned;
        }

        public void setSigned(boolean signed) {
            isSigned = signed;
        }

        private boolean isSigned;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // The layout is chosen when a row is created, not when it is bound, so flipping
            // isSigned affects only rows created afterwards.
            if (isSigned) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_signed_item, null);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_signed_unsigned, null);
            }
            Item item = new Item(view);
            return item;
        }

        public List getData() {
            return data;
        }

        public void setData(List data) {
            this.data = data;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Item item = (Item) holder;
            MaterialModel materialModel = (MaterialModel) data.get(position);
            // Concatenating with an empty string passes text to setText rather than a number.
            // Glide then loads met_image into the row's image asynchronously.
            item.numberTv.setText("" + materialModel.num);
            Glide.with(mContext).load(materialModel.met_image).into(item.imageIv);

        }

        @Override
        public int getItemCount() {
            // No data yields an empty list. Unsigned mode caps the count: 5 gifts show 3 and 2
            // gifts show 2, while signed mode shows all 5.
            if (data == null) {
                return 0;
            }
            if (isSigned) {
                return data.size();
            } else {
                return data.size() > 3 ? 3 : data.size();
            }
        }

        class Item extends RecyclerView.ViewHolder {
            @Bind(R.id.image_iv)
            ImageView imageIv;
            @Bind(R.id.number_tv)
            TextView numberTv;

            public Item(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
