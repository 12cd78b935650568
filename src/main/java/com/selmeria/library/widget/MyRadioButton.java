/*
 * An AppCompat radio button subclass that adds only the constructor used when inflating from
 * layout XML.
 */
package com.selmeria.library.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * KeyRadioGroupV1 中的单选项
 */
public class MyRadioButton extends AppCompatRadioButton {

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
