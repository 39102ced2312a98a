package com.application.filemanager;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * An ArrayAdapter whose subclasses draw their own rows; each new row passes setupRowView once.
 */
public class BaseItemAdapter<T> extends ArrayAdapter<T> {

    public BaseItemAdapter(Context context, int resource, List<T> items) {
        super(context, resource, items);
    }

    protected void setupRowView(View row) {
    }
}
