/*
 * Shows one wallpaper image full screen so the user can crop, rotate, flip and blur it, then apply
 * it as a wallpaper. Glide loads the image from a string intent extra, scales it down if either
 * side exceeds 3120 pixels, hands it to the crop view and stores it in bitmap. Button taps are
 * ignored until that load finishes. The blur seek bar always blurs from that stored bitmap, and
 * the three option panels are managed so at most one is open. The wallpaper buttons store the
 * current crop in croppedImage before starting a WallpaperSetter on a background thread, which
 * reads it back through getCroppedBitmap.
 */
package com.albelio.shifto.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.listeners.DismissDialogListener;
import app.ui.listeners.ExitAfterConfirmListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.next.wallpaper.changer.R;
import com.theartofdev.edmodo.cropper.CropImageView;
import jp.wasabeef.blurry.internal.Blur;
import jp.wasabeef.blurry.internal.BlurFactor;

public final class PreviewFullscreen extends AppCompatActivity implements View.OnClickListener {

    public CropImageView cropImageView;
    public ProgressBar progressBar;
    /**
     * True while the crop frame is 9:16, matching the ratio set in onCreate, so the next crop tap
     * switches to 1:1.
     */
    public boolean squareCrop = true;
    /**
     * Written on the UI thread just before a WallpaperSetter is started, and read by it on a
     * background thread.
     */
    public Bitmap croppedImage;
    /**
     * The loaded and possibly downscaled image, kept unblurred so each blur starts from it.
     */
    public Bitmap bitmap;
    /**
     * Either a blurred copy of bitmap or bitmap itself when the seek bar is at zero.
     */
    public Bitmap blurredBitmap;
    /**
     * The three visibility flags mirror the panels' state because onClick toggles panels from
     * these flags rather than from the views.
     */
    public boolean blurOptionsVisible;
    public View blurOptions;
    public boolean flipOptionsVisible;
    public View flipOptions;
    public boolean wallpaperOptionsVisible;
    public View wallpaperOptions;
    /**
     * Stays false until the Glide callback delivers the image, and onClick does nothing while it
     * is false.
     */
    public Boolean imageLoaded = false;

