/*
 * Shows the balance passed in the "blannce" extra, a paged list of past withdrawals, and a form
 * that submits a withdrawal after a pay-password dialog. The list pages through withdrawList ten
 * rows at a time. nowPage holds the next page to fetch and totalPage the server's last page count;
 * both change only in the success callback, and pull-to-refresh resets nowPage to 1. Submitting
 * checks the form and compares the amount with the balance, then shows PayFragment. The entered
 * password comes back through onInputFinish, which hashes it and posts subWithdrawal, and the
 * screen closes on success.
 */
package com.dorrivik.mall.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.MD5Utils;
import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.CashWithdrawalAdapter;
import com.dorrivik.mall.fragment.PayFragment;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.model.withdrawListBean;
import com.dorrivik.mall.utils.SPUserUtils;
import com.dorrivik.mall.widget.PayPwdView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashWithdrawalActivity extends BaseActivity implements View.OnClickListener, PayPwdView.InputCallBack {

    EditText mEdUsername;

    EditText mEdPayname;

    EditText mEdMoney;

    TextView mCashMoney;

    TextView mCashAll;
    TextView minimum;
    TextView btn_bind;

    /**
     * Raw balance string from the intent, shown as text and parsed as a double on each submit; it
     * is null when the extra is missing.
     */
    private String balance;
    private RecyclerView recycle;
    private CashWithdrawalAdapter mAdapter;
    private SmartRefreshLayout smartLayout;
    private SPUserUtils config = SPUserUtils.sharedInstance();
    /**
     * Last page count reported by the server. It is 0 until the first successful list response, so
     * a load-more gesture before then finishes without a request.
     */
    public int totalPage;
    /**
     * Next page to request; it is set to page + 1 after each successful load and back to 1 on
     * refresh.
     */
    public int nowPage = 1;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_cash_withdrawal);
        setTopTitle("提现");
        setTopPrimaryColor(102);

        mEdUsername=findViewById(R.id.ed_username);
        mEdPayname=findViewById(R.id.ed_payname);
        mEdMoney=findViewById(R.id.ed_money);
        mCashMoney=findViewById(R.id.cash_money);
        mCashAll=findViewById(R.id.cash_all);
        minimum=findViewById(R.id.minimum);
        btn_bind=findViewById(R.id.btn_bind);
        recycle=findViewById(R.id.recycle);
        smartLayout=findViewById(R.id.smartLayout);

    }

    @Override
    protected void initEvent() {
        mCashAll.setOnClickListener(this);
        btn_bind.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycle.setLayoutManager(manager);
        mAdapter = new CashWithdrawalAdapter(new ArrayList<>());
        recycle.setNestedScrollingEnabled(false);
        recycle.setAdapter(mAdapter);
        smartLayout.autoRefresh();
        smartLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                nowPage = 1;
                profitList();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // nowPage already points at the next page to load
                if (nowPage <= totalPage) {
                    // Example: with totalPage 3 and pages 1 to 3 loaded, nowPage is 4, so the else
                    // branch closes the footer without sending a request.
                    profitList();
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The value is read under the key as spelt, shown as-is, and later parsed as a number.
        balance = getIntent().getStringExtra("blannce");
        mCashMoney.setText(balance);
        profitList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bind:
                // The empty-field checks come first, and each ends the click with its own toast.
                if (TextUtils.isEmpty(mEdMoney.getText().toString())) {
                    showToast("请输入提现金额");
                    return;
                }
                if (TextUtils.isEmpty(mEdUsername.getText().toString())) {
                    showToast("请输入支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(mEdPayname.getText().toString())) {
                    showToast("请输入支付宝真实姓名");
                    return;
                }

                // A null balance raises NullPointerException and non-numeric text raises
                // NumberFormatException; both are caught and reported as an invalid amount.
                // Example: with a balance of "100.5", an input of "120" is refused as larger than
                // the balance, and "80" passes.
                try {
                    if (Double.parseDouble(balance) < Double.parseDouble(mEdMoney.getText().toString())) {
                        showToast("提现金额大于余额~");
                        return;
                    }
                } catch (NullPointerException | NumberFormatException e) {
                    showToast("请输入正确的提现金额");
                    return;
                }
                Bundle bundle = new Bundle();
                // The dialog shows the amount with a leading space and the currency character
                // after it, e.g. " 80元".
                bundle.putString("extra_content", " " + mEdMoney.getText().toString() + "元");
                bundle.putString("extra_title", "请输入支付密码");
                PayFragment fragment = new PayFragment();
                fragment.setArguments(bundle);

                // Registers this activity as the callback, so the typed password arrives in
                // onInputFinish.
                fragment.setPaySuccessCallBack(CashWithdrawalActivity.this);
                fragment.show(getSupportFragmentManager(), "Pay");

                break;
            case R.id.cash_all:
                // Copies the displayed balance text into the amount field.
                mEdMoney.setText(mCashMoney.getText().toString());
                break;
        }
    }

    /**
     * 提现接口
     */
    private void subWithdrawal(String money, String account, String draweeName, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "subWithdrawal");
        params.put("uid", config.getUid());
        params.put("amount", money);
        params.put("account", account);
        params.put("name", draweeName);
        params.put("password", pwd);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        OkGo.<BaseModel>post(Api.service).tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // On success shows the server's note and closes the screen; failures are
                        // not handled in this method.
                        showToast(response.body().getResultNote());
                        finish();
                    }
                });
    }

    /**
     * 提现列表接口
     */
    private void profitList() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "withdrawList");
        params.put("uid", config.getUid());
        // Captures the page at send time, so the callback works on the page that was requested
        // even if nowPage changes in the meantime.
        final int page = nowPage;
        params.put("nowPage", String.valueOf(page));
        params.put("pageCount", "10");
        Gson gson = new Gson();
        String json = gson.toJson(params);
        OkGo.<withdrawListBean>post(Api.service).tag(this)
                .params("json", json)
                .execute(new DialogCallback<withdrawListBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends whichever indicator is active: the refresh header while refreshing,
                        // otherwise the load-more footer.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<withdrawListBean> response) {
                        List<withdrawListBean.DataListBean> withdrawals = response.body().getDataList();
                        if (page == 1) {
                            // A null list on page 1 returns early and leaves the adapter,
                            // totalPage and nowPage unchanged.
                            if (response.body().getDataList() == null) {
                                return;
                            }
                            mAdapter.setNewData(withdrawals);
                        } else {
                            mAdapter.addData(withdrawals);
                        }
                        // totalPage is parsed from the server's string; once the loaded page
                        // reaches it (page 3 of 3, for example) the footer switches to its
                        // no-more-data state.
                        totalPage = Integer.parseInt(response.body().getTotalPage());
                        if (totalPage <= page) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Advancing from the captured page, rather than incrementing nowPage,
                        // keeps the count right after a refresh has reset it.
                        nowPage = page + 1;
                    }
                });
    }

    @Override
    public void onInputFinish(String result) {

        // The amount, account and real name are read from the fields again when the password is
        // entered, and the password is hashed with MD5Utils.md5 before it is sent.
        subWithdrawal(mEdMoney.getText().toString(), mEdUsername.getText().toString(),
                mEdPayname.getText().toString(), MD5Utils.md5(result));
    }
}
