/*
 * Binds one message row's six views into a Message1Adapter.ViewHolder. bind finds each required id
 * in the source view, and castView checks it against the field type, failing with the quoted field
 * name if either step fails. unbind nulls the same six fields, so a holder reads valid views only
 * between bind and unbind.
 */
package com.torrato.aomeijia.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;

public class Message1Adapter$ViewHolder$$ViewBinder<T extends Message1Adapter.ViewHolder> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.messageLl, "field 'messageLl'");
        target.messageLl = (LinearLayout) finder.castView(view, R.id.messageLl, "field 'messageLl'");
        view = (View) finder.findRequiredView(source, R.id.type_iv, "field 'typeIv'");
        target.typeIv = (ImageView) finder.castView(view, R.id.type_iv, "field 'typeIv'");
        view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = (View) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
        target.timeTv = (TextView) finder.castView(view, R.id.time_tv, "field 'timeTv'");
        view = (View) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
        target.contentTv = (TextView) finder.castView(view, R.id.content_tv, "field 'contentTv'");
        // In this row delete_button is a RelativeLayout, matching the holder's field type.
        view = (View) finder.findRequiredView(source, R.id.delete_button, "field 'deleteButton'");
        target.deleteButton = (RelativeLayout) finder.castView(view, R.id.delete_button, "field 'deleteButton'");
    }

    /**
     * Nothing is detached from the layout; only the holder's references are cleared.
     */
    @Override
    public void unbind(T target) {
        target.messageLl = null;
        target.typeIv = null;
        target.titleTv = null;
        target.timeTv = null;
        target.contentTv = null;
        target.deleteButton = null;
    }
}
