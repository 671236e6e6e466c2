/*
 * Builds one list row per sign-in day. Each row gets a day label for positions 0 to 6, a signed or
 * unsigned icon from is_sign, and a horizontal RecyclerView of that day's gifts driven by its own
 * SignedItemAdapter. Tapping "more" on a row opens one shared popup at the bottom of the content
 * view and hands it that row's gift list. Row views are reused through a ViewHolder kept in the
 * view's tag.
 */
package com.torrato.aomeijia.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.model.SignInModel;
import com.torrato.aomeijia.ui.mine.view.SignedDetailPopWindow;

import java.util.ArrayList;
import java.util.List;

public class SignedAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Day models, one per row; null until setmDate is called, which getCount reports as zero rows,
     * so getView is never asked for a row.
     */
    private List<SignInModel> mDate;
    private final View _contentView;
    private SignedDetailPopWindow popupWindow;

    public SignedAdapter(Context mContext, View contentView) {
        this.mContext = mContext;
        this._contentView = contentView;
    }

    public List getmDate() {
        return mDate;
    }

    /**
     * Replaces the list reference rather than copying it, then notifies so the list redraws with
     * the new days.
     */
    public void setmDate(List mDate) {
        this.mDate = mDate;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDate != null ? mDate.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row inflates the layout and caches its child views in the tag; a recycled row
        // reuses the cached holder and skips the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_signed, null);
            viewHolder.more = (TextView) convertView.findViewById(R.id.more_tv);
            viewHolder.day = (TextView) convertView.findViewById(R.id.day_tv);
            viewHolder.list = (RecyclerView) convertView.findViewById(R.id.list_rv);
            viewHolder.circle_iv = (ImageView) convertView.findViewById(R.id.circle_iv);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Positions 7 and up match no case and set no text.
        switch (position) {
            case 0:
                viewHolder.day.setText("第一天");
                break;
            case 1:
                viewHolder.day.setText("第二天");
                break;
            case 2:
                viewHolder.day.setText("第三天");
                break;
            case 3:
                viewHolder.day.setText("第四天");
                break;
            case 4:
                viewHolder.day.setText("第五天");
                break;
            case 5:
                viewHolder.day.setText("第六天");
                break;
            case 6:
                viewHolder.day.setText("第七天");
                break;
        }
        SignInModel signInModel = mDate.get(position);
        int is_sign = signInModel.is_sign;
        if (is_sign == 1) {
            viewHolder.circle_iv.setImageResource(R.drawable.sign_icon);
        } else {
            viewHolder.circle_iv.setImageResource(R.drawable.unsigned_icon);
        }
        // Final so the click listener below can capture this row's gifts.
        final ArrayList<MaterialModel> gift_list = signInModel.gift_list;
        // A fresh item adapter is made on every bind because the signed flag must be set before it
        // creates any item views, and a recycled row may switch between signed and unsigned.
        SignedItemAdapter signedItemAdapter = new SignedItemAdapter(mContext);
        if (is_sign == 1) {
            signedItemAdapter.setSigned(true);
        } else {
            signedItemAdapter.setSigned(false);
        }
        signedItemAdapter.setmData(gift_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.list.setLayoutManager(linearLayoutManager);
        viewHolder.list.setAdapter(signedItemAdapter);
        // The listener is replaced on every bind, so a reused row opens the gifts of its current
        // position rather than an earlier one.
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showPop runs first because it creates the popup on first use, so popupWindow is
                // non-null when the gifts are passed to it.
                showPop();
                popupWindow.setmData(gift_list);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView day, more;
        RecyclerView list;
        ImageView circle_iv;
    }

    /**
     * Creates the popup once and keeps it; on later calls it dismisses the open one so the next
     * showAtLocation does not stack a second display.
     */
    private void getPopupWindow() {

        if (null != popupWindow) {
            popupWindow.dismiss();
        } else {
            popupWindow = new SignedDetailPopWindow(mContext);
        }
    }

    /**
     * Anchors the popup to the content view given to the constructor, pinned to the bottom edge
     * with no offset.
     */
    private void showPop() {
        getPopupWindow();
        // 显示窗口
        popupWindow.showAtLocation(_contentView,
                Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

}
