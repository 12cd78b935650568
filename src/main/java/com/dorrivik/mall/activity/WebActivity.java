/*
 * Opens a web page inside the app: actionStart puts the title and url into the intent, and the
 * screen's hooks set the layout, attach a WebViewClient and then read both extras back to set the
 * top title and load the page.
 */
package com.dorrivik.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrivik.mall.R;

/**
 * In-app browser: shows the page of the "url" extra under the "title" extra.
 */
public class WebActivity extends BaseActivity {

    private WebView mWebView;

    /**
     * The extras use fixed keys "title" and "url" that initData reads back; a null url is passed
     * on unchanged.
     */
    public static void actionStart(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_web);
        setTopPrimaryColor(102);
        mWebView = findViewById(R.id.web_view);
    }

    @Override
    protected void initEvent() {
        // With a WebViewClient set, links followed from the page load inside this WebView instead
        // of being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // Both extras are read from the intent that started this screen, as filled in by
        // actionStart.
        setTopTitle(getIntent().getStringExtra("title"));
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
