/*
 * Hosts a five-tab case list: a row of tab headers above a ViewPager whose five pages are
 * CaseFragment instances. Clicking a header and swiping a page both go through selectTab, which
 * highlights the chosen header's label and underline and resets the other four, so the headers
 * follow the page index 0 to 4. initViewPager builds the page list and an adapter on the child
 * fragment manager. The header views and the pager come from @BindView fields, which must be bound
 * before initView or initData run, or those methods would dereference null fields. onAttach takes
 * the host as a listener when it implements the nested interface, and onDetach drops it.
 */
package com.braderex.chaapp.ui.fragment.transaction;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.login.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCaseFragment extends BaseFragment {

    /**
     * Each of the five tabs has three bound views: a RelativeLayout that takes the click, a
     * TextView whose color marks selection, and a plain View used as an underline whose visibility
     * marks selection.
     */
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;

    @BindView(R.id.tv_all)
    TextView tv_all;

    @BindView(R.id.view_all)
    View view_all;

    @BindView(R.id.rl_up_coming)
    RelativeLayout rl_up_coming;

    @BindView(R.id.tv_up_coming)
    TextView tv_up_coming;

    @BindView(R.id.view_up_coming)
    View view_up_coming;

    @BindView(R.id.rl_in_process)
    RelativeLayout rl_in_process;

    @BindView(R.id.tv_in_process)
    TextView tv_in_process;

    @BindView(R.id.view_in_process)
    View view_in_process;

    @BindView(R.id.rl_dismissed)
    RelativeLayout rl_dismissed;

    @BindView(R.id.tv_dismissed)
    TextView tv_dismissed;

    @BindView(R.id.view_dismissed)
    View view_dismissed;

    @BindView(R.id.rl_has_do)
    RelativeLayout rl_has_do;

    @BindView(R.id.tv_has_do)
    TextView tv_has_do;

    @BindView(R.id.view_has_do)
    View view_has_do;

    /**
     * Page indexes in this pager match the header order here (all, up coming, in process,
     * dismissed, has do), because initViewPager adds the pages in that same order.
     */
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    //存储fragment集合
    private List<Fragment> fragments = new ArrayList<>();
    //案件
    private CaseFragment caseAll,caseUpComing,caseInProcess,caseDismissed,caseHasDo;


    /**
     * Bundle keys that newInstance writes and onCreate reads back, so both must use the same
     * constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    private OnFragmentInteractionListener listener;

    public MyCaseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyCaseFragment.
     */
    public static MyCaseFragment newInstance(String param1, String param2) {
        // Passing the values through setArguments rather than fields lets them survive when
        // Android recreates the fragment through the empty constructor.
        MyCaseFragment fragment = new MyCaseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the constructor instead of
        // newInstance; param1 and param2 then stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void initView() {
        // Every header click repeats the same pair of steps with its own index, from 0 for rl_all
        // to 4 for rl_has_do.
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(0);
                // When the page actually changes, setCurrentItem fires onPageSelected, which calls
                // selectTab again with the same index. The direct call just before it still
                // updates the headers when the clicked page is already showing.
                mViewPager.setCurrentItem(0);
            }
        });
        rl_up_coming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(1);
                mViewPager.setCurrentItem(1);
            }
        });
        rl_in_process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(2);
                mViewPager.setCurrentItem(2);
            }
        });
        rl_dismissed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(3);
                mViewPager.setCurrentItem(3);
            }
        });
        rl_has_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(4);
                mViewPager.setCurrentItem(4);
            }
        });
    }

    @Override
    public void initData() {
        initViewPager();
    }

    /**
     * Fills the list with five new CaseFragment pages and sets the adapter; the list is cleared
     * first, so a recreated view gets the same five pages rather than more.
     */
    private void initViewPager() {
        fragments.clear();
        caseAll = new CaseFragment();
        caseUpComing = new CaseFragment();
        caseInProcess = new CaseFragment();
        caseDismissed = new CaseFragment();
        caseHasDo = new CaseFragment();
        fragments.add(caseAll);
        fragments.add(caseUpComing);
        fragments.add(caseInProcess);
        fragments.add(caseDismissed);
        fragments.add(caseHasDo);
        // The adapter receives the list in the order the pages were added above, so list position
        // equals the tab index used by selectTab.
        TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager(),fragments);
        // Keeps up to two pages on each side of the current one alive. For example, on page 0
        // pages 0 to 2 are kept; on page 2 all five are kept.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        // Only onPageSelected does anything here. It reports the newly settled page so a swipe
        // moves the header highlight the same way a click does.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Each case sets all five headers explicitly, so the previous selection is cleared without
     * being tracked. An index outside 0 to 4 matches no case and leaves the headers as they were.
     */
    private void selectTab(int i) {
        switch (i){
            case 0:
                // The selected header gets the first color and a VISIBLE underline, and the others
                // get the second color with INVISIBLE underlines. INVISIBLE, unlike GONE, keeps
                // their space in the layout, so the header row does not shift.
                tv_all.setTextColor(Color.parseColor("#FF9400"));
                view_all.setVisibility(View.VISIBLE);
                tv_up_coming.setTextColor(Color.parseColor("#666666"));
                view_up_coming.setVisibility(View.INVISIBLE);
                tv_in_process.setTextColor(Color.parseColor("#666666"));
                view_in_process.setVisibility(View.INVISIBLE);
                tv_dismissed.setTextColor(Color.parseColor("#666666"));
                view_dismissed.setVisibility(View.INVISIBLE);
                tv_has_do.setTextColor(Color.parseColor("#666666"));
                view_has_do.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tv_all.setTextColor(Color.parseColor("#666666"));
                view_all.setVisibility(View.INVISIBLE);
                tv_up_coming.setTextColor(Color.parseColor("#FF9400"));
                view_up_coming.setVisibility(View.VISIBLE);
                tv_in_process.setTextColor(Color.parseColor("#666666"));
                view_in_process.setVisibility(View.INVISIBLE);
                tv_dismissed.setTextColor(Color.parseColor("#666666"));
                view_dismissed.setVisibility(View.INVISIBLE);
                tv_has_do.setTextColor(Color.parseColor("#666666"));
                view_has_do.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_all.setTextColor(Color.parseColor("#666666"));
                view_all.setVisibility(View.INVISIBLE);
                tv_up_coming.setTextColor(Color.parseColor("#666666"));
                view_up_coming.setVisibility(View.INVISIBLE);
                tv_in_process.setTextColor(Color.parseColor("#FF9400"));
                view_in_process.setVisibility(View.VISIBLE);
                tv_dismissed.setTextColor(Color.parseColor("#666666"));
                view_dismissed.setVisibility(View.INVISIBLE);
                tv_has_do.setTextColor(Color.parseColor("#666666"));
                view_has_do.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tv_all.setTextColor(Color.parseColor("#666666"));
                view_all.setVisibility(View.INVISIBLE);
                tv_up_coming.setTextColor(Color.parseColor("#666666"));
                view_up_coming.setVisibility(View.INVISIBLE);
                tv_in_process.setTextColor(Color.parseColor("#666666"));
                view_in_process.setVisibility(View.INVISIBLE);
                tv_dismissed.setTextColor(Color.parseColor("#FF9400"));
                view_dismissed.setVisibility(View.VISIBLE);
                tv_has_do.setTextColor(Color.parseColor("#666666"));
                view_has_do.setVisibility(View.INVISIBLE);
                break;
            case 4:
                tv_all.setTextColor(Color.parseColor("#666666"));
                view_all.setVisibility(View.INVISIBLE);
                tv_up_coming.setTextColor(Color.parseColor("#666666"));
                view_up_coming.setVisibility(View.INVISIBLE);
                tv_in_process.setTextColor(Color.parseColor("#666666"));
                view_in_process.setVisibility(View.INVISIBLE);
                tv_dismissed.setTextColor(Color.parseColor("#666666"));
                view_dismissed.setVisibility(View.INVISIBLE);
                tv_has_do.setTextColor(Color.parseColor("#FF9400"));
                view_has_do.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements the interface; otherwise it stays null
        // and callers must allow for that.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener on detach stops the fragment from holding a reference to a host it
        // no longer belongs to.
        listener = null;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound by the @BindView fields, since each binding is
        // required.
        return R.layout.fragment_my_case;
    }

    /**
     * May be implemented by the host activity to receive
     * interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
