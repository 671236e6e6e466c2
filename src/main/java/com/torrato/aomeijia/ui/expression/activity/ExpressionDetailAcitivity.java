/*
 * Shows one expression in detail. The id from the intent extra is sent to expression_one, and the
 * full record that comes back is bound to the layout. That record drives the tag row, the main
 * image and a horizontal strip of related expressions. Below it, getList pages a comment list
 * through the WBaseActivity base class, and bindItemData binds it row by row. Favourite, like,
 * comment, delete and report actions each call a model method with the current member's key, then
 * reload the record through goRefresh or the comment list through goRefreshing. modelList holds
 * the latest fetched record and is read by those actions, while expressionModel supplies the id to
 * fetch.
 */
package com.torrato.aomeijia.ui.expression.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.torrato.aomeijia.databinding.AcitivtyExpressionDetialBinding;
import com.torrato.aomeijia.databinding.ItemCommentListBinding;
import com.torrato.aomeijia.databinding.ItemEmpressionDetailTwoBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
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

import java.util.ArrayList;

/**
 * The generic arguments tell the base class that list rows are SnsCommentModel comments bound
 * through ItemCommentListBinding. Clicks on the back, share and reward views arrive in onClick by
 * view id.
 */
public class ExpressionDetailAcitivity extends WBaseActivity<SnsCommentModel, ItemCommentListBinding> implements View.OnClickListener {


    /**
     * Created in onCreateContentView. Every view access in this class goes through it, except the
     * comment box and send button, which onPostInject looks up by id.
     */
    AcitivtyExpressionDetialBinding binding;

    /**
     * Puts the model into a Serializable extra under the same key that onPostInject reads back, so
     * the two names must stay in step.
     */
    public static void into(Context mActivity, ExpressionModel expressionModel) {
        Intent intent = new Intent(mActivity, ExpressionDetailAcitivity.class);
        intent.putExtra("ExpressionModel", expressionModel);
        mActivity.startActivity(intent);
    }

