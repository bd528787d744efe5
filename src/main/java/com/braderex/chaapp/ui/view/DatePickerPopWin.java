/*
 * Shows a full-screen popup with three looping wheels for year, month and day, and reports the
 * chosen date to a listener. The Builder collects the year range, default date, labels, colours
 * and sizes. Its build() rejects a minimum year above the maximum and passes itself to the
 * constructor. The constructor turns the default date into three zero-based indexes before
 * initView inflates the layout and fills the wheels. Those indexes are shared state: wheel
 * callbacks overwrite them, year and month changes rebuild the day wheel through updateDays, and
 * the confirm click turns them back into numbers and a yyyy-MM-dd string. show and
 * hideWithAnimation slide the picker panel in and out, and the popup is dismissed only once the
 * slide-out ends.
 */
package com.braderex.chaapp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.PopupWindow;

import com.braderex.chaapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatePickerPopWin extends PopupWindow implements View.OnClickListener {

    public View contentView;
    public Button cancelBtn;
    public Button confirmBtn;
    public LoopView yearPicker;
    public LoopView monthPicker;
    public LoopView dayPicker;
    public View pickerContainer;

    /**
     * Offset of the selected year from startYear, which is also its position in years; with
     * startYear 1900, the year 1995 is index 95.
     */
    private int yearIndex = 0;

    /**
     * Zero-based like Calendar.MONTH, so January is 0 and the month reported is monthIndex + 1.
     */
    private int monthIndex = 0;

    /**
     * Zero-based day of month; updateDays lowers it to the last valid index when the chosen month
     * is shorter.
     */
    private int dayIndex = 0;

    private int startYear;
    private int endYear;

    private static final int DEFAULT_START_YEAR = 1900;

    /**
     * May be null; the confirm button then only hides the popup.
     */
    private OnDatePickedListener listener;
    private Context context;
    private String cancelText;
    private String confirmText;
    private int cancelTextColor;
    private int confirmTextColor;
    private int titleTextSize;
    private int buttonTextSize;
    private boolean inverted;

    /**
     * Wheel labels; years and months are filled once in initData, while days is replaced by a new
     * list on every updateDays call.
     */
    List<String> years = new ArrayList<>();
    List<String> months = new ArrayList<>();
    List<String> days = new ArrayList<>();

    /**
     * Order matters here: startYear must be set before setDate, which subtracts it to get
     * yearIndex, and setDate must run before initView so the wheels open at the default date.
     */
    public DatePickerPopWin(Builder builder) {
        this.startYear = builder.minYear;
        this.endYear = builder.maxYear;
        this.cancelText = builder.cancelText;
        this.confirmText = builder.confirmText;
        this.context = builder.context;
        this.listener = builder.listener;
        this.cancelTextColor = builder.cancelTextColor;
        this.confirmTextColor = builder.confirmTextColor;
        this.buttonTextSize = builder.textSize;
        this.titleTextSize = builder.titleTextSize;
        this.inverted = builder.inverted;
        setDate(builder.defaultDate);

        initView();
    }

    private void initView() {
        // The inverted flag only picks one of two layouts; either one must contain every id looked
        // up below, or the casts and calls that follow fail.
        contentView = LayoutInflater.from(context).inflate(inverted ? R.layout.layout_date_picker_inverted : R.layout.layout_date_picker, null);
        cancelBtn = (Button) contentView.findViewById(R.id.btn_cancel);
        cancelBtn.setTextColor(cancelTextColor);
        cancelBtn.setTextSize(buttonTextSize);
        confirmBtn = (Button) contentView.findViewById(R.id.btn_confirm);
        confirmBtn.setTextColor(confirmTextColor);
        confirmBtn.setTextSize(buttonTextSize);
        yearPicker = (LoopView) contentView.findViewById(R.id.picker_year);
        monthPicker = (LoopView) contentView.findViewById(R.id.picker_month);
        dayPicker = (LoopView) contentView.findViewById(R.id.picker_day);
        pickerContainer = contentView.findViewById(R.id.container_picker);
        // Year and month changes can change the number of days, so both rebuild the day wheel; a
        // day change only records its index.
        yearPicker.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                yearIndex = item;
                updateDays();
            }
        });
        monthPicker.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                monthIndex = item;
                updateDays();
            }
        });
        dayPicker.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                dayIndex = item;
            }
        });
        // initData positions the year and month wheels at the indexes from setDate, then
        // updateDays builds the day list for that year and month.
        initData();
        updateDays();
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // The root fills the screen around the picker panel, so a tap outside the panel arrives
        // here and closes the popup like cancel.
        contentView.setOnClickListener(this);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmBtn.setText(confirmText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelBtn.setText(cancelText);
        }

        // 设置外部可点击
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.FadeInPopWin);
        setContentView(contentView);
        // Filling the parent in both directions is what lets contentView cover the whole screen
        // and catch those outside taps.
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
    }

    private void initData() {

        // The range is inclusive: minYear 1900 and maxYear 1999 give 100 entries, and index i
        // stands for startYear + i.
        int yearCount = endYear - startYear + 1;
        for (int i = 0; i < yearCount; i++) {
            years.add(formatTwoDigits(startYear + i));
        }

        int monthCount = 12;
        for (int i = 0; i < monthCount; i++) {
            // Labels 01 to 12 for indexes 0 to 11.
            months.add(formatTwoDigits(i + 1));
        }

        yearPicker.setDataList((ArrayList) years);
        yearPicker.setInitPosition(yearIndex);

        monthPicker.setDataList((ArrayList) months);
        monthPicker.setInitPosition(monthIndex);

    }

    /**
     * Rebuilds the day wheel for the selected year and month. The previous dayIndex is reused as
     * the initial position, limited to the last day of the selected month.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();

        days = new ArrayList<>();
        // 先置为当月1号，避免当天日期超出所选月份天数时进位到下个月
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, startYear + yearIndex);
        calendar.set(Calendar.MONTH, monthIndex);
        // With startYear 1900, yearIndex 100 and monthIndex 1 this is February of 2000, which
        // gives 29; yearIndex 0 gives February of 1900 and 28.
        int dayCount = calendar.getActualMaximum(Calendar.DATE);
        // A day index of 30 (the 31st) carried into a 30-day month becomes 29.
        if (dayIndex >= dayCount) {
            dayIndex = dayCount - 1;
        }

        for (int i = 0; i < dayCount; i++) {
            days.add(DatePickerPopWin.formatTwoDigits(i + 1));
        }

        dayPicker.setDataList((ArrayList) days);
        // The wheel opens at the kept or clamped day, so changing the month keeps the chosen day
        // where it still exists.
        dayPicker.setInitPosition(dayIndex);
    }

    /**
     * Parses yyyy-MM-dd text into the three indexes; empty text, or text for which parseToMillis
     * returns -1, leaves them as they were.
     */
    public void setDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            long millis = parseToMillis(date);
            // Both the parse and this Calendar use the default time zone, so the fields read back
            // are the ones written in the text.
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            if (millis != -1) {
                calendar.setTimeInMillis(millis);
                this.yearIndex = calendar.get(Calendar.YEAR) - startYear;
                this.monthIndex = calendar.get(Calendar.MONTH);
                this.dayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
            }
        }
    }

    public void show(Activity activity) {
        // A null activity does nothing. Otherwise the popup is shown at the bottom of the decor
        // view, and only the picker panel slides up from one panel height below over 400 ms.
        if (activity != null) {
            TranslateAnimation trans = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
            );
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainer.startAnimation(trans);
        }
    }

    /**
     * Slides the panel down by its own height over 400 ms and calls dismiss only in
     * onAnimationEnd, so the slide is seen before the window goes.
     */
    public void hideWithAnimation() {
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
        );
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        trans.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                dismiss();
            }
        });
        pickerContainer.startAnimation(trans);
    }

    @Override
    public void onClick(View v) {
        // Cancel and taps on the root only hide the popup; confirm first reports the date, then
        // hides.
        if (v == contentView || v == cancelBtn) {
            hideWithAnimation();
        } else if (v == confirmBtn) {
            if (listener != null) {
                // Indexes become calendar numbers here. For example, monthIndex 2 and dayIndex 4
                // give month 3 and day 5, written as 03 and 05 in the text.
                int year = this.startYear + yearIndex;
                int month = 1 + monthIndex;
                int day = 1 + dayIndex;
                StringBuffer sb = new StringBuffer();
                sb.append(String.valueOf(year)).append("-")
                        .append(formatTwoDigits(month)).append("-")
                        .append(formatTwoDigits(day));

                listener.onDatePickCompleted(year, month, day, sb.toString());
            }
            hideWithAnimation();
        }
    }

    /**
     * Returns epoch milliseconds at local midnight of the parsed day, or -1 when parsing fails;
     * the ParseException is printed, not thrown. SimpleDateFormat is lenient by default, so a
     * field such as month 13 rolls over into the next year instead of failing.
     */
    public static long parseToMillis(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;

        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            return date.getTime();
        }
        return -1;
    }

    /**
     * Today as yyyy-MM-dd in the default time zone; Builder uses it as the default date.
     */
    public static String getTodayString() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * 格式化非两位整形控制时间日期。
     */
    public static String formatTwoDigits(int value) {
        // Adds a leading zero to values below 10, so 7 gives 07; values of 10 and up, including
        // four-digit years, are returned unchanged.
        if (value < 10) {
            return "0" + value;
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * month and day arrive 1-based, and dateDesc holds the same date as yyyy-MM-dd.
     */
    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    public static class Builder {

        private Context context;
        private OnDatePickedListener listener;

        private boolean inverted = false;

        private int minYear = DEFAULT_START_YEAR;
        /**
         * Read when the Builder is created, so the default range ends with the year after the
         * current one.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;

        private String cancelText = "取消";
        private String confirmText = "确定";

        /**
         * Also read at Builder creation, so the picker opens on today unless setDefaultDate is
         * called.
         */
        private String defaultDate = DatePickerPopWin.getTodayString();

        private int cancelTextColor = Color.parseColor("#333333");
        private int confirmTextColor = Color.parseColor("#FF9400");
        /**
         * Button.setTextSize(float) treats this number as sp.
         */
        private int textSize = 14; // sp
        private int titleTextSize = 15;

        /**
         * 实例化时，必须指定所属Context
         *
         * @param context  上下文
         * @param listener 事件回调
         */
        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }


        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setDefaultDate(String defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        public Builder setCancelTextColor(int cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder setConfirmTextColor(int confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTitleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        /**
         * 请最后调用此方法
         *
         * @return DatePickerPopWin
         */
        public DatePickerPopWin build() {
            // Only the order of the range is checked; equal years give a year wheel with one
            // entry.
            if (minYear > maxYear) {
                throw new IllegalArgumentException();
            }
            return new DatePickerPopWin(this);
        }

        public Builder setInverted(boolean inverted) {
            this.inverted = inverted;
            return this;
        }

    }

    public static int spToPx(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Scales by scaledDensity and adds 0.5 before truncating to round to the nearest pixel;
        // for example, 14 at scale 2.75 gives 38.5 + 0.5, so 39.
        return (int) (dip * scale + 0.5f);
    }

}
