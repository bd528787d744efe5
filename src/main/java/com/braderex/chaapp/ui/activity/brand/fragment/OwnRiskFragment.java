/*
 * Displays four sections of risk records, each with a count label, its own list and its own detail
 * screen. A caller feeds everything through showRiskData once the views are bound. That method
 * stores the id, fills counts and lists, and wires each tap to open the matching activity with the
 * id and the tapped record. It then picks the data panel or the empty panel. The click handlers
 * read the shared id field when tapped, so they always send the latest id.
 */
package com.braderex.chaapp.ui.activity.brand.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.HuiXinRiskInfoBean;
import com.braderex.chaapp.ui.activity.brand.CaiPanWenShuActivity;
import com.braderex.chaapp.ui.activity.brand.FaYuanGongGaoActivity;
import com.braderex.chaapp.ui.activity.brand.KaiTingGongGaoActivity;
import com.braderex.chaapp.ui.activity.brand.XingZhengChuFaActivity;
import com.braderex.chaapp.ui.adapter.AnnouncementAdapter;
import com.braderex.chaapp.ui.adapter.FyggAdapter;
import com.braderex.chaapp.ui.adapter.PunishmentAdapter;
import com.braderex.chaapp.ui.adapter.RefereeAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 自身风险的 Fragment
 */

