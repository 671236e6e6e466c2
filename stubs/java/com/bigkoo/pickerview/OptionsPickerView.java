// Stand-in for the old (2.x) Android-PickerView OptionsPickerView: a dialog of up to three linked
// wheels (NumberPickers) whose chosen indexes go to the listener on confirm. Items show their toString().
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context mContext;
    private final NumberPicker[] mWheels = new NumberPicker[3];
    private ArrayList<T> mOptions1 = new ArrayList<>();
    private ArrayList<ArrayList<T>> mOptions2;
    private ArrayList<ArrayList<ArrayList<T>>> mOptions3;
    private final int[] mSelected = new int[3];
    private final boolean[] mCyclic = new boolean[3];
    private boolean mCancelable = true;
    private OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context) {
        mContext = context;
    }

    public void setPicker(ArrayList<T> options1) {
        setPicker(options1, null, null, false);
    }

    /** With linkage, the second and third wheels list what belongs to the item chosen left of them. */
    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        // The linkage flag is ignored here, so the second and third wheels always refill from the
        // choice to their left. The library, with linkage off, does not refill them when a wheel
        // to the left turns.
        mOptions1 = options1 != null ? options1 : new ArrayList<T>();
        mOptions2 = options2;
        mOptions3 = options3;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mSelected[0] = option1;
        mSelected[1] = option2;
        mSelected[2] = option3;
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mCyclic[0] = cyclic1;
        mCyclic[1] = cyclic2;
        mCyclic[2] = cyclic3;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mWheels.length; i++) {
            final int column = i;
            mWheels[i] = new NumberPicker(mContext);
            mWheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            mWheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    mSelected[column] = newVal;
                    for (int next = column + 1; next < mWheels.length; next++) {
                        mSelected[next] = 0;
                    }
                    fillWheels(column + 1);
                }
            });
            row.addView(mWheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        fillWheels(0);
        // This stub shows the picker as a centred AlertDialog with fixed button labels, whereas
        // the library slides its own picker view up from the bottom of the screen.
        new AlertDialog.Builder(mContext)
                .setView(row)
                .setCancelable(mCancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onOptionsSelect(mSelected[0], mSelected[1], mSelected[2]);
                        }
                    }
                })
                .show();
    }

    /** Refills the wheels from the given column on, following the choices left of each. */
    private void fillWheels(int fromColumn) {
        for (int column = fromColumn; column < mWheels.length; column++) {
            List<T> items = itemsOf(column);
            NumberPicker wheel = mWheels[column];
            if (items == null || items.isEmpty()) {
                wheel.setVisibility(column == 0 ? View.INVISIBLE : View.GONE);
                mSelected[column] = 0;
                continue;
            }
            String[] labels = new String[items.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(items.get(i));
            }
            mSelected[column] = Math.min(Math.max(mSelected[column], 0), labels.length - 1);
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            wheel.setValue(mSelected[column]);
            wheel.setWrapSelectorWheel(mCyclic[column]);
            wheel.setVisibility(View.VISIBLE);
        }
    }

    private List<T> itemsOf(int column) {
        if (column == 0) {
            return mOptions1;
        }
        if (column == 1) {
            return mOptions2 != null && mSelected[0] < mOptions2.size() ? mOptions2.get(mSelected[0]) : null;
        }
        if (mOptions3 == null || mSelected[0] >= mOptions3.size()) {
            return null;
        }
        ArrayList<ArrayList<T>> lists = mOptions3.get(mSelected[0]);
        return lists != null && mSelected[1] < lists.size() ? lists.get(mSelected[1]) : null;
    }
}
