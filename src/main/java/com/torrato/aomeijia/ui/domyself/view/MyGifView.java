/*
 * A framed container holding one Fresco SimpleDraweeView for showing an animated image. Every
 * constructor ends in init, which sets the background, centres the content and adds the image view
 * filling the container. Callers reach that view through getGifView to load images into it.
 */
package com.torrato.aomeijia.ui.domyself.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrato.aomeijia.R;

public class MyGifView extends LinearLayout {

    Context context;
    SimpleDraweeView imageView;

    public MyGifView(Context context) {
        this(context, null);
    }

    public MyGifView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyGifView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.pop_expression_bg);
        setGravity(Gravity.CENTER);
        imageView = new SimpleDraweeView(context);

        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Padding is in pixels: 10 on the left, top and right, and 25 at the bottom, which leaves
        // more space below the image than on its other sides.
        int padding = 10;
        imageView.setPadding(padding,padding,padding,25);

        addView(imageView);
    }

    public SimpleDraweeView getGifView(){
        return imageView;
    }

}
