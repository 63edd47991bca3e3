/*
 * Binds a list of CollectionModel entries to card views in a RecyclerView, one card per entry.
 * onCreateViewHolder inflates item_collection_card and wraps it in a CollectionViewHolder, which
 * looks up the name, size and thumbnail views once and attaches a click handler. onBindViewHolder
 * then fills those views for a position: it loads the thumbnail through the shared Glide
 * RequestManager and shows the image count. Taps go to whatever OnCollectionClickListener is
 * stored in itemClickListener, together with the holder's adapter position. The collections list
 * is read directly on every count and bind, so the items shown follow whatever the list holds at
 * that moment.
 */
package app.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.next.wallpaper.changer.R;
import com.albelio.shifto.models.CollectionModel;

import java.util.ArrayList;

public final class CollectionAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Held by reference. getItemCount and onBindViewHolder read it live, so it must be non-null
     * once the adapter is attached.
     */
    public ArrayList<CollectionModel> collections;
    public final RequestManager requestManager;
    /**
     * Assigned by the caller after construction. It must be non-null before any card is tapped,
     * because the click handler throws NullPointerException otherwise.
     */
    public OnCollectionClickListener itemClickListener;

    public CollectionAdapter(Context mContext, ArrayList<CollectionModel> collectionsList, RequestManager glide) {
        this.context = mContext;
        this.collections = collectionsList;
        this.requestManager = glide;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollectionViewHolder collectionViewHolder = (CollectionViewHolder) holder;
        CollectionModel collection = this.collections.get(position);
        String collectionThumbnail = collection.getCollectionThumbnail();

        // load the thumbnail with a transition into the card
        this.requestManager.load(collectionThumbnail)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .apply(new RequestOptions()).into(collectionViewHolder.thumbnailView);
        collectionViewHolder.nameView.setText(collection.getCollectionName());
        ArrayList<String> collectionImages = collection.getCollectionImages();
        // A model whose image list is null aborts binding with NullPointerException, so every
        // collection shown needs a non-null list, even if it is empty.
        if (collectionImages == null) {
            throw new NullPointerException();
        }
        // The count is the list size as text: 12 images give "12 wallpapers", and an empty list
        // gives "0 wallpapers".
        String quantity = String.valueOf(collectionImages.size());
        Log.d("COLLECTION ADAPTER", quantity);
        collectionViewHolder.sizeView.setText(quantity + " wallpapers");
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so an item's id changes when entries are inserted or
        // removed before it.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.collections.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the view itself. The adapter's own
        // context does the inflating.
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection_card, viewGroup, false);
        return new CollectionViewHolder(view);
    }

    /**
     * Callback for a tapped card. It receives the adapter position, which callers can use to index
     * the same collections list.
     */
    public interface OnCollectionClickListener {
        void onCollectionClick(int position);
    }

    public final class CollectionViewHolder extends RecyclerView.ViewHolder {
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
            // One listener is set per holder when the holder is created. It reads
            // itemClickListener at click time, so a listener assigned after binding still receives
            // taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OnCollectionClickListener onCollectionClickListener = itemClickListener;
                    if (onCollectionClickListener == null) {
                        throw new NullPointerException();
                    }
                    // getAdapterPosition gives the holder's current position, which can be
                    // RecyclerView.NO_POSITION while the item is being removed or the data awaits
                    // layout.
                    onCollectionClickListener.onCollectionClick(getAdapterPosition());
                }
            });
        }
    }
}
