/*
 * Shows a paged, pull-to-refresh list of comments on one item and lets the user post, like,
 * unlike, delete or report comments. The item comes from intent extras: fromType 5 reads a
 * CartoonModel, 3 a BookModel, and any other value (including 4 and the -1 default) a
 * BookImagesModel. onPostInject picks that model, getList derives curId from it and asks
 * SnsCommentModel for a page, and the base class renders the rows through getItemLayout and
 * bindItemData. Every successful write calls goRefreshing, so the list and its counts are reloaded
 * from the server rather than patched locally. Static isRefresh flags on CommentDetailActivity and
 * CommentInBookFragment carry refresh requests between screens.
 */
package com.torrato.aomeijia.ui.aoman.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.ActivityCommentListInCartoonBinding;
import com.torrato.aomeijia.databinding.ItemCommentListBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.BookImagesModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.model.aimeijianew.MessageModel;
import com.torrato.aomeijia.model.aimeijianew.SnsCommentModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.fragment.CommentInBookFragment;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.torrato.aomeijia.ui.recommended.activity.FeedBackActivity;
import com.torrato.aomeijia.ui.recommended.base.TimeUtils;

import foundation.util.DpUtil;

import java.util.ArrayList;

/**
 * Rows are SnsCommentModel items bound into ItemCommentListBinding; the page counter, loadDatas,
 * loadMoreFailed and goRefreshing used here are inherited from WBaseActivity.
 */
public class CommentListActivity extends WBaseActivity<SnsCommentModel, ItemCommentListBinding> {

    /**
     * Source codes for the commented item; the chosen value is also sent as the type argument of
     * sns_comment_list and sns_comment_add, so the same number selects both the local model and
     * the server-side type.
     */
    public static final int FROM_CARTOON = 5;
    public static final int FROM_BOOK = 3;
    public static final int FROM_BOOK_PAGE = 4;
    ActivityCommentListInCartoonBinding binding;

    /**
     * Id of the commented item, set by getList from the selected model and reused by goComment, so
     * posting relies on getList having run with a non-null model.
     */
    int curId;
    private int fromType = -1;
    CartoonModel cartoonModel;
    BookModel bookModel;
    BookImagesModel bookImagesModel;

    /**
     * Launches the screen for a cartoon or a book; only the model that matches fromType is read
     * later, so the other may be null. It starts with request code 223, the same code this class's
     * onActivityResult checks.
     */
    public static void into(Activity mActivity, CartoonModel cartoon, BookModel bookModel, int fromType) {
        Intent intent = new Intent(mActivity, CommentListActivity.class);
        intent.putExtra("CartoonModel", cartoon);
        intent.putExtra("BookModel", bookModel);
        intent.putExtra("fromType", fromType);
        mActivity.startActivityForResult(intent, 223);
    }

