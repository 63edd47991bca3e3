/*
 * Shows a purchase screen whose two buttons each start a Play Billing purchase through a
 * BillingProcessor created in onCreate. The activity is its own billing handler. A successful
 * purchase stores a "purchase" flag, opens MainActivity and closes this screen. Billing errors
 * only show a toast. Views are looked up by id once and kept in a map for later calls.
 */
package com.albelio.shifto.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import app.listeners.IdResources;
import app.prefs.ListPrefs;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.next.wallpaper.changer.R;
import com.albelio.shifto.MainActivity;

import java.util.HashMap;

public final class PurchaseActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    public BillingProcessor billingProcessor;
    public HashMap viewCache;

    /**
     * Creates the map on first use. On a miss it calls findViewById and stores the result. Because
     * a stored null reads back as a miss, an id that resolves to null is searched again on every
     * call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_purchase);
        String licenseKey = "YOUR_PLAY_LICENSE_KEY";
        // Passing this activity as the handler makes the processor report to onProductPurchased,
        // onBillingError and the other callbacks below. The click listeners set up next reach the
        // processor through this public field.
        this.billingProcessor = new BillingProcessor(this, licenseKey, this);
        this.billingProcessor.initialize();
        ((MaterialButton) this.findCachedView(IdResources.purchaseButton)).setOnClickListener(new PurchaseClickListener(0, this));
        ((MaterialButton) this.findCachedView(IdResources.restoreButton)).setOnClickListener(new PurchaseClickListener(1, this));
        MaterialToolbar toolbar = (MaterialToolbar) this.findCachedView(IdResources.toolbar_buy_pro);
        this.setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar == null) {
            throw null;
        } else {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        ListPrefs prefs = new ListPrefs(this);
        prefs.checkKey("purchase");
        // TileService reads this same flag through ListPrefs' preferences and refuses its action
        // until it is true.
        prefs.preferences.edit().putBoolean("purchase", true).apply();
        // Finishing after starting MainActivity removes the purchase screen from the back stack,
        // so Back does not return to it.
        this.startActivity(new Intent(this, MainActivity.class));
        Toast.makeText(this.getApplicationContext(), "Pro features unlocked", Toast.LENGTH_LONG).show();
        this.finish();
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingInitialized() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Both errorCode and the Throwable are ignored, so every billing failure shows the same
        // message.
        Toast.makeText(this.getApplicationContext(), "Error Purchasing", Toast.LENGTH_LONG).show();
    }
}
