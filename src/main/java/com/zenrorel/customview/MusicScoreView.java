package com.zenrorel.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zenrorel.Control.RandomQuestion;
import com.zenrorel.model.ChordModel;
import com.zenrorel.model.ConnModel;
import com.zenrorel.model.IntervalModel;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 五线谱答题控件 of the ear-training screens and of the listening test.
 * <p>
 * A treble staff on which each answer is one column of notes (a single note, an interval or a
 * chord); a note is flag (0 natural, 1 sharp, -1 flat) + temp (MIDI number of its white key),
 * temp 100 marks an empty place. Type: 1 single notes, 2 intervals, 3 triads, 4 seventh chords,
 * 5 a chord progression. showResult draws the question's answer (from RandomQuestion) on a second
 * staff. The test draws pages of numbered slots, marks and bitmaps of its answer key.
 */
public class MusicScoreView extends View {
	/** true once the listening test is over: the page shows the saved bitmaps */
	public boolean isTestOver = false;

	private static final int EMPTY = 100;
	/** bottom line of the treble staff: E4, absolute letter 37 (C3 = 28) */
	private static final int E4_LETTER = 37;
	private static final int BITMAP_HEIGHT = 150;
	private static final int CLEF_WIDTH = 40;

	private Context context;
	private int type = 1;
	/** columns entered by the user, each {flags, temps} */
	private ArrayList<byte[][]> columns = new ArrayList<byte[][]>();
	private boolean showAnswer = false;
	/** slots of the current test page; 0 outside the test */
	private int questionCount = 0;
	private List<String> tips;
	private int tipSize = 20;
	private Bitmap userBitmap;
	private Bitmap resultBitmap;
	private Bitmap clef;
	/** answer columns of the test: [1] single, [2] intervals, [3] chords */
	@SuppressWarnings("unchecked")
	private ArrayList<byte[][]>[] testResult = new ArrayList[4];
	private int stepIndex;
	private int highlight = Color.parseColor("#1a9e3a");
	/** reference bitmaps of every test question per type, shown by tapping a slot */
	@SuppressWarnings("unchecked")
	private ArrayList<Bitmap>[] refBitmaps = new ArrayList[4];
	private Bitmap[] finalBitmaps = new Bitmap[4];
	private PopupWindow popupWindow;
	private ImageView popupImage;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MusicScoreView(Context context) {
		this(context, null);
	}

	public MusicScoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		popupImage = new ImageView(context);
		popupImage.setBackgroundColor(Color.WHITE);
		popupWindow = new PopupWindow(popupImage,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		loadConnBitmap();
	}

	// ============================ drawing helpers ============================

	private static int letterOf(int temp) {
		int octave = temp / 12;
		int pc = temp % 12;
		int[] letters = { 0, 0, 1, 1, 2, 3, 3, 4, 4, 5, 5, 6 };
		return octave * 7 + letters[pc];
	}

	/**
	 * Draws a staff with its clef and the columns into the rectangle, one column per slot of
	 * slots (or as many as there are columns). The first highlighted columns are drawn in color,
	 * the rest in base.
	 */
	private void drawScore(Canvas canvas, List<byte[][]> cols, int left,
			int top, int width, int height, int slots, int base,
			int highlighted, int color) {
		float gap = height / 14f;
		float bottomLine = top + gap * 8.5f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		for (int i = 0; i < 5; i++) {
			float y = bottomLine - i * gap;
			canvas.drawLine(left, y, left + width, y, paint);
		}
		if (clef != null) {
			canvas.drawBitmap(clef, null, new RectF(left + 4, bottomLine - 5
					* gap, left + CLEF_WIDTH - 8, bottomLine + gap), null);
		}
		int n = Math.max(slots, cols.size());
		float slotWidth = n == 0 ? 0 : (width - CLEF_WIDTH) / (float) n;
		for (int c = 0; c < cols.size(); c++) {
			float cx = left + CLEF_WIDTH + slotWidth * (c + 0.5f);
			drawColumn(canvas, cols.get(c), cx, bottomLine, gap,
					c < highlighted ? color : base);
		}
	}

