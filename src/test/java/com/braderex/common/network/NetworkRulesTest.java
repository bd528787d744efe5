/*
 * Checks the network layer without screens. It covers ExceptionHandle's mapping of exceptions to
 * codes and messages, BaseObserver's message for a 401, SignInterceptor's rewriting of requests
 * into enc_data, and JsonConverterFactory's reading of plain and encrypted answers. signed() runs
 * a real OkHttp call in which a second interceptor records what SignInterceptor passed on and
 * answers 200 itself, so no request leaves the test. EncryptUtils is used in both directions: to
 * decrypt what the interceptor produced and to build encrypted answers.
 */
package com.braderex.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.braderex.chaapp.APIServiceApp;
import com.braderex.chaapp.bean.ApplyVersionBean;
import com.braderex.chaapp.login.presenter.LoginPresenter;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.api.ApiClient;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.converter.JsonConverterFactory;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.network.interceptor.SignInterceptor;
import com.braderex.common.util.EncryptUtils;
import com.braderex.testing.AppTestCase;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import io.reactivex.disposables.Disposable;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;

/** The wire rules every request rests on: error mapping, signed requests, encrypted answers. */
public class NetworkRulesTest extends AppTestCase {

    @Test
    public void exceptionsBecomeCodesAndMessages() {
        // Every HTTP status maps to code 1003, and only the message differs. A status with no
        // entry of its own, such as 418, gets the generic one.
        assertError(http(401), 1003, "token验证失败");
        assertError(http(403), 1003, "请求被拒绝");
        assertError(http(404), 1003, "请求的资源不存在");
        assertError(http(504), 1003, "服务器响应超时");
        assertError(http(502), 1003, "服务器异常，请稍后再试");
        assertError(http(418), 1003, "网络错误");
        // The three kinds of parse failure share code 1001.
        assertError(new JsonSyntaxException("x"), 1001, "解析错误");
        assertError(new MalformedJsonException("x"), 1001, "解析错误");
        assertError(new JSONException("x"), 1001, "解析错误");
        // A refused connection and an unknown host share code 1002.
        assertError(new ConnectException(), 1002, "连接失败，请检查网络");
        assertError(new UnknownHostException(), 1002, "连接失败，请检查网络");
        assertError(new SSLHandshakeException("x"), 1005, "证书验证失败");
        assertError(new SocketTimeoutException(), 1006, "连接超时");
        // A ServerException keeps its own code and message unchanged.
        assertError(new ExceptionHandle.ServerException(1030, "验证码已发送，请稍后再试"), 1030, "验证码已发送，请稍后再试");
        // Any other exception ends up as 1000.
        assertError(new IllegalStateException(), 1000, "未知错误");

        // BaseObserver tells the user to log in again on 401 only
        assertEquals("验证失败,请重新登录", observed(http(401)).message);
        // Other HTTP errors pass through with ExceptionHandle's message unchanged.
        assertEquals("请求的资源不存在", observed(http(404)).message);
        // and so does a real request without a token, as the presenters report it
        LoginPresenter p = new LoginPresenter();
        // A one-element array lets the anonymous callback store a result that the waitUntil lambda
        // can read.
        String[] error = new String[1];
        p.setUserNewAccountCallback(new IDataCallBack<List<String>>() {
            public void onSuccess(List<String> data) { error[0] = "success"; }
            public void onError(int code, String msg) { error[0] = msg; }
        });
        // No one is logged in here, so the request goes without a token, and the server's refusal
        // reaches the callback as the log-in-again message.
        p.requestUserList(RuntimeEnvironment.getApplication());
        waitUntil("answer", () -> error[0] != null);
        assertEquals("验证失败,请重新登录", error[0]);
    }

