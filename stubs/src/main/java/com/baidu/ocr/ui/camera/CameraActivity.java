// Stand-in for Baidu OCR (com.baidu.ocr.ui): camera.CameraActivity, the OCR camera screen. There is
// no camera here, so it ends at once with no picture (RESULT_CANCELED).
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started with extras "outputFilePath" (where a picture would be written) and "contentType".
 */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
