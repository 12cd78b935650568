/*
 * Lets the user rate and review each item of one order, with up to three photos per item. initData
 * loads the order through "orderDetail" and builds one OrderCommentBean per item with default
 * scores of 5, which the adapter's rating callbacks then overwrite by row position. Adding photos
 * goes through onAdd, a storage and camera permission check, the image picker, Luban compression
 * and UpFileUtil, whose upLoad(List) callback stores the returned URLs on the row saved in
 * itemPosition. onRemove edits the same row through urllist, and tapping okID posts every bean
 * with "addOrderComment".
 */
package com.dorrivik.mall.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.AppraiseAdapter;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.model.OrderCommentBean;
import com.dorrivik.mall.model.OrderDetailModel;
import com.selmeria.library.utils.NetWorkUtil;
import com.dorrivik.mall.utils.SPUserUtils;
import com.dorrivik.mall.widget.ImageItem;
import com.dorrivik.qiqihunshe.app.interf.UpLoadFileCallBack;
import com.dorrivik.qiqihunshe.app.retrofitnet.UpFileUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.jetbrains.annotations.NotNull;

import top.zibin.luban.Luban;

public class AppraiseActivity extends BaseActivity implements View.OnClickListener, UpLoadFileCallBack, AppraiseAdapter.AddImageListener {

    private static final String TAG = "AppraiseActivity";
    private RecyclerView recycle;
    LinearLayoutManager layoutManager;

    private TextView okID;
    private SPUserUtils config;
    private String orderid;

    List<OrderDetailModel.OrderDetailBean.OrderItemBean> list = new ArrayList<>();
    private AppraiseAdapter adapter;
    /**
     * One bean per order item, in the same order as list, so an adapter position indexes both.
     */
    private List<OrderCommentBean> commentBeans;
    private ArrayList<ImageItem> evaluateSelectPath = new ArrayList<>();

    private ArrayList<String> mSelectPath = new ArrayList<>();
    List<String> listUrl1 =new ArrayList<>();
    private UpFileUtil upFileUtil;//上传图片工具类
    private static final int REQUEST_IMAGE = 2;

    private int type = 0;
    /**
     * Paths of the compressed copies of the last picked photos, handed to the uploader.
     */
    ArrayList<String> YaSouList = new ArrayList<>();
    private int childPosition1;

