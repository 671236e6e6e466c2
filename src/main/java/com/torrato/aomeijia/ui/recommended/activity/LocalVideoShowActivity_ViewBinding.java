/*
 * Connects LocalVideoShowActivity's videoPlayer field to the land_video view in its layout and
 * clears that field again on unbind. The one-argument constructor searches the whole window for
 * the view.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.torrato.aomeijia.R;

public class LocalVideoShowActivity_ViewBinding implements Unbinder {
  private LocalVideoShowActivity target;

  @UiThread
  public LocalVideoShowActivity_ViewBinding(LocalVideoShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalVideoShowActivity_ViewBinding(LocalVideoShowActivity target, View source) {
    this.target = target;

    // Throws if land_video is missing or is not a StandardGSYVideoPlayer; the quoted text names
    // the field in that error.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.land_video, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoShowActivity target = this.target;
    // target is nulled before the field is cleared, so a second unbind call fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
