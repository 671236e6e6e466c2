/*
 * Lists areas by name, each with a radio icon, and presses the icon of any row whose name exactly
 * equals the city set through setCityName. With duplicate names every matching row shows as
 * pressed, and a null or empty city leaves all rows unpressed.
 */
package com.torrato.aomeijia.cartModule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.AreaModel;

import java.util.List;

/**
 * 城市选择适配器
 */
public class CityChioceAdapter extends ArrayAdapter<AreaModel> {
    private LayoutInflater mInflater;
    /**
     * Name of the city to mark; it stays null until setCityName is called.
     */
    private String temp = null;

    public CityChioceAdapter(Context context, List<AreaModel> objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    public void setCityName(String city) {
        temp = city;
        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AreaModel area = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.tht_tab_c_address_city_chioce, null);
            Holder holder = new Holder();
            holder.icon = (ImageView) convertView.findViewById(R.id.pic_icon);
            holder.name = (TextView) convertView.findViewById(R.id.city_name);
            convertView.setTag(holder);
        }
        Holder holder = (Holder) convertView.getTag();
        // isEmpty also covers null, so equals is only reached with a real name.
        if (!TextUtils.isEmpty(temp) && temp.equals(area.area_name)) {
            holder.icon.setBackgroundResource(R.drawable.radio_press);
        } else {
            // Resetting the icon here keeps a recycled row from staying pressed.
            holder.icon.setBackgroundResource(R.drawable.radio);
        }
        holder.name.setText(area.area_name);
        return convertView;
    }

    class Holder {
        ImageView icon;
        TextView name;
    }
}