    /**
     * Static accessor that WallpaperSetter uses to read the crop stored by the last wallpaper
     * button press.
     */
    public static final Bitmap getCroppedBitmap(PreviewFullscreen activity) {
        return activity.croppedImage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wallpaper_details);
        View cropView = this.findViewById(R.id.cropImageView);
        this.cropImageView = (CropImageView)cropView;
        this.cropImageView.setAspectRatio(9, 16);
        View progressView = this.findViewById(R.id.progressBarp);
        this.progressBar = (ProgressBar)progressView;
        // The string is passed straight to Glide's load, so it can be anything Glide accepts as a
        // string model.
        String intentWallpaper = this.getIntent().getStringExtra("wallpaper_passed");
        Toolbar toolbar = this.findViewById(R.id.toolbar_preview);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Load the passed wallpaper as a bitmap with a 300 ms cross-fade
        RequestManager requestManager = Glide.with(this);
        RequestBuilder<Bitmap> request = requestManager.asBitmap().load(intentWallpaper);
        BitmapTransitionOptions transitionOptions = BitmapTransitionOptions.withCrossFade(300);
        request.transition(transitionOptions);
        // Glide.with(this) ties this target to the activity's lifecycle, so the callback is not
        // expected after the activity is destroyed.
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Bitmap bitmap = resource;
                // Downscale very large images before handing them to the crop view
                if(bitmap.getWidth() > 3120 || bitmap.getHeight() > 3120){
                    try {
                        bitmap = scaleBitmap(bitmap, 3120);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                PreviewFullscreen.this.cropImageView.setImageBitmap(bitmap);
                PreviewFullscreen.this.progressBar.setVisibility(View.GONE);
                // Stored after display so the blur listener always works from the same base image.
                PreviewFullscreen.this.bitmap = bitmap;
                PreviewFullscreen.this.imageLoaded = true;
            }
        });
        View optionsView = this.findViewById(R.id.blur_option);
        this.blurOptions = optionsView;
        optionsView = this.findViewById(R.id.flip_options);
        this.flipOptions = optionsView;
        optionsView = this.findViewById(R.id.wallpaper_options);
        this.wallpaperOptions = optionsView;
        // All ten buttons share this activity as click listener and are told apart by view id in
        // onClick.
        ImageView[] imageViews = new ImageView[]{this.findViewById(R.id.blur), this.findViewById(R.id.flip_vertical), this.findViewById(R.id.flip_horizontal), this.findViewById(R.id.crop), this.findViewById(R.id.rotate), this.findViewById(R.id.flip), this.findViewById(R.id.wallpaper), this.findViewById(R.id.wallpaper_lock), this.findViewById(R.id.wallpaper_home), this.findViewById(R.id.wallpaper_both)};

        for(int index = 0; index < imageViews.length; ++index) {
            ImageView imageView = imageViews[index];
            imageView.setOnClickListener(this);
        }

        SeekBar blurSeekBar = this.findViewById(R.id.blur_seek_bar);
        final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Blurring runs only when the user releases the thumb, not on every progress change,
            // so a drag costs one blur.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // A progress of zero shows the unblurred image again instead of blurring with
                // radius zero.
                if(progress <= 0) {
                    blurredBitmap = bitmap;
                }else{
                    Context context = PreviewFullscreen.this.getBaseContext();
                    // Reading the field rather than the displayed image keeps blurs from piling
                    // up: moving from 10 to 5 gives a radius-5 blur of the original.
                    Bitmap bitmap = PreviewFullscreen.this.bitmap;

                    BlurFactor factor = new BlurFactor();
                    factor.width = bitmap.getWidth();
                    factor.height = bitmap.getHeight();
                    factor.radius = progress;
                    // Sampling 4 blurs a downsampled copy, which is cheaper than blurring at full
                    // size; width and height give the result's size.
                    factor.sampling = 4;
                    Log.d("BLur", "Blur");
                    blurredBitmap = Blur.of(context, bitmap, factor);
                }

                PreviewFullscreen.this.cropImageView.setImageBitmapBlur(blurredBitmap);
            }
        };
        blurSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    /**
     * Fits the longer side to maxSize and keeps the aspect ratio, e.g. 4000x3000 has ratio 1.333
     * and becomes 3120x2340, while 3000x4000 has ratio 0.75 and becomes 2340x3120.
     */
    public final Bitmap scaleBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        Log.d("PreviewFullscreen", "ORIGINAL WIDTH: " + width);
        Log.d("PreviewFullscreen", "ORIGINAL HEIGHT: " + height);
        float bitmapRatio = (float) width / (float) height;
        // A square image has ratio exactly 1 and takes the else branch, which gives maxSize on
        // both sides.
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width  / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        Log.d("PreviewFullscreen", "REDUCED WIDTH: " + width);
        Log.d("PreviewFullscreen", "REDUCED HEIGHT: " + height);
        // Passing true turns on bilinear filtering, which smooths the downscaled result.
        Bitmap bitmap = Bitmap.createScaledBitmap(image, width, height, true);
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        if (this.imageLoaded) {
            View options;
            CropImageView imageView;
            Bitmap cropped;
            switch(v.getId()) {
                // Each panel button first closes the other two panels and then toggles its own, so
                // at most one panel is open at a time.
                case R.id.blur:
                    if (this.flipOptionsVisible) {
                        options = this.flipOptions;
                        this.slideDown(options);
                        this.flipOptionsVisible = false;
                    }

                    if (this.wallpaperOptionsVisible) {
                        options = this.wallpaperOptions;
                        this.slideDown(options);
                        this.wallpaperOptionsVisible = false;
                    }

                    if (!this.blurOptionsVisible) {
                        options = this.blurOptions;
                        this.slideUp(options);
                        this.blurOptionsVisible = true;
                    } else {
                        options = this.blurOptions;
                        this.slideDown(options);
                        this.blurOptionsVisible = false;
                    }
                    break;

                case R.id.crop:
                    if (this.blurOptionsVisible) {
                        options = this.blurOptions;
                        this.slideDown(options);
                        this.blurOptionsVisible = false;
                    }

                    if (this.flipOptionsVisible) {
                        options = this.flipOptions;
                        this.slideDown(options);
                        this.flipOptionsVisible = false;
                    }

                    if (this.wallpaperOptionsVisible) {
                        options = this.wallpaperOptions;
                        this.slideDown(options);
                        this.wallpaperOptionsVisible = false;
                    }

                    // Toggle the crop frame between 1:1 and 9:16
                    if (this.squareCrop) {
                        imageView = this.cropImageView;
                        imageView.setAspectRatio(1, 1);
                        this.squareCrop = false;
                    } else {
                        imageView = this.cropImageView;
                        imageView.setAspectRatio(9, 16);
                        this.squareCrop = true;
                    }
                    break;

                case R.id.flip:
                    if (this.blurOptionsVisible) {
                        options = this.blurOptions;
                        this.slideDown(options);
                        this.blurOptionsVisible = false;
                    }

                    if (this.wallpaperOptionsVisible) {
                        options = this.wallpaperOptions;
                        this.slideDown(options);
                        this.wallpaperOptionsVisible = false;
                    }

                    if (!this.flipOptionsVisible) {
                        options = this.flipOptions;
                        this.slideUp(options);
                        this.flipOptionsVisible = true;
                    } else {
                        options = this.flipOptions;
                        this.slideDown(options);
                        this.flipOptionsVisible = false;
                    }
                    break;

                case R.id.flip_horizontal:
                    imageView = this.cropImageView;
                    imageView.flipImageHorizontally();
                    break;

                case R.id.flip_vertical:
                    imageView = this.cropImageView;
                    imageView.flipImageVertically();
                    break;

                case R.id.rotate:
                    imageView = this.cropImageView;
                    // Each tap adds 90 degrees to the crop view's current rotation, so four taps
                    // return to the start; all panels are closed afterwards.
                    byte rotation = 90;
                    imageView.setRotatedDegrees(imageView.getRotatedDegrees() + rotation);
                    if (this.blurOptionsVisible) {
                        options = this.blurOptions;
                        this.slideDown(options);
                        this.blurOptionsVisible = false;
                    }

                    if (this.flipOptionsVisible) {
                        options = this.flipOptions;
                        this.slideDown(options);
                        this.flipOptionsVisible = false;
                    }

                    if (this.wallpaperOptionsVisible) {
                        options = this.wallpaperOptions;
                        this.slideDown(options);
                        this.wallpaperOptionsVisible = false;
                    }
                    break;

                case R.id.wallpaper:
                    if (this.blurOptionsVisible) {
                        options = this.blurOptions;
                        this.slideDown(options);
                        this.blurOptionsVisible = false;
                    }

                    if (this.flipOptionsVisible) {
                        options = this.flipOptions;
                        this.slideDown(options);
                        this.flipOptionsVisible = false;
                    }

                    if (!this.wallpaperOptionsVisible) {
                        options = this.wallpaperOptions;
                        this.slideUp(options);
                        this.wallpaperOptionsVisible = true;
                    } else {
                        options = this.wallpaperOptions;
                        this.slideDown(options);
                        this.wallpaperOptionsVisible = false;
                    }
                    break;

                case R.id.wallpaper_both:
                    Toast.makeText(this, "Applying wallpaper, please wait", Toast.LENGTH_LONG).show();
                    imageView = this.cropImageView;
                    // The crop is taken on the UI thread and stored in the field before the
                    // background task starts, so the task reads a finished crop.
                    cropped = imageView.getCroppedImage();
                    this.croppedImage = cropped;
                    // The mode passed to WallpaperSetter picks the target: 2 here, 1 for the home
                    // button and 0 for the lock button.
                    AsyncTask.execute(new WallpaperSetter(2, this));
                    break;

                case R.id.wallpaper_home:
                    Toast.makeText(this, "Applying wallpaper, please wait", Toast.LENGTH_LONG).show();
                    imageView = this.cropImageView;
                    cropped = imageView.getCroppedImage();
                    this.croppedImage = cropped;
                    AsyncTask.execute(new WallpaperSetter(1, this));
                    break;

                case R.id.wallpaper_lock:
                    Toast.makeText(this.getApplicationContext(), "Applying wallpaper, please wait", Toast.LENGTH_LONG).show();
                    imageView = this.cropImageView;
                    cropped = imageView.getCroppedImage();
                    this.croppedImage = cropped;
                    AsyncTask.execute(new WallpaperSetter(0, this));
            }

        }
    }

    /**
     * The view is made visible first so the animation can be seen, and it starts one view height
     * lower and moves up to its place.
     */
    public final void slideUp(final View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(0.0F, 0.0F, (float)view.getHeight(), 0.0F);
        animate.setDuration(300L);
        // Fill-after keeps the panel at its final translated position when the animation ends.
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Moves the panel down by its own height over 300 ms, and its visibility is set to GONE right
     * after the animation is started.
     */
    public final void slideDown(final View view) {
        TranslateAnimation animate = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float)view.getHeight());
        animate.setDuration(300L);
        view.startAnimation(animate);
        view.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu provides the delete item handled in onOptionsItemSelected.
        this.getMenuInflater().inflate(R.menu.menu_cab, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delete item only opens a confirmation dialog, and its Delete button is handled by an
        // ExitAfterConfirmListener built with this activity.
        if (item.getItemId() == R.id.menu_delete_item) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            builder.setTitle("Delete");
            builder.setMessage("Remove this wallpaper from this collection");
            ExitAfterConfirmListener confirmListener = new ExitAfterConfirmListener(this);
            builder.setPositiveButton("Delete", confirmListener);
            DismissDialogListener cancelListener = DismissDialogListener.instance;
            builder.setNegativeButton("Cancel", cancelListener);
            builder.show();
        }
        // The super result is returned for every item, including delete, so the home-as-up arrow
        // is still handled by the superclass.
        return super.onOptionsItemSelected(item);
    }

}
