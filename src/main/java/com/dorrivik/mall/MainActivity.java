/*
 * Builds the home screen: five fragments are created once in onCreate, handed out by a
 * FragmentPagerAdapter to the ViewPager, and all kept alive off-screen. The bottom RadioGroup
 * drives the pager. Each child's click jumps to the page with the same index and checks that child
 * through setButtom, so the order of tabs in the layout must match the order of the fragments
 * list. mContentVp is public, so code outside this class can read or move the pager.
 */
package com.dorrivik.mall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioGroup;

import com.dorrivik.mall.fragment.ClassFragment;
import com.dorrivik.mall.fragment.IPDiaryFragment;
import com.dorrivik.mall.fragment.IndexFragment;
import com.dorrivik.mall.fragment.ShoppingCartFragment;
import com.dorrivik.mall.fragment.UserCenterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's home: the main fragments in a pager, switched by the bottom tab bar.
 */
public class MainActivity extends AppCompatActivity {

    public ViewPager mContentVp;
    private RadioGroup mTabBar;
    /**
     * Filled before the adapter is set. getItem, getCount and the off-screen limit all read this
     * list, so adding or removing a page here changes all three.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContentVp = findViewById(R.id.main_pager);
        fragments.add(IndexFragment.newInstance("0"));
        fragments.add(ClassFragment.newInstance("1"));
        fragments.add(IPDiaryFragment.newInstance("2"));
        fragments.add(new ShoppingCartFragment());
        fragments.add(UserCenterFragment.newInstance("4"));
        mTabBar = findViewById(R.id.main_tabs);
        mContentVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instance built in onCreate instead of creating one, so each page
                // keeps the arguments it was given there.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Every tab keeps its page, so a page's requests never answer into a destroyed view.
        mContentVp.setOffscreenPageLimit(fragments.size());
        // The tab index doubles as the page index; for example, tapping the third radio child
        // shows fragments.get(2).
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            final int tab = i;
            mTabBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false switches pages without the scroll animation.
                    mContentVp.setCurrentItem(tab, false);
                    setButtom(tab);
                }
            });
        }
        // Checks the first tab so the bar matches the pager, which opens on page 0.
        setButtom(0);
    }

    /**
     * Marks the given tab of the bottom bar as the current one.
     */
    public void setButtom(int tab) {
        // tab must be below mTabBar.getChildCount(), because getChildAt returns null past the end.
        mTabBar.check(mTabBar.getChildAt(tab).getId());
    }
}
