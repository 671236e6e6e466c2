/*
 * Connects VideoDetailsActivity to its layout by looking up each view by id, storing it in the
 * activity's fields, and routing taps on six views to the activity's handler methods. The
 * constructors do all lookups at once and fail on the first missing view. unbind reverses this: it
 * clears the fields and detaches the listeners, and it may run only once per binding.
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

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.recommended.view.ExpandableTextView;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks a binding that has already been cleared.
   */
  private VideoDetailsActivity target;

  /**
   * These view references are kept only so unbind can remove the click listeners it set.
   */
  private View tvLookMoreView;
  private View tvRewardView;
  private View tvSaveCommentView;
  private View layoutPraiseView;
  private View ivMoreView;
  private View ivBackView;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.land_video = Utils.findRequiredViewAsType(source, R.id.land_video, "field 'land_video'", StandardGSYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onViewClicked'");
    // The same looked-up view serves as both the field and the click source, so one lookup covers
    // both.
    target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    tvLookMoreView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reward, "field 'tvReward' and method 'toReward'");
    target.tvReward = Utils.castView(view, R.id.tv_reward, "field 'tvReward'", TextView.class);
    tvRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReward();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_comment, "field 'tvSaveComment' and method 'onSaveComment'");
    target.tvSaveComment = Utils.castView(view, R.id.tv_save_comment, "field 'tvSaveComment'", TextView.class);
    tvSaveCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveComment();
      }
    });
    target.commentLL = Utils.findRequiredViewAsType(source, R.id.comment_LL, "field 'commentLL'", LinearLayout.class);
    target.expand_text_view = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expand_text_view'", ExpandableTextView.class);
    target.comment_recyclerview = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'comment_recyclerview'", RecyclerView.class);
    target.et_comment_content = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'et_comment_content'", EditText.class);
    target.tv_browse = Utils.findRequiredViewAsType(source, R.id.tv_browse, "field 'tv_browse'", TextView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_praise, "field 'mLayoutPraise' and method 'onPraise'");
    target.mLayoutPraise = Utils.castView(view, R.id.layout_praise, "field 'mLayoutPraise'", LinearLayout.class);
    layoutPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraise();
      }
    });
    target.iv_praise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'iv_praise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onMore'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    // The field name and the layout id differ here: txt_video_name is bound to tv_video_name.
    target.txt_video_name = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'txt_video_name'", TextView.class);
    // The back view is bound only for its click handler and gets no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onFinish'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // A second call fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to its views after unbinding.
    target.land_video = null;
    target.tvLookMore = null;
    target.emptyView = null;
    target.tvReward = null;
    target.tvSaveComment = null;
    target.commentLL = null;
    target.expand_text_view = null;
    target.comment_recyclerview = null;
    target.et_comment_content = null;
    target.tv_browse = null;
    target.tv_comment_num = null;
    target.tv_praise = null;
    target.mLayoutPraise = null;
    target.iv_praise = null;
    target.iv_more = null;
    target.txt_video_name = null;

    // Each stored view loses its listener, so a late tap can no longer reach the released
    // activity.
    tvLookMoreView.setOnClickListener(null);
    tvLookMoreView = null;
    tvRewardView.setOnClickListener(null);
    tvRewardView = null;
    tvSaveCommentView.setOnClickListener(null);
    tvSaveCommentView = null;
    layoutPraiseView.setOnClickListener(null);
    layoutPraiseView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
