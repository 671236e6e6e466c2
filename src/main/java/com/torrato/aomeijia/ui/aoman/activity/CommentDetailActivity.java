/*
 * Shows one comment at the top of the screen with its replies listed below, and lets the user
 * reply, like, delete or report. The into() factories start the screen for a result and pass the
 * comment plus either a book title or an origin flag. onPostInject reads those extras to fill the
 * header, while the base list class drives getList and bindItemData for the reply rows. Likes,
 * replies and deletions call the network models, change counts on the in-memory SnsCommentModel
 * and set RESULT_OK, and some of them raise static isRefresh flags on this class and several
 * fragments. Every action that needs an account first checks the member key and opens
 * LoginActivity when it is empty.
 */
package com.torrato.aomeijia.ui.aoman.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.ActivityCommentDetailBinding;
import com.torrato.aomeijia.databinding.ItemCommentDetialBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.model.aimeijianew.HomeItemModel;
import com.torrato.aomeijia.model.aimeijianew.HomePageModel;
import com.torrato.aomeijia.model.aimeijianew.MessageModel;
import com.torrato.aomeijia.model.aimeijianew.SnsCommentModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.fragment.BooksThirdFragmentNew;
import com.torrato.aomeijia.ui.aoman.fragment.BooksThirdFragmentRecommend;
import com.torrato.aomeijia.ui.aoman.fragment.CommentInBookFragment;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.domyself.activity.CustomEmojisActivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionDetailAcitivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionsIntroduceActivity;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.torrato.aomeijia.ui.recommended.activity.FeedBackActivity;
import com.torrato.aomeijia.ui.recommended.activity.VideoDetailsActivity;
import com.torrato.aomeijia.ui.recommended.activity.WallpaperDetailsActivity;
import com.torrato.aomeijia.ui.recommended.base.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import foundation.glide.GlideUtil;
import foundation.util.DpUtil;

import java.util.ArrayList;

/**
 * The generic arguments make the base list hold SnsCommentModel rows bound through
 * ItemCommentDetialBinding; clicks reach onClick because the class is also a View.OnClickListener.
 */
public class CommentDetailActivity extends WBaseActivity<SnsCommentModel, ItemCommentDetialBinding> implements View.OnClickListener {

    /**
     * Both into overloads pass this to startActivityForResult, so the RESULT_OK set after a like,
     * reply or delete reaches the caller under this code.
     */
    public static final int REQUEST_CODE = 223;
    ActivityCommentDetailBinding binding;
    /**
     * The header comment, read from the intent. Every header action and the reply query use its
     * comment_id or comment_targetid, and its like and reply counts are edited in place.
     */
    SnsCommentModel snsCommentModel;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    /**
     * This is 0 when the extra is missing, as with the desc overload of into. A value of 1 fills
     * the header from target_comment_info, shows the source card and loads replies by
     * comment_targetid.
     */
    private int come;//哪里进来的 根据值判断要获取的数据
    EditText contentEt;
    /**
     * Set only after the header comment is deleted, just before finish; nothing in this class
     * reads it.
     */
    public static boolean isRefresh;
    /**
     * Book title from the first into overload. When it is non-empty the header shows either the
     * book-page source line or the alternate report row.
     */
    String desc;

    /**
     * Sends no come extra, so come reads 0 in onPostInject.
     */
    public static void into(Activity mActivity, SnsCommentModel snsCommentModel,String desc) {
        Intent intent = new Intent(mActivity, CommentDetailActivity.class);
        intent.putExtra("SnsCommentModel", snsCommentModel);
        intent.putExtra("Desc",desc);
        mActivity.startActivityForResult(intent, REQUEST_CODE);
    }


