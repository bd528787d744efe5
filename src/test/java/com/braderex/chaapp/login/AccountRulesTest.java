/*
 * Calls LoginPresenter directly, with no screen, and records what its callbacks receive. Each
 * helper sets a fresh Result as the presenter's callback, starts the request, then waits until
 * onSuccess or onError fires, turning the outcome into a ResponseData or a string to compare. The
 * backend's test hooks read the stored SMS code (lastSmsCode) and age it (ageSmsCodesForTests), so
 * the time limits are checked without waiting for them.
 */
package com.braderex.chaapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.braderex.chaapp.login.presenter.LoginPresenter;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The account endpoints' rules as LoginPresenter reports them to the log-in screen: unknown users,
 * wrong passwords, and SMS codes that are limited, expire after 10 minutes and work once.
 * (J03LoginTest covers the screen, a wrong code and the daily limit.)
 */
public class AccountRulesTest extends AppTestCase {

    /**
     * PHONE is signed up inside each test that needs it, while STRANGER never is.
     */
    static final String PHONE = "13800000021";
    static final String STRANGER = "13900000021";
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * There is one presenter per test instance, and each helper replaces its callback, so calls
     * have to run one after another.
     */
    private final LoginPresenter presenter = new LoginPresenter();

    @Test
    public void passwordLoginRefusesUnknownUsersAndWrongPasswords() {
        signUp(PHONE, "abc123");
        // Three refusals: an unknown user, a wrong last character, and the right password in
        // another case, which shows the check is case-sensitive.
        for (String[] refused : new String[][]{{STRANGER, "abc123"}, {PHONE, "abc124"}, {PHONE, "ABC123"}}) {
            long requestTime = System.currentTimeMillis();
            ResponseData<String> r = passwordLogin(refused[0], refused[1], requestTime);
            // A refused login still arrives through onSuccess, as code 0 with no token, not
            // through onError.
            assertEquals(0, r.getCode().intValue());
            assertNull("no token for " + refused[0] + "/" + refused[1], r.getData());
            // the screen reads the message as the server time and drops replies older than its tap
            assertTrue(Long.parseLong(r.getMessage()) > requestTime);
        }
        ResponseData<String> ok = passwordLogin(PHONE, "abc123", System.currentTimeMillis());
        assertEquals(1, ok.getCode().intValue());
        assertNotNull(ok.getData());
    }

    @Test
    public void smsCodesGoOnlyToKnownPhonesOnceAMinute() {
        // sendCode joins the code and the message with a space, so a refusal reads as "0" followed
        // by the message.
        assertEquals("0 该手机号未注册，请先注册", sendCode(STRANGER));
        assertNull(backend.lastSmsCode(STRANGER));
        signUp(PHONE, "abc123");
        assertEquals("1 短信验证码发送成功", sendCode(PHONE));
        String code = backend.lastSmsCode(PHONE);
        // A second request within the minute gets 1030, and the stored code stays the one sent
        // first.
        assertEquals("1030 验证码已发送，请稍后再试", sendCode(PHONE));
        assertEquals(code, backend.lastSmsCode(PHONE));
        // An unregistered phone fails quick login through onError with code 1, even with a valid
        // code from another number.
        assertEquals("error 1 该手机号未注册，请先注册", quickLogin(STRANGER, code));
    }

    @Test
    public void smsCodeLastsTenMinutesAndWorksOnce() {
        signUp(PHONE, "abc123");
        sendCode(PHONE);
        // Ageing the code by 11 minutes puts it past the 10-minute limit.
        backend.ageSmsCodesForTests(11);
        assertEquals("error 1 短信验证码错误或已过期", quickLogin(PHONE, backend.lastSmsCode(PHONE)));

        // After that ageing, the once-a-minute limit has passed too, so a new code is sent.
        assertEquals("1 短信验证码发送成功", sendCode(PHONE));
        String code = backend.lastSmsCode(PHONE);
        // At 9 minutes the code is still within its limit.
        backend.ageSmsCodesForTests(9);
        assertTrue(quickLogin(PHONE, code).startsWith("token "));
        // The same code used a second time is refused, with the same message as an expired code.
        assertEquals("error 1 短信验证码错误或已过期", quickLogin(PHONE, code));
    }

    /** What a callback got: "token ..." / the answer, or "error <code> <message>". */
    private static class Result<T> implements IDataCallBack<T> {
        /**
         * One of these two fields is expected to be set. await() returns data, so null there means
         * the error arrived.
         */
        T data;
        String error;

        public void onSuccess(T d) {
            data = d;
        }

        public void onError(int code, String msg) {
            error = "error " + code + " " + msg;
        }

        T await() {
            waitUntil("answer", () -> data != null || error != null);
            return data;
        }
    }

    private ResponseData<String> passwordLogin(String name, String password, long requestTime) {
        Result<ResponseData<String>> r = new Result<>();
        presenter.setLoginCallback(r);
        presenter.passwordLogin(name, password, "dev", String.valueOf(requestTime), ctx);
        // r.error is the assertion's message, so a login that reached onError fails showing its
        // error text.
        assertNotNull(r.error, r.await());
        return r.data;
    }

    private String sendCode(String phone) {
        Result<ResponseData> r = new Result<>();
        presenter.setSendCodeCallback(r);
        presenter.sendSmsCode(ctx, phone, "快捷登录", "dev", "");
        // A null await() means onError ran, so its formatted error is returned. Otherwise the
        // result is the code and message from the answer.
        return r.await() == null ? r.error : r.data.getCode() + " " + r.data.getMessage();
    }

    private String quickLogin(String phone, String code) {
        Result<String> r = new Result<>();
        presenter.setRapidLoginCallback(r);
        presenter.quickLogin(phone, code, "dev", String.valueOf(System.currentTimeMillis()), ctx);
        // A successful login comes back as "token " followed by the data passed to onSuccess.
        return r.await() == null ? r.error : "token " + r.data;
    }
}
