/*
 * Supplies a tab pager from a list of PagerInfo entries built by the caller. Each position's
 * fragment, page title and custom tab view all come from the same list index. getTabView builds
 * the two-line view that a tab layout can show for a position.
 */
package com.dorrivik.mall.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.mall.R;
import com.dorrivik.mall.model.PagerInfo;

import java.util.List;

/**
 * TabLayout下的FragmentPager，每个页面都不销毁
 * 每次创建都需加载的fragmentList在Activity中创建，即Activity变量，此处不创建
 */


public class LimitedPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied, so the list's size and order must stay in step with the tabs;
     * getCount reads its current size.
     */
    private List<PagerInfo> mList;
    private Context mContext;

    public LimitedPagerAdapter(Context context,FragmentManager fm,List<PagerInfo> list) {
        super(fm);
        mList = list;
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the fragment stored in the entry. FragmentPagerAdapter asks for it only when
        // that page's fragment is not already attached.
        return mList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getTitleRes();

    }

    public View getTabView(final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_header, null);
        TextView tvTab1 = view.findViewById(R.id.tv_top);
        TextView tvTab2 = view.findViewById(R.id.tv_bottom);
        LinearLayout layout = view.findViewById(R.id.but);
        tvTab1.setText(mList.get(position).getTitleRes());
        tvTab2.setText(mList.get(position).getTitleTips());

        // Both branches set white on both lines, so the first tab looks the same as the others.
        if (position == 0) {
            tvTab1.setTextColor(mContext.getResources().getColor(R.color.white));
            tvTab2.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvTab1.setTextColor(mContext.getResources().getColor(R.color.white));
            tvTab2.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        return view;

    }
}
