package com.albelio.shifto.activities;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;

import app.wallpapers.core.settings.SettingsHelper;

import b.b.k.g;
import b.l.d.r;
import b.l.d.z;
import b.p.f;

import com.next.wallpaper.changer.R;

public class SettingsActivity extends g {

    public static class SettingsFragment extends f {

        public SettingsHelper settingsHelper;
        public SharedPreferences sharedPreferences;
        public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

                switch (key) {
                    case "screen_select":
                        updateScreenSummary(sharedPreferences.getString(key, "Home"));
                        break;

                    case "interval_select":
                        updateIntervalSummary(Integer.valueOf(sharedPreferences.getString(key, "1")));
                        break;
                }
            }
        };

        public final void updateScreenSummary(String value) {
            ListPreference editor = (ListPreference) a((CharSequence) "screen_select");
            switch (value) {
                case "Home":
                    if (editor == null) return;
                    editor.a((CharSequence) "Home Screen");
                    break;
                case "Lock":
                    if (editor == null) return;
                    editor.a((CharSequence) "Lock Screen");
                    break;
                default:
                    if (editor == null) return;
                    editor.a((CharSequence) "Both");
            }

        }

        public final void updateIntervalSummary(Integer value) {
            ListPreference editor = (ListPreference) a((CharSequence) "interval_select");
            switch (value) {
                case 1:
                    if (editor == null) return;
                    editor.a((CharSequence) (value + " hour"));
                    break;

                case 15:
                    if (editor == null) return;
                    editor.a((CharSequence) (value + " minutes"));
                    break;

                case 30:
                    if (editor == null) return;
                    editor.a((CharSequence) (value + " minutes"));
                    break;

                default:
                    if (editor == null) return;
                    editor.a((CharSequence) (value + " hours"));
            }

        }

        // Start listening for preference changes.
        @Override
        public void A() {
            super.F = true;
            X.h.c().registerOnSharedPreferenceChangeListener(preferenceListener);
        }

        // Stop listening for preference changes.
        @Override
        public void z() {
            super.F = true;
            X.h.c().unregisterOnSharedPreferenceChangeListener(preferenceListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        r fragmentManager = h();
        z transaction = new b.l.d.a_2(fragmentManager);
        transaction.a(R.id.settings, new SettingsFragment());
        transaction.a();

        Toolbar toolbar = findViewById(R.id.toolbar_settings);
        a(toolbar);
        k().c(true);

    }

}
