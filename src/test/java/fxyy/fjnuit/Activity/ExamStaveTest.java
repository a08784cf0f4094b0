package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import fxyy.fjnuit.stubs.FakePianoKeyboard;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;

/** An exam on a sample score: start, play over USB serial, stop, grade, result card, experience. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExamStaveTest {
	private final FakePianoKeyboard keyboard = new FakePianoKeyboard();

	@Before
	public void open() throws Exception {
		LibraryData.setUp();
		global.lujing = LibraryData.score("ertong", "两只老虎");
		global.getyuepuname = "两只老虎";
		global.music_id = "3";
		// as the library sets them when a piece is picked (the records screen reads them)
		PublicParameters.chengjiuguanli_musicid = "3";
		PublicParameters.chengjiuguanli_musicname = "两只老虎";
		global.rukou = 0;
		global.tanzou_leixing = 2;
		PublicParameters.diy_exam = 0;
		PublicParameters.isTask2Exam = -1;
		PublicParameters.museiclevel = "入门前";
		PublicParameters.museiclevel_wsl = "入门前";
		PublicParameters.userlevel = "幼儿园";
		PublicParameters.user_limit = 100;
		PublicParameters.moshi = 1;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@After
	public void close() {
		keyboard.close();
	}

	@Test
	public void examIsGradedShownAndItsExperienceAdded() throws Exception {
		exam_stave screen = startExam();

		// stopping before enough was played is refused
		keyboard.press(60);
		taken(screen, 200);
		keyboard.release(60);
		taken(screen, 60);
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_kaishi));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, shadowOf(screen).getNextStartedActivity());

		// then the whole piece (the stray C before it is an extra note), each note held a moment
		Intent card = playToCard(screen);
		assertEquals(ExamResultActivity.class.getName(), card.getComponent().getClassName());
		assertEquals(100.0f, card.getFloatExtra("noteAccuracyPercentage", 0), 0.01);
		assertEquals(0, card.getIntExtra("ErrorCount", -1));
		int experience = card.getIntExtra("experience", -1);
		assertEquals(experience(2f), experience); // 两只老虎 (入门前) is of the role's level (幼儿园)
		assertEquals(1, LibraryData.count("select count(*) from Statis_exam where User_id=? and Music_id=3", "u1"));
		assertEquals(1, LibraryData.count("select count(*) from StatisticsInfo where sType='1' and MusicName=?", "两只老虎"));

		// the card plays through: rows, the scroll unrolling, the rank
		ExamResultActivity result = Robolectric.buildActivity(ExamResultActivity.class, card).setup().get();
		for (int i = 0; i < 300 && result.findViewById(R.id.imageView8).getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals(View.VISIBLE, result.findViewById(R.id.imageView7).getVisibility());
		assertEquals(View.VISIBLE, result.findViewById(R.id.imageView8).getVisibility());
		// replay, once played through: the card starts over
		AppTestSupport.tap(result.findViewById(R.id.button1));
		assertEquals(View.INVISIBLE, result.findViewById(R.id.imageView8).getVisibility());
		result.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, shadowOf(result).getResultCode());
		Intent back = shadowOf(result).getResultIntent();
		assertEquals(experience, back.getIntExtra("score", -1));
		shadowOf(screen).receiveResult(card, 5, back);
		assertEquals(experience, LibraryData.count("select Score from User where User_id=?", "u1"));
	}

	@Test
	public void storedExamIsRegradedFromTheRecords() throws Exception {
		StudyTestSupport.sql("insert into Statis_exam (Accuracy, Music_id, User_id, MusicType_id) values (0.99, 3, 'u1', 1)"); // an earlier take's 99
		exam_stave screen = startExam();
		// the piece with its first note wrong
		boolean first = true;
		for (int bar = 0; bar < screen.mv.bidui_List_xiaojie.size(); bar++) {
			for (int pitch : firstPitches(screen.mv.bidui_List_xiaojie, bar)) {
				keyboard.press(first ? pitch + 1 : pitch);
				taken(screen, 200);
				keyboard.release(first ? pitch + 1 : pitch);
				taken(screen, 60);
				first = false;
			}
		}
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_kaishi));
		shadowOf(Looper.getMainLooper()).idle();
		Intent card = shadowOf(screen).getNextStartedActivity();
		float accuracy = card.getFloatExtra("noteAccuracyPercentage", 0);
		assertTrue(accuracy > 80 && accuracy < 100);

		// the history button lists the records; the exam's row opens the re-grading screen
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_lishi));
		chengjiuchakan records = Robolectric.buildActivity(chengjiuchakan.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		ExpandableListView list = (ExpandableListView) records.findViewById(R.id.ecpandable);
		View row = LibraryBrowseTest.row(list, 1); // the first record, under its open group
		assertEquals("考试模式", ((TextView) row.findViewById(R.id.TextView_chengjiuchakan_tanzoumoshi)).getText().toString());
		AppTestSupport.tap(row.findViewById(R.id.expLinearLayout));
		Intent regrade = shadowOf(records).getNextStartedActivity();
		assertEquals(exam_stave_result.class.getName(), regrade.getComponent().getClassName());
		exam_stave_result result = Robolectric.buildActivity(exam_stave_result.class, regrade).setup().get();
		// the stored take is graded again on the score: the first note of bar 1 wrong ("3"), the
		// others right in pitch ("1", or "2" when out of time)
		assertTrue(noteMarks(result.mv.beat_Map_list).toString().matches("\\[3(, [12]){3}\\]"));

		AppTestSupport.tap(result.findViewById(R.id.ImageButton_jiegou));
		Intent again = shadowOf(result).getNextStartedActivity();
		assertEquals(ExamResultActivity.class.getName(), again.getComponent().getClassName());
		assertEquals(accuracy, again.getFloatExtra("noteAccuracyPercentage", 0), 0.11);
		assertEquals(1, again.getIntExtra("ErrorCount", -1));
		assertEquals("两只老虎", again.getStringExtra("musicName"));
		assertEquals(99.0f, again.getFloatExtra("hisScore", 0), 0.01); // the best take, not this one
	}

	/** The exam turned to its next page, a record re-graded from its history and left by 返回: the exam is on its own page. */
	@Test
	public void examKeepsItsPageAfterARegrade() throws Exception {
		global.lujing = LibraryData.score("kaoji1", "小星星"); // of 24 bars, more than a page
		global.getyuepuname = PublicParameters.chengjiuguanli_musicname = "小星星";
		global.music_id = PublicParameters.chengjiuguanli_musicid = "1";
		exam_stave screen = startExam();
		playToCard(screen); // a record for the history
		screen.mv.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1024, 768, android.graphics.Bitmap.Config.ARGB_8888))); // drawn: its rows counted
		LibraryBrowseTest.slideDrawer(screen.findViewById(R.id.SlidingDrawer_fanye));
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_xiaye));
		shadowOf(Looper.getMainLooper()).idle();
		int page = global.hang;
		assertTrue(page > 0);
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_lishi));
		chengjiuchakan records = Robolectric.buildActivity(chengjiuchakan.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		AppTestSupport.tap(LibraryBrowseTest.row((ExpandableListView) records.findViewById(R.id.ecpandable), 1).findViewById(R.id.expLinearLayout));
		org.robolectric.android.controller.ActivityController<exam_stave_result> regrade = Robolectric.buildActivity(exam_stave_result.class,
				shadowOf(records).getNextStartedActivity()).setup();
		AppTestSupport.tap(regrade.get().findViewById(R.id.ImageButton_fanhui));
		regrade.pause().stop().destroy();
		assertEquals(page, global.hang);
	}

	@Test
	public void examListOfTheLastPiecesLevelOpensTheExam() throws Exception {
		PublicParameters.is_juesezhujiemain2kaoshimoshi = -1;
		global.rukou = 2; // as a level exam leaves them
		PublicParameters.museiclevel_wsl = "1";
		tiaozhuang_kaoshimoshi list = LibraryBrowseTest.fromLibrary(R.id.Button_kaoshimoshi, tiaozhuang_kaoshimoshi.class).get();
		GridView grid = list.findViewById(R.id.GridView_mulu);
		assertEquals(2, grid.getAdapter().getCount());
		AppTestSupport.tap(LibraryBrowseTest.row(grid, 1).findViewById(R.id.TextView_listview));
		assertEquals(exam_stave.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		assertEquals("茉莉花", global.getyuepuname);
		assertEquals(0, global.rukou); // graded as a plain exam, on the piece's own level
		assertEquals("入门前", PublicParameters.museiclevel_wsl);
		assertTrue(new File(global.lujing).exists());
	}

	@Test
	public void examListOpenedFirstListsEntryPiecesAndGradesOnTheirLevel() throws Exception {
		PublicParameters.is_juesezhujiemain2kaoshimoshi = -1;
		PublicParameters.museiclevel = ""; // as after a start: no piece opened yet
		PublicParameters.isTask2Exam = 0; // as a task's exam closed before its end leaves it
		global.task_id = "1"; // and a homework opened from the day tab
		global.ishome = 1;
		tiaozhuang_kaoshimoshi list = LibraryBrowseTest.fromLibrary(R.id.Button_kaoshimoshi, tiaozhuang_kaoshimoshi.class).get();
		GridView grid = list.findViewById(R.id.GridView_mulu);
		assertEquals(2, grid.getAdapter().getCount()); // 小星星 and 欢乐颂, of 入门
		AppTestSupport.tap(list.findViewById(R.id.Button_paixu));
		assertEquals(2, grid.getAdapter().getCount());
		AppTestSupport.tap(LibraryBrowseTest.row(grid, 0).findViewById(R.id.TextView_listview));
		exam_stave screen = startExam(shadowOf(list).getNextStartedActivity());
		Intent card = playToCard(screen);
		assertEquals("入门", card.getStringExtra("musicLevel"));
		// 小星星 (入门) is one level above the role (幼儿园), as a plain exam
		assertEquals(experienceOneLevelUp(), card.getIntExtra("experience", -1));
		assertEquals(1, LibraryData.count("select count(*) from StatisticsInfo where Task_id = -1 and MusicName=?", "小星星")); // for no homework
	}

	@Test
	public void cardNamesTheLevelOfAPiecePickedInTheLibrary() throws Exception {
		// the 考试 link of a piece of 钢琴考级第一级 (level 入门) in its book's piece list
		yuepuchaxunmulu list = Robolectric.buildActivity(yuepuchaxunmulu.class, new Intent().putExtra("chakanyuepu", "1")).setup().get();
		GridView grid = list.findViewById(R.id.GridView_mulu);
		LibraryBrowseTest.waitFor(() -> grid.getAdapter() != null);
		AppTestSupport.tap(LibraryBrowseTest.row(grid, 0).findViewById(R.id.TextView_yanchang2));
		exam_stave screen = startExam();
		assertEquals("入门", playToCard(screen).getStringExtra("musicLevel"));
	}

	@Test
	public void examFromTheCollectionAfterALevelExamIsAPlainExam() throws Exception {
		global.rukou = 2; // as a level exam leaves it
		PublicParameters.jichu_MusicName = "小星星";
		PublicParameters.museiclevel_wsl = "1";
		new xx.fjnuit.Sqlite.MyDataBaseAdapter(org.robolectric.RuntimeEnvironment.getApplication()).getUser_getMusicID("u1", "3");
		yuepuguanliMain main = LibraryBrowseTest.fromHome();
		LibraryBrowseTest.slideDrawer(main.findViewById(R.id.sliding));
		AppTestSupport.tap(LibraryBrowseTest.row(main.findViewById(R.id.GridView_shouchang), 0).findViewById(R.id.TextView_yanchang2));
		exam_stave screen = startExam();
		Intent card = playToCard(screen);
		assertEquals("入门前", card.getStringExtra("musicLevel")); // 两只老虎's own level
		int experience = card.getIntExtra("experience", -1);
		shadowOf(screen).receiveResult(card, 5, new Intent().putExtra("score", experience));
		assertTrue(experience > 0);
		assertEquals(experience, LibraryData.count("select Score from User where User_id=?", "u1"));
	}

	@Test
	public void examFromTheAchievementsIsGradedOnThePiecesLevel() throws Exception {
		PublicParameters.museiclevel = ""; // as after a start: no piece opened in the library
		PublicParameters.museiclevel_wsl = "";
		chengji_Dialog level = entryPieces();
		AppTestSupport.longPress(piece(level, "小星星"));
		AppTestSupport.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ImageButton_dialogtaskday_yes));
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, shadowOf(level).getNextStartedActivity()).setup().get();
		exam_stave screen = startExam(shadowOf(loading).getNextStartedActivity());
		Intent card = playToCard(screen);
		assertEquals("入门", card.getStringExtra("musicLevel"));
		assertEquals(experienceOneLevelUp(), card.getIntExtra("experience", -1)); // 小星星 (入门), as a plain exam
	}

	@Test
	public void regradeFromTheAchievementsNamesThePiecesLevel() throws Exception {
		exam_stave screen = startExam(); // 两只老虎 (入门前)
		playToCard(screen); // its card
		PublicParameters.museiclevel_wsl = "初级1"; // then 铃儿响叮当 was opened in the library
		chengji_Dialog level = entryPieces();
		AppTestSupport.tap(piece(level, "两只老虎"));
		chengjiuchakan records = Robolectric.buildActivity(chengjiuchakan.class, shadowOf(level).getNextStartedActivity()).setup().get();
		AppTestSupport.tap(LibraryBrowseTest.row((ExpandableListView) records.findViewById(R.id.ecpandable), 1).findViewById(R.id.expLinearLayout));
		exam_stave_result result = Robolectric.buildActivity(exam_stave_result.class, shadowOf(records).getNextStartedActivity()).setup().get();
		AppTestSupport.tap(result.findViewById(R.id.ImageButton_jiegou));
		assertEquals("入门前", shadowOf(result).getNextStartedActivity().getStringExtra("musicLevel"));
	}

	/** 成就管理's 入门 bar, opening its pieces (入门 and 入门前). */
	private static chengji_Dialog entryPieces() {
		chengjiuzhanxian bars = Robolectric.buildActivity(chengjiuzhanxian.class).setup().get();
		AppTestSupport.tap(bars.findViewById(R.id.Button_rumen));
		return Robolectric.buildActivity(chengji_Dialog.class, shadowOf(bars).getNextStartedActivity()).setup().get();
	}

	/** A piece's name in the level's grid, as shown. */
	private static View piece(chengji_Dialog level, String name) {
		GridView grid = level.findViewById(R.id.GridView_mulu);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < grid.getChildCount(); i++) {
			TextView t = grid.getChildAt(i).findViewById(R.id.TextView_listview);
			if (t.getText().toString().equals(name)) {
				return t;
			}
		}
		throw new AssertionError(name + " is not shown");
	}

	/** From the library (moshi 1) to the exam screen, keyboard connected, recording started. */
	private exam_stave startExam() {
		LoadingActivity loading = Robolectric.setupActivity(LoadingActivity.class);
		return startExam(shadowOf(loading).getNextStartedActivity());
	}

	private exam_stave startExam(Intent next) {
		return startExam(keyboard, next);
	}

	/** The exam the intent opens, on the keyboard, started (开始 in its 弹奏 drawer). */
	static exam_stave startExam(FakePianoKeyboard keyboard, Intent next) {
		assertEquals(exam_stave.class.getName(), next.getComponent().getClassName());
		exam_stave screen = Robolectric.buildActivity(exam_stave.class, next).setup().get();
		assertTrue(screen.conn.start(keyboard.usbDriver()));
		LibraryBrowseTest.slideDrawer(screen.findViewById(R.id.SlidingDrawer_tanzou));
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_kaishi));
		return screen;
	}

	/** liehao[13] of the notes of bar 1 of the upper track. */
	@SuppressWarnings("unchecked")
	private static List<String> noteMarks(List<Map<String, Object>> beatMap) {
		List<String> marks = new java.util.ArrayList<String>();
		List<Map<String, Object>> guidao = (List<Map<String, Object>>) beatMap.get(0).get("guidao");
		for (Map<String, Object> symbol : (List<Map<String, Object>>) guidao.get(0).get("xiaojie")) {
			String[] liehao = (String[]) symbol.get("liehao");
			if (liehao[0].trim().equals("11")) {
				marks.add(liehao[13]);
			}
		}
		return marks;
	}

	/** The piece played whole, then 开始 again: the result card the exam opens. */
	private Intent playToCard(exam_stave screen) throws Exception {
		return playToCard(keyboard, screen, screen.mv.bidui_List_xiaojie);
	}

	/** The same on any stave screen (the level exam's too), given the bars of its panel. */
	static Intent playToCard(FakePianoKeyboard keyboard, General_Stave screen, List<Map<String, Object>> bars) throws Exception {
		playWhole(keyboard, screen, bars);
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_kaishi));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(screen).getNextStartedActivity();
	}

	/** The first note of each group of the piece, each held a moment, on any stave screen. */
	static void playWhole(FakePianoKeyboard keyboard, General_Stave screen, List<Map<String, Object>> bars) throws Exception {
		for (int bar = 0; bar < bars.size(); bar++) {
			for (int pitch : firstPitches(bars, bar)) {
				keyboard.press(pitch);
				taken(screen, 200);
				keyboard.release(pitch);
				taken(screen, 60);
			}
		}
	}

	/** The experience of a first take on a piece one level above the role's (factor 1.5). */
	static int experienceOneLevelUp() {
		return experience(1.5f);
	}

	/**
	 * The experience of a first take at this level factor, from the accuracy the take stored: the
	 * gain is the accuracy itself, squared above 0.4.
	 */
	static int experience(float factor) {
		android.database.sqlite.SQLiteDatabase db = xx.fjnuit.Sqlite.MyDataBaseAdapter.open();
		float gain = Float.parseFloat(android.database.DatabaseUtils.stringForQuery(db, "select Accuracy from Statis_exam where User_id='u1'", null));
		db.close();
		assertTrue(gain > 0.6f);
		return (int) (new java.math.BigDecimal(gain * gain * factor).setScale(1, java.math.BigDecimal.ROUND_DOWN).floatValue() * 10);
	}

	/** Lets the screen take the key event as it arrives, then holds for ms. */
	private static void taken(General_Stave screen, long ms) throws Exception {
		int before = screen.conn.getMidiStreamSize();
		long end = System.currentTimeMillis() + 2000;
		while (screen.conn.getMidiStreamSize() == before && System.currentTimeMillis() < end) {
			Thread.sleep(2);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Thread.sleep(ms);
	}

	/** Pitches of the first note of each group in a bar. */
	@SuppressWarnings("unchecked")
	private static int[] firstPitches(List<Map<String, Object>> bars, int bar) {
		List<Map<String, Object>> section = (List<Map<String, Object>>) bars.get(bar).get("section");
		int[] out = new int[section.size()];
		for (int g = 0; g < section.size(); g++) {
			List<Map<String, Object>> tones = (List<Map<String, Object>>) section.get(g).get("toneserial");
			out[g] = (int) ((float[]) tones.get(0).get("tone"))[0];
		}
		return out;
	}
}
