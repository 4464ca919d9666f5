package com.obdaria.art.editor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obdaria.art.editor.R;
import com.obdaria.art.editor.adapter.BackgroundAdapter;
import com.obdaria.art.editor.fragment.ICallBack;

/**
 * The photo of extra "path" over a background, chosen from the row of backgrounds below.
 */
public class PhotoLabActitivy extends AppCompatActivity implements ICallBack {

    private final int[] backgrounds = {R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3};
    private ImageView photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        photo = findViewById(R.id.photo);
        Glide.with(this).load(getIntent().getStringExtra("path")).into(photo);
        RecyclerView list = findViewById(R.id.editor_list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new BackgroundAdapter(this, backgrounds, this, getResources().getDisplayMetrics().widthPixels / 5f));
        // BackgroundAdapter starts with the first background selected
        onComplete(backgrounds[0], 0);
    }

    /**
     * object is the tapped background's drawable id, i its position.
     */
    @Override
    public void onComplete(Object object, int i) {
        photo.setBackgroundResource((Integer) object);
    }
}
