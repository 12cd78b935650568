/*
 * Shows the user's points balance and its detail records. The list starts empty; initData posts
 * integralList for page 1 with up to 100 records. On success it writes the returned balance into
 * the header and replaces the list with the detail entries.
 */
package com.dorrivik.mall.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.MyPointsAdapter;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.ProfitListModel;
import com.dorrivik.mall.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的积分：积分余额和明细
 */
public class MyPointsActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TextView tv_integral;
    private MyPointsAdapter mAdapter;
    /**
     * Shared user settings, read only for the uid sent with the request.
     */
    private SPUserUtils config = SPUserUtils.sharedInstance();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_my_points);
        setTopTitle("我的积分");
        setTopPrimaryColor(102);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        tv_integral = findViewById(R.id.tv_integral);
    }

    @Override
    protected void initEvent() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows use ProfitListModel's detail entries, the same model that carries the balance.
        mAdapter = new MyPointsAdapter(new ArrayList<ProfitListModel.IntegralDetailBean>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "integralList");
        params.put("uid", config.getUid());
        params.put("nowPage", "1");
        // Only page 1 of 100 entries is requested, so records past the first 100 do not appear.
        params.put("pageCount", "100");
        String json = new Gson().toJson(params);
        OkGo.<ProfitListModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<ProfitListModel>() {
                    @Override
                    public void onSuccess(Response<ProfitListModel> response) {
                        // The balance and the rows come from the same reply, so they always show
                        // together.
                        tv_integral.setText(response.body().getIntegral());
                        // setNewData drops any earlier rows and shows the server list as returned.
                        mAdapter.setNewData(response.body().getIntegralDetail());
                    }
                });
    }
}