    /**
     * Supplies the expression id for record fetches and the comment list. It starts as the intent
     * extra and is replaced when an item in the related strip is tapped.
     */
    ExpressionModel expressionModel;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is static and set from CommentDetailActivity. Clearing it before the refresh
        // means each time it is set gives one reload, not a reload on every later resume.
        if (CommentDetailActivity.isRefresh) {
            CommentDetailActivity.isRefresh = false;
            goRefreshing();
        }
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        // A missing extra ends the screen before any fetch or listener setup, so later code can
        // read expressionModel without a null check.
        expressionModel = (ExpressionModel) getIntent().getSerializableExtra("ExpressionModel");
        if (expressionModel == null) {
            showToast("未获取到该表情信息~");
            finish();
        } else {
            binding.tvTitle.setText("表情单品");
            getDatas();

            binding.cbLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed lets through only user taps. The setChecked rollbacks in goSetLike
                    // would otherwise trigger another request each time.
                    if (buttonView.isPressed())
                        goSetLike(isChecked);
                }
            });
            binding.cbZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Same filter for the like box, keeping the rollbacks in goSetZan from sending
                    // a request back to the server.
                    if (buttonView.isPressed())
                        goSetZan(isChecked);

                }
            });
            // goComment reads this box and clears it after a successful post.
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
     * Latest full record from expression_one. It stays null until the first fetch succeeds, and
     * share, reward, comment, like and favourite all read it.
     */
    ExpressionModel modelList;

    /**
     * First load. It fetches the record for the current expression id and member id, binds it, and
     * then setDatas builds the tags, main image and related strip. A failure shows the error and
     * closes the screen, because nothing can be shown without the record.
     */
    private void getDatas() {
        int expresion_id = expressionModel.expression_id;
        new ExpressionModel().expression_one(expresion_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                modelList = (ExpressionModel) o;
                binding.setModel(modelList);
                setDatas();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                showToast(resultsModel.getErrorMsg().toString());
                finish();
            }
        });
    }

    /**
     * Reload used after actions and after a related item is tapped. It sends the same request as
     * getDatas, but setNewDatas rebuilds only the tag row. A failure is ignored, so the screen
     * stays open with the old record.
     */
    private void getNewDatas() {
        int expresion_id = expressionModel.expression_id;
        new ExpressionModel().expression_one(expresion_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                modelList = (ExpressionModel) o;
                binding.setModel(modelList);
                setNewDatas();
            }

            @Override
            public void failed(ResultsModel resultsModel) {

            }
        });
    }

    private EditText commentEt;

    /**
     * The checks run in order. Empty text stops with a toast before any login check. A missing
     * member key then opens login. Only after both does the comment go out against modelList's id
     * with type code 7.
     */
    private void goComment() {
        String content = commentEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("说点啥啊~");
            return;
        }
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            return;
        }
        new MessageModel().sns_comment_add(DatasStore.getCurMember().key, modelList.expression_id, 7, content, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                // On success the result is a ResultsModel, and its getJsonDatas text is what
                // hideLoading receives.
                ResultsModel rm = (ResultsModel) o;
                hideLoading(rm.getJsonDatas());
                // The box is cleared and handed to checkInput, then both refreshes run:
                // goRefreshing for the list and goRefresh for the record.
                commentEt.setText("");
                ToolUtils.checkInput(commentEt, ExpressionDetailAcitivity.this);
                goRefreshing();
                goRefresh(); // the count of comments comes with the record
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg().toString());
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Glide's memory clearing is limited to the main thread, checked by comparing the
            // current Looper with the main one.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(this).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(this).clearMemory();
        }
    }

    /**
     * Strip of related expressions. Each setDatas call builds a new one, so any selection resets
     * on a full load.
     */
    MyExpressionAdapter adapter;

    /**
     * Builds the parts the data binding does not handle: tag chips from the comma list, the main
     * image, and the related strip.
     */
    private void setDatas() {
        if (!TextUtils.isEmpty(modelList.expression_tag)) {
            // Removing the old chips first keeps a second call from appending duplicates.
            if (binding.llTag.getChildCount() > 0) {
                binding.llTag.removeAllViews();
            }
            // For example, "cat,dog" gives the chips "#cat#" and "#dog#", and each opens
            // SearchInExpressionActivity with its raw tag. Java's split drops trailing empty
            // parts, so "cat,dog," also gives two chips.
            final String[] split = modelList.expression_tag.split(",");
            if (split != null) {
                for (int i = 0; i < split.length; i++) {

                    final TextView tv = new TextView(this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    lp.leftMargin = 30;
                    tv.setText("#" + split[i] + "#");
                    tv.setTextColor(ContextCompat.getColor(this, R.color.nav_bar_bg));
                    tv.setLayoutParams(lp);
                    // The listener needs a final copy of the loop index to pick its own tag from
                    // split.
                    final int finalI = i;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchInExpressionActivity.into(ExpressionDetailAcitivity.this, split[finalI]);
                        }
                    });
                    // The guide goes on the first chip only, and it is posted so it runs after
                    // that chip is laid out. The stored flag is cleared during the first pass, so
                    // later chips and later loads skip it.
                    if (DatasStore.isFirstInTag()) {
                        if (i == 0) {
                            tv.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToolUtils.showGuideView(tv, ExpressionDetailAcitivity.this);
                                }
                            });
                        }
                        DatasStore.setIsFirstInTag(false);
                    }

                    binding.llTag.addView(tv);
                }
            }
        }
        // URLs ending in .gif go to a Fresco controller with autoplay so the animation runs, and
        // the old controller is passed in for reuse. Anything else, including an empty or null
        // URL, goes to Glide.
        if (!TextUtils.isEmpty(modelList.expression_images) && modelList.expression_images.endsWith(".gif")) {
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setUri(modelList.expression_images).setOldController(binding.civExpression.getController()).setAutoPlayAnimations(true).build();
            binding.civExpression.setController(controller);
        } else
            Glide.with(mContext).load(modelList.expression_images).into(binding.civExpression);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MyExpressionAdapter();
        // The adapter is set only when the record carries a related list. With no list, the
        // RecyclerView keeps whatever adapter it already had.
        if (modelList.relation_exprression != null) {
            for (int i = 0; i < modelList.relation_exprression.size(); i++) {
                ExpressionModel mo = modelList.relation_exprression.get(i);
                adapter.addInfo(mo);
            }
            binding.recyclerView.setAdapter(adapter);
        }
    }


    /**
     * Only the tag part of setDatas. A refresh after an action therefore leaves the main image and
     * the related strip, with its selection, as they were.
     */
    private void setNewDatas() {
        if (!TextUtils.isEmpty(modelList.expression_tag)) {
            if (binding.llTag.getChildCount() > 0) {
                binding.llTag.removeAllViews();
            }
            // Same splitting as in setDatas: "cat,dog" becomes two chips, each searching its own
            // raw tag.
            final String[] split = modelList.expression_tag.split(",");
            if (split != null) {
                for (int i = 0; i < split.length; i++) {

                    final TextView tv = new TextView(this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    lp.leftMargin = 30;
                    tv.setText("#" + split[i] + "#");
                    tv.setTextColor(ContextCompat.getColor(this, R.color.nav_bar_bg));
                    tv.setLayoutParams(lp);
                    final int finalI = i;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchInExpressionActivity.into(ExpressionDetailAcitivity.this, split[finalI]);
                        }
                    });
                    // The first-time guide flag is shared with setDatas, so whichever runs first
                    // while it is set shows the guide, and it is shown once.
                    if (DatasStore.isFirstInTag()) {
                        if (i == 0) {
                            tv.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToolUtils.showGuideView(tv, ExpressionDetailAcitivity.this);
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
     * Gives the base class its recyclerView, swipeLayout and emptyView fields from this layout.
     * getList and bindItemData rely on those fields.
     */
    @Override
    protected View onCreateContentView() {
        binding = AcitivtyExpressionDetialBinding.inflate(getLayoutInflater(), _containerLayout, false);
        recyclerView = binding.recycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout = binding.swipeLayout;
        emptyView = binding.emptyView;
        ToolUtils.setEmptyView(emptyView, "咦？好像什么都没有", R.drawable.default_img);
        setSwipeType(89);
        return binding.getRoot();
    }

    /**
     * Every comment row uses this one layout, whatever the view type.
     */
    @Override
    public int getItemLayout(int viewTyoe) {
        return R.layout.item_comment_list;
    }

    /**
     * Each row binds its comment, then picks its action. The current member's own comment gets the
     * delete label and anyone else's gets the report label, matching the branch in goJuBao.
     */
    @Override
    public void bindItemData(final ItemCommentListBinding itemCommentListBinding, final SnsCommentModel info, int position) {
        itemCommentListBinding.setModel(info);
        itemCommentListBinding.tvJubao.setText(info.comment_memberid == DatasStore.getCurMember().member_id ? "删除" : "举报");
        ToolUtils.loadImage(itemCommentListBinding.civMemberHead, info.comment_memberavatar, R.drawable.test_img);
        // comment_addtime is multiplied by 1000 as a long before getTimeDesc formats it. For
        // example, 1500000000 becomes 1500000000000, with no int overflow.
        itemCommentListBinding.tvTime.setText(TimeUtils.getTimeDesc(info.comment_addtime.longValue() * 1000L));
        itemCommentListBinding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title passed along is the name in expressionModel, which follows the related
                // item tapped last.
                CommentDetailActivity.into(ExpressionDetailAcitivity.this, info, expressionModel.expression_name);
            }
        });
        itemCommentListBinding.tvJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goJuBao(info);
            }
        });
        itemCommentListBinding.cbZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed again stops programmatic setChecked calls, including the rollbacks in
                // goZan, from sending requests. The listener is replaced on each bind, so a
                // recycled row acts on its current comment.
                if (buttonView.isPressed()) {
                    goZan(isChecked, itemCommentListBinding, info);
                }
            }
        });
    }

    /**
     * Likes or unlikes one comment. Without a member key the user goes to login and the box is
     * flipped back. A failed request flips it back too. Success refreshes the list to show the new
     * state.
     */
    private void goZan(final boolean isChecked, final ItemCommentListBinding itemCommentListBinding, final SnsCommentModel info) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            itemCommentListBinding.cbZan.setChecked(!isChecked);
            return;
        }
        if (isChecked) {
            new SnsLikeModel().sns_comment_like_add(DatasStore.getCurMember().key, info.comment_id, new BaseModel.BaseModelIB() {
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

    private void goJuBao(SnsCommentModel info) {
        // An own comment is found by matching member ids. It is deleted directly and the list
        // refreshes afterwards.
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
                return;
            }
            // Other members' comments open FeedBackActivity with the comment id and the type
            // string "2", once a member key is present.
            Intent intent = new Intent(this, FeedBackActivity.class);
            intent.putExtra("comment_id", info.comment_id);
            intent.putExtra("type", "2");
            startActivity(intent);
        }
    }

    /**
     * After page 1 it holds the comments beyond the first three. After page 2 arrives it holds the
     * combined rows that were loaded for page 2.
     */
    ArrayList<SnsCommentModel> snsCommentModelList12 = new ArrayList<>();

    @Override
    public void getList() {
        // Fetches comments for the current expression, using the base class's page field and type
        // code 7.
        new MessageModel().sns_comment_list(DatasStore.getCurMember().member_id, expressionModel.expression_id, 7, page, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                ArrayList<SnsCommentModel> modelList = (ArrayList<SnsCommentModel>) o;
                // Page 1 shows at most three rows and keeps the rest. For example, 5 results show
                // rows 0 to 2, keep rows 3 and 4, and make tvLoadMore visible. Fewer than 3 show
                // them all and hide tvLoadMore.
                if (page == 1) {
                    snsCommentModelList12.clear();
                    // Exactly three results take the else branch. All three are shown, nothing is
                    // kept, and tvLoadMore still becomes visible.
                    if (modelList.size() < 3) {
                        loadDatas(modelList);
                        binding.tvLoadMore.setVisibility(View.GONE);
                    } else {
                        binding.tvLoadMore.setVisibility(View.VISIBLE);
                        ArrayList<SnsCommentModel> sss = new ArrayList<>();
                        int i = 0;
                        for (; i < 3; i++) {
                            sss.add(modelList.get(i));
                        }
                        loadDatas(sss);
                        for (i = 3; i < modelList.size(); i++) {
                            snsCommentModelList12.add(modelList.get(i));
                        }
                    }
                } else if (page == 2) {
                    // Page 2 hides tvLoadMore, appends its results to the kept rows and loads the
                    // whole list. With the example above, that is the two kept rows followed by
                    // page 2's rows. Later pages load as received.
                    binding.tvLoadMore.setVisibility(View.GONE);
                    snsCommentModelList12.addAll(modelList);
                    loadDatas(snsCommentModelList12);
                } else
                    loadDatas(modelList);
                // Both callbacks stop the swipe spinner, so a failed load does not leave it
                // running.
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
        // Share and reward read modelList, so they work from the record fetched last.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                new UmengShareUtils(this).share(modelList);
                break;
            case R.id.tv_dashang:
                // Without a login, the reward tap opens LoginActivity instead.
                if (DatasStore.isLogin()) {
                    // The dialog is built on the first tap and again whenever the expression id
                    // has changed. Otherwise later taps call show() on that same instance.
                    if (dialog == null || dialogExpressionId != modelList.expression_id) {
                        dialog = new RewardDialog(ExpressionDetailAcitivity.this, modelList.expression_id, 7);
                        dialogExpressionId = modelList.expression_id;
                    } else {
                        dialog.show();
                    }
                } else {
                    UIHelper.startActivity(mContext, LoginActivity.class);
                }

                break;
        }
    }

    /**
     * Favourite toggle for the whole expression. Unchecking removes the favourite, passing "0" and
     * type code 7, and checking adds it. A missing key or a failed request flips the box back, and
     * success reloads the record through goRefresh.
     */
    private void goSetLike(final boolean isChecked) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            binding.cbLike.setChecked(!isChecked);
            return;
        }
        if (!isChecked) {
            new FavoritesModel().favorites_del(DatasStore.getCurMember().key, "0", modelList.expression_id, 7, new BaseModel.BaseModelIB() {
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
        } else {
            new FavoritesModel().favorites_add(DatasStore.getCurMember().key, modelList.expression_id, 7, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object o) {
                    // Adding shows a custom toast layout instead of a server message, so
                    // hideLoading is called without text.
                    ToastUtil.showCustomToast(ExpressionDetailAcitivity.this, R.layout.toast_like);
                    hideLoading();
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

    /**
     * Same pattern as goSetLike, but against the like endpoints for the expression. Success
     * reloads the record, not the comment list.
     */
    private void goSetZan(final boolean isChecked) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            binding.cbZan.setChecked(!isChecked);
            return;
        }
        if (!isChecked) {
            new SnsLikeModel().sns_like_del(DatasStore.getCurMember().key, modelList.expression_id, 7, new BaseModel.BaseModelIB() {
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
            new SnsLikeModel().sns_like_add(DatasStore.getCurMember().key, modelList.expression_id, 7, new BaseModel.BaseModelIB() {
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
        }

    }

    /**
     * Reloads the record only. Comment list refreshes go through goRefreshing from the base class.
     */
    private void goRefresh() {
        getNewDatas();
    }

    /**
     * Stays null until the first reward tap by a logged-in member. dialogExpressionId is compared
     * against it only when dialog is non-null.
     */
    RewardDialog dialog;
    private int dialogExpressionId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 223 with RESULT_OK triggers a list refresh. Any other result goes only
        // to super.
        if (requestCode == 223) {
            if (resultCode == RESULT_OK) {
                // 返回成功 刷新列表就行了
                goRefreshing();
            }
        }
    }

    /**
     * Related strip with one selected position. curPos starts at -1, so no row is highlighted at
     * first.
     */
    class MyExpressionAdapter extends IViewDataRecyclerAdapter<ExpressionModel, ItemEmpressionDetailTwoBinding> {
        int curPos = -1;

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_empression_detail_two;
        }

        @Override
        protected void bindData(final ItemEmpressionDetailTwoBinding itemEmpressionDetailBinding, final ExpressionModel info, final int position) {
            itemEmpressionDetailBinding.setModel(info);
            // Thumbnails come from expression_images1 through loadGifAsBitmap, while the main view
            // uses expression_images.
            ToolUtils.loadGifAsBitmap(itemEmpressionDetailBinding.civEmpression, info.expression_images1, R.drawable.test_img);
            // The highlight comes from comparing each bound position with curPos, so re-binding a
            // row is enough to move it.
            itemEmpressionDetailBinding.setOn(position == curPos);
            itemEmpressionDetailBinding.civEmpression.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-binding the old and new positions moves the highlight with two item
                    // updates instead of redrawing the whole strip.
                    int old = curPos;
                    curPos = position;
                    notifyItemChanged(old);
                    notifyItemChanged(curPos);
                    // The tap switches the main image in place, splitting .gif from other URLs the
                    // same way setDatas does.
                    if (!TextUtils.isEmpty(info.expression_images) && info.expression_images.endsWith(".gif")) {
                        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setUri(info.expression_images).setOldController(binding.civExpression.getController()).setAutoPlayAnimations(true).build();
                        binding.civExpression.setController(controller);
                    } else
                        Glide.with(mContext).load(info.expression_images).into(binding.civExpression);
                    // Sets the name directly, then makes the tapped item the current expression.
                    // getNewDatas then fetches its record and goRefreshing reloads its comments.
                    // setNewDatas leaves this strip alone, so the new selection stays.
                    binding.tvName.setText(info.expression_name);
                    expressionModel = info;
                    getNewDatas();
                    goRefreshing();
                }
            });
        }
    }
}
