/*
 * Binds a list of chapter audios to rows, one per item, each with a label that plays the chapter
 * and a second control routed to the share listener. Both listeners are set after construction,
 * and performItemClick lets a caller take the play path by position without any bound view. Rows
 * read the list by position, so the list must stay in step with what the adapter has been told.
 */
package com.mivoza.bibliamujer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivoza.bibliamujer.R;
import com.mivoza.bibliamujer.models.Audio;

import java.util.ArrayList;

/**
 * A row for each chapter of a book: its view `content` plays the chapter, its second control
 * opens the chapter's verses.
 */
public class PlaylistChaptersRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The caller's list itself, not a copy; when it comes from DBAdapter.getAudioByBook, chapter n
     * sits at index n-1.
     */
    private final ArrayList<Audio> audios;
    /**
     * This and the share listener stay null until their setters run; a click on a row, or a
     * performItemClick call, before then throws a NullPointerException.
     */
    private OnItemClickListener onItemClickListener;
    private OnShareClickListener onShareClickListener;

    public interface OnItemClickListener {
        void onItemClick(Audio audio);
    }

    public interface OnShareClickListener {
        void onShareClick(Audio audio);
    }

    public PlaylistChaptersRecyclerViewAdapter(Context context, ArrayList<Audio> audios) {
        this.context = context;
        this.audios = audios;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    /** Does what a click on the row's `content` does, whether or not the row is laid out. */
    public void performItemClick(int position) {
        // The position must lie in 0 to size-1, or the list throws IndexOutOfBoundsException.
        onItemClickListener.onItemClick(audios.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_chapter, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Audio audio = audios.get(position);
        TextView content = holder.itemView.findViewById(R.id.content);
        content.setText("Capitulo " + audio.getChapter());
        // Listeners are set again on every bind so that a recycled row reports the audio it now
        // shows, not the one it was first bound to.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(audio);
            }
        });
        holder.itemView.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShareClickListener.onShareClick(audio);
            }
        });
    }

    @Override
    public int getItemCount() {
        return audios.size();
    }
}
