/*
 * Shows a paged list of orders from the service's "myOrder" command, always sent with type "1" and
 * status "3", inside a pull-to-refresh layout. Each row's buttons let the user cancel, pay,
 * confirm receipt, open details, track the shipment or write a review. getDataList posts one page
 * and its callback either replaces the adapter rows (page 1) or appends them. It then updates the
 * nowPage and totalPage counters that the refresh and load-more listeners read. A refresh, a
 * resume while visible, and a successful cancel or receipt confirmation each reset nowPage to 1
 * and reload.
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

public class Group4Fragment extends LazyFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView recycle;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    /**
     * Created empty in initView; click handlers and request callbacks read and replace its rows.
     */
    private OrderAdapter mAdapter;

    /**
     * Takes no arguments and attaches no Bundle, so every instance starts the same way.
     */
    public static Fragment newInstance() {
        Group4Fragment fragment = new Group4Fragment();
        return fragment;
    }

    /**
     * The layout must contain mRecyclerView and smartLayout, because the generated binding
     * requires both views.
     */
    @Override
    protected int setContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void initView(View view) {
        // Starts with no rows; getDataList fills them in later.
        mAdapter = new OrderAdapter(new ArrayList<OrderListBean.DataListBean>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(linearLayoutManager);
        recycle.setFocusable(false);
        recycle.setAdapter(mAdapter);

        // The position indexes the adapter's current rows, so each case reads the order shown at
        // tap time. The view id picks the action.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final OrderListBean.DataListBean order = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tvAction1:
                        //取消订单
                        SafeExitDialog cancleDialog = new SafeExitDialog("订单一经取消，无法再次找回");
                        cancleDialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                            @Override
                            public void onItemClick() {
                                // The order is taken when the button is tapped, so a reload before
                                // the dialog is confirmed still cancels that order.
                                cancelOrder(order.getOrderid());
                            }
                        });
                        cancleDialog.show(getFragmentManager());
                        break;
                    case R.id.tvAction2:
                        //去支付
                        Intent intent8 = new Intent(mContext, PaymentMethodActivity.class);
                        // The payment screen receives the order id and its price from the tapped
                        // row.
                        intent8.putExtra("orderId", mAdapter.getData().get(position).getOrderid());
                        intent8.putExtra("money", mAdapter.getData().get(position).getOrderPrice());
                        startActivity(intent8);
                        break;
                    case R.id.tvAction3:
                        //确认收货
                        SafeExitDialog receiptDialog = new SafeExitDialog("确定收货？");
                        receiptDialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                            @Override
                            public void onItemClick() {
                                // Only the first order item is used: a status of "5" sends type
                                // "1", and any other status sends "0". The first item's id is sent
                                // as itemid.
                                if (order.getOrderItem().get(0).getStatus().equals("5")) {
                                    finishOrder("1", order.getOrderid()
                                            , order.getOrderItem().get(0).getItemId());
                                } else {
                                    finishOrder("0", order.getOrderid()
                                            , order.getOrderItem().get(0).getItemId());
                                }
                            }
                        });
                        receiptDialog.show(getFragmentManager());
                        break;
                    case R.id.allSize:
                        //订单详情
                        Intent intent11 = new Intent(mContext, OrderDetailsActivity.class);
                        intent11.putExtra("status", mAdapter.getData().get(position).getStatus());
                        intent11.putExtra("orderid", mAdapter.getData().get(position).getOrderid());
                        startActivity(intent11);
                        break;
                    case R.id.tvAction6:
                        //查看物流
                        Intent intent12 = new Intent(mContext, LookExpressActivity.class);
                        // The tracking screen receives three shipping fields; the row's getEmsname
                        // value is passed under the key "expCode".
                        intent12.putExtra("emsno", mAdapter.getData().get(position).getEmsno());
                        intent12.putExtra("emscode", mAdapter.getData().get(position).getEmscode());
                        intent12.putExtra("expCode", mAdapter.getData().get(position).getEmsname());
                        startActivity(intent12);
                        break;
                    case R.id.tvAction8:
                        //评价
                        Intent intent16 = new Intent(mContext, AppraiseActivity.class);
                        intent16.putExtra("orderid", mAdapter.getData().get(position).getOrderid());
                        startActivity(intent16);
                        break;
                }
            }
        });

        // Starts a refresh; the refresh listener set below answers it with a page-1 load.
        smartLayout.autoRefresh();
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the success callback replace the rows instead of
                // appending to them.
                nowPage = 1;
                getDataList();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, after pages 1 and 2 nowPage is 3, so page 3 still
                // loads. Once it succeeds, nowPage becomes 4 and only the footer animation is
                // closed. After an empty page 1, totalPage is 0, so load-more stops at once.
                if (nowPage <= totalPage)
                    getDataList();
                else
                    smartLayout.finishLoadMore();
            }
        });
    }

    //获取订单列表
    private void getDataList() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "myOrder");
        params.put("uid", config.getUid());
        params.put("type", "1");
        params.put("status", "3");
        // The callback uses this snapshot, not nowPage, because another reload can reset nowPage
        // before the response arrives.
        final int page = nowPage;
        params.put("nowPage", String.valueOf(page));
        // Pages hold 10 rows each.
        params.put("pageCount", "10");
        // The whole map travels as a single JSON string in the "json" form field.
        String json = new Gson().toJson(params);
        OkGo.<OrderListBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<OrderListBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs whether the request succeeds or fails. The layout state
                        // tells it whether a pull-down refresh or a load-more animation is open,
                        // and it closes that one.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<OrderListBean> response) {
                        // Page 1 with a null list clears the old rows and ends paging; on later
                        // pages a null list goes to addData unchecked.
                        List<OrderListBean.DataListBean> orderList = response.body().getDataList();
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
                        // Example: page 2 returns totalPage 2, so 2 <= 2 marks the footer as
                        // having no more data, and nowPage becomes 3.
                        totalPage = response.body().getTotalPage();
                        if (totalPage <= page) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        // nowPage only advances on success, so a failed load-more asks for the
                        // same page again next time.
                        nowPage = page + 1;
                    }
                });
    }

    //取消订单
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
                        // Reloads from page 1 so the list shows the order's state after the
                        // cancel.
                        nowPage = 1;
                        getDataList();
                    }
                });
    }

    //确认收货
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
                        // After receipt is confirmed, the list reloads from page 1 in the same
                        // way.
                        nowPage = 1;
                        getDataList();
                    }
                });
    }

    /**
     * When the fragment becomes visible while already resumed, calling onResume triggers a page-1
     * reload. Hiding it calls onPause.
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

    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment that is visible reloads on resume; one that is off screen keeps its rows
        // until it is shown.
        if (getUserVisibleHint()){
            nowPage = 1;
            getDataList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
