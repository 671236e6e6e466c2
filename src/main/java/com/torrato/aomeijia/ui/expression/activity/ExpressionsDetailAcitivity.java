/*
 * Shows one emoticon album: a four-column grid of its expressions with one entry previewed large,
 * like and favorite toggles, tag links for the loaded entry, and a paged comment list driven by
 * the WBaseActivity base class. into() packs the album and a start index into the Intent, and
 * onPostInject reads them back, then getExpressions fetches the list and hands off to
 * setExpression and getDatas. The shared index curPosition selects the entry that the arrows, grid
 * taps, toggles, share and the count label all read from expressionModels, while
 * MyExpressionAdapter keeps its own curPos for the highlighted cell. Actions that change comments
 * or likes end by calling goRefreshing and raising the static isRefersh flag on
 * ExpressionsIntroduceActivity.
 */
package com.torrato.aomeijia.ui.expression.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.UmengShareUtils;
import com.torrato.aomeijia.databinding.ActivityExpressionsDetialBinding;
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
import com.umeng.analytics.MobclickAgent;

import foundation.helper.UIHelper;
import foundation.toast.ToastUtil;
import foundation.util.GridSpacingItemDecoration;

import java.util.ArrayList;

public class ExpressionsDetailAcitivity extends WBaseActivity<SnsCommentModel, ItemCommentListBinding> implements View.OnClickListener {
    /**
     * Assigned in onCreateContentView. Every handler below, including the inner adapter, reaches
     * the screen's views through this binding.
     */
    ActivityExpressionsDetialBinding binding;
    /**
     * The album passed in by into(). When it is null the screen finishes before any request is
     * made.
     */
    private EmoticonModel model;
    MyExpressionAdapter myExpressionAdapter;
    /**
     * Null until getExpressions succeeds. myExpressionAdapter is created only after this list has
     * items, so the share and arrow handlers use a non-null adapter as proof that the list exists.
     */
    ArrayList<ExpressionModel> expressionModels;
    /**
     * Index into expressionModels, starting from the "position" extra. Callers must set it before
     * refreshExpressionsList, because that method reads the like count at this index.
     */
    private int curPosition = 0;
    /**
     * Full record for the selected entry, from expression_one or from a tapped grid cell. Row
     * taps, the reward dialog and setDatas all read it.
     */
    ExpressionModel expressionModel;
    RewardDialog dialog;
    /**
     * Expression id the cached RewardDialog was built for, compared on each reward tap.
     */
    private int dialogExpressionId;
    /**
     * Holds page-1 comments beyond the first three. They are merged with page 2 when load-more
     * fetches it.
     */
    ArrayList<SnsCommentModel> snsCommentModelList12 = new ArrayList<>();
    private EditText commentEt;

