/*
 * Drives a staged company check screen: once the window first gains focus, seven lists of check
 * labels are animated in one after another, and the end of each list's layout animation starts the
 * next. Meanwhile a presenter fetches the check result for the company id taken from the launching
 * intent. A result fills the risk list and animates the ripple ball from 100 down to the returned
 * score, while a network error animates it from 100 to 100. The shared counter finishedSections
 * joins these two independent paths: whichever of the ball animation and the seventh section
 * finishes second calls showResult, which swaps the check rows for the result panel unless an
 * error was recorded.
 */
package com.braderex.chaapp.search.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CheckPollResponse;
import com.braderex.chaapp.search.adapter.CheckItemAdapter;
import com.braderex.chaapp.search.adapter.CheckResultAdapter;
import com.braderex.chaapp.search.presenter.IntelligentCheckPresenter;
import com.braderex.chaapp.ui.view.RippleBallView;
import com.braderex.common.network.callback.IIntelligentCheck;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntelligentCheckActivity extends BaseActivity {

    /**
     * Labels for the first section's list, given to firstAdapter in setupFirstSection; the arrays
     * below play the same role for sections two to seven, in that order.
     */
    private static final String[] ipItems = {
            "企业知识产权概况检测",
            "企业商标信息检测",
            "企业商标风险检测",
            "企业专利信息检测",
            "企业专利风险检测",
            "企业版权信息检测",
            "企业版权风险信息检测",
            "行业知产信息对比检测",
            "地区知产信息对比检测",
            "企业品牌舆情检测"
    };

    private static final String[] brandItems = {
            "企业品牌体系认证概况检测",
            "企业品牌体系认证风险检测",
            "资质政策推荐检测",
            "企业高新项目认证检测",
            "高新政策申报匹配检测",
            "行业品牌认证对比检测",
            "地区品牌认证对比检测",
            "行业项目申报对比检测",
            "地区项目申报检测",
            "热门认证及项目申报检测"
    };

    private static final String[] basicInfoItems = {
            "企业基本信息检测",
            "企业营业状态风险检测",
            "企业信息化检测",
            "企业电商信息检测",
            "企业产品检测",
            "企业法人检测",
            "企业舆情检测",
            "企业关系检测",
            "变更信息检测",
            "企业线上运营情况检测"
    };

    private static final String[] equityItems = {
            "企业股权信息检测",
            "企业行政处罚检测",
            "企业年报信息检测",
            "企业失信风险检测",
            "企业进出口信息检测",
            "企业经营异常检测",
            "企业欠税风险检测",
            "企业营收信息检测",
            "行业行政处罚对比检测",
            "地区企业行政处罚对比检测"
    };

    /**
     * The last three arrays hold five labels each, against ten in each of the first four.
     */
    private static final String[] investmentItems = {
            "企业投资信息检测",
            "企业投资行业分类检测",
            "企业融资信息检测",
            "同行业融资情况检测",
            "同行业投资情况检测"
    };

    private static final String[] recruitItems = {
            "企业招聘职位检测",
            "企业招聘工资信息检测",
            "企业招聘人数检测",
            "同行业招聘职位检测",
            "同地区招聘信息检测"
    };

    private static final String[] lawsuitItems = {
            "法律诉讼信息检测",
            "案由信息检测",
            "法院公告信息检测",
            "开庭公告检测",
            "诉讼来源检测"
    };

    @BindView(R.id.rippleBallView)
    public RippleBallView     ballView;
    @BindView(R.id.loop_image)
    public ImageView          loopImage;   //被侦测点外圈动画
    @BindView(R.id.back_btn)
    public ImageView          backImage;   //返回按钮
    /**
     * Rows of the check phase; showResult hides all seven once both the ball and the section chain
     * have finished.
     */
    @BindView(R.id.rl_first_check)
    public RelativeLayout     rl_first_check;
    @BindView(R.id.rl_second_check)
    public RelativeLayout     rl_second_check;
    @BindView(R.id.rl_three_check)
    public RelativeLayout     rl_three_check;
    @BindView(R.id.rl_four_check)
    public RelativeLayout     rl_four_check;
    @BindView(R.id.rl_five_check)
    public RelativeLayout     rl_five_check;
    @BindView(R.id.rl_six_check)
    public RelativeLayout     rl_six_check;
    @BindView(R.id.rl_seven_check)
    public RelativeLayout     rl_seven_check;
    @BindView(R.id.tv_result_title)
    public TextView           tv_result_title;
    @BindView(R.id.list_view)
    public RecyclerView       resultListView;
    /**
     * Section headers; the first four toggle their list on click in initView, and sections two to
     * seven are made visible when their own layout animation starts.
     */
    @BindView(R.id.rl_first)
    public RelativeLayout     rl_first;
    @BindView(R.id.rl_second)
    public RelativeLayout     rl_second;
    @BindView(R.id.rl_three)
    public RelativeLayout     rl_three;
    @BindView(R.id.rl_four)
    public RelativeLayout     rl_four;
    @BindView(R.id.rl_five)
    public RelativeLayout     rl_five;
    @BindView(R.id.rl_six)
    public RelativeLayout     rl_six;
    @BindView(R.id.rl_seven)
    public RelativeLayout     rl_seven;
    /**
     * Icons spun with R.anim.rotate_anim while their section animates, then cleared and hidden
     * when it ends.
     */
    @BindView(R.id.image_first_remote)
    public ImageView          image_first_remote;
    @BindView(R.id.image_second_remote)
    public ImageView          image_second_remote;
    @BindView(R.id.image_three_remote)
    public ImageView          image_three_remote;
    @BindView(R.id.image_four_remote)
    public ImageView          image_four_remote;
    @BindView(R.id.image_five_remote)
    public ImageView          image_five_remote;
    @BindView(R.id.image_six_remote)
    public ImageView          image_six_remote;
    @BindView(R.id.image_seven_remote)
    public ImageView          image_seven_remote;
    /**
     * Lists holding each section's labels; each is hidden again when its layout animation ends.
     */
    @BindView(R.id.recycler_first)
    public RecyclerView       recycler_first;
    @BindView(R.id.recycler_second)
    public RecyclerView       recycler_second;
    @BindView(R.id.recycler_three)
    public RecyclerView       recycler_three;
    @BindView(R.id.recycler_four)
    public RecyclerView       recycler_four;
    @BindView(R.id.recycler_five)
    public RecyclerView       recycler_five;
    @BindView(R.id.recycler_six)
    public RecyclerView       recycler_six;
    @BindView(R.id.recycler_seven)
    public RecyclerView       recycler_seven;
    /**
     * Arrow icons exist for the first four sections only; they switch between expand_up and
     * expand_down to match the list's visibility.
     */
    @BindView(R.id.first_pull)
    public ImageView          first_pull;
    @BindView(R.id.second_pull)
    public ImageView          second_pull;
    @BindView(R.id.three_pull)
    public ImageView          three_pull;
    @BindView(R.id.four_pull)
    public ImageView          four_pull;
    /**
     * Result panel and the button leading to the report screen, both revealed by showResult.
     */
    @BindView(R.id.ll_result)
    public LinearLayout       ll_result;
    @BindView(R.id.ll_check_btn)
    public LinearLayout       ll_check_btn;
    @BindView(R.id.what_ZSZ)
    public TextView           whatZSZBtn;   //什么是知产证
    /**
     * Built in showPromises from the response's promise list.
     */
    private CheckResultAdapter resultAdapter;

    /**
     * One adapter per section, each created fresh when its setup method runs.
     */
    private CheckItemAdapter    firstAdapter;
    private CheckItemAdapter    secondAdapter;
    private CheckItemAdapter    thirdAdapter;
    private CheckItemAdapter    fourthAdapter;
    private CheckItemAdapter    fifthAdapter;
    private CheckItemAdapter    sixthAdapter;
    private CheckItemAdapter    seventhAdapter;
    /**
     * Kept in a field so onDestroy can cancel it if it is still running; it is reassigned on each
     * animateProgress call.
     */
    private ValueAnimator       progressAnimator;          //球水位动画
    /**
     * Count of promises with riskStatus 2; it is never reset, so it accumulates across
     * showPromises calls.
     */
    private int                 riskCount   = 0;
    /**
     * Guards onWindowFocusChanged so the section chain starts only once per activity instance.
     */
    private boolean             initialized = false;
    /**
     * Read from the company_id extra; it stays null when the extra is absent and is passed on
     * unchanged to ZSZReportActivity.
     */
    private String              companyId;                 //公司ID
    private IntelligentCheckPresenter presenter;
    /**
     * Shared by onProgressFinished and onSectionAnimationFinished; showResult runs when it reaches
     * exactly 2, e.g. chain ends first (0 to 1), then ball ends (1 to 2, result shown).
     */
    private int                 finishedSections = 0;      //已经完成的动画数（进度球与条目）
    /**
     * Set only by onError; it makes showResult do nothing, leaving the check rows on screen.
     */
    private boolean networkError = false;


    @Override
    public void initView() {
        // The four click toggles flip a list between GONE and VISIBLE; any state other than GONE
        // counts as open and collapses to GONE.
        rl_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recycler_first.getVisibility() == View.GONE) {
                    recycler_first.setVisibility(View.VISIBLE);
                    first_pull.setImageResource(R.mipmap.expand_up);
                } else {
                    recycler_first.setVisibility(View.GONE);
                    first_pull.setImageResource(R.mipmap.expand_down);
                }
            }
        });
        rl_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recycler_second.getVisibility() == View.GONE) {
                    recycler_second.setVisibility(View.VISIBLE);
                    second_pull.setImageResource(R.mipmap.expand_up);
                } else {
                    recycler_second.setVisibility(View.GONE);
                    second_pull.setImageResource(R.mipmap.expand_down);
                }
            }
        });
        rl_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recycler_three.getVisibility() == View.GONE) {
                    recycler_three.setVisibility(View.VISIBLE);
                    three_pull.setImageResource(R.mipmap.expand_up);
                } else {
                    recycler_three.setVisibility(View.GONE);
                    three_pull.setImageResource(R.mipmap.expand_down);
                }
            }
        });
        rl_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recycler_four.getVisibility() == View.GONE) {
                    recycler_four.setVisibility(View.VISIBLE);
                    four_pull.setImageResource(R.mipmap.expand_up);
                } else {
                    recycler_four.setVisibility(View.GONE);
                    four_pull.setImageResource(R.mipmap.expand_down);
                }
            }
        });

        //立即检测按钮
        ll_check_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report screen with the same company_id; if none was received, the
                // extra put here is null.
                Intent intent=new Intent(IntelligentCheckActivity.this,ZSZReportActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("company_id",companyId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //什么是知产证
        whatZSZBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(IntelligentCheckActivity.this,ZSZInfoActivity.class);
                startActivity(intent);
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The rotation repeats until stopLoopAnimation is called from showResult or onDestroy.
        startLoopAnimation();   //启动大圆圈旋转
        // The ball starts full (progress 100, wave height 99), so animateProgress, which always
        // starts from 100, begins where the ball already is.
        ballView.setProgress(100 * 1f);
        ballView.setWaveHeight(100 * 0.99f);
    }


    @Override
    public void initData() {
        // Records an analytics event for this screen each time initData runs.
        MobclickAgent.onEvent(getApplicationContext(), "zhinengtijian");

        //获取公司id
        Bundle bundle=getIntent().getExtras();
        // The callback given to the presenter routes a result to handleResponse and an error to
        // the error animation; checkScore is left empty, so the score is read only from inside the
        // result object.
        presenter=new IntelligentCheckPresenter(new IIntelligentCheck() {
            @Override
            public void checkScore(Float score) {
            }

            @Override
            public void checkResult(Object result) {
                // The result is cast to CheckPollResponse, so any other type delivered here throws
                // ClassCastException.
                handleResponse((CheckPollResponse)result);  //结果
            }

            /**
             * 将结果填充到界面
             */
            public void handleResponse(CheckPollResponse response){
                // A null response or null score skips both steps, so the ball never animates and
                // finishedSections gains nothing from this call.
                if(null!=response&&null!=response.checkScore){
                    //先显示各个项目的检测结果
                    showPromises(response.promises);
                    // checkScore is unboxed to float here; the list is filled first so it is ready
                    // before the result panel appears after the ball finishes.
                    animateProgress(response.checkScore);
                }
            }

            @Override
            public void onError(String message) {
                // The flag is what makes showResult skip the result panel once this animation and
                // the section chain have both ended.
                networkError = true;
                ToastUtils.showHiddenIconToast(getApplicationContext(), "您的网络不给力");
                // From 100 to 100 the ball does not move, but the 3000 ms animation still ends and
                // still counts toward finishedSections.
                animateProgress(100);   //错误动画展示
            }
        },getApplicationContext());

        // Without the extra no check starts: the section chain still plays, but it alone
        // increments finishedSections, which then stops at 1.
        if(null!=bundle){
            String companyId_str=bundle.getString("company_id",null);
            if(companyId_str!=null){
                companyId=companyId_str;
                //启动检测！
                presenter.startCheck(companyId,getApplicationContext());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intelligent_check;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Starting here rather than in initView begins the sequence when the window is first
        // focused; later focus changes, such as returning from the report screen, do nothing
        // because initialized stays true.
        if (hasFocus && !initialized) {
            initialized = true;
            setupFirstSection();
        }
    }

    /**
     * 开始检测的过程动画~
     */
    private void setupFirstSection(){
        // Each setup method follows the same steps: attach a vertical layout manager and a fresh
        // adapter, load the labels, then schedule the left-slide layout animation whose end
        // callback starts the next section.
        firstAdapter = new CheckItemAdapter();
        recycler_first.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_first.setAdapter(firstAdapter);
        firstAdapter.setData(Arrays.asList(ipItems));

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                getApplicationContext(), R.anim.layout_animation_left);
        recycler_first.setLayoutAnimation(controller);
        recycler_first.getAdapter().notifyDataSetChanged();
        // The listener is attached after scheduling; the layout animation only starts on the next
        // layout pass, so its start and end callbacks still reach it.
        recycler_first.scheduleLayoutAnimation();
        recycler_first.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //将remote图标旋转动画开始
                Animation rotateAnim = AnimationUtils.loadAnimation(IntelligentCheckActivity.this.getApplicationContext(), R.anim.rotate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                rotateAnim.setInterpolator(lin);
                // The spinner uses a linear interpolator so its speed stays constant through each
                // turn.
                image_first_remote.startAnimation(rotateAnim);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Collapses the list and resets its arrow to expand_down so the click toggle in
                // initView starts from the closed state.
                recycler_first.setVisibility(View.GONE);
                image_first_remote.clearAnimation();
                image_first_remote.setVisibility(View.INVISIBLE);
                first_pull.setImageResource(R.mipmap.expand_down);
                // Chaining from onAnimationEnd keeps the sections strictly sequential; sections
                // two to seven repeat this pattern with their own views and arrays.
                setupSecondSection();   //开始下一个动画
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void setupSecondSection(){
        secondAdapter = new CheckItemAdapter();
        recycler_second.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_second.setAdapter(secondAdapter);
        secondAdapter.setData(Arrays.asList(brandItems));

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                getApplicationContext(), R.anim.layout_animation_left);
        recycler_second.setLayoutAnimation(controller);
        recycler_second.getAdapter().notifyDataSetChanged();
        recycler_second.scheduleLayoutAnimation();
        recycler_second.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //将remote图标旋转动画开始
                rl_second.setVisibility(View.VISIBLE);
                // Header and list are made visible only as this section's animation starts, so
                // sections appear one at a time.
                recycler_second.setVisibility(View.VISIBLE);
                Animation rotateAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                rotateAnim.setInterpolator(lin);
                image_second_remote.startAnimation(rotateAnim);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The list is hidden again when done; its header stays, and sections two to four
                // can reopen it with their click toggles.
                recycler_second.setVisibility(View.GONE);
                image_second_remote.clearAnimation();
                image_second_remote.setVisibility(View.INVISIBLE);
                setupThirdSection();    //开始下一个动画
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setupThirdSection(){
        thirdAdapter = new CheckItemAdapter();
        recycler_three.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_three.setAdapter(thirdAdapter);
        // The third list shows basicInfoItems and hands off to the fourth section when its
        // animation ends.
        thirdAdapter.setData(Arrays.asList(basicInfoItems));

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                getApplicationContext(), R.anim.layout_animation_left);
        recycler_three.setLayoutAnimation(controller);
        recycler_three.getAdapter().notifyDataSetChanged();
        recycler_three.scheduleLayoutAnimation();
        recycler_three.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //将remote图标旋转动画开始
                rl_three.setVisibility(View.VISIBLE);
                recycler_three.setVisibility(View.VISIBLE);
                Animation rotateAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                rotateAnim.setInterpolator(lin);
                image_three_remote.startAnimation(rotateAnim);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                recycler_three.setVisibility(View.GONE);
                image_three_remote.clearAnimation();
                image_three_remote.setVisibility(View.INVISIBLE);
                setupFourthSection();    //开始下一个动画
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setupFourthSection(){
        fourthAdapter = new CheckItemAdapter();
        recycler_four.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_four.setAdapter(fourthAdapter);
        // The fourth section is the last one with a click toggle and an arrow icon.
        fourthAdapter.setData(Arrays.asList(equityItems));

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                getApplicationContext(), R.anim.layout_animation_left);
        recycler_four.setLayoutAnimation(controller);
        recycler_four.getAdapter().notifyDataSetChanged();
        recycler_four.scheduleLayoutAnimation();
        recycler_four.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //将remote图标旋转动画开始
                rl_four.setVisibility(View.VISIBLE);
                recycler_four.setVisibility(View.VISIBLE);
                Animation rotateAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                rotateAnim.setInterpolator(lin);
                image_four_remote.startAnimation(rotateAnim);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                recycler_four.setVisibility(View.GONE);
                image_four_remote.clearAnimation();
                image_four_remote.setVisibility(View.INVISIBLE);
                setupFifthSection();    //开始下一个动画
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setupFifthSection(){
        fifthAdapter = new CheckItemAdapter();
        recycler_five.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_five.setAdapter(fifthAdapter);
        fifthAdapter.setData(Arrays.asList(investmentItems));

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                getApplicationContext(), R.anim.layout_animation_left);
        recycler_five.setLayoutAnimation(controller);
        recycler_five.getAdapter().notifyDataSetChanged();
        recycler_five.scheduleLayoutAnimation();
        recycler_five.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //将remote图标旋转动画开始
                rl_five.setVisibility(View.VISIBLE);
                recycler_five.setVisibility(View.VISIBLE);
                Animation rotateAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                rotateAnim.setInterpolator(lin);
                image_five_remote.startAnimation(rotateAnim);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Sections five to seven have no click toggle, so once hidden here their lists
                // stay hidden.
                recycler_five.setVisibility(View.GONE);
                image_five_remote.clearAnimation();
                image_five_remote.setVisibility(View.INVISIBLE);
                setupSixthSection();    //开始下一个动画
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setupSixthSection(){
        sixthAdapter = new CheckItemAdapter();
        recycler_six.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_six.setAdapter(sixthAdapter);
        sixthAdapter.setData(Arrays.asList(recruitItems));

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                getApplicationContext(), R.anim.layout_animation_left);
        recycler_six.setLayoutAnimation(controller);
        recycler_six.getAdapter().notifyDataSetChanged();
        recycler_six.scheduleLayoutAnimation();
        recycler_six.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //将remote图标旋转动画开始
                rl_six.setVisibility(View.VISIBLE);
                recycler_six.setVisibility(View.VISIBLE);
                Animation rotateAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                rotateAnim.setInterpolator(lin);
                image_six_remote.startAnimation(rotateAnim);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                recycler_six.setVisibility(View.GONE);
                image_six_remote.clearAnimation();
                image_six_remote.setVisibility(View.INVISIBLE);
                setupSeventhSection();    //开始下一个动画
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setupSeventhSection(){
        seventhAdapter = new CheckItemAdapter();
        recycler_seven.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_seven.setAdapter(seventhAdapter);
        // The seventh section ends the chain: its end callback reports to
        // onSectionAnimationFinished instead of starting another section.
        seventhAdapter.setData(Arrays.asList(lawsuitItems));

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                getApplicationContext(), R.anim.layout_animation_left);
        recycler_seven.setLayoutAnimation(controller);
        recycler_seven.getAdapter().notifyDataSetChanged();
        recycler_seven.scheduleLayoutAnimation();
        recycler_seven.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //将remote图标旋转动画开始
                rl_seven.setVisibility(View.VISIBLE);
                recycler_seven.setVisibility(View.VISIBLE);
                Animation rotateAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                rotateAnim.setInterpolator(lin);
                image_seven_remote.startAnimation(rotateAnim);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                recycler_seven.setVisibility(View.GONE);
                image_seven_remote.clearAnimation();
                image_seven_remote.setVisibility(View.INVISIBLE);
                // This is the only caller of onSectionAnimationFinished, so the chain counts
                // exactly once toward finishedSections.
                onSectionAnimationFinished();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only a running animator is cancelled; presenter is created unconditionally in initData,
        // so it is non-null here once initData has run.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        presenter.dispose();
        stopLoopAnimation();
        super.onDestroy();
    }

    /**
     * 开始大圆圈的循环动画
     */
    private void startLoopAnimation(){
        // Rotates 0 to 720 degrees around the image centre in 3600 ms, so one full turn takes 1800
        // ms; since 0 and 720 give the same orientation, RESTART with INFINITE repeats it with no
        // visible jump.
        RotateAnimation anim = new RotateAnimation(
                0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(3600);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.RESTART);
        loopImage.startAnimation(anim);
    }

    /**
     * 停止大圆圈的循环动画
     */
    private void stopLoopAnimation(){
        // clearAnimation ends the infinite rotation; both showResult and onDestroy call this.
        if (loopImage != null) {
            loopImage.clearAnimation();
        }
    }

    /**
     * 大圆圈的进度球显示动画~
     */
    private void animateProgress(float checkScore) {
        // Animates from 100 down to the score over 3000 ms; e.g. a score of 72 falls (100 - 72) /
        // 3 ≈ 9.33 units per second, and a score above 100 would make the value rise instead.
        progressAnimator = ValueAnimator.ofFloat(100, checkScore);
        progressAnimator.setDuration(3000);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Progress and wave height get the same value each frame, unlike the separate 100
                // and 99 set in initView.
                ballView.setProgress(value); //波浪进度动画
                ballView.setWaveHeight(value);  //波浪高度动画
            }
        });
        progressAnimator.start();
        // The end listener is added after start(); the end callback comes only after the 3000 ms
        // duration, so it is registered in time.
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (ballView != null) {
                    ballView.fillTextFromProgress();
                }

                //结束~
                onProgressFinished();
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 上方进度球动画完毕
     */
    private void onProgressFinished() {
        // Whichever caller runs second brings the counter to 2; if the ball ends first, this takes
        // it from 0 to 1 and the seventh section's end takes it to 2.
        finishedSections++;
        if(finishedSections==2) {
            showResult(true);
        }
    }

    /**
     * 下方条目展示动画完毕
     */
    private void onSectionAnimationFinished() {
        // Same test as onProgressFinished; any increment past 2, such as from a second
        // animateProgress call, does not show the result again.
        finishedSections++;
        if(finishedSections==2) {
            showResult(true);
        }
    }

    /**
     * 显示最终的结果
     */
    private void showResult(boolean result) {
        // With networkError set nothing changes: the check rows, ball animation and loop rotation
        // stay as they are.
        if(!networkError) {
            ll_result.setVisibility(View.VISIBLE);      //显示结果界面
            // Both callers pass true, so the button is always shown along with the panel.
            if (result) {
                ll_check_btn.setVisibility(View.VISIBLE); //显示立即检测按钮
            }
            rl_first_check.setVisibility(View.GONE);
            rl_second_check.setVisibility(View.GONE);
            rl_three_check.setVisibility(View.GONE);
            rl_four_check.setVisibility(View.GONE);
            rl_five_check.setVisibility(View.GONE);
            rl_six_check.setVisibility(View.GONE);
            rl_seven_check.setVisibility(View.GONE);
            if (null != ballView) {
                ballView.stopAnimation();
            }
            stopLoopAnimation();    //停止大圆圈动画
        }
    }


    /**
     * 显示风险预警项
     * @param promises
     */
    private void showPromises(ArrayList<CheckPollResponse.PromiseEntity> promises){
        // The list is built before the null check, so a null promises list leaves the title and
        // result list untouched.
        List<CheckResultAdapter.CheckItem> checkItems=new ArrayList<CheckResultAdapter.CheckItem>();
        if(null==promises){
            return; //没有内容！
        }
        for(CheckPollResponse.PromiseEntity promise:promises){
            CheckResultAdapter.CheckItem checkItem=new CheckResultAdapter.CheckItem();
            checkItem.title=promise.itemName;
            // Only riskStatus 2 marks an item risky; e.g. statuses 2, 0, 2 give two risky items
            // and add 2 to riskCount.
            if(promise.riskStatus==2){
                checkItem.risky=true;
                riskCount++;
            }else{
                checkItem.risky=false;
            }
            //加入到列表里
            checkItems.add(checkItem);
        }
        //计数，总是25项
        String resultTitle = "当前共检测了<font color='#FF9400'>25</font>项内容，其中有<font color='#E61E1E'>" + riskCount + "</font>项存在风险预警：";
        // Html.fromHtml turns the font tags into coloured spans; the total shown is the literal 25
        // however many promises arrived, and only riskCount comes from the data.
        tv_result_title.setText(Html.fromHtml(resultTitle));
        // A new adapter is set on every call with this call's items, while riskCount still carries
        // counts from earlier calls.
        resultAdapter = new CheckResultAdapter(checkItems);
        resultListView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        resultListView.setAdapter(resultAdapter);
    }

}
