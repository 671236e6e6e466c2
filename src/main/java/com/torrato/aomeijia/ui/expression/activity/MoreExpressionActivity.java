/*
 * Shows the full result list behind a search in a three-column grid: either the model's
 * expression_list or its emoticon_list, as chosen by the FromType extra. onPostInject reads the
 * type and the Serializable model, sets up the grid and calls initDatas, which builds only the
 * matching adapter. If no model arrives, the screen shows a toast and closes. Each cell loads a
 * still picture through ToolUtils and opens a detail screen on tap. On every finger lift,
 * dispatchTouchEvent hides the GIF popup, clears the shared isOn flag, redraws clickPostion in
 * whichever adapter exists and resets it to -1.
 */
package com.torrato.aomeijia.ui.expression.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.view.MotionEvent;
import android.view.View;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.ActivityMoreExpressionBinding;
import com.torrato.aomeijia.databinding.ItemEmoticonInFragmentBinding;
import com.torrato.aomeijia.databinding.ItemExpressionInFragmentBinding;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.ui.aoman.adapter.IViewDataRecyclerAdapter;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.expression.GifPop;

import foundation.base.activity.BaseActivity;
import foundation.util.GridSpacingItemDecoration;

/**
 * 搜索界面中点击更多表情或者更多专辑的界面，会传进来一个类型
 */
public class MoreExpressionActivity extends BaseActivity {
    /**
     * Set in onCreateContentView; onPostInject uses binding.recycler, so it must already be
     * inflated by then.
     */
    ActivityMoreExpressionBinding binding;
    /**
     * Value 1 shows expression_list under the title 更多表情; value 2 shows emoticon_list under 更多专辑.
     */
    public static final int FROM_EXPRESSION = 1;
    public static final int FROM_EXPRESSIONS = 2;
    int curType;
    ExpressionModel curModel;
    MySearchAdapter adapter;
    MySearchsAdapter adapters;
    /**
     * Starts at -1, and dispatchTouchEvent sets it back to -1 after each redraw.
     */
    int clickPostion = -1;
    /**
     * Shared by both adapters and pushed into every item binding through setOn; a finger lift sets
     * it to false.
     */
    boolean isOn;
    /**
     * Created only when a model was received.
     */
    GifPop mGifPop;

    /**
     * Opens this screen. type should be FROM_EXPRESSION or FROM_EXPRESSIONS and is read back from "FromType" to pick
     * the title and which list to show. The model travels as a Serializable extra.
     */
    public static void into(Activity mActivity, ExpressionModel curModel, int type) {
        Intent intent = new Intent(mActivity, MoreExpressionActivity.class);
        intent.putExtra("ExpressionModel",curModel);
        intent.putExtra("FromType", type);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        // This is -1 when the extra is missing. In that case no title is set and initDatas matches
        // no case, so the grid stays empty.
        curType = getIntent().getIntExtra("FromType", -1);
        if (curType == FROM_EXPRESSION) {
            setTitle("更多表情");
        } else if (curType == FROM_EXPRESSIONS) {
            setTitle("更多专辑");
        }
        showBack();
        // The model was put in as a Serializable extra by into, so it is read back the same way
        // and cast.
        curModel = (ExpressionModel) getIntent().getSerializableExtra("ExpressionModel");
        if (curModel != null) {
            mGifPop = new GifPop(this);
            binding.recycler.setLayoutManager(new GridLayoutManager(this, 3));
            binding.recycler.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_5), true));
            initDatas();
        } else {
            showToast("未获取到更多的表情~");
            finish();
        }

    }

    /**
     * Only one of the two adapter fields is ever assigned, so the other stays null. A null or
     * empty list sets no adapter at all, and the grid stays blank.
     */
    private void initDatas() {
        switch (curType) {
            case FROM_EXPRESSION:
                if (curModel.expression_list != null && curModel.expression_list.size() > 0) {
                    adapter = new MySearchAdapter();
                    adapter.addInfos(curModel.expression_list);
                    binding.recycler.setAdapter(adapter);
                }
                break;
            case FROM_EXPRESSIONS:
                if (curModel.emoticon_list != null && curModel.emoticon_list.size() > 0) {
                    adapters = new MySearchsAdapter();
                    adapters.addInfos(curModel.emoticon_list);
                    binding.recycler.setAdapter(adapters);
                }
                break;
        }
    }


    class MySearchAdapter extends IViewDataRecyclerAdapter<ExpressionModel, ItemExpressionInFragmentBinding> {


        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_expression_in_fragment;
        }

        @Override
        protected void bindData(ItemExpressionInFragmentBinding itemExpressionInFragmentBinding, final ExpressionModel info, final int position) {
            itemExpressionInFragmentBinding.setModel(info);
            // Shows expression_images1 as a bitmap, with test_img as the placeholder.
            ToolUtils.loadGifAsBitmap(itemExpressionInFragmentBinding.civEmpression, info.expression_images1, R.drawable.test_img);
            itemExpressionInFragmentBinding.civEmpression.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ExpressionDetailAcitivity.into(MoreExpressionActivity.this, info);
                }
            });
            itemExpressionInFragmentBinding.setOn(isOn);
            // The badge depends on the suffix of expression_images. For example, "x.gif" or
            // "x.GIF" shows it, while "x.Gif" hides it, because only those two spellings are
            // matched.
            if (info.expression_images.endsWith(".gif") || info.expression_images.endsWith(".GIF")) {
                itemExpressionInFragmentBinding.ivGif.setVisibility(View.VISIBLE);
            } else {
                itemExpressionInFragmentBinding.ivGif.setVisibility(View.GONE);
            }
        }
    }

    class MySearchsAdapter extends IViewDataRecyclerAdapter<EmoticonModel, ItemEmoticonInFragmentBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_emoticon_in_fragment;
        }

        @Override
        protected void bindData(ItemEmoticonInFragmentBinding itemEmoticonInFragmentBinding, final EmoticonModel info, final int position) {
            itemEmoticonInFragmentBinding.setModel(info);
            itemEmoticonInFragmentBinding.setOn(isOn);
            // Albums show emoticon_covers1 as their cover; a tap opens the album screen instead of
            // the single-expression screen.
            ToolUtils.loadGifAsBitmap(itemEmoticonInFragmentBinding.civEmpression, info.emoticon_covers1, R.drawable.test_img);
            itemEmoticonInFragmentBinding.civEmpression.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpressionsIntroduceActivity.into(MoreExpressionActivity.this, info);
                }
            });
        }
    }

    @Override
    protected View onCreateContentView() {
        // Inflated against _containerLayout without attaching it; the root is returned for the
        // base class to place.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_more_expression, _containerLayout, false);
        return binding.getRoot();
    }

    /**
     * 1.手抬起的时候消失Gif弹出框
     * 2.把消失后的item设置回去
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs before any child view sees the event, so a lift anywhere on the screen ends
        // the popup and the highlight.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                if (mGifPop.isShowing()) {
                    mGifPop.dismiss();
                }
                if (adapter != null) {
                    isOn = false;
                    adapter.notifyItemChanged(clickPostion);
                    clickPostion = -1;
                }
                if (adapters != null) {
                    isOn = false;
                    adapters.notifyItemChanged(clickPostion);
                    clickPostion = -1;
                }
                break;
        }
        // Passing the event on keeps normal touch handling for the views below.
        return super.dispatchTouchEvent(ev);
    }

}
