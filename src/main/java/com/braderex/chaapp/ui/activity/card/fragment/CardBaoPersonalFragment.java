/*
 * Fills a personal details page (WeChat, department, position, signature and tags) from a
 * CardBaoBean and registers the page's root view with a CustomViewpager at index 1. onCreateView
 * inflates and binds the views; bindData then toggles one row per field and builds tag chips in a
 * TagFlowLayout. When every field is empty and the tag list has no items, a single placeholder
 * replaces the whole section.
 */
package com.braderex.chaapp.ui.activity.card.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.card.bean.CardBaoBean;
import com.braderex.chaapp.ui.view.CustomViewpager;
import com.braderex.common.base.BaseFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CardBaoPersonalFragment extends BaseFragment {

    @BindView(R.id.tv_wei_xin)
    TextView tvWeiXin;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_position_type)
    TextView tvPositionType;
    @BindView(R.id.tv_personal_signature)
    TextView tvPersonalSignature;
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;
    @BindView(R.id.ll_all_person)
    LinearLayout llAllPerson;
    @BindView(R.id.ll_wei_xin)
    LinearLayout llWeiXin;
    @BindView(R.id.ll_department)
    LinearLayout llDepartment;
    @BindView(R.id.ll_position_type)
    LinearLayout llPositionType;
    @BindView(R.id.ll_personal_signature)
    LinearLayout llPersonalSignature;
    @BindView(R.id.ll_biao_qian)
    LinearLayout llBiaoQian;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    Unbinder unbinder;
    /**
     * Supplied through setViewPager and may be null; both uses check it first.
     */
    CustomViewpager viewPager;
    View rootView;
    public static CardBaoPersonalFragment newInstance() {
        CardBaoPersonalFragment rootFragment = new CardBaoPersonalFragment();
        return rootFragment;
    }
    public void setViewPager(CustomViewpager viewPager) {
        this.viewPager=viewPager;
    }

    /**
     * Does nothing for a null bean. Exceptions during binding are caught and printed, for example
     * when it runs before onCreateView has bound the views, or when getTagVoList returns null and
     * size() is called on it.
     */
    public void bindData(CardBaoBean cardBaoBean) {
        if (cardBaoBean!=null){
            try {
                String wechat = cardBaoBean.getWechat();
                String deptName=cardBaoBean.getDeptName();
                String positionType=cardBaoBean.getPositionType();
                String autograph=cardBaoBean.getAutograph();
                List<CardBaoBean.TagVoListBean> tagVoList = cardBaoBean.getTagVoList();

                // All five conditions must hold for the placeholder: four empty strings and a tag
                // list of size zero. A single non-empty field is enough to show llAllPerson.
                if (TextUtils.isEmpty(wechat)&&TextUtils.isEmpty(deptName)&&TextUtils.isEmpty(positionType)&&TextUtils.isEmpty(autograph)&&tagVoList.size()==0){
                    llNoMessage.setVisibility(View.VISIBLE);
                    llAllPerson.setVisibility(View.GONE);
                }else {
                    llNoMessage.setVisibility(View.GONE);
                    llAllPerson.setVisibility(View.VISIBLE);
                    // Each of the four text fields decides its own row, so hiding one leaves the
                    // others as they are.
                    if (!TextUtils.isEmpty(wechat)){
                        llWeiXin.setVisibility(View.VISIBLE);
                        tvWeiXin.setText(wechat);
                    }else {
                        llWeiXin.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(deptName)){
                        llDepartment.setVisibility(View.VISIBLE);
                        tvDepartment.setText(deptName);
                    }else {
                        llDepartment.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(positionType)){
                        llPositionType.setVisibility(View.VISIBLE);
                        tvPositionType.setText(positionType);
                    }else {
                        llPositionType.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(autograph)){
                        llPersonalSignature.setVisibility(View.VISIBLE);
                        tvPersonalSignature.setText(autograph);
                    }else {
                        llPersonalSignature.setVisibility(View.GONE);
                    }
                    // The section's visibility depends on the size of the full tag list, while
                    // only selected tags become chips. With tags whose getIsSelect values are 1, 0
                    // and 1, the section shows two chips. If no tag has 1, the section is visible
                    // but holds no chips.
                    if (tagVoList.size()==0){
                        llBiaoQian.setVisibility(View.GONE);
                    }else {
                        llBiaoQian.setVisibility(View.VISIBLE);
                        List<CardBaoBean.TagVoListBean> mVals=new ArrayList<>();
                        for (int i = 0; i < tagVoList.size(); i++) {
                            // Only a value of exactly 1 counts as selected; any other value is
                            // skipped.
                            if (tagVoList.get(i).getIsSelect()==1){
                                mVals.add(tagVoList.get(i));
                            }
                        }

                        final LayoutInflater mInflater = LayoutInflater.from(getContext());
                        // A new adapter is built on every bindData call and replaces the previous
                        // one in the flow layout.
                        TagAdapter<CardBaoBean.TagVoListBean> mAdapter=new TagAdapter<CardBaoBean.TagVoListBean>(mVals) {
                            @Override
                            public View getView(FlowLayout parent, int position, final CardBaoBean.TagVoListBean s) {
                                // Inflated with flowLayout as the parent for layout parameters but
                                // not attached, leaving TagFlowLayout to add the chip itself.
                                LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.lable_layout, flowLayout, false);
                                LinearLayout ll_layout = (LinearLayout) tv.findViewById(R.id.ll_layout);
                                TextView tv_text = (TextView) tv.findViewById(R.id.tv_text);
                                ImageView iv_good = (ImageView) tv.findViewById(R.id.iv_good);
                                tv_text.setText(s.getTagName());
                                // Every chip gets the same selected background and text colour,
                                // and its icon is hidden, whichever tag it shows.
                                ll_layout.setBackgroundResource(R.drawable.shape_lable_seleted);
                                tv_text.setTextColor(getContext().getResources().getColor(R.color.dialog_color));
                                iv_good.setVisibility(View.GONE);
                                return tv;
                            }
                        };
                        flowLayout.setAdapter(mAdapter);

                    }
                }
                // Registers rootView again with the pager at index 1 after the content has
                // changed; the enterprise page uses index 0.
                if (viewPager!=null) {
                    viewPager.setViewForPosition(rootView,1);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. The pager call must come after ButterKnife binds, and it only
        // runs if setViewPager was called before this.
        rootView = inflater.inflate(R.layout.fragment_card_bao_personal, null);
        unbinder = ButterKnife.bind(this, rootView);

        try {
            if (viewPager!=null) {
                viewPager.setViewForPosition(rootView,1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return rootView;
    }


}
