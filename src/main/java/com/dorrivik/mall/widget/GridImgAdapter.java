/*
 * Adapts a list of picked images to a grid, where each image cell shows its thumbnail with a
 * delete label. While fewer than maxSize images are present, one extra cell at the end offers
 * adding more. Taps go to listeners that receive the adapter itself, so one listener can serve
 * several grids; the adapter never changes the list itself.
 */
package com.dorrivik.mall.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrivik.mall.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片网格：已选图片各带删除，未满 maxSize 时末尾是添加格
 */
public class GridImgAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * The caller's list, kept by reference; changes to it appear once the adapter is notified that
     * its data changed.
     */
    private final ArrayList<ImageItem> images;
    private final int number;
    /**
     * Defaults to 9; once the list reaches this size the add cell disappears.
     */
    private int maxSize = 9;
    private AddImageListencer addImageListencer;
    private DelImageListencer delImageListencer;

    public interface AddImageListencer {
        void addImageClicked(GridImgAdapter adapter);
    }

    public interface DelImageListencer {
        void delImageAtPostion(int postion, GridImgAdapter adapter);
    }

    /**
     * number -1 是可删除的编辑模式
     */
    public GridImgAdapter(Activity activity, ArrayList<ImageItem> images, int number) {
        this.activity = activity;
        this.images = images;
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setAddImageListencer(AddImageListencer addImageListencer) {
        this.addImageListencer = addImageListencer;
    }

    public void setDelImageListencer(DelImageListencer delImageListencer) {
        this.delImageListencer = delImageListencer;
    }

    @Override
    public int getCount() {
        // With maxSize 9, 3 images give 4 cells, the last being the add cell, while 9 images give
        // 9 cells and no add cell.
        return images.size() < maxSize ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it returns null.
        return position < images.size() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views keep their old image and click listener, so each branch below sets both
        // afresh.
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.item_grid_img, parent, false);
        ImageView image = view.findViewById(R.id.iv_grid_img);
        TextView label = view.findViewById(R.id.tv_grid_img);
        if (position < images.size()) {
            Glide.with(activity).load(new File(images.get(position).getThumbnailPath())).into(image);
            label.setText("删除");
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delImageListencer != null) {
                        delImageListencer.delImageAtPostion(position, GridImgAdapter.this);
                    }
                }
            });
        } else {
            // Clears a thumbnail that a recycled image cell may still show.
            image.setImageDrawable(null);
            label.setText("+ 添加图片");
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addImageListencer != null) {
                        addImageListencer.addImageClicked(GridImgAdapter.this);
                    }
                }
            });
        }
        return view;
    }
}
