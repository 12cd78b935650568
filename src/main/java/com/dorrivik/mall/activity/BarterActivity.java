/*
 * Collects an exchange or return request for one order item and posts it to the server. initData
 * reads the item, the order id and the mode ("0" for exchange, any other value for return) from
 * the intent, fills the item row and loads the default address. An address picked in
 * AddressActivity replaces it. Photos pass through a storage and camera permission request, the
 * multi-image selector, Luban compression and an upload, and the upload's URLs are kept
 * comma-joined in endimage. Submitting checks the express number and the address, then sends
 * changeOrder or refundOrder with the spinner reason, endimage and the typed fields.
 */
package com.dorrivik.mall.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.AddressModel;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.model.OrderDetailModel;
import com.selmeria.library.utils.NetWorkUtil;
import com.dorrivik.mall.utils.SPUserUtils;
import com.dorrivik.mall.utils.StringUtils;
import com.dorrivik.mall.widget.FeedBackGridView;
import com.dorrivik.mall.widget.GridImgAdapter;
import com.dorrivik.mall.widget.ImageItem;
import com.dorrivik.qiqihunshe.app.interf.UpLoadFileCallBack;
import com.dorrivik.qiqihunshe.app.retrofitnet.UpFileUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.jetbrains.annotations.NotNull;

import top.zibin.luban.Luban;

/**
 * 申请换货/退货界面
 */
public class BarterActivity extends BaseActivity implements View.OnClickListener, UpLoadFileCallBack {
    private RoundedImageView ivPic;
    private TextView rcvService;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvNum;
    private TextView tv_address;
    private ImageView im_address;
    private TextView userName;
    private TextView userPhone;
    private boolean address = true; //控制是否展开选择地址
    private SPUserUtils config;
    private FeedBackGridView gvBannerImage;
    private TextView tv_tijiao;
    private List<String> bannerImages = new ArrayList<>();
    GridImgAdapter bannerImageAdapter;
    /**
     * Last value read from the adapter's getNumber on delete; a deletion goes through only when it
     * is -1. It is -2 until the first delete.
     */
    private int currentImage = -2;
    /**
     * Grid items built from mBannerSelectPath; rebuilt after each pick, so both lists keep the
     * same order and length.
     */
    private ArrayList<ImageItem> bannerSelectPath = new ArrayList<>();
    /**
     * Picker mode; the code here only ever sets it to 0, and both the picker start and the picker
     * result act only when it is 0.
     */
    private int type = 0;
    /**
     * Local paths of all chosen pictures in grid order; its size limits how many more can be
     * picked.
     */
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();
    /**
     * Request code for the image picker, checked in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    private Spinner spinner;
    /**
     * Reason text sent with either request; it holds the label from the last spinner selection
     * callback and is null until one arrives.
     */
    private String spinner_string;
    /**
     * Id of the receiving address, taken from the default address or from the AddressActivity
     * result; submit requires it.
     */
    private String address_id;
    private EditText et_kuaidi, et_shuoming;
    private OrderDetailModel.OrderDetailBean.OrderItemBean bean;
    private String orderid;
    /**
     * Mode from the intent: "0" means exchange, any other value means return. It must not be null,
     * since initData and onClick call equals on it.
     */
    private String tuihuantype;
    private UpFileUtil upFileUtil;
    /**
     * Comma-joined URLs of the uploaded pictures, sent as images; empty until an upload returns.
     */
    private String endimage = "";

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Lets MPermissions route the result to the proxy, which calls pmsExternalStorageSuccess
        // when request 1005 is granted.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_barter);
        setTopPrimaryColor(102);
        config = SPUserUtils.sharedInstance();
        ivPic = findViewById(R.id.ivPic);
        rcvService = findViewById(R.id.rcvService);
        tvName = findViewById(R.id.tvName);
        tvPrice = findViewById(R.id.tvPrice);
        tvNum = findViewById(R.id.tvNum);
        im_address = findViewById(R.id.im_address);
        userName = findViewById(R.id.userName);
        userPhone = findViewById(R.id.userPhone);
        tv_address = findViewById(R.id.tv_address);
        gvBannerImage = findViewById(R.id.gvBannerImage);
        tv_tijiao = findViewById(R.id.tv_tijiao);
        spinner = findViewById(R.id.spinner);
        et_kuaidi = findViewById(R.id.et_kuaidi);
        et_shuoming = findViewById(R.id.et_shuoming);
        upFileUtil=new UpFileUtil(this,this);

