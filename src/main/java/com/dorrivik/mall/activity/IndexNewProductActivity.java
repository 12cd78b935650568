/*
 * Shows the newest products in a two-column grid, fetched from the service ten at a time.
 * Pull-to-refresh resets the inherited page counter to 1 and requests a page. Load-more requests
 * the counter's page while it does not exceed the inherited total page count. Each response
 * replaces the list (page 1) or appends to it, records the server's total, moves the counter on
 * and ends the gesture in progress. Tapping a cell opens the product details screen for that
 * product's id.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.NewGoodsitemAdapter;
import com.dorrivik.mall.base.BaseTooBarActivity;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.newProuctListBean;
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
 * 功能:首页新品列表
 */
public class IndexNewProductActivity extends BaseTooBarActivity {


    @BindView(R.id.toolbar_left_iv)
    LinearLayout toolbarLeftIv;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    /**
     * Created in initView with an empty list; item clicks index into its data, so positions match
     * what the grid currently shows.
     */
    private NewGoodsitemAdapter mAdapter;


    @Override
    public int setContentViewID() {
        return R.layout.activity_index_team;
    }

    @Override
    public void initTooBar() {
        hitToolBar();
        setStatusBar(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ll_search.setVisibility(View.VISIBLE);
        // Two spans, so each product takes half the row width.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        mMRecyclerView.setLayoutManager(manager);
        mAdapter = new NewGoodsitemAdapter(new ArrayList<newProuctListBean.DataListBean>());
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                // The id is read from the adapter's current data at the tapped position, so it
                // reflects any pages appended since the list was first shown.
                intent.putExtra("productid",mAdapter.getData().get(position).getProductid());
                startActivity(intent);
            }


        });
        // The first page is loaded only through this call, which fires the refresh listener
        // registered below rather than requesting directly.
        smartLayout.autoRefresh();
        smartLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting before the request makes onSuccess treat the response as page 1 and
                // replace the list instead of appending.
                nowPage = 1;
                newProuctList();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, a successful page 3 leaves the counter at 4, so 4 <=
                // 3 fails and the gesture just ends without a request.
                if (nowPage <= totalPage) {
                    newProuctList();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * One handler for the back control, which closes the screen, and the search text, which opens
     * the search screen.
     */
    @OnClick({R.id.toolbar_left_iv, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.tvSearch:
            startBaseActivity(SearchActivity.class);

            break;
        }
    }

    private void newProuctList() {
        Map<String, String> params = new HashMap<>();
        // The service dispatches on cmd; all three values are strings inside one JSON object
        // posted as the form field json.
        params.put("cmd", "newProuctList");
        params.put("nowPage", String.valueOf(nowPage));
        params.put("pageCount", "10");
        String json = new Gson().toJson(params);
        OkGo.<newProuctListBean>post(Api.service).tag(this)
                .params("json", json)
                .execute(new DialogCallback<newProuctListBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Refresh and load-more share this callback, so the layout's current state
                        // decides which gesture to end; anything other than Refreshing goes to
                        // finishLoadMore.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<newProuctListBean> response) {
                        // The body is dereferenced before the null check below, so a response
                        // without a body throws here; on later pages a null list adds nothing.
                        List<newProuctListBean.DataListBean> products = response.body().getDataList();
                        // nowPage is read when the response arrives, not when the request was
                        // sent.
                        if (nowPage == 1) {
                            // A null list on page 1 returns before totalPage and the counter
                            // change, so the grid keeps its previous content.
                            if (response.body().getDataList() == null){
                                return;
                            }
                            mAdapter.setNewData(products);
                        } else if (products != null) {
                            mAdapter.addData(products);
                        }
                        totalPage = response.body().getTotalPage();
                        // Example: totalPage 2 with nowPage 2 means this was the last page, so the
                        // footer switches to its no-more-data state before the counter becomes 3.
                        if (totalPage <= nowPage) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        nowPage++;
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


}
