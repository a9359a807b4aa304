/*
 * Adapts a list of drawable resource ids to square image views. The adapter keeps the caller's
 * list itself rather than a copy, and binds each position by setting that id on the holder's view.
 */
package com.velverix.rainphotoeditor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each sticker drawable of the list as one image in the sticker strip.
 */
public class Recycle_adapter extends RecyclerView.Adapter<Recycle_adapter.ViewHolder> {

    private final Context context;
    private final ArrayList<Integer> list;

    public Recycle_adapter(Context context, ArrayList<Integer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // A fixed pixel height gives square cells of that size; MATCH_PARENT (-1) or WRAP_CONTENT
        // (-2) passes through as that same mode for both width and height.
        int size = parent.getLayoutParams().height;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list holds drawable resource ids, so position 2 shows the third id in the list.
        holder.imageView.setImageResource(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the ImageView so binding needs no view lookup.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
