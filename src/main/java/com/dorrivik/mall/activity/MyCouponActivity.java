/*
 * Lists the user's coupons and, when started for a result, lets the user pick one. initData posts
 * myCoupon for page 1 with a page size of 100 and gives the returned list to the adapter, which
 * starts empty. A tap does nothing unless the screen was started for a result. A coupon whose type
 * is not "0" is refused with a toast. An accepted coupon is returned with result code 333,
 * carrying CouponId and couponAmount, and the screen closes.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.MyCouponAdapter;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.myCouponListBean;
import com.dorrivik.mall.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的优惠券；确认订单页打开时点选一张待使用的券，以 333 返回 CouponId 和 couponAmount
 */
public class MyCouponActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private MyCouponAdapter mAdapter;
    private SPUserUtils config = SPUserUtils.sharedInstance();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_coupon);
        setTopTitle("我的优惠券");
        setTopPrimaryColor(102);
        mRecyclerView = findViewById(R.id.mRecyclerView);
    }

    @Override
    protected void initEvent() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyCouponAdapter(new ArrayList<myCouponListBean.DataListBean>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list last set by
                // initData.
                myCouponListBean.DataListBean coupon = mAdapter.getData().get(position);
                // getCallingActivity is null when the screen was opened with plain startActivity,
                // so in that case a tap only browses.
                if (getCallingActivity() == null) {
                    return;
                }
                // Only type "0" can be picked; with the constant first, a null type counts as
                // unusable instead of throwing.
                if (!"0".equals(coupon.getType())) {
                    showToast("该优惠券不可用");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("CouponId", coupon.getCouponId());
                intent.putExtra("couponAmount", coupon.getCouponAmount());
                // The caller must look for result code 333, not RESULT_OK, to read the chosen
                // coupon.
                setResult(333, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "myCoupon");
        params.put("uid", config.getUid());
        params.put("nowPage", "1");
        // Only page 1 of 100 coupons is requested, so coupons past the first 100 do not appear.
        params.put("pageCount", "100");
        String json = new Gson().toJson(params);
        OkGo.<myCouponListBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<myCouponListBean>() {
                    @Override
                    public void onSuccess(Response<myCouponListBean> response) {
                        // setNewData replaces the whole list with the server's coupons.
                        mAdapter.setNewData(response.body().getDataList());
                    }
                });
    }
}
