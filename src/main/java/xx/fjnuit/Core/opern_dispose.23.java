package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import xx.fjnuit.interfaces.interData;

public class opern_dispose implements interData{
	public float canvas_wide;//画布的宽度            
	public int   hang_zong = 0;//产生谱子一共需要的行数         
	public float note  = 0.0f;//基本音符的宽度和高度  
	public float photo_wide   = 0.0f;//两个基本音符的宽度
	public float resolution   = 0.0f;//屏幕的分辨率                        
	public float diaohao   = 0.0f;//调号的宽度                            
	public float segmentation = 0.0f;//小节竖线间隔宽度                           
	public float line_gap     = 0.0f;//两个五线谱线的间隔                       
	public float up_frame_gap=0.0f;//最上面的五线谱据屏幕的间隔             
	public float left_frame_gap=0.0f;//左边的五线谱据屏幕的间隔                       
	public float diaohao_s = 0.0f;//调号提示符号id的间隔距离                
	public float lingshi_diaohao = 0.0f;
	public float kuahao_x = 0.0f;//前括号的X坐标                       
	public int jiepai_fenmu=4;                    
	
	/**
	 * Reference duration value: a note whose value equals this gets exactly photo_wide.
	 */
	public float yinfu_canzao=4;//记录谱子当前的参照线界拍值                  
	
	Paint paint_quanju             = null;//全局的画笔声明
	

	public List<Map<String,Object>> next_diaohao1;
	public List<Map<String,Object>> next_diaohao2;
	public List<Map<String,Object>> next_diaohao3;
	
	public ArrayList<Float> pianyi;	
	
	/************************大括号******************************/
	public void drawnote_bracket(Context context,Canvas canvas){//画大括号
		float mPointY = up_frame_gap-10;
		for(int i = 0;i<hang_zong+1;i++){
			drawnote_picture(context, canvas, kuahao_x,mPointY,15);
			// A stride of 26 line_gap equals two staves of drawnote_stave, so one bracket spans
			// each pair. It draws hang_zong+1 brackets.
			mPointY = mPointY + line_gap*26;
		}
	}
	
	public void drawnote_bracket_danhang(Context context,Canvas canvas){//画大括号
		float mPointY = up_frame_gap-10;
		drawnote_picture(context, canvas, kuahao_x,mPointY,15);
	}
	public void drawnote_stave(Context context,Canvas canvas,Paint mPaint,int left,int wide,int hang){
		//画谱子的横线
		float mPointY = up_frame_gap;
		for(int i = 0;i<hang;i++){
			for(int j=0;j<5;j++){
				canvas.drawLine(left,mPointY,wide,mPointY, mPaint);
				mPointY = mPointY + line_gap;
			}
			// Five lines add 5 line_gap, then 8 more, so each staff starts 13 line_gap below the
			// last.
			mPointY = mPointY + line_gap*8;
		}
	}
	
	public void drawnote_stave1(Context context,Canvas canvas,Paint mPaint,float high){
		//画谱子的横线
		float mPointY = high;
		for(int j=0;j<5;j++){
			canvas.drawLine(left_frame_gap,mPointY,canvas_wide-left_frame_gap,mPointY, mPaint);
			mPointY = mPointY + line_gap;
		}
	}
	
