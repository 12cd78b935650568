/*
 * Lists product reviews in item_evaluate_user. Each row shows the reviewer's avatar, name, text
 * and date, and hosts a nested three-column grid of the review's images built with
 * GoodsDetailEvaluateAdapter2. Tapping a grid image opens a dark full-screen gallery over all of
 * that review's images, starting at the tapped one.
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

public class DetailEvaluateAdapter extends BaseQuickAdapter<ProductCommentListModel.DataListBean, BaseViewHolder> {

    public DetailEvaluateAdapter(@Nullable List<ProductCommentListModel.DataListBean> data) {
        super(R.layout.item_evaluate_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductCommentListModel.DataListBean item) {
        CircleImageView imageView = helper.getView(R.id.iv_user);
        GlideUtils.load(mContext, item.getUserIcon(), imageView);
        helper.setText(R.id.tvTitle, item.getUserName())
                .setText(R.id.tv_context, item.getCommentContent())
                .setText(R.id.time, item.getCommentDate());

        // A new grid manager and inner adapter are created on every bind, so a recycled row never
        // keeps the previous review's images.
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(manager);
        GoodsDetailEvaluateAdapter2 mAdapter = new GoodsDetailEvaluateAdapter2(item.getCommentImages());
        // Turns off nested scrolling for the inner grid so it does not dispatch nested scroll
        // events to the outer list.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast requires getCommentImages to return an ArrayList. checkable(false)
                // makes the gallery view-only, the empty onResult ignores its result, and
                // currentPosition opens at the tapped image, so position 2 shows the third
                // picture.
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
