/*
 * Connects a CommentDetailsActivity to its layout. The constructor looks up each required view by
 * id and stores it in the activity's fields. It also attaches debounced click listeners that
 * forward to the activity's praise, detail, save-comment, comment and report handlers. The five
 * clickable views are also kept in this object's fields, so unbind can detach their listeners and
 * clear every reference. unbind may succeed only once per binding.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

public class CommentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CommentDetailsActivity target;

  /**
   * Each clickable view is held only so unbind can later remove its listener.
   */
  private View ivPraiseView;

  private View layoutTopView;

  private View tvSaveCommentView;

  private View ivCommentView;

  private View tvReportView;

  @UiThread
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailsActivity_ViewBinding(final CommentDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.comment_recyclerview = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'comment_recyclerview'", RecyclerView.class);
    target.layout_source = Utils.findRequiredViewAsType(source, R.id.layout_source, "field 'layout_source'", LinearLayout.class);
    target.iv_head_img = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'iv_head_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.tv_praise_num = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tv_praise_num'", TextView.class);
    // This field is filled from the view with id txt_comment_num, not one named tv_comment_num.
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.txt_comment_num, "field 'tv_comment_num'", TextView.class);
    // The praise image is both a bound field and a click target, so it is found once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise' and method 'onPraise'");
    target.mIvPraise = Utils.castView(view, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
    ivPraiseView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onPraise once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraise();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_top, "method 'showDetail'");
    layoutTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_comment, "method 'onSaveComment'");
    tvSaveCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onComment'");
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onReport'");
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailsActivity target = this.target;
    // Clearing target first means a repeated unbind fails here instead of nulling fields of an
    // activity that may already be rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment_recyclerview = null;
    target.layout_source = null;
    target.iv_head_img = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_comment_content = null;
    target.et_comment = null;
    target.tv_praise_num = null;
    target.tv_comment_num = null;
    target.mIvPraise = null;

    // Removing each listener drops the anonymous class's reference to the activity along with the
    // view reference.
    ivPraiseView.setOnClickListener(null);
    ivPraiseView = null;
    layoutTopView.setOnClickListener(null);
    layoutTopView = null;
    tvSaveCommentView.setOnClickListener(null);
    tvSaveCommentView = null;
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
  }
}
