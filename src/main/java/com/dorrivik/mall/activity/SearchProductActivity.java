/*
 * Search results screen: it takes a keyword and optional shop id from its intent, posts a paged
 * product search to the server and shows the results in a two-column grid inside a pull-to-refresh
 * layout. Refresh and a new keyword reset nowPage to 1 so the response replaces the grid, while
 * load-more fetches nowPage and appends. Each successful response stores totalPage and advances
 * nowPage, which the load-more listener compares to decide whether to ask for more. The sort tabs
 * only change sortType and reset nowPage; the new order applies on the next request. Requests are
 * sent only when searchType is 0.
 */
package com.dorrivik.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selmeria.library.utils.SPUtil;
import com.selmeria.library.utils.StringUtil;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.SearchProductAdapter;
import com.dorrivik.mall.base.BaseTooBarActivity;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.SearchProductModel;
import com.dorrivik.mall.utils.GlideUtils;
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
 * 搜索
 */
public class SearchProductActivity extends BaseTooBarActivity {

    @BindView(R.id.tv_zonghe)
    TextView mTvZonghe;
    @BindView(R.id.ll_sales)
    LinearLayout ll_sales;
    @BindView(R.id.sales_up)
    ImageView mSalesUp;
    @BindView(R.id.tv_xiaoliang)
    TextView mTvXiaoliang;
    @BindView(R.id.ll_pice)
    LinearLayout ll_pice;
    @BindView(R.id.pice_up)
    ImageView mPiceUp;
    @BindView(R.id.tv_pice)
    TextView mTvPice;
    @BindView(R.id.rec_new_product)
    RecyclerView mRecNewProduct;
    @BindView(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @BindView(R.id.tvSearch)
    EditText mTvSearch;

    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    /**
     * Keyword passed in by the caller, or the last one searched; searchProduct checks the keyword
     * it is given, not this field, for emptiness.
     */
    private String serarchContext = "";
    /**
     * When not empty, sent as "shopid" so the search covers that shop only.
     */
    private String shopid = "";
    private SPUtil spUtil;
    private SearchProductAdapter mAdapter;
    /**
     * Read from the intent with default 0; any other value makes searchProduct send no request.
     */
    private int searchType;

    /**
     * Passes an empty shop id, so the search is not limited to a shop, and sets no searchType, so
     * it is read as 0.
     */
    public static void actionStart(Context context,String serarchContext){
        actionStart(context,serarchContext,"");
    }

    /**
     * searchType is not put in the intent, so initView reads the default 0 and searches run.
     */
    public static void actionStart(Context context,String serarchContext,String shopid){
        Intent intent = new Intent(context,SearchProductActivity.class);
        intent.putExtra("serarchContext",serarchContext);
        intent.putExtra("shopid",shopid);
        context.startActivity(intent);
    }

    /**
     * The only entry point that sets searchType; a non-zero value opens the screen without ever
     * searching.
     */
    public static void actionStart(Context context,String serarchContext,String shopid,int searchType){
        Intent intent = new Intent(context,SearchProductActivity.class);
        intent.putExtra("serarchContext",serarchContext);
        intent.putExtra("shopid",shopid);
        intent.putExtra("searchType",searchType);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_search_product;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        serarchContext = getIntent().getStringExtra("serarchContext");
        shopid = getIntent().getStringExtra("shopid");
        searchType = getIntent().getIntExtra("searchType",0);
        // Shows the incoming keyword so the user edits from it rather than an empty box.
        mTvSearch.setText(serarchContext);
        // Starts the refresh that performs the first search on page 1.
        smartLayout.autoRefresh();
        smartLayout.setEnableAutoLoadMore(false);
        smartLayout.setEnableNestedScroll(true); //开启嵌套滚动功能
        // Load-more stays off while the grid does not fill the screen, such as when fewer results
        // arrive than fit.
        smartLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes onSuccess replace the grid instead of appending to it.
                nowPage = 1;
                searchProduct(serarchContext);
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // nowPage holds the next page to fetch, since onSuccess increments it after each
                // response; once it passes totalPage the footer is just closed.
                if (nowPage <= totalPage) {
                    searchProduct(serarchContext);
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecNewProduct.setLayoutManager(manager);
        mAdapter = new SearchProductAdapter(new ArrayList<>());
        mRecNewProduct.setNestedScrollingEnabled(false);
        mRecNewProduct.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                // position indexes the adapter's current data, whose product id is what the detail
                // screen receives.
                intent.putExtra("productid",mAdapter.getData().get(position).getProductid());
                startActivity(intent);
            }
        });
        mTvSearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Go action only hides the keyboard; it does not search.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // No trim here, unlike the first screen, so a keyword of only spaces is sent.
                    if (!TextUtils.isEmpty(mTvSearch.getText().toString())) {
                        // A new keyword always starts at page 1 so the response replaces the
                        // current results, and refresh and load-more search with it.
                        serarchContext = mTvSearch.getText().toString();
                        nowPage = 1;
                        searchProduct(mTvSearch.getText().toString());
                    } else {
                        toast(mContext, "关键字不能为空");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initTooBar() {
        hitToolBar();
        setStatusBar(true);
    }

    @OnClick({R.id.toolbar_left_iv, R.id.toolbar_right_tv, R.id.ll_sales, R.id.tv_zonghe, R.id.ll_pice})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.toolbar_right_tv:
                // Untrimmed, as with the keyboard search.
                String searchStr = mTvSearch.getText().toString();
                if (TextUtils.isEmpty(searchStr)) {
                    toast("请输入要查询的内容");
                    return;
                }
                // A new keyword starts at page 1, and refresh and load-more search with it.
                serarchContext = searchStr;
                nowPage = 1;
                searchProduct(searchStr);
                break;
            case R.id.ll_sales:
                // isdown is shared by the sales and price tabs: after tapping sales once (code 1,
                // isdown becomes true), a first tap on price gives code 3, not 4.
                if (isdown) {
                    // Sort codes: 0 overall, 1 and 2 sales, 3 and 4 price, sent with each search.
                    sortType = "2";
                    mTvXiaoliang.setTextColor(ContextCompat.getColor(mContext, R.color.color_2299FF));
                    mTvZonghe.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    mTvPice.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    GlideUtils.load(mSalesUp, R.drawable.xiaoliang);
                    GlideUtils.load(mPiceUp, R.drawable.zonghe);
                    // Resetting the page sends no request; the next refresh or load-more asks for
                    // page 1, whose response replaces the grid in the new order.
                    nowPage = 1;
                    isdown = false;
                } else {
                    sortType = "1";
                    mTvXiaoliang.setTextColor(ContextCompat.getColor(mContext, R.color.color_2299FF));
                    mTvZonghe.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    mTvPice.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    GlideUtils.load(mSalesUp, R.drawable.jiage);
                    GlideUtils.load(mPiceUp, R.drawable.zonghe);
                    nowPage = 1;
                    isdown = true;
                }
                break;
            case R.id.tv_zonghe:
                // Overall order leaves isdown as it was, so the next sales or price tap continues
                // the shared toggle.
                sortType = "0";
                mTvZonghe.setTextColor(ContextCompat.getColor(mContext, R.color.color_2299FF));
                mTvXiaoliang.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                mTvPice.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                GlideUtils.load(mSalesUp, R.drawable.zonghe);
                GlideUtils.load(mPiceUp, R.drawable.zonghe);
                nowPage = 1;
                break;
            case R.id.ll_pice:
                if (isdown) {
                    sortType = "3";
                    mTvPice.setTextColor(ContextCompat.getColor(mContext, R.color.color_2299FF));
                    mTvZonghe.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    mTvXiaoliang.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    GlideUtils.load(mPiceUp, R.drawable.jiage);
                    GlideUtils.load(mSalesUp, R.drawable.zonghe);
                    nowPage = 1;
                    isdown = false;
                } else {
                    sortType = "4";
                    mTvPice.setTextColor(ContextCompat.getColor(mContext, R.color.color_2299FF));
                    mTvZonghe.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    mTvXiaoliang.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    GlideUtils.load(mPiceUp, R.drawable.xiaoliang);
                    GlideUtils.load(mSalesUp, R.drawable.zonghe);
                    nowPage = 1;
                    isdown = true;
                }
                break;
        }
    }

    /**
     * Starts false, so the first tap on sales gives code 1 and the first tap on price gives code
     * 4.
     */
    private boolean isdown;
    /**
     * Starts at the overall order; the current value goes with each search request.
     */
    private String sortType = "0";

    /**
     * 搜索商品，仅在 searchType 为 0 时发起请求
     */
    private void searchProduct(String name) {
        // An empty keyword still closes the refresh header, so the spinner started by autoRefresh
        // or a pull does not stay open.
        if (StringUtil.isEmpty(name)) {
            toast("请输入要搜索的内容");
            smartLayout.finishRefresh();
            return;
        }
        // For any other searchType nothing is sent and neither callback below runs.
        if (searchType==0) {
            Map<String, String> params = new HashMap<>();
            params.put("cmd", "searchProduct");
            params.put("keywords", name);
            params.put("sortType", sortType);
            params.put("nowPage", String.valueOf(nowPage));
            // Page size is fixed at ten items.
            params.put("pageCount", "10");
            if (!StringUtil.isEmpty(shopid)) {
                params.put("shopid", shopid);
            }
            // All parameters go as one JSON string in the "json" form field, as on the entry
            // screen.
            String json = new Gson().toJson(params);
            OkGo.<SearchProductModel>post(Api.service)
                    .tag(this)
                    .params("json", json)
                    .execute(new DialogCallback<SearchProductModel>(this) {
                        @Override
                        public void onSuccess(Response<SearchProductModel> response) {
                            // A null page-1 list returns early: the grid keeps its old items and
                            // totalPage and nowPage stay unchanged, so the next load-more asks for
                            // page 1 again.
                            if (nowPage == 1) {
                                if (response.body().getDataList() != null) {
                                    mAdapter.setNewData(response.body().getDataList());
                                } else {
                                    return;
                                }
                            } else {
                                // Pages after the first are appended below the existing items.
                                mAdapter.addData(response.body().getDataList());
                            }
                            totalPage = response.body().getTotalPage();
                            // With totalPage 3: pages 1 and 2 leave nowPage at 2 and then 3; page
                            // 3 shows the no-more-data footer and makes nowPage 4, so a later
                            // load-more only closes the footer.
                            if (totalPage <= nowPage) {
                                smartLayout.finishLoadMoreWithNoMoreData();
                            }
                            // Incremented after the response, so nowPage names the next page to
                            // fetch.
                            nowPage++;
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // OkGo calls onFinish after success or error, so whichever indicator
                            // is open is closed even when the request fails.
                            if (smartLayout.getState() == RefreshState.Refreshing) {
                                smartLayout.finishRefresh();
                            } else {
                                smartLayout.finishLoadMore();
                            }
                        }
                    });
        }
    }
}
