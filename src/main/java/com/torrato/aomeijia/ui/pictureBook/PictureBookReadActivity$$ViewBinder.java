/*
 * Looks up each of the thirteen views by id in the given source and stores it, cast, in the
 * matching field of PictureBookReadActivity. Five of those views (back, favourite, share, zoom and
 * show-text) also get a click listener that forwards to the activity's single onClick. unbind sets
 * the same thirteen fields back to null. bind has to run before the activity reads any of these
 * fields, and findRequiredView fails, quoting the description string, when a required id is absent
 * from the layout.
 */
package com.torrato.aomeijia.ui.pictureBook;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class PictureBookReadActivity$$ViewBinder<T extends PictureBookReadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; its value only matters between a lookup and the
    // listener attached right after it.
    View view;
    // The description names both the field and the onClick method, so a failure for this id points
    // at both bindings.
    view = finder.findRequiredView(source, R.id.pbiBackIv, "field 'pbiBackIv' and method 'onClick'");
    target.pbiBackIv = finder.castView(view, R.id.pbiBackIv, "field 'pbiBackIv'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on a button does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All five listeners call the same onClick, which tells the views apart by view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pbEnshrineIv, "field 'pbEnshrineIv' and method 'onClick'");
    target.pbEnshrineIv = finder.castView(view, R.id.pbEnshrineIv, "field 'pbEnshrineIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pbShareIv, "field 'pbShareIv' and method 'onClick'");
    target.pbShareIv = finder.castView(view, R.id.pbShareIv, "field 'pbShareIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The header, pager, gallery, seek bar and text views are bound as fields only; the activity
    // wires up their listeners itself.
    view = finder.findRequiredView(source, R.id.layout_pbr_header, "field 'layoutPbrHeader'");
    target.layoutPbrHeader = finder.castView(view, R.id.layout_pbr_header, "field 'layoutPbrHeader'");
    view = finder.findRequiredView(source, R.id.pbrVp, "field 'pbrVp'");
    target.pbrVp = finder.castView(view, R.id.pbrVp, "field 'pbrVp'");
    view = finder.findRequiredView(source, R.id.pbrGv, "field 'pbrGv'");
    target.pbrGv = finder.castView(view, R.id.pbrGv, "field 'pbrGv'");
    view = finder.findRequiredView(source, R.id.pbrBar, "field 'pbrBar'");
    target.pbrBar = finder.castView(view, R.id.pbrBar, "field 'pbrBar'");
    view = finder.findRequiredView(source, R.id.zoomIv, "field 'zoomIv' and method 'onClick'");
    target.zoomIv = finder.castView(view, R.id.zoomIv, "field 'zoomIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pbrShowTextIv, "field 'pbrShowTextIv' and method 'onClick'");
    target.pbrShowTextIv = finder.castView(view, R.id.pbrShowTextIv, "field 'pbrShowTextIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_pbr_foot, "field 'layoutPbrFoot'");
    target.layoutPbrFoot = finder.castView(view, R.id.layout_pbr_foot, "field 'layoutPbrFoot'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.pbrTv, "field 'pbrTv'");
    target.pbrTv = finder.castView(view, R.id.pbrTv, "field 'pbrTv'");
    view = finder.findRequiredView(source, R.id.pagerText, "field 'pagerText'");
    target.pagerText = finder.castView(view, R.id.pagerText, "field 'pagerText'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity must not touch these fields; each one is null until bind runs again.
    target.pbiBackIv = null;
    target.pbEnshrineIv = null;
    target.pbShareIv = null;
    target.layoutPbrHeader = null;
    target.pbrVp = null;
    target.pbrGv = null;
    target.pbrBar = null;
    target.zoomIv = null;
    target.pbrShowTextIv = null;
    target.layoutPbrFoot = null;
    target.imageView = null;
    target.pbrTv = null;
    target.pagerText = null;
  }
}
