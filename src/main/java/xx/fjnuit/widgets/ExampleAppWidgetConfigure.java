package xx.fjnuit.widgets;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import fxyy.fjnuit.Activity.R;

import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * Configuration screen shown when a widget is placed. The user picks a name from the User table,
 * and its User_id is saved under "name" in the TaskPadData preferences, which TaskPad reads.
 */
public class ExampleAppWidgetConfigure extends Activity{
    //SharePreferences文件名
    public static final String PREFS_NAME="TaskPadData";
    
    private int appWidgetId=AppWidgetManager.INVALID_APPWIDGET_ID;  
    
    private Spinner mSpinner;
    private ArrayAdapter<String> adapter;
    private String[] Names=null;
    private String[] Ids=null;
    private Context context;
    
    //选中的项位置
    int selectedItem=0;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        
        context =getApplicationContext();
        mSpinner=(Spinner)findViewById(R.id.spinner1);
        //获得配置广播的Intent,其中会包含widgetID
        Intent launchIntent=getIntent();
        Bundle extras=launchIntent.getExtras();
        //获得widget的数据的SharePreferences
        final SharedPreferences config=getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Names=getUserNames();
        adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,Names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        System.out.println("配置widget的activity");
        //注册选择事件
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                    int arg2, long arg3) {
                arg0.setVisibility(View.VISIBLE);
                selectedItem=arg2;
                System.out.println("选择第几项："+arg2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                
            }
            
        });
              
        // Find the widget id from the intent.
        if (extras != null) {
            // Defaults to INVALID_APPWIDGET_ID when the extra is absent, so the save
            // handler then skips the OK result.
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);  
            
            //使用用户点击返回键修改的标识
            Intent cancelResultValue = new Intent();  
            cancelResultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);  
              
            // Setting RESULT_CANCELED first means that leaving without saving cancels placing the
            // widget. Only the save button replaces it with RESULT_OK.
            setResult(RESULT_CANCELED, cancelResultValue);
        }else{
            // finish() does not return early; the rest of onCreate still runs.
            finish();
        }
        
      //当用户按下保存按钮的时从id为button1的布局文件中获取widget保存的用户名    
        Button saveButton =(Button)findViewById(R.id.button1);
        saveButton.setOnClickListener(new View.OnClickListener(){
                             
            @Override
            public void onClick(View v) {
                // When the button is clicked, save the string in our prefs and return that they  
                // clicked OK.  
                              
                //更新SharePreferences中的用户名
                // With no users there is no name to save; TaskPad then lists the current role's tasks.
                if (Ids.length > 0) {
                    SharedPreferences.Editor configEditor=config.edit();
                    // selectedItem stays 0 until the spinner reports a selection.
                    // TaskPad reads this as the User_id whose tasks it lists.
                    configEditor.putString("name", Ids[selectedItem]);
                    configEditor.commit();
                    
                    System.out.println("存储选择项："+Names[selectedItem]);
                }
                
                //如果是配置界面，返回成功结果
                if(appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID)
                {
                    Intent resultValue=new Intent();
                    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,appWidgetId);
                    setResult(RESULT_OK, resultValue);
                    
                //创建发送给wideget的intent
                   Intent widgetUpdate = new Intent();
                   widgetUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE); 
                   widgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { appWidgetId });
                   widgetUpdate.setClass(context, TaskPad.class);
                   sendBroadcast(widgetUpdate);
                   System.out.println("发送自定义广播");
                }  
                
                ExampleAppWidgetConfigure.this.finish();
                
            }
            
        });
    }
    
    private String[] getUserNames(){
        SQLiteDatabase db =MyDataBaseAdapter.open();
        Cursor c = db.rawQuery("select * from User", null);
        // The array is sized from the row count, so each row fills one slot in cursor order.
        String[] userNames =new String[c.getCount()];
        Ids =new String[c.getCount()];
        int i=0;
        while (c.moveToNext()) {       
            userNames[i]=c.getString(c.getColumnIndex("UserName"));
            Ids[i]=c.getString(c.getColumnIndex("User_id"));
            System.out.println("Name："+userNames[i]);
            i++;          
        }
        c.close();
        db.close();   
        return userNames;
    }

}
