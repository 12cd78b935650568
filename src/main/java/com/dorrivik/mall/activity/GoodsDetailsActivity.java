/*
 * Shows one product's detail page and lets the user buy it, add it to the cart, collect it, share
 * it or contact customer service. Every onResume posts productDetail and productCommentList to
 * Api.service. The detail reply fills the banner, prices, badges, description web page, group-buy
 * list and recommendations, and builds a Param of spec names and SKUs. The product type from the
 * server, together with the intent extras "content", "fenxiao" and "shangpinshoucang", decides
 * which buttons show and which mode string (miaoshatype) the shared ChoiceParameterDialog gets.
 * Confirming in that dialog opens OrderOkActivity, and its cart callback posts addCart. Each
 * request sends a Gson-serialized map as the single "json" form field, tagged with this activity.
 */
package com.dorrivik.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selmeria.library.utils.StringUtil;
import com.selmeria.library.utils.ToastUtil;
import com.dorrivik.mall.MyApplication;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.DetailEvaluateAdapter;
import com.dorrivik.mall.adapter.PintuanAdpter;
import com.dorrivik.mall.adapter.RecommendGoodsAdapter;
import com.dorrivik.mall.base.BaseTooBarActivity;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.model.Param;
import com.dorrivik.mall.model.ProductCommentListModel;
import com.dorrivik.mall.model.ProductDetailModel;
import com.dorrivik.mall.model.customer;
import com.dorrivik.mall.utils.CopyButtonLibrary;
import com.dorrivik.mall.utils.GlideImageLoader;
import com.dorrivik.mall.utils.SPUserUtils;
import com.dorrivik.mall.utils.ShareUtils;
import com.dorrivik.mall.utils.StringUtils;
import com.dorrivik.mall.widget.ChoiceParameterDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 商品详情
* */
public class GoodsDetailsActivity extends BaseTooBarActivity implements View.OnClickListener {

    @BindView(R.id.iv_goods_details_back) ImageView ivGoodsDetailsBack;
    @BindView(R.id.iv_goods_details_collect) ImageView mIvGoodsDetailsCollect;
    @BindView(R.id.tv_goods_details_evaluate_all_f) TextView mEvaluateall;
    @BindView(R.id.ll_goods_details_collect) LinearLayout llGoodsDetailsCollect;
    @BindView(R.id.ll_goods_details_shop) LinearLayout llGoodsDetailsShop;
    @BindView(R.id.ll_goods_details_kf) LinearLayout llGoodsDetailsKf;
    @BindView(R.id.ll_Specifications) LinearLayout llSpecifications;
    @BindView(R.id.goods_details) RecyclerView mGoodsDetails;
    @BindView(R.id.sale) TextView mSale;
    @BindView(R.id.partnerBonus) TextView mPartnerBonus;
    @BindView(R.id.memberprice) TextView mMemberprice;
    @BindView(R.id.mRecyclerView) RecyclerView mMRecyclerView;
    @BindView(R.id.recommend) RecyclerView mRecommend;
    @BindView(R.id.mNestedScrollView) NestedScrollView mNestedScrollView;
    @BindView(R.id.banner) Banner banner;
    @BindView(R.id.webview) WebView webview;
    @BindView(R.id.share) ImageView share;
    /**
     * Main buy button. Its label text is set in productDetail and read back in onClick to choose
     * the mode ("抢购" and "我要开团" change the branch taken).
     */
    @BindView(R.id.tv_goods_details_cart_price) TextView mliji;
    @BindView(R.id.kucun) TextView mkucun;
    /**
     * Counts down to Starttime for type "3" products whose start has not yet passed.
     */
    @BindView(R.id.countdownView1) CountdownView countdownView1;
    @BindView(R.id.title) TextView mTitle;
    /**
     * Counts down to the next full clock hour (see timer()), shown only when an active "content"
     * extra arrives.
     */
    @BindView(R.id.countdownView) CountdownView countdownView;
    @BindView(R.id.ll_baoyou) LinearLayout llBaoyou;
    @BindView(R.id.ll_tuijian) LinearLayout llTuijian;
    @BindView(R.id.ll_remai) LinearLayout llRemai;
    @BindView(R.id.im_kefu) ImageView im_kefu;
    /**
     * Cart button. For type "2" products its label becomes "单独购买", which onClick maps to mode "4".
     */
    @BindView(R.id.add_car) TextView maddcar;
    @BindView(R.id.fright) TextView fright;
    @BindView(R.id.tv_guige) TextView tv_guige;
    @BindView(R.id.tv_number) TextView mTvNumber;
    @BindView(R.id.ll_goods_details_bottom) LinearLayout llGoodsDetailsBottom;
    @BindView(R.id.llkaiqiang) LinearLayout llkaiqiang;
    /**
     * Null until the first productDetail success. The spec, cart and buy clicks refuse to act
     * while it is null.
     */
    private ProductDetailModel mModel;
    private RecommendGoodsAdapter mRecommendGoodsAdapter;
    private DetailEvaluateAdapter mDetailEvaluateAdapter;
    /**
     * Banner image URLs. They are cleared and refilled on each detail load, the banner and preview
     * gallery read them, and the share popup uses the first one.
     */
    List<String> BanString = new ArrayList<>();
    private List<String> mBanner2data;
    @BindView(R.id.ll_goods_details_price_f) LinearLayout llGoodsDetailsPriceF;
    @BindView(R.id.ll_goods_details_select_f) LinearLayout llGoodsDetailsSelectF;
    @BindView(R.id.rl_goods_details_top) RelativeLayout rl_goods_details_top;
    @BindView(R.id.topView) View topView;
    @BindView(R.id.miaosha) LinearLayout miaosha;

    @BindView(R.id.ll_pintuan) LinearLayout ll_pintuan;
    @BindView(R.id.pintuanrecycle) RecyclerView pintuanrecycle;

    @BindView(R.id.llClass) LinearLayout llClass;
    @BindView(R.id.sign) TextView sign;

