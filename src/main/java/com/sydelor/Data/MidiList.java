/*
 * Parses note text, read as GBK from a stream or produced by jiemi from a string, into timed note
 * arrays. Records are split on @, and each holds three comma-separated integers: pitch, delay in
 * ticks and a flag. get_midilist returns [pitch, delay, flag] arrays, while the constructors keep
 * only the side effects: a [pitch, start, length, 0] entry in noteList for each held note, and the
 * total time.
 */
package com.sydelor.Data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import xx.fjnuit.Core.jiemi;

public class MidiList {
	
	public String canshu;
	private final float MULTIPLE = 1f;
	public float TICK = 4.166667f;
	
	List<int[]> noteList;
	int totalTime;//全曲时长
	int contiTime;//某音持续时间
	
	public MidiList(){
		
	}
	public MidiList(InputStream lujing) {
		noteList = new ArrayList<int[]>();
		totalTime = 0;
		contiTime = 0;
		this.get_midilist(lujing);//调用方法获得数组
	}
	public MidiList(String lujing) {
		noteList = new ArrayList<int[]>();
		totalTime = 0;
		contiTime = 0;
		this.get_midilist(lujing);//调用方法获得数组
	}
	public int getTotalTime(){
		return totalTime;
	}
	public List<int[]> getNoteList(){
		return noteList;
	}
	public List<int[]> get_midilist(InputStream lujing){
		String str = getstave(lujing);
		return getList(str);
	}
	public List<int[]> get_midilist(String lujing){
		String str = getstave(lujing);
		return getList(str);
	}
	
	private String getstave(InputStream input) {
		String str = "";
		StringBuffer buffer = new StringBuffer();
		try {
			InputStream fis = input;
			InputStreamReader isr = new InputStreamReader(fis,"GBK");
			Reader in = new BufferedReader(isr);
			int ch;
			try {
				while ((ch = in.read()) > -1) {
					buffer.append((char) ch);
				}
				str = buffer.toString();
				
				return str;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					in.close();
					fis.close();
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}
	
	private String getstave(String input){
		jiemi jm =  new  jiemi();
		String str = jm.jiemi(input);
		return str;
	}
	
	/**
	 * totalTime adds every delay except the first record's, so while a record is processed it
	 * holds that note's start; a non-integer field throws NumberFormatException.
	 */
	private List<int[]> getList(String str){
		List<int[]> list = new ArrayList<int[]>();
		String[] lines = str.split("@");
		for (int i = 0; i < lines.length; i++) {
			contiTime = 0;
			String[] parts = lines[i].split(",");//每个音符
			
			// The delay is converted with get: 24 ticks × 4.166667 = 100.000008, truncated to 100.
			int[] note = {Integer.valueOf(parts[0].trim()),(int)get(TICK,(Integer.valueOf(parts[1].trim()))),Integer.valueOf(parts[2].trim())};
			list.add(note);//音和提前时间
			
			if(i > 0){
				totalTime += note[1];//获得全曲时间
			}
			
			// Flag 1 starts a held note: the raw delays of later records are summed up to and
			// including the next record with the same pitch and flag 2.
			if(note[2] == 1){
				for(int j = i+1;j < lines.length;j++){
					String[] parts2 = lines[j].split(",");
					contiTime += (Integer.valueOf(parts2[1].trim()));
					if(Integer.valueOf(parts2[0].trim()) == note[0]&&Integer.valueOf(parts2[2].trim())==2){
						break;
					}
				}
			}
			
			int[] sustain = {Integer.valueOf(parts[0].trim()),(int) (totalTime * MULTIPLE),(int)get(TICK,contiTime),0};
			// A zero sum, as for a record without flag 1, adds nothing to noteList.
			if(contiTime != 0){
				noteList.add(sustain);//长按期间的音
			}
			
			if(i == lines.length){
				totalTime += note[1];
			}
		}
		totalTime = (int)(totalTime*MULTIPLE);
		
		return list;
	}
	
	public float get(float ticks, float value) {
		return ticks * value * MULTIPLE;
	}
	
	/**
	 * Inverse of get: 100 gives 100/4.166667, which is about 24 ticks.
	 */
	public float getConTime(float realtime){
		return realtime/TICK/MULTIPLE;
	}
}
