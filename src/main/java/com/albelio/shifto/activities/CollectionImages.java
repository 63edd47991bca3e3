/*
 * Shows the images of one stored collection in a two-column grid and lets the user add images from
 * the document picker, delete the whole collection, or delete one image after previewing it.
 * onCreate loads every collection from WallpaperStore, picks the one at the index passed in the
 * intent, and drops any image URI that can no longer be opened. Picked images are appended in
 * onActivityResult and persisted through updateCollection. onWallpaperClick records a position
 * before opening the preview, and onResume removes that image when the static pendingDelete flag
 * is set. Every change raises a MainActivity flag, and if this collection is the one currently
 * playing, its saved playing state is rewritten.
 */
package com.albelio.shifto.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.ListPrefs;
import app.ui.adapters.WallpaperAdapter;
import app.wallpaper.GridSpacingItemDecoration;
import app.wallpaper.WallpaperStore;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.next.wallpaper.changer.R;
import com.albelio.shifto.MainActivity;
import com.albelio.shifto.models.CollectionModel;

import java.util.ArrayList;

public class CollectionImages extends AppCompatActivity implements WallpaperAdapter.OnWallpaperClickListener
{
	public WallpaperAdapter adapter;

	public WallpaperStore collectionRepository;
	public ListPrefs collectionStore;

	public ArrayList<String> imageUris;
	public ArrayList<CollectionModel> collections;

	public CollectionModel currentCollection;

	public int collectionIndex;

	public String collectionName;

	public ProgressBar progressBar;
	public Toolbar toolbar;
	public CoordinatorLayout coordinatorLayout;

	public boolean invalidUriFound=false;

	/**
	 * Static, so its value is shared by all instances of this activity; onResume acts on it only
	 * when pendingDeletePosition is also set, and clears it afterwards.
	 */
	public static boolean pendingDelete=false;

