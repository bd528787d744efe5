package com.braderex.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.braderex.backend.Backend;
import com.braderex.chaapp.APIServiceLogin;
import com.braderex.chaapp.MainActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.login.LoginServiceHolder;
import com.braderex.chaapp.login.activity.LoginActivity;
import com.braderex.chaapp.ui.fragment.home.MyFragment;
import com.braderex.chaapp.util.ClickFilter;
import com.braderex.chaapp.util.ClickUtil;
import com.braderex.common.AppConfig;
import com.braderex.common.util.PreferenceUtils;
import com.bumptech.glide.Glide;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the app's tests: the backend stand-in runs on a loopback port with fresh state, the app
 * points at it, and the main looper is driven while requests come back on it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Backend backend;

    @Before
    public void startBackend() {
        resetProcessState();
        backend = Backend.start();
        backend.resetState();
    }

    /**
     * Clears what the app keeps in statics for the life of its process (a device starts the app in
     * a fresh process; here all tests share one JVM): EventBus subscribers of earlier tests'
     * screens, the real-clock tap filters, the shared toast, open databases, payment/refresh flags,
     * the file provider's roots (each test has its own storage folder).
     */
    private static void resetProcessState() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(ClickFilter.class, "lastClickTime", 0L);
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(ClickUtil.class, "lastClickTimes").clear();
        ClickUtil.clearAliases();
        ReflectionHelpers.setStaticField(com.braderex.common.util.ToastUtils.class, "toast", null);
        ReflectionHelpers.setStaticField(com.braderex.common.manager.ActivityStack.class, "activities", null);
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(com.braderex.common.view.ActivityManagerApplication.class, "activities").clear();
        com.braderex.common.db.AppDatabase.destroyInstance();
        com.braderex.common.db.AppDatabase2.destroyInstance();
        com.braderex.chaapp.login.activity.HuijuYunLoginActivity.cachedAccounts.clear();
        com.braderex.chaapp.ui.constant.AppConstants.wxPayStatus = 0;
        AppConfig.payResult = AppConfig.wxPayResult = AppConfig.orderListRefreshFlag = 0;
        com.braderex.chaapp.ui.fragment.transaction.AllOrderFragment.needRefresh = false;
        com.braderex.chaapp.ui.fragment.transaction.PaidOrderFragment.needRefresh = false;
        com.braderex.chaapp.ui.fragment.transaction.PendingPayOrderFragment.needRefresh = false;
        Glide.tearDown();
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(android.support.v4.content.FileProvider.class, "sCache").clear();
    }

    /** Lets the requests the test left in flight finish (their answers are dropped with the test's main looper). */
    @After
    public void awaitBackendIdle() {
        if (backend != null) {
            backend.awaitIdle(3000);
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets requests in flight come back and be handled. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        return c.setup().get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from.getClass().getSimpleName(), next != null);
        assertTrue("started " + next.getComponent().getClassName() + ", not " + expected.getName(),
                expected.getName().equals(next.getComponent().getClassName()));
        return launch(expected, next);
    }

    /** A new account (phone + password) made through the app's sign-up requests; returns its token. */
    protected String signUp(String phone, String password) {
        APIServiceLogin api = LoginServiceHolder.getService();
        api.getNewPhoneCode(phone, "注册验证码", "test", "1").blockingFirst();
        String token = api.register(phone, backend.lastSmsCode(phone), "test", password).blockingFirst().getData();
        backend.resetSmsIntervalForTests();
        return token;
    }

    /** A new account, logged in through the log-in screen's password form as a user does. */
    protected void logIn(String phone, String password) {
        signUp(phone, password);
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.rl_mima));
        login.nameTxt.setText(phone);
        login.passwordTxt.setText(password);
        click(login.loginGoBtn);
        waitUntil("logged in", login::isFinishing);
    }

    /** Opens the My tab of a started MainActivity; returns its page. */
    protected static View openMyTab(MainActivity main) {
        settle();
        click(main.rl_my);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no My tab");
    }

    /** Text of the last toast shown (the app's toasts carry it in the TextView @id/tv); null if none. */
    protected static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv)).getText().toString();
    }

    /**
     * Saves a company subject (主体信息) for the logged-in account at the backend and stores the
     * "complete" flag the app keeps once it has learned it (the My tab does so).
     */
    protected void saveSubject(String company) {
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        try {
            new java.net.URL(backend.url() + "/openapi/V2/user/account/certification/save?certiftype=2&token="
                    + PreferenceUtils.getTokenId(ctx) + "&etpname=" + java.net.URLEncoder.encode(company, "UTF-8")).openStream().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // the log-in also asks whether the subject info is complete; its late answer would overwrite the flag
        waitUntil("subject status", () -> com.braderex.common.util.SharedPrefUtils.getBooleanOrNull(ctx, "info_complete") != null);
        PreferenceUtils.setInfoComplete(ctx, true);
    }

    /** The activity goes to the background and comes back (e.g. after a payment app). */
    protected static void pauseAndResume(Activity activity) {
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(activity);
        in.callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Plays the device's location service (the AMap SDK's service never binds here): hands a fix
     * (city null = a failed fix) to the listeners of the screen's location helper.
     */
    protected static void deliverLocation(Object screen, String province, String city) {
        com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("test");
        fix.setErrorCode(city == null ? 12 : 0);
        fix.setProvince(province);
        fix.setCity(city);
        try {
            Object helper = null;
            for (java.lang.reflect.Field f : screen.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                if (f.get(screen) instanceof com.braderex.common.manager.LocationHelper) helper = f.get(screen);
            }
            java.lang.reflect.Field client = com.braderex.common.manager.LocationHelper.class.getDeclaredField("client");
            client.setAccessible(true);
            java.lang.reflect.Field impl = com.amap.api.location.AMapLocationClient.class.getDeclaredField("b");
            impl.setAccessible(true);
            Object manager = impl.get(client.get(helper));
            java.lang.reflect.Field listeners = manager.getClass().getDeclaredField("d");
            listeners.setAccessible(true);
            for (Object l : new java.util.ArrayList<>((java.util.List<?>) listeners.get(manager))) {
                ((com.amap.api.location.AMapLocationListener) l).onLocationChanged(fix);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown under a view, in layout order, each followed by "|". */
    protected static String shownText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(shownText(g.getChildAt(i)));
        }
        return b.toString();
    }

    /** Taps the nearest clickable view around the text (a list row, a tab, a label). */
    protected static void tapText(View root, String text) {
        View t = textView(root, text);
        assertTrue("no " + text + " in " + shownText(root), t != null);
        while (!t.hasOnClickListeners()) t = (View) t.getParent();
        click(t);
        settle();
    }

    private static View textView(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = textView(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The fragment of that type shown by the activity, looked for through nested pages too. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T shownFragment(android.support.v4.app.FragmentManager fm, Class<T> type) {
        settle();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T inner = f.isAdded() ? shownFragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Lets the display draw frames for the given time (16 ms each), as a device would: layout
     * animations run only while a view is drawn, which Robolectric does not do by itself.
     */
    protected static void drawFrames(Activity activity, int millis) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
        View decor = activity.getWindow().getDecorView();
        for (int t = 0; t < millis; t += 16) {
            Object attachInfo = org.robolectric.util.ReflectionHelpers.getField(decor, "mAttachInfo");
            org.robolectric.util.ReflectionHelpers.setField(attachInfo, "mDrawingTime", android.os.SystemClock.uptimeMillis());
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    /**
     * Taps the view as a finger does: it must be shown and have a size. A list row without its
     * own listener taps through its list; a check box needs no click listener.
     */
    protected static void click(View view) {
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        assertTrue(id + " is not shown or has no size: " + view.getWidth() + "x" + view.getHeight(),
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        if (!view.hasOnClickListeners() && view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int at = list.getPositionForView(view);
            assertTrue("row takes no taps: " + id, list.performItemClick(view, at, list.getItemIdAtPosition(at)));
        } else {
            assertTrue("view is not clickable: " + id, view.performClick() || view instanceof android.widget.Checkable);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a list's row, scrolled into view first. */
    protected static void tapItem(android.widget.AbsListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        click(list.getChildAt(position - list.getFirstVisiblePosition()));
    }
}
