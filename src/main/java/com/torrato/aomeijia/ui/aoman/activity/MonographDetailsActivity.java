/*
 * Shows a book's page images in three linked views: a paged ViewPager gallery, a vertical
 * RecyclerView list, and a SeekBar with a floating thumbnail. All three are fed by the
 * MonographModel passed in through into(). onPostInject reads that model, fills both adapters
 * through initDatas and wires the listeners. A change in any one view calls formateProgress to
 * store the shared zero-based curProgress, then setCurUiByType moves the other two views to match.
 * A two-finger pinch switches between gallery and list, and a popup menu offers favourite, like,
 * share, comment and download actions whose request callbacks update the model's flags.
 */
package com.torrato.aomeijia.ui.aoman.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.flyco.dialog.widget.popup.base.BasePopup;
import com.sina.weibo.sdk.utils.LogUtil;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.UmengShareUtils;
import com.torrato.aomeijia.databinding.ActivityMonographDetailBinding;
import com.torrato.aomeijia.databinding.ItemMonographBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.BookImagesModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.oss.ImageUtil;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.DepthPageTransformer;
import com.torrato.aomeijia.ui.aoman.adapter.BookAdapter;
import com.torrato.aomeijia.ui.aoman.adapter.IViewDataRecyclerAdapter;
import com.torrato.aomeijia.ui.aoman.fragment.BooksThirdFragmentNew;
import com.torrato.aomeijia.ui.aoman.fragment.BooksThirdFragmentRecommend;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.DpUtil;

/**
 * Function:书籍详情
 */
