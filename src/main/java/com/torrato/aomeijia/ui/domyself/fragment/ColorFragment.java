/*
 * Shows a fixed palette of hex colour strings as swatches in a horizontal list and reports the
 * tapped one to a registered listener. The colours array feeds the adapter through getColorStr, so
 * list positions line up with array indices, and the click handler relies on that when it reads
 * colors[position]. setOnColorClickListener has to be called before the user can tap, because
 * onActivityCreated wires each click straight to that listener.
 */
package com.torrato.aomeijia.ui.domyself.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentColorBinding;
import com.torrato.aomeijia.ui.domyself.CommonListAdapter;
import com.torrato.aomeijia.ui.domyself.CommonListAdapterViewHolder;
import com.torrato.aomeijia.ui.domyself.HorizontalListView;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;

public class ColorFragment extends BaseFragment {

    FragmentColorBinding binding;
    /**
     * Each entry must be a string Color.parseColor accepts; the order here is both the display
     * order and the index the click handler reads.
     */
    private String[] colors = {"#eb1515", "#eb4715", "#e56711", "#feb517", "#fee517", "#a8dd2a", "#61dd2a", "#6a6a6a", "#c4c0bc", "#3d86ff", "#369feb", "#fa5df8", "#b254c6", "#e90058"};
    private HorizontalListView horizontalLv;
    private OnColorClickListener onColorClickListener;

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_color, _containerLayout, false);
        return binding.getRoot();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        horizontalLv = binding.horizontalLv;
        horizontalLv.setAdapter(new CommonListAdapter<String>(mActivity, R.layout.item_colorfragment_listview, getColorStr()) {
            @Override
            public void convert(CommonListAdapterViewHolder holder, String s, int position) {
                // Each swatch view's background is filled from the entry's parsed hex value.
                holder.findViewById(R.id.colorV).setBackgroundColor(Color.parseColor(s));
            }
        });
        horizontalLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the raw array directly, which works because getColorStr copies
                // it in the same order without filtering.
                onColorClickListener.onColorClick(colors[position]);
            }
        });
    }

    public void setOnColorClickListener(OnColorClickListener onColorClickListener) {
        this.onColorClickListener = onColorClickListener;
    }

    public interface OnColorClickListener {

        /**
         * @param Color 选中的颜色值，如 "#eb1515"
         */
        public void onColorClick(String Color);
    }

    /**
     * 将颜色数组转换成列表，供列表适配器使用
     */
    private ArrayList<String> getColorStr() {
        // Copies element by element in array order, so adapter position equals array index.
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            strings.add(colors[i]);
        }
        return strings;
    }
}
