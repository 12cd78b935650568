/*
 * Shows a paged two-column grid of products fetched with the "QGProduct" command, and lets the
 * user re-sort it by tapping a default, sales or price header. The pull-to-refresh layout drives
 * loading: a refresh resets nowPage to 1, and a load-more requests the next page while nowPage
 * does not exceed totalPage. onViewClicked and the refresh listeners share sortType, nowPage and
 * isdown. Every call to newProuctList reads nowPage, and its success callback either replaces or
 * appends the adapter data, updates totalPage and advances nowPage, while onFinish closes
 * whichever refresh or load-more state is active.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.RecommendAdapter;
import com.dorrivik.mall.base.BaseTooBarActivity;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.QGProductBean;
import com.dorrivik.mall.utils.GlideUtils;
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

public class FenLeiListActivity extends BaseTooBarActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    private RecommendAdapter mAdapter;
    /**
     * Sort code sent with every request: the tv_zonghe tab sets "0", the sales tab alternates
     * between "1" and "2", and the price tab alternates between "3" and "4".
     */
    private String sortType = "0";
    @BindView(R.id.tvSearch)
    TextView mTvSearch;
    @BindView(R.id.tv_zonghe)
    TextView mTvZonghe;
    @BindView(R.id.tv_xiaoliang)
    TextView mTvXiaoliang;
    @BindView(R.id.sales_up)
    ImageView mSalesUp;
    @BindView(R.id.tv_pice)
    TextView mTvPice;
    @BindView(R.id.pice_up)
    ImageView mPiceUp;
    @BindView(R.id.ll_sales)
    LinearLayout ll_sales;
    @BindView(R.id.ll_pice)
    LinearLayout ll_pice;
    @BindView(R.id.toolbar_left_iv)
    LinearLayout toolbarLeftIv;
    @BindView(R.id.llype)
    LinearLayout llype;

    @Override
    public int setContentViewID() {
        return R.layout.activity_fen_lei_list;
    }

    @Override
    public void initTooBar() {
        hitToolBar();
        setStatusBar(true);

    }


    //每次点击销量/价格时切换排序方向
    private boolean isdown;


    @Override
    public void initView(Bundle savedInstanceState) {


        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new RecommendAdapter(new ArrayList<QGProductBean.DataListBean>());
        // Turns off the list's own nested scrolling; scroll coordination is left to smartLayout,
        // which enables nested scroll below.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                // Reads the product id from the adapter's current data at the tapped position, so
                // it reflects whatever the last replace or append loaded.
                intent.putExtra("productid", mAdapter.getData().get(position).getProductid());
                startActivity(intent);
            }
        });


        // Requests an automatic refresh; when it runs, the onRefresh listener below loads page 1
        // with the current sortType.
        smartLayout.autoRefresh();
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                nowPage = 1;
                newProuctList(sortType);
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // onSuccess has already advanced nowPage past the last loaded page, so this checks
                // whether a next page exists. After loading page 3 of 3, nowPage is 4, and only
                // the footer is closed.
                if (nowPage <= totalPage) {
                    newProuctList(sortType);
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
        llype.setVisibility(View.GONE);
    }


    /**
     * All five bound clicks route here. The three sort tabs reset nowPage to 1 before requesting,
     * so the response replaces the list instead of appending to it.
     */
    @OnClick({R.id.tvSearch, R.id.tv_zonghe, R.id.ll_sales, R.id.ll_pice, R.id.toolbar_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pice:
                // Price tab: highlights the price label, greys the other two, swaps both indicator
                // images, and flips isdown so the next tap picks the other price code.
                if (isdown) {
                    sortType = "3";
                    mTvPice.setTextColor(ContextCompat.getColor(mContext, R.color.color_2299FF));
                    mTvZonghe.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    mTvXiaoliang.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    GlideUtils.load(mPiceUp, R.drawable.jiage);
                    GlideUtils.load(mSalesUp, R.drawable.zonghe);
                    nowPage = 1;
                    isdown = false;
                    newProuctList(sortType);
                } else {
                    sortType = "4";
                    mTvPice.setTextColor(ContextCompat.getColor(mContext, R.color.color_2299FF));
                    mTvZonghe.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    mTvXiaoliang.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    GlideUtils.load(mPiceUp, R.drawable.xiaoliang);
                    GlideUtils.load(mSalesUp, R.drawable.zonghe);
                    nowPage = 1;

                    isdown = true;
                    newProuctList(sortType);
                }


                break;
            case R.id.ll_sales:
                // Sales tab: same pattern as price, but the highlighted label is sales and the
                // codes are "2" and "1".
                if (isdown) {
                    sortType = "2";
                    mTvXiaoliang.setTextColor(ContextCompat.getColor(mContext, R.color.color_2299FF));
                    mTvZonghe.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    mTvPice.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    GlideUtils.load(mSalesUp, R.drawable.xiaoliang);
                    GlideUtils.load(mPiceUp, R.drawable.zonghe);
                    nowPage = 1;
                    isdown = false;
                    newProuctList(sortType);
                } else {
                    sortType = "1";
                    mTvXiaoliang.setTextColor(ContextCompat.getColor(mContext, R.color.color_2299FF));
                    mTvZonghe.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    mTvPice.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    GlideUtils.load(mSalesUp, R.drawable.jiage);
                    GlideUtils.load(mPiceUp, R.drawable.zonghe);
                    nowPage = 1;
                    isdown = true;
                    newProuctList(sortType);
                }


                break;
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.tvSearch:
                startBaseActivity(SearchActivity.class);
                break;
            case R.id.tv_zonghe:
                // Default ordering leaves isdown untouched, so the next sales or price tap
                // continues from its last value.
                sortType = "0";
                mTvZonghe.setTextColor(ContextCompat.getColor(mContext, R.color.color_2299FF));
                mTvXiaoliang.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                mTvPice.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                GlideUtils.load(mSalesUp, R.drawable.zonghe);
                GlideUtils.load(mPiceUp, R.drawable.zonghe);
                nowPage = 1;
                newProuctList(sortType);
                break;
        }
    }

    //全国推荐--商品列表数据
    private void newProuctList(String sortType) {

        //将请求参数放入HashMap
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "QGProduct");
        params.put("sortType", sortType);
        params.put("nowPage", String.valueOf(nowPage));//当前页
        // Page size is fixed at 10; the server's totalPage is what limits load-more.
        params.put("pageCount", "10");//每页显示的个数


        // The whole map is serialized to one JSON string and posted as a single form field named
        // json.
        String json = new Gson().toJson(params);
        // tag(this) ties the request to this activity so OkGo can cancel it by tag.
        OkGo.<QGProductBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<QGProductBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the indicator stops
                        // either way. The layout's state tells a refresh apart from a load-more.
                        // Sort-tab requests start neither state and fall into the finishLoadMore
                        // branch.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<QGProductBean> response) {

                        List<QGProductBean.DataListBean> products = response.body().getDataList();
                        // The first page replaces the list. A null list returns early, leaving the
                        // old items, totalPage and nowPage unchanged, so nowPage stays at 1. Later
                        // pages are appended.
                        if (nowPage == 1) {
                            if (response.body().getDataList() == null) return;
                            mAdapter.setNewData(products);
                        } else {
                            mAdapter.addData(products);
                        }
                        // totalPage arrives as a string; a non-numeric value makes parseInt throw
                        // NumberFormatException.
                        totalPage = Integer.parseInt(response.body().getTotalPage());
                        // When the page just loaded is the last one, the footer switches to its
                        // no-more-data state. For example, totalPage 2 and nowPage 2 triggers it.
                        if (totalPage <= nowPage) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }

                        // Advanced only after a successful response, so a failed load-more asks
                        // for the same page again.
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
