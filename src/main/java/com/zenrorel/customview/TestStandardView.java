/*
 * Shows the standard answers for three question kinds, single notes, intervals and chords, as
 * stacked bitmaps once the test is over, and replays one kind with sound and step-by-step drawing
 * when its speaker row is tapped. paintBitmap has RandomQuestion configure each kind and keeps the
 * result bitmap that the shared MusicScoreView draws. getParamsFromAnswer stores the flag/temp
 * byte lists and chord models that playback reads. A tap calls playandPaint, which interrupts
 * other playback and starts a worker thread. That thread plays one step every 1500 ms, swaps in
 * the bitmap msv.testStepByStep returns, and posts to MyHandler on the main looper to redraw.
 * setMsv must be called before drawing or touch handling, since both read msv.isTestOver.
 */
package com.zenrorel.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenrorel.Control.PianoKeySound;
import com.zenrorel.Control.RandomQuestion;
import com.zenrorel.Global.Constant;
import com.zenrorel.model.ChordModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 
 * @name TestStandardView.java
 * 
 * @detail 测试题目的分标准答案控件
 * 
 */
public class TestStandardView extends View
{
	private Paint mPaint;
	private Paint tPaint;

	private Context context;

	// 屏幕适配的比例
	private int ratio_x, ratio_y;
	// 小喇叭的起始坐标点
	private float x1, x2, x3;
	/**
	 * Top y of the interval and chord answer bitmaps, recorded by the last onDraw; onTouchEvent
	 * uses them as the hit rows for those sections.
	 */
	private int index1, index2;
	/**
	 * str1 to str3 are the three section headings; str4 is the message drawn while the test is not
	 * over.
	 */
	private String str1, str2, str3, str4;

	// 三个变量分别用来存放单音，音程，和弦三个类型的标准答案，
	// 所有用的标准答案都从这里获取
	private ArrayList<Byte> list_result_1;
	/**
	 * One byte per note, the sum of flag and temp at the same index, the same value passed to
	 * playsound.
	 */
	private ArrayList<Byte> list_result_2;
	private ArrayList<ChordModel> list_model_3 = new ArrayList<ChordModel>();

	// 用来显示三种类型标准图片(单音，音程，和弦)
	private Bitmap test_bitmap_single, test_bitmap_double, test_bitmap_chord;

	// 用来存放三种图片的虚拟图片
	private Bitmap copyBitmap_single, copyBitmap_double, copyBitmap_chord;

	// 播放标准答案时的3个线程
	private Thread singleThread, doubleThread, chordThread;

	// 传入音程时的临时数组
	private byte arrFlag[] = new byte[4];
	/**
	 * Shared scratch arrays reused by the interval and chord threads; a step can hold at most four
	 * notes.
	 */
	private byte arrTemp[] = new byte[4];

	/**
	 * Set only by getParamsFromAnswer; playandPaint reads their sizes, so answer data must arrive
	 * before a replay is started.
	 */
	private ArrayList<Byte> list_flags_1;
	private ArrayList<Byte> list_temps_1;
	private ArrayList<Byte> list_flags_2;
	private ArrayList<Byte> list_temps_2;

	private MusicScoreView msv;

	/**
	 * Replaced on every playandPaint call, and threads read this field when they post, so an older
	 * thread's messages go to the newest handler.
	 */
	private MyHandler mHandler;
	// 声明一个旗帜变量表明当前题目有没有播放结束
	private boolean isPlay_single = false;
	private boolean isPlay_double = false;
	private boolean isPlay_chord = false;

	public void setMsv(MusicScoreView msv)
	{
		this.msv = msv;
	}

	public MusicScoreView getMsv()
	{
		return msv;
	}

	public ArrayList<Byte> getList_result_1()
	{
		return list_result_1;
	}

	public ArrayList<Byte> getList_result_2()
	{
		return list_result_2;
	}

