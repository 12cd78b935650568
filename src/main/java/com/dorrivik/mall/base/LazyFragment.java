/*
 * Defers a fragment's data load until its view exists and it is marked visible to the user.
 * onCreateView inflates the subclass layout, binds views with ButterKnife and lets initView set
 * them up, and then marks the fragment prepared. Both that path and setUserVisibleHint go through
 * lazyLoad, which calls onUserVisible only when both conditions hold. onDestroyView clears the
 * prepared flag and releases the bindings, so a new view is bound from the start.
 */
package com.dorrivik.mall.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.mall.utils.SPUserUtils;
import com.selmeria.library.utils.ToastUtil;

/**
 * 懒加载 Fragment：布局建好且对用户可见时才回调 onUserVisible
 */
public abstract class LazyFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected SPUserUtils config;
    protected int nowPage = 1;
    protected int totalPage;
    /**
     * 第一次 onUserVisible 之后为 true
     */
    protected boolean isAlreadyLoad;
    protected View view;
    private boolean isPrepared;
    private Unbinder unbinder;

    protected abstract int setContentView();

    protected abstract void initView(View view);

    protected abstract void onUserVisible();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Fetched on every attach, so subclasses can read config from onCreateView onward.
        config = SPUserUtils.sharedInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        // Set only after initView, so onUserVisible never runs on views that are not yet bound and
        // set up.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView. In that case isPrepared is false and nothing
        // runs; the call at the end of onCreateView picks it up later.
        lazyLoad();
    }

    private void lazyLoad() {
        // Fires on every call where both hold, not only the first one. isAlreadyLoad only records
        // that at least one call happened and is never reset.
        if (isPrepared && getUserVisibleHint()) {
            onUserVisible();
            isAlreadyLoad = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding, so a hint change between views cannot reach onUserVisible
        // while the views are released.
        isPrepared = false;
        unbinder.unbind();
    }

    public void startBaseActivity(Class<?> clz) {
        startActivity(new Intent(mContext, clz));
    }

    public void toast(String msg) {
        ToastUtil.showShortToast(mContext, msg);
    }
}
