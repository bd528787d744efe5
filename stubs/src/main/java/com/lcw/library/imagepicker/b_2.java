// Stand-in for ImagePicker (com.lcw.library.imagepicker): its picker builder, under the short names
// the app calls (class b_2 and its members). Picking goes through the system picker.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.util.ArrayList;

/**
 * {@code b_2.a().a(title).a(showCamera).b(showImage).c(showVideo).a(preselected).a(maxCount)
 * .a(loader).a(activity, requestCode)} opens the picker. The activity gets the result in
 * onActivityResult: RESULT_OK with the picked files' paths in the String list extra
 * "selectItems", or RESULT_CANCELED.
 */
public class b_2 {

    private static b_2 sInstance;

    private String title;
    private boolean showCamera;
    private boolean showImage = true;
    private boolean showVideo;
    private int maxCount = 1;
    private ArrayList<String> imagePaths;
    private ImageLoader imageLoader;

    private b_2() {
    }

    /** The builder. */
    public static b_2 a() {
        if (sInstance == null) {
            sInstance = new b_2();
        }
        return sInstance;
    }

    /** Title of the picker. */
    public b_2 a(String title) {
        this.title = title;
        return this;
    }

    /** Whether a camera shot may be taken instead (the system picker offers none). */
    public b_2 a(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    /** Whether images are offered. */
    public b_2 b(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    /** Whether videos are offered. */
    public b_2 c(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    /** Paths picked before (kept for the caller; the system picker cannot show them). */
    public b_2 a(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
        return this;
    }

    /** How many files may be picked. */
    public b_2 a(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public b_2 a(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Opens the picker; the result reaches activity.onActivityResult with requestCode. */
    public void a(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_TITLE, title);
        intent.putExtra(ImagePickerActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(ImagePickerActivity.EXTRA_SHOW_IMAGE, showImage);
        intent.putExtra(ImagePickerActivity.EXTRA_SHOW_VIDEO, showVideo);
        intent.putExtra(ImagePickerActivity.EXTRA_MAX_COUNT, maxCount);
        if (imagePaths != null) {
            intent.putStringArrayListExtra(ImagePickerActivity.EXTRA_PRESELECTED, imagePaths);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
