/*
 * Scores a performance against the score, draws the marked result, and opens a detailed comparison
 * when a measure is tapped. The constructor loads the section string into opern_dispose and calls
 * shuju_chuli, which builds bidui_List_xiaojie from the stave at global.lujing. It then calls
 * examination, which turns the scoring string into Evaluation parameters, scores the int-array
 * data, and keeps result, the timing check, the error hints and the standard time. onDraw draws
 * through opern while holding opern's lock, then starts a thread that rebuilds opern's data under
 * the same lock. Horizontal swipes page through chuli; a tap on a measure with errors collects
 * neighbouring error measures, marks the wrong notes and passes them to exam_Panel_contrast before
 * flipping to child 1.
 */
package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import xx.fjnuit.Global.global;
import xx.fjnuit.interfaces.interData;
import xx.fjnuit.main.mainData;

public class exam_Panel_result  extends View implements interData{
	float x;
	float y;
	float touchDownX;
	float touchDownY;
	public int caozuo;	
	Context context;
	public List<Map<String,Object>> beat_Map_list;//元数据
	public List<Map<String,Object>> bidui_List_xiaojie;
	opern_dispose opern;
	exam_Panel_contrast exam_Panel_contrast;
	ViewFlipper viewFlipper1;
	String str = "";
	float pageOffsetX = 0;
	float pageOffsetY = 0;
	float pageSpacing = 0;
	float pageScale = 0;
	final float guding = 60;
	Vector<ArrayList<int[]>> bytesData;
	List<Map<String, Object>> wrongCheckHint;  /*返回整体评价时的错误情况，包括错误音所属的曲段、音序记录以及具体的音（midi格式，用来绘制图像）*/
	/**
	 * Both stay null until examination fills them; chongxin sets them back to null, which disables
	 * the marking step in MyThread and the measure lookup on tap.
	 */
	List<Map<String, Integer>> result = null;
	List<float[]> result_shichang = null;
	
