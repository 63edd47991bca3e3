/*
 * Shows the wallpaper details layout and reads the "wallpaper_passed" string extra from the intent
 * that launched it.
 */
package com.albelio.shifto.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.next.wallpaper.changer.R;

public final class WallpaperDetails extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wallpaper_details);
        this.getIntent().getStringExtra("wallpaper_passed");
    }
}
