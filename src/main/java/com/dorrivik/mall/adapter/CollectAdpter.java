/*
 * Shows collected products with a check mark, image, name and price, and forwards taps on check,
 * delete, buy and the row to OnItemClickListener with the adapter position read at tap time. The
 * check state lives on each list bean: a tap flips isIscheck in place, redraws the row and only
 * then reports it, so the host reads the new state. Every callback calls the listener without a
 * null check, so setOnItemClickListener must be called before rows can be tapped.
 */
package com.dorrivik.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.mall.R;
import com.dorrivik.mall.model.getCartListBean;
import com.dorrivik.mall.utils.GlideUtils;

import java.util.ArrayList;

/**
 * 我的收藏：勾选、删除、查看商品
 */
public class CollectAdpter extends RecyclerView.Adapter<CollectAdpter.MyHolder> {
    private final Context context;
    /**
     * The caller's list itself, not a copy; host changes show only after a notify call.
     */
    private final ArrayList<getCartListBean.DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public CollectAdpter(Context context, ArrayList<getCartListBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        getCartListBean.DataListBean item = list.get(position);
        // The icon only mirrors the bean's flag; the flag is changed by the tap handler below.
        holder.iv_check.setImageResource(item.isIscheck() ? R.drawable.xuanzhong : R.drawable.weixuanzhong);
        GlideUtils.load(context, item.getLogo(), holder.iv_pic);
        holder.tv_name.setText(item.getProductName());
        // The price is shown after a ¥ sign with no formatting, as the bean returns it.
        holder.tv_price.setText("¥" + item.getPrice());
        holder.iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time, so a row moved since bind still toggles the
                // right bean.
                getCartListBean.DataListBean tapped = list.get(holder.getAdapterPosition());
                tapped.setIscheck(!tapped.isIscheck());
                // Redraw happens before the callback, so the listener sees the flag already
                // flipped.
                notifyItemChanged(holder.getAdapterPosition());
                onItemClickListener.OnDetal(holder.getAdapterPosition());
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnDelete(holder.getAdapterPosition());
            }
        });
        holder.tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buy button goes to OnonItemClickListener, which per its comment leads to
                // picking a spec.
                onItemClickListener.OnonItemClickListener(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere else on the row opens the product details.
                onItemClickListener.Onxiangqing(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Finds the row's six views once per holder, so binding does no lookups.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_check, iv_pic;
        TextView tv_name, tv_price, tv_delete, tv_buy;

        public MyHolder(View itemView) {
            super(itemView);
            iv_check = itemView.findViewById(R.id.iv_check);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            tv_buy = itemView.findViewById(R.id.tv_buy);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * 勾选状态已切换之后回调
         */
        void OnDetal(int position);

        void OnDelete(int position);

        /**
         * 选规格购买
         */
        void OnonItemClickListener(int position);

        /**
         * 查看商品详情
         */
        void Onxiangqing(int position);
    }
}
