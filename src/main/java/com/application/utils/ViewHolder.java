package com.application.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Keeps a row's views by id, so each is looked up once.
 */
public class ViewHolder {

    private final View row;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View row) {
        this.row = row;
    }

    public View findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = row.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
