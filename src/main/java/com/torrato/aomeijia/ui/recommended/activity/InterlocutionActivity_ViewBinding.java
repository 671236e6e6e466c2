/*
 * Links the activity's annotated view fields and its back and save click handlers to views found
 * under a root view, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as that root. Each lookup is required, so a missing id or a view of the
 * wrong type fails during construction.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.recommended.SquareVideoRelativeLayout;
import com.torrato.aomeijia.ui.recommended.view.SquareRelativeLayout;

public class InterlocutionActivity_ViewBinding implements Unbinder {
    private InterlocutionActivity target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View view2131689719;
    private View view2131689826;

    @UiThread
    public InterlocutionActivity_ViewBinding(InterlocutionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InterlocutionActivity_ViewBinding(InterlocutionActivity target, View source) {
        this.target = target;

        View view;
        target.answer_recyclerview = Utils.findRequiredViewAsType(source, R.id.answer_recyclerview, "field 'answer_recyclerview'", RecyclerView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.tv_interlocution_content = Utils.findRequiredViewAsType(source, R.id.tv_interlocution_content, "field 'tv_interlocution_content'", TextView.class);
        target.land_video = Utils.findRequiredViewAsType(source, R.id.land_video, "field 'land_video'", StandardGSYVideoPlayer.class);
        target.ivImgRl = Utils.findRequiredViewAsType(source, R.id.iv_img_Rl, "field 'ivImgRl'", SquareRelativeLayout.class);
        target.landVideoRL = Utils.findRequiredViewAsType(source, R.id.land_video_RL, "field 'landVideoRL'", SquareVideoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onFinish'");
        view2131689719 = view;
        // A debouncing listener collapses rapid repeated taps before calling the activity's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinish();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSave'");
        view2131689826 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSave();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InterlocutionActivity target = this.target;
        // unbind may run only once; after the first call target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.answer_recyclerview = null;
        target.iv_img = null;
        target.tv_interlocution_content = null;
        target.land_video = null;
        target.ivImgRl = null;
        target.landVideoRL = null;

        // Dropping the listeners releases their references to the activity.
        view2131689719.setOnClickListener(null);
        view2131689719 = null;
        view2131689826.setOnClickListener(null);
        view2131689826 = null;
    }
}
