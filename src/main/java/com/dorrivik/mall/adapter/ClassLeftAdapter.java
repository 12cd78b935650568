/*
 * Drives the left-hand category column. Each row shows a category name and is styled as selected
 * or not by comparing its layout position with a stored index.
 */
package com.dorrivik.mall.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.ClassBean;

import java.util.List;

public class ClassLeftAdapter extends BaseQuickAdapter<ClassBean.DataListBean, BaseViewHolder> {
    public ClassLeftAdapter(@Nullable List<ClassBean.DataListBean> data) {
        super(R.layout.item_good_type_list_left, data);
    }

    /**
     * Index of the highlighted row. Its default of 0 makes the first row selected before any call
     * to setSelectPosition.
     */
    private int selectedItemPosition = 0;

    @Override
    protected void convert(BaseViewHolder helper, ClassBean.DataListBean item) {
        TextView mTextView = helper.getView(R.id.tv_classify_index_two_tab_name);
        mTextView.setText(item.getCategoryName());

        // The selected row shows the background and indicator with accent-colored text at size 15,
        // while other rows hide both and use gray at size 13. Both branches set every property
        // because holders are reused between rows.
        if (selectedItemPosition == helper.getLayoutPosition()) {
            helper.setGone(R.id.v_classify_index_two_tab_bg, true)
                    .setGone(R.id.v_classify_index_two_tab_indicator, true);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            mTextView.setTextSize(15);
        } else {
            helper.setGone(R.id.v_classify_index_two_tab_bg, false)
                    .setGone(R.id.v_classify_index_two_tab_indicator, false);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            mTextView.setTextSize(13);
        }
    }

    /**
     * Only stores the index; rows pick up the new styling when the adapter rebinds them.
     */
    public void setSelectPosition(int position) {
        this.selectedItemPosition = position;
    }
}
