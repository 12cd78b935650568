/*
 * Base for full-window dialog fragments: subclasses name a layout and set up its views. The base
 * inflates the layout and binds ButterKnife fields. In onStart it stretches the window over the
 * screen with a transparent background, so only the layout's own content shows.
 */
package com.selmeria.library.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 居中显示的dialog基类：布局铺满窗口，子类在布局中央放内容，四周留空
 */
public abstract class BaseCenterDialog extends BaseDialogFragment {

    private Unbinder unbinder;

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void initView(View v);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Binding before initView means injected fields are ready there; the unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start, once the dialog exists; without it the window keeps its default
        // size and background.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }
}
