/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: a
 * dialog at the bottom of the screen with up to three linked lists side by side. Choosing in one
 * list fills the next with that choice's options; 确定 hands the chosen positions to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final ListView[] lists = new ListView[3];
    private final int[] chosen = new int[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(final OptionsPickerBuilder builder) {
        dialog = new Dialog(builder.context);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(builder.context);
        TextView cancel = text(builder, builder.cancelText, builder.cancelColor, 16);
        TextView title = text(builder, builder.title, builder.titleColor, builder.titleSize);
        final TextView submit = text(builder, builder.submitText, builder.submitColor, 16);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                builder.listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], submit);
            }
        });

        LinearLayout row = new LinearLayout(builder.context);
        int height = (int) (220 * builder.context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            lists[i] = new ListView(builder.context);
            lists[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lists[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    choose(level, position);
                }
            });
            row.addView(lists[i], new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(row);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView text(OptionsPickerBuilder builder, String text, int color, int size) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        view.setPadding(36, 30, 36, 30);
        return view;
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
        lists[level].setAdapter(new ArrayAdapter<>(dialog.getContext(), android.R.layout.simple_list_item_activated_1, names));
    }

    public void show() {
        dialog.show();
    }
}
