/*
 * Shows a picture book's pages in one of two modes: a ViewPager showing one page with header and
 * footer controls, or a GalleryView list. A SeekBar scrubs through the pages and, while dragged,
 * shows a small preview with a page counter. mPosition is the shared current-page index: the
 * pager's page listener, the gallery's scroll listener and the seek bar all write it, and
 * readModelFlag picks which view gets it back when a drag ends. onCreate reads the screen size
 * before initData, which places the preview from width and height. initData sets the adapters
 * before initView selects a page. The favourite button adds or removes a server-side collection
 * entry, and onPause stores the reading position.
 */
package com.torrato.aomeijia.ui.pictureBook;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.UmengShareUtils;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.LogUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.PictureBookImagesModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.byself.view.CustomDialog;
import com.torrato.aomeijia.ui.lgoin.BindingAccountActivity;
import com.torrato.aomeijia.ui.pictureBook.adapter.PbAdapter;
import com.torrato.aomeijia.ui.pictureBook.adapter.pbrVpAdapter;
import com.torrato.aomeijia.ui.pictureBook.view.GalleryView;
import com.torrato.aomeijia.ui.pictureBook.viewPager.DepthPageTransformer;
import com.umeng.socialize.UMShareAPI;

public class PictureBookReadActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    @Bind(R.id.pbiBackIv)
    ImageView pbiBackIv;
    @Bind(R.id.pbEnshrineIv)
    ImageView pbEnshrineIv;
    @Bind(R.id.pbShareIv)
    ImageView pbShareIv;
    @Bind(R.id.layout_pbr_header)
    RelativeLayout layoutPbrHeader;
    @Bind(R.id.pbrVp)
    ViewPager pbrVp;
    @Bind(R.id.pbrGv)
    GalleryView pbrGv;
    @Bind(R.id.pbrBar)
    SeekBar pbrBar;
    @Bind(R.id.zoomIv)
    ImageView zoomIv;
    @Bind(R.id.pbrShowTextIv)
    ImageView pbrShowTextIv;
    @Bind(R.id.layout_pbr_foot)
    RelativeLayout layoutPbrFoot;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.pbrTv)
    TextView pbrTv;
    @Bind(R.id.pagerText)
    TextView pagerText;
    // 绘本对象
    private PictureBookImagesModel pbim;
    // 当前位置
    private int mPosition;
    // 当前状态:true- 为翻页视图
    private boolean readModelFlag = true;
    /**
     * Range of the preview's left margin: screen width minus DpUtil.dip2px(130); the margin grows
     * in proportion to the page index.
     */
    private int width;
    /**
     * Fixed top margin for both the preview image and the page counter: screen height minus
     * DpUtil.dip2px(180).
     */
    private int height;
    private int collectionID;// 收藏id 绘本ID
    private String collectionType; //收藏类型
    /**
     * 1 means the book is in the member's collection; any other value shows the normal icon, and a
     * click then adds it.
     */
    private int isMFavorite; // 有无收藏标识
    private boolean mBusy;
    /**
     * Whether the description panel pbrTv is showing; changeZoom(false) resets it to false.
     */
    private boolean textisShow = false;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_picuter_book_read);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent with every add and remove collection request; it is "book" for every request from
        // this screen.
        collectionType = "book";
        // Must come before initData, because initData uses width and height to place the preview.
        getScreenParameter();
        initData();
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to UMShareAPI so the share flow started by the share button gets
        // its result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    private void initView() {
        // A selected zoom icon marks pager mode; changeZoom flips it.
        zoomIv.setSelected(true);
        pbrVp.setVisibility(View.VISIBLE);
        // The adapter was already set in initData, so this opens at the page passed in the intent.
        pbrVp.setCurrentItem(mPosition);
        pbrVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 滑动过程
            }

            @Override
            public void onPageSelected(int position) {
                // setProgress calls onProgressChanged whenever the value changes, which also moves
                // the preview and updates the counter text.
                mPosition = position;
                pbrBar.setProgress(mPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        pbrVp.setPageTransformer(true, new DepthPageTransformer());

        pbrGv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // In gallery mode, any scroll-state change while the header shows calls
                // changeZoom(false), which hides the header, so later scrolls skip this branch.
                if (layoutPbrHeader.getVisibility() == View.VISIBLE) {
                    changeZoom(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The first visible item counts as current, so a page only partly scrolled off the
                // top is still the current one.
                mPosition = ((GalleryView.SupportLinearLayoutManager)pbrGv.getLayoutManager()).findFirstVisibleItemPosition();
            }
        });
        pbrGv.setOnGestureListener(new GalleryView.OnGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A pinch while the controls are showing hides them through changeZoom(false).
                if (layoutPbrHeader.getVisibility() == View.VISIBLE) {
                    changeZoom(false);
                }
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap shows or hides the header, footer and counter together.
                if (layoutPbrHeader.getVisibility() == View.VISIBLE) {
                    layoutPbrHeader.setVisibility(View.GONE);
                    layoutPbrFoot.setVisibility(View.GONE);
                    pagerText.setVisibility(View.GONE);
                } else {
                    layoutPbrHeader.setVisibility(View.VISIBLE);
                    layoutPbrFoot.setVisibility(View.VISIBLE);
                    pagerText.setVisibility(View.VISIBLE);
                }
                return false;
            }
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap always shows the controls without changing mode; in the gallery,
                // the next scroll-state change hides them again.
                layoutPbrHeader.setVisibility(View.VISIBLE);
                layoutPbrFoot.setVisibility(View.VISIBLE);
                pagerText.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // The listener is attached after initData's setProgress, so that first value triggers no
        // callback; initData places the preview itself.
        pbrBar.setOnSeekBarChangeListener(this);

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The max is the page count, so the top progress value is one past the last index. Example
        // with 10 pages: progress 10 gives mPosition 9, and progress 3 gives 3.
        mPosition = progress >= seekBar.getMax() ? progress - 1 : progress;
        // Loads the page's small image into the preview; thumbnail(0.1f) shows a tenth-size
        // version first.
        Glide.with(this).load(pbim.list.get(mPosition).pbi_images_small).thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        LogUtil.d("kkkkkkkk",pbim.list.get(mPosition).pbi_images_small);
        pbrTv.setText(pbim.list.get(mPosition).pbi_desc);
        // Multiply before dividing to keep integer precision. Example: width 950, 10 pages,
        // mPosition 9 gives 950*9/10 = 855.
        initImage(width * mPosition / seekBar.getMax());
        // The counter is one-based, so mPosition 9 of 10 pages reads "10/10".
        pagerText.setText(mPosition + 1 + "/" + seekBar.getMax());
        initTextView(width * mPosition / seekBar.getMax());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogUtil.e("开始拖动");
        // The preview is visible only while the thumb is being dragged.
        imageView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtil.e("停止拖动");
        imageView.setVisibility(View.GONE);
        // When the drag ends, the chosen page goes to whichever view is showing: the pager in page
        // mode, otherwise the gallery.
        if (readModelFlag) {
            pbrVp.setCurrentItem(mPosition);
        } else {
            pbrGv.scrollToPosition(mPosition);
        }
    }

    private void initImage(int rawX) {
        LogUtil.e("rawX" + rawX);
        // The cast requires imageView's parent to be a RelativeLayout; other layout params would
        // throw ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.leftMargin = rawX;
        // Only the left margin moves with the page; the top stays at the fixed height.
        params.topMargin = height;
        imageView.setLayoutParams(params);
    }

    private void initTextView(int rawX) {
        LogUtil.e("rawX" + rawX);
        // Same placement as initImage, so the counter moves with the preview.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pagerText.getLayoutParams();
        params.leftMargin = rawX;
        params.topMargin = height;
        pagerText.setLayoutParams(params);
    }

    public void getScreenParameter() {
        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth() - DpUtil.dip2px(130);
        height = wm.getDefaultDisplay().getHeight() - DpUtil.dip2px(180);
    }

    private void initData() {
        Intent intent = getIntent();
        // Defaults to page 0 when no position was passed.
        mPosition = intent.getIntExtra("position", 0);
        // The caller must supply "pbim" as jumpActivity does; the lines below need it non-null and
        // need position to be a valid index into its list.
        pbim = (PictureBookImagesModel) intent.getSerializableExtra("pbim");
        collectionID = pbim.pb_info.pb_id;
        isMFavorite = pbim.isMFavorite;
        if (isMFavorite == 1) {
            pbEnshrineIv.setImageResource(R.drawable.pb_enshrine_focus);
        } else {
            pbEnshrineIv.setImageResource(R.drawable.pb_enshrine_normal);
        }
        pbrTv.setText(pbim.list.get(mPosition).pbi_desc);
        // The max is set to size rather than size-1, so progress runs from 0 to size, and
        // onProgressChanged clamps the top value.
        pbrBar.setMax(pbim.list.size());
        // No listener is attached yet, so the lines below do by hand what onProgressChanged would
        // do.
        pbrBar.setProgress(mPosition);
        initImage(width * mPosition / pbrBar.getMax());
        pagerText.setText(mPosition + 1 + "/" + pbrBar.getMax());
        initTextView(width * mPosition / pbrBar.getMax());

        // Both views get adapters over the same page list, so an index means the same page in
        // either mode.
        pbrVp.setAdapter(new pbrVpAdapter(this, pbim));
        pbrVp.setPageTransformer(true, new DepthPageTransformer());
        pbrGv.setAdapter(new PbAdapter(this, pbim.list));
    }


    @OnClick({R.id.pbiBackIv, R.id.pbEnshrineIv, R.id.pbShareIv, R.id.zoomIv, R.id.pbrShowTextIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pbiBackIv:
                goBack();
                break;
            case R.id.pbEnshrineIv:
                // isMFavorite changes only in the success callbacks, so a failed request leaves
                // both the flag and the icon as they were.
                if (isMFavorite == 1) {
                    collectionDel(collectionType, collectionID);
                } else {
                    collection(collectionType, collectionID);
                }
                break;
            case R.id.pbShareIv:
                UmengShareUtils shareUtils = new UmengShareUtils(this);
                shareUtils.share(pbim.pb_info);
                break;
            case R.id.zoomIv:
                // Flips between pager mode (selected) and gallery mode.
                changeZoom(!zoomIv.isSelected());
                break;
            case R.id.pbrShowTextIv:
                // Each click flips the description panel; the scrolling movement method lets long
                // text scroll inside pbrTv.
                textisShow = !textisShow ;
                if (textisShow) {
                    pbrShowTextIv.setImageResource(R.drawable.pbr_show_text);
                    pbrTv.setMovementMethod(ScrollingMovementMethod.getInstance());
                    pbrTv.setVisibility(View.VISIBLE);
                } else {
                    pbrShowTextIv.setImageResource(R.drawable.pbr_show_text_normal);
                    pbrTv.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 视图切换缩放
     *
     * @param visible
     */
    private void changeZoom(boolean visible) {
        zoomIv.setSelected(visible);
        if(visible) {
            // Picks the pager page from the gallery. With exactly two children, it advances past
            // the first if that one is mostly off-screen. With 0, 1 or 3 children, it always
            // advances by one. With more than three, it keeps the first visible index.
            int curpage = ((GalleryView.SupportLinearLayoutManager)pbrGv.getLayoutManager()).findFirstVisibleItemPosition();
            int count = pbrGv.getChildCount();
            if(2 == count) {
                View v1 = pbrGv.getChildAt(0);
                int[] xy = new int[2];
                v1.getLocationOnScreen(xy);
                // How far the first child's top sits from the top of the screen. Example: top at
                // -600 and height 1000 give 600 - 500 = 100 > 0, so the next page is taken.
                int height = Math.abs(0 - xy[1]);
                int value = height - v1.getHeight() / 2;
                if(value > 0) {
                    curpage += 1;
                }
            } else if(3 >= count){
                curpage += 1;
            }

            pbrVp.setCurrentItem(curpage);
            // From here on, onStopTrackingTouch sends seek-bar picks to the pager again.
            readModelFlag = true;

            layoutPbrHeader.setVisibility(View.VISIBLE);
            layoutPbrFoot.setVisibility(View.VISIBLE);

            pbrVp.setVisibility(View.VISIBLE);
            pbrGv.setVisibility(View.GONE);
        } else {
            int curpage = pbrVp.getCurrentItem();
            // Coming from the pager, the gallery opens at the pager's page. The text panel is reset
            // so it starts hidden when the pager comes back.
            if (readModelFlag) {
                pbrGv.scrollToPosition(curpage);
            }
            readModelFlag = false;

            pbrShowTextIv.setImageResource(R.drawable.pbr_show_text_normal);
            textisShow = false;
            layoutPbrHeader.setVisibility(View.GONE);
            layoutPbrFoot.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            pagerText.setVisibility(View.GONE);
            // Gallery mode hides the pager, preview, counter and text, leaving only the list.
            pbrVp.setVisibility(View.GONE);
            pbrTv.setVisibility(View.GONE);

            pbrGv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加收藏
     *
     * @param type
     * @param id
     */
    public void collection(String type, int id) {
        MemberModel user = DatasStore.getCurMember();
        // Members whose istourist is 0 or 2 get a prompt to bind a phone number instead of a
        // request.
        if (user.istourist == 0 || 2 == user.istourist) {// 收藏点击会提示绑定手机
            CustomDialog customDialog = new CustomDialog(this).setMessage("您还未绑定手机号")
                    .setPositiveButton("绑定", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            BindingAccountActivity.jumpActivity(mContext);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    });
            customDialog.show();
            return;
        }

        MemberModel model = new MemberModel();
        // Sends the member key, type and id. Success sets the focus icon and isMFavorite to 1;
        // failure shows the server's error message.
        model.member_collection_add(user.key, type, id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                ToastUtil.showToast("收藏成功");
                pbEnshrineIv.setImageResource(R.drawable.pb_enshrine_focus);
                isMFavorite = 1;
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * 取消收藏
     *
     * @param type
     * @param id
     */
    public void collectionDel(String type, int id) {
        MemberModel model = new MemberModel();
        // The removal call takes the id as a string, and its argument order differs from the add
        // call (id before type).
        model.member_collection_del(DatasStore.getCurMember().key, id + "", type, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                ToastUtil.showToast("已取消");
                pbEnshrineIv.setImageResource(R.drawable.pb_enshrine_normal);
                isMFavorite = 0;
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    private void switchListView() {
        mPosition = pbrVp.getCurrentItem();
        layoutPbrHeader.setVisibility(View.GONE);
        layoutPbrFoot.setVisibility(View.GONE);
        pagerText.setVisibility(View.GONE);
        pbrTv.setVisibility(View.GONE);
        textisShow = false;
        pbrShowTextIv.setImageResource(R.drawable.pbr_show_text_normal);
        imageView.setVisibility(View.GONE);

        pbrVp.setVisibility(View.GONE);
        pbrGv.setVisibility(View.VISIBLE);
        pbrGv.scrollToPosition(mPosition);
    }

    private void switchViewPager() {
        mPosition = ((GalleryView.SupportLinearLayoutManager)pbrGv.getLayoutManager()).findFirstVisibleItemPosition();
        layoutPbrHeader.setVisibility(View.VISIBLE);
        layoutPbrFoot.setVisibility(View.VISIBLE);
        pagerText.setVisibility(View.VISIBLE);
        pbrTv.setVisibility(View.GONE);
        textisShow = false;
        pbrShowTextIv.setImageResource(R.drawable.pbr_show_text_normal);

        pbrGv.setVisibility(View.GONE);
        pbrVp.setVisibility(View.VISIBLE);
        pbrVp.setCurrentItem(mPosition);
    }


    @Override
    protected void onPause() {
        // Saves the book id and current page each time the screen pauses, so leaving keeps the
        // last page shown or scrubbed to.
        DatasStore.savePictureBookHistory(collectionID, mPosition);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields after the activity is torn down.
        ButterKnife.unbind(this);
    }

    /**
     * Entry point. position must index pbim's page list, and pbim travels as a Serializable extra
     * that initData reads back.
     */
    public static void jumpActivity(Context context, int position, PictureBookImagesModel pbim) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("pbim", pbim);
        intent.setClass(context, PictureBookReadActivity.class);
        context.startActivity(intent);
    }
}
