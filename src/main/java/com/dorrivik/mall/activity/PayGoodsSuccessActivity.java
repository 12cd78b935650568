/*
 * Shows the payment success screen: the order button is hidden when a fenxiao extra is present,
 * the back arrow and system back both lead to MainActivity, and the order button opens
 * MyOrderActivity.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.dorrivik.mall.base.BaseTooBarActivity;
import com.dorrivik.mall.utils.StringUtils;

public class PayGoodsSuccessActivity extends BaseTooBarActivity {

    private String orderNumber;
    private String fenxiao;
    @BindView(R.id.btn_add)
    TextView mBtnAdd;

    private String from;

    @Override
    public int setContentViewID() {
        return R.layout.activity_pay_goods_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNumber = bundle.getString("ordernum");
            // from defaults to "" when the extra is absent; with no extras bundle at all, both
            // orderNumber and from stay null.
            from = bundle.getString("from","");
        }
        // fenxiao is read from the intent directly, so the button check runs even when there is no
        // extras bundle.
        fenxiao = getIntent().getStringExtra("fenxiao");
        if (StringUtils.isEmpty(fenxiao)) {
            mBtnAdd.setVisibility(View.VISIBLE);
        } else {
            mBtnAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void initTooBar() {
        setTitleAndBack(R.drawable.shangyiji, "支付成功");
        mToolTarTitle.setTextColor(getResources().getColor(R.color.black));
        setTooBarColor(R.color.white);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen first, then MainActivity is started.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }


    @OnClick({R.id.back, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.btn_add:
                Intent intent = new Intent(mContext, MyOrderActivity.class);
                // MyOrderActivity receives position as the string "0", not an int.
                intent.putExtra("position", "0");
                startActivity(intent);
                break;
        }
    }
}
