/*
 * Shows the user's wallet balance and a paged list of wallet records, and opens the recharge
 * screen. initView binds the views, and initData sets up the list and the pull-to-refresh layout.
 * A refresh and onResume both reset nowPage to 1 and call profitList. profitList posts a
 * walletList request for one page of 10 rows. Its callback updates the balance text and the cached
 * balance, replaces or extends the adapter rows and advances nowPage, which the load-more listener
 * compares with totalPage before asking for more. The same callback closes whichever refresh or
 * load-more indicator is running.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.MyProfitAdpter;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.MyPointsBean;
import com.dorrivik.mall.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的余额
 */

public class BalanceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared preference store; it supplies the uid for each request and keeps the last balance
     * received.
     */
    protected SPUserUtils config;
    private SmartRefreshLayout smartLayout;
    private RecyclerView mMRecyclerView;
    private MyProfitAdpter mAdapter;
    /**
     * Next page to request, counted from 1; set to the answered page plus one after each
     * successful response.
     */
    public int nowPage = 1;
    /**
     * Page count from the last successful response; it stays 0 until one arrives, so until then
     * load-more only closes the footer without requesting.
     */
    public  int totalPage;
    private TextView mMyMoney;
    private TextView tv_chongzhi;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_balance);
        setTopTitle("我的钱包");
        config = SPUserUtils.sharedInstance();
        setTopPrimaryColor(102);

        smartLayout = findViewById(R.id.smartLayout);
        mMRecyclerView = findViewById(R.id.mRecyclerView);
        mMyMoney = findViewById(R.id.my_money);

        tv_chongzhi = findViewById(R.id.tv_chongzhi);

    }

    @Override
    protected void initEvent() {
        tv_chongzhi.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        mMRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; every row comes from profitList responses.
        mAdapter = new MyProfitAdpter(new ArrayList<>());
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);
        smartLayout.autoRefresh();
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                nowPage = 1;
                profitList();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // nowPage is the next page to request: totalPage 3 with nowPage 4 means the last
                // page is loaded, so only the footer is closed.
                if (nowPage <= totalPage) {
                    profitList();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //充值
            case R.id.tv_chongzhi:
                // Returning from RechargeActivity runs onResume, which reloads page 1 and so shows
                // the new balance.
                startActivity(new Intent(mContext, RechargeActivity.class));
                break;
        }
    }

    /**
     * 收支明细
     */
    private void profitList() {
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "walletList");//余额收入
        map.put("uid", config.getUid());
        map.put("type","0");
        // Captured before the asynchronous call, so the callback works with the page this request
        // asked for even if nowPage changes meanwhile.
        final int page = nowPage;
        map.put("nowPage", String.valueOf(page));
        // Fixed page size of 10 rows.
        map.put("pageCount", "10");
        String s = new Gson().toJson(map);
        OkGo.<MyPointsBean>post(Api.service)
                .tag(this)
                .params("json", s)
                .execute(new DialogCallback<MyPointsBean>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The layout state tells which indicator to close: a running refresh gets
                        // finishRefresh, and any other state, including the request from onResume,
                        // gets finishLoadMore.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<MyPointsBean> response) {
                        // The balance is shown and cached in preferences on every successful page,
                        // not only on page 1.
                        mMyMoney.setText(response.body().getBalance());
                        config.setBlance(response.body().getBalance());
                        config.savePreferences();
                        List<MyPointsBean.WalletDetailBean> walletDetails = response.body().getWalletDetail();
                        // Page 1 replaces the adapter data and later pages append, by the page this
                        // request asked for, so two page-1 answers do not both land. On an empty
                        // first page the list keeps its old rows, and totalPage and nowPage stay
                        // as they were.
                        if (page == 1) {
                            if (response.body().getWalletDetail() == null) {
                                return;
                            }
                            mAdapter.setNewData(walletDetails);
                        } else {
                            mAdapter.addData(walletDetails);
                        }
                        totalPage = response.body().getTotalPage();
                        // Example: with totalPage 3 and page 3 the footer closes with no more data
                        // and nowPage becomes 4, so the next load-more only closes the footer.
                        if (totalPage <= page) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        nowPage = page + 1;

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes back, for example after recharging.
        nowPage = 1;
        profitList();
    }
}
