/*
 * Shows orders filtered by status "6" as a paged, pull-to-refresh list, with the same row actions
 * as OrderListFragment: details, payment, tracking, review, and cancel or confirm-receipt after a
 * dialog. initView wires the adapter and the refresh and load-more listeners. Every path that
 * needs new data, including refresh, load-more, visibility changes and successful cancel or finish
 * calls, goes through getDataList. Paging is tracked in the nowPage and totalPage counters, which
 * this class uses without declaring them.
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

public class ReceivingFragment extends LazyFragment {


    /**
     * ButterKnife binds these from R.layout.activity_order_list, so they are non-null only from
     * initView onward.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView recycle;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;


    /**
     * Source of the displayed rows; click handlers look orders up in it by the clicked adapter
     * position.
     */
    private OrderAdapter mAdapter;

    public static Fragment newInstance() {
        ReceivingFragment fragment = new ReceivingFragment();
        return fragment;
    }




    @Override
    protected int setContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView(View view) {


        // An empty initial list lets the first successful page go in through setNewData and later
        // pages through addData.
        mAdapter = new OrderAdapter(new ArrayList<OrderListBean.DataListBean>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        recycle.setFocusable(false);
        recycle.setAdapter(mAdapter);
        // Dispatches on the ID of the tapped child view within a row, so each action button of the
        // order row item maps to one case below.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Kept final so the confirm callbacks still refer to this order after the dialog
                // has been open for a while.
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
                        // Cancellation is only requested from the dialog's confirm callback, so
                        // closing the dialog leaves the order untouched.
                        dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                            @Override
                            public void onItemClick() {
                                cancelOrder(order.getOrderid());
                            }
                        });
                        dialog.show(getFragmentManager());

                        break;
                    case R.id.tvAction2:
                        // PaymentMethodActivity receives the ID under "orderId" with a capital I,
                        // unlike the "orderid" key used for the details and review screens.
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
                                // The decision looks only at the first item: status "5" on it
                                // sends type "1", anything else sends "0", and its item ID is sent
                                // with either.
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
                        // Tracking number, courier code and courier name are passed through; the
                        // name travels under the key "expCode".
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
        // Starting in the Refreshing state matters because onFinish in getDataList checks that
        // state to close the header rather than the footer.
        smartLayout.autoRefresh();
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1, which makes onSuccess replace the rows.
                nowPage = 1;
                getDataList();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // nowPage already points one past the last loaded page, so a value up to totalPage
                // means another page exists to load.
                if (nowPage <= totalPage) {
                    getDataList();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Fetches page nowPage (10 per page) of status "6" orders by posting the parameter map as JSON
     * in one "json" form field.
     */
    private void getDataList() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "myOrder");
        params.put("uid", config.getUid());
        params.put("type", "0");
        params.put("status", "6");
        // The requested page is fixed in a local so a reset of nowPage during the call cannot
        // change how the reply is applied.
        final int page = nowPage;
        params.put("nowPage", String.valueOf(page));
        params.put("pageCount", "10");
        String json = new Gson().toJson(params);
        // The fragment is the request tag, so all of its calls can be cancelled together by tag
        // through OkGo.
        OkGo.<OrderListBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<OrderListBean>() {

                    // Called on success and on error alike, so whichever indicator is running
                    // always stops.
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
                        // Page 1 replaces the rows and other pages are appended. With totalPage 2,
                        // page 1 sets nowPage to 2, page 2 then marks no more data and sets
                        // nowPage to 3, and a further load-more just closes the footer.
                        if (page == 1) {
                            // A null first page clears the old rows and ends paging.
                            if (response.body().getDataList() == null) {
                                mAdapter.setNewData(null);
                                totalPage = 0;
                                // The early return skips updating nowPage; with totalPage at 0,
                                // load-more will not request again until a refresh.
                                return;
                            }
                            mAdapter.setNewData(orderList);

                        } else {
                            mAdapter.addData(orderList);
                        }
                        totalPage = response.body().getTotalPage();
                        // Once the requested page reaches the server's total, the footer enters
                        // its no-more-data state.
                        if (totalPage <= page) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        nowPage = page + 1;
                    }


                });
    }

    /**
     * Cancels the given order on the server, then reloads from page 1 on success.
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
     * Marks an item of the order as received; type carries the "0" or "1" chosen from the first
     * item's status. The list reloads after a success.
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
     * Intentionally empty, since onResume and setUserVisibleHint already reload the list when the
     * page becomes visible.
     */
    @Override
    protected void onUserVisible() {

    }

    /**
     * A pager may keep offscreen fragments resumed, so this forwards visibility changes: becoming
     * visible while resumed reloads through onResume, and becoming hidden calls onPause.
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
     * Reloads the first page on every resume while visible, so returning from another order screen
     * shows current data.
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
