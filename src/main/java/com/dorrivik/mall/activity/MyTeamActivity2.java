/*
 * Team screen with two tabs listing the user's friends through the server command myFriends. The
 * field type holds the current tab ("0" for ll_sales, "1" for ll_pice) and is shared by refresh,
 * load-more and tab clicks. Each fetch goes through myFriends, which copies the page and tab, and
 * on success stamps each row with its tab, updates that tab's count label, replaces or appends
 * rows and advances nowPage. Views are looked up in initView, while ButterKnife.bind in onCreate
 * serves the click handler. The right-hand text opens MarketActivity.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.MyTeamAdapter;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.myFriendsBean;
import com.dorrivik.mall.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTeamActivity2 extends BaseActivity {

    TextView mRecommend;
    CircleImageView mIvUser;
    TextView mTvTitle;
    TextView mTime;
    RecyclerView mMRecyclerView;
    /**
     * Looked up by the same id as mMRecyclerView, so both fields refer to one view.
     */
    RecyclerView recNewProduct;
    SmartRefreshLayout smartLayout;
    LinearLayout llSales;
    LinearLayout llPice;
    TextView tvXiaoliang;
    TextView tvPice;
    /**
     * Underline views for the two tabs: v1 is shown for tab "0" and v2 for tab "1".
     */
    private View v1,v2;


    private MyTeamAdapter mAdapter;
    public int nowPage = 1;
    public int totalPage;
    /**
     * Created at construction, so the uid is read from the shared settings on every request.
     */
    protected SPUserUtils config = SPUserUtils.sharedInstance();
    /**
     * Starts as "0", so the first refresh loads the ll_sales tab.
     */
    private String type="0";
    TextView number;
    TextView salesUp;
    @Override
    public void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_my_team);
        setTopTitle("我的团队");
        // The right-hand toolbar text is made visible and labeled; its tap opens MarketActivity.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("明细列表");
        setTopPrimaryColor(102);

        smartLayout = findViewById(R.id.smartLayout);
        mRecommend = findViewById(R.id.recommend);
        mIvUser = findViewById(R.id.iv_user);
        mTvTitle = findViewById(R.id.tvTitle);
        mTime = findViewById(R.id.time);
        mMRecyclerView = findViewById(R.id.rec_new_product);
        tvXiaoliang = findViewById(R.id.tv_xiaoliang);
        salesUp= findViewById(R.id.sales_up);
        llSales= findViewById(R.id.ll_sales);
        tvPice= findViewById(R.id.tv_pice);
        number= findViewById(R.id.number);
        llPice= findViewById(R.id.ll_pice);
        recNewProduct= findViewById(R.id.rec_new_product);
        v1=findViewById(R.id.v1);
        v2=findViewById(R.id.v2);

    }


    @Override
    protected void initEvent() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mMRecyclerView.setLayoutManager(manager);
        mAdapter = new MyTeamAdapter(new ArrayList<>());
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        smartLayout.autoRefresh();
        // Load-more fires by itself at the end of the list, but not while the rows do not fill the
        // screen.
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting before the call makes the answer replace the rows of the current tab.
                nowPage = 1;
                myFriends(type);
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A further page is requested only while nowPage is within totalPage; otherwise
                // the footer is closed.
                if (nowPage <= totalPage) {
                    myFriends(type);
                } else
                    smartLayout.finishLoadMore();
            }
        });

    }

    @Override
    public void initData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @OnClick handler below to ll_sales, ll_pice and rightText.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_sales, R.id.ll_pice, R.id.rightText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sales:
                type="0";
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.GONE);
                // Switching tabs restarts from page 1 so the adapter's list is replaced instead of
                // appended to, and its later pages can load again.
                nowPage = 1;
                // Clears an earlier no-more-data state so load-more works again for the new tab.
                smartLayout.setNoMoreData(false);
                myFriends(type);
                break;
            case R.id.ll_pice:
                type="1";
                v1.setVisibility(View.GONE);
                v2.setVisibility(View.VISIBLE);
                nowPage = 1;
                smartLayout.setNoMoreData(false);
                myFriends(type);
                break;
            case R.id.rightText:
                Intent intent = new Intent(mContext, MarketActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 我的好友
     */
    private void myFriends(final String type) {
        // The request carries the user, the tab type, the page and a page size of 10.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "myFriends");
        params.put("uid", config.getUid());
        params.put("type", type);
        // Copying the page, with type final, lets the callback act on the page and tab this
        // request asked for even if the user switches tabs while it is in flight.
        final int page = nowPage;
        params.put("nowPage", String.valueOf(page));
        params.put("pageCount", "10");
        final String json = new Gson().toJson(params);
        OkGo.<myFriendsBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<myFriendsBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs on success or failure and closes whichever indicator is active.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else smartLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(Response<myFriendsBean> response) {
                        List<myFriendsBean.DataListBean> friends = response.body().getDataList();
                        // A tab with no list shows none.
                        if (friends == null) friends = new ArrayList<>();
                        if (type.equals("0")) {
                            // The count is the size of this answer's list only, so on a later page
                            // it shows that page's rows rather than a running total.
                            salesUp.setText("(" + friends.size()+")");
                        } else {
                            number.setText("(" + friends.size()+")");
                        }

                        for (int i = 0; i < friends.size(); i++) {
                            // Stamps every row with the tab it was fetched for.
                            friends.get(i).setType(type);
                        }
                        if (page == 1) {
                            mAdapter.setNewData(friends);
                        } else mAdapter.addData(friends);

                        // Example: totalPage 2 after page 2 marks no more data and sets nowPage to
                        // 3, so a further load-more only closes the footer.
                        totalPage = response.body().getTotalPage();
                        if (totalPage <= page) smartLayout.finishLoadMoreWithNoMoreData();
                        nowPage = page + 1;
                    }
                });
    }

}