    /**
     * Launches the screen for a single book page image; it fits FROM_BOOK_PAGE or any fromType
     * other than 5 and 3, because onPostInject reads bookImagesModel in every other case.
     */
    public static void into(Activity mActivity, BookImagesModel bookImagesModel, int fromType) {
        Intent intent = new Intent(mActivity, CommentListActivity.class);
        intent.putExtra("bookImagesModel", bookImagesModel);
        intent.putExtra("fromType", fromType);
        mActivity.startActivityForResult(intent, 223);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail screen sets this static flag; it is cleared before refreshing so the reload
        // happens once per change, not on every resume.
        if (CommentDetailActivity.isRefresh) {
            CommentDetailActivity.isRefresh = false;
            goRefreshing();
        }
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("评论");
        showBack();
        // Defaults to -1 when the extra is absent, which falls into the bookImagesModel branch
        // below.
        fromType = getIntent().getIntExtra("fromType", -1);

        if (fromType == FROM_CARTOON) {
            cartoonModel = (CartoonModel) getIntent().getSerializableExtra("CartoonModel");
            // finish() does not stop this method; getDatas still runs, and the null checks in
            // getList make it return without sending a request.
            if (cartoonModel == null) {
                showToast("未获取到相应漫画~");
                finish();
            }
        } else if (fromType == FROM_BOOK) {
            bookModel = (BookModel) getIntent().getSerializableExtra("BookModel");
            if (bookModel == null) {
                showToast("未获取到相应书刊~");
                finish();
            }
        } else {
            bookImagesModel = (BookImagesModel) getIntent().getSerializableExtra("bookImagesModel");
            if (bookImagesModel == null) {
                showToast("未获取到相应书刊~");
                finish();
            }
        }


        // Looked up here and read by goComment when the send text is tapped.
        commentEt = (EditText) findViewById(R.id.et_comment);
        findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goComment();
            }
        });
        getDatas();
    }

    private void getDatas() {
        getList();
    }

    @Override
    protected void goBack() {
        super.goBack();
    }

    @Override
    protected View onCreateContentView() {

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_comment_list_in_cartoon, _containerLayout, false);
        recyclerView = binding.recycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout = binding.swipeLayout;
        emptyView = binding.emptyView;
        ToolUtils.setEmptyView(binding.emptyView, "咦？好像什么都没有", R.drawable.default_img);
        return binding.getRoot();
    }

    @Override
    public int getItemLayout(int viewTyoe) {
        return R.layout.item_comment_list;
    }

    @Override
    public void bindItemData(ItemCommentListBinding itemCommentListBinding, SnsCommentModel info, int position) {

        itemCommentListBinding.setModel(info);
        // Own comments show 删除 and others 举报; goJuBao makes the same author-id comparison, so the
        // label always matches the action the tap takes.
        itemCommentListBinding.tvJubao.setText(info.comment_memberid == DatasStore.getCurMember().member_id ? "删除" : "举报");
        ToolUtils.loadRoundImage(info.comment_memberavatar, itemCommentListBinding.civMemberHead, DpUtil.dip2px(50));
        // comment_addtime is scaled by 1000 before formatting, so a stored 90 becomes 90000,
        // treating the stored value as seconds.
        itemCommentListBinding.tvTime.setText(TimeUtils.getTimeDesc(info.comment_addtime * 1000));
        // A row tap opens the detail screen, titled from whichever model fromType selected: the
        // cartoon name, the book name or the page description.
        itemCommentListBinding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromType == FROM_CARTOON) {
                    CommentDetailActivity.into(CommentListActivity.this, info, cartoonModel.cartoon_name);
                } else if (fromType == FROM_BOOK) {
                    CommentDetailActivity.into(CommentListActivity.this, info, bookModel.book_name);

                } else {
                    CommentDetailActivity.into(CommentListActivity.this, info, bookImagesModel.book_image_desc);

                }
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
                // isPressed filters out changes not made by a touch, such as programmatic
                // setChecked calls including the rollback in goZan, so only user taps send like
                // requests.
                if (buttonView.isPressed()) {
                    goZan(isChecked, itemCommentListBinding, info);
                }
            }
        });


    }

    @Override
    public void getList() {
        // Returns without a request if the model for fromType is missing, which is the case after
        // onPostInject has called finish().
        if (fromType == FROM_CARTOON) {
            if (cartoonModel == null) return;
            curId = cartoonModel.cartoon_id;
        } else if (fromType == FROM_BOOK) {
            if (bookModel == null) return;
            curId = bookModel.book_id;
        } else {
            if (bookImagesModel == null) return;
            curId = bookImagesModel.book_image_id;
        }

        // The current member id, curId, fromType and the inherited page number select which page
        // of comments the server returns.
        new SnsCommentModel().sns_comment_list(DatasStore.getCurMember().member_id, curId, fromType, page, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                // The success payload is cast unchecked to a list of comments and handed to
                // loadDatas; both success and failure stop the swipe spinner if a refresh started
                // this load.
                ArrayList<SnsCommentModel> modelList = (ArrayList) o;
                loadDatas(modelList);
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









    /**
     * Deletes the comment when the current member wrote it, otherwise opens the feedback screen to
     * report it; only the report path checks for a login key first.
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
                return;
            }
            Intent intent = new Intent(this, FeedBackActivity.class);
            intent.putExtra("comment_id", info.comment_id + "");
            intent.putExtra("type", "2");
            startActivity(intent);
        }
    }


    /**
     * Sends a like or an unlike for one comment depending on the new checkbox state; success
     * reloads the whole list so the like count comes from the server.
     */
    private void goZan(boolean isChecked, ItemCommentListBinding itemCommentListBinding, SnsCommentModel info) {

        // The tap has already toggled the checkbox, so without a login key it is set back to its
        // previous state and the login screen opens instead.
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
                    // On failure the checkbox is put back to its state before the tap.
                    itemCommentListBinding.cbZan.setChecked(!isChecked);
                    int prizeNumber = info.is_snslike;
                    itemCommentListBinding.tvZanNum.setText(prizeNumber + "");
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
                    int prizeNumber = Integer.parseInt(info.comment_likes);
                    prizeNumber--;
                    info.comment_likes = prizeNumber + "";
                    if (prizeNumber > 0) {
                        itemCommentListBinding.tvZanNum.setText(prizeNumber + "");
                    }
                }
            });
        }
    }

    private EditText commentEt;

    /**
     * Posts the text as a new comment on curId. Empty text is rejected before the login check, so
     * a logged-out user with an empty box only sees the toast.
     */
    private void goComment() {

        String content = commentEt.getText().toString();   //评论内容
        if (TextUtils.isEmpty(content)) {
            showToast("说点啥啊~");
            return;
        }
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            return;
        }
        if (fromType == FROM_CARTOON) {
            cartoonModel.cartoon_id = curId;
        } else if (fromType == FROM_BOOK) {
            bookModel.book_id = curId;
        } else {
            bookImagesModel.book_image_id = curId;
        }


        // The fromType used for listing is sent as the comment's type, so the new comment is
        // posted against the same item kind the list was loaded for.
        new MessageModel().sns_comment_add(DatasStore.getCurMember().key, curId, fromType, content, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                ResultsModel rm = (ResultsModel) o;
                hideLoading(rm.getJsonDatas());
                commentEt.setText("");
                ToolUtils.checkInput(commentEt, CommentListActivity.this);
                goRefreshing();
                // A book comment also sets CommentInBookFragment.isRefresh so that screen can
                // reload its own comment list.
                if (fromType == CommentListActivity.FROM_BOOK) {
                    CommentInBookFragment.isRefresh = true;
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg().toString());

            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads the list when a screen started with request code 223 returns RESULT_OK.
        if (requestCode == 223 && resultCode == RESULT_OK) {
            goRefreshing();
        }

    }
}
