package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import b.b.k.q;

import c.c.a.i;
import c.c.a.j;
import c.c.a.k;
import c.c.a.n.p.e.c_2;
import c.c.a.r.e_2;

import com.next.wallpaper.changer.R;

import java.util.ArrayList;

/**
 * Shows one image per string in images. Taps are forwarded to itemClickListener.
 */
public final class WallpaperAdapter extends RecyclerView.g {
    public final Context context;
    public ArrayList<String> images;
    public final j requestManager;
    public OnWallpaperClickListener itemClickListener;

    public WallpaperAdapter(Context mContext, ArrayList<String> ImagesList, j glide) {
        this.context = mContext;
        this.images = ImagesList;
        this.requestManager = glide;
    }

    /**
     * Returns the position unchanged, so every position gets its own value.
     */
    @Override
    public int b(int position) {
        return position;
    }

    @Override
    public void a(RecyclerView.d0 holder, int position) {
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;

        j requestManager = this.requestManager;
        // The string at this position is the source loaded into the item's image view.
        String collectionThumbnail = images.get(position);
        // load the image with a transition into the item
        i requestBuilder = new i(requestManager.b_4, requestManager, Drawable.class, requestManager.c_4);
        requestBuilder.G = collectionThumbnail;

        requestBuilder.J = true;
        k transition = new c_2();
        c.c.a.r.i.c_2 crossFade = new c.c.a.r.i.c_2(300, false);
        q.a(crossFade, "Argument must not be null");
        transition.b = crossFade;
        requestBuilder.a(transition);
        requestBuilder.a(new e_2()).a(wallpaperViewHolder.thumbnailView);
    }

    @Override
    public long a(int position) {
        // Ids follow the position, so the same image gets a new id if the list order changes.
        return position;
    }

    @Override
    public int a() {
        return images.size();
    }

    @Override
    public RecyclerView.d0 a(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper, viewGroup, false);
        return new WallpaperViewHolder(view);
    }

    public interface OnWallpaperClickListener {
        void onWallpaperClick(int position);
    }

    public final class WallpaperViewHolder extends RecyclerView.d0 {
        public ImageView thumbnailView;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            // Looks up the collection_thumbnail id, so item_wallpaper must contain a view with
            // that id.
            View foundThumbnail = itemView.findViewById(R.id.collection_thumbnail);
            this.thumbnailView = (ImageView) foundThumbnail;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OnWallpaperClickListener onWallpaperClickListener = itemClickListener;
                    // A tap throws NullPointerException until itemClickListener is assigned.
                    if (onWallpaperClickListener == null) {
                        throw new NullPointerException();
                    }
                    onWallpaperClickListener.onWallpaperClick(c());
                }
            });
        }
    }
}
