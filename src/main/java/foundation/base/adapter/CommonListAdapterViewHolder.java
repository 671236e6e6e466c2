package foundation.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One row of a {@link CommonListAdapter}: the row view, kept in its tag, with shortcuts to set the texts and
 * images of the views in it.
 */
public class CommonListAdapterViewHolder {
    private final View convertView;

    public CommonListAdapterViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    public View findViewById(int viewId) {
        return convertView.findViewById(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) convertView.findViewById(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) convertView.findViewById(viewId)).setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        getImageView(viewId).setImageResource(resId);
    }
}