    /**
     * Request code 1005 is the one AppraiseActivity$$PermissionProxy routes to
     * pmsExternalStorageSuccess.
     */
    private void checkPmsExternalStorage() {
        MPermissions.requestPermissions(this, 1005, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }
    @PermissionGrant(1005)
    public void pmsExternalStorageSuccess() {
        // Opens the picker only while type is 0; count limits the pick to the slots left, e.g. 2
        // when the row already holds one photo.
        if (type == 0) {
            MultiImageSelector.create(mContext)
                    .showCamera(true)
                    .count(Select_number)
                    .multi()
                    .start(this, REQUEST_IMAGE);
        }
    }

    /**
     * API 18 is the level that introduced detectFileUriExposure.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initPhotoError() {
        // 重置VmPolicy，放开对文件Uri的限制
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs before the layout is set, so the relaxed policy is in place before the camera or
        // picker opens.
        initPhotoError();
        setContainer(R.layout.activity_appraise);
        config = SPUserUtils.sharedInstance();
        setTopPrimaryColor(102);
        setTopTitle("评价订单");
        recycle = findViewById(R.id.recycle);
        okID = findViewById(R.id.okID);
        commentBeans = new ArrayList<>();
        // The activity is both context and callback, so upload results arrive in its upLoad
        // methods.
        upFileUtil = new UpFileUtil(this, this);


    }

    @Override
    protected void initEvent() {
        okID.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new AppraiseAdapter(this, list, this);
        recycle.setAdapter(adapter);
        adapter.setOnEvaluateListener(new AppraiseAdapter.EvaluateListener() {
            @Override
            public void onEvaluate(int position, String point, String content) {
                // Position must be below the bean count, so ratings only take effect once
                // orderDetail has filled commentBeans. Only the first character of point is kept:
                // a label "4 stars" is stored as "4".
                if (commentBeans != null) {
                    if (point != null) {
                        commentBeans.get(position).setCommentScore(point.substring(0, 1));
                    }
                    if (content != null) {
                        // All three rating callbacks write the same content field, so the last
                        // text reported wins.
                        commentBeans.get(position).setContent(content);
                    }
                }

            }

            @Override
            public void onwuliuEvaluate(int position, String point, String content) {
                if (commentBeans != null) {
                    if (point != null) {
                        commentBeans.get(position).setLogisticsService(point.substring(0, 1));
                    }
                    if (content != null) {
                        commentBeans.get(position).setContent(content);
                    }
                }
            }

            @Override
            public void onmiaoshuEvaluate(int position, String point, String content) {
                if (commentBeans != null) {
                    if (point != null) {
                        commentBeans.get(position).setDescribe(point.substring(0, 1));
                    }
                    if (content != null) {
                        commentBeans.get(position).setContent(content);
                    }
                }
            }
        });


    }


    @Override
    protected void initData() {
        orderid = getIntent().getStringExtra("orderid");
        orderDetail();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            try {
                if (resultCode == RESULT_OK) {
                    // Replaces the paths passed in onAdd with the picker's result.
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    StringBuilder sb = new StringBuilder();
                    evaluateSelectPath.clear();
                    for (String p : mSelectPath) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setThumbnailPath(p);
                        sb.append(p);
                        sb.append("\n");
                        evaluateSelectPath.add(imageItem);
                    }
                    // Thumbnails go to the row saved by onAdd, not to a row taken from the result.
                    adapter.setImageData(itemPosition,evaluateSelectPath);
                    try {
                        if (mSelectPath.size() > 0) {
                            listUrl1.clear();
                        }
                        // Luban's get() compresses synchronously on the calling thread and can
                        // throw IOException, which is caught below.
                        List<File> files = Luban.with(this).load(mSelectPath).get();
                        YaSouList.clear();
                        for (int i = 0; i < files.size(); i++) {
                            YaSouList.add(files.get(i).toString());
                        }
                        // With no network the compressed files are not uploaded, and the row's
                        // stored URLs stay as they were.
                        if (NetWorkUtil.isNetworkConnected(this)) {
                            upFileUtil.setListPath(YaSouList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okID://确认
                addOrderComment(orderid, commentBeans);
                break;
        }
    }


    private void orderDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "orderDetail");
        params.put("uid", config.getUid());
        params.put("orderid", orderid);
        String json = new Gson().toJson(params);
        OkGo.<OrderDetailModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<OrderDetailModel>() {


                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public void onSuccess(Response<OrderDetailModel> response) {
                        // Each item gets full marks and a default text, so items the user never
                        // touches are still submitted. Beans are appended without clearing
                        // commentBeans first.
                        for (int i = 0; i < response.body().getOrderDetail().getOrderItem().size(); i++) {
                            OrderCommentBean orderCommentBean = new OrderCommentBean();
                            orderCommentBean.setItemId(response.body().getOrderDetail().getOrderItem().get(i).getItemId());
                            orderCommentBean.setProductId(response.body().getOrderDetail().getOrderItem().get(i).getProductId());
                            orderCommentBean.setCommentScore("5");
                            orderCommentBean.setLogisticsService("5");
                            orderCommentBean.setDescribe("5");
                            orderCommentBean.setContent("此用户没有评价");
                            commentBeans.add(orderCommentBean);
                        }
                        // list is replaced in item order, matching the beans just built.
                        list.clear();
                        list.addAll(response.body().getOrderDetail().getOrderItem());


                        adapter.notifyDataSetChanged();


                    }
                });
    }


    private void addOrderComment(String orderid, final List<OrderCommentBean> comment) {
        for (int i = 0; i < comment.size(); i++) {
            // Turns the URL list into a comma string: "[a, b]" loses its brackets and spaces to
            // become "a,b", and an empty list gives an empty string. Spaces inside a URL are
            // removed too.
            comment.get(i).setImages(comment.get(i).upLoadImages.toString().substring(1, comment.get(i).upLoadImages.toString().length() - 1).replaceAll(" ", ""));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "addOrderComment");
        params.put("uid", config.getUid());
        params.put("orderid", orderid);
        // The bean list is nested as an object, which is why the params map holds Object values
        // rather than strings.
        params.put("comment", comment);
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        showToast(response.body().getResultNote());
                        // Opens MyOrderActivity with position "0" after the server note is shown;
                        // this screen is not finished.
                        Intent intent = new Intent(mContext, MyOrderActivity.class);
                        intent.putExtra("position","0");
                        startActivity(intent);

                    }

                });
    }

    /**
     * Slots left out of three for the row being edited, recomputed by onAdd and amendurl.
     */
    private int Select_number = 3;

    /**
     * Saves the row and a copy of its current URLs before the picker opens, because the picker
     * result and the later upload callback both rely on itemPosition and urllist.
     */
    @Override
    public void onAdd(int position,ArrayList<String> mSelectPath) {
        //上传图片
        itemPosition = position;
        urllist = new ArrayList<>(commentBeans.get(position).upLoadImages);
        Select_number = 3 - urllist.size();
        this.mSelectPath = mSelectPath;
        // Runtime permissions exist from API 23; below that the grant path is called directly.
        if (Build.VERSION.SDK_INT >= 23) {
            checkPmsExternalStorage();
        } else {
            pmsExternalStorageSuccess();
        }

    }

    //删除图片

    private int itemPosition;

    /**
     * Records the row and copies its URLs, then deletes by child index through amendurl. The
     * itemPosition set here is also the row a later upLoad callback writes to.
     */
    @Override
    public void onRemove(int itemPosition, int childPosition) {
        this.itemPosition = itemPosition;
        urllist = new ArrayList<>(commentBeans.get(itemPosition).upLoadImages);
        amendurl(childPosition);


    }

    @Override
    public void upLoad(@NotNull String url) {
        Log.i(TAG, "upLoad: 上传返回--------" + url);
    }

    /**
     * Appends the returned URLs to the saved copy and replaces the row's list with it: a row with
     * one URL and two uploads ends with three.
     */
    @Override
    public void upLoad(@NotNull List<String> url) {
        Log.i(TAG, "upLoad: " + url.size());
        for (int i = 0; i < url.size(); i++) {
            String url1 = url.get(i).replace(" ", "");

            urllist.add(url.get(i));
        }
        commentBeans.get(itemPosition).upLoadImages.clear();
        commentBeans.get(itemPosition).upLoadImages.addAll(urllist);


    }
    /**
     * Working copy of one row's URLs, rebuilt from upLoadImages on each add or remove.
     */
    private List<String> urllist = new ArrayList<>();
    /**
     * Removes by index, so chposition must lie within the copy taken in onRemove. Example: three
     * URLs minus one leaves two, and Select_number becomes 1.
     */
    public void amendurl(int chposition) {
        this.urllist.remove(chposition);
        commentBeans.get(itemPosition).upLoadImages.clear();
        commentBeans.get(itemPosition).upLoadImages.addAll(urllist);
        Select_number = 3 - urllist.size();
        Log.i(TAG, "amendurl: "+urllist);

    }


}
