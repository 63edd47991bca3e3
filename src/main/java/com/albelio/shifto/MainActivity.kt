/*
 * Shows the stored wallpaper collections in a list and lets the user create new ones from a bottom
 * sheet. A new collection starts at the floating button, which opens the sheet unless one
 * collection already exists and nothing has been purchased. The sheet's name field is checked as
 * the user types, and addImages asks for storage permission before opening the document picker
 * with request code 123. onActivityResult turns the picked URIs into a CollectionModel, appends it
 * to the stored list under the "collections" key and inserts the row in the adapter.
 * onCollectionClick records the opened position, and onResume uses it with the companion flags to
 * refresh or remove that row.
 */
package com.albelio.shifto

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import com.next.wallpaper.changer.R
import app.listeners.MainScrollListener
import app.listeners.PurchaseClickListener
import app.prefs.ListPrefs
import com.albelio.shifto.activities.CollectionImages
import com.albelio.shifto.activities.PurchaseActivity
import com.albelio.shifto.activities.SettingsActivity
import app.ui.adapters.CollectionAdapter
import app.wallpaper.WallpaperStore
import com.albelio.shifto.models.CollectionModel
import java.util.ArrayList
import java.util.Arrays

class MainActivity : AppCompatActivity(), CollectionAdapter.OnCollectionClickListener {

	/**
	 * Acts only on request code 123, the code addImages starts the picker with. A multiple pick
	 * comes back as clipData; each URI gets a persistable read grant so the image stays readable
	 * after the app restarts. The first URI is also passed as the second constructor argument. For
	 * example, picking three images gives a collection whose list holds three URI strings and
	 * whose second argument is the first of them.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// A fresh list per result keeps URIs from an earlier pick out of this collection.
		imagesList = ArrayList()

		if (requestCode == 123) {
			if (resultCode == Activity.RESULT_OK) {
				val clipData = data!!.clipData
				if (clipData != null) {
					for (i in 0 until clipData.itemCount) {
						uri = clipData.getItemAt(i).uri
						grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

						// Only the read bit of the returned flags is kept, and that is the only
						// permission persisted.
						val takeFlags = data.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION

						contentResolver.takePersistableUriPermission(uri, takeFlags)
						imagesList.add(uri.toString())
					}

					val collection = CollectionModel(collectionNameEditText.text.toString(),
							imagesList[0], imagesList)
					// The list is read fresh from the store and the whole list is written back, so
					// the adapter's new last index, size - 1, is the new row.
					val collectionList = collectionRepository!!.getCollections()
					collectionList.add(collection)
					preferences!!.saveList("collections", collectionList)

					// Dismissing runs the dismiss listener, which shows the button again and
					// clears the name field.
					bottomSheetDialog!!.dismiss()
					updateEmptyState()
					collectionAdapter.collections = collectionList
					collectionAdapter.notifyItemInserted(collectionList.size - 1)
					Log.d("MAIN ACTIVITY", "NEW COLLECTION ADDED")
					Snackbar.make(coordinatorLayout!!, collection.collectionName + " collection created", Snackbar.LENGTH_LONG).show()
					return
				}
			}
			// Reached when no clipData came back. A single pick arrives in data.data instead and
			// is not made into a collection; the user is asked to pick more.
			if (data != null && data.data != null && resultCode == Activity.RESULT_OK) {
				Toast.makeText(this, "Please select at least two images", Toast.LENGTH_LONG).show()
			}
		}
	}

	private var coordinatorLayout: CoordinatorLayout? =  null

	/**
	 * Created in onCreate and used everywhere with !!, so nothing may touch it before onCreate
	 * runs.
	 */
	var collectionRepository: WallpaperStore? = null

	private lateinit var fab: FloatingActionButton
	private lateinit var collectionNameEditText: TextInputEditText
	private var bottomSheetDialog: BottomSheetDialog? = null

	private var preferences: ListPrefs? = null

	private lateinit var collections: ArrayList<CollectionModel>
	private lateinit var collectionAdapter: CollectionAdapter

	private var toolbar: MaterialToolbar? = null

	/**
	 * Holds the most recently handled picked URI.
	 */
	private lateinit var uri: Uri

	/**
	 * Set by onCollectionClick so that onResume can update only the row the user opened.
	 */
	var selectedPosition: Int? = null

	lateinit var imagesList: ArrayList<String>


	private lateinit var textInputLayout: TextInputLayout
	/**
	 * Set by the text watcher when the typed name equals a stored name; while it is true,
	 * addImages does not open the picker.
	 */
	private var nameDuplicate = false

