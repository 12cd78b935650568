/*
 * Builds the shop home screen: a banner carousel, a scrolling notice marquee, a category grid,
 * flash-sale, group-buy and new-product sections, a paged recommendation list and a countdown.
 * initView wires each RecyclerView to its adapter and click handlers, then fires firstPageinit and
 * QGProduct. Every successful QGProduct response in turn calls daojishi and firstPageinit again,
 * so the header sections are refreshed alongside the list. All requests are OkGo POSTs to
 * Api.service with one form field, json, whose cmd entry names the server operation. Paging state
 * lives in nowPage and totalPage, which are shared by the refresh listeners, both request builders
 * and their callbacks.
 */
package com.dorrivik.mall.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.dorrivik.mall.activity.FenLeiListActivity;
import com.dorrivik.mall.activity.GoodsDetailsActivity;
import com.dorrivik.mall.activity.IndexNewProductActivity;
import com.dorrivik.mall.activity.IndexTeamActivity;
import com.dorrivik.mall.activity.MallEvaluateActivity;
import com.dorrivik.mall.activity.RushActivity;
import com.dorrivik.mall.activity.SearchActivity;
import com.dorrivik.mall.activity.VideoPlayActivity;
import com.dorrivik.mall.activity.WebActivity;
import com.dorrivik.mall.adapter.IndexRushAdapter;
import com.dorrivik.mall.adapter.IndexTeamAdapter;
import com.dorrivik.mall.adapter.IndexTopAdapter;
import com.dorrivik.mall.adapter.NewGoodsAdapter;
import com.dorrivik.mall.adapter.RecommendAdapter;
import com.dorrivik.mall.adapter.ViewPagerAdatper;
import com.dorrivik.mall.base.LazyFragment;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.BaseModel;
import com.dorrivik.mall.model.IndexBean;
import com.dorrivik.mall.model.Mesevenvbean;
import com.dorrivik.mall.model.QGProductBean;
import com.dorrivik.mall.model.daojishiBean;
import com.dorrivik.mall.utils.GlideImageLoader;
import com.dorrivik.mall.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class IndexFragment extends LazyFragment {

    /**
     * Pull-to-refresh container; its refresh and load-more listeners drive nowPage and the
     * QGProduct request.
     */
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.img_meg)
    ImageView mImgMeg;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.ll_msg)
    LinearLayout mLlMsg;
    @BindView(R.id.rLinear_banner)
    LinearLayout mRLinearBanner;
    @BindView(R.id.recy_goodes_rush_demo)
    RecyclerView mRecyGoodesRushDemo;
    @BindView(R.id.ll_team)
    LinearLayout mLlTeam;
    @BindView(R.id.recyclerView3)
    RecyclerView mRecyclerView3;
    @BindView(R.id.recyclerView4)
    RecyclerView mRecyclerView4;
    @BindView(R.id.new_product)
    LinearLayout mNewProduct;
    @BindView(R.id.recyclerView5)
    RecyclerView mRecyclerView5;
    @BindView(R.id.recommend_product)
    LinearLayout mRecommendProduct;

    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Bound to R.id.viewpager, but this is the Banner that firstPageinit fills with the carousel
     * images and their click routing.
     */
    @BindView(R.id.viewpager)
    Banner mContentVp;
    @BindView(R.id.marqueeView)
    MarqueeView mMarqueeView;
    /**
     * Counts down to the time returned by daojishi, measured from the moment that response
     * arrives.
     */
    @BindView(R.id.countdownView)
    CountdownView countdownView;

    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.evaluate)
    TextView evaluate;
    @BindView(R.id.rv_pintuan1)
    RoundedImageView rvPintuan1;
    @BindView(R.id.rv_pintuan2)
    RoundedImageView rvPintuan2;
    @BindView(R.id.rv_miaosha1)
    RoundedImageView rvMiaosha1;
    @BindView(R.id.rv_miaosha2)
    RoundedImageView rvMiaosha2;
    @BindView(R.id.rv_miaosha3)
    RoundedImageView rv_miaosha3;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.more2)
    TextView more2;
    @BindView(R.id.more3)
    TextView more3;
    @BindView(R.id.more4)
    TextView more4;

    /**
     * Set in onCreateView and released in onDestroyView, so bound views must not be touched after
     * the view is destroyed.
     */
    Unbinder unbinder;
    /**
     * Flash-sale placeholder images. It is shown only when the server returns no flash-sale
     * products but at least one placeholder image URL, and tapping it opens RushActivity.
     */
    @BindView(R.id.ll_miaoshazhanwei)
    LinearLayout llMiaoshazhanwei;
    /**
     * Group-buy counterpart of the flash-sale placeholder, filled from two image URLs.
     */
    @BindView(R.id.ll_pintuanzhanwei)
    LinearLayout llPintuanzhanwei;
    @BindView(R.id.ll_daojishi)
    LinearLayout mLlDaojishi;
    /**
     * Banner image URLs, rebuilt from scratch on each first-page response so repeated loads do not
     * stack duplicates.
     */
    List<String> BanString = new ArrayList<>();
    /**
     * Marquee titles, cleared and refilled the same way; their positions line up with the
     * response's notice list, so a click can look up the matching URL.
     */
    List<String> noticeTitles = new ArrayList<>();
    private IndexTopAdapter mGoodTypeAdapter;
    private IndexRushAdapter mRushGoodsAdapter;
    private IndexTeamAdapter mIndexTeamAdapter;
    private NewGoodsAdapter mNewGoodsAdapter;
    private RecommendAdapter recommendAdapter;
    private Bundle bundle;
    private ViewPagerAdatper mViewPagerAdatper;
    /**
     * Shared by coupon and state; each call replaces it, so later show and dismiss calls act on
     * whichever popup was built last.
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_sell;
    private LinearLayout ll_sell_item;
    private RelativeLayout ll_all;
    private LinearLayout ll_all_item;
    /**
     * The same list instance is handed to NewGoodsAdapter, so firstPageinit edits it in place and
     * calls notifyDataSetChanged rather than giving the adapter new data.
     */
    private List<IndexBean.NewProuctListBean> xinpinlist = new ArrayList<>();
    /**
     * Set to "1" by each button of the popup built in state.
     */
    private String tanchuang = "0";

    /**
     * Creates the fragment with the given type stored in its arguments under the key "type".
     */
    public static IndexFragment newInstance(String type) {
        IndexFragment fragmentCommon = new IndexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragmentCommon.setArguments(bundle);
        return fragmentCommon;
    }


    /**
     * Reapplies the default ImmersionBar status-bar setup each time the fragment becomes visible,
     * so the bar returns to its base configuration whenever this page is shown.
     */
    @Override
    protected void onUserVisible() {
        ImmersionBar.with(this).reset().init();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_index;
    }

    /**
     * Each section uses its own grid column count: 5 for categories, 3 for flash-sale and
     * group-buy, and 2 for new and recommended products. Nested scrolling is turned off on every
     * list so the outer NestedScrollView scrolls them as one page.
     */
    @Override
    protected void initView(View view) {
        //商品分类推荐
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        mRecyclerview.setLayoutManager(manager);
        mGoodTypeAdapter = new IndexTopAdapter(new ArrayList<>());
        mRecyclerview.setNestedScrollingEnabled(false);
        mRecyclerview.setAdapter(mGoodTypeAdapter);
        // A category tap switches MainActivity's pager and bottom bar to tab 1, then posts the
        // tapped position on EventBus. The cast requires the host activity to be MainActivity.
        mGoodTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((MainActivity) getActivity()).mContentVp.setCurrentItem(1, true);
                ((MainActivity) getActivity()).setButtom(1);
                // Posted after the tab switch; subscribers receive only the index within the
                // category grid, not the category object.
                EventBus.getDefault().post(new Mesevenvbean(position));
            }
        });

        //秒杀商品
        GridLayoutManager manager1 = new GridLayoutManager(mContext, 3);
        mRecyGoodesRushDemo.setLayoutManager(manager1);
        mRushGoodsAdapter = new IndexRushAdapter(new ArrayList<>());
        mRecyGoodesRushDemo.setNestedScrollingEnabled(false);
        mRecyGoodesRushDemo.setAdapter(mRushGoodsAdapter);
        mRushGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                // Flash-sale taps add miaosha "1" and a content label on top of the product id
                // that the other sections pass.
                intent.putExtra("productid", mRushGoodsAdapter.getData().get(position).getProductid());
                intent.putExtra("miaosha", "1");
                intent.putExtra("content", "秒杀中");
                startActivity(intent);
            }
        });
        //拼团商品
        GridLayoutManager manager2 = new GridLayoutManager(mContext, 3);
        mRecyclerView3.setLayoutManager(manager2);
        mIndexTeamAdapter = new IndexTeamAdapter(new ArrayList<>());
        mRecyclerView3.setNestedScrollingEnabled(false);
        mRecyclerView3.setAdapter(mIndexTeamAdapter);
        mIndexTeamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                intent.putExtra("productid", mIndexTeamAdapter.getData().get(position).getProductid());
                startActivity(intent);
            }
        });
        //新品上市
        GridLayoutManager manager3 = new GridLayoutManager(mContext, 2);
        mRecyclerView4.setLayoutManager(manager3);
        mNewGoodsAdapter = new NewGoodsAdapter(xinpinlist);
        mRecyclerView4.setNestedScrollingEnabled(false);
        mRecyclerView4.setAdapter(mNewGoodsAdapter);
        mNewGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                intent.putExtra("productid", mNewGoodsAdapter.getData().get(position).getProductid());
                startActivity(intent);
            }
        });
        //为你推荐
        GridLayoutManager manager4 = new GridLayoutManager(mContext, 2);
        mRecyclerView5.setLayoutManager(manager4);
        recommendAdapter = new RecommendAdapter(new ArrayList<>());
        mRecyclerView5.setNestedScrollingEnabled(false);
        mRecyclerView5.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                intent.putExtra("productid", recommendAdapter.getData().get(position).getProductid());
                startActivity(intent);
            }
        });

        // Child clicks handle only the reminder button tvTixing; any other child id falls through
        // the switch with no effect.
        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.tvTixing:
                        // Out-of-stock items skip the reminder flow and open the details screen
                        // directly, even before their start time.
                        if (recommendAdapter.getData().get(position).getStock() <= 0) {

                            Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                            intent.putExtra("productid", recommendAdapter.getData().get(position).getProductid());
                            startActivity(intent);
                            return;
                        }

                        // The current time is read before the start time is parsed. If parsing
                        // fails, getStringToDate returns a moment no earlier than this, so the
                        // comparison is false and the reminder popup opens.
                        long timeMillis = Calendar.getInstance().getTimeInMillis();
                        // A start time that has already passed means the item is live, so the tap
                        // opens details instead of offering a reminder. Example: a start time one
                        // hour ago parses to a value below timeMillis and takes this branch.
                        if (getStringToDate(recommendAdapter.getData().get(position).getStarttime()) < timeMillis) {

                            Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                            intent.putExtra("productid", recommendAdapter.getData().get(position).getProductid());
                            startActivity(intent);
                        } else {
                            // coupon must run first, because it creates popupWindow and
                            // ll_all_item, which the next two lines animate and show.
                            coupon(recommendAdapter.getData().get(position).getTitle(), recommendAdapter.getData().get(position).getProductid());
                            ll_all_item.startAnimation(AnimationUtils.loadAnimation(mContext,
                                    R.anim.in_from_bottom));
                            // Shown at the bottom of the tapped view's window; the popup is full
                            // screen, so both offsets are zero.
                            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                        }
                        break;
                }
            }
        });

        // Auto load-more lets reaching the bottom of the list trigger onLoadMore without a pull
        // gesture.
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-down restarts paging at page 1; QGProduct's success then replaces the
                // recommendation list and also requests the header sections again.
                nowPage = 1;
                QGProduct();
            }
        });

        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Another page is requested only while pages remain. nowPage is advanced before
                // the call because QGProduct reads it when building its parameters.
                if (nowPage < totalPage) {
                    nowPage += 1;
                    QGProduct();
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Load-more is closed right away without waiting for the response; QGProduct's
                    // onFinish also closes it when the request ends.
                    smartLayout.finishLoadMore();
                } else {
                    // On the last page, for example nowPage 3 of totalPage 3, no request is sent.
                    // Any refresh is told to finish after 2000 ms, and load-more ends at once.
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartLayout.finishRefresh(2000, true);
                    smartLayout.finishLoadMore();
                }
            }
        });


        // Header data and the first recommendation page are requested in parallel; QGProduct's
        // success then requests the header data once more.
        firstPageinit();
        QGProduct();
    }


    /**
     * Loads the header sections. Results are applied only while nowPage is 1, so calls made after
     * a later page still reach the server but leave the screen unchanged.
     */
    private void firstPageinit() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "firstPageinit");
        // Sends the current page and a page size of 10, the same paging fields that QGProduct
        // sends.
        params.put("nowPage", String.valueOf(nowPage));
        params.put("pageCount", "10");
        // Gson turns the map into one JSON object, which is posted as the form field json; the cmd
        // value selects the server operation.
        String json = new Gson().toJson(params);
        OkGo.<IndexBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<IndexBean>() {


                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public void onSuccess(Response<IndexBean> response) {
                        // This guard keeps later-page responses from rebuilding the banner,
                        // marquee and sections.
                        if (nowPage == 1) {
                            // Cleared before refilling, so a second first-page response replaces
                            // the banner URLs rather than appending to them.
                            BanString.clear();
                            //放入轮播
                            for (int i = 0; i < response.body().getBannerList().size(); i++) {
                                BanString.add(response.body().getBannerList().get(i).getImage());
                            }
                            // The banner is reconfigured on every first-page response: 5000 ms
                            // between slides with autoplay, a depth-page transition, and images
                            // loaded through GlideImageLoader.
                            mContentVp.setBannerStyle(1);
                            mContentVp.setImageLoader(new GlideImageLoader());
                            mContentVp.setBannerAnimation(Transformer.DepthPage);
                            mContentVp.setIndicatorGravity(6);
                            mContentVp.setDelayTime(5000);
                            mContentVp.isAutoPlay(true);
                            mContentVp.setIndicatorGravity(6);
                            mContentVp.setImages(BanString)
                                    .setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {

                                            // Routes by banner type string: "0" and "2" open the
                                            // URL in WebActivity, "1" opens the product's details,
                                            // and any other value plays the URL as a video and
                                            // also passes it as the video image. The listener
                                            // keeps this response, so click positions index into
                                            // its banner list.
                                            if (response.body().getBannerList().get(position).getType().equals("0")) {
                                                WebActivity.actionStart(getActivity(), "平台活动", response.body().getBannerList().get(position).getUrl());
                                            } else if (response.body().getBannerList().get(position).getType().equals("1")) {
                                                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                                                intent.putExtra("productid", response.body().getBannerList().get(position).getProductid());
                                                startActivity(intent);
                                            } else if (response.body().getBannerList().get(position).getType().equals("2")) {
                                                WebActivity.actionStart(getActivity(), "平台活动", response.body().getBannerList().get(position).getUrl());
                                            } else {
                                                Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                                                intent.putExtra("video", response.body().getBannerList().get(position).getUrl());
                                                intent.putExtra("videoImage", response.body().getBannerList().get(position).getUrl());
                                                startActivity(intent);
                                                // Replaces the default transition with a zoom-in for
                                                // the video screen while the current screen stays in
                                                // place.
                                                getActivity().overridePendingTransition(R.anim.anim_zoom_in, R.anim.anim_stay);

                                            }
                                        }
                                    }).start();

                            // Notice titles feed the marquee; a tap opens the matching notice's
                            // URL with its title as the page title.
                            noticeTitles.clear();
                            for (int i = 0; i < response.body().getNoticeList().size(); i++) {
                                noticeTitles.add(response.body().getNoticeList().get(i).getTitle());
                            }
                            mMarqueeView.startWithList(noticeTitles);
                            mMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, TextView textView) {

                                    WebActivity.actionStart(getActivity(), response.body().getNoticeList().get(position).getTitle(), response.body().getNoticeList().get(position).getUrl());
                                }
                            });

                            //放入首页分类
                            mGoodTypeAdapter.setNewData(response.body().getCategoryList());
                            //放入秒杀商品
                            if (response.body().getSeckillProduct().size() == 0) {
                                // With no flash-sale products, the product grid is hidden and the
                                // placeholder shown. The placeholder is hidden again if all three
                                // placeholder image URLs are empty.
                                mRecyGoodesRushDemo.setVisibility(View.GONE);
                                llMiaoshazhanwei.setVisibility(View.VISIBLE);
                                // Reads indexes 0, 1 and 2 directly, so the seckill image list
                                // must hold at least three entries whenever the product list is
                                // empty.
                                if (StringUtils.isEmpty(response.body().getSeckillImage().get(0)) && StringUtils.isEmpty(response.body().getSeckillImage().get(1)) && StringUtils.isEmpty(response.body().getSeckillImage().get(2))) {
                                    llMiaoshazhanwei.setVisibility(View.GONE);
                                } else {
                                    llMiaoshazhanwei.setVisibility(View.VISIBLE);
                                    // The logo serves both as the placeholder while loading and as
                                    // the fallback when an image fails to load.
                                    RequestOptions requestOptions = new RequestOptions()
                                            .error(R.mipmap.logo)
                                            .placeholder(R.mipmap.logo);
                                    Glide.with(getContext()).applyDefaultRequestOptions(requestOptions).load(response.body().getSeckillImage().get(0)).into(rvMiaosha1);

                                    Glide.with(getContext()).applyDefaultRequestOptions(requestOptions).load(response.body().getSeckillImage().get(1)).into(rvMiaosha2);

                                    Glide.with(getContext()).applyDefaultRequestOptions(requestOptions).load(response.body().getSeckillImage().get(2)).into(rv_miaosha3);

                                }

                            } else {
                                // When products are present, the placeholder is hidden and the
                                // grid receives the new list.
                                mRecyGoodesRushDemo.setVisibility(View.VISIBLE);
                                llMiaoshazhanwei.setVisibility(View.GONE);
                                mRushGoodsAdapter.setNewData(response.body().getSeckillProduct());

                            }
                            //放入拼团商品
                            if (response.body().getPinTuanProduct().size() == 0) {
                                // Group-buy follows the same pattern with two placeholder images,
                                // so the pintuan image list must hold at least two entries here.
                                mRecyclerView3.setVisibility(View.GONE);
                                if (StringUtils.isEmpty(response.body().getPintuanImage().get(0)) && StringUtils.isEmpty(response.body().getPintuanImage().get(1))) {
                                    llPintuanzhanwei.setVisibility(View.GONE);
                                } else {
                                    llPintuanzhanwei.setVisibility(View.VISIBLE);
                                    // Group-buy placeholders are center-cropped, unlike the
                                    // flash-sale ones; each image gets its own options object with
                                    // identical settings.
                                    RequestOptions requestOptions = new RequestOptions()
                                            .centerCrop()
                                            .error(R.mipmap.logo)
                                            .placeholder(R.mipmap.logo);
                                    Glide.with(getContext()).applyDefaultRequestOptions(requestOptions).load(response.body().getPintuanImage().get(0)).into(rvPintuan1);
                                    RequestOptions requestOptions2 = new RequestOptions()
                                            .centerCrop()
                                            .error(R.mipmap.logo)
                                            .placeholder(R.mipmap.logo);
                                    Glide.with(getContext()).applyDefaultRequestOptions(requestOptions2).load(response.body().getPintuanImage().get(1)).into(rvPintuan2);
                                }

                            } else {
                                mRecyclerView3.setVisibility(View.VISIBLE);
                                llPintuanzhanwei.setVisibility(View.GONE);
                                mIndexTeamAdapter.setNewData(response.body().getPinTuanProduct());
                            }

                            //新品上市
                            xinpinlist.clear();
                            // New products go into the list the adapter already holds, and then
                            // the whole grid is redrawn.
                            xinpinlist.addAll(response.body().getNewProuctList());
                            mNewGoodsAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }


    /**
     * Requests one page of recommended products for nowPage, 10 per page. On success it also
     * refreshes the countdown and the header data.
     */
    private void QGProduct() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "QGProduct");
        params.put("nowPage", String.valueOf(nowPage));
        params.put("pageCount", "10");
        String json = new Gson().toJson(params);
        OkGo.<QGProductBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<QGProductBean>() {


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends whichever gesture started the request: a running refresh is
                        // finished, otherwise load-more is closed. onFinish runs when the request
                        // ends, whether it succeeded or failed.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }

                    }

                    @Override
                    public void onSuccess(Response<QGProductBean> response) {
                        // Each successful page load requests the countdown and the header data
                        // again; firstPageinit applies its result only while nowPage is 1.
                        daojishi();
                        firstPageinit();
                        // totalPage arrives as a string and must be numeric, or parseInt throws;
                        // its value caps the next onLoadMore.
                        totalPage = Integer.parseInt(response.body().getTotalPage());

                        // Page 1 or a single-page result replaces the list, and any later page of
                        // a multi-page result is appended. Example: totalPage "3" with nowPage 2
                        // appends, while totalPage "1" replaces even if nowPage was higher.
                        if (nowPage == 1) {
                            recommendAdapter.setNewData(response.body().getDataList());
                        } else if (response.body().getTotalPage().equals("1")) {
                            recommendAdapter.setNewData(response.body().getDataList());
                        } else {
                            recommendAdapter.addData(response.body().getDataList());
                        }


                    }
                });

    }

    /**
     * Fetches the countdown target time, sending only the cmd and no paging fields.
     */
    private void daojishi() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "daojishi");
        String json = new Gson().toJson(params);
        OkGo.<daojishiBean>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<daojishiBean>() {


                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public void onSuccess(Response<daojishiBean> response) {


                        // The remaining milliseconds are the parsed start time minus now; a target
                        // already in the past yields a negative value.
                        long timeMillis = Calendar.getInstance().getTimeInMillis();
                        countdownView.start(getStringToDate(response.body().getStatttime()) - timeMillis);//开始倒计时

                    }
                });

    }

    /**
     * Parses time as yyyy-MM-dd HH:mm:ss in the device's default time zone and returns epoch
     * milliseconds. If parsing fails, the stack trace is printed and the current moment is
     * returned, because date starts as new Date(). For example, a value with slashes instead of
     * dashes yields now.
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


    /**
     * Handles the fixed header buttons; the flash-sale placeholder and the first more link both
     * open RushActivity.
     */
    @OnClick({R.id.ll_miaoshazhanwei, R.id.more, R.id.more2, R.id.more3, R.id.more4, R.id.search, R.id.evaluate})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_miaoshazhanwei:
                startBaseActivity(RushActivity.class);
                break;
            case R.id.more:
                startBaseActivity(RushActivity.class);
                break;
            case R.id.more2:
                startBaseActivity(IndexTeamActivity.class);
                break;
            case R.id.more3:
                startBaseActivity(IndexNewProductActivity.class);
                break;
            case R.id.more4:
                startBaseActivity(FenLeiListActivity.class);
                break;
            case R.id.search:
                startBaseActivity(SearchActivity.class);
                break;
            case R.id.evaluate:
                startBaseActivity(MallEvaluateActivity.class);
                break;
        }
    }


    /**
     * Builds, but does not show, a full-screen product popup from R.layout.index with price, title
     * and image, so the caller must show popupWindow afterwards. Each of its three buttons sets
     * tanchuang to "1", dismisses the popup and clears the ll_sell animation. The icon also opens
     * IndexNewProductActivity, and the image opens the product's details.
     */
    public void state(String jiage, String url, String biaoti, String productid) {
        //初始化PopupWindow
        popupWindow = new PopupWindow(getContext());
        View view = getLayoutInflater().inflate(R.layout.index, null);
        ll_sell_item = view.findViewById(R.id.ll_sell_item);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置透明背景
        popupWindow.setFocusable(true);//设置获取焦点
        popupWindow.setOutsideTouchable(true);//设置触屏外面消失
        popupWindow.setContentView(view);
        //蒙版布局
        ll_sell = view.findViewById(R.id.ll_sell);
        TextView tv_jiage = view.findViewById(R.id.tv_jiage);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView im_icon = view.findViewById(R.id.im_icon);
        ImageView im_guanbi = view.findViewById(R.id.im_guanbi);
        RoundedImageView im_master = view.findViewById(R.id.im_master);

        tv_jiage.setText(jiage);
        tv_title.setText(biaoti);

        RequestOptions requestOptions = new RequestOptions()
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo);
        // The logo covers both the loading state and a failed load of the product image.
        Glide.with(mContext).applyDefaultRequestOptions(requestOptions).load(url).into(im_master);
        im_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tanchuang = "1";
                startBaseActivity(IndexNewProductActivity.class);
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        im_master.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tanchuang = "1";
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                intent.putExtra("productid", productid);
                startActivity(intent);
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        im_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tanchuang = "1";
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });


    }

    /**
     * Builds the reminder confirmation popup for one product: it dims the activity window to 0.6
     * alpha, shows the product name, and wires up cancel, confirm and backdrop taps. It only
     * prepares popupWindow and ll_all_item; the tvTixing handler animates and shows the popup.
     */
    public void coupon(String name, String id) {
        //初始化PopupWindow
        popupWindow = new PopupWindow(mContext);
        // Keeps the soft keyboard hidden while the popup is up.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//隐藏软键盘
        //绘制透明度
        WindowManager.LayoutParams wl = getActivity().getWindow().getAttributes();
        // Dimming changes the activity window's own attributes, so lighton must run on every close
        // path to undo it.
        wl.alpha = (float) 0.6;
        getActivity().getWindow().setAttributes(wl);
        View view = getLayoutInflater().inflate(R.layout.popup_coupon, null);
        ll_all_item = view.findViewById(R.id.ll_all_item);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置透明背景
        popupWindow.setFocusable(true);//设置获取焦点
        popupWindow.setOutsideTouchable(true);//设置触屏外面消失
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.ani_bottom);
        //蒙版布局
        ll_all = view.findViewById(R.id.ll_all);
        TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText(name);
        TextView tvQuxiao = view.findViewById(R.id.tvQuxiao);
        TextView tvQueding = view.findViewById(R.id.tvQueding);
        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_all.clearAnimation();
                lighton();

            }
        });
        // Confirm sends the reminder request before dismissing; the request completes separately
        // and reports success with a toast.
        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tixing(id);
                popupWindow.dismiss();
                ll_all.clearAnimation();
                lighton();
            }
        });
        // Tapping the dimmed backdrop ll_all closes the popup the same way cancel does.
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_all.clearAnimation();
                lighton();
            }
        });
        // Restores full brightness however the popup closes, including outside touches and the
        // back key. After a button tap, lighton runs twice, which only sets alpha to 1 again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
    }

    /**
     * Registers a reminder for productId under the current user's uid from config.
     */
    private void tixing(String productId) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "tixing");
        params.put("uid", config.getUid());
        params.put("productId", productId);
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

                        toast("添加提醒成功");
                    }
                });

    }


    /**
     * Undoes coupon's dimming by setting the activity window alpha back to 1.
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1.f;//这0-1之间的数字 1为完全不透明 0为透明
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Marquee flipping follows the fragment's started state: it starts here and stops in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        mMarqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMarqueeView.stopFlipping();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
