/*
 * A bottom dialog where the user picks one value per spec level of a product, sets a quantity and
 * confirms through SelectedListener. The constructor builds a name label and a chip row for each
 * level and keeps matching ParameterEntity lists in chips. choose flips selections there, and
 * refresh repaints the chips, price, stock and summary from that state. selectedSku matches the
 * chosen values against the product's SKUs; the cart and buy buttons act only when checkedSku
 * accepts the SKU and count, and setType decides which buttons show and which price applies.
 */
package com.dorrivik.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.Param;
import com.dorrivik.mall.model.ParameterEntity;
import com.selmeria.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格和数量选择框。type 决定按钮："0" 抢购，"3" 开团，"4" 单独购买，"5" 参团，"6" 分销商购买，
 * 其他（商品类型）加入购物车和立即购买。确认时回调选中的 SKU、数量和 type
 */
public class ChoiceParameterDialog extends Dialog {

    private final Param param;
    /**
     * One list per spec level, in the same order as the chip rows; each entity's selected flag is
     * the only record of the user's choice.
     */
    private final List<List<ParameterEntity>> chips = new ArrayList<>();
    private String type;
    /**
     * Quantity, never taken below 1 by the minus button; plus has no upper bound, and stock is
     * checked only when the user confirms.
     */
    private int count = 1;
    private SelectedListener selectedListener;
    private ImageView iv_icon;
    private TextView tv_price, tv_stock, tv_selected, tv_count, tv_cart, tv_buy;

    public interface SelectedListener {
        void onSlectedChanged(boolean allSelected, String param);

        void onComfirm(int count, String skuId, String name, String practical, String spec, String imageicon, String type);

        void ondatu(String icon);

        void ongouwuche(int count, String skuid, String name, String practical, String spec);
    }

