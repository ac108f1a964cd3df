/*
 * Shows each book's name in a plain one-line list row and passes the tapped Book to a listener
 * fixed at construction.
 */
package com.mivoza.bibliamujer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivoza.bibliamujer.models.Book;

import java.util.ArrayList;

/**
 * A row for each book; tapping it hands the book to the listener.
 */
public class PlaylistRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<Book> books;
    /**
     * Required at construction; if it is null, any tap throws.
     */
    private final OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(Book book);
    }

    public PlaylistRecyclerViewAdapter(Context context, ArrayList<Book> books, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.books = books;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform's simple_list_item_1 layout has a TextView as its root, which is why
        // onBindViewHolder can cast itemView directly.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Book book = books.get(position);
        ((TextView) holder.itemView).setText(book.getNameBook());
        // The whole row is the click target, and the listener is rebound on each bind so a
        // recycled row hands over its current book.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(book);
            }
        });
    }

    @Override
    public int getItemCount() {
        return books.size();
    }
}
