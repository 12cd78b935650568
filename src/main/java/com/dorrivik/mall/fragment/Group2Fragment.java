/*
 * Shows one tab of the user's order list as a paged RecyclerView inside a pull-to-refresh layout,
 * and handles the buttons on each order row. getDataList posts a JSON order query for the page
 * held in nowPage. A pull, a resume while visible, or a successful cancel or confirm-receipt
 * resets nowPage to 1 so the answer replaces the rows, while load-more appends the next page until
 * totalPage is reached. Row buttons either open another screen with that row's fields as intent
 * extras or, after a confirm dialog, post cancelOrder or finishOrder and then reload.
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

public class Group2Fragment extends LazyFragment {

    /**
     * Filled from the layout by Group2Fragment_ViewBinding and set back to null by its unbind, so
     * these fields are only usable while the view is bound.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView recycle;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    /**
     * Created in initView and holds the rows shown. Every click handler reads its order from this
     * adapter's data by the tapped position.
     */
    private OrderAdapter mAdapter;

    public static Fragment newInstance() {
        Group2Fragment fragment = new Group2Fragment();
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView(View view) {

        // Starts with an empty list so later setNewData and addData calls always have a list to
        // replace or extend.
        mAdapter = new OrderAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        recycle.setFocusable(false);
        recycle.setAdapter(mAdapter);


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Read once per tap for the dialog callbacks. The other branches read the same
                // position from the adapter again when they build their intents.
                final OrderListBean.DataListBean order = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.allSize:
                        //查看订单详情
                        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                        // The details screen gets the order's status under "status" and its id
                        // under "orderid".
                        intent.putExtra("status", mAdapter.getData().get(position).getStatus());
                        intent.putExtra("orderid", mAdapter.getData().get(position).getOrderid());
                        startActivity(intent);
                        break;
                    case R.id.tvAction1:
                        //取消订单
                        SafeExitDialog dialog = new SafeExitDialog("订单一经取消，无法再次找回");
                        dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                            @Override
                            public void onItemClick() {
                                // The order is taken when the button is tapped, so a reload before
                                // the dialog is confirmed still cancels that order.
                                cancelOrder(order.getOrderid());
                            }
                        });
                        // Nothing is sent when the dialog opens; cancelOrder runs only from the
                        // dialog's item click.
                        dialog.show(getFragmentManager());
                        break;
                    case R.id.tvAction2:
                        //支付
                        Intent intent1 = new Intent(mContext, PaymentMethodActivity.class);
                        // Extra keys are case-sensitive: the payment screen gets the id under
                        // "orderId" and the amount under "money", taken from getOrderPrice.
                        intent1.putExtra("orderId", mAdapter.getData().get(position).getOrderid());
                        intent1.putExtra("money", mAdapter.getData().get(position).getOrderPrice());
                        startActivity(intent1);
                        break;
                    case R.id.tvAction3:
                        //确认收货
                        SafeExitDialog dialog1 = new SafeExitDialog("确定收货？");
                        dialog1.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                            @Override
                            public void onItemClick() {

                                // Only the first order item is read. Its status selects type "1"
                                // when it equals "5" and "0" for any other value, and its itemId
                                // is the one sent.
                                if (order.getOrderItem().get(0).getStatus().equals("5")) {
                                    finishOrder("1",
                                            order.getOrderid(),
                                            order.getOrderItem().get(0).getItemId());
                                } else {
                                    finishOrder("0",
                                            order.getOrderid(),
                                            order.getOrderItem().get(0).getItemId());
                                }

                            }
                        });
                        dialog1.show(getFragmentManager());
                        break;
                    case R.id.tvAction6:
                        //查看物流
                        Intent intent2 = new Intent(mContext, LookExpressActivity.class);
                        intent2.putExtra("emsno", mAdapter.getData().get(position).getEmsno());
                        intent2.putExtra("emscode", mAdapter.getData().get(position).getEmscode());
                        // The value from getEmsname is passed under the key "expCode", next to
                        // emsno and emscode.
                        intent2.putExtra("expCode", mAdapter.getData().get(position).getEmsname());
                        startActivity(intent2);
                        break;
                    case R.id.tvAction8:
                        //去评价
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
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes the response replace the adapter's rows instead of appending to
                // them.
                nowPage = 1;
                getDataList();
            }
        });

        smartLayout. setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests another page only while nowPage has not passed totalPage; otherwise it
                // just closes the footer. With totalPage 3, after page 3 loads nowPage is 4, so 4
                // <= 3 fails and no request is sent.
                if (nowPage <= totalPage) {
                    getDataList();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Builds the query as a string map, turns it into JSON with Gson, and posts it as the form
     * field "json" to Api.service, tagged with this fragment. Both the page sent and the paging
     * state written back come from nowPage and totalPage.
     */
    private void getDataList() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "myOrder");
        params.put("uid", config.getUid());
        params.put("type", "1");
        params.put("status", "1");
        // Copied into a final local so the callbacks know which page this answer belongs to, even
        // if nowPage is reset by a refresh or resume while the request is in flight.
        final int page = nowPage;
        params.put("nowPage", String.valueOf(page));
        // Asks for 10 orders per page.
        params.put("pageCount", "10");

        String json = new Gson().toJson(params);

        OkGo.<OrderListBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<OrderListBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes whichever indicator is active, based on the layout's state when
                        // the request ends: a running refresh is finished, and any other state
                        // finishes load-more.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<OrderListBean> response) {
                        List<OrderListBean.DataListBean> orderList = response.body().getDataList();
                        // Page 1 replaces the list and later pages append to it. A null list on
                        // page 1 clears the old rows and ends paging.
                        if (page == 1) {
                            if (response.body().getDataList() == null) {
                                mAdapter.setNewData(null);
                                // With totalPage 0 and nowPage left at 1, the load-more check 1 <=
                                // 0 fails, so the footer closes without sending a request.
                                totalPage = 0;
                                return;
                            }
                            mAdapter.setNewData(orderList);
                        } else {
                            mAdapter.addData(orderList);
                        }
                        totalPage = response.body().getTotalPage();
                        // When the server's total is at or below the page just loaded, the footer
                        // switches to its no-more-data state. For example, totalPage 2 with page 2
                        // gives 2 <= 2.
                        if (totalPage <= page) smartLayout.finishLoadMoreWithNoMoreData();
                        // After each success nowPage points at the page after the one answered, so
                        // load-more sends the incremented value. For example, with totalPage 3,
                        // the first load sets nowPage to 2.
                        nowPage = page + 1;

                    }
                });
    }


    @Override
    protected void onUserVisible() {
    }

    /**
     * When used as a pager page, becoming visible while already resumed calls onResume so the list
     * reloads. Becoming hidden calls onPause.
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
        // 在这里写下刷新操作
        if (getUserVisibleHint()) {
            nowPage = 1;
            getDataList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Posts a cancelOrder command for one order id. Only onSuccess reloads page 1 so the order's
     * new state shows; a failed request leaves the list as it was.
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
     * Posts finishOrder with the type chosen by the confirm dialog plus the order and item ids,
     * then reloads from page 1 on success so the list reflects the change.
     */
    private void finishOrder(String type, String orderid, String itemid){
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
}