    /**
     * Created lazily on the first path that needs it and kept for the activity's life. Later paths
     * only change its mode or listener.
     */
    private ChoiceParameterDialog choiceParameterDialog;
    /**
     * Shared by coupon() and state(). Each call replaces the previous popup instance.
     */
    private PopupWindow popupWindow;
    /**
     * Customer-service popup, rebuilt by call() each time customer() succeeds.
     */
    private PopupWindow popupWindow2;
    private String zhiejipintuan = "0";
    /**
     * Collect flag from the server. "0" shows the not-collected icon, and collectProduct flips it
     * locally after each successful post.
     */
    String IsCollect = "";
    /**
     * Starttime must be in "yyyy-MM-dd HH:mm:ss" form, because getStringToDate parses it with that
     * pattern.
     */
    private String time, Starttime, Title, content;
    String openSell = "";
    private String anchorId;
    private String productid;
    private String tanchuang_moeney;
    private String tanchuang_name;
    private String image_icon;
    /**
     * Empty getUid() is treated as not logged in throughout onClick.
     */
    private SPUserUtils config;
    /**
     * Last selection reported by the dialog. It is copied into the order intent or sent with
     * addCart.
     */
    private String addskuId;
    private String addcount;
    private String addname;
    private String addpractical;
    private String addspec,jiage;
    /**
     * ll_sell and ll_sell_item point at views of whichever popup was built last, either state() or
     * call().
     */
    private RelativeLayout ll_sell;
    private LinearLayout ll_sell_item;
    private LinearLayout ll_all_item;

    private Bitmap qrCode;
    private RelativeLayout ll_all;
    private List<String> contentImages;
    private String shangpinleixing;
    List<Param.SkuBean> skuBeans = new ArrayList<>();
    List<Param.SpecBean> specBeans = new ArrayList<>();
    /**
     * Rebuilt from scratch on each detail load. A dialog created earlier keeps the instance it was
     * constructed with.
     */
    private Param param = null;
    /**
     * Mode string handed to the dialog. It starts as the server type, may become "6" for the
     * fenxiao case, and the click paths may overwrite it with "0", "3" or "4" just before the
     * dialog opens.
     */
    private String miaoshatype;
    private PintuanAdpter pintuanAdpter;

    private String sorttype = "1";
    /**
     * "0" from the intent requests the automatic spec dialog after the first load. Any other
     * value, or no extra, leaves it at "1".
     */
    private String shangpinshoucang = "1";
    /**
     * Any value other than "0" hides cart, collect and group-buy for ordinary products and
     * switches the dialog mode to "6".
     */
    private String fenxiao = "0";
    /**
     * Field-level bundle reused by the share icon. Each tap overwrites the same two keys.
     */
    Bundle bundle = new Bundle();
    @Override
    public int setContentViewID() {
        return R.layout.activity_goods_details;
    }

    @Override
    public void initTooBar() {
        // White title text on a blue toolbar with a white back arrow.
        setTitleAndBack(R.drawable.fanhuibaise, "商品详情");
        mToolTarTitle.setTextColor(getResources().getColor(R.color.white));
        setTooBarColor(R.color.color_2299FF);

    }


