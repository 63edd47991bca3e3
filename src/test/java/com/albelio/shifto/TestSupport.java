package com.albelio.shifto;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import com.albelio.shifto.models.CollectionModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import app.prefs.ListPrefs;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the host's part, images made for them, and what a screen shows. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Each test is a new process: the libraries' singletons start empty (a snackbar of an earlier
     * test would otherwise stay current), and WorkManager's provider is created, as a device does
     * at process start.
     */
    public static void newProcess() throws Exception {
        clear(WorkManagerImpl.class, "sDefaultInstance");
        clear(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager");
        Robolectric.setupContentProvider(WorkManagerInitializer.class, "com.next.wallpaper.changer.workmanager-init");
    }

    private static void clear(Class<?> owner, String field) throws Exception {
        Field instance = owner.getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper run, waiting up to a second for work posted by other threads. */
    public static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a PNG whose four quarters have the given colours: top left, top right, bottom left, bottom right. */
    public static String image(File folder, String name, int width, int height, int... corners) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < 4; i++) {
            Paint paint = new Paint();
            paint.setColor(corners[i]);
            canvas.drawRect(i % 2 * width / 2f, i / 2 * height / 2f, (i % 2 + 1) * width / 2f, (i / 2 + 1) * height / 2f, paint);
        }
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    /** The result of the document picker for the given images. */
    public static Intent picked(String... uris) {
        ClipData clip = ClipData.newRawUri("images", Uri.parse(uris[0]));
        for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(Uri.parse(uris[i])));
        Intent data = new Intent();
        if (uris.length > 1) data.setClipData(clip); else data.setData(Uri.parse(uris[0]));
        return data.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static CollectionModel collection(String name, String... uris) {
        return new CollectionModel(name, uris[0], new ArrayList<>(Arrays.asList(uris)));
    }

    public static void store(CollectionModel... collections) {
        new ListPrefs(context()).saveList("collections", new ArrayList<>(Arrays.asList(collections)));
    }

    public static void setting(String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context()).edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value); else editor.putString(key, (String) value);
        editor.apply();
    }

    public static void setPurchased() {
        new ListPrefs(context()).preferences.edit().putBoolean("purchase", true).apply();
    }

    /** Lays the list out on a phone-sized screen, so that its rows exist. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        return list;
    }

    /** Every text that the activity's window shows. */
    public static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Every text that a view shows or is sliding in to show (not GONE), one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.GONE) {
            if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
