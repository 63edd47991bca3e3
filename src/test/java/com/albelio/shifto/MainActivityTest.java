package com.albelio.shifto;

import android.os.Looper;
import android.view.View;

import androidx.work.impl.WorkManagerInitializer;

import com.next.wallpaper.changer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void createWorkManager() {
        Robolectric.setupContentProvider(WorkManagerInitializer.class, "com.next.wallpaper.changer.workmanager-init");
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startsWithTheEmptyStateWhenNoCollectionIsStored() {
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_collection_layout).getVisibility());
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recyclerView_collection)).getAdapter().getItemCount());
    }
}
