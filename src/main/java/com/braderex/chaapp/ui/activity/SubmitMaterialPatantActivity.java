/*
 * Lets the user collect up to eight material images for a patent order and submit them with a
 * required remark. Images come from the album, the camera or the safe box, whose picks arrive
 * through the "send_boxmessage" broadcast; when the uploaded-count extra is positive, images
 * already uploaded for the order are also loaded and shown. pickedPaths feeds the grid, and the
 * delete handler relies on it holding remotePaths first, then localPaths in the same order, while
 * remoteFileIds and uploadFiles track safe-box ids and files still to upload. Submitting uploads
 * new local files as multipart parts if there are any, then maps every shown entry to a server
 * path or file id and sends the comma-joined list; success returns result code 2 and finishes.
 */
package com.braderex.chaapp.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseSelectPhotoActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PatentUploadPics;
import com.braderex.chaapp.presenter.MaterialSubmitPresenter;
import com.braderex.chaapp.ui.activity.newsafebox.MySafeBoxActivity;
import com.braderex.chaapp.ui.adapter.MaterialPicSelectAdapter;
import com.braderex.chaapp.ui.view.GlideLoader;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.BroadcastUtils;
import com.braderex.common.util.LogHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @Description 专利提交材料
 */

public class SubmitMaterialPatantActivity extends BaseSelectPhotoActivity implements View.OnClickListener{

    @BindView(R.id.tv_material_submit)
    public TextView tv_material_submit;
    @BindView(R.id.et_remarks)
    public EditText et_remarks;
    @BindView(R.id.recycler_picselect)
    public RecyclerView recycler_picselect;

    /**
     * Intent extra keys read in initView: the order number, the order detail passed to every
     * presenter call, and the count of materials already uploaded.
     */
    public static final String KEY_ORDER_NUM = "order_num";
    public static final String KEY_ORDER_DETAIL = "order_detail";
    public static final String KEY_UPLOADED = "uploaded";

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    /**
     * Only its sign is used: a positive value makes initData fetch the previously uploaded images.
     */
    private int uploadedCount;
    private String orderNum;
    private String orderDetail;
    /**
     * Everything the grid shows, in display order; safe-box entries are stored as "[path]#fileId",
     * so a '#' marks them in every list.
     */
    private List<String> pickedPaths = new ArrayList<>();
    /**
     * Album and camera paths plus safe-box entries as "path#fileId"; index i here matches
     * pickedPaths index remotePaths.size() + i.
     */
    private List<String> localPaths=new ArrayList<>();//存储的是本地路径
    /**
     * URLs of already uploaded images, split from the server's comma-separated imgPath.
     */
    private List<String> remotePaths=new ArrayList<>();//存储的网络路径
    /**
     * Safe-box file ids in the order their '#' entries appear in pickedPaths, so the n-th '#'
     * entry maps to index n.
     */
    private List<String> remoteFileIds=new ArrayList<>();//存储的是网络fileId
    /**
     * Final values sent to the server; cleared and rebuilt on every submit.
     */
    private List<String> submitPaths =new ArrayList<>();
    /**
     * localPaths minus '#' entries, i.e. the files that must be uploaded as multipart parts;
     * rebuilt only in onActivityResult and shrunk by value on delete.
     */
    private List<String> uploadFiles=new ArrayList<>();

    private MaterialSubmitPresenter presenter;
    private MaterialPicSelectAdapter adapter;

