/*
 * Runs an Alipay payment off the main thread and reports the outcome back on it. pay starts a new
 * handler thread and posts a PayRunnable to it. The runnable calls the SDK's blocking payV2 and
 * sends the returned map as message 1 to a main-looper handler. That handler calls the stored
 * listener's onComplete when the result status is 9000, or onError with the status otherwise.
 */
package com.braderex.chaapp.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayTask {

	/**
	 *	支付回调成功后的处理工作
	 */
	private AppPayListener listener;
	
	/**
	 * Both callbacks run on the main thread. onError receives the payment result status string,
	 * not an order id.
	 */
	public interface AppPayListener {
		void onComplete();
		void onError(String orderId);
	}
	
	public void setListener(AppPayListener appPayListener) {
		this.listener = appPayListener;
	}

	/**
	 * 下单页面以这个名字设置支付回调，同 setListener
	 */
	public void setAppPayListener(AppPayListener appPayListener) {
		setListener(appPayListener);
	}
	
	/**
	 * Bound to the main looper, so listener callbacks reach the UI thread no matter which thread
	 * sent the message.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings("unchecked")
		@Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 1, which PayRunnable sends, is handled; any other code is ignored.
            switch (msg.what) {
                case 1: {
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                	PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        //支付回调处理
                    	if(listener!=null){
                    		listener.onComplete();
                    	}
                    } else {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    	if(listener!=null){
                    		// Any status other than 9000, including a null one, ends here. With no
                    		// listener set, the result is dropped silently.
                    		listener.onError(resultInfo);
                    	}
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };
    
    private class PayRunnable implements Runnable {

		private Activity activity;
		private String orderInfo;
		
		public PayRunnable(Activity activity, String orderInfo) {
			this.activity = activity;
			this.orderInfo = orderInfo;
		}
		
		@Override
		public void run() {
			PayTask alipay = new PayTask(activity);
	        // payV2 blocks until the payment flow ends, which is why it runs on the background
	        // thread and not the main one.
	        Map<String, String> result = alipay.payV2(orderInfo, true);
	        Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
		}
		
	}
    
    public void pay(Activity activity, String orderInfo) {
    	// Each call starts a fresh thread, so separate payments do not wait behind one another.
    	HandlerThread payThread = new HandlerThread("alipay_thread");
    	payThread.start();
    	Handler payHandler = new Handler(payThread.getLooper());
    	payHandler.post(new PayRunnable(activity, orderInfo));
	}
}
