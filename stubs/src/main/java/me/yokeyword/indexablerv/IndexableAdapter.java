// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): IndexableAdapter, the rows of an
// IndexableLayout: a title row per index letter and a content row per item.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses build and fill the title rows (onCreateTitleViewHolder, onBindTitleViewHolder) and
 * the content rows (onCreateContentViewHolder, onBindContentViewHolder).
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    private final List<T> mDatas = new ArrayList<>();
    private OnItemContentClickListener<T> mContentClickListener;
    private IndexableLayout mLayout;

    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition the item's position in the list given to setDatas
         * @param currentPosition  the row's position in the list shown
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    /** Creates the holder of a title row (an index letter). */
    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    /** Creates the holder of a content row. */
    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    /** Fills a title row. */
    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    /** Fills a content row. */
    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** The items to show; the layout groups them by index letter. */
    public void setDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        if (mLayout != null) {
            mLayout.rebuild();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
    }

    List<T> getItems() {
        return mDatas;
    }

    OnItemContentClickListener<T> getContentClickListener() {
        return mContentClickListener;
    }

    void attach(IndexableLayout layout) {
        mLayout = layout;
    }
}
