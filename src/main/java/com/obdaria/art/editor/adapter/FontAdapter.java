/*
 * Supplies a fixed list of nine drawable previews to an AdapterView, with getItem returning the
 * boxed drawable id and getItemId the position. getView inflates a row only when no recycled view
 * is given, keeps the row's ImageView in a ViewHolder stored as the view's tag, and sets the
 * drawable on every call.
 */
package com.obdaria.art.editor.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obdaria.art.editor.R;

public class FontAdapter extends BaseAdapter {
    Context context;

    public FontAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return fontstyle.length;
    }

    @Override
    public Object getItem(int i) {
        return fontstyle[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public int[] fontstyle = {R.drawable.cookiemonster, R.drawable.diamondspearls, R.drawable.kulminoituva, R.drawable.lily_script_one, R.drawable.moon, R.drawable.pinkclouds, R.drawable.seasideresort, R.drawable.sofia, R.drawable.sweet_heart};

    private class ViewHolder {
        ImageView imageView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view already carries its ViewHolder in its tag, so inflation and sizing
        // happen only for new views.
        if (view == null) {
            view = layoutInflater.inflate(
                    R.layout.item_mirror, null);
            holder = new ViewHolder();
            holder.imageView = view.findViewById(R.id.image);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Half the screen width by a twentieth of its height, so a 1080 by 1920 screen gives
            // 540 by 96 pixels, stretched by FIT_XY.
            holder.imageView.getLayoutParams().width=displayMetrics.widthPixels/2;
            holder.imageView.getLayoutParams().height=displayMetrics.heightPixels/20;

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // Set on every call, because a reused view still shows the drawable of the row it last
        // held.
        holder.imageView.setImageResource(fontstyle[i]);

        return view;
    }
}
