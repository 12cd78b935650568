/*
 * Shows the account page of the signed-in user. It has a name and avatar header, a five-column
 * grid of order-status shortcuts and a four-column grid of tool shortcuts, both filled from the
 * "userInfo" service reply. Grid taps and bound view clicks pass a label to one dispatcher, which
 * sends users with no stored uid to login for most entries and otherwise opens the matching screen
 * with its extras. The profile request runs when the view is set up and again whenever the
 * fragment resumes while visible. Its reply also fills the profit, invite-code and distributor
 * fields that later clicks read, and saves account values to the shared preferences object.
 */
package com.dorrivik.mall.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.mall.R;
import com.dorrivik.mall.activity.AddressActivity;
import com.dorrivik.mall.activity.BalanceActivity;
import com.dorrivik.mall.activity.CollectActivity;
import com.dorrivik.mall.activity.CouponActivity;
import com.dorrivik.mall.activity.DistributorActivity;
import com.dorrivik.mall.activity.LoginActivity;
import com.dorrivik.mall.activity.MessageActivity;
import com.dorrivik.mall.activity.MyCouponActivity;
import com.dorrivik.mall.activity.MyOrderActivity;
import com.dorrivik.mall.activity.MyPointsActivity;
import com.dorrivik.mall.activity.MyProfitActivity;
import com.dorrivik.mall.activity.MyTeamActivity2;
import com.dorrivik.mall.activity.PersonalActivity;
import com.dorrivik.mall.activity.SetActivity;
import com.dorrivik.mall.adapter.MyOrderAdapter;
import com.dorrivik.mall.base.LazyFragment;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.MyToolsModel;
import com.dorrivik.mall.model.customerBean;
import com.dorrivik.mall.model.userInfoBean;
import com.dorrivik.mall.utils.SPUserUtils;
import com.dorrivik.mall.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.yzq.zxinglibrary.encode.CodeCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Account page fragment; its view state comes from the profile reply, and its click handling is
 * keyed on the Chinese item labels built in userInfo.
 */
