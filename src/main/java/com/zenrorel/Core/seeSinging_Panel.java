/*
 * Shows a song's notation in a single-row view, and turns the score file into comparison data and
 * a MIDI file. The score text goes into opern, whose notation is rebuilt in place on each tihuan
 * call. shuju_chuli and getmidi instead parse the stave file at global_SL.lujing through
 * mainData.forbidden, and getmidi writes qupu.mid under global_SL.midilujing. Sizes, paths and
 * resolution come from global_SL's static fields, so drawing and saving follow whatever
 * resolution_ratio has set there.
 */
package com.zenrorel.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.zenrorel.Global.PublicParameters;
import com.zenrorel.Global.global_SL;
import xx.fjnuit.Global.global;
import xx.fjnuit.interfaces.interData;
import xx.fjnuit.main.mainData;
import xx.fjnuit.musicMIDI.CreateMIDI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 音乐的总面板
 */

public class seeSinging_Panel extends General_Panel implements interData {
	/**
	 * Created once in the constructor and reused by tihuan, onDraw and get_fanfu_fangzi.
	 */
	public opern_dispose_SL opern;
	Context context;
	/**
	 * Replaced only when shuju_chuli gets a parse result; after a failed parse the previous song's
	 * list stays.
	 */
	public List<Map<String, Object>> bidui_List_xiaojie;
	/**
	 * Builds the notation from qupu_txt at global_SL.resolution, and resets huizhi_hang to 20
	 * before opern exists. Unlike tihuan, this does not call shuju_chuli, so bidui_List_xiaojie
	 * stays null until tihuan runs. opern_dispose draws from global.hang, the score viewer's
	 * page, on: it is set back to row 0.
	 */
	public seeSinging_Panel(Context context,String qupu_txt,Handler mHandler1) {
		super(context);		
		System.gc();
		this.context=context;		
		global_SL.huizhi_hang=20;
		global.hang=0;
		opern=new opern_dispose_SL(global_SL.resolution);
		opern.set_beat_list(qupu_txt);
		// Must follow set_beat_list; the result replaces beat_Map_list and is built from a fresh
		// empty list each time.
		opern.beat_Map_list=opern.data_processing(new ArrayList<String>());

		//接收小节
		opern.add_diaohao();
	}
	/**
	 * 替换歌曲
	 * @param quputxt
	 */
	public void tihuan(final String quputxt) {
		// Reapplies global_SL.resolution so that a change made since construction takes effect for
		// the new song.
		opern.set_resolution(global_SL.resolution);		
		opern.beat_list=null;	
		opern.set_beat_list(quputxt);
		// Runs after set_beat_list but before beat_Map_list is rebuilt, so zuhe_shuju receives
		// opern in that state.
		shuju_chuli();
		opern.beat_Map_list=opern.data_processing(new ArrayList<String>());		
		opern.add_diaohao();
	}
	/**
	 * 处理垂直方向的数据[获取上面选项匹配的数据]
	 */
	public void shuju_chuli(){
		chuli chuli_dataprocessing=new chuli();
		
		// Reads the stave from the file at global_SL.lujing, not from the text passed to tihuan.
		mainData md=new mainData(chuli_dataprocessing.getstave(global_SL.lujing));
		ArrayList<ArrayList<float[]>> setAlready_yinfu_listZu = null;
		try {
			// A thrown exception is printed and leaves a null result, which takes the failure
			// branch below.
			setAlready_yinfu_listZu = md.forbidden(2, IS_REPEATEDLY, IS_DS_REPEATEDLY, IS_DC_REPEATEDLY, IS_TORTOISE, IS_SCRAPING, IS_TRILL);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (setAlready_yinfu_listZu == null) {
			Toast.makeText(context, "谱文件错误，该曲无法正常弹奏\n！"+global_SL.lujing, Toast.LENGTH_SHORT).show();
			ArrayList<ArrayList<float[]>> setAlready_yinfu_listZu2 =new ArrayList<ArrayList<float[]>>();
		}else {
			if (bidui_List_xiaojie!=null) {
				bidui_List_xiaojie.clear();
			}
			// Clearing the old list before replacing it also empties it for any code still holding
			// that reference.
			bidui_List_xiaojie=chuli_dataprocessing.zuhe_shuju(setAlready_yinfu_listZu, opern);						
		}
	}
	/**
	 * The returned path is built from midiName, while getmidi always writes qupu.mid.
	 */
	public String bofaqi(String midiName) {
		// A failed parse writes nothing, so the previous song's qupu.mid is removed first.
		new File(global_SL.midilujing+"qupu.mid").delete();
		getmidi(PublicParameters.metro_speed,0,0,0,100,100);
		return global_SL.midilujing+midiName;
	}
	/**
	 * @param sudu 速度
	 * @param gui 轨道
	 */
	public void getmidi(int sudu,int gui,int qishixiaojie,int jieshuxiaojie,
			int zuoli,int youli) {
		//240-sudu：把滑动的速度值转换成MIDI的速度
		int bpm=240-sudu;		
		chuli_midi chuli_data=new chuli_midi();
		
		String lujing=chuli_data.getstave(global_SL.lujing);				
		String midipath=global_SL.midilujing;
				
		mainData md=new mainData(lujing);
		ArrayList<ArrayList<float[]>> setAlready_yinfu_listZu = null;
		try {
			// Only four flags are passed here, where shuju_chuli passes seven.
			setAlready_yinfu_listZu = md.forbidden(2, IS_REPEATEDLY, IS_DS_REPEATEDLY, IS_DC_REPEATEDLY, IS_TORTOISE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null or empty result writes no file, so the qupu.mid that bofaqi deleted stays absent.
		if (setAlready_yinfu_listZu!=null&&setAlready_yinfu_listZu.size()!=0) {
			List<Map<String, Object>> midi_list = chuli_data.zuhe_shuju(setAlready_yinfu_listZu);
			CreateMIDI cMidi = new CreateMIDI();
			// bpm is 240 minus sudu, so metro_speed 40 from bofaqi gives 200; the repeat list
			// comes from get_fanfu_fangzi.
			cMidi.createCanMIDI(midi_list, bpm, midipath+"qupu.mid",gui,qishixiaojie,jieshuxiaojie,zuoli,youli,get_fanfu_fangzi());			
		}
	}
	/**
	 * Holds the list from the most recent get_fanfu_fangzi call; null before the first.
	 */
	public List<Integer[]> List_fanfu_fangzi;
	/**
	 * 将反复的房子传过来
	 * @return
	 */
	public List<Integer[]> get_fanfu_fangzi(){
		List_fanfu_fangzi= opern.get_fanfu_fangzi(0);	
		return List_fanfu_fangzi;
	}
	/**
	 * 获取路径
	 * @return
	 */
	public  String get_lujing(String qutname) {
		// Cuts off as many trailing characters as global_SL.qupuname has (7) without checking that
		// they match: "songqupu.en" gives "song", and a name shorter than 7 throws
		// StringIndexOutOfBoundsException.
		String name_midi=qutname.substring(0, qutname.length()-global_SL.qupuname.length());
		return name_midi;
	}
	@Override
	public void fangda() {
		// invalidate only schedules onDraw on the UI thread.
		invalidate();
	}
	@Override
	synchronized public void onDraw(Canvas canvas) {
		// The clip uses global_SL's canvas size, which resolution_ratio may already have scaled.
		canvas.clipRect(0,0, global_SL.canvas_width, global_SL.canvas_height);	
			opern.drawnote_note_danhang(context,canvas,0);
	}
	public void saveBitmap() {
		// The float canvas size is truncated to whole pixels; draw then runs onDraw into this
		// bitmap instead of onto the screen.
		Bitmap bitmap = Bitmap.createBitmap((int) global_SL.canvas_width, (int) global_SL.canvas_height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		this.draw(canvas);
		FileOutputStream fos = null;
		String picName = bitmap.toString().trim() + ".png";
		String path1 = Environment.getExternalStorageDirectory() + "/seesingbitmap/";
		File folder = new File(path1);
		if (!folder.exists()) {
			// mkdir creates only the last folder and its result is unchecked; if the folder still
			// does not exist, the FileOutputStream below fails and the exception is only printed.
			folder.mkdir();
		}
		File file = new File(folder, picName);
		try {
			fos = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			//刷新输出流
			fos.flush();
		} catch (FileNotFoundException fne) {
			fne.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
