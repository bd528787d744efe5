/*
 * Shows and hides the soft keyboard through InputMethodManager, and collects input helpers: email
 * and phone checks, amount, dotted-text and date formatting, and version comparison. The hide
 * variants all end in hideKeyboard(Context, View), and showKeyboard and requestFocus end in
 * showSoftInput. The email, phone, amount and date helpers forward to EmailValidator, PhoneUtils,
 * TextFormatUtils and DateUtil.
 */
package com.braderex.common.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘显示/隐藏，以及输入框内容的校验与格式化
 */
public class KeyboardUtils {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 隐藏 view 所在窗口的软键盘
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = imm(context);
        if (manager != null && view != null) {
            // The view is used only for its window token, so any attached view in the target
            // window works.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        hideKeyboard(view.getContext(), view);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        hideKeyboard(context, view);
    }

    /**
     * 让 view 获得焦点并弹出软键盘
     */
    public static void showSoftInput(Context context, View view) {
        // Made focusable first so that views which are not focusable by default can still take
        // focus and receive input.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager manager = imm(context);
        if (manager != null) {
            // SHOW_IMPLICIT marks the request as not made directly by the user.
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(View view) {
        showSoftInput(view.getContext(), view);
    }

    /**
     * 输入框获得焦点并弹出软键盘，光标放到文字末尾
     */
    public static void requestFocus(EditText editText) {
        showSoftInput(editText.getContext(), editText);
        // Setting the selection to the text length puts the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }

    public static void clearFocus(View view) {
        // Only removes focus; the keyboard is not hidden by this call.
        view.clearFocus();
    }

    public static boolean isEmail(String email) {
        return EmailValidator.isEmail(email);
    }

    public static boolean isValidEmail(String email) {
        return EmailValidator.isEmail(email);
    }

    public static boolean isValidPhone(String phone) {
        return PhoneUtils.isValidPhone(phone);
    }

    /**
     * 金额保留两位小数，如 "12.5" 显示为 "12.50"
     */
    public static String getAmountText(String amount) {
        return TextFormatUtils.parseAndFormatTwoDecimals(amount);
    }

    public static String formatAmount(String amount) {
        return TextFormatUtils.parseAndFormatTwoDecimals(amount);
    }

    /**
     * 去掉小数点及其后的部分，如 "3.0" 显示为 "3"
     */
    public static String formatDottedText(String text) {
        if (text == null) {
            return null;
        }
        int dot = text.indexOf('.');
        // Cuts at the first dot without rounding: "3.75" becomes "3", ".5" becomes "", and text
        // with no dot comes back unchanged.
        return dot >= 0 ? text.substring(0, dot) : text;
    }

    public static String formatDate(String time) {
        return DateUtil.formatDate(time);
    }

    /**
     * 比较版本号（如 "2.1.0" 与 "2.0.9"）：version1 较新返回 1，较旧返回 -1，相同返回 0
     */
    public static int compareVersion(String version1, String version2) {
        // Both strings are trimmed and split on dots; a null argument throws.
        String[] parts1 = version1.trim().split("\\.");
        String[] parts2 = version2.trim().split("\\.");
        // Missing parts count as 0, so "1.0" and "1" compare equal.
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int v1 = i < parts1.length ? parseVersionPart(parts1[i]) : 0;
            int v2 = i < parts2.length ? parseVersionPart(parts2[i]) : 0;
            // With "2.1.0" and "2.0.9", the first parts are equal, and 1 > 0 at the second part
            // returns 1 before the third is read.
            if (v1 > v2) {
                return 1;
            } else if (v1 < v2) {
                return -1;
            }
        }
        return 0;
    }

    private static int parseVersionPart(String part) {
        try {
            // Non-digits are stripped first, so "3-beta" reads as 3; a part with no digits, or one
            // too large for int, becomes 0.
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
