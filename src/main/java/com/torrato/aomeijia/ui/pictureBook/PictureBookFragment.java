/*
 * Shows the member's picture books as a horizontal carousel and lets the member favorite,
 * unfavorite or share whichever book sits at the center. onActivityCreated builds the adapter and
 * carousel, then initDate fetches the list into pbmList. Once the list arrives, a center-selection
 * listener keeps the centered position in index. refreshTv copies that book's name, description,
 * id and favorite flag into the text views, collectionID and isMFavorite, which onClick then
 * reads. The favorite requests update those fields and the matching pbmList entry only when the
 * server reports success.
 */
package com.torrato.aomeijia.ui.pictureBook;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.azoft.carousellayoutmanager.ItemTransformation;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.UmengShareUtils;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.fragment.BaseFragment;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.PictureBookModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.byself.view.CustomDialog;
import com.torrato.aomeijia.ui.home.view.MyCarouselLayoutManager;
import com.torrato.aomeijia.ui.lgoin.BindingAccountActivity;
import com.torrato.aomeijia.ui.lgoin.LoginActivity;
import com.torrato.aomeijia.ui.pictureBook.adapter.PbCoversRvAdapter;

import java.util.ArrayList;

public class PictureBookFragment extends BaseFragment implements View.OnClickListener{

    public static final String TAG = "PictureBookFragment";

