/*
 * Shows the user's orders queried with status "8", ten per page, in a pull-to-refresh list, and
 * lets each row cancel, pay, confirm receipt, track shipping, review or open details. Every
 * request posts one "json" form field of Gson-encoded parameters to Api.service. Refresh, onResume
 * while visible, and a successful cancel or confirm all reset nowPage to 1 and call getDataList.
 * Load-more calls it again only while nowPage has not passed totalPage. Those two counters are
 * inherited from LazyFragment and are updated only by a successful page answer.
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
import java.util.Map;

/**
 * 退款
 */
public class RefundFragment extends LazyFragment {
    /**
     * These two fields are assigned and nulled by RefundFragment_ViewBinding.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView recycle;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    private OrderAdapter mAdapter;

    /**
     * No arguments are set, so every instance runs the same fixed query.
     */
    public static Fragment newInstance() {
        RefundFragment orderListACommon = new RefundFragment();
        return orderListACommon;
    }

    @Override
    protected int setContentView() {
        // The layout must contain mRecyclerView and smartLayout, since the binding requires both
        // ids.
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView(View view) {

        // The adapter starts empty; rows arrive only through getDataList: page 1 replaces the list
        // and later pages append to it.
        mAdapter = new OrderAdapter(new ArrayList<OrderListBean.DataListBean>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        recycle.setFocusable(false);
        recycle.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current rows. Keeping the row in a final
                // local lets the dialog callbacks below act on that same order.
                final OrderListBean.DataListBean order = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tvAction1://取消订单
                        SafeExitDialog dialog = new SafeExitDialog("订单一经取消，无法再次找回");
                        dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                            @Override
                            public void onItemClick() {
                                // The order is taken when the button is tapped, so a reload before
                                // the dialog is confirmed still cancels that order.
                                cancelOrder(order.getOrderid());
                            }
                        });
                        dialog.show(getFragmentManager());
                        break;
                    case R.id.tvAction2://立即支付
                        // The payment screen receives the order id under "orderId" and the price
                        // under "money".
                        Intent intent = new Intent(mContext, PaymentMethodActivity.class);
                        intent.putExtra("orderId", mAdapter.getData().get(position).getOrderid());
                        intent.putExtra("money", mAdapter.getData().get(position).getOrderPrice());
                        startActivity(intent);
                        break;
                    case R.id.tvAction3://确认收货
                        SafeExitDialog dialog1 = new SafeExitDialog("确定收货？");
                        dialog1.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                            @Override
                            public void onItemClick() {
                                // Only the first order item is checked and sent. A status of "5"
                                // sends type "1" and anything else sends "0". An order with no
                                // items or a null status throws here.
                                if (order.getOrderItem().get(0).getStatus().equals("5")) {
                                    finishOrder("1", order.getOrderid(), order.getOrderItem().get(0).getItemId());
                                } else {
                                    finishOrder("0", order.getOrderid(), order.getOrderItem().get(0).getItemId());
                                }

                            }
                        });
                        dialog1.show(getFragmentManager());
                        break;
                    case R.id.tvAction6://查看物流
                        // The express name is passed under the key "expCode", beside the number
                        // and code.
                        Intent intent2 = new Intent(mContext, LookExpressActivity.class);
                        intent2.putExtra("emsno", mAdapter.getData().get(position).getEmsno());
                        intent2.putExtra("emscode", mAdapter.getData().get(position).getEmscode());
                        intent2.putExtra("expCode", mAdapter.getData().get(position).getEmsname());
                        startActivity(intent2);
                        break;
                    case R.id.tvAction8:  //去评价
                        Intent intent3 = new Intent(mContext, AppraiseActivity.class);
                        intent3.putExtra("orderid", mAdapter.getData().get(position).getOrderid());
                        startActivity(intent3);
                        break;

                    case R.id.allSize:
                        // The details screen gets the order's status and id. Row taps other than
                        // the six ids handled here do nothing.
                        Intent intent1 = new Intent(mContext, OrderDetailsActivity.class);
                        intent1.putExtra("status", mAdapter.getData().get(position).getStatus());
                        intent1.putExtra("orderid", mAdapter.getData().get(position).getOrderid());
                        startActivity(intent1);
                        break;
                }
            }
        });

        smartLayout.autoRefresh();

        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));

        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the answer replace the list instead of appending to
                // it.
                nowPage = 1;
                getDataList();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // nowPage, the next page, and totalPage are LazyFragment's fields, set by each
                // answer.
                if (nowPage <= totalPage) {
                    getDataList();
                } else {
                    // Past the last page, the footer is closed without a request. For example,
                    // with totalPage 3, after page 3 loads nowPage is 4, and 4 <= 3 is false.
                    smartLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Fetches page nowPage and either replaces or extends the adapter's rows, then advances
     * nowPage. Parameters are fixed except uid and the page: type "0", status "8", pageCount "10".
     */
    private void getDataList() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "myOrder");
        params.put("uid", config.getUid());
        params.put("type", "0");
        params.put("status", "8");
        // The requested page is frozen here, so the callback uses it even if a refresh resets
        // nowPage while this request is still in flight.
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
                        // onFinish runs after success or failure. Checking the layout's state
                        // closes whichever indicator started this request, so a failed call
                        // doesn't leave the header or footer spinning.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<OrderListBean> response) {
                        // Page 1 replaces the list and later pages append to it.
                        if (page == 1) {
                            mAdapter.setNewData(response.body().getDataList());
                        } else {
                            mAdapter.addData(response.body().getDataList());
                        }
                        // totalPage comes from each answer. If totalPage is 2 and page 2 arrives,
                        // the footer shows no more data and nowPage becomes 3.
                        totalPage = response.body().getTotalPage();
                        if (totalPage <= page) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        // nowPage advances only on success, so a failed load-more asks for the
                        // same page again.
                        nowPage = page + 1;

                    }
                });
    }
    /**
     * Sends cancelOrder for one order id. On success it reloads from page 1, so the list shows the
     * order's new state.
     */
    private void cancelOrder(String orderid) {
        Map<String, String> params = new HashMap<>();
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
                        nowPage = 1;
                        getDataList();
                    }
                });
    }
    /**
     * Sends finishOrder with the type chosen by the confirm dialog and the order and first item
     * ids. On success it reloads page 1.
     */
    private void finishOrder(String type, String orderid, String itemid) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "finishOrder");
        params.put("uid", config.getUid());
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
                        nowPage = 1;
                        getDataList();
                    }
                });
    }


    @Override
    protected void onUserVisible() {

    }

    /**
     * Forwards visibility changes to onResume and onPause. A page that becomes visible while
     * already resumed therefore reloads page 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    /**
     * Reloads from page 1 only while the fragment is marked visible. A hidden page in a pager does
     * not fetch when its host resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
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
