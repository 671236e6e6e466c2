/*
 * Shows a sheet where the user picks spec values, a quantity and one of three pay ways for one
 * goods item, then adds it to the cart, buys it now, or updates an existing cart line. A goods id
 * opens it for adding or buying; a CartModel opens it for editing that cart line. onCreate fetches
 * goods details and initData fills the views. Each spec tap records the choice in specIdMap and
 * fetches details again by the joined spec value ids, which re-runs initData and resets the pay
 * way to 3. curPayWay is read by all three submit requests.
 */
package com.torrato.aomeijia.cartModule.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapter;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapterViewHolder;
import com.torrato.aomeijia.cartModule.widgets.AmountView;
import com.torrato.aomeijia.cartModule.widgets.GoodsViewGroup;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.StringUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.widgets.MyListView;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.CartModel;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.model.GoodsSpec;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.OrderModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.SpecValueModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.byself.view.CustomDialog;
import com.torrato.aomeijia.ui.lgoin.BindingAccountActivity;
import com.torrato.aomeijia.ui.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.droidparts.annotation.inject.InjectView;

public class ChoiceSpecActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(id = R.id.gooddetailLl)
    private LinearLayout gooddetailLl;

    @InjectView(id = R.id.photoIv)
    private ImageView photoIv;
    @InjectView(id = R.id.nameTv)
    private TextView nameTv;
    @InjectView(id = R.id.numTv)
    private TextView numTv;
    @InjectView(id = R.id.specLv)
    private MyListView specLv;
    @InjectView(id = R.id.numAv)
    private AmountView numAv;
    @InjectView(click = true, id = R.id.payTv0)
    private TextView payTv0;
    @InjectView(click = true, id = R.id.payTv1)
    private TextView payTv1;
    @InjectView(click = true, id = R.id.payTv2)
    private TextView payTv2;
    @InjectView(click = true, id = R.id.cancelIv)
    private ImageView cancelIv;
    @InjectView(click = true, id = R.id.rootView)
    RelativeLayout rootView;

    @InjectView(click = true, id = R.id.addToCartBtn)
    private Button addToCartBtn;
    @InjectView(click = true, id = R.id.buyNowBtn)
    private Button buyNowBtn;
    @InjectView(click = true, id = R.id.enterBtn)
    private Button enterBtn;
    private int curPayWay;//支付方式，1、2、3 分别对应 payTv0、payTv1、payTv2
    /**
     * Maps spec_id to the chosen spec_value_id. It is seeded from the goods' current spec in
     * setSpecList and updated on each tap, and getGoodsId reads it in goods_spec order. Entries
     * are never cleared, so they carry across refetches.
     */
    private Map<Integer, Integer> specIdMap = new HashMap<>();
    /**
     * Stays null until the first goods_details call succeeds, which is why every submit branch in
     * onClick checks it.
     */
    private GoodsModel mGoodsModel;
    /**
     * Non-null only when started with a CartModel, that is, for editing an existing cart line.
     */
    private CartModel mCartModel;
    private MemberModel curMemberModel;
    /**
     * Captured before initData can grey the pay texts, so re-enabling a pay way can restore its
     * original colors.
     */
    private ColorStateList payTv0Colors;
    private ColorStateList payTv1Colors;
    private static final String EXTRA_CARTMODEL = "extra_ordermodel";
    private static final String EXTRA_GOODS_ID = "extra_goods_id";
    private static final String EXTRA_ISFROMGOODSDETAIL = "extra_isfromgoodsdetail";
    /**
     * Is 1 only when started through startActivityByGoodsDetail and 0 otherwise, which decides
     * whether cancelIv returns a result.
     */
    private int isFromGoodsDetail;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_choicespec);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any goods data arrives, because initData may already have set the grey
        // color.
        payTv0Colors = payTv0.getTextColors();
        payTv1Colors = payTv1.getTextColors();
        // A default of 0 means no goods id was passed.
        int goods_id = getIntent().getIntExtra(EXTRA_GOODS_ID, 0);
        isFromGoodsDetail = getIntent().getIntExtra(EXTRA_ISFROMGOODSDETAIL, 0);
        mCartModel = (CartModel) getIntent().getSerializableExtra(EXTRA_CARTMODEL);
        // With neither a goods id nor a cart line there is nothing to load, so the screen closes
        // at once.
        if (0 == goods_id && null == mCartModel) {
            ToastUtil.showToast("未获取到商品信息, 请重试...");
            finish();
            return;
        }
        curMemberModel = DatasStore.getCurMember();
        // If both extras are present, the goods id wins and the add/buy layout is shown instead of
        // the enter button.
        if (0 != goods_id) {
            enterBtn.setVisibility(View.GONE);
            gooddetailLl.setVisibility(View.VISIBLE);
        } else {
            enterBtn.setVisibility(View.VISIBLE);
            gooddetailLl.setVisibility(View.GONE);
            // In edit mode the goods to load comes from the cart line itself.
            goods_id = mCartModel.goods_id;
        }
        // Asynchronous call. The views stay empty until it succeeds, and on failure mGoodsModel
        // stays null.
        curMemberModel.goods_details(curMemberModel.key, goods_id, curMemberModel.member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                mGoodsModel = (GoodsModel) object;
                initData();
            }

            @Override
            public void failed(ResultsModel error) {
                ToastUtil.showToast("获取商品详情失败: " + error.getErrorMsg());
            }
        });
    }

    private void initData() {
        // Loads the image with rounded corners of radius 6 and caches it on disk.
        Glide.with(this).load(mGoodsModel.goods_image).transform(new GlideRoundTransform(this, 6)).diskCacheStrategy(DiskCacheStrategy.ALL).into(photoIv);
        nameTv.setText(mGoodsModel.goods_name);
        numTv.setText("剩余: " + mGoodsModel.goods_storage);
        setSpecList(mGoodsModel.spec_all, mGoodsModel.goods_spec);
        numAv.setGoods_storage(mGoodsModel.goods_storage);
        // Pay way 1 is disabled, greyed and given the silver icon when goods_salenum exceeds
        // goods_gold_salenum. For example, 12 > 10 disables it, while 10 and 10 leave it enabled
        // with the gold icon.
        if (mGoodsModel.goods_salenum > mGoodsModel.goods_gold_salenum) {
            payTv0.setEnabled(false);
            payTv0.setTextColor(ContextCompat.getColor(this, R.color.color_d2d2d2));
            payTv0.setText(StringUtil.imageText(this, mGoodsModel.goods_gold, 0, R.drawable.gift_shop_silver));
        } else {
            payTv0.setEnabled(true);
            payTv0.setTextColor(payTv0Colors);
            payTv0.setText(StringUtil.imageText(this, mGoodsModel.goods_gold, 0, R.drawable.gift_shop_gold));
        }

        // Same rule for pay way 2, compared against goods_price_gold_salenum.
        if (mGoodsModel.goods_salenum > mGoodsModel.goods_price_gold_salenum) {
            payTv1.setEnabled(false);
            payTv1.setTextColor(ContextCompat.getColor(this, R.color.color_d2d2d2));
            payTv1.setText(StringUtil.imageText(this, mGoodsModel.goods_price_gold_g, mGoodsModel.goods_price_gold_p, R.drawable.gift_shop_silver));
        } else {
            payTv1.setEnabled(true);
            payTv1.setTextColor(payTv1Colors);
            payTv1.setText(StringUtil.imageText(this, mGoodsModel.goods_price_gold_g, mGoodsModel.goods_price_gold_p, R.drawable.gift_shop_gold));
        }
        // Pay way 3 has no sale-count check and shows only goods_price.
        payTv2.setText(StringUtil.imageText(this, 0, mGoodsModel.goods_price, 0));
        // Runs on every load, including after a spec change, so a choice of way 1 or 2 made
        // earlier is dropped back to 3.
        chanegBuyWay(3);
    }

    /**
     * Each row of specs is one spec with its values as tappable items. spec_default holds the
     * values the goods currently has, which are preselected.
     */
    private void setSpecList(final ArrayList<GoodsSpec> specs, final ArrayList<SpecValueModel> spec_default) {
        specLv.setAdapter(new CommonListAdapter<GoodsSpec>(this, R.layout.goodspec, specs) {
            @Override
            public void convert(CommonListAdapterViewHolder holder, final GoodsSpec goodsSpec, int position) {
                holder.setText(R.id.specTv, goodsSpec.spec_name);
                GoodsViewGroup specValueGp = (GoodsViewGroup) holder.findViewById(R.id.specValueGp);
                ArrayList<String> texts = new ArrayList<>();
                // Labels are added in spec_values order, so a click position indexes spec_values
                // directly.
                for (int i = 0; i < goodsSpec.spec_values.size(); i++) {
                    texts.add(goodsSpec.spec_values.get(i).spec_value_name);
                }
                specValueGp.addItemViews(texts, "TEVMODE");
                // Only the first entry with a matching spec_id is used. If none of its values
                // match, nothing is highlighted and specIdMap is left unchanged for that spec.
                for (int i = 0; i < spec_default.size(); i++) {//回显之前选择的规格
                    if (spec_default.get(i).spec_id == goodsSpec.spec_id) {
                        for (int j = 0; j < goodsSpec.spec_values.size(); j++) {
                            if (spec_default.get(i).spec_value_id == goodsSpec.spec_values.get(j).spec_value_id) {
                                // Seeding the map keeps untouched specs filled in when getGoodsId
                                // joins every spec.
                                specIdMap.put(goodsSpec.spec_id, goodsSpec.spec_values.get(j).spec_value_id);
                                specValueGp.chooseItemStyle(j);
                                break;
                            }
                        }
                        break;
                    }
                }
                specValueGp.setGroupClickListener(new GoodsViewGroup.OnGroupItemClickListener() {
                    @Override
                    public void onGroupItemClick(int position) {
                        // Record the tapped value for this spec, then reload the goods that
                        // matches the whole combination.
                        specIdMap.put(goodsSpec.spec_id, goodsSpec.spec_values.get(position).spec_value_id);
                        getGoodsId();
                    }
                });
            }
        });
    }

    /**
     * Joins the chosen value ids with "|" in goods_spec order, so specs 1 and 2 mapped to 11 and
     * 25 give "11|25". An empty goods_spec leaves "" with nothing to trim. On success, mGoodsModel
     * is replaced and initData resets the adapter, which re-seeds specIdMap.
     */
    private void getGoodsId() {
        String id = "";
        for (int i = 0; i < mGoodsModel.goods_spec.size(); i++) {
            id += specIdMap.get(mGoodsModel.goods_spec.get(i).spec_id) + "|";
        }
        if (id.endsWith("|")) {
            id = id.substring(0, id.length() - 1);
        }
        curMemberModel.goods_details(curMemberModel.key, mGoodsModel.goods_commonid, mGoodsModel.goods_id, curMemberModel.member_id, id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                mGoodsModel = (GoodsModel) object;
                initData();
            }

            @Override
            public void failed(ResultsModel error) {
                ToastUtil.showToast("修改失败: " + error.getErrorMsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping outside the sheet closes it without setting a result.
            case R.id.rootView:
                finish();
                break;
            case R.id.cancelIv:
                // Returns a result only in goods-detail mode after a load. The goods_id sent back
                // may differ from the one passed in if a spec was changed.
                if (1 == isFromGoodsDetail && null != mGoodsModel) {
                    Intent intent = new Intent();
                    intent.putExtra("goods_id", mGoodsModel.goods_id);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.payTv0:
                chanegBuyWay(1);
                break;
            case R.id.payTv1:
                chanegBuyWay(2);
                break;
            case R.id.payTv2:
                chanegBuyWay(3);
                break;
            case R.id.enterBtn:
                // Edit-mode confirmation, which needs both the loaded goods and the cart line
                // being edited.
                if (null == mGoodsModel || null == mCartModel) {
                    ToastUtil.showToast("未获取到商品信息, 请重试...");
                    return;
                }
                int cart_nums = numAv.getCurrent();
                if (0 >= cart_nums) {
                    ToastUtil.showToast("请选择加入购物车数量...");
                    // Leaving with break here has the same effect as the return used in the other
                    // branches.
                    break;
                }
                // Updates the existing cart line with the current goods_id, which changes if
                // another spec was picked, along with the pay way and quantity.
                curMemberModel.cart_edit_quantity(curMemberModel.key, mCartModel.cart_id, mGoodsModel.goods_id, curPayWay, cart_nums, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading("正在修改...");
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        ToastUtil.showToast("修改成功");
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel error) {
                        hideLoading();
                        ToastUtil.showToast(error.getErrorMsg());
                    }
                });
                break;
            case R.id.addToCartBtn: {
                MemberModel memberModel = DatasStore.getCurMember();
                // Users whose istourist is 0 or 2 are asked to bind a phone number first. Nothing
                // is added, and choosing to bind opens BindingAccountActivity.
                if (0 == memberModel.istourist || 2 == memberModel.istourist) {
                    new CustomDialog(this).setMessage("您还未绑定手机号").setPositiveButton("绑定", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            BindingAccountActivity.jumpActivity(mContext);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                    return;
                }
                if (null == mGoodsModel) {
                    ToastUtil.showToast("未获取到商品信息, 请重试...");
                    return;
                }
                // The quantity comes from the AmountView, whose upper bound was set from
                // goods_storage in initData.
                int num = numAv.getCurrent();
                if (0 >= num) {
                    ToastUtil.showToast("请选择购买数量...");
                    return;
                }
                // On success the sheet closes. On failure it stays open with the server message
                // shown.
                curMemberModel.cart_add(curMemberModel.key, mGoodsModel.goods_id, num, curPayWay, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading("正在提交...");
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        ToastUtil.showToast("加入购物车");
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel error) {
                        hideLoading();
                        ToastUtil.showToast(error.getErrorMsg());
                    }
                });
            }
            break;
            // Buy now skips the istourist check used by the add-to-cart branch.
            case R.id.buyNowBtn: {
                if (null == mGoodsModel) {
                    ToastUtil.showToast("未获取到商品信息, 请重试...");
                    return;
                }
                int num = numAv.getCurrent();
                if (0 >= num) {
                    ToastUtil.showToast("请选择购买数量...");
                    return;
                }
                // Builds the goods-and-quantity string passed as cart_id, so goods 105 with
                // quantity 2 gives "105|2".
                String cart_id = mGoodsModel.goods_id + "|" + num;
                curMemberModel.buy_step1(curMemberModel.key, cart_id, 0, curPayWay, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading("正在提交...");
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        // Opens order submission with the returned OrderModel. This sheet is not
                        // finished, so it stays beneath it.
                        NewSubmitOrderActivity.startActivity(ChoiceSpecActivity.this, (OrderModel) object);
                    }

                    @Override
                    public void failed(ResultsModel error) {
                        hideLoading();
                        ToastUtil.showToast(error.getErrorMsg());
                    }
                });
            }
            break;
        }
    }

    private void chanegBuyWay(int way) {//支付方式，1、2、3 分别对应 payTv0、payTv1、payTv2
        // The value is stored even if it is outside 1 to 3. In that case all three backgrounds end
        // up white with none highlighted.
        curPayWay = way;
        // All three are reset to white first, so only the chosen one keeps the highlight shape.
        payTv0.setBackgroundColor(Color.parseColor("#FFFFFF"));
        payTv1.setBackgroundColor(Color.parseColor("#FFFFFF"));
        payTv2.setBackgroundColor(Color.parseColor("#FFFFFF"));
        switch (way) {
            case 1:
                payTv0.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_goodspec_tv_bg));
                break;
            case 2:
                payTv1.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_goodspec_tv_bg));
                break;
            case 3:
                payTv2.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_goodspec_tv_bg));
                break;
        }
    }

    /**
     * Opens the sheet in edit mode for an existing cart line, with no result expected.
     */
    public static void startActivity(Activity act, CartModel mCartModel) {
        Intent intent = new Intent(act, ChoiceSpecActivity.class);
        intent.putExtra(EXTRA_CARTMODEL, mCartModel);
        act.startActivity(intent);
    }

    /**
     * Opens the sheet for adding or buying the goods, with no result expected.
     */
    public static void startActivity(Activity act, int goods_id) {
        Intent intent = new Intent(act, ChoiceSpecActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goods_id);
        act.startActivity(intent);
    }

    /**
     * Marks the launch as coming from goods detail so that closing with cancelIv returns the
     * chosen goods_id under requestCode.
     */
    public static void startActivityByGoodsDetail(Activity act, int goods_id, int requestCode) {
        Intent intent = new Intent(act, ChoiceSpecActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goods_id);
        intent.putExtra(EXTRA_ISFROMGOODSDETAIL, 1);
        act.startActivityForResult(intent, requestCode);
    }
}
