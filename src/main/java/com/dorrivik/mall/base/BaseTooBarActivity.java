/*
 * Gives every screen a shared toolbar frame: onCreate sets activity_base_toolbar and places the
 * screen's own layout in its content container. mContext and config are set before any hook, so
 * subclasses can use them in initTooBar. The toolbar title follows the activity title through
 * onTitleChanged, and helpers set the back icon, toolbar color, status bar, and start other
 * screens.
 */
package com.dorrivik.mall.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivik.mall.R;
import com.dorrivik.mall.utils.SPUserUtils;
import com.selmeria.library.basemvp.BaseView;
import com.selmeria.library.utils.ToastUtil;

/**
 * Activity with a toolbar above the content of setContentViewID(). The content is bound with
 * ButterKnife before initTooBar, initView and initData run, in that order.
 */
public abstract class BaseTooBarActivity extends AppCompatActivity implements BaseView {

    /**
     * Set per instance to the concrete subclass's simple name.
     */
    protected String TAG = getClass().getSimpleName();
    protected Activity mContext;
    protected SPUserUtils config;
    protected TextView mToolTarTitle;
    /**
     * Paging state for subclasses; nowPage starts at 1 and totalPage at 0.
     */
    protected int nowPage = 1;
    protected int totalPage;
    private Toolbar mToolbar;
    private ImageView mToolBarBack;

    public abstract int setContentViewID();

    public abstract void initTooBar();

    public abstract void initView(Bundle savedInstanceState);

    /**
     * Empty by default; subclasses override it only when they load data.
     */
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Set before the hooks, so every hook can use it.
        config = SPUserUtils.sharedInstance();
        setContentView(R.layout.activity_base_toolbar);
        mToolbar = findViewById(R.id.base_toolbar);
        mToolBarBack = findViewById(R.id.base_toolbar_back);
        mToolTarTitle = findViewById(R.id.base_toolbar_title);
        // Passing the container as parent attaches the inflated layout to it, with its own layout
        // params.
        getLayoutInflater().inflate(setContentViewID(), findViewById(R.id.base_toolbar_content));
        // Runs after inflation so fields in the screen's own layout are found.
        ButterKnife.bind(this);
        initTooBar();
        initView(savedInstanceState);
        initData();
    }

    /**
     * iconRes 0 shows no back icon; otherwise the icon closes the screen.
     */
    public void setTitleAndBack(int iconRes, String title) {
        mToolTarTitle.setText(title);
        // Zero hides the back icon and leaves no listener; the title is still set.
        if (iconRes == 0) {
            mToolBarBack.setVisibility(View.GONE);
            return;
        }
        mToolBarBack.setVisibility(View.VISIBLE);
        mToolBarBack.setImageResource(iconRes);
        // Each call replaces the previous listener; tapping closes this screen only.
        mToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The title given by setTitle, with the back icon that closes the screen.
     */
    public void setTitleAndRight() {
        // getTitle falls back to the activity label when setTitle was never called.
        setTitleAndBack(R.drawable.fanhuibaise, String.valueOf(getTitle()));
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Guards a title change that comes before onCreate has found the title view.
        if (mToolTarTitle != null) {
            mToolTarTitle.setText(title);
        }
    }

    public void setTooBarColor(int colorRes) {
        // colorRes is a color resource id, resolved here, not a color value.
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    public void toast(String msg) {
        ToastUtil.showShortToast(this, msg);
    }

    public void toast(Context context, String msg) {
        ToastUtil.showShortToast(context, msg);
    }

    public void startBaseActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void startBaseActivity(Class<?> clz, Bundle bundle) {
        // The bundle's extras are copied into the intent before it starts.
        startActivity(new Intent(this, clz).putExtras(bundle));
    }

    /**
     * true 时内容延伸到透明状态栏下
     */
    protected void setStatusBar(boolean translucent) {
        // Adding the flag lets content draw under the status bar; clearing it restores the normal
        // window.
        if (translucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 隐藏标题栏，页面自己画顶部
     */
    public void hitToolBar() {
        // Only hides the toolbar; the content container keeps its place in the frame.
        mToolbar.setVisibility(View.GONE);
    }

    public void startBaseActivityForResult(Class<?> clz, int requestCode) {
        // The result comes back to onActivityResult with this requestCode.
        startActivityForResult(new Intent(this, clz), requestCode);
    }

    /**
     * Closes every screen of the task, which leaves the app.
     */
    public void finishAll() {
        finishAffinity();
    }

    @Override
    public Context _getContext() {
        // The activity itself serves as the context for BaseView.
        return this;
    }
}
