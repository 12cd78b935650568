/*
 * Lets the user pay for one order through WeChat, Alipay or the account balance, using the order
 * id, amount and `fenxiao` value passed in the starting intent. Clicking a channel only records it
 * in `paytype`. The pay button then dispatches on that value to a server request. The WeChat and
 * Alipay requests fetch signed data that is handed to the matching SDK, while the balance path
 * first collects a password in `PayFragment`. Alipay results come back from a worker thread
 * through `mHandler`. An EventBus `Messagepay` event, the Alipay handler and the balance request's
 * success callback each open `PayGoodsSuccessActivity` with `fenxiao`. EventBus registration in
 * `initView` is paired with unregistration in `onDestroy`.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.selmeria.library.utils.MD5Utils;
import com.selmeria.library.widget.KeyRadioGroupV1;
import com.selmeria.library.widget.MyRadioButton;
import com.dorrivik.mall.R;
import com.dorrivik.mall.fragment.PayFragment;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.model.Messagepay;
import com.dorrivik.mall.model.PayResult;
import com.dorrivik.mall.model.weixinpayBean;
import com.dorrivik.mall.model.zhifubaopayBean;
import com.dorrivik.mall.utils.SPUserUtils;
import com.dorrivik.mall.widget.PayPwdView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentMethodActivity extends BaseActivity implements View.OnClickListener, PayPwdView.InputCallBack {
    /**
     * Shared settings singleton, fetched in the constructor; it supplies the user id, the
     * displayed balance and the password flag read by the pay button.
     */
    private SPUserUtils config;
    /**
     * Changed only by the three radio-button clicks, so the pay button always acts on the most
     * recent choice; the initial 4 makes it refuse to pay.
     */
    private int paytype = 4; // 0-微信 1-支付宝 2-余额 4-未选中
    /**
     * Tag put on the message from the Alipay worker thread so `mHandler` can tell the payment
     * result apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;

    LinearLayout llyuepay;
    MyRadioButton mYuepay;
    MyRadioButton mWxpay;
    MyRadioButton mAlipay;
    TextView mBtnPay;
    TextView billTotalFee;
    TextView balance;
    KeyRadioGroupV1 mRgBottom;
    /**
     * `orderId`, `money` and `fenxiao` are filled from intent extras in `initData`; `money` is
     * shown and sent to the server as the same unparsed string.
     */
    private String orderId;
    private String money;
    private String fenxiao;
    TextView tv_blance;

    public PaymentMethodActivity() {
        this.config = SPUserUtils.sharedInstance();
    }

    public void initView(Bundle savedInstanceState) {

        this.setContainer(R.layout.activity_payment_method);
        this.setTopTitle("选择支付方式");
        this.setTopPrimaryColor(102);
        this.llyuepay = this.findViewById(R.id.llyuepay);
        this.mYuepay = this.findViewById(R.id.yuepay);
        this.mWxpay = this.findViewById(R.id.wxpay);
        this.mAlipay = this.findViewById(R.id.alipay);
        this.mRgBottom = this.findViewById(R.id.rg_bottom);
        this.mBtnPay = this.findViewById(R.id.btn_pay);
        this.billTotalFee = this.findViewById(R.id.billTotalFee);
        this.balance = this.findViewById(R.id.balance);

        tv_blance = this.findViewById(R.id.tv_blance);
        // Registering here lets `onEvent` receive `Messagepay` posts while the screen exists;
        // `onDestroy` undoes it.
        EventBus.getDefault().register(this);
    }

    protected void initEvent() {
        this.mWxpay.setOnClickListener(this);
        this.mAlipay.setOnClickListener(this);
        this.mYuepay.setOnClickListener(this);
        this.mBtnPay.setOnClickListener(this);
    }

    protected void initData() {
        money = this.getIntent().getStringExtra("money");
        orderId = this.getIntent().getStringExtra("orderId");
        fenxiao = this.getIntent().getStringExtra("fenxiao");
        billTotalFee.setText(money);
        // Wraps the stored balance in parentheses, so a stored "12.50" shows as "(12.50)".
        tv_blance.setText("(" + config.getBlance() + ")");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // Without a chosen channel no request is sent and only a prompt is shown.
                if (paytype == 4) {
                    showToast("请选择支付方式");
                    return;
                }
                switch (paytype) {
                    case 0:
                        weixinpay(orderId, money);
                        break;
                    case 1:
                        zhifubaopay(orderId, money);
                        break;
                    case 2:
                        // When the stored flag equals "0", the user is sent to `AmendActivity`
                        // with type "0" instead of being asked for a password, and no payment
                        // starts on that press.
                        if (config.getHaspwd().equals("0")) {
                            Intent intent = new Intent(mContext, AmendActivity.class);
                            intent.putExtra("type", "0");
                            startActivity(intent);
                        } else {
                            Bundle bundle = new Bundle();
                            // The amount is prefixed with a space, so "25.00" is shown as " 25.00"
                            // in the dialog.
                            bundle.putString("extra_content", " " + money);
                            bundle.putString("extra_title", "输入支付密码");
                            PayFragment payFragment = new PayFragment();
                            payFragment.setArguments(bundle);
                            // This activity implements `InputCallBack`, so the finished password
                            // comes back through `onInputFinish`.
                            payFragment.setPaySuccessCallBack(this);
                            payFragment.show(getSupportFragmentManager(), "Pay");

                        }
                        break;

                }

                break;
            case R.id.wxpay:
                paytype = 0;
                break;
            case R.id.alipay:
                paytype = 1;
                break;
            case R.id.yuepay:
                paytype = 2;
                break;
        }
    }

    @Override
    public void onInputFinish(String result) {
        // The typed password is passed through `MD5Utils.encode` first, so only the encoded form
        // goes into the `payBalance` request.
        payBalance(orderId, money, MD5Utils.encode(result));
    }

    /**
     * Runs on the main thread because of `ThreadMode.MAIN`. Any `Messagepay` post opens the
     * success screen, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    //在ui线程执行
    public void onEvent(Messagepay msg) {
        Intent intent = new Intent(mContext, PayGoodsSuccessActivity.class);
        intent.putExtra("fenxiao", fenxiao);
        startActivity(intent);
    }

    /**
     * Asks the server for WeChat prepay data. Like the other requests, the map is serialized by
     * Gson into one "json" form field, for example
     * {"cmd":"weixinpay","uid":…,"ordernum":…,"money":…}.
     */
    private void weixinpay(String orderid, String money) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "weixinpay");
        params.put("uid", config.getUid());
        params.put("ordernum", orderid);
        params.put("money", money);
        String json = new Gson().toJson(params);
        OkGo.<weixinpayBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<weixinpayBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<weixinpayBean> response) {
                        try {
                            // The same `appid` from the response is used both to register the API
                            // and as the request's `appId`.
                            IWXAPI api = WXAPIFactory.createWXAPI(PaymentMethodActivity.this, null);
                            api.registerApp(response.body().getBody().getAppid());
                            PayReq req = new PayReq();
                            req.appId = response.body().getBody().getAppid();
                            req.partnerId = response.body().getBody().getPartnerid();
                            req.prepayId = response.body().getBody().getPrepayid();
                            req.packageValue = response.body().getBody().getPackageX();
                            req.nonceStr = response.body().getBody().getNoncestr();
                            req.timeStamp = response.body().getBody().getTimestamp();
                            req.sign = response.body().getBody().getSign();
                            // `sendReq` only hands the request to WeChat; nothing here waits for
                            // the payment outcome.
                            api.sendReq(req);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The server answers with a ready-made Alipay order string, which is passed unchanged to
     * `payV2`.
     */
    private void zhifubaopay(String orderid, String money) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "zhifubaopay");
        params.put("uid", config.getUid());
        params.put("ordernum", orderid);
        params.put("money", money);
        String json = new Gson().toJson(params);

        OkGo.<zhifubaopayBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<zhifubaopayBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(final Response<zhifubaopayBean> response) {
                        try {
                            // `payV2` blocks until the Alipay flow ends, so it runs on a new
                            // thread, and its result map is posted back to `mHandler` for UI work.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(PaymentMethodActivity.this);
                                    // The second argument asks the Alipay SDK to show its own
                                    // loading indicator.
                                    Map<String, String> result = alipay.payV2(response.body().getBody(), true);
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
     * Created during field initialization with the no-argument constructor, so it is bound to the
     * looper of the thread that builds the activity, and it handles the messages posted by the
     * Alipay thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PaymentMethodActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success it navigates the same way as the balance and EventBus paths,
                        // carrying `fenxiao`.
                        Intent intent = new Intent(mContext, PayGoodsSuccessActivity.class);
                        intent.putExtra("fenxiao", fenxiao);
                        startActivity(intent);
                    } else {
                        Toast.makeText(PaymentMethodActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default: {
                }
                break;
            }
        }
    };


    /**
     * Balance payment uses the keys "orderid" and "amount" where the other commands use "ordernum"
     * and "money". Reaching `onSuccess` is what opens the success screen, and the returned body is
     * not examined.
     */
    private void payBalance(String orderid, String money, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "payBalance");
        params.put("uid", config.getUid());
        params.put("orderid", orderid);
        params.put("amount", money);
        params.put("password", password);
        String json = new Gson().toJson(params);
        OkGo.<BaseModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<BaseModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        Intent intent = new Intent(mContext, PayGoodsSuccessActivity.class);
                        intent.putExtra("fenxiao", fenxiao);
                        startActivity(intent);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistration pairs with the `register` call in `initView`, so EventBus stops
        // delivering to this finished activity.
        EventBus.getDefault().unregister(this);
    }

}
