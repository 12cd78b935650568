/*
 * Shows product reviews with item_goods_evaluate_user: the avatar goes into a circular view, then
 * name, content and date are set. A three-column grid of the review's pictures is drawn by
 * GoodsDetailEvaluateAdapter2, and tapping a picture starts the Album gallery on that review's
 * picture list at the tapped index. The binding logic matches DetailEvaluateAdapter; only the row
 * layout differs.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.ProductCommentListModel;
import com.dorrivik.mall.utils.GlideUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailEvaluateAdapter extends BaseQuickAdapter<ProductCommentListModel.DataListBean, BaseViewHolder> {

    public GoodsDetailEvaluateAdapter(@Nullable List<ProductCommentListModel.DataListBean> data) {
        super(R.layout.item_goods_evaluate_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductCommentListModel.DataListBean item) {
        CircleImageView imageView = helper.getView(R.id.iv_user);
        GlideUtils.load(mContext, item.getUserIcon(), imageView);
        helper.setText(R.id.tvTitle, item.getUserName())
                .setText(R.id.tv_context, item.getCommentContent())
                .setText(R.id.time, item.getCommentDate());
        // Grid setup runs anew on each bind with a fresh layout manager and inner adapter, so
        // reused rows show only the current review's pictures.
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(manager);
        GoodsDetailEvaluateAdapter2 mAdapter = new GoodsDetailEvaluateAdapter2(item.getCommentImages());
        // Keeps the inner grid from dispatching nested scroll events to the surrounding list.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The (ArrayList<String>) cast needs the model to return an ArrayList.
                // checkable(false) removes selection, the title "预览" heads the dark widget, and a
                // tap at position 0 opens on the first picture.
                Album.gallery(mContext)
                        .checkedList((ArrayList<String>) item.getCommentImages())
                        .checkable(false)
                        .widget(
                                Widget.newDarkBuilder(mContext)
                                        .title("预览")
                                        .build()
                        )
                        .onResult(new Action<ArrayList<String>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<String> result) {

                            }
                        })
                        .currentPosition(position)
                        .start();
            }
        });

    }
}
