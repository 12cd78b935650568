/*
 * Wires the layout views of a ShoppingCartFragment into its fields and connects five of them to
 * its onViewClicked method, using Butter Knife's Utils lookups. The constructor does every lookup
 * against the source view at once. unbind later nulls each field and detaches the five listeners,
 * so it must run exactly once after construction.
 */
package com.dorrivik.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields are filled. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private ShoppingCartFragment target;

    /**
     * Keeps the view found for R.id.ivSelectAll so unbind can remove its click listener. The four
     * fields below do the same for car_all, btn_submit, deleteCart and rv_guangguang, in that
     * order.
     */
    private View view2131231032;

    private View view2131230836;

    private View view2131230830;

    private View view2131230888;

    private View view2131231365;

    /**
     * Must run on the main thread. Each required lookup throws if the id is missing from source or
     * the view has the wrong type, and the quoted string names the field in that error message.
     */
    @UiThread
    public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
        this.target = target;

        View view;
        target.mRecShop = Utils.findRequiredViewAsType(source, R.id.rec_shop, "field 'mRecShop'", RelativeLayout.class);
        target.mRecShoppingCart = Utils.findRequiredViewAsType(source, R.id.rec_shopping_cart, "field 'mRecShoppingCart'", RecyclerView.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
        // Each clickable view is first looked up untyped and kept for listener removal, then cast
        // to the field's type. A failed cast reports only 'field mCheckBox', not the method.
        view = Utils.findRequiredView(source, R.id.ivSelectAll, "field 'mCheckBox' and method 'onViewClicked'");
        target.mCheckBox = Utils.castView(view, R.id.ivSelectAll, "field 'mCheckBox'", ImageView.class);
        view2131231032 = view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled. All five listeners forward to the same onViewClicked, which must branch on the
        // view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.car_all, "field 'mCarAll' and method 'onViewClicked'");
        target.mCarAll = Utils.castView(view, R.id.car_all, "field 'mCarAll'", LinearLayout.class);
        view2131230836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nTvMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'nTvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
        view2131230830 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        target.tvShopCart = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart, "field 'tvShopCart'", TextView.class);
        view = Utils.findRequiredView(source, R.id.deleteCart, "field 'deleteCart' and method 'onViewClicked'");
        target.deleteCart = Utils.castView(view, R.id.deleteCart, "field 'deleteCart'", LinearLayout.class);
        view2131230888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTishiyu = Utils.findRequiredViewAsType(source, R.id.tv_tishiyu, "field 'tvTishiyu'", TextView.class);
        target.tvAnniu = Utils.findRequiredViewAsType(source, R.id.tv_anniu, "field 'tvAnniu'", TextView.class);
        target.llWeidenglu = Utils.findRequiredViewAsType(source, R.id.ll_weidenglu, "field 'llWeidenglu'", LinearLayout.class);
        target.llZhanwei = Utils.findRequiredViewAsType(source, R.id.ll_zhanwei, "field 'llZhanwei'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rv_guangguang, "field 'rv_guangguang' and method 'onViewClicked'");
        target.rv_guangguang = Utils.castView(view, R.id.rv_guangguang, "field 'rv_guangguang'", TextView.class);
        view2131231365 = view;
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
        ShoppingCartFragment target = this.target;
        // On a second call target is already null, so this throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment no longer holds these views once unbinding is
        // done.
        target.mRecShop = null;
        target.mRecShoppingCart = null;
        target.smartLayout = null;
        target.mCheckBox = null;
        target.mCarAll = null;
        target.nTvMoney = null;
        target.btn_submit = null;
        target.mLlBottom = null;
        target.tvShopCart = null;
        target.deleteCart = null;
        target.tvTishiyu = null;
        target.tvAnniu = null;
        target.llWeidenglu = null;
        target.llZhanwei = null;
        target.rv_guangguang = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the fragment reachable.
        view2131231032.setOnClickListener(null);
        view2131231032 = null;
        view2131230836.setOnClickListener(null);
        view2131230836 = null;
        view2131230830.setOnClickListener(null);
        view2131230830 = null;
        view2131230888.setOnClickListener(null);
        view2131230888 = null;
        view2131231365.setOnClickListener(null);
        view2131231365 = null;
    }
}
