/*
 * Shows one emoticon album. The album passed in the intent supplies the id for every request.
 * emoticon_one fills the header (cover, description, tag row, like and favorite boxes) through
 * curModel, emoticon_expression_list fills a four-column grid, and the inherited list machinery
 * pages the comments through getList. Each user action on a like, favorite, comment-like, comment,
 * delete or report control checks for a login key, calls the matching model method, then reloads
 * either the header through goRefresh or the comments through the inherited goRefreshing. Check
 * boxes are flipped back when login is missing or a call fails.
 */
package com.torrato.aomeijia.ui.expression.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.UmengShareUtils;
import com.torrato.aomeijia.databinding.ActivityExpressionIntroduceBinding;
import com.torrato.aomeijia.databinding.ItemCommentListBinding;
import com.torrato.aomeijia.databinding.ItemEmpressionDetailBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.model.aimeijianew.MessageModel;
import com.torrato.aomeijia.model.aimeijianew.SnsCommentModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.activity.CommentDetailActivity;
import com.torrato.aomeijia.ui.aoman.activity.WBaseActivity;
import com.torrato.aomeijia.ui.aoman.adapter.IViewDataRecyclerAdapter;
import com.torrato.aomeijia.ui.aoman.utils.RewardDialog;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.torrato.aomeijia.ui.recommended.activity.FeedBackActivity;
import com.torrato.aomeijia.ui.recommended.base.TimeUtils;

import foundation.helper.UIHelper;
import foundation.toast.ToastUtil;
import foundation.util.GridSpacingItemDecoration;

import java.util.ArrayList;

/**
 * Comment rows are supplied to the base class through getItemLayout and bindItemData, and getList
 * feeds it pages; share, reward and back taps are handled in onClick.
 */
public class ExpressionsIntroduceActivity extends WBaseActivity<SnsCommentModel, ItemCommentListBinding> implements View.OnClickListener {
    ActivityExpressionIntroduceBinding binding;
    /**
     * Album read from the intent extra. It supplies emoticon_id and country_id for requests and is
     * passed whole to the detail screen; server data never replaces it.
     */
    private EmoticonModel model;
    /**
     * Server copy of the album from emoticon_one, used for display, sharing and comment titles; it
     * stays null until the first header load succeeds.
     */
    EmoticonModel curModel;
    private EditText commentEt;
    /**
     * Holds the comments of page 1 beyond the third until page 2 arrives; page 2 is then appended
     * and the whole list is shown.
     */
    ArrayList<SnsCommentModel> snsCommentModelList12 = new ArrayList<>();
    RewardDialog dialog;
    /**
     * Public static so another screen can set it; onResume clears it and reloads both the header
     * and the comments.
     */
    public static boolean isRefersh;

