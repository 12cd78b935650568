/*
 * Shows a paged list of orders queried with status "2" in a RecyclerView inside a pull-to-refresh
 * layout, and runs per-order actions from buttons on each row. getDataList posts a JSON query and
 * either replaces or appends rows depending on the page it asked for. The fields nowPage and
 * totalPage are shared with the refresh and load-more listeners and track where paging stands.
 * Cancelling an order or confirming its receipt posts its own command and, on success, reloads
 * from page 1, as does resuming while visible.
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

public class Group3Fragment extends LazyFragment {


    /**
     * Both views are assigned by Group3Fragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView recycle;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;


    private OrderAdapter mAdapter;

    public static Fragment newInstance() {
        Group3Fragment fragment = new Group3Fragment();
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView(View view) {

        // Starts empty; rows arrive only through setNewData or addData in getDataList's success
        // callback.
        mAdapter = new OrderAdapter(new ArrayList<>());


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        recycle.setFocusable(false);
        recycle.setAdapter(mAdapter);


        // Every child button of a row routes here; the clicked view's id picks the action and
        // position indexes the adapter's current data.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final OrderListBean.DataListBean order = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tvAction1:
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
                        // The payment screen receives the order id and its price as extras.
                        Intent intent = new Intent(mContext, PaymentMethodActivity.class);
                        intent.putExtra("orderId", mAdapter.getData().get(position).getOrderid());
                        intent.putExtra("money", mAdapter.getData().get(position).getOrderPrice());
                        startActivity(intent);
                        break;
                    case R.id.tvAction3:
                        SafeExitDialog dialog1 = new SafeExitDialog("确定收货？");
                        dialog1.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                            @Override
                            public void onItemClick() {
                                // Only the first item is inspected: its status "5" sends type "1",
                                // anything else sends "0", and only that item's id is passed, so
                                // an order with an empty item list would throw here.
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
                        // The shipment name is passed under the key "expCode".
                        intent = new Intent(mContext, LookExpressActivity.class);
                        intent.putExtra("emsno", mAdapter.getData().get(position).getEmsno());
                        intent.putExtra("emscode", mAdapter.getData().get(position).getEmscode());
                        intent.putExtra("expCode", mAdapter.getData().get(position).getEmsname());
                        startActivity(intent);
                        break;
                    case R.id.tvAction8:
                        intent = new Intent(mContext, AppraiseActivity.class);
                        intent.putExtra("orderid", mAdapter.getData().get(position).getOrderid());
                        startActivity(intent);
                        break;
                    case R.id.allSize:
                        // The detail screen gets the order's status along with its id.
                        intent = new Intent(mContext, OrderDetailsActivity.class);
                        intent.putExtra("status", mAdapter.getData().get(position).getStatus());
                        intent.putExtra("orderid", mAdapter.getData().get(position).getOrderid());
                        startActivity(intent);
                        break;
                    default:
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
                // Pull-to-refresh restarts at page 1, which makes getDataList replace the rows
                // rather than append them.
                nowPage = 1;
                getDataList();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Example: with totalPage 3 and page 3 loaded, nowPage is 4, so a further pull
                // only closes the footer without a request. After an empty first page totalPage is
                // 0 and nowPage stays 1, so load-more stops here too.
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
        params.put("cmd", "myOrder");
        params.put("uid", config.getUid());
        params.put("type", "1");
        params.put("status", "2");
        // The page is captured now, so the callback picks replace or append and the next nowPage
        // from the page actually requested, even if nowPage changes while the request is in
        // flight.
        final int page = nowPage;
        params.put("nowPage", String.valueOf(page));
        // Ten rows per page.
        params.put("pageCount", "10");

        // The whole query is sent as one JSON string in the form field "json".
        String json = new Gson().toJson(params);
        OkGo.<OrderListBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<OrderListBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes whichever gesture is running by reading the layout's state: a
                        // refresh in progress is finished as a refresh, anything else as
                        // load-more, whether the request succeeded or failed.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<OrderListBean> response) {
                        List<OrderListBean.DataListBean> orderList = response.body().getDataList();
                        if (page == 1) {
                            // An empty first page clears the old rows and ends paging.
                            if (response.body().getDataList() == null) {
                                mAdapter.setNewData(null);
                                totalPage = 0;
                                return;
                            }
                            mAdapter.setNewData(orderList);
                        } else {
                            mAdapter.addData(orderList);
                        }
                        // totalPage is taken from the server on every successful page, so it
                        // follows changes in the list size.
                        totalPage = response.body().getTotalPage();

                        // Example: totalPage 2 and page 2 just loaded, so the footer switches to
                        // its no-more-data state and stops offering load-more.
                        if (totalPage <= page) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }

                        // Advances only on success, so a failed request leaves nowPage pointing at
                        // the same page for the next pull.
                        nowPage = page + 1;
                    }
                });
    }

    /**
     * Posts cancelOrder for one order; the list reloads from page 1 only when the callback reports
     * success, so a cancelled order drops out of the rows.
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
     * type is the "1" or "0" chosen in the receipt dialog; on success the list reloads from page
     * 1.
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
        // Only a visible fragment reloads, so hidden pages do not each fire a request on resume;
        // every reload restarts from page 1.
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