public class MonographDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code used by into() for startActivityForResult; the caller gets RESULT_OK when the
     * comment entry in the popup closes this screen.
     */
    public static int REQUEST_CODE = 0x37;
    ActivityMonographDetailBinding binding;

    /**
     * Book plus its ordered page image list; every page index kept below is an index into
     * bookImagesModelList.
     */
    MonographModel monographModel;

    /**
     * Zero-based last page index (size - 1), used as the SeekBar maximum; showMax is the one-based
     * page count in the "n/total" label. For 5 pages curMax is 4 and showMax is 5.
     */
    int curMax = 0;

    int showMax = 0;

    /**
     * Shared zero-based current page, written only by initDatas and formateProgress; showProgress
     * is always curProgress + 1 for display.
     */
    int curProgress = 0;

    int showProgress = 0;

    /**
     * Horizontal travel for the thumbnail preview: screen width minus 130dp, set by
     * getScreenParameter before initDatas uses it.
     */
    private int width;

    /**
     * Fixed top margin for the thumbnail preview: screen height minus 180dp.
     */
    private int height;

    /**
     * Flipped by showTips; true means the title bar and bottom bar are currently hidden, so the
     * next toggle shows them.
     */
    boolean isShowTips;
    MyBookAdapter adapter;

    /**
     * Whether page descriptions are shown; MyBookAdapter reads it at bind time and the cbText
     * listener pushes it to the pager adapter.
     */
    boolean isShowDesc;

    /**
     * True while the user drags the SeekBar, so the list's scroll listener ignores the smooth
     * scrolls caused by the drag and does not feed positions back into the SeekBar.
     */
    boolean seekBarScroll = false;

    BookAdapter pagerAdapter;

    /**
     * The model travels as a Serializable Intent extra under the key "MonographModel", the same
     * key onPostInject reads back.
     */
    public static void into(Activity mActivity, MonographModel monographModel) {
        Intent intent = new Intent(mActivity, MonographDetailsActivity.class);
        intent.putExtra("MonographModel", monographModel);
        mActivity.startActivityForResult(intent, REQUEST_CODE);
    }
    /**
     * Popup checkboxes, reassigned each time the popup view is built; goSetLike and goSetZan use
     * them to undo a toggle.
     */
    private CheckBox cbZan;
    private CheckBox cbLike;

    @Override
    protected void onPostInject() {
        super.onPostInject();
        // Screen size must be measured before initDatas, which positions the thumbnail from width.
        getScreenParameter();
        monographModel = (MonographModel) getIntent().getSerializableExtra("MonographModel");

        // Without a model or its book there is nothing to show, so the screen closes before any
        // view is filled or listener attached.
        if (monographModel == null || monographModel.bookModel == null) {
            showToast("未获取到相关书刊~");
            finish();
        } else {
            // The detector must exist before the touch listeners below forward two-finger events
            // to it.
            mScaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureListener());
            initDatas();
            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // isPressed limits this to user drags; the setProgress calls in setCurUiByType
                    // also fire this callback and would otherwise loop back into the other views.
                    if (seekBar.isPressed()) {
                        seekBarScroll = true;
                        formateProgress(progress);
                        binding.tvProgress.setText(showProgress + "/" + showMax);
                        binding.imageView.setVisibility(View.VISIBLE);
                        // Loads the page under the thumb into the floating preview and moves it
                        // along: x = width * page / max, e.g. width 600px, page 2, max 4 gives
                        // leftMargin 300.
                        ToolUtils.loadGifAsBitmap(binding.imageView,monographModel.bookImagesModelList.get(curProgress).book_image, R.drawable.default_img);
                        initImage(width * curProgress / seekBar.getMax());
                        setCurUiByType(SEEK_TYPE);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Hides the preview and lets the list drive syncing again once the drag ends.
                    if (seekBar.isPressed()) {
                        binding.imageView.setVisibility(View.GONE);
                        //结束拖动
                        seekBarScroll = false;
                    }
                }
            });

            binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only the visible list drives the others, and not during a SeekBar drag; the
                    // first visible item becomes the current page.
                    if (binding.recycler.getVisibility() == View.VISIBLE && !seekBarScroll) {
                        int firstVisablePos = getFirstVisablePos(recyclerView);
                        formateProgress(firstVisablePos);
                        setCurUiByType(RECYCLER_TYPE);
                    }

                }
            });
            binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Page changes, from swipes or from setCurrentItem elsewhere, update the list
                    // and the SeekBar.
                    formateProgress(position);
                    setCurUiByType(VIEWPAGER_TYPE);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

            });
            binding.viewpager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only two-pointer events go to the scale detector; returning false otherwise
                    // leaves single-finger swipes to the ViewPager.
                    if (event.getPointerCount() == 2) {
                        // 处理多点触
                        return mScaleGestureDetector.onTouchEvent(event);
                    }
                    return false;
                }
            });
            binding.recycler.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Same pinch forwarding for the list, so the gesture works in either mode.
                    if (event.getPointerCount() == 2) {
                        // 处理多点触
                        return mScaleGestureDetector.onTouchEvent(event);
                    }
                    return false;
                }
            });
            binding.cbShowBig.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed skips the setChecked calls made from onScaleEnd, which has already
                    // switched the view itself.
                    if (binding.cbShowBig.isPressed()) {
                        showBig(isChecked);
                    }

                }
            });
            binding.cbText.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a user tap changes description visibility; the pager adapter is told
                    // directly and the list rebinds every row so bindData reads the new
                    // isShowDesc.
                    if (binding.cbText.isPressed()) {
                        isShowDesc = isChecked;
                        pagerAdapter.setIsShowDesc(isShowDesc);
                        adapter.notifyDataSetChanged();
                    }

                }
            });
        }

    }

    /**
     * Fills the title, sets the progress bounds from the image list and opens every view at
     * monographModel.position. Both adapters get the same list, so one index means the same image
     * in gallery, list and SeekBar. For position 2 of 5 pages, curProgress is 2, the label reads
     * "3/5" and the SeekBar max is 4.
     */
    private void initDatas() {
        binding.tvTitle.setText(monographModel.bookModel.book_name);
        curMax = monographModel.bookImagesModelList.size() - 1;
        showMax = monographModel.bookImagesModelList.size();
        showProgress = monographModel.position + 1;
        curProgress = monographModel.position;
        binding.seekBar.setMax(curMax);

        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyBookAdapter();
        pagerAdapter = new BookAdapter(this);
        pagerAdapter.update(monographModel.bookImagesModelList);
        binding.viewpager.setPageTransformer(true, new DepthPageTransformer());
        binding.viewpager.setAdapter(pagerAdapter);
        adapter.addInfos(monographModel.bookImagesModelList);
        binding.recycler.setAdapter(adapter);
        binding.recycler.scrollToPosition(curProgress);
        binding.viewpager.setCurrentItem(curProgress);
        binding.seekBar.setProgress(curProgress);
        binding.tvProgress.setText(showProgress + "/" + showMax);
        // 只有一页时seekBar最大值为0
        int seekMax = binding.seekBar.getMax();
        initImage(seekMax == 0 ? 0 : width * curProgress / seekMax);
    }


    /**
     * Names the view that started a change, so setCurUiByType leaves that view alone.
     */
    private final int SEEK_TYPE = 1;
    private final int VIEWPAGER_TYPE = 2;
    private final int RECYCLER_TYPE = 3;

    /**
     * Returns the adapter position of the first row that is at least partly visible, or
     * RecyclerView.NO_POSITION (-1) when none is.
     */
    private int getFirstVisablePos(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        return position;
    }


    /**
     * Estimates the vertical scroll offset as position times the first visible row's height minus
     * its top. This assumes every row shares that height; e.g. position 3, height 400, top -120
     * gives 1320. Returns 0 when that row is not laid out.
     */
    public int getScollYDistance(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = 0;
        if (firstVisiableChildView == null) {
            return 0;
        } else {
            itemHeight = firstVisiableChildView.getHeight();
        }
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    // 当前画廊停住的item位置
    private void formateProgress(int progressFrom0) {
        // Index and display value are set together so the label and the views agree; e.g. index 0
        // shows as page 1.
        curProgress = progressFrom0;
        showProgress = progressFrom0 + 1;
    }

    /**
     * Updates the label, then moves only the two views that did not start the change: SeekBar
     * moves list and gallery, gallery moves list and SeekBar, list moves gallery and SeekBar.
     */
    private void setCurUiByType(int type) {
        binding.tvProgress.setText(showProgress + "/" + showMax);
        switch (type) {
            case SEEK_TYPE:
                // This smooth scroll raises onScrolled, which seekBarScroll suppresses while the
                // drag lasts.
                binding.recycler.smoothScrollToPosition(curProgress);
                binding.viewpager.setCurrentItem(curProgress);
                break;
            case VIEWPAGER_TYPE:
                binding.recycler.smoothScrollToPosition(curProgress);
                binding.seekBar.setProgress(curProgress);
                break;
            case RECYCLER_TYPE:
                binding.viewpager.setCurrentItem(curProgress);
                binding.seekBar.setProgress(curProgress);
                break;
        }
    }

    @Override
    protected View onCreateContentView() {
        // Inflated with attachToRoot false; the root is returned so the caller decides where it
        // goes.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_monograph_detail, _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Only the back and more icons are handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                showMorePop();
                break;
        }
    }

    /**
     * true shows the vertical list and false the paged gallery; after each call exactly one of the
     * two is visible.
     */
    private void showBig(boolean isBig) {
        if (isBig) {
            binding.recycler.setVisibility(View.VISIBLE);
            binding.viewpager.setVisibility(View.GONE);
        } else {
            binding.recycler.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the title and bottom bars; isShowTips ends up true whenever they are hidden.
     */
    public void showTips() {
        if (isShowTips) {
            binding.rlTitle.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.VISIBLE);
            isShowTips = false;
        } else {
            binding.rlTitle.setVisibility(View.GONE);
            binding.llBottom.setVisibility(View.GONE);
            isShowTips = true;
        }
    }
    /**
     * Sets the bars explicitly: true shows them, false hides them, and isShowTips is left as the
     * opposite, as in the toggle.
     */
    public void showTips(boolean isShow) {
        if (isShow) {
            binding.rlTitle.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.VISIBLE);
            isShowTips = false;
        } else {
            binding.rlTitle.setVisibility(View.GONE);
            binding.llBottom.setVisibility(View.GONE);
            isShowTips = true;
        }
    }

    MorPopWindow mMorePopWindow;

    /**
     * A new popup is built on each call, so its checkboxes start from the current is_favorites and
     * is_snslike flags.
     */
    private void showMorePop() {
        mMorePopWindow = new MorPopWindow(this);
        mMorePopWindow.anchorView(binding.ivMore)
                .offset(-6, 0)
                .gravity(Gravity.BOTTOM)
                .showAnim(null)
                .dismissAnim(null)
                .dimEnabled(false)
                .show();
    }

    ScaleGestureDetector mScaleGestureDetector = null;


    /**
     * Turns a finished pinch into a mode switch: onScale stores the factor and onScaleEnd compares
     * it with 1.
     */
    public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Holds the ratio from the latest scale event only; onScaleEnd judges the direction
            // from this value.
            scaleFactor = detector.getScaleFactor();


            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {


            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Pinching in while the list shows returns to the gallery; setting isShowTips true
            // first makes showTips show the bars.
            if (scaleFactor < 1) {
                if (binding.viewpager.getVisibility() == View.GONE) {
                    if (!isShowTips) {
                        isShowTips = true;
                    }
                    showTips();
                    showBig(false);
                    // Keeps the checkbox in step; its listener ignores this because the box is not
                    // pressed.
                    binding.cbShowBig.setChecked(false);
                }
            } else if (scaleFactor > 1) {
                // Pinching out while the gallery shows switches to the list and toggles the bars
                // from their current state.
                if (binding.recycler.getVisibility() == View.GONE) {
                    showTips();
                    showBig(true);
                    binding.cbShowBig.setChecked(true);
                }
            }

        }
    }

    float scaleFactor;

    /**
     * List adapter for the list mode; each row binds its model and the current isShowDesc, and a
     * tap on the image toggles the bars.
     */
    class MyBookAdapter extends IViewDataRecyclerAdapter<BookImagesModel, ItemMonographBinding> {
        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_monograph;
        }

        @Override
        protected void bindData(ItemMonographBinding itemMonographBinding, BookImagesModel info, int position) {
            itemMonographBinding.setModel(info);
            itemMonographBinding.setIsShowDesc(isShowDesc);

            // The image name is turned into a full URL before loading, while the SeekBar preview
            // passes book_image straight to its loader.
            String imageUrl = ImageUtil.getImageUrl(info.book_image);
            ToolUtils.loadImage(itemMonographBinding.civBook, imageUrl, R.drawable.default_img);
            itemMonographBinding.civBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTips();
                }
            });
        }
    }

    /**
     * Places the floating preview: rawX becomes its left margin and the fixed height its top
     * margin. The cast requires the view's parent to be a RelativeLayout.
     */
    private void initImage(int rawX) {
        LogUtil.e("", "rawX" + rawX);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.imageView.getLayoutParams();
        params.leftMargin = rawX;
        params.topMargin = height;
        binding.imageView.setLayoutParams(params);
    }

    /**
     * Measures in pixels from the default display, minus fixed 130dp and 180dp insets.
     */
    public void getScreenParameter() {
        WindowManager wm = getWindowManager();
        width = wm.getDefaultDisplay().getWidth() - DpUtil.dip2px(130);
        height = wm.getDefaultDisplay().getHeight() - DpUtil.dip2px(180);
    }

    /**
     * Popup menu anchored below the more icon; onCreatePopupView builds its views and
     * setUiBeforShow attaches the click handlers.
     */
    class MorPopWindow extends BasePopup<MorPopWindow> {
        private FrameLayout layout_praise;
        private FrameLayout layout_like;
        private FrameLayout layout_comment;
        private FrameLayout layout_share;
        private FrameLayout layout_download;

        public MorPopWindow(Context context) {
            super(context);
        }

        @Override
        public View onCreatePopupView() {
            View inflate = View.inflate(mContext, R.layout.pop_more, null);
            layout_praise = (FrameLayout) inflate.findViewById(R.id.layout_praise);
            layout_like = (FrameLayout) inflate.findViewById(R.id.layout_like);
            layout_comment = (FrameLayout) inflate.findViewById(R.id.layout_comment);
            layout_share = (FrameLayout) inflate.findViewById(R.id.layout_share);
            layout_download = (FrameLayout) inflate.findViewById(R.id.layout_download);
            cbLike = (CheckBox) inflate.findViewById(R.id.cb_like);
            cbZan = (CheckBox) inflate.findViewById(R.id.cb_zan);
            // Boxes start from the model flags, where 1 means set; the request callbacks update
            // those flags after success.
            cbLike.setChecked(monographModel.bookModel.is_favorites == 1);
            cbZan.setChecked(monographModel.bookModel.is_snslike == 1);
            cbLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only user taps send requests, so the setChecked reverts in goSetLike and
                    // goSetZan never fire a second request.
                    if (buttonView.isPressed()) {
                        goSetLike(isChecked);
                    }
                }
            });
            cbZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isPressed()) {
                        goSetZan(isChecked);
                    }
                }
            });
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            layout_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The only result this screen sets; the caller receives RESULT_OK and the
                    // screen closes.
                    setResult(RESULT_OK);
                    finish();
                }
            });
            layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new UmengShareUtils(MonographDetailsActivity.this).share(monographModel.bookModel);
                    mMorePopWindow.dismiss();
                }
            });
            layout_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDownLoadDialog();
                }
            });
        }
    }

    Dialog downLoadDialog;

    /**
     * The dialog and its listeners are built once and reused on later taps.
     */
    private void showDownLoadDialog() {
        if (downLoadDialog == null) {
            downLoadDialog = ToolUtils.getDialog(this, Gravity.BOTTOM);
            View view = getLayoutInflater().inflate(R.layout.dialog_download, null);
            downLoadDialog.setContentView(view);
            LinearLayout one = (LinearLayout) view.findViewById(R.id.ll_one);
            one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCustomToast(MonographDetailsActivity.this, R.layout.toast_down);
                    // Joins every page URL plus a style query into one comma-separated string; the
                    // empty check skips saving when there are no pages, and deleteCharAt drops the
                    // trailing comma.
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < monographModel.bookImagesModelList.size(); i++) {
                        sb.append(monographModel.bookImagesModelList.get(i).book_image + "?x-oss-process=style/IMG_P").append(",");
                    }
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.deleteCharAt(sb.length() - 1);
                        // The save name is the book name followed by the current time in
                        // milliseconds.
                        ToolUtils.savePicture(MonographDetailsActivity.this, monographModel.bookModel.book_name + System.currentTimeMillis(), sb.toString(), monographModel.bookModel.book_id + "", monographModel.bookModel.book_name, "3", "");
                    }
                    downLoadDialog.dismiss();
                }
            });
            LinearLayout two = (LinearLayout) view.findViewById(R.id.ll_two);
            two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCustomToast(MonographDetailsActivity.this, R.layout.toast_down);
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < monographModel.bookImagesModelList.size(); i++) {
                        // Same as the first option, but with a different style suffix.
                        sb.append(monographModel.bookImagesModelList.get(i).book_image + "?x-oss-process=style/IMG_H").append(",");
                    }
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.deleteCharAt(sb.length() - 1);
                        ToolUtils.savePicture(MonographDetailsActivity.this, monographModel.bookModel.book_name + System.currentTimeMillis(), sb.toString(), monographModel.bookModel.book_id + "", monographModel.bookModel.book_name, "3", "");
                    }
                    downLoadDialog.dismiss();

                }
            });
            LinearLayout three = (LinearLayout) view.findViewById(R.id.ll_three);
            three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCustomToast(MonographDetailsActivity.this, R.layout.toast_down);
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < monographModel.bookImagesModelList.size(); i++) {
                        // Original URLs, with no style query.
                        sb.append(monographModel.bookImagesModelList.get(i).book_image).append(",");
                    }
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.deleteCharAt(sb.length() - 1);
                        ToolUtils.savePicture(MonographDetailsActivity.this, monographModel.bookModel.book_name + System.currentTimeMillis(), sb.toString(), monographModel.bookModel.book_id + "", monographModel.bookModel.book_name, "3", "");
                    }
                    downLoadDialog.dismiss();

                }
            });
            LinearLayout cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downLoadDialog.dismiss();
                }
            });
        }
        downLoadDialog.show();
    }


    /**
     * Likes or unlikes the book for the logged-in member. With no member key it opens login and
     * flips the box back, because the box had already toggled. Otherwise a successful request
     * stores is_snslike and calls goRefresh, and a failed one flips the box back.
     */
    private void goSetZan(boolean isChecked) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            cbZan.setChecked(!isChecked);
            return;
        }
        if (!isChecked) {
            new SnsLikeModel().sns_like_del(DatasStore.getCurMember().key, monographModel.bookModel.book_id, 3, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object bmodel) {
                    // The success payload is cast to String and shown as the message by
                    // hideLoading.
                    hideLoading((String) bmodel);
                    monographModel.bookModel.is_snslike = 0;
                    goRefresh();
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg().toString());
                    cbZan.setChecked(!isChecked);
                }
            });
        } else {
            new SnsLikeModel().sns_like_add(DatasStore.getCurMember().key, monographModel.bookModel.book_id, 3, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object bmodel) {
                    hideLoading((String) bmodel);
                    monographModel.bookModel.is_snslike = 1;
                    goRefresh();
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg().toString());
                    cbZan.setChecked(!isChecked);
                }
            });
        }
    }

    /**
     * Raises the static isRefresh flags on three other screens after a like or favourite change;
     * nothing here clears them.
     */
    public void goRefresh() {
        BookIntroduceActivity.isRefresh = true;
        BooksThirdFragmentNew.isRefresh = true;
        BooksThirdFragmentRecommend.isRefresh = true;

    }

    /**
     * Adds or removes the book from favourites, with the same login check, flag update and
     * revert-on-failure steps as goSetZan.
     */
    private void goSetLike(boolean isChecked) {
        // The box is reverted because its state changed before any request was made.
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            cbLike.setChecked(!isChecked);
            return;
        }
        if (!isChecked) {
            new FavoritesModel().favorites_del(DatasStore.getCurMember().key, "0", monographModel.bookModel.book_id, 3, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object bmodel) {
                    hideLoading((String) bmodel);
                    monographModel.bookModel.is_favorites = 0;
                    goRefresh();
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg().toString());
                    cbLike.setChecked(!isChecked);
                }
            });
        } else {
            new FavoritesModel().favorites_add(DatasStore.getCurMember().key, monographModel.bookModel.book_id, 3, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object bmodel) {
                    // Adding shows a custom toast and hides loading without a message, unlike the
                    // other three success callbacks.
                    ToastUtil.showCustomToast(MonographDetailsActivity.this, R.layout.toast_like);
                    hideLoading();
                    monographModel.bookModel.is_favorites = 1;
                    goRefresh();
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg().toString());
                    cbLike.setChecked(!isChecked);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so a share started from the popup can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
