/*
 * Loads the picture from the "path" extra with Glide and shows a horizontal list of three frame
 * drawables beneath it. PIPAdapter reports a tapped position back through onItemClick, which sets
 * that frame as the photo view's background.
 */
package com.obdaria.art.editor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obdaria.art.editor.R;
import com.obdaria.art.editor.adapter.PIPAdapter;

/**
 * Picture in picture: the photo of extra "path" inside a frame, chosen from the row of frames below.
 */
public class PIPActivity extends AppCompatActivity implements PIPAdapter.onItemClickListner {

    private final int[] frames = {R.drawable.pip_frame_1, R.drawable.pip_frame_2, R.drawable.pip_frame_3};
    private ImageView photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        photo = findViewById(R.id.photo);
        Glide.with(this).load(getIntent().getStringExtra("path")).into(photo);
        RecyclerView list = findViewById(R.id.editor_list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The activity serves as both context and click listener. The adapter gets the same frames
        // array, so every position it reports indexes straight into frames.
        list.setAdapter(new PIPAdapter(this, frames, this));
        // PIPAdapter starts with the first frame selected
        onItemClick(0);
    }

    @Override
    public void onItemClick(int position) {
        photo.setBackgroundResource(frames[position]);
    }
}
