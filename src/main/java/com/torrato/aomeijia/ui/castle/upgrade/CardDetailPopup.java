/*
 * Shows a card's large image in a centred popup and dims the host activity while it is open. The
 * constructor inflates the layout, sizes the image from the screen width and lowers the window
 * alpha immediately. Callers then chain setData and show, and dismiss restores full alpha.
 */
package com.torrato.aomeijia.ui.castle.upgrade;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.ui.MainActivity;

public class CardDetailPopup extends PopupWindow {

    private Activity mActivity;
    private final View cardLl;
    private final ImageView cardView;

    public CardDetailPopup(Activity paramActivity) {
        super(paramActivity);
        mActivity = paramActivity;
        View location = LayoutInflater.from(mActivity).inflate(R.layout.popup_carddetail, null);

        cardLl = location.findViewById(R.id.cardLl);
        cardView = (ImageView) location.findViewById(R.id.cardView);

        // The image is the screen width minus 150dp wide, and 1.49 times that width tall.
        int width = MainActivity.mSrceenWidth - DpUtil.dip2px(150);
        cardView.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (1.49 * width)));
        setContentView(location);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        setWidth(-1);
        setHeight(-2);

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Outside touches can dismiss the popup only when it has a non-null background; the null
        // bitmap draws nothing.
        setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));

        backgroundAlpha(0.6f);

        // Tapping the card area closes the popup through the overridden dismiss, so the dimming is
        // undone too.
        cardLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                dismiss();
            }
        });
    }

    public void show(View v) {
        showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    public CardDetailPopup setData(MaterialModel model) {
        Glide.with(mActivity)
                .load(model.met_quan_image)
                .into(cardView);
        return this;
    }

    @Override
    public void dismiss() {
        // Resets alpha to undo the dimming applied in the constructor before the popup closes.
        backgroundAlpha(1f);
        super.dismiss();
    }

}
