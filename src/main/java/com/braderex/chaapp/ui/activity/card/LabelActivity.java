/*
 * Lets the user pick up to three tags for a card, add custom tags by typing them, and save the
 * choice. initView builds the shared tagList, its adapter and the input handlers, then starts the
 * tag fetch for the card id taken from the intent. initData registers the callbacks that receive
 * the fetch and save results, plus the soft keyboard listener. Selection state lives only in each
 * bean's isSelect flag (1 selected, 0 not), which the adapter, the tap handler, the prompt and
 * saveLabels all read. While the keyboard is up, the custom-tag input row is shown and the save
 * button is hidden; when it goes down, the reverse applies.
 */
package com.braderex.chaapp.ui.activity.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.card.api.CardTagRequest;
import com.braderex.chaapp.ui.activity.card.bean.CardBaoLableBean;
import com.braderex.chaapp.util.ActivityUtil;
import com.braderex.chaapp.util.ClickFilter;
import com.braderex.chaapp.util.InputFilterUtil;
import com.braderex.chaapp.util.SoftKeyBoardListener;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡包卡片标签添加页面
 */
public class LabelActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.iv_add_lable)
    ImageView ivAddLable;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.flow_layout)
    TagFlowLayout mFlowLayout;//流式标签布局容器
    @BindView(R.id.rl_et_name)
    RelativeLayout rlEtName;//自定义标签容器
    @BindView(R.id.et_lable_name)
    EditText etLableName;//自定义标签之自定义标签输入框
    @BindView(R.id.iv_delete_search)
    ImageView ivDeleteSearch;//删除自定义标签之输入框文字
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;

    /**
     * Assigned once in initView and handed to the adapter, so later loads clear and refill this
     * same list instead of replacing it, and the adapter sees every change.
     */
    private List<CardBaoLableBean> tagList;//标签数据集
    TagAdapter<CardBaoLableBean> tagAdapter;//适配器
    private CardTagRequest labelApi;
    /**
     * Set by the soft keyboard listener; onBackPressed reads it to decide whether back may close
     * the screen.
     */
    private boolean keyboardShowing;//键盘是否展示
    /**
     * Overwritten in initView by the intent's "cardId" extra, which is null when the extra is
     * absent; the same value goes to both the fetch and the save request.
     */
    private String cardId = "";//卡片id
    /**
     * Comma-joined names rebuilt by saveLabels on every save; the selected list is also handed
     * back to the caller on success.
     */
    private String selectedTagNames = "";//选择的标签
    private String unselectedTagNames = "";//未被选则的标签

    @Override
    public int getLayoutId() {
        return R.layout.activity_label;
    }

    @Override
    public void initView() {
        ActivityUtil.setup(this);
        labelApi = new CardTagRequest();
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LabelActivity.this.finish();
            }
        });

        /*-------------------------------页面数据---------------------------------*/
        cardId = getIntent().getStringExtra("cardId");
        etLableName.setFilters(new InputFilter[]{InputFilterUtil.getFilter()});
        //初始化数据集以及适配器
        tagList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflates a fresh tag view for every position and styles it from isSelect: 1 gets the
        // selected background, highlight colour and tick icon, while any other value gets the
        // unselected look with the tick removed from layout.
        tagAdapter = new TagAdapter<CardBaoLableBean>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, CardBaoLableBean labelEntity) {
                LinearLayout tv = (LinearLayout) inflater.inflate(R.layout.lable_layout,
                        mFlowLayout, false);
                LinearLayout ll_layout = (LinearLayout) tv.findViewById(R.id.ll_layout);
                TextView tv_name = (TextView) tv.findViewById(R.id.tv_text);
                ImageView iv_good = (ImageView) tv.findViewById(R.id.iv_good);
                tv_name.setText(labelEntity.getTagName());
                if (labelEntity.getIsSelect() == 1) {
                    ll_layout.setBackgroundResource(R.drawable.shape_lable_seleted);
                    tv_name.setTextColor(activity.getResources().getColor(R.color.indicator_color_Lable));
                    iv_good.setVisibility(View.VISIBLE);
                } else {
                    ll_layout.setBackgroundResource(R.drawable.shape_lable_unseleted);
                    tv_name.setTextColor(activity.getResources().getColor(R.color.grey_color3));
                    iv_good.setVisibility(View.GONE);
                }
                return tv;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        //流式标签的点击事件
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Toggles the tapped tag. Before selecting, it counts the current selections and
                // refuses a fourth: with three selected, a tap on an unselected tag only shows a
                // toast. Deselecting is always allowed. A flag other than 0 or 1 matches no case
                // and stays unchanged.
                switch (tagList.get(position).getIsSelect()) {
                    case 0://未选中
                        int count = 0; //已选中的个数
                        for (int i = 0; i < tagList.size(); i++) {
                            if (tagList.get(i).getIsSelect() == 1) {
                                count++;
                            }
                        }
                        if (count < 3) {//标签选中的个数判断
                            tagList.get(position).setIsSelect(1);
                        } else {
                            ToastUtils.show(LabelActivity.this, "最多选择3个标签");
                        }
                        break;
                    case 1://自身选中
                        tagList.get(position).setIsSelect(0);
                        break;
                }
                // Runs after every tap, even a refused one, so the redraw and the recounted prompt
                // always match the list.
                tagAdapter.notifyDataChanged();
                updateSelectedCount();//更新已选中的标签数
                return true;
            }
        });

        // 添加自定义标签名输入框的监听事件
        etLableName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is checked after trimming, so input made only of spaces keeps the clear
                // icon hidden.
                if (TextUtils.isEmpty(etLableName.getText().toString().trim())) {   //自定义标签名输入框内容为空时隐藏右侧按钮
                    ivDeleteSearch.setVisibility(View.GONE);
                } else {                                                              //否则显示右侧按钮
                    ivDeleteSearch.setVisibility(View.VISIBLE);
                    // The length is checked after trimming, and the trimmed text is what gets
                    // cut. Ten characters is the maximum, and the cursor is placed at position 10
                    // after the cut.
                    if (etLableName.getText().toString().trim().length() > 10) {// 最大限制10个字
                        // setText fires afterTextChanged again; the new text is exactly 10
                        // characters, so that nested call shows the icon and does not cut again.
                        etLableName.setText(etLableName.getText().toString().trim().substring(0, 10));
                        etLableName.setSelection(10);
                        ToastUtils.show(activity, "字符长度不可超过10个");
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // 软键盘回车键的键盘事件
        etLableName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only key events for Enter are handled; editor actions that arrive without a
                // KeyEvent return false. Both the down and the up event are consumed, but the tag
                // is added only on ACTION_UP, so one press adds it once.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {//为回车键时
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        //如果标签名为空时,提示用户输入
                        final String labelName = etLableName.getText().toString().trim();
                        if (TextUtils.isEmpty(labelName)) {
                            ToastUtils.show(LabelActivity.this, "请输入标签名字");
                        } else {
                            // 标签名集合中是否重复的验证
                            boolean isUnique = true;
                            // Compares the trimmed name exactly with every existing name, so "abc"
                            // and "ABC" count as different tags.
                            for (int position = 0; position < tagList.size(); position++) {
                                // 标签名重复
                                if (labelName.equals(tagList.get(position).getTagName().toString())) {
                                    isUnique = false;
                                }
                            }
                            if (isUnique) {// 未重复
                                // The input is cleared and the keyboard hidden before the tag is
                                // appended at the end; the new tag is not marked selected here.
                                etLableName.setText("");
                                InputMethodManager imm = (InputMethodManager) etLableName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(etLableName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                //更新标签集合
                                CardBaoLableBean labelEntity = new CardBaoLableBean();
                                labelEntity.setTagName(labelName);
                                tagList.add(labelEntity);
                                tagAdapter.notifyDataChanged();
                            } else {
                                ToastUtils.show(activity, "您已添加该标签");
                            }
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        /*--------------------------用户数据-------------------------------------*/
        showLoading();
        labelApi.fetchCardTags(activity, cardId);
    }

    @Override
    public void initData() {
        //获得标签数据集的回调
        labelApi.setTagListCallback(new IListCallBack<CardBaoLableBean>() {
            @Override
            public void onSuccess(List<CardBaoLableBean> cardBaoLableBeans) {
                hideLoadingDialog();
                // Replaces the list contents with the server's tags and their isSelect flags, then
                // recounts the prompt; custom tags added before this arrives are dropped.
                tagList.clear();
                tagList.addAll(cardBaoLableBeans);
                tagAdapter.notifyDataChanged();
                updateSelectedCount();//更新已选中的标签数
            }

            @Override
            public void onError(int i, String s) {
                // On a failed fetch the current list is kept and the server message is shown.
                hideLoadingDialog();
                ToastUtils.show(activity, s);
            }
        });
        labelApi.setSaveCallback(new IDataCallBack() {
            @Override
            public void onError(int i, String s) {
                hideLoadingDialog();
                ToastUtils.show(activity, s);
            }

            @Override
            public void onSuccess(Object o) {
                // The save result is treated as a String message and shown as a toast.
                handleSaveResult((String) o);
            }

            private void handleSaveResult(String msg) {
                hideLoadingDialog();
                ToastUtils.show(LabelActivity.this, msg);
                Intent intent = new Intent();
                intent.putExtra("selectTags", selectedTagNames);
                // Passes the comma-joined selected names back under "selectTags" with result code
                // 30, then closes the screen.
                setResult(30, intent);
                finish();
            }
        });
        /*----------------------页面事件处理------------------------------*/
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                keyboardShowing = true;
                rlEtName.setVisibility(View.VISIBLE); //显示标签名输入框
                //隐藏底部的保存按钮
                btSave.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                keyboardShowing = false;
                rlEtName.setVisibility(View.GONE);    //隐藏标签名输入框
                //显示底部的保存按钮
                btSave.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 更新标签规则提示
     */
    private void updateSelectedCount() {
        // Counts the entries with isSelect == 1 and renders the limit and the count through Html
        // with the numbers coloured; for example, two selected tags give "最多选择3个标签 已选中2个标签".
        int selected = 0;
        for (int i = 0; i < tagList.size(); i++) {
            if (tagList.get(i).getIsSelect() == 1) {
                selected++;
            }
        }
        String selected_num = " 已选中<font color='#FF9400'>" + selected + "</font>个标签";
        tvPrompt.setText(Html.fromHtml("最多选择<font color='#FF9400'>3</font>个标签" + selected_num));
    }

    @OnClick({R.id.bt_save, R.id.iv_add_lable, R.id.iv_delete_search})
    public void onViewClicked(View view) {
        // Save and add both pass through ClickFilter.isValidClick to drop rapid repeats; clearing
        // the input has no such check.
        switch (view.getId()) {
            case R.id.bt_save://保存按钮的点击
                if (ClickFilter.isValidClick()) {
                    saveLabels();
                }
                break;
            case R.id.iv_add_lable://添加自定义标签按钮的点击
                if (ClickFilter.isValidClick()) {
                    focusAndShowInput(etLableName);
                }
                break;
            case R.id.iv_delete_search: // 清空自定义标签之文字输入框的文本内容
                etLableName.setText("");
                break;

        }
    }

    /**
     * 保存标签
     */
    private void saveLabels() {
        //检查标签集合是否为空
        if (tagList.size() == 0) {
            // Nothing is sent when the list is empty or no tag is selected; each case shows its
            // own toast and returns before the loading dialog appears.
            ToastUtils.show(this, "请添加标签");
            return;
        }
        //是否有标签选中
        int selected = 0;
        boolean hasSelect = false;
        // Stops at the first selected tag, because only the presence of a selection matters at
        // this step.
        for (int i = 0; i < tagList.size(); i++) {
            if (tagList.get(i).getIsSelect() == 1) {
                selected++;
                if (selected > 0) {
                    hasSelect = true;
                    break;
                }
            }
        }
        if (!hasSelect) {
            ToastUtils.show(this, "请选择标签");
            return;
        }
        //请求服务器
        showLoading();
        // Both strings start empty and each name gets a trailing comma that is cut below; for
        // example, tags A (selected), B and C give "A" and "B,C".
        selectedTagNames = "";
        unselectedTagNames = "";
        for (int i = 0; i < tagList.size(); i++) {
            if (tagList.get(i).getIsSelect() == 1) {
                selectedTagNames += tagList.get(i).getTagName() + ",";
            } else {
                unselectedTagNames += tagList.get(i).getTagName() + ",";
            }
        }
        // The emptiness checks keep substring from running on an empty string when every tag falls
        // on one side, for example when all tags are selected and the unselected string stays
        // empty.
        if (!TextUtils.isEmpty(selectedTagNames)) {
            selectedTagNames = selectedTagNames.substring(0, selectedTagNames.length() - 1);
        }
        if (!TextUtils.isEmpty(unselectedTagNames)) {
            unselectedTagNames = unselectedTagNames.substring(0, unselectedTagNames.length() - 1);
        }
        // Sends the card id, the stored login name and both name lists; the outcome arrives in the
        // save callback set in initData.
        labelApi.saveCardTags(activity, cardId, PreferenceUtils.getLoginName(activity), selectedTagNames, unselectedTagNames);
    }

    /**
     * EditText 获取焦点并自动弹出软键盘
     */
    public void focusAndShowInput(EditText editText) {
        // Making the field focusable in touch mode lets requestFocus succeed, so showSoftInput has
        // a focused view to attach to.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager mInputMethodManager = (InputMethodManager)
                editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.showSoftInput(editText, 0);

        addKeyboardLayoutListener();
    }

    /**
     * 添加自定义标签的键盘监听事件,判断并修正页面的布局问题
     */
    private void addKeyboardLayoutListener() {
        // Watches layout passes on the decor view so the content area can be padded by the current
        // keyboard height.
        final View activityRootView = getWindow().getDecorView();
        final View contentView = findViewById(android.R.id.content);
        final ViewTreeObserver.OnGlobalLayoutListener listener =
                createGlobalLayoutListener(activityRootView, contentView);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * 创建 OnGlobalLayoutLisener 对象
     */
    private ViewTreeObserver.OnGlobalLayoutListener createGlobalLayoutListener(
            View activityRootView, View contentView) {

        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Keyboard height is the screen height in pixels minus the bottom of the visible
                // frame; for example, a 1920-pixel screen whose visible frame ends at 1200 gives a
                // bottom padding of 720. Padding is set only when it differs, and the top padding
                // is 70 in both branches.
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);
                int displayHeight = activityRootView.getContext().getResources().getDisplayMetrics().heightPixels;
                int keyboardHeight = displayHeight - r.bottom;
                if (keyboardHeight != 0) {
                    if (contentView.getPaddingBottom() != keyboardHeight) {
                        contentView.setPadding(0, 70, 0, keyboardHeight);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 70, 0, 0);
                    }
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // While the keyboard is showing, back does nothing; otherwise it closes the screen through
        // finish without calling the superclass method.
        if (!keyboardShowing) {
            finish();
        }
    }
}
