/*
 * Shows one order's details and sends the user on to payment, cancellation, receipt confirmation,
 * logistics, review and after-sales screens. initView binds the views, initEvent attaches
 * listeners and an empty goods adapter, and initData reads status and orderid from the launching
 * intent and then calls orderDetail. The success callback of orderDetail fills the list and
 * fields, keeps the first item's status and id and the shipping numbers in fields, and writes the
 * button labels. onClick switches on those labels, so the text written in that callback decides
 * which screen a tap opens. cancelOrder and finishOrder post their command and close the activity
 * when it succeeds.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.MyOrdergoodsDetailsAdapter;
import com.dorrivik.mall.dialog.SafeExitDialog;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.model.OrderDetailModel;
import com.dorrivik.mall.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own OnClickListener, so every registered view shares onClick. onClick tells
 * the views apart first by their label text and then by their view id.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    TextView mStoreName1;//店铺名
    ImageView mLogo;//店铺头像
    RecyclerView mMRecyclerView;//商品list
    TextView mGoodState,cancleReason;//订单状态
    TextView mUserName;//用户名
    TextView mUserPhone;//用户电话
    TextView mAddress;//用户地址
    TextView mOrderNum;//订单编号
    TextView mSendMoney;//配送费用
    TextView mOrderMoney;//订单总额
    /**
     * Of the tvAction views, initEvent gives a listener only to tvAction2. Its label is matched in
     * the text switch of onClick.
     */
    TextView tvAction2;//取消订单
    TextView tvAction3;//再来一单
    TextView tvAction4;//去支付
    TextView tvAction5;//确认收货
    TextView tvAction6;//查看物流
    TextView tvAction7;//申请售后
    TextView tvAction8;//申请退款
    /**
     * Both views are left out of the text switch in onClick and handled only by id, so one tap
     * runs one action.
     */
    TextView chakanwuliu,querenshouhuo;//查看物流、确认收货
    TextView sendTime;//发货时间
    TextView tv_success_time;//完成时间
    TextView payTime,fenxiaodikou;//支付时间
    TextView tv_quxiao_time,tvQufukuan;//取消时间
    TextView mRemarks;//备注
    TextView mAddTime;//下单时间
    TextView tvJifen;
    /**
     * Supplies the uid sent with each of the three requests.
     */
    private SPUserUtils config;
    private MyOrdergoodsDetailsAdapter mAdapter;
    /**
     * Comes from the launching intent, is shown as the order number, is sent with every request
     * and is passed to every child screen.
     */
    private String orderid;
    /**
     * The order-level status from the launching intent. Item-tap routing uses it, and onSuccess
     * copies it into each item as status_all. It is reset to "" when the status from the server,
     * or the status at an item tap, matches no case.
     */
    private String status;
    LinearLayout line;
    LinearLayout ll_quxiao_time;
    LinearLayout ll_chakan;
    LinearLayout ll_yunfei;
    LinearLayout paytype;
    LinearLayout shouhuorenxinxi;
    LinearLayout ll_qufukuan;
    LinearLayout mLlQuxiao;

    LinearLayout mLlSuccessTime;
    LinearLayout mLlFahuotime;
    LinearLayout mLlPayyime;
    TextView tv_shouhou;
    TextView tvpayType;
    LinearLayout llJifen;//积分抵扣
    LinearLayout mLlPhone;//联系电话
    /**
     * Set only in the success callback of orderDetail and read there to fill the fields.
     */
    private OrderDetailModel.OrderDetailBean mDetail;//订单详情
    /**
     * Set from the loaded detail, together with the next two fields, and handed to
     * LookExpressActivity. emsname goes under the key "expCode".
     */
    private String emsno;
    private String emscode;
    private String emsname;
    /**
     * After a load this holds the first item's id, but any item child tap overwrites it. Confirm
     * receipt and 换货详情 then send the id of the last item tapped.
     */
    private String ItemId;
    /**
     * The first item's status. It stays null until orderDetail succeeds, and the receipt dialogs
     * call equals on it, so confirming receipt needs a finished load.
     */
    private String status_ty;
    /**
     * The raw price string, without a currency sign, passed to PaymentMethodActivity as "money".
     */
    private String OrderPrice;
    /**
     * Read from the same first item as status_ty, so it holds the same value. The 售后 branch of
     * onSuccess uses it to pick the after-sales label.
     */
    private String shangpinstatus;
    /**
     * Only binds the views and sets the layout and title. initEvent and initData dereference these
     * fields, so they need this method to have run first.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout is set before the lookups because every findViewById below looks for an id
        // inside it.
        setContainer(R.layout.activity_order_details);
        config = SPUserUtils.sharedInstance();
        setTopPrimaryColor(102);
        setTopTitle("订单详情");
        tvQufukuan=findViewById(R.id.tv_qufukuan);
        line=findViewById(R.id.line);
        paytype=findViewById(R.id.paytype);
        tvpayType=findViewById(R.id.tv_payType);
        llJifen=findViewById(R.id.ll_jifen);//积分抵扣
        tvJifen=findViewById(R.id.tv_jifen);//积分抵扣
        mLlPhone=findViewById(R.id.ll_phone);
        shouhuorenxinxi=findViewById(R.id.shouhuorenxinxi);
        tv_quxiao_time=findViewById(R.id.tv_quxiao_time);
        mAddTime=findViewById(R.id.addTime);
        mOrderNum=findViewById(R.id.orderNum);
        mLlSuccessTime=findViewById(R.id.ll_success_time);//完成时间
        ll_yunfei=findViewById(R.id.ll_yunfei);//运费
        mLlFahuotime=findViewById(R.id.ll_fahuotime);
        mLlPayyime=findViewById(R.id.ll_payyime);
        ll_quxiao_time=findViewById(R.id.ll_quxiao_time);
        mLlQuxiao=findViewById(R.id.ll_quxiao);
        mRemarks=findViewById(R.id.remarks);
        payTime=findViewById(R.id.payTime);
        tv_success_time=findViewById(R.id.tv_success_time);
        cancleReason=findViewById(R.id.cancleReason);
        mSendMoney=findViewById(R.id.sendMoney);
        mOrderMoney=findViewById(R.id.orderMoney);
        mMRecyclerView=findViewById(R.id.mRecyclerView);
        mGoodState=findViewById(R.id.good_state);
        mUserName=findViewById(R.id.userName);
        mUserPhone=findViewById(R.id.userPhone);
        sendTime=findViewById(R.id.sendTime);
        mAddress=findViewById(R.id.address);
        mStoreName1=findViewById(R.id.storeName1);
        mLogo=findViewById(R.id.logo);
        tvAction2=findViewById(R.id.tvAction2);
        tvAction3=findViewById(R.id.tvAction3);
        tvAction4=findViewById(R.id.tvAction4);
        tvAction5=findViewById(R.id.tvAction5);
        tvAction6=findViewById(R.id.tvAction6);
        tvAction7=findViewById(R.id.tvAction7);
        tvAction8=findViewById(R.id.tvAction8);
        ll_qufukuan=findViewById(R.id.ll_qufukuan);
        ll_chakan=findViewById(R.id.ll_chakan);
        tv_shouhou=findViewById(R.id.tv_shouhou);
        chakanwuliu=findViewById(R.id.chakanwuliu);
        querenshouhuo=findViewById(R.id.querenshouhuo);
        fenxiaodikou=findViewById(R.id.fenxiaodikou);
    }

    /**
     * Registers the click targets handled by onClick and sets up the goods list. Item taps on the
     * list are routed here, not in onClick.
     */
    @Override
    protected void initEvent() {
        tvAction2.setOnClickListener(this);
        rightText.setOnClickListener(this);
        ll_qufukuan.setOnClickListener(this);
        chakanwuliu.setOnClickListener(this);
        querenshouhuo.setOnClickListener(this);
        tv_shouhou.setOnClickListener(this);
        //申请售后 加上监听事件
        LinearLayoutManager manager= new LinearLayoutManager(this);
        mMRecyclerView.setLayoutManager(manager);
        // The adapter starts empty, and orderDetail later replaces its data through setNewData.
        // Until that happens, any get(0) on the adapter data would fail.
        mAdapter = new MyOrdergoodsDetailsAdapter(new ArrayList());
        // Nested scrolling is turned off, so the goods list takes no part in nested scroll
        // handling with its parent.
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);
        // Only taps on the tv_shouhou child inside a goods row lead anywhere, and the target
        // depends on both the order status and the row's own status.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // ItemId is overwritten before the id is checked, so even taps that no case
                // handles change the item that finishOrder later sends.
                ItemId = mAdapter.getData().get(position).getItemId();
                switch (view.getId()){
                    case R.id.tv_shouhou:

                        // A switch on a String throws if the value is null, so this needs the
                        // launcher to pass "status". Example: status "9" with a row status of "3"
                        // opens DetailsrefundActivity with type "0".
                        switch (status) {
                            case "0"://未支付
                                break;
                            case "1"://拼团中
                                break;
                            case "2"://拼团成功发货
                                break;
                            case "3"://已失效
                                break;
                            case "4"://已支付 等待发货
                                // A paid order that is not yet shipped opens AftersaleActivity
                                // with type "1". Shipped and completed orders, in the next two
                                // cases, pass type "0".
                                Intent intent310 = new Intent(mContext, AftersaleActivity.class);
                                intent310.putExtra("bean", (Serializable) mAdapter.getData().get(position));
                                intent310.putExtra("orderid", orderid);
                                intent310.putExtra("ItemId", mAdapter.getData().get(position).getItemId());
                                intent310.putExtra("type", "1");
                                startActivity(intent310);
                                break;
                            case "5"://已发货
                                Intent intent33 = new Intent(mContext, AftersaleActivity.class);
                                intent33.putExtra("bean", (Serializable) mAdapter.getData().get(position));
                                intent33.putExtra("orderid", orderid);
                                intent33.putExtra("ItemId", mAdapter.getData().get(position).getItemId());
                                intent33.putExtra("type", "0");
                                startActivity(intent33);
                                break;
                            case "6"://已完成
                                Intent intent34 = new Intent(mContext, AftersaleActivity.class);
                                intent34.putExtra("bean", (Serializable) mAdapter.getData().get(position));
                                intent34.putExtra("orderid", orderid);
                                intent34.putExtra("ItemId", mAdapter.getData().get(position).getItemId());
                                intent34.putExtra("type", "0");
                                startActivity(intent34);
                                break;
                            case "7"://已评价
                                break;
                            case "8"://已取消
                                break;
                            case "9"://售后
                                // For orders in after-sales, the row's own status picks the
                                // screen. Row statuses "0" to "2" open TuikuanxiangqingActivity
                                // with type "1", and "3" to "5" open DetailsrefundActivity with
                                // type "0".
                                switch (mAdapter.getData().get(position).getStatus()){
                                    case "0":
                                        Intent intent11 = new Intent(mContext, TuikuanxiangqingActivity.class);
                                        intent11.putExtra("bean", (Serializable) mAdapter.getData().get(position));
                                        intent11.putExtra("orderid", orderid);
                                        intent11.putExtra("ItemId", mAdapter.getData().get(position).getItemId());
                                        intent11.putExtra("type", "1");
                                        startActivity(intent11);
                                        break;
                                    case "1":
                                        Intent intent12 = new Intent(mContext, TuikuanxiangqingActivity.class);
                                        intent12.putExtra("bean", (Serializable) mAdapter.getData().get(position));
                                        intent12.putExtra("orderid", orderid);
                                        intent12.putExtra("ItemId", mAdapter.getData().get(position).getItemId());
                                        intent12.putExtra("type", "1");
                                        startActivity(intent12);
                                        break;
                                    case "2":
                                        Intent intent13 = new Intent(mContext, TuikuanxiangqingActivity.class);
                                        intent13.putExtra("bean", (Serializable) mAdapter.getData().get(position));
                                        intent13.putExtra("orderid", orderid);
                                        intent13.putExtra("ItemId", mAdapter.getData().get(position).getItemId());
                                        intent13.putExtra("type", "1");
                                        startActivity(intent13);
                                        break;
                                    case "3":
                                        Intent intent14 = new Intent(mContext, DetailsrefundActivity.class);
                                        intent14.putExtra("bean", (Serializable) mAdapter.getData().get(position));
                                        intent14.putExtra("orderid", orderid);
                                        intent14.putExtra("ItemId", mAdapter.getData().get(position).getItemId());
                                        intent14.putExtra("type", "0");
                                        startActivity(intent14);
                                        break;
                                    case "4":
                                        Intent intent15 = new Intent(mContext, DetailsrefundActivity.class);
                                        intent15.putExtra("bean", (Serializable) mAdapter.getData().get(position));
                                        intent15.putExtra("orderid", orderid);
                                        intent15.putExtra("ItemId", mAdapter.getData().get(position).getItemId());
                                        intent15.putExtra("type", "0");
                                        startActivity(intent15);
                                        break;
                                    case "5":
                                        Intent intent16 = new Intent(mContext, DetailsrefundActivity.class);
                                        intent16.putExtra("bean", (Serializable) mAdapter.getData().get(position));
                                        intent16.putExtra("orderid", orderid);
                                        intent16.putExtra("ItemId", mAdapter.getData().get(position).getItemId());
                                        intent16.putExtra("type", "0");
                                        startActivity(intent16);
                                        break;
                                    // A row with an empty status opens AftersaleActivity without
                                    // the ItemId extra, unlike every other branch here.
                                    case ""://未申请退款
                                        Intent intent8 = new Intent(mContext, AftersaleActivity.class);
                                        intent8.putExtra("bean", (Serializable) mAdapter.getData().get(position));
                                        intent8.putExtra("orderid", orderid);
                                        intent8.putExtra("type", "0");
                                        startActivity(intent8);
                                        break;

                                }
                                break;
                            default:
                                // Clearing status means later item taps also fall into this
                                // default and open nothing.
                                status = "";
                                break;
                        }




                        break;

                }
            }
        });
    }
    /**
     * The order number is shown from the intent before the request returns. Every label-based
     * action stays inert until orderDetail fills the fields.
     */
    @Override
    protected void initData() {
        status = getIntent().getStringExtra("status");
        orderid = getIntent().getStringExtra("orderid");
        mOrderNum.setText(orderid);
        orderDetail();
    }
    /**
     * A TextView tap, other than the three excluded ids, is matched first by its label. Every tap
     * is then also matched by its id, so one tap can run through both switches.
     */
    @Override
    public void onClick(View view) {

        //点击textview; rightText, 查看物流 and 确认收货 are handled once, by the id switch below
        if (view instanceof TextView && view.getId() != R.id.rightText
                && view.getId() != R.id.chakanwuliu && view.getId() != R.id.querenshouhuo) {

            TextView mtext = (TextView) view;
            Bundle bundle = new Bundle();
            // Example: tv_shouhou labelled "申请退款" matches the empty 申请退款 case here. The id switch
            // below then opens AftersaleActivity with type "1".
            switch (mtext.getText().toString()) {
                case "取消订单":
                    SafeExitDialog dialog = new SafeExitDialog("订单一经取消，无法再次找回");
                    dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                        @Override
                        public void onItemClick() {
                            cancelOrder(orderid);
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                    break;
                case "去付款":
                    Intent intent4 = new Intent(mContext, PaymentMethodActivity.class);
                    intent4.putExtra("orderId", orderid);
                    intent4.putExtra("money", OrderPrice);
                    startActivity(intent4);
                    break;
                case "确认收货":
                    SafeExitDialog dialog1 = new SafeExitDialog("确定收货？");
                    dialog1.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                        @Override
                        public void onItemClick() {
                            // A first item with status "5" confirms with type "1", and any other
                            // status confirms with type "0". In both cases ItemId goes as the item
                            // id.
                            if (status_ty.equals("5")) {
                                finishOrder("1", orderid, ItemId);
                            } else {
                                finishOrder("0", orderid, ItemId);

                            }
                        }
                    });
                    dialog1.show(getSupportFragmentManager());
                    break;
                case "查看物流":
                    Intent intent7 = new Intent(mContext, LookExpressActivity.class);
                    intent7.putExtra("emsno", emsno);
                    intent7.putExtra("emscode", emscode);
                    intent7.putExtra("expCode", emsname);
                    startActivity(intent7);
                    break;
                // Deleting only shows the label as a toast. No request is sent.
                case "删除订单":
                    showToast(((TextView) view).getText().toString());
                    break;
                case "去评价":
                    break;
                case "申请退款":
                    break;
            }
        }
        // This id switch runs after the text switch for every click. Text views other than
        // rightText, chakanwuliu and querenshouhuo go through both, while clicks on LinearLayouts
        // such as ll_qufukuan only match here.
        switch (view.getId()) {
            // Each branch uses the first goods row, so these actions need a loaded list that is
            // not empty. onSuccess sets the label that picks the branch.
            case R.id.tv_shouhou:
                switch (tv_shouhou.getText().toString()) {
                    case "申请售后":
                        Intent intent = new Intent(mContext, AftersaleActivity.class);
                        intent.putExtra("bean", (Serializable) mAdapter.getData().get(0));
                        intent.putExtra("orderid", orderid);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                        break;
                    case "换货详情":
                        Intent intent1 = new Intent(mContext, DetailsrefundActivity.class);
                        intent1.putExtra("bean", (Serializable) mAdapter.getData().get(0));
                        intent1.putExtra("orderid", orderid);
                        intent1.putExtra("ItemId", ItemId);
                        intent1.putExtra("type", "0");
                        startActivity(intent1);
                        break;
                    case "申请退款":
                        Intent intent2 = new Intent(mContext, AftersaleActivity.class);
                        intent2.putExtra("bean", (Serializable) mAdapter.getData().get(0));
                        intent2.putExtra("orderid", orderid);
                        intent2.putExtra("type", "1");
                        startActivity(intent2);
                        break;
                    case "退款详情":
                        Intent intent5 = new Intent(mContext, TuikuanxiangqingActivity.class);
                        intent5.putExtra("bean", (Serializable) mAdapter.getData().get(0));
                        intent5.putExtra("orderid", orderid);
                        intent5.putExtra("type", "1");
                        startActivity(intent5);
                        break;
                }
                break;
            // onSuccess sets the label: "取消订单" for status "0" and "申请退款" for status "4". Any other
            // label does nothing.
            case R.id.rightText:
                if(rightText.getText().toString().equals("取消订单")) {
                    SafeExitDialog dialog = new SafeExitDialog("订单一经取消，无法再次找回");
                    dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                        @Override
                        public void onItemClick() {
                            cancelOrder(orderid);
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                }else  if(rightText.getText().toString().equals("申请退款")) {
                    Intent intent8 = new Intent(mContext, AftersaleActivity.class);
                    intent8.putExtra("bean", (Serializable) mAdapter.getData().get(0));
                    intent8.putExtra("orderid", orderid);
                    intent8.putExtra("type", "1");
                    startActivity(intent8);
                }

                break;
            case R.id.chakanwuliu:
                Intent intent7 = new Intent(mContext, LookExpressActivity.class);
                intent7.putExtra("emsno", emsno);
                intent7.putExtra("emscode", emscode);
                intent7.putExtra("expCode", emsname);
                startActivity(intent7);

                break;
            // A LinearLayout, so only this id case handles it. The tvQufukuan label, set in
            // onSuccess for status "0" or "6", chooses between payment and review.
            case R.id.ll_qufukuan:
                if(tvQufukuan.getText().toString().equals("去付款")) {
                    Intent intent4 = new Intent(mContext, PaymentMethodActivity.class);
                    intent4.putExtra("orderId", orderid);
                    intent4.putExtra("money", OrderPrice);
                    startActivity(intent4);
                }else if(tvQufukuan.getText().toString().equals("去评价")) {
                    Intent intent9 = new Intent(mContext, AppraiseActivity.class);
                    intent9.putExtra("orderid", orderid);
                    startActivity(intent9);
                }

                break;
            // Shows a confirmation dialog, and finishOrder runs only if the user confirms.
            // finishOrder closes the screen when it succeeds.
            case R.id.querenshouhuo:
                SafeExitDialog dialog1 = new SafeExitDialog("确定收货？");
                dialog1.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
                    @Override
                    public void onItemClick() {
                        if (status_ty.equals("5")) {
                            finishOrder("1", orderid, ItemId);
                        } else {
                            finishOrder("0", orderid, ItemId);
                        }
                    }
                });
                dialog1.show(getSupportFragmentManager());

                break;
        }
    }


    /**
     * Sends the command, uid and order id as one Gson-encoded map in the form field "json". The
     * success callback is where every field and label that onClick relies on gets set.
     */
    private void orderDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "orderDetail");
        map.put("uid", config.getUid());
        map.put("orderid", orderid);
        String json = new Gson().toJson(map);
        // Tagging with this lets OkGo cancel the request by this tag.
        OkGo.<OrderDetailModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<OrderDetailModel>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<OrderDetailModel> response) {
                        // get(0) needs the server to return at least one order item. An empty list
                        // throws IndexOutOfBoundsException before anything is shown.
                        status_ty = response.body().getOrderDetail().getOrderItem().get(0).getStatus();
                        ItemId = response.body().getOrderDetail().getOrderItem().get(0).getItemId();
                        emsno = response.body().getOrderDetail().getEmsno();
                        emscode = response.body().getOrderDetail().getEmscode();
                        emsname = response.body().getOrderDetail().getEmsname();
                        mDetail = response.body().getOrderDetail();
                        // No local "status" is declared yet at this point, so each item receives
                        // the intent status, not the status from the server.
                        for (int i = 0; i <response.body().getOrderDetail().getOrderItem().size() ; i++) {
                            response.body().getOrderDetail().getOrderItem().get(i).setStatus_all(status);
                        }
                        mAdapter.setNewData(response.body().getOrderDetail().getOrderItem());
                        // Both branches hide the after-sales button. Later cases set its label,
                        // but the button stays hidden and cannot be tapped.
                        if (response.body().getOrderDetail().getOrderItem().size()!=0){
                            tv_shouhou.setVisibility(View.GONE);
                        }else {
                            tv_shouhou.setVisibility(View.GONE);
                        }
                        mAddress.setText(mDetail.getReceiverAddress());
                        mUserName.setText(mDetail.getReceiverName());
                        mUserPhone.setText(mDetail.getReceiverPhone());
                        // Maps pay type "1", "2" and "3" to 支付宝, 微信 and 余额. Any other value shows
                        // 未支付.
                        if(mDetail.getPayType().equals("1")){
                            tvpayType.setText("支付宝");
                        }else if(mDetail.getPayType().equals("2")){
                            tvpayType.setText("微信");
                        }else if(mDetail.getPayType().equals("3")){
                            tvpayType.setText("余额");
                        }else {
                            tvpayType.setText("未支付");
                        }
                        // The freight and total get a "¥" prefix. The integral and distribution
                        // deductions below get "-" followed by the full-width "￥".
                        mSendMoney.setText("\u00a5"+mDetail.getFright());
                        mOrderMoney.setText("\u00a5"+mDetail.getOrderPrice());
                        // Keeps the unformatted total for the payment screen.
                        OrderPrice=mDetail.getOrderPrice();
                        mAddTime.setText(mDetail.getCreatedDate());
                        mRemarks.setText(mDetail.getRemark());
                        tvJifen.setText("-\uffe5"+mDetail.getIntegralMoney());//积分抵扣
                        shangpinstatus = response.body().getOrderDetail().getOrderItem().get(0).getStatus();
                        // This local variable hides the status field for the rest of the callback.
                        // The field can only be reached through OrderDetailsActivity.this.
                        String status=response.body().getOrderDetail().getStatus();
                        // Sets the state text and the labels that onClick matches. Example: "0"
                        // shows the pay button as "去付款" and labels rightText "取消订单".
                        switch (status) {
                            case "0"://未支付
                                rightText.setVisibility(View.VISIBLE);
                                ll_qufukuan.setVisibility(View.VISIBLE);
                                mGoodState.setText("等待买家付款");
                                tvQufukuan.setText("去付款");
                                rightText.setText("取消订单");
                                break;
                            case "1"://拼团中
                                mGoodState.setText("拼团中");
                                break;
                            case "2"://拼团成功发货
                                mGoodState.setText("拼团成功，正在发货");
                                break;
                            case "3"://已失效
                                mGoodState.setText("已失效");
                                break;
                            case "4"://已支付 等待发货
                                // Makes rightText "申请退款". Tapping it opens AftersaleActivity with
                                // type "1" for the first row.
                                rightText.setVisibility(View.VISIBLE);
                                mGoodState.setText("买家已付款，正在等待发货");
                                tv_shouhou.setVisibility(View.GONE);
                                tv_shouhou.setText("申请退款");
                                rightText.setText("申请退款");
                                break;
                            case "5"://已发货
                                mGoodState.setText("您的订单已发货，请您耐心等待");
                                ll_chakan.setVisibility(View.VISIBLE);
                                tv_shouhou.setVisibility(View.GONE);
                                break;
                            case "6"://已完成
                                mGoodState.setText("您已收货成功，赶快去评价吧");
                                tvQufukuan.setText("去评价");
                                ll_qufukuan.setVisibility(View.VISIBLE);
                                tv_shouhou.setVisibility(View.GONE);
                                tv_shouhou.setText("申请售后");
                                break;
                            case "7"://已评价
                                mGoodState.setText("已评价");
                                break;
                            case "8"://已取消
                                mGoodState.setText("已取消");
                                break;
                            case "9"://售后
                                mGoodState.setText("售后");
                                // Row statuses "0" and "1" label the button 退款详情, and "3" and "4"
                                // label it 换货详情. Statuses "2" and "5" leave the label unchanged.
                                switch (shangpinstatus) {
                                    case "0":
                                        tv_shouhou.setVisibility(View.GONE);
                                        tv_shouhou.setText("退款详情");
                                        break;
                                    case "1":
                                        tv_shouhou.setVisibility(View.GONE);
                                        tv_shouhou.setText("退款详情");
                                        break;
                                    case "2":

                                        break;
                                    case "3":
                                        tv_shouhou.setVisibility(View.GONE);
                                        tv_shouhou.setText("换货详情");
                                        break;
                                    case "4":
                                        tv_shouhou.setVisibility(View.GONE);
                                        tv_shouhou.setText("换货详情");
                                        break;
                                    case "5":

                                        break;
                                }
                                break;
                            default:
                                // Clears the intent status when the server status matches no case.
                                // From then on, item taps fall into their own default.
                                OrderDetailsActivity.this.status = "";
                                break;
                        }
                        // The time rows build up as the order moves on. Example: "5" shows the pay
                        // and ship times, while "6" and "7" add the receipt time. Statuses "0",
                        // "8" and "9" show no time rows.
                        switch (mDetail.getStatus()) {
                            case "0":
                                break;
                            case "1":
                                mLlPayyime.setVisibility(View.VISIBLE);
                                payTime.setText(mDetail.getPayDate());
                                break;
                            case "2":
                                mLlPayyime.setVisibility(View.VISIBLE);
                                payTime.setText(mDetail.getPayDate());
                                break;
                            case "3":
                                mLlPayyime.setVisibility(View.VISIBLE);
                                payTime.setText(mDetail.getPayDate());
                            case "4":
                                mLlPayyime.setVisibility(View.VISIBLE);
                                payTime.setText(mDetail.getPayDate());
                                break;
                            case "5":
                                mLlPayyime.setVisibility(View.VISIBLE);
                                payTime.setText(mDetail.getPayDate());
                                mLlFahuotime.setVisibility(View.VISIBLE);
                                sendTime.setText(mDetail.getDeliveryDate());
                                break;
                            case "6":
                                mLlPayyime.setVisibility(View.VISIBLE);
                                payTime.setText(mDetail.getPayDate());
                                mLlFahuotime.setVisibility(View.VISIBLE);
                                sendTime.setText(mDetail.getDeliveryDate());
                                mLlSuccessTime.setVisibility(View.VISIBLE);
                                tv_success_time.setText(mDetail.getReceiveDate());
                                break;
                            case "7":
                                mLlPayyime.setVisibility(View.VISIBLE);
                                payTime.setText(mDetail.getPayDate());
                                mLlFahuotime.setVisibility(View.VISIBLE);
                                sendTime.setText(mDetail.getDeliveryDate());
                                mLlSuccessTime.setVisibility(View.VISIBLE);
                                tv_success_time.setText(mDetail.getReceiveDate());
                                break;
                            case "8"://已取消

                                break;
                            case "9"://售后

                                break;

                            default:
                                break;
                        }
                        // Written last, after all the status handling.
                        fenxiaodikou.setText("-\uffe5"+response.body().getOrderDetail().getFenxiaodikou());
                    }
                });
    }
    /**
     * Posts the cancel command for the given id. The screen closes only when the request succeeds.
     */
    private void cancelOrder(String orderid) {
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "cancelOrder");
        map.put("uid", config.getUid());
        map.put("orderid", orderid);
        String json = new Gson().toJson(map);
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
                        // Shows the server's result note and then closes the screen, so the caller
                        // sees the change only when it reloads.
                        showToast(response.body().getResultNote());
                        finish();
                    }
                });
    }

    /**
     * Confirms receipt. type comes from the first item's status, and itemid is whatever ItemId
     * holds when the dialog is confirmed.
     */
    private void finishOrder(String type, String orderid, String itemid) {
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "finishOrder");
        map.put("uid", config.getUid());
        map.put("type", type);
        map.put("orderid", orderid);
        // A null itemid, before any load, is still put in the map and passed to Gson.
        map.put("itemid", itemid);
        String json = new Gson().toJson(map);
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
                        showToast(response.body().getResultNote());
                        finish();
                    }
                });
    }
}