    public ChoiceParameterDialog(Context context, Param param, String type) {
        super(context);
        this.param = param;
        // Content must be set before the findViewById calls below, which would otherwise find
        // nothing.
        setContentView(R.layout.dialog_choice_parameter);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iv_icon = findViewById(R.id.iv_choice_icon);
        tv_price = findViewById(R.id.tv_choice_price);
        tv_stock = findViewById(R.id.tv_choice_stock);
        tv_selected = findViewById(R.id.tv_choice_selected);
        tv_count = findViewById(R.id.tv_choice_count);
        tv_cart = findViewById(R.id.tv_choice_cart);
        tv_buy = findViewById(R.id.tv_choice_buy);
        ((TextView) findViewById(R.id.tv_choice_name)).setText(param.getName());
        Glide.with(context).load(param.getIcon()).into(iv_icon);
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the picture hands the product icon to the listener, if one is set.
                if (selectedListener != null) selectedListener.ondatu(param.getIcon());
            }
        });
        LinearLayout specs = findViewById(R.id.ll_choice_specs);
        // Each level adds two children, its name and then its chip row, so row i sits at child
        // 2i+1; refresh relies on that layout.
        for (int i = 0; i < param.getSpec().size(); i++) {
            Param.SpecBean spec = param.getSpec().get(i);
            TextView name = new TextView(context);
            name.setText(spec.getSpecName());
            specs.addView(name);
            LinearLayout row = new LinearLayout(context);
            List<ParameterEntity> entities = new ArrayList<>();
            for (String value : spec.getSpecValue()) {
                final ParameterEntity entity = new ParameterEntity(value);
                entities.add(entity);
                // Copied into finals so each chip's listener keeps its own level and value.
                final int level = i;
                TextView chip = new TextView(context);
                chip.setText(value);
                chip.setPadding(24, 12, 24, 12);
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(level, entity);
                    }
                });
                row.addView(chip);
            }
            chips.add(entities);
            specs.addView(row);
        }
        findViewById(R.id.tv_choice_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count > 1) count--;
                refresh();
            }
        });
        findViewById(R.id.tv_choice_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                refresh();
            }
        });
        tv_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Param.SkuBean sku = checkedSku();
                // checkedSku has already shown a toast when it returns null, so nothing more is
                // done here.
                if (sku != null) selectedListener.ongouwuche(count, sku.getSkuId(), param.getName(), price(sku), specText());
            }
        });
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Param.SkuBean sku = checkedSku();
                if (sku != null) {
                    // Falls back to the product icon when the SKU's image is null or empty.
                    String image = sku.getImage() == null || sku.getImage().isEmpty() ? param.getIcon() : sku.getImage();
                    selectedListener.onComfirm(count, sku.getSkuId(), param.getName(), price(sku), specText(), image, ChoiceParameterDialog.this.type);
                }
            }
        });
        // Called last because it ends in refresh, which needs the views and chips built above.
        setType(context, type);
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    /**
     * 切换按钮模式
     */
    public void setType(Context context, String type) {
        // Stores the mode that price and the buy callback read later: the cart button is hidden
        // for 3, 4, 5 and 6, and the buy label changes for 3 and 5.
        this.type = type;
        // "0" is an ordinary product (and a flash sale, whose page hides its cart button)
        boolean cart = !"3".equals(type) && !"4".equals(type) && !"5".equals(type) && !"6".equals(type);
        tv_cart.setVisibility(cart ? View.VISIBLE : View.GONE);
        switch (type) {
            case "3":
                tv_buy.setText("我要开团");
                break;
            case "5":
                tv_buy.setText("参与拼团");
                break;
            default:
                tv_buy.setText("立即购买");
                break;
        }
        refresh();
    }

    private void choose(int level, ParameterEntity entity) {
        for (ParameterEntity other : chips.get(level)) {
            // Tapping an unselected value selects it and clears the rest of its level, while
            // tapping the selected one clears the whole level, so a level holds at most one
            // choice.
            other.selected = other == entity && !entity.selected;
        }
        refresh();
        // allSelected is true only when every level has a choice and a SKU matches it.
        if (selectedListener != null) selectedListener.onSlectedChanged(selectedSku() != null, specText());
    }

    /** The SKU of the chosen values, or null while one level has none chosen. */
    private Param.SkuBean selectedSku() {
        List<String> chosen = new ArrayList<>();
        for (List<ParameterEntity> level : chips) {
            for (ParameterEntity entity : level) if (entity.selected) chosen.add(entity.name);
        }
        // Since a level holds at most one value, fewer values than levels means some level is
        // empty. With color and size levels, choosing Red then XL yields [Red, XL], which must
        // equal a SKU's spec in that order.
        if (chosen.size() < chips.size()) return null;
        for (Param.SkuBean sku : param.getSku()) {
            if (sku.getSpec().equals(chosen)) return sku;
        }
        return null;
    }

    /** The chosen SKU when it can be had in the chosen count; otherwise says why, and null. */
    private Param.SkuBean checkedSku() {
        Param.SkuBean sku = selectedSku();
        if (sku == null) {
            ToastUtil.showShortToast(getContext(), "请选择规格");
        } else if (sku.getStock() < count) {
            ToastUtil.showShortToast(getContext(), "库存不足");
            return null;
        }
        return sku;
    }

    /** 单独购买 ("4") of a group product takes the single price, its SKU's second; every other mode the first. */
    private String price(Param.SkuBean sku) {
        return "4".equals(type) ? sku.getPrice2() : sku.getPrice();
    }

    private String specText() {
        StringBuilder text = new StringBuilder();
        for (List<ParameterEntity> level : chips) {
            // Joins the chosen values with single spaces in level order, e.g. Red XL.
            for (ParameterEntity entity : level) if (entity.selected) text.append(text.length() == 0 ? "" : " ").append(entity.name);
        }
        return text.toString();
    }

    private void refresh() {
        LinearLayout specs = findViewById(R.id.ll_choice_specs);
        for (int i = 0; i < chips.size(); i++) {
            // Finds row i by the two-children-per-level layout built in the constructor.
            LinearLayout row = (LinearLayout) specs.getChildAt(i * 2 + 1);
            for (int j = 0; j < chips.get(i).size(); j++) {
                TextView chip = (TextView) row.getChildAt(j);
                boolean selected = chips.get(i).get(j).selected;
                chip.setBackgroundResource(selected ? R.drawable.shap_green_5 : R.drawable.biankuang3);
                chip.setTextColor(getContext().getResources().getColor(selected ? R.color.white : R.color.color_333333));
            }
        }
        Param.SkuBean sku = selectedSku();
        tv_price.setText("¥" + (sku == null ? param.getPrice() : price(sku)));
        int stock = 0;
        // With no SKU chosen the stock is the sum over all SKUs; with one chosen, each pass sets
        // it to that SKU's stock, and an empty SKU list leaves 0.
        for (Param.SkuBean each : param.getSku()) stock = sku == null ? stock + each.getStock() : sku.getStock();
        tv_stock.setText("库存" + stock + "件");
        tv_selected.setText(sku == null ? "请选择规格" : "已选：" + specText());
        tv_count.setText(String.valueOf(count));
    }
}