	double biaozhun;
	public exam_Panel_result(Context context,String sectionString,ViewFlipper viewFlipper1,exam_Panel_contrast exam_Panel_contrast,Vector<ArrayList<int[]>> bytesData,String pingfenString) {
		super(context);
		this.context = context;
		this.viewFlipper1 = viewFlipper1;
		this.exam_Panel_contrast = exam_Panel_contrast;
		str = pingfenString;
		opern = new opern_dispose(global.resolution);
		opern.set_beat_list(sectionString);
		opern.beat_Map_list = opern.data_processing(new ArrayList());//处理元数据
		beat_Map_list = opern.getList();
		bidui_List_xiaojie = new ArrayList<Map<String,Object>>();//创建空数组是为了不影响下面判断
		// The order matters: examination reads bidui_List_xiaojie, so shuju_chuli must fill it
		// first.
		shuju_chuli();//数据处理
		examination(bytesData);//数据评测
	}
	/**
	 * Returns opern.jiepai unchanged.
	 */
	public int get_paishu(){
		return opern.jiepai;
	}
	public Canvas setCanvas(Bitmap targetBitmap){
		Canvas canvas = new Canvas();
		canvas.setBitmap(targetBitmap);
		return canvas;
	}
	/**
	 * PorterDuff CLEAR with a transparent colour wipes every pixel, alpha included, before the
	 * canvas is returned.
	 */
	public Canvas clear_Bitmap(Bitmap targetBitmap){
		Canvas canvas = new Canvas();
		canvas.setBitmap(targetBitmap);
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		return canvas;
	}
	public void qingkong(){
		
		
		System.gc(); 
	}
	/**
	 * After this call, taps no longer open comparisons and MyThread skips marking until
	 * examination runs again.
	 */
	public void chongxin(){
		result = null;
		result_shichang = null;
		fangda();
	}
	public void shuju_chuli(){
		chuli chuli = new chuli();
		mainData mainData = new mainData(chuli.getstave(global.lujing));
		ArrayList<ArrayList<float[]>> toneList = null;
		try {
			// The flag constants come from interData; if forbidden throws, toneList stays null and
			// is still passed to zuhe_shuju.
			toneList = mainData.forbidden(2, IS_REPEATEDLY, IS_DS_REPEATEDLY, IS_DC_REPEATEDLY, IS_TORTOISE, IS_SCRAPING, IS_TRILL);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		bidui_List_xiaojie = chuli.zuhe_shuju(toneList, opern, mainData.get_tiaoyinList());
	}
	/**
	 * Returns the smallest integer in field 5 of each "liehao" array, starting from 1000; for
	 * example, values 480, 960 and 240 give 240, while an empty list gives 1000.
	 */
	public int get_shichang(List<Map<String, Object>> List1){
		int shichang = 1000;
		String[] str;
		for(int i=0;i<List1.size();i++){
			 str = (String[]) List1.get(i).get("liehao");
			 if(shichang>Integer.valueOf(str[5].trim())){
				 shichang = Integer.valueOf(str[5].trim());
			 }
			
		 }
		return shichang;
	}
	public void fangda(){
		
		invalidate();
		
	}
	public void examination(Vector<ArrayList<int[]>> bytesData){
		
		Evaluation evaluation = new Evaluation();
		// Indices 3 and 4 feed setBeat as an int and a double, and 0–2 feed setParam; a
		// non-numeric field throws NumberFormatException out of the constructor.
		String[] canshu = evaluation.getEvaParam(str);
		
		evaluation.setBeat(Integer.valueOf(canshu[3]), Double.valueOf(canshu[4]));
		evaluation.setParam(Integer.valueOf(canshu[0]), Integer.valueOf(canshu[1]), Double.valueOf(canshu[2]));
		evaluation.doEvaluation(bidui_List_xiaojie, bytesData);
		
		result = evaluation.getResult();
		result_shichang = evaluation.getToneTimeCheck();
		wrongCheckHint = evaluation.getWrongCheckHint();
		
		biaozhun = evaluation.getStdTime();

		opern.set_resolution(global.resolution);
		// The beat map is rebuilt after set_resolution so that the drawing data matches the
		// current resolution before results are applied to it.
		opern.beat_Map_list = opern.data_processing(new ArrayList());//处理元数据

			// Marking runs only when both evaluation outputs are non-null.
			if(result!=null && result_shichang!=null)
			opern.processing_yingao_zq(result, bidui_List_xiaojie , result_shichang);
	 fangda();

	}
	/**
	 * Writes Java statements that rebuild bytesData and bidui_List_xiaojie, always to txt4.txt
	 * under external storage; File_name is written as trailing text, not used as a path.
	 */
	public void write_wenben(Vector<ArrayList<int[]>> bytesData,String File_name){
		
		
		BufferedWriter btn = null;
		try {
			btn = new BufferedWriter(new FileWriter(Environment.getExternalStorageDirectory().getPath() + "/txt4.txt"));
			btn.write("	Vector<ArrayList<int[]>> midiList = new Vector<ArrayList<int[]>>();//midi数据流"+"\r\n");
			btn.write("ArrayList<int[]> miditone = null;"+"\r\n");
			btn.write("	int[] music = null;"+"\r\n");
			for(int i=0;i<bytesData.size();i++){
				
				List<int[]> Li = bytesData.get(i);
				
				btn.write("	miditone = new  ArrayList<int[]>();"+"\r\n");
				for(int j=0;j<Li.size();j++){
					// Each int array needs at least five elements, and each tone below needs
					// seven; a shorter array throws ArrayIndexOutOfBoundsException, which the
					// IOException catch does not handle.
					btn.write("	music = new int[5];"+"\r\n");
					
					int[] d = Li.get(j);
					btn.write("music[0] = "+d[0]+";"+"\r\n");
					btn.write("music[1] = "+d[1]+";"+"\r\n");
					btn.write("music[2] = "+d[2]+";"+"\r\n");
					btn.write("music[3] = "+d[3]+";"+"\r\n");
					btn.write("music[4] = "+d[4]+";"+"\r\n");
					btn.write("miditone.add(music);"+"\r\n");
				}
				btn.write("midiList.add(miditone);"+"\r\n");
			}
			for(int i=0;i<bidui_List_xiaojie.size();i++){
				
				List<Map<String,Object>> List_xiaojie = (List<Map<String, Object>>) bidui_List_xiaojie.get(i).get("section");
				btn.write("mSection = new ArrayList<Map<String,Object>>();"+"\r\n");
				btn.write("		 smap = new HashMap<String,Object>();"+"\r\n");
				for(int j=0;j<List_xiaojie.size();j++){
					List<Map<String,Object>> toneserial = (List<Map<String, Object>>) List_xiaojie.get(j).get("toneserial");
					btn.write("mArray = new ArrayList<Map<String,Object>>();"+"\r\n");
					btn.write("amap = new HashMap<String,Object>();"+"\r\n");
					for(int k=0;k<toneserial.size();k++){
						
						btn.write("map = new HashMap<String,Object>();	"+"\r\n");
						btn.write("tone = new float[7];"+"\r\n");
						float [] tone = (float[]) toneserial.get(k).get("tone");
						btn.write("tone[0] = "+tone[0]+"f;"+"\r\n");
						btn.write("tone[1] = "+tone[1]+"f;"+"\r\n");
						btn.write("tone[2] = "+tone[2]+"f;"+"\r\n");
						btn.write("tone[3] = "+tone[3]+"f;"+"\r\n");
						btn.write("tone[4] = "+tone[4]+"f;"+"\r\n");
						btn.write("tone[5] = "+tone[5]+"f;"+"\r\n");
						btn.write("tone[6] = "+tone[6]+"f;"+"\r\n");
						btn.write("map.put("+"\""+"tone"+"\""+", tone);"+"\r\n");
						btn.write("mArray.add(map);"+"\r\n");
					}
					btn.write("amap.put("+"\""+"toneserial"+"\""+", mArray);"+"\r\n");
					btn.write("mSection.add(amap);"+"\r\n");
				}
				btn.write("smap.put("+"\""+"section"+"\""+", mSection);"+"\r\n");
				btn.write("mList.add(smap);"+"\r\n");
			}
			btn.write(File_name);
			btn.flush();
		} catch (IOException e) {
			
			e.printStackTrace();
		} finally {
			// Closing in finally releases the file even when a write fails partway through.
			if (btn != null) {
				try { btn.close(); } catch (IOException e) { e.printStackTrace(); }
			}
		}
	}
	/**
	 * Produces the same dump as the two-argument overload, but to txt5.txt and with no trailing
	 * text.
	 */
	public void write_wenben(Vector<ArrayList<int[]>> bytesData){
		
		
		BufferedWriter btn = null;
		try {
			btn = new BufferedWriter(new FileWriter(Environment.getExternalStorageDirectory().getPath() + "/txt5.txt"));
			btn.write("	Vector<ArrayList<int[]>> midiList = new Vector<ArrayList<int[]>>();//midi数据流"+"\r\n");
			btn.write("ArrayList<int[]> miditone = null;"+"\r\n");
			btn.write("	int[] music = null;"+"\r\n");
			for(int i=0;i<bytesData.size();i++){
				
				List<int[]> Li = bytesData.get(i);
				
				btn.write("	miditone = new  ArrayList<int[]>();"+"\r\n");
				for(int j=0;j<Li.size();j++){
					btn.write("	music = new int[5];"+"\r\n");
					
					int[] d = Li.get(j);
					btn.write("music[0] = "+d[0]+";"+"\r\n");
					btn.write("music[1] = "+d[1]+";"+"\r\n");
					btn.write("music[2] = "+d[2]+";"+"\r\n");
					btn.write("music[3] = "+d[3]+";"+"\r\n");
					btn.write("music[4] = "+d[4]+";"+"\r\n");
					btn.write("miditone.add(music);"+"\r\n");
				}
				btn.write("midiList.add(miditone);"+"\r\n");
			}
			for(int i=0;i<bidui_List_xiaojie.size();i++){
				
				List<Map<String,Object>> List_xiaojie = (List<Map<String, Object>>) bidui_List_xiaojie.get(i).get("section");
				btn.write("mSection = new ArrayList<Map<String,Object>>();"+"\r\n");
				btn.write("		smap = new HashMap<String,Object>();"+"\r\n");
				for(int j=0;j<List_xiaojie.size();j++){
					List<Map<String,Object>> toneserial = (List<Map<String, Object>>) List_xiaojie.get(j).get("toneserial");
					btn.write("mArray = new ArrayList<Map<String,Object>>();"+"\r\n");
					btn.write("amap = new HashMap<String,Object>();"+"\r\n");
					for(int k=0;k<toneserial.size();k++){
						
						btn.write("map = new HashMap<String,Object>();	"+"\r\n");
						btn.write("tone = new float[7];"+"\r\n");
						float [] tone = (float[]) toneserial.get(k).get("tone");
						btn.write("tone[0] = "+tone[0]+"f;"+"\r\n");
						btn.write("tone[1] = "+tone[1]+"f;"+"\r\n");
						btn.write("tone[2] = "+tone[2]+"f;"+"\r\n");
						btn.write("tone[3] = "+tone[3]+"f;"+"\r\n");
						btn.write("tone[4] = "+tone[4]+"f;"+"\r\n");
						btn.write("tone[5] = "+tone[5]+"f;"+"\r\n");
						btn.write("tone[6] = "+tone[6]+"f;"+"\r\n");
						btn.write("map.put("+"\""+"tone"+"\""+", tone);"+"\r\n");
						btn.write("mArray.add(map);"+"\r\n");
					}
					btn.write("amap.put("+"\""+"toneserial"+"\""+", mArray);"+"\r\n");
					btn.write("mSection.add(amap);"+"\r\n");
				}
				btn.write("smap.put("+"\""+"section"+"\""+", mSection);"+"\r\n");
				btn.write("mList.add(smap);"+"\r\n");
			}
			btn.flush();
		} catch (IOException e) {
			
			e.printStackTrace();
		} finally {
			if (btn != null) {
				try { btn.close(); } catch (IOException e) { e.printStackTrace(); }
			}
		}
	}
	public void write_wenben(String str){
		
		
		BufferedWriter btn = null;
		try {
			// FileWriter without the append flag truncates, so each call replaces the previous
			// contents of txt4.txt.
			btn = new BufferedWriter(new FileWriter(Environment.getExternalStorageDirectory().getPath() + "/txt4.txt"));
			btn.write(str);
			btn.flush();
		} catch (IOException e) {
			
			e.printStackTrace();
		} finally {
			if (btn != null) {
				try { btn.close(); } catch (IOException e) { e.printStackTrace(); }
			}
		}
	}
    /**
     * For each error entry, every zero in wResult selects the tone serial at that index in the
     * measure given by "section". Each of its tones is located in beat_Map_list through the
     * 1-based tone[4] and tone[2]. The first "liehao" row whose field 0 is "11" and whose fields 3
     * and 4 equal tone[3] and tone[5] gets its last field set to "1". The arrays are changed in
     * place, so every holder of beat_Map_list sees the marks.
     */
    public void xiaojie_qingkuang(){
    	int section;
    	int sectionStart;
    	int sectionEnd;
    	List<Map<String, Object>> wMusic;
    	Vector<ArrayList<int[]>> wMidiVector;
    	Map<String, Object> wMList;
    	int wsize = wrongCheckHint.size();
    	for(int tmpI = 0; tmpI < wsize; tmpI++){		
    		wMusic = (List<Map<String, Object>>) wrongCheckHint.get(tmpI).get("wMusic");
    		for(int tmpJ = 0; tmpJ < wMusic.size(); tmpJ++){
    			wMList = wMusic.get(tmpJ);
    			section = (Integer) wMList.get("section");
    			wMidiVector = (Vector<ArrayList<int[]>>) wrongCheckHint.get(tmpI).get("wMidi");
    			double[] tmpa = (double[])wMList.get("wResult");
    			sectionStart = (Integer) wMList.get("sectionStart");
    			sectionEnd = (Integer) wMList.get("sectionEnd");
				if(tmpa != null){
					for(int tmpK = 0; tmpK < tmpa.length; tmpK++){
						if(tmpa[tmpK] == 0){
							List<Map<String, Object>> List_xiaojie = (List<Map<String, Object>>) bidui_List_xiaojie.get(section).get("section");
							List<Map<String, Object>> toneserial = (List<Map<String, Object>>) List_xiaojie.get(tmpK).get("toneserial");
							for(int k = 0;k < toneserial.size(); k++){
								float[] tone = (float[]) toneserial.get(k).get("tone");
								List<Map<String, Object>> guidao_list = (List<Map<String, Object>>) beat_Map_list.get((int) tone[4] -1).get("guidao");
								List<Map<String, Object>> xiaojie_list = (List<Map<String, Object>>) guidao_list.get((int) tone[2]-1).get("xiaojie");
								for(int l = 0;l<xiaojie_list.size();l++){
									String[] str = (String[]) xiaojie_list.get(l).get("liehao");
									if(str[0].trim().equals("11")
											&&str[3].trim().equals(String.valueOf((int) tone[3]))
											&&str[4].trim().equals(String.valueOf((int) tone[5]))){
										String[] array = (String[]) xiaojie_list.get(l).get("liehao");
										// array is the same object as str, so the mark lands in
										// the map entry; break stops at the first matching row.
										array[str.length-1]  =  "1";
										break;
									}
								}
							}
						}
					}
				}
    		}
    	}
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {	
		// x1 and x2 are fields, so a gesture is measured from the most recent down to the
		// following up.
		if(event.getAction() == MotionEvent.ACTION_DOWN){  
            x1 = event.getX();  
        }else if(event.getAction() == MotionEvent.ACTION_UP){  
            x2 = event.getX();  
            // A movement of more than 60 px to the right pages back, and more than 60 px to the
            // left pages forward. For example, down at 300 and up at 200 gives x1-x2 = 100, which
            // pages forward unless moye_panduan reports the last page.
            if(x2-x1>60){
            	// global.hang of 0 is treated as the first page, so the view only shows a toast
            	// and stays put.
            	if(global.hang==0){
            		   Toast.makeText(context , "已经到顶页了", Toast.LENGTH_SHORT).show();
            	}else{
            		chuli.fanye(false);
                    fangda();
            	}
            }else if(x1-x2>60){
            	 if(chuli.moye_panduan()){
            		  Toast.makeText(context , "已经到尾页了", Toast.LENGTH_SHORT).show();
                }else {
                	chuli.fanye(true);
       			   
                    fangda();
                }
               
            }else {
	        	if(event.getAction() == MotionEvent.ACTION_UP){  	
	        	// Each entry holds x, y and a measure index as strings; consecutive entries bound
	        	// one measure horizontally.
	        	List<String[]> list_zuobiao = opern.getlist_zuobiao();
	        	if(result!=null)
	        	for(int i =0;i<list_zuobiao.size()-1;i++){
	        		String[] str =list_zuobiao.get(i);
	        		String[] str1 =list_zuobiao.get(i+1);
	        		float x = Float.valueOf(str[0]);
	        		float y = Float.valueOf(str[1]);
	        		int xiaojie = Integer.valueOf(str[2]);
	        		float x1 = Float.valueOf(str1 [0]);
	        		float y1 = Float.valueOf(str1 [1]);	
	            	 float zuox = event.getX();
	         	     float zuoy = event.getY();
	            	// A tap hits when its x lies between this entry and the next one, or, when the
	            	// next entry's x is smaller, anywhere to the right of this x; the tap's y must
	            	// also lie within line_gap*20 below this entry's y.
	            	if(((x<zuox && zuox<x1)  || (x1<x && x<zuox))&&y<zuoy&&zuoy<y+opern.line_gap*20){
	            	
	            	int section;
	            	int sectionStart;
	            	int sectionEnd;
	            	List<Map<String, Object>> wMusic;
	            	Vector<ArrayList<int[]>> wMidiVector;
	            	Map<String, Object> wMList;
	            	int wsize = wrongCheckHint.size();
	            	for(int tmpI = 0; tmpI < wsize; tmpI++){		
	            		wMusic = (List<Map<String, Object>>) wrongCheckHint.get(tmpI).get("wMusic");
	            		for(int tmpJ = 0; tmpJ < wMusic.size(); tmpJ++){
	            			wMList = wMusic.get(tmpJ);
	            			section = (Integer) wMList.get("section");
	            			wMidiVector = (Vector<ArrayList<int[]>>) wrongCheckHint.get(tmpI).get("wMidi");
	            			double[] tmpa = (double[])wMList.get("wResult");
	            			sectionStart = (Integer) wMList.get("sectionStart");
	            			sectionEnd = (Integer) wMList.get("sectionEnd");
	            			if(section == xiaojie){
								// Requires beat_Map_list to have at least two entries, each with a
								// "guidao" list indexable by measure.
								List<Map<String, Object>> xiaojie_list1 = (List<Map<String, Object>>) beat_Map_list.get(0).get("guidao");
								List<Map<String, Object>> xiaojie_list2 = (List<Map<String, Object>>) beat_Map_list.get(1).get("guidao");
								// subList's end is exclusive, so a range of {3,6} covers measures
								// 3, 4 and 5.
								int[] count = get_fujin(section, wMusic, tmpJ);
								xiaojie_list1 = xiaojie_list1.subList(count[0], count[1]);
								xiaojie_list2 = xiaojie_list2.subList(count[0], count[1]);
								 // Takes the same lock as onDraw and MyThread, because
								 // xiaojie_qingkuang writes into the arrays that they read and
								 // rebuild.
								 synchronized (opern) {
									 xiaojie_qingkuang();
								 }
								 // If several error entries match the tapped measure, each call
								 // replaces the panel's data, so the last one stays.
								 exam_Panel_contrast.fangda(xiaojie_list1,xiaojie_list2,wMidiVector,
										   section,biaozhun);
								 viewFlipper1.setDisplayedChild(1); 
	            			}
	            		}
	            	}
	            	
		     // Returns once a hit measure has been handled, so each tap processes at most one
		     // measure.
		     return true;
	         }
	      }
      }
   }   
		}
		return true;
	}
	
	
	
	
//获得与本小节相连的出错小节范围，没有相连小节时只有本小节
	public int[] get_fujin(int weizhi,List<Map<String, Object>> wMusic,int i){
		// Starts from the range [weizhi, weizhi+1) and extends it while neighbouring entries
		// differ by exactly one section, stopping at the first gap in each direction. Example:
		// sections 2,4,5,6,8 with i=2 (section 5); the forward scan takes 6 and ends the range at
		// 7, and the backward scan takes 4, giving {4,7}.
		int [] count = {weizhi,weizhi+1};
		int xiaojie = weizhi;
		 for(int tmpJ = i+1;tmpJ<wMusic.size();tmpJ++){
     		
     		 int section_1 = (Integer) wMusic.get(tmpJ).get("section");
     		 
     		 if(xiaojie!=section_1-1){
     			 break;
     		 }else{
     			 xiaojie = section_1;
     			 count[1] = section_1+1;
     		 }
     	 }
		 xiaojie = weizhi;
		 for(int tmpJ = i-1;tmpJ>=0;tmpJ--){
	     		
	     		 int section_1 = (Integer) wMusic.get(tmpJ).get("section");
	     		 
	     		 if(xiaojie!=section_1+1){
	     			 break;
	     		 }else{
	     			 xiaojie = section_1;
	     			 count[0] = section_1;
	     		 }
	     	}
		return count;
	}
	/**
	 * Hold the X positions of the last down and up events for swipe detection.
	 */
	float x1= 0;
	float x2= 0;
	public Bitmap drawableToBitmap(Drawable drawable) {
		int width = drawable.getIntrinsicWidth(); // 取drawable的长宽
		int height = drawable.getIntrinsicHeight();
		// Uses ARGB_8888 unless the drawable reports itself opaque, in which case the smaller
		// RGB_565 is enough.
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565; // 取drawable的颜色格式
		// A drawable with no intrinsic size reports -1, and createBitmap then throws
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(width, height, config); // 建立对应bitmap
		Canvas canvas = new Canvas(bitmap); // 建立对应bitmap的画布
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas); // 把drawable内容画到画布中
		return bitmap;
	}
	@Override
	public void onDraw(Canvas canvas) {
		// Limits drawing to the shared canvas size; anything drawn outside it is discarded.
		canvas.clipRect(0, 0, global.canvas_wide, global.canvas_long);
		synchronized (opern) {
			opern.drawnote_note_danhang( context,  canvas,2 );
		}

			       // Every draw starts a new thread, which can take opern's lock only after the
			       // block above has released it.
			       new MyThread().start();
         
        
   }
	class MyThread extends Thread{
  	  public MyThread(){
  	  }
  	  @Override
  	  public void run() {
  		
  		// Repeats the final steps of examination under opern's lock, so onDraw and the tap handler
  		// never see a half-rebuilt beat_Map_list; it does not invalidate, so the rebuilt data
  		// shows only on the next redraw.
  		synchronized (opern) {
  			opern.set_resolution(global.resolution);
  		 opern.beat_Map_list = opern.data_processing(new ArrayList());//处理元数据
  			if(result!=null && result_shichang!=null)
  			opern.processing_yingao_zq(result, bidui_List_xiaojie , result_shichang);
  		}
  	  }
  	}
	
	
}
