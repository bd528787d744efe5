/*
 * Runs a search screen whose keyword reaches one SearCompanyFragment through a single-page
 * ViewPager. A keyword can come from the intent, from the Enter or Search key in the box, or from
 * iFlytek voice dictation. Dictation runs through a dialog or headlessly, depending on a stored
 * preference. Each accepted keyword is saved as history of type 1 and posted on EventBus as a
 * TitleHolder. The searchKey field is shared: initView fills it from the intent, and initData
 * hands it to the fragment, so the fragment receives whatever initView left there. The resultMap
 * field gathers voice segments and is emptied on each voice click.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.speech.util.SpeechResultParser;
import com.braderex.chaapp.search.model.TitleHolder;
import com.braderex.chaapp.ui.fragment.SearCompanyFragment;
import com.braderex.common.db.IQueryCallback;
import com.braderex.common.db.SearchHistoryRepository;
import com.braderex.common.db.bean.SearchHistory;
import com.braderex.common.TabPagerAdapter;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索界面
 */
public class SearCompanyActivity extends BaseActivity implements View.OnClickListener, SearCompanyFragment.IAddRadarResult {
    @BindView(R.id.img_searchtext_delete)
    ImageView imgSearchtextDelete;
    @BindView(R.id.yun_search_view)
    EditText mSearchView;
    @BindView(R.id.right_filter_text)
    TextView rightFilterText;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.voice)
    ImageView voice;

    private List<Fragment> fragments;
    private String[] tabTitles;
    private SpeechRecognizer speechRecognizer;
    /**
     * Acts as a marker: when fromType is 0 and the key still equals this text, the search box is
     * shown empty instead.
     */
    private String searchKey = "示例站";
    /**
     * A LinkedHashMap keeps segments in arrival order, keyed by their sn value. A repeated sn
     * replaces its text in its first position. For example, sn "1" → "new" and then sn "2" →
     * "york" joins to "newyork".
     */
    private HashMap<String, String> resultMap = new LinkedHashMap<String, String>();
    private SharedPreferences preferences;
    private RecognizerDialog recognizerDialog;
    /**
     * Re-read from preferences by configSpeechParams on every voice click. Both listeners read it.
     */
    private boolean translateEnabled = false;
    /**
     * Holds the code returned by startListening; only 0 is treated as started.
     */
    int listenResult = 0;
    private String searchType = "2";
    /**
     * Chosen from the intent in initView, it decides how the search box is filled. Values 1, 2 and
     * 3 clear it; 0 shows the key.
     */
    private int fromType = 0;
    /**
     * Sent as engine_type in configSpeechParams.
     */
    private String engineType = "cloud";

    @Override
    public int getLayoutId() {
        return R.layout.activity_searcompany;
    }

    private void showToast(String msg) {
        ToastUtils.showHiddenIconToast(getApplicationContext(), msg);
    }

    /**
     * Reads the translated text ("dst") and the source text ("src") from the result JSON. The only
     * visible outcome is a toast when either one is empty.
     */
    private void handleTranslateResult(RecognizerResult recognizerResult) {
        String dst = SpeechResultParser.parseTranslation(recognizerResult.getResultString(), "dst");
        String src = SpeechResultParser.parseTranslation(recognizerResult.getResultString(), "src");
        if (TextUtils.isEmpty(dst) || TextUtils.isEmpty(src)) {
            showToast("解析结果失败，请确认是否已开通翻译功能。");
        }
    }

    /**
     * Called once per result segment. Rebuilds the full text from all segments collected since the
     * last voice click and, when it is non-empty, puts it in the search box, makes it the search
     * key, saves it as history type 1 and hands it to EventBus as a TitleHolder.
     */
    private void handleRecognitionResult(RecognizerResult result) {
        String text = SpeechResultParser.parseRecognizedText(result.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            // If the JSON does not parse, sn stays null. All such segments then share the null key
            // and overwrite one another in resultMap.
            JSONObject resultJson = new JSONObject(result.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put(sn, text);
        // 按顺序拼接各段识别结果
        StringBuffer resultstr = new StringBuffer();
        // Joins the segments in map order, so the box always shows the whole utterance so far, not
        // just the newest segment.
        for (String key : resultMap.keySet()) {
            resultstr.append(resultMap.get(key));
        }
        String finalResult = resultstr.toString();
        // Runs for every segment, not just the last one. A two-segment utterance therefore saves
        // and posts "new" first, then "newyork".
        if (finalResult!=null && finalResult.length()>0){
            mSearchView.setText(finalResult);
            // Moves the cursor to the end of the newly set text.
            mSearchView.setSelection(mSearchView.getText().length());
            searchKey = finalResult;
            // 将语音输入值作为历史记录之一
            SearchHistory history = new SearchHistory();
            history.setName(finalResult);
            history.setSearch_time(new Date().getTime());
            history.setType(1);
            // The save callback ignores both the returned id and any error.
            SearchHistoryRepository.saveSearchHistory(getApplicationContext(), history, new IQueryCallback() {
                @Override
                public void onSuccess(Object entity) {
                    onSaved((Integer) entity);
                }

                @Override
                public void onError(String msg) {
                }

                public void onSaved(Integer id) {
                }
            });
            // Hides the keyboard before posting, so subscribers react with the keyboard already
            // closed.
            KeyboardUtils.hideSoftInput(SearCompanyActivity.this, mSearchView);
            EventBus.getDefault().post(new TitleHolder(finalResult));
        }
    }

    /**
     * Fills searchKey and the box from the intent, then sets up the input filter, the key
     * listener, both speech objects and the click handlers.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        final String key = getIntent().getStringExtra("key");
        searchType = getIntent().getStringExtra("type");
        if (intent != null) {
            searchKey = intent.getStringExtra("searchKey");
            // A missing extra becomes "", so the equals check below never runs on null.
            if (TextUtils.isEmpty(searchKey))
                searchKey = "";
            // A non-empty "key" extra overrides "searchKey", and only in that case is it saved to
            // history.
            if (!TextUtils.isEmpty(key)) {
                searchKey = key;
                //搜索记录
                saveSearchHistory(searchKey, 1);
            }
            fromType = intent.getIntExtra("fromType", 0);
            if (fromType == 0) {
                if (searchKey.equals("示例站")) {
                    mSearchView.setText("");
                } else {
                    mSearchView.setText(searchKey);
                }
            } else if (fromType == 1) {
                mSearchView.setText("");
            } else if (fromType == 2) {
                mSearchView.setText("");
                KeyboardUtils.showSoftInput(SearCompanyActivity.this, mSearchView);
            } else if(fromType == 3){
                mSearchView.setText("");
            }
            mSearchView.setSelection(mSearchView.getText().length());
        }

        // 搜索框字符过滤
        InputFilter searchFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ") || source.toString().contentEquals("\n")) {   // 禁止输入空格和回车
                    return "";
                }
                return null;    // 表示保持源输入不变
            }
        };
        // setFilters replaces any filters already on the box, including any set in the layout.
        mSearchView.setFilters(new InputFilter[]{searchFilter});

        // Acts on key-up of Enter or Search only. It returns true only for the empty-input case;
        // after a search it returns false, so the event still goes on to the default handling.
        mSearchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //回车键 66 ，搜索键 84
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                    String searchKey = mSearchView.getText().toString();
                    mSearchView.setSelection(searchKey.length());
                    if (TextFormatUtils.isEmptyOrEmptyJson(searchKey)) {
                        showToast("请输入搜索关键字");
                        return true;
                    }
                    // The local searchKey shadows the field, so the field is updated explicitly
                    // here.
                    SearCompanyActivity.this.searchKey = searchKey;
                    KeyboardUtils.hideSoftInput(SearCompanyActivity.this, mSearchView);
                    //搜索记录
                    saveSearchHistory(searchKey, 1);
                    EventBus.getDefault().post(new TitleHolder(searchKey));
                }
                return false;
            }
        });

        rightFilterText.setOnClickListener(this);
        // 初始化识别无UI识别对象
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        speechRecognizer = SpeechRecognizer.createRecognizer(this, initListener);
        // 初始化听写Dialog
        recognizerDialog = new RecognizerDialog(this, initListener);
        // This preferences file supplies the translate, language, silence, punctuation and
        // show-dialog settings read at each voice click.
        preferences = getSharedPreferences("com.iflytek.setting", MODE_PRIVATE);
        voice.setOnClickListener(this);
    }


    /**
     * Saves one history entry stamped with the current time. The callback, like the voice one,
     * ignores the id and any error.
     */
    private void saveSearchHistory(String keyword, int type) {
        // 将搜索值作为历史记录之一
        SearchHistory history = new SearchHistory();
        history.setName(keyword);
        history.setSearch_time(new Date().getTime());
        history.setType(type);
        SearchHistoryRepository.saveSearchHistory(getApplicationContext(), history, new IQueryCallback() {
            @Override
            public void onSuccess(Object entity) {
                onSaved((Integer) entity);
            }

            @Override
            public void onError(String msg) {
            }

            public void onSaved(Integer id) {
            }
        });
    }

    /**
     * Builds a single page with one empty tab title. The fragment gets the current searchKey under
     * the bundle key "keyword".
     */
    @Override
    public void initData() {
        MobclickAgent.onEvent(getApplicationContext(), "jiejuefangansousuo");
        fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", searchKey);
        tabTitles = new String[]{""};
        fragments.add(SearCompanyFragment.newInstance(bundle));
        TabPagerAdapter adapter = new TabPagerAdapter(fragments, Arrays.asList(tabTitles), getSupportFragmentManager());
        viewpager.setAdapter(adapter);
    }
    /**
     * 初始化参数，开发者可以在此自定义参数
     *
     */
    public void configSpeechParams() {
        String param = null;
        // 清空参数
        speechRecognizer.setParameter("params", null);
        // 设置识别引擎
        speechRecognizer.setParameter("engine_type", engineType);
        // 设置返回结果为json格式
        speechRecognizer.setParameter("result_type", "json");

        // 设置是否需要翻译，更多参照SDK开发文档
        translateEnabled = preferences.getBoolean(getString(R.string.pref_key_translate), false);
        // With translation on, the recognizer is asked to add translation of the recognized text.
        if (translateEnabled) {
            speechRecognizer.setParameter("asr_sch", "1");
            speechRecognizer.setParameter("addcap", "translate");
            speechRecognizer.setParameter("trssrc", "its");
        }

        // 获取识别语言，目前支持：普通话，英文；默认为普通话
        String lang = preferences.getString("iat_language_preference", "mandarin");
        // Only "en_us" selects English, with no accent. Any other stored value, including the
        // default "mandarin", selects zh_cn and is passed on as the accent.
        if (lang.equals("en_us")) {
            // 设置语言
            speechRecognizer.setParameter("language", "en_us");
            speechRecognizer.setParameter("accent", null);

            if (translateEnabled) {
                speechRecognizer.setParameter("orilang", "en");
                speechRecognizer.setParameter("translang", "cn");
            }
        } else {
            // 设置语言
            speechRecognizer.setParameter("language", "zh_cn");
            // 设置语言区域 普通话
            speechRecognizer.setParameter("accent", lang);

            if (translateEnabled) {
                speechRecognizer.setParameter("orilang", "cn");
                speechRecognizer.setParameter("translang", "en");
            }
        }
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        param = preferences.getString("iat_vadbos_preference", "7000");
        speechRecognizer.setParameter("vad_bos", param);

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        param = preferences.getString("iat_vadeos_preference", "2000");
        speechRecognizer.setParameter("vad_eos", param);

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        param = preferences.getString("iat_punc_preference", "0");
        speechRecognizer.setParameter("asr_ptt", param);

    }

    /**
     * 讯飞 初始化监听器
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != 0) {
                showToast("初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * Used only when the dialog is turned off. Its onResult always takes the plain recognition
     * path and ignores isLast and the translation setting.
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            ToastUtils.showHiddenIconToast(getApplicationContext(), "开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            // The extra hint about translation is added only for error code 14002 while
            // translation is enabled.
            if (translateEnabled && error.getErrorCode() == 14002) {
                ToastUtils.showHiddenIconToast(getApplicationContext(), error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                ToastUtils.showHiddenIconToast(getApplicationContext(), error.getPlainDescription(true));
            }
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            ToastUtils.showHiddenIconToast(getApplicationContext(), "结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            handleRecognitionResult(results);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Logs at error level on every volume callback, so this fires many times while the
            // user speaks.
            Log.e("TAG", "当前正在说话，音量大小:" + volume);
        }

        @Override
        public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
        }
    };

    /**
     * Sends each result to the translation path or the recognition path according to
     * translateEnabled.
     */
    private RecognizerDialogListener dialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            if (translateEnabled) {
                handleTranslateResult(results);
            } else {
                handleRecognitionResult(results);
            }
            // Relies on the dialog's layout holding a TextView tagged "errtxt". Its message is
            // replaced after every result and every error.
            TextView textButton = (TextView) recognizerDialog.getWindow().getDecorView().findViewWithTag("errtxt");
            textButton.setText("您好像没有说话哦...");
        }

        @Override
        public void onError(SpeechError error) {
            if (translateEnabled) {
                error.getErrorCode();
            }
            TextView textButton = (TextView) recognizerDialog.getWindow().getDecorView().findViewWithTag("errtxt");
            textButton.setText("您好像没有说话哦...");
        }

    };

    @Override
    protected void onDestroy() {
        // cancel() stops any running session before destroy() releases the recognizer, and both
        // run before super.onDestroy().
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_filter_text:
                finish();
                break;
            // Clearing resultMap first keeps a new dictation from being appended to the previous
            // one.
            case R.id.voice:
                FlowerCollector.onEvent(SearCompanyActivity.this, "voice");
                resultMap.clear();
                configSpeechParams();
                // 显示听写对话框
                if (preferences.getBoolean(getString(R.string.pref_key_iat_show), true)) {
                    recognizerDialog.setListener(dialogListener);
                    recognizerDialog.show();
                    // Blanks the dialog's view tagged "textlink" and gives it a click listener
                    // that does nothing.
                    TextView textLink = (TextView) recognizerDialog.getWindow().getDecorView().findViewWithTag("textlink");
                    textLink.setText("");
                    textLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    showToast("请开始说话…");
                } else {
                    // Any non-zero code shows nothing here; a failure is reported only through the
                    // listener's onError, if it is called.
                    listenResult = speechRecognizer.startListening(recognizerListener);
                    // 不显示听写对话框
                    if (listenResult == 0) {
                        showToast(getString(R.string.text_begin));
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Callback from SearCompanyFragment. Only a true result sets result code 3 for the calling
     * screen; otherwise the result is left as it was.
     */
    @Override
    public void onResult(Boolean isSuccess) {
        if (isSuccess) {
            setResult(3);
        }
    }
}
