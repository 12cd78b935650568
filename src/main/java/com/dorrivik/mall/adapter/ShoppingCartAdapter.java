/*
 * Binds cart rows through BaseQuickAdapter with one layout. Which rows are ticked is not stored on
 * the beans but in a set of cart ids shared with the host, so the host changes the set and then
 * notifies. Taps on the check, minus and plus views are registered as child clicks and reach the
 * adapter's child-click listener; nothing here changes data.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.GetCartListModel;
import com.dorrivik.mall.utils.GlideUtils;

import java.util.List;
import java.util.Set;

/**
 * 购物车：勾选、数量加减、查看商品
 */
public class ShoppingCartAdapter extends BaseQuickAdapter<GetCartListModel.DataListBean, BaseViewHolder> {
    /**
     * Cart ids of ticked rows, held by reference and only read here.
     */
    private final Set<String> checked;

    public ShoppingCartAdapter(@Nullable List<GetCartListModel.DataListBean> data, Set<String> checked) {
        super(R.layout.item_shopping_cart, data);
        this.checked = checked;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCartListModel.DataListBean item) {
        // Registration is repeated on each bind so recycled rows still report these three child
        // clicks.
        helper.addOnClickListener(R.id.iv_check);
        helper.addOnClickListener(R.id.tv_minus);
        helper.addOnClickListener(R.id.tv_plus);
        ImageView check = helper.getView(R.id.iv_check);
        // A row is ticked when its cart id is in the shared set.
        check.setImageResource(checked.contains(item.getCartId()) ? R.drawable.xuanzhong : R.drawable.weixuanzhong);
        GlideUtils.load(mContext, item.getProductImage(), helper.getView(R.id.iv_pic));
        // Spec is both sku names joined by a space; price gets a ¥ prefix.
        helper.setText(R.id.tv_name, item.getProductName())
                .setText(R.id.tv_spec, item.getSkuName1() + " " + item.getSkuName2())
                .setText(R.id.tv_price, "¥" + item.getPrice())
                .setText(R.id.tv_count, item.getCount());
    }
}
