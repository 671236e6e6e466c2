/*
 * Shows an emoticon pack's details: a header with the cover image, title, tags and an expandable
 * description, followed by the pack's expressions laid out three per row in a ListView. The pack
 * id comes from the "id" extra set by jumpActivity. initData asks MemberModel.emoticon_info for
 * the pack, and on success setDatas fills the header and builds the rows through initItemType. The
 * favourite state lives in isMFavorite, is drawn by updateCollection, and is flipped by the add or
 * delete collection requests started from the collection icon. A scroll listener shows the to-top
 * button once the cover leaves the window, and that button jumps the list back to position 0.
 */
package com.torrato.aomeijia.ui.emojis;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.UmengShareUtils;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.EmoticonModel;
import com.torrato.aomeijia.model.ExpressionModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.byself.view.CustomDialog;
import com.torrato.aomeijia.ui.emojis.adapter.NewEmojisDetailAdapter;
import com.torrato.aomeijia.ui.emojis.bean.ItemType;
import com.torrato.aomeijia.ui.emojis.view.ExpandTextView;
import com.torrato.aomeijia.ui.lgoin.BindingAccountActivity;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

public class NewEmojisDetailActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(id = R.id.emojisLv,click = false)
    ListView emojisLv;
    /**
     * click = true marks the views whose taps reach this activity's onClick; emojisLv is injected
     * without it.
     */
    @InjectView(id = R.id.backIv,click = true)
    ImageView backIv;
    @InjectView(id = R.id.shareIv,click = true)
    ImageView shareIv;
    @InjectView(id = R.id.collectionIv,click = true)
    ImageView collectionIv;
    @InjectView(id = R.id.toTopIv,click = true)
    ImageView toTopIv;
    /**
     * The header is inflated by hand and added to the list, so its child views are looked up on it
     * rather than injected.
     */
    private View headerView;
    private ImageView coverIv;
    private TextView titleTv;
    private TextView hotTv;
    private ExpandTextView contentEtv;
    /**
     * The pack id from the intent, where 0 is treated as missing.
     */
    private int motionId;
    private EmoticonModel emoticonModel;
    /**
     * A value of 1 means the current member has collected this pack. It is set from the server
     * reply and then from each successful add or delete.
     */
    private int isMFavorite;
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_newemojisdetail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        // Defaults to 0 when the extra is absent, which the check below treats as no id.
        motionId = getIntent().getIntExtra("id", 0);
        if(motionId == 0) {
            ToastUtil.showToast("未获取到表情包ID, 请重试");
            finish();
        }
    }

    private void initView() {
        initHeaderView();
        // The header is added before any adapter is set (setDatas sets it later), which older
        // Android versions require for addHeaderView.
        emojisLv.addHeaderView(headerView);
        emojisLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Show the "to top" button once the cover has scrolled above the window
                int[] pos = new int[2];
                coverIv.getLocationInWindow(pos);
                int y = pos[1];
                if(y < 0) {
                    toTopIv.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the button's layout slot while it is
                    // hidden.
                    toTopIv.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void initHeaderView() {
        // Inflating with a null parent means the XML layout params of the header's root are not
        // applied.
        headerView = LayoutInflater.from(this).inflate(R.layout.headerview_newemojisdetail, null);
        coverIv = (ImageView) headerView.findViewById(R.id.coverIv);
        titleTv = (TextView) headerView.findViewById(R.id.titleTv);
        hotTv = (TextView) headerView.findViewById(R.id.hotTv);
        contentEtv = (ExpandTextView) headerView.findViewById(R.id.contentEtv);
        // The cover height is 0.5333333333333333 times the screen width, truncated to an int; a
        // 1080-pixel-wide screen gives a 1080 by 576 cover.
        coverIv.setLayoutParams(new LinearLayout.LayoutParams(MainActivity.mSrceenWidth, (int) (0.5333333333333333 * MainActivity.mSrceenWidth)));

    }

    private void initData() {
        // StartOp shows the loading view, and both successful and failed hide it again.
        new MemberModel().emoticon_info(DatasStore.getCurMember().key, motionId, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object returnValue) {
                // Any reply that is not an EmoticonModel is reported as an error, leaving the
                // header empty and no adapter set.
                if (returnValue == null || !(returnValue instanceof EmoticonModel)) {
                    hideLoading();
                    ToastUtil.showToast("获取错误");
                    return;
                }

                emoticonModel = (EmoticonModel) returnValue;
                setDatas();
                hideLoading();
            }

            @Override
            public void failed(ResultsModel rModel) {
                // The toast shows the error message carried by the failure result.
                hideLoading();
                ToastUtil.showToast(rModel.getErrorMsg());
            }
        });
    }

    private void setDatas() {
        // Copies the server's favourite flag so later taps on the collection icon toggle from it.
        isMFavorite = emoticonModel.isMFavorite;
        updateCollection();
        Glide.with(this).load(emoticonModel.emoticon_covers).into(coverIv);
        titleTv.setText(emoticonModel.emoticon_name);
        // An empty tag string hides the tag line, a comma-separated list goes through getHots, and
        // a single tag is shown as "#tag#".
        if(TextUtils.isEmpty(emoticonModel.emoticon_tag)) {
            hotTv.setVisibility(View.GONE);
        } else {
            if (emoticonModel.emoticon_tag.contains(",")) {
                hotTv.setText(getHots(emoticonModel.emoticon_tag));
            } else {
                hotTv.setText("#" + emoticonModel.emoticon_tag + "#");
            }
        }
        contentEtv.setText(emoticonModel.emoticon_desc);

        // A null or empty expression list yields no rows, so only the header is shown.
        List<ItemType> items = initItemType(emoticonModel.expression);
        emojisLv.setAdapter(new NewEmojisDetailAdapter(NewEmojisDetailActivity.this, items));
    }

    /**
     * Wraps each comma-separated tag in # marks and joins them with two tabs, so "hot,new" gives
     * "#hot#\t\t#new#". String.split drops trailing empty pieces, so "hot,new," gives the same
     * result.
     */
    private String getHots(String hots) {
        String result = "";
        if(TextUtils.isEmpty(hots)) {
            return result;
        }
        String[] hotsArr = hots.split(",");
        for(int i = 0; i < hotsArr.length; ++i) {
            if(i != hotsArr.length - 1) {
                result += "#" + hotsArr[i] + "#\t\t";
            } else {
                result += "#" + hotsArr[i] + "#";
            }
        }
        return result;
    }

    // Groups the expressions into rows of three (left, mid, right)
    private List<ItemType> initItemType(List<ExpressionModel> data) {
        // For example, 7 expressions give rows {0,1,2}, {3,4,5} and {6}, where the last row has
        // only its left slot set.
        List<ItemType> itemTypes = new ArrayList<>();
        if(data == null || data.size() == 0) {
            return itemTypes;
        }
        ItemType item = null;
        for(int i = 0; i < data.size(); ++i) {
            // Index 0 always takes case 0 first, so item already holds a row by the time cases 1
            // and 2 fill its mid and right slots.
            switch (i%3) {
                case 0:
                    item = new ItemType();
                    item.setLeft(data.get(i));
                    itemTypes.add(item);
                    break;
                case 1:
                    item.setMid(data.get(i));
                    break;
                case 2:
                    item.setRight(data.get(i));
                    break;
            }
        }

        return itemTypes;
    }

    private void updateCollection() {
        // Any value other than 1 draws the normal, uncollected icon.
        if (isMFavorite == 1) {
            collectionIv.setImageResource(R.drawable.goods_enshrine_focus);
        } else {
            collectionIv.setImageResource(R.drawable.goods_enshrine_normal);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.toTopIv:
                // Position 0 is the header, so this shows the cover again.
                emojisLv.setSelection(0);
                break;
            case R.id.shareIv:
                new UmengShareUtils(this).share(emoticonModel);
                break;
            case R.id.collectionIv:
                // A value of 0 makes the tap add the pack to the collection; any other value
                // removes it.
                if (isMFavorite == 0) {
                    MemberModel mItem = DatasStore.getCurMember();
                    // Members whose istourist is 0 or 2 get a dialog offering to bind a phone
                    // number, and the return skips the add request entirely.
                    if (mItem.istourist == 0 || 2 == mItem.istourist) {
                        new CustomDialog(NewEmojisDetailActivity.this)
                                .setMessage("您还未绑定手机号")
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
                                })
                                .show();
                        return;
                    }
                    // Adds under type "emoticon" with the numeric id, while the delete below
                    // passes the id as a string and the type after it.
                    new MemberModel().member_collection_add(DatasStore.getCurMember().key, "emoticon", motionId, new BaseModel.BaseModelIB() {

                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object returnValue) {
                            // Local state flips only after the server confirms, so a failed
                            // request leaves the icon unchanged.
                            isMFavorite = 1;
                            updateCollection();
                            hideLoading();
                            ToastUtil.showToast("已收藏");
                        }

                        @Override
                        public void failed(ResultsModel rModel) {
                            hideLoading();
                            ToastUtil.showToast(rModel.getErrorMsg());
                        }
                    });
                }else {
                    new MemberModel().member_collection_del(DatasStore.getCurMember().key,  Integer.toString(motionId),"emoticon", new BaseModel.BaseModelIB() {

                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object returnValue) {
                            // This mirrors the add path: the flag returns to 0 only once the
                            // delete succeeds.
                            isMFavorite = 0;
                            updateCollection();
                            hideLoading();

                            ToastUtil.showToast("取消收藏");
                        }

                        @Override
                        public void failed(ResultsModel rModel) {
                            hideLoading();
                            ToastUtil.showToast(rModel.getErrorMsg());
                        }
                    });
                }
                break;
        }
    }

    public static void jumpActivity(Context con, int motionId) {
        Intent intent = new Intent(con, NewEmojisDetailActivity.class);
        // initIntent reads this back with getIntExtra("id", 0), so callers must pass a nonzero id.
        intent.putExtra("id", motionId);
        con.startActivity(intent);
    }
}
