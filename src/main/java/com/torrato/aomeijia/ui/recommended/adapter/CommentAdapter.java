/*
 * Binds rows of a comment list. Each SnsCommentModel supplies the commenter's rounded avatar,
 * name, formatted time and text, plus the nick and text of the comment it answers. It also
 * supplies a cover image and the name of the item the comment belongs to.
 */
package com.torrato.aomeijia.ui.recommended.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.SnsCommentModel;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.TimeUtils;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;

import foundation.glide.GlideUtil;

import java.util.List;

public class CommentAdapter extends BaseRecyclerAdapter<SnsCommentModel> {
    private Context context;

    public CommentAdapter(List<SnsCommentModel> mData, Context context) {
        super(mData, R.layout.item_comment, context);
        this.context = context;
    }

    @Override
    public void onBind(int position, SnsCommentModel commentModel, ViewHolder holder) {
        // The avatar is loaded with a radius of 20, using the url with an image style query
        // appended.
        GlideUtil.getInstance().loadRadiusImage(context, (ImageView) holder.bind(R.id.iv_head_img), commentModel.comment_memberavatar + "?x-oss-process=style/IMG_P", 20);
        holder.setText(R.id.tv_name, commentModel.comment_membernick);
        // The model time is in seconds and is multiplied by a long 1000 to get milliseconds. For
        // example, 1,500,000,000 becomes 1,500,000,000,000, a value that would overflow if the
        // multiplication were done in int.
        holder.setText(R.id.tv_time, TimeUtils.getTimeYMDCN(commentModel.comment_addtime * 1000L));
        holder.setText(R.id.tv_comment_content, commentModel.comment_content);
        // These read the nested target_comment_info, the comment this one answers.
        holder.setText(R.id.tv_user_comment_nick, commentModel.target_comment_info.comment_membernick);
        holder.setText(R.id.tv_user_comment_content, commentModel.target_comment_info.comment_content);
        // The source item's cover uses a radius of 5, unlike the avatar's 20.
        GlideUtil.getInstance().loadRadiusImage(context, (ImageView) holder.bind(R.id.iv_cover), commentModel.homeItemModel.item_image + "?x-oss-process=style/IMG_P", 5);
        holder.setText(R.id.tv_source, commentModel.homeItemModel.item_name);
    }
}
