/*
 * Abstract filter header: a title with an arrow that opens and closes a drop-down panel below
 * itself, the panel coming from a subclass. The constructor reads the title and arrow icons from
 * XML, creates a CompanySearchPresenter, inflates the header and makes the whole view clickable.
 * The first open inflates the subclass layout through getLayoutId and initDropDownView and keeps
 * it. Every open then wraps that view in a new popup and calls initDropDownData. A subclass
 * reports a choice through dispatchResult, which forwards it to the result listener, and closes
 * the panel through hide.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BaseFilterBean;
import com.braderex.chaapp.search.presenter.CompanySearchPresenter;

public abstract class FilterView extends LinearLayout implements View.OnClickListener {
    /**
     * Non-null only while a popup exists; the dismiss listener and resetDropDown set it back to
     * null.
     */
    protected PopupWindow dropDownWindow;
    /**
     * Inflated on the first open and reused by every later popup.
     */
    protected View dropDownView;
    protected TextView titleText;
    protected String title;
    protected ImageView indicatorImage;
    protected Drawable arrowUpDrawable;
    protected Drawable arrowDownDrawable;
    protected CompanySearchPresenter presenter;
    protected FrameLayout container;
    protected OnTapListener tapListener;
    protected OnResultListener resultListener;

    /*
     * Part of the subclasses reach the same parts under these names: titleView is titleText,
     * defaultTitle is title, filterModel is presenter; emptyView and emptyLayout are the empty
     * panel a subclass finds in its drop-down.
     */
    protected TextView titleView;
    protected String defaultTitle;
    protected CompanySearchPresenter filterModel;
    protected FrameLayout emptyView;
    protected FrameLayout emptyLayout;
    public void setOnTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setOnResultListener(OnResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * setOnResultListener takes the raw type, so the listener and the subclass must agree on the
     * bean type that is sent.
     */
    public interface OnResultListener<T extends BaseFilterBean> {
        void onFilterResult(T t);
    }

    public interface OnTapListener {
        // 点击回调
        void onTap(View v);
    }

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FilterView);
        // Missing arrows fall back to the bundled icons.
        title = a.getString(R.styleable.FilterView_filterTitle);
        arrowUpDrawable = a.getDrawable(R.styleable.FilterView_filterArrowUp);
        arrowDownDrawable = a.getDrawable(R.styleable.FilterView_filterArrowDown);
        if (arrowUpDrawable == null) {
            arrowUpDrawable = getResources().getDrawable(R.mipmap.icon_search_arrow_up);
        }
        if (arrowDownDrawable == null) {
            arrowDownDrawable = getResources().getDrawable(R.mipmap.icon_search_arrow_down);
        }
        a.recycle();
        initPresenter();
        initTitle();
    }


    private void initPresenter() {
        presenter = new CompanySearchPresenter<>();
        filterModel = presenter;
    }

    public abstract int getLayoutId();

    public abstract void initDropDownView(View dropDownView);

    private void initTitle() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.filter_view, this, true);
        titleText = (TextView) view.findViewById(R.id.title);
        titleText.setText(title);
        titleView = titleText;
        defaultTitle = title;
        // 过滤器
        InputFilter f1 = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // keep is how many of the 10 allowed characters are left once the replaced span of
                // dest is removed. A 14-character title set on an empty view gives keep 10, so its
                // first 10 characters plus an ellipsis are kept; a 6-character title passes
                // unchanged through the null return.
                int keep = 10 - (dest.length() - (dend - dstart));
                if (keep <= 0) {
                    return "";
                } else if (keep >= end - start) {
                    return null; // keep original
                } else {
                    keep += start;
                    // If the cut would split a surrogate pair, one more character is dropped so no
                    // lone high surrogate remains; if that leaves nothing, an empty string is
                    // returned.
                    if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                        --keep;
                        if (keep == start) {
                            return "";
                        }
                    }
                    return source.subSequence(start, keep) + "...";
                }
            }
        };
        titleText.setFilters(new InputFilter[]{f1});
        // Single line with end ellipsis also covers a title that is short in characters but still
        // too wide for the view.
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        indicatorImage = (ImageView) view.findViewById(R.id.indicator);
        setOnClickListener(this);
    }

    protected void setDropDownIndicator(boolean active) {
        // Active shows the up arrow and the highlight colour; inactive shows the down arrow and
        // the normal colour.
        indicatorImage.setImageDrawable(active ? arrowUpDrawable : arrowDownDrawable);
        titleText.setTextColor(Color.parseColor(active ? "#3D7EFF" : "#333333"));
    }

    @Override
    public void onClick(View v) {
        // Header taps toggle the panel, and the tap listener is told either way.
        if (dropDownWindow != null && dropDownWindow.isShowing()) {
            setDropDownIndicator(false);
            dropDownWindow.dismiss();
        } else {
            setDropDownIndicator(true);
            openDropDown();
        }
        if (tapListener != null) {
            tapListener.onTap(v);
        }
    }

    protected void closeDropDown() {
        if (dropDownWindow != null && dropDownWindow.isShowing()) {
            dropDownWindow.dismiss();
        }
    }

    public void resetDropDown() {
        closeDropDown();
        setDropDownIndicator(false);
        // Dropping the reference lets the next tap build a fresh popup.
        dropDownWindow = null;
    }

    public boolean isDropDownShowing() {
        if(dropDownWindow!=null){
           return dropDownWindow.isShowing();
        }
        return false;
    }

    private void openDropDown() {
        if (dropDownView == null) {
            dropDownView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
            initDropDownView(dropDownView);
            // The subclass layout must contain a view with the id blank; a tap on it closes the
            // panel and resets the arrow.
            dropDownView.findViewById(R.id.blank).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDropDownIndicator(false);
                    closeDropDown();
                }
            });
        }
        showPopup(dropDownView);
        // Data is loaded after every show, so subclasses refresh the panel each time it opens.
        initDropDownData();
    }

    private void showPopup(View anchor) {
        // A new window is made on every open, because the dismiss listener clears the field.
        dropDownWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dropDownWindow.setContentView(anchor);
        dropDownWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击任意位置消失
        dropDownWindow.setOutsideTouchable(true);
        dropDownWindow.setTouchable(true);
        // Style 0 shows and hides the popup with no animation.
        dropDownWindow.setAnimationStyle(0);
        dropDownWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field here, however the popup closed, makes isDropDownShowing false
                // and lets the next header tap open it again.
                dropDownWindow = null;
            }
        });
        // Placed one dp below this header, converted to pixels for the screen density.
        dropDownWindow.showAsDropDown(this, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        dropDownWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE is consumed in the interceptor; every other event goes on to the
                // popup's normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }

    public abstract void initDropDownData();

    public abstract void initDropDownListeners();

    /**
     * 下拉框是否在显示，同 isDropDownShowing
     */
    public boolean isShowing() {
        return isDropDownShowing();
    }

    /**
     * 收起下拉框并恢复标题箭头（与点空白处相同）
     */
    public void hide() {
        setDropDownIndicator(false);
        closeDropDown();
    }

    public void dismiss() {
        hide();
    }

    /*
     * Subclasses close the drop-down after a choice under these names; each is hide().
     */
    protected void hideFilter() {
        hide();
    }

    protected void closeFilter() {
        hide();
    }

    protected void finishSelection() {
        hide();
    }

    /*
     * Subclasses report a choice under these names; each is dispatchResult.
     */
    protected <T extends BaseFilterBean> void notifyFilterSelected(T t) {
        dispatchResult(t);
    }

    protected <T extends BaseFilterBean> void dispatchFilter(T t) {
        dispatchResult(t);
    }

    protected <T extends BaseFilterBean> void submitAddress(T t) {
        dispatchResult(t);
    }

    /**
     * Does nothing when no result listener is set, and it never closes the panel; callers hide it
     * separately.
     */
    public <T extends BaseFilterBean> void dispatchResult(T t) {
        if (resultListener != null) {
            resultListener.onFilterResult(t);
        }
    }
}
