/*
 * Shows a list of background drawables as square thumbnails and highlights one of them as the
 * current choice. The shared selectedPosition field is read by onBindViewHolder to pick each
 * frame's color and rewritten by each row's click listener, which then asks the RecyclerView to
 * rebind so the highlight moves. A click reads the values stored under the keys R.string.zero and
 * R.string.one from the row view and passes them to ICallBack.onComplete.
 */
package com.obdaria.art.editor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdaria.art.editor.R;
import com.obdaria.art.editor.fragment.ICallBack;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {
    private int[] bgs;
    private ICallBack iCallBack;
    private Context context;
    private float size;
    /**
     * Starts at 0, so the first row is highlighted before any click; every holder's listener reads
     * and writes this one field.
     */
    int selectedPosition = 0;

    public BackgroundAdapter(Context context, int[] bgs, ICallBack iCallBack, float size) {
        this.context = context;
        this.iCallBack = iCallBack;
        this.bgs = bgs;
        this.size = size;

    }

    @Override
    public BackgroundAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_bg, parent, false));
    }

    @Override
    public void onBindViewHolder(final BackgroundAdapter.ViewHolder holder, final int position) {
        // bgs holds drawable resource ids, not indexes. An entry of 0 skips setImageResource.
        final int drawableId = bgs[position];
        if (drawableId != 0)
            holder.imageView.setImageResource(drawableId);
        // Both branches are needed because recycled views keep their old color; with
        // selectedPosition 2, row 2 gets gray and rows 0, 1 and 3 get colorPrimary.
        if (selectedPosition == position) {
            holder.frame.setBackgroundColor(ContextCompat.getColor(context, R.color.gray));
        } else {
            holder.frame.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        // The string resource ids serve only as unique tag keys; the stored drawable id and
        // position are what the click listener reads back later.
        holder.frame.setTag(R.string.zero, drawableId);
        holder.frame.setTag(R.string.one, position);

    }

    @Override
    public int getItemCount() {
        return bgs.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout frame;
        ImageView imageView;
        public ViewHolder(final View itemView) {
            super(itemView);
            frame = itemView.findViewById(R.id.frame);
            imageView = itemView.findViewById(R.id.image_view_image_select);
            // Width and height are both widthPixels / 5, so on a 1080-pixel-wide screen each
            // thumbnail is 216 by 216 pixels; this runs once per holder, not per bind.
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.height = displayMetrics.widthPixels / 5;
            layoutParams.width = displayMetrics.widthPixels / 5;
            imageView.setLayoutParams(layoutParams);
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than at creation because the same holder is
                    // rebound to different rows.
                    int position = getAdapterPosition();
                    // Old and new rows are notified so both repaint their frame color, and
                    // notifyDataSetChanged then rebinds every row anyway.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                    notifyItemChanged(selectedPosition);
                    notifyDataSetChanged();
                    // The first tag is passed as a plain Object, while the second is cast to
                    // Integer.
                    iCallBack.onComplete(itemView.getTag(R.string.zero), (Integer) itemView.getTag(R.string.one));
                }
            });
        }
    }
}
