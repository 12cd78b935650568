/*
 * Binds diary posts in item_content_detail with the author icon, images, text fields, counters and
 * a collect icon. A single image is shown large in ip_one; otherwise the images go into a
 * three-column IPDetailAdapter2 grid whose taps open a full-screen gallery. Taps on five child
 * views are registered so the owning screen can tell them apart by view id.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.IPDiaryBean;
import com.dorrivik.mall.utils.GlideUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class IPDetailAdapter1 extends BaseQuickAdapter<IPDiaryBean.DataListBean, BaseViewHolder> {
    public IPDetailAdapter1(@Nullable List<IPDiaryBean.DataListBean> data) {
        super(R.layout.item_content_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final IPDiaryBean.DataListBean item) {
        // Each registered id reports clicks through the adapter's item-child click listener, which
        // receives the clicked view and the row position.
        helper.addOnClickListener(R.id.ll_ip);
        helper.addOnClickListener(R.id.pinglun);
        helper.addOnClickListener(R.id.collect);
        helper.addOnClickListener(R.id.share);
        helper.addOnClickListener(R.id.download);

        CircleImageView imageView = helper.getView(R.id.iv_user);
        ImageView im_shoucang = helper.getView(R.id.im_shoucang);
        ImageView ip_one = helper.getView(R.id.ip_one);
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);

        GlideUtils.load(mContext, item.getIcon(), imageView);
        // Exactly one image uses the large view and hides the grid. Zero or several images show
        // the grid, which stays empty when the list is empty.
        if (item.getImages().size() == 1) {
            GlideUtils.load(mContext, item.getImages().get(0), ip_one);
            mRecyclerView.setVisibility(View.GONE);
            ip_one.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            ip_one.setVisibility(View.GONE);
        }
        // The grid adapter is built even for a single image, so the hidden grid always holds this
        // item's list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(manager);
        IPDetailAdapter2 mAdapter = new IPDetailAdapter2(item.getImages());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The gallery receives the whole image list (the cast requires an ArrayList), is
                // view-only, and starts at the tapped cell, so position 1 opens the second image.
                Album.gallery(mContext)
                        .checkedList((ArrayList<String>) item.getImages())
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


        // An Iscollect value of "0" picks shoucangmorena and every other value picks
        // shoucangmoren. Both branches set an image, so recycled rows never carry the previous
        // item's icon.
        if (item.getIscollect().equals("0")) {
            im_shoucang.setImageResource(R.drawable.shoucangmorena);
        } else {
            im_shoucang.setImageResource(R.drawable.shoucangmoren);

        }

        // Share, comment and collect counts are set exactly as the model returns them, alongside
        // name, content and time.
        helper.setText(R.id.tvTitle, item.getName())
                .setText(R.id.tv_context, item.getContent())
                .setText(R.id.time, item.getAdtime())
                .setText(R.id.fenxiang, item.getShare())
                .setText(R.id.tv_pinglun, item.getComment())
                .setText(R.id.collect_number, item.getCollect());


    }
}
