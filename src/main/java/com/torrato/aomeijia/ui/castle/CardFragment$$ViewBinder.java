/*
 * Connects CardFragment's annotated view fields to views in its layout and wires the two filter
 * headers to the fragment's onClick. bind looks up each id in source, casts the view to the
 * field's type and stores it on the target. unbind clears the same seven fields so the fragment
 * stops holding those views. The quoted descriptions name the field and method in the error raised
 * when a view is missing or has the wrong type.
 */
package com.torrato.aomeijia.ui.castle;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class CardFragment$$ViewBinder<T extends CardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout without
    // this view stops binding at this point.
    view = (View) finder.findRequiredView(source, R.id.filterRightIv, "field 'filterRightIv'");
    target.filterRightIv = (ImageView) finder.castView(view, R.id.filterRightIv, "field 'filterRightIv'");
    view = (View) finder.findRequiredView(source, R.id.filterRightTv, "field 'filterRightTv'");
    target.filterRightTv = (TextView) finder.castView(view, R.id.filterRightTv, "field 'filterRightTv'");
    view = (View) finder.findRequiredView(source, R.id.filterRightRl, "field 'filterRightRl' and method 'onClick'");
    target.filterRightRl = (RelativeLayout) finder.castView(view, R.id.filterRightRl, "field 'filterRightRl'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.filterLeftRltIv, "field 'filterLeftRltIv'");
    target.filterLeftRltIv = (ImageView) finder.castView(view, R.id.filterLeftRltIv, "field 'filterLeftRltIv'");
    view = (View) finder.findRequiredView(source, R.id.filterLeftRltTv, "field 'filterLeftRltTv'");
    target.filterLeftRltTv = (TextView) finder.castView(view, R.id.filterLeftRltTv, "field 'filterLeftRltTv'");
    view = (View) finder.findRequiredView(source, R.id.filterLeftRl, "field 'filterLeftRl' and method 'onClick'");
    target.filterLeftRl = (RelativeLayout) finder.castView(view, R.id.filterLeftRl, "field 'filterLeftRl'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind assigned; the click listeners stay attached to the views
    // themselves.
    target.filterRightIv = null;
    target.filterRightTv = null;
    target.filterRightRl = null;
    target.filterLeftRltIv = null;
    target.filterLeftRltTv = null;
    target.filterLeftRl = null;
    target.pager = null;
  }
}
