/*
 * Lists delivery addresses with name, phone and full address and marks the default one. Each row
 * sends four taps to OnItemClickListener with the adapter position read at tap time: the row to
 * OnItemClickListener, the default label to OnCheck, edit to OnRedact and delete to OnDelate. The
 * listener is called without a null check, so it must be set before rows can be tapped. The
 * adapter changes no data; the host updates the list and notifies.
 */
package com.dorrivik.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.mall.R;
import com.dorrivik.mall.model.AddressModel;

import java.util.List;

/**
 * 收货地址列表：点击行、设为默认、编辑、删除
 */
public class ShippingAdapter extends RecyclerView.Adapter<ShippingAdapter.MyHolder> {
    /**
     * The caller's list itself; the host must notify after changing it.
     */
    private List<AddressModel.DataListBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public ShippingAdapter(Context context, List<AddressModel.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shipping, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        AddressModel.DataListBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_phone.setText(bean.getPhone());
        // Area and detail are joined with no separator between them.
        holder.tv_site.setText(bean.getAddress() + bean.getDetail());
        // Only the string "1" marks the default; any other value, null included, shows "设为默认".
        // Label text and color both follow this flag.
        boolean isDefault = "1".equals(bean.getIsDefault());
        holder.tv_default.setText(isDefault ? "默认地址" : "设为默认");
        // Default rows use the app style color, others gray 666666.
        holder.tv_default.setTextColor(context.getResources().getColor(isDefault ? R.color.color_app_style : R.color.color_666666));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(holder.getAdapterPosition());
            }
        });
        holder.tv_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is tappable in both states, so OnCheck also fires on the row that is
                // already default.
                onItemClickListener.OnCheck(holder.getAdapterPosition());
            }
        });
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnRedact(holder.getAdapterPosition());
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnDelate(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_phone, tv_site, tv_default, tv_edit, tv_delete;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_site = itemView.findViewById(R.id.tv_site);
            tv_default = itemView.findViewById(R.id.tv_default);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * firstPosition is the row's adapter position at tap time in each callback.
         */
        void OnItemClickListener(int firstPosition);

        void OnDelate(int firstPosition);

        void OnRedact(int firstPosition);

        void OnCheck(int firstPosition);
    }
}
