/*
 * Menu screen with two tiles: one opens the distributor product list, the other opens the
 * distributor application screen.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrivik.mall.R;
import com.dorrivik.mall.utils.SPUserUtils;

public class DistributorActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_goumai;
    private LinearLayout ll_shenqing;
    private SPUserUtils config;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_distributor);
        setTopTitle("分销商");
        config = SPUserUtils.sharedInstance();
        setTopPrimaryColor(102);
        ll_goumai = findViewById(R.id.ll_goumai);
        ll_shenqing = findViewById(R.id.ll_shenqing);
    }

    @Override
    protected void initEvent() {
        ll_goumai.setOnClickListener(this);
        ll_shenqing.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Dispatches on the clicked view's id; only the two tiles registered in initEvent reach this
     * method.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the paged distributor product grid.
            case R.id.ll_goumai://零售
                startActivity(new Intent(mContext,DistributorgoodActivity.class));
                break;
            case R.id.ll_shenqing:
                startActivity(new Intent(mContext, ApplydistributionActivity.class));
                break;
        }
    }
}