    /**
     * 选择的类型,这里判断从相册选择需要几张图片
     */
    private int pendingPickType = -1;
    /**
     * Last values read from the safe-box broadcast; the receiver overwrites all of them before
     * checking the type.
     */
    private String fileId = "";
    private String fileName = "";
    private String submitMatType = "";
    private String isFromBoxType;
    private String fileType;
    private String saveFile;
    private String[] splitPaths;
    private LocalReceiver localReceiver;

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_material_patent;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar!=null){
            actionBar.setDisplayShowTitleEnabled(false);
        }
        //获取传递过来的key
        Bundle bundleExtra = getIntent().getExtras();
        // Without extras the order fields stay null and uploadedCount stays 0, so no earlier
        // images are loaded.
        if (bundleExtra!=null){
            orderNum = bundleExtra.getString(KEY_ORDER_NUM,"");
            orderDetail = bundleExtra.getString(KEY_ORDER_DETAIL,"");
            uploadedCount = bundleExtra.getInt(KEY_UPLOADED,0);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 点击事件绑定
        tv_material_submit.setOnClickListener(this);
        //加载rcyclerview数据
        int size = 4;
        recycler_picselect.setLayoutManager(new GridLayoutManager(this, size));
        // The adapter is given pickedPaths itself, so each change to that list needs a notify or
        // update call for the grid to match.
        adapter = new MaterialPicSelectAdapter(this, pickedPaths);
        recycler_picselect.setAdapter(adapter);
        adapter.setDelClickListener(new MaterialPicSelectAdapter.OnPicDelClickListener() {
            // Keeps the parallel lists aligned after one entry is removed. For a '#' entry its
            // remoteFileIds index is the count of '#' entries before it. With 2 remote and 3 local
            // entries, deleting position 3 removes localPaths[1], while deleting position 1
            // removes remotePaths[1].
            @Override
            public void OnPicDelClick(int position) {
                //点击删除的时候,直接从pickedPaths集合中删除
                String removed = pickedPaths.remove(position);
                adapter.notifyDataSetChanged();
                // Removal by value; safe-box entries never match because uploadFiles holds no '#'
                // paths.
                uploadFiles.remove(removed);
                if (removed.contains("#")){
                    int idIndex = 0;
                    for (int i = 0; i < position; i++) {
                        if (pickedPaths.get(i).contains("#")) idIndex++;
                    }
                    // The bounds check avoids an exception when ids and '#' entries are out of
                    // step.
                    if (idIndex < remoteFileIds.size()) remoteFileIds.remove(idIndex);
                }
                if (position>= remotePaths.size()){
                    localPaths.remove(position-(remotePaths.size()));
                }else{
                    remotePaths.remove(position);
                }
            }

            @Override
            public void OnPicClick(int position) {
                Intent intent = new Intent(SubmitMaterialPatantActivity.this, GalleryActivity.class);
                // The cast holds because pickedPaths is created as an ArrayList; the gallery gets
                // all shown paths and the tapped index under the key "postion".
                intent.putStringArrayListExtra("images", (ArrayList<String>) pickedPaths);
                intent.putExtra("postion",position);
                startActivity(intent);
            }
        });
        adapter.setAddClickListener(new MaterialPicSelectAdapter.OnPicAddClickListener() {
            @Override
            public void onAddPicClick(int position) {
                // The add tile always asks for type 1, so the album picker allows up to 8 images.
                pendingPickType=1;
                requestPicPermission(pendingPickType);
            }
        });

        initPhotoSelect();

        // A registration failure is only printed, and safe-box picks then never reach this screen.
        try {
            IntentFilter intentFilter = new IntentFilter();
            // Safe-box selections come back as this broadcast, not as an activity result.
            intentFilter.addAction("send_boxmessage");
            localReceiver = new LocalReceiver();
            BroadcastUtils.getInstance().registerReceiver(this, localReceiver,intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(this.getApplicationContext(), "tijiaocailiaozhuanli");
        presenter = new MaterialSubmitPresenter();
        // Final submit callback: success hides the dialog, returns result code 2 and closes; an
        // error hides the dialog and shows the server message when there is one.
        presenter.setPatentUploadCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                onSubmitSuccess((String) o);
            }

            @Override
            public void onError(int errorState, String message) {
                //将之前的对话框隐藏,然后提示错误
                hideLoadingDialog();
                if ( message != null) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), message);
                }
            }

            public void onSubmitSuccess(String success) {
                LogHelper.logDebug(success);
                //将之前的对话框隐藏,然后finish
                hideLoadingDialog();
                setResult(2);
                finish();
            }
        });


        //上传图片
        presenter.setExtraPicsCallback(new IListCallBack<String>() {
            // Runs after the new files are uploaded. remotePaths is appended to the returned
            // server paths, then pickedPaths is walked: each '#' entry takes the next safe-box id
            // and every other entry the next returned path. With picked [A, box X, B], paths [pa,
            // pb] and ids [x], the result is [pa, x, pb]. Null paths submits nothing.
            @Override
            public void onSuccess(List<String> paths) {
                String remarks = et_remarks.getText().toString();
                if (paths!=null){
                    paths.addAll(remotePaths);
                    submitPaths.clear();
                    int j=0;
                    int k=0;
                    for (int i = 0; i <pickedPaths.size(); i++) {
                        //说明路径是从安全箱选择的
                        if (pickedPaths.get(i).contains("#")){
                            if (j<remoteFileIds.size()){
                                submitPaths.add(remoteFileIds.get(j));
                            }
                            j++;
                        }else{//说明是从相册选择的所需要的图片路径
                            // The bounds checks skip entries that have no matching value instead
                            // of throwing, so submitPaths can be shorter than pickedPaths.
                            if (k<paths.size()){
                                submitPaths.add(paths.get(k));
                            }
                            k++;
                        }
                    }

                    submitToServer(orderNum,orderDetail,remarks,submitPaths);
                }
            }

            // An upload failure only hides the dialog; no message is shown.
            @Override
            public void onError(int request_code, String error_msg) {
                //将之前的对话框隐藏
                hideLoadingDialog();
            }
        });
        presenter.setPatentPicsCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                onPicsLoaded((PatentUploadPics)o);
            }

            @Override
            public void onError(int errorState, String message) {
                //将之前的对话框隐藏
                hideLoadingDialog();
            }

            // Splits the comma-separated imgPath into remotePaths and appends those to
            // pickedPaths, which puts earlier uploads ahead of anything picked afterwards. A null
            // result or empty imgPath leaves the lists untouched.
            public void onPicsLoaded(PatentUploadPics pics) {
                //将之前的对话框隐藏,然后将数据渲染到相关的控件上
                hideLoadingDialog();
                if (pics == null) return;

                if (!TextUtils.isEmpty(pics.imgPath)) {
                    //字符串打散
                    String[] arrys = pics.imgPath.split(",");
                    remotePaths.addAll(Arrays.asList(arrys));
                    pickedPaths.addAll(remotePaths);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        //如果大于0,说明已经上传了 材料
        if (uploadedCount > 0) {
            //加载对话框
            showLoading();
            // The loading dialog stays up until the pics callback hides it on success or error.
            presenter.loadUploadPic(orderDetail, "1",getApplicationContext());
        }

    }

    //用于提交数据
    private void submitToServer(String key_order_num,String key_order_detail,String remarks,List<String> lists){
        // Joins with a trailing comma, then drops the last character: ["a","b"] gives "a,b," and
        // then "a,b". An empty list sends nothing.
        StringBuilder sBuilder = new StringBuilder();
        for (String oneString : lists) {
            sBuilder.append(oneString);
            sBuilder.append(",");
        }
        if (lists!=null&&lists.size()>0){
            String substring = sBuilder.substring(0, sBuilder.length() - 1);
            presenter.uploadPatentPics(key_order_num, key_order_detail, remarks,substring,getApplicationContext());
        }
    }

    /**
     * Album picks are all or nothing: with 6 shown, picking 3 exceeds 8 and adds none. A camera
     * photo is added only while fewer than 8 are shown. Both branches then rebuild uploadFiles
     * from localPaths without the safe-box entries.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeAlbum && resultCode == RESULT_OK) {
            List<String> selectPath = data.getStringArrayListExtra("selectItems");
            if (selectPath!=null&&selectPath.size()>0){
                //这里需要处理一下,不能超过8张
                if ((pickedPaths.size()+selectPath.size())>8){
                    ToastUtils.showHiddenIconToast(this.getApplicationContext(),"所选图片少于8张");
                }else{
                    pickedPaths.addAll(selectPath);
                    localPaths.addAll(selectPath);
                    adapter.notifyDataSetChanged();
                }
            }
            //将本地图片的根据是否直接从安全箱选择的,将其数组进行分离
            uploadFiles.clear();
            uploadFiles.addAll(localPaths);
            for (int j = 0; j < uploadFiles.size(); j++) {
                String strUrl= uploadFiles.get(j);
                if (strUrl.contains("#")){
                    //移除从安全箱选择的路径
                    uploadFiles.remove(j);
                    // Steps back so the element shifted into index j is checked as well.
                    j--;
                }
            }

        }else if (requestCode == 1 && resultCode == RESULT_OK) {//相机拍照
            //处理相机拍照过来的图片
            if (pickedPaths.size()>7){
                ToastUtils.showHiddenIconToast(this.getApplicationContext(),"所选图片少于8张");
            }else{
                // imageFileUri is set by the inherited takePhoto flow; its path goes into both
                // lists.
                pickedPaths.add(imageFileUri.getPath());
                localPaths.add(imageFileUri.getPath());
                adapter.notifyDataSetChanged();
            }

            uploadFiles.clear();
            uploadFiles.addAll(localPaths);
            for (int j = 0; j < uploadFiles.size(); j++) {
                String strUrl= uploadFiles.get(j);
                if (strUrl.contains("#")){
                    //移除从安全箱选择的路径
                    uploadFiles.remove(j);
                    j--;
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_material_submit) {
           submitMaterial();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.dispose();
        if (localReceiver!=null){
            BroadcastUtils.getInstance().unregisterReceiver(this,localReceiver);
        }
        super.onDestroy();
    }

    /**
     * 进入页面先申请相机权限（与提交材料页相同，请求码 requestCodeDefault），拍照选图时不再卡在授权上
     */
    private void initPhotoSelect() {
        // Asks for the camera permission on entry under requestCodeDefault, separately from the
        // fuller request made when adding a picture.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, requestCodeDefault);
    }

    // 请求打开相机或照片库权限
    private void requestPicPermission(final int pickType) {
        // The chooser opens only after camera and both storage permissions are granted; a denial
        // shows a toast instead.
        AndPermission.with(this).permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showPicChooseDialog(pickType);
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                ToastUtils.showHiddenIconToast(activity, "请开启权限");
            }
        }).start();
    }

    private void showPicChooseDialog(final int pickType) {
        // A bottom-anchored, full-width sheet offering camera, safe box, album and cancel.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        // 设置内容区域为自定义View
        dialog.setContentView(View.inflate(this, R.layout.choose_pic_dialog2, null));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // 选择相机
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件的时候
                takePhoto(pickType);
                dialog.dismiss();
            }
        });

        // 从安全箱选择
        dialog.findViewById(R.id.tv_safebox_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras name this flow; the safe box's pick returns through the
                // "send_boxmessage" broadcast with submit_mat_type "patmaterial_view", which
                // LocalReceiver filters on.
                Intent intent = new Intent(SubmitMaterialPatantActivity.this, MySafeBoxActivity.class);
                intent.putExtra("sub_mat_company","patent_material");//标识是从安全箱点击进入的
                intent.putExtra("sub_mat_company_brand_patent","patmaterial_view");
                startActivity(intent);
                dialog.dismiss();
            }
        });

        // 选择照片库
        dialog.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 opens a single-image picker answered under requestCodeExtra; type 1
                // allows 8 and answers under requestCodeAlbum. Any other value leaves the dialog
                // open.
                if (pickType == 0) {
                    //选择单张图片
                    com.lcw.library.imagepicker.ImagePicker.getInstance().setTitle("选择照片").showCamera(false).showImage(true).showVideo(false).setMaxCount(1).setImageLoader(new GlideLoader())
                            .start(SubmitMaterialPatantActivity.this, requestCodeExtra);
                    dialog.dismiss();
                } else if (pickType == 1) {
                    //多选8张
                    com.lcw.library.imagepicker.ImagePicker.getInstance().setTitle("选择照片").showCamera(false).showImage(true).showVideo(false).setMaxCount(8).setImageLoader(new GlideLoader())
                            .start(SubmitMaterialPatantActivity.this, requestCodeAlbum);
                    dialog.dismiss();
                }
            }
        });

        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showHiddenIconToast(SubmitMaterialPatantActivity.this, "取消");
                dialog.dismiss();
            }
        });
    }

    //当点击提交材料之后的操作
    private void submitMaterial() {
        //如果输入内容为空，那么需要提示用户完整格式
        String remarks  = et_remarks.getText().toString();
        // Only an exactly empty remark is rejected; whitespace passes.
        if("".equals(remarks)){
            ToastUtils.showHiddenIconToast(this, "请输入备注");
            return ;
        }
        //如果所选择的文件为空，那么提示用户选择文件图片
        if (uploadFiles==null&&pickedPaths==null){
            ToastUtils.showHiddenIconToast(this,"请选择材料图片");
            return;
        }else if (uploadFiles.size()==0&&pickedPaths.size()==0){
            ToastUtils.showHiddenIconToast(this,"请选择材料图片");
            return;
        }

        // New local files go through the multipart upload first and finish in the extra-pics
        // callback. Otherwise entries are mapped directly: '#' entries to safe-box ids, the rest
        // to remotePaths in order.
        if (uploadFiles.size()>0){
            int ilength = uploadFiles.size();
            MultipartBody.Part[] multipartBody= new MultipartBody.Part[ilength];
            int i=0;
            for (String strPath: uploadFiles) {
                File file = new File(strPath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Every part uses the form field "uploadfile" with the file's own name.
                MultipartBody.Part multipartBodypart = MultipartBody.Part.createFormData("uploadfile", file.getName(), requestFile);
                multipartBody[i]=multipartBodypart;
                i++;
            }

            //加载dialog
            showLoading();
            presenter.uploadExtraPics(multipartBody,getApplicationContext());
        }else{
            submitPaths.clear();
            int j=0;
            int k=0;
            for (int i = 0; i <pickedPaths.size(); i++) {
                //说明路径是从安全箱选择的
                if (pickedPaths.get(i).contains("#")){
                    if (j<remoteFileIds.size()){
                        submitPaths.add(remoteFileIds.get(j));
                    }
                    j++;
                }else{//说明是已上传的图片路径
                    if (k<remotePaths.size()){
                        submitPaths.add(remotePaths.get(k));
                    }
                    k++;
                }
            }

            //加载对话框
            showLoading();
            // 更新订单,开始更新操作
            submitToServer(orderNum,orderDetail,remarks,submitPaths);
        }

    }


    /**
     * Only broadcasts with submit_mat_type "patmaterial_view" change state: the file id goes to
     * remoteFileIds, "[path]#id" to pickedPaths and "path#id" to localPaths.
     */
    public class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            fileId = intent.getStringExtra("fileId");
            fileName = intent.getStringExtra("fileName");
            submitMatType = intent.getStringExtra("submit_mat_type");
            isFromBoxType = intent.getStringExtra("isfrom_box_type");
            fileType = intent.getStringExtra("file_type");
            saveFile = intent.getStringExtra("save_file");
            //说明是专利提交材料的文件过来的,接收图片的传递
            if (!TextFormatUtils.isEmptyOrEmptyJson(submitMatType)&&submitMatType.equals("patmaterial_view")){
                String filePath=saveFile;
                // Shadows the field with the value just read from the intent.
                String fileId=SubmitMaterialPatantActivity.this.fileId;

                int size=pickedPaths.size();
                int size2=localPaths.size();
                remoteFileIds.add(SubmitMaterialPatantActivity.this.fileId);
                // add(0, x) on an empty list and add(size, x) both append, so both branches place
                // the entry at the end.
                if (size==0){
                    pickedPaths.add(0,"["+filePath+"]#"+fileId);
                }else {
                    pickedPaths.add(size,"["+filePath+"]#"+fileId);
                }

                if (size2==0){
                    localPaths.add(0,filePath+"#"+fileId);
                } else {
                    localPaths.add(size2,filePath+"#"+fileId);
                }
                // The previous count is passed as the new item's position.
                adapter.update(pickedPaths,"",fileType,size);
            }

        }
    }
}
