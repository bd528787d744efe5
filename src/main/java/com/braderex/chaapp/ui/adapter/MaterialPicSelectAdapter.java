/*
 * Shows up to nine file entries for picking materials, plus an add tile, in a RecyclerView. It
 * tells listeners when an entry, an entry's delete button or the add tile is tapped. paths holds
 * the entries, while mode, fileType and selectedPosition arrive together through update, which
 * then redraws the whole list. getItemCount and getItemViewType together decide how many rows
 * exist and where the add tile (view type 0) sits, and onCreateViewHolder picks the layout from
 * that type. In mode "2" there is no add tile and no delete button; otherwise entries past the
 * ninth are not shown.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.braderex.chaapp.R;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class MaterialPicSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    private List<String> paths;
    /**
     * Empty by default; the mode checks treat that like any mode other than "2", so the add tile
     * and delete buttons appear.
     */
    private String mode = "";
    private String fileType = "";//文件格式
    /**
     * -1 means no position is selected. File-type icons for "#" entries are drawn only at the
     * selected position.
     */
    private int selectedPosition = -1;
    private OnPicDelClickListener delClickListener;
    private OnPicAddClickListener addClickListener;

    public MaterialPicSelectAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    /**
     * All four values are replaced together and every row is rebound, so a caller changing one
     * value must pass the current values for the rest.
     */
    public void update(List<String> paths, String mode, String fileType, int selectedPosition) {
        this.paths = paths;
        this.mode = mode;
        this.fileType = fileType;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_material_add, parent, false);
            AddPicViewHolder addviewHolder = new AddPicViewHolder(view);
            return addviewHolder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_material_picselect, parent, false);
            PicViewHolder picviewHolder = new PicViewHolder(view);
            return picviewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PicViewHolder) {
            PicViewHolder picviewHolder = (PicViewHolder) holder;
            String path;
            // An entry containing "#" is split on it, and its first part is used as the path. The
            // image is cleared first so that a recycled holder never keeps an older picture.
            if (paths.get(position).contains("#")) {//拼接的路径和文件类型
                picviewHolder.picView.setImageDrawable(null);
                //文件类型
                if (paths != null && paths.get(position).contains("[")) {
                    // Only entries that also contain "[" get an icon. The icon follows the
                    // adapter-wide fileType, not the text after "#". When fileType is set, every
                    // position other than selectedPosition stays empty.
                    if (TextFormatUtils.isEmptyOrEmptyJson(fileType)) {
                        picviewHolder.picView.setImageResource(R.mipmap.unknow_def);
                    } else {
                        if (fileType.equals("png") || fileType.equals("jpg") || fileType.equals("jpeg")) {
                            if (selectedPosition != -1 && selectedPosition == position) {
                                String[] pathAndType = paths.get(position).split("#");
                                // The first part loses its first and last characters, so
                                // "[p.png]#png" gives the path "p.png".
                                path = pathAndType[0].substring(1, pathAndType[0].length() - 1);
                                ImageLoaderUtils.loadImageWithPlaceholder(context, path, picviewHolder.picView, R.mipmap.unknow_def);
                            }
                        } else if (fileType.equals("gif")) {
                            if (selectedPosition != -1 && selectedPosition == position) {
                                picviewHolder.picView.setImageResource(R.mipmap.img_def);
                            }
                        } else if (fileType.equals("doc") || fileType.equals("docx")) {
                            if (selectedPosition != -1 && selectedPosition == position) {
                                picviewHolder.picView.setImageResource(R.mipmap.word_def);
                            }
                        } else if (fileType.equals("xls") || fileType.equals("xlsx")) {
                            if (selectedPosition != -1 && selectedPosition == position) {
                                picviewHolder.picView.setImageResource(R.mipmap.excel_def);
                            }
                        } else if (fileType.equals("pdf")) {
                            if (selectedPosition != -1 && selectedPosition == position) {
                                picviewHolder.picView.setImageResource(R.mipmap.pdf_def);
                            }
                        } else {
                            if (selectedPosition != -1 && selectedPosition == position) {
                                picviewHolder.picView.setImageResource(R.mipmap.unknow_def);
                            }
                        }
                    }
                }
            } else {
                // For entries without "#", the type is the text after the last dot, or the whole
                // path when there is no dot, since lastIndexOf gives -1. "a/b.jpg" gives "jpg" and
                // is loaded. "photo", an empty path or "B.JPG" (the check is case-sensitive) shows
                // unknow_def.
                path = paths.get(position).toString();
                String type = "";
                if (path.length() > 0) {
                    type = path.substring(path.lastIndexOf(".") + 1, path.length());
                }
                if (type.equals("jpg") || type.equals("png") || type.equals("jpeg")) {
                    ImageLoaderUtils.loadImage(context, paths.get(position), picviewHolder.picView);
                } else {
                    picviewHolder.picView.setImageResource(R.mipmap.unknow_def);
                }
            }

            if (!TextFormatUtils.isEmptyOrEmptyJson(mode) && mode.equals("2")) {//mode "2" is read-only: no delete button
                picviewHolder.delView.setVisibility(View.INVISIBLE);
            } else {
                picviewHolder.delView.setVisibility(View.VISIBLE);
                // The tag is rewritten on every bind, so the click reports the position this
                // holder was last bound to.
                picviewHolder.delView.setTag(Integer.valueOf(position));
                picviewHolder.delView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (delClickListener != null) {
                            delClickListener.OnPicDelClick((Integer) v.getTag());
                        }
                    }
                });
            }

            // Taps on the entry itself go to OnPicClick on the same delete listener, so one
            // setDelClickListener call covers both delete taps and entry taps.
            picviewHolder.rootLayout.setTag(Integer.valueOf(position));
            picviewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delClickListener != null) {
                        delClickListener.OnPicClick((Integer) v.getTag());
                    }
                }
            });
        } else if (holder instanceof AddPicViewHolder) {
            AddPicViewHolder addPicViewHolder = (AddPicViewHolder) holder;
            // The add tile passes its own position, which equals the number of entries shown; for
            // example, it is 3 when three paths are listed, and 0 when paths is null.
            addPicViewHolder.addLayout.setTag(Integer.valueOf(position));
            addPicViewHolder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addClickListener != null) {
                        addClickListener.onAddPicClick((Integer) v.getTag());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (!TextFormatUtils.isEmptyOrEmptyJson(mode) && mode.equals("2")) {
            return paths.size();
        } else {
            if (paths == null) {
                return 1;
            } else if (paths.size() >= 9) {
                return 9;
            } else {
                return paths.size() + 1;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row count decides where the add tile goes. With fewer than 9 rows it is always the
        // last row. With 9 rows it is the last only when there are exactly 8 paths: 8 paths put it
        // at position 8, while 12 paths make all nine rows pictures.
        int selCount = getItemCount();
        if (!TextFormatUtils.isEmptyOrEmptyJson(mode) && mode.equals("2")) {
            return 1;
        } else {
            if (selCount == 9) {
                if (paths.size() == 8) {
                    if (position == selCount - 1) {
                        return 0;
                    } else {
                        return 1;
                    }
                } else {
                    return 1;
                }
            } else {
                if (position == selCount - 1) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }

    }

    /**
     * Looks its three views up once, so binds only set images, visibility and listeners.
     */
    public static class PicViewHolder extends RecyclerView.ViewHolder {
        private ImageView delView;
        private ImageView picView;
        private RelativeLayout rootLayout;

        public PicViewHolder(View view) {
            super(view);
            picView = (ImageView) view.findViewById(R.id.iv_select_pic);
            delView = (ImageView) view.findViewById(R.id.iv_delpic);
            rootLayout= (RelativeLayout) view.findViewById(R.id.rl_root);
        }
    }

    public static class AddPicViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout addLayout;

        public AddPicViewHolder(View view) {
            super(view);
            addLayout = (LinearLayout) view.findViewById(R.id.ll_add);
        }
    }

    public void setDelClickListener(OnPicDelClickListener delClickListener) {
        this.delClickListener = delClickListener;
    }

    public void setAddClickListener(OnPicAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    /**
     * Both callbacks receive the position stored in a view tag at bind time, not a live adapter
     * position.
     */
    public interface OnPicDelClickListener {
        void OnPicDelClick(int position);

        void OnPicClick(int position);
    }

    public interface OnPicAddClickListener {
        void onAddPicClick(int position);
    }

    /**
     * Does the same as setAddClickListener, replacing the add-tile listener.
     */
    public void resetAddClickListener(OnPicAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

}
