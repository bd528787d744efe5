/*
 * Lets the user pick one entry from a wheel of renewal years for a single patent number and
 * reports the choice. The years list comes from the fragment arguments under renew_year. The
 * patent number comes from the constructor and is carried across recreation through the
 * saved-instance bundle. initViews fills the WheelView starting at index 0 and tracks the index
 * where the last scroll settled. The confirm button passes that index with the patent number to
 * RenewYearListener before dismissing.
 */
package com.braderex.chaapp.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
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
 *@描述 年费缴纳年份选择弹窗
 */
@SuppressLint("ValidFragment")
public class PatentRenewDialog extends DialogFragment {
    /**
     * Set by the one-argument constructor; an instance recreated by the framework gets it back
     * from the saved state in onCreate.
     */
    String patentNumber;
    private List<String> years;
    private ArrayList<String> yearItems;
    /**
     * scrollFinished and untouched together gate the confirm button, so a press during a scroll is
     * ignored.
     */
    private boolean scrollFinished;
    private boolean untouched = true;
    Context context;
    /**
     * Wheel index sent to the listener; it is -1 only until initViews reads the first item.
     */
    private int selectedIndex = -1;
    private RenewYearListener yearListener;

    public PatentRenewDialog() {
    }

    public PatentRenewDialog( String patentNumber) {
        this.patentNumber=patentNumber;
    }

    public void setYearListener(RenewYearListener yearListener) {
        this.yearListener = yearListener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The patentNumber == null check keeps a value from the constructor in preference to the
        // saved one.
        if (savedInstanceState != null && patentNumber == null) {
            patentNumber = savedInstanceState.getString("patent_number");
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<String> list = bundle.getStringArrayList("renew_year");
            // An empty or missing list leaves years null.
            if (list != null && list.size() > 0) {
                years = list;
            }
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("patent_number", patentNumber);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the title bar and makes the window background transparent so only the inflated
        // layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window=getDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.layout_renew_date,container,false);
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
        ArrayWheelAdapter<String> yearAdapter = new ArrayWheelAdapter<>(getActivity(), years,"2");
        yearAdapter.setTextColor(Color.parseColor("#333333"));
        yearAdapter.setTextSize(20);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCyclic(false);
        yearWheel.setVisibleItems(5);
        // Starting at 0 while untouched is still true makes the first year the default selection
        // when the user confirms without scrolling.
        yearWheel.setCurrentItem(0);
        if (untouched){
            selectedIndex = yearWheel.getCurrentItem();
        }
        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                scrollFinished = false;
                untouched = false;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                scrollFinished = true;
                // The index is taken only when scrolling stops, not while the wheel is moving.
                selectedIndex = wheel.getCurrentItem();
            }
        });

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: once a scroll starts, untouched and scrollFinished are both false, so
                // taps do nothing until onScrollingFinished sets scrollFinished.
                if (scrollFinished || untouched) {
                    if (yearListener != null) {
                        yearListener.getYear(selectedIndex,patentNumber);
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
     * The first argument is the wheel index into years, not a year value; the second is the patent
     * number.
     */
    public interface RenewYearListener {
        public void getYear(int year,String number);
    }
}
