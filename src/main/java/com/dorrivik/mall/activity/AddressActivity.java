/*
 * Shows the user's shipping addresses in a paged list, loading ten per page on pull-to-refresh, on
 * load-more and on every onResume. Each row can be picked, deleted after a confirmation, edited or
 * made the default. Every action first checks for a stored user ID and sends the user to login if
 * there is none. Picking returns the address to the caller as result code 222, but only when no
 * type was passed in. Deleting or setting a default reloads from page one. The refresh listeners
 * and the response callback share nowPage and totalPage.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.ShippingAdapter;
import com.dorrivik.mall.dialog.SafeExitDialog;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.AddressModel;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.utils.SPUserUtils;
import com.dorrivik.mall.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Preferences helper read for the user ID on each request and row action.
     */
    protected SPUserUtils config;


    /**
     * 当前页
     */
    public int nowPage = 1;

    /**
     * 总页数
     */
    public int totalPage;
    /**
     * 收货地址列表
     */
    private List<AddressModel.DataListBean> addressList = new ArrayList<>();
    /**
     * Adapter over addressList; the response callback mutates that same list and then notifies the
     * adapter.
     */
    private ShippingAdapter mAdapter;
    private RecyclerView mMRecyclerView;
    /**
     * Drives both pull-to-refresh and load-more; its state tells onFinish which indicator to
     * close.
     */
    SmartRefreshLayout smartLayout;
    private TextView tv_address;
    /**
     * Empty by default but replaced by the type extra in initData; picking a row returns a result
     * only while this is empty per StringUtils.isEmpty.
     */
    private String type = "";


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_address2);
        setTopPrimaryColor(102);
        setTopTitle("收货地址");
        config = SPUserUtils.sharedInstance();
        mMRecyclerView = findViewById(R.id.mRecyclerView);
        smartLayout = findViewById(R.id.smartLayout);
        tv_address = findViewById(R.id.tv_address);
    }

    @Override
    protected void initEvent() {
        tv_address.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mMRecyclerView.setLayoutManager(manager);
        mAdapter = new ShippingAdapter(mContext, addressList);
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ShippingAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                if (StringUtils.isEmpty(config.getUid())) {
                    showToast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    if (StringUtils.isEmpty(type)) {
                        Intent intent = new Intent();
                        // The caller receives the id, name, phone, address and detail as extras
                        // under result code 222, and this screen closes.
                        intent.putExtra("id", addressList.get(firstPosition).getAddressId());
                        intent.putExtra("name", addressList.get(firstPosition).getName());
                        intent.putExtra("telephone", addressList.get(firstPosition).getPhone());
                        intent.putExtra("address", addressList.get(firstPosition).getAddress());
                        intent.putExtra("addrDetail", addressList.get(firstPosition).getDetail());
                        setResult(222, intent);
                        finish();
                    }

                }
            }

            @Override
            public void OnDelate(int firstPosition) {
                if (StringUtils.isEmpty(config.getUid())) {
                    showToast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // The position is captured at click time, so delAddress targets whatever row
                    // is at that index when the user confirms.
                    SafeExitDialog dialog = new SafeExitDialog("是否删除？");
                    dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                        @Override
                        public void onItemClick() {
                            delAddress(addressList.get(firstPosition).getAddressId());
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                }

            }

            @Override
            public void OnRedact(int firstPosition) {
                if (StringUtils.isEmpty(config.getUid())) {
                    showToast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    Intent intent = new Intent(mContext, EditAddressActivity.class);
                    // The row's bean is handed over whole for editing; onResume reloads the list
                    // when this screen returns.
                    intent.putExtra("bean", (Serializable) addressList.get(firstPosition));
                    startActivity(intent);
                }

            }

            @Override
            public void OnCheck(int firstPosition) {
                if (StringUtils.isEmpty(config.getUid())) {
                    showToast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    defaultAddr(addressList.get(firstPosition).getAddressId());
                }

            }
        });

        // Starts a refresh through the header; later pull gestures use the listener below, which
        // resets to page one.
        smartLayout.autoRefresh();
        smartLayout.setEnableAutoLoadMore(false);
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                nowPage = 1;
                getAddressList();
            }
        });

        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and nowPage 2, page 3 is requested; at nowPage 3 no
                // request is made and the footer just closes.
                if (nowPage < totalPage) {
                    nowPage++;
                    getAddressList();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    protected void initData() {
        // getStringExtra gives null when the extra is absent.
        type = getIntent().getStringExtra("type");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // Opened without the bean extra that OnRedact passes.
                Intent intent = new Intent(mContext, EditAddressActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getAddressList() {
        // The fields go into a map that Gson turns into one JSON string, sent as the single form
        // field json; defaultAddr and delAddress use the same shape.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "getAddressList");
        params.put("uid", config.getUid());
        // The caller sets nowPage before this runs: refresh, onResume and the reloads after delete
        // or default set 1, and load-more increments it.
        params.put("nowPage", String.valueOf(nowPage));
        params.put("pageCount", "10");

        String json = new Gson().toJson(params);
        // Tagging with the activity lets these OkGo requests be cancelled by that tag.
        OkGo.<AddressModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<AddressModel>() {


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes whichever indicator the request came from: the refresh if the
                        // layout is refreshing, otherwise load-more.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<AddressModel> response) {
                        // Page one replaces the list; a null list there returns early, leaving the
                        // old rows and totalPage as they were.
                        if (nowPage == 1) {
                            if (response.body().getDataList() == null) {

                                return;
                            }

                            addressList.clear();
                            addressList.addAll(response.body().getDataList());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Later pages are appended to the rows already shown.
                            addressList.addAll(response.body().getDataList());
                            mAdapter.notifyDataSetChanged();
                        }
                        // Once the last page is reached, the footer is marked as having no more
                        // data; for example, totalPage 1 after page 1 does this at once.
                        totalPage = response.body().getTotalPage();
                        if (totalPage <= nowPage) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }

                    }
                });
    }


    private void defaultAddr(String addressId) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "defaultAddr");
        params.put("uid", config.getUid());
        params.put("addressId", addressId);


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
                        // The default flag changed on the server, so the list is reloaded from
                        // page one rather than patched locally.
                        nowPage = 1;
                        getAddressList();
                    }
                });
    }

    private void delAddress(String addressId) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "delAddress");
        params.put("uid", config.getUid());
        params.put("addressId", addressId);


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
                        // Reloads from page one so the removed row disappears and paging restarts.
                        nowPage = 1;
                        getAddressList();

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up additions and edits made in the edit screen.
        nowPage = 1;
        getAddressList();
    }
}
