/*
 * Stand-in for CYFlowLayout (com.cy.cyflowlayoutlibrary), which no registry serves: makes the
 * flow layout's children from a list, one layout per item, and passes taps on them on.
 */
package com.cy.cyflowlayoutlibrary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public abstract class FlowLayoutAdapter<T> {
    private final List<T> list;
    private FlowLayout layout;

    public FlowLayoutAdapter(List<T> list) {
        this.list = list;
    }

    public abstract void bindDataToView(ViewHolder holder, int position, T bean);

    public abstract void onItemClick(int position, T bean, View v);

    public abstract int getItemLayoutID(int position, T bean);

    public void notifyDataSetChanged() {
        if (layout != null) layout.refill();
    }

    void attach(FlowLayout layout) {
        this.layout = layout;
        layout.refill();
    }

    int getCount() {
        return list.size();
    }

    View getView(ViewGroup parent, final int position) {
        final T bean = list.get(position);
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutID(position, bean), parent, false);
        bindDataToView(new ViewHolder(view), position, bean);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position, bean, v);
            }
        });
        return view;
    }

    /** One item's views by id. */
    public static class ViewHolder {
        private final View view;

        ViewHolder(View view) {
            this.view = view;
        }

        public void setText(int viewId, String text) {
            ((TextView) view.findViewById(viewId)).setText(text);
        }
    }
}
