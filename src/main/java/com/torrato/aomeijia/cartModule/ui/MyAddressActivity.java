/*
 * Lists the user's saved addresses, and each row can set the default, open the editor, or delete
 * after a confirmation dialog. The rows come from amList, which the adapter shares, and the list
 * is refilled from address_list each time the screen starts, so edits made in EditAddressActivity
 * appear on return. When launched through the request-code overload, tapping a row returns that
 * address to the caller; otherwise a row tap does nothing.
 */
package com.torrato.aomeijia.cartModule.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapter;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapterViewHolder;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.AddressModel;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

public class MyAddressActivity extends BaseActivity {

    /**
     * Private, so only the startActivity overload with a request code turns on pick mode.
     */
    private static final String EXTRA_ISRESULT = "extra_isresult";
    /**
     * Key under which a caller in pick mode reads the chosen AddressModel.
     */
    public static final String EXTRA_ADDRESS = "extra_address";
    @InjectView(id = R.id.listView)
    private ListView listView;

    /**
     * The adapter is built on this same list object, so getAddressInfo clears and refills it
     * instead of replacing it, and notifying the adapter is enough to redraw.
     */
    private ArrayList<AddressModel> amList = new ArrayList<AddressModel>();
    private CommonListAdapter adapter;
    private boolean isResult;


    @Override
    protected View onCreateContentView() {

        return inflateContentView(R.layout.tht_tab_c_address_main_address);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("我的地址");
        setRightText("添加");
        isResult = getIntent().getBooleanExtra(EXTRA_ISRESULT, false);
        initView();
        getAddressInfo();
    }

    @Override
    protected void goNext() {
        // Opens the editor with no address, which puts it in add mode.
        EditAddressActivity.startActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on first start and again whenever the screen comes back into view, for example
        // after the editor finishes, keeping the list in step with the server.
        getAddressInfo();
    }

    private void initView() {
        adapter = new CommonListAdapter<AddressModel>(this, R.layout.tht_tab_c_address_chioce_address, amList) {
            @Override
            public void convert(CommonListAdapterViewHolder helper, final AddressModel addressModel, int position) {
                helper.setText(R.id.addr_name, "收货人:  " + addressModel.true_name);
                helper.setText(R.id.addr_phone, addressModel.mob_phone);
                helper.setText(R.id.addr_address, "收货地址: " + addressModel.area_info + addressModel.address);
                // An is_default of 1 marks the default address and shows the selected icon; any
                // other value shows the normal icon.
                if (1 == addressModel.is_default) {
                    helper.setImageResource(R.id.pic_icon, R.drawable.goods_select_focus);
                } else {
                    helper.setImageResource(R.id.pic_icon, R.drawable.goods_select_normal);
                }
                // Listeners are set on every convert call because row views are reused. Each click
                // therefore acts on this call's addressModel, not on a stale one.
                helper.findViewById(R.id.defaultLl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the current default does nothing, so no request is sent for it.
                        if (1 != addressModel.is_default) {
                            setDefaultAddress(addressModel);
                        }
                    }
                });
                helper.findViewById(R.id.addr_editor).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditAddressActivity.startActivity(MyAddressActivity.this, addressModel);
                    }
                });
                helper.findViewById(R.id.addr_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion runs only from the dialog's confirm button; the cancel button
                        // has a null listener and just dismisses the dialog.
                        new AlertDialog.Builder(MyAddressActivity.this).setTitle("删除")
                                .setMessage("您确定删除？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        new AddressModel().address_del(DatasStore.getCurMember().key, addressModel.address_id, new BaseModel.BaseModelIB() {
                                            @Override
                                            public void StartOp() {
                                                showLoading("正在删除");
                                            }

                                            @Override
                                            public void successful(Object object) {
                                                // On success the row is removed locally and redrawn
                                                // instead of reloading the whole list.
                                                amList.remove(addressModel);
                                                notifyDataSetChanged();
                                                hideLoading();
                                            }

                                            @Override
                                            public void failed(ResultsModel em) {
                                                hideLoading();
                                                ToastUtil.showToast("删除失败: " + em.getErrorMsg());
                                            }
                                        });
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes amList directly; outside pick mode the tap has no effect.
                AddressModel am = amList.get(i);
                if (isResult) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_ADDRESS, am);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void getAddressInfo() {
        new AddressModel().address_list(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("正在获取地址信息...");
            }

            @Override
            public void successful(Object object) {
                amList.clear();
                // The callback result is cast straight to a list of AddressModel before being
                // copied in.
                amList.addAll((ArrayList<AddressModel>) object);
                adapter.notifyDataSetChanged();
                hideLoading();
            }

            @Override
            public void failed(ResultsModel em) {
                hideLoading();
                ToastUtil.showToast("获取地址信息失败: " + em.getErrorMsg());
            }
        });
    }

    private void setDefaultAddress(final AddressModel addressModel) {
        new AddressModel().modify_defaut_address(DatasStore.getCurMember().key, addressModel.address_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("正在设置默认地址");
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                // After the server confirms, every local entry is reset to 0 and the chosen one is
                // set to 1, so only that row shows as default without a reload.
                for (int i = 0; i < amList.size(); i++) {
                    amList.get(i).is_default = 0;
                }
                addressModel.is_default = 1;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ToastUtil.showToast("设置成功");
            }

            @Override
            public void failed(ResultsModel em) {
                hideLoading();
                ToastUtil.showToast("设置失败: " + em.getErrorMsg());
            }
        });
    }

    public static void startActivity(Activity act) {
        Intent intent = new Intent(act, MyAddressActivity.class);
        act.startActivity(intent);
    }

    /**
     * Starts in pick mode for a result; the caller receives RESULT_OK with EXTRA_ADDRESS when a
     * row is tapped.
     */
    public static void startActivity(Activity act, int request_code) {
        Intent intent = new Intent(act, MyAddressActivity.class);
        intent.putExtra(EXTRA_ISRESULT, true);
        act.startActivityForResult(intent, request_code);
    }
}