	public float calculate_length(List<Map<String,Object>> xiaojie_list){//计算出小节的长度
		float canzhao = 4;//参照小节的拍子
		String[] str_weizhi = null;
		float length_2 = 0f;
		for(int i=0;i<xiaojie_list.size();i++){

			String[] str = (String[])xiaojie_list.get(i).get("liehao");
			switch(Integer.valueOf(str[0].trim())){
			case 0:
				int cd = 0;
				// Reads str[4] from the last entry of next_diaohao1, so that list must be
				// non-empty whenever str[3] is not "0".
				if(!str[3].trim().equals("0"))
					cd += Math.abs(Integer.valueOf(((String[])next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[4]));
				if(!str[4].trim().equals("0"))
					cd += Math.abs(Integer.valueOf(str[4]));
				length_2 = length_2 + lingshi_diaohao+diaohao_s*cd;
				break;
			case 1://两个字符
				// Only the entry at index 1 adds key-signature width. The same types at any other
				// position add nothing.
				if(i==1){//暂时处于一个小节只有一个节拍
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 2://三个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 3://四个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 4://五个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 5://六个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 6://七个 字符
				if(i==1){//e大调
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 7://八个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 11://音符
				// A note whose str[3] matches the previous note's is in the same group. Its width
				// is taken back out and re-added with the larger duration value, so the group
				// takes one width set by its shortest note. The subtraction uses this note's rest
				// flag, not the previous one's.
				if(str_weizhi!=null&&str_weizhi[3].equals(str[3])){//同一组
					if(!str[9].trim().equals("0")){//空拍
						length_2 -= photo_wide*0.8f;
					}
					else//非空拍
						length_2 -= (photo_wide*(yinfu_canzao/canzhao));
					float huansuan_canzhao = huansuan_shichang(str);
					if(huansuan_canzhao > canzhao){
						canzhao = huansuan_canzhao;
					}
				}
				else{//不是同一组
					canzhao = huansuan_shichang(str);
				}
				if(!str[9].trim().equals("0")){//空拍
					length_2 += photo_wide*0.8f;
				}
				else//非空拍
					length_2 += photo_wide*(yinfu_canzao/canzhao);
					
				str_weizhi = str;
				break;
			case 41://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 42://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 43://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 44://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 45://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 46://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 47://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 48://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 49://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 50://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 51://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 251:
				if(str[3].trim().equals("0"))
					length_2 = length_2 + segmentation+note;
				else{
					float jiangeyi=1;
					// Uses the str[2]-th pianyi factor (1-based) when the list is long enough,
					// else a factor of 1. Width is str[3] line gaps times that factor.
					if(pianyi.size()>= Integer.valueOf(str[2]))
						jiangeyi = pianyi.get(Integer.valueOf(str[2])-1);
					length_2 += Integer.valueOf(str[3].trim())*line_gap*jiangeyi;
				}
				break;
			case 252:
				length_2 = length_2 + segmentation+note;
				break;
			case 13:
				// Matches the x advance returned by huizhi_xiuzhi_13 (photo_wide*2 + note), so
				// measured and drawn widths agree.
				length_2 = length_2 + photo_wide*2 + note;
				break;
			case 12:
				if(str_weizhi!=null&&str_weizhi[3].equals(str[3])){//同一组
					length_2 -= (photo_wide*(yinfu_canzao/canzhao));
					//本音符的节拍
					float huansuan_canzhao = huansuan_shichang(str);
					// A duration value of 1 is treated as jiepai_fenmu before comparing, so a
					// whole note does not get the widest spacing.
					if(huansuan_canzhao == 1.0f){//整音符
						huansuan_canzhao = jiepai_fenmu;
					}
					if(huansuan_canzhao > canzhao){
						canzhao = huansuan_canzhao;
					}
				}
				else{//不是同一组
					canzhao = huansuan_shichang(str);
				}
				if(canzhao == 1.0f){//整音符
					canzhao = Float.valueOf(jiepai_fenmu);
				}
				
				length_2 += (photo_wide*(yinfu_canzao/canzhao));
				
				str_weizhi = str;
				break;
			case 14:
				if(str_weizhi!=null&&str_weizhi[3].equals(str[3])){//同一组
					length_2 -= (photo_wide*(yinfu_canzao/canzhao));
					//本音符的节拍
					float huansuan_canzhao = huansuan_shichang(str);
					if(huansuan_canzhao == 1.0f){//整音符
						huansuan_canzhao = jiepai_fenmu;
					}
					if(huansuan_canzhao > canzhao){
						canzhao = huansuan_canzhao;
					}
				}
				else{//不是同一组
					canzhao = huansuan_shichang(str);
				}
				if(canzhao == 1.0f){//整音符
					canzhao = Float.valueOf(jiepai_fenmu);
				}
				
				length_2 += (photo_wide*(yinfu_canzao/canzhao));

				str_weizhi = str;
				break;
			case 1100:
				length_2 += photo_wide*0.8f;
				break;
			}
		}

		//最后一个音符
		if(canzhao!=yinfu_canzao)
			length_2 = length_2 - (photo_wide*(yinfu_canzao/canzhao))+photo_wide;
		
		//判断是否超过了正宫格的宽度
		if(length_2>=canvas_wide-left_frame_gap*2){
			// 5/resolution keeps the measure just inside the right margin.
			length_2=canvas_wide-left_frame_gap*2-5/resolution;
		}
		else if(length_2 < photo_wide*3)
			length_2=photo_wide*3;
		return length_2;
	}
	
	public float calculate_length2(List<Map<String,Object>> xiaojie_list){//计算出小节的长度
		float canzhao = 4;//参照小节的拍子
		String[] str_weizhi = null;
		float length_2 = 0f;
		for(int i=0;i<xiaojie_list.size();i++){

			String[] str = (String[])xiaojie_list.get(i).get("liehao");
			switch(Integer.valueOf(str[0].trim())){
			case 0:
				int cd = 0;
				if(!str[3].trim().equals("0"))
					cd += Math.abs(Integer.valueOf(((String[])next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[4]));
				if(!str[4].trim().equals("0"))
					cd += Math.abs(Integer.valueOf(str[4]));
				length_2 = length_2 + lingshi_diaohao+diaohao_s*cd;
				break;
			case 1://两个字符
				if(i==1){//暂时处于一个小节只有一个节拍
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 2://三个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 3://四个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 4://五个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 5://六个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 6://七个 字符
				if(i==1){//e大调
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 7://八个字符
				if(i==1){
					length_2 = length_2 + diaohao+5*note+diaohao_s*Math.abs(Integer.valueOf(str[4].trim()))+line_gap;//计算小节长度
				}
				break;
			case 11://音符
				if(str_weizhi!=null&&str_weizhi[3].equals(str[3])){//同一组
					if(!str[9].trim().equals("0")){//空拍
						length_2 -= photo_wide*0.8f;
					}
					else//非空拍
						length_2 -= (photo_wide*(yinfu_canzao/canzhao));
					float huansuan_canzhao = huansuan_shichang(str);
					if(huansuan_canzhao > canzhao){
						canzhao = huansuan_canzhao;
					}
				}
				else{//不是同一组
					canzhao = huansuan_shichang(str);
				}
				if(!str[9].trim().equals("0")){//空拍
					length_2 += photo_wide*0.8f;
				}
				else//非空拍
					length_2 += photo_wide*(yinfu_canzao/canzhao);
					
				str_weizhi = str;
				break;
			case 41://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 42://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 43://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 44://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 45://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 46://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 47://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 48://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 49://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 50://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 51://小节线
				length_2 = length_2 + segmentation+note;
				break;
			case 251:
				if(str[3].trim().equals("0"))
					length_2 = length_2 + segmentation+note;
				else{
					float jiangeyi=1;
					if(pianyi.size()>= Integer.valueOf(str[2]))
						jiangeyi = pianyi.get(Integer.valueOf(str[2])-1);
					length_2 += Integer.valueOf(str[3].trim())*line_gap*jiangeyi;
				}
				break;
			case 252:
				length_2 = length_2 + segmentation+note;
				break;
			case 13:
				length_2 = length_2 + photo_wide*2 + note;
				break;
			case 12:
				if(str_weizhi!=null&&str_weizhi[3].equals(str[3])){//同一组
					length_2 -= (photo_wide*(yinfu_canzao/canzhao));
					//本音符的节拍
					float huansuan_canzhao = huansuan_shichang(str);
					if(huansuan_canzhao == 1.0f){//整音符
						huansuan_canzhao = jiepai_fenmu;
					}
					if(huansuan_canzhao > canzhao){
						canzhao = huansuan_canzhao;
					}
				}
				else{//不是同一组
					canzhao = huansuan_shichang(str);
				}
				if(canzhao == 1.0f){//整音符
					canzhao = Float.valueOf(jiepai_fenmu);
				}
				
				length_2 += (photo_wide*(yinfu_canzao/canzhao));
				
				str_weizhi = str;
				break;
			case 14:
				if(str_weizhi!=null&&str_weizhi[3].equals(str[3])){//同一组
					length_2 -= (photo_wide*(yinfu_canzao/canzhao));
					//本音符的节拍
					float huansuan_canzhao = huansuan_shichang(str);
					if(huansuan_canzhao == 1.0f){//整音符
						huansuan_canzhao = jiepai_fenmu;
					}
					if(huansuan_canzhao > canzhao){
						canzhao = huansuan_canzhao;
					}
				}
				else{//不是同一组
					canzhao = huansuan_shichang(str);
				}
				if(canzhao == 1.0f){//整音符
					canzhao = Float.valueOf(jiepai_fenmu);
				}
				
				length_2 += (photo_wide*(yinfu_canzao/canzhao));

				str_weizhi = str;
				break;
			case 1100:
				length_2 += photo_wide*0.8f;
				break;
			}
		}

		//最后一个音符
		length_2 = length_2 - (photo_wide*(yinfu_canzao/canzhao));

		return length_2;
	}
	
	public float huizhi_xiuzhi(Context context, Canvas canvas,List<Map<String,Object>> xiaojie_list, String[] str,float mPointX, float mPointY) {
		// Each step of str[4] moves the head up by half a line_gap, so each step is one line or
		// space.
		float line_position = mPointY +line_gap*8 -line_gap/2* Integer.valueOf(str[4].trim())+1/resolution;
		Bitmap mBitmap=null;
		int item=0;
		// Values 1 and 2 use the staff_1_x bitmap at 100x90 with its own offset. All other values
		// use a 70x70 bitmap; unknown values fall back to staff_64_x.
		switch(Integer.valueOf(str[5])){
		case 1:
			mBitmap=zoomBitmap(context,R.drawable.staff_1_x,100/resolution,90/resolution);
			canvas.drawBitmap(mBitmap,mPointX+26.4f/resolution,line_position+7.2f/resolution,paint_quanju);
			break;
		case 2:
			mBitmap=zoomBitmap(context,R.drawable.staff_1_x,100/resolution,90/resolution);
			canvas.drawBitmap(mBitmap,mPointX+26.4f/resolution,line_position+7.2f/resolution,paint_quanju);
			break;
		case 4:
			item=R.drawable.staff_4_x;
			break;
		case 8:
			item=R.drawable.staff_8_x;
			break;
		case 16:
			item=R.drawable.staff_16_x;
			break;
		case 32:
			item=R.drawable.staff_32_x;
			break;
		case 64:
			item=R.drawable.staff_64_x;
			break;
		default :
			item=R.drawable.staff_64_x;
		}
		
		if(( Integer.valueOf(str[5])==1|| Integer.valueOf(str[5])==2))
			;
		else{
			mBitmap=zoomBitmap(context,item,70/resolution,70/resolution);
			canvas.drawBitmap(mBitmap,mPointX,line_position,paint_quanju);
		}
		//画附点
		line_position = mPointY + line_gap*(4+4) -line_gap/2*Integer.valueOf(str[4].trim()) -3*line_gap +3/resolution;
		float yd_juli=0;
		int note_position=Integer.valueOf(str[4].trim());
		// When this test fails the dots move right by one more note width. str[11] gives 0 to 3
		// dots; other values draw none.
		if(((str[str.length-2].trim().equals("0"))&&(note_position<13))||(str[str.length-2].trim().equals("1"))){
			yd_juli = note+photo_wide/2;
			if(Integer.valueOf(str[11].trim())==0)
				;
			else if(Integer.valueOf(str[11].trim())==1)
				drawnote_text(context, canvas, mPointX+yd_juli,line_position+line_gap*3+note/2, ".",50/resolution);
			else if(Integer.valueOf(str[11].trim())==2)
				drawnote_text(context, canvas, mPointX+yd_juli,line_position+line_gap*3+note/2, "..",50/resolution);
			else if(Integer.valueOf(str[11].trim())==3)
				drawnote_text(context, canvas, mPointX+yd_juli,line_position+line_gap*3+note/2, "...",50/resolution);
		}
			
		else{
			yd_juli = note+photo_wide/2+note;
			if(Integer.valueOf(str[11].trim())==0)
				;
			else if(Integer.valueOf(str[11].trim())==1)
				drawnote_text(context, canvas, mPointX+yd_juli,line_position+line_gap*3+note/2, ".",50/resolution);
			else if(Integer.valueOf(str[11].trim())==2)
				drawnote_text(context, canvas, mPointX+yd_juli,line_position+line_gap*3+note/2, "..",50/resolution);
			else if(Integer.valueOf(str[11].trim())==3)
				drawnote_text(context, canvas, mPointX+yd_juli,line_position+line_gap*3+note/2, "...",50/resolution);
		}
		
		// Always returns 0; callers get nothing from the result.
		return 0;
	}
	
	public float huizhi_xiuzhi_13(Context context, Canvas canvas,List<Map<String,Object>> xiaojie_list, String[] str,float mPointX, float line_position) {
		Paint mPaint = new Paint();
		mPaint.setColor(Color.BLACK);
		mPaint.setStrokeWidth(16/resolution);
		
		
		// Draws str[5] above a bracket made of two vertical ticks and a bar 16/resolution thick.
		// The returned x is advanced by photo_wide*2+note.
		drawnote_text(context, canvas, mPointX+photo_wide/4*2+photo_wide, line_position - line_gap,str[5],25/resolution);
		canvas.drawLine(mPointX+photo_wide/4*2, line_position+line_gap, mPointX+photo_wide/4*2, line_position+line_gap*3, paint_quanju);
		canvas.drawLine(mPointX+photo_wide/4*2, line_position+line_gap/2+line_gap/4*5, mPointX+photo_wide/4*3+photo_wide*2, line_position+line_gap/2+line_gap/4*5, mPaint);
		canvas.drawLine(mPointX+photo_wide/4*3+photo_wide*2, line_position+line_gap, mPointX+photo_wide/4*3+photo_wide*2, line_position+line_gap*3, paint_quanju);
				
		float mPointX_2 = mPointX+photo_wide*2+note;
		return mPointX_2;
	}
	
	public  void add_xian(String[] str,float mPointX_2,float mPointY,int item,List<Map<String,Object>> next_diaohao){
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("liehao", str);
		// Only this overload shifts x left by 10.8/resolution. The six-argument one keeps x as
		// given and also stores "shumu".
		mPointX_2 = mPointX_2 - 10.8f/resolution;
		map.put("x", mPointX_2);
		map.put("y", mPointY);
		map.put("z", item);
		next_diaohao.add(map);
	}
	

	public void add_xian(String[] str,float mPointX_2,float mPointY,int item,List<Map<String,Object>> next_diaohao,int zhong){
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("liehao", str);
		map.put("x", mPointX_2);
		map.put("y", mPointY);
		map.put("z", item);
		map.put("shumu", zhong);
		next_diaohao.add(map);
	}

	public void add_diaohao(String[] str){
		int item = 0;
		// The first character of str[1] picks list 1, 2 or 3; any other value stores nothing. An
		// empty str[1] throws from substring.
		if(str[1].trim().substring(0,1).equals("1")){
			item = next_diaohao1.size();
			if(item>0){
				// With an entry already present, its array is edited in place. str[0] is always
				// overwritten; str[4] is overwritten only when the new value is non-zero, so an
				// earlier key is kept.
				String[] str_3 = (String[]) next_diaohao1.get(item-1).get("liehao"); 
				if(!str[4].trim().equals("0"))//前面有调号时
					str_3[4] = str[4];
				str_3[0] = str[0];
			}
			else{
				Map<String,Object> map = new HashMap<String,Object>();
				// The first entry stores a clone, so later in-place edits do not change the
				// caller's array.
				String[] str_2 = str.clone();
				map.put("liehao", str_2);
				next_diaohao1.add(map);
			}
		}
		else if(str[1].trim().substring(0,1).equals("2")){
			item = next_diaohao2.size();
			if(item>0){
				String[] str_3 = (String[]) next_diaohao2.get(item-1).get("liehao"); 
				if(!str[4].trim().equals("0"))//前面有调号时
					str_3[4] = str[4];
				str_3[0] = str[0];
			}
			else{
				Map<String,Object> map = new HashMap<String,Object>();
				String[] str_2 = str.clone();
				map.put("liehao", str_2);
				next_diaohao2.add(map);
			}
		}
		else if(str[1].trim().substring(0,1).equals("3")){
			item = next_diaohao3.size();
			if(item>0){
				String[] str_3 = (String[]) next_diaohao3.get(item-1).get("liehao"); 
				if(!str[4].trim().equals("0"))//前面有调号时
					str_3[4] = str[4];
				str_3[0] = str[0];
			}
			else{
				Map<String,Object> map = new HashMap<String,Object>();
				String[] str_2 = str.clone();
				map.put("liehao", str_2);
				next_diaohao3.add(map);
			}
		}

	}
	
	public float max(float a,float b){
		return a>b?a:b;
	}
	
	public float max(float a,float b,float c){
		float max_value = 0;
		max_value = a>b?a:b;
		max_value = max_value<c?c:max_value;
		return max_value;
	}
	
	public void drawnote_text(Context context, Canvas canvas, float x, float y, String text, float size){
		Paint mPaint = new Paint();
		// A new bold Paint is built on every call, so text size and style never leak between
		// calls.
		mPaint.setFakeBoldText(true);
		mPaint.setTypeface(Typeface.DEFAULT_BOLD);
		mPaint.setTextSize(size);
		canvas.drawText(text, x, y, mPaint);
	}
}
