/*
 * Shows a product's comment list in pages of 10, along with three rating bars and a good-rate
 * figure taken from the same response. initEvent wires the recycler and SmartRefreshLayout;
 * autoRefresh triggers the refresh listener, which resets nowPage to 1 and calls
 * productCommentList. Load-more requests the next page while nowPage <= totalPage. Each request
 * sends the productid read in initData, and the callback advances nowPage and updates totalPage,
 * which both listeners share.
 */
package com.dorrivik.mall.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.GoodsDetailEvaluateAdapter;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.ProductCommentListModel;
import com.dorrivik.mall.utils.SPUserUtils;
import com.dorrivik.mall.utils.StringUtils;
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 商品评论
 */

public class MallEvaluateActivity extends BaseActivity {
    private SPUserUtils config;
    RecyclerView mMRecyclerView;
    private GoodsDetailEvaluateAdapter mAdapter;
    SmartRefreshLayout smartLayout;
    private String productid;
    /**
     * Total page count from the latest response; it is 0 until the first response arrives.
     */
    public int totalPage;
    /**
     * Next page to request, 1-based: reset by refresh and incremented after each handled response.
     */
    public int nowPage = 1;
    private TextView number;
    private MaterialRatingBar rbBbms,rbBbms1,rbBbms2;
    private TextView tv_haopingdu;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_good_detail_evaluate);
        config = SPUserUtils.sharedInstance();
        setTopPrimaryColor(102);
        setTopTitle("商城评论");
        mMRecyclerView = findViewById(R.id.mRecyclerView);
        smartLayout = findViewById(R.id.smartLayout);
        number = findViewById(R.id.number);
        rbBbms = findViewById(R.id.rbBbms);
        rbBbms1 = findViewById(R.id.rbBbms1);
        rbBbms2 = findViewById(R.id.rbBbms2);
        tv_haopingdu = findViewById(R.id.tv_haopingdu);
    }

    @Override
    protected void initEvent() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mMRecyclerView.setLayoutManager(manager);
        mAdapter = new GoodsDetailEvaluateAdapter(new ArrayList<>());
        // Scrolling is left to SmartRefreshLayout, which has nested scrolling enabled below.
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);
        // Starts the first load through the refresh listener.
        smartLayout.autoRefresh();
        smartLayout.setEnableAutoLoadMore(false);
        smartLayout.setEnableNestedScroll(true);//惯性滑动
        smartLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                nowPage = 1;
                productCommentList();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 2 of 3 loads, nowPage is 3, so 3 <= 3 requests page 3; after
                // that nowPage is 4 and the load just finishes.
                if (nowPage <= totalPage) {
                    productCommentList();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    protected void initData() {
        productid = getIntent().getStringExtra("productid");
        // An empty productid leaves the rating label and number visible; otherwise both are hidden
        // after the text is set.
        if(StringUtils.isEmpty(productid)){
            tv_haopingdu.setVisibility(View.VISIBLE);
            number.setVisibility(View.VISIBLE);
        }else {
            //假数据
            number.setText("99.6%");
            tv_haopingdu.setVisibility(View.INVISIBLE);
            number.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * 商城评论列表
     */
    private void productCommentList() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "productCommentList");
        params.put("productid", productid);
        params.put("nowPage", String.valueOf(nowPage));
        // Fixed page size; totalPage from the server is counted in pages of this size.
        params.put("pageCount", "10");
        String json = new Gson().toJson(params);
        OkGo.<ProductCommentListModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<ProductCommentListModel>(this) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // One callback serves both refresh and load-more, so the layout's state
                        // decides which indicator to close, whether the request succeeded or
                        // failed.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<ProductCommentListModel> response) {
                        // The header figures are overwritten by every page's response, not just
                        // the first.
                        number.setText(response.body().getGoodNum());
                        // The value is concatenated into a string before parsing; non-numeric text
                        // throws NumberFormatException.
                        rbBbms.setRating(Float.parseFloat(""+response.body().getSendSpeed()));
                        rbBbms1.setRating(Float.parseFloat(""+response.body().getLogisticsService()));
                        rbBbms2.setRating(Float.parseFloat(""+response.body().getDescribe()));
                        List<ProductCommentListModel.DataListBean> CommentList = response.body().getDataList();
                        if (nowPage == 1) {
                            // A null first page returns early, leaving the old adapter data,
                            // totalPage and nowPage unchanged.
                            if (response.body().getDataList() == null) {
                                //有压框 不显示暂无数据了
                                return;
                            }
                            mAdapter.setNewData(CommentList);
                        } else {
                            mAdapter.addData(CommentList);
                        }
                        totalPage = response.body().getTotalPage();
                        // Example: totalPage 3 and nowPage 3 marks the footer as having no more
                        // data before nowPage becomes 4.
                        if (totalPage <= nowPage) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        nowPage++;
                    }
                });
    }
}
