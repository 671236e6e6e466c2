/*
 * Builds and owns the view for one cart entry, picking a bundle layout or a single-goods layout
 * from the model and binding model data into the injected widgets. Quantity buttons call editNum,
 * which sends the new count to the server through CartModel.updateCartNum; only on success does
 * onEdit change model.goods_num and refresh the count text. Checkbox, delete and item-body clicks
 * go to a CartListener that the owner sets after construction, and clicks are ignored while it is
 * null. isChecked, setChecked, setEdit and getCartSum repeat the isMutiView test so they act on
 * the layout that was inflated.
 */
package com.torrato.aomeijia.cartModule.widgets;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.adapter.SuitListAdapter;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.widgets.MyListView;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.CartModel;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.model.GoodsSpec;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;

import java.util.ArrayList;

import org.droidparts.Injector;
import org.droidparts.annotation.inject.InjectView;

public class CartItemView {
    /**
     * Direction codes passed from the add and minus buttons into editNum and then onEdit.
     */
    private final int EDIT_ADD = 1;
    private final int EDIT_MINUS = 0;
    private CartModel model;
    private BaseActivity activity;

    /**
     * Fields from here through mSingleItem belong to the single-goods layout and are only read
     * when isMutiView is false.
     */
    @InjectView(id = R.id.rl_goods_info)
    public RelativeLayout mGoodsInfo;
    @InjectView(id = R.id.cb_goods)
    public CheckBox mGoodsCB;
    @InjectView(id = R.id.iv_goods)
    public ImageView mGoodsImgIV;
    @InjectView(id = R.id.tv_goods_name)
    public TextView mGoodsNameTV;
    @InjectView(id = R.id.tv_goods_spec)
    public TextView mGoodsSpecTV;
    @InjectView(id = R.id.ll_gift)
    public LinearLayout mGiftLL;
    @InjectView(id = R.id.tv_goods_promotio)
    public TextView mGoodsPromotioTV;
    @InjectView(id = R.id.ib_goods_add)
    public Button mGoodsAddBtn;
    @InjectView(id = R.id.tv_goods_price)
    public TextView mGoodsPriceTV;
    @InjectView(id = R.id.tv_goods_num)
    public TextView mGoodsNumTV;
    @InjectView(id = R.id.tv_goods_num_edit)
    public TextView mGoodsEditNumTV;
    @InjectView(id = R.id.ll_goods_edit)
    public LinearLayout mGoodsEdit;
    @InjectView(id = R.id.btn_goods_del)
    public Button mGoodsDelBtn;
    @InjectView(id = R.id.ib_goods_minus)
    public Button mGoodsMinusBtn;
    @InjectView(id = R.id.rl_single_item)
    public RelativeLayout mSingleItem;

    /**
     * Fields from here to the listener belong to the bundle layout and are only read when
     * isMutiView is true.
     */
    @InjectView(id = R.id.tv_suit_desc)
    public TextView mSuitDescTV;
    @InjectView(id = R.id.lv_multi_goods)
    public MyListView mGoodsListView;
    @InjectView(id = R.id.cb_multi_goods)
    public CheckBox mSuitCB;
    @InjectView(id = R.id.tv_suit_name)
    public TextView mSuitNameTV;
    @InjectView(id = R.id.tv_suit_num)
    public TextView mSuitNum;
    @InjectView(id = R.id.tv_suit_edit_num)
    public TextView mSuitNumTV;
    @InjectView(id = R.id.ll_suit_edit)
    public LinearLayout mSuitEdit;
    @InjectView(id = R.id.tv_suit_del)
    public TextView mSuitDelTV;
    @InjectView(id = R.id.ib_suit_minus)
    public Button mSuitMinusBtn;
    @InjectView(id = R.id.ib_suit_add)
    public Button mSuitAddBtn;

    private CartListener listener;

    /**
     * onCartChecked follows a checkbox click, onCartEdit a successful quantity change on a checked
     * entry, onCartClicked a tap on the single-goods body, and onDelete a delete tap together with
     * the checked state at that moment.
     */
    public interface CartListener {
        public void onCartChecked();

        public void onCartEdit();

        public void onCartClicked(CartModel cart);

        public void onDelete(boolean isChecked, CartModel cart);
    }

