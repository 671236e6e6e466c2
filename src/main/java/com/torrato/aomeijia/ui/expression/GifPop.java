/*
 * A popup that previews one item's animated image. setCurModel stores the item, onCreatePopupView
 * inflates the layout and finds the image view, and setUiBeforShow loads the image field that
 * matches the item's type before the popup appears.
 */
package com.torrato.aomeijia.ui.expression;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.flyco.dialog.widget.popup.base.BasePopup;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionDiyModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;

public class GifPop extends BasePopup<GifPop> {

    private ImageView civGif;
    /**
     * This may be an ExpressionModel, EmoticonModel or ExpressionDiyModel; any other value,
     * including null, leaves the image unchanged.
     */
    private Object curModel;

    public GifPop(Context context) {
        super(context);
    }

    public void setCurModel(Object curModel) {
        this.curModel = curModel;
    }

    @Override
    public View onCreatePopupView() {
        View inflate = View.inflate(mContext, R.layout.pop_item_expression, null);
        civGif = (ImageView) inflate.findViewById(R.id.civ_empression_gif);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        if (curModel instanceof ExpressionModel) {
            // Each type keeps its image in a differently named field, which is why there is one
            // branch per type; every branch passes the same test_img drawable.
            ToolUtils.loadGifAsGif(civGif, ((ExpressionModel) curModel).expression_images, R.drawable.test_img);
        } else if (curModel instanceof EmoticonModel) {
            ToolUtils.loadGifAsGif(civGif, ((EmoticonModel) curModel).emoticon_covers, R.drawable.test_img);
        } else if(curModel instanceof ExpressionDiyModel){
            ToolUtils.loadGifAsGif(civGif, ((ExpressionDiyModel) curModel).ed_images, R.drawable.test_img);
        }
    }
}
