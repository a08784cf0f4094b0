/*
 * Holds one conversion's settings (ticks per beat, track, bar range, velocity range, note-on
 * status 144) plus byte helpers: setNoteTime turns a note value into delta-time bytes through
 * intToByte, and mutilByte2aByte joins byte arrays. Each constructor must set TICK before
 * setTickCount copies it into NOTE_FOUR.
 */
package xx.fjnuit.musicMIDI;

import java.util.ArrayList;

public class BaseData{
	private  int NOTE_FOUR;		//一拍的时间
	private final int MAXVIGOR=100;		//默认最大力度
	private final int MINVIGOR=0;		//默认最小力度
	private final int PUSHDOWN=144;		//按下音符
	private final int TICK_NUM=0;		//乐谱左声道
	private int TICK=120;
	
	private int track;					//轨道数
	private int firstBar;				//开始小节
	private int lastBar;				//结束小节
	private int firstEffort;			//最小力度
	private int lastEffort;				//最大力度
	
	public BaseData(){
		setTickCount();
		track=0;
		firstBar=0;
		lastBar=0;
	}
	public BaseData(int tick,int track,int firstBar,int lastBar,int firstEffort,int lastEffort){
		this.TICK=tick;
		setTickCount();
		this.track=track;
		// Bars arrive one-based and are stored zero-based, so 1 becomes 0 and 0 becomes -1.
		this.firstBar=firstBar-1;
		this.lastBar=lastBar-1;
		this.firstEffort=firstEffort;
		this.lastEffort=lastEffort;
	}
	public int getTrack() {
		return track;
	}
	public int getFirstBar() {
		return firstBar;
	}
	public int getLastBar() {
		return lastBar;
	}
	public int getFirstEffort() {
		return firstEffort;
	}
	public int getLastEffort() {
		return lastEffort;
	}
	private void setTickCount(){
		NOTE_FOUR=TICK;
	}
	public int getTickNum(){
		return TICK_NUM;
	}
	public int getMaxvigor(){
		return MAXVIGOR;
	}
	public int getMinvigor(){
		return MINVIGOR;
	}
	public int getPushdown(){
		return PUSHDOWN;
	}
	////////////////////////以下为一些小工具//////////////////////////////////////////////////////////////
	/**
	 * 将时间转成byte[]
	 * @param data
	 * @return
	 */
	private  byte[] intToByte(int data){
		byte[] time;
		byte[] timeTemp;
		timeTemp=new byte[10];
		int d,cnt,i;
		cnt=0;
		// Splits data into base-128 digits, lowest first, then emits them highest first with 0x80
		// set on all but the last: 200 gives 0x81 0x48, and anything under 128 gives one byte.
		d=data/128;
		while(true){
			timeTemp[cnt]=(byte)(data%128);
			data=data/128;
			if(data>128){
				cnt++;
			}else{
				cnt++;
				timeTemp[cnt]=(byte)(data);
				break;
			}
		}
		if(d!=0){
			time=new byte[cnt+1];
			i=0;
			while(cnt>0){
				time[i]=(byte)(timeTemp[cnt]|0x80);
				cnt--;
				i++;
			}
			time[i]=timeTemp[0];
		}else{
			time=new byte[1];
			time[0]=timeTemp[0];
		}
		return time;
	}
	
	/**
	 * 将List<byte[]>转成一维的字节数组
	 * @param datas
	 * @return
	 */
	public  byte[] mutilByte2aByte(ArrayList<byte[]> datas){
		int size = datas.size();
		int len = 0;
		// A first pass sums the lengths to size the result; an empty list yields an empty array.
		for(int i=0; i<size; i++){
			len+=datas.get(i).length;
		}
		byte[] result = new byte[len];
		int theindex = 0;
		for(int i=0; i<size; i++){
			byte[] data = datas.get(i);
			len = data.length;
			if(i == 0){
				for(int j=0; j<len; j++){
					result[j] = data[j];
				}
			}else{
				// theindex grows by the previous array's length, so each array lands right after
				// the one before it.
				theindex += datas.get(i-1).length;
				for(int j=0; j<len; j++){
					result[theindex+j] = data[j];
				}
			}
		}
		return result;
	}

	public  byte[] setNoteTime(float time){
		int data;
		byte[] data_byte = null;
		float scale;
		// time is read as a divisor against a four-based beat: with NOTE_FOUR 120, time 4 gives
		// 120 ticks, 8 gives 60 and 2 gives 240.
		scale=(float)(time/4.0);
		data=(int)(NOTE_FOUR/scale);
		data_byte=intToByte(data);
		return data_byte;
	}
}
