/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: up to
 * three linked lists side by side in the picker dialog. Choosing in one list fills the next with
 * that choice's options; 确定 hands the chosen positions to the listener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each level is a ListView chosen by tapping, where Android-PickerView shows wheels that are
 * scrolled.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OptionsPickerBuilder builder;
    private final ListView[] lists = new ListView[3];
    private final int[] chosen = new int[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, builder.cancelText, builder.title, builder.submitText, builder.cancelColor,
                builder.titleColor, builder.submitColor, builder.titleSize, builder.outSideCancelable);
        this.builder = builder;
        int height = (int) (220 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            lists[i] = new ListView(context);
            lists[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lists[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    choose(level, position);
                }
            });
            content.addView(lists[i], new LinearLayout.LayoutParams(0, height, 1));
        }
    }

    @Override
    void submit(View submitView) {
        builder.listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], submitView);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        lists[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        lists[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        show(0, options1);
        choose(0, 0);
    }

    /** Chooses the option at a position of one level and resets the levels below it. */
    private void choose(int level, int position) {
        chosen[level] = position;
        lists[level].setItemChecked(position, true);
        if (level == 0 && options2 != null) {
            show(1, position < options2.size() ? options2.get(position) : null);
            choose(1, 0);
        } else if (level == 1 && options3 != null) {
            List<List<T>> areas = chosen[0] < options3.size() ? options3.get(chosen[0]) : null;
            show(2, areas != null && position < areas.size() ? areas.get(position) : null);
            choose(2, 0);
        }
    }

    private void show(int level, List<T> options) {
        List<String> names = new ArrayList<>();
        for (T option : options == null ? Collections.<T>emptyList() : options) {
            names.add(option instanceof IPickerViewData ? ((IPickerViewData) option).getPickerViewText() : String.valueOf(option));
        }
        lists[level].setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, names));
    }
}