public class OwnRiskFragment extends BaseFragment {
    /**
     * Labels and lists pair up by section: referee with one, announcement with two, punishment
     * with three, fygg with four.
     */
    @BindView(R.id.tv_referee_num)
    TextView tvRefereeNum;
    @BindView(R.id.rl_recycle_view_one)
    RecyclerView rlRecycleViewOne;
    @BindView(R.id.tv_announcement_num)
    TextView tvAnnouncementNum;
    @BindView(R.id.rl_recycle_view_two)
    RecyclerView rlRecycleViewTwo;
    @BindView(R.id.tv_punishment_num)
    TextView tvPunishmentNum;
    @BindView(R.id.rl_recycle_view_three)
    RecyclerView rlRecycleViewThree;
    @BindView(R.id.tv_fygg_num)
    TextView tvFyggNum;
    @BindView(R.id.rl_recycle_view_four)
    RecyclerView rlRecycleViewFour;
    /**
     * Empty panel and its message; shown instead of llHavaData when no section has records.
     */
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.text_1)
    TextView textEmpty;
    /**
     * Wraps all four sections; hidden when every list is empty.
     */
    @BindView(R.id.ll_hava_data)
    LinearLayout llHavaData;

    /**
     * One container per section, visible only when that section's list has entries.
     */
    @BindView(R.id.ll_cai_pan)
    LinearLayout llCaiPan;
    @BindView(R.id.ll_kai_ting)
    LinearLayout llKaiTing;
    @BindView(R.id.ll_fa_yuan)
    LinearLayout llFaYuan;
    @BindView(R.id.ll_xing_zheng)
    LinearLayout llXingZheng;

    private RefereeAdapter refereeAdapter;
    private AnnouncementAdapter announcementAdapter;
    private PunishmentAdapter punishmentAdapter;
    private FyggAdapter fyggAdapter;
    /**
     * Sent as the "id" extra on every tap; empty until showRiskData runs.
     */
    private String id = "";

    public OwnRiskFragment() {
    }

    public static OwnRiskFragment newInstance() {
        return new OwnRiskFragment();
    }

    @Override
    public void initData() {
        textEmpty.setText("暂无自身风险");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_own_risk;
    }

    @Override
    public void initView() {

    }

    /**
     * Tapped positions index straight into these lists, so each must be the same list its adapter
     * shows. The four counts are shown as given, apart from list sizes: refereeNum 25 with a
     * 3-item refereeList labels 25 above three rows.
     */
    public void showRiskData(final List<HuiXinRiskInfoBean.cpwsInfoBean> refereeList,
                             final List<HuiXinRiskInfoBean.ktggInfoBean> announcementList,
                             final List<HuiXinRiskInfoBean.fyggInfoBean> fyggList,
                             final List<HuiXinRiskInfoBean.xzcfInfoBean> punishmentList,
                             int refereeNum, int announcementNum, int fyggNum, int punishmentNum, String id) {
        // Stored in the field because the handlers read OwnRiskFragment.this.id at tap time.
        this.id = id;

        // Appending "" turns the int into text, e.g. 7 becomes "7". Passing the bare int would
        // make setText treat it as a string resource id.
        tvRefereeNum.setText(refereeNum + "");
        tvAnnouncementNum.setText(announcementNum + "");
        tvFyggNum.setText(fyggNum + "");
        tvPunishmentNum.setText(punishmentNum + "");
        // Every call makes a fresh layout manager, adapter and handler for each list, replacing
        // the previous ones.
        rlRecycleViewOne.setLayoutManager(new LinearLayoutManager(getContext()));
        refereeAdapter = new RefereeAdapter(getContext(), refereeList);
        rlRecycleViewOne.setAdapter(refereeAdapter);
        // Keeps this list out of nested scrolling with its parent; the other three lists do the
        // same.
        rlRecycleViewOne.setNestedScrollingEnabled(false);
        refereeAdapter.setOnItemClickListener(new RefereeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int postion) {
                // Logs an analytics event before opening the detail screen; only this list and the
                // punishment list send one.
                MobclickAgent.onEvent(getActivity(), "caipan");
                Intent intent = new Intent(getActivity(), CaiPanWenShuActivity.class);
                intent.putExtra("id", OwnRiskFragment.this.id);
                // The tapped record goes in as a Serializable extra. The cast throws at tap time
                // if its class does not implement Serializable.
                intent.putExtra("caiPanBean", (Serializable) refereeList.get(postion));
                startActivity(intent);
            }
        });


        rlRecycleViewTwo.setLayoutManager(new LinearLayoutManager(getContext()));
        announcementAdapter = new AnnouncementAdapter(getContext(), announcementList);
        rlRecycleViewTwo.setAdapter(announcementAdapter);
        rlRecycleViewTwo.setNestedScrollingEnabled(false);
        announcementAdapter.setOnItemClickListener(new AnnouncementAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int postion) {
                Intent intent = new Intent(getActivity(), KaiTingGongGaoActivity.class);
                intent.putExtra("id", OwnRiskFragment.this.id);
                intent.putExtra("kaiTingBean", (Serializable) announcementList.get(postion));
                startActivity(intent);
            }
        });


        rlRecycleViewFour.setLayoutManager(new LinearLayoutManager(getContext()));
        fyggAdapter = new FyggAdapter(getContext(), fyggList);
        rlRecycleViewFour.setAdapter(fyggAdapter);
        rlRecycleViewFour.setNestedScrollingEnabled(false);
        fyggAdapter.setOnItemClickListener(new FyggAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int postion) {
                Intent intent = new Intent(getActivity(), FaYuanGongGaoActivity.class);
                intent.putExtra("id", OwnRiskFragment.this.id);
                intent.putExtra("faYuanBean", (Serializable) fyggList.get(postion));
                startActivity(intent);
            }
        });


        rlRecycleViewThree.setLayoutManager(new LinearLayoutManager(getContext()));
        punishmentAdapter = new PunishmentAdapter(getContext(), punishmentList);
        rlRecycleViewThree.setAdapter(punishmentAdapter);
        rlRecycleViewThree.setNestedScrollingEnabled(false);
        punishmentAdapter.setOnItemClickListener(new PunishmentAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int postion) {
                MobclickAgent.onEvent(getActivity(), "xingzheng");
                Intent intent = new Intent(getActivity(), XingZhengChuFaActivity.class);
                intent.putExtra("id", OwnRiskFragment.this.id);
                intent.putExtra("xingZhengBean", (Serializable) punishmentList.get(postion));
                startActivity(intent);
            }
        });

        // Any exception in the size checks, such as a null list, lands in the catch, which shows
        // the empty panel.
        try {
            // The empty panel shows only when all four lists are empty. Otherwise each section is
            // shown or hidden on its own, e.g. sizes 0,2,0,0 leave only the announcement section
            // visible.
            if (refereeList.size() == 0 && announcementList.size() == 0 && fyggList.size() == 0 && punishmentList.size() == 0) {
                llHavaData.setVisibility(View.GONE);
                linearEmpty.setVisibility(View.VISIBLE);
            } else {
                llHavaData.setVisibility(View.VISIBLE);
                linearEmpty.setVisibility(View.GONE);

                if (refereeList.size() > 0) {
                    llCaiPan.setVisibility(View.VISIBLE);
                } else {
                    llCaiPan.setVisibility(View.GONE);
                }


                if (announcementList.size() > 0) {
                    llKaiTing.setVisibility(View.VISIBLE);
                } else {
                    llKaiTing.setVisibility(View.GONE);
                }

                if (fyggList.size() > 0) {
                    llFaYuan.setVisibility(View.VISIBLE);
                } else {
                    llFaYuan.setVisibility(View.GONE);
                }

                if (punishmentList.size() > 0) {
                    llXingZheng.setVisibility(View.VISIBLE);
                } else {
                    llXingZheng.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            llHavaData.setVisibility(View.GONE);
            linearEmpty.setVisibility(View.VISIBLE);
        }
    }
}
