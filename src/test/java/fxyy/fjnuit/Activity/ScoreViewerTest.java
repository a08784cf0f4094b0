package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import xx.fjnuit.Core.chuli;
import xx.fjnuit.Core.exam_Panel_contrast;
import xx.fjnuit.Core.opern_dispose;
import xx.fjnuit.Core.stave_Panel;
import xx.fjnuit.Global.global;

/** The score viewer chakanyuepu on the sample piece 小星星 (book 钢琴考级第一级). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the annotation test reads the stave's pixels; one mode for the class, as the score library loads once per JVM
public class ScoreViewerTest {

	chakanyuepu viewer;

	@Before
	public void open() throws Exception {
		LibraryData.setUp();
		global.lujing = LibraryData.score("kaoji1", "小星星");
		global.music_id = "1";
		global.getyuepuname = "小星星";
		global.shuji_id = 1;
		stave_Panel.setFilePath();
		viewer = Robolectric.buildActivity(chakanyuepu.class,
				new Intent().putExtra("musicid", "1")).setup().get();
	}


	@After
	public void restore() {
		LibraryData.tearDown();
	}
	@Test
	public void viewerDrawsPagesTurnsPiecesAndPlaysMidi() throws Exception {
		LinearLayout stave = viewer.findViewById(R.id.LinearLayout_linearLayout1);
		assertTrue(stave.getChildAt(0) instanceof stave_Panel);
		assertEquals("小星星", ((TextView) viewer.findViewById(R.id.TextView_text)).getText().toString());

		LibraryBrowseTest.slideDrawer(viewer.findViewById(R.id.SlidingDrawer_fanye));
		AppTestSupport.tap(viewer.findViewById(R.id.ImageButton_xiaye));
		ShadowLooper.idleMainLooper();
		int second = global.hang;
		assertTrue(second > 0);
		AppTestSupport.tap(viewer.findViewById(R.id.ImageButton_moye));
		ShadowLooper.idleMainLooper();
		assertTrue(global.hang >= second);
		AppTestSupport.tap(viewer.findViewById(R.id.ImageButton_shouye));
		ShadowLooper.idleMainLooper();
		assertEquals(0, global.hang);

		CheckBox favourite = viewer.findViewById(R.id.ImageButton_shouchang);
		AppTestSupport.tap(favourite);
		LibraryBrowseTest.slideDrawer(viewer.findViewById(R.id.SlidingDrawer_xuanqu));
		AppTestSupport.tap(viewer.findViewById(R.id.ImageButton_xiaqu));
		assertEquals("欢乐颂", ((TextView) viewer.findViewById(R.id.TextView_text)).getText().toString());
		assertTrue(!favourite.isChecked()); // the next piece's own state, and 小星星 stays collected
		assertEquals(1, LibraryData.count("select count(*) from MusicCollection where User_id='u1' and Music_id=1"));
		assertTrue(global.lujing.endsWith("/FloorData1/music/piano/kaoji1/欢乐颂/qupu.en"));

		String mid = global.lujing.replace("qupu.en", "qupu.mid");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(viewer, Uri.parse(mid)),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		AppTestSupport.tap(viewer.findViewById(R.id.ImageButton_midi));
		assertTrue(new File(mid).length() > 14);
		ShadowLooper.idleMainLooper();
	}

	/** The next piece's score is missing: the shown piece stays, and so does the file the MIDI and notes use. */
	@Test
	public void aMissingNextScoreLeavesTheShownPiece() {
		String shown = global.lujing;
		new File(Environment.getExternalStorageDirectory(), "FloorData1/music/piano/kaoji1/欢乐颂/qupu.en").delete();
		LibraryBrowseTest.slideDrawer(viewer.findViewById(R.id.SlidingDrawer_xuanqu));
		AppTestSupport.tap(viewer.findViewById(R.id.ImageButton_xiaqu));
		assertEquals("小星星", ((TextView) viewer.findViewById(R.id.TextView_text)).getText().toString());
		assertEquals(shown, global.lujing);
	}

	/** 笔记 opened and one stroke drawn on the shown page: the panel it was drawn on. */
	private stave_Panel drawStroke() {
		stave_Panel mv = (stave_Panel) ((LinearLayout) viewer.findViewById(R.id.LinearLayout_linearLayout1)).getChildAt(0);
		LibraryBrowseTest.slideDrawer(viewer.findViewById(R.id.SlidingDrawer_biji));
		AppTestSupport.tap(viewer.findViewById(R.id.ImageButton_kai));
		AppTestSupport.touch(mv, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0),
				MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150, 130, 0),
				MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200, 160, 0));
		return mv;
	}

	@Test
	public void annotationsAreSavedAndShownAgain() {
		stave_Panel mv = drawStroke();
		File point = new File(stave_Panel.pointpath);
		assertTrue(point.exists() && point.length() > 0);

		AppTestSupport.tap(viewer.findViewById(R.id.ImageButton_bijixianshi));
		assertEquals(0, mv.biji_xianshi);
		AppTestSupport.tap(viewer.findViewById(R.id.ImageButton_bijixianshi));
		assertEquals(1, mv.biji_xianshi);
		assertTrue(stave_Panel.fileIsExit());
	}

	/** A stroke drawn on the first page is there again after the page buttons turn to the next page and back. */
	@Test
	public void aStrokeIsShownAgainWhenThePageButtonsTurnBackToIt() {
		stave_Panel mv = drawStroke();
		assertTrue(red(mv));
		LibraryBrowseTest.slideDrawer(viewer.findViewById(R.id.SlidingDrawer_fanye));
		AppTestSupport.tap(viewer.findViewById(R.id.ImageButton_xiaye));
		ShadowLooper.idleMainLooper();
		assertTrue(!red(mv));
		AppTestSupport.tap(viewer.findViewById(R.id.ImageButton_shangye));
		ShadowLooper.idleMainLooper();
		assertEquals(0, global.hang);
		assertTrue(red(mv));
	}

	/** 笔记 opened, a double tap on the page and a note with a comma typed: the note is read back whole. */
	@Test
	public void aTypedNoteWithACommaIsReadBackWhole() {
		stave_Panel mv = (stave_Panel) ((LinearLayout) viewer.findViewById(R.id.LinearLayout_linearLayout1)).getChildAt(0);
		LibraryBrowseTest.slideDrawer(viewer.findViewById(R.id.SlidingDrawer_biji));
		AppTestSupport.tap(viewer.findViewById(R.id.ImageButton_kai));
		for (int tap = 0; tap < 2; tap++) {
			AppTestSupport.touch(mv, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0),
					MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 300, 0));
		}
		PopupWindow note = shadowOf(viewer.getApplication()).getLatestPopupWindow();
		((EditText) note.getContentView().findViewById(R.id.EditText)).setText("左手,慢一点");
		note.dismiss();
		assertEquals("左手,慢一点", mv.textPointFileRead(stave_Panel.TextPointpath, "1").get(0).get("TEXT"));
	}

	/**
	 * Turn marks (125 forward, 183 reverse) on the shown page: one after the third note of bar 1
	 * is drawn, and ones first and second in a bar are drawn without hanging (timed here:
	 * Robolectric's test timeout only interrupts the thread, which a busy loop never sees).
	 */
	@Test
	public void turnMarksAreDrawnWhereverTheyStandInABar() {
		stave_Panel mv = (stave_Panel) ((LinearLayout) viewer.findViewById(R.id.LinearLayout_linearLayout1)).getChildAt(0);
		String text = new chuli().getstave(global.lujing);
		Bitmap plain = shot(mv);
		mv.tihuan(text.replace("11,11,1,3,11,4,0,0,0,0,0,0,0,0", "11,11,1,3,11,4,0,0,0,0,0,0,0,0\n125,11,1,3,11,0,0,0"));
		assertTrue(!plain.sameAs(shot(mv)));
		long start = System.nanoTime();
		mv.tihuan(text.replace("11,11,2,1,12,4,0,0,0,0,0,0,0,0", "11,11,2,1,12,4,0,0,0,0,0,0,0,0\n125,11,2,1,12,0,0,0")
				.replace("11,11,3,1,", "183,11,3,1,10,0,0,0\n11,11,3,1,"));
		assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(20));
	}

	/**
	 * The one-track score and a two-track one drawn twice in the result mode (leixing 2, which no
	 * screen opens): the key signature shown at each row start goes into that pass only, so the
	 * bars stay as read.
	 */
	@Test
	public void drawingInTheResultModeLeavesTheBarsAsRead() {
		String text = new chuli().getstave(global.lujing);
		StringBuilder twoTracks = new StringBuilder(text.replace("1001,1", "1001,2")
				.replaceFirst("\n1,11(\r?)\n", "\n1,11$1\n1,21$1\n") + "1,21,1,0,0,4,4,0\n");
		for (int bar = 1; bar <= 24; bar++) {
			twoTracks.append("11,21,").append(bar).append(",1,3,1,0,0,0,0,0,0,0,0\n");
		}
		for (String score : new String[] { text, twoTracks.toString() }) {
			opern_dispose opern = new opern_dispose(global.resolution);
			opern.set_beat_list(score);
			opern.beat_Map_list = opern.data_processing(new ArrayList<Map<String, Object>>());
			String bars = opern.beat_Map_list.toString();
			Canvas canvas = new Canvas(Bitmap.createBitmap((int) global.canvas_wide, (int) global.canvas_long, Bitmap.Config.ARGB_8888));
			opern.drawnote_note_danhang(viewer, canvas, 2);
			opern.drawnote_note_danhang(viewer, canvas, 2);
			assertEquals(bars, opern.beat_Map_list.toString());
		}
	}

	/**
	 * The result mode (leixing 2): a three-track score's bars stand where the viewer's layout puts
	 * them; a page of the one-track score that starts on a later row starts with the bar that row
	 * holds when every row is shown; and after a switch to the upright canvas the same layout
	 * lays the rows out as a new one does.
	 */
	@Test
	public void theResultModeLaysOutBarsAsTheViewerAndPagesFromTheirRows() {
		String text = new chuli().getstave(global.lujing);
		// data_processing reads a three-track score's notes from line 9 on: three track lines, one
		// header line less.
		StringBuilder three = new StringBuilder(text.replace("1001,1", "1001,3")
				.replaceFirst("\n1,11(\r?)\n1002,0(\r?)\n1003,0(\r?)\n", "\n1,11$1\n1,21$1\n1,31$1\n1002,0$1\n")
				+ "1,21,1,0,0,4,4,0\n1,31,1,0,0,4,4,0\n");
		for (int bar = 1; bar <= 24; bar++) {
			three.append("11,21,").append(bar).append(",1,3,1,0,0,0,0,0,0,0,0\n");
			three.append("11,31,").append(bar).append(",1,3,1,0,0,0,0,0,0,0,0\n");
		}
		opern_dispose viewerLayout = laidOut(three.toString());
		viewerLayout.add_diaohao();
		assertEquals(bars(viewerLayout, 0), bars(laidOut(three.toString()), 2));

		int rows = global.huizhi_hang;
		float wide = global.canvas_wide, high = global.canvas_long;
		try {
			opern_dispose opern = laidOut(text);
			global.huizhi_hang = 100;
			List<String> rowStarts = new ArrayList<String>();
			for (String bar : bars(opern, 2)) {
				if (bar.startsWith(opern.left_frame_gap + ",")) {
					rowStarts.add(bar.split(",")[2]);
				}
			}
			global.huizhi_hang = 0;
			for (int row = 1; row < rowStarts.size(); row++) {
				global.hang = row;
				assertEquals(rowStarts.get(row), bars(opern, 2).get(0).split(",")[2]);
			}
			global.hang = 0;
			global.huizhi_hang = 100;
			global.canvas_wide = global.canvas_wide_2;
			global.canvas_long = global.canvas_long_2;
			opern.set_resolution(global.resolution);
			assertEquals(bars(laidOut(text), 2), bars(opern, 2));
		} finally {
			global.hang = 0;
			global.huizhi_hang = rows;
			global.canvas_wide = wide;
			global.canvas_long = high;
		}
	}

	/**
	 * The exam's comparison of a bar with what was played: with no standard beat (biaozhun 0) the
	 * played notes on a wrapped row are quarter notes, as on the first row, the same as with a
	 * standard beat four times their length.
	 */
	@Test
	public void theComparisonShowsPlayedNotesOnAWrappedRowAsQuarterNotesWithoutAStandardBeat() {
		Vector<ArrayList<int[]>> played = new Vector<ArrayList<int[]>>();
		for (int note = 0; note < 40; note++) {
			ArrayList<int[]> chord = new ArrayList<int[]>();
			chord.add(new int[] { 0, 0, 72, 0, 100 });
			played.add(chord);
		}
		Bitmap[] drawn = new Bitmap[2];
		double[] biaozhun = { 0, 400 };
		for (int k = 0; k < 2; k++) {
			drawn[k] = Bitmap.createBitmap((int) global.canvas_wide, (int) global.canvas_long, Bitmap.Config.ARGB_8888);
			new opern_dispose(global.resolution).drawnote_note_bidui(viewer, new Canvas(drawn[k]), new ArrayList<Map<String, Object>>(),
					new ArrayList<Map<String, Object>>(), played, 0, biaozhun[k], 0, 1);
		}
		assertTrue(exam_Panel_contrast.hangzong1 > 0);
		assertTrue(drawn[0].sameAs(drawn[1]));
	}

	/** A reverse turn's five-note figure on a stem-down note (position 14) is not the forward turn's. */
	@Test
	public void aReverseTurnOnAStemDownNoteIsNotDrawnAsAForwardOne() {
		opern_dispose opern = new opern_dispose(global.resolution);
		Bitmap forward = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
		Bitmap reverse = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
		opern.huizhi_shunhuiyin(viewer, new Canvas(forward), 100, 200, 1, 14, 4);
		opern.huizhi_nihuiyin(viewer, new Canvas(reverse), 100, 200, 17, 14, 4);
		assertTrue(!forward.sameAs(reverse));
	}

	private static opern_dispose laidOut(String score) {
		opern_dispose opern = new opern_dispose(global.resolution);
		opern.set_beat_list(score);
		opern.beat_Map_list = opern.data_processing(new ArrayList<Map<String, Object>>());
		return opern;
	}

	/** The shown bars as drawn, each as "x,y,bar". */
	private List<String> bars(opern_dispose opern, int leixing) {
		opern.drawnote_note_danhang(viewer, new Canvas(Bitmap.createBitmap(1005, 1005, Bitmap.Config.ARGB_8888)), leixing);
		List<String> bars = new ArrayList<String>();
		for (String[] bar : opern.getlist_zuobiao()) {
			bars.add(String.join(",", bar));
		}
		return bars;
	}

	private static Bitmap shot(stave_Panel mv) {
		Bitmap shot = Bitmap.createBitmap(mv.getWidth(), mv.getHeight(), Bitmap.Config.ARGB_8888);
		mv.draw(new Canvas(shot));
		return shot;
	}

	/** Whether the stave shows a red (annotation) pixel. */
	private static boolean red(stave_Panel mv) {
		Bitmap shot = Bitmap.createBitmap(mv.getWidth(), mv.getHeight(), Bitmap.Config.ARGB_8888);
		mv.draw(new Canvas(shot));
		for (int y = 90; y < 170; y++) {
			for (int x = 90; x < 210; x++) {
				int c = shot.getPixel(x, y);
				if (Color.alpha(c) > 0 && Color.red(c) > 200 && Color.green(c) < 80) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void staveFillsTheScreenAndEachDrawerOpensFromItsHandleAndClosesItself() throws Exception {
		ShadowLooper.idleMainLooper();
		View stave = ((LinearLayout) viewer.findViewById(R.id.LinearLayout_linearLayout1)).getChildAt(0);
		View screen = viewer.getWindow().getDecorView();
		assertTrue(stave.getHeight() > screen.getHeight() / 2 && stave.getWidth() == screen.getWidth());
		SlidingDrawer[] drawers = { viewer.findViewById(R.id.SlidingDrawer_fanye),
				viewer.findViewById(R.id.SlidingDrawer_biji), viewer.findViewById(R.id.SlidingDrawer_xuanqu) };
		for (SlidingDrawer drawer : drawers) {
			LibraryBrowseTest.slideDrawer(drawer);
			assertTrue(drawer.isOpened());
		}
		// untouched for 5 s, each drawer closes again
		for (int i = 0; i < 200 && (drawers[0].isOpened() || drawers[1].isOpened() || drawers[2].isOpened()); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
		assertTrue(!drawers[0].isOpened() && !drawers[1].isOpened() && !drawers[2].isOpened());
	}
}
