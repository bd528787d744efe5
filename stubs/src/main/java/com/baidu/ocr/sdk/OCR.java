// Stand-in for Baidu OCR (com.baidu.ocr.sdk): OCR. There is no OCR service or account here: the
// token request answers a token, and text recognition hands the picture to Debian's tesseract
// program (packages tesseract-ocr and tesseract-ocr-chi-sim), one recognised line per WordSimple.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * OCR client; listeners are called on the main thread after the call returns.
 */
public class OCR {

    private static OCR sInstance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    /** Prepares the client (nothing to prepare without the service). */
    public void init(Context context) {
    }

    /** Requests a token with the API key and secret: answers a fresh token (no account to check). */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context,
                                        String ak, String sk) {
        final AccessToken token = new AccessToken(UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(token);
            }
        });
    }

    /**
     * Recognises the text in the request's image with {@code tesseract IMAGE - -l chi_sim} on a
     * thread of its own: each non-blank line of its output, in order, is one WordSimple. A failed
     * run (the program missing, a non-zero exit) answers onError with its message.
     */
    public void recognizeGeneralBasic(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<WordSimple> words = new ArrayList<>();
                String failure = null;
                try {
                    Process process = new ProcessBuilder("tesseract", params.getImageFile().getPath(), "-",
                            "-l", "chi_sim").start();
                    for (String line : readLines(process.getInputStream())) {
                        if (!line.trim().isEmpty()) {
                            words.add(new WordSimple(line.trim()));
                        }
                    }
                    List<String> errors = readLines(process.getErrorStream());
                    int exit = process.waitFor();
                    if (exit != 0) {
                        failure = "tesseract exited with " + exit + ": " + String.join("\n", errors);
                    }
                } catch (IOException | InterruptedException e) {
                    failure = e.getMessage();
                }
                final String error = failure;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            listener.onError(new OCRError(OCRError.RECOGNITION_FAILED, error));
                        } else {
                            listener.onResult(new GeneralResult(words));
                        }
                    }
                });
            }
        }).start();
    }

    /** Releases the client. */
    public void release() {
    }

    private static List<String> readLines(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }
        return lines;
    }
}
