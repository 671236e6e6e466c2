/*
 * Shows a paged list of comments for one wallpaper item, picked by the intent's wallpaper_id and
 * wallpaper_type, and lets the user post, like, unlike, delete or report comments. netData fetches
 * the page held in page. A pull-down refresh resets page to 1 and replaces the list, while a
 * push-up load increments page and appends. isLoadMore records which kind of request is in flight,
 * so the failure and completion paths can undo or reset the right state. Each server call takes a
 * BaseModelIB callback whose StartOp shows loading and whose successful or failed hides it. The
 * list reloads from page 1 after a comment is posted, when CommentDetailActivity's static
 * isRefresh flag is set on resume, or when result code 223 returns with RESULT_OK.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.MessageModel;
import com.torrato.aomeijia.model.aimeijianew.SnsCommentModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.activity.CommentDetailActivity;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.torrato.aomeijia.ui.recommended.adapter.VideoCommentAdapter;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.view.superRefreshView.SuperSwipeRefreshLayout;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The comment input box; it is found by id in initSwipeRefresh rather than bound.
     */
    private EditText commentEt;
    /**
     * The header and footer child views are null until createHeaderView and createFooterView run
     * inside initSwipeRefresh; the getters below return these fields.
     */
    private TextView headTextView;
    private ImageView headImageView;
    private ProgressBar headProgressBar;
    private ImageView footerImageView;
    private ProgressBar footerProgressBar;
    private TextView footerTextView;
    /**
     * Is -1 when the intent carries no wallpaper_id extra.
     */
    private int wallpaper_id;
    private int wallpaper_type;
    VideoCommentAdapter videoCommentAdapter;
    /**
     * The list handed to the adapter; netData clears or appends to it and comment deletion removes
     * from it, each followed by an adapter notify.
     */
    List<SnsCommentModel> snsCommentModelList = new ArrayList<>();
    @BindView(R.id.comment_nothing)
    LinearLayout comment_nothing;
    /**
     * The 1-based number of the last requested page; only a push-up load raises it, refresh resets
     * it to 1, and a failed load-more lowers it again.
     */
    int page = 1;
    /**
     * True while a push-up load is in flight; netData's failure path reads it to roll back page,
     * and setRefreshing reads it to reset the footer.
     */
    private boolean isLoadMore = false;
    boolean checked;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_comment_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wallpaper_id = getIntent().getIntExtra("wallpaper_id", -1);
        // The default passed is the field's current value, which is still 0 here, so a missing
        // extra gives type 0.
        wallpaper_type = getIntent().getIntExtra("wallpaper_type", wallpaper_type);
        // Order matters: the adapter and header/footer views must exist before netData, whose
        // callbacks call setRefreshing, which uses the header progress bar.
        initRecyclerView();
        initSwipeRefresh();
        netData();
    }

    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setHeaderViewBackgroundColor(Color.WHITE);
        // createHeaderView and createFooterView store the child views in fields before returning,
        // which the pull and push listeners below depend on.
        mSwipeRefreshLayout.setHeaderView(createHeaderView());//自定义header
        mSwipeRefreshLayout.setFooterView(createFooterView());//自定义footer
        mSwipeRefreshLayout.setTargetScrollWithLayout(true);

        commentEt = (EditText) findViewById(R.id.et_comment);
        findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goComment();
            }
        });
        mSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                getHeadTextView().setText("正在刷新");
                refresh();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
                // The arrow is turned 180 degrees, with the matching prompt, once the pull passes
                // the release threshold, and back to 0 below it.
                getHeadTextView().setText(enable ? "松开刷新" : "下拉刷新");
                getHeadImageView().setVisibility(View.VISIBLE);
                getHeadImageView().setRotation(enable ? 180 : 0);
            }
        });
        mSwipeRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {

                getFooterTextView().setText("正在加载...");
                getFooterImageView().setVisibility(View.GONE);
                getFooterProgressBar().setVisibility(View.VISIBLE);
                if (CommentListActivity.this.mSwipeRefreshLayout == null) {
                    return;
                }
                // isLoadMore is set before the request so the failure path knows to roll back. For
                // example, page 2 becomes 3; if page 3 fails, page returns to 2, and the next push
                // asks for 3 again.
                isLoadMore = true;
                page++;
                netData();
            }

            @Override
            public void onPushEnable(boolean enable) {

                getFooterTextView().setText(enable ? "松开加载" : "上拉加载");
                getFooterImageView().setVisibility(View.VISIBLE);
                // The footer arrow uses the opposite rotations to the header arrow: 0 when release
                // will load, 180 otherwise.
                getFooterImageView().setRotation(enable ? 0 : 180);
            }

            @Override
            public void onPushDistance(int distance) {

            }
        });
    }

    /**
     * Resets to the first page; netData's success path then clears the list before adding, so the
     * list is replaced rather than appended.
     */
    private void refresh() {
        getHeadImageView().setVisibility(View.GONE);
        getHeadProgressBar().setVisibility(View.VISIBLE);
        // 加载数据
        isLoadMore = false;
        page = 1;
        netData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is shared with CommentDetailActivity and is cleared before reloading, so
        // each time it is set causes one refresh here.
        if (CommentDetailActivity.isRefresh) {
            CommentDetailActivity.isRefresh = false;
            refresh();
        }
    }

    /**
     * 评论
     */
    private void goComment() {
        String content = commentEt.getText().toString();
        // Empty input shows a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            showToast("说点啥啊~");
            return;
        }
        // An empty member key means nobody is logged in, so the user goes to LoginActivity instead
        // of posting.
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            return;
        } else {
            MessageModel messageModel = new MessageModel();
            messageModel.sns_comment_add(DatasStore.getCurMember().key, wallpaper_id,
                    wallpaper_type, content, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object o) {
                            ResultsModel rm = (ResultsModel) o;
                            // On success the ResultsModel's JSON data string is passed to
                            // hideLoading.
                            hideLoading(rm.getJsonDatas());
                            // The input is cleared and the list reloaded from page 1, so the new
                            // comment shows up.
                            commentEt.setText("");
                            ToolUtils.checkInput(commentEt, CommentListActivity.this);
                            refresh();
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading(resultsModel.getErrorMsg().toString());
                        }
                    });
        }


    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        videoCommentAdapter = new VideoCommentAdapter(snsCommentModelList, CommentListActivity.this);
        mRecyclerView.setAdapter(videoCommentAdapter);
        videoCommentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position indexes snsCommentModelList directly, so the list and the
                // adapter's items must stay in the same order.
                CommentDetailActivity.into(CommentListActivity.this, snsCommentModelList.get(position), "");
            }
        });
        videoCommentAdapter.setVideoCommentListener(new VideoCommentAdapter.VideoCommentListener() {
            @Override
            public void onLikeAdd(int comment_id, final int position, boolean isChecked, final CheckBox checkBox) {

                checked = isChecked;
                new SnsLikeModel().sns_comment_like_add(DatasStore.getCurMember().key, comment_id,
                        new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                                videoCommentAdapter.setPraise(true);
                                showLoading();
                            }

                            @Override
                            public void successful(Object o) {

                                hideLoading();
                                ToastUtil.showToast((String) o);
                                // The new count comes from the checkbox's shown text, not the
                                // model. For example, "5" becomes 6, which is written to the model
                                // and the checkbox. Text that is not an integer makes parseInt
                                // throw NumberFormatException.
                                int nunber = Integer.parseInt(checkBox.getText().toString());
                                nunber = nunber + 1;
                                snsCommentModelList.get(position)
                                        .is_snslike = 1;
                                snsCommentModelList.get(position)
                                        .comment_likes = "" + nunber;
                                videoCommentAdapter.notifyItemChanged(position);
                                checkBox.setChecked(true);
                                checkBox.setText("" + nunber);

                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                hideLoading();
                                ToastUtil.showToast(resultsModel.getErrorMsg());
                                // A failed like unchecks the box again, undoing the user's toggle.
                                checkBox.setChecked(false);
                            }
                        });
            }

            @Override
            public void onLikeDel(int comment_id, final int position, boolean isChecked, final CheckBox checkBox) {

                checked = isChecked;
                new SnsLikeModel().sns_comment_like_del(DatasStore.getCurMember().key, comment_id,
                        new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {

                                showLoading();
                            }

                            @Override
                            public void successful(Object o) {

                                hideLoading();
                                ToastUtil.showToast((String) o);
                                int nunber = Integer.parseInt(checkBox.getText().toString());
                                // Unlike mirrors like: shown text "5" becomes 4, and is_snslike is
                                // set to 0 instead of 1.
                                nunber = nunber - 1;
                                checkBox.setChecked(false);
                                checkBox.setText("" + nunber);
                                snsCommentModelList.get(position)
                                        .is_snslike = 0;
                                snsCommentModelList.get(position)
                                        .comment_likes = "" + nunber;
                                videoCommentAdapter.notifyItemChanged(position);
                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                hideLoading();
                                ToastUtil.showToast(resultsModel.getErrorMsg());
                                // A failed unlike re-checks the box and calls setPraise(false),
                                // undoing the state from before the request.
                                checkBox.setChecked(true);
                                videoCommentAdapter.setPraise(false);
                            }
                        });

            }

            @Override
            public void onCommentDel(SnsCommentModel snsCommentModel, final int position) {
                // There are three branches. The commenter's own comment sends a delete request.
                // With no login key, the user goes to LoginActivity. Otherwise FeedBackActivity
                // opens with the comment's id.
                if (snsCommentModel.comment_memberid == DatasStore.getCurMember().member_id) {

                    MessageModel messageModel = new MessageModel();
                    messageModel.sns_comment_del(DatasStore.getCurMember().key, snsCommentModel.comment_id,
                            new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {
                                    showLoading();
                                }

                                @Override
                                public void successful(Object o) {

                                    hideLoading((String) o);

                                    // Removes by the position captured when deletion was
                                    // requested, then notifies the whole adapter.
                                    snsCommentModelList.remove(position);
                                    videoCommentAdapter.notifyDataSetChanged();
                                    // A non-empty list hides the empty-state view only while page
                                    // is 1. An emptied list shows it on page 1 and hides it on
                                    // later pages.
                                    if (snsCommentModelList != null && snsCommentModelList.size() != 0) {
                                        if (page == 1) {
                                            comment_nothing.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (page == 1) {
                                            comment_nothing.setVisibility(View.VISIBLE);
                                        } else {
                                            comment_nothing.setVisibility(View.GONE);
                                        }
                                    }

                                }

                                @Override
                                public void failed(ResultsModel resultsModel) {
                                    hideLoading(resultsModel.getErrorMsg().toString());
                                }
                            });


                } else if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                    LoginActivity.jumpActivity(CommentListActivity.this);
                    return;
                } else {
                    Intent intent = new Intent(CommentListActivity.this, FeedBackActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    // Both extras are strings: type is "2", and the comment id is turned into text
                    // by concatenation.
                    bundle.putString("comment_id", snsCommentModel.comment_id + "");
                    intent.putExtras(bundle);
                    startActivity(intent);

                }


            }
        });
    }

    private void netData() {
        // Asks for page `page` of comments on this wallpaper id and type, passing the current
        // member's id.
        new MessageModel().sns_comment_list(DatasStore.getCurMember().member_id, wallpaper_id, wallpaper_type, page, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {

                hideLoading();
                ArrayList<SnsCommentModel> modelList = (ArrayList<SnsCommentModel>) o;
                // A non-empty result on page 1 clears the list first, replacing it; later pages
                // are appended. An empty result leaves the list alone, showing the empty-state
                // view on page 1 and hiding it on later pages.
                if (modelList != null && modelList.size() != 0) {
                    if (page == 1) {
                        snsCommentModelList.clear();
                        comment_nothing.setVisibility(View.GONE);
                    }
                    snsCommentModelList.addAll(modelList);
                    videoCommentAdapter.notifyDataSetChanged();
                } else {
                    if (page == 1) {
                        comment_nothing.setVisibility(View.VISIBLE);
                    } else {
                        comment_nothing.setVisibility(View.GONE);
                    }
                }
                // Ends the header animation, resets the footer if this was a load-more, and clears
                // isLoadMore.
                setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
                // Only a failed load-more lowers page; a failed refresh leaves page at 1.
                if (isLoadMore) {
                    page--;
                }
                setRefreshing(false);
            }
        });
    }

    @OnClick(R.id.iv_back)
    void onFinish() {
        this.finish();
    }

    /**
     * create a footer view
     */
    public View createFooterView() {
        // The footer is inflated without a parent and starts with its arrow shown and progress
        // hidden.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_footer, null);
        this.footerProgressBar = (ProgressBar) view.findViewById(R.id.footer_pb_view);
        this.footerImageView = (ImageView) view.findViewById(R.id.footer_image_view);
        this.footerTextView = (TextView) view.findViewById(R.id.footer_text_view);
        this.footerProgressBar.setVisibility(View.GONE);
        this.footerImageView.setVisibility(View.VISIBLE);

        this.footerImageView.setImageResource(R.drawable.down_arrow);
        this.footerTextView.setText("上拉加载更多...");
        return view;
    }

    public ImageView getFooterImageView() {
        return footerImageView;
    }

    public ProgressBar getFooterProgressBar() {
        return footerProgressBar;
    }

    public TextView getFooterTextView() {
        return footerTextView;
    }

    /**
     * create a header view
     */
    public View createHeaderView() {
        // The header starts with its arrow shown and its progress bar hidden; onRefresh swaps
        // these while loading.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_head, null);
        this.headProgressBar = (ProgressBar) view.findViewById(R.id.pb_view);
        this.headTextView = (TextView) view.findViewById(R.id.text_view);
        this.headTextView.setText("下拉刷新");
        this.headImageView = (ImageView) view.findViewById(R.id.image_view);
        this.headImageView.setVisibility(View.VISIBLE);
        this.headImageView.setImageResource(R.drawable.down_arrow);
        this.headProgressBar.setVisibility(View.GONE);
        return view;

    }

    public ImageView getHeadImageView() {
        return headImageView;
    }


    public ProgressBar getHeadProgressBar() {
        return headProgressBar;
    }

    public TextView getHeadTextView() {
        return headTextView;
    }

    /**
     * The null check skips all work once the binding has cleared mSwipeRefreshLayout, as can
     * happen when a network callback arrives late.
     */
    protected void setRefreshing(boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            getHeadProgressBar().setVisibility(View.GONE);
            // The footer is reset only when a push-up load was in flight, and isLoadMore then
            // takes the argument's value; every caller here passes false.
            if (isLoadMore) {
                mSwipeRefreshLayout.setLoadMore(false);
                getFooterImageView().setVisibility(View.VISIBLE);
                getFooterProgressBar().setVisibility(View.GONE);
            }
            isLoadMore = refreshing;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 223 with RESULT_OK triggers a reload; any other result is ignored.
        if (requestCode == 223 && resultCode == RESULT_OK) {
            refresh();
        }
    }
}
