/*
 * Shows the user's earnings: summary figures passed in by the launching intent, and a paged list
 * of income records fetched from the server for a start and end date. Both dates start as today,
 * and tapping either date opens one shared day picker, with statetype recording which end the
 * chosen day goes to before the list reloads. Pull-to-refresh, load-more and onResume all call
 * profitList, which copies nowPage, posts a JSON request, and on success replaces or appends
 * adapter rows and moves nowPage and totalPage forward. The withdraw button passes the displayed
 * balance to CashWithdrawalActivity.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.selmeria.library.utils.StringUtil;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.MyProfit1Adapter;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.MyPointsBeans;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//我的收益
public class MyProfitActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared user settings; its uid identifies the user in every list request.
     */
    protected SPUserUtils config;
    private SmartRefreshLayout smartLayout;
    private RecyclerView mMRecyclerView;
    private TextView mMyMoney;
    private MyProfit1Adapter mAdapter;
    /**
     * Next page to request, counted from 1; set back to 1 before a reload and set to the answered
     * page plus one after each success.
     */
    public int nowPage = 1;
    /**
     * Page count from the last answer; it stays 0 until then, so an early load-more sees nowPage 1
     * > 0 and only closes the footer.
     */
    public int totalPage;
    private TextView tv_tixian, tv_date, tv_enddate, tv_zongticheng,zuori,jinri,all;
    private TimePickerView pvTime;
    /**
     * Start of the date range as a yyyy-MM-dd string, sent to the server unchanged like endtime.
     */
    private String starttime;
    private String endtime;
    /**
     * "0" sends a picked day to the start date and "1" to the end date; it is null until a date
     * field is tapped.
     */
    private String statetype;
    /**
     * The four summary values below come from intent extras and are shown as given, never
     * recalculated here.
     */
    private String todayprofit;
    private String yesterdayprofit;
    private String allprofit;
    private String profit;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_my_profit);
        setTopTitle("我的收益");
        config = SPUserUtils.sharedInstance();
        setTopPrimaryColor(102);

        smartLayout = findViewById(R.id.smartLayout);
        mMRecyclerView = findViewById(R.id.mRecyclerView);
        mMyMoney = findViewById(R.id.my_money);
        tv_tixian = findViewById(R.id.tv_tixian);
        tv_date = findViewById(R.id.tv_date);
        tv_enddate = findViewById(R.id.tv_enddate);
        tv_zongticheng = findViewById(R.id.tv_zongticheng);

        zuori = findViewById(R.id.zuori);
        jinri = findViewById(R.id.jinri);
        all = findViewById(R.id.all);

        Date date = new Date();
        date.toLocaleString();
        // Four-digit year, then two-digit month and day, matching the format the picker callback
        // writes.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String s = formatter.format(date);
        tv_date.setText(s);
        tv_enddate.setText(s);
        // Both ends start at today, so the first request covers only today's records.
        starttime = s;
        endtime = s;
    }

    @Override
    protected void initEvent() {
        tv_tixian.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        tv_enddate.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mMRecyclerView.setLayoutManager(manager);
        mAdapter = new MyProfit1Adapter(new ArrayList<>());
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);

        smartLayout.autoRefresh();
        // Load-more fires by itself when the list is scrolled to its end, and the listener below
        // decides whether a request is made.
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting before the call makes the answer replace the list instead of appending
                // to it.
                nowPage = 1;
                profitList();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A further page is requested only while nowPage, the next page, is within
                // totalPage; otherwise the footer is just released.
                if (nowPage <= totalPage) {
                    profitList();
                } else smartLayout.finishLoadMore();
            }
        });

        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                StringUtil.getDateStr((date), "yyyy-MM-dd").split("-");
                // Any other statetype value changes neither date, but the list still reloads.
                if (statetype.equals("0")) {
                    tv_date.setText(StringUtil.getDateStr((date), "yyyy-MM-dd"));
                    starttime = StringUtil.getDateStr((date), "yyyy-MM-dd");
                } else if (statetype.equals("1")) {
                    tv_enddate.setText(StringUtil.getDateStr((date), "yyyy-MM-dd"));
                    endtime = StringUtil.getDateStr((date), "yyyy-MM-dd");

                }
                // The refresh listener resets nowPage and fetches page 1 for the new range.
                smartLayout.autoRefresh();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .isCenterLabel(false)
                .build();

        todayprofit = getIntent().getStringExtra("todayprofit");
        yesterdayprofit = getIntent().getStringExtra("yesterdayprofit");
        allprofit = getIntent().getStringExtra("allprofit");
        profit = getIntent().getStringExtra("profit");

        // Summary values go into the yesterday, today, total and balance views in that order.
        zuori.setText(yesterdayprofit);
        jinri.setText(todayprofit);
        all.setText(allprofit);
        mMyMoney.setText(profit);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tixian:
                Intent intent = new Intent(mContext, CashWithdrawalActivity.class);
                // The balance text is handed over under the key "blannce", which the withdrawal
                // screen must read by the same name.
                intent.putExtra("blannce",mMyMoney.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_date:
                // The picker calls back only after the user confirms, so setting statetype right
                // after show still takes effect before onTimeSelect runs.
                pvTime.show();
                statetype = "0";
                break;

            case R.id.tv_enddate:
                pvTime.show();
                statetype = "1";
                break;
        }
    }


    /**
     * 收益列表
     */
    private void profitList() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "shouzhiDetail");
        params.put("uid", config.getUid());
        // Type "1" is fixed here; the date range and page are the only parts that vary.
        params.put("type", "1");
        params.put("starttime", starttime);
        params.put("endtime", endtime);
        // Copying the page lets the callback act on the page this request asked for, even if
        // nowPage changes while it is in flight.
        final int page = nowPage;
        params.put("nowPage", String.valueOf(page));
        params.put("pageCount", "10");
        // The whole map is sent as one JSON string in the form field "json".
        final String json = new Gson().toJson(params);
        OkGo.<MyPointsBeans>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<MyPointsBeans>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs on success or failure and closes whichever indicator,
                        // refresh header or load-more footer, is active.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else smartLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(Response<MyPointsBeans> response) {
                        // The response's yugu value fills tv_zongticheng on every page, not only
                        // page 1.
                        tv_zongticheng.setText(response.body().getYugu());
                        List<MyPointsBeans.WalletDetailBean> profits = response.body().getWalletDetail();
                        // Page 1 replaces the list and later pages append to it. When page 1 has
                        // no list the old rows are cleared and paging ends.
                        if (page == 1) {
                            if (response.body().getWalletDetail() == null) {
                                mAdapter.setNewData(null);
                                totalPage = 0;
                                return;
                            }
                            mAdapter.setNewData(profits);
                        } else mAdapter.addData(profits);

                        // parseInt throws NumberFormatException if the server sends a non-numeric
                        // or null total.
                        totalPage = Integer.parseInt(response.body().getTotalPage());
                        // Example: page 3 with totalPage 3 marks the footer as having no more
                        // data; nowPage becomes 4, so the next onLoadMore sees 4 > 3 and only
                        // closes the footer.
                        if (totalPage <= page) smartLayout.finishLoadMoreWithNoMoreData();
                        nowPage = page + 1;
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first start, next to the autoRefresh in initData; both ask for
        // page 1, whose answers each replace the list.
        nowPage = 1;
        profitList();
    }
}
