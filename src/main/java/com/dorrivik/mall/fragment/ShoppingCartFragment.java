/*
 * Shows the user's cart as a list whose lines can be ticked, changed in count or opened for
 * details, and keeps a money total of the ticked lines. Two collections hold the state shared with
 * the adapter: lines is the cart as last loaded, and checked holds the ticked cart ids. Each
 * server change, whether a count update or a delete, is followed by getCartList. That call reloads
 * lines, drops ticked ids that are no longer present, and redraws the state and the total.
 * Checkout passes the ticked lines, their ids and the total to the order screen.
 */
package com.dorrivik.mall.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.dorrivik.mall.activity.GoodsDetailsActivity;
import com.dorrivik.mall.activity.LoginActivity;
import com.dorrivik.mall.activity.OrderOkActivity;
import com.dorrivik.mall.adapter.ShoppingCartAdapter;
import com.dorrivik.mall.base.LazyFragment;
import com.dorrivik.mall.dialog.DeleteShippingCartDialog;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.model.GetCartListModel;
import com.dorrivik.mall.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 购物车：勾选的商品合计、结算和删除；未登录和空购物车各有提示
 */
public class ShoppingCartFragment extends LazyFragment {

    @BindView(R.id.rec_shop)
    RelativeLayout mRecShop;
    @BindView(R.id.rec_shopping_cart)
    RecyclerView mRecShoppingCart;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.ivSelectAll)
    ImageView mCheckBox;
    @BindView(R.id.car_all)
    LinearLayout mCarAll;
    @BindView(R.id.money)
    TextView nTvMoney;
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_shop_cart)
    TextView tvShopCart;
    @BindView(R.id.deleteCart)
    LinearLayout deleteCart;
    @BindView(R.id.tv_tishiyu)
    TextView tvTishiyu;
    @BindView(R.id.tv_anniu)
    TextView tvAnniu;
    @BindView(R.id.ll_weidenglu)
    LinearLayout llWeidenglu;
    @BindView(R.id.ll_zhanwei)
    LinearLayout llZhanwei;
    @BindView(R.id.rv_guangguang)
    TextView rv_guangguang;

    /**
     * Always changed in place with clear and addAll, never reassigned, because the adapter was
     * built with this instance.
     */
    private final List<GetCartListModel.DataListBean> lines = new ArrayList<>();
    /**
     * Holds cart ids rather than positions, so a line stays ticked across reloads as long as the
     * server still returns its id.
     */
    private final Set<String> checked = new HashSet<>();
    private ShoppingCartAdapter mAdapter;

    @Override
    protected int setContentView() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    protected void initView(View view) {
        mRecShoppingCart.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment keeps changing these two collections after this call and asks for a redraw
        // through notifyDataSetChanged in showTotal.
        mAdapter = new ShoppingCartAdapter(lines, checked);
        mRecShoppingCart.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GetCartListModel.DataListBean line = lines.get(position);
                // The count arrives as a string and is parsed before the switch. A non-numeric
                // count therefore throws even for a tick click.
                int count = Integer.parseInt(line.getCount());
                switch (view.getId()) {
                    case R.id.iv_check:
                        // remove returns false when the id was not ticked, so this toggles the
                        // tick: ticked becomes unticked, and unticked becomes ticked.
                        if (!checked.remove(line.getCartId())) {
                            checked.add(line.getCartId());
                        }
                        showTotal();
                        break;
                    case R.id.tv_minus:
                        // Minus stops at 1; a line with count 1 can only go through the delete
                        // flow.
                        if (count > 1) {
                            // The displayed count is not changed locally. The row updates only
                            // after the server update and the following reload succeed.
                            updateCartCount(line.getCartId(), count - 1);
                        }
                        break;
                    case R.id.tv_plus:
                        updateCartCount(line.getCartId(), count + 1);
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("productid", lines.get(position).getProductId());
                startActivity(intent);
            }
        });
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCartList();
            }
        });
        tvAnniu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBaseActivity(LoginActivity.class);
            }
        });
    }

    @Override
    protected void onUserVisible() {
        getCartList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume while this page is the visible one, so changes made on other
        // screens appear on return.
        if (getUserVisibleHint()) {
            getCartList();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSelectAll:
            case R.id.car_all:
                // Select-all toggles. With 3 lines and 2 ticked, all 3 become ticked; with 3 of 3
                // ticked, all are cleared. An empty cart counts as all ticked and stays empty.
                boolean all = checked.size() == lines.size();
                checked.clear();
                if (!all) {
                    for (GetCartListModel.DataListBean line : lines) {
                        checked.add(line.getCartId());
                    }
                }
                showTotal();
                break;
            case R.id.btn_submit:
                if (checked.isEmpty()) {
                    toast("请选择商品");
                    return;
                }
                // Built by walking lines rather than the set, so both lists follow display order
                // and idlist matches list entry for entry.
                ArrayList<GetCartListModel.DataListBean> list = new ArrayList<>();
                ArrayList<String> idlist = new ArrayList<>();
                for (GetCartListModel.DataListBean line : lines) {
                    if (checked.contains(line.getCartId())) {
                        list.add(line);
                        idlist.add(line.getCartId());
                    }
                }
                Intent intent = new Intent(mContext, OrderOkActivity.class);
                // The receiving screen must read these same keys; the values are passed as
                // strings.
                intent.putExtra("type", "1");
                intent.putExtra("list", list);
                intent.putExtra("idlist", idlist);
                // toPlainString avoids exponent notation, so a total of 37.50 is sent as "37.50".
                intent.putExtra("zong", total().toPlainString());
                intent.putExtra("zhiejipintuan", "0");
                startActivity(intent);
                break;
            case R.id.deleteCart:
                if (checked.isEmpty()) {
                    toast("请选择要删除的商品");
                    return;
                }
                DeleteShippingCartDialog dialog = new DeleteShippingCartDialog();
                dialog.setOnItemClickListener(new DeleteShippingCartDialog.onItemClickListener() {
                    @Override
                    public void onItemClick() {
                        // The ids are copied when the user confirms, so the request keeps its ids
                        // even after retainAll later shrinks checked.
                        delCart(new ArrayList<>(checked));
                    }
                });
                dialog.show(getFragmentManager());
                break;
            case R.id.rv_guangguang:
                ((MainActivity) getActivity()).mContentVp.setCurrentItem(0, false);
                ((MainActivity) getActivity()).setButtom(0);
                break;
        }
    }

    private BigDecimal total() {
        // Starts at scale 2 so the sum shows at least two decimals. Price "12.5" × count "3" gives
        // 37.5 (scale 1), and adding it to 0.00 yields 37.50. Price "9.999" × "2" keeps three
        // decimals: 19.998.
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (GetCartListModel.DataListBean line : lines) {
            if (checked.contains(line.getCartId())) {
                // String-based BigDecimal keeps exact decimal values. A non-numeric price or count
                // throws here.
                total = total.add(new BigDecimal(line.getPrice()).multiply(new BigDecimal(line.getCount())));
            }
        }
        return total;
    }

    private void showTotal() {
        // Comparing sizes is valid because retainAll keeps checked limited to ids of the current
        // lines. The isEmpty check keeps an empty cart showing the unticked icon.
        mCheckBox.setImageResource(!lines.isEmpty() && checked.size() == lines.size() ? R.drawable.xuanzhong : R.drawable.weixuanzhong);
        nTvMoney.setText("¥" + total().toPlainString());
        // Shows the number of lines, not the sum of their counts.
        tvShopCart.setText("购物车(" + lines.size() + ")");
        // Run on every change to the ticks or to lines, so the adapter redraws the tick marks
        // along with the total.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 未登录、空购物车和有商品三种状态
     */
    private void showState() {
        // Treated as logged in exactly when a uid is stored. One of three views results: login
        // prompt, empty placeholder, or the list with its bottom bar.
        boolean loggedIn = !StringUtils.isEmpty(config.getUid());
        llWeidenglu.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        llZhanwei.setVisibility(loggedIn && lines.isEmpty() ? View.VISIBLE : View.GONE);
        mRecShop.setVisibility(loggedIn && !lines.isEmpty() ? View.VISIBLE : View.GONE);
        mLlBottom.setVisibility(loggedIn && !lines.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void getCartList() {
        // When logged out, state is cleared locally with no request, so no lines from an earlier
        // session stay on screen.
        if (StringUtils.isEmpty(config.getUid())) {
            lines.clear();
            checked.clear();
            showState();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "getCartList");
        params.put("uid", config.getUid());
        // Asks for page 1 with a page size of 100 and never requests further pages.
        params.put("nowPage", "1");
        params.put("pageCount", "100");
        // All parameters travel as one JSON string in the form field "json".
        String json = new Gson().toJson(params);
        OkGo.<GetCartListModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<GetCartListModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stopping the refresh in onFinish ends the pull spinner whether the
                        // request succeeded or failed.
                        smartLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(Response<GetCartListModel> response) {
                        lines.clear();
                        lines.addAll(response.body().getDataList());
                        Set<String> ids = new HashSet<>();
                        for (GetCartListModel.DataListBean line : lines) {
                            ids.add(line.getCartId());
                        }
                        // Drops ticked ids that are no longer in the cart, for example lines just
                        // removed by delCart, so totals and select-all stay consistent.
                        checked.retainAll(ids);
                        showState();
                        showTotal();
                    }
                });
    }

    private void updateCartCount(String cartId, int count) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "updateCartCount");
        // No local change is made; success triggers a full reload, which also refreshes the total
        // for ticked lines.
        params.put("uid", config.getUid());
        params.put("cartId", cartId);
        params.put("count", String.valueOf(count));
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        getCartList();
                    }
                });
    }

    private void delCart(List<String> cartIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "delCart");
        params.put("uid", config.getUid());
        // Put into an Object map so Gson writes the ids as a JSON array, e.g. ["a","b"], rather
        // than as a string.
        params.put("cartid", cartIds);
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // Shows the server's result note, then reloads. The reload removes the
                        // deleted ids from checked.
                        toast(response.body().getResultNote());
                        getCartList();
                    }
                });
    }
}
