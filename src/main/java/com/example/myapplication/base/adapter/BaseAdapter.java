/*
 * A RecyclerView adapter over a list owned by the caller. Subclasses give the row layout and fill
 * each row in createHolder. ViewHolder offers lookups for text, visibility and images, and each
 * call looks the view up again.
 */
package com.example.myapplication.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * RecyclerView adapter over the caller's list. The list is kept by reference: callers refill it
 * in place and call notifyDataSetChanged().
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    /**
     * Not copied: changes the caller makes show up only after one of the adapter's notify calls.
     */
    private final List<T> list;

    public BaseAdapter(List<T> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false keeps the parent's layout params; RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is passed on along with its item.
        createHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fills one row from its item.
     */
    public abstract void createHolder(ViewHolder holder, T t, int position);

    /**
     * The row layout.
     */
    public abstract int getLayoutId();

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The return type is inferred from the caller. If the view is not of that type, the cast
         * fails with ClassCastException at the call site.
         */
        public <V extends View> V get(int id) {
            return itemView.findViewById(id);
        }

        /**
         * Needs a TextView under the id, or the cast in get fails.
         */
        public void setText(int id, String text) {
            TextView textView = get(id);
            textView.setText(text);
        }

        /**
         * visibility is View.VISIBLE, View.INVISIBLE or View.GONE.
         */
        public void hidden(int id, int visibility) {
            get(id).setVisibility(visibility);
        }

        /**
         * Shows a drawable resource directly, with no loading.
         */
        public void setPic(int id, int resId) {
            ImageView imageView = get(id);
            imageView.setImageResource(resId);
        }

        /**
         * Loads an image URL into the ImageView.
         */
        public void setPic(int id, String url) {
            // Glide ties the load to the view. Loading into a recycled row replaces that row's
            // earlier request.
            ImageView imageView = get(id);
            Glide.with(imageView).load(url).into(imageView);
        }
    }
}
