/*
 * Binds video comments into item_comment_base rows and reports user actions to the host through
 * VideoCommentListener. Each row shows like state and counts, author, content, relative time and
 * avatar. The action button is labelled delete or report depending on whether the comment belongs
 * to the current member. Deleting and liking are only signalled to the listener, while reporting
 * and opening the comment detail start here. A guest, detected by an empty member key, is sent to
 * login instead of reporting or liking, and DatasStore.getCurMember() must return a member on
 * every bind and tap.
 */
package com.torrato.aomeijia.ui.recommended.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.SnsCommentModel;
import com.torrato.aomeijia.oss.ImageUtil;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.activity.CommentDetailActivity;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.torrato.aomeijia.ui.recommended.activity.FeedBackActivity;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.TimeUtils;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;

import foundation.glide.GlideUtil;

import java.util.List;

public class VideoCommentAdapter extends BaseRecyclerAdapter<SnsCommentModel> {
    private static final String TAG = "VideoCommentAdapter";
    private Context context;
    private VideoCommentListener videoCommentListener;
    private Boolean isPraise = false;

    public VideoCommentAdapter(List<SnsCommentModel> mData, Context context) {
        super(mData, R.layout.item_comment_base, context);
        this.context = context;
    }

    @Override
    public void onBind(final int position, final SnsCommentModel snsCommentModel, final ViewHolder holder) {
        ((CheckBox) holder.bind(R.id.cb_praise)).setChecked(snsCommentModel.is_snslike != 0 ? true : false);
        holder.setText(R.id.cb_comment_num, "" + snsCommentModel.comment_reply);
        holder.setText(R.id.cb_praise, "" + snsCommentModel.comment_likes);
        holder.setText(R.id.tv_name, snsCommentModel.comment_membernick);
        holder.setText(R.id.tv_comment_content, snsCommentModel.comment_content);
        // comment_addtime in seconds is turned into milliseconds before TimeUtils builds the
        // relative time text.
        holder.setText(R.id.tv_time, TimeUtils.getTimeDesc(snsCommentModel.comment_addtime * 1000L));
        // Ownership is decided by comparing the author id with the current member id; the click
        // handler repeats the same test, so the label and the action stay matched.
        if (snsCommentModel.comment_memberid == DatasStore.getCurMember().member_id) {
            holder.setText(R.id.tv_report, "删除");
        } else {
            holder.setText(R.id.tv_report, "举报");
        }
        GlideUtil.getInstance().loadRadiusImage(context, (ImageView) holder.bind(R.id.civ_member_head), ImageUtil.getImageUrl(snsCommentModel.comment_memberavatar), 20);

        holder.setOnClickListener(R.id.tv_report, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the user's own comment, deletion is left to the listener along with the
                // row's position; with no listener the tap does nothing.
                if (snsCommentModel.comment_memberid == DatasStore.getCurMember().member_id) {
                    if (videoCommentListener != null) {
                        videoCommentListener.onCommentDel(snsCommentModel, position);
                    }
                } else {
                    // Reporting needs a login; an empty member key counts as logged out.
                    if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                        LoginActivity.jumpActivity(context);
                    } else {
                        Intent intent = new Intent(context, FeedBackActivity.class);
                        Bundle bundle = new Bundle();
                        // FeedBackActivity receives type "2" and the comment id as a string extra.
                        bundle.putString("type", "2");
                        bundle.putString("comment_id", "" + snsCommentModel.comment_id);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            }
        });
        ((CheckBox) holder.bind(R.id.cb_praise)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoCommentListener != null) {
                    if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                        // A CheckBox toggles itself before onClick runs, so after the redirect to
                        // login the box is reset to the model's like state.
                        LoginActivity.jumpActivity(context);
                        ((CheckBox) holder.bind(R.id.cb_praise)).setChecked(snsCommentModel.is_snslike != 0 ? true : false);
                    } else {
                        // The branch follows the model's stored like flag, not the box's new
                        // state; the listener receives the box's new checked state and the box
                        // itself.
                        if (snsCommentModel.is_snslike == 0) {
                            videoCommentListener.onLikeAdd(snsCommentModel.comment_id, position, ((CheckBox) holder.bind(R.id.cb_praise)).isChecked(), (CheckBox) holder.bind(R.id.cb_praise));
                        } else {
                            videoCommentListener.onLikeDel(snsCommentModel.comment_id, position, ((CheckBox) holder.bind(R.id.cb_praise)).isChecked(), (CheckBox) holder.bind(R.id.cb_praise));
                        }
                    }
                }
            }
        });
        ((LinearLayout) holder.bind(R.id.root_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is cast to Activity, so the adapter must be built with an Activity; the
                // comment model is passed with an empty string as the third argument.
                CommentDetailActivity.into((Activity) context, snsCommentModel, "");
            }
        });
    }


    public void setVideoCommentListener(VideoCommentListener videoCommentListener) {
        this.videoCommentListener = videoCommentListener;
    }

    public void setPraise(Boolean praise) {
        isPraise = praise;
    }

    /**
     * Callbacks the host implements; position is the adapter position captured when the row was
     * bound.
     */
    public interface VideoCommentListener {
        void onCommentDel(SnsCommentModel commentModel, int position);

        void onLikeAdd(int commentId, int position, boolean isLike, CheckBox checkBox);

        void onLikeDel(int commentId, int position, boolean isLike, CheckBox checkBox);
    }
}
