// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): IndexableHeaderAdapter, rows shown
// above the indexed list, with their own entry in the index bar.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per item of the list given to the constructor, placed above the indexed rows. A
 * non-empty index adds an entry to the index bar; a non-null title adds a title row above the
 * rows, filled by the layout's IndexableAdapter like an index letter.
 */
public abstract class IndexableHeaderAdapter<T> {

    private final String mIndex;
    private final String mIndexTitle;
    private final List<T> mDatas;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        mIndex = index;
        mIndexTitle = indexTitle;
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    /** View type of these rows. */
    public abstract int getItemViewType();

    /** Creates the holder of a row. */
    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    /** Fills a row. */
    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    String getIndex() {
        return mIndex;
    }

    String getIndexTitle() {
        return mIndexTitle;
    }

    List<T> getItems() {
        return mDatas;
    }
}
