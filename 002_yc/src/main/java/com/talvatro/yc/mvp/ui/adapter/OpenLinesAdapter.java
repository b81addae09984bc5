/*
 * Shows a list of OpenLines entries in two kinds of row, chosen per item by its lineType. An entry
 * with lineType "00" uses the header layout and any other entry uses the line layout. Both kinds
 * bind only the entry's lineName into one TextView, through the same LineHolder.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.OpenLines;

import java.util.List;

/**
 * The open lines, with a header row (type "00") above each kind of line.
 */
public class OpenLinesAdapter extends RecyclerView.Adapter<OpenLinesAdapter.LineHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_LINE = 1;

    /**
     * The caller's list itself, not a copy, so edits made by the caller or through getData only
     * show after a notify call.
     */
    private final List<OpenLines> data;

    public OpenLinesAdapter(List<OpenLines> data) {
        this.data = data;
    }

    /** The adapter's own list: changing it changes the rows after the next notify. */
    public List<OpenLines> getData() {
        return data;
    }

    @Override
    public int getItemViewType(int position) {
        // A null lineType is not "00", so that entry is shown as a line row.
        return "00".equals(data.get(position).lineType) ? TYPE_HEADER : TYPE_LINE;
    }

    @NonNull
    @Override
    public LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_open_lines_header : R.layout.item_open_lines;
        return new LineHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LineHolder holder, int position) {
        // Both layouts need a TextView with id tv_line_name, because the holder looks it up once
        // and it is set here without a null check.
        holder.name.setText(data.get(position).lineName);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the name view once per holder, so binding does not search the view tree again.
     */
    static class LineHolder extends RecyclerView.ViewHolder {
        final TextView name;

        LineHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_line_name);
        }
    }
}