	/**
	 * Null until an image is clicked; onWallpaperClick stores the clicked adapter position here
	 * for onResume.
	 */
	public Integer pendingDeletePosition=null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection_images);

		toolbar=findViewById(R.id.toolbar_collection);

		collectionRepository=new WallpaperStore(this);
		collectionStore=new ListPrefs(this);

		collections=
				collectionRepository
						.getCollections();

		// Defaults to 0 when the extra is absent; an index outside the stored list makes the get
		// below throw.
		collectionIndex=getIntent().getIntExtra("selected_collection",0);

		currentCollection=collections.get(collectionIndex);

		progressBar=findViewById(R.id.progressBar_collection);

		if(currentCollection!=null)
		{
			collectionName= currentCollection
					.getCollectionName();

			toolbar.setTitle(collectionName);

			imageUris=currentCollection.getCollectionImages();

			// i is stepped back after each removal so the element shifted into slot i is also
			// checked: for [a,b,c] with b invalid, b is removed at i=1, i drops to 0, then the
			// loop checks c at i=1.
			for(int i=0;i<imageUris.size();i++)
			{
				String uri=imageUris.get(i);

				boolean isValidUri=false;

				// A URI that fails to open, or a null descriptor, raises an exception that is
				// swallowed below, leaving isValidUri false.
				try(ParcelFileDescriptor descriptor=getApplicationContext().getContentResolver().openFileDescriptor(Uri.parse(uri), "r"))
				{
					isValidUri=descriptor
							.getFileDescriptor().valid();
				}

				//a uri that can not be opened counts as invalid
				catch (Exception exception){/*IGNORE*/}

				if(!isValidUri)
				{
					imageUris.remove(i);
					Log.d("URI NOT VALID AT POS :",String.valueOf(i));
					invalidUriFound=true;
					i--;
				}
			}

			//grid of the collection's images
			RecyclerView recyclerView=findViewById(R.id.collection_images_recylerView);

			GridLayoutManager layoutManager =
					new GridLayoutManager(CollectionImages.this,2);

			// The column count 2 matches the GridLayoutManager above.
			recyclerView.addItemDecoration
					(new GridSpacingItemDecoration(2, 35, true));

			recyclerView.setLayoutManager(layoutManager);

			adapter=
					new WallpaperAdapter(this
									,imageUris
									,Glide.with(this));

			adapter.itemClickListener=this;

			adapter.setHasStableIds(true);

			recyclerView.setAdapter(adapter);

			//hide progress bar
			progressBar.setVisibility(View.GONE);

			// Stored only when something was removed, so opening an intact collection writes
			// nothing. With no readable image left it is kept as stored, as it needs a cover.
			if(invalidUriFound && !imageUris.isEmpty())
			{
				collectionRepository
						.updateCollection(currentCollection.getCollectionName(),
								imageUris,
								collectionIndex);

				MainActivity.collectionChanged=true;
			}
		}

		//add toolbar features
		setSupportActionBar(toolbar);
		// Non-null here because setSupportActionBar was just called with the toolbar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		coordinatorLayout=findViewById(R.id.collection_view);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_collections, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
			case R.id.menu_add_images:

				Intent fileIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
				fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
				fileIntent.setType("image/*");

				//enable multiple images selection
				fileIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);
				// Request code 124 is the one onActivityResult checks for multi-select results.
				startActivityForResult(Intent.createChooser(fileIntent, "Select Picture"), 124);

				break;

			case R.id.menu_delete_collection:
				ArrayList<CollectionModel> remainingCollections=collectionRepository.getCollections();
				// Removes by index from a freshly loaded list and writes it back under the same
				// "collections" key that updateCollection uses.
				remainingCollections.remove(collectionIndex);
				collectionRepository.cache.saveList("collections", remainingCollections);

				MainActivity.collectionDeleted=true;

				if(isCurrentCollectionPlaying())
				{
					collectionRepository.stopAutoWallpaper();
					Log.d("COLLECTION_IMAGES","CURRENTLY PLAYING COLLECTION DELETED");
				}
				finish();
				break;

		}

		// Both handled items also fall through to the superclass, which handles the home/up arrow.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		Snackbar snackBar=null;

		// A multi-select result arrives as ClipData; a single pick comes through getData in the
		// next branch, which accepts any OK result with a data URI.
		if(requestCode==124 && resultCode == RESULT_OK && data.getClipData()!=null)
		{
			int size=data.getClipData().getItemCount();

			for(int i=0;i<size;i++)
			{
				Uri uri=data.getClipData().getItemAt(i).getUri();

				// Keeps only the read grant bit from the result flags; taking it as persistable
				// lets the stored URI be opened again in later sessions.
				int takeFlags = data.getFlags()
						& (Intent.FLAG_GRANT_READ_URI_PERMISSION);

				//grant permission for future use of selected wallpapers
				grantUriPermission(getPackageName(),uri,Intent.FLAG_GRANT_READ_URI_PERMISSION);
				getContentResolver().takePersistableUriPermission(uri, takeFlags);

				imageUris.add(uri.toString());
			}

			updateCollection(imageUris, collectionIndex);

			// size counts every clip item, so the message reports the number of images picked.
			snackBar=Snackbar.make(coordinatorLayout,"Added " + size + " new wallpapers",Snackbar.LENGTH_LONG);
		}

		else if (data!=null && data.getData()!=null && resultCode == RESULT_OK)
		{
			Uri uri=data.getData();

			int takeFlags = data.getFlags()
					& (Intent.FLAG_GRANT_READ_URI_PERMISSION);

			//grant permission for future use of selected wallpapers
			grantUriPermission(getPackageName(),uri,Intent.FLAG_GRANT_READ_URI_PERMISSION);
			getContentResolver().takePersistableUriPermission(uri, takeFlags);

			imageUris.add(uri.toString());

			updateCollection(imageUris,collectionIndex);

			snackBar=Snackbar.make(coordinatorLayout,"Wallpaper added",Snackbar.LENGTH_LONG);
		}

		if(snackBar!=null) snackBar.show();
	}

	@Override
	public void onResume() {
		super.onResume();

		if(pendingDelete && pendingDeletePosition!=null)
		{
			// intValue selects remove(int), deleting by position rather than the remove(Object)
			// overload, which would look for an equal Integer element.
			imageUris.remove(pendingDeletePosition.intValue());

			// Removing the last image deletes the whole collection, using the same steps as the
			// delete menu item.
			if(imageUris.isEmpty())
			{
				ArrayList<CollectionModel> remainingCollections=collectionRepository.getCollections();
				remainingCollections.remove(collectionIndex);
				collectionRepository.cache.saveList("collections", remainingCollections);
				MainActivity.collectionDeleted=true;
				finish();
			}

			else
			{
				adapter.images=imageUris;
				// Position 0 is the image updateCollection would use as the cover, so the whole
				// grid is refreshed; any other position is animated as a single removed item.
				if(pendingDeletePosition==0)
				{
					adapter.notifyDataSetChanged();
				}

				else
				{
					adapter.notifyItemRangeRemoved(pendingDeletePosition, 1);
				}

				collectionRepository.updateCollection(collectionName,
						imageUris,collectionIndex);

				// Re-reads the stored collection so the playing record gets the shortened list
				// while keeping its current playing position.
				if(isCurrentCollectionPlaying())
					collectionRepository
						.saveCurrentlyPlaying(collectionRepository.getCollections().get(collectionIndex)
						,collectionRepository.getPlayingPosition());

				Snackbar.make(coordinatorLayout,"Wallpaper deleted",Snackbar.LENGTH_LONG).show();

				MainActivity.collectionChanged=true;
			}

			// Cleared on both paths; pendingDeletePosition keeps its value.
			pendingDelete=false;
		}
	}

	@Override
	public void onWallpaperClick(int position)
	{
		pendingDeletePosition=position;
		Intent intent=new Intent(this, PreviewFullscreen.class);
		intent.putExtra("wallpaper_passed", imageUris.get(position));
		startActivity(intent);
	}

	/**
	 * Precondition: imageUris must be non-empty, because its first entry becomes the cover and
	 * get(0) throws on an empty list. The entry at collectionIndex in the in-memory list is
	 * replaced, and the whole list is saved under "collections".
	 */
	public final void updateCollection(ArrayList<String> imageUris,int collectionIndex)
	{
		String thumbnail=imageUris.get(0);
		CollectionModel tempCollection=new CollectionModel(collectionName,thumbnail,imageUris);
		collections.remove(collectionIndex);
		collections.add(collectionIndex,tempCollection);

		collectionStore.saveList("collections", collections);

		adapter.notifyDataSetChanged();

		MainActivity.collectionChanged=true;

		if(isCurrentCollectionPlaying()) collectionRepository.
				saveCurrentlyPlaying(tempCollection,collectionRepository.getPlayingPosition());
	}

	/**
	 * Any exception while reading the playing collection's name, such as a null along the call
	 * chain, is printed and yields false.
	 */
	public final boolean isCurrentCollectionPlaying()
	{
		boolean isCurrent=false;

		try
		{
			isCurrent=collectionRepository
					.getCurrentlyPlaying()
					.getCollectionName().equals(collectionName);
		}

		catch(Exception e){e.printStackTrace();}

		return isCurrent;
	}
}
