/*
 * Shows the user's orders as a paged, pull-to-refresh list and lets each row open details,
 * payment, tracking or review screens, or cancel or confirm receipt after a dialog. initView wires
 * the adapter, the row-button listener and the SmartRefreshLayout listeners. getDataList is the
 * single loader, and refresh, load-more, visibility changes and successful cancel or finish
 * requests all funnel into it. It pages through the nowPage and totalPage counters, which this
 * class reads and writes but does not declare. Every request asks for status "0";
 * ReceivingFragment is identical apart from that filter.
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

public class OrderListFragment extends LazyFragment {


    /**
     * Both views are bound by ButterKnife from the layout returned by setContentView, so they are
     * only usable once initView runs.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView recycle;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;


    /**
     * Holds the rows currently shown; the click listener reads rows from it by adapter position at
     * click time.
     */
    private OrderAdapter mAdapter;

    public static Fragment newInstance() {
        OrderListFragment fragment = new OrderListFragment();
        return fragment;
    }




    @Override
    protected int setContentView() {
        // Uses the same layout resource as ReceivingFragment, which is why both bind the same view
        // IDs.
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView(View view) {


        // Starts empty so the first successful page can replace it through setNewData and later
        // pages can append through addData.
        mAdapter = new OrderAdapter(new ArrayList<OrderListBean.DataListBean>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        recycle.setFocusable(false);
        recycle.setAdapter(mAdapter);
        // One listener handles every clickable child of a row, choosing the action by the clicked
        // view's ID; position indexes mAdapter's current data.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Captured as final so the dialog callbacks below act on the row that was tapped,
                // even if the list reloads before the user confirms.
                final OrderListBean.DataListBean order = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.allSize:
                        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                        intent.putExtra("status", mAdapter.getData().get(position).getStatus());
                        intent.putExtra("orderid", mAdapter.getData().get(position).getOrderid());
                        startActivity(intent);

                        break;
                    case R.id.tvAction1:
                        //确认取消
                        SafeExitDialog dialog=new SafeExitDialog("订单一经取消，无法再次找回");
                        // The cancel request is sent only when the dialog's confirm callback
                        // fires; dismissing the dialog sends nothing.
                        dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                            @Override
                            public void onItemClick() {
                                cancelOrder(order.getOrderid());
                            }
                        });
                        dialog.show(getFragmentManager());

                        break;
                    case R.id.tvAction2:
                        // The extra keys ("orderId", "money") must match what
                        // PaymentMethodActivity reads; note the capital I, unlike "orderid" used
                        // for the other screens.
                        Intent inte = new Intent(mContext, PaymentMethodActivity.class);
                        inte.putExtra("orderId", mAdapter.getData().get(position).getOrderid());
                        inte.putExtra("money", mAdapter.getData().get(position).getOrderPrice());
                        startActivity(inte);

                        break;
                    case R.id.tvAction3:
                        //点击确认收货
                        SafeExitDialog dialog1=new SafeExitDialog("确定收货？");
                        dialog1.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                            @Override
                            public void onItemClick() {
                                // Only the first order item is consulted: a first item with status
                                // "5" sends type "1", any other status sends "0", and that item's
                                // ID goes as itemid.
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
                        // The courier name from getEmsname is passed under the key "expCode".
                        Intent intent2 = new Intent(mContext, LookExpressActivity.class);
                        intent2.putExtra("emsno", mAdapter.getData().get(position).getEmsno());
                        intent2.putExtra("emscode",mAdapter.getData().get(position).getEmscode());
                        intent2.putExtra("expCode",mAdapter.getData().get(position).getEmsname());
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
        // Puts the header into the Refreshing state; getDataList's onFinish relies on that state
        // to decide between finishRefresh and finishLoadMore.
        smartLayout.autoRefresh();
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes onSuccess replace the rows instead of appending to
                // them.
                nowPage = 1;
                getDataList();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // nowPage was already advanced past the last loaded page, so it being at most
                // totalPage means another page exists; otherwise the footer is just closed.
                if (nowPage <= totalPage) {
                    getDataList();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Requests page nowPage of 10 orders: the parameter map is serialized to JSON and posted as a
     * single form field named "json" to Api.service.
     */
    private void getDataList() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "myOrder");
        params.put("uid", config.getUid());
        params.put("type", "0");
        params.put("status", "0");
        // The page is copied before the request so the callback compares and advances from the
        // page actually requested, even if nowPage is reset to 1 while this call is in flight.
        final int page = nowPage;
        params.put("nowPage", String.valueOf(page));
        params.put("pageCount", "10");
        String json = new Gson().toJson(params);
        // Tagging with the fragment groups this request with the fragment's other calls, so OkGo
        // can cancel them together by tag.
        OkGo.<OrderListBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<OrderListBean>() {

                    // Runs after the request ends, whether or not it succeeded, so the header or
                    // footer spinner is always closed.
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
                    public void onSuccess(Response<OrderListBean> response) {


                        List<OrderListBean.DataListBean> orderList = response.body().getDataList();
                        // Page 1 replaces the list and later pages are appended. For example,
                        // totalPage 3 gives page 1 (nowPage becomes 2), then pages 2 and 3, and
                        // after page 3 the footer shows no more data and nowPage is 4.
                        if (page == 1) {
                            // A null first page clears the old rows and ends paging.
                            if (response.body().getDataList() == null) {
                                mAdapter.setNewData(null);
                                totalPage = 0;
                                // Returning here leaves nowPage unchanged, and because totalPage
                                // is 0 a later load-more only closes the footer.
                                return;
                            }
                            mAdapter.setNewData(orderList);

                        } else {
                            mAdapter.addData(orderList);
                        }
                        totalPage = response.body().getTotalPage();
                        // When the server's page count is reached, the footer switches to its
                        // no-more-data state, so it stops auto-loading.
                        if (totalPage <= page) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        nowPage = page + 1;
                    }


                });
    }

    /**
     * Sends a cancel command for one order; on success the list is reloaded from page 1 so the row
     * shows the server's new state.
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
     * Confirms receipt of one item of an order; type is the "0" or "1" chosen in the click
     * listener. A success reloads the list from page 1.
     */
    private void finishOrder(String type, String orderid, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "finishOrder");
        params.put("uid", config.getUid());
        params.put("type", type);
        params.put("orderid", orderid);
        params.put("itemid", id);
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
     * Left empty: reloading on visibility is handled by onResume and setUserVisibleHint instead.
     */
    @Override
    protected void onUserVisible() {

    }

    /**
     * In a pager, offscreen fragments can already be resumed, so becoming visible while resumed
     * calls onResume directly to reload, and becoming hidden calls onPause.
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
     * Reloads page 1 each time the fragment resumes while visible, so returning from a details,
     * payment or review screen refreshes the list.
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
