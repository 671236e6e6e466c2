/*
 * Shows a horizontal row of fixed color swatches and reports the chosen hex string to a listener.
 * onActivityCreated builds an adapter from a list copy of the colors array and paints each item's
 * colorV view with Color.parseColor. A tap maps its position back to the same array entry. The
 * listener must be set through setOnColorClickListener before any tap, because onItemClick calls
 * it directly.
 */
package com.torrato.aomeijia.ui.byself;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapter;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapterViewHolder;
import com.torrato.aomeijia.foundation.fragment.BaseFragment;
import com.torrato.aomeijia.ui.byself.view.HorizontalListView;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

public class ColorFragment extends BaseFragment {

    private OnColorClickListener onColorClickListener;
    /**
     * Fourteen #RRGGBB strings. List position i shows colors[i], so the order here is the
     * on-screen order, and every entry must parse with Color.parseColor.
     */
    private String[] colors = new String[]{"#eb1515", "#eb4715", "#e56711", "#feb517", "#fee517", "#a8dd2a", "#61dd2a", "#6a6a6a",
            "#c4c0bc", "#3d86ff", "#369feb", "#fa5df8", "#b254c6", "#e90058"};

    @InjectView(id = R.id.horizontalLv)
    private HorizontalListView horizontalLv;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_color);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        horizontalLv.setAdapter(new CommonListAdapter<String>(mActivity, R.layout.item_colorfragment_listview, getColorStr()) {
            @Override
            public void convert(CommonListAdapterViewHolder holder, String s, int position) {
                holder.findViewById(R.id.colorV).setBackgroundColor(Color.parseColor(s));
            }
        });

        horizontalLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the array directly, which works only because getColorStr keeps the
                // array's order. The listener gets the hex string, not a parsed color int.
                onColorClickListener.onColorClick(colors[position]);
            }
        });
    }

    public void setOnColorClickListener(OnColorClickListener onColorClickListener) {
        this.onColorClickListener = onColorClickListener;
    }

    public interface OnColorClickListener {
        void onColorClick(String color);
    }

    /**
     * Copies the colors in order into a new list for the adapter, while the array stays the source
     * for click lookups.
     */
    private ArrayList<String> getColorStr() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            list.add(colors[i]);
        }
        return list;
    }
}
