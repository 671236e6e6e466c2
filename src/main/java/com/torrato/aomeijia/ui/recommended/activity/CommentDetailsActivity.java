/*
 * Shows one comment with its replies and lets the member reply, like or unlike, report, or delete
 * replies. The comment arrives as the "data" Intent extra. onCreate fills the header from it
 * through refreshData, then netData loads the replies into snsCommentModelList, which
 * CommentChildAdapter renders. comment_id is shared state: it starts as the main comment's id, is
 * retargeted by tapping a reply or the comment icon, and is where onSaveComment sends the reply.
 * Header likes go through goOnePraise, which updates the model's count and flag locally. Reply
 * likes go through adapter callbacks that revert the tapped CheckBox on failure.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.model.aimeijianew.MessageModel;
import com.torrato.aomeijia.model.aimeijianew.SnsCommentModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.activity.BookIntroduceActivity;
import com.torrato.aomeijia.ui.aoman.activity.CartoonDetailActivity;
import com.torrato.aomeijia.ui.domyself.activity.CustomEmojisActivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionDetailAcitivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionsIntroduceActivity;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.torrato.aomeijia.ui.recommended.adapter.CommentChildAdapter;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.TimeUtils;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtil;
import foundation.toast.ToastManager;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailsActivity extends BaseActivity {
    @BindView(R.id.comment_recyclerview)
    RecyclerView comment_recyclerview;
    @BindView(R.id.iv_head_img)
    ImageView iv_head_img;
    @BindView(R.id.tv_comment_content)
    TextView tv_comment_content;
    @BindView(R.id.tv_praise_num)
    TextView tv_praise_num;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.txt_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.layout_source)
    LinearLayout layout_source;
    @BindView(R.id.iv_praise)
    ImageView mIvPraise;
    /**
     * Box state produced by the tap when a like or unlike was sent. Each request keeps its own
     * local copy, so the callbacks do not read this field.
     */
    boolean checked;
    /**
     * This list is shared with commentChildAdapter by reference. It must be changed in place
     * (clear, addAll, remove) and followed by a notify call, never reassigned, or the adapter
     * keeps showing the old list.
     */
    List<SnsCommentModel> snsCommentModelList = new ArrayList<>();
    private CommentChildAdapter commentChildAdapter;
    /**
     * onCreate reads comment_id from this at once, so the "data" extra must hold a SnsCommentModel
     * for the screen to open.
     */
    SnsCommentModel snsCommentModel;
    /**
     * Target of the next reply sent by onSaveComment. It defaults to the main comment and changes
     * on each reply tap or comment-icon tap.
     */
    private int comment_id;
    private Boolean isPraise = false;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_comment_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        snsCommentModel = (SnsCommentModel) getIntent().getSerializableExtra("data");
        comment_id = snsCommentModel.comment_id;
        setTitle("评论详情");
        showBack();
        initCommentRecyclerView();
        refreshData();
        netData();
    }

    @OnClick(R.id.txt_source)
    void showDetail() {
        Bundle bundle;
        // comment_originaltype picks the detail screen for the commented item, and
        // comment_originalid is passed as that screen's key. Types 3 and 4 both open
        // BookIntroduceActivity; a value outside 1 to 8 does nothing.
        switch (snsCommentModel.comment_originaltype) {
            case 1:
                bundle = new Bundle();
                bundle.putString("type","2");
                bundle.putInt("wallpaper_id", snsCommentModel.comment_originalid);
                goActivity(WallpaperDetailsActivity.class, bundle);
                break;
            case 2:
                bundle = new Bundle();
                bundle.putInt("video_id", snsCommentModel.comment_originalid);
                goActivity(VideoDetailsActivity.class, bundle);
                break;
            case 3:
                BookModel bookModel = new BookModel();
                bookModel.book_id = snsCommentModel.comment_originalid;
                bundle = new Bundle();
                bundle.putSerializable("BookModel", bookModel);
                goActivity(BookIntroduceActivity.class, bundle);
                break;
            case 4:
                bookModel = new BookModel();
                bookModel.book_id = snsCommentModel.comment_originalid;
                bundle = new Bundle();
                bundle.putSerializable("BookModel", bookModel);
                goActivity(BookIntroduceActivity.class, bundle);
                break;
            case 5:
                CartoonModel cartoonModel = new CartoonModel();
                cartoonModel.cartoon_id = snsCommentModel.comment_originalid;
                bundle = new Bundle();
                bundle.putSerializable("CartoonModel", cartoonModel);
                goActivity(CartoonDetailActivity.class, bundle);
                break;
            case 6:
                EmoticonModel emoticonModel = new EmoticonModel();
                emoticonModel.emoticon_id = snsCommentModel.comment_originalid;
                bundle = new Bundle();
                bundle.putSerializable("EmoticonModel", emoticonModel);
                goActivity(ExpressionsIntroduceActivity.class, bundle);
                break;
            case 7:
                ExpressionModel expressionModel = new ExpressionModel();
                expressionModel.expression_id = snsCommentModel.comment_originalid;
                bundle = new Bundle();
                bundle.putSerializable("ExpressionModel", expressionModel);
                goActivity(ExpressionDetailAcitivity.class, bundle);
                break;
            case 8:
                bundle = new Bundle();
                bundle.putInt("extra_ed_id", snsCommentModel.comment_originalid);
                goActivity(CustomEmojisActivity.class, bundle);
                break;
        }
    }

    // 页面跳转
    private void goActivity(Class<?> mClass) {
        Intent intent = new Intent(this, mClass);
        startActivity(intent);
    }

    /**
     * A null bundle starts the target with no extras.
     */
    private void goActivity(Class<?> mClass, Bundle bundle) {
        Intent intent = new Intent(this, mClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    private void refreshData() {
        // The source row is shown only when the caller passed a non-empty "type" extra; a missing
        // or empty extra hides it.
        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            layout_source.setVisibility(View.VISIBLE);
        } else {
            layout_source.setVisibility(View.GONE);
        }
        if (snsCommentModel != null) {
            // A style suffix is appended to the avatar URL as a query parameter, and the image is
            // drawn with a corner radius of 20.
            GlideUtil.getInstance().loadRadiusImage(this,iv_head_img, snsCommentModel.comment_memberavatar + "?x-oss-process=style/IMG_P",20);
            tv_name.setText(snsCommentModel.comment_membernick);
            // comment_addtime is multiplied by 1000, so it is treated as seconds and converted to
            // milliseconds before formatting.
            tv_time.setText(TimeUtils.getTimeYMDCN(snsCommentModel.comment_addtime * 1000));
            tv_comment_content.setText(snsCommentModel.comment_content);
            tv_praise_num.setText("" + snsCommentModel.comment_likes);
            tv_comment_num.setText("" + snsCommentModel.comment_reply);
            // is_snslike 0 shows the gray icon; any other value shows the red one, matching the
            // branch taken in goOnePraise.
            mIvPraise.setImageResource(snsCommentModel.is_snslike == 0 ? R.drawable.zan_gray : R.drawable.zan_red);
        }
    }

    /**
     * 获取评论详情
     */
    private void netData() {
        if (snsCommentModel != null) {
            // Reads with the member's member_id, whereas the write calls in this class send the
            // session key.
            new MessageModel().sns_target_comment_list(DatasStore.getCurMember().member_id, snsCommentModel.comment_id, 1, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object data) {
                    hideLoading();
                    // A null result leaves the current list untouched. Otherwise the list is
                    // replaced whole, so calling netData again after a reply refreshes it instead
                    // of adding duplicates.
                    ArrayList<SnsCommentModel> modelList = (ArrayList<SnsCommentModel>) data;
                    if (modelList != null) {
                        snsCommentModelList.clear();
                        snsCommentModelList.addAll(modelList);
                        commentChildAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void failed(ResultsModel errorInfo) {
                    // Failure only closes the loader; the current list stays on screen and no
                    // error message is shown.
                    hideLoading();
                }
            });
        }
    }

    /**
     * 添加评论
     */
    @OnClick(R.id.tv_save)
    void onSaveComment() {
        // Only an empty field is rejected; text made only of spaces is still sent.
        if (TextUtils.isEmpty(et_comment.getText().toString())) {
            ToastUtil.showToast("至少说点什么~");
        } else {
            // The reply is attached to the comment or reply last selected; on success the list is
            // reloaded from the server rather than appended locally.
            new MessageModel().sns_target_comment_add(DatasStore.getCurMember().key, comment_id, et_comment.getText().toString(), new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object data) {
                    hideLoading();
                    ToastManager.manager.show("回复成功");
                    netData();
                }

                @Override
                public void failed(ResultsModel errorInfo) {
                    hideLoading(errorInfo.getErrorMsg());
                }
            });
        }
    }

    //评论
    @OnClick(R.id.iv_comment)
    void onComment() {
        if (snsCommentModel != null) {
            et_comment.setHint("请在此输入评论...");
            // Sets the reply target back to the main comment, undoing any reply selected earlier
            // from the list.
            comment_id = snsCommentModel.comment_id;
            showKeyboard();
        }
    }

    //点赞
    @OnClick(R.id.iv_like)
    void onPraise() {
        // An empty session key means no one is logged in, so the tap opens LoginActivity instead
        // of sending a like. The same check guards reporting and every adapter callback.
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
        } else {
            goOnePraise(snsCommentModel);
        }
    }

    private void showKeyboard() {
        et_comment.requestFocus();
        InputMethodManager imm = (InputMethodManager) et_comment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's visibility; when the keyboard is hidden this shows
        // it for the focused field.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @OnClick(R.id.iv_report)
    void onReport() {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
        } else {
            Intent intent = new Intent(this, FeedBackActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "2");//赋值
            // FeedBackActivity receives type "2" and the main comment's id as a string. The report
            // always concerns the main comment, never a selected reply.
            bundle.putString("comment_id", snsCommentModel.comment_id + "");//赋值
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 初始化评论列表
     */
    private void initCommentRecyclerView() {
        comment_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        commentChildAdapter = new CommentChildAdapter(snsCommentModelList, mContext);
        comment_recyclerview.setAdapter(commentChildAdapter);

        // Tapping a reply retargets comment_id to it and puts its author's nickname in the hint,
        // so the next onSaveComment answers that reply.
        commentChildAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                et_comment.setHint("@ " + snsCommentModelList.get(position).comment_membernick);
                comment_id = snsCommentModelList.get(position).comment_id;
                showKeyboard();
            }
        });

        commentChildAdapter.setCommentListener(new CommentChildAdapter.CommentListener() {
            @Override
            public void onLikeAdd(int comment_id, final int position, boolean isChecked, final CheckBox checkBox) {
                if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                    LoginActivity.jumpActivity(CommentDetailsActivity.this);
                } else {
                    final boolean checked = isChecked;
                    new SnsLikeModel().sns_comment_like_add(DatasStore.getCurMember().key, comment_id, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            // setPraise(true) is held for the length of the request and cleared on
                            // both success and failure.
                            commentChildAdapter.setPraise(true);
                            showLoading();
                        }

                        @Override
                        public void successful(Object data) {
                            hideLoading();
                            commentChildAdapter.setPraise(false);
                            // The server's response data is shown as the toast text.
                            ToastUtil.showToast(data.toString());
                        }

                        @Override
                        public void failed(ResultsModel errorInfo) {
                            hideLoading(errorInfo.getErrorMsg());
                            // checked holds the state the tap produced, so setting its opposite
                            // puts the box back where it was before the tap.
                            checkBox.setChecked(!checked);
                            commentChildAdapter.setPraise(false);

                        }
                    });
                }
            }

            @Override
            public void onLikeDel(int comment_id, int position, boolean isChecked, final CheckBox checkBox) {
                if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                    LoginActivity.jumpActivity(CommentDetailsActivity.this);
                } else {
                    final boolean checked = isChecked;
                    new SnsLikeModel().sns_comment_like_del(DatasStore.getCurMember().key, comment_id, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            commentChildAdapter.setPraise(true);
                            showLoading();
                        }

                        @Override
                        public void successful(Object data) {
                            hideLoading();
                            // A successful unlike shows no toast, unlike the like path above.
                            commentChildAdapter.setPraise(false);
                        }

                        @Override
                        public void failed(ResultsModel errorInfo) {
                            hideLoading(errorInfo.getErrorMsg());
                            checkBox.setChecked(!checked);
                            commentChildAdapter.setPraise(false);

                        }
                    });
                }

            }

            @Override
            public void onCommentDel(SnsCommentModel snsCommentModel, final int position) {
                if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                    LoginActivity.jumpActivity(CommentDetailsActivity.this);
                } else {
                    new MessageModel().sns_comment_del(DatasStore.getCurMember().key, snsCommentModel.comment_id, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object data) {

                            // The server's success data is cast to String and shown as the closing
                            // message.
                            hideLoading((String) data);
                            // Removal uses the position captured when the reply was tapped, so it
                            // relies on the list not being reloaded or reordered while the request
                            // is pending.
                            snsCommentModelList.remove(position);
                            commentChildAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void failed(ResultsModel errorInfo) {
                            hideLoading(errorInfo.getErrorMsg().toString());
                        }
                    });
                }

            }
        });
    }

    /**
     * 点赞/取消赞
     */
    private void goOnePraise(final SnsCommentModel info) {
        // The branch follows the model's is_snslike flag, not the icon. On success the flag, icon
        // and count are updated together so the next tap takes the opposite branch.
        if (info.is_snslike == 0) {
            new SnsLikeModel().sns_comment_like_add(DatasStore.getCurMember().key, info.comment_id, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object data) {
                    hideLoading();
                    isPraise = false;
                    mIvPraise.setImageResource(R.drawable.zan_red);
                    // comment_likes is stored as a string, so it is parsed, increased and written
                    // back. For example "5" becomes "6" in both the model and tv_praise_num.
                    int comment_likes = Integer.parseInt(snsCommentModel.comment_likes);
                    ++comment_likes;
                    snsCommentModel.comment_likes = comment_likes + "";
                    snsCommentModel.is_snslike = 1;
                    tv_praise_num.setText("" + comment_likes);
                    ToastManager.manager.show("您已赞");
                }

                @Override
                public void failed(ResultsModel errorInfo) {
                    // On failure the flag, icon and count stay as they were, so tapping again
                    // retries the same action.
                    hideLoading(errorInfo.getErrorMsg());
                    isPraise = true;
                }
            });
        } else {
            new SnsLikeModel().sns_comment_like_del(DatasStore.getCurMember().key, info.comment_id, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object data) {
                    hideLoading();
                    isPraise = true;
                    // For example "6" becomes "5". The flag is set to 0 so the next tap sends a
                    // like.
                    int comment_likes = Integer.parseInt(snsCommentModel.comment_likes);
                    --comment_likes;
                    snsCommentModel.comment_likes = comment_likes + "";
                    snsCommentModel.is_snslike = 0;
                    mIvPraise.setImageResource(R.drawable.zan_gray);
                    tv_praise_num.setText("" + comment_likes);
                    ToastManager.manager.show("取消赞");

                }

                @Override
                public void failed(ResultsModel errorInfo) {
                    hideLoading(errorInfo.getErrorMsg());
                    isPraise = false;
                }
            });
        }
    }
}