	private void drawColumn(Canvas canvas, byte[][] col, float cx,
			float bottomLine, float gap, int color) {
		paint.setColor(color);
		byte[] flags = col[0];
		byte[] temps = col[1];
		for (int i = 0; i < temps.length; i++) {
			if (temps[i] == EMPTY || temps[i] == 0)
				continue;
			int steps = letterOf(temps[i]) - E4_LETTER;
			float y = bottomLine - steps * gap / 2;
			// ledger lines below and above the staff
			paint.setStyle(Paint.Style.STROKE);
			for (int s = -2; s >= steps; s -= 2) {
				float ly = bottomLine - s * gap / 2;
				canvas.drawLine(cx - gap, ly, cx + gap, ly, paint);
			}
			for (int s = 10; s <= steps; s += 2) {
				float ly = bottomLine - s * gap / 2;
				canvas.drawLine(cx - gap, ly, cx + gap, ly, paint);
			}
			paint.setStyle(Paint.Style.FILL);
			canvas.drawOval(new RectF(cx - gap * 0.65f, y - gap / 2, cx + gap
					* 0.65f, y + gap / 2), paint);
			if (flags[i] != 0) {
				paint.setTextSize(gap * 1.6f);
				canvas.drawText(flags[i] > 0 ? "#" : "b", cx - gap * 2.1f, y
						+ gap / 2, paint);
			}
		}
	}

	private Bitmap paintColumns(List<byte[][]> cols, int width, int slots,
			int highlighted) {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(width, CLEF_WIDTH + 20),
				BITMAP_HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		drawScore(canvas, cols, 0, 0, bitmap.getWidth(), BITMAP_HEIGHT, slots,
				Color.BLACK, highlighted, highlight);
		return bitmap;
	}

	private static byte[][] column(byte[] flags, byte[] temps, int n) {
		byte[][] col = new byte[2][n];
		for (int i = 0; i < n; i++) {
			col[0][i] = flags == null ? 0 : flags[i];
			col[1][i] = temps[i];
		}
		return col;
	}

	private static byte[][] column(ChordModel cm) {
		int n = cm.getTemps().size();
		byte[][] col = new byte[2][n];
		for (int i = 0; i < n; i++) {
			col[0][i] = cm.getFlags().get(i);
			col[1][i] = cm.getTemps().get(i);
		}
		return col;
	}

	/** the answer of the current question as columns: from the note lists or the chords */
	private ArrayList<byte[][]> answerColumns(int type) {
		RandomQuestion rq = RandomQuestion.getInstance(context);
		ArrayList<byte[][]> cols = new ArrayList<byte[][]>();
		if (type == 1 || type == 2) {
			ArrayList<Byte> f = rq.getListFlag();
			ArrayList<Byte> t = rq.getListTemp();
			for (int i = 0; i + type - 1 < t.size(); i += type) {
				byte[][] col = new byte[2][type];
				for (int k = 0; k < type; k++) {
					col[0][k] = f.get(i + k);
					col[1][k] = t.get(i + k);
				}
				cols.add(col);
			}
		} else {
			for (ChordModel cm : rq.getLib_result())
				cols.add(column(cm));
		}
		return cols;
	}

	private int width(int fallback) {
		return getWidth() > 0 ? getWidth() : fallback;
	}

	private int height(int fallback) {
		return getHeight() > 0 ? getHeight() : fallback;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		if (userBitmap != null && !userBitmap.isRecycled()) {
			canvas.drawBitmap(userBitmap, 0, 0, null);
			return;
		}
		int w = width(800);
		int h = height(300);
		int staffHeight = showAnswer ? h / 2 : Math.min(h, BITMAP_HEIGHT * 2);
		drawScore(canvas, columns, 0, 0, w, staffHeight, questionCount,
				Color.BLACK, 0, Color.BLACK);
		if (questionCount > 0)
			drawSlots(canvas, w, staffHeight, questionCount);
		if (tips != null)
			drawMarks(canvas, tips, w, staffHeight, Math.max(questionCount,
					tips.size()));
		if (showAnswer) {
			drawScore(canvas, answerColumns(type), 0, h / 2, w, h / 2, 0,
					highlight, 0, highlight);
		}
	}