    /**
     * The album travels under the key "EmoticonModel", which onPostInject reads back with
     * getSerializableExtra.
     */
    public static void into(Context mActivity, EmoticonModel info) {
        Intent intent = new Intent(mActivity, ExpressionsIntroduceActivity.class);
        intent.putExtra("EmoticonModel", info);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each flag is cleared before reloading, so a later resume does not reload again unless
        // the flag is set anew.
        if(isRefersh){
            isRefersh=false;
            goRefresh();
            goRefreshing();
        }
        if (CommentDetailActivity.isRefresh) {
            CommentDetailActivity.isRefresh = false;
            goRefreshing();
        }
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        // A missing extra leaves model null and the screen closes, since every request below reads
        // model.emoticon_id.
        model = (EmoticonModel) getIntent().getSerializableExtra("EmoticonModel");
        if (model == null) {
            showToast("未获取到改表情包~");
            finish();
        } else {
            binding.tvTitle.setText("表情专辑");
            // The header and grid requests start together and finish independently, so their order
            // does not matter.
            getDatas();
            getExpressions();
            getComments();
            binding.cbLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed is true only for a user touch, so the setChecked calls that undo a
                    // failed request, and any other programmatic change, do not start another
                    // request.
                    if (buttonView.isPressed()) {
                        goSetLike(isChecked);
                    }
                }
            });
            binding.cbZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isPressed()) {
                        goSetZan(isChecked);
                    }
                }
            });
            commentEt = (EditText) findViewById(R.id.et_comment);
            findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goComment();
                }
            });
            binding.imgComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.appbar.setExpanded(true);
                }
            });
        }
    }

    /**
     * Posts the typed text as a comment on the album. Empty text only shows a hint, and a missing
     * login key opens the login screen with the text kept. On success the box is cleared and both
     * the comment list and the header are reloaded.
     */
    private void goComment() {
        String content = commentEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("说点啥啊~");
            return;
        }
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
        } else {
            // The album id comes from the intent model, so commenting does not wait for the header
            // load. The value 6 is the same one passed to the like, favorite,
            // reward and comment-list calls for this album.
            new MessageModel().sns_comment_add(DatasStore.getCurMember().key, model.emoticon_id, 6, content, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object o) {
                    ResultsModel rm = (ResultsModel) o;
                    hideLoading(rm.getJsonDatas());
                    commentEt.setText("");
                    ToolUtils.checkInput(commentEt, ExpressionsIntroduceActivity.this);
                    goRefreshing();
                    goRefresh(); // the count of comments comes with the record
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg().toString());
                }
            });
        }
    }

    private void getComments() {
    }

    private void getExpressions() {
        // Loads the album's expressions filtered by its country_id for the current member; a
        // failure is ignored and leaves the grid unset.
        new ExpressionModel().emoticon_expression_list(model.emoticon_id, "", -1, model.country_id, DatasStore.getCurMember().member_id, 0, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                // The callback hands back an untyped Object, which is cast to the list this
                // request returns.
                ArrayList<ExpressionModel> modelList = (ArrayList<ExpressionModel>) o;
                setExpression(modelList);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
            }
        });
    }

    /**
     * Builds a new adapter from the list on each call and shows it in a four-column grid spaced by
     * dp_5.
     */
    private void setExpression(ArrayList<ExpressionModel> modelList) {
        binding.recyclerViewExpression.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerViewExpression.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.dp_5), true));
        MyExpressionAdapter myExpressionAdapter = new MyExpressionAdapter();
        for (int i = 0; i < modelList.size(); i++) {
            myExpressionAdapter.addInfo(modelList.get(i));
        }
        binding.recyclerViewExpression.setAdapter(myExpressionAdapter);
    }

    /**
     * Fetches the album by id for the current member, binds it to the layout, then fills
     * description, cover and tags in setDatas. A null result keeps whatever header was shown
     * before. goRefresh calls this again after each like or favorite change.
     */
    private void getDatas() {
        int expression_id = model.emoticon_id;
        new ExpressionModel().emoticon_one(expression_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                curModel = (EmoticonModel) o;
                if (curModel != null) {
                    binding.setModel(curModel);
                    setDatas();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg().toString());
            }
        });
    }

    /**
     * Runs after every header reload, so each step here must tolerate being repeated on the same
     * views.
     */
    private void setDatas() {
        binding.tvIntroduce.setText(curModel.emoticon_desc);
        // A cover url ending in "gif" goes to ivCover1 through a Fresco controller with autoplay
        // so it animates. Any other url goes to ivCover through ToolUtils, with test_img_binner
        // passed as the drawable argument.
        if (curModel.emoticon_covers.endsWith("gif")) {
            binding.ivCover1.setVisibility(View.VISIBLE);
            binding.ivCover.setVisibility(View.GONE);
            // only reload the animated cover when a different url is to be shown
            if (binding.ivCover1.getTag(R.id.iv_cover1) == null || !binding.ivCover1.getTag(R.id.iv_cover1).toString().equals(curModel.emoticon_covers)) {
                PipelineDraweeController draweeController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setUri(curModel.emoticon_covers)
                        .setOldController(binding.ivCover1.getController())
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                                super.onFinalImageSet(id, imageInfo, animatable);
                                // The tag is set only when the final image arrives, so a load that
                                // never completes is attempted again on the next setDatas.
                                binding.ivCover1.setTag(R.id.iv_cover1, curModel.emoticon_covers);
                            }
                        })
                        .setAutoPlayAnimations(true)
                        .build();
                binding.ivCover1.setController(draweeController);
            }
        } else {
            binding.ivCover.setVisibility(View.VISIBLE);
            binding.ivCover1.setVisibility(View.GONE);
            ToolUtils.loadGifAsGif(binding.ivCover, curModel.emoticon_covers, R.drawable.test_img_binner);
        }
        if (!TextUtils.isEmpty(curModel.emoticon_tag)) {
            // Old tag views are removed first, so a header reload does not add a second copy of
            // every tag.
            if (binding.llTag.getChildCount() > 0) {
                binding.llTag.removeAllViews();
            }
            // Tags are comma-separated. For "cat,dog" the row gets "#cat#" and "#dog#", and
            // tapping one searches for the bare word without the hashes.
            final String[] split = curModel.emoticon_tag.split(",");
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    final TextView tv = new TextView(this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = 30;
                    tv.setText("#" + split[i] + "#");
                    tv.setTextColor(ContextCompat.getColor(this, R.color.nav_bar_bg));
                    tv.setLayoutParams(lp);
                    final int finalI = i;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchInExpressionActivity.into(ExpressionsIntroduceActivity.this, split[finalI]);
                        }
                    });
                    // The guide appears only on the first tag of the first load that has tags,
                    // because the flag is cleared during the first loop pass and later tags and
                    // loads skip this block. Posting defers the guide until the text view has been
                    // added and laid out.
                    if (DatasStore.isFirstInTag()) {
                        if (i == 0) {
                            tv.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToolUtils.showGuideView(tv, ExpressionsIntroduceActivity.this);
                                }
                            });
                        }
                        DatasStore.setIsFirstInTag(false);
                    }
                    binding.llTag.addView(tv);
                }
            }
        }
    }

    @Override
    protected View onCreateContentView() {
        // The base class's recyclerView, swipeLayout and emptyView are pointed at this layout's
        // views, so the inherited paging and empty-state handling drive them. binding is also
        // created here and is used by onPostInject and every callback.
        binding = ActivityExpressionIntroduceBinding.inflate(getLayoutInflater(), _containerLayout, false);
        recyclerView = binding.recycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout = binding.swipeLayout;
        emptyView = binding.emptyView;
        ToolUtils.setEmptyView(emptyView, "咦？好像什么都没有", R.drawable.default_img);
        setSwipeType(89);
        return binding.getRoot();
    }

    @Override
    public int getItemLayout(int viewTyoe) {
        return R.layout.item_comment_list;
    }

    @Override
    public void bindItemData(final ItemCommentListBinding itemCommentListBinding, final SnsCommentModel info, int position) {
        itemCommentListBinding.setModel(info);
        // goJuBao makes the same id comparison, so the label matches the action: the member's own
        // comment shows 删除 and is deleted, any other shows 举报 and is reported.
        itemCommentListBinding.tvJubao.setText(info.comment_memberid == DatasStore.getCurMember().member_id ? "删除" : "举报");
        ToolUtils.loadImage(itemCommentListBinding.civMemberHead, info.comment_memberavatar, R.drawable.test_img);
        // comment_addtime is multiplied by 1000 before it is formatted.
        itemCommentListBinding.tvTime.setText(TimeUtils.getTimeDesc(info.comment_addtime * 1000));
        itemCommentListBinding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentDetailActivity.into(ExpressionsIntroduceActivity.this, info, curModel.emoticon_name);
            }
        });
        itemCommentListBinding.tvJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goJuBao(info);
            }
        });
        // The listener is replaced on each bind. The isPressed check stops state set on a recycled
        // row from sending a like request.
        itemCommentListBinding.cbZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    goZan(isChecked, itemCommentListBinding, info);
                }
            }
        });
    }

    /**
     * Adds or removes the current member's like on one comment. Without a login key the box is
     * flipped back and the login screen opens. A failed request also flips it back, while success
     * reloads the list so the row shows server state.
     */
    private void goZan(boolean isChecked, final ItemCommentListBinding itemCommentListBinding, SnsCommentModel info) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            itemCommentListBinding.cbZan.setChecked(!isChecked);
        } else {
            if (isChecked) {
                new SnsLikeModel().sns_comment_like_add(DatasStore.getCurMember().key, info.comment_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                    }

                    @Override
                    public void successful(Object o) {
                        // The success value is a message string handed to hideLoading.
                        hideLoading((String) o);
                        goRefreshing();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg().toString());
                        itemCommentListBinding.cbZan.setChecked(!isChecked);
                    }
                });
            } else {
                new SnsLikeModel().sns_comment_like_del(DatasStore.getCurMember().key, info.comment_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading((String) o);
                        goRefreshing();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg().toString());
                        itemCommentListBinding.cbZan.setChecked(!isChecked);
                    }
                });
            }
        }
    }

    /**
     * Deletes the comment when it belongs to the current member and reloads the list. For any
     * other comment it checks login, then opens FeedBackActivity with the comment id and type "2".
     */
    private void goJuBao(SnsCommentModel info) {
        if (info.comment_memberid == DatasStore.getCurMember().member_id) {
            new MessageModel().sns_comment_del(DatasStore.getCurMember().key, info.comment_id, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object o) {
                    hideLoading((String) o);
                    goRefreshing();
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg().toString());
                }
            });
        } else {
            if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                LoginActivity.jumpActivity(this);
            } else {
                Intent intent = new Intent(this, FeedBackActivity.class);
                intent.putExtra("comment_id", info.comment_id);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        }
    }

    @Override
    public void getList() {
        // Loads the album's comments for the base class's current page.
        new SnsCommentModel().sns_comment_list(DatasStore.getCurMember().member_id, model.emoticon_id, 6, page, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                ArrayList<SnsCommentModel> modelList = (ArrayList<SnsCommentModel>) o;
                // page 1 shows only the first three comments and keeps the rest until "load more"
                if (page == 1) {
                    // Page 1 starts a new held list. With 5 comments it shows the first 3, holds 2
                    // and shows load-more. With 2 it shows both and hides load-more. With exactly
                    // 3 it shows all three, keeps load-more visible and holds nothing.
                    snsCommentModelList12.clear();
                    if (modelList.size() < 3) {
                        loadDatas(modelList);
                        binding.tvLoadMore.setVisibility(View.GONE);
                    } else {
                        binding.tvLoadMore.setVisibility(View.VISIBLE);
                        ArrayList<SnsCommentModel> sss = new ArrayList<>();
                        for (int i = 0; i < 3; i++) {
                            sss.add(modelList.get(i));
                        }
                        loadDatas(sss);
                        for (int i = 3; i < modelList.size(); i++) {
                            snsCommentModelList12.add(modelList.get(i));
                        }
                    }
                } else if (page == 2) {
                    // With 2 held and 4 new, the held list grows to 6 and all 6 go to loadDatas
                    // with load-more hidden; later pages pass only their own items.
                    binding.tvLoadMore.setVisibility(View.GONE);
                    snsCommentModelList12.addAll(modelList);
                    loadDatas(snsCommentModelList12);
                } else {
                    loadDatas(modelList);
                }
                // The spinner is stopped on both success and failure, so a pull-to-refresh always
                // ends.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }


            @Override
            public void failed(ResultsModel resultsModel) {
                loadMoreFailed();
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                UmengShareUtils shareUtils = new UmengShareUtils(ExpressionsIntroduceActivity.this);
                // Sharing passes curModel, the server copy of the album.
                shareUtils.share(curModel);
                break;
            case R.id.tv_dashang:
                if (DatasStore.isLogin()) {
                    // The reward dialog is built on the first tap and kept. Later taps call show
                    // on the kept instance.
                    if (dialog == null) {
                        dialog = new RewardDialog(ExpressionsIntroduceActivity.this, model.emoticon_id, 6);
                    } else {
                        dialog.show();
                    }
                } else {
                    UIHelper.startActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Grid adapter for the album's expressions. A tap opens ExpressionsDetailAcitivity with the
     * intent album and the tapped position.
     */
    class MyExpressionAdapter extends IViewDataRecyclerAdapter<ExpressionModel, ItemEmpressionDetailBinding> {
        /**
         * Highlighted position for setOn. This activity never assigns it after creation, so every
         * item is bound with setOn(false).
         */
        int curPos = -1;

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_empression_detail;
        }

        @Override
        protected void bindData(ItemEmpressionDetailBinding itemEmpressionDetailBinding, final ExpressionModel info, final int position) {
            itemEmpressionDetailBinding.setModel(info);
            // Grid cells load expression_images1 as a still bitmap, with test_img passed as the
            // drawable argument.
            ToolUtils.loadGifAsBitmap(itemEmpressionDetailBinding.civEmpression, info.expression_images1, R.drawable.test_img);
            itemEmpressionDetailBinding.setOn(position == curPos);
            itemEmpressionDetailBinding.civEmpression.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpressionsDetailAcitivity.into(ExpressionsIntroduceActivity.this, model, position);
                }
            });
        }

    }

    /**
     * Adds or removes the album from the member's favorites through cbLike. A missing login or a
     * failure flips the box back, and success reloads the header. Adding shows a custom toast
     * without a loading dialog. Removing shows loading, then the returned message.
     */
    private void goSetLike(boolean isChecked) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            binding.cbLike.setChecked(!isChecked);
        } else {
            if (isChecked) {
                new FavoritesModel().favorites_add(DatasStore.getCurMember().key, model.emoticon_id, 6, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                    }

                    @Override
                    public void successful(Object o) {
                        ToastUtil.showCustomToast(ExpressionsIntroduceActivity.this, R.layout.toast_like);
                        goRefresh();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtil.showToast(resultsModel.getErrorMsg().toString());
                        binding.cbLike.setChecked(!isChecked);
                    }
                });
            } else {
                new FavoritesModel().favorites_del(DatasStore.getCurMember().key, "0", model.emoticon_id, 6, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading((String) o);
                        goRefresh();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg().toString());
                        binding.cbLike.setChecked(!isChecked);
                    }
                });
            }
        }
    }

    /**
     * Follows the same pattern as goSetLike for the album's like box cbZan, using the sns_like add
     * and delete calls. Success reloads the header.
     */
    private void goSetZan(boolean isChecked) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            binding.cbZan.setChecked(!isChecked);
        } else {
            if (isChecked) {
                new SnsLikeModel().sns_like_add(DatasStore.getCurMember().key, model.emoticon_id, 6, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading((String) o);
                        goRefresh();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg().toString());
                        binding.cbZan.setChecked(!isChecked);
                    }
                });
            } else {
                new SnsLikeModel().sns_like_del(DatasStore.getCurMember().key, model.emoticon_id, 6, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                    }

                    @Override
                    public void successful(Object o) {
                        ToastUtil.showToast((String) o);
                        goRefresh();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtil.showToast(resultsModel.getErrorMsg().toString());
                        binding.cbZan.setChecked(!isChecked);
                    }
                });
            }
        }
    }

    /**
     * Reloads the header only; comment list reloads go through the inherited goRefreshing.
     */
    private void goRefresh() {
        getDatas();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the comment list is reloaded here, not the header.
        if (requestCode == 223 && resultCode == RESULT_OK) {
            goRefreshing();
        }
    }
}
