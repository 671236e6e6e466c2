/*
 * Attaches ShareCodeActivity's code text, share button and description text to its fields, and
 * sends share-button clicks to its onClick. unbind nulls the three fields that bind set.
 */
package com.torrato.aomeijia.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class ShareCodeActivity$$ViewBinder<T extends ShareCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code_tv, "field 'codeTv'");
    target.codeTv = finder.castView(view, R.id.code_tv, "field 'codeTv'");
    view = finder.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onClick'");
    target.shareTv = finder.castView(view, R.id.share_tv, "field 'shareTv'");
    // Debounced, so a rapid second tap is ignored while the first click is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code_word_tv, "field 'code_word_tv'");
    target.code_word_tv = finder.castView(view, R.id.code_word_tv, "field 'code_word_tv'");
  }

  @Override public void unbind(T target) {
    target.codeTv = null;
    target.shareTv = null;
    target.code_word_tv = null;
  }
}
