/*
 * Lets the user recharge a balance by picking a package from a three-column grid or typing an
 * amount, choosing WeChat or Alipay, then paying. On start, initData posts rechargePackageList,
 * and its response refills causelist and redraws the grid. A payment takes two requests in order:
 * the recharge button calls rechargeBalance, whose response gives an order id, and then weixinpay
 * or zhifubaopay fetches payment data for that order and hands it to the matching SDK. amount,
 * giveAmount, paytype and the packages' checked flags are shared by the listeners. The page closes
 * on an Alipay "9000" status or when a Messagepay event arrives.
 */
package com.dorrivik.mall.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.selmeria.library.widget.KeyRadioGroupV1;
import com.selmeria.library.widget.MyRadioButton;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.RounditemAdapter;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.Messagepay;
import com.dorrivik.mall.model.PayResult;
import com.dorrivik.mall.model.rechargeBalanceBean;
import com.dorrivik.mall.model.rechargePackageListBean;
import com.dorrivik.mall.model.weixinpayBean;
import com.dorrivik.mall.model.zhifubaopayBean;
import com.dorrivik.mall.utils.SPUserUtils;
import com.dorrivik.mall.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recycle;
    private TextView tv_chongzhi;
    private SPUserUtils config = SPUserUtils.sharedInstance();
    /**
     * List shared with the adapter. It is refilled in place, with clear then addAll, so the
     * adapter keeps the same instance.
     */
    private List<rechargePackageListBean.DataListBean> causelist = new ArrayList<>();
    RounditemAdapter rounditemAdapter;
    MyRadioButton mWxpay;
    MyRadioButton mAlipay;
    KeyRadioGroupV1 mRgBottom;
    /**
     * 3 means no method has been chosen yet. onClick sets 0 for WeChat and 1 for Alipay, and the
     * rechargeBalance response switches on this value.
     */
    private int paytype = 3;
    /**
     * Amount and bonus of the selected package. Empty or null when no package is selected or after
     * the input box takes focus.
     */
    private String amount;
    private String giveAmount;
    private EditText et_shuru;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_recharge);
        setTopTitle("充值");
        setTopPrimaryColor(102);
        recycle = findViewById(R.id.recycle);
        tv_chongzhi = findViewById(R.id.tv_chongzhi);
        mWxpay = findViewById(R.id.wxpay);
        mAlipay = findViewById(R.id.alipay);
        et_shuru = findViewById(R.id.et_shuru);
        mRgBottom = findViewById(R.id.rg_bottom);
        // Needed for onEvent to receive Messagepay. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initEvent() {
        // A typed amount and a package exclude each other. Focusing the box unchecks every package
        // and clears amount and giveAmount, and picking a package below empties the box and drops
        // its focus.
        et_shuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    for (rechargePackageListBean.DataListBean bean : causelist) {
                        bean.setChecked(false);
                    }
                    rounditemAdapter.notifyDataSetChanged();
                    amount = "";
                    giveAmount = "";

                }
            }
        });
        // Three packages per row.
        GridLayoutManager manager1 = new GridLayoutManager(mContext, 3);
        recycle.setLayoutManager(manager1);
        rounditemAdapter = new RounditemAdapter(this, causelist);
        recycle.setAdapter(rounditemAdapter);
        rounditemAdapter.setOnItemClickListener(new RounditemAdapter.OnItemClickListener() {
            // Position of the checked package, or -1 when none. It lives in this listener
            // instance.
            int currentNum = -1;

            @Override
            public void OnItemClickListener(int firstPosition) {
                for (rechargePackageListBean.DataListBean person : causelist) {
                    person.setChecked(false);
                }
                if (currentNum == -1) {
                    causelist.get(firstPosition).setChecked(true);
                    currentNum = firstPosition;
                    amount = causelist.get(firstPosition).getAmount();
                    giveAmount = causelist.get(firstPosition).getGiveAmount();
                    et_shuru.setText("");
                    et_shuru.clearFocus();
                } else if (currentNum == firstPosition) {
                    for (rechargePackageListBean.DataListBean person : causelist) {
                        person.setChecked(false);
                    }
                    currentNum = -1;
                    amount = "";
                    giveAmount = "";
                } else if (currentNum != firstPosition) {
                    for (rechargePackageListBean.DataListBean person : causelist) {
                        person.setChecked(false);
                    }
                    causelist.get(firstPosition).setChecked(true);
                    currentNum = firstPosition;
                    amount = causelist.get(firstPosition).getAmount();
                    giveAmount = causelist.get(firstPosition).getGiveAmount();
                    et_shuru.setText("");
                    et_shuru.clearFocus();
                }
                // One redraw after the flags change, so the grid shows at most one checked item.
                rounditemAdapter.notifyDataSetChanged();

            }
        });

        tv_chongzhi.setOnClickListener(this);
        mWxpay.setOnClickListener(this);
        mAlipay.setOnClickListener(this);

    }


    @Override
    protected void initData() {
        // Only the package list is fetched on start. Payment requests begin at the recharge
        // button.
        rechargePackageList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chongzhi:
                // Stops when there is neither a package amount nor typed text.
                if (StringUtils.isEmpty(amount) && StringUtils.isEmpty(et_shuru.getText().toString())) {
                    showToast("请输入充值金额");
                    return;
                }
                if (paytype == 3) {
                    showToast("请选择支付方式");
                    return;
                }
                // A package sends its amount and bonus, and typed text sends that text with a
                // single-space bonus. A request is made only when exactly one of the two is set,
                // which the focus and item listeners normally ensure.
                if (StringUtils.isEmpty(et_shuru.getText().toString()) && !StringUtils.isEmpty(amount)) {
                    rechargeBalance(amount, giveAmount);
                } else if (!StringUtils.isEmpty(et_shuru.getText().toString()) && StringUtils.isEmpty(amount)) {
                    rechargeBalance(et_shuru.getText().toString(), " ");
                }

                break;

            case R.id.wxpay:
                // Choosing a method only records it. Nothing is sent until the recharge button.
                paytype = 0;
                break;
            case R.id.alipay:
                paytype = 1;
                break;
        }
    }

    // 支付完成后关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Messagepay msg) {
        // Runs on the main thread, and the event's contents are not read.
        finish();
    }

    // 微信支付
    private void weixinpay(String orderid, String money) {
        // The command map is serialised with Gson and posted as the single form field "json" to
        // Api.service. Every request in this class has this shape with a different cmd.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "weixinpay");
        params.put("uid", config.getUid());
        params.put("ordernum", orderid);//订单号
        params.put("money", money);
        String json = new Gson().toJson(params);
        PostRequest<weixinpayBean> request = OkGo.<weixinpayBean>post(Api.service).tag(this);
        request.params("json", json);
        request.execute(new DialogCallback<weixinpayBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(Response<weixinpayBean> response) {
                try {
                    // Registers the app id from the response, then fills PayReq from the same body
                    // fields and sends it to WeChat. Any exception, such as a null body, is
                    // printed and the page stays open.
                    IWXAPI api = WXAPIFactory.createWXAPI(RechargeActivity.this, null);
                    api.registerApp(response.body().getBody().getAppid());

                    PayReq request = new PayReq();
                    request.appId = response.body().getBody().getAppid();
                    request.partnerId = response.body().getBody().getPartnerid();
                    request.prepayId = response.body().getBody().getPrepayid();
                    request.packageValue = response.body().getBody().getPackageX();
                    request.nonceStr = response.body().getBody().getNoncestr();
                    request.timeStamp = response.body().getBody().getTimestamp();
                    request.sign = response.body().getBody().getSign();
                    api.sendReq(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    // 支付宝支付
    private void zhifubaopay(String orderid, String money) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "zhifubaopay");
        params.put("uid", config.getUid());
        params.put("ordernum", orderid);//订单号
        params.put("money", money);
        String json = new Gson().toJson(params);
        PostRequest<zhifubaopayBean> request = OkGo.<zhifubaopayBean>post(Api.service).tag(this);
        request.params("json", json);
        request.execute(new DialogCallback<zhifubaopayBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(Response<zhifubaopayBean> response) {
                try {
                    // payV2 blocks while Alipay runs, so it is called on a new thread. Its result
                    // map is posted to mHandler under SDK_PAY_FLAG and read on the main thread.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(RechargeActivity.this);
                            // The response body is the order string, passed unchanged to payV2.
                            String body = response.body().getBody();
                            Map<String, String> result = alipay.payV2(body, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);

                    payThread.start();

                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        });

    }


    /**
     * Message code that ties the payment thread's result to handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built without a Looper argument, the handler uses the thread that creates the activity, so
     * the toasts and finish below run on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // The SDK's result map is wrapped so its status can be read. Any status other
                    // than the one tested shows the failure toast and keeps the page open.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(RechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(RechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    private void rechargePackageList() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "rechargePackageList");
        String json = new Gson().toJson(params);
        PostRequest<rechargePackageListBean> request = OkGo.<rechargePackageListBean>post(Api.service).tag(this);
        request.params("json", json);
        request.execute(new DialogCallback<rechargePackageListBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(Response<rechargePackageListBean> response) {
                // Replaces rather than appends, so a repeated load does not duplicate packages.
                causelist.clear();
                causelist.addAll(response.body().getDataList());
                rounditemAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * These parameters hide the fields, so the callback passes the amount sent in this request to
     * the payment call. For example, typed "50" gives rechargeBalance("50", " "), then
     * weixinpay(orderId, "50").
     */
    private void rechargeBalance(String amount, String giveAmount) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "rechargeBalance");
        params.put("uid", config.getUid());
        params.put("amount", amount);//充值金额
        params.put("giveAmount", giveAmount);//赠送金额
        String json = new Gson().toJson(params);
        PostRequest<rechargeBalanceBean> request = OkGo.<rechargeBalanceBean>post(Api.service).tag(this);
        request.params("json", json);
        request.execute(new DialogCallback<rechargeBalanceBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(Response<rechargeBalanceBean> response) {
                // paytype is read when the response arrives. Any value other than 0 or 1 starts no
                // payment.
                switch (paytype) {
                    case 0:
                        //微信支付
                        weixinpay(response.body().getOrderId(), amount);
                        break;
                    case 1:
                        //支付宝
                        zhifubaopay(response.body().getOrderId(), amount);
                        break;
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops Messagepay delivery to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
