/*
 * Offers a scrolling picker of text tags from an ExpressionDiyModel passed in the arguments.
 * onActivityCreated reads the model under "extra_bundle" and wraps each tag's edt_desc in a
 * Pickers entry, keeping the same order. It selects the first entry and forwards the text of each
 * selection to the listener set by setOnTextClickListener.
 */
package com.torrato.aomeijia.ui.byself;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapter;
import com.torrato.aomeijia.foundation.fragment.BaseFragment;
import com.torrato.aomeijia.model.ExpressionDiyModel;
import com.torrato.aomeijia.model.ExpressionDiyTagModel;
import com.torrato.aomeijia.ui.byself.view.PickerScrollView;
import com.torrato.aomeijia.ui.byself.view.Pickers;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

public class TextFragment extends BaseFragment {

    private CommonListAdapter<ExpressionDiyTagModel> adapter;
    private ArrayList<ExpressionDiyTagModel> edtList;
    private ExpressionDiyModel edModel;
    private OnTextClickListener onTextClickListener;

    @InjectView(id = R.id.wheelview)
    PickerScrollView wheelview;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_text);
    }

    public interface OnTextClickListener {
        void onTextClick(String text);
    }

    /**
     * This empty list is replaced by the model's tag list in onActivityCreated.
     */
    public TextFragment() {
        edtList = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must carry a model with a non-null exp_diy_tag, since both are used
        // without checks.
        edModel = (ExpressionDiyModel) getArguments().getSerializable("extra_bundle");
        edtList = edModel.exp_diy_tag;

        ArrayList<Pickers> pickerses = new ArrayList<>();
        for (int i = 0; i < edtList.size(); i++) {
            pickerses.add(new Pickers(edtList.get(i).edt_desc));
        }
        wheelview.setData(pickerses);
        // The picker starts on the first tag.
        wheelview.setSelected(0);

        wheelview.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                // Selections are ignored while no listener is set.
                if (onTextClickListener != null)
                    onTextClickListener.onTextClick(pickers.showConetnt);
            }
        });
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        this.onTextClickListener = listener;
    }
}