	public ArrayList<ChordModel> getList_model_3()
	{
		return list_model_3;
	}

	public boolean isPlay_single()
	{
		return isPlay_single;
	}

	public boolean isPlay_double()
	{
		return isPlay_double;
	}

	public boolean isPlay_chord()
	{
		return isPlay_chord;
	}

	public TestStandardView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;

		ratio_x = Constant.ratio_x;
		ratio_y = Constant.ratio_y;

		list_result_1 = new ArrayList<Byte>();
		list_result_2 = new ArrayList<Byte>();

		tPaint = new Paint();
		tPaint.setStrokeWidth(1);
		tPaint.setTextSize(25 * ratio_y);
		tPaint.setFilterBitmap(true);
		tPaint.setAntiAlias(true);
		tPaint.setDither(true);
		tPaint.setColor(Color.parseColor("#136fa5"));

		mPaint = new Paint();
		mPaint.setColor(Color.GREEN);
		mPaint.setStrokeWidth(1);
		mPaint.setDither(true);
		mPaint.setAntiAlias(true);

		try
		{
			// getBytes() uses the platform default charset, UTF-8 on Android, so decoding as UTF-8
			// gives back the same text.
			str1 = new String(("单音测试题标准答案").getBytes(), "UTF-8");
			str2 = new String(("音程测试题标准答案").getBytes(), "UTF-8");
			str3 = new String(("和弦综合测试题标准答案").getBytes(), "UTF-8");
			str4 = new String(("考试时间结束or答题完毕，才提供标准答案!").getBytes(), "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float point_x = event.getX();
		float point_y = event.getY();
		// Taps are handled only after the test ends; returning true consumes the whole gesture
		// either way.
		if (msv.isTestOver)
		{
			// Hit box is the speaker column x1+35 to x1+90 and a band 100*ratio_y tall; with
			// ratio_y 2 the single row is y 100 to 300. This row starts at a fixed 100, unlike the
			// other two.
			if (event.getAction() == MotionEvent.ACTION_DOWN
					&& point_y > 100
					&& point_y < (100 + 100 * ratio_y)
					&& point_x > x1 + 35 && point_x < x1 + 90
					&& !isPlay_single)
			{
				playandPaint(1);
			}
			if (event.getAction() == MotionEvent.ACTION_DOWN
					&& point_y > index1
					&& point_y < (index1 + 100 * ratio_y)
					&& point_x > x2 + 35 && point_x < x2 + 90
					&& !isPlay_double)
			{
				playandPaint(2);
			}
			if (event.getAction() == MotionEvent.ACTION_DOWN
					&& point_y > index2
					&& point_y < (index2 + 100 * ratio_y)
					&& point_x > x3 + 35 && point_x < x3 + 90
					&& !isPlay_chord)
			{
				playandPaint(3);
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawColor(Color.WHITE);
		if (msv.isTestOver)
		{
			System.out.println("onDraw()");
			// count is a running y position: heading baseline 60, then 10*ratio_y gaps plus the
			// tips icon and bitmap heights. With ratio_y 1 and a 40 px icon, the icon sits at 70
			// and the bitmap at 120.
			int count = 60;
			canvas.drawText(str1,
					(getWidth() - tPaint.measureText(str1)) / 2, count, tPaint);
			// Centering uses the standard bitmap, so paintBitmap must have run before the first
			// draw after the test ends.
			x1 = (getWidth() - test_bitmap_single.getWidth()) / 2;
			count += 10 * ratio_y;
			canvas.drawBitmap(Constant.question_tips, x1 + 30, count, null);
			count += Constant.question_tips.getHeight() + 10 * ratio_y;
			canvas.drawBitmap(copyBitmap_single, x1, count, null);
			count += copyBitmap_single.getHeight() + 10 * ratio_y;
			canvas.drawText(str2,
					(getWidth() - tPaint.measureText(str2)) / 2, count, tPaint);
			count += 10 * ratio_y;
			x2 = (getWidth() - test_bitmap_double.getWidth()) / 2;
			canvas.drawBitmap(Constant.question_tips, x2 + 30, count, null);
			count += Constant.question_tips.getHeight() + 10 * ratio_y;
			// Stored so onTouchEvent hit-tests the interval row where it was actually drawn.
			index1 = count;
			canvas.drawBitmap(copyBitmap_double, x2, count, null);
			count += 10 * ratio_y + copyBitmap_double.getHeight();
			canvas.drawText(str3,
					(getWidth() - tPaint.measureText(str3)) / 2, count, tPaint);
			count += 10 * ratio_y;
			x3 = (getWidth() - test_bitmap_chord.getWidth()) / 2;
			canvas.drawBitmap(Constant.question_tips, x3 + 30, count, null);
			count += 10 * ratio_y + Constant.question_tips.getHeight();
			index2 = count;
			canvas.drawBitmap(copyBitmap_chord, x3, count, null);
		} else
		{
			System.out.println("正在显示文本字窜");
			// 根据控件的高度，最后自行修改下坐标
			canvas.drawText(str4,
					(getWidth() - tPaint.measureText(str4)) / 2, 200, tPaint);
		}
	}

	/**
	 * Runs the three kinds in a fixed order, each as configure, msv.testDrawResultBitmap, then
	 * keep the result. x4 is passed only for chords, and calcScoreRatio follows the last kind.
	 */
	public void paintBitmap(int x1, int x2, int x3, int x4)
	{
		RandomQuestion.getInstance(context)
				.testHardConfig(1, x1, -1, TestStandardView.this);
		msv.testDrawResultBitmap(1);
		// The displayed bitmap starts as the same object as the standard one; playback later
		// points it at step bitmaps.
		test_bitmap_single = Bitmap.createBitmap(msv.getResultBitmap());
		copyBitmap_single = test_bitmap_single;

		RandomQuestion.getInstance(context)
				.testHardConfig(2, x2, -1, TestStandardView.this);
		msv.testDrawResultBitmap(2);
		test_bitmap_double = Bitmap.createBitmap(msv.getResultBitmap());
		copyBitmap_double = test_bitmap_double;

		RandomQuestion.getInstance(context)
				.testHardConfig(3, x3, x4, TestStandardView.this);
		msv.testDrawResultBitmap(3);
		test_bitmap_chord = Bitmap.createBitmap(msv.getResultBitmap());
		copyBitmap_chord = test_bitmap_chord;

		RandomQuestion.getInstance(context).calcScoreRatio();
		invalidate();
	}

	/**
	 * 从答题控件回传回来的结果数据
	 * 
	 * @param flag 题目类型：1 单音，2 音程，3 和弦
	 * @param tempList
	 * @param flagList
	 * @param chordList
	 */
	public void getParamsFromAnswer(int flag, ArrayList<Byte> tempList,
			ArrayList<Byte> flagList, ArrayList<ChordModel> chordList)
	{
		// flagList and tempList are parallel: result i is flag i plus temp i cast to byte, so flag
		// 24 and temp 1 give 25. The clones keep later changes to the caller's lists out of this
		// view.
		switch (flag)
		{
			case 1:
				// 单音类型
				list_result_1.clear();
				list_flags_1 = (ArrayList<Byte>) flagList.clone();
				list_temps_1 = (ArrayList<Byte>) tempList.clone();
				for (int i = 0; i < list_flags_1.size(); i++)
				{
					list_result_1.add((byte) (list_flags_1.get(i) + list_temps_1
							.get(i)));
				}
				break;
			case 2:
				// 音程类型
				list_result_2.clear();
				list_flags_2 = (ArrayList<Byte>) flagList.clone();
				list_temps_2 = (ArrayList<Byte>) tempList.clone();
				for (int i = 0; i < list_flags_2.size(); i++)
				{
					list_result_2.add((byte) (list_flags_2.get(i) + list_temps_2
							.get(i)));
				}
				break;
			case 3:
				// 和弦类型
				list_model_3.clear();
				// clear() empties the old list object, which callers of getList_model_3 may still
				// hold, before the field points at the clone.
				list_model_3 = (ArrayList<ChordModel>) chordList.clone();
				break;
		}
	}

	/**
	 * which is 1 single, 2 interval, 3 chord; any other value does nothing.
	 */
	public void playandPaint(int which)
	{
		switch (which)
		{
			case 1:
				// 单音播放，先中断其他正在播放的线程
				if (isPlay_double && doubleThread != null)
				{
					doubleThread.interrupt();
				}
				if (isPlay_chord && chordThread != null)
				{
					chordThread.interrupt();
				}
				// Fresh display bitmap for this replay; the thread replaces it with each step.
				copyBitmap_single = Bitmap.createBitmap(test_bitmap_single);
				// The step count passed to msv is the note count here, and half the entry count
				// for intervals.
				msv.testResetParam(list_flags_1.size(), Constant.greenNote,
						Constant.redStaff, Constant.green_flag_up,
						Constant.green_flag_down);
				// Bound to the main looper so invalidate runs on the UI thread.
				mHandler = new MyHandler(context.getMainLooper());
				singleThread = new Thread()
				{
					Message msg = null;

					public void run()
					{
						isPlay_single = true;
						// Only sleep throws here; an interrupt during playsound or drawing leaves
						// the flag set, so the next sleep throws at once and the loop ends.
						for (int i = 0; i < list_flags_1.size(); i++)
						{
							try
							{
								PianoKeySound.getManager(context).playsound(
										list_flags_1.get(i) + list_temps_1.get(i));
								msv.resetPaintRes(1);
								copyBitmap_single = msv.testStepByStep(1,
										list_flags_1.get(i), list_temps_1.get(i), null, null, -25);
								// Message 0 only redraws; message 1 after the loop also resets
								// msv's paint state.
								msg = mHandler.obtainMessage(0);
								mHandler.sendMessage(msg);
								Thread.sleep(1500);
							} catch (InterruptedException e)
							{
								break;
							}
						}
						// Restores the standard bitmap and clears the flag whether the loop
						// finished or was interrupted.
						copyBitmap_single = test_bitmap_single;
						isPlay_single = false;
						msg = mHandler.obtainMessage(1);
						mHandler.sendMessage(msg);
					}
				};
				isPlay_single = true;
				singleThread.start();
				break;
			case 2:
				// 音程播放，同上
				if (isPlay_single && singleThread != null)
				{
					singleThread.interrupt();
				}
				if (isPlay_chord && chordThread != null)
				{
					chordThread.interrupt();
				}
				copyBitmap_double = Bitmap.createBitmap(test_bitmap_double);
				msv.testResetParam(list_flags_2.size() / 2,
						Constant.greenNote, Constant.redStaff,
						Constant.green_flag_up, Constant.green_flag_down);
				mHandler = new MyHandler(context.getMainLooper());
				doubleThread = new Thread()
				{
					Message msg = null;

					public void run()
					{
						isPlay_double = true;
						// Each interval is two consecutive entries, so size 6 plays steps at i =
						// 0, 2 and 4.
						for (int i = 0; i < list_flags_2.size(); i += 2)
						{
							try
							{
								PianoKeySound.getManager(context).playsound(
										list_flags_2.get(i) + list_temps_2.get(i));
								PianoKeySound
										.getManager(context)
										.playsound(
												list_flags_2.get(i + 1)
														+ list_temps_2.get(i + 1));
								// Only slots 0 and 1 are written; slots 2 and 3 keep whatever a
								// chord step left.
								arrFlag[0] = list_flags_2.get(i);
								arrFlag[1] = list_flags_2.get(i + 1);
								arrTemp[0] = list_temps_2.get(i);
								arrTemp[1] = list_temps_2.get(i + 1);
								msv.resetPaintRes(1);
								copyBitmap_double = msv.testStepByStep(2, 0, 0, arrFlag,
										arrTemp, -25);
								msg = mHandler.obtainMessage(0);
								mHandler.sendMessage(msg);
								Thread.sleep(1500);
							} catch (InterruptedException e)
							{
								break;
							}
						}
						copyBitmap_double = test_bitmap_double;
						isPlay_double = false;
						msg = mHandler.obtainMessage(1);
						mHandler.sendMessage(msg);
					}
				};
				isPlay_double = true;
				doubleThread.start();
				break;
			case 3:
				// 和弦播放，同上
				if (isPlay_single && singleThread != null)
				{
					singleThread.interrupt();
				}
				// Waiting for the interval thread lets it finish its tail, then removeMessages
				// drops its pending message 1 so that reset cannot land after chord playback
				// begins.
				if (isPlay_double && doubleThread != null)
				{
					doubleThread.interrupt();
					try
					{
						doubleThread.join();
					} catch (InterruptedException e)
					{
					}
					mHandler.removeMessages(1);
				}
				copyBitmap_chord = Bitmap.createBitmap(test_bitmap_chord);
				msv.testResetParam(list_model_3.size(), Constant.greenNote,
						Constant.redStaff, Constant.green_flag_up,
						Constant.green_flag_down);
				mHandler = new MyHandler(context.getMainLooper());
				chordThread = new Thread()
				{
					Message msg = null;

					public void run()
					{
						isPlay_chord = true;
						for (int i = 0; i < list_model_3.size(); i++)
						{
							try
							{
								ChordModel model = list_model_3.get(i);
								for (int j = 0; j < model.getResults().size(); j++)
								{
									// 播放和弦中的每个音
									PianoKeySound.getManager(context).playsound(
											model.getResults().get(j));
								}
								// 画相应的音阶旗帜
								int size = model.getFlags().size();
								// Copies this chord's notes into the scratch arrays; the flags and
								// temps lists are read at the same index.
								for (int index = 0; index < size; index++)
								{
									arrFlag[index] = model.getFlags().get(index);
									arrTemp[index] = model.getTemps().get(index);
								}
								msv.resetPaintRes(1);
								// The chord model's own type is passed as the drawing kind.
								copyBitmap_chord = msv.testStepByStep(
										model.getType(), 0, 0, arrFlag, arrTemp,
										-25);
								msg = mHandler.obtainMessage(0);
								mHandler.sendMessage(msg);
								Thread.sleep(1500);
							} catch (InterruptedException e)
							{
								break;
							}
						}
						copyBitmap_chord = test_bitmap_chord;
						isPlay_chord = false;
						msg = mHandler.obtainMessage(1);
						mHandler.sendMessage(msg);
					}
				};
				isPlay_chord = true;
				chordThread.start();
				break;
		}
	}

	/**
	 * 停止播放正在播放的线程
	 */
	public void stopPlayThread()
	{
		// Only interrupts; each thread still restores its bitmap and posts message 1 on its own
		// afterwards.
		if (isPlay_single && singleThread != null)
		{
			singleThread.interrupt();
		}
		if (isPlay_double && doubleThread != null)
		{
			doubleThread.interrupt();
		}
		if (isPlay_chord && chordThread != null)
		{
			chordThread.interrupt();
		}
	}

	class MyHandler extends Handler
	{
		public MyHandler(Looper mLooper)
		{
			super(mLooper);
		}

		@Override
		public void handleMessage(Message msg)
		{
			// Every message triggers a redraw; only the end-of-playback message also resets msv.
			if (msg.what == 1)
			{
				msv.resetPaintRes(0);
			}
			invalidate();
		}
	}
}
