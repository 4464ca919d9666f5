/*
 * Lists albums from ImageData entries, each showing its bucket name and a Glide-loaded image;
 * tapping an image opens GallaryImageActivity with that album's bucket id and name as extras.
 * Thumbnail size is picked per holder from the global Constant.type value read when the holder is
 * created, so changing that value affects only holders made afterwards.
 */
package com.obdaria.art.editor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdaria.art.editor.R;
import com.obdaria.art.editor.activity.GallaryImageActivity;
import com.obdaria.art.editor.utils.Constant;
import com.obdaria.art.editor.utils.ImageData;

import java.util.ArrayList;

public class GallaryImageAdapter extends RecyclerView.Adapter<GallaryImageAdapter.SimpleViewHolder> {

    public Context context;
    private LayoutInflater mInflater;
    private ArrayList<ImageData> imageData;


    public GallaryImageAdapter(Context context, ArrayList<ImageData> imageData) {
        this.imageData = imageData;
        this.context = context;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.item_gallry, parent, false);
        SimpleViewHolder viewHolder = new SimpleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GallaryImageAdapter.SimpleViewHolder holder, final int position) {
        holder.textView.setText(imageData.get(position).getBucket_name());
        Glide.with(context).load(imageData.get(position).getPath()).into(holder.album_image);

        // A new listener is attached on each bind and captures the bound position, so the extras
        // come from whatever entry sat at that index at bind time.
        holder.album_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GallaryImageActivity.class);
                // The values arrive under the keys albumid and albumname.
                intent.putExtra("albumid", imageData.get(position).getBucket_id());
                intent.putExtra("albumname", imageData.get(position).getBucket_name());
                // Needed when context is not an Activity, since starting an activity from such a
                // context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return imageData.size();
    }


    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView album_image;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.album_name);
            album_image = itemView.findViewById(R.id.gallary_image);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Constant.type must be non-null here; the ignore-case match also accepts spellings
            // such as "Gallary".
            if(Constant.type.equalsIgnoreCase("gallary")) {
                // On a 1080 by 1920 screen this gives 540 by 480 pixels, while the else branch
                // gives 360 by 384.
                album_image.getLayoutParams().width = displayMetrics.widthPixels / 2;
                album_image.getLayoutParams().height = displayMetrics.heightPixels / 4;
            }else {
                album_image.getLayoutParams().width = displayMetrics.widthPixels / 3;
                album_image.getLayoutParams().height = displayMetrics.heightPixels / 5;
            }

        }

    }
}
