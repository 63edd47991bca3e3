package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.b.k.q;

import c.c.a.i;
import c.c.a.j;
import c.c.a.k;
import c.c.a.n.p.e.c_2;
import c.c.a.r.e_2;

import com.next.wallpaper.changer.R;
import com.albelio.shifto.models.CollectionModel;

import java.util.ArrayList;

/**
 * Lists one card per collection, with its thumbnail, name and image count. Taps are forwarded to
 * itemClickListener.
 */
public final class CollectionAdapter extends RecyclerView.g {

    public final Context context;
    public ArrayList<CollectionModel> collections;
    public final j requestManager;
    public OnCollectionClickListener itemClickListener;

    public CollectionAdapter(Context mContext, ArrayList<CollectionModel> collectionsList, j glide) {
        this.context = mContext;
        this.collections = collectionsList;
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
        CollectionViewHolder collectionViewHolder = (CollectionViewHolder) holder;
        Object item = this.collections.get(position);
        CollectionModel collection = (CollectionModel) item;
        j requestManager = this.requestManager;
        String collectionThumbnail = collection.getCollectionThumbnail();

        // load the thumbnail with a transition into the card
        i requestBuilder = new i(requestManager.b_4, requestManager, Drawable.class, requestManager.c_4);
        requestBuilder.G = collectionThumbnail;

        requestBuilder.J = true;
        k transition = new c_2();
        // The same 300 and false values are used in WallpaperAdapter, so both lists load images
        // the same way.
        c.c.a.r.i.c_2 crossFade = new c.c.a.r.i.c_2(300, false);
        q.a(crossFade, "Argument must not be null");
        transition.b = crossFade;
        requestBuilder.a(transition);
        requestBuilder.a(new e_2()).a(collectionViewHolder.thumbnailView);
        collectionViewHolder.nameView.setText(collection.getCollectionName());
        ArrayList<String> collectionImages = collection.getCollectionImages();
        // A collection with a null image list throws here, after its thumbnail load and name have
        // already been set.
        if (collectionImages == null) {
            throw new NullPointerException();
        }
        String quantity = String.valueOf(collectionImages.size());
        // The image list is fetched a second time only for the log line. It is null-checked the
        // same way.
        ArrayList<String> collectionImages1 = collection.getCollectionImages();
        if (collectionImages1 == null) {
            throw new NullPointerException();
        }
        Log.d("COLLECTION ADAPTER", String.valueOf(collectionImages1.size()));
        // For example, a collection of 12 images shows "12 wallpapers".
        collectionViewHolder.sizeView.setText(quantity + " wallpapers");
    }

    /**
     * Ids follow the position, not the collection, so reordering the list changes each item's id.
     */
    @Override
    public long a(int position) {
        return position;
    }

    @Override
    public int a() {
        // Reads the current list each time, so assigning a new collections list changes the count.
        return this.collections.size();
    }

    @Override
    public RecyclerView.d0 a(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection_card, viewGroup, false);
        return new CollectionViewHolder(view);
    }

    public interface OnCollectionClickListener {
        void onCollectionClick(int position);
    }

    public final class CollectionViewHolder extends RecyclerView.d0 {
        public TextView nameView;
        public TextView sizeView;
        public ImageView thumbnailView;

        public CollectionViewHolder(View itemView) {
            super(itemView);
            View foundName = itemView.findViewById(R.id.collection_name);
            this.nameView = (TextView) foundName;
            View foundSize = itemView.findViewById(R.id.collection_size);
            this.sizeView = (TextView) foundSize;
            View foundThumbnail = itemView.findViewById(R.id.collection_thumbnail);
            this.thumbnailView = (ImageView) foundThumbnail;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OnCollectionClickListener onCollectionClickListener = itemClickListener;
                    // A tap throws NullPointerException until itemClickListener is assigned, so
                    // set it before the list is shown.
                    if (onCollectionClickListener == null) {
                        throw new NullPointerException();
                    }
                    onCollectionClickListener.onCollectionClick(c());
                }
            });
        }
    }
}
