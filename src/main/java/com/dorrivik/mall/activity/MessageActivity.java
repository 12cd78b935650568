/*
 * Shows the user's messages as a list loaded ten at a time through the messageList request. The
 * refresh handler resets nowPage to 1, and the load-more handler sends a request only while
 * nowPage has not passed totalPage. The success callback replaces the rows on page 1, appends them
 * on later pages, and advances nowPage. Tapping a message of type "1" opens its order details.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.MessageAdapter;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.messageListBean;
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

public class MessageActivity extends BaseActivity {

    private RecyclerView mMRecyclerView;
    private MessageAdapter mAdapter;
    SmartRefreshLayout smartLayout;
    protected SPUserUtils config;

    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_message);
        setTopTitle("我的消息");
        config = SPUserUtils.sharedInstance();
        setTopPrimaryColor(0x66);

        mMRecyclerView = findViewById(R.id.mRecyclerView);
        smartLayout = findViewById(R.id.smartLayout);
    }

    protected void initEvent() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mMRecyclerView.setLayoutManager(manager);
        // The adapter starts empty; rows arrive only through messageList.
        mAdapter = new MessageAdapter(new ArrayList<>());
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only type "1" messages react to a tap. They open OrderDetailsActivity with
                // status "0" and the message's orderid, both read from the tapped row's position.
                String type = mAdapter.getData().get(position).getType();
                if(type.equals("1")){
                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                    intent.putExtra("status", "0");
                    intent.putExtra("orderid", mAdapter.getData().get(position).getOrderid());
                    startActivity(intent);
                }

            }
        });

        smartLayout.autoRefresh();
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));


        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, so the next response replaces the rows instead of
                // appending.
                nowPage = 1;
                messageList();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: once page 2 of 2 has loaded, nowPage is 3 and the footer is closed
                // without a request.
                if (nowPage <= totalPage) {
                    messageList();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });

    }

    /**
     * No request is made here; the list is filled through the refresh handler.
     */
    protected void initData() {


    }

    public int nowPage = 1, totalPage;

    /**
     *消息
     */
    private void messageList() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "messageList");
        params.put("uid", config.getUid());
        // Captured so the callback works from the page this request asked for.
        final int page = nowPage;
        params.put("nowPage", String.valueOf(page));
        params.put("pageCount", "10");
        String json = new Gson().toJson(params);

        OkGo.<messageListBean>post(Api.service).tag(this)
                .params("json", json)
                .execute(new DialogCallback<messageListBean>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The same callback ends either a refresh or a load-more, chosen by the
                        // layout's current state.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<messageListBean> response) {
                        List<messageListBean.DataListBean> messages = response.body().getDataList();
                        if (page == 1) {
                            // When page 1 returns no list, the callback leaves before replacing
                            // rows or updating totalPage, so the adapter keeps its earlier rows.
                            if (response.body().getDataList() == null) return;
                            mAdapter.setNewData(messages);
                        } else {
                            mAdapter.addData(messages);
                        }
                        // Here totalPage is an int and needs no parsing. Example: totalPage 1
                        // after page 1 switches the footer to no more data.
                        totalPage = response.body().getTotalPage();
                        if (totalPage <= page) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Advances to the page after the one answered.
                        nowPage = page + 1;
                    }
                });
    }

}
