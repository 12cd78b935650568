/*
 * Team screen whose toolbar and list are set up but which never loads any data. ButterKnife fields
 * hold the header views, the list and the refresh layout. initView gives the list a linear layout
 * and an empty MyTeamAdapter, then sets up the refresh layout's header and footer; no refresh or
 * load-more listener is registered, so pulling fetches nothing.
 */
package com.dorrivik.mall.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.MyTeamAdapter;
import com.dorrivik.mall.base.BaseTooBarActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MyTeamActivity extends BaseTooBarActivity {

    /**
     * Each field is filled from the view with the matching id in activity_my_team.
     */
    @BindView(R.id.recommend)
    TextView mRecommend;
    @BindView(R.id.iv_user)
    CircleImageView mIvUser;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    private MyTeamAdapter mAdapter;

    @Override
    public void initTooBar() {
        // Back icon and title, with the title text then made white on the blue bar.
        setTitleAndBack(R.drawable.fanhuibaise,"我的团队");
        mToolTarTitle.setTextColor(getResources().getColor(R.color.white));
        setTooBarColor(R.color.color_2299FF);
    }

    @Override
    public int setContentViewID() {
        // Layout whose ids the @BindView fields above must match.
        return R.layout.activity_my_team;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mMRecyclerView.setLayoutManager(manager);
        // The adapter starts with an empty list, and nothing in this class adds rows to it.
        mAdapter = new MyTeamAdapter(new ArrayList<>());
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        //上拉加载下拉刷新
        smartLayout.setEnableAutoLoadMore(false);
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
