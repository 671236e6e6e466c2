/*
 * Shows the tag descriptions of one DIY expression on a scrolling picker and passes the picked
 * text to an optional listener. The expression model comes from the fragment arguments under
 * "extra_bundle". onActivityCreated turns each tag's edt_desc into a Pickers entry, fills the
 * wheel and links wheel selection to the listener set through setOnTextClickListener.
 */
package com.torrato.aomeijia.ui.domyself.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.ExpressionDiyModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionDiyTagModel;
import com.torrato.aomeijia.ui.domyself.PickerScrollView;
import com.torrato.aomeijia.ui.domyself.Pickers;

import foundation.base.adapter.CommonListAdapter;
import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;

public class TextFragment extends BaseFragment {

    @BindView(R.id.wheelview)
    PickerScrollView wheelview;

    /**
     * This is read only when a selection happens, so it can be set before or after the wheel is
     * filled; while it is null, selections are dropped.
     */
    private OnTextClickListener onTextClickListener;
    private ArrayList<ExpressionDiyTagModel> edtList = new ArrayList<>();
    private CommonListAdapter<ExpressionDiyTagModel> adapter;
    private ExpressionDiyModel edModel;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_text);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        edModel = (ExpressionDiyModel) getArguments().getSerializable("extra_bundle");
        // When the expression has no tag list, the wheel stays empty and no select listener is
        // attached.
        edtList = edModel.exp_diy_tag;
        if (edtList != null) {
            ArrayList<Pickers> list = new ArrayList<>();
            for (int i = 0; i < edtList.size(); i++) {
                list.add(new Pickers(edtList.get(i).edt_desc));
            }
            wheelview.setData(list);
            // The wheel starts on the first tag's description.
            wheelview.setSelected(0);
            wheelview.setOnSelectListener(new PickerScrollView.onSelectListener() {
                @Override
                public void onSelect(Pickers pickers) {
                    if (onTextClickListener != null) {
                        onTextClickListener.onTextClick(pickers.showConetnt);
                    }
                }
            });
        }
    }

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    public interface OnTextClickListener {
        public void onTextClick(String text);
    }
}
