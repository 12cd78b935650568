/*
 * Connects a SearchProductActivity to the views in its layout. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the activity. For five views
 * it also installs a debouncing click listener that forwards to the activity's single
 * onViewClicked(View) handler, and keeps those views in this binder's own fields. unbind may run
 * only once, after the constructor; it clears the activity's view fields, detaches the five
 * listeners and drops the binder's references.
 */
package com.dorrivik.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchProductActivity_ViewBinding implements Unbinder {
    private SearchProductActivity target;
    /**
     * Each of these five fields keeps one view that received a click listener, so unbind can set
     * that listener back to null; the toolbar_left_iv view is held only here, because the activity
     * has no field for it.
     */
    private View view2131231152;
    private View view2131231143;
    private View view2131231481;
    private View view2131231484;
    private View view2131231678;

    @UiThread
    public SearchProductActivity_ViewBinding(SearchProductActivity target) {
        // Binds against the window's decor view, so every id below is searched across the
        // activity's whole view tree; the layout must already be inflated, or the required-view
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchProductActivity_ViewBinding(final SearchProductActivity target, View source) {
        this.target = target;
        target.mRecNewProduct = Utils.findRequiredViewAsType(source, R.id.rec_new_product, "field 'mRecNewProduct'", RecyclerView.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'mTvSearch'", EditText.class);
        // The view is fetched untyped first because it serves both as a typed activity field and
        // as a click target; the description string names both, so a missing-view error says which
        // field and method needed it.
        View view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClicked'");
        target.mToolbarRightTv = Utils.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'", TextView.class);
        // Kept so unbind can remove this listener later.
        this.view2131231484 = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same handler; the activity tells them apart by the
                // clicked view's id.
                target.onViewClicked(p0);
            }
        });
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_zonghe, "field 'mTvZonghe' and method 'onViewClicked'");
        target.mTvZonghe = Utils.castView(view, R.id.tv_zonghe, "field 'mTvZonghe'", TextView.class);
        this.view2131231678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain lookups for views the activity only reads or updates; they get no listener and so
        // need no entry in the binder's own fields.
        target.mTvXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'mTvXiaoliang'", TextView.class);
        target.mSalesUp = Utils.findRequiredViewAsType(source, R.id.sales_up, "field 'mSalesUp'", ImageView.class);
        target.mTvPice = Utils.findRequiredViewAsType(source, R.id.tv_pice, "field 'mTvPice'", TextView.class);
        target.mPiceUp = Utils.findRequiredViewAsType(source, R.id.pice_up, "field 'mPiceUp'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_sales, "field 'll_sales' and method 'onViewClicked'");
        target.ll_sales = Utils.castView(view, R.id.ll_sales, "field 'll_sales'", LinearLayout.class);
        this.view2131231152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pice, "field 'll_pice' and method 'onViewClicked'");
        target.ll_pice = Utils.castView(view, R.id.ll_pice, "field 'll_pice'", LinearLayout.class);
        this.view2131231143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view only gets a listener, so it is fetched but never cast or stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "method 'onViewClicked'");
        this.view2131231481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled first, so a second unbind call hits
        // the exception below instead of running again.
        SearchProductActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecNewProduct = null;
        target.mTvSearch = null;
        target.mToolbarRightTv = null;
        target.smartLayout = null;
        target.mTvZonghe = null;
        target.mTvXiaoliang = null;
        target.mSalesUp = null;
        target.mTvPice = null;
        target.mPiceUp = null;
        target.ll_sales = null;
        target.ll_pice = null;
        // Listeners are detached through the binder's stored views rather than the activity fields
        // just cleared; this also covers the back view, which has no activity field.
        this.view2131231484.setOnClickListener(null);
        this.view2131231484 = null;
        this.view2131231678.setOnClickListener(null);
        this.view2131231678 = null;
        this.view2131231152.setOnClickListener(null);
        this.view2131231152 = null;
        this.view2131231143.setOnClickListener(null);
        this.view2131231143 = null;
        this.view2131231481.setOnClickListener(null);
        this.view2131231481 = null;
    }
}
