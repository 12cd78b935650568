/*
 * Shows distributor products in a two-column grid that pages through the server list with
 * pull-to-refresh and load-more. nowPage always holds the next page to request. Refresh resets it
 * to 1, and each successful response either replaces or extends the adapter data, records
 * totalPage and advances nowPage. onFinish then closes whichever indicator started the request.
 * Tapping a product opens its detail screen with the product id.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.DistributorgoodAdapter;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.retailProuctListBean;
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
import java.util.Map;

/**
 * 分销商的商品
 */
public class DistributorgoodActivity extends BaseActivity {
    /**
     * 当前页
     */
    public int nowPage = 1;
    /**
     * 共多少页
     */
    public int totalPage;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout smartLayout;
    private DistributorgoodAdapter distributorgoodAdapter;
    private SPUserUtils config;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_distributorgood);
        setTopTitle("分销商品");
        config = SPUserUtils.sharedInstance();
        setTopPrimaryColor(102);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        smartLayout = findViewById(R.id.smartLayout);
    }

    @Override
    protected void initEvent() {
        //第一次进入触发自动刷新
        smartLayout.autoRefresh();
        // Load-more fires by itself when the list reaches its end, feeding the nowPage/totalPage
        // check below.
        smartLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        smartLayout.setEnableNestedScroll(true);//开启列表嵌套
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the success callback replace the list instead of appending
                // to it.
                nowPage = 1;
                retailProuctList();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // nowPage has already moved past the last page fetched. For example, with
                // totalPage 3 and pages 1–3 loaded, nowPage is 4, so this only closes the footer.
                if (nowPage <= totalPage) {
                    retailProuctList();
                } else {
                    smartLayout.finishLoadMore();
                }

            }
        });

        // Two columns per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(manager);
        distributorgoodAdapter = new DistributorgoodAdapter(new ArrayList<>());
        // Paired with setEnableNestedScroll above so the grid scrolls together with the refresh
        // layout.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(distributorgoodAdapter);
        distributorgoodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                // The position indexes the adapter's current data, which holds every page loaded
                // so far.
                intent.putExtra("productid", distributorgoodAdapter.getData().get(position).getProductid());
                // Passes the fixed value "4" under "fenxiao" to the detail screen.
                intent.putExtra("fenxiao", "4");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * 分销商品
     */
    private void retailProuctList() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "retailProuctList");
        params.put("nowPage", String.valueOf(nowPage));
        // The page size is fixed at 10, and totalPage from the server is counted in pages of this
        // size.
        params.put("pageCount", "10");
        String json = new Gson().toJson(params);
        OkGo.<retailProuctListBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<retailProuctListBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success or failure, so the refresh header or
                        // load-more footer is always closed.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<retailProuctListBean> response) {
                        // 第一页替换列表，后续页追加
                        if (nowPage == 1) {
                            // Page 1 replaces the whole list, dropping results from any earlier
                            // refresh; later pages are appended only when non-null.
                            distributorgoodAdapter.setNewData(response.body().getDataList());
                        } else if (response.body().getDataList() != null) {
                            distributorgoodAdapter.addData(response.body().getDataList());
                        }
                        // totalPage is refreshed on every response, so a changed server total
                        // takes effect on the next load-more.
                        totalPage = response.body().getTotalPage();
                        // Once the current page reaches the total, the footer shows no more data.
                        // For example, totalPage 2 and nowPage 2 stops further loads.
                        if (totalPage <= nowPage) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Advanced after every success, including page 1, so the next load-more
                        // asks for the following page.
                        nowPage++;
                    }
                });
    }
}
