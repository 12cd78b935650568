/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: the
 * platform's date picker (and time picker, when the type asks for hours or minutes) in the picker
 * dialog; 确定 hands the chosen time to the listener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final TimePickerBuilder builder;
    private final DatePicker date;
    private final TimePicker time;

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context, builder.cancelText, "", builder.submitText, 0xFF2299FF, 0xFF000000, 0xFF2299FF, 18, true);
        this.builder = builder;
        date = new DatePicker(context);
        date.setCalendarViewShown(false);
        time = new TimePicker(context);
        time.setIs24HourView(true);
        if (builder.type[0] || builder.type[1] || builder.type[2]) content.addView(date);
        if (builder.type[3] || builder.type[4]) content.addView(time);
    }

    @Override
    void submit(View submitView) {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        // Seconds stay 0 even when type[5] is set, unlike the library, which shows a seconds wheel
        // and returns them.
        chosen.set(date.getYear(), date.getMonth(), date.getDayOfMonth(),
                builder.type[3] ? time.getHour() : 0, builder.type[4] ? time.getMinute() : 0);
        builder.listener.onTimeSelect(chosen.getTime(), submitView);
    }
}
