/*
 * Drives the order review list: one row per order item, with three rating bars, a text box and an
 * image grid of up to three pictures. Ratings and text go to EvaluateListener with the row's
 * adapter position read at event time; the score bar and the text box share onEvaluate and pass
 * null for the part that did not change. Picked images sit in a SparseArray keyed by row position;
 * the host adds them through setImageData after AddImageListener.onAdd. Deletions change the row's
 * list before onRemove is called. setOnEvaluateListener must be called before any rating or text
 * change, since the callbacks call it without a null check.
 */
package com.dorrivik.mall.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorrivik.mall.R;
import com.dorrivik.mall.model.OrderDetailModel;
import com.dorrivik.mall.widget.FeedBackGridView;
import com.dorrivik.mall.widget.GridImgAdapter;
import com.dorrivik.mall.widget.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价：每件商品一行，商品、物流、描述三项评分，评价内容和最多3张图片
 */
public class AppraiseAdapter extends RecyclerView.Adapter<AppraiseAdapter.MyHolder> {
    private final Activity activity;
    private final List<OrderDetailModel.OrderDetailBean.OrderItemBean> list;
    private final AddImageListener addImageListener;
    /**
     * Row position to that row's chosen images; a row with no entry shows an empty grid.
     */
    private final SparseArray<ArrayList<ImageItem>> images = new SparseArray<>();
    private EvaluateListener evaluateListener;

    public interface AddImageListener {
        /**
         * selectPaths holds the thumbnail paths already in the row, in grid order.
         */
        void onAdd(int position, ArrayList<String> selectPaths);

        /**
         * childPosition is the index in the row's image list, already removed when this is called.
         */
        void onRemove(int position, int childPosition);
    }

    public interface EvaluateListener {
        /**
         * Called for the score bar with content null, and for text changes with point null.
         */
        void onEvaluate(int position, String point, String content);

        void onwuliuEvaluate(int position, String point, String content);

        void onmiaoshuEvaluate(int position, String point, String content);
    }

    public AppraiseAdapter(Activity activity, List<OrderDetailModel.OrderDetailBean.OrderItemBean> list, AddImageListener addImageListener) {
        this.activity = activity;
        this.list = list;
        this.addImageListener = addImageListener;
    }

    public void setOnEvaluateListener(EvaluateListener evaluateListener) {
        this.evaluateListener = evaluateListener;
    }

    /**
     * 某一行选中的图片
     */
    public void setImageData(int position, ArrayList<ImageItem> items) {
        // Stores a copy so later changes to the caller's list do not reach the row, then rebinds
        // just that row so its grid is rebuilt; e.g. setImageData(2, [a, b]) replaces row 2's
        // images and redraws row 2.
        images.put(position, new ArrayList<>(items));
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(activity.getLayoutInflater().inflate(R.layout.item_appraise, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        final OrderDetailModel.OrderDetailBean.OrderItemBean item = list.get(position);
        holder.tv_name.setText(item.getProductName());
        holder.tv_spec.setText(item.getProductSkuName1() + "-" + item.getProductSkuName2());
        // Listeners are replaced on every bind, so a recycled holder reports only for its current
        // row.
        holder.rb_score.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // point is the float rating as text, so a rating of 4 arrives as "4.0".
                evaluateListener.onEvaluate(holder.getAdapterPosition(), String.valueOf(rating), null);
            }
        });
        holder.rb_wuliu.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                evaluateListener.onwuliuEvaluate(holder.getAdapterPosition(), String.valueOf(rating), null);
            }
        });
        holder.rb_miaoshu.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                evaluateListener.onmiaoshuEvaluate(holder.getAdapterPosition(), String.valueOf(rating), null);
            }
        });
        // EditText keeps every watcher added to it, so without removing the previous one a
        // recycled holder would report text for each row it had shown.
        if (holder.watcher != null) {
            holder.et_content.removeTextChangedListener(holder.watcher);
        }
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                evaluateListener.onEvaluate(holder.getAdapterPosition(), null, s.toString());
            }
        };
        holder.et_content.addTextChangedListener(holder.watcher);

        // The default list is not put into images; for rows set by setImageData the grid works on
        // the stored list itself, so deletions below change images directly.
        final ArrayList<ImageItem> rowImages = images.get(position, new ArrayList<ImageItem>());
        GridImgAdapter gridAdapter = new GridImgAdapter(activity, rowImages, -1);
        // Caps each row's grid at three images.
        gridAdapter.setMaxSize(3);
        gridAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // Paths are collected at click time, so deletions since bind are reflected.
                ArrayList<String> paths = new ArrayList<>();
                for (ImageItem image : rowImages) {
                    paths.add(image.getThumbnailPath());
                }
                addImageListener.onAdd(holder.getAdapterPosition(), paths);
            }
        });
        gridAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter adapter) {
                // Removes from the shared list first, refreshes the grid, then tells the host,
                // whose own list must drop the same index.
                rowImages.remove(postion);
                adapter.notifyDataSetChanged();
                addImageListener.onRemove(holder.getAdapterPosition(), postion);
            }
        });
        holder.gv_images.setAdapter(gridAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_spec;
        RatingBar rb_score, rb_wuliu, rb_miaoshu;
        EditText et_content;
        FeedBackGridView gv_images;
        /**
         * The watcher now attached to et_content, kept so the next bind can detach it.
         */
        TextWatcher watcher;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_spec = itemView.findViewById(R.id.tv_spec);
            rb_score = itemView.findViewById(R.id.rb_score);
            rb_wuliu = itemView.findViewById(R.id.rb_wuliu);
            rb_miaoshu = itemView.findViewById(R.id.rb_miaoshu);
            et_content = itemView.findViewById(R.id.et_content);
            gv_images = itemView.findViewById(R.id.gv_images);
        }
    }
}
