/*
 * Shows one order item and lets the user pick an after-sale request for it, with the offered
 * options chosen by the type extra. A type of "0" shows the two rows that both open
 * BarterActivity, passing type "0" or "1". Any other value shows only the refund row, which opens
 * TuikuanActivity. Every option forwards the same item bean and order id this screen received.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.OrderDetailModel;
import com.makeramen.roundedimageview.RoundedImageView;

public class AftersaleActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Option rows; which of them are visible depends on type in initData.
     */
    private LinearLayout ll_huanhuo, ll_huanghuo, ll_tuikuan;
    private RoundedImageView ivPic;//商品图片
    private TextView rcvService;//规格
    private TextView tvName;//标题
    private TextView tvPrice;//现价
    private TextView tvNum;//数量
    /**
     * Order item passed in as a serializable extra; its fields fill the header views, and it is
     * forwarded unchanged to the next screen.
     */
    private OrderDetailModel.OrderDetailBean.OrderItemBean bean;
    /**
     * Order id and mode read from the launching intent; type decides which rows are visible and
     * which title is shown.
     */
    private String orderid, type;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_aftersale);
        setTopPrimaryColor(102);
        ivPic = findViewById(R.id.ivPic);
        rcvService = findViewById(R.id.rcvService);
        tvName = findViewById(R.id.tvName);
        tvPrice = findViewById(R.id.tvPrice);
        tvNum = findViewById(R.id.tvNum);
        ll_huanhuo = findViewById(R.id.ll_huanhuo);
        ll_huanghuo = findViewById(R.id.ll_huanghuo);
        ll_tuikuan = findViewById(R.id.ll_tuikuan);
    }

    @Override
    protected void initEvent() {
        ll_huanhuo.setOnClickListener(this);
        ll_huanghuo.setOnClickListener(this);
        ll_tuikuan.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        bean = (OrderDetailModel.OrderDetailBean.OrderItemBean) getIntent().getSerializableExtra("bean");
        orderid = getIntent().getStringExtra("orderid");
        type = getIntent().getStringExtra("type");
        // Only the literal "0" gives the two-row layout; any other value is treated as a refund
        // request.
        if (type.equals("0")) {
            setTopTitle("选择售后类型");
            ll_huanhuo.setVisibility(View.VISIBLE);
            ll_huanghuo.setVisibility(View.VISIBLE);
            ll_tuikuan.setVisibility(View.GONE);
        } else {
            setTopTitle("申请退款");
            ll_huanhuo.setVisibility(View.GONE);
            ll_huanghuo.setVisibility(View.GONE);
            ll_tuikuan.setVisibility(View.VISIBLE);
        }
        // The logo is shown while the image loads and when loading fails.
        Glide.with(mContext)
                .applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.logo).placeholder(R.mipmap.logo))
                .load(bean.getProductImage())
                .into(ivPic);
        tvName.setText(bean.getProductName());
        // Joins both spec names with a dash, so Red and XL become Red-XL.
        rcvService.setText(bean.getProductSkuName1() + "-" + bean.getProductSkuName2());
        tvPrice.setText(bean.getProductPrice());
        // Converted to text because setText with an int would look it up as a string resource ID.
        tvNum.setText(String.valueOf(bean.getProductCount()));
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_huanhuo:
                intent = new Intent(mContext, BarterActivity.class);
                intent.putExtra("bean", bean);
                intent.putExtra("orderid", orderid);
                // Both rows open the same screen; only this type value, "0" here and "1" below,
                // tells it which request to make.
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.ll_huanghuo:
                intent = new Intent(mContext, BarterActivity.class);
                intent.putExtra("bean", bean);
                intent.putExtra("orderid", orderid);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.ll_tuikuan:
                // The refund screen gets no type extra.
                intent = new Intent(mContext, TuikuanActivity.class);
                intent.putExtra("bean", bean);
                intent.putExtra("orderid", orderid);
                startActivity(intent);
                break;
        }
    }
}
