package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.Surfaceview.GameNoteSurfaceView;
import xx.fjnuit.communicate.UIGame;

/** The balloon note game: a played note hits the balloon carrying it, a wrong one costs a life. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BalloonGameTest {

	@After
	public void stop() {
		PublicParameters.noteistrue = false;
	}

	private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
		}
	}

	@Test
	public void playedNoteBurstsTheBalloonAndAWrongNoteCostsALife() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		GameNoteSurfaceView.moshi = 2;
		game_note a = Robolectric.setupActivity(game_note.class);
		GameNoteSurfaceView view = (GameNoteSurfaceView) a.findViewById(R.id.SurfaceView);
		int lives = GameNoteSurfaceView.noeats;
		int note = GameNoteSurfaceView.arrayList_note.get(0);
		PublicParameters.noteistrue = true;
		GameNoteSurfaceView.mLoop = true;
		Thread game = new Thread(view);
		game.start();

		// the keyboard's key for the balloon's note is taken as a hit (the burst itself is drawn on
		// the surface, which the host has none of)
		UIGame.gamenoteScore = note;
		waitFor(() -> UIGame.gamenoteScore == 89);
		assertEquals(89, UIGame.gamenoteScore);
		assertEquals(0, GameNoteSurfaceView.errors);

		UIGame.gamenoteScore = note + 40; // a key no balloon carries
		waitFor(() -> GameNoteSurfaceView.errors == 1);
		assertEquals(1, GameNoteSurfaceView.errors);
		assertEquals(lives - 1, GameNoteSurfaceView.noeats);
		PublicParameters.noteistrue = false;
		game.join(2000);
	}

	@Test
	public void finishedGameIsSavedWithTheChallengeRecordsAndPaysCoins() throws Exception {
		new MyDataBaseAdapter(RuntimeEnvironment.getApplication());
		String name = PublicParameters.username;
		PublicParameters.username = "小明";
		try {
			ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
			MyDataBaseAdapter.open().execSQL("delete from gamer");
			MyDataBaseAdapter.open().execSQL("insert into gamer(name, music_cate, coin) values(?, ?, 10)",
					new Object[] { "小明", PublicParameters.music_cate });
			GameNoteSurfaceView.moshi = 2;
			game_note a = Robolectric.setupActivity(game_note.class);
			a.save2Database(35, 7, "1,0,0,0,0,7,0,35,0,2014年7月28日 ");
			Cursor c = MyDataBaseAdapter.open().rawQuery(
					"select myname, myscore from gamedata_challenge order by longdate desc", null);
			assertTrue(c.moveToFirst());
			assertEquals("小明", c.getString(0));
			assertEquals(35, c.getInt(1));
			c = MyDataBaseAdapter.open().rawQuery("select coin from gamer", null);
			c.moveToFirst();
			assertEquals(17, c.getInt(0));
		} finally {
			PublicParameters.username = name;
		}
	}
}
