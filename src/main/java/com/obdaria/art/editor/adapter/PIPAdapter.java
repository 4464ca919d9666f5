/*
 * Binds an array of drawable resource ids to image rows and marks the row at selectedPosition with
 * a colorAccent background and the others with colorPrimary. Tapping an image sets
 * selectedPosition to the position captured at bind time, rebinds every row so the old highlight
 * clears, and then reports the position to the listener if one was given. Image size is derived
 * from screen metrics once per holder.
 */
package com.obdaria.art.editor.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdaria.art.editor.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class PIPAdapter extends RecyclerView.Adapter<PIPAdapter.SimpleViewHolder> {

    public Context context;
    private LayoutInflater mInflater;
    private onItemClickListner onItemClickListner;
    private int[] imageData;
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    int selectedPosition = 0;

    public PIPAdapter(Context context, int[] imageData, onItemClickListner onItemClickListner) {
        this.imageData = imageData;
        this.context = context;
        this.onItemClickListner = onItemClickListner;
    }

    public interface onItemClickListner {
        void onItemClick(int position);
    }

    private ArrayList<String> getImage() {

        AssetManager mngr = context.getAssets();
        String[] files = new String[0];
        try {
            files = mngr.list("pip");
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        ArrayList<String> fileNames = (ArrayList<String>) Arrays.asList(files);
        return fileNames;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.item_pip_camera, parent, false);
        SimpleViewHolder viewHolder = new SimpleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {

        // Each entry is used directly as a drawable resource id.
        holder.img_pip.setImageResource(imageData[position]);
        // The else branch is needed because a recycled frame keeps its previous color.
        if (selectedPosition == position) {
            holder.frame.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            holder.frame.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        // Re-attached on every bind, so the captured position always matches the row's latest
        // binding.
        holder.img_pip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previously selected row gets no item notification of its own;
                // notifyDataSetChanged rebinds it and resets its color to colorPrimary.
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
                notifyDataSetChanged();
                // The null check makes the listener optional; selection still changes without one.
                if (onItemClickListner != null) {
                    onItemClickListner.onItemClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return imageData.length;
    }


    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_pip;
        public RelativeLayout frame;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            img_pip = itemView.findViewById(R.id.img_pip);
            frame = itemView.findViewById(R.id.frame);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // A quarter of the width by a seventh of the height: 1080 by 1920 gives 270 by 274
            // pixels, since 1920 / 7 truncates to 274.
            img_pip.getLayoutParams().width = displayMetrics.widthPixels / 4;
            img_pip.getLayoutParams().height = displayMetrics.heightPixels / 7;
        }
    }
}
