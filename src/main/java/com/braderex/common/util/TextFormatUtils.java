/*
 * Turns raw strings and numbers into display text. Blanks are replaced by a placeholder, amounts
 * and percentages get two decimals, and prices are split into sized spans. There are also checks
 * on digits, Chinese characters and version order, and a snapshot of a View as a Bitmap. The
 * methods are independent static helpers. Some delegate: formatText goes to trimOrDash, and the
 * String overloads of formatMoney and formatFixedTwoDecimals go to parseDouble, which turns bad
 * text into null so the Double overloads print "0.00". Results from DecimalFormat and
 * String.format take their separators from the default locale.
 */
package com.braderex.common.util;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 引号内如果为空，使文本框显示--
 */

public class TextFormatUtils {

    /**
     * 引号内如果为空，使文本框显示 空字符串 "" 如果有字符 去掉空格 内容
     */
    public static String trimOrEmpty(String text) {
        // Null, empty and whitespace-only text all give ""; anything else is trimmed, so "  a b "
        // becomes "a b".
        if (text == null || text.length() == 0 || "".equals(text.trim())) {
            text = "";
        } else {
            text = text.trim();
        }
        return text;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Text for display, same as trimOrDash.
     */
    public static String formatText(String text) {
        return trimOrDash(text);
    }

    /**
     * 引号内如果为空，使文本框显示--  如果有字符 去掉空格 内容
     */
    public static String trimOrDash(String text) {
        // Only the exact text "null" maps to "--"; " null " is trimmed to "null" and shown.
        if (text == null || text.length() == 0 || "".equals(text.trim()) || "null".equals(text)) {
            text = "--";
        } else {
            text = text.trim();
        }
        return text;
    }

    /**
     * 数值等对象按其文本显示，空值显示--
     */
    public static String trimOrDash(Object value) {
        // String.valueOf turns a number into its text, e.g. 12 into "12", which then goes through
        // the String rules.
        return trimOrDash(value == null ? null : String.valueOf(value));
    }

    /**
     * 引号内如果为空，使文本框显示未公示  如果有字符 去掉空格 内容
     */
    public static String trimOrFallbackText(String text) {
        if (text == null || text.length() == 0 || "".equals(text.trim()) || "null".equals(text)) {
            text = "未公示";
        } else {
            text = text.trim();
        }
        return text;
    }

    /**
     * 引号内如果为空，使文本框显示0  如果有字符 去掉空格 内容
     */
    public static String trimOrZero(String text) {
        if (text == null || text.length() == 0 || "".equals(text.trim()) || "null".equals(text)) {
            text = "0";
        } else {
            text = text.trim();
        }
        return text;
    }


    /**
     * Drops an amount's last three characters, so "50.00" reads "50"; shorter text stays as it is.
     */
    public static String trimAmount(String money) {
        // The cut is by length only: "1234.56" gives "1234" and "12345" gives "12".
        return money.length() >= 3 ? money.substring(0, money.length() - 3) : money;
    }

    /**
     * The whole number in the text, or 0 when the text is null or not a whole number.
     */
    public static int parseIntOrZero(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    public static boolean isEmptyOrEmptyJson(String text) {
        // "{}" counts as empty only when it is the whole text; " {} " does not.
        if (text == null || text.length() == 0 || "".equals(text.trim()) || "{}".equals(text)) {
            return true;
        }
        return false;
    }

    /**
     * 判断字符串是否是数字
     * *[0-9] 表示数字 0-9 出现任意次
     */
    public static boolean isDigits(String value) {
        // Because of "*", the empty string counts as digits; signs and decimal points do not.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(value);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 判断字符串是否是汉字
     * [\\u4e00-\\u9fa5]（中文）
     */
    public static boolean isChineseOnly(String value) {
        // At least one character is required, and each must lie between U+4E00 and U+9FA5;
        // punctuation and spaces fail.
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]+");
        Matcher isStr = pattern.matcher(value);
        if (!isStr.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 比较版本大小
     *
     * @return 如果version1比version2小，则返回true，否则返回false
     */
    public static boolean isVersionOlderThan(String version1, String version2) {
        try {
            String[] versionArray1 = version1.split("\\.");
            String[] versionArray2 = version2.split("\\.");
            String regEx = "[^0-9]";
            Pattern p = Pattern.compile(regEx);
            // Stripping every non-digit and parsing the rest only checks that each version has
            // digits that fit an int; if not, parseInt throws and the catch returns false.
            int versionNum1 = -1;
            int versionNum2 = -1;
            if (!TextUtils.isEmpty(version1)) {
                Matcher m1 = p.matcher(version1);
                versionNum1 = Integer.parseInt(m1.replaceAll(""));
            }

            if (!TextUtils.isEmpty(version2)) {
                Matcher m2 = p.matcher(version2);
                versionNum2 = Integer.parseInt(m2.replaceAll(""));
            }

            // An empty version leaves its number at -1, so the answer is false.
            if (versionNum1 == -1 || versionNum2 == -1) {
                return false;
            }

            // Only the shared segments are compared, left to right. "1.9.0" against "1.10.0" ties
            // on 1, then 9 < 10 gives true. "1.2" against "1.2.1" ties on every shared segment and
            // gives false, as do equal versions.
            int minLength = Math.min(versionArray1.length, versionArray2.length);//取最小长度值
            for (int idx = 0; idx < minLength; idx++) {
                // 去掉段首的一个 0
                if (versionArray1[idx].substring(0, 1).equals("0") && versionArray1[idx].length() > 1) {
                    versionArray1[idx] = versionArray1[idx].substring(1);
                }
                if (versionArray2[idx].substring(0, 1).equals("0") && versionArray2[idx].length() > 1) {
                    versionArray2[idx] = versionArray2[idx].substring(1);
                }
                Log.e("VersionCheck", idx + "=====" + versionArray1[idx] + "===" + versionArray2[idx]);
                // A segment with non-digits, such as "2a", makes parseInt throw and the whole
                // check return false.
                if (Integer.parseInt(versionArray1[idx]) < Integer.parseInt(versionArray2[idx])) {
                    return true;
                }
                if (Integer.parseInt(versionArray1[idx]) > Integer.parseInt(versionArray2[idx])) {
                    return false;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 只能包含数字，英文字符和汉字
     */
    public static boolean isAlphanumericOrChinese(String value) {
        // Letters are ASCII only; the string must be non-empty, and spaces or punctuation fail.
        Pattern pattern = Pattern.compile("^[\\u4E00-\\u9FA5A-Za-z0-9]+$");
        Matcher isStr = pattern.matcher(value);
        if (!isStr.matches()) {
            return false;
        }
        return true;
    }

    public static Bitmap viewToBitmap(View view) {
        // The view is measured without limits and laid out at that size from 0,0, so it has bounds
        // even when not attached; it is then drawn into its drawing cache, which is returned.
        view.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /*
     * @param num 需要格式化的数
     * @param isThousands 为true时四舍五入，否则向下取整
     * @return 按千分位分组并最多保留两位小数
     */
    public static String formatNumber(double num, boolean isThousands) {
        // With no pattern, the format uses the default locale's grouping and decimal symbols;
        // 1234567.891 gives "1,234,567.89" where those are comma and dot.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setGroupingSize(3);//分组加三位
        // HALF_UP turns 2.567 into "2.57"; FLOOR gives "2.56" and moves negatives away from zero,
        // so -2.561 gives "-2.57".
        if (isThousands) {
            df.setRoundingMode(RoundingMode.HALF_UP);
        } else {
            df.setRoundingMode(RoundingMode.FLOOR);
        }
        return df.format(num);
    }

    /**
     * 转百分比，传值为0，则传0.00
     *
     * @param value 传过来的数值要转为百分比的数
     * @return 反回的百分比数
     */
    public static String formatPercent(String value) {
        double temp = 0;
        if (!TextUtils.isEmpty(value)) {
            // The input is a percentage: "5" gives 0.05 and "50" gives 0.5. Text that is not a
            // number throws NumberFormatException here.
            temp = Double.parseDouble(value);
            if (temp != 0) {
                temp = temp / 100;
            }
            StringBuffer resultValue = new StringBuffer(String.valueOf(temp));
            String fraction = resultValue.substring(resultValue.indexOf(".") + 1, resultValue.length());
            // Only a fraction of one digit gets a trailing "0", so 0.5 becomes "0.50" and "100"
            // becomes "1.0" then "1.00"; longer fractions stay as String.valueOf prints them,
            // unrounded.
            if (fraction.length() <= 1) {
                resultValue.append("0");
            }
            return resultValue.toString();
        }
        return "0.00";

    }

    /**
     * 转百分比，传值为0，则传0.00
     * 带符号的，正负
     *
     * @param value 传过来的数值要转为百分比的数
     * @return 反回的百分比数
     */
    public static String formatSignedPercent(String value) {
        double temp = 0;
        if (!TextUtils.isEmpty(value)) {
            temp = Double.parseDouble(value);
            if (temp != 0) {
                temp = temp / 100;
            }
            StringBuffer resultValue = new StringBuffer(String.valueOf(temp));
            String fraction = resultValue.substring(resultValue.indexOf(".") + 1, resultValue.length());
            if (fraction.length() <= 1) {
                resultValue.append("0");
            }
            // "150" gives "+1.50"; negatives already carry "-", e.g. "-5" gives "-0.05", and zero
            // gets no sign.
            if (temp > 0) {
                return "+" + resultValue.toString();
            } else {
                return resultValue.toString();
            }
        }
        return "0.00";
    }

    /**
     * 把字符串转化为doubel类型，并保留两位小数
     *
     * @param doubleString 要转化的字符串（应为数字）
     * @return 解析出来的结果
     */
    public static String parseAndFormatTwoDecimals(String doubleString) {
        String numStr = "0.00";
        // Null, empty or unparsable text leaves "0.00". DecimalFormat rounds half-even by default,
        // so "3.14159" gives "3.14" and "2.5" gives "2.50".
        if (!TextUtils.isEmpty(doubleString)) {
            try {
                Double price = Double.parseDouble(doubleString);
                DecimalFormat df = new DecimalFormat("0.00");
                numStr = df.format(price);
            } catch (Throwable ignored) {
            }

        }
        return numStr;
    }

    /**
     * 转化Double 为 00.00形势
     */
    public static String formatTwoDecimals(Double origin) {
        String numStr = "0.00";
        try {
            DecimalFormat df = new DecimalFormat("0.00");
            // A null origin makes format throw IllegalArgumentException, which is caught, so the
            // result stays "0.00".
            numStr = df.format(origin);
        } catch (Throwable ignored) {
        }
        return numStr;
    }

    /**
     * 金额格式化，保留两位小数
     * <p>
     * 例如数值
     * 100.0
     * <p>
     * 结果：
     * 100.00
     */
    public static String formatMoney(Double doubleString) {
        return formatTwoDecimals(doubleString);
    }

    /**
     * 文本数值的金额格式化，不是数值时按0处理
     */
    public static String formatMoney(String text) {
        return formatMoney(parseDouble(text));
    }

    /**
     * 转化Double 值 向上取整
     */
    public static String ceilToIntString(Double origin) {
        String numStr = "0";
        try {
            // Math.ceil returns a double whose text ends in ".0", and the cut at the point gives
            // 2.1 to "3" and -2.5 to "-2". A null origin fails on unboxing and leaves "0".
            numStr = String.valueOf(Math.ceil(origin));
            if (numStr.contains(".")) {
                numStr = numStr.substring(0, numStr.indexOf("."));
            }
        } catch (Throwable ignored) {
        }
        return numStr;
    }

    /**
     * 格式化金额精度为2位
     */
    public static String formatFixedTwoDecimals(Double money) {
        if (money == null) {
            return "0.00";
        } else {
            try {
                // Formatter rounds half-up, so 3.456 gives "3.46"; the separator follows the
                // default locale.
                return String.format("%.2f", money);
            } catch (Exception e) {
                return "0.00";
            }
        }
    }

    /**
     * 文本数值格式化精度为2位
     */
    public static String formatFixedTwoDecimals(String money) {
        return formatFixedTwoDecimals(parseDouble(money));
    }

    private static Double parseDouble(String text) {
        try {
            // Surrounding whitespace is trimmed first; null text fails inside the try and, like
            // unparsable text, gives null.
            return Double.valueOf(text.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将金额四舍五入保留2位小数
     */
    public static Double roundToTwoDecimals(Double money) {
        if (money == null) {
            return 0.0D;
        } else {
            try {
                // BigDecimal.valueOf uses the double's shortest decimal text, so halfway
                // cases like 1.005 round up to 1.01.
                BigDecimal bigDecimal = BigDecimal.valueOf(money);
                // NaN or infinite values make BigDecimal.valueOf throw NumberFormatException, so
                // 0.0 is returned.
                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                return bigDecimal.doubleValue();
            } catch (Exception e) {
                return 0.0D;
            }
        }
    }

    /**
     * 保留两位小数
     */
    public static double parseTwoDecimals(Double origin) {
        if (origin == null) {
            return 0.0;
        }
        try {
            // "#.00" drops the leading zero, e.g. 0.5 becomes ".50", which Double.valueOf still
            // parses. The symbols are fixed to a dot separator, so the output parses on any locale.
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            // DecimalFormat rounds half-even here, so 1.239 gives "1.24" and then 1.24; zero
            // formats as ".00" and comes back as 0.0.
            return Double.valueOf(df.format(origin));
        } catch (Exception e) {
            return 0.0;
        }
    }

    public static Spannable buildLargePriceSpan(String price) {
        Spannable span = new SpannableString(price);
        // The first character is drawn at 17dp, the character at index 1 keeps the view's size,
        // and the rest from index 2 is drawn at 23dp. The price needs at least two characters, or
        // setSpan rejects the second range.
        span.setSpan(new AbsoluteSizeSpan(17, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(23, true), 2, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    public static Spannable buildSmallPriceSpan(String price) {
        Spannable span = new SpannableString(price);
        // Same layout as buildLargePriceSpan, at 12dp and 15dp.
        span.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(15, true), 2, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }
}
