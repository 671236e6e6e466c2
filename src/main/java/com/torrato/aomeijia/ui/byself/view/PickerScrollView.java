/*
 * Keeps the domyself picker unchanged but lets callers register a selection listener typed with
 * this package's Pickers.
 */
package com.torrato.aomeijia.ui.byself.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older editor's name of {@link com.torrato.aomeijia.ui.domyself.PickerScrollView}, whose
 * entries are this package's {@link Pickers}.
 */
public class PickerScrollView extends com.torrato.aomeijia.ui.domyself.PickerScrollView {

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parent's listener receives the base Pickers type; the wrapper casts each entry to this
     * package's Pickers, so entries must be made as byself Pickers or the cast throws
     * ClassCastException.
     */
    public void setOnSelectListener(final onSelectListener listener) {
        super.setOnSelectListener(new com.torrato.aomeijia.ui.domyself.PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(com.torrato.aomeijia.ui.domyself.Pickers pickers) {
                listener.onSelect((Pickers) pickers);
            }
        });
    }

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }
}
