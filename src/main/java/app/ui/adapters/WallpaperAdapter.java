/*
 * Shows a list of image strings as RecyclerView items, one image per entry, each loaded through
 * the shared Glide RequestManager. onCreateViewHolder inflates item_wallpaper and builds a
 * WallpaperViewHolder. That holder keeps the image view and forwards taps, with the tapped
 * position, to itemClickListener. onBindViewHolder loads the string at that position into the
 * holder's image view. The images list is read directly on each count and bind.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.next.wallpaper.changer.R;

import java.util.ArrayList;

public final class WallpaperAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Held by reference. Its size is the item count, and each entry is passed straight to the
     * RequestManager's load.
     */
    public ArrayList<String> images;
    public final RequestManager requestManager;
    /**
     * Must be assigned before any item is tapped, because a tap while it is null throws
     * NullPointerException.
     */
    public OnWallpaperClickListener itemClickListener;

    public WallpaperAdapter(Context mContext, ArrayList<String> imagesList, RequestManager glide) {
        this.context = mContext;
        this.images = imagesList;
        this.requestManager = glide;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;

        // The entry at this position is the load source. It is one image from the list, whatever
        // the variable name says.
        String collectionThumbnail = images.get(position);
        // load the image with a transition into the item
        this.requestManager.load(collectionThumbnail)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .apply(new RequestOptions()).into(wallpaperViewHolder.thumbnailView);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper, viewGroup, false);
        return new WallpaperViewHolder(view);
    }

    public interface OnWallpaperClickListener {
        void onWallpaperClick(int position);
    }

    public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            // item_wallpaper must contain an ImageView with id collection_thumbnail, or this cast
            // fails.
            View foundThumbnail = itemView.findViewById(R.id.collection_thumbnail);
            this.thumbnailView = (ImageView) foundThumbnail;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OnWallpaperClickListener onWallpaperClickListener = itemClickListener;
                    if (onWallpaperClickListener == null) {
                        throw new NullPointerException();
                    }
                    // Passes the current adapter position, which the listener can use to index
                    // images.
                    onWallpaperClickListener.onWallpaperClick(getAdapterPosition());
                }
            });
        }
    }
}
