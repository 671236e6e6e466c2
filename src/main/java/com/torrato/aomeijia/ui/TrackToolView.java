/*
 * Builds a row of four equal-width text tabs with icons and draws a background bitmap behind the
 * selected tab, sliding it there over several frames. A tap, setCurrentSelect or one of the two
 * setCurrentSelect variants sets the selected index, restyles the tabs in updateState and decides
 * where the highlight goes. onDraw paints the bitmap into currentRect and keeps posting redraws
 * while isMoveComeple steps currentRect toward the target rectangle, downRect. The listener hears
 * tab taps and setCurrentSelectCallBack.
 */
package com.torrato.aomeijia.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;

import java.util.ArrayList;

public class TrackToolView extends LinearLayout {
    /**
     * Pixels the highlight moves per frame in isMoveComeple.
     */
    int movespeed=60;
    int bottomheight=5;
    /**
     * Top padding of each tab, given in dp here and turned into pixels in the constructor before
     * init reads it.
     */
    int heght=4;
    int width=20;
    int currentindex=0;

    public int getSum() {
        return sum;
    }

    public int getCurrentindex() {
        return currentindex;
    }

    /**
     * Pixels trimmed from each side of a tab's bounds when the highlight rectangle is built.
     */
    int lanwidth=20;
    int sum=4;
    /**
     * downRect is where the highlight should end up; currentRect is where it is drawn this frame,
     * and is null until the first onDraw or after a jump.
     */
    Rect downRect,currentRect;
    ArrayList<TextView> imgViews;
    String imgtxt[]={"推荐","微漫","表情","自定义"};
    int imgs[]={R.drawable.tuijian_on_tab,R.drawable.aoman_on_tab,R.drawable.biaoqing_on_tab,R.drawable.zidingyi_on_tab};
    TextView currentView;
    int onSelectimgs[]={R.drawable.tuijian_select_tab,R.drawable.aoman_select_tab,R.drawable.biaoqing_select_tab,R.drawable.zidingyi_select_tab};

    public interface OnselectItemListener{
        void selectItem(int index);
    }

    OnselectItemListener myItemListener;

