/*
 * Click handler that picks its action from an index fixed at construction. Index 0 and index 1
 * both cast the target to PurchaseActivity and call purchase for the same product id through its
 * billingProcessor.
 */
package com.albelio.shifto.activities;

import android.view.View;

public final class PurchaseClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public PurchaseClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    // Both the purchase and the restore button start the purchase flow.
    @Override
    public final void onClick(View view) {
        // The target must be a PurchaseActivity whose billingProcessor is already set, because
        // both cases cast and use it. Any other index throws a NullPointerException.
        switch (this.index) {
            case 0:
                ((PurchaseActivity) this.target).billingProcessor.purchase((PurchaseActivity) this.target, "com.coffecode.next.plus");
                return;
            case 1:
                ((PurchaseActivity) this.target).billingProcessor.purchase((PurchaseActivity) this.target, "com.coffecode.next.plus");
                return;
            default:
                throw null;
        }
    }
}