    /**
     * Sends no Desc extra, so desc is null and the book section in onPostInject is skipped.
     */
    public static void into(Activity mActivity, SnsCommentModel snsCommentModel, int come) {
        Intent intent = new Intent(mActivity, CommentDetailActivity.class);
        intent.putExtra("SnsCommentModel", snsCommentModel);
        intent.putExtra("come", come);
        mActivity.startActivityForResult(intent, REQUEST_CODE);

    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("评论详情");
        showBack();
        // Missing extras fall back to 0 for come and null for the model and desc.
        come = getIntent().getIntExtra("come", 0);
        snsCommentModel = (SnsCommentModel) getIntent().getSerializableExtra("SnsCommentModel");
        desc = getIntent().getStringExtra("Desc");

        contentEt = (EditText) findViewById(R.id.et_comment);
        // A missing comment closes the screen at once. finish() does not return from this method,
        // which is why all remaining setup sits in the else branch.
        if (snsCommentModel == null) {
            showToast("未获取到该条评论~");
            finish();
        } else {
            // With come equal to 1 the comment must carry a non-null homeItemModel. Its image and
            // name fill the source card, and a tap opens the item through toActivity.
            if (come == 1) {
                binding.commentYuanLayout.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadImage(this, binding.ivCover, snsCommentModel.homeItemModel.item_image, false);
                binding.tvSource.setText(snsCommentModel.homeItemModel.item_name);
                binding.commentYuanLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toActivity(snsCommentModel.homeItemModel);
                    }
                });
            }
            if(!TextUtils.isEmpty(desc)){
                binding.tvBookIntroduce.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                //绘本区 显示书籍信息
                if(snsCommentModel.book_id > 0&&snsCommentModel.book_count > 0){
                    binding.tvJubao.setVisibility(View.VISIBLE);
                    binding.tvJubao1.setVisibility(View.GONE);
                    binding.tvJubao2.setVisibility(View.GONE);
                    binding.tvBookIntroduce.setVisibility(View.VISIBLE);
                    // The label is 删除 when the current member wrote the comment and 举报 otherwise.
                    // goDoSomeThings applies the same test, so the label matches the action.
                    binding.tvJubao.setText(snsCommentModel.comment_memberid ==  DatasStore.getCurMember().member_id? "删除":"举报");
                    binding.tvBookIntroduce.setText("来自:   《" + desc + "》 "+snsCommentModel.book_image+"/"+snsCommentModel.book_count);
                    binding.tvBookIntroduce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //获取该本书详情
                            new BookModel().book_one(snsCommentModel.book_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() { }

                                @Override
                                public void successful(Object tag) {
                                    // The book is fetched by book_id so the reader gets a full
                                    // BookModel. book_image counts from one, so page 3 opens at
                                    // position 2. A failed fetch leaves the screen unchanged.
                                    BookModel bookModel  = (BookModel) tag;
                                    MonographModel model = new MonographModel();
                                    model.bookModel = bookModel;
                                    //选择的是哪一页
                                    model.position = snsCommentModel.book_image-1;
                                    PictureBookReadActivity.into((Activity) mContext,model);
                                }

                                @Override
                                public void failed(ResultsModel results) {

                                }
                            });
                        }
                    });
                }else{
                    // Comments without a page reference use the two-button row instead. Only
                    // tvJubao1 gets a label and a click handler; tvJubao2 gets neither here.
                    binding.tvJubao.setVisibility(View.GONE);
                    binding.tvJubao1.setVisibility(View.VISIBLE);
                    binding.tvJubao2.setVisibility(View.VISIBLE);
                    binding.tvBookIntroduce.setVisibility(View.GONE);
                    binding.tvJubao1.setText(snsCommentModel.comment_memberid ==  DatasStore.getCurMember().member_id? "删除":"举报");
                }
            }
            ToolUtils.setEmptyView(binding.emptyView, "咦？好像什么都没有", R.drawable.default_img);
            // When come is 1 the header shows the target comment's author and text, otherwise the
            // comment's own. The two paths load the avatar differently: a round 50dp image or a
            // plain load with a placeholder.
            if (come == 1) {
                binding.commentContent.setText(snsCommentModel.target_comment_info.comment_content);
                binding.commentMembernick.setText(snsCommentModel.target_comment_info.comment_membernick);
                ToolUtils.loadRoundImage(snsCommentModel.target_comment_info.comment_memberavatar, binding.civMemberHead, DpUtil.dip2px(50));
            } else {
                binding.commentContent.setText(snsCommentModel.comment_content);
                binding.commentMembernick.setText(snsCommentModel.comment_membernick);
                ToolUtils.loadImage(binding.civMemberHead, snsCommentModel.comment_memberavatar, R.drawable.test_img);
            }
            // The header layout is bound to the same object whose counts the like and reply
            // callbacks change, and they rebind it after a change.
            binding.setModel(snsCommentModel);
            // comment_addtime is multiplied by 1000 before TimeUtils formats it as a relative
            // description.
            binding.tvTime.setText(TimeUtils.getTimeDesc(snsCommentModel.comment_addtime*1000));

            // Both header buttons share goDoSomeThings, so whichever row is visible acts the same
            // way.
            binding.tvJubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goDoSomeThings();
                }
            });
            binding.tvJubao1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goDoSomeThings();
                }
            });

            binding.cbZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed is true only for a user touch, so setChecked calls, including the
                    // reverts inside goZan, don't send a second request.
                    if (buttonView.isPressed()) {
                        // binding here is the activity's ActivityCommentDetailBinding, so this
                        // resolves to the header overload of goZan.
                        goZan(isChecked, binding, snsCommentModel);
                    }
                }
            });
        }




    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must be the same string as in onPause for Umeng to pair the start and end
        // of the page view.
        MobclickAgent.onPageStart("评论页面");
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("评论页面");
        MobclickAgent.onPause(this);
    }

    /**
     * Like toggle for a reply row. It updates the row's own model, info, and not the header
     * comment.
     */
    private void goZan(final boolean isChecked, final ItemCommentDetialBinding binding, final SnsCommentModel info) {
        // Without a login key the user is sent to log in and the box is set back, which undoes the
        // tap.
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            binding.cbZan.setChecked(!isChecked);
        } else {
            // isChecked is the new state: true adds a like and false removes one. Only the removal
            // path shows a loading indicator in StartOp, but both paths hide it with the server
            // message.
            if (isChecked) {
                new SnsLikeModel().sns_comment_like_add(DatasStore.getCurMember().key, info.comment_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                    }

                    @Override
                    public void successful(Object tag) {
                        hideLoading((String) tag);
                        binding.cbZan.setChecked(isChecked);
                        info.is_snslike = 1;
                        // comment_likes is a numeric string, so "12" becomes "13" here and the new
                        // value is shown. A non-numeric value would make parseInt throw.
                        int num = Integer.parseInt(info.comment_likes);
                        info.comment_likes = "" + ++num;
                        binding.tvZanNum.setText("" + info.comment_likes);
                    }

                    @Override
                    public void failed(ResultsModel results) {
                        hideLoading(results.getErrorMsg().toString());
                        // On failure the box goes back to its previous state; is_snslike and the
                        // count are left as they were.
                        binding.cbZan.setChecked(!isChecked);
                    }
                });
            } else {
                new SnsLikeModel().sns_comment_like_del(DatasStore.getCurMember().key, info.comment_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object tag) {
                        hideLoading((String) tag);
                        binding.cbZan.setChecked(isChecked);
                        info.is_snslike = 0;
                        // Mirrors the add path: "13" becomes "12".
                        int num = Integer.parseInt(info.comment_likes);
                        info.comment_likes = "" + --num;
                        binding.tvZanNum.setText("" + info.comment_likes);
                    }

                    @Override
                    public void failed(ResultsModel results) {
                        hideLoading(results.getErrorMsg().toString());
                        binding.cbZan.setChecked(!isChecked);
                    }
                });
            }
        }
    }

    /**
     * This overload is for the header like box, chosen because the header listener passes the
     * activity's binding. It updates the snsCommentModel field, not the info argument. A
     * successful like or unlike sets RESULT_OK.
     */
    private void goZan(final boolean isChecked, final ActivityCommentDetailBinding binding, final SnsCommentModel info) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            binding.cbZan.setChecked(!isChecked);
        } else {
            if (isChecked) {
                new SnsLikeModel().sns_comment_like_add(DatasStore.getCurMember().key, info.comment_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                    }

                    @Override
                    public void successful(Object tag) {
                        hideLoading((String) tag);
                        setResult(RESULT_OK);
                        int num = Integer.parseInt(snsCommentModel.comment_likes);
                        snsCommentModel.is_snslike = 1;
                        snsCommentModel.comment_likes = "" + ++num;
                        binding.tvZanNum.setText("" + snsCommentModel.comment_likes);
                    }

                    @Override
                    public void failed(ResultsModel results) {
                        hideLoading(results.getErrorMsg().toString());
                        // Only the checkbox is restored on failure, because the count and
                        // is_snslike change only on success.
                        binding.cbZan.setChecked(!isChecked);
                    }
                });
            } else {
                new SnsLikeModel().sns_comment_like_del(DatasStore.getCurMember().key, info.comment_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                    }

                    @Override
                    public void successful(Object tag) {
                        hideLoading((String) tag);
                        setResult(RESULT_OK);
                        int num = Integer.parseInt(snsCommentModel.comment_likes);
                        snsCommentModel.is_snslike = 0;
                        snsCommentModel.comment_likes = "" + --num;
                        binding.tvZanNum.setText("" + snsCommentModel.comment_likes);

                    }

                    @Override
                    public void failed(ResultsModel results) {
                        hideLoading(results.getErrorMsg().toString());
                        binding.cbZan.setChecked(!isChecked);
                    }
                });
            }
        }
    }


    /**
     * A null bundle means the intent carries no extras. Both goActivity overloads start an
     * activity normally, not for a result.
     */
    private void goActivity(Class<?> mClass, Bundle bundle) {
        Intent intent = new Intent(this, mClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    private void goActivity(Class<?> mClass) {
        Intent intent = new Intent(this, mClass);
        startActivity(intent);
    }

    /**
     * The destination is chosen by the header comment's comment_originaltype, not by a field of
     * homeItem, and values outside 1 to 8 do nothing. Most cases pass item_originalid either
     * directly in the bundle or inside a new model holding only that id.
     */
    private void toActivity(final HomeItemModel homeItem) {
        Bundle bundle = new Bundle();
        switch (snsCommentModel.comment_originaltype) {
            case 1:
                WallpaperDetailsActivity.showWallpaperDetails(this, "2", homeItem.item_originalid, 0);
                break;
            case 2:
                bundle.putInt("video_id", homeItem.item_originalid);
                goActivity(VideoDetailsActivity.class, bundle);
                break;
            case 3:
                BookModel bookModel = new BookModel();
                bookModel.book_id = homeItem.item_originalid;
                bundle.putSerializable("BookModel", bookModel);
                goActivity(BookIntroduceActivity.class, bundle);
                break;
            case 4:
                // Case 4 fetches the full book by homeItem.book_id and opens the reader at
                // book_image_page minus one, so page 1 opens at position 0. A failed fetch does
                // nothing.
                new BookModel().book_one(homeItem.book_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() { }

                    @Override
                    public void successful(Object tag) {
                        BookModel bookModel  = (BookModel) tag;
                        MonographModel model = new MonographModel();
                        model.bookModel = bookModel;
                        //选择的是哪一页
                        model.position = homeItem.book_image_page-1;
                        PictureBookReadActivity.into((Activity) mContext,model);

                    }

                    @Override
                    public void failed(ResultsModel results) {

                    }
                });


                break;
            case 5:
                CartoonModel cartoonModel = new CartoonModel();
                cartoonModel.cartoon_id = homeItem.item_originalid;
                bundle.putSerializable("CartoonModel", cartoonModel);
                goActivity(CartoonDetailActivity.class, bundle);
                break;
            case 6:
                EmoticonModel emoticonModel = new EmoticonModel();
                emoticonModel.emoticon_id = homeItem.item_originalid;
                bundle.putSerializable("EmoticonModel", emoticonModel);
                goActivity(ExpressionsIntroduceActivity.class, bundle);
                break;
            case 7:
                ExpressionModel expressionModel = new ExpressionModel();
                expressionModel.expression_id = homeItem.item_originalid;
                bundle.putSerializable("ExpressionModel", expressionModel);
                goActivity(ExpressionDetailAcitivity.class, bundle);
                break;
            case 8:
                bundle.putInt("extra_ed_id", homeItem.item_originalid);
                goActivity(CustomEmojisActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void goBack() {
        super.goBack();

    }

    @Override
    protected View onCreateContentView() {
        // The view is inflated without attaching it to _containerLayout and the root is returned,
        // leaving the base class to attach it.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_comment_detail, _containerLayout, false);
        // These base-class fields are pointed at this layout so the shared paging, refresh and
        // empty-state logic uses this screen's views.
        swipeLayout = binding.swipeLayout;
        recyclerView = binding.recycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = binding.emptyView;
        return binding.getRoot();
    }

    @Override
    public int getItemLayout(int viewTyoe) {
        // Every reply row uses the same layout, whatever the view type.
        return R.layout.item_comment_detial;
    }

    @Override
    public void bindItemData(final ItemCommentDetialBinding itemCommentDetialBinding, final SnsCommentModel info, int position) {
        itemCommentDetialBinding.setModel(info);
        // The same member-id comparison sets the label here and picks the action in the click
        // handler, so they can't disagree.
        if (info.comment_memberid != DatasStore.getCurMember().member_id) {
            itemCommentDetialBinding.tvDelete.setText("举报");
        } else {
            itemCommentDetialBinding.tvDelete.setText("删除");
        }
        itemCommentDetialBinding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.comment_memberid != DatasStore.getCurMember().member_id) {
                    goJuBao(info);
                } else {
                    goDelete(info);
                }
            }
        });

        ToolUtils.loadImage(itemCommentDetialBinding.civMemberHead, info.comment_memberavatar, R.drawable.test_img);
        // Same time scaling as the header: comment_addtime times 1000.
        itemCommentDetialBinding.tvTime.setText(TimeUtils.getTimeDesc(info.comment_addtime * 1000));
        itemCommentDetialBinding.cbZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Rows are rebound as they scroll. The isPressed check stops a programmatic check
                // change during binding from sending a like request.
                if (itemCommentDetialBinding.cbZan.isPressed()) {
                    goZan(isChecked, itemCommentDetialBinding, info);
                }
            }
        });
    }


    /**
     * A report opens FeedBackActivity with comment_id as a string and type "2"; an account is
     * required first.
     */
    private void goJuBao(SnsCommentModel info) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
        } else {
            Intent intent = new Intent(this, FeedBackActivity.class);
            intent.putExtra("comment_id", info.comment_id + "");
            intent.putExtra("type", "2");
            startActivity(intent);
        }
    }

    /**
     * Deletes a reply row. On success it lowers the header comment's reply count, not the row's
     * ("5" becomes "4"), rebinds the header and reloads the list through goRefreshing.
     */
    private void goDelete(final SnsCommentModel info) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
        } else {
            new MessageModel().sns_comment_del(DatasStore.getCurMember().key, info.comment_id, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object tag) {
                    hideLoading((String) tag);
                    hideLoading((String) tag);
                    String reply = snsCommentModel.comment_reply;
                    // Integer.valueOf throws if comment_reply is not numeric.
                    int num = Integer.valueOf(reply);
                    snsCommentModel.comment_reply = String.valueOf(--num);
                    binding.setModel(snsCommentModel);
                    // The flag on CommentInBookFragment is raised so that screen can see a reply
                    // was removed.
                    CommentInBookFragment.isRefresh = true;
                    goRefreshing();
                    setResult(RESULT_OK);
                }

                @Override
                public void failed(ResultsModel results) {
                    hideLoading(results.getErrorMsg().toString());
                }
            });
        }
    }

    /**
     * Handles the header's action button. The author deletes the comment and the screen closes;
     * anyone else is sent to the report form.
     */
    private void goDoSomeThings() {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
        } else {
            if (snsCommentModel.comment_memberid == DatasStore.getCurMember().member_id) {
                new MessageModel().sns_comment_del(DatasStore.getCurMember().key, snsCommentModel.comment_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object tag) {
                        hideLoading((String) tag);
                        // The flag is set before finish so it already holds when the previous
                        // screen resumes.
                        isRefresh = true;
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel results) {
                        hideLoading(results.getErrorMsg().toString());
                    }
                });
            } else {
                if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                    LoginActivity.jumpActivity(this);
                } else {
                    // Same report request as goJuBao, but for the header comment.
                    Intent intent = new Intent(this, FeedBackActivity.class);
                    intent.putExtra("comment_id", snsCommentModel.comment_id + "");
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void getList() {
        // page comes from the base list class. With come equal to 1, replies are looked up by the
        // target comment's id; otherwise they are looked up by this comment's own id.
        if (come == 1) {
            new HomePageModel().sns_comment_response(DatasStore.getCurMember().member_id, snsCommentModel.comment_targetid, page, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object tag) {
                    // Both branches handle results the same way: the rows go to loadDatas and the
                    // pull-to-refresh spinner is stopped if it was showing.
                    hideLoading();
                    ArrayList<SnsCommentModel> modelList = (ArrayList<SnsCommentModel>) tag;
                    loadDatas(modelList);
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                }

                @Override
                public void failed(ResultsModel results) {
                    hideLoading(results.getErrorMsg().toString());
                    // loadMoreFailed tells the base list that this page didn't load, and the
                    // spinner is stopped in either outcome.
                    loadMoreFailed();
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                }
            });
        } else {
            new MessageModel().sns_target_comment_list(DatasStore.getCurMember().member_id, snsCommentModel.comment_id, page, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object tag) {
                    hideLoading();
                    ArrayList<SnsCommentModel> modelList = (ArrayList<SnsCommentModel>) tag;
                    loadDatas(modelList);
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                }

                @Override
                public void failed(ResultsModel results) {
                    hideLoading(results.getErrorMsg().toString());
                    loadMoreFailed();
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; only tv_comment triggers an action, and any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.tv_comment:
                goComment();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the text in et_comment as a reply to the header comment, once the user is logged in.
     */
    private void goComment() {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
        } else {
            String content = contentEt.getText().toString();
            // Empty input is refused with a toast and no request is made.
            if (TextUtils.isEmpty(content)) {
                showToast("说点啥啊~");
            } else {
                new MessageModel().sns_target_comment_add(DatasStore.getCurMember().key, snsCommentModel.comment_id, content, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object tag) {
                        hideLoading((String) tag);
                        // The input is cleared only after success, so a failed send keeps the
                        // typed text.
                        contentEt.setText("");
                        // Three fragments' static isRefresh flags are raised so they can tell that
                        // a reply was added.
                        CommentInBookFragment.isRefresh = true;
                        BooksThirdFragmentNew.isRefresh = true;
                        BooksThirdFragmentRecommend.isRefresh = true;
                        // The header's reply count rises by one, so "5" becomes "6", and the
                        // header is rebound to show it.
                        String reply = snsCommentModel.comment_reply;
                        int num = Integer.valueOf(reply);
                        snsCommentModel.comment_reply = String.valueOf(++num);
                        binding.setModel(snsCommentModel);
                        // The reply list is reloaded so the new reply appears, and RESULT_OK tells
                        // the caller something changed.
                        goRefreshing();
                        setResult(RESULT_OK);
                    }

                    @Override
                    public void failed(ResultsModel results) {
                        hideLoading(results.getErrorMsg().toString());
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife finds tv_comment among the views that exist at this call, so the call comes
        // after super.onCreate.
        ButterKnife.bind(this);
    }
}
