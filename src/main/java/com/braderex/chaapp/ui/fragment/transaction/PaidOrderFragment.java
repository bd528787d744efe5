/*
 * Order tab for paid orders. Two Bundle arguments are copied into the base class's param fields.
 * When asked to load, it sets tab index 2, order status "0" and its empty-list text. A static
 * needRefresh flag, once set true, triggers one forced refresh the next time the tab becomes
 * visible.
 */
package com.braderex.chaapp.ui.fragment.transaction;

import android.os.Bundle;

public class PaidOrderFragment extends MyOrderBaseFragment {

    /**
     * Static and shared by every instance of this tab; a true value means the next visible change
     * forces one refresh.
     */
    public static boolean needRefresh = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment PaidOrderFragment.
     */
    public static PaidOrderFragment newInstance(String param1, String param2) {
        PaidOrderFragment fragment = new PaidOrderFragment();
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
        // Tab 2 pairs with status "0"; the pending tab uses 1 with "1" and the all-orders tab sets
        // no status.
        tabIndex = 2;
        orderStatus = "0";
        text_1.setText("您还没有已支付订单");
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser){
        //需要刷新
        if(isVisibleToUser && needRefresh ){
            // Reset first, so each request causes exactly one forced refresh.
            needRefresh = false;
            mRecyclerView.forceToRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the flag outlives the instance, it is cleared here so a later instance does not
        // refresh without a request.
        needRefresh = false;
    }
}
