// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): IndexableLayout, a list grouped by
// index letter with an index bar at the right edge.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows: those of the header adapters, then per index letter (A–Z, then "#") a title row and the
 * items whose getFieldIndexBy() starts with that letter (Chinese text by pinyin initial). Touching
 * a letter of the index bar scrolls its group to the top.
 */
public class IndexableLayout extends FrameLayout {

    /** Compare mode 0: items keep their given order inside a group. */
    private static final int MODE_FAST = 0;

    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    private final RecyclerView mRecyclerView;
    private final IndexBar mIndexBar;
    private final TextView mCenterOverlay;
    private boolean mShowCenterOverlay;
    private int mCompareMode = MODE_FAST;
    private IndexableAdapter mAdapter;
    private final List<IndexableHeaderAdapter> mHeaderAdapters = new ArrayList<>();
    private final List<Row> mRows = new ArrayList<>();
    private final Map<String, Integer> mIndexPositions = new LinkedHashMap<>();
    private final RowAdapter mRowAdapter = new RowAdapter();

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub builds only the list, the index bar and the center overlay; unlike the library's
     * IndexableLayout, it adds no sticky title pinned to the top of the list while scrolling.
     */
    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndexBar = new IndexBar(context);
        addView(mIndexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));

        mCenterOverlay = new TextView(context);
        mCenterOverlay.setTextColor(Color.WHITE);
        mCenterOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        mCenterOverlay.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#99000000"));
        bg.setCornerRadius(dp(8));
        mCenterOverlay.setBackground(bg);
        mCenterOverlay.setVisibility(GONE);
        addView(mCenterOverlay, new LayoutParams(dp(70), dp(70), Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (mAdapter != null) {
            mAdapter.attach(null);
        }
        mAdapter = adapter;
        adapter.attach(this);
        mRecyclerView.setAdapter(mRowAdapter);
        rebuild();
    }

    /** Shows the touched index letter large in the middle of the layout. */
    public void setOverlayStyle_Center() {
        mShowCenterOverlay = true;
    }

    /** 0 (MODE_FAST): given order inside a group; other values: sorted by the text. */
    public void setCompareMode(int mode) {
        mCompareMode = mode;
        rebuild();
    }

    /** Adds rows above the indexed list. */
    public void addHeaderAdapter(IndexableHeaderAdapter headerAdapter) {
        mHeaderAdapters.add(headerAdapter);
        rebuild();
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        mRows.clear();
        mIndexPositions.clear();
        for (IndexableHeaderAdapter header : mHeaderAdapters) {
            String index = header.getIndex();
            if (index != null && !index.isEmpty() && !mIndexPositions.containsKey(index)) {
                mIndexPositions.put(index, mRows.size());
            }
            if (header.getIndexTitle() != null) {
                mRows.add(Row.title(header.getIndexTitle()));
            }
            for (Object item : header.getItems()) {
                mRows.add(Row.header(header, item));
            }
        }
        if (mAdapter != null) {
            List<IndexableEntity> items = mAdapter.getItems();
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                IndexableEntity entity = items.get(i);
                String index = IndexHelper.indexOf(entity.getFieldIndexBy());
                entity.setFieldPinyinIndexBy(index);
                entries.add(new Entry(index, i, entity));
            }
            final boolean sortText = mCompareMode != MODE_FAST;
            Collections.sort(entries, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    int byIndex = IndexHelper.compareIndex(a.index, b.index);
                    if (byIndex != 0 || !sortText) {
                        return byIndex;
                    }
                    return IndexHelper.compareText(a.entity.getFieldIndexBy(), b.entity.getFieldIndexBy());
                }
            });
            String current = null;
            for (Entry entry : entries) {
                if (!entry.index.equals(current)) {
                    current = entry.index;
                    if (!mIndexPositions.containsKey(current)) {
                        mIndexPositions.put(current, mRows.size());
                    }
                    mRows.add(Row.title(current));
                }
                mRows.add(Row.content(entry.originalPosition, entry.entity));
            }
        }
        mIndexBar.setLetters(new ArrayList<>(mIndexPositions.keySet()));
        mRowAdapter.notifyDataSetChanged();
    }

    private void scrollToIndex(String index) {
        Integer position = mIndexPositions.get(index);
        if (position == null) {
            return;
        }
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private static final class Entry {
        final String index;
        final int originalPosition;
        final IndexableEntity entity;

        Entry(String index, int originalPosition, IndexableEntity entity) {
            this.index = index;
            this.originalPosition = originalPosition;
            this.entity = entity;
        }
    }

    /** One row of the list: a title, a header-adapter item or an indexed item. */
    private static final class Row {
        String title;
        IndexableHeaderAdapter header;
        Object item;
        int originalPosition = -1;

        static Row title(String title) {
            Row row = new Row();
            row.title = title;
            return row;
        }

        static Row header(IndexableHeaderAdapter header, Object item) {
            Row row = new Row();
            row.header = header;
            row.item = item;
            return row;
        }

        static Row content(int originalPosition, Object item) {
            Row row = new Row();
            row.originalPosition = originalPosition;
            row.item = item;
            return row;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            Row row = mRows.get(position);
            if (row.title != null) {
                return TYPE_TITLE;
            }
            if (row.header != null) {
                return row.header.getItemViewType();
            }
            return TYPE_CONTENT;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                return mAdapter.onCreateContentViewHolder(parent);
            }
            for (IndexableHeaderAdapter header : mHeaderAdapters) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("no header adapter for view type " + viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final Row row = mRows.get(position);
            if (row.title != null) {
                mAdapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.header != null) {
                row.header.onBindContentViewHolder(holder, row.item);
            } else {
                mAdapter.onBindContentViewHolder(holder, (IndexableEntity) row.item);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndexableAdapter.OnItemContentClickListener listener = mAdapter.getContentClickListener();
                        int current = holder.getAdapterPosition();
                        if (listener != null && current != RecyclerView.NO_POSITION) {
                            listener.onItemClick(v, row.originalPosition, current, row.item);
                        }
                    }
                });
            }
        }
    }

    /** The letters at the right edge; touching one scrolls to its group. */
    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> letters = new ArrayList<>();

        IndexBar(Context context) {
            super(context);
            paint.setColor(Color.parseColor("#666666"));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                    context.getResources().getDisplayMetrics()));
        }

        void setLetters(List<String> letters) {
            this.letters = letters;
            setVisibility(letters.isEmpty() ? GONE : VISIBLE);
            invalidate();
        }

        private float itemHeight() {
            return letters.isEmpty() ? 0 : Math.min((float) getHeight() / letters.size(), paint.getTextSize() * 1.6f);
        }

        private float top() {
            return (getHeight() - itemHeight() * letters.size()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float itemHeight = itemHeight();
            float top = top();
            for (int i = 0; i < letters.size(); i++) {
                canvas.drawText(letters.get(i), getWidth() / 2f,
                        top + itemHeight * i + itemHeight / 2 + paint.getTextSize() / 3, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE: {
                    int index = (int) ((event.getY() - top()) / itemHeight());
                    index = Math.max(0, Math.min(letters.size() - 1, index));
                    String letter = letters.get(index);
                    scrollToIndex(letter);
                    if (mShowCenterOverlay) {
                        mCenterOverlay.setText(letter);
                        mCenterOverlay.setVisibility(VISIBLE);
                    }
                    return true;
                }
                default:
                    mCenterOverlay.setVisibility(GONE);
                    return true;
            }
        }
    }
}
