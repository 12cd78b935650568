/*
 * Shows one status-filtered list of the user's orders in a pull-to-refresh list, loaded ten at a
 * time from the order service, and lets each row's buttons cancel, pay, confirm receipt, track
 * shipping, review or open details. getDataList is the only loader. Pull-to-refresh, becoming
 * visible, and a successful cancel or finish request all reset nowPage to 1 before calling it,
 * while load-more calls it with the current nowPage. nowPage and totalPage are paging state shared
 * between the load-more listener and the response handler. initView needs recycle and smartLayout
 * already bound.
 */
package com.dorrivik.mall.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.activity.AppraiseActivity;
import com.dorrivik.mall.activity.LookExpressActivity;
import com.dorrivik.mall.activity.OrderDetailsActivity;
import com.dorrivik.mall.activity.PaymentMethodActivity;
import com.dorrivik.mall.adapter.OrderAdapter;
import com.dorrivik.mall.base.LazyFragment;
import com.dorrivik.mall.dialog.SafeExitDialog;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.model.OrderListBean;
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

public class Group5Fragment extends LazyFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView recycle;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    /**
     * Holds the rows on screen; getDataList replaces its data on page 1 and appends on later
     * pages, and the click handler reads rows from getData() by adapter position.
     */
    private OrderAdapter mAdapter;

    public static Fragment newInstance() {
        Group5Fragment group5Fragment = new Group5Fragment();
        return group5Fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView(View view) {
        // Starts with an empty list; rows only arrive through getDataList responses.
        mAdapter = new OrderAdapter(new ArrayList<OrderListBean.DataListBean>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        recycle.setFocusable(false);
        recycle.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final OrderListBean.DataListBean order = mAdapter.getData().get(position);
                // The order is taken when the click happens, so the dialog callbacks act on it even
                // if a refresh comes in between.
                switch (view.getId()) {
                    case R.id.tvAction1:
                        // Cancelling asks for confirmation first; only confirming in the dialog
                        // sends cancelOrder for the captured order.
                        SafeExitDialog dialog = new SafeExitDialog("订单一经取消，无法再次找回");
                        //点击的监听事件
                        dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                            @Override
                            public void onItemClick() {
                                cancelOrder(order.getOrderid());
                            }
                        });
                        dialog.show(getFragmentManager());

                        break;
                    case R.id.tvAction2:
                        // Passes the order id and total price to the payment screen, reading the
                        // row again by position rather than through the captured order.
                        Intent intent = new Intent(mContext, PaymentMethodActivity.class);
                        intent.putExtra("orderId", mAdapter.getData().get(position).getOrderid());
                        intent.putExtra("money", mAdapter.getData().get(position).getOrderPrice());
                        startActivity(intent);

                        break;
                    case R.id.tvAction3:
                        SafeExitDialog dialog1 = new SafeExitDialog("确定收货？");
                        //点击的监听事件
                        dialog1.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                            @Override
                            public void onItemClick() {
                                // Receipt is confirmed using only the order's first item, so the
                                // order must have at least one item: type "1" when that item's
                                // status is "5", otherwise "0". For example, a first item with
                                // status "5" sends finishOrder("1", orderid, itemid).
                                if (order.getOrderItem().get(0).getStatus().equals("5")) {
                                    finishOrder("1", order.getOrderid(), order.getOrderItem().get(0).getItemId());
                                } else {
                                    finishOrder("0", order.getOrderid(), order.getOrderItem().get(0).getItemId());
                                }
                            }
                        });
                        dialog1.show(getFragmentManager());

                        break;
                    case R.id.tvAction6:
                        Intent intent2 = new Intent(mContext, LookExpressActivity.class);
                        intent2.putExtra("emsno",mAdapter.getData().get(position).getEmsno());
                        intent2.putExtra("emscode",mAdapter.getData().get(position).getEmscode());
                        // The carrier name from getEmsname is passed under the key "expCode".
                        intent2.putExtra("expCode",mAdapter.getData().get(position).getEmsname());
                        startActivity(intent2);

                        break;
                    case R.id.tvAction8:
                        Intent intent3 = new Intent(mContext, AppraiseActivity.class);
                        intent3.putExtra("orderid", mAdapter.getData().get(position).getOrderid());
                        startActivity(intent3);

                        break;
                    case R.id.allSize:
                        Intent intent1 = new Intent(mContext, OrderDetailsActivity.class);
                        intent1.putExtra("status",mAdapter.getData().get(position).getStatus());
                        intent1.putExtra("orderid",mAdapter.getData().get(position).getOrderid());
                        startActivity(intent1);
                        break;
                }
            }
        });
        smartLayout.autoRefresh();//自动刷新数据
        //是否支持 加载更多功能 是
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setEnableAutoLoadMore(true);
        //设置头部
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        //设置脚部
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        //添加下拉刷新的监听
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, whose response replaces the whole list.
                nowPage = 1;
                getDataList();
            }
        });
        //添加加载更多的监听
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only requests while nowPage has not passed totalPage; otherwise it
                // just closes the footer. After page 3 of 3, nowPage is 4 and 4 > 3, so no request
                // is sent.
                if (nowPage <= totalPage) {
                    getDataList();
                } else {//<=
                    smartLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getDataList() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "myOrder");
        params.put("uid", config.getUid());
        params.put("type", "1");
        params.put("status", "4");
        // The requested page is copied into a final local so the response is handled as that page
        // even if nowPage is reset by another load before this one returns.
        final int page = nowPage;
        params.put("nowPage", String.valueOf(page));
        // Fixed page size of 10 rows.
        params.put("pageCount", "10");
        // The server takes all parameters as one JSON string in the form field "json".
        String json = new Gson().toJson(params);
        // Tagging with this fragment lets OkGo cancel these requests by tag.
        OkGo.<OrderListBean>post(Api.service).tag(this)
                .params("json", json)
                .execute(new DialogCallback<OrderListBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();

                        // onFinish runs after success or failure, so it closes whichever indicator
                        // is active. Without this the header or footer would keep spinning after a
                        // failed request.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }

                    }

                    @Override
                    public void onSuccess(Response<OrderListBean> response) {
                        List<OrderListBean.DataListBean> orderList = response.body().getDataList();
                        // On page 1, a null list clears the old rows and ends paging. On later
                        // pages a null list goes straight to addData.
                        if (page == 1) {
                            if (response.body().getDataList() == null) {
                                mAdapter.setNewData(null);
                                // With totalPage 0 and nowPage left at 1, because of the early
                                // return, the next load-more sees 1 > 0 and only closes the
                                // footer.
                                totalPage = 0;
                                return;
                            }
                            mAdapter.setNewData(orderList);
                        } else {
                            mAdapter.addData(orderList);
                        }
                        // The server's page count decides when paging ends: with page 2 and
                        // totalPage 2 the footer shows no more data, and nowPage becomes 3.
                        totalPage = response.body().getTotalPage();
                        if (totalPage <= page) {//已经把把全部结果拿到了
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Only advanced after a successful response, so a failed page is requested
                        // again on the next load-more.
                        nowPage = page + 1;

                    }
                });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String orderid) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "cancelOrder");
        params.put("uid", config.getUid());
        params.put("orderid", orderid);
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service).tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // After a successful cancel, the list reloads from page 1 so it matches
                        // the server.
                        nowPage = 1;
                        getDataList();
                    }
                });
    }

    /**
     * 完成订单
     */
    private void finishOrder(String type, String orderid, String itemid) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "finishOrder");
        params.put("uid", config.getUid());
        // type is "1" or "0", as chosen from the first item's status in the confirm-receipt
        // dialog.
        params.put("type", type);
        params.put("orderid", orderid);
        params.put("itemid", itemid);
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service).tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // After a successful receipt confirmation the list reloads from page 1.
                        nowPage = 1;
                        getDataList();
                    }
                });
    }

    /**
     * Left empty; loading on visibility is handled through setUserVisibleHint and onResume
     * instead.
     */
    @Override
    protected void onUserVisible() {


    }


    /**
     * 可见性变化时手动触发 onResume / onPause
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In a pager, becoming visible while already resumed calls onResume, which reloads page 1.
        // Becoming hidden calls onPause.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    /**
     * 在 onResume 中判断当前是否对用户可见
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only loads when visible to the user, so hidden pages send no request. Every resume while
        // visible reloads from page 1.
        if (getUserVisibleHint()) {
            //加载数据
            nowPage = 1;
            getDataList();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
