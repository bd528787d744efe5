/*
 * Order tab for orders awaiting payment. The two Bundle arguments fill the base class's param
 * fields. Each load sets tab index 1, order status "1" and the empty-list text. A static
 * needRefresh flag, once set true, makes the next visible change force one refresh of the list.
 */
package com.braderex.chaapp.ui.fragment.transaction;

import android.os.Bundle;

public class PendingPayOrderFragment extends MyOrderBaseFragment {

    /**
     * Static, so a single flag covers every instance; set it true to have the next visible change
     * force a refresh.
     */
    public static boolean needRefresh = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment PendingPayOrderFragment.
     */
    public static PendingPayOrderFragment newInstance(String param1,String param2) {
        PendingPayOrderFragment fragment = new PendingPayOrderFragment();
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
        // Index 1 with status "1"; the paid tab uses 2 with "0", so the pair must change together.
        tabIndex = 1;
        orderStatus = "1";
        text_1.setText("您还没有待支付订单");
    }


    @Override
    protected void onVisibleChanged(boolean isVisibleToUser){
        //需要刷新
        if(isVisibleToUser && needRefresh ){
            // Clearing before the refresh means only one refresh happens per request, however
            // often visibility flips afterwards.
            needRefresh = false;
            mRecyclerView.forceToRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on destroy because the static value would otherwise survive into a new instance.
        needRefresh = false;
    }


}
