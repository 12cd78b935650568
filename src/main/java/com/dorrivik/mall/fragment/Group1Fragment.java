/*
 * Shows a paged list of the user's orders in a pull-to-refresh list and lets the user act on each
 * order. getDataList posts a "myOrder" request for the page in nowPage. Its callback replaces the
 * rows on page 1 or appends them on later pages, records totalPage and advances nowPage.
 * Pull-to-refresh, resuming while visible, and a successful cancel or receipt confirmation each
 * reset nowPage to 1 and reload. Load-more fetches the next page until totalPage is passed. Row
 * buttons either open another screen with the order's fields as extras, or show a confirmation
 * dialog whose confirm button sends a cancelOrder or finishOrder request.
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

/**
 * One order-list tab; nowPage, totalPage, config and mContext are not declared here and come from
 * LazyFragment.
 */
public class Group1Fragment extends LazyFragment {

    /**
     * Filled by Group1Fragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView recycle;

    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    /**
     * Holds the rows shown; the position passed to the click callback indexes its data list.
     */
    private OrderAdapter mAdapter;

    public static Fragment newInstance() {
        Group1Fragment fragment = new Group1Fragment();
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView(@NonNull View view) {
        // Starts empty; rows arrive only through getDataList's callback.
        mAdapter = new OrderAdapter(new ArrayList<>());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        recycle.setFocusable(false);
        recycle.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final OrderListBean.DataListBean order = mAdapter.getData().get(position);
                switch (view.getId()) {
                    // Opens the order details screen with the order's status and id under the keys
                    // "status" and "orderid".
                    case R.id.allSize:
                        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                        intent.putExtra("status", mAdapter.getData().get(position).getStatus());
                        intent.putExtra("orderid", mAdapter.getData().get(position).getOrderid());
                        startActivity(intent);
                        break;
                    case R.id.tvAction1:
                        // Cancelling happens only when the dialog is confirmed, not on the tap
                        // itself.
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
                    case R.id.tvAction2:
                        // The payment screen reads the keys "orderId" and "money", unlike the
                        // "orderid" key used for the details and appraise screens.
                        Intent intent1 = new Intent(mContext, PaymentMethodActivity.class);
                        intent1.putExtra("orderId", mAdapter.getData().get(position).getOrderid());
                        intent1.putExtra("money", mAdapter.getData().get(position).getOrderPrice());
                        startActivity(intent1);
                        break;
                    case R.id.tvAction3:
                        SafeExitDialog dialog1 = new SafeExitDialog("确定收货？");
                        dialog1.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                            @Override
                            public void onItemClick() {
                                // Only the first order item is checked and sent, so the order must
                                // have at least one item. A status of "5" sends type "1"; any
                                // other status sends "0".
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
                        // The courier name is passed under the key "expCode", next to the tracking
                        // number and courier code.
                        intent2.putExtra("emsno", mAdapter.getData().get(position).getEmsno());
                        intent2.putExtra("emscode", mAdapter.getData().get(position).getEmscode());
                        intent2.putExtra("expCode", mAdapter.getData().get(position).getEmsname());
                        startActivity(intent2);
                        break;
                    case R.id.tvAction8:
                        Intent intent3 = new Intent(mContext, AppraiseActivity.class);
                        intent3.putExtra("orderid", mAdapter.getData().get(position).getOrderid());
                        startActivity(intent3);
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
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page, so the callback replaces the rows
                // instead of appending.
                nowPage = 1;
                getDataList();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // nowPage already points at the next page to load
                if (nowPage <= totalPage) {
                    getDataList();
                } else {
                    // Past the last page, only the footer animation is stopped; no request is
                    // sent.
                    smartLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Every listed parameter is serialized to one JSON string and sent as the single form field
     * "json". The type, status and page size of 10 are fixed, so only the page number varies
     * between calls.
     */
    private void getDataList() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "myOrder");
        params.put("uid", config.getUid());
        params.put("type", "1");
        params.put("status", "0");
        // The callback uses this copy rather than nowPage, so it decides replace or append and
        // computes the next page from the page actually requested, even if nowPage is reset while
        // the request is in flight.
        final int page = nowPage;
        params.put("nowPage", String.valueOf(page));
        params.put("pageCount", "10");
        String json = new Gson().toJson(params);
        OkGo.<OrderListBean>post(Api.service)
                .tag(this)
                .params("json", json, new boolean[0])
                .execute(new DialogCallback<OrderListBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after the request ends, so the current layout state
                        // decides which animation to stop: the header after a refresh, otherwise
                        // the footer.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<OrderListBean> response) {
                        List<OrderListBean.DataListBean> orderList = response.body().getDataList();
                        // On page 1 a null list clears the old rows and ends paging.
                        if (page == 1) {
                            if (response.body().getDataList() == null) {
                                mAdapter.setNewData(null);
                                totalPage = 0;
                                return;
                            }
                            mAdapter.setNewData(orderList);
                        } else {
                            mAdapter.addData(orderList);
                        }
                        // For example, with totalPage 3 and page 3 the footer shows no more data
                        // and nowPage becomes 4, so onLoadMore's check 4 <= 3 fails and no further
                        // request is made.
                        totalPage = response.body().getTotalPage();
                        if (totalPage <= page) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        nowPage = page + 1;
                    }
                });
    }


    /**
     * Sends cancelOrder for the given id. On success the list reloads from page 1, so the
     * cancelled order shows its new state.
     */
    private void cancelOrder(String orderid) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "cancelOrder");
        params.put("uid", config.getUid());
        params.put("orderid", orderid);
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", json, new boolean[0])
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
     * Confirms receipt of one item of an order; type is "1" or "0" as chosen by the dialog
     * callback. On success the list reloads from page 1.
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
                .params("json", json, new boolean[0])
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
     * When this tab becomes visible while the fragment is already resumed, onResume is called
     * directly so the list reloads. When it is hidden, onPause runs.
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
     * Reloads page 1 only while the tab is marked visible, so a resumed but hidden tab sends no
     * request.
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
