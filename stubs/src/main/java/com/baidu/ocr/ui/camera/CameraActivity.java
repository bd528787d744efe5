// Stand-in for Baidu OCR (com.baidu.ocr.ui): camera.CameraActivity, the OCR camera screen. There is
// no lens here, so it hands the shot to the system camera (MediaStore.ACTION_IMAGE_CAPTURE).
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

/**
 * Started with extras "outputFilePath" (where the picture is written) and "contentType". The
 * system camera writes the picture to that path (EXTRA_OUTPUT); RESULT_OK when a picture comes
 * back there, RESULT_CANCELED when not (cancelled, or no camera app).
 */
public class CameraActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;

    private File output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        output = new File(getIntent().getStringExtra("outputFilePath"));
        if (savedInstanceState != null) {
            return;
        }
        output.delete();                                         // a picture of an earlier scan is not this one
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(output);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The output Uri also goes in the ClipData with the write grant, as the platform itself
        // would put it; given here, the platform leaves the file Uri as it is instead of turning it
        // into a media-store Uri, which needs a media provider that is not here.
        capture.setClipData(ClipData.newRawUri("", uri));
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (android.content.ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        setResult(resultCode == RESULT_OK && output.length() > 0 ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
