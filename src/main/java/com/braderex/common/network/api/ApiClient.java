/*
 * Builds one shared Retrofit instance. Its OkHttp client trusts the platform's default
 * certificates, runs calls through SignInterceptor and then TimeoutInterceptor, and parses
 * responses with the project JSON converter, with Gson as the fallback. getInstance hands out the
 * shared instance, and createService turns a Retrofit interface into a working implementation
 * through it. The constructor reads baseUrl only once, so a new baseUrl takes effect only after
 * reset and the next getInstance call.
 */
package com.braderex.common.network.api;

import android.util.Log;

import com.braderex.common.network.converter.JsonConverterFactory;
import com.braderex.common.network.interceptor.HeaderInterceptor;
import com.braderex.common.network.interceptor.SignInterceptor;
import com.braderex.common.network.interceptor.TimeoutInterceptor;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
   /**
    * Read only by the constructor, so a change reaches only instances built after it.
    */
   public static String baseUrl = "http://api.example";
   private static volatile ApiClient INSTANCE = new ApiClient();
   private Retrofit retrofit = null;
   private static final int TIMEOUT_SECONDS = 20;

   public static ApiClient getInstance() {
      // The instance is created when the class loads, so this locked double check only rebuilds it
      // after reset has cleared it; volatile makes the new instance visible to other threads.
      if (INSTANCE == null) {
         synchronized (ApiClient.class) {
            if (INSTANCE == null) {
               INSTANCE = new ApiClient();
            }
         }
      }
      return INSTANCE;
   }

   /**
    * 清空单例持有的ApiClient对象，下次获取时重新创建。
    */
   public static void reset() {
      INSTANCE = null;
   }

   public ApiClient(){


      // The same trust manager seeds the SSL context and is passed to OkHttp next to the socket
      // factory, so the two agree.
      X509TrustManager mX509TrustManager = defaultTrustManager();


      TrustManager[] tm = new X509TrustManager[]{mX509TrustManager};
      SSLSocketFactory sslSocketFactory = null;
      try {
         SSLContext sslContext = SSLContext.getInstance("SSL");
         sslContext.init(null,tm,new SecureRandom()) ;
         sslSocketFactory = sslContext.getSocketFactory();
      } catch (KeyManagementException e) {
         e.printStackTrace();
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
      }

      // Interceptors run in the order they are added: signing rewrites the request first, then the
      // timeout interceptor may lengthen the 20 second read timeout for some URLs.
      OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder()
              .retryOnConnectionFailure(true)
              .sslSocketFactory(sslSocketFactory, mX509TrustManager)
              .addInterceptor(new SignInterceptor())
              .addInterceptor(new TimeoutInterceptor())
              .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
              .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);

      // Retrofit asks converter factories in order, so the createDefault JSON converter gets the
      // first chance at each type and Gson takes what it declines.
      retrofit = new Retrofit.Builder()
              .baseUrl(baseUrl)
              .addConverterFactory(JsonConverterFactory.createDefault())
              .addConverterFactory(GsonConverterFactory.create())
              .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
              .client(okhttpClientBuilder.build())
              .build();
   }

   /**
    * 系统默认的证书校验器
    */
   private static X509TrustManager defaultTrustManager() {
      try {
         // A null KeyStore loads the system's default trusted certificates; a security error, or
         // no X509 manager in the list, ends in IllegalStateException.
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         factory.init((KeyStore) null);
         for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
               return (X509TrustManager) manager;
            }
         }
      } catch (GeneralSecurityException e) {
         throw new IllegalStateException(e);
      }
      throw new IllegalStateException("No default X509TrustManager");
   }

    @Deprecated
   public static OkHttpClient createLoggingClient(final String token){
      // Returns a new standalone client on each call, with no signing or timeout interceptors. It
      // adds the token header and logs full request and response bodies, and any failure while
      // building it is rethrown as RuntimeException.
      try {
         X509TrustManager mX509TrustManager = defaultTrustManager();

         final TrustManager[] tm = new X509TrustManager[]{mX509TrustManager};
         final SSLContext sslContext = SSLContext.getInstance("TLS");
         sslContext.init(null, tm, new SecureRandom());
         final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

         // 日志拦截器
         HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
               Log.e("RetrofitLog", "retrofitBack = " + message);
            }
         });

         //设置 Debug Log 模式
         loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
         return  new OkHttpClient().newBuilder().sslSocketFactory(sslSocketFactory,mX509TrustManager)
                 .addInterceptor(new HeaderInterceptor(token))
                 .addInterceptor(loggingInterceptor)
                 .build();

      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   public <T> T createService(Class<T> service){
      // The returned proxy uses the baseUrl and client that this instance captured when it was
      // built.
      return retrofit.create(service);
   }

}