	override fun onCreate(savedInstanceState: Bundle?) {

		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_main)
		// The channels of the wallpaper tasks' and the service's notifications
		if (Build.VERSION.SDK_INT >= 26) {
			val manager = getSystemService(NotificationManager::class.java)
			for (channel in arrayOf("AutomaticWallpaper", "WallpaperUpdate"))
				manager.createNotificationChannel(NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_LOW))
		}


		toolbar = findViewById(R.id.toolbar_main)
		collectionRepository = WallpaperStore(this)

		setSupportActionBar(toolbar)

		// Built once and reused; its inflated view supplies the name field and its layout below.
		bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetTheme)
		val bottomSheetView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_create_collection, null)
		bottomSheetDialog!!.setContentView(bottomSheetView)

		//start preference manager
		preferences = ListPrefs(this)

		//access the collection list (Array List) and convert into array collectionAdapter
		collections = collectionRepository!!.getCollections()

		coordinatorLayout = findViewById(R.id.main_layout)

		updateEmptyState()

		val recyclerView = findViewById<RecyclerView>(R.id.recyclerView_collection)
		val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
		recyclerView.layoutManager = layoutManager

		val requestManager = Glide.with(this)
		// Stable ids are on. Later code replaces the adapter's collections list rather than
		// changing this one.
		collectionAdapter = CollectionAdapter(this, collections, requestManager).apply {
			setHasStableIds(true)
		}

		recyclerView.adapter = collectionAdapter
		collectionAdapter.itemClickListener = this

		recyclerView.addOnScrollListener(MainScrollListener(this))

		//initialize fab and edit text & intialize click listeners
		fab = findViewById(R.id.fab_collection)
		collectionNameEditText = bottomSheetView.findViewById(R.id.collection_name_editText)

		textInputLayout = bottomSheetView.findViewById(R.id.collection_name_edit_layout)

		// Without a purchase only one collection is allowed. With 0 stored the sheet opens; with 1
		// stored and isPurchased false, a snackbar offers the upgrade and the sheet stays closed.
		fab.setOnClickListener {
			if (collectionRepository!!.getCollections().size >= 1) {
				if (!collectionRepository!!.isPurchased()) {
					val snackbar = Snackbar.make(coordinatorLayout!!, "PLEASE, DELETE THE EXISTENT COLECTION TO MAKE OTHER.", Snackbar.LENGTH_SHORT)
					snackbar.setAction("Upgrade", PurchaseClickListener(this@MainActivity))
					snackbar.show()
					return@setOnClickListener
				}
			}
			fab.hide()
			bottomSheetDialog!!.show()
		}

		// Runs on every dismiss, whether the user closed the sheet or a collection was saved, so
		// each opening starts empty and without an error.
		bottomSheetDialog!!.setOnDismissListener {
			fab.show()
			collectionNameEditText.text!!.clear()
			collectionNameEditText.clearFocus()
			textInputLayout.isErrorEnabled = false
		}

		bottomSheetDialog!!.setOnShowListener(BottomSheetExpander)

		collectionNameEditText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}

			// The duplicate check runs after the empty check, so a match sets the error again. The
			// comparison is exact: with "Beach" stored, typing "Beach" sets nameDuplicate but
			// "beach" does not.
			override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
				// An empty name shows the name error; any other edit clears it and the duplicate flag.
				if (s.isEmpty()) {
					textInputLayout.error = "Please enter a collection name "
				} else {
					textInputLayout.isErrorEnabled = false
					nameDuplicate = false
				}

				for (collection in collectionRepository!!.getCollections()) {
					if (s.toString() == collection.collectionName) {
						textInputLayout.error = "Collection name already present "
						nameDuplicate = true
					}
				}
			}

			override fun afterTextChanged(s: Editable) {}
		})
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		val inflater = menuInflater
		// The menu is picked from the purchase state at the time the menu is created.
		if (this.collectionRepository!!.isPurchased())
			inflater.inflate(R.menu.main_menu_purchased, menu)
		else
			inflater.inflate(R.menu.main_menu, menu)

		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {

		var intent: Intent


		when (item.itemId) {
			R.id.menu_purchase -> {
				intent = Intent(this, PurchaseActivity::class.java)
				startActivity(intent)
			}
			R.id.menu_settings -> {
				intent = Intent(this, SettingsActivity::class.java)
				startActivity(intent)
			}
		}

		return super.onOptionsItemSelected(item)
	}

	/**
	 * Reads the raw "collections" string, splits it on ListPrefs.KEY_DELIMITER and parses each
	 * piece with Gson. The empty-state layout is hidden when any collection is parsed. When none
	 * is found it is shown, and automatic wallpaper changes are stopped through the store.
	 */
	private fun updateEmptyState() {
		val noCollection = findViewById<ConstraintLayout>(R.id.no_collection_layout)
		val prefs = ListPrefs(this)
		val gson = Gson()
		val collections = ArrayList(Arrays.asList(*TextUtils.split(prefs.preferences.getString("collections", ""), ListPrefs.KEY_DELIMITER)))
		val savedCollections = collections.map {
			gson.fromJson(it,CollectionModel::class.java)
		}

		if (savedCollections.isNotEmpty()) {
			noCollection.visibility = View.GONE
		} else {
			noCollection.visibility = View.VISIBLE
			collectionRepository!!.stopAutoWallpaper()
		}
	}

	// Refreshes the list after the selected collection was changed or deleted
	override fun onResume() {
		super.onResume()

		// The changed flag makes the activity reload the list and redraw the single row at
		// selectedPosition. The flag is cleared so the change is handled once.
		if (MainActivity.collectionChanged && selectedPosition != null) {
			collectionAdapter.collections = collectionRepository!!.getCollections()
			collectionAdapter.notifyItemRangeChanged(selectedPosition!!, 1, null)
			MainActivity.collectionChanged = false
			updateEmptyState()
		}
		// A deletion reloads the list and removes the row at selectedPosition; at position 0 the
		// whole list is redrawn instead. The flag is cleared and a snackbar confirms the deletion.
		if (MainActivity.collectionDeleted && selectedPosition != null) {
			collectionAdapter.collections = collectionRepository!!.getCollections()
			if (selectedPosition == null || selectedPosition != 0) {
				collectionAdapter.notifyItemRangeRemoved(selectedPosition!!, 1)
			} else {
				collectionAdapter.notifyDataSetChanged()
			}
			MainActivity.collectionDeleted = false
			Snackbar.make(coordinatorLayout!!, "Collection deleted", Snackbar.LENGTH_LONG).show()
			updateEmptyState()
		}
	}

	//Intent for opening an instance of CollectionImages
	override fun onCollectionClick(position: Int) {
		// selectedPosition is recorded before the activity starts, so onResume knows which row to
		// update on return.
		val intent = Intent(this@MainActivity, CollectionImages::class.java)
		intent.putExtra("selected_collection", position)
		selectedPosition = position
		startActivity(intent)
	}

	/**
	 * A stateless object shared by the sheet. It casts to BottomSheetDialog, so it only suits
	 * dialogs of that type, and it opens the sheet fully expanded.
	 */
	private object BottomSheetExpander : DialogInterface.OnShowListener{
		override fun onShow(dialog: DialogInterface?) {
			val d = dialog as BottomSheetDialog
			d.behavior.state = (BottomSheetBehavior.STATE_EXPANDED)
		}
	}

	// Requests storage permission, then lets the user pick the images of the new collection
	fun addImages(view: View) {

		// Asks for both storage permissions. When they are granted, the name is checked again: an
		// empty name sets the error, and a duplicate name does nothing.
		Permissions.check(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
				null, null, object : PermissionHandler() {
			override fun onDenied(context: Context, deniedPermissions: ArrayList<String>) {
				super.onDenied(context, deniedPermissions)
				Toast.makeText(this@MainActivity, "Please allow Storage permission to add images", Toast.LENGTH_LONG).show()
			}

			override fun onGranted() {
				if (collectionNameEditText.text!!.isEmpty()) {
					textInputLayout.error = "Please enter a collection name "
				} else {
					if (!nameDuplicate) {
						// ACTION_OPEN_DOCUMENT returns document URIs whose read access
						// onActivityResult can persist. EXTRA_ALLOW_MULTIPLE lets several images
						// come back in clipData.
						val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
						intent.addCategory(Intent.CATEGORY_OPENABLE)
						intent.type = "image/*"
						intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
						startActivityForResult(Intent.createChooser(intent, "Select Picture"), 123)
					}
				}
			}
		})
	}

	/**
	 * The flags are static so another activity can set them; onResume reads and clears them.
	 */
	companion object {
		// Set when the selected collection was changed
		@JvmField
		var collectionChanged = false
		// Set when the selected collection was deleted
		@JvmField
		var collectionDeleted = false

		/**
		 * Reads the lateinit fab, so it throws if called before onCreate has assigned it.
		 */
		@JvmStatic
		fun getFab(activity: MainActivity): FloatingActionButton = activity.fab
	}
}
