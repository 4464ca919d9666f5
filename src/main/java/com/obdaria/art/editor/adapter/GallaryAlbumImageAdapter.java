/*
 * Shows images from a list of ImageData, loading each path with Glide and showing a selected
 * overlay on those whose numeric id is in selectedIds. The caller owns the selection:
 * setSelectedIds swaps in a new list and forces a full rebind, and no method here adds to or
 * removes from it. The album name label is filled and then hidden on every bind. Thumbnail size is
 * computed from screen metrics once per holder.
 */
package com.obdaria.art.editor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdaria.art.editor.R;
import com.obdaria.art.editor.utils.ImageData;

import java.util.ArrayList;
import java.util.List;

public class GallaryAlbumImageAdapter extends RecyclerView.Adapter<GallaryAlbumImageAdapter.SimpleViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<ImageData> imageData;
    private onItemClickListner onItemClickListner;
    /**
     * Holds image ids parsed from ImageData, not adapter positions; the constructor resets it and
     * setSelectedIds replaces it.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    private boolean islong = false;

    public GallaryAlbumImageAdapter(Context context, ArrayList<ImageData> imageData, onItemClickListner onItemClickListner) {
        this.imageData = imageData;
        this.context = context;
        selectedIds = new ArrayList<>();
        this.onItemClickListner = onItemClickListner;
    }

    public interface onItemClickListner {
        void onItemClick(int position, boolean isChecked);

        void onItemClick(int position);
    }


    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.item_gallry, parent, false);
        SimpleViewHolder viewHolder = new SimpleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        holder.textView.setText(imageData.get(position).getBucket_name());
        Glide.with(context).load(imageData.get(position).getPath()).into(holder.album_image);
        // The name is set and then hidden, so the label never shows in this adapter.
        holder.textView.setVisibility(View.GONE);
        // Integer.parseInt throws NumberFormatException for a non-numeric id, so every ImageData
        // id must be a decimal integer.
        final int curImageId = Integer.parseInt(imageData.get(position).getId());
        // With selectedIds [12, 40], the row whose id is "40" shows the overlay; the else branch
        // clears it on recycled views.
        if (selectedIds.contains(curImageId)) {
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            holder.selected.setVisibility(View.GONE);
        }
    }

    public void setSelectedIds(List<Integer> selectedIds) {
        // The caller's list itself is kept, so later changes the caller makes to it appear on the
        // next bind.
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }

    /**
     * Throws ClassCastException if given a holder not created by this adapter.
     */
    public static ImageView getImageView(RecyclerView.ViewHolder holder) {
        return ((SimpleViewHolder) holder).album_image;
    }

    @Override
    public int getItemCount() {
        return imageData.size();
    }

    public ImageData getItem(int pos) {
        return imageData.get(pos);
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView album_image, selected;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.album_name);
            album_image = itemView.findViewById(R.id.gallary_image);
            selected = itemView.findViewById(R.id.selected);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // On a 1080 by 1920 screen this gives 216 by 240 pixels per thumbnail.
            album_image.getLayoutParams().width = displayMetrics.widthPixels / 5;
            album_image.getLayoutParams().height = displayMetrics.heightPixels / 8;

        }
    }


}
