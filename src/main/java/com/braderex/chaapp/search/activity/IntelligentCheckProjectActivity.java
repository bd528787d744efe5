/*
 * Shows an animated check screen for one company. Four collapsible sections of check labels are
 * revealed in a fixed order by layout animations, each with its own spinning icon, while a looping
 * image and a ripple ball play. In initData, one presenter requests a check result from values in
 * the intent extras, and a second presenter loads an evaluating entity that is kept for the next
 * screen. Two events share finishedCount: the end of the last section's list animation, and the
 * end of the ball's progress animation, which only starts once the check callback reports status
 * "1". When both have happened, the activity opens EvaluatingActivity and finishes; ll_check_btn
 * can open that screen at any time.
 */
package com.braderex.chaapp.search.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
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
import com.braderex.chaapp.search.presenter.CompanySearchPresenter;
import com.braderex.chaapp.search.presenter.IntelligentCheckPresenter;
import com.braderex.chaapp.search.presenter.IntelligentProjectPresenter;
import com.braderex.chaapp.ui.view.RippleBallView;
import com.braderex.common.bean.EvalutingEntity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntelligentCheckProjectActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    public ImageView backImage;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.rl_first)
    public RelativeLayout rl_first;
    @BindView(R.id.rl_first_check)
    public RelativeLayout rl_first_check;
    @BindView(R.id.rl_second)
    public RelativeLayout rl_second;
    @BindView(R.id.rl_second_check)
    public RelativeLayout rl_second_check;
    @BindView(R.id.rl_three)
    public RelativeLayout rl_three;
    @BindView(R.id.rl_three_check)
    public RelativeLayout rl_three_check;
    @BindView(R.id.rl_four)
    public RelativeLayout rl_four;
    @BindView(R.id.rl_four_check)
    public RelativeLayout rl_four_check;

    /**
     * Each list is filled and animated once by its show* method, then set to GONE when its
     * animation ends.
     */
    @BindView(R.id.recycler_first)
    public RecyclerView recycler_first;
    @BindView(R.id.recycler_second)
    public RecyclerView recycler_second;
    @BindView(R.id.recycler_three)
    public RecyclerView recycler_three;
    @BindView(R.id.recycler_four)
    public RecyclerView recycler_four;

    @BindView(R.id.image_first_remote)
    public ImageView image_first_remote;
    @BindView(R.id.image_second_remote)
    public ImageView image_second_remote;
    @BindView(R.id.image_three_remote)
    public ImageView image_three_remote;
    @BindView(R.id.image_four_remote)
    public ImageView image_four_remote;
    @BindView(R.id.first_pull)
    public ImageView first_pull;
    @BindView(R.id.second_pull)
    public ImageView second_pull;
    @BindView(R.id.three_pull)
    public ImageView three_pull;
    @BindView(R.id.four_pull)
    public ImageView four_pull;

    @BindView(R.id.ll_result)
    public LinearLayout ll_result;
    /**
     * Tapping this opens EvaluatingActivity directly, without waiting for the animations or the
     * check result.
     */
    @BindView(R.id.ll_check_btn)
    public LinearLayout ll_check_btn;
    @BindView(R.id.tv_result_title)
    public TextView tv_result_title;
    @BindView(R.id.list_view)
    public RecyclerView resultListView;

    /**
     * Its progress and wave height start at 100 in initView and are then driven by
     * progressAnimator.
     */
    @BindView(R.id.rippleBallView)
    public RippleBallView ballView;
    @BindView(R.id.loop_image)
    public ImageView loopImage;


    /**
     * Labels for the first section, shown by showBasicItems; the array order is the display order.
     */
    private static final String[] basicInfoItems = {
            "企业注册地评测",
            "企业注册年限评测",
            "企业注册资本评测",
            "企业营业状态评测",
            "企业行业评测",
            "企业类型评测",
            "企业经营范围评测",
            "企业法律风险评测"};

    /**
     * Labels for the second section, shown by showIpItems.
     */
    private static final String[] ipItems = {
            "企业专利数评测",
            "企业软件版权数评测",
            "企业知产风险状态评测",
            "企业知产获取方式评测"
    };
    /**
     * Labels for the third section, shown by showOperationItems.
     */
    private static final String[] operationItems = {
            "企业年营业额评测",
            "企业产品技术先进度评测",
            "科研转化力评测",
            "企业综合管理水平评测"
    };
    /**
     * Labels for the fourth and last section, shown by showProjectItems, whose animation end
     * counts toward finishedCount.
     */
    private static final String[] projectItems = {
            "科技项目申报条件匹配评测",
            "科技项目推荐指数评测",
            "企业资质与项目差异评测",
            "企业申报建议评测"
    };
    private static final String[] investmentItems={
            "企业投资信息检测",
            "企业投资行业分类检测",
            "企业融资信息检测",
            "同行业融资情况检测",
            "同行业投资情况检测"
    };
    private static final String[] recruitmentItems={
            "企业招聘职位检测",
            "企业招聘工资信息检测",
            "企业招聘人数检测",
            "同行业招聘职位检测",
            "同地区招聘信息检测"
    };
    private static final String[] lawsuitItems={
            "法律诉讼信息检测",
            "案由信息检测",
            "法院公告信息检测",
            "开庭公告检测",
            "诉讼来源检测"
    };

    /**
     * Each adapter is created anew inside its show* method rather than here.
     */
    private CheckItemAdapter basicAdapter, ipAdapter, operationAdapter, projectAdapter,investmentAdapter,recruitmentAdapter,lawsuitAdapter;
    private CheckResultAdapter resultAdapter;
    private IntelligentProjectPresenter checkPresenter;
    private IntelligentCheckPresenter summaryPresenter;
    /**
     * Starts empty so the equals("1") checks fail until the check callback stores "1".
     */
    private String checkStatus = "";
    private String companyId;
    private String companyName;
    /**
     * Only showRiskResult adds to this, and nothing resets it, so repeated calls keep adding to
     * the earlier total.
     */
    private int riskCount = 0;
    /**
     * Cached in initView and read again in initData, so initView has to run before initData for
     * the check request to be sent.
     */
    private Bundle intentExtras;

    private CompanySearchPresenter detailPresenter;
    /**
     * Stays null until the evaluating callback delivers a non-null entity; either way it is put
     * into the next screen's bundle as is.
     */
    private EvalutingEntity evaluatingEntity;

    private ValueAnimator progressAnimator;
    /**
     * Guards onWindowFocusChanged so the section animation chain starts only once.
     */
    private boolean animationStarted = false;
    /**
     * It reaches 2 only after both the list chain and the progress animation have finished, in
     * either order.
     */
    private int finishedCount = 0; // 进度和列表动画完成计数

    @Override
    public int getLayoutId() {
        return R.layout.activity_intelligetnt_check_project;
    }

    @Override
    public void initView() {
        intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            companyName = intentExtras.getString("companyName");
        }
        setTransparentStatusBar();
        // The title is HTML, so Html.fromHtml turns the font tag into a colored span around the
        // company name.
        String checkTitle = "测评企业：<font color=\"#333333\">%s";
        String finalCheckTitle = String.format(checkTitle, companyName);
        tv_title.setText(Html.fromHtml(finalCheckTitle));
        rl_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than GONE, including INVISIBLE, collapses the list, so one tap
                // always flips it between shown and hidden and updates the arrow to match.
                if (recycler_first.getVisibility() == View.GONE) {
                    recycler_first.setVisibility(View.VISIBLE);
                    first_pull.setImageResource(R.mipmap.expand_up);
                } else {
                    recycler_first.setVisibility(View.GONE);
                    first_pull.setImageResource(R.mipmap.expand_down);
                }
            }
        });
        // The second, third and fourth headers use the same toggle on their own list and arrow.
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
        ll_check_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path sends only company_id and bean; navigateToEvaluating also sends
                // companyName. finish() leads to onDestroy, which cancels the progress animator
                // and stops the loop rotation.
                Intent intent = new Intent(IntelligentCheckProjectActivity.this, EvaluatingActivity.class);
                Bundle evaluatingBundle = new Bundle();
                evaluatingBundle.putString("company_id", companyId);
                evaluatingBundle.putSerializable("bean", evaluatingEntity);
                intent.putExtras(evaluatingBundle);
                startActivity(intent);
                finish();
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The loop keeps turning until navigateToEvaluating or onDestroy calls stopLoopRotation.
        startLoopRotation();

        // Starting at 100 matches the from value of startProgressAnimation, so the ball does not
        // jump when the animator begins.
        ballView.setProgress(100);
        ballView.setWaveHeight(99);
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initData() {
        // An analytics event, under the id as written, is recorded each time initData runs.
        MobclickAgent.onEvent(getApplicationContext(), "jiejuefangantijian");
        checkPresenter = new IntelligentProjectPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The callback data is cast to String, so any other type throws a
                // ClassCastException here.
                handleCheckResult((String) data);
            }

            public void handleCheckResult(String status) {
                // Only "1" starts the progress animation. Any other value, or onError, leaves
                // checkStatus empty, so finishedCount stops at 1 after the lists finish and no
                // automatic navigation happens; only the button or back leaves the screen.
                if (status.equals("1")) {
                    checkStatus = status.toString();
                    // With a target of 100, ofFloat(100f, 100f) yields 100 on every frame, so the
                    // ball stays full for 6000 ms and the animation acts as a fixed delay before
                    // onProgressFinished.
                    startProgressAnimation(100);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        }, IntelligentCheckProjectActivity.this);
        if (intentExtras != null) {
            // getString with a default returns "" instead of null when the key is absent, so these
            // values are non-null whenever extras exist.
            String enterpriseId = intentExtras.getString("enterpriseId", "");
            String enterpriseName = intentExtras.getString("enterpriseName", "");
            // Missing numeric extras fall back to 0 and 0.00 and are sent to the presenter as
            // those values.
            int employee = intentExtras.getInt("employee", 0);
            double technicalRatio = intentExtras.getDouble("technicalRatio", 0.00);
            String lastYearSales = intentExtras.getString("lastYearSales", "");
            String transformationTechnology = intentExtras.getString("transformationTechnology", "");
            String informationManagement = intentExtras.getString("informationManagement", "");

            if (enterpriseId != null) {
                companyId = enterpriseId;
                // The id is stored in companyId before the request, because both navigation paths
                // later put it in the bundle.
                checkPresenter.loadDeepCheckResult(companyId, enterpriseName, employee, technicalRatio, lastYearSales, transformationTechnology, informationManagement, IntelligentCheckProjectActivity.this);
                // detailPresenter is only created here, which is why onDestroy and the callback
                // setup below check it for null.
                detailPresenter = new CompanySearchPresenter<>();
                detailPresenter.loadEvaluatingData(IntelligentCheckProjectActivity.this, companyId);
            }
        }
        // detailPresenter is only assigned inside the block above, so the callback is only set
        // when extras are present.
        if (detailPresenter != null)
        detailPresenter.setEvaluatingCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The data is cast to EvalutingEntity; a payload of another type would throw here.
                handleEvaluatingResult((EvalutingEntity) data);
            }

            public void handleEvaluatingResult(EvalutingEntity data) {
                // A null result is ignored, so any entity stored earlier is kept.
                if (data != null) {
                    evaluatingEntity = data;
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        // The flag is written every time initData runs, with or without extras and before any
        // result arrives.
        PreferenceUtils.setDeepCheck(getApplicationContext(), true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus can be lost and regained, for example by dialogs or returning from the background;
        // the flag makes the chain start only on the first gain, when the window is shown and the
        // layout animation can be seen.
        if (hasFocus && !animationStarted) {
            animationStarted = true;
            showBasicItems();
        }
    }

    /**
     * First link of the chain: each section's layout-animation end starts the next section, and
     * the fourth calls onListAnimationFinished.
     */
    private void showBasicItems() {
        basicAdapter = new CheckItemAdapter();
        recycler_first.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_first.setAdapter(basicAdapter);
        basicAdapter.setItems(Arrays.asList(basicInfoItems));
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_left);
        recycler_first.setLayoutAnimation(controller);
        recycler_first.getAdapter().notifyDataSetChanged();
        // The controller only plays on the next layout pass, which the notifyDataSetChanged above
        // triggers, so the listener set just after still receives the start and end callbacks.
        recycler_first.scheduleLayoutAnimation();
        recycler_first.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The icon spins linearly for as long as the items are sliding in, and is stopped
                // by clearAnimation at the end.
                Animation operatingAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                image_first_remote.startAnimation(operatingAnim);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the list collapses, INVISIBLE keeps the icon's space so the header does
                // not reflow. The down arrow matches the collapsed list, so a header tap
                // re-expands it through the toggle.
                recycler_first.setVisibility(View.GONE);
                image_first_remote.clearAnimation();
                image_first_remote.setVisibility(View.INVISIBLE);
                first_pull.setImageResource(R.mipmap.expand_down);
                // The next section's animation only starts once this one has ended, so the
                // sections play strictly one after another.
                showIpItems();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void showIpItems() {
        ipAdapter = new CheckItemAdapter();
        recycler_second.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_second.setAdapter(ipAdapter);
        ipAdapter.setItems(Arrays.asList(ipItems));
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_left);
        recycler_second.setLayoutAnimation(controller);
        recycler_second.getAdapter().notifyDataSetChanged();
        recycler_second.scheduleLayoutAnimation();
        recycler_second.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Unlike the first section, sections two to four force their header and list to
                // VISIBLE when their animation starts.
                rl_second.setVisibility(View.VISIBLE);
                recycler_second.setVisibility(View.VISIBLE);

                Animation operatingAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                image_second_remote.startAnimation(operatingAnim);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                recycler_second.setVisibility(View.GONE);
                image_second_remote.clearAnimation();
                image_second_remote.setVisibility(View.INVISIBLE);
                // Hands off to the third section.
                showOperationItems();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void showOperationItems() {
        operationAdapter = new CheckItemAdapter();
        recycler_three.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_three.setAdapter(operationAdapter);
        operationAdapter.setItems(Arrays.asList(operationItems));
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_left);
        recycler_three.setLayoutAnimation(controller);
        recycler_three.getAdapter().notifyDataSetChanged();
        recycler_three.scheduleLayoutAnimation();
        recycler_three.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rl_three.setVisibility(View.VISIBLE);
                recycler_three.setVisibility(View.VISIBLE);

                Animation operatingAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                image_three_remote.startAnimation(operatingAnim);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                recycler_three.setVisibility(View.GONE);
                image_three_remote.clearAnimation();
                image_three_remote.setVisibility(View.INVISIBLE);
                // Hands off to the fourth section.
                showProjectItems();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void showProjectItems() {
        projectAdapter = new CheckItemAdapter();
        recycler_four.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_four.setAdapter(projectAdapter);
        projectAdapter.setItems(Arrays.asList(projectItems));
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_left);
        recycler_four.setLayoutAnimation(controller);
        recycler_four.getAdapter().notifyDataSetChanged();
        recycler_four.scheduleLayoutAnimation();
        recycler_four.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rl_four.setVisibility(View.VISIBLE);
                recycler_four.setVisibility(View.VISIBLE);

                Animation operatingAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                image_four_remote.startAnimation(operatingAnim);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                recycler_four.setVisibility(View.GONE);
                image_four_remote.clearAnimation();
                image_four_remote.setVisibility(View.INVISIBLE);
                // The last section's end is one of the two events needed before
                // navigateToEvaluating runs.
                onListAnimationFinished();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before cancel() because ValueAnimator.cancel() also calls
        // onAnimationEnd. Without this, onProgressFinished could run during destruction and start
        // EvaluatingActivity from a dying activity.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        // checkPresenter is always created in initData, while detailPresenter exists only when
        // extras were present, hence the null check.
        checkPresenter.dispose();
        if (detailPresenter != null) {
            detailPresenter.dispose();
        }
        stopLoopRotation();
        super.onDestroy();
    }

    private void startLoopRotation() {
        // 大图循环转动：每 3.6 秒转两圈，无限重复
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, 720f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F
        );
        // fillAfter keeps the last angle, and with INFINITE repeats and RESTART mode the image
        // keeps turning from 0° until clearAnimation is called.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(3600);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        loopImage.startAnimation(rotateAnimation);
    }

    private void stopLoopRotation() {
        if (loopImage != null) {
            loopImage.clearAnimation();
        }
    }

    private void startProgressAnimation(float targetProgress) {
        // 进度动画: 100 -> targetProgress, 6 秒
        progressAnimator = ValueAnimator.ofFloat(100f, targetProgress);
        // Six seconds linear: with a target of 40, for example, the value would drop by 10 per
        // second, from 100 at 0 ms to 40 at 6000 ms.
        progressAnimator.setDuration(6000);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a boxed Float, unboxed by the cast, and is sent to both
                // progress and wave height so they move together.
                float value = (float) animation.getAnimatedValue();
                ballView.setProgress(value);
                ballView.setWaveHeight(value);
            }
        });
        progressAnimator.start();
        // Attached right after start(); the end callback still arrives because it fires on a later
        // frame, 6000 ms on.
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ballView is checked before the text is filled from the final progress.
                if (ballView != null) {
                    // The ball's text is filled from its final progress before the finished count
                    // is updated.
                    ballView.fillTextFromProgress();
                }
                // The progress side's share of finishedCount.
                onProgressFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void onProgressFinished() {
        // Example: if the lists finish first, the count goes 0 → 1 there and 1 → 2 here, which
        // navigates. The reverse order gives the same result through onListAnimationFinished.
        finishedCount++;
        // The check is == rather than >=, so navigation fires once, on the second event only.
        if (finishedCount == 2) {
            navigateToEvaluating(true);
        }
    }

    private void onListAnimationFinished() {
        finishedCount++;
        if (finishedCount == 2) {
            navigateToEvaluating(true);
        }
    }

    private void navigateToEvaluating(boolean success) {
        // Both callers pass true, and a count of 2 means the progress animation ended, which only
        // starts after checkStatus was set to "1".
        if (success && checkStatus.equals("1")) {
            Intent intent = new Intent(this, EvaluatingActivity.class);
            Bundle evaluatingBundle = new Bundle();
            evaluatingBundle.putString("company_id", companyId);
            evaluatingBundle.putString("companyName", companyName);
            // evaluatingEntity may still be null if its callback has not arrived; the next screen
            // then receives null under "bean".
            evaluatingBundle.putSerializable("bean", evaluatingEntity);
            intent.putExtras(evaluatingBundle);
            startActivity(intent);
            finish();
        } else {
            Log.e("TAG","fd");
        }
        // The ball and the loop are stopped in both branches, so the screen's animations halt even
        // without navigation.
        if (ballView != null) {
            ballView.stopAnimation();
        }
        stopLoopRotation();
    }

    private void showRiskResult(ArrayList<CheckPollResponse.PromiseEntity> data) {
        // The item list is built before the null check; a null input returns without touching the
        // title or the list.
        List<CheckResultAdapter.CheckItem> checkItems = new ArrayList<>();
        if (data == null) {
            return;
        }
        for (CheckPollResponse.PromiseEntity response : data) {
            CheckResultAdapter.CheckItem checkItem = new CheckResultAdapter.CheckItem();
            checkItem.title = response.itemName;
            // Only riskStatus 2 counts as a risk; any other value is shown as not risky. Example:
            // statuses 2, 0, 2 add 2 to riskCount.
            if (response.riskStatus == 2) {
                checkItem.risky = true;
                riskCount++;
            } else {
                checkItem.risky = false;
            }
            checkItems.add(checkItem);
        }
        // The title is HTML, with the risk count inserted in a colored font tag and turned into
        // spans by Html.fromHtml.
        String checkTitle = "当前共检测了<font color='#FF9400'>25</font>项内容，其中有<font color='#E61E1E'>" + riskCount + "</font>项存在风险预警：";
        tv_result_title.setText(Html.fromHtml(checkTitle));

        // Each call replaces the adapter and the layout manager with new ones built from this
        // call's items.
        resultAdapter = new CheckResultAdapter(checkItems);
        resultListView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        resultListView.setAdapter(resultAdapter);
    }
}
