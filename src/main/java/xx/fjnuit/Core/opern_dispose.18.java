package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Typeface;

import fxyy.fjnuit.Activity.R;
import java.util.List;
import java.util.Map;
import xx.fjnuit.interfaces.interData;

//总谱处理辅助类
public class opern_dispose implements interData {

	/**
	 * Added to the measure x before any temporary key marks are drawn.
	 */
	public float lingshi_diaohao;//临时调号的水平偏移
	public List<Map<String, Object>> next_diaohao1;
	public List<Map<String, Object>> next_diaohao2;
	public List<Map<String, Object>> next_diaohao3;
	/**
	 * Shared paint for bracket lines and bitmaps; nothing in this class assigns it.
	 */
	Paint paint_quanju = null;
	public float staff_1;
	public float staff_1_1;
	
    public float staff_5;
    public float staff_5_1;
    
    public float diaohao_ziti;// 调号字体大小
    public float note;
    public float line_gap;// 五线谱间距
    public float resolution;// 分辨率
    public float left_frame_gap;
    public float canvas_wide;
    
    //画八度线
	public void huizhi_jiangba(Canvas canvas,List<Map<String, Object>> recruit_list) {
		int ll = recruit_list.size();
		String desc[] =( String[]) recruit_list.get(ll-1).get("liehao");
		float last_x= Float.valueOf(recruit_list.get(ll-1).get("x").toString());
		float last_y=Float.valueOf(recruit_list.get(ll-1).get("y").toString());
		int last_z=Integer.valueOf(recruit_list.get(ll-1).get("z").toString());
		// The line's reference y is 9 line gaps below y, raised half a gap per unit of desc[4],
		// plus one scaled pixel. For example, desc[4]=4 gives 7 gaps below y.
		last_y=last_y+9*line_gap-(line_gap/2)*Integer.valueOf(desc[4].trim())+1/resolution;
		float first_x = 0;
		float first_y=0;
		int first_z=0;
		int jj=-1;
		// Every entry before the last overwrites first_*, so after the loop they hold the
		// second-to-last entry, not the first. jj stays -1 only for a one-entry list; an empty
		// list already fails at get(ll-1).
		for(int i = 0; i < ll-1; i++){
			desc =( String[]) recruit_list.get(i).get("liehao");
			first_x= Float.valueOf(recruit_list.get(i).get("x").toString());
			first_y=Float.valueOf(recruit_list.get(i).get("y").toString());
			first_z=Integer.valueOf(recruit_list.get(i).get("z").toString());
			jj=i;
			first_y=first_y+9*line_gap-(line_gap/2)*Integer.valueOf(desc[4].trim())+1/resolution;
		}
		//画第一条线
		if(jj!=-1){//不用连续线组画法
			if(first_z!=last_z){//不在同一个组中
				// Rows are 26 line gaps apart. The first row runs from first_x to the right
				// margin, later rows span the full width, and the closing row is drawn after the
				// loop. If last_z is not above first_z, only that closing row is drawn.
				for(int i=0;i<(last_z-first_z);i++){
					if(i==0){
						Paint paint = new Paint();
						paint.setStyle(Paint.Style.STROKE);
						paint.setColor(Color.DKGRAY);
						Path accidental_path1 = new Path(); 
						accidental_path1.moveTo(first_x, first_y-line_gap);
						accidental_path1.lineTo(canvas_wide-left_frame_gap, first_y-line_gap);
						// Dash of 5 on, 5 off with phase 1, shared by every octave segment.
						PathEffect effects1 = new DashPathEffect(new float[]{5,5,5,5},1);
						paint.setPathEffect(effects1);
						canvas.drawPath(accidental_path1, paint);
						// The label sits 36 scaled units left of the line start, with first_y as
						// its text baseline.
						drawnote_text(canvas,first_x-36/resolution,first_y,"8ba",28.8f/resolution);
					}else{
						Paint paint = new Paint();
						paint.setStyle(Paint.Style.STROKE);
						paint.setColor(Color.DKGRAY);
						Path accidental_path1 = new Path(); 
						accidental_path1.moveTo(left_frame_gap, (first_y-line_gap)+i*line_gap*26);
						accidental_path1.lineTo(canvas_wide-left_frame_gap,(first_y-line_gap)+i*line_gap*26);
						PathEffect effects1 = new DashPathEffect(new float[]{5,5,5,5},1);
						paint.setPathEffect(effects1);
						canvas.drawPath(accidental_path1, paint);
					}
				}
				//画最后一行尾巴，从最后一行起始到结束
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.DKGRAY);
				Path accidental_path1 = new Path(); 
				accidental_path1.moveTo(left_frame_gap, (last_y-line_gap)+0*line_gap);
				accidental_path1.lineTo(last_x,(last_y-line_gap)+0*line_gap);
				PathEffect effects1 = new DashPathEffect(new float[]{5,5,5,5},1);
				paint.setPathEffect(effects1);
				canvas.drawPath(accidental_path1, paint);
			}else{//在同一个组中
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.DKGRAY);
				Path accidental_path1 = new Path(); 
				accidental_path1.moveTo(first_x, first_y-line_gap);
				accidental_path1.lineTo(last_x, first_y-line_gap);
				PathEffect effects1 = new DashPathEffect(new float[]{5,5,5,5},1);
				paint.setPathEffect(effects1);
				canvas.drawPath(accidental_path1, paint);
				drawnote_text(canvas,first_x-36/resolution,first_y,"8ba",28.8f/resolution);
			}
		}else{//只有单个异组移调线
			// With a single entry the line always covers three rows. For "166" it runs right from
			// last_x and continues on two rows below; otherwise it runs left from last_x and
			// continues on two rows above.
			if(desc[0].trim().equals("166")){
				for(int i=0;i<3;i++){
					if(i==0){
						Paint paint = new Paint();
						paint.setStyle(Paint.Style.STROKE);
						paint.setColor(Color.DKGRAY);
						Path accidental_path1 = new Path(); 
						accidental_path1.moveTo(last_x, last_y-line_gap);
						accidental_path1.lineTo(canvas_wide-left_frame_gap, last_y-line_gap);
						PathEffect effects1 = new DashPathEffect(new float[]{5,5,5,5},1);
						paint.setPathEffect(effects1);
						canvas.drawPath(accidental_path1, paint);
						drawnote_text(canvas,last_x-36/resolution,last_y,"8ba",28.8f/resolution);
					}else{
						Paint paint = new Paint();
						paint.setStyle(Paint.Style.STROKE);
						paint.setColor(Color.DKGRAY);
						Path accidental_path1 = new Path(); 
						accidental_path1.moveTo(left_frame_gap, (last_y-line_gap)+i*line_gap*26);
						accidental_path1.lineTo(canvas_wide-left_frame_gap,(last_y-line_gap)+i*line_gap*26);
						PathEffect effects1 = new DashPathEffect(new float[]{5,5,5,5},1);
						paint.setPathEffect(effects1);
						canvas.drawPath(accidental_path1, paint);
					}
				}
			}else{
				for(int i=0;i<3;i++){
					if(i==0){
						Paint paint = new Paint();
						paint.setStyle(Paint.Style.STROKE);
						paint.setColor(Color.DKGRAY);
						Path accidental_path1 = new Path(); 
						accidental_path1.moveTo(last_x, last_y-line_gap);
						accidental_path1.lineTo(left_frame_gap, last_y-line_gap);
						PathEffect effects1 = new DashPathEffect(new float[]{5,5,5,5},1);
						paint.setPathEffect(effects1);
						canvas.drawPath(accidental_path1, paint);
					}else{
						Paint paint = new Paint();
						paint.setStyle(Paint.Style.STROKE);
						paint.setColor(Color.DKGRAY);
						Path accidental_path1 = new Path(); 
						accidental_path1.moveTo(left_frame_gap, (last_y-line_gap)-i*line_gap*26);
						accidental_path1.lineTo(canvas_wide-left_frame_gap,(last_y-line_gap)-i*line_gap*26);
						PathEffect effects1 = new DashPathEffect(new float[]{5,5,5,5},1);
						paint.setPathEffect(effects1);
						canvas.drawPath(accidental_path1, paint);
					}
				}
			}
		}
	}
	
	//画反字线
	public void huizhi_fanzi(Canvas canvas,List<Map<String, Object>> recruit_list) {
		int ll = recruit_list.size();
		String desc[] =( String[]) recruit_list.get(ll-1).get("liehao");
		float last_x= Float.valueOf(recruit_list.get(ll-1).get("x").toString());
		float last_y=Float.valueOf(recruit_list.get(ll-1).get("y").toString());
		int last_z=Integer.valueOf(recruit_list.get(ll-1).get("z").toString());
		// The offset grows as desc[4] falls: desc[4]=9 gives 4 gaps plus half a gap, so 4.5 line
		// gaps below y.
		last_y=last_y+((17-Integer.valueOf(desc[4].trim()))*line_gap)/2+line_gap/2;
		float first_x = 0;
		float first_y=0;
		int first_z=0;
		int jj=0;
		// Pairs the end entry with the earliest entry sharing its desc[6]. If none matches,
		// first_x, first_y and first_z stay 0.
		while(jj<ll-1){
			desc =( String[]) recruit_list.get(jj).get("liehao");
			if(desc[6].equals(((String[]) recruit_list.get(ll-1).get("liehao"))[6])){
				first_x= Float.valueOf(recruit_list.get(jj).get("x").toString());
				first_y=Float.valueOf(recruit_list.get(jj).get("y").toString());
				first_y=first_y+((17-Integer.valueOf(desc[4].trim()))*line_gap)/2+line_gap/2;
				first_z=Integer.valueOf(recruit_list.get(jj).get("z").toString());
				break;
			}
			jj++;
		}
		desc =( String[]) recruit_list.get(ll-1).get("liehao");
		String midou = desc[5];
		// Drops one character from each end when the label is longer than 2, so "(3)" becomes "3";
		// shorter labels are drawn as they are.
		if(midou.length()>2){
			midou = midou.substring(1,midou.length()-1);
		}
		if(ll==1){//单一线性反字
			desc =( String[]) recruit_list.get(ll-1).get("liehao");
			// Single entry: for "33" the hook is at last_x, the line comes from the right margin,
			// and two full rows follow below. Otherwise the line comes from the left margin and
			// the two rows are above.
			if(desc[0].trim().equals("33")){
				canvas.drawLine(canvas_wide-left_frame_gap, last_y-20/resolution, last_x, last_y-20/resolution, paint_quanju);
				canvas.drawLine(last_x, last_y-20/resolution, last_x, last_y, paint_quanju);
				drawnote_text(canvas,last_x+note/2,last_y,midou,20/resolution);
				for(int i=1;i<3;i++){
					canvas.drawLine(canvas_wide-left_frame_gap,(last_y-20/resolution)+26*line_gap*i,left_frame_gap,(last_y-20/resolution)+26*line_gap*i, paint_quanju);
				}
			}else{
				canvas.drawLine(left_frame_gap, last_y-20/resolution, last_x, last_y-20/resolution, paint_quanju);
				canvas.drawLine(last_x, last_y-20/resolution, last_x, last_y, paint_quanju);
				for(int i=1;i<3;i++){
					canvas.drawLine(left_frame_gap,(last_y-20/resolution)-26*line_gap*i,canvas_wide-left_frame_gap,(last_y-20/resolution)-26*line_gap*i, paint_quanju);
				}
			}
		}else{
			if(first_z!=last_z){
				int num=0;
				drawnote_text(canvas,first_x+note/2,first_y,midou,20/resolution);
				// Rows here are 13 line gaps apart (26/2), unlike the 26 of the octave line. The
				// closing row sits last_z-first_z+1 rows below first_y.
				for(int i=0;i<(last_z-first_z);i++){
					if(i==0){
						canvas.drawLine(first_x, first_y-20/resolution, canvas_wide-left_frame_gap, first_y-20/resolution, paint_quanju);
						canvas.drawLine(first_x, first_y-20/resolution+i*line_gap*26/2, first_x, first_y+i*line_gap*26/2, paint_quanju);
					}else{
						canvas.drawLine(left_frame_gap, first_y-20/resolution+i*line_gap*26/2, canvas_wide-left_frame_gap*2,first_y-20/resolution+i*line_gap*26/2, paint_quanju);
					}
				}
				num=(last_z-first_z+1);
				canvas.drawLine(left_frame_gap, first_y-20/resolution+num*line_gap*26/2,last_x,first_y-20/resolution+num*line_gap*26/2, paint_quanju);
				canvas.drawLine(last_x,first_y-20/resolution+num*line_gap*26/2, last_x, first_y+num*line_gap*26/2, paint_quanju);
			}else{
				canvas.drawLine(first_x, first_y-20/resolution, last_x, last_y-20/resolution, paint_quanju);
				canvas.drawLine(first_x, first_y-20/resolution, first_x, first_y, paint_quanju);
				canvas.drawLine(last_x, last_y-20/resolution, last_x, last_y, paint_quanju);
				drawnote_text(canvas,first_x+note/2,first_y,midou,20/resolution);
			}
		}
		// The caller's list is emptied, so each bracket consumes the points gathered for it.
		recruit_list.clear();
	}
	
	//绘制文字
	public  void drawnote_text(Canvas canvas,float note_x,float note_y,String keyname,float zai){
		// Builds a new bold sans-serif Paint on every call, in the default color. note_y is the
		// text baseline and zai the text size.
		Paint Paint1 = new Paint();
		Paint1.setTextSize(zai);
		Typeface font = Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD);
		Paint1.setTypeface(font);		
		canvas.drawText(keyname, note_x, note_y, Paint1);						
	}

	//绘制零时调号，绘制小节开头零时调号修改情况（升降号数量等等）,然后获取线的位置，更新调号的姿态和参数
	public float huizhi_lingshi_diaohao(Context context,Canvas canvas, float current_next_x,
			float canvas_y, String desc[],
			float current_pointx, float measure_head_next_y,int measure) {
		// 绘制大小调
		float linshi_xxx=0;
		// The two numbers are drawn only when both desc[5] and desc[6] are non-zero, stacked 1.5
		// and 3.5 line gaps below canvas_y.
		if(desc[5].trim().equals("0") || desc[6].trim().equals("0")){
			linshi_xxx = 0;
		}else{
			drawnote_text(context,canvas, current_next_x
					, canvas_y + (line_gap * 3) / 2,desc[5], diaohao_ziti);
			drawnote_text(context,canvas, current_next_x
					, canvas_y + (line_gap * 7) / 2,desc[6], diaohao_ziti);
			// The first character of desc[1] picks staff 1, 2 or 3. The last entry of the matching
			// next_diaohao list is changed in place so later measures read the new values. Any
			// other character changes nothing, and an empty desc[1] throws.
			if(desc[1].trim().substring(0,1).equals("1")){
				((String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[5] = desc[5].trim();
				((String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[6] = desc[6].trim();
			}else if(desc[1].trim().substring(0,1).equals("2")){
				((String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao"))[5] = desc[5].trim();
				((String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao"))[6] = desc[6].trim();
			}else if(desc[1].trim().substring(0,1).equals("3")){
				((String[]) next_diaohao3.get(next_diaohao3.size()-1).get("liehao"))[5] = desc[5].trim();
				((String[]) next_diaohao3.get(next_diaohao3.size()-1).get("liehao"))[6] = desc[6].trim();
			}
		}
		if(!desc[3].trim().equals("0")){//升降号数量（临时调号）
			int num = Integer.valueOf(desc[3].trim());
			float fsaa_xx = current_next_x + lingshi_diaohao;
			if(desc[1].trim().substring(0,1).equals("1")){
				//从上一个小节的调号信息中读取
				int state = Integer.valueOf(((String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[4]);
				//先判断谱表种类，再判断升降号类型，分别生成升降号
				String type = ((String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[0];
				float wucha = 0;
				// On a type "5" staff the marks are drawn one line gap lower.
				if(type.equals("5")){
					wucha = line_gap;
				}
				// The stored count moves toward zero by num: state 3 with num 2 becomes 1, and
				// state -3 becomes -1. A stored 0 draws nothing and leaves linshi_xxx unchanged.
				if(state>0){
					((String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[4] =((state-num))+"";
					linshi_xxx = shengjiang(context,canvas, fsaa_xx,
							 canvas_y + wucha, state-num, num);
				}else if(state<0){
					((String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[4] =((state+num))+"";
					linshi_xxx = shengjiang(context,canvas, fsaa_xx,
							 canvas_y+wucha, state+num, num);
				}
			}else if(desc[1].trim().substring(0,1).equals("2")){
				int state = Integer.valueOf(((String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao"))[4]);
				String type = ((String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao"))[0];
				float wucha = 0;
				if(type.equals("5")){
					wucha = line_gap;
				}
				if(state>0){
					((String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao"))[4] =((state-num))+"";
					linshi_xxx = shengjiang(context,canvas, fsaa_xx,
							 canvas_y+wucha, state-num, num);
				}else if(state<0){
					((String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao"))[4] =((state+num))+"";
					linshi_xxx = shengjiang(context,canvas, fsaa_xx,
							 canvas_y+wucha, state+num, num);
				}
			}else if(desc[1].trim().substring(0,1).equals("3")){
				int state = Integer.valueOf(((String[]) next_diaohao3.get(next_diaohao3.size()-1).get("liehao"))[4]);
				String type = ((String[]) next_diaohao3.get(next_diaohao3.size()-1).get("liehao"))[0];
				float wucha = 0;
				if(type.equals("5")){
					wucha = line_gap;
				}
				if(state>0){
					((String[]) next_diaohao3.get(next_diaohao3.size()-1).get("liehao"))[4] =((state-num))+"";
					linshi_xxx =shengjiang(context,canvas, fsaa_xx,
							 canvas_y+wucha, state-num, num);
				}else if(state<0){
					((String[]) next_diaohao3.get(next_diaohao3.size()-1).get("liehao"))[4] =((state+num))+"";
					linshi_xxx =shengjiang(context,canvas, fsaa_xx,
							 canvas_y+wucha, state+num, num);
				}
			}
		}
		//判断之前小节调号信息是否改变
		if(!desc[4].trim().equals("0")){//小节调号改变
			float wucha = 0;
			if(desc[1].trim().substring(0,1).equals("1")){
				//更新上一个小节的调号信息
				((String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[4] = desc[4];
				String type = ((String[]) next_diaohao1.get(next_diaohao1.size()-1).get("liehao"))[0];
				if(type.equals("5")){
					wucha = line_gap;
				}
			}else if(desc[1].trim().substring(0,1).equals("2")){
				((String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao"))[4] = desc[4];
				String type = ((String[]) next_diaohao2.get(next_diaohao2.size()-1).get("liehao"))[0];
				if(type.equals("5")){
					wucha = line_gap;
				}
			}else if(desc[1].trim().substring(0,1).equals("3")){
				String type = ((String[]) next_diaohao3.get(next_diaohao3.size()-1).get("liehao"))[0];
				if(type.equals("5")){
					wucha = line_gap;
				}
				((String[]) next_diaohao3.get(next_diaohao3.size()-1).get("liehao"))[4] = desc[4];
			}
			// Drawn after the temporary marks, at x plus linshi_xxx. Its return value is added
			// too, so the returned x lies past both groups.
			linshi_xxx += shengjiang(context,canvas,lingshi_diaohao+current_next_x+linshi_xxx, canvas_y+wucha, Integer.valueOf(desc[4]));
		}
		// Start x for what follows. lingshi_diaohao is added even when nothing was drawn.
		return lingshi_diaohao+current_next_x+linshi_xxx;
	}
	
	//换算时长
	public float huansuan_shichang(String desc[]){
		float shichang = 0;
		// desc[5] is used as a divisor: "0" makes num infinite and the result 0, and a non-numeric
		// value throws NumberFormatException.
		float num = 1/Float.valueOf(desc[5]);
		shichang += num;
		int dot = Integer.valueOf(desc[11].trim());
		for(int i =0; i<dot;i++){
			int ds = i+1;
			// Each dot adds the base value divided by 2, 4, 6… by dot index. For desc[5]="4" and
			// one dot the sum is 0.25+0.125=0.375, so about 2.667 is returned; two dots give
			// 0.4375, about 2.286.
			shichang += num/(2*ds);
		}
		shichang = 1/shichang;
		return shichang;
	}
	
	//绘图调号信息
		public void huizhi_diaohao(Context context,Canvas canvas, 
        		int obj,int diaohao_size, float x, float y) {
			// Only obj 16 to 20 choose a bitmap; any other value leaves bmp null when it reaches
			// drawBitmap.
			Bitmap bmp = null;
			// A diaohao_size of 0 uses the staff_1/staff_5 scales, with no shift for 16. Any other
			// size uses staff_1_1/staff_5_1 and moves y further down, for example 1.5 line gaps
			// for 16.
			if(diaohao_size==0){
				switch (obj) {					
			        // 方一,下边距
			        case 16:
			        	bmp = zoomBitmap1(context,R.drawable.staff_1, staff_1);
			            break;
			        // 分五
			        case 17:
			        	y=y+3.6f/resolution;
			        	bmp = zoomBitmap1(context,R.drawable.staff_5, staff_5);
			            break;
			        case 18:
			        	// Cases 18 to 20 use a fixed 100 instead of a field, and 19 and 20 draw
			        	// the same image.
			        	bmp = zoomBitmap1(context,R.drawable.s_staff_2, 100);
			            break;
			        case 19:
			        	bmp = zoomBitmap1(context,R.drawable.s_staff_7, 100);
			            break;
			        case 20:
			        	bmp = zoomBitmap1(context,R.drawable.s_staff_7, 100);
			            break;
			        default:
			            break;
			        }
			}else{
				switch (obj) {					
			        // 方一,下边距
			        case 16:
			        	y=y+(line_gap*3)/2;
			        	bmp = zoomBitmap1(context,R.drawable.staff_1, staff_1_1);
			            break;
			        // 分五
			        case 17:
			        	y=line_gap/2+y+7.2f/resolution;
			        	bmp = zoomBitmap1(context,R.drawable.staff_5, staff_5_1);
			            break;
			        case 18:
			        	bmp = zoomBitmap1(context,R.drawable.s_staff_2, 100);
			            break;
			        case 19:
			        	bmp = zoomBitmap1(context,R.drawable.s_staff_7, 100);
			            break;
			        case 20:
			        	bmp = zoomBitmap1(context,R.drawable.s_staff_7, 100);
			            break;
			        default:
			            break;
			        }
			}
	        canvas.drawBitmap(bmp, x, y, paint_quanju);
	    }
	
}