    Bitmap bgbitmap;
    int bgimg =R.drawable.bg_tab;
    public TrackToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // context must be set before init, since addTab creates the tab TextViews with it and
        // dp2px reads it.
        this.context=context;
        // A LinearLayout skips onDraw by default; without this the highlight bitmap would never be
        // drawn.
        this.setWillNotDraw(false);
        this.setGravity(Gravity.CENTER);
        paint=new Paint();
        heght=dp2px(heght);
        init();
    }
    public void setLanwidth(int lanwidth) {
        this.lanwidth = lanwidth;
        this.postInvalidate();
    }
    public void setItemSelectListener(OnselectItemListener l){
        myItemListener=l;
    }

    void init() {
        addTab();
        bgbitmap = BitmapFactory.decodeResource(getResources(),bgimg);
    }

    public void addTab() {
        if (imgViews == null) {
            imgViews = new ArrayList<TextView>();
        }


        OnClickListener click = new OnClickListener() {

            @Override
            public void onClick(View v) {
                currentView = (TextView) v;
                // Same inset rectangle as in setCurrentSelect; the tap is ignored, with no
                // listener call, when its left edge already matches where the highlight is drawn.
                downRect = new Rect(currentView.getLeft() + lanwidth, 0, currentView.getRight() - lanwidth, getHeight());
                if (downRect.left==currentRect.left){
                    return;
                }
                TrackToolView.this.postInvalidate();
                // Finds the tapped tab by identity among the tabs to get its index.
                for (int i = 0; i < sum; i++) {
                    if(currentView==imgViews.get(i)) {
                        currentindex=i;
                    }
                }
                updateState();
                if (myItemListener != null) {
                    myItemListener.selectItem(currentindex);
                }
            }
        };
        for (int i = 0; i < sum; i++) {
            // Zero width with weight 1 splits the row evenly across the tabs.
            LayoutParams lp = new LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            lp.weight=1;
            TextView textView = new TextView(context);
            textView.setText(imgtxt[i]);
            textView.setTextSize(11);
            textView.setTextColor((Color.GRAY));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first.
            Drawable drawable = getResources().getDrawable(
                    imgs[i]);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),// 这两句是设置图片的大小，
                    drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, drawable, null, null);
            textView.setSingleLine();
            textView.setCompoundDrawablePadding(0);
            textView.setPadding(width, heght, width, 0);
            textView.setOnClickListener(click);
            this.addView(textView, lp);
            imgViews.add(textView);
        }
        currentindex = 1;
        // Runs during construction, before layout, so the tab bounds are still zero here; the
        // first onDraw replaces downRect with the laid-out tab's rectangle.
        setCurrentSelect(0);
    }


    Context context;
    /**
     * Rounds to the nearest pixel: 4 dp at density 2.0 gives 4*2+0.5 = 8.5, truncated to 8.
     */
    public int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The selected tab gets its onSelectimgs icon and white text, every other tab its imgs icon
     * and gray_8f text; indexes line up with imgViews because addTab added the tabs in array
     * order.
     */
    void updateState() {
        Drawable drawable;
        // 刷新标签状态
        for (int i = 0; i < imgViews.size(); i++) {
            // 判断当前标签颜色
            if (i == currentindex) {
                drawable = getResources().getDrawable(onSelectimgs[i]);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),// 这两句是设置图片的大小，
                        drawable.getMinimumHeight());
                imgViews.get(i).setTextColor(getResources().getColor(R.color.white));

            } else {
                drawable = getResources().getDrawable(imgs[i]);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),// 这两句是设置图片的大小，
                        drawable.getMinimumHeight());
                imgViews.get(i).setTextColor(getResources().getColor(R.color.gray_8f));
            }

            imgViews.get(i).setCompoundDrawables(null, drawable, null, null);
        }
    }

    Paint paint;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // On the first draw, or after a jump, the highlight is placed straight on currentView with
        // no animation and downRect is made the same rectangle.
        if (currentRect==null){
            currentRect=new Rect(currentView.getLeft()+ lanwidth,0,currentView.getRight()-lanwidth,this.getHeight());
            downRect=currentRect;
        }

        // The whole bitmap is scaled into currentRect.
        Rect mSrcRect = new Rect(0, 0, bgbitmap.getWidth(), bgbitmap.getHeight());
        canvas.drawBitmap(bgbitmap,mSrcRect,currentRect,paint);

        // Each unfinished step posts another frame, so the slide advances one movespeed step per
        // draw until isMoveComeple returns true.
        if (!isMoveComeple()){
            this.postInvalidate();
        }
    }

    /**
     * Slides from wherever the highlight is to the given tab without calling the listener.
     */
    public void setCurrentSelect(int item){
        currentView = imgViews.get(item);
        downRect = new Rect(currentView.getLeft() + lanwidth, 0, currentView.getRight() - lanwidth, getHeight());
        currentindex=item;
        this.postInvalidate();
        updateState();
    }
    /**
     * For a new index the highlight jumps rather than slides, because currentRect is cleared; the
     * listener is told even when the index is unchanged.
     */
    public void setCurrentSelectCallBack(int currentindex){
        if (currentindex!=this.getCurrentindex()) {
            currentRect=null;
            currentView = imgViews.get(currentindex);
            this.currentindex=currentindex;
            this.postInvalidate();
            updateState();
        }
        if (myItemListener != null) {
            myItemListener.selectItem(this.currentindex);
        }
    }
    /**
     * Same jump as setCurrentSelectCallBack, but the listener is never called.
     */
    public void setCurrentSelectNoCallBack(int currentindex){
        if (currentindex!=this.getCurrentindex()) {
            currentRect=null;
            currentView = imgViews.get(currentindex);
            this.currentindex=currentindex;
            this.postInvalidate();
            updateState();
        }
    }

    /**
     * Steps currentRect horizontally toward downRect and reports whether it has arrived. With
     * movespeed 60, left 100 and target 250, it goes to 160, then 220, then closes the 30-pixel
     * gap to 250 and returns false; the next call finds the edges equal, snaps to downRect and
     * returns true.
     */
    boolean isMoveComeple(){
        boolean isover=false;
        // Keeps the top pinned at 0; only the horizontal edges move.
        if (currentRect.top!=0){
            currentRect.top=0;
        }
        if (currentRect.left==downRect.left){
            currentRect=downRect;
            return true;
        }

        if (Math.abs(currentRect.left-downRect.left)<movespeed){
            currentRect.left=downRect.left;
            currentRect.right=downRect.right;
            return isover;
        }else {
            if (currentRect.left>downRect.left){
                currentRect.left-=movespeed;
                currentRect.right-=movespeed;

            }else {
                currentRect.left+=movespeed;
                currentRect.right+=movespeed;
            }
            return isover;
        }
    }
}
