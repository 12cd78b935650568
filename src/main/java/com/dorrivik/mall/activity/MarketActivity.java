/*
 * Shows two paged order lists filtered by a start and end date: the zhishuSaleOrder request fills
 * MarketItemAdapter, and the fenxiaoAudit request fills MarketAdapter. The type field decides
 * which request the refresh and load-more handlers send and which adapter the RecyclerView shows,
 * and the two tab clicks in onClick switch it. Both requests post the same JSON parameters to
 * Api.service. They also read and advance the same nowPage and totalPage fields, so only the
 * visible list's paging is tracked. The date picker writes starttime or endtime depending on
 * statetype, and the next refresh sends them.
 */
package com.dorrivik.mall.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selmeria.library.utils.StringUtil;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.MarketAdapter;
import com.dorrivik.mall.adapter.MarketItemAdapter;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.fenxiaoAuditBean;
import com.dorrivik.mall.model.zhishuSaleOrderBean;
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

/**
 * Implements View.OnClickListener so that one onClick handles the two tabs, the query button and
 * both date fields.
 */
public class MarketActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mMRecyclerView;
    /**
     * Adapter for the type "1" list. fenxiaoAudit fills it, and it is attached when the second tab
     * is clicked.
     */
    private MarketAdapter mAdapter;
    /**
     * Adapter for the type "0" list. It is the first one attached in initEvent, and
     * zhishuSaleOrder fills it.
     */
    private MarketItemAdapter marketItemAdapter;
    private SmartRefreshLayout smartLayout;
    protected SPUserUtils config;
    /**
     * tv_mingxi and tv_chongzhi are the two tab labels, and each response rewrites one of them
     * with the profit total. tv_zongticheng shows the total from whichever list answered last.
     */
    private TextView tv_chaxun,tv_date,tv_enddate,tv_mingxi,tv_chongzhi,tv_zongticheng;
    private LinearLayout ll_mingxi,ll_chongzhijilu;

    private TimePickerView pvTime;
    /**
     * Tab underline views: the selected tab's view gets color_app_style and the other gets white.
     */
    private View v1,v2;

    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_market);
        setTopTitle("销售订单");
        config = SPUserUtils.sharedInstance();
        setTopPrimaryColor(0x66);

        mMRecyclerView = findViewById(R.id.mMRecyclerView);
        smartLayout = findViewById(R.id.smartLayout);
        tv_chaxun = findViewById(R.id.tv_chaxun);
        tv_date = findViewById(R.id.tv_date);
        tv_enddate = findViewById(R.id.tv_enddate);
        tv_mingxi = findViewById(R.id.tv_mingxi);
        tv_chongzhi = findViewById(R.id.tv_chongzhi);
        ll_mingxi = findViewById(R.id.ll_mingxi);
        ll_chongzhijilu = findViewById(R.id.ll_chongzhijilu);
        tv_zongticheng = findViewById(R.id.tv_zongticheng);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        Date time = new Date();
        time.toLocaleString();
        // Both dates start as today in yyyy-MM-dd, so the first request covers a single day; the
        // picker writes dates in the same pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String sim = dateFormat.format(time);
        tv_date.setText(sim);//开始日期
        tv_enddate.setText(sim);//结束日期
        starttime =sim;
        endtime = sim;
    }

    /**
     * "0" means the zhishuSaleOrder list in marketItemAdapter, and "1" means the fenxiaoAudit list
     * in mAdapter.
     */
    private String type="0";

    protected void initEvent() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mMRecyclerView.setLayoutManager(manager);
        mAdapter = new MarketAdapter(new ArrayList<>());
        marketItemAdapter = new MarketItemAdapter(new ArrayList<>());
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(marketItemAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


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
                // A refresh always restarts at page 1, so the success callback replaces the
                // adapter data instead of appending to it.
                nowPage = 1;
                if(type.equals("0")){
                    zhishuSaleOrder();
                }else{
                    fenxiaoAudit();
                }
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // nowPage is the next page to request. Example: with totalPage 2, after pages 1
                // and 2 nowPage is 3, so the third load-more sends nothing and only closes the
                // footer.
                if (nowPage <= totalPage) {
                    if(type.equals("0")){
                        zhishuSaleOrder();
                    }else{
                        fenxiaoAudit();
                    }
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });

        tv_chaxun.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        tv_enddate.setOnClickListener(this);
        ll_mingxi.setOnClickListener(this);
        ll_chongzhijilu.setOnClickListener(this);

    }

    protected void initData() {
        zhishuSaleOrder();
        // One picker serves both date fields. statetype, set in onClick, tells the callback
        // whether to write tv_date and starttime ("0") or tv_enddate and endtime ("1"); any other
        // value changes nothing.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                StringUtil.getDateStr(date,"yyyy-MM-dd").split("-");
                if(statetype.equals("0")){
                    tv_date.setText(StringUtil.getDateStr(date,"yyyy-MM-dd"));
                    starttime = StringUtil.getDateStr(date,"yyyy-MM-dd");
                }else{
                    if(statetype.equals("1")){
                        tv_enddate.setText(StringUtil.getDateStr(date,"yyyy-MM-dd"));
                        endtime = StringUtil.getDateStr(date,"yyyy-MM-dd");
                    }

                }

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .isCenterLabel(false)
                .build();
    }


    /**
     * Which date field opened the picker: "0" for start, "1" for end.
     */
    private String statetype;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_chongzhijilu:
                // Second tab: highlight its underline and label, set type to "1", refresh, and
                // show mAdapter.
                v1.setBackgroundColor(getResources().getColor(R.color.white));
                v2.setBackgroundColor(getResources().getColor(R.color.color_app_style));
                tv_mingxi.setTextColor(getResources().getColor(R.color.color_333333));
                tv_chongzhi.setTextColor(getResources().getColor(R.color.color_app_style));
                type="1";
                smartLayout.autoRefresh();
                 mMRecyclerView.setAdapter(mAdapter);
                break;
            case R.id.ll_mingxi:
                // First tab: the mirror of the case above, back to type "0" and marketItemAdapter.
                v1.setBackgroundColor(getResources().getColor(R.color.color_app_style));
                v2.setBackgroundColor(getResources().getColor(R.color.white));
                tv_mingxi.setTextColor(getResources().getColor(R.color.color_app_style));
                tv_chongzhi.setTextColor(getResources().getColor(R.color.color_333333));
                type="0";
                smartLayout.autoRefresh();
                mMRecyclerView.setAdapter(marketItemAdapter);
                break;
            // Reloads from page 1 with the current starttime, endtime and type.
            case R.id.tv_chaxun:
                smartLayout.autoRefresh();
                break;
            case R.id.tv_date:
                pvTime.show();
                // statetype is set after show(), but onTimeSelect reads it only when the user
                // confirms a date, so it holds the right value by then.
                statetype = "0";
                break;
            case R.id.tv_enddate:
                pvTime.show();
                statetype = "1";
                break;

        }
    }
    /**
     * Paging state shared by both lists. nowPage is the next page to request, and totalPage comes
     * from the last successful response.
     */
    public int nowPage = 1, totalPage;
    private String starttime;
    private String endtime;
    /**
     直属接口
     */
    private void zhishuSaleOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "zhishuSaleOrder");
        params.put("uid", config.getUid());
        params.put("starttime", starttime);
        params.put("endtime", endtime);
        // The page is copied into a final local, so the callback checks and advances from the page
        // this request asked for, not from whatever nowPage holds when the answer arrives.
        final int page = nowPage;
        params.put("nowPage", String.valueOf(page));
        // Ten rows per page.
        params.put("pageCount", "10");
        String json = new Gson().toJson(params);

        OkGo.<zhishuSaleOrderBean>post(Api.service).tag(this)
                .params("json", json)
                .execute(new DialogCallback<zhishuSaleOrderBean>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The same callback serves both refresh and load-more, so the layout state
                        // decides which indicator to close; onFinish runs after success or
                        // failure.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<zhishuSaleOrderBean> response) {
                        // The label is its prefix followed by the allprofit value; for example,
                        // 12.5 gives "(¥12.5)" after the prefix.
                        tv_mingxi.setText("直属(¥"+response.body().getAllprofit()+")");
                        tv_zongticheng.setText(response.body().getAllprofit());
                        List<zhishuSaleOrderBean.DataListBean> sales = response.body().getDataList();
                        if (page == 1) {
                            // A null list on page 1 clears the old rows and ends paging.
                            if (response.body().getDataList() == null) {
                                marketItemAdapter.setNewData(null);
                                totalPage = 0;
                                return;
                            }
                            marketItemAdapter.setNewData(sales);
                        } else {
                            marketItemAdapter.addData(sales);
                        }
                        // totalPage arrives as a string, and Integer.parseInt throws
                        // NumberFormatException if it is not numeric. When the page just loaded is
                        // the last one, the footer switches to no more data.
                        totalPage = Integer.parseInt(response.body().getTotalPage());
                        if (totalPage <= page) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        // nowPage becomes the page after the one answered, so with totalPage 3
                        // the pages requested are 1, 2, 3.
                        nowPage = page + 1;
                    }
                });
    }
    /**
     *分销审核
     */
    private void fenxiaoAudit() {
        // Same parameters as zhishuSaleOrder except cmd. The result fills mAdapter and relabels
        // the second tab.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "fenxiaoAudit");
        params.put("uid", config.getUid());
        params.put("starttime", starttime);
        params.put("endtime", endtime);
        final int page = nowPage;
        params.put("nowPage", String.valueOf(page));
        params.put("pageCount", "10");
        String json = new Gson().toJson(params);

        OkGo.<fenxiaoAuditBean>post(Api.service).tag(this)
                .params("json", json)
                .execute(new DialogCallback<fenxiaoAuditBean>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<fenxiaoAuditBean> response) {
                        tv_chongzhi.setText("分销审核(¥"+response.body().getAllprofit()+")");
                        tv_zongticheng.setText(response.body().getAllprofit());
                        List<fenxiaoAuditBean.DataListBean> applications = response.body().getDataList();
                        if (page == 1) {
                            // If page 1 has no list, mAdapter is cleared and totalPage becomes 0,
                            // so the next load-more sends no request.
                            if (response.body().getDataList() == null) {
                                mAdapter.setNewData(null);
                                totalPage = 0;
                                return;
                            }
                            mAdapter.setNewData(applications);
                        } else {
                            mAdapter.addData(applications);
                        }
                        totalPage = Integer.parseInt(response.body().getTotalPage());
                        if (totalPage <= page) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        // With totalPage 3, the pages requested are 1, 2 and 3, and the fourth
                        // load-more stops in the handler.
                        nowPage = page + 1;
                    }
                });
    }
}
