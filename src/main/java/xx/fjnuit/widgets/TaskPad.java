/*
 * Home-screen widget that lists the selected user's music tasks due today. For each widget id,
 * buildUpdate resolves the user through getUserName and fills the static sList from getHomeWork.
 * It then binds the list view to UpdateService and attaches click handlers that open
 * SplashActivity, plus a refresh button. The refresh button broadcasts a custom action back to
 * this provider, and onReceive answers it by marking every instance's list data as changed.
 * getHomeWork keeps tasks whose Repeat text names today's weekday from getWeekDay.
 */
package xx.fjnuit.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.SplashActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * Implementation of App Widget functionality.
 */
public class TaskPad extends AppWidgetProvider {

    /**
     * Each loop pass in buildUpdate overwrites this, so with several widgets it holds the last
     * id's list; it is null before any update.
     */
    private static List<String> sList;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        
        System.out.println("重载Updat函数");
        buildUpdate(context, appWidgetManager, appWidgetIds);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Each pass re-reads the same global preferences and re-queries the database, so every widget
     * id gets identical data.
     */
    private void buildUpdate(Context context, AppWidgetManager appWidgetManager,
                             int[] appWidgetIds) {
        // 对每一个组件单独操作,单个， 更新RemoteViews实例，并且通知AppWidgetManager去控制特定的桌面部件实例
        for (int i = 0; i < appWidgetIds.length; i++) {        
            //获得更新了数据项的选中项对应的用户信息
            //获得写入的SharePreferences
            SharedPreferences pref=context.getSharedPreferences("action",Context.MODE_PRIVATE);
            // A missing key yields "0", which is not empty, so getHomeWork still runs with "0".
            String userName = getUserName(context);
            System.out.println("^^^^^^^^^^^^^^widget userName："+userName);
            // getUserName falls back to "0", so only a stored empty string takes the else branch
            // and yields an empty list.
            if(!userName.equals(""))
                {                
                sList = getHomeWork(userName);
                }
            else
            {
                sList=new ArrayList<String>();
            }
            
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget_layout);

            //远程服务调用，通过绑定ListView对应的适配器
            //用以去执行更新列表的内容
            Intent intent2 = new Intent(context, UpdateService.class);  
            intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[i]);  
            // Intent matching ignores extras, so the widget id is also folded into the data URI;
            // without it, all widgets would share one adapter intent.
            intent2.setData(Uri.parse(intent2.toUri(Intent.URI_INTENT_SCHEME)));  
            remoteViews.setRemoteAdapter(appWidgetIds[i], R.id.widget_list, intent2);
            
            //如果对应适配位置的数据为null则显示remoteview中的empty_view引用的布局
            remoteViews.setEmptyView(R.id.widget_list,R.id.empty_view);
            
