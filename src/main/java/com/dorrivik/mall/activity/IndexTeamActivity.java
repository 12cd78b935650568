/*
 * Lists group-buy products in a single column, ten per page, under a toolbar titled 拼团活动 with the
 * search bar hidden. Refresh and load-more share the inherited page counter and total page count.
 * Refresh resets the counter to 1, and load-more fetches the counter's page while it does not
 * exceed the total. Each request captures the page it asked for. Its response replaces or appends
 * the list, records the total and sets the counter to the next page. onResume reloads from page 1
 * each time the screen becomes visible.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.IndexTeamListAdapter;
import com.dorrivik.mall.base.BaseTooBarActivity;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.pinTuanProductListBean;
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
 * 功能:首页团队活动
 */
public class IndexTeamActivity extends BaseTooBarActivity {


    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    /**
     * Created in initView with an empty list; child clicks read the product id from its data at
     * the tapped position.
     */
    private IndexTeamListAdapter mAdapter;


    @Override
    public int setContentViewID() {
        return R.layout.activity_index_team;
    }

    @Override
    public void initTooBar() {
        setTitleAndBack(R.drawable.fanhuibaise,"拼团活动");
        mToolTarTitle.setTextColor(getResources().getColor(R.color.white));
        setTooBarColor(R.color.color_2299FF);
        // This layout is shared with the new-products screen, which shows the search bar, so it is
        // hidden here.
        ll_search.setVisibility(View.GONE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mMRecyclerView.setLayoutManager(manager);
        mAdapter = new IndexTeamListAdapter(new ArrayList<pinTuanProductListBean.ProductListBean>());
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);
        // BaseQuickAdapter fires a child-click listener only for child views that the adapter
        // registers as clickable, so tapping elsewhere in a row opens nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext,GoodsDetailsActivity.class);
                intent.putExtra("productid",mAdapter.getData().get(position).getProductid());
                startActivity(intent);

            }
        });

        // Fires the refresh listener registered below, which resets to page 1 and requests the
        // list.
        smartLayout.autoRefresh();
        smartLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting first makes the request and its callback treat the response as page 1,
                // replacing the list.
                nowPage = 1;
                pinTuanProductList();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 4, a successful page 4 sets the counter to 5, so the
                // gesture ends without another request.
                if (nowPage <= totalPage) {
                    pinTuanProductList();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
    }




    //拼团列表
    private void pinTuanProductList() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "pinTuanProductList");
        // Captured so the callback knows which page this request was for, even if a refresh resets
        // nowPage while a load-more is still in flight.
        final int page = nowPage;
        params.put("nowPage", String.valueOf(page));
        params.put("pageCount", "10");
        String json = new Gson().toJson(params);
        OkGo.<pinTuanProductListBean>post(Api.service).tag(this)
                .params("json", json)
                .execute(new DialogCallback<pinTuanProductListBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Refresh and load-more share this callback, so the layout's state picks
                        // which gesture to end; any state other than Refreshing ends load-more.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<pinTuanProductListBean> response) {
                        // Page one replaces the list; later pages are appended.
                        if (page == 1) {
                            mAdapter.setNewData(response.body().getProductList());
                        } else {
                            mAdapter.addData(response.body().getProductList());
                        }
                        totalPage = response.body().getTotalPage();
                        // Compares with the requested page; e.g. page 5 of totalPage 5 puts the
                        // footer in its no-more-data state.
                        if (totalPage <= page) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Set from the captured page rather than incremented, so a page-2 response
                        // always leaves the counter at 3, whatever nowPage held meanwhile.
                        nowPage = page + 1;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on returning to this screen, reloading from page 1.
        nowPage = 1;
        pinTuanProductList();
    }

}
