/*
 * Shows a full-screen, untitled tools menu where a tap on each button opens another activity
 * through pageCut and the back button closes this screen. onCreate sets the layout first. The
 * ButtonAction methods then look up the buttons and store most of them in fields. After that,
 * WSL_OnLongClick adds long-press handlers that save a menu entry through MyDataBaseAdapter and
 * show a toast. WSL_OnLongClick reads the stored button fields, so it must run after the music,
 * metronome, tuner and audio setup methods.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class toolsActivity extends Activity {

    LinearLayout LinearLayout_tools_home;
    private Button musicButton = null;
    private Button metronomeButton = null;
    private Button turnnerButton = null;
    private Button backButton = null;
    private Button tools_button_audio = null;
    /**
     * Built while the field is set up, with this activity passed in; insertMenu is only called
     * from the long-press handlers, which run after onCreate.
     */
    MyDataBaseAdapter myDataBaseAdapter = new MyDataBaseAdapter(this);
    private ImageView ImageView_title = null;
    Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be inflated before any findViewById below, or those lookups return null.
        setContentView(R.layout.tools_home);
        LinearLayout_tools_home = (LinearLayout)findViewById(R.id.LinearLayout_tools_home);
        musicButtonAction();
        metronomeButtonAction();
        turnnerButtonAction();
        audioButtonAction();
        beatButtonAction();
        backButtonAction();
        // Placed after the four ButtonAction calls that assign musicButton, metronomeButton,
        // turnnerButton and tools_button_audio.
        WSL_OnLongClick();
        ffImageView_title();
    }

    private void ffImageView_title() {
        ImageView_title = (ImageView)findViewById(R.id.ImageView_title);
    }

    private void backButtonAction() {
        backButton = (Button)findViewById(R.id.tools_button_back);
        backButton.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                // Closes only this screen and returns to whatever activity started it.
                finish();
            }
        });
    }

    private void musicButtonAction(){
        musicButton = (Button)findViewById(R.id.tools_button_music);
        musicButton.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                pageCut(DictionaryActivity.class);
            }
        });
    }

    private void metronomeButtonAction(){
        metronomeButton = (Button)findViewById(R.id.tools_button_metronome);
        metronomeButton.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                pageCut(metronome_view.class);
            }
        });
    }

    private void audioButtonAction(){
        tools_button_audio = (Button)findViewById(R.id.tools_button_audio);
        tools_button_audio.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                pageCut(AudioMain.class);
            }
        });
    }
    private void beatButtonAction(){
        // This button is not kept in a field, so WSL_OnLongClick gives it no shortcut.
        findViewById(R.id.tools_button_beat).setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                pageCut(instrument_beat.class);
            }
        });
    }
    private void turnnerButtonAction(){
        turnnerButton = (Button)findViewById(R.id.tools_button_turnner);
        turnnerButton.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                pageCut(turnnerActivity.class);
            }
        });
    }

    /**
     * Builds an explicit intent for the given class; this activity is not finished, so Back from
     * the opened tool returns here.
     */
    private void pageCut(Class activity){
        Intent intent = new Intent();
        intent.setClass(toolsActivity.this,activity);
        startActivity(intent);
    }


    // A long press stores the tool as a shortcut menu entry
    public void WSL_OnLongClick(){
        musicButton.setOnLongClickListener(new Button.OnLongClickListener(){
            public boolean onLongClick(View v){
                // The saved string is the simple name of the class that the matching tap opens;
                // returning true marks the long press as handled, so no tap is also delivered.
                myDataBaseAdapter.insertMenu("DictionaryActivity");
                Toast.makeText(toolsActivity.this,"添加快捷方法成功！",Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        metronomeButton.setOnLongClickListener(new Button.OnLongClickListener(){
            public boolean onLongClick(View v){
                myDataBaseAdapter.insertMenu("metronome_view");
                Toast.makeText(toolsActivity.this,"添加快捷方法成功！",Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        turnnerButton.setOnLongClickListener(new Button.OnLongClickListener(){
            public boolean onLongClick(View v){
                myDataBaseAdapter.insertMenu("turnnerActivity");
                Toast.makeText(toolsActivity.this,"添加快捷方法成功！",Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        tools_button_audio.setOnLongClickListener(new Button.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Each long press inserts again, so repeated presses call insertMenu once per
                // press with the same name.
                myDataBaseAdapter.insertMenu("AudioMain");
                Toast.makeText(toolsActivity.this,"添加快捷方法成功！",Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }


}
