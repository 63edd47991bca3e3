/*
 * Robolectric tests of the purchase screen. Before each test the library singletons are reset, the
 * activity is built and set up, and the main looper runs until posted work settles. The first test
 * taps both buttons and checks that the screen stays open with nothing bought. The second calls
 * the purchase callback directly, then builds the main screen from the intent it starts, to check
 * that the paid state carries over.
 */
package com.albelio.shifto;

import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.albelio.shifto.activities.PurchaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.next.wallpaper.changer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.listeners.IdResources;
import app.wallpaper.WallpaperStore;

import static com.albelio.shifto.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    /**
     * Built on the same application context as the activity, so the assertions read the state the
     * activity leaves behind.
     */
    private final WallpaperStore store = new WallpaperStore(context());
    private PurchaseActivity activity;

    @Before
    public void setUp() throws Exception {
        // Must run before the activity is built, so WorkManager and the snackbar manager start
        // empty in every test.
        newProcess();
        activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        idle();
    }

    @Test
    public void buttonsStartTheStorePurchaseWhichAnswersUnpaidHere() {
        assertTrue(activity.getSupportActionBar() != null);
        assertEquals(activity.findViewById(R.id.toolbar_buy_pro), activity.findViewById(IdResources.toolbar_buy_pro));
        assertTrue(activity.findViewById(IdResources.toolbar_buy_pro) instanceof Toolbar);
        assertTrue(activity.findViewById(IdResources.purchaseButton).performClick());
        assertTrue(activity.findViewById(IdResources.restoreButton).performClick());
        idle();
        // Here both purchase and restore end without a purchase, so the flag stays false and the
        // activity keeps running.
        assertFalse(store.isPurchased());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void thePurchaseCallbackUnlocksPlus() {
        store(collection("Nature", "file:///a.png", "file:///b.png"));
        // Called directly with the plus product id and a null second argument, in place of a store
        // round trip.
        activity.onProductPurchased("com.coffecode.next.plus", null);
        assertTrue(store.isPurchased());
        assertEquals("Pro features unlocked", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The started intent is fed into a real MainActivity so that its menu and button reflect
        // the new paid state.
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle();
        Menu menu = ((Toolbar) mainActivity.findViewById(R.id.toolbar_main)).getMenu();
        assertNull(menu.findItem(R.id.menu_purchase));
        assertNotNull(menu.findItem(R.id.menu_settings));
        // Uses the collection stored at the start of the test.
        mainActivity.findViewById(R.id.fab_collection).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    }
}
