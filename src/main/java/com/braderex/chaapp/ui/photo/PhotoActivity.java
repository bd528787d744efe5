/*
 * Image picker screen: it scans the device media store for JPEG and PNG images on a background
 * thread, groups them by parent folder, shows them in a grid and lets the user tick up to a
 * maximum count before returning the chosen paths. onCreate runs initView, initListeners and
 * initData; initData seeds the selection from the "pathList" extra and starts loadImages. The scan
 * thread posts message 1 to the handler, which builds the grid adapter and the folder popup on the
 * main thread. Picking a folder calls selected, which swaps in a new adapter, and every adapter
 * shares the same selectedPaths list.
 */
package com.braderex.chaapp.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.DisplayUtils;
import com.braderex.chaapp.ui.view.PopupHelper;
import com.braderex.common.util.ToastUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 自定义相册
 */

public class PhotoActivity extends BaseActivity implements View.OnClickListener, AllPictureDirPopupWindow.OnImageDirSelected {


    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    /**
     * Set in initView, then used as the context in callbacks and on the scan thread.
     */
    private Activity activity2;
    private GridView gridView;
    private TextView allPhotoTv;
    private TextView previewTv;
    private TextView sureTv;
    private int maxNumber;
    private ImageGridAdapter adapter;
    private AllPictureDirPopupWindow dirPopupWindow;
    private ListView dirListView;
    /**
     * Filled from selectedPaths only when the user confirms, then sent back as the result.
     */
    private ArrayList<String> resultPaths = new ArrayList<>();
    /**
     * Full paths of ticked images; the same list object goes to every ImageGridAdapter, which
     * edits it on tap.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private List<ImageFolder> folders = new ArrayList<>();
    /**
     * The list the grid is showing: every scanned path after loading, or one folder's file names
     * after selected runs.
     */
    private List<String> displayedImages = new ArrayList<>();
    /**
     * After loading this is the same list object as displayedImages, kept so selected can restore
     * the full view.
     */
    private List<String> allImages = new ArrayList<>();
    /**
     * The all-images entry, built from the first scanned image and flagged selected.
     */
    private ImageFolder currentFolder;
    /**
     * Holds summed per-folder counts during the scan; the handler then replaces it with the number
     * of distinct scanned paths.
     */
    private int totalCount = 0;
    /**
     * Makes the scan build the all-images entry exactly once, on the first image that has a parent
     * directory.
     */
    private boolean isFirstFolder = true;
    /**
     * 用于防止同一个文件夹的多次扫描
     */
    private HashSet<String> usedDirs = new HashSet<>();
    private int screenHeight = 0;

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_bar:
                finish();
                break;
            // The popup is null until the handler builds it after loading, so taps before then do
            // nothing.
            case R.id.photo_allPhotoTv:
                //弹出/隐藏文件夹列表
                if ((dirPopupWindow != null) && !dirPopupWindow.isShowing()) {
                    dirPopupWindow.showAsDropDown(v);

                } else if ((dirPopupWindow != null) && dirPopupWindow.isShowing()) {
                    // Closing also scrolls the folder list back to its first entry, so it reopens
                    // at the top.
                    dirPopupWindow.dismiss();
                    dirListView.setSelection(0);
                }
                break;
            //预览
            case R.id.photo_previewTv:
                if (selectedPaths.size() != 0) {

                    String[] arrayPaths = new String[selectedPaths.size()];
                    for (int i = 0; i < selectedPaths.size(); i++) {
                        arrayPaths[i] = "file://" + selectedPaths.get(i);
                    }
                    PopupHelper.showImagePreview(activity2, 0, arrayPaths);
                } else {
                    ToastUtils.showHiddenIconToast(activity2, "\u60a8\u8fd8\u6ca1\u6709\u9009\u62e9\u4efb\u4f55\u56fe\u7247");
                }
                break;
            case R.id.photo_sureTv:
                displayedImages = allImages;
                // The paths are copied out first because selectedPaths is cleared straight
                // afterwards.
                resultPaths.clear();
                for (int i = 0; i < selectedPaths.size(); i++) {
                    resultPaths.add(selectedPaths.get(i));
                }
                selectedPaths.clear();
                Intent intent = new Intent();
                // The caller reads the chosen paths from the "pathList" extra with RESULT_OK;
                // leaving through the toolbar sets no result in this class.
                intent.putExtra("pathList", resultPaths);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListeners();
        initData();
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolBar);
        toolBar.setOnClickListener(this);
        activity2 = this;
        screenHeight = DisplayUtils.getScreenHeight(activity2);
        gridView = (GridView) findViewById(R.id.photo_gridView);
        allPhotoTv = (TextView) findViewById(R.id.photo_allPhotoTv);
        previewTv = (TextView) findViewById(R.id.photo_previewTv);
        sureTv = (TextView) findViewById(R.id.photo_sureTv);
        final RelativeLayout headRl = (RelativeLayout) findViewById(R.id.photo_headRl);
        final RelativeLayout bottomRl = (RelativeLayout) findViewById(R.id.photo_bottomRl);
        // When the bottom bar is laid out, the grid gets margins that place it between the header
        // and the bottom bar with a 3dp gap. For example, a 150px header with 3dp converting to
        // 9px gives a top margin of 159px.
        PopupHelper.addOnGlobalLayoutListener(bottomRl, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int margin = DisplayUtils.dip2px(activity2, 3.0F);
                DisplayUtils.setMargins(activity2, margin, headRl.getHeight() + margin, margin, bottomRl.getHeight() + margin, gridView);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.allpicture_activity_photo;
    }

    protected void initListeners() {
        allPhotoTv.setOnClickListener(this);
        previewTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        ArrayList<String> list = (ArrayList<String>) getIntent().getSerializableExtra("pathList");
        // Defaults to 1 when the caller passes no maximum.
        maxNumber = getIntent().getIntExtra("intent_max_number", 1);

        // Starts from an empty selection before the caller's paths are copied in.
        if (selectedPaths.size() > 0) {
            selectedPaths.clear();
        }
        if (list.size() > 0) {
            for (int i = 0; i < list.size() - 1; i++) {
                selectedPaths.add(list.get(i));
            }
        }

        //清除前面页面遗留下的list
        list.clear();
        // The grid stays empty until the scan thread's message reaches the handler.
        loadImages();
    }

    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //扫描sd卡
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                //查询的游标
                Cursor cursor = activity2.getContentResolver().query(mImageUri, null, MediaStore.Images.ImageColumns.MIME_TYPE + "=? or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=? or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=?",
                        new String[]{"image/jpg", "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);

                String firstImagePath = null;
                // Rows come sorted by DATE_MODIFIED in ascending order, which is the default. A
                // path already in displayedImages is skipped, so duplicate rows add nothing.
                while (cursor.moveToNext()) {
                    //获取图片的路径
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    if (displayedImages.contains(path)) {
                        continue;
                    }
                    displayedImages.add(path);
                    if (firstImagePath == null) {
                        firstImagePath = path;
                    }
                    //获取该图片的父路径
                    File parentFile = new File(path).getParentFile();
                    // A path with no parent directory still appears in the all-images view, but it
                    // gets no folder entry.
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    // The all-images entry uses a fixed label as its dirPath, not a real
                    // directory. It is marked selected so that selected() can tell it apart from
                    // real folders.
                    if (isFirstFolder) {
                        currentFolder = new ImageFolder();
                        currentFolder.setDirPath("/\u6240\u6709\u56fe\u7247");
                        currentFolder.setFirstImagePath(path);
                        currentFolder.setSelected(isFirstFolder);
                        folders.add(currentFolder);
                        isFirstFolder = false;
                    }
                    // Each directory becomes one folder the first time one of its images is seen;
                    // later images from that directory only go into displayedImages.
                    if (usedDirs.contains(dirPath)) {
                        continue;
                    } else {
                        usedDirs.add(dirPath);
                        ImageFolder folder = new ImageFolder();
                        folder.setDirPath(dirPath);
                        folder.setFirstImagePath(path);
                        //返回一个文件列表，这个文件列表由该抽象路径名表示的目录中满足指定过滤器的文件和目录组成
                        String[] picFiles = parentFile.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))
                                    return true;
                                return false;
                            }
                        });
                        // The count comes from listing the directory by file extension, not from
                        // the media store, so it can differ from the number of scanned rows. list
                        // returns null when the directory can't be read, and that counts as 0.
                        int picSize = picFiles == null ? 0 : picFiles.length;
                        totalCount += picSize;
                        folder.setImageCount(picSize);
                        folders.add(folder);
                    }
                }
                cursor.close();
                // Views are only touched from the handler, because this code runs on the scan
                // thread.
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                // This replaces the summed folder counts, so the all-images entry shows the number
                // of distinct scanned paths.
                totalCount = displayedImages.size();
                // This is the same list object, not a copy; later reassignments of displayedImages
                // leave the full list in allImages.
                allImages = displayedImages;
                // currentFolder is null when the scan found no image with a parent directory.
                if (currentFolder != null) {
                    currentFolder.setImageCount(totalCount);
                }
                // An empty dirPath tells the adapter that its items are full paths.
                adapter = new ImageGridAdapter(activity2, displayedImages, R.layout.allpicture_item_addnew, "", selectedPaths, maxNumber);
                gridView.setAdapter(adapter);
                //布局弹出展示文件夹下拉列表
                initDirPopup();
            }
        }
    };

    private void initDirPopup() {
        View contentView = PopupHelper.inflateView(this, R.layout.allpicture_layout_listdir);
        dirListView = (ListView) contentView.findViewById(R.id.id_list_dir);
        RelativeLayout bottom = (RelativeLayout) contentView.findViewById(R.id.bottom);
        // Tapping the area below the list closes the popup and scrolls the list back to the top.
        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dirPopupWindow.dismiss();
                dirListView.setSelection(0);
            }
        });
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dirListView.getLayoutParams();
        // The folder list takes two thirds of the screen height; a 1920px screen gives (1920 / 3)
        // * 2 = 1280px.
        params.height = (screenHeight / 3) * 2;
        dirListView.setLayoutParams(params);
        // The popup spans the full width and the whole screen height.
        dirPopupWindow = new AllPictureDirPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, this.screenHeight, folders, contentView);
        dirPopupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
        // Folder picks come back to this activity through selected.
        dirPopupWindow.setOnImageDirSelected(this);
        dirPopupWindow.setFocusable(false);
    }

    @Override
    public void selected(ImageFolder floder) {
        dirPopupWindow.dismiss();
        dirListView.setSelection(0);
        // loadImages flags the all-images entry as selected, so this branch restores the full list
        // of full paths.
        if (floder.isSelected()) {
            displayedImages = allImages;
            adapter = new ImageGridAdapter(activity2, displayedImages, R.layout.allpicture_item_addnew, "", selectedPaths, maxNumber);
            gridView.setAdapter(adapter);
        } else {
            //只列出该文件夹下的图片文件名
            displayedImages = Arrays.asList(new File(floder.getFirstImagePath()).getParentFile().list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    if (filename.endsWith(".jpg") || filename.endsWith(".jpeg") || filename.endsWith(".png")) {
                        return true;
                    }
                    return false;
                }
            }));
            // For a real folder the items are bare file names from the directory of its first
            // image, filtered by extension. Passing the folder's dirPath lets the adapter rebuild
            // full paths that match the shared selection.
            adapter = new ImageGridAdapter(activity2, displayedImages, R.layout.allpicture_item_addnew, floder.getDirPath(), selectedPaths, maxNumber);
            gridView.setAdapter(adapter);
        }
    }

}
