package com.braderex.chaapp.ui.service;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.File;
import java.util.List;

/**
 * 图片文字识别：把拍好的照片交给 OCR 通用文字识别，识别出的各行文字交给 onResults，
 * 识别失败时把错误信息交给 onResult。
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResults(List<WordSimple> result);

        void onResult(String result);
    }

    /**
     * 通用文字识别
     *
     * @param filePath 图片文件路径
     */
    public static void recGeneralBasic(Context context, String filePath, final ServiceListener listener) {
        GeneralBasicParams params = new GeneralBasicParams();
        params.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeGeneralBasic(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                listener.onResults(result.getWordList());
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult(error.getMessage());
            }
        });
    }
}
