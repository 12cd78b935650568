/*
 * Shows a paged list of the user's orders, requested with type "0" and status "5", and lets each
 * row cancel, pay, confirm receipt, view shipping, open details or write a review. initView wires
 * the adapter, the row-button handler and the refresh layout. A refresh resets nowPage to 1 and
 * calls getDataList, and load-more calls it again while nowPage has not passed totalPage.
 * getDataList replaces or appends rows and advances nowPage, and cancelOrder and finishOrder both
 * reload from page one on success. onResume also reloads page one whenever the fragment is
 * visible, and setUserVisibleHint routes visibility changes to onResume and onPause.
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

public class HumpFragment extends LazyFragment {

    /**
     * Assigned by HumpFragment_ViewBinding from the layout's smartLayout view and set back to null
     * on unbind.
     */
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView recycle;
    /**
     * Created in initView with an empty list; the click handler and every response callback read
     * and write rows through it.
     */
    private OrderAdapter mAdapter;

    /**
     * Takes no arguments and sets none, since the order query uses fixed type and status values.
     */
    public static Fragment newInstance() {
        HumpFragment fragment = new HumpFragment();
        return fragment;
    }

    /**
     * Left empty; reloading when the page is shown happens in onResume instead.
     */
    @Override
    protected void onUserVisible() {
    }

    @Override
    protected int setContentView() {
        // The layout must contain smartLayout and mRecyclerView, because the binding requires both
        // views.
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView(View v) {
        mAdapter = new OrderAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        recycle.setFocusable(false);
        recycle.setAdapter(mAdapter);
        // Every case takes the row's order at click time, so a reload before a dialog is confirmed
        // still acts on the order tapped.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up by adapter position at the moment of the click; the
                // payment, shipping, details and review cases read the same row again by position
                // inside this call.
                final OrderListBean.DataListBean order = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tvAction1:  //取消订单
                        // Cancelling waits for the dialog: nothing is sent unless its item click
                        // fires.
                        SafeExitDialog dialog = new SafeExitDialog("订单一经取消，无法再次找回");
                        dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                            @Override
                            public void onItemClick() {
                                // Runs only after the user confirms the dialog; the order was
                                // taken when the button was tapped, so a reload does not change it.
                                cancelOrder(order.getOrderid());
                            }
                        });
                        dialog.show(getFragmentManager());
                        break;
                    case R.id.tvAction2: //立即支付
                        // Passes the order id and price as the extras orderId and money.
                        Intent intent = new Intent(mContext, PaymentMethodActivity.class);
                        intent.putExtra("orderId", mAdapter.getData().get(position).getOrderid());
                        intent.putExtra("money", mAdapter.getData().get(position).getOrderPrice());
                        startActivity(intent);
                        break;
                    case R.id.tvAction3: //确认收货
                        SafeExitDialog exitDialog = new SafeExitDialog("确定收货？");
                        exitDialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                            @Override
                            public void onItemClick() {
                                // 首件商品状态为 "5" 时 type 传 "1"，否则传 "0"
                                if (order.getOrderItem().get(0).getStatus().equals("5")) {
                                    // Only the first order item's status and item id are used,
                                    // however many items the order holds.
                                    finishOrder("1", order.getOrderid(), order.getOrderItem().get(0).getItemId());
                                } else {
                                    finishOrder("0", order.getOrderid(), order.getOrderItem().get(0).getItemId());
                                }
                            }
                        });
                        exitDialog.show(getFragmentManager());
                        break;
                    case R.id.tvAction6: //查看物流
                        // The expCode extra is filled from getEmsname, next to the tracking number
                        // and code.
                        Intent intent1 = new Intent(mContext, LookExpressActivity.class);
                        intent1.putExtra("emsno", mAdapter.getData().get(position).getEmsno());
                        intent1.putExtra("emscode", mAdapter.getData().get(position).getEmscode());
                        intent1.putExtra("expCode", mAdapter.getData().get(position).getEmsname());
                        startActivity(intent1);
                        break;
                    case R.id.allSize: //订单详情
                        // Details open with the order's status as well as its id.
                        Intent intent2 = new Intent(mContext, OrderDetailsActivity.class);
                        intent2.putExtra("status", mAdapter.getData().get(position).getStatus());
                        intent2.putExtra("orderid", mAdapter.getData().get(position).getOrderid());
                        startActivity(intent2);
                        break;
                    case R.id.tvAction8: //评价
                        // A review needs only the order id.
                        Intent intent3 = new Intent(mContext, AppraiseActivity.class);
                        intent3.putExtra("orderid", mAdapter.getData().get(position).getOrderid());
                        startActivity(intent3);
                        break;
                }
            }
        });


        smartLayout.autoRefresh();//第一次进入触发自动刷新
        smartLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // A pull-to-refresh always restarts at page one, so getDataList replaces the rows instead
        // of appending.
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                nowPage = 1;
                getDataList();
            }
        });

        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // nowPage is the next page to fetch; with totalPage 3, pages 2 and 3 are
                // requested, and once nowPage reaches 4 the footer is only closed and no request
                // is sent.
                if (nowPage <= totalPage) {
                    getDataList();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });

    }

    private void getDataList() {
        Map<String, String> params = new HashMap<>();
        // All pairs travel as one Gson-encoded form field named json, ten orders per page.
        params.put("cmd", "myOrder");
        params.put("uid", config.getUid());
        params.put("type", "0");
        params.put("status", "5");
        // The requested page is captured so onSuccess judges the response by the page it asked
        // for, even if nowPage is reset by a refresh or reload before the reply arrives.
        final int page = nowPage;
        params.put("nowPage", String.valueOf(page));
        params.put("pageCount", "10");
        String json = new Gson().toJson(params);
        OkGo.<OrderListBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<OrderListBean>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after success or error, so whichever indicator is
                        // running is stopped: the header during a refresh, otherwise the footer.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<OrderListBean> response) {
                        List<OrderListBean.DataListBean> orderList = response.body().getDataList();
                        // On page one an absent list clears the old rows and ends paging.
                        if (page == 1) {
                            if (response.body().getDataList() == null) {
                                mAdapter.setNewData(null);
                                totalPage = 0;
                                return;
                            }
                            mAdapter.setNewData(orderList);
                        } else {
                            // Later pages are appended below the rows already shown.
                            mAdapter.addData(orderList);
                        }
                        // With page 1 and totalPage 3 the footer stays open and nowPage becomes 2;
                        // after page 3, 3 <= 3 marks the list as having no more data and nowPage
                        // becomes 4.
                        totalPage = response.body().getTotalPage();
                        if (totalPage <= page) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Advances from the page actually requested, so the next load-more asks
                        // for the page after it.
                        nowPage = page + 1;
                    }
                });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String orderid) {
        Map<String, String> params = new HashMap<>();
        // Only the order id and the user's uid are sent to cancel.
        params.put("cmd", "cancelOrder");
        params.put("uid", config.getUid());
        params.put("orderid", orderid);
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // On success the list is fetched again from page one so the cancelled
                        // order's new state is shown.
                        nowPage = 1;
                        getDataList();
                    }
                });
    }

    /**
     * 确认收货
     */
    private void finishOrder(String type, String orderid, String itemid) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "finishOrder");
        params.put("uid", config.getUid());
        // type is the "1" or "0" chosen from the first item's status in the confirm dialog
        // handler.
        params.put("type", type);
        params.put("orderid", orderid);
        params.put("itemid", itemid);
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // On success the list restarts from page one to reflect the confirmed
                        // receipt.
                        nowPage = 1;
                        getDataList();
                    }

                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When a pager changes the hint, becoming visible while already resumed replays onResume
        // so the list reloads, and becoming hidden replays onPause.
        if (isVisibleToUser && isResumed()) {
            onResume();

        } else if (!isVisibleToUser) {
            onPause();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment reloads, so returning from payment, details or review to this
        // page fetches page one again.
        if (getUserVisibleHint()) {
            nowPage = 1;
            getDataList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