            // Pushes the adapter binding now; the same RemoteViews is pushed again at the end of
            // the pass, once the click handlers are set.
            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);  
            
            //点击列表项启动SplashActivity，传入用户名
            Intent clickIntent = new Intent(context,SplashActivity.class);
            // The action keeps this PendingIntent distinct from gotoIntent's, which also targets
            // SplashActivity with request code 0; with FLAG_UPDATE_CURRENT, each pass swaps in the
            // latest username.
            clickIntent.setAction("xx.fjnuit.widget.test");
            //设置flag确保相同任务栈中的实例不会被多次创建和使用
            clickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            
            Bundle bundle = new Bundle();   
            // Carries whatever getUserName returned: the configured User_id, the app's stored
            // username, or "0".
            bundle.putString("username", userName);   
            clickIntent.putExtras(bundle);
            
            //将他包装成pendingintent
            PendingIntent clickPI = PendingIntent.getActivity(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            //FLAG_UPDATE_CURRENT，表示每次创建新的pendingintent钱 更新他   
            remoteViews.setPendingIntentTemplate(R.id.widget_list, clickPI);

            //总页面点击事件  开启登陆页面
            Intent gotoIntent = new Intent(context,SplashActivity.class);
            PendingIntent clickGotoHome = PendingIntent.getActivity(context,0,gotoIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.gotohomebt, clickGotoHome);
            
            //更新项目，里面填上自定义的即将发送的广播action
            Intent refreshIntent = new Intent(context,TaskPad.class);
            // onReceive matches this exact string, and the explicit TaskPad class delivers the
            // broadcast to this provider.
            refreshIntent.setAction("com.example.widgettestone.WIDGET_CONTROL");
            PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.refresh, refreshPendingIntent);
            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
            System.out.println("更新View");
        }

    }

    /**
     * The refresh path does not call buildUpdate, so sList and the user are not reloaded here;
     * only the remote list adapter is told to fetch again.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("onReceive");
        
          //接收刷新的广播Action
          if(intent.getAction().equals("com.example.widgettestone.WIDGET_CONTROL"))
          {
              System.out.println("接受到广播: "+intent.getAction());
              AppWidgetManager manager = AppWidgetManager.getInstance(context);
              ComponentName thisWidget = new ComponentName(context, TaskPad.class);
              int[] appWidgetIds = manager.getAppWidgetIds(thisWidget);
              //更新数据，通知AppWidgetManager适配器发生了数据变化，去更新列表的界面
              manager.notifyAppWidgetViewDataChanged(appWidgetIds,R.id.widget_list);
          } 
          else{
              System.out.println("广播: "+intent.getAction());
              // This includes the ACTION_APPWIDGET_UPDATE broadcast sent by
              // ExampleAppWidgetConfigure, which the base class routes to onUpdate.
              super.onReceive(context, intent);
          }
               
        
    }

    /**
     * The TaskPadData name is not keyed by widget id, so it survives deletion and applies to all
     * instances.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) 
       {
           System.out.println("onDeleted");
           super.onDeleted(context, appWidgetIds);
       }
       
    
    
    //获得Task列表
    public List<String> getHomeWork(String userid) 
    {
        SQLiteDatabase db =MyDataBaseAdapter.open();
        String weekDayString=getWeekDay();
        List<String> list =new ArrayList<String>();
        // The join text becomes the FROM clause, and cursor indexes follow the column array: 0 is
        // MusicName, 2 TaskState, 3 Repeat, 6 Active. The User_id filter drops unmatched left-join
        // rows, and rows come in descending Music_id order.
        Cursor cursor =db.query(" MusicInfo a" +
                " left join Task b on a.Music_id = b.Music_id  " , new String[] {  
                "a.MusicName","a.Music_id", "b.TaskState","b.Repeat", "b.Music_id","b.User_id","b.Active" },  
                "b.User_id=?" ,new String[] { userid }, null,null, "b.Music_id desc");
        while(cursor.moveToNext()) {       
            new HashMap<String, String>(); 
            System.out.println("Active:"+cursor.getInt(6));
            // A row is kept when its Repeat text contains today's name and both Active and
            // TaskState are 0; for example, a Repeat containing 星期三 passes only on Wednesday.
            if(cursor.getString(3).toString().contains(weekDayString)&&cursor.getInt(6)==0&&cursor.getInt(2)==0)
            { 
                list.add(cursor.getString(0).toString()); 
                System.out.println("musicname:"+cursor.getString(0).toString());  
            }
        }
        cursor.close();
        db.close();  
        return list;
    }
    /** The user picked in ExampleAppWidgetConfigure (TaskPadData), else the app's current role in "action". */
    static String getUserName(Context context) {
        return context.getSharedPreferences(ExampleAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE)
                .getString("name", context.getSharedPreferences("action", Context.MODE_PRIVATE).getString("username", "0"));
    }

    public static List<String> getList()
    {
        return sList;
    }
    
      //获得今天星期几  
        public String getWeekDay(){  
            Calendar c = Calendar.getInstance();
            // The weekday is taken in GMT+8 whatever the device zone: 23:30 Tuesday UTC is 07:30
            // Wednesday there, giving 星期三.
            c.setTimeZone(TimeZone.getTimeZone("GMT+8:00")); 
           String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));  
            //1代表星期天,2代表星期一，3代表星期二，4代表星期三，5代表星期四，6代表星期五，7代表星期六
           if("1".equals(mWay)){  
               mWay ="星期日";  
            }else if("2".equals(mWay)){  
                 mWay ="星期一";  
             }else if("3".equals(mWay)){  
                 mWay ="星期二";  
             }else if("4".equals(mWay)){  
                 mWay ="星期三";  
             }else if("5".equals(mWay)){  
                 mWay ="星期四";  
             }else if("6".equals(mWay)){  
                 mWay ="星期五";  
             }else if("7".equals(mWay)){  
                 mWay ="星期六";  
             }  
            System.out.println(mWay);
            // DAY_OF_WEEK is always 1 to 7, so one branch always fires and the result is never a
            // bare digit.
            return mWay;  
          
        }  

}
