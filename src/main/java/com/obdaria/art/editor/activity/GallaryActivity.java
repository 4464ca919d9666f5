/*
 * Builds the album list from a media store query over every external image, sorted newest first by
 * date taken. It keeps only the first row of each bucket, so each album's cover path is that
 * bucket's newest image. The list goes to GallaryImageAdapter in a grid of two columns when
 * Constant.type equals "gallary" in any case, and three columns otherwise.
 */
package com.obdaria.art.editor.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdaria.art.editor.R;
import com.obdaria.art.editor.adapter.GallaryImageAdapter;
import com.obdaria.art.editor.utils.Constant;
import com.obdaria.art.editor.utils.ImageData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The albums: one entry per media store bucket, its cover the bucket's newest image. A tap on a
 * cover opens the album (GallaryImageAdapter).
 */
public class GallaryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary);
        setSupportActionBar(findViewById(R.id.gallery_toolbar));
        // The query below runs synchronously inside onCreate, so the progress indicator is hidden
        // before the list is even built.
        findViewById(R.id.progress).setVisibility(View.GONE);
        RecyclerView albums = findViewById(R.id.gallary_recyclerview);
        albums.setLayoutManager(new GridLayoutManager(this, Constant.type.equalsIgnoreCase("gallary") ? 2 : 3));
        albums.setAdapter(new GallaryImageAdapter(this, getAlbums()));
    }

    private ArrayList<ImageData> getAlbums() {
        ArrayList<ImageData> albums = new ArrayList<>();
        Set<String> bucketIds = new HashSet<>();
        String[] fields = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fields, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        while (cursor.moveToNext()) {
            // Set.add returns false for a bucket already seen, so older rows of that bucket are
            // skipped. For example, rows for buckets A, A, B give two albums, and A's cover is its
            // first row. Columns 0 to 2 follow the order of the fields array.
            if (bucketIds.add(cursor.getString(0))) {
                ImageData album = new ImageData();
                album.setBucket_id(cursor.getString(0));
                album.setBucket_name(cursor.getString(1));
                album.setPath(cursor.getString(2));
                albums.add(album);
            }
        }
        cursor.close();
        return albums;
    }
}
