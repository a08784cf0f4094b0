/*
 * Opens the screen selected by PublicParameters.moshi and closes itself: 0 opens practice and 1
 * opens exam, both after logging a history record, while 2 opens the score view with the music id
 * and logs no history. Any other value only closes the activity.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class LoadingActivity extends Activity
{
    MyDataBaseAdapter myDataBaseAdapter=null;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
       if (myDataBaseAdapter==null) {
    	   myDataBaseAdapter =new MyDataBaseAdapter(this);
    	}
        // finish only marks the activity for removal, so the rest of onCreate still runs and
        // starts the next screen.
        finish();
        if(PublicParameters.moshi==0){
        	myDataBaseAdapter.addHistoryRecord(global.music_id, PublicParameters.userid, PublicParameters.music_cate);
            Intent intent=new Intent();
        	intent.setClass(LoadingActivity.this, practice_stave.class);
        	startActivity(intent);
        }
        else if(PublicParameters.moshi==1){
        	myDataBaseAdapter.addHistoryRecord(global.music_id, PublicParameters.userid, PublicParameters.music_cate);

            Intent intent=new Intent();
        	intent.setClass(LoadingActivity.this,exam_stave.class);
        	startActivity(intent);
        }
        else if(PublicParameters.moshi==2){
            Intent intent=new Intent();
        	intent.setClass(LoadingActivity.this,chakanyuepu.class);
        	intent.putExtra("musicid", global.music_id);
        	startActivity(intent);
        }
    }
}
