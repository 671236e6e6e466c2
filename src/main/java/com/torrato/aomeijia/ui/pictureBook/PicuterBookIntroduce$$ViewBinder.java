/*
 * Connects the views of a PicuterBookIntroduce screen to its eight view fields, and later lets go
 * of them. bind looks up each id in source through the finder and casts the view into the matching
 * field. unbind clears those same fields, so the target no longer holds the views.
 */
package com.torrato.aomeijia.ui.pictureBook;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;

public class PicuterBookIntroduce$$ViewBinder<T extends PicuterBookIntroduce> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup fails with the quoted field description when the id is missing from
    // source, so every field set here is non-null once bind returns.
    View view;
    view = finder.findRequiredView(source, R.id.bookNameTv, "field 'bookNameTv'");
    target.bookNameTv = finder.castView(view, R.id.bookNameTv, "field 'bookNameTv'");
    view = finder.findRequiredView(source, R.id.bookIntroduceTv, "field 'bookIntroduceTv'");
    target.bookIntroduceTv = finder.castView(view, R.id.bookIntroduceTv, "field 'bookIntroduceTv'");
    view = finder.findRequiredView(source, R.id.bookUpdateTv, "field 'bookUpdateTv'");
    target.bookUpdateTv = finder.castView(view, R.id.bookUpdateTv, "field 'bookUpdateTv'");
    view = finder.findRequiredView(source, R.id.pbEnshrineIv, "field 'pbEnshrineIv'");
    target.pbEnshrineIv = finder.castView(view, R.id.pbEnshrineIv, "field 'pbEnshrineIv'");
    view = finder.findRequiredView(source, R.id.pbShareIv, "field 'pbShareIv'");
    target.pbShareIv = finder.castView(view, R.id.pbShareIv, "field 'pbShareIv'");
    view = finder.findRequiredView(source, R.id.gview, "field 'gview'");
    target.gview = finder.castView(view, R.id.gview, "field 'gview'");
    // The layout id pb_coversIV is spelled differently from the field pbCoversIV, so the id and
    // the field name must be kept paired by hand here.
    view = finder.findRequiredView(source, R.id.pb_coversIV, "field 'pbCoversIV'");
    target.pbCoversIV = finder.castView(view, R.id.pb_coversIV, "field 'pbCoversIV'");
    view = finder.findRequiredView(source, R.id.pbiBackIv, "field 'pbiBackIv'");
    target.pbiBackIv = finder.castView(view, R.id.pbiBackIv, "field 'pbiBackIv'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind sets, so any field added to bind needs a matching null
    // here.
    target.bookNameTv = null;
    target.bookIntroduceTv = null;
    target.bookUpdateTv = null;
    target.pbEnshrineIv = null;
    target.pbShareIv = null;
    target.gview = null;
    target.pbCoversIV = null;
    target.pbiBackIv = null;
  }
}
