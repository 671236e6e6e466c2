/*
 * One object serves as the grid's click, long-click and touch listener, and onTouch casts its view
 * to AbsListView, so it must be set on the grid itself. A long press saves the enabled state of
 * the surrounding swipe layouts, turns them off and shows the first preview. onTouch then follows
 * the finger cell by cell through show. On release it closes the popup, hands the last item back
 * to the adapter and restores the saved states. Outside that span onTouch returns false, and the
 * grid works as usual.
 */
package com.torrato.aomeijia.ui.domyself.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.torrato.aomeijia.databinding.FragmentExpressionBinding;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionDiyModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.ui.domyself.activity.CustomEmojisActivity;
import com.torrato.aomeijia.ui.expression.GifPop;
import com.torrato.aomeijia.ui.expression.activity.ExpressionDetailAcitivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionsIntroduceActivity;

/**
 * Tap and press handling of an emoticon grid fed by a GridviewAdapter, by the adapter's type:
 * {@link GridviewAdapter#FROM_EXPRESSION} singles, {@link GridviewAdapter#FROM_EXPRESSIONS}
 * albums, {@link GridviewAdapter#FROM_DIY} DIY emoticons. A tap opens the item's screen. A long
 * press marks the item and shows its GIF large above it; sliding the finger moves the preview to
 * the item under it, and lifting it closes the preview. While the finger slides (isMove) the
 * pull-to-refresh layouts around the grid are held off.
 */
public class EmotionPreview implements AdapterView.OnItemLongClickListener, View.OnTouchListener, AdapterView.OnItemClickListener {

    /** True from a long press until the finger lifts. */
    public boolean isMove;

    private final Activity activity;
    private final GridviewAdapter adapter;
    private final View swipeLayout;
    private final FragmentExpressionBinding parentBinding;
    private final int type;
    private final GifPop gifPop;
    /**
     * -1 and null while no item is previewed.
     */
    private int curPosition = -1;
    private View curView;
    /**
     * Enabled states read at the long press, so release puts back what was there instead of
     * turning refresh on.
     */
    private boolean swipeEnabled, parentSwipeEnabled;

    public EmotionPreview(Activity activity, GridviewAdapter adapter, View swipeLayout, FragmentExpressionBinding parentBinding, int type) {
        this.activity = activity;
        this.adapter = adapter;
        this.swipeLayout = swipeLayout;
        this.parentBinding = parentBinding;
        this.type = type;
        gifPop = new GifPop(activity);
    }

    public EmotionPreview(Activity activity, GridviewAdapter adapter, View swipeLayout, int type) {
        // Without a parent binding, only swipeLayout is turned off.
        this(activity, adapter, swipeLayout, null, type);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = adapter.getItem(position);
        // The item is cast to the model for this grid's type; a type matching none of the three
        // does nothing.
        if (type == GridviewAdapter.FROM_EXPRESSION) {
            ExpressionDetailAcitivity.into(activity, (ExpressionModel) item);
        } else if (type == GridviewAdapter.FROM_EXPRESSIONS) {
            ExpressionsIntroduceActivity.into(activity, (EmoticonModel) item);
        } else if (type == GridviewAdapter.FROM_DIY) {
            ExpressionDiyModel diyModel = (ExpressionDiyModel) item;
            CustomEmojisActivity.startActivity(activity, diyModel.ed_id, diyModel);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        isMove = true;
        swipeEnabled = swipeLayout.isEnabled();
        swipeLayout.setEnabled(false);
        if (parentBinding != null) {
            parentSwipeEnabled = parentBinding.refreshSwipe.isEnabled();
            parentBinding.refreshSwipe.setEnabled(false);
        }
        // Keeps the grid's parents from taking over the slide that follows.
        parent.requestDisallowInterceptTouchEvent(true);
        show(position, view);
        // Consuming the long press keeps a click from firing when the finger lifts.
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!isMove) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                AbsListView grid = (AbsListView) v;
                // The cell is found from the finger in grid coordinates. INVALID_POSITION, such as
                // a gap between cells, and the cell already shown both leave the preview as it is.
                int position = grid.pointToPosition((int) event.getX(), (int) event.getY());
                if (position != AdapterView.INVALID_POSITION && position != curPosition) {
                    // The adapter position minus the first visible position is the child index:
                    // position 14 with 12 first visible is child 2.
                    show(position, grid.getChildAt(position - grid.getFirstVisiblePosition()));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel, the popup closes, the last item goes back through
                // updateOldItem and the saved swipe states return.
                gifPop.dismiss();
                if (curView != null) {
                    adapter.updateOldItem(curPosition, curView);
                }
                curView = null;
                curPosition = -1;
                isMove = false;
                swipeLayout.setEnabled(swipeEnabled);
                if (parentBinding != null) {
                    parentBinding.refreshSwipe.setEnabled(parentSwipeEnabled);
                }
                break;
        }
        // The grid neither scrolls nor clicks while the preview is up.
        return true;
    }

    private void show(int position, View view) {
        // The previous cell is handed back before the next one is passed to updateItem.
        if (curView != null) {
            adapter.updateOldItem(curPosition, curView);
        }
        curPosition = position;
        curView = view;
        adapter.updateItem(position, view);
        // An open popup is closed before it is anchored to the new cell.
        if (gifPop.isShowing()) {
            gifPop.dismiss();
        }
        // The popup gets the item before it is shown above its cell.
        gifPop.setCurModel(adapter.getItem(position));
        gifPop.anchorView(view)
                .offset(0, 0)
                .gravity(Gravity.TOP)
                .showAnim(null)
                .dismissAnim(null)
                .dimEnabled(false)
                .show();
    }
}
