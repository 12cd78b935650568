/*
 * Lists the available coupons and claims one when it is tapped. initData posts couponList for one
 * page of up to 100 and fills the adapter. A tap first checks that a uid is stored, then posts
 * getCoupon with that uid and the tapped couponId, and shows the server's resultNote as a toast.
 * Listing works without a login, but claiming needs one.
 */
package com.dorrivik.mall.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.CouponAdapter;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.model.couponListBean;
import com.dorrivik.mall.utils.SPUserUtils;
import com.dorrivik.mall.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 领券中心：点一张券领取
 */
public class CouponActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private CouponAdapter mAdapter;
    /**
     * The uid is read from here on each tap, so a login made while this screen is open counts.
     */
    private SPUserUtils config = SPUserUtils.sharedInstance();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_coupon);
        setTopTitle("领券中心");
        setTopPrimaryColor(102);
        mRecyclerView = findViewById(R.id.mRecyclerView);
    }

    @Override
    protected void initEvent() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CouponAdapter(new ArrayList<couponListBean.DataListBean>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty uid means no user is stored, so the claim stops here with a toast and
                // no request.
                if (StringUtils.isEmpty(config.getUid())) {
                    showToast("请先登录");
                    return;
                }
                // position indexes the adapter's current data, so the couponId belongs to the row
                // that was tapped.
                getCoupon(mAdapter.getData().get(position).getCouponId());
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "couponList");
        params.put("nowPage", "1");
        // All coupons come in one request of up to 100, and this screen offers no load-more.
        params.put("pageCount", "100");
        String json = new Gson().toJson(params);
        OkGo.<couponListBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<couponListBean>() {
                    @Override
                    public void onSuccess(Response<couponListBean> response) {
                        mAdapter.setNewData(response.body().getDataList());
                    }
                });
    }

    private void getCoupon(String couponId) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "getCoupon");
        params.put("uid", config.getUid());
        params.put("couponId", couponId);
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // The server's own note becomes the toast text, whatever result it
                        // reports.
                        showToast(response.body().getResultNote());
                    }
                });
    }
}
