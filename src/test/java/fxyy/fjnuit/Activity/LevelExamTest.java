package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.GridView;
import android.widget.TextView;

import fxyy.fjnuit.stubs.FakePianoKeyboard;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import xx.fjnuit.Core.kaoji_stave_diy;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * The level exam over four pieces: it passes when the base piece reached 80 (kaoji_stave_wsl 0)
 * and the other three average above 80; then the user moves up a level, else the score is set back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LevelExamTest {
	private kaoji_stave screen;
	private final FakePianoKeyboard keyboard = new FakePianoKeyboard();

	@Before
	public void open() throws Exception {
		LibraryData.setUp();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		String[][] pieces = { { "1", "小星星", "kaoji1" }, { "3", "两只老虎", "ertong" },
				{ "2", "欢乐颂", "kaoji1" }, { "4", "茉莉花", "ertong" } };
		global.list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < pieces.length; i++) {
			Map<String, Object> piece = new HashMap<String, Object>();
			piece.put("music_id", pieces[i][0]);
			piece.put("music_name", pieces[i][1]);
			piece.put("music_level", 1);
			piece.put("music_path", "FloorData1/music/piano/" + pieces[i][2]);
			global.list.add(piece);
			PublicParameters.saveMusicName[i] = pieces[i][1];
		}
		PublicParameters.diy_exam = 0;
		PublicParameters.kaoji = 4;
		PublicParameters.userlevel = "幼儿园";
		PublicParameters.user_limit = 300;
		global.level = 1;
		global.tenLevel = -1;
		global.rukou = 2;
		global.task_id = "-1";
		global.index = 0;
		global.getyuepuname = "小星星";
		global.music_id = "1";
		global.lujing = LibraryData.score("kaoji1", "小星星");
		PublicParameters.jichu_MusicName = "小星星";
		PublicParameters.museiclevel_wsl = "1";
		PublicParameters.isTask2Exam = -1;
		screen = Robolectric.buildActivity(kaoji_stave.class).setup().get();
	}

	@After
	public void close() {
		keyboard.close();
	}

	/** The state four graded pieces leave behind, then the result step. */
	private void finish(int othersTotal, int basePieceFailed) {
		graded(othersTotal, basePieceFailed);
		screen.nextQupu();
	}

	/** That state, index pushed past the last piece (kaoji) as nextQupu leaves it. */
	private void graded(int othersTotal, int basePieceFailed) {
		global.index = PublicParameters.kaoji;
		global.ispass = PublicParameters.kaoji;
		PublicParameters.kaoji_fenshu_jilu = othersTotal;
		PublicParameters.kaoji_stave_wsl = basePieceFailed;
	}

	/** The same with the last piece's index (kaoji-1), then 返回, which takes the result step there. */
	private void returnOnLastPiece(int othersTotal) {
		graded(othersTotal, 0);
		global.index = PublicParameters.kaoji - 1;
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_fanhui));
	}

	@Test
	public void nextPieceLoadsItsOwnScore() {
		screen.nextQupu();
		assertEquals("两只老虎", ((TextView) screen.findViewById(R.id.TextView_text)).getText().toString());
		assertTrue(new File(global.lujing).exists());
	}

	/** Back in the middle of the exam asks first; 否 keeps the exam open. */
	@Test
	public void backMidExamAsksBeforeLeaving() {
		screen.onBackPressed();
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ImageButton_dialogtaskday_no));
		assertTrue(!screen.isFinishing());
	}

	/** 开始, the piece played whole on the keyboard, 开始 again: the result card the level exam opens. */
	static Intent playPiece(kaoji_stave screen, FakePianoKeyboard keyboard) throws Exception {
		AppTestSupport.tap(screen.findViewById(R.id.ImageButton_kaishi));
		return ExamStaveTest.playToCard(keyboard, screen, screen.mv.bidui_List_xiaojie);
	}

	@Test
	public void cardsExperienceIsOfTheExamPiecesLevel() throws Exception {
		PublicParameters.museiclevel = "入门前"; // as opening 茉莉花 in the library leaves it
		assertTrue(screen.conn.start(keyboard.usbDriver()));
		LibraryBrowseTest.slideDrawer(screen.findViewById(R.id.sliding));
		Intent card = playPiece(screen, keyboard);
		assertEquals("入门", card.getStringExtra("musicLevel"));
		// 小星星 is of level 1 (入门), one above the role (幼儿园), whatever piece was opened before
		int experience = ExamStaveTest.experienceOneLevelUp();
		assertEquals(experience, card.getIntExtra("experience", -1));
		assertEquals(experience + "", kaoji_stave_diy.qupuChengji.get("小星星").get(2)); // the result dialog's
	}

	@Test
	public void passMovesTheUserUpALevel() {
		finish(255, 0);
		assertEquals("小学一年", PublicParameters.userlevel);
		assertEquals(1, LibraryData.count("select count(*) from User where User_id=? and Level='小学一年' and Score=0", "u1"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Level 9 passed by a 大学二年 role: up to 大学三年, with level 10 still to take (not all passed). */
	@Test
	public void passOfLevelNineMovesUpToTheLastLevel() {
		StudyTestSupport.sql("update User set Level = ?", "大学二年");
		PublicParameters.userlevel = "大学二年";
		global.level = 9;
		finish(255, 0);
		assertEquals(1, LibraryData.count("select count(*) from User where User_id=? and Level='大学三年' and all_pass=0", "u1"));
	}

	/** 返回 on the last piece decides as the end of the exam: a pass moves the user up (level 9: to the last level). */
	@Test
	public void returnOnTheLastPieceDecidesAsTheEnd() {
		returnOnLastPiece(255);
		assertEquals(1, LibraryData.count("select count(*) from User where User_id=? and Level='小学一年' and Score=0", "u1"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void returnOnTheLastPieceOfLevelNineMovesUpToTheLastLevel() {
		StudyTestSupport.sql("update User set Level = ?", "大学二年");
		PublicParameters.userlevel = "大学二年";
		global.level = 9;
		returnOnLastPiece(255);
		assertEquals(1, LibraryData.count("select count(*) from User where User_id=? and Level='大学三年' and all_pass=0", "u1"));
	}

	/** A failed level exam, then 小星星 (入门) taken as an exam from its book: graded one level above the role (幼儿园) still. */
	@Test
	public void failedLevelExamLeavesTheRoleAtItsLevel() throws Exception {
		finish(240, 0);
		yuepuchaxunmulu list = Robolectric.buildActivity(yuepuchaxunmulu.class, new Intent().putExtra("chakanyuepu", "1")).setup().get();
		GridView grid = list.findViewById(R.id.GridView_mulu);
		LibraryBrowseTest.waitFor(() -> grid.getAdapter() != null);
		AppTestSupport.tap(LibraryBrowseTest.row(grid, 0).findViewById(R.id.TextView_yanchang2));
		exam_stave exam = ExamStaveTest.startExam(keyboard, shadowOf(Robolectric.setupActivity(LoadingActivity.class)).getNextStartedActivity());
		Intent card = ExamStaveTest.playToCard(keyboard, exam, exam.mv.bidui_List_xiaojie);
		assertEquals(ExamStaveTest.experienceOneLevelUp(), card.getIntExtra("experience", -1));
	}

	@Test
	public void averageOfEightyOrAFailedBasePieceFails() {
		finish(240, 0);
		assertEquals(1, LibraryData.count("select count(*) from User where User_id=? and Level='幼儿园' and Score=240", "u1"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		SQLiteDatabase db = MyDataBaseAdapter.open();
		ContentValues v = new ContentValues();
		v.put("Score", 0);
		db.update("User", v, null, null);
		db.close();
		PublicParameters.userlevel = "幼儿园";
		global.level = 1;
		finish(270, 1);
		assertEquals(1, LibraryData.count("select count(*) from User where User_id=? and Level='幼儿园' and Score=240", "u1"));
	}
}
