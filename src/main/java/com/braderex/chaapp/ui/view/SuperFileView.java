/*
 * Shows a local file inside one FrameLayout, choosing the child view from the lower-cased file
 * extension. The PDF, image and text views are created on first use and then reused. Every
 * displayFile call first hides all children, so only one view, or the message text, is visible at
 * a time. The message view is created in the constructor because every failure path needs it.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * 本地文件查看：按扩展名显示 PDF（PDFView）、图片或文本文件；其它类型或打开失败时显示提示。
 * displayFile 显示文件，show 让视图可见，release 在页面销毁时释放 PDF 渲染。
 */
public class SuperFileView extends FrameLayout {

    /**
     * Each of these stays null until a file of its type is first shown. hideAll skips the null
     * ones.
     */
    private PDFView pdfView;
    private ImageView imageView;
    private ScrollView textScroll;
    private TextView textView;
    private TextView messageView;

    public SuperFileView(Context context) {
        this(context, null);
    }

    public SuperFileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The message view is added first and starts hidden. It is the only child created eagerly.
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#999999"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(GONE);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 让视图可见（文件由 displayFile 给出）
     */
    public void show() {
        // Changes visibility only. Content comes from a separate displayFile call.
        setVisibility(VISIBLE);
    }

    /**
     * 显示本地文件
     */
    public void displayFile(File file) {
        // Hides whatever the previous file showed before any branch makes a view visible.
        hideAll();
        if (file == null || !file.exists()) {
            showMessage("文件不存在");
            return;
        }
        // Lower-casing with Locale.ROOT lets "A.PDF" match ".pdf" whatever the device language.
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".pdf")) {
            showPdf(file);
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp")) {
            showImage(file);
        } else if (name.endsWith(".txt")) {
            showText(file);
        } else {
            showMessage("暂不支持打开此类文件：" + file.getName());
        }
    }

    /**
     * 释放 PDF 渲染
     */
    public void release() {
        if (pdfView != null) {
            // Frees the renderer only if a PDF was ever shown. The PDFView itself stays attached.
            pdfView.recycle();
        }
    }

    private void showPdf(File file) {
        // A single PDFView is kept and reloaded for each PDF file.
        if (pdfView == null) {
            pdfView = new PDFView(getContext(), null);
            addView(pdfView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        pdfView.setVisibility(VISIBLE);
        pdfView.fromFile(file)
                .enableSwipe(true)
                .defaultPage(0)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // On a load error the PDF view is hidden again and the failure message
                        // takes its place.
                        pdfView.setVisibility(GONE);
                        showMessage("文件打开失败");
                    }
                })
                .load();
    }

    private void showImage(File file) {
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        imageView.setVisibility(VISIBLE);
        // decodeFile returns null for data it cannot decode, which leaves the ImageView empty
        // rather than showing a message.
        imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }

    private void showText(File file) {
        if (textScroll == null) {
            textScroll = new ScrollView(getContext());
            textView = new TextView(getContext());
            textView.setTextColor(Color.parseColor("#333333"));
            // 12 dp of padding converted to pixels using the screen density.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textScroll.addView(textView);
            addView(textScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        StringBuilder text = new StringBuilder();
        BufferedReader reader = null;
        try {
            // Text is decoded as UTF-8 whatever the file's actual encoding.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, including the last, gets a '\n', so the shown text always ends with
                // a newline.
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            // On a read error the scroll view stays hidden and only the message shows. The finally
            // block still closes the reader.
            showMessage("文件打开失败");
            return;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The text view is shown only after the whole file has been read successfully.
        textScroll.setVisibility(VISIBLE);
        textView.setText(text);
    }

    private void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
    }

    private void hideAll() {
        // The array may hold nulls for views not created yet.
        for (View view : new View[]{pdfView, imageView, textScroll, messageView}) {
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
    }
}