    private View rootView;

    /**
     * The view is inflated and bound here, so the model must be non-null. Its bl_id and
     * bl_goods_list should not change afterwards, because every later helper re-runs isMutiView to
     * decide which widgets to use.
     */
    public CartItemView(BaseActivity activity, CartModel model) {
        this.model = model;
        this.activity = activity;
        initView();
    }


    /**
     * Injection must come before the init methods because they read the injected fields. The
     * layout is inflated without a parent, so the owner supplies layout params when it adds the
     * view.
     */
    private View initView() {
        rootView = null;
        if (isMutiView()) {
            rootView = View.inflate(activity, R.layout.tht_cart_multi_goods_item, null);
        } else {
            rootView = View.inflate(activity, R.layout.tht_cart_single_goods_item, null);
        }
        Injector.inject(rootView, this);

        // widget data
        if (isMutiView()) {
            initMultiView(model);
        } else {
            initSingleView(model);
        }
        return rootView;
    }

    private void initMultiView(final CartModel model) {
        mSuitNameTV.setText(String.format("优惠套装："));
        // %s prints down_price in its plain string form, with no rounding.
        mSuitDescTV.setText(String.format("优惠套装，单套直降¥%s", model.down_price));
        mSuitNum.setText("×" + model.goods_num);
        mSuitNumTV.setText(String.valueOf(model.goods_num));

        //init list view
        final ArrayList<GoodsModel> bl_goods_list = model.bl_goods_list;
        SuitListAdapter suitAdapter = new SuitListAdapter(activity, bl_goods_list);
        mGoodsListView.setAdapter(suitAdapter);

        //listener
        mSuitCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                if (listener != null) {
                    listener.onCartChecked();
                }
            }
        });

        mSuitMinusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                editNum(EDIT_MINUS, true);
            }
        });

        mSuitAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                editNum(EDIT_ADD, true);
            }
        });

        mSuitDelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // delete
                if (listener != null) {
                    // The checked state is read at click time so the owner can tell whether totals
                    // change.
                    listener.onDelete(isChecked(), model);
                }
            }
        });
    }

    private void initSingleView(final CartModel model) {
        // The placeholder shows while the image loads; the error drawable replaces it if loading
        // fails.
        Glide.with(activity)
                .load(model.goods_image)
                .placeholder(R.drawable.tht_ic_pic_normal)
                .error(R.drawable.tht_image_download_failure)
                .into(mGoodsImgIV);

        mGoodsNameTV.setText(model.goods_name);

        // goods_spec
        if ((model.spec_name != null) && (model.spec_name.size() > 0)) {
            StringBuilder sb = new StringBuilder();
            for (GoodsSpec spec : model.spec_name) {
                if (sb.length() > 0) {
                    sb.append(";" + spec.spec_name + ":" + spec.spec_value_name);
                } else {
                    sb.append(spec.spec_name + ":" + spec.spec_value_name);

                }
            }

            mGoodsSpecTV.setText(sb.toString());
            mGoodsSpecTV.setVisibility(View.VISIBLE);
        } else {
            mGoodsSpecTV.setVisibility(View.GONE);
        }

        // promotio
        if (model.xianshi_info != null) {
            mGoodsPromotioTV.setText("限时折扣：" + "满" + model.xianshi_info.lower_limit + "减" + model.xianshi_info.down_price);
            mGoodsPromotioTV.setVisibility(View.VISIBLE);
        } else if (model.groupbuy_info != null) {
            mGoodsPromotioTV.setText("抢购");
            // Red text is set only in this branch.
            mGoodsPromotioTV.setTextColor(Color.RED);
            mGoodsPromotioTV.setVisibility(View.VISIBLE);
        } else {
            mGoodsPromotioTV.setVisibility(View.GONE);
        }

        // gift
        if (model.gift_list != null && model.gift_list.size() > 0) {
            mGiftLL.setVisibility(View.VISIBLE);
        } else {
            mGiftLL.setVisibility(View.GONE);
        }

        mGoodsPriceTV.setText(String.format("¥%s", model.goods_price));
        mGoodsNumTV.setText(String.format("×%s", model.goods_num));
        mGoodsEditNumTV.setText(String.valueOf(model.goods_num));

        //listener
        mGoodsCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                if (listener != null) {
                    listener.onCartChecked();
                }
            }
        });

        mGoodsMinusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                editNum(EDIT_MINUS, false);
            }
        });

        mGoodsAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                editNum(EDIT_ADD, false);
            }
        });

        mGoodsDelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // delete
                if (listener != null) {
                    listener.onDelete(isChecked(), model);
                }
            }
        });

        mSingleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转详情
                if (listener != null) {
                    listener.onCartClicked(model);
                }
            }
        });
    }

    /**
     * 修改购物数量
     *
     * @param type
     */
    private void editNum(final int type, final boolean isSuit) {
        int quantity = 0;
        switch (type) {
            case EDIT_MINUS:
                if (model.goods_num <= 1) {
                    return;
                }
                quantity = model.goods_num - 1;
                break;
            case EDIT_ADD:
                quantity = model.goods_num + 1;
                break;
            default:
                break;
        }

        // The fresh CartModel serves only to issue the request. The loading indicator shown in
        // StartOp is hidden in both the success and failure callbacks.
        new CartModel().updateCartNum(DatasStore.getCurMember().key,
                model.cart_id, model.goods_id, quantity, new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object resultObj) {
                        activity.hideLoading();
                        // 响应点击事件
                        onEdit(type, isSuit);
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        activity.hideLoading();
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                    }

                    @Override
                    public void StartOp() {
                        activity.showLoading();
                    }
                });
    }

    /**
     * 判断布局是否为套装布局
     *
     * @return
     */
    private boolean isMutiView() {
        // The bundle layout needs a positive bl_id and a non-empty bl_goods_list; otherwise the
        // entry is treated as a single item.
        if (model.bl_id > 0 && model.bl_goods_list != null && model.bl_goods_list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 编辑回调
     *
     * @param type
     */
    private void onEdit(int type, boolean isSuit) {
        if (isSuit) {
            // 套装商品修改
            if (type == EDIT_ADD) {
                model.goods_num++;
            } else {
                model.goods_num--;
            }

            mSuitNum.setText("×" + model.goods_num);
            mSuitNumTV.setText(String.valueOf(model.goods_num));

            if (mSuitCB.isChecked() && listener != null) {
                listener.onCartEdit();
            }
        } else {
            // 单品商品修改
            if (type == EDIT_ADD) {
                model.goods_num++;
            } else {
                model.goods_num--;
            }

            mGoodsNumTV.setText("×" + model.goods_num);
            mGoodsEditNumTV.setText(String.valueOf(model.goods_num));

            if (mGoodsCB.isChecked() && listener != null) {
                listener.onCartEdit();
            }
        }
    }

    // get and set
    public View getInstance() {
        return rootView;
    }

    public CartModel getCartModel() {
        return model;
    }

    /**
     * An unchecked entry contributes 0. A checked one contributes count times unit price; for
     * example, 2 items at 19.9 give 39.8.
     */
    public double getCartSum() {
        if (!isChecked()) {
            return 0;
        } else {
            return model.goods_num * model.goods_price;
        }
    }

    public boolean isChecked() {
        if (isMutiView()) {
            return mSuitCB.isChecked();
        } else {
            return mGoodsCB.isChecked();
        }
    }

    /**
     * Uses CheckBox.setChecked, which does not fire the click listeners set above, so no
     * CartListener callback follows; callers must recompute totals themselves.
     */
    public void setChecked(boolean state) {
        if (isMutiView()) {
            mSuitCB.setChecked(state);
        } else {
            mGoodsCB.setChecked(state);
        }

    }

    /**
     * In the single layout, edit mode swaps the info panel for the edit panel. In the bundle
     * layout, only the edit panel is shown or hidden.
     */
    public void setEdit(boolean state) {
        int editVisible = (state) ? View.VISIBLE : View.GONE;
        if (isMutiView()) {
            mSuitEdit.setVisibility(editVisible);
        } else {
            mGoodsInfo.setVisibility((state) ? View.GONE : View.VISIBLE);
            mGoodsEdit.setVisibility(editVisible);
        }
    }

    public void setCartListener(CartListener listener) {
        this.listener = listener;
    }
}
