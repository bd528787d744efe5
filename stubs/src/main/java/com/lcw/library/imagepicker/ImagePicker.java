// Stand-in for ImagePicker (com.lcw.library.imagepicker): its picker builder, ImagePicker.
// Picking goes through the system picker.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.util.ArrayList;

/**
 * {@code ImagePicker.getInstance().setTitle(title).showCamera(showCamera).showImage(showImage)
 * .showVideo(showVideo).setImagePaths(preselected).setMaxCount(maxCount).setImageLoader(loader)
 * .start(activity, requestCode)} opens the picker. The activity gets the result in
 * onActivityResult: RESULT_OK with the picked files' paths in the String list extra
 * "selectItems", or RESULT_CANCELED.
 */
public class ImagePicker {

    private static ImagePicker sInstance;

    private String title;
    private boolean showCamera;
    private boolean showImage = true;
    private boolean showVideo;
    private int maxCount = 1;
    private ArrayList<String> imagePaths;
    private ImageLoader imageLoader;

    private ImagePicker() {
    }

    /** The builder. */
    public static ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    /** Title of the picker. */
    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Whether a camera shot may be taken instead (the system picker offers none). */
    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    /** Whether images are offered. */
    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    /** Whether videos are offered. */
    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    /** Paths picked before (kept for the caller; the system picker cannot show them). */
    public ImagePicker setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
        return this;
    }

    /** How many files may be picked. */
    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Opens the picker; the result reaches activity.onActivityResult with requestCode. */
    public void start(Activity activity, int requestCode) {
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
