/*
 * Binds each ContentEntity of the list to a row inflated from the layout id passed in. Rows are
 * recycled through convertView, and of the constructor arguments only the layout id is kept here.
 */
package com.ralvavel.naomytech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvavel.naomytech.R;
import com.ralvavel.naomytech.entity.ContentEntity;
import com.ralvavel.naomytech.util.FilterAction;

import java.util.ArrayList;

/**
 * Shows each entry's name and icon in the given item layout. The column width, the favourite
 * flag, the keyword and the filter callback are taken as the list screen passes them, and unused.
 */
public class ListContentAdapter extends ArrayAdapter<ContentEntity> {
    /**
     * The row layout id; it must contain tv_name and iv_icon, or getView throws when it fills
     * them.
     */
    private int resource;

    public ListContentAdapter(Context context, int resource, ArrayList<ContentEntity> listContent, int columnWidth,
                              boolean isFavorite, String keyword, FilterAction filterAction) {
        super(context, resource, listContent);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; attachToRoot is false because the list
        // adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        // An entry whose setResIcon was never called carries icon id 0.
        ContentEntity contentEntity = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(contentEntity.getName());
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(contentEntity.getResIcon());
        return convertView;
    }
}
