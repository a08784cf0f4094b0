/*
 * Base for models that call the web service on worker threads and report results to registered
 * listeners. A subclass calls OnMessageResponse from any thread, which posts the values to
 * mHandler. mHandler then hands them to every listener on the thread that built the model, so the
 * model must be constructed on a thread with a Looper.
 */
package pingjia.fjfxyy.wjg.client.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;

import pingjia.fjfxyy.wjg.client.Controller.BusinessResponse;
import pingjia.fjfxyy.wjg.client.Controller.webservice;

public class BaseModel implements BusinessResponse {

    Context context;
    public BaseModel(Context context) {
        this.context = context;
        myWebserice = new webservice();
    }



    /*
    消息响应接口（观察者模式）
     */
    protected ArrayList<BusinessResponse> businessResponseArrayList = new ArrayList<BusinessResponse>();
    /**
     * The check uses equals-based contains, so adding the same listener twice has no effect.
     */
    public void addResponseListener(BusinessResponse res) {
        if(!businessResponseArrayList.contains(res))
            businessResponseArrayList.add(res);
    }
    public void removeResponseListener(BusinessResponse res) {
        businessResponseArrayList.remove(res);
    }
    private String method;
    private BaseModel baseModel;
    private int status;
    /**
     * Built with no Looper argument, so it binds to the constructing thread's Looper.
     * handleMessage ignores msg.what and unpacks the method name, the model and the status in that
     * order.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object[] args = (Object[]) msg.obj;
            Iterator<BusinessResponse> iter = businessResponseArrayList.iterator();
            while (iter.hasNext()) {
                iter.next().OnMessageResponse((String) args[0], (BaseModel) args[1], (Integer) args[2]);
            }
        }
    };


    @Override
    public void OnMessageResponse(String method, BaseModel baseModel, int status) {
        // Each call carries its own values in its message, so every result reaches the listeners.
        this.method = method;
        this.baseModel = baseModel;
        this.status = status;
        // 接收到消息马上在主线程中进行处理
        mHandler.obtainMessage(1, new Object[]{method, baseModel, status}).sendToTarget();
    }

    protected webservice myWebserice;
}
