/*
 * Builds a popup in code: a white vertical panel holding a four-column grid of materials above a
 * close button, with every size taken from an 8dp unit. The grid's adapter reads the mData field
 * directly, so setmData swaps the list and notifies the grid to redraw. Until setmData is called
 * the grid is empty. Subclasses can add views to the panel through the protected content field.
 */
package com.torrato.aomeijia.ui.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.model.MaterialModel;

import java.util.ArrayList;

/**
 * A window at the bottom listing materials (a day's sign-in rewards): each one's picture, name and
 * count, four across. A tap outside or on the close button closes it.
 */
public class SignedDetailPopWindow extends PopupWindow {
    protected final Context mContext;
    protected final LinearLayout content;
    /**
     * 8dp in pixels, and every size in the window is a multiple of it: at density 2.0 the unit is
     * 16px, each icon is 112px and the grid is 480px tall.
     */
    private final int unit;
    private ArrayList<MaterialModel> mData;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            // Assumes a list has been set; while mData is null, getCount returns 0, so the grid
            // never asks for an item.
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are always ones built below, so the cast holds, as do child index 0
            // for the image and index 1 for the text.
            LinearLayout cell = (LinearLayout) convertView;
            if (cell == null) {
                cell = new LinearLayout(mContext);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                cell.addView(new ImageView(mContext), new LinearLayout.LayoutParams(unit * 7, unit * 7));
                TextView name = new TextView(mContext);
                name.setGravity(Gravity.CENTER);
                cell.addView(name);
            }
            MaterialModel material = mData.get(position);
            Glide.with(mContext).load(material.met_image).into((ImageView) cell.getChildAt(0));
            ((TextView) cell.getChildAt(1)).setText(material.met_name + " x" + material.num);
            return cell;
        }
    };

    public SignedDetailPopWindow(Context context) {
        super(context);
        mContext = context;
        unit = (int) (8 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(unit * 2, unit * 2, unit * 2, unit * 2);
        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        grid.setVerticalSpacing(unit * 2);
        grid.setAdapter(adapter);
        // The grid has a fixed height of 30 units, so rows beyond what fits scroll inside it
        // instead of making the window taller.
        content.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unit * 30));
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(close);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, together with a non-null background, lets a touch
        // outside dismiss the window; the transparent drawable keeps that background invisible.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows these materials, also while the window is open. */
    public void setmData(ArrayList<MaterialModel> data) {
        mData = data;
        adapter.notifyDataSetChanged();
    }
}
