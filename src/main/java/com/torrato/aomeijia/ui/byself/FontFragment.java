/*
 * Lets the user pick one of five built-in Android typefaces from a horizontal list.
 * onActivityCreated fills the adapter from getList, which also stores the list in a field. The
 * item click handler reads that field by position and hands the typeface to the listener set
 * through setOnFontClickListener. Each row shows its label in its own typeface.
 */
package com.torrato.aomeijia.ui.byself;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapter;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapterViewHolder;
import com.torrato.aomeijia.foundation.fragment.BaseFragment;
import com.torrato.aomeijia.ui.byself.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

public class FontFragment extends BaseFragment {

    private OnFontClickListener onFontClickListener;

    @InjectView(id = R.id.horizontalLv)
    private HorizontalListView horizontalLv;

    /**
     * Set by getList; the click handler indexes into it, so it must be the same list the adapter
     * was built from.
     */
    private List<Typeface> list;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_font);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        horizontalLv.setAdapter(new CommonListAdapter<Typeface>(mActivity, R.layout.item_fontfragment_listivew, getList()) {
            @Override
            public void convert(CommonListAdapterViewHolder holder, Typeface typeface, int position) {
                TextView tv = (TextView) holder.findViewById(R.id.fontTv);
                tv.setTypeface(typeface);

                // Labels are chosen by position and match the add order in getList, so reordering
                // one without the other mislabels rows.
                switch (position) {
                    case 0:
                        tv.setText("Default");
                        break;
                    case 1:
                        tv.setText("DefaultBold");
                        break;
                    case 2:
                        tv.setText("SansSerif");
                        break;
                    case 3:
                        tv.setText("Serif");
                        break;
                    case 4:
                        tv.setText("Monospace");
                        break;
                }

            }
        });

        horizontalLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is called without a null check, so setOnFontClickListener must run
                // before the user can tap an item.
                onFontClickListener.onFontClick(list.get(position));
            }
        });
    }

    public void setOnFontClickListener(OnFontClickListener listener) {
        this.onFontClickListener = listener;
    }

    public interface OnFontClickListener {
        void onFontClick(Typeface typeface);
    }

    public List<Typeface> getList() {
        // Each call builds a fresh list and replaces the field.
        list = new ArrayList<>();

        list.add(Typeface.DEFAULT);
        list.add(Typeface.DEFAULT_BOLD);
        list.add(Typeface.SANS_SERIF);
        list.add(Typeface.SERIF);
        list.add(Typeface.MONOSPACE);

        return list;
    }
}
