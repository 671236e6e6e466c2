/*
 * Lists the comments on the host BookIntroduceActivity's book, page by page through WBaseFragment,
 * and handles each row's actions: opening the comment detail, liking and unliking, deleting one's
 * own comment or reporting another's, and jumping to the book page a comment came from.
 * onCreateContentView hands the recycler, swipe layout and empty view to the base class, whose
 * onActivityCreated calls getList, which feeds results to loadDatas. Action callbacks update the
 * bound SnsCommentModel and row in place, or call goRefreshing for a full reload. Two static
 * flags, this class's and CommentDetailActivity's, make the next onResume reload the list.
 */
package com.torrato.aomeijia.ui.aoman.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentCommentInBookBinding;
import com.torrato.aomeijia.databinding.ItemCommentListBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.MessageModel;
import com.torrato.aomeijia.model.aimeijianew.SnsCommentModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.activity.BookIntroduceActivity;
import com.torrato.aomeijia.ui.aoman.activity.CommentDetailActivity;
import com.torrato.aomeijia.ui.aoman.activity.MonographModel;
import com.torrato.aomeijia.ui.aoman.activity.PictureBookReadActivity;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.torrato.aomeijia.ui.recommended.activity.FeedBackActivity;
import com.torrato.aomeijia.ui.recommended.base.TimeUtils;

import java.util.ArrayList;

public class CommentInBookFragment extends WBaseFragment<SnsCommentModel, ItemCommentListBinding> implements View.OnClickListener {

