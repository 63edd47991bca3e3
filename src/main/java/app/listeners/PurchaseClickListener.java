/*
 * Opens the purchase screen on a tap by building an explicit intent from the stored main activity
 * and starting it with that activity as the context.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.albelio.shifto.MainActivity;
import com.albelio.shifto.activities.PurchaseActivity;

public final class PurchaseClickListener implements View.OnClickListener {
   public final MainActivity activity;

   @Override
   public final void onClick(View view) {
      this.activity.startActivity(new
              Intent(this.activity, PurchaseActivity.class));
   }

   public PurchaseClickListener(MainActivity activity) {
      this.activity = activity;
   }
}
