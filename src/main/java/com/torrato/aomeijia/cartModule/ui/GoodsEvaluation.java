/*
 * Shows a product image, collects a star rating and a text comment, and submits them as an
 * evaluation for the product's order. The product arrives as a JSON string in the "evaluationJson"
 * intent extra and is parsed into mGoodsModel. That model supplies both the image URL shown here
 * and the order_id sent on submit.
 */
package com.torrato.aomeijia.cartModule.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.model.MemberOrderModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;

import org.droidparts.annotation.inject.InjectView;

/**评价商品
 *
 */
public class GoodsEvaluation extends BaseActivity{

    @InjectView(id = R.id.iv_goods_img)
    private ImageView mGoodsImg; //商品图片

    @InjectView(id = R.id.et_goods_comments)
    private EditText mCommentsET; //商品评论

    @InjectView(id = R.id.rb_goods_rate)
    private RatingBar mRate; //商品评分

    @InjectView(id = R.id.btn_submit)
    private Button mSubmitBtn; //提交

    private GoodsModel mGoodsModel; //商品整体信息

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.tht_goods_evaluations_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        registerBack();
        setTitle("我的评价");
    }

    private void initData() {
        String json = getIntent().getStringExtra("evaluationJson");
        if (json != null){
            mGoodsModel = (GoodsModel) new GoodsModel().fromJson(json);
        }
        Glide.with(this).load(mGoodsModel.goods_image_url).into(mGoodsImg);
    }

    /**
     * Submits only when the tapped view is the submit button; any other view is ignored.
     */
    public void onClick(View v) {
        if (v == mSubmitBtn){
            submitComments();
        }
    }

    //提交评论
    private void submitComments() {
        // The RatingBar value is cast to int, which truncates, so 3.5 stars is sent as 3. The
        // current member's key identifies the user for the request.
        new MemberOrderModel().member_evaluation_add(DatasStore.getCurMember().key, mGoodsModel.order_id, (int)mRate.getRating(), mCommentsET.getText().toString(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                ToastUtil.showToast("正在提交评论");
            }

            @Override
            public void successful(Object object) {
                ToastUtil.showToast("已提交");
                // Result code 789 is set before finishing, so a caller that started this screen
                // for a result can tell that a comment was submitted.
                setResult(789);
                finish();
            }

            @Override
            public void failed(ResultsModel em) {
                ToastUtil.showToast(em.getErrorMsg());
            }
        });
    }
}
