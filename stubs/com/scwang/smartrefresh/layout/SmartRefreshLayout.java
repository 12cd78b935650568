/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry
 * serves: a vertical layout around one content view. Pulling the content down while it is at
 * its top refreshes; pushing it up while it is at its bottom loads more, until the owner says
 * there is no more. The header and footer show while that runs.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private View content, header, footer;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true, loadMoreWhenContentNotFull = true, noMoreData;
    private float downY;
    private final int slop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        params.height = 0;
        params.weight = 1;
    }

    public void setRefreshHeader(View header) {
        if (this.header != null) removeView(this.header);
        this.header = header;
        header.setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshFooter(View footer) {
        if (this.footer != null) removeView(this.footer);
        this.footer = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showFooter();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** With false, a list that does not fill the layout never loads more. */
    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
    }

    /** Loading more here always follows a push at the bottom, so there is nothing to switch. */
    public void setEnableAutoLoadMore(boolean enabled) {
    }

    /** The content scrolls on its own here; nested scrolling needs no help. */
    public void setEnableNestedScroll(boolean enabled) {
    }

    public RefreshState getState() {
        return state;
    }

    /** Starts a refresh as a pull would; the listener runs once the header has come down. */
    public boolean autoRefresh() {
        if (state != RefreshState.None) return false;
        state = RefreshState.Refreshing;
        noMoreData = false;
        if (header != null) header.setVisibility(VISIBLE);
        showFooter();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        }, 500);
        return true;
    }

    private void loadMore() {
        if (state != RefreshState.None || !enableLoadMore || noMoreData || loadMoreListener == null) return;
        if (!loadMoreWhenContentNotFull && !content.canScrollVertically(-1) && !content.canScrollVertically(1)) return;
        state = RefreshState.Loading;
        showFooter();
        loadMoreListener.onLoadMore(this);
    }

    public void finishRefresh() {
        if (state == RefreshState.Refreshing) state = RefreshState.None;
        if (header != null) header.setVisibility(GONE);
    }

    /** Ends the refresh after a delay, as the header's closing takes that long. */
    public void finishRefresh(int delayed, boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
    }

    public void finishLoadMore() {
        if (state == RefreshState.Loading) state = RefreshState.None;
        showFooter();
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        showFooter();
    }

    public void finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        finishLoadMore();
    }

    private void showFooter() {
        if (footer == null) return;
        if (footer instanceof ClassicsFooter) ((ClassicsFooter) footer).setNoMoreData(noMoreData);
        footer.setVisibility(state == RefreshState.Loading || noMoreData ? VISIBLE : GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This acts only once the finger lifts and has moved past three touch slops. Unlike the
        // real layout, the content never follows the finger.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && content != null) {
            float dy = event.getY() - downY;
            if (dy > slop && !content.canScrollVertically(-1)) {
                autoRefresh();
            } else if (dy < -slop && !content.canScrollVertically(1)) {
                loadMore();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
