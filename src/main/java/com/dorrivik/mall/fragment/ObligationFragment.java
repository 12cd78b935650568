/*
 * Shows the user's orders with status "1" in a paged list with pull-to-refresh and load-more, and
 * handles the actions on each row. getDataList posts a myOrder request for page nowPage, then
 * either replaces the rows (page 1) or appends them, and advances nowPage. nowPage and totalPage
 * are the paging state that the load-more listener reads. A refresh, onResume while visible, and a
 * successful cancelOrder or finishOrder each reset nowPage to 1 and reload. Row taps open the
 * detail, payment, tracking or review screens with ids from the tapped row, or first confirm a
 * cancel or receipt through SafeExitDialog.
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
 * 描述： 待付款
 */

public class ObligationFragment extends LazyFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView recycle;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    private OrderAdapter mAdapter;

    /**
     * Takes no arguments; everything the list shows is loaded from the server later.
     */
    public static Fragment newInstance() {
        ObligationFragment fragment = new ObligationFragment();
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView(View view) {
        // The adapter starts empty, so getDataList can later replace or append rows.
        mAdapter = new OrderAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        recycle.setFocusable(false);
        recycle.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter, so it indexes mAdapter.getData() directly.
                final OrderListBean.DataListBean order = mAdapter.getData().get(position);
                Intent intent;
                // The id of the tapped child view picks the action; ids not listed here are
                // ignored.
                switch (view.getId()) {
                    case R.id.allSize:
                        intent = new Intent(mContext, OrderDetailsActivity.class);
                        intent.putExtra("status", mAdapter.getData().get(position).getStatus());
                        intent.putExtra("orderid", mAdapter.getData().get(position).getOrderid());
                        startActivity(intent);
                        break;
                    case R.id.tvAction1:
                        // The order is cancelled only after the dialog is confirmed. The order was
                        // taken at the tap, so a reload in between does not change it.
                        SafeExitDialog dialog = new SafeExitDialog("订单一经取消，无法再次找回");
                        dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                            @Override
                            public void onItemClick() {
                                cancelOrder(order.getOrderid());
                            }
                        });
                        dialog.show(getFragmentManager());
                        break;
                    case R.id.tvAction2:
                        // Payment needs both the order id and its price; the key here is orderId,
                        // while the other intents use orderid.
                        intent = new Intent(mContext, PaymentMethodActivity.class);
                        intent.putExtra("orderId", mAdapter.getData().get(position).getOrderid());
                        intent.putExtra("money", mAdapter.getData().get(position).getOrderPrice());
                        startActivity(intent);
                        break;
                    case R.id.tvAction3:
                        SafeExitDialog dialog1 = new SafeExitDialog("确定收货？");
                        dialog1.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                            @Override
                            public void onItemClick() {
                                // Only the first item of the order sets the type and supplies the
                                // itemid: type "1" if that item's status is "5", otherwise "0".
                                // For example, an order whose first item has status "5" sends type
                                // "1" with that item's id.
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
                        intent = new Intent(mContext, LookExpressActivity.class);
                        intent.putExtra("emsno", mAdapter.getData().get(position).getEmsno());
                        intent.putExtra("emscode", mAdapter.getData().get(position).getEmscode());
                        // The shipment name from getEmsname is passed under the key expCode.
                        intent.putExtra("expCode", mAdapter.getData().get(position).getEmsname());
                        startActivity(intent);
                        break;
                    case R.id.tvAction8:
                        intent = new Intent(mContext, AppraiseActivity.class);
                        intent.putExtra("orderid", mAdapter.getData().get(position).getOrderid());
                        startActivity(intent);
                        break;
                }
            }
        });
        // The refresh started here ends in onRefresh below, which resets to page 1 and loads.
        smartLayout.autoRefresh();//触发自动刷新
        smartLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, so getDataList replaces the rows instead of
                // appending them.
                nowPage = 1;
                getDataList();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // nowPage is the next page to request, so loading continues while it is at most
                // totalPage. With totalPage 3, nowPage is 4 after page 3 loads; 4 <= 3 fails, so
                // the footer just closes.
                if (nowPage <= totalPage) {
                    getDataList();
                } else {
                    smartLayout.finishLoadMore();
                }


            }
        });

    }

    /**
     * 获取列表内容
     */
    private void getDataList() {
        // The parameters are sent as a single form field, "json", which holds the map encoded by
        // Gson. type "0" and status "1" are fixed for this list, and pageCount asks for 10 rows.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "myOrder");
        params.put("uid", config.getUid());
        params.put("type", "0");
        params.put("status", "1");
        // The page is copied before the request, so onSuccess compares against and advances from
        // the page actually requested, even if another call resets nowPage in the meantime.
        final int page = nowPage;
        params.put("nowPage", String.valueOf(page));
        params.put("pageCount", "10");
        String json = new Gson().toJson(params);
        OkGo.<OrderListBean>post(Api.service).tag(this).params("json", json).execute(new DialogCallback<OrderListBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success or failure, so the header or footer is closed either
                // way; which one is closed depends on whether a refresh is in progress.
                if (smartLayout.getState() == RefreshState.Refreshing) {
                    smartLayout.finishRefresh();
                } else {
                    smartLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(Response<OrderListBean> response) {
                List<OrderListBean.DataListBean> orderList = response.body().getDataList();
                // On page 1, a null list clears the old rows and ends paging.
                if (page == 1) {
                    if (response.body().getDataList() == null) {
                        mAdapter.setNewData(null);
                        // totalPage 0, with nowPage left at 1, makes the next load-more check 1 <=
                        // 0 fail, so no further page is requested.
                        totalPage = 0;
                        return;
                    }
                    mAdapter.setNewData(orderList);
                } else {
                    mAdapter.addData(orderList);
                }
                totalPage = response.body().getTotalPage();
                // With totalPage 2, loading page 2 gives 2 <= 2, so the footer shows that there is
                // no more data.
                if (totalPage <= page) {
                    smartLayout.finishLoadMoreWithNoMoreData();//禁用loadMore
                }
                // nowPage advances only on success; a failed request leaves it unchanged, so the
                // next load-more asks for the same page again.
                nowPage = page + 1;
            }
        });
    }

    /**
     * Cancels the order on the server and, on success, reloads from page 1 so the list reflects
     * the server's current state.
     */
    private void cancelOrder(String orderid) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "cancelOrder");
        params.put("uid", config.getUid());
        params.put("orderid", orderid);
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service).tag(this).params("json", json).execute(new DialogCallback<BaseModel>() {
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
     * Confirms receipt of one item; type and itemid come from the choice made in the dialog
     * callback above, and success reloads page 1.
     */
    private void finishOrder(String type, String orderid, String itemid) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "finishOrder");
        params.put("uid", config.getUid());
        params.put("type", type);
        params.put("orderid", orderid);
        params.put("itemid", itemid);
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service).tag(this).params("json", json).execute(new DialogCallback<BaseModel>() {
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
     * Inside a ViewPager this is called when the page is shown or hidden; showing a page that is
     * already resumed replays onResume, which reloads page 1.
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
        // Loads only when this page is the one the user sees, so a resumed but hidden page
        // requests no data.
        if (getUserVisibleHint()) {
            //相当于fragment的onResume
            nowPage = 1;
            getDataList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