        initPhotoError();

    }

    @Override
    protected void initEvent() {
        tv_address.setOnClickListener(this);
        tv_tijiao.setOnClickListener(this);
        im_address.setOnClickListener(this);
        // The grid shows bannerSelectPath and is capped at 3 pictures, the same limit
        // pmsExternalStorageSuccess uses.
        bannerImageAdapter = new GridImgAdapter(this, bannerSelectPath, -1);
        gvBannerImage.setAdapter(bannerImageAdapter);
        bannerImageAdapter.setMaxSize(3);
        bannerImageAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // From API 23 on, storage and camera access must be granted at runtime, so the
                // picker opens only after the grant; older versions open it directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    type = 0;
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });
        bannerImageAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter adapter) {
                currentImage = adapter.getNumber();
                // The position is removed from the path list, the grid list and the uploaded URL
                // list together, so all three stay aligned. Example: endimage "a,b,c" with
                // position 1 becomes "a,c".
                if (currentImage == -1) {
                    mBannerSelectPath.remove(postion);
                    bannerSelectPath.remove(postion);
                    List<String> urls = new ArrayList<>(Arrays.asList(endimage.split(",")));
                    // The URL list can be shorter than the grid while no upload has returned yet,
                    // so only an index that exists is removed.
                    if (postion < urls.size()) urls.remove(postion);
                    endimage = TextUtils.join(",", urls);
                    bannerImageAdapter.notifyDataSetChanged();
                }
            }
        });
        // Reason labels; the chosen label itself, not its index, is sent to the server.
        final String[] items = new String[]{"缺少件", "质量问题", "发错货", "商品损坏", "其他"};
        //建立Adapter并且绑定数据源
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        //绑定 Adapter到控件
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                spinner_string=items[pos];
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });


    }

    @Override
    protected void initData() {
        bean = (OrderDetailModel.OrderDetailBean.OrderItemBean) getIntent().getSerializableExtra("bean");
        orderid = getIntent().getStringExtra("orderid");
        tuihuantype = getIntent().getStringExtra("type");
        if (tuihuantype.equals("0")){
            setTopTitle("申请换货");
        }else {
            setTopTitle("申请退货");
        }

        Glide.with(mContext).
                applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.logo)
                        .placeholder(R.mipmap.logo))
                .load(bean.getProductImage())
                .into(ivPic);
        tvName.setText(bean.getProductName());
        // The service line shows the two SKU names joined by a dash.
        rcvService.setText(bean.getProductSkuName1() + "-" + bean.getProductSkuName2());
        tvPrice.setText(bean.getProductPrice());
        tvNum.setText(String.valueOf(bean.getProductCount()));
        // Loads addresses at once, so a default address can fill the form before the user picks
        // one.
        getAddressList();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //地址
            case R.id.im_address:
                // Toggles the address icon; only the switch to the closed icon reloads the address
                // list.
                if (!address) {
                    im_address.setImageResource(R.drawable.kai);
                    address = true;
                } else {
                    im_address.setImageResource(R.drawable.guan);
                    address = false;
                    getAddressList();
                }
                break;
            case R.id.tv_address:
                Intent intent = new Intent(mContext, AddressActivity.class);
                // Request code 444 is matched in onActivityResult, where result code 222 carries
                // the chosen address.
                startActivityForResult(intent, 444);
                break;
            case R.id.tv_tijiao:
                // Checks run in order, express number first and then address; the reason and the
                // description are not checked.
                if (StringUtils.isEmpty(et_kuaidi.getText().toString())) {
                    showToast("请填写快递单号");
                } else if (StringUtils.isEmpty(address_id)) {
                    showToast("请选择收货地址");
                } else {
                    if (tuihuantype.equals("0")){
                        showLoading();
                        changeOrder(orderid, bean.getItemId(), spinner_string, address_id, et_kuaidi.getText().toString(), et_shuoming.getText().toString(), endimage);

                    }else {
                        showLoading();
                        // A return sends the item's price as the amount and no address id.
                        refundOrder(orderid, bean.getItemId(), spinner_string, bean.getProductPrice(), et_kuaidi.getText().toString(), et_shuoming.getText().toString(), endimage);

                    }


                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked address replaces the form's name, phone, address text and address_id.
        if (requestCode == 444 && resultCode == 222) {
            address_id = data.getStringExtra("id");
            userName.setText(data.getStringExtra("name"));
            userPhone.setText(data.getStringExtra("telephone"));
            tv_address.setText(data.getStringExtra("address") + data.getStringExtra("addrDetail"));


        } else if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                if (type == 0) {
                    // New picks are added to earlier ones, then the grid list is rebuilt from the
                    // whole path list.
                    mBannerSelectPath.addAll(data.getStringArrayListExtra("select_result"));
                    Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                    bannerSelectPath.clear();
                    for (String p : mBannerSelectPath) {
                        ImageItem item = new ImageItem();
                        item.setThumbnailPath(p);
                        bannerSelectPath.add(item);
                    }
                    bannerImageAdapter.notifyDataSetChanged();
                    bannerImages.clear();

                    try{
                        if (mBannerSelectPath.size()>0){
                            listUrl1.clear();
                        }
                        // 压缩选中的图片后上传
                        List<File> files = Luban.with(mContext).load(mBannerSelectPath).get();
                        YaSouList.clear();
                        for (int i = 0; i < files.size(); i++) {
                            YaSouList.add(files.get(i).toString());
                        }
                        // The compressed files are handed on only when a network is connected;
                        // otherwise endimage keeps its previous value.
                        if (NetWorkUtil.isNetworkConnected(this)) {
                            // upFileUtil was created with this activity as its UpLoadFileCallBack,
                            // so results come back through the upLoad methods.
                            upFileUtil.setListPath(YaSouList);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }



    /**
     * 获取用户地址列表
     */
    private void getAddressList() {
        // Fetches the first 10 addresses to look for the default one.
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "getAddressList");//获取用户地址列表
        map.put("uid", config.getUid());
        map.put("nowPage", "1");
        map.put("pageCount", "10");
        String s = new Gson().toJson(map);
        OkGo.<AddressModel>post(Api.service)
                .tag(this)
                .params("json", s)
                .execute(new DialogCallback<AddressModel>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<AddressModel> response) {
                        // Walks the list until an entry has isDefault "1"; that entry fills the
                        // form and sets address_id, then the loop stops. Each non-default entry
                        // before it shows the closed icon and the "选择地址" prompt, so with no
                        // default the prompt stays and address_id is unchanged. An empty list
                        // changes nothing.
                        for (int i = 0; i < response.body().getDataList().size(); i++) {
                            if (response.body().getDataList().get(i).getIsDefault().equals("1")) {
                                userName.setText(response.body().getDataList().get(i).getName());
                                userPhone.setText(response.body().getDataList().get(i).getPhone());
                                tv_address.setText(response.body().getDataList().get(i).getAddress() + response.body().getDataList().get(i).getDetail());
                                address_id = response.body().getDataList().get(i).getAddressId();


                                break;
                            } else {
                                im_address.setImageResource(R.drawable.guan);
                                address = false;
                                tv_address.setText("选择地址");
                            }
                        }

                    }
                });
    }

    /**
     * 申请换货
     *
     * @param orderid
     * @param itemid
     * @param reason
     * @param receiveid
     * @param emsCode
     * @param remark
     * @param images
     */
    private void changeOrder(String orderid, String itemid, String reason, String receiveid, String emsCode, String remark, String images) {
        // The request map is sent as one JSON string in the json parameter, as the other requests
        // here are.
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "changeOrder");//申请换货
        map.put("uid", config.getUid());
        map.put("orderid", orderid);
        map.put("itemid", itemid);
        map.put("reason", reason);
        map.put("receiveid", receiveid);
        map.put("emsCode", emsCode);
        map.put("remark", remark);
        map.put("images", images);
        String s = new Gson().toJson(map);
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", s)
                .execute(new DialogCallback<BaseModel>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The loading view opened on submit is closed here as well as in
                        // onSuccess, so it also closes when the request fails.
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        dismissLoading();
                        showToast(response.body().getResultNote());
                        // After a successful request the app returns to MainActivity.
                        startActivity(new Intent(mContext, MainActivity.class));
                    }
                });
    }

    /**
     * 申请退货
     *
     * @param orderid
     * @param itemid
     * @param reason
     * @param price
     * @param emsCode
     * @param remark
     * @param images
     */
    private void refundOrder(String orderid, String itemid, String reason, String price,String emsCode, String remark, String images) {
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "refundOrder");//申请退货
        map.put("uid", config.getUid());
        map.put("orderid", orderid);
        map.put("itemid", itemid);
        map.put("reason", reason);
        map.put("amount", price);
        map.put("emsCode", emsCode);
        map.put("remark", remark);
        map.put("images", images);
        // Type "1" is sent only with returns; the exchange request sends no type.
        map.put("type","1");
        String s = new Gson().toJson(map);
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", s)
                .execute(new DialogCallback<BaseModel>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        dismissLoading();
                        showToast(response.body().getResultNote());
                        startActivity(new Intent(mContext, MainActivity.class));
                    }
                });
    }


    /**
     * Called directly below API 23, and through the proxy when request 1005 is granted.
     */
    @PermissionGrant(1005)
    public void pmsExternalStorageSuccess() {
        if (type == 0) {
            // Only the remaining slots can be picked: with 1 picture already chosen, up to 2 more.
            MultiImageSelector.create(mContext)
                    .showCamera(true)
                    .count(3 - mBannerSelectPath.size())
                    .multi()
                    .start(this, REQUEST_IMAGE);
        }
    }

    private void checkPmsExternalStorage() {
        // Request code 1005 ties this request to the @PermissionGrant method above.
        MPermissions.requestPermissions(this, 1005,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    private static final String TAG = "BarterActivity";

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Paths of the compressed files, rebuilt on each pick and handed to the uploader.
     */
    ArrayList<String> YaSouList = new ArrayList<>();
    List<String>listUrl1 = new ArrayList<>();


    @Override
    public void upLoad(@NotNull String url) {
        // The single-URL result only closes the loading view and logs; endimage is not changed.
        dismissLoading();
        Log.i(TAG, "upLoad: 上传返回--------"+url);

    }

    @Override
    public void upLoad(@NotNull List<String> url) {
        dismissLoading();
        Log.i(TAG, "upLoad: 上传返回222"+url);
        // The upload carries every chosen picture, so its URLs replace the earlier endimage value.
        endimage = "";
        // URLs are joined in the order the upload returns them, which the delete handler relies on
        // to match grid positions.
        for (int i = 0; i < url.size(); i++) {
            // Every URL gets a leading comma, so substring(1) trims the first one, e.g. ",a,b"
            // becomes "a,b".
            endimage=endimage+","+url.get(i);

        }
        endimage=endimage.substring(1);

    }
}
