/*
 * Takes the next image of the playing collection, decodes it, crops it to the screen's aspect
 * ratio, scales it to screen size, and starts a background task chosen by the screen_select and
 * blur_key preferences. setWallpaper reads the collection JSON and playing_position from the
 * default preferences. It saves the advanced position before loading, so every call moves on even
 * when loading fails. Unreadable images make it call itself again, counted in unreadableImages,
 * which lasts for the life of the instance. The companion helpers take a setter to reach its
 * context and preferences.
 */
package app.wallpaper

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.AsyncTask
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import androidx.work.ListenableWorker
import app.prefs.ListPrefs
import com.google.gson.Gson
import com.albelio.shifto.models.CollectionModel
import java.io.IOException
import jp.wasabeef.blurry.internal.Blur
import jp.wasabeef.blurry.internal.BlurFactor

class WallpaperSetter(context: Context) {
    @JvmField
    var context = context

    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    // Counts the unreadable images this setter skipped, so it stops once all have been tried.
    private var unreadableImages = 0


    /**
     * Cuts the largest centred region whose sides are whole multiples of a small screen-ratio
     * step, then scales it to screen size. For a 1080x1920 screen the GCD is 120, giving steps 9
     * and 16. A 3000x2000 bitmap stops at 125 steps, where 16*125 reaches 2000, backs off to 124,
     * and crops 1116x1984 from (942, 8). Returns null for a zero-width bitmap; one smaller than a
     * single step gives a zero-size region, which createBitmap rejects.
     */
    fun cropBitmap(bitmap: Bitmap, context: Context): Bitmap? {
        Log.d("BITMAP CROPPING", "true")
        val size = Point()
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        display.getSize(size)
        val w: Int = bitmap.width
        val h: Int = bitmap.height
        val a: Int = size.x
        val b: Int = size.y
        // greatest common divisor of the screen dimensions
        var c = a
        var d = b
        while (d != 0) {
            val temp = d
            d = c % d
            c = temp
        }
        if (w == 0)
            return null
        var wp = size.x / c
        // Steps above 20 are divided by 8, so the region grows in finer increments.
        if (wp > 20)
            wp /= 8
        var hp = size.y / c

        if (hp > 20)
            hp /= 8
        var xPix = 0
        var yPix = 0
        // Stops at the first multiple where either side reaches the bitmap's size, so the step
        // back below leaves both sides strictly inside it.
        while (xPix < w && yPix < h) {
            xPix += wp
            yPix += hp
        }
        xPix -= wp
        yPix -= hp
        val startXPix: Int = (w - xPix) / 2
        val startYPix: Int = (h - yPix) / 2
        val cropped: Bitmap = Bitmap.createBitmap(
            bitmap,
            (if (startXPix < 0) 0 else startXPix),
            (if (startYPix < 0) 0 else startYPix),
            xPix,
            yPix
        )
        val scaled = Bitmap.createScaledBitmap(cropped, size.x, size.y, false)
        cropped.recycle()
        return scaled
    }

