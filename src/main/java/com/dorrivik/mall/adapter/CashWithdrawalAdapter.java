/*
 * Binds withdrawal-application rows into item_cashwithdrawal. Name, phone, amount and time are
 * copied as text, and a status code is turned into a review label.
 */
package com.dorrivik.mall.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.withdrawListBean;

import java.util.List;

//提现申请列表
public class CashWithdrawalAdapter extends BaseQuickAdapter<withdrawListBean.DataListBean, BaseViewHolder> {
    public CashWithdrawalAdapter(@Nullable List<withdrawListBean.DataListBean> data) {
        super(R.layout.item_cashwithdrawal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, withdrawListBean.DataListBean item) {
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.tv_phone,item.getPhone());
        helper.setText(R.id.money,item.getMoney());
        helper.setText(R.id.tv_adtime,item.getAdtime());
        // Status "0" shows a pending label, "1" an approved label and "2" a rejected label. Any
        // other code sets no label, so the view keeps whatever text it last held.
        if (item.getStatus().equals("0")){
            helper.setText(R.id.status,"待审核");
        }else if (item.getStatus().equals("1")){
            helper.setText(R.id.status,"审核通过");
        }else if (item.getStatus().equals("2")){
            helper.setText(R.id.status,"审核拒绝");
        }
    }
}
