/*
 * Lists the products carried into order confirmation, one read-only row each with image, name,
 * spec, unit price and count. A tap on a row reports its adapter position through
 * OnItemClickListener. The listener is optional: without one, taps do nothing.
 */
package com.dorrivik.mall.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.mall.R;
import com.dorrivik.mall.model.GetCartListModel;
import com.dorrivik.mall.utils.GlideUtils;

import java.util.List;

/**
 * 确认订单：购物车带来的商品行
 */
public class OrderOkAdapter extends RecyclerView.Adapter<OrderOkAdapter.MyHolder> {
    private final Activity activity;
    /**
     * The caller's list itself; later changes need a notify call to appear.
     */
    private final List<GetCartListModel.DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public OrderOkAdapter(Activity activity, List<GetCartListModel.DataListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(activity.getLayoutInflater().inflate(R.layout.item_order_ok, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        GetCartListModel.DataListBean item = list.get(position);
        GlideUtils.load(activity, item.getProductImage(), holder.iv_pic);
        holder.tv_name.setText(item.getProductName());
        // Shows "规格: " then both sku names joined by a space; a null name prints as "null" by
        // string concatenation.
        holder.tv_spec.setText("规格: " + item.getSkuName1() + " " + item.getSkuName2());
        // Price text after a ¥ sign, unformatted.
        holder.tv_price.setText("¥" + item.getPrice());
        // Count after a × sign, e.g. a count of 2 shows ×2.
        holder.tv_count.setText("×" + item.getCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time, so it stays right after rows move.
                if (onItemClickListener != null) onItemClickListener.OnItemClickListener(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_name, tv_spec, tv_price, tv_count;

        public MyHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_spec = itemView.findViewById(R.id.tv_spec);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
