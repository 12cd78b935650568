/*
 * Supplies the base toolbar activity with an add-address title and the address layout; initView
 * adds no setup of its own.
 */
package com.dorrivik.mall.activity;

import android.os.Bundle;

import com.dorrivik.mall.R;
import com.dorrivik.mall.base.BaseTooBarActivity;

public class AddAddressActivity extends BaseTooBarActivity {
    @Override
    public void initTooBar() {
        setTitle("添加地址");
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_address;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
