/*
 * Shows a paged feed of diary entries and lets each entry be opened, collected or uncollected,
 * shared as a link, or have its images saved to the gallery. initView sets up the adapter, click
 * handling and refresh layout. Refreshes reset nowPage to 1 and call findList, load-more calls it
 * again while nowPage has not passed totalPage, and onUserVisible restyles the status bar and
 * starts a new refresh. findList reads nowPage when the response arrives and advances it by one
 * after each success, while collectDiary updates a single row in place instead of reloading.
 */
package com.dorrivik.mall.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.mall.R;
import com.dorrivik.mall.activity.ContentDetailsActivity;
import com.dorrivik.mall.adapter.IPDetailAdapter1;
import com.dorrivik.mall.base.LazyFragment;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.model.IPDiaryBean;
import com.dorrivik.mall.utils.ShareUtils;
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

public class IPDiaryFragment extends LazyFragment {
    @BindView(R.id.rec_shop)
    RelativeLayout mRecShop;
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    private IPDetailAdapter1 mAdapter;
    /**
     * Holds the most recently delivered bitmap from a download; with several images it ends up as
     * whichever load finished last.
     */
    private Bitmap logo;

    /**
     * The type string is kept in the fragment arguments under the key type, which Android restores
     * when the fragment is recreated.
     */
    public static IPDiaryFragment newInstance(String type) {
        IPDiaryFragment fragmentCommon = new IPDiaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragmentCommon.setArguments(bundle);
        return fragmentCommon;
    }

    @Override
    protected void onUserVisible() {
        // Each time the fragment becomes visible the status bar styling is rebuilt from a reset,
        // and the refresh below then reloads page one.
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()//透明状态栏
                .statusBarColor(R.color.color_2299FF)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)//解决状态栏与布局重叠问题
                .statusBarDarkFont(true)
                .init();
        smartLayout.autoRefresh();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_ip_diary;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mMRecyclerView.setLayoutManager(manager);
        mAdapter = new IPDetailAdapter1(new ArrayList<>());
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_ip:
                        Intent intent = new Intent(getActivity(), ContentDetailsActivity.class);
                        // The whole row item is handed over as a Serializable extra named data.
                        intent.putExtra("data", (Serializable) mAdapter.getData().get(position));
                        startActivity(intent);
                        break;
                    case R.id.collect:
                        // The current iscollect flag and the position are passed on so the
                        // response can flip that row in place.
                        collectDiary(mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getIscollect(), position);
                        break;
                    case R.id.share:
                        ShareUtils shareUtils = new ShareUtils(getActivity());
                        // Shares a link built from the diary id, with the entry's content as the
                        // text.
                        shareUtils.share("http://203.0.113.10/diary/index.html?id="+mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getContent(), "星河好物");
                        break;
                    case R.id.download:
                        // Each image starts its own Glide bitmap load, and every load that
                        // finishes is saved to the gallery as it arrives, in no fixed order; an
                        // empty image list saves nothing.
                        if (mAdapter.getData().get(position).getImages().size() != 0) {
                            for (int i = 0; i < mAdapter.getData().get(position).getImages().size(); i++) {
                                // A copy of i is needed because the anonymous target can only
                                // capture an effectively final variable.
                                int finalI = i;
                                Glide.with(IPDiaryFragment.this)
                                        .asBitmap()
                                        .load(mAdapter.getData().get(position).getImages().get(finalI))
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                logo = resource;
                                                StringUtils.saveBmp2Gallery(mContext, logo, "lqsc");
                                            }
                                        });
                            }
                        }
                        break;
                }
            }
        });

        smartLayout.autoRefresh();//第一次进入触发自动刷新
        smartLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                nowPage = 1;
                findList();
            }
        });

        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (nowPage <= totalPage) {
                    findList();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Captures a view as an image by building its drawing cache and returning the cached bitmap.
     */
    private Bitmap createBitmap(View view) {
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }


    private void findList() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "IPdiaryList");
        params.put("uid", config.getUid());
        // Unlike the order list, the page is not captured here; onSuccess reads nowPage again when
        // the reply comes.
        params.put("nowPage", String.valueOf(nowPage));
        params.put("pageCount", "10");
        String json = new Gson().toJson(params);
        OkGo.<IPDiaryBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<IPDiaryBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the header if a refresh is running, otherwise the footer, after
                        // success or error alike.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<IPDiaryBean> response) {
                        List<IPDiaryBean.DataListBean> findlist = response.body().getDataList();
                        // Page one replaces the rows even when the list is null; later pages
                        // append only when a list is present.
                        if (nowPage == 1) {
                            mAdapter.setNewData(findlist);
                        } else if (findlist != null) {
                            mAdapter.addData(findlist);
                        }
                        // With totalPage 2: after page 1 nowPage becomes 2; after page 2, 2 <= 2
                        // marks no more data and nowPage becomes 3, so load-more then only closes
                        // the footer.
                        totalPage = response.body().getTotalPage();
                        if (totalPage <= nowPage) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        nowPage++;
                    }
                });
    }

    /**
     * 收藏 取消收藏 日记
     */
    private void collectDiary(String diaryid, String collectDiary, int position) {
        Map<String, String> params = new HashMap<>();
        // The same collectDiary command both collects and uncollects; only uid and diaryid are
        // sent.
        params.put("cmd", "collectDiary");
        params.put("uid", config.getUid());
        params.put("diaryid", diaryid);
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // The flag passed in is the state before the tap: "0" becomes "1" and the
                        // count, stored as a string, rises by one, e.g. "12" to "13"; any other
                        // value becomes "0" and the count drops by one.
                        if (collectDiary.equals("0")) {
                            mAdapter.getData().get(position).setIscollect("1");
                            mAdapter.getData().get(position).setCollect(Integer.parseInt(mAdapter.getData().get(position).getCollect()) + 1 + "");
                        } else {
                            mAdapter.getData().get(position).setIscollect("0");
                            mAdapter.getData().get(position).setCollect(Integer.parseInt(mAdapter.getData().get(position).getCollect()) - 1 + "");
                        }
                        // Redraws the list so the flipped flag and the new count appear without
                        // refetching.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

}