	private void drawSlots(Canvas canvas, int w, int h, int n) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.GRAY);
		paint.setTextSize(Math.max(12, h / 14f * 1.4f));
		float slotWidth = (w - CLEF_WIDTH) / (float) n;
		for (int i = 0; i < n; i++)
			canvas.drawText(String.valueOf(i + 1), CLEF_WIDTH + slotWidth * i
					+ 4, paint.getTextSize(), paint);
	}

	/** ok: green tick, error: red cross, null (not answered): grey dash under each slot */
	private void drawMarks(Canvas canvas, List<String> signs, int w, int h,
			int n) {
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(tipSize);
		float slotWidth = (w - CLEF_WIDTH) / (float) n;
		for (int i = 0; i < signs.size(); i++) {
			String s = signs.get(i);
			String mark;
			if ("ok".equals(s)) {
				paint.setColor(Color.parseColor("#1a9e3a"));
				mark = "√";
			} else if ("error".equals(s)) {
				paint.setColor(Color.RED);
				mark = "×";
			} else {
				paint.setColor(Color.GRAY);
				mark = "-";
			}
			canvas.drawText(mark, CLEF_WIDTH + slotWidth * (i + 0.5f) - tipSize
					/ 3f, h - 4, paint);
		}
	}

	// ============================ ear-training screens ============================

	/**
	 * index 1 starts a new column with the note flag/temp; a larger index replaces the last column
	 * with the first index notes of flags/temps (the second note of an interval, the rest of a
	 * chord).
	 */
	public void drawNote(int flag, int temp, byte[] flags, byte[] temps,
			int offset, int type, int index) {
		this.type = type;
		if (index == 1 || flags == null || columns.isEmpty()) {
			columns.add(column(new byte[] { (byte) flag },
					new byte[] { (byte) temp }, 1));
		} else {
			columns.set(columns.size() - 1, column(flags, temps, index));
		}
		invalidate();
	}

	/** removes the last column drawn (a note, a pair or a chord, whole or partly entered) */
	public void clearOneNote(int type, int n) {
		if (!columns.isEmpty())
			columns.remove(columns.size() - 1);
		invalidate();
	}

	public void showNextQuestionView(int type) {
		this.type = type;
		columns.clear();
		showAnswer = false;
		invalidate();
	}

	/** draws the current question's answer under the user's input */
	public void showResult() {
		showAnswer = true;
		invalidate();
	}

	/**
	 * A small staff: type 2 an interval, 3/4 a chord of that many notes from flags/temps, 5 the
	 * chords of a progression.
	 */
	public Bitmap paintReferenceBitmap(int type, int x, int y, byte[] flags,
			byte[] temps, ArrayList<ChordModel> chords, int width) {
		ArrayList<byte[][]> cols = new ArrayList<byte[][]>();
		if (type == 5) {
			for (ChordModel cm : chords)
				cols.add(column(cm));
		} else {
			cols.add(column(flags, temps, type));
		}
		return paintColumns(cols, width, 0, 0);
	}

	/** a copy of the bitmap framed in color (green right, red wrong) */
	public Bitmap showBitmap(Bitmap bitmap, int color) {
		Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(copy);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(color);
		canvas.drawRect(new Rect(2, 2, copy.getWidth() - 2,
				copy.getHeight() - 2), paint);
		paint.setStrokeWidth(1);
		return copy;
	}

	/** one bitmap per option of the chord-connection drill */
	public ArrayList<Bitmap> paintChordConnChoiceBitmap(
			ArrayList<ConnModel> list) {
		ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
		for (ConnModel cm : list)
			bitmaps.add(paintReferenceBitmap(5, 0, 0, null, null,
					cm.getChords(), cm.getChords().size() * 75 + 40));
		return bitmaps;
	}

	/** loads the clef drawn at the head of every staff */
	public void loadConnBitmap() {
		if (clef == null)
			clef = BitmapFactory.decodeResource(getResources(), R.drawable.g_clef);
	}

	// ============================ listening test ============================

	/** 1 before a step of the answer-key replay, 0: the replay is over (no highlight) */
	public void resetPaintRes(int mode) {
		if (mode == 0)
			stepIndex = 0;
	}

	/** starts a step-by-step replay of n answers */
	public void testResetParam(int n, Bitmap note, Bitmap staff, Bitmap flagUp,
			Bitmap flagDown) {
		stepIndex = 0;
	}

	/**
	 * The answer key of the type (1 single, 2 interval, 3/4 chords) with the answers played so far
	 * in green; each call highlights one more.
	 */
	public Bitmap testStepByStep(int type, int flag, int temp, byte[] flags,
			byte[] temps, int offset) {
		ArrayList<byte[][]> cols = testResult[Math.min(type, 3)];
		if (cols == null)
			cols = new ArrayList<byte[][]>();
		stepIndex++;
		return paintColumns(cols, resultWidth(cols.size()), 0, stepIndex);
	}

	private int resultWidth(int n) {
		return CLEF_WIDTH + 60 * Math.max(n, 1) + 20;
	}

	/** draws the answer key of the type RandomQuestion.testHardConfig just made */
	public void testDrawResultBitmap(int type) {
		ArrayList<byte[][]> cols = answerColumns(type);
		testResult[type] = cols;
		resultBitmap = paintColumns(cols, resultWidth(cols.size()), 0, 0);
	}

	public Bitmap getResultBitmap() {
		return resultBitmap;
	}

	/** an empty test page of n numbered slots */
	public void testDrawUserBitmap(int n) {
		questionCount = n;
		columns.clear();
		tips = null;
		userBitmap = null;
		showAnswer = false;
		invalidate();
	}

	public int getQuestionCount() {
		return questionCount;
	}

	public void drawTips(List<String> signs, int size) {
		tips = new ArrayList<String>(signs);
		tipSize = size;
		invalidate();
	}

	/** the user's page of the type with its marks, kept as a bitmap once the test is over */
	public Bitmap testDrawUserFinalBitmap(int type, int n,
			ArrayList<Byte> flagList, ArrayList<Byte> noteList,
			List<String> signs1, ArrayList<IntervalModel> intervals,
			List<String> signs2, ArrayList<ChordModel> chords,
			List<String> signs3) {
		ArrayList<byte[][]> cols = new ArrayList<byte[][]>();
		List<String> signs;
		if (type == 1) {
			for (int i = 0; i < noteList.size(); i++)
				cols.add(column(new byte[] { flagList.get(i) },
						new byte[] { noteList.get(i) }, 1));
			signs = signs1;
		} else if (type == 2) {
			for (IntervalModel im : intervals)
				cols.add(column(im.getFlagArr(), im.getTempArr(), 2));
			signs = signs2;
		} else {
			for (ChordModel cm : chords)
				cols.add(column(cm));
			signs = signs3;
		}
		int w = width(800);
		int h = Math.min(height(300), BITMAP_HEIGHT * 2);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		drawScore(canvas, cols, 0, 0, w, h, n, Color.BLACK, 0, Color.BLACK);
		if (n > 0) {
			drawSlots(canvas, w, h, n);
			if (signs != null)
				drawMarks(canvas, signs, w, h, Math.max(n, signs.size()));
		}
		finalBitmaps[type] = bitmap;
		return bitmap;
	}

	public void setUserBitmap(Bitmap bitmap) {
		userBitmap = bitmap;
	}

	/** one reference bitmap per question of the answer key, shown when its slot is tapped */
	public void testDrawAllRefBitmap() {
		for (int t = 1; t <= 3; t++) {
			refBitmaps[t] = new ArrayList<Bitmap>();
			if (testResult[t] == null)
				continue;
			for (byte[][] col : testResult[t]) {
				ArrayList<byte[][]> one = new ArrayList<byte[][]>();
				one.add(col);
				refBitmaps[t].add(paintColumns(one, 120, 0, 1));
			}
		}
	}

	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isTestOver && userBitmap != null
				&& event.getAction() == MotionEvent.ACTION_DOWN) {
			int t = 0;
			for (int i = 1; i <= 3; i++)
				if (finalBitmaps[i] == userBitmap)
					t = i;
			if (t == 0 || refBitmaps[t] == null || refBitmaps[t].isEmpty())
				return true;
			int n = Math.max(refBitmaps[t].size(), 1);
			float slotWidth = (width(800) - CLEF_WIDTH) / (float) n;
			int index = (int) ((event.getX() - CLEF_WIDTH) / slotWidth);
			if (index >= 0 && index < refBitmaps[t].size()) {
				popupImage.setImageBitmap(refBitmaps[t].get(index));
				if (popupWindow.isShowing())
					popupWindow.dismiss();
				popupWindow.showAsDropDown(this, (int) event.getX(),
						-getHeight() / 2);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
