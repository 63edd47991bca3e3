package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.albelio.shifto.MainActivity;

public final class MainScrollListener extends RecyclerView.OnScrollListener {
   public final MainActivity activity;

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      // Scrolling down hides the button, scrolling up or stopping shows it again
      if (dy > 0) {
         // A dy of zero, as on a layout pass, falls to the else branch like upward scrolling.
         MainActivity.getFab(this.activity).hide();
      } else {
         MainActivity.getFab(this.activity).show();
      }
   }

   public MainScrollListener(MainActivity activity) {
      this.activity = activity;
   }
}
