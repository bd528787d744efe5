/*
 * Pins the behaviour of static validation and formatting helpers by feeding each one fixed inputs
 * and asserting the exact result. The three tests share no state, so they can run in any order.
 * They run under Robolectric's runner.
 */
package com.braderex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The input and display rules the screens rest on: phones, e-mail, passwords, versions, dates, money. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void phoneEmailAndPasswordRules() {
        for (String ok : new String[]{"13800000000", "19912345678", "15012345678"}) {
            assertTrue(ok, PhoneUtils.isValidPhone(ok));
        }
        // Each rejected number differs from an accepted one in a single way: null or empty input,
        // a second digit of 2, a first digit other than 1, ten or twelve digits, embedded spaces,
        // or a +86 prefix.
        for (String bad : new String[]{null, "", "12345678901", "1380000000", "138000000001", "138 0000 000", "+8613800000000", "23800000000"}) {
            assertFalse(bad, PhoneUtils.isValidPhone(bad));
        }
        // contact forms also take a landline
        assertTrue(PhoneUtils.isPhoneNumber("010-12345678"));
        // A landline passes with or without a hyphen after the area code.
        assertTrue(PhoneUtils.isPhoneNumber("07551234567"));
        assertTrue(PhoneUtils.isPhoneNumber("13800000000"));
        // A four-digit area code with seven digits is refused, and so is a three-digit area code
        // followed by only six digits.
        assertFalse(PhoneUtils.isPhoneNumber("1234-1234567"));
        assertFalse(PhoneUtils.isPhoneNumber("010-123456"));

        for (String ok : new String[]{"a@b.cn", "first.last+tag@mail-box.example.com", "x_1@qq.com"}) {
            assertTrue(ok, EmailValidator.isEmail(ok));
        }
        for (String bad : new String[]{null, "", "ab.com", "a@b", "a@b.c", "a@@b.com", "a b@c.com", "a@b.com."}) {
            assertFalse(bad, EmailValidator.isEmail(bad));
        }

        // letters and digits, at least one of each (the screens check the length)
        for (String ok : new String[]{"abc123", "1a", "ABCdef9"}) {
            assertTrue(ok, PasswordUtils.isValidPassword(ok));
        }
        // The password is refused when it is only digits or only letters, or when it holds a
        // space, an underscore or non-ASCII letters. Length is not checked here, since "1a"
        // passes.
        for (String bad : new String[]{null, "", "123456", "abcdef", "abc 123", "abc_123", "密码abc123"}) {
            assertFalse(bad, PasswordUtils.isValidPassword(bad));
        }
    }

    @Test
    public void versionsCompareByNumberPerPart() {
        assertEquals(-1, KeyboardUtils.compareVersion("0.0.8", "0.0.9"));
        assertEquals(1, KeyboardUtils.compareVersion("0.0.9", "0.0.8"));
        // Parts compare as numbers, not text: 10 beats 9 in the second part, though "10" sorts
        // before "9" as a string.
        assertEquals(1, KeyboardUtils.compareVersion("1.10.0", "1.9.9"));
        assertEquals(-1, KeyboardUtils.compareVersion("2.0", "10.0"));
        // A missing trailing part counts as zero, so "1.0" equals "1.0.0". "1.0.1" beats "1.0"
        // because its extra part is 1.
        assertEquals(0, KeyboardUtils.compareVersion("1.0", "1.0.0"));
        assertEquals(1, KeyboardUtils.compareVersion("1.0.1", "1.0"));
        // Surrounding spaces and a leading "v" are both ignored, so each pair compares equal.
        assertEquals(0, KeyboardUtils.compareVersion(" 1.2.3", "1.2.3 "));
        assertEquals(0, KeyboardUtils.compareVersion("v1.2", "1.2"));
    }

    @Test
    public void datesCountdownsAndAmounts() {
        // server times arrive as millisecond strings; midday UTC is the same date in China
        assertEquals("2024-03-05", DateUtil.formatDate("1709640000000"));
        // Input already in yyyy-MM-dd form comes back unchanged. Null or empty input gives an
        // empty string rather than an error.
        assertEquals("2024-03-05", DateUtil.formatDate("2024-03-05"));
        assertEquals("", DateUtil.formatDate((String) null));
        assertEquals("", DateUtil.formatDate(""));
        // compareDate returns 1, -1 or 0 by which date is later, here for dates one second apart.
        assertEquals(1, DateUtil.compareDate(new java.util.Date(2000), new java.util.Date(1000)));
        assertEquals(-1, DateUtil.compareDate(new java.util.Date(1000), new java.util.Date(2000)));
        assertEquals(0, DateUtil.compareDate(new java.util.Date(1000), new java.util.Date(1000)));

        // Leftover milliseconds are dropped: 59999 ms shows as 59 seconds.
        assertEquals("00:00:59", DateUtil.formatCountDown(59999));
        assertEquals("23:59:59", DateUtil.formatCountDown(86399000));
        // 90061000 ms is one day (86400000) plus 3661000 ms, which is 1 h 1 min 1 s, so a whole
        // day adds a 天 prefix. 86399000 stays under a day and gets none.
        assertEquals("1天 01:01:01", DateUtil.formatCountDown(90061000));
        // A negative duration shows as zero.
        assertEquals("00:00:00", DateUtil.formatCountDown(-5000));

        // Amounts get two decimals. Empty or non-numeric text gives 0.00 instead of failing.
        assertEquals("12.50", KeyboardUtils.getAmountText("12.5"));
        assertEquals("0.00", KeyboardUtils.getAmountText(""));
        assertEquals("0.00", KeyboardUtils.getAmountText("abc"));
        // A zero fraction is dropped ("3.0" becomes "3"), and a whole number stays as it is.
        assertEquals("3", KeyboardUtils.formatDottedText("3.0"));
        assertEquals("12", KeyboardUtils.formatDottedText("12"));
    }
}
