/*
 * Feeds a grid of expression, emoticon or custom-expression cells, where the type code given at
 * construction decides which model class each list element is cast to and which of its fields
 * supply the thumbnail, the caption and the gif marker. Each cell layout is inflated once and
 * reused through a view holder kept in the view's tag. The highlighted cell is tracked by
 * position: updateItem and updateOldItem repaint a tapped cell at once and record the choice so
 * that later binds paint recycled cells to match. clear and addInfos change the stored list and
 * refresh the grid.
 */
package com.torrato.aomeijia.ui.domyself.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionDiyModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;

import java.util.ArrayList;

/**
 * T must be the model class that matches curType, because setUpView casts every element; a
 * mismatch fails with ClassCastException only when the cell is bound.
 */
public class GridviewAdapter<T> extends BaseAdapter {
    private Context context;
    private ArrayList<T> data;
    /**
     * Written only by updateItem and updateOldItem; getView keeps its holder in a local variable
     * instead.
     */
    private GridviewAdapter<T>.ViewHolder holder;
    public static final int FROM_EXPRESSION = 1;
    public static final int FROM_EXPRESSIONS = 2;
    public static final int FROM_DIY = 3;
    private int curType;// 标识来自哪类数据
    /**
     * -1 means no cell is highlighted; setUpView compares each bound position against this.
     */
    private int selectedPosition = -1;

    /**
     * The list is kept by reference, so clear and addInfos also change the caller's list. With a
     * type code other than the three constants, setUpView matches no branch and sets only the
     * background.
     */
    public GridviewAdapter(Context context, ArrayList<T> listData, int fromTye) {
        super();
        this.context = context;
        this.data = listData;
        this.curType = fromTye;
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so ids shift when the list is cleared or refilled.
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_expression_diy_in_fragment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setUpView(position, convertView, viewHolder);
        return convertView;
    }

    private void setUpView(int position, View convertView, ViewHolder holder) {
        // The background is set on every bind so a reused cell drops the old highlight; with
        // selectedPosition 3, a view recycled from position 3 to 7 gets the off background.
        holder.root_view.setBackgroundResource(position == selectedPosition ? R.drawable.expression_select_on_bg : R.drawable.expression_select_off_bg);
        if (curType == FROM_DIY) {
            ExpressionDiyModel diymodel = (ExpressionDiyModel) data.get(position);
            // The thumbnail comes from ed_images1, but the gif marker is decided by ed_images, so
            // "a.gif" there shows the marker.
            ToolUtils.loadGifAsBitmap(holder.civ_empression,diymodel.ed_images1,R.drawable.test_img);
            holder.name_tv.setText(diymodel.ed_name);
            holder.iv_gif.setVisibility(diymodel.ed_images.endsWith(".gif") ? View.VISIBLE : View.GONE);
        } else if (curType == FROM_EXPRESSION) {
            ExpressionModel expressionModel = (ExpressionModel) data.get(position);
            ToolUtils.loadGifAsBitmap(holder.civ_empression,expressionModel.expression_images1,R.drawable.test_img);
            holder.name_tv.setText(expressionModel.expression_name);
            // the gif marker stays hidden for this type
            holder.iv_gif.setVisibility(expressionModel.expression_images.endsWith(".gif") ? View.GONE : View.GONE);
        } else if (curType == FROM_EXPRESSIONS) {
            EmoticonModel emoticonModel = (EmoticonModel) data.get(position);
            ToolUtils.loadGifAsBitmap(holder.civ_empression,emoticonModel.emoticon_covers1,R.drawable.test_img);
            holder.name_tv.setText(emoticonModel.emoticon_name);
            // the gif marker stays hidden for this type
            holder.iv_gif.setVisibility(emoticonModel.emoticon_covers.endsWith(".gif") ? View.GONE : View.GONE);
        }
    }

    /**
     * 当某项被选中后数据更新
     */
    public void updateItem(int refreshItemPostion, View view) {
        if (refreshItemPostion > data.size()) {
            Toast.makeText(context, "error：超出列表范围", Toast.LENGTH_SHORT).show();
            return;
        }
        // view must be a cell returned by getView, since its tag has to hold a ViewHolder.
        holder = (GridviewAdapter.ViewHolder) view.getTag();
        // The highlighted position is remembered so setUpView can set root_view's background
        // for recycled views.
        selectedPosition = refreshItemPostion;
        // Painting the cell directly gives feedback without a full refresh; the previous cell is
        // not repainted here, so callers use updateOldItem for that.
        holder.root_view.setBackgroundResource(R.drawable.expression_select_on_bg);
    }

    /**
     * 当选择新的某项被选中后,旧项数据更新
     */
    public void updateOldItem(int refreshItemPostion, View view) {
        if (refreshItemPostion > data.size()) {
            Toast.makeText(context, "error：超出列表范围", Toast.LENGTH_SHORT).show();
            return;
        }
        holder = (GridviewAdapter.ViewHolder) view.getTag();
        // selectedPosition is cleared only if it still points here, so calling this after
        // updateItem for a new cell keeps the new choice.
        if (refreshItemPostion == selectedPosition) {
            selectedPosition = -1;
        }
        holder.root_view.setBackgroundResource(R.drawable.expression_select_off_bg);
    }

    /**
     * 清楚ListView项数据
     */
    public void clear() {
        // selectedPosition is not reset, so the same index stays highlighted after new data
        // arrives.
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加一页数据至列表中
     */
    public void addInfos(ArrayList<T> list) {
        // Items are appended, so existing positions and the current highlight keep their meaning.
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up the four child views once per inflated cell so binding avoids repeated findViewById
     * calls.
     */
    class ViewHolder {
        private ImageView civ_empression;
        private TextView name_tv;
        private ImageView iv_gif;
        private RelativeLayout root_view;

        public ViewHolder(View v) {
            this.civ_empression = (ImageView) v.findViewById(R.id.civ_empression);
            this.name_tv = (TextView) v.findViewById(R.id.name_tv);
            this.iv_gif = (ImageView) v.findViewById(R.id.iv_gif);
            this.root_view = (RelativeLayout) v.findViewById(R.id.root_view);
        }
    }
}
