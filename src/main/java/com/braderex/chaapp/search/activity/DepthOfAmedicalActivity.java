/*
 * Collects a company's profile for a deep check. The inputs are an employee count, a high-tech
 * income ratio restricted by an input filter, one revenue band, one technology-transfer level, and
 * any number of R&D management items picked from tag flow layouts. initView fills the option
 * lists, builds the tag adapters, wires clicks, and adds a scroll listener that swaps between two
 * title bars. Pressing the check button maps selected tag positions to letter codes and validates
 * the inputs in a fixed order, with a toast for the first failure. On success it passes everything
 * to IntelligentCheckProjectActivity and closes this screen.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DepthOfAmedicalActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tool_bar2)
    Toolbar toolBar2;
    @BindView(R.id.tool_bar3)
    Toolbar toolBar3;

    @BindView(R.id.cominfo_scrollview)
    NestedScrollView cominfoScrollview;
    @BindView(R.id.cominfo_title_layout)
    RelativeLayout cominfoTitleLayout;
    @BindView(R.id.cominfo_title_layout2)
    RelativeLayout cominfoTitleLayout2;
    @BindView(R.id.cominfo_name)
    TextView cominfoName;
    @BindView(R.id.ren)
    TextView ren;
    @BindView(R.id.cominfo_num)
    EditText cominfoNum;
    @BindView(R.id.cominfo_bili)
    EditText cominfoBili;
    @BindView(R.id.cominfo_check)
    TextView cominfoCheck;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;//公司信息化管理选择
    @BindView(R.id.id_flowlayout_money)
    TagFlowLayout idFlowlayoutMoney;//公司年收益选择
    @BindView(R.id.id_flowlayout_li)
    TagFlowLayout idFlowlayoutLi;//科技成果转化能力选择
    @BindView(R.id.linear_banner)
    FrameLayout linearBanner;
    /**
     * Adapters built in initView over the option lists below, one per tag flow layout.
     */
    TagAdapter managementAdapter;
    TagAdapter moneyAdapter;
    TagAdapter levelAdapter;
    /**
     * Option texts. A tag's position in these lists is what onClick turns into a letter code, so
     * reordering or inserting items changes the codes sent on.
     */
    List<String> moneyOptions = new ArrayList<>();
    List<String> managementOptions = new ArrayList<>();
    List<String> levelOptions = new ArrayList<>();

    /**
     * Both come from the launching bundle; companyId stays null when absent.
     */
    private String companyId;//企业Id
    private String companyName;//企业名称
    private static final int MAX_DECIMAL_DIGITS = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_depthofamedical;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
            /*企业Id*/
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // A missing company_id gives null, which is then sent on as enterpriseId.
            companyId = bundle.getString("company_id", null);
            companyName = bundle.getString("companyName");
        }
        //设置公司昵称
        cominfoName.setText(companyName);
        showBasicItems();
        //滚动效果
        initScrollListener();
        toolBar3.setOnClickListener(this);
        //公司信息化管理----------###
        managementOptions.add("制定了企业研究开发的组织管理制度");
        managementOptions.add("建立了研发投入核算体系");
        managementOptions.add("编制了研发费用的辅助帐");
        managementOptions.add("设立了内部科学技术研究开发机构");
        managementOptions.add("具备相应的科研条件");
        managementOptions.add("与国外研究开发机构开展多种形式产学研合作");
        managementOptions.add("建立了科技成果转化的组织实施与激励奖励制度");
        managementOptions.add("建立开放式的创新创业平台");
        managementOptions.add("建立了科技人员的培养进修制度");
        managementOptions.add("职工技能培训制度");
        managementOptions.add("优秀人才引进制度");
        managementOptions.add("人才绩效评价奖励制度");
        //年收益
        moneyOptions.add("500万元以下");
        moneyOptions.add("500万元-1000万元");
        moneyOptions.add("1000万元-5000万元");
        moneyOptions.add("5000万元-1亿");
        moneyOptions.add("1亿以上");
        //科技成果转化能力
        levelOptions.add("   强   ");
        levelOptions.add(" 较强 ");
        levelOptions.add(" 一般 ");
        levelOptions.add(" 较弱 ");
        levelOptions.add("   弱   ");

        // One inflater is shared by the three adapters below; final lets the anonymous classes use
        // it.
        final LayoutInflater mInflater = LayoutInflater.from(this);
        managementAdapter = new TagAdapter<String>(managementOptions) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is inflated without being attached; the flow layout adds the returned
                // view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        idFlowlayout, false);
                tv.setText(s);
                return tv;
            }
            @Override
            public boolean setSelected(int position, String t) {
                return t.equals("Android");
            }
        };
        idFlowlayout.setAdapter(managementAdapter);
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });

        // Writes the selected positions into the activity title, e.g. "choose:[0, 3]". The
        // selection itself is read again in onClick.
        idFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                setTitle("choose:" + selectPosSet.toString());
            }
        });

        moneyAdapter = new TagAdapter<String>(moneyOptions) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_money,
                        idFlowlayoutMoney, false);
                tv.setText(s);
                return tv;
            }
            @Override
            public boolean setSelected(int position, String t) {
                return t.equals("Android");
            }
        };
        //多选设置为1 不可多选
        idFlowlayoutMoney.setMaxSelectCount(1);
        idFlowlayoutMoney.setAdapter(moneyAdapter);
        //单个标签选择回调
        idFlowlayoutMoney.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                setTitle("choose:" + selectPosSet.toString());
            }
        });

        levelAdapter = new TagAdapter<String>(levelOptions) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        idFlowlayoutMoney, false);
                tv.setText(s);
                return tv;
            }
            @Override
            public boolean setSelected(int position, String t) {
                return t.equals("Android");
            }
        };
        //多选设置为1 不可多选
        idFlowlayoutLi.setMaxSelectCount(1);
        idFlowlayoutLi.setAdapter(levelAdapter);
        //单个标签选择回调
        idFlowlayoutLi.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                setTitle("choose:" + selectPosSet.toString());
            }
        });


        cominfoCheck.setOnClickListener(this);
        toolBar3.setOnClickListener(this);
        toolBar2.setOnClickListener(this);
        //输入框只能输入两位小数
        DecimalDigitsInputFilter decimalDigitsInputFilter = new DecimalDigitsInputFilter();
        // setFilters replaces any filters the field already had with this single one.
        cominfoBili.setFilters(new InputFilter[]{decimalDigitsInputFilter});
    }

    @Override
    public void initData() {
        // 获取已选择索引的列表
        Set<Integer> managementOptList = idFlowlayout.getSelectedList();
        Set<Integer> moneyOptList = idFlowlayoutMoney.getSelectedList();
        Set<Integer> levelOptList = idFlowlayoutLi.getSelectedList();
        // Sends the deep-check analytics event each time initData runs.
        MobclickAgent.onEvent(getApplicationContext(), "shendutijian");
    }

    /**
     * 初始显示页面顶部状态：第一标题栏可见，第二标题栏隐藏（与滚动监听在顶部时一致）
     */
    private void showBasicItems() {
        cominfoTitleLayout.setVisibility(View.VISIBLE);
        cominfoTitleLayout2.setVisibility(View.GONE);
    }

    private void initScrollListener() {
        //监听滚动布局
        cominfoScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The swap point is the first bar's height. For example, with a 120 px bar,
                // scrollY 150 shows the second bar, while scrollY 100 brings the first back.
                // INVISIBLE keeps the first bar's space, unlike GONE.
                if (scrollY > cominfoTitleLayout.getHeight()) {
                    cominfoTitleLayout2.setVisibility(View.VISIBLE);
                    cominfoTitleLayout.setVisibility(View.INVISIBLE);
                } else {
                    cominfoTitleLayout2.setVisibility(View.GONE);
                    cominfoTitleLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cominfo_check:
                // This local shadows the field. It holds the shown name and is sent as
                // enterpriseName, while the field from the intent is sent as companyName.
                String companyName = cominfoName.getText().toString();//获取公司名称
                int employee = 0;//员工人数
                // An empty field leaves 0, which later fails the employee check. Any other text
                // must parse as an int for Integer.valueOf.
                if (!TextFormatUtils.isEmptyOrEmptyJson(cominfoNum.getText().toString())) {
                    employee = Integer.valueOf(cominfoNum.getText().toString());//获取员工人数
                }
                double technicalRatio = new Double(0);//高新技术比例
                // The ratio field is limited by DecimalDigitsInputFilter to digits and one point,
                // with a value of at most 99.
                if (!TextFormatUtils.isEmptyOrEmptyJson(cominfoBili.getText().toString())) {
                    technicalRatio = Double.parseDouble(cominfoBili.getText().toString());//获取高新技术收入占比
                }
                Set<Integer> operatingIncomeList = idFlowlayoutMoney.getSelectedList();//选择 营业收入
                // The set is copied to a list to read its first element; with a maximum of one
                // selection there is at most one.
                List<Integer> operatingIncomeListArry = new ArrayList<Integer>(operatingIncomeList);
                String lastYearSales = "";//营业收入
                if (operatingIncomeListArry.size() > 0) {
                    // Position maps to a letter in option order: e.g. index 2, the third revenue
                    // band, gives "C". With nothing selected lastYearSales stays empty and fails
                    // validation.
                    switch (operatingIncomeListArry.get(0)) {
                        case 0:
                            lastYearSales = "A";
                            break;
                        case 1:
                            lastYearSales = "B";
                            break;
                        case 2:
                            lastYearSales = "C";
                            break;
                        case 3:
                            lastYearSales = "D";
                            break;
                        case 4:
                            lastYearSales = "E";
                            break;
                    }
                }
                //科技成果转化能力
                Set<Integer> scientificAndtechnologicalList = idFlowlayoutLi.getSelectedList();
                List<Integer> scientificAndtechnologicalListArry = new ArrayList<Integer>(scientificAndtechnologicalList);
                String transformationTechnology = "";//科技成果转化
                if (scientificAndtechnologicalListArry.size() > 0) {
                    // Same mapping for the level: index 0, the strongest, gives "A", and index 4,
                    // the weakest, gives "E".
                    switch (scientificAndtechnologicalListArry.get(0)) {
                        case 0:
                            transformationTechnology = "A";
                            break;
                        case 1:
                            transformationTechnology = "B";
                            break;
                        case 2:
                            transformationTechnology = "C";
                            break;
                        case 3:
                            transformationTechnology = "D";
                            break;
                        case 4:
                            transformationTechnology = "E";
                            break;
                    }
                }


                String informationManagement = "";//信息化
                Set<Integer> informationNumList = idFlowlayout.getSelectedList();
                List<Integer> informationNumListArry = new ArrayList<Integer>(informationNumList);
                StringBuilder sb = new StringBuilder();
                // Multi-select: each selected position 0 to 11 becomes a letter A to L followed by
                // a comma, in the set's iteration order. The trailing comma is then cut, e.g. {0,
                // 3} gives "A,D," and then "A,D".
                if (informationNumListArry.size() > 0) {
                    String inForMa = "B";//信息化
                    for (int i = 0; i < informationNumListArry.size(); i++) {
                        switch (informationNumListArry.get(i)) {
                            case 0:
                                inForMa = "A";
                                break;
                            case 1:
                                inForMa = "B";
                                break;
                            case 2:
                                inForMa = "C";
                                break;
                            case 3:
                                inForMa = "D";
                                break;
                            case 4:
                                inForMa = "E";
                                break;
                            case 5:
                                inForMa = "F";
                                break;
                            case 6:
                                inForMa = "G";
                                break;
                            case 7:
                                inForMa = "H";
                                break;
                            case 8:
                                inForMa = "I";
                                break;
                            case 9:
                                inForMa = "J";
                                break;
                            case 10:
                                inForMa = "K";
                                break;
                            case 11:
                                inForMa = "L";
                                break;

                        }
                        sb.append(inForMa + ",");
                    }
                    if (!TextFormatUtils.isEmptyOrEmptyJson(sb.toString())) {
                        informationManagement = sb.substring(0, sb.length() - 1);
                    }
                }


                // Checks run in this order and only the first failing one shows a toast; nothing
                // is launched until all of them pass.
                if (TextFormatUtils.isEmptyOrEmptyJson(companyName)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "公司名称不能为空");
                } else if (employee == 0) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "职工人数要大于0");
                } else if (technicalRatio <= 0 || technicalRatio == 0) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "近一年高新技术产品(服务)收入占企业同期总收入的比例不能为空");
                } else if (TextFormatUtils.isEmptyOrEmptyJson(lastYearSales)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "企业最近一年销售收入不能为空");
                } else if (TextFormatUtils.isEmptyOrEmptyJson(transformationTechnology)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "公司科技成果转化能力不能为空");
                } else if (TextFormatUtils.isEmptyOrEmptyJson(informationManagement)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "公司信息化管理不能为空");
                } else {
                    // All values travel in one bundle. finish() follows startActivity so that
                    // going back from the results skips this form.
                    Bundle bundle1 = new Bundle();
                    //意图对象
                    Intent intent = new Intent(this, IntelligentCheckProjectActivity.class);
                    bundle1.putString("enterpriseId", companyId);
                    bundle1.putString("enterpriseName", companyName);
                    bundle1.putInt("employee", employee);
                    bundle1.putDouble("technicalRatio", technicalRatio);
                    bundle1.putString("lastYearSales", lastYearSales);
                    bundle1.putString("transformationTechnology", transformationTechnology);
                    bundle1.putString("informationManagement", informationManagement);
                    bundle1.putString("companyName", this.companyName);
                    intent.putExtras(bundle1);
                    startActivity(intent);
                    finish();
                }
                break;
            // Both toolbars simply close the screen.
            case R.id.tool_bar2:
                finish();
                break;
            case R.id.tool_bar3:
                finish();
                break;
        }
    }

    /**
     * @Description: 输入框限制只能输入两位小数
     */
    public class DecimalDigitsInputFilter implements InputFilter {
        /**
         * Upper bound on the whole value: e.g. 99 is accepted, 991 is not.
         */
        private static final int MAX_VALUE = 99;
        private static final int MAX_DECIMAL_PLACES = 2;
        private static final String DECIMAL_POINT = ".";
        private static final String ZERO = "0";


        /**
         * The whole source must consist of digits and points. The pattern also matches an empty
         * string, but empty input returns earlier.
         */
        Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

        /**
         * Returns what replaces the edit. An empty string refuses new input, and returning
         * dest.subSequence(dstart, dend) keeps the replaced range unchanged, so the edit has no
         * effect. The last line accepts the input.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {


            String sourceText = source.toString();
            String destText = dest.toString();


            //验证删除等按键
            if (TextFormatUtils.isEmptyOrEmptyJson(sourceText)) {
                return "";
            }


            Matcher matcher = numberPattern.matcher(source);
            //已经输入小数点的情况下，只能输入数字
            if (destText.contains(DECIMAL_POINT)) {
                if (!matcher.matches()) {
                    return "";
                } else {
                    if (DECIMAL_POINT.equals(source)) {  //只能输入一个小数点
                        return "";
                    }


                    //验证小数位精度是否正确
                    if (dend - destText.indexOf(DECIMAL_POINT) > MAX_DECIMAL_PLACES) {
                        return dest.subSequence(dstart, dend);
                    }
                }
            } else {
                //没有输入小数点的情况下，只能输入小数点和数字
                if (!matcher.matches()) {
                    return "";
                } else {
                    // Without a point, the text may not start with a point or with 0. A 0 after
                    // another digit is allowed, as in "10".
                    if ((DECIMAL_POINT.equals(source))) { //首位不能输入小数点
                        if (TextFormatUtils.isEmptyOrEmptyJson(destText)) {
                            return "";
                        }
                    } else if (ZERO.equals(source)) { //限定不能输入多个零
                        if (TextFormatUtils.isEmptyOrEmptyJson(destText)) { //如果原文本没内容，则不能输入0
                            return "";
                        }
                    }
                }
            }


            //验证输入金额的大小
            double sumText;
            try {
                // source is joined to the end of dest whatever the cursor position, and this
                // joined string is what gets checked. Text that doesn't parse, e.g. a pasted
                // "1..2", is refused.
                sumText = Double.parseDouble(destText + source);
            } catch (NumberFormatException e) {
                return dest.subSequence(dstart, dend);
            }
            if (sumText > MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }


            // For a plain insertion dstart equals dend, so this returns just sourceText.
            return dest.subSequence(dstart, dend) + sourceText;
        }
    }


}