    public FragmentCommentInBookBinding binding;
    /**
     * Static so other screens can ask for a reload; onResume clears it first, so each set causes
     * one reload.
     */
    public static boolean isRefresh = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isRefresh){
            isRefresh = false;
            goRefreshing();
        }
        // The two flags are checked separately, so when both are set the list is reloaded twice.
        if (CommentDetailActivity.isRefresh) {
            CommentDetailActivity.isRefresh = false;
            goRefreshing();
        }
    }

    @Override
    public int getItemLayout(int viewTyoe) {
        return R.layout.item_comment_list;
    }

    @Override
    public void bindItemData(final ItemCommentListBinding binding, final SnsCommentModel info, int position) {
        binding.setModel(info);
        ToolUtils.loadImage(binding.civMemberHead, info.comment_memberavatar, R.drawable.test_img);
        // comment_addtime is multiplied by 1000, so it is read as seconds and passed on as
        // milliseconds; the long literal makes the multiplication happen in long.
        binding.tvTime.setText(TimeUtils.getTimeDesc(info.comment_addtime * 1000L));
        binding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentDetailActivity.into(mActivity, info, ((BookIntroduceActivity) mActivity).bookModel.book_name);
            }
        });
        binding.cbZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user touch, so setChecked calls made while
                // rebinding a recycled row, or when goZan flips the box back, send no request.
                if (buttonView.isPressed()) {
                    goZan(isChecked, binding, info);
                }
            }
        });
        // A comment with a book id and page count is tied to a page: tvJubao2 then carries the
        // delete or report action and tvJubao becomes a blue, underlined link to that page.
        // Otherwise tvJubao2 is hidden and tvJubao carries the action in gray.
        if (info.book_id > 0 && info.book_count > 0) {
            binding.tvJubao2.setVisibility(View.VISIBLE);
            // The label is the delete text for the signed-in member's own comments and the report
            // text for others, matching the two branches of goJuBao.
            binding.tvJubao2.setText(info.comment_memberid == DatasStore.getCurMember().member_id ? "删除" : "举报");
            binding.tvJubao2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goJuBao(info);
                }
            });
            binding.tvJubao.setTextColor(ContextCompat.getColor(mActivity, R.color.from_book_blue));
            binding.tvJubao.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // Here book_image serves as the page number and book_count as the page total, giving
            // text such as the book name followed by 5/20.
            binding.tvJubao.setText("来自:   《" + info.book_name + "》 " + info.book_image + "/" + info.book_count);
            binding.tvJubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reader needs a BookModel, so the book is fetched by the comment's
                    // book_id first; on failure only the error message is shown.
                    new BookModel().book_one(info.book_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {

                        }

                        @Override
                        public void successful(Object o) {
                            BookModel bookModel = (BookModel) o;
                            MonographModel model = new MonographModel();
                            model.bookModel = bookModel;
                            // The page number is one-based and the reader position zero-based:
                            // page 5 opens position 4.
                            model.position = info.book_image - 1;
                            PictureBookReadActivity.into(mActivity, model);
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading(resultsModel.getErrorMsg().toString());
                        }
                    });
                }
            });
        } else {
            binding.tvJubao2.setVisibility(View.GONE);
            binding.tvJubao.setTextColor(ContextCompat.getColor(mActivity, R.color.from_book_gray));
            binding.tvJubao.setText(info.comment_memberid == DatasStore.getCurMember().member_id ? "删除" : "举报");
            binding.tvJubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goJuBao(info);
                }
            });
        }
    }

    /**
     * Without a member key the user is sent to login and the box is flipped back, since the touch
     * already changed it. With a key, the add or delete request follows the new checked state, and
     * a failed request flips the box back.
     */
    private void goZan(boolean isChecked, ItemCommentListBinding binding, SnsCommentModel info) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(mActivity);
            binding.cbZan.setChecked(!isChecked);
        } else {
            if (isChecked) {
                new SnsLikeModel().sns_comment_like_add(DatasStore.getCurMember().key, info.comment_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading((String) o);
                        info.is_snslike = 1;
                        // comment_likes is held as a string, so it is parsed, incremented and
                        // written back: "12" becomes "13", which is then shown in tvZanNum.
                        int comment_likes = Integer.parseInt(info.comment_likes);
                        comment_likes++;
                        info.comment_likes = "" + comment_likes;
                        binding.cbZan.setChecked(isChecked);
                        binding.tvZanNum.setText(info.comment_likes);
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg().toString());
                        binding.cbZan.setChecked(!isChecked);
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
                        info.is_snslike = 0;
                        int comment_likes = Integer.parseInt(info.comment_likes);
                        // Mirrors the add path but counts down: "13" becomes "12", and is_snslike
                        // goes to 0.
                        comment_likes--;
                        info.comment_likes = "" + comment_likes;
                        binding.cbZan.setChecked(isChecked);
                        binding.tvZanNum.setText(info.comment_likes);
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

    private void goJuBao(SnsCommentModel info) {
        // Own comments are deleted right away; anyone else's comment goes to the report screen.
        if (info.comment_memberid == DatasStore.getCurMember().member_id) {
            new MessageModel().sns_comment_del(DatasStore.getCurMember().key, info.comment_id
                    , new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            CommentInBookFragment.this.showLoading();
                        }

                        @Override
                        public void successful(Object o) {
                            CommentInBookFragment.this.hideLoading((String) o);
                            ((BookIntroduceActivity) mActivity).goRefresh();
                            CommentInBookFragment.this.goRefreshing();
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            CommentInBookFragment.this.hideLoading(resultsModel.getErrorMsg().toString());
                        }
                    });
        } else {
            // Reporting needs a member key; without one the user goes to login and nothing is
            // sent.
            if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                LoginActivity.jumpActivity(mActivity);
                return;
            }
            Intent intent = new Intent(mActivity, FeedBackActivity.class);
            intent.putExtra("comment_id", info.comment_id);
            intent.putExtra("type", "2");
            startActivity(intent);
        }
    }

    @Override
    public void getList() {
        // page is set by WBaseFragment before each call: 1 for a refresh, the advanced value for a
        // load-more.
        new SnsCommentModel().sns_comment_list(DatasStore.getCurMember().member_id,
                ((BookIntroduceActivity) mActivity).bookModel.book_id, 3,
                page, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object o) {
                        ArrayList<SnsCommentModel> modelList = (ArrayList<SnsCommentModel>) o;
                        // loadDatas replaces or appends rows based on curStatus and page; the
                        // spinner check here also covers the case where loadDatas returns early
                        // because recyclerView is unset.
                        CommentInBookFragment.this.loadDatas(modelList);
                        if (CommentInBookFragment.this.swipeLayout.isRefreshing()) {
                            CommentInBookFragment.this.swipeLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        // loadDatas is not called on failure, so the rows already shown stay as
                        // they were.
                        loadMoreFailed();
                        if (CommentInBookFragment.this.swipeLayout.isRefreshing()) {
                            CommentInBookFragment.this.swipeLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_comment_in_book, null, false);
        // These base-class fields must be set before WBaseFragment.onActivityCreated runs, because
        // it wires the swipe listener and empty-view tap only for non-null fields and then calls
        // getList.
        recyclerView = binding.recycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeLayout = binding.swipeLayout;
        emptyView = binding.emptyView;
        ToolUtils.setEmptyView(emptyView, "咦？好像什么都没有", R.drawable.default_img);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
