package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import fxyy.fjnuit.stubs.FakePianoKeyboard;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/** Practising a sample score from the library, keys coming from the keyboard over USB serial. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the score is drawn as on the device (one sandbox: the decryption library loads once)
public class PracticeStaveTest {
	private final FakePianoKeyboard keyboard = new FakePianoKeyboard();
	private practice_stave screen;
	private task_day tasks;
	private org.robolectric.android.controller.ActivityController<practice_stave> practice;

	@Before
	public void open() throws Exception {
		LibraryData.setUp();
		global.lujing = LibraryData.score("ertong", "两只老虎");
		global.getyuepuname = "两只老虎";
		global.music_id = "3";
		global.ishome = 0;
		global.tanzou_leixing = 0;
		new MyDataBaseAdapter(RuntimeEnvironment.getApplication()).addUserSet("u1", "Exercise", "1"); // as 练习模式's 普通 saves it
		global.yingao_nandu = 0;
		PublicParameters.lianxi_bidui = 0;
		PublicParameters.moshi = 0;
		global.hs_ping = 0;
		global.huizhi_hang = global.huizhi_hang_min;
	}

	/** The library (or the task list) has set the piece: LoadingActivity leads to the practice screen. */
	private void practise(Intent loadingIntent) {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, loadingIntent).setup().get();
		Intent next = shadowOf(loading).getNextStartedActivity();
		assertEquals(practice_stave.class.getName(), next.getComponent().getClassName());
		practice = Robolectric.buildActivity(practice_stave.class, next).setup();
		screen = practice.get();
		assertTrue(screen.conn.start(keyboard.usbDriver()));
	}

	@After
	public void close() {
		keyboard.close();
	}

	@Test
	public void wrongGroupCostsAPointAndAFullPassIsRecorded() throws Exception {
		practise(null);
		// first group is C (60): D is wrong, the group stays
		press(61);
		assertEquals(0, global.xiaojie_panduan);
		assertEquals(0, global.count);
		// then every group right, to the end of the piece
		int bars = global.bidui_List_xiaojie.size();
		for (int bar = 0; bar < bars; bar++) {
			for (int[] chord : groups(bar)) {
				press(chord);
			}
		}
		assertEquals("1", firstNoteMark());
		assertEquals(1, LibraryData.count("select count(*) from StatisticsInfo where MusicName=? and sType='0' and score='99'", "两只老虎"));
		assertEquals(1, LibraryData.count("select count(*) from StatisticsInfo where param like '0,0,0,%'"));
	}

	@Test
	public void settingsDialogSetsRepeatRangeAndCompareModeAndMidiPlaysTheScore() throws Exception {
		practise(null);
		LibraryBrowseTest.slideDrawer(screen.findViewById(R.id.SlidingDrawer_tanzou));
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_tanzoushezhi));
		android.app.Dialog dialog = screen.caozuoDialog;
		AppTestSupport.tap(dialog.findViewById(R.id.RadioButton_jinfanfu));
		// a bar field cleared, then its plus or minus: nothing happens
		((EditText) dialog.findViewById(R.id.EditText_shuru2)).setText("");
		((EditText) dialog.findViewById(R.id.EditText_shuru3)).setText("");
		AppTestSupport.tap(dialog.findViewById(R.id.Button_tianjia2));
		AppTestSupport.tap(dialog.findViewById(R.id.Button_jianshao3));
		((EditText) dialog.findViewById(R.id.EditText_shuru2)).setText("3");
		((EditText) dialog.findViewById(R.id.EditText_shuru3)).setText("4");
		AppTestSupport.tap(dialog.findViewById(R.id.Button_shezhi2));
		assertEquals(2, global.tanzhou_top);
		assertEquals(3, global.tanzhou_end);
		assertEquals(2, global.xiaojie_panduan);
		AppTestSupport.tap(dialog.findViewById(R.id.RadioButton_bukaolvbidui));
		assertEquals(1, PublicParameters.lianxi_bidui);
		AppTestSupport.tap(dialog.findViewById(R.id.Button_queren));
		// without comparing, a wrong key still moves on
		press(61);
		assertEquals(1, global.count);

		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_midi));
		File mid = new File(new File(global.lujing).getParentFile(), "qupu.mid");
		byte[] bytes = Files.readAllBytes(mid.toPath());
		assertEquals("MThd", new String(bytes, 0, 4, "US-ASCII"));
		// the file plays the repeat range: its first note-on, after the program change, is the
		// first note of bar 3, at velocity 100
		assertEquals(0x90, bytes[26] & 0xFF);
		assertEquals(groups(2)[0][0], bytes[27]);
		assertEquals(100, bytes[28]);
	}

	/** Switched on in the metronome settings and the practice left, the metronome's switch turns it on at the first tap next time too. */
	@Test
	public void metronomeSwitchStartsTheMetronomeOnEveryPractice() throws Exception {
		for (int visit = 1; visit <= 2; visit++) {
			practise(null);
			LibraryBrowseTest.slideDrawer(screen.findViewById(R.id.SlidingDrawer_tanzou));
			AppTestSupport.tap(screen.findViewById(R.id.ImageButton_jiepaishezhi));
			metronome_setting_view settings = Robolectric.buildActivity(metronome_setting_view.class,
					shadowOf(screen).getNextStartedActivity()).setup().get();
			AppTestSupport.tap(settings.findViewById(R.id.wiperSwitch));
			assertTrue("visit " + visit, metronome_setting_view.sy);
			AppTestSupport.tap(settings.findViewById(R.id.settting_confirm));
			AppTestSupport.tap(screen.findViewById(R.id.ImageButton_fanhui));
			practice.pause().stop().destroy(); // leaves the practice: the metronome stops
		}
	}

	/** Today's homework (one play at 80%) of a piece, as task_home writes it; the task list's row of it opened. */
	private long homework(int music) {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		String today = day.format(new Date());
		SQLiteDatabase db = MyDataBaseAdapter.open();
		ContentValues task = new ContentValues();
		task.put("User_id", "u1");
		task.put("SpecialType_id", 0); // as task_home writes it
		task.put("TaskName", "家庭作业");
		task.put("TaskDes", "弹两只老虎");
		task.put("PlayTime", today + " 00:00");
		task.put("PlayTime2", today + " 23:59");
		task.put("Accuracy", 80);
		task.put("Repeat", "星期日,星期一,星期二,星期三,星期四,星期五,星期六");
		task.put("Music_id", music);
		task.put("PlayCount", 1);
		task.put("MusicType_id", 1);
		long taskId = db.insert("Task", null, task);
		db.close();

		PublicParameters.userlevel = "幼儿园";
		tasks = Robolectric.setupActivity(task_day.class);
		ListView list = (ListView) tasks.findViewById(R.id.ListView_taskday01);
		AppTestSupport.tapItem(list, 0);
		return taskId;
	}

	@Test
	public void fullPassOfAHomeworkPieceCompletesTheHomework() throws Exception {
		long taskId = homework(3);
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ImageButton_dialogtaskday_lianxi));
		assertEquals(1, global.ishome);
		practise(shadowOf(tasks).getNextStartedActivity());
		playWhole();
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, LibraryData.count("select count(*) from TaskFinish where Task_id=? and task_type='家庭任务'", String.valueOf(taskId)));
		assertEquals(1, LibraryData.count("select TaskState from Task where Task_id=?", String.valueOf(taskId)));
		assertEquals("家庭任务[两只老虎]全部完成啦!", ShadowToast.getTextOfLatestToast());
	}

	/** A homework's 练习 left unplayed: a full pass of another piece from the library's collection is no homework play. */
	@Test
	public void libraryPracticeAfterAHomeworkPracticeIsNoHomeworkPlay() throws Exception {
		homework(4); // 茉莉花
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ImageButton_dialogtaskday_lianxi));
		new MyDataBaseAdapter(tasks).getUser_getMusicID("u1", "3");
		yuepuguanliMain main = LibraryBrowseTest.fromHome();
		LibraryBrowseTest.slideDrawer(main.findViewById(R.id.sliding));
		AppTestSupport.tap(LibraryBrowseTest.row(main.findViewById(R.id.GridView_shouchang), 0).findViewById(R.id.TextView_yanchang3));
		assertEquals("-1", global.task_id); // nor a homework's exam (exam_Panel completes the task of task_id)
		practise(shadowOf(main).getNextStartedActivity());
		playWhole();
		assertEquals(1, LibraryData.count("select count(*) from StatisticsInfo where MusicName=?", "两只老虎"));
		assertNotEquals("该家庭作业的今天任务已经完成了，您可以选择其他曲目再进行弹奏!", ShadowToast.getTextOfLatestToast());
	}

	/** 练习模式 set to pitch only (tanzou_leixing 0, the time range at its default): a level exam taken in between leaves the practice graded as set. */
	@Test
	public void practiceAfterALevelExamKeepsThePracticeSettings() throws Exception {
		global.shichang_fanwei_max = global.shichang_fanwei_chuji;
		global.list = new java.util.ArrayList<Map<String, Object>>();
		Map<String, Object> piece = new java.util.HashMap<String, Object>();
		piece.put("music_id", "1");
		piece.put("music_name", "小星星");
		piece.put("music_level", 1);
		piece.put("music_path", "FloorData1/music/piano/kaoji1");
		global.list.add(piece);
		global.index = 0;
		global.lujing = LibraryData.score("kaoji1", "小星星");
		Robolectric.buildActivity(kaoji_stave.class).setup().pause().stop().destroy();
		global.lujing = LibraryData.score("ertong", "两只老虎");
		practise(null);
		playWhole();
		assertEquals(1, LibraryData.count("select count(*) from StatisticsInfo where param like '0,0,0,%,2.4,2,%'"));
	}

	/** Two bars played, the history's record replayed and left: the practice goes on at bar 3 with its own notes. */
	@Test
	public void practiceGoesOnWhereItWasAfterAReplay() throws Exception {
		practise(null);
		playWhole(); // a record for the history
		for (int bar = 0; bar < 2; bar++) {
			for (int[] chord : groups(bar)) {
				press(chord);
			}
		}
		int[][] third = groups(2);
		replayFromHistory();
		for (int[] chord : third) {
			press(chord);
		}
		assertEquals(3, global.xiaojie_panduan);
		assertEquals(0, global.count);
	}

	/** Practised upright (竖屏) and a record replayed (drawn on the wide canvas) and left: the practice's page is drawn whole again. */
	@Test
	public void uprightPracticeIsDrawnWholeAfterAReplay() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("config4setting", 0).edit()
				.putInt("practice&exam_stave_userset_orientation", 1).commit();
		practise(null);
		playWhole(); // a record for the history
		int before = inkBelow(700);
		assertTrue(before > 0);
		replayFromHistory();
		assertEquals(before, inkBelow(700));
	}

	/** Right hand chosen, then 用户设置 switched to upright (竖屏): the stave now shown takes the keys, for the right hand. */
	@Test
	public void orientationSwitchKeepsTheKeysAndTheHand() throws Exception {
		practise(null);
		LibraryBrowseTest.slideDrawer(screen.findViewById(R.id.SlidingDrawer_tanzou));
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_tanzoushezhi));
		AppTestSupport.tap(screen.caozuoDialog.findViewById(R.id.RadioButton_youdan));
		AppTestSupport.tap(screen.caozuoDialog.findViewById(R.id.Button_queren));
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_yonghushezhi));
		practice.pause().stop();
		user_setting_view settings = Robolectric.buildActivity(user_setting_view.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		AppTestSupport.tap(settings.findViewById(R.id.RadioButton_zhengchang));
		AppTestSupport.tap(settings.findViewById(R.id.user_settting_confirm));
		practice.restart().start().resume();
		playWhole();
		assertEquals(1, LibraryData.count("select count(*) from StatisticsInfo where param like '%,0,0'")); // tanzou_moshi 0, sy_fanfu 0
	}

	/** 弹奏设置: a jump to bar 13, confirmed. */
	private void jumpToBar13() {
		LibraryBrowseTest.slideDrawer(screen.findViewById(R.id.SlidingDrawer_tanzou));
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_tanzoushezhi));
		((EditText) screen.caozuoDialog.findViewById(R.id.EditText_shuru4)).setText("13");
		AppTestSupport.tap(screen.caozuoDialog.findViewById(R.id.Button_shezhi4));
		AppTestSupport.tap(screen.caozuoDialog.findViewById(R.id.Button_queren));
	}

	/** Upright (竖屏, three rows a page), 弹奏设置 jumps to bar 13 (row 4, the second page): 上页 then shows the first page. */
	@Test
	public void uprightJumpTurnsBackToTheFirstPage() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("config4setting", 0).edit()
				.putInt("practice&exam_stave_userset_orientation", 1).commit();
		global.lujing = LibraryData.score("kaoji1", "小星星"); // 24 bars, four a row
		practise(null);
		jumpToBar13();
		LibraryBrowseTest.slideDrawer(screen.findViewById(R.id.SlidingDrawer_fanye));
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_shangye));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, global.hang);
	}

	/** 小星星 (24 bars) left at bar 13: 两只老虎 (8 bars) opened next starts at its first note. */
	@Test
	public void shortPieceAfterALongOneStartsAtItsFirstNote() throws Exception {
		global.lujing = LibraryData.score("kaoji1", "小星星");
		practise(null);
		jumpToBar13();
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_fanhui));
		practice.pause().stop().destroy();
		global.lujing = LibraryData.score("ertong", "两只老虎");
		practise(null);
		press(groups(0)[0]);
		assertEquals(1, global.count);
	}

	/** A wrong key and a bar played, 重新开始, then the whole piece right: the record is the second play's alone (full score, its own notes). */
	@Test
	public void restartStartsTheScoreAndTheNotesAfresh() throws Exception {
		practise(null);
		press(61); // the first note is C
		for (int[] chord : groups(0)) {
			press(chord);
		}
		LibraryBrowseTest.slideDrawer(screen.findViewById(R.id.SlidingDrawer_tanzou));
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_chongxinkaishi));
		playWhole();
		assertEquals(1, LibraryData.count("select count(*) from StatisticsInfo where score='100' and midi not like '61,%'"));
	}

	/** 历史记录 tapped, the first record replayed and left: back to the practice. */
	private void replayFromHistory() {
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_lishi));
		practice.pause().stop();
		org.robolectric.android.controller.ActivityController<chengjiuchakan> history = Robolectric.buildActivity(chengjiuchakan.class,
				shadowOf(screen).getNextStartedActivity()).setup();
		AppTestSupport.tap(LibraryBrowseTest.row((android.widget.ExpandableListView) history.get().findViewById(R.id.ecpandable), 1).findViewById(R.id.expLinearLayout));
		Robolectric.buildActivity(practice_stave_result.class, shadowOf(history.get()).getNextStartedActivity()).setup().pause().stop().destroy();
		history.pause().stop().destroy();
		practice.restart().start().resume();
	}

	/** Drawn pixels of the practice's score below this height (the upright page is 1005 high). */
	private int inkBelow(int y) {
		Bitmap page = Bitmap.createBitmap((int) global.canvas_wide_2, (int) global.canvas_long_2, Bitmap.Config.ARGB_8888);
		screen.mv.draw(new Canvas(page));
		int ink = 0;
		for (int row = y; row < page.getHeight(); row++) {
			for (int x = 0; x < page.getWidth(); x++) {
				if (Color.alpha(page.getPixel(x, row)) != 0) {
					ink++;
				}
			}
		}
		return ink;
	}

	private void playWhole() throws Exception {
		for (int bar = 0; bar < global.bidui_List_xiaojie.size(); bar++) {
			for (int[] chord : groups(bar)) {
				press(chord);
			}
		}
	}

	/** The pitches of each group of a bar. */
	@SuppressWarnings("unchecked")
	private static int[][] groups(int bar) {
		List<Map<String, Object>> section = (List<Map<String, Object>>) global.bidui_List_xiaojie.get(bar).get("section");
		int[][] out = new int[section.size()][];
		for (int g = 0; g < section.size(); g++) {
			List<Map<String, Object>> tones = (List<Map<String, Object>>) section.get(g).get("toneserial");
			out[g] = new int[tones.size()];
			for (int t = 0; t < tones.size(); t++) {
				out[g][t] = (int) ((float[]) tones.get(t).get("tone"))[0];
			}
		}
		return out;
	}

	/** Presses the keys together and waits until the panel has taken them. */
	private void press(int... notes) throws Exception {
		final int before = screen.mv.bidui_List_duixiang_shichang.size();
		for (int n : notes) {
			keyboard.press(n);
		}
		final int expected = before + notes.length;
		waitFor(() -> screen.mv.bidui_List_duixiang_shichang.size() >= expected);
		for (int n : notes) {
			keyboard.release(n);
		}
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!done.call() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.call());
	}

	@SuppressWarnings("unchecked")
	private String firstNoteMark() throws Exception {
		Thread.sleep(100);
		List<Map<String, Object>> guidao = (List<Map<String, Object>>) screen.mv.beat_Map_list.get(0).get("guidao");
		for (Map<String, Object> symbol : (List<Map<String, Object>>) guidao.get(0).get("xiaojie")) {
			String[] liehao = (String[]) symbol.get("liehao");
			if (liehao[0].trim().equals("11")) {
				return liehao[13];
			}
		}
		return null;
	}
}