    @Test
    public void requestsAreSignedIntoEncData() throws Exception {
        // GET: every param but token goes, as JSON, into enc_data; token stays in the URL
        Request get = signed(new Request.Builder().url("http://h/p?name=张三%20%26%20co&pageNo=1&token=T").build());
        // The token is the one parameter left in the URL, and name has been moved out.
        assertEquals("T", get.url().queryParameter("token"));
        assertNull(get.url().queryParameter("name"));
        // %20 and %26 are decoded before packing, so the JSON holds a plain space and ampersand.
        assertJson("{\"name\":\"张三 & co\",\"pageNo\":\"1\"}", EncryptUtils.decrypt(get.url().queryParameter("enc_data")));
        // a long query still rides in one line (Base64 without line breaks)
        StringBuilder words = new StringBuilder();
        // Forty repetitions make a value long enough that Base64 with line breaks would wrap it.
        for (int i = 0; i < 40; i++) words.append("关键词").append(i);
        String longEnc = signed(new Request.Builder().url("http://h/p?keyword=" + words).build()).url().queryParameter("enc_data");
        assertFalse(longEnc.contains("\n"));
        assertJson("{\"keyword\":\"" + words + "\"}", EncryptUtils.decrypt(longEnc));

        // POST: the params become the form body enc_data=...
        Request post = signed(new Request.Builder().url("http://h/p?phone=13800000001&token=T")
                .post(RequestBody.create(null, new byte[0])).build());
        // For a POST, the URL keeps only the token, and every other parameter moves into the body.
        assertEquals("http://h/p?token=T", post.url().toString());
        // The original empty body is replaced by a FormBody whose first field is enc_data.
        FormBody form = (FormBody) post.body();
        assertEquals("enc_data", form.name(0));
        assertJson("{\"phone\":\"13800000001\"}", EncryptUtils.decrypt(form.value(0)));

        // a cookie param leaves enc_data as plain JSON, without the cookie
        Request cookie = signed(new Request.Builder().url("http://h/p?cookie=C&a=1").build());
        // With a cookie parameter, enc_data is compared as JSON directly, without decrypt, and the
        // cookie is not inside it.
        assertJson("{\"a\":\"1\"}", cookie.url().queryParameter("enc_data"));
        assertNull(cookie.url().queryParameter("cookie"));

        // signBatch keeps its own body; an enc_data the caller made (multipart uploads) passes as it is
        RequestBody batch = new FormBody.Builder().add("enc_data", "BATCH").build();
        // assertSame shows that the caller's body object itself passes through, not a copy rebuilt
        // from it.
        assertSame(batch, signed(new Request.Builder().url("http://h/p?signBatch=1").post(batch).build()).body());
        RequestBody parts = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "x").build();
        Request upload = signed(new Request.Builder().url("http://h/p?enc_data=E&token=T").post(parts).build());
        assertSame(parts, upload.body());
        // A request that already carries enc_data keeps both its multipart body and its URL as
        // they were.
        assertEquals("http://h/p?enc_data=E&token=T", upload.url().toString());
    }

    @Test
    public void encryptedAnswersDecodeIntoResponseData() throws Exception {
        // the version answer comes encrypted; the app's client reads it like plain JSON
        backend.publishRelease("1.2.3", true, "修复 问题+改进 & 100%", "http://h/a.apk");
        // blockingFirst waits for the single answer, so the checks run on the converted result.
        ResponseData<ApplyVersionBean> r = ApiClient.getInstance().createService(APIServiceApp.class)
                .getApplyVersion().blockingFirst();
        assertEquals(1, r.getCode().intValue());
        // The second argument, true, shows up as 1 after the semicolon.
        assertEquals("1.2.3;1", r.getData().value);
        // Spaces, a plus, an ampersand and a percent sign come back unchanged, so no URL decoding
        // alters the text.
        assertEquals("修复 问题+改进 & 100%", r.getData().name);

        java.lang.reflect.Type type = new TypeToken<ResponseData<String>>() { }.getType();
        // The converter is asked only for a ResponseData type, and the Retrofit instance is not
        // needed for that, so null is passed.
        Converter<ResponseBody, ?> c = JsonConverterFactory.createDefault().responseBodyConverter(type, new Annotation[0], null);
        String json = "{\"code\":0,\"message\":\"余额不足\",\"data\":\"a+b c\"}";
        ResponseData<?> plain = (ResponseData<?>) c.convert(body(json));
        // The encrypted form is the URL-encoded JSON, encrypted, and it must decode to the same
        // fields as the plain one.
        ResponseData<?> enc = (ResponseData<?>) c.convert(body(EncryptUtils.encrypt(URLEncoder.encode(json, "UTF-8"))));
        for (ResponseData<?> d : new ResponseData<?>[]{plain, enc}) {
            assertEquals(0, d.getCode().intValue());
            assertEquals("余额不足", d.getMessage());
            // The plus in "a+b c" survives in both forms and is not turned into a space.
            assertEquals("a+b c", d.getData());
        }
        try {
            // A body that is neither JSON nor decryptable must throw IOException. Any other
            // exception type fails the test.
            c.convert(body("not-an-answer"));
            fail("an answer that is neither JSON nor encrypted must fail");
        } catch (IOException expected) {
        }
        // other return types are left to the Gson converter after it
        assertNull(JsonConverterFactory.createDefault().responseBodyConverter(ApplyVersionBean.class, new Annotation[0], null));
    }

    private static HttpException http(int code) {
        // An HttpException built from an error response with the given status and an empty body.
        return new HttpException(retrofit2.Response.error(code, ResponseBody.create(null, "")));
    }

    private static void assertError(Throwable e, int code, String message) {
        ExceptionHandle.ResponeThrowable t = ExceptionHandle.handleException(e);
        // e.toString() labels each assertion, so a failure names the exception that was mapped
        // wrongly.
        assertEquals(e.toString(), code, t.code);
        assertEquals(e.toString(), message, t.getErrorMsg());
    }

    private static ExceptionHandle.ResponeThrowable observed(Throwable e) {
        ExceptionHandle.ResponeThrowable[] got = new ExceptionHandle.ResponeThrowable[1];
        // A bare BaseObserver in which only onFailure records anything. onError is called
        // directly, with no Observable behind it.
        new BaseObserver<Object>(null) {
            public void bindDisposable(Disposable d) { }
            public void onFinish() { }
            public void onData(Object data) { }
            public void onFailure(ExceptionHandle.ResponeThrowable t) { got[0] = t; }
        }.onError(e);
        // Stays null if onError never reaches onFailure.
        return got[0];
    }

    /** The request as SignInterceptor hands it on to the network. */
    private static Request signed(Request r) throws IOException {
        Request[] seen = new Request[1];
        // The second interceptor runs after SignInterceptor, so it sees the rewritten request, and
        // it answers 200 itself instead of calling proceed.
        new OkHttpClient.Builder().addInterceptor(new SignInterceptor()).addInterceptor(chain -> {
            seen[0] = chain.request();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create(null, "")).build();
        }).build().newCall(r).execute().close();
        return seen[0];
    }

    private static ResponseBody body(String s) {
        return ResponseBody.create(MediaType.parse("application/json"), s);
    }

    private static void assertJson(String expected, String actual) {
        // Comparing parsed trees makes key order and whitespace irrelevant.
        assertEquals(new JsonParser().parse(expected), new JsonParser().parse(actual));
    }
}