    @Override
    public void initView(Bundle savedInstanceState) {
        config = SPUserUtils.sharedInstance();
        // Sent unchanged in every request and embedded in every share link. Nothing here checks
        // that it is present.
        productid = getIntent().getStringExtra("productid");
        // Only a non-empty extra overrides the default, so a missing or empty value keeps "1".
        if (!StringUtils.isEmpty(getIntent().getStringExtra("shangpinshoucang"))){
            shangpinshoucang = getIntent().getStringExtra("shangpinshoucang");
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("fenxiao"))){
            fenxiao = getIntent().getStringExtra("fenxiao");
        }
        //获取从秒杀传过来的content
        if (!StringUtils.isEmpty(getIntent().getStringExtra("content"))) {
            // A non-empty "content" extra switches the page to the flash-sale layout, hiding
            // collect, cart and group-buy before any server data arrives.
            miaosha.setVisibility(View.VISIBLE);
            llGoodsDetailsCollect.setVisibility(View.GONE);
            maddcar.setVisibility(View.GONE);
            ll_pintuan.setVisibility(View.GONE);
            content = getIntent().getStringExtra("content");
            // "已结束" and "未开始" disable the buy button and grey it out. Any other non-empty value
            // starts the hourly countdown instead.
            if (content.equals("已结束")) {
                mliji.setEnabled(false);
                mliji.setText("秒杀结束");
                mliji.setBackgroundColor(getResources().getColor(R.color.gray_collect));
            }
            else if (content.equals("未开始")){
                mliji.setEnabled(false);
                mliji.setText("秒杀未开始");
                mliji.setBackgroundColor(getResources().getColor(R.color.gray_collect));
            }
            else {
                timer();
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The lists turn off nested scrolling so the outer NestedScrollView scrolls the whole page
        // instead of each list scrolling on its own.
        mMRecyclerView.setLayoutManager(manager);
        mDetailEvaluateAdapter = new DetailEvaluateAdapter(new ArrayList<>());
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mDetailEvaluateAdapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        pintuanrecycle.setLayoutManager(manager2);
        pintuanAdpter = new PintuanAdpter(new ArrayList<>());
        pintuanrecycle.setNestedScrollingEnabled(false);
        pintuanrecycle.setAdapter(pintuanAdpter);

        pintuanAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The group-buy list shares the same dialog. Each tap on a group turns it to mode
                // "5" with a confirm callback that adds the tapped group's id as pintuanID to the
                // order, whichever button created it.
                if (choiceParameterDialog == null) {
                    choiceParameterDialog = new ChoiceParameterDialog(_getContext(), param, "5");
                }
                // Mode "5" is forced on every tap, even when the dialog already exists, so a
                // group-buy tap never inherits the buy or cart mode.
                choiceParameterDialog.setType(_getContext(), "5");
                // The listener is replaced on each tap so the callback closes over the current
                // position and reads the right group id.
                choiceParameterDialog.setSelectedListener(new ChoiceParameterDialog.SelectedListener() {
                    @Override
                    public void onSlectedChanged(boolean allSelected, String param) {

                    }

                    @Override
                    public void onComfirm(int count, String skuId, String name, String practical, String spec, String imageicon, String type) {
                        // Example: name "Shirt", spec "Red" and count 2 display as "Shirt    Red
                        // 2件".
                        tv_guige.setText(name + "    " + spec + "    " + count + "件");
                        choiceParameterDialog.dismiss();
                        addskuId = skuId;
                        addcount = String.valueOf(count);
                        addname = name;
                        addpractical = practical;
                        addspec = spec;
                        image_icon = imageicon;

                        Intent intent = new Intent(GoodsDetailsActivity.this, OrderOkActivity.class);
                        intent.putExtra("type", "0");
                        intent.putExtra("productid", productid);
                        intent.putExtra("skuId", addskuId);
                        intent.putExtra("count", "" + addcount);
                        intent.putExtra("name", addname);
                        intent.putExtra("practical",addpractical);
                        intent.putExtra("spec", addspec);
                        intent.putExtra("image_icon", image_icon);
                        // Reads the row at the tapped position from the adapter's current data,
                        // which the latest productDetail load replaced.
                        intent.putExtra("pintuanID",pintuanAdpter.getData().get(position).getId());
                        // Passes on the type string the dialog reports for this confirmation, not
                        // the local miaoshatype.
                        intent.putExtra("zhiejipintuan", type);
                        startActivity(intent);

                    }

                    @Override
                    public void ondatu(String icon) {

                    }

                    @Override
                    public void ongouwuche(int count, String skuid, String name, String practical, String spec) {
                        tv_guige.setText(name + "    " + spec + "    " + count + "件");
                        choiceParameterDialog.dismiss();
                        addskuId = skuid;
                        addcount = String.valueOf(count);
                        addname = name;
                        addpractical = practical;
                        addspec = spec;
                        // Posts addCart with the selection just stored, then shows the server's
                        // result note.
                        addCart(productid, addskuId, addcount);
                    }


                });
                choiceParameterDialog.show();
            }
        });

        // Recommendations use a two-column grid, and a tap opens a fresh detail page for that
        // item's productid.
        GridLayoutManager manager1 = new GridLayoutManager(this, 2);
        mRecommend.setLayoutManager(manager1);
        mRecommendGoodsAdapter = new RecommendGoodsAdapter(new ArrayList<>());
        mRecommend.setNestedScrollingEnabled(false);
        mRecommend.setAdapter(mRecommendGoodsAdapter);
        mRecommendGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("productid", mRecommendGoodsAdapter.getData().get(position).getProductid());
                startBaseActivity(GoodsDetailsActivity.class, bundle);
            }
        });
        // All button taps go through this activity's onClick switch.
        llGoodsDetailsShop.setOnClickListener(this);
        mEvaluateall.setOnClickListener(this);
        ivGoodsDetailsBack.setOnClickListener(this);
        llSpecifications.setOnClickListener(this);
        maddcar.setOnClickListener(this);
        mliji.setOnClickListener(this);
        llGoodsDetailsCollect.setOnClickListener(this);
        share.setOnClickListener(this);
        llGoodsDetailsKf.setOnClickListener(this);
        im_kefu.setOnClickListener(this);

    }

    /**
     * Starts countdownView toward the top of the next hour. Example: at 14:37:20 the hour becomes
     * 15 and the target is 15:00:00, so the countdown runs 1,360,000 ms (22 min 40 s).
     */
    private void timer() {
        Date date = new Date();
        // Only used for the log line. The countdown works from the formatted text below.
        String time = date.toLocaleString();
        Log.i("md", "时间time为： " + time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowText = dateFormat.format(date);
        Date now = null;
        Date nextHour = null;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1 to match the "MM" pattern.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        // At 23:xx this gives 24. SimpleDateFormat is lenient by default, so "24:00:00" parses as
        // midnight of the following day.
        int hour = calendar.get(Calendar.HOUR_OF_DAY) + 1;
        try {
            // Parsing the formatted current time drops milliseconds, so both values are whole
            // seconds and the difference is an exact number of seconds.
            now = dateFormat.parse(nowText);
            nextHour = dateFormat.parse(year + "-" + month + "-" + day + " " + hour + ":" + "00" + ":" + "00");
        } catch (ParseException e) {
        }
        // This relies on both parses succeeding. The catch block is empty, so a failed parse
        // leaves now or nextHour null here.
        countdownView.start(nextHour.getTime() - now.getTime());
    }

    @Override
    public void onBackPressed() {
        // Only the system back key clears the invite value. The back image's finish() path leaves
        // it as it is.
        super.onBackPressed();
        config.setInvite("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goods_details_back://返回
                finish();
                break;
            case R.id.tv_goods_details_evaluate_all_f://全部评价
                Intent intent = new Intent(mContext, MallEvaluateActivity.class);
                intent.putExtra("productid", productid);
                startActivity(intent);
                break;
            case R.id.ll_goods_details_collect://收藏商品

                // Not logged in: a toast, then LoginActivity opens and the collect request is
                // skipped.
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                collectProduct();
                break;
            case R.id.ll_goods_details_shop://分享
                // state() must run first, because it builds popupWindow and assigns the
                // ll_sell_item that the animation targets.
                state();
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
                popupWindow.showAtLocation(v,
                        Gravity.CENTER, 0, 0);
                ShareUtils shareUtils = new ShareUtils(this);
                // Also launches the shared link through ShareUtils with the product title,
                // alongside the poster popup.
                shareUtils.share("http://app.mall.example/fenxiao/product/?productid="+productid+"&uid="+config.getUid(),mTitle.getText().toString(), "示例店铺");

                break;
            case R.id.ll_Specifications://商品规格
                // The model check comes before the login check, so an unloaded page reports a
                // refresh even to logged-out users.
                if (this.mModel == null) {
                    toast("请刷新后重试");
                    return;
                }
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }



                // The label is "抢购" only for a type "3" product whose start time had passed at
                // load. Zero or negative stock stops the click with a sold-out toast.
                if (mliji.getText().toString().equals("抢购")) {
                    if (Integer.parseInt(stock) <= 0) {
                        toast("商品已售罄");
                        return;
                    }
                    long now = Calendar.getInstance().getTimeInMillis();
                    // If the start is still ahead the tap is silently ignored. Otherwise the mode
                    // becomes "0" before the dialog opens.
                    if (getStringToDate(Starttime) >= now) {
                        return;
                    } else {
                        miaoshatype = "0";
                    }
                }


                // One dialog instance is shared by every button and by the auto-open after
                // loading. Whichever path creates it first supplies its listener and the param
                // captured at that moment. This branch does not call setType on reuse, so a reused
                // dialog keeps its last mode.
                if (choiceParameterDialog == null) {
                    choiceParameterDialog = new ChoiceParameterDialog(this, param, miaoshatype);
                    choiceParameterDialog.setType(this, miaoshatype);
                    choiceParameterDialog.setSelectedListener(new ChoiceParameterDialog.SelectedListener() {
                        @Override
                        public void onSlectedChanged(boolean allSelected, String param) {

                        }

                        @Override
                        public void onComfirm(int count, String skuId, String name, String practical, String spec, String imageicon, String type) {
                            // Confirming records the selection and opens OrderOkActivity with type
                            // "0" and the chosen SKU.
                            tv_guige.setText(name + "    " + spec + "    " + count + "件");
                            choiceParameterDialog.dismiss();
                            addskuId = skuId;
                            addcount = String.valueOf(count);
                            addname = name;
                            addpractical = practical;
                            addspec = spec;
                            image_icon = imageicon;
                            Intent intent = new Intent(GoodsDetailsActivity.this, OrderOkActivity.class);
                            intent.putExtra("type", "0");
                            intent.putExtra("productid", productid);
                            intent.putExtra("skuId", addskuId);
                            intent.putExtra("count", "" + addcount);
                            intent.putExtra("name", addname);
                            intent.putExtra("practical", addpractical );
                            intent.putExtra("spec", addspec);
                            intent.putExtra("image_icon", image_icon);
                            intent.putExtra("zhiejipintuan", type);
                            startActivity(intent);

                        }

                        @Override
                        public void ongouwuche(int count, String skuid, String name, String practical, String spec) {
                            tv_guige.setText(name + "    " + spec + "    " + count + "件");
                            choiceParameterDialog.dismiss();
                            addskuId = skuid;
                            addcount = String.valueOf(count);
                            addname = name;
                            addpractical = practical;
                            addspec = spec;
                            addCart(productid, addskuId, addcount);
                        }
                        @Override
                        public void ondatu(String icon) {

                        }
                    });
                }
                choiceParameterDialog.show();
                break;
            case R.id.add_car://加入购物车
                if (this.mModel == null) {
                    toast("请刷新后重试");
                    return;
                }
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // "单独购买" is set only for type "2" products, and it maps to mode "4".
                if (maddcar.getText().toString().equals("单独购买")) {
                    miaoshatype = "4";
                }
                if (choiceParameterDialog == null) {
                    // Created here only when no earlier path made the dialog. The listener has the
                    // same confirm and cart behaviour as the spec button's.
                    choiceParameterDialog = new ChoiceParameterDialog(this, param, miaoshatype);
                    choiceParameterDialog.setType(this, miaoshatype);
                    choiceParameterDialog.setSelectedListener(new ChoiceParameterDialog.SelectedListener() {
                        @Override
                        public void onSlectedChanged(boolean allSelected, String param) {

                        }

                        @Override
                        public void onComfirm(int count, String skuId, String name, String practical, String spec, String imageicon, String type) {
                            tv_guige.setText(name + "    " + spec + "    " + count + "件");
                            choiceParameterDialog.dismiss();

                            addskuId = skuId;
                            addcount = String.valueOf(count);
                            addname = name;
                            addpractical = practical;
                            addspec = spec;
                            image_icon = imageicon;
                            Intent intent = new Intent(GoodsDetailsActivity.this, OrderOkActivity.class);
                            intent.putExtra("type", "0");
                            intent.putExtra("productid", productid);
                            intent.putExtra("skuId", addskuId);
                            intent.putExtra("count", "" + addcount);
                            intent.putExtra("name", addname);
                            intent.putExtra("practical", addpractical);
                            intent.putExtra("spec", addspec);
                            intent.putExtra("image_icon", image_icon);
                            intent.putExtra("zhiejipintuan", type);
                            startActivity(intent);
                        }
                        @Override
                        public void ondatu(String icon) {

                        }

                        @Override
                        public void ongouwuche(int count, String skuid, String name, String practical, String spec) {
                            tv_guige.setText(name + "    " + spec + "    " + count + "件");
                            choiceParameterDialog.dismiss();
                            addskuId = skuid;
                            addcount = String.valueOf(count);
                            addname = name;
                            addpractical = practical;
                            addspec = spec;
                            addCart(productid, addskuId, addcount);
                        }


                    });
                } else {
                    // Unlike the spec row, this path re-applies the mode to an existing dialog, so
                    // it opens in the mode just chosen.
                    choiceParameterDialog.setType(this, miaoshatype);
                }

                choiceParameterDialog.show();
                break;
            case R.id.tv_goods_details_cart_price://立即购买

                if (this.mModel == null) {
                    toast("请刷新后重试");
                    return;
                }
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // "我要开团" is the type "2" label and maps to mode "3". For any other label
                // miaoshatype keeps the value left by productDetail or an earlier click.
                if (mliji.getText().toString().equals("我要开团")) {
                    miaoshatype = "3";
                }
                // Same flash-sale gate as the spec row: sold-out toast on zero or less stock,
                // silent return before Starttime, mode "0" after it.
                if (mliji.getText().toString().equals("抢购")) {
                    if (Integer.parseInt(stock) <= 0) {
                        toast("商品已售罄");
                        return;
                    }
                    long now = Calendar.getInstance().getTimeInMillis();
                    if (getStringToDate(Starttime) >= now) {
                        return;
                    } else {
                        miaoshatype = "0";
                    }
                }

                if (choiceParameterDialog == null) {
                    choiceParameterDialog = new ChoiceParameterDialog(this, param, miaoshatype);
                    choiceParameterDialog.setType(this, miaoshatype);
                    choiceParameterDialog.setSelectedListener(new ChoiceParameterDialog.SelectedListener() {
                        @Override
                        public void onSlectedChanged(boolean allSelected, String param) {

                        }

                        @Override
                        public void onComfirm(int count, String skuId, String name, String practical, String spec, String imageicon, String type) {
                            tv_guige.setText(name + "    " + spec + "    " + count + "件");
                            choiceParameterDialog.dismiss();
                            addskuId = skuId;
                            addcount = String.valueOf(count);
                            addname = name;
                            addpractical = practical;
                            addspec = spec;
                            image_icon = imageicon;
                            Intent intent = new Intent(GoodsDetailsActivity.this, OrderOkActivity.class);
                            intent.putExtra("type", "0");
                            intent.putExtra("productid", productid);
                            intent.putExtra("skuId", addskuId);
                            intent.putExtra("count", "" + addcount);
                            intent.putExtra("name", addname);
                            intent.putExtra("practical", addpractical);
                            intent.putExtra("spec", addspec);
                            intent.putExtra("image_icon", image_icon);
                            intent.putExtra("zhiejipintuan", type);
                            startActivity(intent);
                        }

                        @Override
                        public void ondatu(String icon) {

                        }

                        @Override
                        public void ongouwuche(int count, String skuid, String name, String practical, String spec) {
                            tv_guige.setText(name + "    " + spec + "    " + count + "件");
                            choiceParameterDialog.dismiss();
                            addskuId = skuid;
                            addcount = String.valueOf(count);
                            addname = name;
                            addpractical = practical;
                            addspec = spec;
                            addCart(productid, addskuId, addcount);
                        }


                    });
                } else {
                    // Re-applies the mode so a dialog created by another button switches to this
                    // button's mode.
                    choiceParameterDialog.setType(this, miaoshatype);
                }

                choiceParameterDialog.show();
                break;
            case R.id.im_kefu://客服
                // Customer service also requires login, then customer() fetches the contact data
                // and shows the popup.
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                customer();
                break;

            case R.id.share://分享
                // Fills the reused bundle with the share link keyed "mSharUrl" and hands it to
                // ShareActivity2.
                bundle.putString("goods", "http://www.baidu.com");
                bundle.putString("mSharUrl", "http://app.mall.example/fenxiao/product/?productid="+productid+"&uid="+config.getUid());
                startBaseActivity(ShareActivity2.class, bundle);
                break;
        }
    }

    /**
     * @param name 优惠卷名称
     * @param id   提醒的商品id
     */

    public void coupon(String name, String id) {
        popupWindow = new PopupWindow(mContext);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // Dims the whole activity to 60% opacity while the popup is up. lighton() puts it back to
        // 1.
        wl.alpha = 0.6f; //0.0-1.0
        getWindow().setAttributes(wl);
        View view = getLayoutInflater().inflate(R.layout.popup_coupon, null);
        ll_all_item = view.findViewById(R.id.ll_all_item);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        // Touching outside dismisses, and the dismiss listener below restores the brightness on
        // that path too.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.ani_bottom);
        ll_all = view.findViewById(R.id.ll_all);
        TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText(name);
        TextView tvQuxiao = view.findViewById(R.id.tvQuxiao);
        TextView tvQueding = view.findViewById(R.id.tvQueding);
        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_all.clearAnimation();
                lighton();
            }
        });

        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the reminder for the given product before closing the popup.
                tixing(id);
                popupWindow.dismiss();
                ll_all.clearAnimation();
                lighton();
            }
        });

        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_all.clearAnimation();
                lighton();
            }
        });


        // Covers every way the popup can close, including the back key. The buttons also call
        // lighton(), and setting alpha to 1 twice has no further effect.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
    }

    /**
     * Restores full window opacity after the dimmed popup closes.
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Posts cmd "tixing" with the current uid and product id. Only the success path shows a toast.
     */
    private void tixing(String productId) {
        //声明Map集合,将数据封装进去
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "tixing");
        params.put("uid", config.getUid());
        params.put("productId", productId);
        //将map集合内的数据转为json
        String json = new Gson().toJson(params);
        PostRequest postRequest = (PostRequest) OkGo.post(Api.service)
                .tag(this);
        postRequest.params("json", json);
        postRequest.execute(new DialogCallback<BaseModel>() {
            // onFinish only defers to the parent callback.
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                toast("添加提醒成功");
            }
        });
    }

    /**
     * 将字符串转为时间戳
     */
    public static long getStringToDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /*
     * 分享
     * */
    public void state() {

        popupWindow = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.commodity, null);
        ll_sell_item = view.findViewById(R.id.ll_sell_item);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        ImageView im_master = view.findViewById(R.id.im_master);
        ImageView im_icon = view.findViewById(R.id.im_icon);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_jiage = view.findViewById(R.id.tv_jiage);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        LinearLayout ll_view = view.findViewById(R.id.ll_view);
        Glide.with(getBaseContext()).applyDefaultRequestOptions(new RequestOptions()
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo))
                .load(BanString.isEmpty() ? null : BanString.get(0)).into(im_master);
        // Both texts are null until the first detail load sets them.
        tv_title.setText(tanchuang_name);
        tv_jiage.setText(tanchuang_moeney);
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        //        商品链接
        qrCode = CodeCreator.createQRCode("http://app.mall.example/fenxiao/product/?productid="+productid+"&uid="+config.getUid(), 400, 400, logo);
        im_icon.setImageBitmap(qrCode);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button saves a snapshot of ll_view (image, title, price and QR code) to the
                // gallery, then closes the popup.
                StringUtils.saveBmp2Gallery(mContext, createBitmap(ll_view), "示例店铺");
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

    /**
     * Returns the view's drawing cache, built at its current laid-out size. The bitmap belongs to
     * the view's cache rather than a separate copy.
     */
    private Bitmap createBitmap(View view) {
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }


    /**
     * 联系客服
     */
    public void call(String vx, String phone, List<String> qq) {
        popupWindow2 = new PopupWindow(mContext);
        View view = getLayoutInflater().inflate(R.layout.popup_call, null);
        ll_sell_item = view.findViewById(R.id.ll_sell_item);
        popupWindow2.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow2.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.setFocusable(true);
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        ImageView im_close = view.findViewById(R.id.im_close);
        TextView tv_popupphone = view.findViewById(R.id.tv_popupphone);
        TextView tv_popupwx = view.findViewById(R.id.tv_popupwx);
        TextView tv_boda = view.findViewById(R.id.tv_boda);
        TextView tv_fuzhi = view.findViewById(R.id.tv_fuzhi);
        LinearLayout q1 = view.findViewById(R.id.q1);
        LinearLayout q2 = view.findViewById(R.id.q2);
        LinearLayout q3 = view.findViewById(R.id.q3);
        tv_popupphone.setText(phone);
        tv_popupwx.setText(vx);

        q1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // customer() always builds a three-element list, so indexes 0 to 2 exist, although
                // an element may be null if the server omitted it.
                joinQQ(qq.get(0));
            }
        });
        q2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                joinQQ(qq.get(1));
            }
        });
        q3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                joinQQ(qq.get(2));
            }
        });
        tv_boda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        });
        tv_fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new helper is created and initialised against tv_popupwx on each tap.
                CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(_getContext(),
                        tv_popupwx);
                copyButtonLibrary.init();
            }
        });
        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow2.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

    /**
     * Opens a chat by number through the mqqwpa URI scheme. If no installed app handles it,
     * startActivity throws, the exception is caught and the user gets a toast.
     */
    public void joinQQ(String qqNum) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum + "&version=1";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast(_getContext(), "请检查是否安装QQ");
        }
    }

    /**
     * Stock text from the last detail load. The flash-sale gate parses it as an int before
     * allowing a purchase.
     */
    private String stock;

    /*
    商品详情
    * */
    private void productDetail() {
        //声明Map集合,将数据封装进去
        Map<String, String> params = new HashMap<>();
        params.put("uid", config.getUid());
        params.put("productid", productid);
        params.put("cmd", "productDetail");
        //将map集合内的数据转为json
        String json = new Gson().toJson(params);
        PostRequest postRequest = (PostRequest) OkGo.post(Api.service)
                .tag(this);
        postRequest.params("json", json);
        // This callback receives the activity, whereas tixing and addCart construct theirs with no
        // argument.
        postRequest.execute(new DialogCallback<ProductDetailModel>(GoodsDetailsActivity.this) {

            @Override
            public void onSuccess(Response<ProductDetailModel> response) {
                mModel = response.body();
                Starttime = mModel.getProductDetail().getStarttime();
                Title = mModel.getProductDetail().getProductName();
                IsCollect = mModel.getProductDetail().getIsCollect();
                tanchuang_name = response.body().getProductDetail().getProductName();
                // Clearing first keeps repeated onResume loads from stacking duplicate images.
                BanString.clear();
                for (int i = 0; i < response.body().getProductDetail().getProductImages().size(); i++) {
                    BanString.add(response.body().getProductDetail().getProductImages().get(i));
                }
                // Circle indicator, depth-page transition and auto-play every 5000 ms, all
                // re-applied on every load.
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                banner.setImageLoader(new GlideImageLoader());
                banner.setBannerAnimation(Transformer.DepthPage);
                banner.setIndicatorGravity(BannerConfig.CENTER);
                banner.setDelayTime(5000);
                banner.isAutoPlay(true);
                banner.setIndicatorGravity(BannerConfig.CENTER)
                        .setImages(BanString)
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // 打开预览
                                Album.gallery((Context) mContext)
                                        .checkedList((ArrayList<String>) BanString)
                                        .checkable(false)
                                        .widget(
                                                Widget.newDarkBuilder(mContext)
                                                        .title("预览")
                                                        .build()
                                        )
                                        // 点击事件回调。
                                        .onResult(new Action<ArrayList<String>>() {
                                            @Override
                                            public void onAction(@NonNull ArrayList<String> result) {

                                            }
                                        })
                                        .currentPosition(position)
                                        .start();
                            }
                        })
                        .start();

                // Server type seeds the dialog mode. The branches below and later clicks may
                // overwrite it.
                miaoshatype = mModel.getProductDetail().getType();
                // Type maps to shangpinleixing as "1"→"2", "2"→"1", and "0" or anything else →"0".
                if (mModel.getProductDetail().getType().equals("0")) {
                    shangpinleixing = "0";
                } else if (mModel.getProductDetail().getType().equals("1")) {
                    shangpinleixing = "2";
                } else if (mModel.getProductDetail().getType().equals("2")) {
                    shangpinleixing = "1";
                } else {
                    shangpinleixing = "0";
                }

                // Type "3" splits on Starttime. If it has passed, the buy label becomes "抢购" and
                // the cart and llkaiqiang rows hide. Otherwise countdownView1 runs the remaining
                // time (for example 90,000 ms for a start 90 s away), the buy button hides and the
                // spec row is disabled.
                if (miaoshatype.equals("3")) {
                    long now = Calendar.getInstance().getTimeInMillis();
                  //判断时间
                    if (getStringToDate(Starttime) < now) {
                        maddcar.setVisibility(View.GONE);
                        llkaiqiang.setVisibility(View.GONE);
                        mliji.setText("抢购");
                    } else {
                        countdownView1.start(getStringToDate(Starttime) - now);
                        maddcar.setVisibility(View.GONE);
                        llkaiqiang.setVisibility(View.VISIBLE);
                        mliji.setVisibility(View.GONE);
                        llSpecifications.setEnabled(false);
                    }
                }
                // Type "1" shows getPrice and hides collect, cart and group-buy. Type "2" relabels
                // both buttons and shows the group list. Every other type, type "3" included,
                // reaches the else branch and shows getOldPrice.
                if (response.body().getProductDetail().getType().equals("1")) {

                    mMemberprice.setText(response.body().getProductDetail().getPrice());
                    tanchuang_moeney = response.body().getProductDetail().getPrice();
                    llGoodsDetailsCollect.setVisibility(View.GONE);
                    maddcar.setVisibility(View.GONE);
                    ll_pintuan.setVisibility(View.GONE);
                } else if (response.body().getProductDetail().getType().equals("2")) {
                    miaosha.setVisibility(View.GONE);
                    maddcar.setText("单独购买");
                    mliji.setText("我要开团");
                    ll_pintuan.setVisibility(View.VISIBLE);
                    tanchuang_moeney = response.body().getProductDetail().getPrice();
                    mMemberprice.setText(response.body().getProductDetail().getPrice());
                    llGoodsDetailsCollect.setVisibility(View.VISIBLE);
                } else {
                    // With fenxiao "0" collect stays visible. Any other value hides cart, collect
                    // and group-buy and forces mode "6", overriding the type.
                    if (fenxiao.equals("0")) {
                        miaosha.setVisibility(View.GONE);
                        ll_pintuan.setVisibility(View.GONE);
                        mMemberprice.setText(response.body().getProductDetail().getOldPrice());
                        tanchuang_moeney = response.body().getProductDetail().getOldPrice();
                        llGoodsDetailsCollect.setVisibility(View.VISIBLE);
                    } else {
                        mMemberprice.setText(response.body().getProductDetail().getOldPrice());
                        tanchuang_moeney = response.body().getProductDetail().getOldPrice();
                        miaosha.setVisibility(View.GONE);
                        maddcar.setVisibility(View.GONE);
                        ll_pintuan.setVisibility(View.GONE);
                        llGoodsDetailsCollect.setVisibility(View.GONE);
                        miaoshatype = "6";
                    }
                }

                ProductDetailModel.ProductDetailBean mProductdata = mModel.getProductDetail();
                mTitle.setText(mProductdata.getProductName());
                mSale.setText("销量：" + mProductdata.getSales());
                mkucun.setText("库存：" + mProductdata.getStock());
                // Stored as the raw string so the flash-sale gate can parse it later.
                stock = mProductdata.getStock();
                // An empty freight value is displayed as "运费：0".
                if (StringUtils.isEmpty(mProductdata.getFright())) {
                    fright.setText("运费：0");
                } else {
                    fright.setText("运费：" + mProductdata.getFright());
                }

                // Each badge tests for a substring. Example: otherParam "1,3" shows llBaoyou and
                // llRemai and hides llTuijian.
                if (mProductdata.getOtherParam().contains("1")) {
                    llBaoyou.setVisibility(View.VISIBLE);
                } else {
                    llBaoyou.setVisibility(View.GONE);
                }
                if (mProductdata.getOtherParam().contains("2")) {
                    llTuijian.setVisibility(View.VISIBLE);
                } else {
                    llTuijian.setVisibility(View.GONE);
                } if (mProductdata.getOtherParam().contains("3")) {
                    llRemai.setVisibility(View.VISIBLE);
                } else {
                    llRemai.setVisibility(View.GONE);
                }
                // Only "0" counts as not collected. Any other value shows the collected icon.
                if (mProductdata.getIsCollect().equals("0")) {
                    mIvGoodsDetailsCollect.setImageResource(R.drawable.shoucang);//未收藏
                } else {
                    mIvGoodsDetailsCollect.setImageResource(R.drawable.shoucangmorena);//已收藏
                }
                mBanner2data = response.body().getProductDetail().getProductImages();
                // The group-buy list is replaced on each load, so taps always index into the
                // latest data.
                pintuanAdpter.setNewData(response.body().getProductDetail().getPinTuanList());
                pintuanAdpter.notifyDataSetChanged();
                List<ProductDetailModel.RecommentListBean> mDataList = response.body().getRecommentList();
                if (mDataList != null) {
                    // Shows at most ten recommendations through a subList view. A null list leaves
                    // the previous items in place.
                    if (mDataList.size() > 10) {
                        mRecommendGoodsAdapter.setNewData(mDataList.subList(0, 10));
                    } else {
                        mRecommendGoodsAdapter.setNewData(mDataList);
                    }
                }
                webSetting(response.body().getProductDetail().getUrl());

                // Spec and SKU lists are rebuilt from scratch on each load so values from an
                // earlier load never linger.
                param = new Param();
                specBeans = new ArrayList<>();
                skuBeans = new ArrayList<>();

                Param.SpecBean specBean1 = new Param.SpecBean();

                Param.SpecBean specBean2 = new Param.SpecBean();

                List<String> speclist1 = new ArrayList<>();
                List<String> speclist2 = new ArrayList<>();

                // The first spec dimension is always named. The second is named only when sname2
                // is non-empty.
                specBean1.setSpecName(response.body().getProductDetail().getSname1());
                if (!StringUtil.isEmpty(response.body().getProductDetail().getSname2())) {
                    specBean2.setSpecName(response.body().getProductDetail().getSname2());
                }

                //尺寸和颜色sname1.
                for (int i = 0; i < response.body().getProductDetail().getSkuList().size(); i++) {
                    if (!speclist1.contains(response.body().getProductDetail().getSkuList().get(i).getSkuName1())) {
                        speclist1.add(response.body().getProductDetail().getSkuList().get(i).getSkuName1());
                    }

                    for (int j = 0; j < response.body().getProductDetail().getSkuList().get(i).getData().size(); j++) {
                        List<String> spec = new ArrayList<>();
                        spec.add(response.body().getProductDetail().getSkuList().get(i).getSkuName1());
                        // Inner entries with an empty skuName2 add their skuName1 value but
                        // produce no SkuBean.
                        if (!StringUtil.isEmpty(response.body().getProductDetail().getSkuList().get(i).getData().get(j).getSkuName2())) {
                            if (!speclist2.contains(response.body().getProductDetail().getSkuList().get(i).getData().get(j).getSkuName2())) {
                                speclist2.add(response.body().getProductDetail().getSkuList().get(i).getData().get(j).getSkuName2());
                            }
                            spec.add(response.body().getProductDetail().getSkuList().get(i).getData().get(j).getSkuName2());
                            // For type "2" the group price goes in the second constructor argument
                            // and the regular SKU price in the third. Other types pass the same
                            // two values the other way round.
                            if (response.body().getProductDetail().getType().equals("2")) {
                                Param.SkuBean skuBean =
                                        new Param.SkuBean(Integer.parseInt(response.body().getProductDetail().getSkuList().get(i).getData().get(j).getSkuStock()),
                                                response.body().getProductDetail().getSkuList().get(i).getData().get(j).getPintuanPrice(),
                                                response.body().getProductDetail().getSkuList().get(i).getData().get(j).getSkuPrice(),
                                                response.body().getProductDetail().getSkuList().get(i).getData().get(j).getSkuId(),
                                                spec, response.body().getProductDetail().getSkuList().get(i).getData().get(j).getImage()
                                                , response.body().getProductDetail().getProductName());

                                skuBeans.add(skuBean);
                            } else {
                                Param.SkuBean skuBean =
                                        new Param.SkuBean(Integer.parseInt(response.body().getProductDetail().getSkuList().get(i).getData().get(j).getSkuStock()),
                                                response.body().getProductDetail().getSkuList().get(i).getData().get(j).getSkuPrice(),
                                                response.body().getProductDetail().getSkuList().get(i).getData().get(j).getPintuanPrice(),
                                                response.body().getProductDetail().getSkuList().get(i).getData().get(j).getSkuId(),
                                                spec, response.body().getProductDetail().getSkuList().get(i).getData().get(j).getImage()
                                                , response.body().getProductDetail().getProductName());

                                skuBeans.add(skuBean);
                            }
                        }

                    }
                }


                specBean1.setSpecValue(speclist1);
                specBean2.setSpecValue(speclist2);

                // The first spec is always added. The second joins only if it was given a name
                // above.
                specBeans.add(specBean1);

                if (!StringUtil.isEmpty(specBean2.getSpecName())) {
                    specBeans.add(specBean2);
                }


                param.setSpec(specBeans);
                param.setSku(skuBeans);

                // The first product image becomes the dialog icon and the default order image.
                // With no images both keep their previous values.
                if (response.body().getProductDetail().getProductImages().size() != 0) {
                    param.setIcon(response.body().getProductDetail().getProductImages().get(0));
                    image_icon = response.body().getProductDetail().getProductImages().get(0);
                }

                param.setName(response.body().getProductDetail().getProductName());

                // Matches the displayed price: getPrice for types "1" and "2", getOldPrice for
                // every other type.
                if (response.body().getProductDetail().getType().equals("1")) {//规格里面显示现价
                    param.setPrice(response.body().getProductDetail().getPrice());
                } else if (response.body().getProductDetail().getType().equals("2")) {
                    param.setPrice(response.body().getProductDetail().getPrice());
                } else {//普通市场价
                    param.setPrice(response.body().getProductDetail().getOldPrice());

                }


                // shangpinshoucang "0" (from the intent) opens the spec dialog once, as soon as the
                // detail first loads; onResume reloads without opening it again.
                if (shangpinshoucang.equals("0")) {
                    shangpinshoucang = "1";
                    if (choiceParameterDialog == null) {
                        choiceParameterDialog = new ChoiceParameterDialog(_getContext(), param, miaoshatype);
                        choiceParameterDialog.setType(_getContext(), miaoshatype);
                        choiceParameterDialog.setSelectedListener(new ChoiceParameterDialog.SelectedListener() {
                            @Override
                            public void onSlectedChanged(boolean allSelected, String param) {

                            }

                            @Override
                            public void onComfirm(int count, String skuId, String name, String practical, String spec, String imageicon, String type) {
                                tv_guige.setText(name + "    " + spec + "    " + count + "件");
                                choiceParameterDialog.dismiss();
                                addskuId = skuId;
                                addcount = String.valueOf(count);
                                addname = name;
                                addpractical = practical;
                                addspec = spec;
                                image_icon = imageicon;

                                Intent intent = new Intent(GoodsDetailsActivity.this, OrderOkActivity.class);
                                intent.putExtra("type", "0");
                                intent.putExtra("productid", productid);
                                intent.putExtra("skuId", addskuId);
                                intent.putExtra("count", "" + addcount);
                                intent.putExtra("name", addname);
                                intent.putExtra("practical", addpractical);
                                intent.putExtra("spec", addspec);
                                intent.putExtra("image_icon", image_icon);
                                intent.putExtra("zhiejipintuan", type);
                                startActivity(intent);

                            }

                            @Override
                            public void ongouwuche(int count, String skuid, String name, String practical, String spec) {
                                tv_guige.setText(name + "    " + spec + "    " + count + "件");
                                choiceParameterDialog.dismiss();
                                addskuId = skuid;
                                addcount = String.valueOf(count);
                                addname = name;
                                addpractical = practical;
                                addspec = spec;
                                addCart(productid, addskuId, addcount);
                            }

                            @Override
                            public void ondatu(String icon) {
                            }


                        });
                    } else {
                        // An existing dialog is switched to the mode this load computed before it
                        // opens.
                        choiceParameterDialog.setType(_getContext(), miaoshatype);
                    }
                    choiceParameterDialog.show();
                }

            }


            @Override
            public void onError(Response<ProductDetailModel> response) {
                // Shows the failure's exception message as a toast through the application
                // context, after the parent callback's own error handling.
                super.onError(response);
                ToastUtil.showShortToastSafe(MyApplication.getContext(), response.getException().getMessage());
            }
        });
    }

    /*
     * 添加购物车
     * */
    private void addCart(String productid, String addskuId, String addcount) {
        //声明Map集合,将数据封装进去
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "addCart");
        params.put("uid", config.getUid());
        params.put("productId", productid);
        params.put("skuId", addskuId);
        params.put("count", addcount);
        //将map集合内的数据转为json
        String json = new Gson().toJson(params);
        PostRequest postRequest = (PostRequest) OkGo.post(Api.service)
                .tag(this);
        postRequest.params("json", json);
        postRequest.execute(new DialogCallback<BaseModel>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                toast(response.body().getResultNote());

            }
        });
    }

    /*
     * 商品评价
     * */
    private void productCommentList() {
        //声明Map集合,将数据封装进去
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "productCommentList");
        params.put("productid", productid);
        params.put("nowPage", String.valueOf(nowPage));
        params.put("pageCount", "10");
        String json = new Gson().toJson(params);
        PostRequest postRequest = (PostRequest) OkGo.post(Api.service)
                .tag(this);
        postRequest.params("json", json);
        postRequest.execute(new DialogCallback<ProductCommentListModel>(this) {
            @Override
            public void onSuccess(Response<ProductCommentListModel> response) {
                List<ProductCommentListModel.DataListBean> CommentList = response.body().getDataList();

                // A null list shows "暂无评价" and hides the see-all link. Otherwise at most the first
                // comment is shown: seven comments show one, and an empty list clears the preview
                // but keeps the link.
                if (CommentList == null) {
                    mTvNumber.setText("暂无评价");
                    mEvaluateall.setVisibility(View.GONE);
                } else if (CommentList.size() > 1) {
                    mDetailEvaluateAdapter.setNewData(CommentList.subList(0, 1));
                } else {
                    mDetailEvaluateAdapter.setNewData(CommentList);
                }


            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        });
    }

    /*
     * 收藏商品
     * */
    private void collectProduct() {
        //声明Map集合,将数据封装进去
        Map<String, String> params = new HashMap<>();
        params.put("uid", config.getUid());
        params.put("productId", productid);
        params.put("cmd", "collectProduct");
        //将map集合内的数据转为json
        String json = new Gson().toJson(params);
        PostRequest postRequest = (PostRequest) OkGo.post(Api.service)
                .tag(this);
        postRequest.params("json", json);
        postRequest.execute(new DialogCallback<BaseModel>(this) {

            @Override
            public void onSuccess(Response<BaseModel> response) {

                // Example: IsCollect "0" becomes "1" with the collected icon. Any other value
                // becomes "0" with the not-collected icon.
                if (IsCollect.equals("0")) {
                    IsCollect = "1";
                    mIvGoodsDetailsCollect.setImageResource(R.drawable.shoucangmorena);
                } else {
                    IsCollect = "0";
                    mIvGoodsDetailsCollect.setImageResource(R.drawable.shoucang);
                }

            }
        });
    }

    /*
     * 联系客服
     * */
    private void customer() {
        //声明Map集合,将数据封装进去
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "customer");

        //将map集合内的数据转为json
        String json = new Gson().toJson(params);
        PostRequest postRequest = (PostRequest) OkGo.post(Api.service)
                .tag(this);
        postRequest.params("json", json);
        postRequest.execute(new DialogCallback<customer>(this) {

            @Override
            public void onSuccess(Response<customer> response) {
                // The order of this list fixes which row opens which id: q1 opens Qq1, q2 opens
                // Qq2 and q3 opens Qq3.
                List<String> list = new ArrayList<>();
                list.add(response.body().getQq1());
                list.add(response.body().getQq2());
                list.add(response.body().getQq3());
                call(response.body().getWx(), response.body().getPhone(), list);
                // call() has just reassigned ll_sell_item to the contact popup's view, so this
                // animation targets that popup.
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.activity_translate_in));
                // The popup is anchored to the window: in touch mode no view may hold focus.
                popupWindow2.showAtLocation(getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);
            }


        });
    }

    /**
     * Loads the product description URL into the embedded WebView and configures it. It runs on
     * every detail load.
     */
    private void webSetting(String url) {
        webview.loadUrl(url);
        //设置WebView属性，能够执行Javascript脚本
        WebSettings webSettings = webview.getSettings();
        // JavaScript is enabled, and wide viewport with overview mode fits the page to the view's
        // width.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        // Built-in controls are switched on, but setSupportZoom(false) below turns zooming off, so
        // the page cannot be zoomed.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);
        //webview的缩放功能

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        // Picks a default zoom from screen density: 240, 320 and 213 dpi give FAR, 120 gives
        // CLOSE, and 160 or any other value gives MEDIUM.
        if (mDensity == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 320) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 213) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        //设置Web视图
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads detail and comments each time the page returns to the front, for example after
        // login or leaving the order screen, so prices, stock and the collect state stay current.
        super.onResume();
        productDetail();
        productCommentList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views. Before it runs those fields are
        // null.
        ButterKnife.bind(this);
    }
}