    @Bind(R.id.layout_header)
    RelativeLayout layoutHeader;
    @Bind(R.id.pbEnshrineIv)
    ImageView pbEnshrineIv;
    @Bind(R.id.pbShareIv)
    ImageView pbShareIv;
    @Bind(R.id.pb_descTv)
    TextView pbDescTv;
    @Bind(R.id.pb_nameTv)
    TextView pbNameTv;
    @Bind(R.id.pb_coversRv)
    RecyclerView pbCoversRv;
    private PbCoversRvAdapter pbCoversRvAdapter;
    private MyCarouselLayoutManager layoutManager;
    /**
     * The adapter is given this same list object, so clearing and refilling it and then calling
     * notifyDataSetChanged refreshes the carousel without building a new adapter.
     */
    ArrayList<PictureBookModel> pbmList = new ArrayList<>();
    private String key;
    /**
     * collectionID and isMFavorite mirror the pb_id and favorite flag of the centered book, as
     * last set by refreshTv or by a favorite callback. isMFavorite equal to 1 means favorited, and
     * any other value is treated as not favorited.
     */
    private int collectionID;
    private String collectionType;
    private int  isMFavorite;
    @Override
    protected View onCreateContentView() {
        return this.inflateContentView(R.layout.fragment_picturebook);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every favorite add or remove sent from this screen uses this type.
        collectionType="book";
        pbCoversRvAdapter=new PbCoversRvAdapter(getContext(),pbmList,pbCoversRv);
        layoutManager = new MyCarouselLayoutManager(RecyclerView.HORIZONTAL, true);
        layoutManager.setSpeedRatio(0.7);
        layoutManager.setPostLayoutListener(new CarouselLayoutManager.PostLayoutListener() {
            @Override
            public ItemTransformation transformChild(
                    @NonNull final View child,
                    final float itemPositionToCenterDiff,
                    final int orientation) {

                // Scale falls from 1 at the center toward 0 far away. At diff 0, atan(1) is π/4,
                // the inner term is 2·(1−0.5) = 1 and the scale is 1. At diff 1, atan(2) ≈ 1.107,
                // the inner term is 2·(1−0.705) ≈ 0.59 and the fourth root gives ≈ 0.876.
                final float scale = (float) Math.sqrt(Math.sqrt(2 * (-2 * StrictMath.atan(Math.abs(itemPositionToCenterDiff) + 1) / Math.PI + 1)));
                float translationY;
                float translationX;
                if (RecyclerView.VERTICAL == orientation) {
                    final float translationYGeneral = child.getMeasuredHeight() * (1 - scale) / 2f;
                    translationY = translationYGeneral * Math.signum(itemPositionToCenterDiff);
                    translationX = 0;
                } else {
                    // The shrunken item is shifted by half the space it lost, with the sign of
                    // diff. For example, a width of 200 and a scale of 0.876 give 200·0.124/2 ≈
                    // 12.4 px.
                    final float translationXGeneral = child.getMeasuredWidth() * (1 - scale) / 2f;
                    translationX = translationXGeneral * Math.signum(itemPositionToCenterDiff);
                    translationY = 0;
                }
                return new ItemTransformation(scale, scale, translationX, translationY);
            }
        });

        pbCoversRv.setLayoutManager(layoutManager);
        pbCoversRv.setAdapter(pbCoversRvAdapter);
        pbCoversRv.setHasFixedSize(true);
        // CenterScrollListener scrolls the nearest item to the center once a scroll stops, which
        // is what makes a single centered book for the listener below.
        pbCoversRv.addOnScrollListener(new CenterScrollListener());
        pbCoversRvAdapter.setOnItemClickListener(new PbCoversRvAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, PictureBookModel data) {
                // Tapping a cover opens the introduction screen for that book's pb_id.
                PicuterBookIntroduce.jumpActivity(getContext(),data.pb_id);
            }
        });
        initDate();
    }

    private void initDate() {
        // A logged-out user is sent to login, and the list request below is not sent.
        if (DatasStore.isLogin()) {
            key = DatasStore.getCurMember().key;
        } else {
            ToastUtil.showToast("请先登录后在回到此页面!");
            LoginActivity.jumpActivity(getContext());
            return;
        }
        new MemberModel().picture_book_list(key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                pbmList.clear();
                // The response is cast unchecked. Data of another type throws ClassCastException
                // here, before hideLoading runs.
                pbmList.addAll((ArrayList<PictureBookModel>) data);
                pbCoversRvAdapter.notifyDataSetChanged();
                // The center listener is attached only after data has arrived, so until the first
                // success index stays 0 and refreshTv has not filled the labels.
                layoutManager.addOnItemSelectionListener(onCenterItemSelectionListener);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // The loading indicator shown in StartOp is hidden on both outcomes. On failure
                // pbmList keeps its previous contents.
                hideLoading();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Clicks on pbNameTv also reach onClick, but no case in the switch matches its id, so they
        // do nothing there.
        pbNameTv.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null. Request callbacks that arrive later must
        // therefore check pbEnshrineIv before using it.
        ButterKnife.unbind(this);
    }

    @Override
    @OnClick({R.id.pbEnshrineIv, R.id.pbShareIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pbEnshrineIv:
                // The flag of the centered book picks the action: 1 removes the favorite, anything
                // else adds it. index is passed so the callback updates the entry that was
                // centered at tap time.
                if(isMFavorite==1){
                    collectionDel(collectionType,collectionID,index);
                }else {
                    collection(collectionType,collectionID,index);
                }
                break;
            case R.id.pbShareIv:
                // With an empty list, index 0 is not below size 0, so nothing is shared.
                if (index < pbmList.size()) {
                    new UmengShareUtils(mActivity).share(pbmList.get(index));
                }
                break;
        }
    }
    /**
     * index holds the position of the centered book. It starts at 0 and is changed only by
     * onCenterItemChanged.
     */
    int index;
    //中间条目刷新listener
    private CarouselLayoutManager.OnCenterItemSelectionListener onCenterItemSelectionListener = new CarouselLayoutManager.OnCenterItemSelectionListener() {
        @Override
        public void onCenterItemChanged(int position) {
            // A negative position leaves index unchanged, but the labels are still refreshed from
            // it.
            if (position >= 0) {
                index = position;
            }
            refreshTv();
        }
    };

    //刷新试图
    private void refreshTv() {
        // Covers an empty list or an index beyond the current list. In that case the labels,
        // collectionID and isMFavorite keep their old values.
        if (index >= pbmList.size()) {
            return;
        }
        pbNameTv.setText(pbmList.get(index).pb_name);
        pbDescTv.setText(pbmList.get(index).pb_desc);
        collectionID=pbmList.get(index).pb_id;
        isMFavorite = pbmList.get(index).isMFavorite;
        if(isMFavorite==1){
            pbEnshrineIv.setImageResource(R.drawable.pb_enshrine_focus);
        }else {
            pbEnshrineIv.setImageResource(R.drawable.pb_enshrine_normal);
        }
    }

    //收藏，类型为 book，id 为 pb_id
    public void collection(String type,final int id,final int position) {
        MemberModel currentMemberModel = DatasStore.getCurMember();
        // Only members whose istourist is neither 0 nor 2 may add favorites. For those two values
        // a dialog offers to open BindingAccountActivity instead.
        if (currentMemberModel.istourist != 0 && 2 != currentMemberModel.istourist) {
            MemberModel memberModel = new MemberModel();
            memberModel.member_collection_add(currentMemberModel.key, type, id, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                }

                @Override
                public void successful(Object data) {
                    ToastUtil.showToast("收藏成功");
                    // The view may already be unbound when the response arrives.
                    if (pbEnshrineIv != null) {
                        pbEnshrineIv.setImageResource(R.drawable.pb_enshrine_focus);
                    }
                    isMFavorite = 1;
                    // position was captured when the button was tapped. This guard skips the
                    // update if the list has since shrunk below it.
                    if(position<pbmList.size()){
                        pbmList.get(position).isMFavorite=1;
                    }
                }

                @Override
                public void failed(final ResultsModel resultsModel) {
                    // On failure the icon and both flags stay unchanged, so the next tap sends the
                    // same add request again.
                    ToastUtil.showToast(resultsModel.getErrorMsg());
                }
            });
        } else {

            new CustomDialog(mActivity).setMessage("您还未绑定手机号")
                    .setPositiveButton("绑定", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            BindingAccountActivity.jumpActivity(mActivity);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    //取消收藏
    public void collectionDel(String type,int id,final int position) {
        MemberModel memberModel = new MemberModel();
        // Unlike member_collection_add, this call takes the id as a string and puts it before the
        // type.
        memberModel.member_collection_del(DatasStore.getCurMember().key, "" + id, type, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object data) {
                ToastUtil.showToast("取消收藏");
                // The same null check as in collection: the response can arrive after
                // onDestroyView.
                if (pbEnshrineIv != null) {
                    pbEnshrineIv.setImageResource(R.drawable.pb_enshrine_normal);
                }
                isMFavorite = 0;
                if(position<pbmList.size()){
                    // Updating the list entry as well as isMFavorite lets refreshTv show the
                    // correct icon when this book returns to the center.
                    pbmList.get(position).isMFavorite=0;
                }
            }

            @Override
            public void failed(final ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }
}
