package com.braderex.chaapp.ui.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 相册网格的本地图片加载：按 ImageView 的大小采样解码，解码结果放进内存缓存（可用内存的 1/8）。
 * 待加载的任务排成队列，由固定数目的线程按 FIFO（先来先加载）或 LIFO（后来先加载，快速滑动时
 * 先加载当前看到的）取出；每个 ImageView 以 tag 记着最近一次要显示的路径，回到主线程时路径
 * 对不上（视图已被复用）就不设置。
 */
public class AllPictureCache {

    public enum Type {
        FIFO, LIFO
    }

    private static AllPictureCache instance;

    private final LruCache<String, Bitmap> cache;
    private final ExecutorService threadPool;
    private final LinkedList<String> pendingPaths = new LinkedList<>();
    private final LinkedList<ImageView> pendingViews = new LinkedList<>();
    private final Type type;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private AllPictureCache(int threadCount, Type type) {
        this.type = type;
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
        threadPool = Executors.newFixedThreadPool(threadCount);
    }

    /**
     * 第一次调用时按给定的线程数和顺序创建，之后返回同一个实例
     */
    public static synchronized AllPictureCache getInstance(int threadCount, Type type) {
        if (instance == null) {
            instance = new AllPictureCache(threadCount, type);
        }
        return instance;
    }

    /**
     * 把 path 处的本地图片显示到 imageView
     */
    public void loadImage(String path, ImageView imageView) {
        imageView.setTag(path);
        Bitmap bitmap = cache.get(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        synchronized (pendingPaths) {
            pendingPaths.add(path);
            pendingViews.add(imageView);
        }
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                loadNext();
            }
        });
    }

    private void loadNext() {
        final String path;
        final ImageView imageView;
        synchronized (pendingPaths) {
            if (pendingPaths.isEmpty()) {
                return;
            }
            if (type == Type.LIFO) {
                path = pendingPaths.removeLast();
                imageView = pendingViews.removeLast();
            } else {
                path = pendingPaths.removeFirst();
                imageView = pendingViews.removeFirst();
            }
        }
        Bitmap bitmap = cache.get(path);
        if (bitmap == null) {
            bitmap = decodeSampled(path, targetWidth(imageView), targetHeight(imageView));
            if (bitmap == null) {
                return;
            }
            cache.put(path, bitmap);
        }
        final Bitmap result = bitmap;
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (path.equals(imageView.getTag())) {
                    imageView.setImageBitmap(result);
                }
            }
        });
    }

    private static int targetWidth(ImageView view) {
        int width = view.getWidth();
        if (width <= 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            width = params != null ? params.width : 0;
        }
        return width > 0 ? width : view.getResources().getDisplayMetrics().widthPixels / 3;
    }

    private static int targetHeight(ImageView view) {
        int height = view.getHeight();
        if (height <= 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            height = params != null ? params.height : 0;
        }
        return height > 0 ? height : view.getResources().getDisplayMetrics().widthPixels / 3;
    }

    /**
     * 先只读尺寸，算出不小于目标大小的最大 2 的幂采样率，再按采样率解码
     */
    private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
