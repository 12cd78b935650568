/*
 * A plain RecyclerView adapter for recharge packages. Each row shows the amount and bonus in yuan
 * and is styled by the bean's checked flag: app-colour text on a bordered background when
 * unchecked, white text on a green shape when checked. Taps only report the position through
 * OnItemClickListener. The adapter never changes checked itself, so the caller must update the
 * beans and refresh the list to move the highlight.
 */
package com.dorrivik.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.mall.R;
import com.dorrivik.mall.model.rechargePackageListBean;

import java.util.List;

public class RounditemAdapter extends RecyclerView.Adapter<RounditemAdapter.MyHolder>{
    /**
     * The caller's own list is stored by reference; a null list counts as empty in getItemCount.
     */
    private List<rechargePackageListBean.DataListBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private boolean check = false;

    public RounditemAdapter(Context context, List<rechargePackageListBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RounditemAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_round_item,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RounditemAdapter.MyHolder holder, int position) {
        if (!list.get(position).isChecked()){
            holder.tv_jine.setTextColor(context.getResources().getColor(R.color.color_app_style));
            holder.tV_zengsong.setTextColor(context.getResources().getColor(R.color.color_app_style));
            holder.ll_sell.setBackground(context.getResources().getDrawable(R.drawable.biankuang3));
        }else {
            holder.tv_jine.setTextColor(context.getResources().getColor(R.color.white));
            holder.tV_zengsong.setTextColor(context.getResources().getColor(R.color.white));
            holder.ll_sell.setBackground(context.getResources().getDrawable(R.drawable.shap_green_5));
        }
        holder.tv_jine.setText(list.get(position).getAmount()+"元");
        holder.tV_zengsong.setText("赠送"+list.get(position).getGiveAmount()+"元");
        // The listener receives the position from this bind. setOnItemClickListener must be called
        // before any tap, because the listener is invoked without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Finds the three views once per inflated row so that later binds reuse them.
     */
    public class MyHolder extends RecyclerView.ViewHolder{

        TextView tv_jine, tV_zengsong;
        LinearLayout ll_sell;

        public MyHolder(View itemView) {
            super(itemView);

            tv_jine = itemView.findViewById(R.id.tv_jine);
            tV_zengsong = itemView.findViewById(R.id.tV_zengsong);
            ll_sell = itemView.findViewById(R.id.ll_sell);
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * The single callback receives the tapped adapter position.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

}
