/*
 * Drives per-key lights on a USB MIDI device by sending four-byte commands over a bulk OUT
 * endpoint. The one shared instance from getInstance needs set called with an open connection and
 * endpoint first; until then every send fails and returns false. LightLedCtrl turns a light on and
 * keeps a countdown timer per key in mDownTimers, and that timer sends the matching off command
 * when it finishes or is cancelled. The kill methods turn lights off either directly or through
 * that timer.
 */
package xx.fjnuit.communicate;

import android.annotation.TargetApi;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;

import xx.fjnuit.Control.ELFLog;

public class MidiLedCtrl
{
	
	final String TAG = "MidiLedCtrl";
	
	private static MidiLedCtrl midiLedCtrl = new MidiLedCtrl();
	
	private MidiLedCtrl()
	{
		
	}

	private UsbDeviceConnection mDeviceConnection;
	private UsbEndpoint mEndpointOut;
	
	public void set(UsbDeviceConnection conn,UsbEndpoint epOut)
	{
		mDeviceConnection = conn;
		mEndpointOut = epOut;
	}
	
	private MidiLedCtrl(UsbDeviceConnection conn,UsbEndpoint epOut)
	{
		mDeviceConnection = conn;
		mEndpointOut = epOut;
	}
	
	public static MidiLedCtrl getInstance()
	{
		return midiLedCtrl;
	}

	/**
	 * Sends the off command (103) in both colour codes to each key from 21 to 108. && skips the
	 * second send when the first fails, and any failure makes the result false.
	 */
	public boolean killAllLedLight()
	{
		boolean ret = true;
		for(int i=21;i<=108;i++)
		{
			
			if(sendData(new byte[]{11,(byte)0xB0,103,(byte)i})&&sendData(new byte[]{11,(byte)0xB1,103,(byte)i}))
			{
				
			}else
			{
				ret = false;
			}
			
		}
		return ret;
	}
	
	public boolean killOneLedLight(int ledNum)
	{
		boolean ret = true;
		int index = ledNum-21;
		// Slots are never cleared, so once a key has had a timer this branch always runs and the
		// off command goes out only in that timer's colour. ledNum must lie in 21 to 108.
		if(mDownTimers[index] != null)
		{
			ret = mDownTimers[index].cancleWithArg();
		}else
		{
			if(sendData(new byte[]{11,(byte)0xB0,103,(byte)ledNum})&&sendData(new byte[]{11,(byte)0xB1,103,(byte)ledNum}))
			{
				
			}else
			{
				ret = false;
			}
		}
		return ret;
	}
	
	/**
	 * startRun sends the on command (102) and onFinish sends the off command (103) in the same
	 * colour; the one-second ticks do nothing.
	 */
	private class LedLightCountDownTimer extends CountDownTimer
	{
		public int mColorCode;
		public int mLedNum;
		
		public LedLightCountDownTimer(long millisInFuture, int ledNum,int colorCode)
		 {	
			 super(millisInFuture , 1000);
			 mColorCode = colorCode;
			 mLedNum = ledNum;
		 }

		public boolean startRun()
		{
			super.start();
			Log.e("aa", "kaishi");
			return sendData(new byte[]{11,(byte)mColorCode,102,(byte)mLedNum});
		}
		@Override
		public void onFinish()
		{
			Log.e("aa", "jiesu onfinish");
			sendData(new byte[]{11,(byte)mColorCode,103,(byte)mLedNum});
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			
		}
		public boolean cancleWithArg()
		{
			this.cancel();
			Log.e("aa", "jiesu cancel");
			return sendData(new byte[]{11,(byte)mColorCode,103,(byte)mLedNum});
		}
           
	}
	
	/**
	 * 单灯控制
	 * @param ledNum 控制哪个灯，从21到108
	 * @param isLedRed 是否亮红灯，否则为绿灯
	 * @param keepTime 灯维持时长，单位毫秒，0则只熄灭
	 */
	LedLightCountDownTimer[] mDownTimers = new LedLightCountDownTimer[88];
	/**
	 * Example: (60, true, 2000) uses slot 39 and code 0xB1, sends the off command, then sends
	 * {11,0xB1,102,60} at once and {11,0xB1,103,60} after 2000 ms. keepTime 0 only turns the light
	 * off and returns false.
	 */
	public boolean LightLedCtrl(int ledNum,boolean isLedRed,long keepTime)
	{
		boolean ret = false;
		if(ledNum>=21 && ledNum<=108)
		{
			int index = ledNum-21;
			int colorCode = 0xB0;
			if(isLedRed)
			{
				colorCode = 0xB1;
			}
			killOneLedLight(ledNum);
			if(keepTime != 0)
			{
				mDownTimers[index] = new  LedLightCountDownTimer(keepTime, ledNum, colorCode);
				ret = mDownTimers[index].startRun();
			}
		}
		else
		{
			throw new IllegalArgumentException("ledNum 只能在21到108之间");
		}
		return ret;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public boolean sendData(byte[] cmdData)
    {
		boolean ret = false;
		try
		{
            if (mDeviceConnection != null && mEndpointOut != null)
            {
            	// bulkTransfer returns a negative value on failure; the timeout is 1000 ms.
            	ret = mDeviceConnection.bulkTransfer(mEndpointOut, cmdData , cmdData.length, 1000) >= 0;
            }else
            {
            	throw new NullPointerException("mDeviceConnection or mEndpointOut is null");
            }
        } catch (Exception e)
        {
        	ELFLog.e(TAG, e.toString());
        	ret = false;
        }
		return ret;
    }
	/**
	 * 音灯控制
	 * @param mLedNum 控制哪个灯
	 * @param mIsLedRed 选择是否为红灯
	 */
	public boolean sendData(int mLedNum ,boolean mIsLedRed)
	{
        // 0x66 is the same on command that startRun uses, but no timer is set, so the light stays
        // on until an off command arrives.
        byte[] cmdData = {
        		11 ,
        		mIsLedRed ? (byte)0xB1 : (byte)0xB0 , 
        		(byte)0x66 , 
        		(byte)mLedNum};
        return sendData(cmdData);
    }
}
