/*
 * Lists flash-sale goods for one time slot, given by the arguments that newInstance packs into a
 * Bundle. For the "秒杀中" tab it shows a countdown to the next whole hour or to the slot's time.
 * Refresh and load-more both call getLimitGoodsList with type as scenetime, and a non-empty answer
 * replaces the whole list. Tapping a row opens GoodsDetailsActivity for that product. The fragment
 * binds its own views in onCreateView and releases them in onDestroyView.
 */
package com.dorrivik.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrivik.mall.R;
import com.dorrivik.mall.activity.GoodsDetailsActivity;
import com.dorrivik.mall.adapter.Rushdapter;
import com.dorrivik.mall.base.LazyFragment;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.GetLimitGoodsListModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RushFragment extends LazyFragment {

    /**
     * Datalist, smartLayout, countdownView and ll_daojishi are filled by RushFragment_ViewBinding
     * when onCreateView binds.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView Datalist;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    /**
     * type is sent as scenetime and also passed to timer as the target time.
     */
    private String type;
    private Rushdapter mRushAdapter;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.ll_daojishi)
    LinearLayout ll_daojishi;

    private String content;
    private String index;
    private String size;

    /**
     * The index is stored under the key "i"; initView reads that same key back.
     */
    public static RushFragment newInstance(String type, String content, String index, String size) {

        RushFragment fragmentCommon = new RushFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("content", content);
        bundle.putString("i", index);
        bundle.putString("size", size);
        fragmentCommon.setArguments(bundle);
        return fragmentCommon;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_goods_mycollection;
    }

    @Override
    protected void initView(View view) {

        // The fragment must be built through newInstance. Without arguments getArguments returns
        // null, and without "content" the equals call below throws.
        type = getArguments().getString("type");
        content = getArguments().getString("content");
        index = getArguments().getString("i");
        size = getArguments().getString("size");
        // Only the "秒杀中" tab shows the countdown row. All other tabs hide it.
        if (content.equals("秒杀中")) {
            ll_daojishi.setVisibility(View.VISIBLE);

            // Both index and size must be numeric strings, or parseInt throws. The last tab
            // (index + 1 == size) counts down to the next whole hour; the others count down to the
            // hour given in type.
            if (Integer.parseInt(index) + 1 == Integer.parseInt(size)) {
                timer(type, "0");
            } else {
                timer(type, "1");
            }

        } else {
            ll_daojishi.setVisibility(View.GONE);
        }
        smartLayout.autoRefresh();

        // With auto load-more off, a fetch starts only when the user pulls up the footer.
        smartLayout.setEnableAutoLoadMore(false);
        smartLayout.setEnableNestedScroll(true);

        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                nowPage = 1;
                getLimitGoodsList(type);
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When nowPage is not below totalPage, the footer closes at once and no request is
                // sent.
                if (nowPage < totalPage) {
                    getLimitGoodsList(type);
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        Datalist.setLayoutManager(manager);
        mRushAdapter = new Rushdapter(new ArrayList<GetLimitGoodsListModel.DataListBean>());

        Datalist.setNestedScrollingEnabled(false);
        Datalist.setAdapter(mRushAdapter);
        mRushAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                intent.putExtra("productid", mRushAdapter.getData().get(position).getProductid());
                // The detail screen is told that the product comes from a flash sale and which tab
                // it was opened from.
                intent.putExtra("miaosha", "1");
                intent.putExtra("content", content);
                startActivity(intent);
            }
        });

    }

    /**
     * Computes milliseconds from now to a target time and starts the countdown with it, or hides
     * the row when the gap is zero or negative. "0" targets the start of the next hour; any other
     * value targets tim today. Example: at 14:25:30 the next-hour target is 15:00:00, giving
     * 2,070,000 ms.
     */
    private void timer(String tim, String timetype) {
        if (timetype.equals("0")) {
            //取现在的时间！
            Date date = new Date();
            //输出一下吧，方便调试
            String time = date.toLocaleString();//这句代码可以将现在的时间日期转为字符串！
            Log.i("md", "时间time为： " + time);

            //设置时间格式
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // Formatting and reparsing drops milliseconds, so the gap is counted from the start of
            // the current second.
            String sim = dateFormat.format(date);

            Date d = null;
            Date d2 = null;

            //获取当前时间
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so month2 adds 1 to match the text format.
            int month = calendar.get(Calendar.MONTH);
            int month2 = month + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // At 23:xx, hour2 is 24. The format's default lenient parsing rolls "24:00:00" into
            // midnight of the next day.
            int hour2 = hour + 1;

            try {
                d = dateFormat.parse(sim);
                d2 = dateFormat.parse(year + "-" + month2 + "-" + day + " " + hour2 + ":00:00");

            } catch (ParseException e) {
                // 解析失败时忽略
            }
            Log.i(TAG, "timer: " + year + "-" + month2 + "-" + day + " " + tim + ":00");
            // A target that is not after now hides the countdown row instead of starting it.
            if ((d2.getTime() - d.getTime()) > 0) {
                ll_daojishi.setVisibility(View.VISIBLE);
                countdownView.start(d2.getTime() - d.getTime());
            } else {
                ll_daojishi.setVisibility(View.GONE);

            }
        } else {
            //取现在的时间！
            Date date = new Date();
            //输出一下吧，方便调试
            String time = date.toLocaleString();//这句代码可以将现在的时间日期转为字符串！
            Log.i("md", "时间time为： " + time);

            //设置时间格式
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String sim = dateFormat.format(date);

            Date d = null;
            Date d2 = null;

            //获取当前时间
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int month2 = month + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            try {
                d = dateFormat.parse(sim);

                // Appending ":00" must complete the time. For example, tim "20:00" becomes today
                // at 20:00:00; if that has passed, the row is hidden.
                d2 = dateFormat.parse(year + "-" + month2 + "-" + day + " " + tim + ":00");
            } catch (ParseException e) {
                // 解析失败时忽略
            }
            Log.i(TAG, "timer: " + (d2.getTime() - d.getTime()));
            if ((d2.getTime() - d.getTime()) > 0) {
                ll_daojishi.setVisibility(View.VISIBLE);
                countdownView.start(d2.getTime() - d.getTime());
            } else {
                ll_daojishi.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Sends only cmd and scenetime, with no page or user id, so each call returns the slot's whole
     * list.
     */
    private void getLimitGoodsList(String scenetime) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "seckillProductList");
        params.put("scenetime", scenetime);
        String json = new Gson().toJson(params);
        OkGo.<GetLimitGoodsListModel>post(Api.service).tag(this)
                .params("json", json)
                .execute(new DialogCallback<GetLimitGoodsListModel>() {
                    @Override
                    public void onSuccess(Response<GetLimitGoodsListModel> response) {
                        List<GetLimitGoodsListModel.DataListBean> mDatalist = response.body().getDataList();
                        // An empty answer keeps the rows already shown instead of clearing them.
                        if (mDatalist.size() != 0) {
                            mRushAdapter.setNewData(mDatalist);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure and closes the header or footer, depending
                        // on which state the layout is in.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else {
                            smartLayout.finishLoadMore();
                        }
                    }


                });

    }

    /**
     * Holds the binding made in onCreateView so onDestroyView can release the view fields.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and the returned root is then bound so the annotated
        // fields point into it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone. Binding again happens only on the
        // next onCreateView.
        unbinder.unbind();
    }


    @Override
    protected void onUserVisible() {

    }

}
