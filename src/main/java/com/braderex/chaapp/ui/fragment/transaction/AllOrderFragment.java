/*
 * Order tab that lists every order, with no status filter set here. Two string arguments travel
 * through the fragment's Bundle into the base class's param fields. When the base class asks for a
 * load, it sets tab index 0 and the empty-list text. It also forces a list refresh the next time
 * it becomes visible after needRefresh was set true.
 */
package com.braderex.chaapp.ui.fragment.transaction;

import android.os.Bundle;

public class AllOrderFragment extends MyOrderBaseFragment {

    /**
     * Static, so one flag is shared by every instance; setting it true asks for a single forced
     * refresh on the next visible change.
     */
    public static boolean needRefresh = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment AllOrderFragment.
     */
    public static AllOrderFragment newInstance(String param1,String param2) {
        AllOrderFragment fragment = new AllOrderFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1Value = getArguments().getString("param1");
            param2Value = getArguments().getString("param2");
        }
    }


    @Override
    void loadOrderList() {
        // Index 0 and no orderStatus here, unlike the paid tab (2, "0") and the pending tab (1,
        // "1").
        tabIndex = 0;
        text_1.setText("您还没有任何订单");
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser){
        //需要刷新
        if(isVisibleToUser && needRefresh ){
            // Clearing the flag before refreshing limits it to one refresh per request instead of
            // one on every later visible change.
            needRefresh = false;
            mRecyclerView.forceToRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is static, so it is reset here to keep an unanswered request from reaching a
        // later instance.
        needRefresh = false;
    }

}
