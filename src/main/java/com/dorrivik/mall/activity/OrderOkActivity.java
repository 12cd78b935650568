/*
 * Confirms an order before payment, either for one product bought directly (type "0") or for a set
 * of cart items. initData reads the intent extras, fills productList with productid/skuId/count
 * maps and loads the address list. A default address, or a return from the address or coupon
 * screen, calls getOrderPrice, whose response fills the price labels and the fields sent later
 * with the order. The pay button checks login and address, then posts productBuy or addCartOrder
 * and opens PaymentMethodActivity with the returned order id and the total.
 */
package com.dorrivik.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.OrderOkAdapter;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.AddressModel;
import com.dorrivik.mall.model.GetCartListModel;
import com.dorrivik.mall.model.getOrderPriceBean;
import com.dorrivik.mall.model.productBuyBean;
import com.dorrivik.mall.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The amount fields shangpinjine, yunfei, jifendikou, huiyuandikou, youhuiquandikou, shiyongjifen,
 * zengsongjifen and fenxiaodikou are only assigned by a getOrderPrice response; until one arrives,
 * zongji holds the total worked out in initData.
 */
public class OrderOkActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_payment, tv_shi , tv_site  ,tv_total , tv_beizhu , tv_youhuiquan , tv_site_detail , tv_phone , tv_name,
                tv1 , tv2 , tv3  , tv_count , tv_yunfei , tv_huiyuan,tv_huiyuanleixing
    ,tv_fenxiaodikou;
    private View il_detail;
    private RecyclerView recycle;
    private RoundedImageView image2;
    LinearLayoutManager layoutManager;
    OrderOkAdapter adapter;
    /**
     * Backs the cart RecyclerView; the adapter is built over this same list object, so it is
     * cleared and refilled in place rather than replaced.
     */
    List<GetCartListModel.DataListBean> list = new ArrayList<>();
    private EditText  et_beizhu;
    private LinearLayout  ll_youhuiquan , ll_intent_site , ll_Address;
    private SPUserUtils config;
    private String amount;
    private String productid;
    private String skuId;
    private String count;
    private String type;
    private ArrayList array;
    private ArrayList idlist;
    private String practical;
    private String spec;
    private String image_icon;
    private String pintuanID;
    private String name , zong , shangpinjine;
    /**
     * One map per ordered item with the keys productid, skuId and count; every price request sends
     * this list as productList.
     */
    private List<Map<String, Object>> productList = new ArrayList<>();
    private String couponAmount,youhuiquandikou;
    private String CouponId;
    private String shiyongjifen;
    private String zengsongjifen;
    private String huiyuandikou , jifendikou , yunfei; //会员 集分 运费
    /**
     * zhiejipintuan starts as "0", but both branches of initData overwrite it with the intent
     * extra; it is sent as the type of every price request and of productBuy.
     */
    private String fenxiaodikou,zhiejipintuan = "0" ;
    private String anchorId, zongji;
    /**
     * Set either from the default entry of the address list or from the address screen result; the
     * pay button refuses to submit while it is empty.
     */
    private String address_id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_order_ok);
        setTopTitle("确认订单");
        setTopPrimaryColor(0x66);

        config = SPUserUtils.sharedInstance();

        tv_payment = findViewById(R.id.tv_payment);
        il_detail = findViewById(R.id.il_detail);
        recycle = findViewById(R.id.recycle);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv_count = findViewById(R.id.tv_count);
        image2 = findViewById(R.id.image2);
        tv_shi = findViewById(R.id.tv_shi);
        tv_yunfei = findViewById(R.id.tv_yunfei);
        tv_site = findViewById(R.id.tv_site);
        ll_Address = findViewById(R.id.ll_Address);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_site_detail = findViewById(R.id.tv_site_detail);
        ll_intent_site = findViewById(R.id.ll_intent_site);
        tv_total = findViewById(R.id.tv_total);
        tv_beizhu = findViewById(R.id.tv_beizhu);
        ll_youhuiquan = findViewById(R.id.ll_youhuiquan);
        tv_youhuiquan = findViewById(R.id.tv_youhuiquan);
        et_beizhu = findViewById(R.id.et_beizhu);
        tv_huiyuan = findViewById(R.id.tv_huiyuan);
        tv_fenxiaodikou = findViewById(R.id.tv_fenxiaodikou);
        tv_huiyuanleixing = findViewById(R.id.tv_huiyuanleixing);


    }

    @Override
    protected void initEvent() {
        tv_payment.setOnClickListener(this);
        ll_intent_site.setOnClickListener(this);
        ll_youhuiquan.setOnClickListener(this);
        tv_fenxiaodikou.setOnClickListener(this);
        // The adapter is created here over the shared list; the cart branch of initData calls
        // notifyDataSetChanged on it, so it must already exist when initData runs.
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);

        adapter = new OrderOkAdapter(OrderOkActivity.this,list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderOkAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {

            }
        });
    }

    @Override
    protected void initData() {

        anchorId = getIntent().getStringExtra("anchorId");

        type = getIntent().getStringExtra("type");
        // "0" shows the single-product block il_detail and hides the list; any other value shows
        // the RecyclerView of cart rows instead.
        if (type.equals("0")) {  //单个商品
            il_detail.setVisibility(View.VISIBLE);
            recycle.setVisibility(View.GONE);
            productid = getIntent().getStringExtra("productid");
            skuId = getIntent().getStringExtra("skuId");
            count = getIntent().getStringExtra("count");
            name = getIntent().getStringExtra("name");
            practical = getIntent().getStringExtra("practical");
            spec = getIntent().getStringExtra("spec");
            image_icon = getIntent().getStringExtra("image_icon");
            // For a direct buy, zhiejipintuan and pintuanID come straight from the intent and are
            // forwarded unchanged to productBuy.
            zhiejipintuan = getIntent().getStringExtra("zhiejipintuan");
            pintuanID = getIntent().getStringExtra("pintuanID");
            // Glide shows the logo while the image loads and again if image_icon fails to load.
            Glide.with(mContext)
                          .applyDefaultRequestOptions(new RequestOptions()
                                  .error(R.mipmap.logo)
                                  .placeholder(R.mipmap.logo))
                          .load(image_icon)
                          .into(image2);

          tv1.setText(name);
          tv2.setText("规格: " + spec);
          tv_count.setText("×" + count);
          // count and practical must be decimal strings, since the BigDecimal constructor throws
          // on anything else; for count "2" and practical "19.90" the product is 39.80, and that
          // string becomes zongji until a price response replaces it.
          BigDecimal shulaing = new BigDecimal(count);
          BigDecimal jiage = new BigDecimal(practical);
          // This local hides the zong field, which stays null in the single-product path.
          BigDecimal zong = shulaing.multiply(jiage);

          zongji = zong.toString();

           // The single product becomes the only entry of productList, so price requests have the
           // same shape as for cart orders.
           Map<String, Object> map = new HashMap<>();
           map.put("productid" , productid);
           map.put("skuId" , skuId);
           map.put("count" , count);
           productList.add(map);

        } else {  //购物车
            // The list extra must hold GetCartListModel.DataListBean items, since they go into the
            // typed list and are read with getProductId, getSkuId and getCount; idlist is
            // forwarded untouched as cartid when the order is placed.
            array = (ArrayList) getIntent().getSerializableExtra("list");
            idlist = (ArrayList) getIntent().getSerializableExtra("idlist");
             zong = getIntent().getStringExtra("zong");
            zhiejipintuan = getIntent().getStringExtra("zhiejipintuan");
            // tv_shi first shows the cart total passed in; getOrderPrice later overwrites it with
            // the server's goods amount.
            tv_shi.setText("¥" + zong.toString());
            zongji = zong;
            list.clear();
            list.addAll(array);
            adapter.notifyDataSetChanged();

            // Builds one productList entry per cart row, in row order.
            for (int i = 0; i < list.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("productid" , list.get(i).getProductId());
                map.put("skuId" , list.get(i).getSkuId());
                map.put("count" , list.get(i).getCount());
                productList.add(map);
            }
            il_detail.setVisibility(View.GONE);
            recycle.setVisibility(View.VISIBLE);
        }
        // Runs after productList is filled in either branch, because the address callback sends
        // productList in its price request.
        getAddressList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_payment:    // ---------------确认下单

                // 判断是立即购买还是 购物车去结算
                if (TextUtils.isEmpty(config.getUid())) {
                    showToast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else if (TextUtils.isEmpty(address_id)) {
                    showToast("请选择收货地址");
                } else {
                     if (type.equals("0")){ // 单品直接购买
                     // The share id comes from config.getInvite(); productBuy clears the saved
                     // value after a successful order.
                     productBuy(zhiejipintuan , pintuanID , productid , skuId , count , et_beizhu.getText().toString() , shangpinjine ,
                    yunfei , jifendikou , huiyuandikou , youhuiquandikou , zongji , address_id , CouponId , shiyongjifen , config.getInvite() , zengsongjifen);

                    } else { //多个 去结算
                        // Cart checkout sends idlist as the cart ids instead of productList, and
                        // carries no pintuan or share id.
                        addCartOrder(idlist , et_beizhu.getText().toString() , shangpinjine , yunfei , jifendikou ,
                                huiyuandikou , youhuiquandikou , zongji, address_id, CouponId , shiyongjifen , zengsongjifen);

                    }
                }

                break;

            case R.id.ll_intent_site:    // -------------- 收货地址
                if (TextUtils.isEmpty(config.getUid())) {
                    showToast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    Intent i = new Intent(OrderOkActivity.this , AddressActivity.class);
                    // The address and coupon screens share request code 111; onActivityResult
                    // tells them apart by result code.
                    startActivityForResult(i, 111);
                }

                break;

            case R.id.ll_youhuiquan:    // ------------优惠券
                Intent intent2 = new Intent(OrderOkActivity.this , MyCouponActivity.class);
                startActivityForResult(intent2, 111);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 222 carries an address (id, name, telephone, address, addrDetail) and 333 a
        // coupon (CouponId, couponAmount); data must be non-null for these codes, and any other
        // result leaves the screen unchanged.
        if (requestCode == 111 && resultCode == 222){   //地址
            address_id = data.getStringExtra("id");
            tv_name.setText(data.getStringExtra("name"));
            tv_phone.setText(data.getStringExtra("telephone"));
            tv_site_detail.setText(data.getStringExtra("address") + data.getStringExtra("addrDetail"));
            tv_site.setVisibility(View.GONE);
            ll_Address.setVisibility(View.VISIBLE);

            // Each change of address or coupon re-runs the price request with the current
            // productList, coupon and address, so the labels and stored amounts follow the latest
            // choice.
            getOrderPrice(zhiejipintuan , productList , CouponId , address_id);
        }else if (requestCode == 111 && resultCode == 333) {  //优惠券
            CouponId = data.getStringExtra("CouponId");
            couponAmount = data.getStringExtra("couponAmount");
            // Shows the coupon's own amount at once; the price response then replaces the label
            // with the server's getCouponMoney.
            tv_youhuiquan.setText("-" + couponAmount);
            //金额计算
            getOrderPrice(zhiejipintuan , productList , CouponId , address_id);
        }
    }

    // 订单金额计算
    private void getOrderPrice(String type , List productList , String couponId , String addressId){
        // The type parameter receives zhiejipintuan, not the activity's type field; the
        // productList is written by Gson as a nested JSON array inside the single json form field.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getOrderPrice");
        params.put("uid", config.getUid());
        params.put("type" , type );
        params.put("productList" , productList);
        params.put("couponId" , couponId);
        params.put("addressId", addressId);
        String json = new Gson().toJson(params);
        // Every request in this activity posts to the same Api.service endpoint with one form
        // field, json, whose cmd value names the operation.
        OkGo.<getOrderPriceBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<getOrderPriceBean>() {
                             @Override
                             public void onFinish() {
                                 super.onFinish();
                             }

                             @Override
                             public void onSuccess(Response<getOrderPriceBean> response) {
                                 // Labels and stored fields come from the same response, so what
                                 // is shown matches what the order sends; each label is the raw
                                 // server string with a currency sign or minus sign prepended.
                                 tv_yunfei.setText("￥" + response.body().getFright());
                                 tv_beizhu.setText("-￥" + response.body().getIntegralMOney());
                                 tv_huiyuan.setText("-￥" + response.body().getMemberDiscount());
                                 tv_youhuiquan.setText("-￥" + response.body().getCouponMoney());
                                 tv_fenxiaodikou.setText("-￥" + response.body().getFenxiaodikou());
                                 tv_total.setText(response.body().getPrice()); //使用劵 积分 后的金额
                                 //----------------- 下单时所需
                                 shangpinjine = response.body().getAmount();
                                 yunfei = response.body().getFright();
                                 jifendikou = response.body().getIntegralMOney();
                                 huiyuandikou =response.body().getMemberDiscount();
                                 youhuiquandikou = response.body().getCouponMoney();
                                 // zongji is replaced by the server price, which is the total sent
                                 // with the order and passed on as money to the payment screen.
                                 zongji = response.body().getPrice();
                                 shiyongjifen = response.body().getUseIntegral();
                                 zengsongjifen = response.body().getGiveIntegral() ;
                                 fenxiaodikou = response.body().getFenxiaodikou();
                                 tv3.setText("¥" +response.body().getAmount()); //商品金额
                                 tv_shi.setText("¥" +response.body().getAmount());

                             }
                         }
                );
    }

    private void getAddressList() {
        // Only page 1 with pageCount 10 is requested, so the default-address search covers just
        // the entries on that page.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "getAddressList");
        params.put("uid", config.getUid());
        params.put("nowPage", "1");
        params.put("pageCount", "10");
        String json = new Gson().toJson(params);
        OkGo.<AddressModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<AddressModel>() {
                             @Override
                             public void onFinish() {
                                 super.onFinish();
                             }

                             @Override
                             public void onSuccess(Response<AddressModel> response) {
                                 // The loop stops at the first entry with isDefault "1", which
                                 // fires the price request for its address. Each non-default
                                 // entry before it sets the "no address" view; with no default
                                 // entry, one price request without an address follows the loop.
                                 for (int i = 0; i < response.body().getDataList().size(); i++) {
                                     if (response.body().getDataList().get(i).getIsDefault().equals("1")) {
                                         tv_site.setVisibility(View.GONE);
                                         ll_Address.setVisibility(View.VISIBLE);
                                         tv_name.setText(response.body().getDataList().get(i).getName());
                                         tv_phone.setText(response.body().getDataList().get(i).getPhone());
                                         tv_site_detail.setText(response.body().getDataList().get(i).getAddress()
                                                 + response.body().getDataList().get(i).getDetail());
                                         address_id = response.body().getDataList().get(i).getAddressId();
                                         getOrderPrice(zhiejipintuan , productList,CouponId, address_id);

                                         return;
                                     } else {
                                         tv_site.setVisibility(View.VISIBLE);
                                         ll_Address.setVisibility(View.GONE);

                                     }
                                 }
                                 getOrderPrice(zhiejipintuan , productList,CouponId, address_id);
                             }
                         }
                );
    }


    // 立即购买
    private void productBuy(String type , String pintuanid , String productId ,
                            String skuId , String count , String remark , String amount ,
                            String fright , String integralMoney , String memberDiscount , String couponMoney ,
                            String price , String addressId , String couponId , String useIntegral , String shareid , String giveIntegral){

        Map<String, String> params = new HashMap<>();
        // fenxiaodikou is read from the field set by the last price response rather than passed
        // in; every value is a String, so Gson writes each as a JSON string.
        params.put("cmd", "productBuy");
        params.put("uid", config.getUid());
        params.put("type" , type);
        params.put("pintuanid" , pintuanid);
        params.put("productId", productId);
        params.put("skuId", skuId);
        params.put("count", count);
        params.put("remark", remark);
        params.put("amount", amount);
        params.put("fright", fright);
        params.put("integralMoney", integralMoney);
        params.put("memberDiscount", memberDiscount);
        params.put("couponMoney", couponMoney);
        params.put("price", price);
        params.put("addressId", addressId);
        params.put("couponId", couponId );
        params.put("useIntegral", useIntegral);
        params.put("shareid" , shareid);
        params.put("giveIntegral" , giveIntegral);
        params.put("fenxiaodikou" , fenxiaodikou);
        String json = new Gson().toJson(params);

        OkGo.<productBuyBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<productBuyBean>() {
                             @Override
                             public void onFinish() {
                                 super.onFinish();
                             }

                             @Override
                             public void onSuccess(Response<productBuyBean> response) {
                                 // Clearing the saved invite and saving preferences means later
                                 // orders send an empty share id.
                                 config.setInvite("");
                                 config.savePreferences();
                                 Intent intent = new Intent(mContext, PaymentMethodActivity.class);
                                 intent.putExtra("orderId", response.body().getOrderId());
                                 // money is the price argument, that is, zongji as it stood when
                                 // pay was tapped.
                                 intent.putExtra("money", price);
                                 startActivity(intent);

                             }
                         }
                );
    }


    //购物车去结算
    private void  addCartOrder(List cartid , String remark , String amount , String fright , String integralMoney ,
                               String memberDiscount , String couponMoney , String price , String addressId , String couponId , String useIntegral , String giveIntegral) {
        // Object values are needed because cartid is a list and is written as a JSON array;
        // fenxiaodikou again comes from the field.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "addCartOrder");
        params.put("uid", config.getUid());
        params.put("cartid", cartid);
        params.put("remark", remark);
        params.put("amount", amount);
        params.put("fright", fright);
        params.put("integralMoney", integralMoney);
        params.put("memberDiscount", memberDiscount);
        params.put("couponMoney", couponMoney);
        params.put("price" , price);
        params.put("addressId", addressId);
        params.put("couponId" , couponId);
        params.put("useIntegral" , useIntegral);
        params.put("giveIntegral" , giveIntegral);
        params.put("fenxiaodikou" , fenxiaodikou);

        String json = new Gson().toJson(params);
        OkGo.<productBuyBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<productBuyBean>() {
                             @Override
                             public void onFinish() {
                                 super.onFinish();
                             }

                             @Override
                             public void onSuccess(Response<productBuyBean> response) {
                                 // Unlike productBuy, this success path leaves the saved invite
                                 // unchanged.
                                 Intent intent = new Intent(mContext, PaymentMethodActivity.class);
                                 intent.putExtra("orderId", response.body().getOrderId());
                                 intent.putExtra("money", price);
                                 startActivity(intent);

                            }
                         }
                );
    }
}