    /**
     * Returns failure when no collection is saved, retry when the chosen image cannot be decoded,
     * and success otherwise, including when the wallpaper task has only been queued.
     */
    fun setWallpaper(killWorkerAfter: Boolean): ListenableWorker.Result? {
        var result = ListenableWorker.Result.success()
        val listPrefs =
            ListPrefs(context)
        // Reads the CollectionModel saved as JSON under currently_playing; with none there is
        // nothing to set.
        val collectionJson = listPrefs.preferences.getString("currently_playing", "")
        val gson = Gson()
        // Gson parses an empty string to null, so an empty currently_playing value ends the run
        // with failure.
        val playingCollection: CollectionModel =
            gson.fromJson<CollectionModel>(collectionJson, CollectionModel::class.java)
                ?: return ListenableWorker.Result.failure()
        var currentPosition: Int = listPrefs.preferences.getInt("playing_position", 0)


        // A saved position past the end is treated as 0 and saved back.
        if (currentPosition >= playingCollection.collectionImages.size) {
            listPrefs.saveInt("playing_position", 0)
            currentPosition = 0
        }

        val wallpaperURI = Uri.parse(playingCollection.collectionImages[currentPosition])

        Log.d("CURRENT POS: ", currentPosition.toString())
        Log.d("COLLECTION SIZE", playingCollection.collectionImages.size.toString())


        // Saves the following position before this image is loaded; with 3 images the positions
        // run 0, 1, 2, 0.
        if (currentPosition == playingCollection.collectionImages.size - 1) {
            listPrefs.saveInt("playing_position", 0)
        } else {
            listPrefs.saveInt("playing_position", currentPosition + 1)
        }

        var image: Bitmap
        var pfDescriptor: ParcelFileDescriptor?


        pfDescriptor = try {
            context.contentResolver.openFileDescriptor(wallpaperURI,"r")
        }catch (e:Exception){
            null
        }

        val status = if(pfDescriptor != null){
            pfDescriptor.fileDescriptor.valid()
        }else{
            false
        }
        pfDescriptor?.close()

        if(status) {

            val blurEnable = preferences.getBoolean("blur_key", false)
            val screenPreference: String? = preferences.getString("screen_select", "Both")

            try {
                pfDescriptor =
                    context.contentResolver.openFileDescriptor(wallpaperURI, "r")
                // decodeFileDescriptor returns null for data it cannot decode, so that case
                // becomes an IOException and is handled like a failed open, by returning retry.
                // The position was already advanced, so the retry starts from the next image.
                val decoded: Bitmap? = BitmapFactory.decodeFileDescriptor(pfDescriptor!!.fileDescriptor)
                pfDescriptor.close()
                image = decoded ?: throw IOException("Not a decodable image: $wallpaperURI")
            } catch (e: IOException) {
                e.printStackTrace()
                result = ListenableWorker.Result.retry()
                return result
            }

            try {
                // A null from cropBitmap fails the non-null assertion, and a zero-size crop fails
                // inside createBitmap; both land in the catch.
                image = cropBitmap(image, context)!!
            } catch (e: Exception) {
                // keep the uncropped image
            }

            // Each branch queues a task on AsyncTask's shared executor and returns without
            // waiting. A screen_select value other than the three listed starts no task and still
            // returns success.
            when (screenPreference) {

                "Both" -> {
                    when (blurEnable) {
                        true -> {
                            AsyncTask.execute(
                                ProcessedWallpaperSetTask(
                                    this,
                                    killWorkerAfter,
                                    image
                                )
                            )

                        }
                        false -> {
                            AsyncTask.execute(WallpaperSetTask(this, killWorkerAfter, image))
                        }
                    }
                }

                "Home" -> {
                    when (blurEnable) {
                        true -> {
                            AsyncTask.execute(
                                ProcessedHomeWallpaperSetTask(
                                    this,
                                    killWorkerAfter,
                                    image
                                )
                            )
                        }
                        false -> {
                            AsyncTask.execute(
                                HomeWallpaperSetTask(
                                    this,
                                    killWorkerAfter,
                                    image
                                )
                            )
                        }
                    }
                }

                "Lock" -> {
                    when (blurEnable) {
                        true -> {
                            AsyncTask.execute(
                                ProcessedLockWallpaperSetTask(
                                    this,
                                    killWorkerAfter,
                                    image
                                )
                            )
                        }
                        false -> {
                            AsyncTask.execute(
                                LockWallpaperSetTask(
                                    this,
                                    killWorkerAfter,
                                    image
                                )
                            )
                        }
                    }
                }

            }
        }else{
            // The image is unreadable, so this runs again with the next position already saved
            // above, until every image of the collection has been tried.
            if (++unreadableImages < playingCollection.collectionImages.size) setWallpaper(killWorkerAfter)
        }

        // The recursive call's result is not used, so after skipping unreadable images this still
        // returns success.
        return result
    }


    companion object{
        @JvmStatic
        fun cancelNotification(setter: WallpaperSetter) {
            NotificationManagerCompat.from(setter.context).cancel(null,1)
        }

        @JvmStatic
        fun blurBitmap(setter: WallpaperSetter, bitmap: Bitmap): Bitmap {
            var intensity = setter.preferences.getInt("blur_intensity_key", 25)
            Log.d("INTENSITY: ", intensity.toString())

            if (intensity != 0)
                intensity /= 4

            Log.d("FINAL INTENSITY: ", intensity.toString())

            val factor = BlurFactor()
            factor.width = bitmap.width
            factor.height = bitmap.height
            factor.radius = intensity
            factor.sampling = 4
            Log.d("BLur", "Blur")



            return Blur.of(setter.context, bitmap, factor)
        }


    }
}
