// Stand-in for the crop view of the Android image cropper library, which no registry serves:
// only the members the app calls. It shows the image rotated and flipped, and crops the largest
// centred frame of the chosen aspect ratio out of it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private Bitmap source;
    private int rotatedDegrees;
    private boolean flippedHorizontally;
    private boolean flippedVertically;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public void flipImageHorizontally() {
        flippedHorizontally = !flippedHorizontally;
        show();
    }

    public void flipImageVertically() {
        flippedVertically = !flippedVertically;
        show();
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    public void setRotatedDegrees(int degrees) {
        rotatedDegrees = (degrees % 360 + 360) % 360;
        show();
    }

    /** A new image starts unrotated and unflipped. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        rotatedDegrees = 0;
        flippedHorizontally = false;
        flippedVertically = false;
        setImageBitmapBlur(bitmap);
    }

    /** Replaces the image and keeps its rotation and flips. */
    public void setImageBitmapBlur(Bitmap bitmap) {
        source = bitmap;
        show();
    }

    public Bitmap getCroppedImage() {
        Bitmap image = transformed();
        if (image == null) return null;
        int width = image.getWidth();
        int height = (int) ((long) width * aspectRatioY / aspectRatioX);
        if (height > image.getHeight()) {
            height = image.getHeight();
            width = (int) ((long) height * aspectRatioX / aspectRatioY);
        }
        return Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
    }

    // Rotation first, then the flips, so that a flip acts on the image as it is shown.
    private Bitmap transformed() {
        if (source == null) return null;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotatedDegrees);
        matrix.postScale(flippedHorizontally ? -1 : 1, flippedVertically ? -1 : 1);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private void show() {
        super.setImageBitmap(transformed());
    }
}
