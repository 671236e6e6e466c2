/*
 * Lets the user create or edit a delivery address. A serialized AddressModel in the launch intent
 * switches the screen into edit mode and prefills the form; without one, a fresh model is filled
 * in add mode. The region tree is fetched from the server and built into a three-level
 * province/city/district picker, and each pick stores the chosen nodes and writes their names into
 * area_info. Save validates the four text fields, copies the form and the picked regions into
 * address, and sends it through address_edit or address_add depending on isEdit, closing the
 * screen on success.
 */
package com.torrato.aomeijia.cartModule.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.AddressModel;
import com.torrato.aomeijia.model.AreaModel;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Private, so only the startActivity overload that takes an AddressModel sets this extra.
     */
    private static final String EXTRA_ADDRESSMODEL = "extra_addressmodel";
    @InjectView(id = R.id.user_name)
    EditText user_name;
    @InjectView(id = R.id.phone_num)
    EditText phone_num;
    /**
     * area_info is not typed into: with click enabled, a tap opens the region picker, and its text
     * is filled only by initData or setAreaInfo.
     */
    @InjectView(click = true, id = R.id.area_info)
    TextView area_info;
    @InjectView(id = R.id.addressEt)
    EditText addressEt;
    @InjectView(click = true, id = R.id.saveBtn)
    Button saveBtn;

    AddressModel address;
    private OptionsPickerView<AreaModel> pickerView;
    private ArrayList<AreaModel> provinceItems;
    private ArrayList<ArrayList<AreaModel>> cityItems;
    private ArrayList<ArrayList<ArrayList<AreaModel>>> districtItems;
    /**
     * These start as empty AreaModel objects. initData overwrites them with the existing address's
     * ids and names, and a picker selection replaces them, possibly with null for city or
     * district.
     */
    private AreaModel province = new AreaModel();
    private AreaModel city = new AreaModel();
    private AreaModel district = new AreaModel();
    /**
     * Region tree from the server: provinces at the top level, cities in area_deep_2 and districts
     * in area_deep_3. It stays null until getAreaList succeeds.
     */
    private ArrayList<AreaModel> amList;
    private boolean isEdit;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.tht_tab_c_address_edit_address);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        address = (AddressModel) getIntent().getSerializableExtra(EXTRA_ADDRESSMODEL);
        if (address != null) {
            setTitle("编辑地址");
            isEdit = true;
            // Prefilling also seeds province, city and district, so saving an edited address
            // without reopening the picker keeps its original region ids and names.
            initData();
        } else {
            address = new AddressModel();
            setTitle("新增地址");
            isEdit = false;
        }
        registerBack();
        // The region list is requested in both modes. Until it arrives, pickerView is null and
        // tapping the area field does nothing.
        getAreaList();
    }

    private void getAreaList() {
        new AreaModel().address_list(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("正在获取省市信息...");
            }

            @Override
            public void successful(Object object) {
                amList = (ArrayList<AreaModel>) object;
                initPickerView();
                hideLoading();
            }

            @Override
            public void failed(ResultsModel em) {
                hideLoading();
                ToastUtil.showToast("获取失败: " + em.getErrorMsg());
            }
        });
    }

    private void initData() {
        user_name.setText(address.true_name);
        phone_num.setText(address.mob_phone);
        area_info.setText(address.area_info);
        addressEt.setText(address.address);
        province.area_name = address.province_name;
        province.area_id = address.province_id;
        city.area_name = address.city_name;
        city.area_id = address.city_id;
        district.area_name = address.area_name;
        district.area_id = address.area_id;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveBtn:
                String name = user_name.getText().toString();
                String phone = phone_num.getText().toString();
                String area = area_info.getText().toString();
                String addressStr = addressEt.getText().toString();

                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("请输入收货人姓名");
                    break;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入收货人手机号码");
                    break;
                }
                if (TextUtils.isEmpty(area)) {
                    ToastUtil.showToast("请选择收货人地区");
                    break;
                }
                if (TextUtils.isEmpty(addressStr)) {
                    ToastUtil.showToast("请输入收货人详细地址");
                    break;
                }
                address.true_name = name;
                address.mob_phone = phone;
                address.area_info = area;
                address.address = addressStr;
                // The picker sets city or district to null when the chosen level has no children.
                // A null level clears the address's id and name for that level to empty values.
                if (province != null) {
                    address.province_id = province.area_id;
                    address.province_name = province.area_name;
                }
                if (city != null) {
                    address.city_id = city.area_id;
                    address.city_name = city.area_name;
                } else {
                    address.city_id = new AreaModel().area_id;
                    address.city_name = new AreaModel().area_name;
                }
                if (district != null) {
                    address.area_id = district.area_id;
                    address.area_name = district.area_name;
                } else {
                    address.area_id = new AreaModel().area_id;
                    address.area_name = new AreaModel().area_name;
                }

                // Edit mode sends the model that came in the intent, with only the form and region
                // fields overwritten above.
                if (isEdit) {
                    new AddressModel().address_edit(DatasStore.getCurMember().key, address, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading("正在修改...");
                        }

                        @Override
                        public void successful(Object object) {
                            hideLoading();
                            ToastUtil.showToast("地址修改成功");
                            // Finishing returns to the caller. MyAddressActivity reloads its list
                            // in onStart, so the change shows there.
                            finish();
                        }

                        @Override
                        public void failed(ResultsModel em) {
                            hideLoading();
                            ToastUtil.showToast("地址修改失败: " + em.getErrorMsg());
                        }
                    });
                } else {
                    new AddressModel().address_add(DatasStore.getCurMember().key, address, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading("正在提交...");
                        }

                        @Override
                        public void successful(Object object) {
                            hideLoading();
                            ToastUtil.showToast("新增地址");
                            finish();
                        }

                        @Override
                        public void failed(ResultsModel em) {
                            hideLoading();
                            ToastUtil.showToast("新增地址失败: " + em.getErrorMsg());
                        }
                    });
                }
                break;
            case R.id.area_info:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The area field is a TextView, so a keyboard opened by one of the EditTexts would
                // otherwise stay up over the picker.
                imm.hideSoftInputFromWindow(area_info.getWindowToken(), 0); //强制隐藏键盘
                if (pickerView != null) {
                    pickerView.show();
                }
                break;
            default:
                break;
        }
    }


    private void initPickerView() {
        // Builds three lists for the picker: provinces, then each province's city list, then for
        // each province a list holding one district list per city.
        pickerView = new OptionsPickerView<AreaModel>(this);
        provinceItems = amList;
        cityItems = new ArrayList<>();
        districtItems = new ArrayList<>();

        for (int i = 0; i < amList.size(); i++) {
            // This is the province's own area_deep_2 list, so the picker's city column and the
            // selection listener index the same data.
            cityItems.add(amList.get(i).area_deep_2);
            // Every province adds a districtItems entry, empty when it has no cities, so
            // districtItems stays index-aligned with provinceItems.
            if (amList.get(i).area_deep_2.size() > 0) {
                ArrayList<ArrayList<AreaModel>> list = new ArrayList<>();
                for (int j = 0; j < amList.get(i).area_deep_2.size(); j++) {
                    list.add(amList.get(i).area_deep_2.get(j).area_deep_3);
                }
                districtItems.add(list);
            } else {
                districtItems.add(new ArrayList<ArrayList<AreaModel>>());
            }
        }
        // The picker starts on the first province, city and district, with no wrap-around in any
        // column.
        pickerView.setPicker(provinceItems, cityItems, districtItems, true);
        pickerView.setCyclic(false, false, false);
        pickerView.setSelectOptions(0, 0, 0);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Indexes are checked against the tree because a province with no cities or a city
                // with no districts gives an index with nothing behind it. For example, a province
                // whose area_deep_2 is empty gives option2 = 0; the test 0 < 0 fails, so city
                // becomes null and district then becomes null too.
                province = provinceItems.get(options1);
                if (option2 < province.area_deep_2.size()) {
                    city = province.area_deep_2.get(option2);
                } else {
                    city = null;
                }
                // The city != null test comes first, so city.area_deep_3 is never read on a null
                // city.
                if (city != null && options3 < city.area_deep_3.size()) {
                    district = city.area_deep_3.get(options3);
                } else {
                    district = null;
                }
                setAreaInfo();
            }
        });


    }

    /**
     * Joins the picked names with spaces: province "A", city "B" and district "C" give "A B C".
     * With city and district null the result is "A " with a trailing space, which is not empty, so
     * save's area check passes.
     */
    private void setAreaInfo() {
        String areaStr = province.area_name + " ";
        if (city != null) {
            areaStr += city.area_name + " ";
        }
        if (district != null) {
            areaStr += district.area_name;
        }
        area_info.setText(areaStr);
    }

    /**
     * Passing a model opens edit mode with the form prefilled from it.
     */
    public static void startActivity(Activity act, AddressModel am) {
        Intent intent = new Intent(act, EditAddressActivity.class);
        intent.putExtra(EXTRA_ADDRESSMODEL, am);
        act.startActivity(intent);
    }

    /**
     * Without the extra, onCreate reads null and opens add mode.
     */
    public static void startActivity(Activity act) {
        Intent intent = new Intent(act, EditAddressActivity.class);
        act.startActivity(intent);
    }
}
