/*
 * A RadioGroup subclass that adds only the constructor used when inflating from layout XML.
 */
package com.selmeria.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 单选组：其中的 MyRadioButton 同时只有一个选中
 */
public class KeyRadioGroupV1 extends RadioGroup {

    public KeyRadioGroupV1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
