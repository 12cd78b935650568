/*
 * Shows product categories as a vertical list of top-level categories on the left and a
 * three-column grid of the selected category's children on the right. initView wires both lists
 * and requests the category tree once, and the answer fills leftData and shows the first
 * category's children. A left tap or a Mesevenvbean event moves the highlight and swaps the grid,
 * and a grid tap opens ClassfityActivity with that child's id.
 */
package com.dorrivik.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.mall.R;
import com.dorrivik.mall.activity.ClassfityActivity;
import com.dorrivik.mall.adapter.ClassLeftAdapter;
import com.dorrivik.mall.adapter.ClassRightAdapter;
import com.dorrivik.mall.base.LazyFragment;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.ClassBean;
import com.dorrivik.mall.model.Mesevenvbean;
import com.dorrivik.mall.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类界面
 */

public class ClassFragment extends LazyFragment {

    @BindView(R.id.recy_left)
    RecyclerView mRecyLeft;
    @BindView(R.id.recy_right)
    RecyclerView mRecyRight;
    //左部的分类
    private ClassLeftAdapter mLeftAdapter;
    //右部的分类
    private ClassRightAdapter mRightAdapter;
    /**
     * Left-hand categories from the last successful answer; empty until then. The code refreshes
     * it in place, clearing and refilling it before notifyDataSetChanged, and indexes it by
     * left-row position, so row order and list order match.
     */
    private List<ClassBean.DataListBean> leftData = new ArrayList<>();
    private SPUserUtils config;

    /**
     * Highlighted left row, kept so each change redraws the old row and the new row and nothing
     * else; starts at 0, the row shown after loading.
     */
    private int lastPosition = 0;
    int selectePosition = 0;

    public static ClassFragment newInstance(String type) {
        ClassFragment fragmentCommon = new ClassFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragmentCommon.setArguments(bundle);
        return fragmentCommon;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_classify_index;
    }

    @Override
    protected void onUserVisible() {
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        // While the base-class flag isAlreadyLoad is false, becoming visible puts the highlight
        // back on row 0; the right grid is left as it is.
        if (!isAlreadyLoad) {
            mChangeLeftSelect(0);
        }
    }

    @Override
    protected void initView(View view) {
        config = SPUserUtils.sharedInstance();
        // EventBus throws when a subscriber registers twice, so the check lets initView run again
        // without that exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            //注册事件
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyLeft.setLayoutManager(manager);
        mLeftAdapter = new ClassLeftAdapter(leftData);
        mRecyLeft.setNestedScrollingEnabled(false);
        mRecyLeft.setAdapter(mLeftAdapter);
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mChangeLeftSelect(position);
                // Row positions match leftData indices, so the tapped position picks the children
                // to show in the grid.
                mRightAdapter.setNewData(leftData.get(position).getChildrenList());
            }
        });

        GridLayoutManager manager2 = new GridLayoutManager(getContext(), 3);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyRight.setLayoutManager(manager2);
        mRightAdapter = new ClassRightAdapter(new ArrayList<>());
        mRecyRight.setNestedScrollingEnabled(false);
        mRecyRight.setAdapter(mRightAdapter);
        mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getContext(), ClassfityActivity.class);
                // Reads the child from the grid's current data, which holds the children of the
                // selected left category.
                intent.putExtra("childCategoryId", mRightAdapter.getData().get(position).getChildCategoryId());
                startActivity(intent);
            }
        });

        productCategory();
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(Mesevenvbean event) {
        selectePosition = event.getPosition();
        mLeftAdapter.setSelectPosition(selectePosition);
        if (lastPosition != -1) {
            mLeftAdapter.notifyItemChanged(lastPosition);
        }
        lastPosition = selectePosition;
        mLeftAdapter.notifyItemChanged(lastPosition);
        mRightAdapter.setNewData(leftData.get(selectePosition).getChildrenList());

    }

    //改变左边的分类
    private void mChangeLeftSelect(int position) {
        mLeftAdapter.setSelectPosition(position);
        if (lastPosition != -1) {
            mLeftAdapter.notifyItemChanged(lastPosition);
        }
        lastPosition = position;
        mLeftAdapter.notifyItemChanged(lastPosition);
    }

    //获取商品分类
    private void productCategory() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "productCategory");

        String json = new Gson().toJson(params);

        // Posts one form field, json, holding the serialized map, here {"cmd":"productCategory"}.
        OkGo.<ClassBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<ClassBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<ClassBean> response) {
                        leftData.clear();
                        leftData.addAll(response.body().getDataList());
                        mLeftAdapter.notifyDataSetChanged();
                        // The first category's children fill the grid, matching the highlight at
                        // row 0; an empty dataList makes get(0) throw.
                        mRightAdapter.setNewData(leftData.get(0).getChildrenList());

                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除注册事件
        EventBus.getDefault().unregister(this);
    }
}
