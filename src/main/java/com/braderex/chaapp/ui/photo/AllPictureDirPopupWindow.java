/*
 * Popup listing image folders, each row showing the folder name, its first image and its image
 * count, and passing a tapped folder to a registered listener. The constructor hands the folder
 * list to BasePopupWindow, and the code then reads it as items. initViews must run before
 * initEvents, because initEvents attaches the click handler to the listView that initViews
 * creates.
 */
package com.braderex.chaapp.ui.photo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braderex.chaapp.R;

import java.util.List;

public class AllPictureDirPopupWindow extends BasePopupWindow<ImageFolder> {

    /**
     * 显示所有图片的文件夹列表
     */
    private ListView listView;
    /**
     * Null until setOnImageDirSelected is called; taps are ignored while it is null.
     */
    private OnImageDirSelected listener;

    public void setOnImageDirSelected(OnImageDirSelected mListener) {
        this.listener = mListener;
    }

    public AllPictureDirPopupWindow(int width, int height, List<ImageFolder> mImagesFolder, View convertView){
        super(convertView, width, height, true, mImagesFolder);
    }

    @Override
    public void initViews() {
        listView = (ListView) findView(R.id.id_list_dir);
        listView.setAdapter(new BaseListAdapter<ImageFolder>(context, items,R.layout.allpicture_item_listdir) {
            @Override
            public void convert(ViewHolder helper, ImageFolder item, int position) {
                helper.setText(R.id.id_dir_item_name, item.getFolderName());
                helper.loadImage(R.id.id_dir_item_image, item.getFirstImagePath());
                // The count is followed by the 张 unit, so 12 images shows as "12张".
                helper.setText(R.id.id_dir_item_count, item.getImageCount() + "张");
            }
        });
    }

    @Override
    public void initEvents() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The click position indexes items directly, which lines up because the
                    // adapter was built on that same list.
                    listener.selected(items.get(position));
                }
            }
        });
    }

    /**
     * 选择
     */
    public interface OnImageDirSelected {
        void selected(ImageFolder floder);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void applyParams(Object... params) {

    }
}
