/*
 * Stand-in for the ImagePicker library, which no registry here serves: lets the user choose an
 * image and decodes the chosen one.
 */
package com.mvc.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class ImagePicker {

    public static final int PICK_IMAGE_ID = 234;

    private ImagePicker() {
    }

    public static void pickImage(Activity activity) {
        pickImage(activity, null);
    }

    public static void pickImage(Activity activity, String title) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(pick, title), PICK_IMAGE_ID);
    }

    /** The chosen image, or null for another request, a cancel or an unreadable file. */
    public static Bitmap getImageFromResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE_ID || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
