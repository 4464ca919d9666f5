/*
 * Inflates a screen of six tappable layouts. Every tap opens the same GallaryActivity with a plain
 * intent and no extras, so the string written to the shared static Constant.type just before
 * starting it is the only difference between the six actions. Views are looked up once in init and
 * listeners attached in click, in that order, each time the view is created.
 */
package com.obdaria.art.editor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obdaria.art.editor.R;
import com.obdaria.art.editor.activity.GallaryActivity;
import com.obdaria.art.editor.utils.Constant;

public class MainFragment extends Fragment {

    private LinearLayout layout_photo_lab ;
    private LinearLayout layout_pip_camera ;
    private LinearLayout layout_photo_editor ;
    private LinearLayout layout_mirror_photo ;
    private LinearLayout layout_dslr_blur ;
    private LinearLayout layout_gallary ;
    private View view ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_main,container,false) ;
        // init must run before click: click dereferences the fields init fills, so swapping the
        // calls would throw a NullPointerException.
        init() ;
        click() ;
        return view ;
    }
    /**
     * Each listener assigns the mode first and then starts the activity. Because Constant.type is
     * static and shared, the last tap wins, and the value remains set after the activity opens.
     */
    private void click()
    {

        layout_gallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.type = "gallary" ;
                // getActivity() supplies the context. It is non-null here only while the fragment
                // is attached, which holds for clicks on its own visible views.
                Intent intent = new Intent(getActivity(), GallaryActivity.class) ;
                startActivity(intent);
            }
        });

        layout_photo_editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.type = "obdaria editor" ;
                Intent intent = new Intent(getActivity(), GallaryActivity.class) ;
                startActivity(intent);
            }
        });

        layout_pip_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.type = "pip" ;
                Intent intent = new Intent(getActivity(), GallaryActivity.class) ;
                startActivity(intent);
            }
        });

        layout_mirror_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.type = "mirror" ;
                Intent intent = new Intent(getActivity(), GallaryActivity.class) ;
                startActivity(intent);
            }
        });

        layout_dslr_blur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.type = "blur" ;
                Intent intent = new Intent(getActivity(), GallaryActivity.class) ;
                startActivity(intent);
            }
        });

        layout_photo_lab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.type = "obdaria lab" ;
                Intent intent = new Intent(getActivity(), GallaryActivity.class) ;
                startActivity(intent);
            }
        });
    }
    /**
     * findViewById returns null if an id is missing from fragment_main, and the matching
     * setOnClickListener in click would then throw.
     */
    private void init()
    {
        layout_photo_lab = view.findViewById(R.id.layout_photo_lab);
        layout_pip_camera = view.findViewById(R.id.layout_pip_camera) ;
        layout_photo_editor = view.findViewById(R.id.layout_photo_editor) ;
        layout_dslr_blur = view.findViewById(R.id.layout_dslr_blur) ;
        layout_mirror_photo = view.findViewById(R.id.layout_mirror_photo);
        layout_gallary = view.findViewById(R.id.layout_gallary) ;
    }
}
