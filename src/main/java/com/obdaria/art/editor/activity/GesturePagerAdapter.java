/*
 * Supplies the pages of a ViewPager, one zoomable GestureImageView for each entry of a shared
 * image list, with Glide loading each entry's file path into its page. RecyclePagerAdapter reuses
 * page holders, and every bind reapplies the settings controller before loading the image.
 */
package com.obdaria.art.editor.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.alexvasilkov.gestures.commons.RecyclePagerAdapter;
import com.bumptech.glide.Glide;
import com.obdaria.art.editor.gesturerecyclerview.SettingsController;
import com.obdaria.art.editor.utils.ImageData;
import com.obdaria.art.editor.view.GestureImageView;

import java.util.ArrayList;

class GesturePagerAdapter extends RecyclePagerAdapter<GesturePagerAdapter.ViewHolder> {

    private final ViewPager viewPager;
    private final ArrayList<ImageData> images;
    private final SettingsController settingsController;
    private Context context;

    GesturePagerAdapter(Context context, ViewPager viewPager, ArrayList<ImageData> images, SettingsController settingsController) {
        this.context = context;
        this.viewPager = viewPager;
        // The list is kept by reference, so getCount always reflects the caller's current list,
        // including its removals.
        this.images = images;
        this.settingsController = settingsController;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup container) {
        ViewHolder holder = new ViewHolder(container);
        // Links the image's gesture controller to the pager so that horizontal drags can still
        // turn pages while the image handles zoom and pan.
        holder.image.getController().enableScrollInViewPager(viewPager);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Settings are applied on every bind, so a refresh after a settings change reaches reused
        // holders as well.
        settingsController.apply(holder.image);
        Glide.with(holder.image)
                .load(images.get(position).getPath())
                .into(holder.image);
    }

    /**
     * The cast assumes the holder was created by this adapter; the activity's pager tracker uses
     * it to find a page's image view for the transition.
     */
    static GestureImageView getImageView(RecyclePagerAdapter.ViewHolder holder) {
        return ((ViewHolder) holder).image;
    }

    class ViewHolder extends RecyclePagerAdapter.ViewHolder {
        final GestureImageView image;
        ViewHolder(ViewGroup container) {
            // The holder's whole item view is the GestureImageView, so the field is just a typed
            // reference to itemView.
            super(new GestureImageView(container.getContext()));
            image = (GestureImageView) itemView;
        }
    }

}
