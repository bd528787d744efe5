/*
 * Shows a wheel of renewal years, taken from the renew_year argument list, and reports which index
 * the user settled on. Four ints given to the constructor (start, end and limit years, and the
 * initial wheel position) are saved in onSaveInstanceState and restored in onCreate, so they
 * survive recreation through the empty constructor. The wheel opens at initialIndex, and the
 * scroll listener records the index where each scroll stops. Confirm returns that index together
 * with the four ints to RenewYearListener before dismissing; cancel just dismisses.
 */
package com.braderex.chaapp.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.common.view.wheel.OnWheelScrollListener;
import com.braderex.common.view.wheel.WheelView;
import com.braderex.common.view.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 年费缴纳年份选择弹窗
 */
@SuppressLint("ValidFragment")
public class PatentSelectYearDialog extends DialogFragment {
    private List<String> years;
    private boolean scrollFinished;
    private boolean untouched = true;
    private int selectedIndex = -1;
    /**
     * Wheel position shown when the dialog opens, and also the default selection.
     */
    private int initialIndex = 0;

    /**
     * startYear, endYear and limitYear are not read by the wheel; they are only preserved and
     * echoed back to the listener.
     */
    private int startYear;
    private int endYear;
    private int limitYear;
    private RenewYearListener yearListener;

    public PatentSelectYearDialog() {
    }

    public PatentSelectYearDialog(int startYear, int endYear, int limitYear, int initialIndex) {
        this.startYear = startYear;
        this.endYear = endYear;
        this.limitYear = limitYear;
        this.initialIndex = initialIndex;
    }

    public void setYearListener(RenewYearListener yearListener) {
        this.yearListener = yearListener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Each key falls back to the current field value when it is absent from the bundle.
            startYear = savedInstanceState.getInt("start_year", startYear);
            endYear = savedInstanceState.getInt("end_year", endYear);
            limitYear = savedInstanceState.getInt("limit_year", limitYear);
            initialIndex = savedInstanceState.getInt("initial_index", initialIndex);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<String> list = bundle.getStringArrayList("renew_year");
            if (list != null && list.size() > 0) {
                years = list;
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title bar and clears the window background so only the inflated layout is
        // visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.layout_renew_date, container, false);
    }

    /**
     * Keys written here must match those read in onCreate.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("start_year", startYear);
        outState.putInt("end_year", endYear);
        outState.putInt("limit_year", limitYear);
        outState.putInt("initial_index", initialIndex);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        WheelView yearWheel = (WheelView) view.findViewById(R.id.wheel_view);
        TextView agreeButton = (TextView) view.findViewById(R.id.agree_btn);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        ArrayWheelAdapter<String> yearAdapter = new ArrayWheelAdapter<>(getActivity(), years, "2");
        yearAdapter.setTextColor(Color.parseColor("#333333"));
        yearAdapter.setTextSize(20);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCyclic(false);
        yearWheel.setVisibleItems(5);
        // With untouched still true, selectedIndex becomes the wheel's current item after this
        // call, so confirming without scrolling returns that starting position.
        yearWheel.setCurrentItem(initialIndex);
        if (untouched) {
            selectedIndex = yearWheel.getCurrentItem();
        }
        // Starting a scroll clears both flags, which disables confirm until the scroll finishes
        // and the new index is stored.
        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                scrollFinished = false;
                untouched = false;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                scrollFinished = true;
                selectedIndex = wheel.getCurrentItem();
            }
        });

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while the wheel is still moving are ignored and the dialog stays open.
                if (scrollFinished || untouched) {
                    if (yearListener != null) {
                        yearListener.getYear(selectedIndex,startYear,endYear,limitYear,initialIndex);
                    }
                    dismiss();
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * year is the selected wheel index; the other four values are returned exactly as the dialog
     * holds them.
     */
    public interface RenewYearListener {
        public void getYear(int year,int startYear, int endYear, int limitYear, int initialIndex);
    }
}
