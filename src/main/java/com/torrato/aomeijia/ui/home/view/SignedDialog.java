/*
 * Shows a weekly sign-in dialog at the top of the screen: a strip of seven day icons, today's gift
 * list and a sign button. The caller passes the week's SignInModel entries to setSimList. That
 * method builds MyAdapter from the entry chosen by the device's weekday and then calls setData,
 * which marks signed days and sets up the button from the entry flagged is_nowday. A button click
 * runs sign, which posts the sign-in for the current member. On success, sign switches the adapter
 * to the signed layout with the returned gifts and disables the button. The constructor must run
 * first because it inflates the layout that ViewHolder binds.
 */
package com.torrato.aomeijia.ui.home.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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

public class SignedDialog extends Dialog {
    private final View view;
    private Context mContext;
    private ViewHolder viewHolder;
    private ArrayList<SignInModel> simList;
    private int day;
    private MyAdapter myAdapter;
    /**
     * Index 0 holds 0, so a level number indexes its icon directly: monster_level[3] is icon_lv3,
     * up to level 16.
     */
    private static final int[] monster_level = new int[]{0, R.drawable.icon_lv1, R.drawable.icon_lv2, R.drawable.icon_lv3, R
            .drawable.icon_lv4, R.drawable.icon_lv5, R.drawable.icon_lv6, R.drawable.icon_lv7, R
            .drawable.icon_lv8, R.drawable.icon_lv9, R.drawable.icon_lv10, R.drawable.icon_lv11, R.drawable.icon_lv12, R
            .drawable.icon_lv13, R.drawable.icon_lv14, R.drawable.icon_lv15, R.drawable.icon_lv16};

    public SignedDialog(Context context) {
        super(context);
        this.mContext = context;
        // Clears the window's default content so the inflated sign-in layout becomes the decor
        // view's only child.
        ViewGroup root = (ViewGroup) getWindow().getDecorView();
        root.removeAllViews();
        view = LayoutInflater.from(context).inflate(R.layout.pop_home_signed, null);
        root.addView(view);
        setCancelable(true);
        // A transparent window background leaves only the layout's own shapes visible. Behind the
        // dialog, the screen is dimmed to half brightness.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.5f);
        getWindow().setGravity(Gravity.TOP);
        // initView needs the view inflated above, because ViewHolder binds to it.
        initView();
    }

