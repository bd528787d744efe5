/*
 * Input helpers for name-card fields: a filter that strips characters matching EMOJI as text is
 * typed or pasted, a check against INVALID, an email check, Glide avatar options, and numeric
 * string comparison. Each filter getter builds a new filter.
 */
package com.braderex.chaapp.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.bumptech.glide.request.RequestOptions;
import com.braderex.chaapp.R;
import com.braderex.common.util.EmailValidator;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 名片输入框：过滤表情符号等非文字字符；输入校验；头像图片加载选项
 */
public class InputFilterUtil {

    /**
     * 表情符号（补充平面字符、代理对、常用符号区）
     */
    private static final Pattern EMOJI = Pattern.compile(
            "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\ud83e\\udc00-\\ud83e\\udfff]|[\\u2600-\\u27ff]|[\\ud800-\\udfff]");

    /**
     * 姓名、职位中不允许的字符：表情符号和特殊符号
     */
    private static final Pattern INVALID = Pattern.compile(
            "[\\ud800-\\udfff\\u2600-\\u27ff`~!@#$%^&*()+=|{}':;\",\\[\\]<>/?！￥…（）—【】‘；：”“’。，、？]");

    /**
     * 输入时去掉表情符号的过滤器
     */
    public static InputFilter createInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted range source[start, end) is checked. Returning null accepts
                // the insertion as typed, while a returned string replaces it; e.g. "ab" followed
                // by a matching symbol inserts just "ab".
                if (EMOJI.matcher(source.subSequence(start, end)).find()) {
                    return EMOJI.matcher(source.subSequence(start, end)).replaceAll("");
                }
                return null;
            }
        };
    }

    public static InputFilter getInputFilter() {
        return createInputFilter();
    }

    public static InputFilter getFilter() {
        return createInputFilter();
    }

    /**
     * 是否含有不允许的字符
     */
    public static boolean containsInvalidChars(String text) {
        // null counts as valid. ASCII period, hyphen, underscore and space are not in INVALID, so
        // "A-b.c" passes while "a@b" is flagged.
        return text != null && INVALID.matcher(text).find();
    }

    public static boolean isInvalidInput(String text) {
        return containsInvalidChars(text);
    }

    public static boolean isValidEmail(String email) {
        return EmailValidator.isEmail(email);
    }

    /**
     * 头像：默认头像占位、圆形裁剪
     */
    public static RequestOptions headImageOptions() {
        // Glide shows the default avatar while loading, when the model is null, and when loading
        // fails.
        return new RequestOptions()
                .placeholder(R.mipmap.ic_avatar_default)
                .fallback(R.mipmap.ic_avatar_default)
                .error(R.mipmap.ic_avatar_default)
                .circleCrop();
    }

    /**
     * 比较两个数字串：first 小于 second 返回 -1，大于返回 1，相等返回 0
     */
    public static int compare(String first, String second) {
        // Compares numerically, not as text: "10" against "9" gives 1, and " 2.50" against "2.5"
        // gives 0 because compareTo ignores scale. null or non-numeric input throws.
        return new BigDecimal(first.trim()).compareTo(new BigDecimal(second.trim()));
    }
}
