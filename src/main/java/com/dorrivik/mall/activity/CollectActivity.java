/*
 * Shows the user's saved products in a pull-to-refresh list and lets them open an item's details,
 * delete one entry, or select several and delete them together. Every load goes through
 * getCartList, which posts a JSON "myCollect" request for the page in nowPage and rebuilds the
 * list and the selection from the response. onResume, pull-to-refresh and both delete calls reset
 * nowPage to 1 before calling it. The selection is held twice, as each item's check flag and as
 * cartidlist of product ids, and the select-all icon mirrors imageSelcheck.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.CollectAdpter;
import com.dorrivik.mall.dialog.ActionDialog;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.model.getCartListBean;
import com.dorrivik.mall.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏页面
 */

public class CollectActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CollectActivity";

    /**
     * Holds the confirmation dialog shown most recently; its own listeners dismiss it through this
     * field.
     */
    private ActionDialog shaunchudialog;

    /**
     * The same instance is handed to the adapter, so it is changed in place with clear and addAll
     * and followed by notifyDataSetChanged rather than reassigned.
     */
    ArrayList<getCartListBean.DataListBean> list = new ArrayList<>();

    private ImageView ivSelectAll;
    private CollectAdpter adapter;
    private TextView btn_submit;
    private SPUserUtils config;
    /**
     * True only while every item is checked; decides which select-all icon is drawn.
     */
    private boolean imageSelcheck;
    private SmartRefreshLayout smartLayout;

    private RecyclerView recycle;

    private LinearLayout llZhanwei;
    /**
     * Product ids of the checked items and the payload for batch delete; OnDetal and the
     * select-all click keep it in step with the items' check flags.
     */
    private ArrayList<String> cartidlist = new ArrayList<>();
    /**
     * Page to request next; getCartList increments it after each successful response, so callers
     * set it back to 1 for a full reload.
     */
    public int nowPage = 1;
    public int totalPage = 1;

    /**
     * Inflates the page into the base container and looks up the views; initEvent relies on these
     * fields already being set.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_collect);
        setTopTitle("我的收藏");
        setTopPrimaryColor(0x66);
        config = SPUserUtils.sharedInstance();
        ivSelectAll = findViewById(R.id.ivSelectAll);
        smartLayout = findViewById(R.id.smartLayout);
        recycle = findViewById(R.id.recycle);

        llZhanwei = findViewById(R.id.llZhanwei);

        btn_submit = findViewById(R.id.btn_submit);
    }

    /**
     * Nothing is loaded here; the first fetch happens in onResume.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

        ivSelectAll.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recycle.setLayoutManager(layoutManager);
        adapter = new CollectAdpter(mContext, list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new CollectAdpter.OnItemClickListener() {
            @Override
            public void OnDetal(int position) {
                // Reads the item's check flag as it stands when the callback fires and adds or
                // removes its id to match.
                if (list.get(position).isIscheck()) {
                    cartidlist.add(list.get(position).getProductid());
                } else {
                    cartidlist.remove(list.get(position).getProductid());
                }
                // Recomputes select-all from scratch: assume true, then any unchecked item clears
                // it, e.g. three items with one unchecked gives false and the unselected icon.
                imageSelcheck = true;

                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isIscheck()) {
                        imageSelcheck = false;
                    }
                }
                if (imageSelcheck) {
                    ivSelectAll.setImageResource(R.drawable.xuanzhong);
                } else {
                    ivSelectAll.setImageResource(R.drawable.weixuanzhong);
                }

                Log.i(TAG, "OnDetal: " + String.valueOf(cartidlist));
            }

            @Override
            public void OnDelete(int position) {


                shaunchudialog = new ActionDialog(mContext, "", "", "确认删除？", "再想想", "确认");
                shaunchudialog.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
                    @Override
                    public void onLeftClick() {

                        shaunchudialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        // Clears every check flag and the id list first, so the reloaded page
                        // starts with nothing selected.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setIscheck(false);
                        }
                        cartidlist.clear();

                        ivSelectAll.setImageResource(R.drawable.weixuanzhong);
                        // Deletes only the product at the tapped position; delCart reloads page 1
                        // on success.
                        delCart(list.get(position).getProductid());
                    }
                });
                shaunchudialog.show();





            }

            @Override
            public void OnonItemClickListener(int position) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("productid", list.get(position).getProductid());
                // Same as Onxiangqing but also passes the extra "shangpinshoucang" with the value
                // "0".
                intent.putExtra("shangpinshoucang", "0");
                startActivity(intent);
            }

            @Override
            public void Onxiangqing(int position) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("productid", list.get(position).getProductid());
                startActivity(intent);
            }
        });

        // With load-more turned off, the only fetches come from refresh, resume and deletes, and
        // each of them starts at page 1.
        smartLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        //开启列表嵌套滚动
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setEnableLoadMore(false);
        //是否在列表不满一页时候开启上拉加载功能
        smartLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the page makes onSuccess take the replace branch instead of appending.
                nowPage = 1;
                getCartList();
            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSelectAll:
                // Flips the current select-all state and rebuilds cartidlist from empty; selecting
                // all with four items checks them all and leaves four ids.
                imageSelcheck = !imageSelcheck;
                cartidlist.clear();
                if (imageSelcheck) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIscheck(true);
                        cartidlist.add(list.get(i).getProductid());
                    }

                    ivSelectAll.setImageResource(R.drawable.xuanzhong);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIscheck(false);
                    }
                    cartidlist.clear();

                    ivSelectAll.setImageResource(R.drawable.weixuanzhong);
                }
                // Check flags were changed outside the adapter, so it must be told to redraw every
                // row.
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_submit:

                shaunchudialog = new ActionDialog(mContext, "", "", "确认删除？", "再想想", "确认");
                shaunchudialog.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
                    @Override
                    public void onLeftClick() {

                        shaunchudialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        // Only the flags are cleared; cartidlist stays filled because it is the
                        // payload sent next, and the reload after success empties it. If nothing
                        // is selected, an empty list is sent.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setIscheck(false);
                        }

                        ivSelectAll.setImageResource(R.drawable.weixuanzhong);
                        delMyCollect(cartidlist);
                    }
                });
                shaunchudialog.show();





                break;
        }
    }


    /**
     * 获取收藏列表
     */
    private void getCartList() {

        // Parameters go as one JSON string in the form field "json"; the page size is fixed at 10.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "myCollect");
        params.put("uid", config.getUid());
        params.put("nowPage", String.valueOf(nowPage));
        params.put("pageCount", "10");
        String json = new Gson().toJson(params);
        OkGo.<getCartListBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<getCartListBean>(this) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after the request ends either way, so it stops whichever
                        // indicator, refresh or load-more, is still running.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<getCartListBean> response) {
                        smartLayout.finishRefresh();
                        // The items are about to be replaced, so any previous selection and the
                        // select-all state are reset.
                        cartidlist.clear();

                        ivSelectAll.setImageResource(R.drawable.weixuanzhong);
                        imageSelcheck = false;
                        // Page 1 replaces the list and later pages append to it; an empty page
                        // shows the placeholder llZhanwei and hides the refresh layout.
                        if (nowPage == 1) {
                            if (response.body().getDataList().size() == 0) {
                                llZhanwei.setVisibility(View.VISIBLE);
                                smartLayout.setVisibility(View.GONE);
                            } else {
                                llZhanwei.setVisibility(View.GONE);
                                smartLayout.setVisibility(View.VISIBLE);
                            }

                            list.clear();
                            list.addAll(response.body().getDataList());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (response.body().getDataList().size() == 0) {
                                llZhanwei.setVisibility(View.VISIBLE);
                                smartLayout.setVisibility(View.GONE);
                            } else {
                                llZhanwei.setVisibility(View.GONE);
                                smartLayout.setVisibility(View.VISIBLE);
                            }
                            list.addAll(response.body().getDataList());
                            adapter.notifyDataSetChanged();
                        }
                        // With totalPage 1 and nowPage 1, load-more is marked as having no more
                        // data, then nowPage becomes 2.
                        totalPage = response.body().getTotalPage();
                        if (totalPage <= nowPage) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }

                        nowPage++;
                    }
                });
    }

    /**
     * 删除收藏
     */
    private void delCart(String productId) {
        // Removes one saved product by sending the "collectProduct" command with that single id.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "collectProduct");
        params.put("productId", productId);
        params.put("uid", config.getUid());

        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    // Reloads page 1 so the removed item disappears and the selection resets.
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        nowPage = 1;
                        getCartList();

                    }


                });
    }

    /**
     * 批量删除收藏
     */
    private void delMyCollect(List productId) {
        // Gson writes the raw list as a JSON array of id strings under "productId" for the
        // "delMyCollect" command.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "delMyCollect");
        params.put("productId", productId);
        params.put("uid", config.getUid());

        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    // Reloads page 1 after the batch delete; the reload also clears cartidlist.
                    @Override
                    public void onSuccess(Response<BaseModel> response) {

                        nowPage = 1;
                        getCartList();

                    }


                });
    }

    /**
     * Reloads page 1 and clears the selection each time the screen becomes visible, both on first
     * start and when returning from the details page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        nowPage = 1;
        getCartList();
        cartidlist.clear();
        ivSelectAll.setImageResource(R.drawable.weixuanzhong);
        imageSelcheck = false;
    }
}
