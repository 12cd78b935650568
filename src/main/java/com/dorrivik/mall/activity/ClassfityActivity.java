/*
 * Shows the products of one child category in a two-column grid, ten per page. initData reads
 * childCategoryId and loads page 1. Pull-to-refresh resets nowPage to 1 and reloads, and load-more
 * moves nowPage up while it is below totalPage. productList posts categoryProductList for the
 * current page. Its callback replaces the list on page 1 and appends on later pages, stores
 * totalPage and closes whichever refresh indicator is active. Tapping an item opens
 * GoodsDetailsActivity with that item's productid.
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
import com.dorrivik.mall.adapter.SearchProductAdapter;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.SearchProductModel;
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
 * 子分类的商品，由 childCategoryId 打开
 */
public class ClassfityActivity extends BaseActivity {

    private SmartRefreshLayout smartLayout;
    private RecyclerView mRecyclerView;
    private SearchProductAdapter mAdapter;
    private String childCategoryId;
    /**
     * A 1-based page number. It is changed before each request and read again in the callback to
     * decide between replacing and appending, so it must not change while a request is still
     * running.
     */
    public int nowPage = 1;
    /**
     * Stays 0 until the first response arrives. Until then, load-more only closes the footer,
     * because 1 < 0 is false.
     */
    public int totalPage;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_classfity);
        setTopTitle("商品列表");
        setTopPrimaryColor(102);
        smartLayout = findViewById(R.id.smartLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
    }

    @Override
    protected void initEvent() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new SearchProductAdapter(new ArrayList<SearchProductModel.DataListBean>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                // Reads the adapter's current data, so the product id belongs to the row that was
                // tapped.
                intent.putExtra("productid", mAdapter.getData().get(position).getProductid());
                startActivity(intent);
            }
        });
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the callback replace the list instead of appending to
                // it.
                nowPage = 1;
                productList();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 2 shown, load-more requests page 3; once page
                // 3 is shown, it only closes the footer.
                if (nowPage < totalPage) {
                    nowPage++;
                    productList();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        childCategoryId = getIntent().getStringExtra("childCategoryId");
        productList();
    }

    private void productList() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "categoryProductList");
        params.put("childCategoryId", childCategoryId);
        params.put("nowPage", String.valueOf(nowPage));
        params.put("pageCount", "10");
        String json = new Gson().toJson(params);
        OkGo.<SearchProductModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<SearchProductModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Refresh and load-more share one callback, so the layout's state decides
                        // which indicator to close. The first load from initData starts neither
                        // gesture and ends in finishLoadMore.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<SearchProductModel> response) {
                        // Replacing the list on page 1 drops rows left over from before a refresh.
                        if (nowPage == 1) {
                            mAdapter.setNewData(response.body().getDataList());
                        } else {
                            mAdapter.addData(response.body().getDataList());
                        }
                        totalPage = response.body().getTotalPage();
                        // Example: with totalPage 3 and nowPage 3, the footer shows that there is
                        // no more data. A totalPage of 0, when nothing is found, gives the same
                        // result on page 1.
                        if (totalPage <= nowPage) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }
}
