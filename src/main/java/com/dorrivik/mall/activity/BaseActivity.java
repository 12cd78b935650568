/*
 * onCreate inflates activity_base, keeps the top bar's views and makes the back button finish the
 * activity, all before any subclass hook runs. Because of that, setTopTitle, setTopPrimaryColor
 * and rightText can be used from initView onward. The other helpers wrap ToastUtil and the static
 * LoadingDialog methods, so every showLoading needs a matching dismissLoading.
 */
package com.dorrivik.mall.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.mall.R;
import com.dorrivik.mall.widget.LoadingDialog;
import com.selmeria.library.utils.ToastUtil;

/**
 * Activity with a top bar (back, title, rightText) above a container that subclasses fill with
 * setContainer in initView; then initEvent and initData run.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This is the activity itself. Inside anonymous listeners it names the activity where plain
     * this would mean the listener.
     */
    protected Activity mContext;
    protected View baseTop;
    protected TextView rightText;
    private TextView baseTitle;

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initEvent();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_base);
        baseTop = findViewById(R.id.baseTop);
        baseTitle = findViewById(R.id.base_title);
        rightText = findViewById(R.id.rightText);
        findViewById(R.id.base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The order matters. initEvent attaches listeners and adapters to views that initView
        // found, and initData fills the adapters that initEvent created, as the subclasses do.
        initView(savedInstanceState);
        initEvent();
        initData();
    }

    protected void setContainer(int layoutRes) {
        // Passing the container as root attaches the inflated layout to it, so findViewById on the
        // subclass's ids works right after this call.
        getLayoutInflater().inflate(layoutRes, findViewById(R.id.base_container));
    }

    protected void setTopTitle(String title) {
        baseTitle.setText(title);
    }

    /**
     * The top bar takes the primary colour at the given alpha (0-255).
     */
    protected void setTopPrimaryColor(int alpha) {
        int primary = ContextCompat.getColor(this, R.color.colorPrimary);
        // Keeps the RGB of colorPrimary and replaces only its alpha. The subclasses pass 102,
        // which gives 40% opacity (102 / 255 = 0.4).
        baseTop.setBackgroundColor(Color.argb(alpha, Color.red(primary), Color.green(primary), Color.blue(primary)));
    }

    protected void showToast(String msg) {
        ToastUtil.showShortToast(this, msg);
    }

    /**
     * 显示加载框，直到 dismissLoading
     */
    protected void showLoading() {
        // Sets the dialog up against this activity on every call, then shows it with an empty
        // message.
        LoadingDialog.initMyDialog(this);
        LoadingDialog.showMyDialog("");
    }

    protected void dismissLoading() {
        LoadingDialog.closeMyDialog();
    }
}
