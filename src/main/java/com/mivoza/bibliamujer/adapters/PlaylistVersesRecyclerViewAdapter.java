/*
 * Shows each verse of one chapter as a plain one-line list row, numbered from the Verse's own
 * field rather than from the row position.
 */
package com.mivoza.bibliamujer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivoza.bibliamujer.models.Verse;

import java.util.ArrayList;

/**
 * A row for each verse of a chapter, with its number in front.
 */
public class PlaylistVersesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, so changes to the caller's list show only after the adapter is told of
     * them.
     */
    private final ArrayList<Verse> verses;

    public PlaylistVersesRecyclerViewAdapter(Context context, ArrayList<Verse> verses) {
        this.context = context;
        this.verses = verses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A verse numbered 2 appears as "2. " followed by its text; the number comes from the
        // database row, so the row position plays no part.
        Verse verse = verses.get(position);
        ((TextView) holder.itemView).setText(verse.getVerse() + ". " + verse.getText());
    }

    @Override
    public int getItemCount() {
        return verses.size();
    }
}
