package com.obdaria.art.editor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obdaria.art.editor.fragment.MainFragment;
import com.obdaria.art.editor.utils.AdManager;

/**
 * The app's start: the main screen's six tiles (MainFragment), and the ad that the viewer shows.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance().createAd(getApplicationContext());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MainFragment()).commit();
        }
    }
}
