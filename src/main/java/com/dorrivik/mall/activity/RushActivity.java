/*
 * Flash-sale screen listing the day's sale sessions as tabs over a ViewPager. initData reads an
 * optional "id" extra, prepares pagerList and calls seckillScene, which fetches session start
 * times as "HH:mm" strings. Each session is labelled not started, running or ended by comparing
 * the current HHmm with its own start and the next session's start, and is wrapped with a
 * RushFragment in a PagerInfo. The list feeds LimitedPagerAdapter, tabs get the adapter's custom
 * views, tab and page listeners keep both widgets in step, and the running session's tab is
 * selected last.
 */
package com.dorrivik.mall.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.selmeria.library.utils.DateUtil;
import com.selmeria.library.utils.StringUtil;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.LimitedPagerAdapter;
import com.dorrivik.mall.fragment.RushFragment;
import com.dorrivik.mall.http.Api;
import com.dorrivik.mall.http.callback.DialogCallback;
import com.dorrivik.mall.model.GetTimeZoneListModel;
import com.dorrivik.mall.model.PagerInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RushActivity extends BaseActivity {
    private static final String TAG = "RushActivity";

    /**
     * Found in initView and used in the network callback, so initView must have run before the
     * response arrives.
     */
    TabLayout tabLayout;
    ViewPager viewPager;
    private CountdownView countdownView;
    private LimitedPagerAdapter mAdapter;
    private List<PagerInfo> pagerList;
    private String id;
    private LinearLayout ll_daojishi;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_rush);
        setTitle("秒杀专区");
        setTopTitle("秒杀专区");
        setTopPrimaryColor(102);

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);

        countdownView = findViewById(R.id.countdownView);
        ll_daojishi=findViewById(R.id.ll_daojishi);
    }

    @Override
    public void initData() {

        // id stays null when the intent has no extras or no "id" key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        // pagerList must exist before the callback appends to it; a second seckillScene call would
        // append to the same list.
        pagerList = new ArrayList<>();
        seckillScene();
    }

    @Override
    protected void initEvent() {

    }

    Calendar calendars;

    /**
     * 获取秒杀场次
     */
    private void seckillScene() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "seckillScene");
        String json = new Gson().toJson(params);
        OkGo.<GetTimeZoneListModel>post(Api.service)
                .tag(this)
                .params("json", json)
                .execute(new DialogCallback<GetTimeZoneListModel>() {
                    @Override
                    public void onSuccess(final Response<GetTimeZoneListModel> response) {
                        // status and index are shared across loop iterations; index 0 means the
                        // first tab is selected when no session is running.
                        String status = "未开始";
                        List<String> mDatalist = response.body().getScenetime();
                        int index = 0;
                        // The clock as an HHmm string, for example 15:30 gives "1530", so integer
                        // comparison follows clock order within one day.
                        String nowHour = DateUtil.getcurrentTime("HHmm");
                        // A null list returns before any adapter is set, leaving the pager empty.
                        if(mDatalist==null){return;}

                        for (int i = 0; i < mDatalist.size(); i++) {
                            try {
                                int nowTime = Integer.valueOf(nowHour);

                                //02:35
                                String hour = mDatalist.get(i).replace(":", "");
                                // With sessions 10:00, 14:00, 20:00 and the time 15:30: session 0
                                // has start 1000 and end 1400, 1530 >= 1400 gives 已结束; session 1
                                // has 1400 to 2000 and gives 秒杀中 with index 1; session 2 starts at
                                // 2000 > 1530 and gives 未开始.
                                int miaosha = Integer.valueOf(hour);
                                String endhour;
                                // HHmm never exceeds 2359, so the last session, ending at 2400,
                                // can be running but never ended.
                                if (i == mDatalist.size() - 1) {
                                    // the day's last session runs to midnight
                                    endhour = "2400";
                                } else {
                                    endhour = mDatalist.get(i + 1).replace(":", "");
                                }

                                int jieshu = Integer.valueOf(endhour);

                                if (nowTime >= miaosha) {
                                    if (nowTime >= jieshu) {
                                        status = "已结束";
                                    } else {
                                        status = "秒杀中";
                                        // If more than one session matches, the last one seen sets
                                        // index.
                                        index = i;
                                    }
                                } else {
                                    status = "未开始";
                                }
                            }catch (Exception e){
                                Logger.d(e);
                            }
                            PagerInfo pagerInfo;
                            // Both branches pass the session time, its status, its position and
                            // the session count, the last two as strings.
                            if (i + 1 == response.body().getScenetime().size()) {
                                pagerInfo = new PagerInfo(RushFragment.newInstance(mDatalist.get(i), status, i + "", response.body().getScenetime().size() + ""),
                                        mDatalist.get(i), status);
                            } else {
                                pagerInfo = new PagerInfo(RushFragment.newInstance(mDatalist.get(i), status, i + "", response.body().getScenetime().size() + ""),
                                        mDatalist.get(i), status);
                            }
                            pagerList.add(pagerInfo);
                        }
                        // The adapter is built once, after every session has been added, and
                        // replaces any adapter set earlier.
                        mAdapter = new LimitedPagerAdapter(RushActivity.this, getSupportFragmentManager(), pagerList);
                        viewPager.setAdapter(mAdapter);
                        tabLayout.setupWithViewPager(viewPager);

                        for (int i = 0; i < pagerList.size(); i++) {
                            // setupWithViewPager creates one tab per page, so getTabAt(i) exists
                            // for each i below pagerList.size(); setStatus relies on these custom
                            // views.
                            tabLayout.getTabAt(i).setCustomView(mAdapter.getTabView(i));
                        }
                        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                // Tab to page: selecting a tab moves the pager, then every tab is
                                // restyled.
                                viewPager.setCurrentItem(tab.getPosition());
                                setStatus(tab);

                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {
                                // Reselection also restyles, which matters because selecting the
                                // already-selected first tab at the end reports a reselect, not a
                                // select.
                                setStatus(tab);

                            }
                        });

                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Page to tab: swiping moves the tab indicator to the new page.
                                tabLayout.setScrollPosition(position, 0f, true);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });

                        //选中进行中的场次，没有场次时隐藏标签栏
                        if (!StringUtil.isEmpty(String.valueOf(index))) {
                            // An empty session list hides the tab bar; otherwise the running
                            // session's tab, or tab 0, is selected and the listeners added above
                            // fire.
                            if (response.body().getScenetime().size() != 0) {
                                tabLayout.getTabAt(index).select();
                                tabLayout.setVisibility(View.VISIBLE);
                            } else {
                                tabLayout.setVisibility(View.GONE);

                            }
                        }
                    }
                });

    }

    /*
    * 设置倒计时时间
    * */
    private void timer(String tim, String timetype) {

        if(timetype.equals("0")){
            Date dt = new Date();
            String time = dt.toLocaleString();
            Log.i("md","时间time为： "+time);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String sim = df.format(dt);    //设置现在时间
            Date d1 = null, d2 = null;
            Calendar calendar = Calendar.getInstance();
            //年份
            int year = calendar.get(Calendar.YEAR);
            //月份, 月份从0开始算的
            int month = calendar.get(Calendar.MONTH) + 1;
            //日期
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            //小时
            int hour = calendar.get(Calendar.HOUR_OF_DAY)+1;

            try {
                d1 = df.parse(sim);      //现在时间
                d2 = df.parse(year + "-" + month + "-" + day + " " + hour + ":00:00");  // 下一个整点
            } catch (ParseException e) {
            }

            Log.i(TAG, "timer: " + year + "-" + month + "-" + day + " " + tim + ":00");

            countdownView.start(d2.getTime() - d1.getTime());// 设置倒计时时间毫秒
        }else{
            Date dt = new Date();
            String time = dt.toLocaleString();
            Log.i("md","时间time为： "+time);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String sim = df.format(dt);    //设置现在时间
            Date d1 = null, d2 = null;
            Calendar calendar = Calendar.getInstance();
            //年份
            int year = calendar.get(Calendar.YEAR);
            //月份, 月份从0开始算的
            int month = calendar.get(Calendar.MONTH) + 1;
            //日期
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            try {
                d1 = df.parse(sim);      //现在时间
                d2 = df.parse(year + "-" + month + "-" + day + " " + tim + ":00");  // 当天的场次时间

            } catch (ParseException e) {
            }

            Log.i(TAG, "timer: " + (d2.getTime() - d1.getTime()));


            countdownView.start(d2.getTime() - d1.getTime());// 设置倒计时时间毫秒
        }

    }

    /*
    * 更新tab标题状态
    * */
    private void setStatus(TabLayout.Tab tab) {
        // Walks every tab and sets the two text lines in its custom view; both branches apply the
        // same white colour, with size 14 for tv_top and 12 for tv_bottom.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == tab.getPosition()) {
                TextView tv_top = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_top);
                tv_top.setTextSize(14);
                tv_top.setTextColor(getResources().getColor(R.color.white));
                TextView tv_bottom = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_bottom);
                tv_bottom.setTextColor(getResources().getColor(R.color.white));
                tv_bottom.setTextSize(12);
            } else {
                TextView tv_top = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_top);
                tv_top.setTextSize(14);
                tv_top.setTextColor(getResources().getColor(R.color.white));
                TextView tv_bottom = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_bottom);
                tv_bottom.setTextColor(getResources().getColor(R.color.white));
                tv_bottom.setTextSize(12);
            }
        }
    }
}
