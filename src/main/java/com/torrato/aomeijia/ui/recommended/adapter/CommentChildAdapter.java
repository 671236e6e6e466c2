/*
 * Binds the child comments shown under one item. Each row shows a reply target when there is one,
 * plus the commenter's avatar, name, time and text. A single action label reads "delete" on the
 * current member's own comments and "report" on everyone else's. Tapping it deletes through the
 * listener, sends a member with no login key to LoginActivity, or opens FeedBackActivity. The like
 * box keeps the model's is_snslike in step with itself and reports adds and removals to the
 * listener, except while the isPraise flag is set.
 */
package com.torrato.aomeijia.ui.recommended.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.SnsCommentModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.torrato.aomeijia.ui.recommended.activity.FeedBackActivity;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.TimeUtils;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;

import foundation.glide.GlideUtil;

import java.util.List;

public class CommentChildAdapter extends BaseRecyclerAdapter<SnsCommentModel> {
    private Context context;
    private CommentListener commentListener;
    /**
     * While true, toggling a like box still updates the model but calls neither onLikeAdd nor
     * onLikeDel.
     */
    private Boolean isPraise=false;
    public CommentChildAdapter(List<SnsCommentModel> mData, Context context) {
        super(mData, R.layout.item_comment_child, context);
        this.context = context;
    }

    @Override
    public void onBind(final int position, final SnsCommentModel commentModel, final ViewHolder holder) {
        // The reply line is shown only when the model names a member being answered; a null or
        // empty nick hides it.
        if (TextUtils.isEmpty(commentModel.comment_tomembernick)){
            holder.setVisibility(R.id.layout_answer, View.GONE);
        }else {
            holder.setVisibility(R.id.layout_answer, View.VISIBLE);
            holder.setText(R.id.tv_answer_name, commentModel.comment_tomembernick);
        }
        // Compares the comment's author id with the current member's id from DatasStore to choose
        // the label's wording.
        if (commentModel.comment_memberid== DatasStore.getCurMember().member_id){
            holder.setText(R.id.tv_report, "删除");
        }else {
            holder.setText(R.id.tv_report, "举报");
        }

        GlideUtil.getInstance().loadRadiusImage(context, (ImageView) holder.bind(R.id.iv_head_img), commentModel.comment_memberavatar + "?x-oss-process=style/IMG_P", 20);
        holder.setText(R.id.tv_name, commentModel.comment_membernick);
        holder.setText(R.id.tv_time, TimeUtils.getTimeYMDCN(commentModel.comment_addtime * 1000L));
        holder.setText(R.id.tv_comment_content, commentModel.comment_content);
        // The same id check is repeated at click time, so the action follows the member stored at
        // the moment of the tap.
        holder.setOnClickListener(R.id.tv_report, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentModel.comment_memberid== DatasStore.getCurMember().member_id){
                    if(commentListener!=null) commentListener.onCommentDel(commentModel,position);
                }else {
                    // A member without a login key is sent to log in instead of to the report
                    // screen.
                    if(TextUtils.isEmpty(DatasStore.getCurMember().key)){
                        LoginActivity.jumpActivity(context);
                    }else {
                        Intent intent = new Intent(context, FeedBackActivity.class);
                        Bundle bundle = new Bundle();
                        // The comment id goes into the Bundle as a String, next to a fixed "type"
                        // value of "2".
                        bundle.putString("type", "2");
                        bundle.putString("comment_id", commentModel.comment_id+"");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            }
        });
        // The box shows this comment's like; the recycled row's listener is dropped first so that
        // binding sends nothing, and the model follows every change of the box.
        ((CheckBox)holder.bind(R.id.cb_praise)).setOnCheckedChangeListener(null);
        ((CheckBox)holder.bind(R.id.cb_praise)).setChecked(commentModel.is_snslike != 0);
        ((CheckBox)holder.bind(R.id.cb_praise)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The model is written on every change, including while isPraise is set, so a
                // later rebind restores the box from is_snslike.
                commentModel.is_snslike = isChecked ? 1 : 0;
                if(!isPraise){
                    if(commentListener!=null){
                        if (isChecked){
                            // The checked state, the bind-time position and the box itself are
                            // passed along with the comment id.
                            commentListener.onLikeAdd(commentModel.comment_id,position,isChecked,(CheckBox)holder.bind(R.id.cb_praise));
                        }else{
                            commentListener.onLikeDel(commentModel.comment_id,position,isChecked,(CheckBox)holder.bind(R.id.cb_praise));
                        }

                    }
                }
            }
        });
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Sets the isPraise flag that turns listener reporting of like-box changes off (true) or back
     * on (false).
     */
    public void setPraise(Boolean praise) {
        isPraise = praise;
    }

    /**
     * Callbacks for deleting one's own comment and for adding or removing a like.
     */
    public interface CommentListener {
        void onCommentDel(SnsCommentModel commentModel, int position);
        void onLikeAdd(int comment_id,int position,boolean isChecked,CheckBox view);
        void onLikeDel(int comment_id,int position,boolean isChecked,CheckBox view);
    }
}
