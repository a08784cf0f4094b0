/*
 * Counts ticks on a background thread and after each interval posts the count to a Handler as
 * mm:ss or hh:mm:ss text. StartTimeHandlerOutActivity spawns the thread, StopTime ends its loop at
 * the next check, and Handler_OutClass packs each text into a Message.
 */
package xx.fjnuit.Global;

import android.os.Handler;
import android.os.Message;

public class TimeStatistical
{
	boolean isRunning = true;
	int time = 0;

	public void StartTimeHandlerOutActivity(final boolean isHours, final int timeInterval, final Handler handler, final int handlerWhat)
	{
		// Set before the thread starts, so a StopTime right after this call is not undone by the
		// thread; a call after StopTime counts again from zero.
		isRunning = true;
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// Reset inside the thread, so each start counts from zero; the formatting treats
				// each tick as one second whatever timeInterval is.
				time = 0;
				while (isRunning)
				{
					time++;
					try
					{
						Thread.sleep(timeInterval);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}

					// Example: time 3725 gives hour 1, min 2, sec 5, shown as 01:02:05 with
					// isHours or 02:05 without, the hours being dropped rather than added to the
					// minutes.
					int hour = time / 3600;
					int min = (time % 3600) / 60;
					int sec = time % 60;

					StringBuffer sBuffer = new StringBuffer();

					if (isHours)
					{
						if (hour < 10)
						{
							sBuffer.append("0" + hour);
						}
						else
						{
							sBuffer.append(hour);
						}
						sBuffer.append(":");
					}

					if (min < 10)
					{
						sBuffer.append("0" + min);
					}
					else
					{
						sBuffer.append(min);
					}
					sBuffer.append(":");

					if (sec < 10)
					{
						sBuffer.append("0" + sec);
					}
					else
					{
						sBuffer.append(sec);
					}

					Handler_OutClass(handler, handlerWhat, sBuffer.toString(), 0, 0);
				}
			}
		}).start();
	}

	public void StopTime()
	{
		isRunning = false;
	}

	/**
	 * obtainMessage binds the message to handler, so sendToTarget delivers it on that handler's
	 * thread rather than the timer thread.
	 */
	public static void Handler_OutClass(Handler handler, int i_What, Object obj, int arg1, int arg2)
	{
		// 将消息发送给handler
		Message msgMessage = handler.obtainMessage();
		msgMessage.what = i_What;
		msgMessage.obj = obj;
		msgMessage.arg1 = arg1;
		msgMessage.arg2 = arg2;
		msgMessage.sendToTarget();
	}
}