    private void initView() {
        viewHolder = new ViewHolder(view);
        viewHolder.popClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. setSimList uses day - 1, so Sunday
        // reads simList[0] and Saturday reads simList[6].
        day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 设置签到列表
     *
     * @param simList
     */

    public void setSimList(ArrayList<SignInModel> simList) {
        // Builds a new adapter on every call. The list must hold at least day entries: on a
        // Saturday (day 7), a list of five entries makes simList.get(6) throw.
        this.simList = simList;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.popListRv.setLayoutManager(linearLayoutManager);
        myAdapter = new MyAdapter();
        viewHolder.popListRv.setAdapter(myAdapter);
        // Picks today's entry by the device's weekday, whereas setData finds today through the
        // is_nowday flag of each entry.
        SignInModel signInModel = simList.get(day - 1);
        if (signInModel != null) {
            ArrayList<MaterialModel> list = signInModel.gift_list;
            int isSign = signInModel.is_sign;
            // Only 1 counts as signed. Any other is_sign value selects the unsigned row layout.
            if (isSign == 1) {
                myAdapter.setSigned(true);
            } else {
                myAdapter.setSigned(false);
            }
            // A null gift_list is accepted, because getItemCount treats null data as zero rows.
            myAdapter.setData(list);
        }
        //签到天数设置
        setData();
    }

    /**
     * Walks every entry. The entry with is_nowday == 1 decides whether the sign button is grey and
     * inert or blue and clickable. Any entry with a non-zero is_sign has its day slot marked by
     * position: index 0 is day one, up to index 6 for day seven. Entries past index 6 match no
     * case and are left unmarked.
     */
    private void setData() {
        SignInModel signInModel = null;
        if (simList != null) {
            for (int i = 0; i < simList.size(); i++) {
                signInModel = simList.get(i);
                int isSign = signInModel.is_sign;
                int today = signInModel.nowday;
                int is_nowday = simList.get(i).is_nowday;
                if (1 == (is_nowday)) {
                    if (isSign == 1) {
                        viewHolder.signedTv.setBackgroundResource(R.drawable.shape_button_gray);
                        // Removes any listener set by an earlier call, so a signed day cannot
                        // trigger sign again.
                        viewHolder.signedTv.setOnClickListener(null);
                    } else {
                        viewHolder.signedTv.setBackgroundResource(R.drawable.shape_button_blue);
                        // The loop variable is reassigned on each pass, so the listener captures
                        // this final copy of today's entry.
                        final SignInModel finalSignInModel = signInModel;
                        viewHolder.signedTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sign(finalSignInModel);
                            }
                        });
                    }
                }
                // Marking tests for non-zero, while the button above tests for exactly 1, so a
                // value such as 2 marks the day but leaves the button blue.
                if (isSign != 0) {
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
                        // The seventh day has no connector view, so only its icon changes.
                        case 6:
                            viewHolder.popSevendayIv.setImageResource(R.drawable.sign_icon);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Posts the sign-in for the current member's key. On success, the result is cast to a list of
     * MaterialModel gifts that replaces the adapter data.
     */
    private void sign(final SignInModel signInModel) {
        MemberModel memberModel = new MemberModel();
        memberModel.signin(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object resultsModel) {
                ArrayList<MaterialModel> mmList = (ArrayList<MaterialModel>) resultsModel;
                myAdapter.setSigned(true);
                myAdapter.setData(mmList);
                // Attaching the adapter again makes the list rebuild its rows, so the rows can
                // take the signed layout chosen in onCreateViewHolder from the updated isSigned.
                viewHolder.popListRv.setAdapter(myAdapter);
                viewHolder.signedTv.setBackgroundResource(R.drawable.shape_button_gray);
                viewHolder.signedTv.setClickable(false);
                viewHolder.signedTv.setOnClickListener(null);
                ToastUtil.showToast("签到成功");
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // Shows only the server's error message. The button keeps its click listener, so
                // the user can try again.
                ToastUtil.showToast(resultsModel.getErrorMsg());

            }
        });
    }

    /**
     * Holds the dialog's views. ButterKnife fills the annotated fields when the constructor runs,
     * through the generated SignedDialog$ViewHolder$$ViewBinder.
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
     * Gift list for today. isSigned must be set before rows are created, because it picks the row
     * layout in onCreateViewHolder. data is a raw list whose elements are read as MaterialModel.
     */
    class MyAdapter extends RecyclerView.Adapter {
        private boolean isSigned;

        public boolean isSigned() {
            return isSigned;
        }

        public void setSigned(boolean signed) {
            isSigned = signed;
        }

        private List data;

        public List getData() {
            return data;
        }

        public void setData(List data) {
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // The layout is chosen when a row is created, not when it is bound. Changing isSigned
            // alone does not alter rows that already exist.
            if (isSigned) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_signed_item, null);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_signed_unsigned, null);
            }
            return new Item(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Item item = (Item) holder;
            // A non-MaterialModel element in data fails here with a ClassCastException.
            MaterialModel materialModel = (MaterialModel) data.get(position);
            // The count is prefixed with "x", so a num of 3 shows "x3".
            item.numberTv.setText("x" + materialModel.num);
            Glide.with(mContext).load(materialModel.met_image).into(item.imageIv);
        }


        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        /**
         * Row holder whose fields are filled by SignedDialog$MyAdapter$Item$$ViewBinder when the
         * constructor calls ButterKnife.bind.
         */
        class Item extends RecyclerView.ViewHolder {

            @Bind(R.id.image_iv)
            ImageView imageIv;
            @Bind(R.id.number_tv)
            TextView numberTv;
            @Bind(R.id.monsterLevelvIv)
            ImageView monsterLevelvIv;

            public Item(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
