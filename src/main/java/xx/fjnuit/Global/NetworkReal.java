/*
 * Probes internet reachability and reports it once through a Handler message whose what is
 * handlerWhat and whose obj is a Boolean. outTime pauses 200 ms, then starts a request to a fixed
 * web address and a 5-second timer side by side; a 200 reply sends true and interrupts the timer,
 * while a timer that ends first sends false. The static isopen_net flag is never reset here, so
 * after one success later probes send nothing.
 */
package xx.fjnuit.Global;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NetworkReal {
	public static boolean isopen_net=false;
	static Thread thread=null;

	/**
	 * Synchronized on the class and sleeps on the caller's thread, so concurrent calls wait their
	 * turn, 200 ms each.
	 */
	public synchronized static void outTime(final Handler handler, final int handlerWhat){
		try {
			Thread.sleep(200);
			new Thread(new Runnable() {
				@Override
				public void run() {
				checkURL("http://www.baidu.com",handler, handlerWhat);
				openThead(handler, handlerWhat);
				}
			}).start();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	public static void checkURL(final String url,final Handler handler, final int handlerWhat){
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection)new URL(url).openConnection();
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					conn.connect();
					if(conn.getResponseCode() == HttpURLConnection.HTTP_OK&&!isopen_net){
						isopen_net=true;
						if(thread!=null){
							// The interrupted timer wakes early, sees isopen_net true and sends
							// nothing; if thread is still null the timer runs its full 5 seconds
							// and also sends nothing.
							thread.interrupt();
							thread=null;
						}
						Handler_OutClass(handler, handlerWhat, isopen_net, 0, 0);
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if(conn!=null){
						conn.disconnect();
					}
				}
			}
		}).start();
	}
	public static void openThead(final Handler handler, final int handlerWhat){
		 thread=new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				   }
					if(!isopen_net){
						isopen_net=false;
						Handler_OutClass(handler, handlerWhat, isopen_net, 0, 0);
					}
			}
		});
		thread.start();
	}
	/**
	 * obtainMessage takes a pooled Message already bound to handler; Handler_Present instead
	 * builds a new Message and hands it to sendMessage.
	 */
	public static void Handler_OutClass(Handler handler,int flag,Object object,int arg1,int arg2){
		Message message=handler.obtainMessage();
		message.what=flag;
		message.obj=object;
		message.arg1=arg1;
		message.arg2=arg2;
		message.sendToTarget();
	}
	
	public static void Handler_Present(Handler handler,int flag,Object object,int arg1,int arg2){
		Message message=new Message();
		message.what=flag;
		message.obj=object;
		message.arg1=arg1;
		message.arg2=arg2;
		handler.sendMessage(message);
	}
	
	
}
