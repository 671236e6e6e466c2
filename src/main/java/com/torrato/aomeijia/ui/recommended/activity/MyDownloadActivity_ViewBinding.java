/*
 * Connects MyDownloadActivity to its layout by finding each view it names by id and assigning it
 * to the activity's fields. It also attaches click listeners that call onFinish, onEdit,
 * onSelectedAll and onDelete. The clicked views are held in fields so that unbind can detach their
 * listeners and release them along with the activity's fields. Construct it once per inflated
 * layout and call unbind at most once.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.torrato.aomeijia.R;

public class MyDownloadActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null doubles as the already-unbound marker.
     */
    private MyDownloadActivity target;

    /**
     * The four clicked views, kept only so unbind can remove their listeners.
     */
    private View view2131689719;
    private View view2131689889;
    private View view2131689893;
    private View view2131689895;

    /**
     * Searches from the window's decor view, so the content view must be set before this runs.
     */
    @UiThread
    public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if its id is absent under source, so a layout missing any of
     * these views fails here rather than at first use; findRequiredViewAsType also checks the
     * view's class.
     */
    @UiThread
    public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
        this.target = target;

        View view;
        target.segmenttablayout = Utils.findRequiredViewAsType(source, R.id.segmenttablayout, "field 'segmenttablayout'", SegmentTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
        target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
        target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
        target.iv_selected_all_img = Utils.findRequiredViewAsType(source, R.id.iv_selected_all_img, "field 'iv_selected_all_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onFinish'");
        view2131689719 = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFinish();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_edit, "method 'onEdit'");
        view2131689889 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEdit();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_selected_all, "method 'onSelectedAll'");
        view2131689893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSelectedAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_delete, "method 'onDelete'");
        view2131689895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDelete();
            }
        });
    }

    /**
     * Throws on a second call; otherwise it clears target first, then nulls every bound field and
     * detaches each listener so the views no longer reach the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyDownloadActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.segmenttablayout = null;
        target.viewpager = null;
        target.tv_cancle = null;
        target.iv_edit = null;
        target.layout_bottom = null;
        target.iv_selected_all_img = null;

        view2131689719.setOnClickListener(null);
        view2131689719 = null;
        view2131689889.setOnClickListener(null);
        view2131689889 = null;
        view2131689893.setOnClickListener(null);
        view2131689893 = null;
        view2131689895.setOnClickListener(null);
        view2131689895 = null;
    }
}