public class UserCenterFragment extends LazyFragment {
    /**
     * Badge text chosen in userInfo from the isfenxiao and identify values of the profile reply.
     */
    @BindView(R.id.fenxiaoshang)
    TextView fenxiaoshang;
    @BindView(R.id.ll_my_shop)
    LinearLayout llMyShop;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tvCheckOrder)
    TextView tvCheckOrder;
    /**
     * Created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.rcvOrderType)
    RecyclerView mRcvOrderType;
    @BindView(R.id.rcvTools)
    RecyclerView mRcvTools;
    @BindView(R.id.ivPic)
    CircleImageView ivPic;
    /**
     * Copied from the arguments bundle in initView; left null when there is no bundle, or set to
     * "" when the key is missing.
     */
    private String titleType;
    /**
     * These four profit strings are filled by userInfo and forwarded unchanged as extras to
     * MyProfitActivity; they stay null until the first successful reply.
     */
    private String todayprofit;
    private String yesterdayprofit;
    private String allprofit;
    private String profit;

    /**
     * Backing list of the tools grid; the adapter holds this same instance, so it is only cleared
     * and refilled in place, never replaced.
     */
    List<MyToolsModel> mMyToolsModels = new ArrayList<>();
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Rebuilt on every call to state(), so each invitation tap gets a fresh popup.
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_sell_item;
    private RelativeLayout ll_sell;
    /**
     * Compared with "1" (already a distributor) and "2" (under review) when the my-shop entry is
     * tapped.
     */
    private String fenxiaotype;
    int PMS_LOCATION = 1003;
    @BindView(R.id.tv_customer_order)
    LinearLayout tvCustomerOrder;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    /**
     * Shown as text and encoded into the QR code in state(); it stays null until userInfo
     * succeeds.
     */
    private String invite_code;
    private Bitmap qrCode;
    /**
     * Backing list of the order-status grid, rebuilt in place on each profile reply like
     * mMyToolsModels.
     */
    List<MyToolsModel> mOrderTypeModels = new ArrayList<>();
    private MyOrderAdapter mMyToolsAdapter;
    private MyOrderAdapter mMyOrderAdapter;

    @BindView(R.id.ll_set)
    LinearLayout ll_set;

    /**
     * Puts titleType in the arguments bundle rather than a field, so it is kept when the framework
     * recreates the fragment.
     */
    public static UserCenterFragment newInstance(String titleType) {
        UserCenterFragment fragmentCommon = new UserCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("titleType", titleType);
        fragmentCommon.setArguments(bundle);
        return fragmentCommon;
    }

    @Override
    protected void onUserVisible() {
        // Resets status-bar styling each time this page becomes visible, so settings left by
        // another page do not carry over.
        ImmersionBar.with(this).reset().init();
        refreshUI();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_usercenter;
    }

    @Override
    protected void initView(View mRootView) {

        // config must be set before initTools, because initTools ends with userInfo(), which reads
        // config.getUid().
        config = SPUserUtils.sharedInstance();
        Bundle bundle = getArguments();
        if (null != bundle) {
            titleType = bundle.getString("titleType", "");
        }
        initTools();
    }

    private void refreshUI() {

    }

    private void initTools() {

        // Four columns: a distributor gets eight tools (two full rows), anyone else gets six (a
        // row of four and a row of two).
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        mRcvTools.setLayoutManager(manager);
        mMyToolsAdapter = new MyOrderAdapter(mMyToolsModels);
        // Turns off the grid's own nested scrolling, so it moves with the enclosing page instead
        // of scrolling on its own.
        mRcvTools.setNestedScrollingEnabled(false);
        mRcvTools.setAdapter(mMyToolsAdapter);
        mMyToolsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's label is the key for itemClick, so a label changed in userInfo
                // needs a matching case there.
                MyToolsModel myToolsModel = mMyToolsModels.get(position);
                itemClick(myToolsModel.getName());
            }
        });
        // Five columns match the five order statuses added in userInfo, so they sit in a single
        // row.
        GridLayoutManager manager1 = new GridLayoutManager(mContext, 5);
        mRcvOrderType.setLayoutManager(manager1);
        mMyOrderAdapter = new MyOrderAdapter(mOrderTypeModels);
        mRcvOrderType.setNestedScrollingEnabled(false);
        mRcvOrderType.setAdapter(mMyOrderAdapter);
        mMyOrderAdapter.setOnItemClickListener(new BaseQuickAdapter
                .OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyToolsModel myToolsModel = mOrderTypeModels.get(position);
                itemClick(myToolsModel.getName());

            }
        });
        // First profile fetch; both grids stay empty until it returns.
        userInfo();
    }

    @OnClick({R.id.ivPic, R.id.ll_collect, R.id.ll_my_shop, R.id.ll_recommend, R.id.tvCheckOrder,
            R.id.ll_set, R.id.tv_customer_order})
    public void onClick(View view) {
        // Most branches check for a stored uid first; ll_set and ll_recommend open their screens
        // without one.
        switch (view.getId()) {
            case R.id.tv_customer_order:
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // The profit extras are null if the profile reply has not arrived yet.
                startActivity(new Intent(getActivity(), MyProfitActivity.class)
                        .putExtra("allprofit", allprofit)
                        .putExtra("yesterdayprofit", yesterdayprofit)
                        .putExtra("todayprofit", todayprofit)
                        .putExtra("profit", profit)
                );
                break;
            case R.id.ll_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.tvCheckOrder:
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Reuses the order dispatcher with the all-orders label, which opens
                // MyOrderActivity at position "0".
                itemClick("全部订单");
                break;
            case R.id.ll_my_shop:
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // "1" and "2" only show a toast; any other value, including null before the first
                // reply, opens the distributor application screen.
                if ("1".equals(fenxiaotype)) {
                    toast("您已是分销商!");
                } else if ("2".equals(fenxiaotype)) {
                    toast("分销商审核中");
                } else {
                    startActivity(new Intent(getActivity(), DistributorActivity.class));
                }
                break;
            case R.id.ll_recommend:
                startActivity(new Intent(getActivity(), CouponActivity.class));
                break;
            case R.id.ivPic:
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Routed through itemClick, whose branch checks the uid again but shows no toast.
                itemClick("设置用户信息");
                break;
            case R.id.ll_collect:
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(getActivity(), MyCouponActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);

                break;
        }
    }

    /**
     * Dispatches on a display label from either grid or from onClick. Java string switches compare
     * with equals, so a label with no case does nothing, and a null name throws
     * NullPointerException. Order labels map to MyOrderActivity tab positions as strings: all "0",
     * then the five statuses "1" to "5" in grid order.
     */
    private void itemClick(String name) {
        switch (name) {
            case "设置用户信息":
                if (StringUtils.isEmpty(config.getUid())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), PersonalActivity.class));
                break;

            case "全部订单":
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("position", "0");
                startActivity(intent);
                break;
            case "待付款":
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                Intent intent1 = new Intent(getActivity(), MyOrderActivity.class);
                intent1.putExtra("position", "1");
                startActivity(intent1);
                break;
            case "待发货":
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                Intent intent2 = new Intent(getActivity(), MyOrderActivity.class);
                intent2.putExtra("position", "2");
                startActivity(intent2);
                break;
            case "待收货":
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                Intent intent3 = new Intent(getActivity(), MyOrderActivity.class);
                intent3.putExtra("position", "3");
                startActivity(intent3);
                break;
            case "待评价":
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                Intent intent4 = new Intent(getActivity(), MyOrderActivity.class);
                intent4.putExtra("position", "4");
                startActivity(intent4);
                break;
            case "待退款":
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                Intent intent5 = new Intent(getActivity(), MyOrderActivity.class);
                intent5.putExtra("position", "5");
                startActivity(intent5);
                break;
            case "我的余额":
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), BalanceActivity.class));
                break;
            case "我的粉丝":
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), MyTeamActivity2.class));
                break;
            // Messages open without a login check.
            case "消息":
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case "我的积分":
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), MyPointsActivity.class));
                break;
            // No login check here, so customer() may send an empty uid.
            case "联系客服":

                customer();
                break;
            case "我的收藏":
                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), CollectActivity.class));
                break;
            case "收货地址":

                if (StringUtils.isEmpty(config.getUid())) {
                    toast("请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                Intent intent6 = new Intent(getActivity(), AddressActivity.class);
                intent6.putExtra("type", "1");
                startActivity(intent6);
                break;
            // state() must run first, because it assigns popupWindow and ll_sell_item, which the
            // next two lines use.
            case "我的邀请":
                state();
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

                break;
        }
    }

    /**
     * Builds a full-screen, focusable invitation popup from R.layout.invite. It shows invite_code
     * as text and as a QR code with the app logo in the centre, and wires a save action and a
     * tap-to-close action. Displaying the popup is left to the caller.
     */
    public void state() {
        popupWindow = new PopupWindow(getContext());
        View popupwindow_view = getLayoutInflater().inflate(R.layout.invite, null);
        ll_sell_item = popupwindow_view.findViewById(R.id.ll_sell_item);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popupwindow_view);
        ll_sell = popupwindow_view.findViewById(R.id.ll_sell);
        ImageView im_erweima = popupwindow_view.findViewById(R.id.im_erweima);
        TextView tv_fuzhieriweima = popupwindow_view.findViewById(R.id.tv_fuzhieriweima);
        TextView tv_code = popupwindow_view.findViewById(R.id.tv_code);
        tv_code.setText(invite_code);
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        // The QR image is 400 by 400 pixels and encodes the page URL followed by invite_code as
        // string concatenation. If userInfo has not filled the code, the word "null" is appended.
        qrCode = CodeCreator.createQRCode("http://203.0.113.10/h5/index.html?code=" + invite_code, 400, 400, logo);
        im_erweima.setImageBitmap(qrCode);

        //保存二维码
        tv_fuzhieriweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves what the ImageView currently draws, at its on-screen size, rather than the
                // 400-pixel qrCode bitmap, then closes the popup.
                StringUtils.saveBmp2Gallery(mContext, createBitmap(im_erweima), "示例商店");
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        // 关闭邀请页面
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the popup's root layout closes it and clears any animation on that
                // layout.
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

    }

    // 截屏
    private Bitmap createBitmap(View view) {

        // Builds the view's drawing cache and returns that cached bitmap, so the result holds the
        // view's pixels as they are drawn on screen.
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }


    /**
     * Posts {"cmd":"userInfo","uid":...} as the form parameter "json" to Api.service. On success
     * it stores the profile values in fields, rebuilds both grids and saves account data to
     * config. DialogCallback handles the progress dialog; onFinish only calls through to it.
     */
    private void userInfo() {
        Map<String, String> maps = new HashMap<>();
        maps.put("cmd", "userInfo");
        maps.put("uid", config.getUid());
        String json = new Gson().toJson(maps);
        // Tagging the request with this fragment lets OkGo cancel it by tag.
        OkGo.<userInfoBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<userInfoBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<userInfoBean> response) {
                        tvName.setText(response.body().getDataObject().getName());
                        fenxiaotype = response.body().getDataObject().getIsfenxiao();
                        invite_code = response.body().getDataObject().getInviteCode();
                        todayprofit = response.body().getDataObject().getTodayprofit();
                        yesterdayprofit = response.body().getDataObject().getYesterdayprofit();
                        allprofit = response.body().getDataObject().getAllprofit();
                        profit = response.body().getDataObject().getProfit();
                        // Clear then add keeps the list the adapter holds; the five entries carry
                        // the per-status counts from the reply as their third argument.
                        mOrderTypeModels.clear();
                        mOrderTypeModels.add(new MyToolsModel(R.drawable.daifukuan, "待付款", response.body().getDataObject().getDaifukuan()));
                        mOrderTypeModels.add(new MyToolsModel(R.drawable.daifahuo, "待发货", response.body().getDataObject().getDaifahuo()));
                        mOrderTypeModels.add(new MyToolsModel(R.drawable.daishouhuo, "待收货", response.body().getDataObject().getDaishouhuo()));
                        mOrderTypeModels.add(new MyToolsModel(R.drawable.daipingjia, "待评价", response.body().getDataObject().getDaipingjia()));
                        mOrderTypeModels.add(new MyToolsModel(R.drawable.tuikuan, "待退款", response.body().getDataObject().getDaituikuan()));
                        mMyOrderAdapter.notifyDataSetChanged();

                        // Only an isfenxiao of "1" gets the exclusive-service badge and eight
                        // tools, adding fans and invitation. For example, an isfenxiao of "0" with
                        // identify "2" gives the gold VIP badge and six tools.
                        if (response.body().getDataObject().getIsfenxiao().equals("1")) {
                            fenxiaoshang.setText("专属客服");
                            mMyToolsModels.clear();
                            mMyToolsModels.add(new MyToolsModel(R.drawable.wdeyue, "我的余额", ""));
                            mMyToolsModels.add(new MyToolsModel(R.drawable.wdefensi, "我的粉丝", ""));
                            mMyToolsModels.add(new MyToolsModel(R.drawable.xiaoxi, "消息", response.body().getDataObject().getWeiduxiaoxi()));
                            mMyToolsModels.add(new MyToolsModel(R.drawable.zhifufangshi, "我的积分", ""));
                            mMyToolsModels.add(new MyToolsModel(R.drawable.lainxikefu, "联系客服", ""));
                            mMyToolsModels.add(new MyToolsModel(R.drawable.wdeshoucang, "我的收藏", ""));
                            mMyToolsModels.add(new MyToolsModel(R.drawable.shouhuidizhi, "收货地址", ""));
                            mMyToolsModels.add(new MyToolsModel(R.drawable.wdeyaoqing, "我的邀请", ""));
                            mMyToolsAdapter.notifyDataSetChanged();
                        } else {
                            // Identify "0", "1" and "2" pick the service, silver and gold badges;
                            // any other value falls to the diamond badge.
                            if (response.body().getDataObject().getIdentify().equals("0")) {
                                fenxiaoshang.setText("客服");
                            } else if (response.body().getDataObject().getIdentify().equals("1")) {
                                fenxiaoshang.setText("vip银");
                            } else if (response.body().getDataObject().getIdentify().equals("2")) {
                                fenxiaoshang.setText("vip金");
                            } else {
                                fenxiaoshang.setText("vip钻");
                            }
                            mMyToolsModels.clear();
                            mMyToolsModels.add(new MyToolsModel(R.drawable.wdeyue, "我的余额", ""));
                            mMyToolsModels.add(new MyToolsModel(R.drawable.xiaoxi, "消息", response.body().getDataObject().getWeiduxiaoxi()));
                            mMyToolsModels.add(new MyToolsModel(R.drawable.zhifufangshi, "我的积分", ""));
                            mMyToolsModels.add(new MyToolsModel(R.drawable.lainxikefu, "联系客服", ""));
                            mMyToolsModels.add(new MyToolsModel(R.drawable.wdeshoucang, "我的收藏", ""));
                            mMyToolsModels.add(new MyToolsModel(R.drawable.shouhuidizhi, "收货地址", ""));
                            mMyToolsAdapter.notifyDataSetChanged();
                        }
                        // Account values used elsewhere are written to config and saved with
                        // savePreferences.
                        config.setHaspwd(response.body().getDataObject().getHaspwd());
                        config.setPhone(response.body().getDataObject().getPhone());
                        config.setBlance(response.body().getDataObject().getBalance());
                        config.setInvitecode(response.body().getDataObject().getAddInviteCode());
                        config.savePreferences();
                        // The zhaiwei image shows while the avatar loads and also when loading
                        // fails.
                        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.zhaiwei).placeholder(R.mipmap.zhaiwei)).load(response.body().getDataObject().getIcon()).into(ivPic);
                    }
                });
    }

    /**
     * Requests the support phone number for this uid, then opens the dialer with it pre-filled.
     * ACTION_DIAL only shows the number and places no call by itself.
     */
    private void customer() {
        Map<String, String> maps = new HashMap<>();
        maps.put("cmd", "customer");
        maps.put("uid", config.getUid());
        String json = new Gson().toJson(maps);
        OkGo.<customerBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<customerBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<customerBean> response) {
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + response.body().getPhone());
                        i.setData(data);
                        startActivity(i);
                    }
                });
    }

    /**
     * Under a pager, becoming visible while already resumed runs onResume, and so refetches the
     * profile; becoming hidden runs onPause.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            //相当于Fragment的onPause
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while visible, so an off-screen page that resumes does not send the
        // request.
        if (getUserVisibleHint()) {
            userInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound views are null until this bind returns; it binds to the view made by the base
        // class.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
