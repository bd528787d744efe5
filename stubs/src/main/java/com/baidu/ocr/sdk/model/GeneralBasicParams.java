// Stand-in for Baidu OCR (com.baidu.ocr.sdk): model.GeneralBasicParams, a text recognition request.
package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * The image whose text is to be recognised.
 */
public class GeneralBasicParams {

    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}
