/*
 * Shows a form for adding a new shipping address or editing an existing one, then sends it to the
 * server. initData puts the activity into edit mode when a serialized DataListBean arrives as the
 * "bean" extra, and into add mode otherwise. The region text is filled from a three-level picker
 * whose province, city and area lists are built once from the assets file address.json. The save
 * button validates the fields in a fixed order, then posts a JSON command through OkGo: addAddress
 * in add mode, updateAddress in edit mode. Either request closes the screen once it succeeds.
 */
package com.dorrivik.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmeria.library.utils.RegexUtil;
import com.selmeria.library.utils.SPUtil;
import com.selmeria.library.utils.ToastUtil;
import com.dorrivik.mall.MyApplication;
import com.dorrivik.mall.R;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.AddressBean;
import com.dorrivik.mall.model.AddressModel;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.utils.SPUserUtils;
import com.dorrivik.mall.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles every click itself through onClick, which branches on the clicked view's id.
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener {

    EditText mEdUsername;
    EditText mPhone;
    TextView mNewAddress;
    EditText mDetailAddress;
    /**
     * Holds the full name of the last region chosen in the picker; it is copied into mNewAddress
     * right after it is set.
     */
    private String address;

    private SPUserUtils config;
    /**
     * State of the default-address toggle; it starts from the passed address's flag and is flipped
     * by im_set clicks.
     */
    private boolean set = false;
    private ImageView im_set;
    private LinearLayout ll_set;
    private Button add_address;
    private LinearLayout getLocation;
    private TextView new_address;
    private LinearLayout province;
    /**
     * Non-null means edit mode; this field decides the page title, whether the toggle row shows,
     * and whether saving adds or updates.
     */
    private AddressModel.DataListBean addressBean;

    //Json数据解析
    private ArrayList<AddressBean> options1Items = new ArrayList<>();
    /**
     * These lists are parallel. options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(c) holds the areas of city c in that province. The picker indexes
     * all three lists with the same positions.
     */
    private ArrayList<ArrayList<AddressBean.CityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AddressBean.CityBean.AreaBean>>> options3Items = new ArrayList<>();


    @Override
    public void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_add_address);
        config = SPUserUtils.sharedInstance();
        setTopPrimaryColor(102);
        mEdUsername = findViewById(R.id.ed_username);
        mPhone = findViewById(R.id.phone);
        // new_address below looks up this same id, so both fields refer to one TextView: the click
        // listener is set through new_address and the text is written through mNewAddress.
        mNewAddress = findViewById(R.id.new_address);
        mDetailAddress = findViewById(R.id.detail_address);
        im_set = findViewById(R.id.im_set);
        ll_set = findViewById(R.id.ll_set);
        add_address = findViewById(R.id.add_address);
        getLocation = findViewById(R.id.getLocation);
        new_address = findViewById(R.id.new_address);
        province = findViewById(R.id.province);
    }

    @Override
    protected void initEvent() {
        add_address.setOnClickListener(this);
        getLocation.setOnClickListener(this);
        new_address.setOnClickListener(this);
        province.setOnClickListener(this);
        im_set.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The "bean" extra is the address to edit; its absence leaves addressBean null and keeps
        // the screen in add mode.
        if (getIntent().getSerializableExtra("bean") != null) {
            addressBean = (AddressModel.DataListBean) getIntent().getSerializableExtra("bean");

            mEdUsername.setText(addressBean.getName());
            mPhone.setText(addressBean.getPhone());
            mNewAddress.setText(addressBean.getAddress());
            mDetailAddress.setText(addressBean.getDetail());
            // Only the exact string "1" turns the toggle on; "0", any other value or null leave it
            // off, because "1".equals tolerates a null argument.
            set = "1".equals(addressBean.getIsDefault());
            im_set.setImageResource(set ? R.drawable.kai : R.drawable.guan);
        }

        // In add mode the title reads "add address" and the default toggle row is hidden, since
        // addAddress sends no default flag.
        if (addressBean == null) {
            setTopTitle("添加地址");
            ll_set.setVisibility(View.GONE);
        } else {
            setTopTitle("修改地址");
            ll_set.setVisibility(View.VISIBLE);
        }

        // Builds the picker's three lists; selectAddress indexes into them, so they must be filled
        // before the picker opens.
        initJsonData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_address: //新增地址
                // Checks run in order: name, phone present, phone format, region, detail. The
                // first check that fails shows a toast and returns, so no request is sent.
                if (TextUtils.isEmpty(mEdUsername.getText().toString())) {
                    showToast("请输入姓名");
                    return;
                }

                if (TextUtils.isEmpty(mPhone.getText().toString())) {
                    showToast("请输入联系电话");
                    return;
                }
                if (RegexUtil.isPhone(mPhone.getText().toString())) {

                } else {
                    ToastUtil.showShortToast(MyApplication.getContext(), "手机号格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(mNewAddress.getText().toString())) {
                    showToast("请输入地址");
                    return;
                }

                if (TextUtils.isEmpty(mDetailAddress.getText().toString())) {
                    showToast("请输入详细地址");
                    return;
                }

                // A null addressBean sends a new address without a default flag; otherwise the
                // existing addressId is updated along with the toggle state.
                if (addressBean == null) {
                    addAddress(mEdUsername.getText().toString(),
                            mPhone.getText().toString(),
                            mNewAddress.getText().toString(),
                            mDetailAddress.getText().toString());
                } else {
                    // "1" marks the address as default, "0" leaves it unmarked. The flag follows
                    // the im_set toggle, which starts from the passed address's own flag.
                    String isDefault;
                    if (!set) {
                        isDefault = "0";
                    } else {
                        isDefault = "1";
                    }

                    updateAddress(addressBean.getAddressId(),
                            mEdUsername.getText().toString(),
                            mPhone.getText().toString(),
                            mNewAddress.getText().toString(),
                            mDetailAddress.getText().toString(),
                            isDefault);
                }

                break;
            case R.id.province:
            // Tapping either the province row or the address text opens the same region picker.
            case R.id.new_address:
                selectAddress();
                break;
            case R.id.im_set: //设置默认地址
                // The toggle only changes the request in edit mode, because the add path never
                // reads set.
                if (!set) {
                    set = true;
                    im_set.setImageResource(R.drawable.kai);
                } else {
                    set = false;
                    im_set.setImageResource(R.drawable.guan);
                }

                break;
        }
    }

    /**
     * Builds a new picker on every call; the callback gets one selected index per wheel.
     */
    private void selectAddress() {
        //选项选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(EditAddressActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                SPUtil config = SPUtil.getInstance(EditAddressActivity.this);
                String tx;
                // initJsonData gives a city without districts a single placeholder area whose full
                // name is "", so such cities take the else branch. For example, if city 2 of
                // province 0 has no districts, options3Items.get(0).get(2) holds only the
                // placeholder, so tx becomes that city's full name.
                if (options3Items.get(options1).get(options2).size() > 0 && !"".equals(options3Items.get(options1).get(options2).get(options3).getFullName())) {
                    tx = options3Items.get(options1).get(options2).get(options3).getFullName();
                    address = tx;
                    // Stores the selected names under fixed keys in SPUtil; in this branch
                    // getCityAndDis joins the city and district names.
                    config.put("getProvince", options1Items.get(options1).getName());
                    config.put("getCity", options2Items.get(options1).get(options2).getName());
                    config.put("getDistrict", options3Items.get(options1).get(options2).get(options3).getName());
                    config.put("getCityAndDis", options2Items.get(options1).get(options2).getName() + options3Items.get(options1).get(options2).get(options3).getName());

                } else {
                    tx = options2Items.get(options1).get(options2).getFullName();
                    address = tx;
                    config.put("getProvince", options1Items.get(options1).getName());
                    config.put("getCity", options2Items.get(options1).get(options2).getName());
                    // With no real district, the city name is stored as the district.
                    config.put("getDistrict", options2Items.get(options1).get(options2).getName());
                    config.put("getCityAndDis", options1Items.get(options1).getName() + options1Items.get(options1).getName() + options2Items.get(options1).get(options2).getName());

                }
                // This text is what gets sent as the "address" parameter when the form is saved.
                mNewAddress.setText(address);
                // The outer class name is needed because the local SPUtil variable named config
                // hides the SPUserUtils field.
                EditAddressActivity.this.config.savePreferences();

            }
        })
                .setTitleText("地区选择")
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(18)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .build();

        // Passes the three parallel lists so that wheel two follows wheel one and wheel three
        // follows wheel two.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    private void initJsonData() {//解析数据

        /**
         * 关键逻辑在于循环体
         *
         * */
        String JsonData = StringUtils.getJson(this, "address.json");//获取assets目录下的json文件数据

        // Parses the whole asset into province beans; the province list itself is used directly as
        // the first wheel's items.
        ArrayList<AddressBean> AddressBean = (ArrayList<AddressBean>) new Gson().fromJson(JsonData, new TypeToken<List<AddressBean>>() {}.getType());//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = AddressBean;

        // For each province, builds fresh city beans and a matching list of area lists, keeping
        // city index c the same in both.
        for (int i = 0; i < AddressBean.size(); i++) {//遍历省份
            ArrayList<AddressBean.CityBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AddressBean.CityBean.AreaBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < AddressBean.get(i).getChild().size(); c++) {//遍历该省份的所有城市
                String CityName = AddressBean.get(i).getChild().get(c).getName();
                String CityAdCode = AddressBean.get(i).getChild().get(c).getAdCode();
                String CityFullName = AddressBean.get(i).getChild().get(c).getFullName();
                String location = AddressBean.get(i).getChild().get(c).getLocation();
                List<AddressBean.CityBean.AreaBean> CityChild = AddressBean.get(i).getChild().get(c).getChild();
                // Each city is rebuilt field by field from the parsed city, including its child
                // area list.
                AddressBean.CityBean cityBean = new AddressBean.CityBean();
                cityBean.setName(CityName);
                cityBean.setChild(CityChild);
                cityBean.setFullName(CityFullName);
                cityBean.setAdCode(CityAdCode);
                cityBean.setLocation(location);
                CityList.add(cityBean);//添加城市

                ArrayList<AddressBean.CityBean.AreaBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (AddressBean.get(i).getChild().get(c).getChild() == null || AddressBean.get(i).getChild().get(c).getChild().size() == 0) {

                    AddressBean.CityBean.AreaBean areaBean = new AddressBean.CityBean.AreaBean();
                    areaBean.setName("");
                    areaBean.setFullName("");
                    areaBean.setAdCode("");
                    City_AreaList.add(areaBean);

                } else {

                    // Copies each parsed area into a new AreaBean, keeping the order of the source
                    // file.
                    for (int d = 0; d < AddressBean.get(i).getChild().get(c).getChild().size(); d++) {//该城市对应地区所有数据
                        String AreaName = AddressBean.get(i).getChild().get(c).getChild().get(d).getName();
                        String AreaAdCode = AddressBean.get(i).getChild().get(c).getChild().get(d).getAdCode();
                        String AreaFullName = AddressBean.get(i).getChild().get(c).getChild().get(d).getFullName();
                        String locations = AddressBean.get(i).getChild().get(c).getChild().get(d).getLocation();

                        AddressBean.CityBean.AreaBean areaBean = new AddressBean.CityBean.AreaBean();
                        areaBean.setName(AreaName);
                        areaBean.setFullName(AreaFullName);
                        areaBean.setAdCode(AreaAdCode);
                        areaBean.setLocation(locations);

                        City_AreaList.add(areaBean);//添加该城市所有地区数据
                    }
                }
                // Appending inside the city loop keeps this list the same length as CityList.
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Puts the form fields and the user id from SPUserUtils into a map, serializes it with Gson,
     * and sends the result as one "json" form field to Api.service. Tagging the request with this
     * activity ties it to the screen for tag-based cancellation.
     */
    private void addAddress(String name, String phone, String address, String detail) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "addAddress");
        params.put("uid", config.getUid());
        params.put("name", name);
        params.put("phone", phone);
        params.put("address", address);
        params.put("detail", detail);
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service)//
                .tag(this)//
                .params("json", json)//
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // Closing the screen on success returns the user to the previous page.
                        finish();
                    }
                });
    }


    /**
     * Uses the same envelope as addAddress, with two more keys: addressId, which picks the record
     * to change, and isdefault, which carries "1" or "0" from the toggle.
     */
    private void updateAddress(String addressId, String name, String phone, String address, String detail, String isdefault) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "updateAddress");
        params.put("uid", config.getUid());
        params.put("addressId", addressId);
        params.put("name", name);
        params.put("phone", phone);
        params.put("address", address);
        params.put("detail", detail);
        params.put("isdefault", isdefault);

        // Every value is a string, so the map serializes to a flat JSON object of string fields.
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service)//
                .tag(this)//
                .params("json", json)//
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // On success the edited address is not returned to the caller; the
                        // activity just finishes.
                        finish();
                    }
                });
    }

}
