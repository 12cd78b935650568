/*
 * Hosts order lists in tabs over a ViewPager, in two sets: six ordinary order tabs and five
 * group-buy tabs. showTabs swaps in a new pager adapter for the chosen set. The toolbar's right
 * text toggles between the sets and always names the set not shown. The adapter maps each tab to a
 * global index, the tab position plus 6 for the group set, which picks the fragment and also
 * serves as the item id. initData opens the ordinary set and selects the tab named by the string
 * extra position.
 */
package com.dorrivik.mall.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorrivik.mall.R;
import com.dorrivik.mall.fragment.EvaluateFragment;
import com.dorrivik.mall.fragment.Group1Fragment;
import com.dorrivik.mall.fragment.Group2Fragment;
import com.dorrivik.mall.fragment.Group3Fragment;
import com.dorrivik.mall.fragment.Group4Fragment;
import com.dorrivik.mall.fragment.Group5Fragment;
import com.dorrivik.mall.fragment.HumpFragment;
import com.dorrivik.mall.fragment.ObligationFragment;
import com.dorrivik.mall.fragment.OrderListFragment;
import com.dorrivik.mall.fragment.ReceivingFragment;
import com.dorrivik.mall.fragment.RefundFragment;

/**
 * 我的订单：普通订单六个状态页，由 position "0".."5" 选中；右上角切换到拼团订单的五个页
 */
public class MyOrderActivity extends BaseActivity {

    private static final String[] ORDER_TITLES = {"全部", "待付款", "待发货", "待收货", "待评价", "待退款"};
    private static final String[] GROUP_TITLES = {"全部", "拼团中", "已成团", "已失效", "待收货"};

    private TabLayout tabs;
    private ViewPager pager;
    /**
     * Which set is showing; the toggle reads it to flip to the other set.
     */
    private boolean group;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_my_order);
        setTopTitle("我的订单");
        setTopPrimaryColor(102);
        tabs = findViewById(R.id.order_tabs);
        pager = findViewById(R.id.order_pager);
        // rightText is provided by BaseActivity and holds the set toggle.
        rightText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTabs(!group);
            }
        });
    }

    @Override
    protected void initData() {
        showTabs(false);
        String position = getIntent().getStringExtra("position");
        // The extra must be numeric or parseInt throws; with no extra the first tab is shown, and
        // ViewPager clamps any number above 5 to the last tab.
        pager.setCurrentItem(position == null ? 0 : Integer.parseInt(position));
    }

    /**
     * The parameter is final so the adapter below can capture it; it is also copied into the field
     * for the toggle.
     */
    private void showTabs(final boolean group) {
        this.group = group;
        rightText.setText(group ? "普通订单" : "拼团订单");
        final String[] titles = group ? GROUP_TITLES : ORDER_TITLES;
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Example: group tab 2 gives 2 + 6 = 8, Group3Fragment; group tab 0 gives 6,
                // Group1Fragment; ordinary tab 0 matches no case and falls to OrderListFragment.
                switch (position + (group ? ORDER_TITLES.length : 0)) {
                    case 1: return ObligationFragment.newInstance();
                    case 2: return HumpFragment.newInstance();
                    case 3: return ReceivingFragment.newInstance();
                    case 4: return EvaluateFragment.newInstance();
                    case 5: return RefundFragment.newInstance();
                    case 6: return Group1Fragment.newInstance();
                    case 7: return Group2Fragment.newInstance();
                    case 8: return Group3Fragment.newInstance();
                    case 9: return Group4Fragment.newInstance();
                    case 10: return Group5Fragment.newInstance();
                    default: return OrderListFragment.newInstance();
                }
            }

            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter tags fragments by item id, so distinct ids stop a fragment
                // of one set being reused at the same position in the other.
                return position + (group ? ORDER_TITLES.length : 0);
            }

            @Override
            public int getCount() {
                // Five or six tabs, matching the set chosen when this adapter was built.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Run again after each adapter swap so the tab labels follow the new set's titles.
        tabs.setupWithViewPager(pager);
    }
}