    /**
     * The extra keys "EmoticonModel" and "position" must match the ones onPostInject reads.
     */
    public static void into(Activity mActivity, EmoticonModel info, int position) {
        Intent intent = new Intent(mActivity, ExpressionsDetailAcitivity.class);
        intent.putExtra("EmoticonModel", info);
        intent.putExtra("position", position);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is cleared before reloading so that one change made on the comment
        // detail screen triggers a single refresh.
        if (CommentDetailActivity.isRefresh) {
            CommentDetailActivity.isRefresh = false;
            goRefreshing();
        }
        MobclickAgent.onPageStart("表情专辑详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("表情专辑详情");
        MobclickAgent.onPause(this);

        try {
            // Glide requires clearMemory to be called on the main thread, so the check skips it
            // elsewhere. Any exception is only printed, so pausing cannot fail here.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(this).clearMemory();
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        model = (EmoticonModel) getIntent().getSerializableExtra("EmoticonModel");
        // A missing position extra falls back to 0, the first expression.
        curPosition = getIntent().getIntExtra("position", 0);
        // With no album, the screen shows a toast and finishes. No listeners are attached and no
        // requests are sent.
        if (model == null) {
            showToast("未获取到改表情包~");
            finish();
        } else {
            binding.tvTitle.setText(model.emoticon_name);
            getExpressions();
            getComments();
            binding.cbLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // setChecked calls made in code, such as syncing to a new entry or undoing a
                    // failed request, also fire this listener. isPressed limits the server calls
                    // to real user taps.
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
            // The comment box and send button are looked up by id rather than through the binding.
            commentEt = (EditText) findViewById(R.id.et_comment);
            findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goComment();
                }
            });

        }

    }

    /**
     * Checks run in order: empty text only shows a toast, and a missing member key opens login.
     * Otherwise the comment is posted against the album id with type 6. On success the box is
     * cleared, the flag is raised and the comment list reloads.
     */
    private void goComment() {
        String content = commentEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("说点啥啊~");
        } else {
            if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                LoginActivity.jumpActivity(ExpressionsDetailAcitivity.this);
            } else {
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
                        ToolUtils.checkInput(commentEt, ExpressionsDetailAcitivity.this);
                        ExpressionsIntroduceActivity.isRefersh = true;
                        goRefreshing();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg().toString());
                    }
                });

            }
        }
    }

    private void getComments() {
    }

    /**
     * Requests the album's expressions with the album id, its country_id and the current member
     * id, passing "", -1 and 0 unchanged. An empty or failed response leaves the grid unbuilt and
     * all dependent handlers inert.
     */
    private void getExpressions() {
        new ExpressionModel().emoticon_expression_list(model.emoticon_id, "", -1, model.country_id,
                DatasStore.getCurMember().member_id, 0, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object o) {
                        expressionModels = (ArrayList<ExpressionModel>) o;
                        if (expressionModels != null && expressionModels.size() > 0) {
                            binding.cbZan.setChecked(expressionModels.get(curPosition).is_snslike == 1);
                            binding.tvZanNum.setText(expressionModels.get(curPosition).expression_likes + "");
                            binding.cbLike.setChecked(expressionModels.get(curPosition).is_favorites == 1);
                            // The grid is built first, then getDatas loads the full record for the
                            // entry at curPosition. The comment and reward actions read
                            // that record from expressionModel.
                            setExpression();
                            getDatas();
                        }

                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {

                    }
                });
    }

    /**
     * Builds a 4-column grid with 5dp spacing and copies each expression into the adapter in
     * order. The entry at curPosition is then highlighted and previewed.
     */
    private void setExpression() {
        binding.recyclerViewExpression.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerViewExpression.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.dp_5), false));
        myExpressionAdapter = new MyExpressionAdapter();
        for (int i = 0; i < expressionModels.size(); i++) {
            myExpressionAdapter.addInfo(expressionModels.get(i));
        }
        binding.recyclerViewExpression.setAdapter(myExpressionAdapter);
        myExpressionAdapter.refreshExpressionsList(curPosition, expressionModels.get(curPosition));
    }

    /**
     * Takes the id from the list entry at curPosition and fetches its full record behind a loading
     * overlay. A null result keeps the previous expressionModel and tags.
     */
    private void getDatas() {
        int expression_id = expressionModels.get(curPosition).expression_id;
        new ExpressionModel().expression_one(expression_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                expressionModel = (ExpressionModel) o;
                if (expressionModel != null) {
                    // Binding the full record updates the layout's data-bound fields. setDatas
                    // then rebuilds the tag row from the same record.
                    binding.setModel(expressionModel);
                    setDatas();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg().toString());
            }
        });
    }

    private void setDatas() {
        // Old tag views are removed first so that reloading or switching entries never stacks
        // tags.
        if (binding.llTag.getChildCount() > 0) {
            binding.llTag.removeAllViews();
        }
        if (!TextUtils.isEmpty(expressionModel.expression_tag)) {
            // Tags are comma separated, so "cat,dog" yields the links "#cat#" and "#dog#". An
            // empty tag string skips this block and leaves the row empty.
            final String[] split = expressionModel.expression_tag.split(",");
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    // A copy of the index is needed because the click listener is an anonymous
                    // class and can only capture a final local.
                    final int finalI = i;

                    final TextView tv = new TextView(ExpressionsDetailAcitivity.this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The left margin is in raw pixels (30), not dp.
                    lp.leftMargin = 30;
                    tv.setText("#" + split[i] + "#");
                    tv.setTextColor(ContextCompat.getColor(ExpressionsDetailAcitivity.this, R.color.nav_bar_bg));
                    tv.setLayoutParams(lp);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchInExpressionActivity.into(ExpressionsDetailAcitivity.this, split[finalI]);
                        }
                    });
                    // While the first-run flag is set, only the first tag gets the guide overlay.
                    // It is posted so the view is laid out before the guide measures it. The flag
                    // is cleared during that first pass, so the guide appears once across
                    // sessions.
                    if (DatasStore.isFirstInTag()) {
                        if (i == 0) {
                            tv.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToolUtils.showGuideView(tv, ExpressionsDetailAcitivity.this);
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

    /**
     * Wires the base class's recyclerView, swipeLayout and emptyView to views in this layout, sets
     * a vertical list for comments, and passes 89 to setSwipeType unchanged.
     */
    @Override
    protected View onCreateContentView() {
        binding = ActivityExpressionsDetialBinding.inflate(getLayoutInflater(), _containerLayout, false);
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

    /**
     * Binds one comment row. The action label depends on whether the comment's author id equals
     * the current member id, the same test goJuBao uses to choose between deleting and reporting.
     */
    @Override
    public void bindItemData(final ItemCommentListBinding itemCommentListBinding, final SnsCommentModel info, int position) {
        itemCommentListBinding.setModel(info);
        itemCommentListBinding.tvJubao.setText(info.comment_memberid == DatasStore.getCurMember().member_id ? "删除" : "举报");
        ToolUtils.loadImage(itemCommentListBinding.civMemberHead, info.comment_memberavatar, R.drawable.test_img);
        // comment_addtime is in seconds, and TimeUtils takes milliseconds. For example, 90 becomes
        // 90000.
        itemCommentListBinding.tvTime.setText(TimeUtils.getTimeDesc(info.comment_addtime.longValue() * 1000L));
        itemCommentListBinding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row does nothing until expressionModel has loaded, because the detail
                // screen is given the expression's name.
                if (expressionModel != null) {
                    CommentDetailActivity.into(ExpressionsDetailAcitivity.this, info, expressionModel.expression_name);
                }
            }
        });
        itemCommentListBinding.tvJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goJuBao(info);
            }
        });
        // Same isPressed guard as the header toggles, so the undo in goZan does not loop back
        // here.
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
     * A user with no member key is sent to login and the checkbox is undone. Otherwise the comment
     * like is added or removed to match the new state. Success reloads the comment list, and
     * failure flips the box back.
     */
    private void goZan(final boolean isChecked, final ItemCommentListBinding itemCommentListBinding, SnsCommentModel info) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(ExpressionsDetailAcitivity.this);
            itemCommentListBinding.cbZan.setChecked(!isChecked);
        } else {
            if (isChecked) {
                new SnsLikeModel().sns_comment_like_add(DatasStore.getCurMember().key, info.comment_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading((String) o);
                        ExpressionsIntroduceActivity.isRefersh = true;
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
                        ExpressionsIntroduceActivity.isRefersh = true;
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
     * The current member's own comments are deleted and the list reloaded. Other comments need a
     * login, then open FeedBackActivity with the comment_id and type "2".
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
                    ExpressionsIntroduceActivity.isRefersh = true;
                    goRefreshing();
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg().toString());
                }
            });
        } else {
            if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                //未登录，进入登陆页面
                LoginActivity.jumpActivity(ExpressionsDetailAcitivity.this);
            } else {
                Intent intent = new Intent(this, FeedBackActivity.class);
                intent.putExtra("comment_id", info.comment_id);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        }
    }

    /**
     * Loads one page of album comments, with the page number tracked by the base class.
     */
    @Override
    public void getList() {
        new SnsCommentModel().sns_comment_list(DatasStore.getCurMember().member_id, model.emoticon_id, 6, page, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                ArrayList<SnsCommentModel> modelList = (ArrayList<SnsCommentModel>) o;
                // Page 1 shows at most three comments. With fewer than three, all are shown and
                // load-more is hidden. Otherwise, for example with 10 results, rows 0–2 are shown
                // and the other 7 are stashed.
                if (page == 1) {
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
                    binding.tvLoadMore.setVisibility(View.GONE);
                    snsCommentModelList12.addAll(modelList);
                    loadDatas(snsCommentModelList12);
                } else {
                    // Later pages go to loadDatas unchanged.
                    loadDatas(modelList);
                }
                // Both success and failure stop the pull-to-refresh spinner.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // loadMoreFailed lets the base class handle the failed page.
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
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // A non-null adapter means expressionModels is loaded, so the entry at curPosition
                // exists to share.
                if (myExpressionAdapter != null) {
                    new UmengShareUtils(this).share(expressionModels.get(curPosition));
                }
                break;
            case R.id.tv_dashang:
                if (DatasStore.isLogin()) {
                    // The dialog is constructed on the first tap and again whenever the expression
                    // id has changed; otherwise later taps reuse it through show().
                    if (expressionModel == null) {
                        // Nothing happens until the full record has loaded, because the dialog
                        // needs its expression_id.
                        break;
                    }
                    if (dialog == null || dialogExpressionId != expressionModel.expression_id) {
                        dialog = new RewardDialog(this, expressionModel.expression_id, 6);
                        dialogExpressionId = expressionModel.expression_id;
                    } else {
                        dialog.show();
                    }
                } else {
                    // Logged-out users are sent to login instead of the reward dialog.
                    UIHelper.startActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.iv_go_left:
                // Both arrows stay within range. With 5 entries, left at index 0 and right at
                // index 4 do nothing. Moving only updates the highlight, toggles and preview, not
                // expressionModel or the tags.
                if (myExpressionAdapter != null && curPosition > 0) {
                    curPosition--;
                    myExpressionAdapter.refreshExpressionsList(curPosition, expressionModels.get(curPosition));
                }
                break;
            case R.id.iv_go_right:
                if (myExpressionAdapter != null && curPosition < expressionModels.size() - 1) {
                    curPosition++;
                    myExpressionAdapter.refreshExpressionsList(curPosition, expressionModels.get(curPosition));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The favorite follows the checkbox. Unchecked removes the favorite, passing "0" and 7
     * unchanged, and checked adds it with type 7. The entry is captured before the request, so the
     * response updates the entry that was toggled. Success then reloads the record at the current
     * index, and failure shows the error and undoes the checkbox.
     */
    private void goSetLike(final boolean isChecked) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            binding.cbLike.setChecked(!isChecked);
        } else {
            final ExpressionModel favouredModel = expressionModels.get(curPosition);
            if (!isChecked) {
                // favorites_del is passed "0" and 7 as given.
                new FavoritesModel().favorites_del(DatasStore.getCurMember().key, "0", expressionModels.get(curPosition).expression_id, 7, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object o) {
                        // Updating the cached list entry keeps the toggle correct when
                        // refreshExpressionsList runs on it again later.
                        favouredModel.is_favorites = 0;
                        ExpressionsIntroduceActivity.isRefersh = true;
                        goRefresh();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtil.showToast(resultsModel.getErrorMsg().toString());
                        binding.cbLike.setChecked(!isChecked);
                    }
                });
            } else {
                new FavoritesModel().favorites_add(DatasStore.getCurMember().key, expressionModels.get(curPosition).expression_id, 7, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object o) {
                        favouredModel.is_favorites = 1;
                        ToastUtil.showCustomToast(ExpressionsDetailAcitivity.this, R.layout.toast_like);
                        ExpressionsIntroduceActivity.isRefersh = true;
                        goRefresh();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtil.showToast(resultsModel.getErrorMsg().toString());
                        binding.cbLike.setChecked(!isChecked);
                    }
                });
            }
        }
    }

    /**
     * Same capture pattern as goSetLike, for likes. Only the add path shows the loading overlay.
     * Success adjusts the captured entry's like count by one, for example 12 becomes 11 on unlike.
     */
    private void goSetZan(final boolean isChecked) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            binding.cbZan.setChecked(!isChecked);
        } else {
            Log.d("", expressionModels.get(curPosition).expression_id + "----------------------------------");
            final ExpressionModel likedModel = expressionModels.get(curPosition);
            if (!isChecked) {
                new SnsLikeModel().sns_like_del(DatasStore.getCurMember().key, expressionModels.get(curPosition).expression_id, 7, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object o) {
                        ToastUtil.showToast(o.toString());
                        likedModel.is_snslike = 0;
                        likedModel.expression_likes--;
                        // The count label is rewritten only if the toggled entry is still the one
                        // selected, checked by reference, so switching entries during the request
                        // does not show the wrong number.
                        if (likedModel == expressionModels.get(curPosition)) {
                            binding.tvZanNum.setText(likedModel.expression_likes + "");
                        }
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                        binding.cbZan.setChecked(!isChecked);
                    }
                });
            } else {
                new SnsLikeModel().sns_like_add(DatasStore.getCurMember().key, expressionModels.get(curPosition).expression_id, 7, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading((String) o);
                        likedModel.is_snslike = 1;
                        likedModel.expression_likes++;
                        if (likedModel == expressionModels.get(curPosition)) {
                            binding.tvZanNum.setText(likedModel.expression_likes + "");
                        }
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg().toString());
                        binding.cbZan.setChecked(!isChecked);
                    }
                });
            }
        }
    }

    /**
     * Reloads only the selected expression's full record. goRefreshing is used when the comment
     * list needs reloading.
     */
    private void goRefresh() {
        getDatas();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 223 with RESULT_OK raises the flag and reloads the comments. Other
        // results are ignored.
        if (requestCode == 223) {
            if (resultCode == RESULT_OK) {
                ExpressionsIntroduceActivity.isRefersh = true;
                goRefreshing();
            }
        }

    }

    /**
     * Inner adapter for the grid. It writes the activity's curPosition and expressionModel and
     * updates the activity's binding, so it cannot be used outside this screen. A curPos of -1
     * means no cell is highlighted yet.
     */
    class MyExpressionAdapter extends IViewDataRecyclerAdapter<ExpressionModel, ItemEmpressionDetailBinding> {
        int curPos = -1;

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_empression_detail;
        }

        @Override
        protected void bindData(ItemEmpressionDetailBinding itemEmpressionDetailBinding, final ExpressionModel info, final int position) {
            itemEmpressionDetailBinding.setModel(info);
            // Grid cells load expression_images1 through ToolUtils.loadGifAsBitmap. The large
            // preview uses expression_images.
            ToolUtils.loadGifAsBitmap(itemEmpressionDetailBinding.civEmpression, info.expression_images1, R.drawable.test_img);
            // The cell is drawn as selected only when its position matches curPos, which
            // refreshExpressionsList updates.
            itemEmpressionDetailBinding.setOn(position == curPos);
            itemEmpressionDetailBinding.civEmpression.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A grid tap uses the list item itself as expressionModel instead of fetching
                    // it with expression_one, and then rebuilds the tags from it.
                    curPosition = position;
                    refreshExpressionsList(position, info);
                    expressionModel = info;
                    if (expressionModel != null) {
                        setDatas();
                    }
                }
            });
        }

        /**
         * Syncs the header toggles from info. The count comes from expressionModels at
         * curPosition, so callers set curPosition to position first.
         */
        public void refreshExpressionsList(int position, ExpressionModel info) {
            binding.cbZan.setChecked(info.is_snslike == 1);
            binding.cbLike.setChecked(info.is_favorites == 1);
            binding.tvZanNum.setText(expressionModels.get(curPosition).expression_likes + "");
            int old = curPos;
            curPos = position;
            // Redrawing both the old and new cells moves the highlight so that one cell stays
            // marked.
            notifyItemChanged(old);
            notifyItemChanged(curPos);

            // The Fresco preview is replaced only for URLs ending in ".gif", so other URLs keep
            // the previous animation. Passing the old controller lets Fresco reuse it.
            if (!TextUtils.isEmpty(info.expression_images) && info.expression_images.endsWith(".gif")) {
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setUri(info.expression_images)
                        .setOldController(binding.civExpressions.getController())
                        .setAutoPlayAnimations(true)
                        .build();

                binding.civExpressions.setController(controller);
            }
            binding.tvName.setText(info.expression_name);
            // Position 0 is tested first and dims the left arrow, and the last index dims the
            // right arrow. With 5 entries, index 4 shows a full left arrow and an empty right
            // arrow.
            if (position == 0) {
                binding.ivGoLeft.setImageResource(R.drawable.go_left_empty);
                binding.ivGoRight.setImageResource(R.drawable.go_right_full);
            } else if (position == expressionModels.size() - 1) {
                binding.ivGoLeft.setImageResource(R.drawable.go_left_full);
                binding.ivGoRight.setImageResource(R.drawable.iv_go_right_empty);
            } else {
                binding.ivGoLeft.setImageResource(R.drawable.go_left_full);
                binding.ivGoRight.setImageResource(R.drawable.go_right_full);
            }

        }
    }
}
