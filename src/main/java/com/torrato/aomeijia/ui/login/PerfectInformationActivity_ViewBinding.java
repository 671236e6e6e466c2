/*
 * Connects PerfectInformationActivity to its layout. The constructor finds each required view
 * under the source view and stores it in the activity's fields. It then gives every id in CLICKED
 * a debouncing listener that calls onViewClicked with the clicked view. unbind clears those fields
 * and listeners and can succeed only once; a second call throws.
 */
package com.torrato.aomeijia.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

/**
 * Binds the fields of PerfectInformationActivity and routes clicks on its rows, the portrait and the
 * done button to onViewClicked.
 */
public class PerfectInformationActivity_ViewBinding implements Unbinder {
  /**
   * Ids whose views all route to onViewClicked. Index i here matches index i in clickedViews,
   * which is how unbind finds each listener to remove.
   */
  private static final int[] CLICKED = {R.id.portrait_iv, R.id.tv_user_name, R.id.layout_user_name, R.id.tv_nickname,
      R.id.layout_nickname, R.id.tv_sex, R.id.layout_sex, R.id.tv_birthday, R.id.done_botton, R.id.layout_birthday};

  private PerfectInformationActivity target;

  /**
   * Holds the views that received listeners so unbind can clear them without searching the layout
   * again.
   */
  private View[] clickedViews = new View[CLICKED.length];

  @UiThread
  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInformationActivity_ViewBinding(final PerfectInformationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field when the id is missing or the view
    // has another type.
    target.portraitIv = Utils.findRequiredViewAsType(source, R.id.portrait_iv, "field 'portraitIv'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.layoutUserName = Utils.findRequiredViewAsType(source, R.id.layout_user_name, "field 'layoutUserName'", RelativeLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.layoutNickname = Utils.findRequiredViewAsType(source, R.id.layout_nickname, "field 'layoutNickname'", RelativeLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.layoutSex = Utils.findRequiredViewAsType(source, R.id.layout_sex, "field 'layoutSex'", LinearLayout.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.layoutBirthday = Utils.findRequiredViewAsType(source, R.id.layout_birthday, "field 'layoutBirthday'", RelativeLayout.class);
    for (int i = 0; i < CLICKED.length; i++) {
      // Ids that also back fields, such as portrait_iv, are looked up again here; the listener
      // goes on the same view.
      clickedViews[i] = Utils.findRequiredView(source, CLICKED[i], "method 'onViewClicked'");
      // DebouncingOnClickListener ignores a click that arrives right after another, so one tap
      // does not run onViewClicked twice.
      clickedViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInformationActivity target = this.target;
    // target is set to null on the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitIv = null;
    target.tvUserName = null;
    target.layoutUserName = null;
    target.tvNickname = null;
    target.layoutNickname = null;
    target.tvSex = null;
    target.layoutSex = null;
    target.tvBirthday = null;
    target.layoutBirthday = null;

    // Removing the listeners stops a late click from calling onViewClicked on an activity whose
    // view fields are now null.
    for (int i = 0; i < clickedViews.length; i++) {
      clickedViews[i].setOnClickListener(null);
      clickedViews[i] = null;
    }
  }
}
