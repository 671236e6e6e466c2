/*
 * Binds each like on the user's comment into an item_praise row and, when the row is tapped, opens
 * the screen of the liked content. onBind fills avatar, nickname, date, the comment text, item
 * title and cover from the SnsLikeModel and its nested homeItemModel, so both sns_comment_detail
 * and homeItemModel must be non-null. A tap calls toActivity, which picks a destination from
 * like_originaltype. It passes the item's id through a static launcher, a Bundle handed to
 * goActivity, or, for one type, an async book fetch that runs before the reader opens.
 */
package com.torrato.aomeijia.ui.recommended.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.model.aimeijianew.HomeItemModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.oss.ImageUtil;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.activity.BookIntroduceActivity;
import com.torrato.aomeijia.ui.aoman.activity.CartoonDetailActivity;
import com.torrato.aomeijia.ui.aoman.activity.MonographModel;
import com.torrato.aomeijia.ui.aoman.activity.PictureBookReadActivity;
import com.torrato.aomeijia.ui.domyself.activity.CustomEmojisActivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionDetailAcitivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionsIntroduceActivity;
import com.torrato.aomeijia.ui.recommended.activity.VideoDetailsActivity;
import com.torrato.aomeijia.ui.recommended.activity.WallpaperDetailsActivity;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.TimeUtils;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;

import foundation.glide.GlideUtil;

import java.util.List;

public class PraiseAdapter extends BaseRecyclerAdapter<SnsLikeModel> {

    /**
     * Context used both for image loading and for starting every destination activity in
     * goActivity.
     */
    private Context context;

    public PraiseAdapter(List<SnsLikeModel> mData, Context context) {
        super(mData, R.layout.item_praise, context);
        this.context = context;
    }

    @Override
    public void onBind(final int position, final SnsLikeModel snsLikeModel, ViewHolder holder) {
        // The shared GlideUtil helper draws the avatar with a corner radius of 20, after ImageUtil
        // turns the stored avatar value into a loadable URL.
        GlideUtil.getInstance().loadRadiusImage(context, (ImageView) holder.bind(R.id.iv_head_img), ImageUtil.getNormalImageUrl(snsLikeModel.like_memberavatar), 20);
        holder.setText(R.id.tv_name, snsLikeModel.like_membernick);
        // like_addtime holds seconds; multiplying by the long literal 1000L does the math in long
        // arithmetic, so 1600000000 becomes 1600000000000 milliseconds before date formatting.
        holder.setText(R.id.tv_time, "" + TimeUtils.getTimeYMDCN(snsLikeModel.like_addtime * 1000L));
        // The liked comment's text is shown after a fixed label and an opening quotation mark.
        holder.setText(R.id.tv_praise_name, "赞了你的评论“" + snsLikeModel.sns_comment_detail.comment_content);
        holder.setText(R.id.tv_title, snsLikeModel.homeItemModel.item_name);
        GlideUtil.getInstance().loadImage(context, (ImageView) holder.bind(R.id.iv_cover), snsLikeModel.homeItemModel.item_image,false);
        // Each bind installs a fresh listener, so a recycled row always routes with the model it
        // currently shows.
        holder.setOnClickListener(R.id.praise_LL, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(snsLikeModel.homeItemModel, snsLikeModel);
            }
        });
    }

    /**
     * Starts mClass from the adapter's context; a null bundle starts it with no extras.
     */
    private void goActivity(Class<?> mClass, Bundle bundle) {
        Intent intent = new Intent(context, mClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    private void goActivity(Class<?> mClass) {
        Intent intent = new Intent(context, mClass);
        context.startActivity(intent);
    }

    /**
     * Every branch except type 4 reads item_originalid from h; type 4 uses book_id and
     * book_image_page instead. Unknown types fall to default and do nothing. The Bundle is created
     * up front, but only the branches that pass extras fill it.
     */
    private void toActivity(final HomeItemModel h, final SnsLikeModel snsLikeModel) {
        final Bundle bundle = new Bundle();
        switch (snsLikeModel.like_originaltype) {
            case 1: // 壁纸
                WallpaperDetailsActivity.showWallpaperDetails(context, "2", h.item_originalid, 0);
                break;
            case 2:
                // The video id goes to the details screen as the int extra "video_id".
                bundle.putInt("video_id", h.item_originalid);
                goActivity(VideoDetailsActivity.class, bundle);
                break;
            case 3: // 绘本
                BookModel bookModel = new BookModel();
                bookModel.book_id=h.item_originalid;
                // Only book_id is set on the otherwise empty BookModel sent to the introduction
                // screen.
                bundle.putSerializable("BookModel", bookModel);
                goActivity(BookIntroduceActivity.class, bundle);
                break;
            case 4: // 绘本阅读
                // Fetches the full book for the current member asynchronously, so
                // DatasStore.getCurMember() must be non-null. The reader opens only in successful;
                // StartOp and failed leave the screen as it is.
                new BookModel().book_one(h.book_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object obj) {
                        BookModel bookModel = (BookModel) obj;
                        MonographModel model = new MonographModel();
                        model.bookModel = bookModel;
                        // book_image_page is treated as 1-based, so page 3 opens the reader at
                        // index 2.
                        model.position = h.book_image_page - 1;
                        // mContext, not the local context field, is cast to Activity here, so it
                        // must hold an Activity when this callback runs.
                        PictureBookReadActivity.into((Activity) mContext, model);

                    }

                    @Override
                    public void failed(ResultsModel statusModel) {

                    }
                });

                break;
            case 5: //动画
                CartoonModel cartoonModel = new CartoonModel();
                cartoonModel.cartoon_id=h.item_originalid;
                bundle.putSerializable("CartoonModel", cartoonModel);
                goActivity(CartoonDetailActivity.class, bundle);
                break;
            case 6: // 表情
                EmoticonModel emoticonModel = new EmoticonModel();
                emoticonModel.emoticon_id=h.item_originalid;
                bundle.putSerializable("EmoticonModel", emoticonModel);
                goActivity(ExpressionsIntroduceActivity.class, bundle);
                break;
            case 7:
                ExpressionModel expressionModel = new ExpressionModel();
                expressionModel.expression_id=h.item_originalid;
                bundle.putSerializable("ExpressionModel", expressionModel);
                goActivity(ExpressionDetailAcitivity.class, bundle);
                break;
            case 8:// 自制表情
                // The custom emoji id goes as the int extra "extra_ed_id".
                bundle.putInt("extra_ed_id", h.item_originalid);
                goActivity(CustomEmojisActivity.class, bundle);
                break;
                default:
        }
    }


}
