/*
 * Shows the game menu and opens the chosen game screen. Each button sets the shared flags in
 * UIGame and PublicParameters that the target game reads, then starts that screen through pageCut.
 * A long press on the game-centre button stores a game_note menu shortcut through
 * MyDataBaseAdapter.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.communicate.UIGame;

public class game_menu extends Activity {
    private ImageButton ImageButton_gameMenu2 = null;
    private ImageButton ImageButton_gameMenu_back = null;
    LinearLayout LinearLayout_game_menu;
    MyDataBaseAdapter myDataBaseAdapter;
    Handler handler ;
    /**
     * Builds the database adapter and a Handler at construction time, before onCreate; the Handler
     * binds to the looper of the thread that constructs the activity.
     */
    public game_menu() {
        myDataBaseAdapter = new MyDataBaseAdapter(this);
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.game_menu);
        LinearLayout_game_menu = ( LinearLayout )findViewById( R.id.LinearLayout_game_menu ); 
        ffImageButton_gameMenu2();
        ffImageButton_gameMenu_back();
        // Each of these buttons opens its own class; only the beat game gets extra setup in
        // ffGameButton.
        ffGameButton(R.id.Button_gameMenu_horse, PianoBabyActivity.class);
        ffGameButton(R.id.Button_gameMenu_debate, debateMusicGame.class);
        ffGameButton(R.id.Button_gameMenu_beat, game_beat.class);
        // Must run after ffImageButton_gameMenu2, because it uses the button that call looks up.
        WSL_OnLongClick();
    }
    private void ffImageButton_gameMenu2() {
        ImageButton_gameMenu2 = (ImageButton) findViewById(R.id.ImageButton_gameMenu2); 
        ImageButton_gameMenu2.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // Both note flags are set before the screen starts, so they are in place when it
                // is created.
                UIGame.isGameNote = true;
                PublicParameters.noteistrue=true;
                pageCut(GameCenterMain.class);
            }
        });
    }
    private void ffImageButton_gameMenu_back() {
        ImageButton_gameMenu_back = (ImageButton) findViewById(R.id.ImageButton_gameMenu_back); 
        ImageButton_gameMenu_back.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * A game of the menu. Keys reach the beat game only while UIGame.isGameNote is false, and the
     * game centre's button leaves it true.
     */
    private void ffGameButton(int id, final Class<?> cls) {
        findViewById(id).setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                if (cls == game_beat.class) {
                    UIGame.isGameNote = false;
                }
                pageCut(cls);
            }
        });
    }
    /**
     * Opens cls from this activity with an explicit Intent; the menu is not finished, so it stays
     * on the back stack.
     */
    private void pageCut(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }
    public void WSL_OnLongClick() {
        this.ImageButton_gameMenu2.setOnLongClickListener(new View.OnLongClickListener()
        {

                @Override
                public boolean onLongClick(View v)
                {
                    // Stores the game_note shortcut; each repeated long press calls insertMenu
                    // again.
                    myDataBaseAdapter.insertMenu("game_note");
                    Toast.makeText(game_menu.this, "添加快捷方法成功！", Toast.LENGTH_SHORT).show();
                    // Returning true consumes the long press, so the click listener that opens the
                    // game centre does not also fire.
                    return true;
                }

            });
        
    }
}
