package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Canvas;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Global.global;
import xx.fjnuit.interfaces.interData;

/**
 * Lays the score out bar by bar for two or three tracks. The layout runs over every bar, so the
 * row numbers match even when a row is not drawn. Only rows global.hang and global.hang + 1 move
 * dangqian_y.
 */
public class opern_dispose implements interData {
	public float canvas_wide;
	public float left_frame_gap;
	public float line_gap;
	public float up_frame_gap;
	int hangtou_yn = 1;
	public List <Map<String,Object>>beat_Map_list;
	public int hang_zong = 0;
	int dqguidao = 0;
	public List<Map<String,Object>> next_diaohao1,next_diaohao2,next_diaohao3;
	public List<String[]> list_zuobiao;

	/*
	 * Draws the score for the layout with up to three tracks: bars that fit go on the
	 * current line, otherwise a line break is made. Only the lines global.hang and
	 * global.hang + 1 are drawn in full; the others only get their key signatures.
	 */
	@Override
	public void huizhi_guidao3(Context context, Canvas canvas,
			String[] xiaojie_str, float xiaojie_length, int leixing) {
		int xiaojieshu;
		int i, dangqiang_h = 0;
		int dangqiang_zhuangtai = -1;
		int hua_stave_zt = 1;
		float dangqian_x = 0,dangqian_y = 0;
		float max;
		
		// beat_Map_list needs at least three entries, and each "guidao" list needs at least
		// xiaojieshu bars. The casts are unchecked, so a wrong type fails when an element is read.
		List<Map<String, Object>> guidao_list1 = (List<Map<String, Object>>) beat_Map_list
				.get(0).get("guidao");
		List<Map<String, Object>> guidao_list2 = (List<Map<String, Object>>) beat_Map_list
				.get(1).get("guidao");
		List<Map<String, Object>> guidao_list3 = (List<Map<String, Object>>) beat_Map_list
				.get(2).get("guidao");
		List<Map<String, Object>> xiaojie_list1;
		List<Map<String, Object>> xiaojie_list2;
		List<Map<String, Object>> xiaojie_list3;

		// The bar count is read from field 6. A blank or non-numeric value throws
		// NumberFormatException.
		xiaojieshu = Integer.valueOf(xiaojie_str[6].trim());
		for (i = 0; i < xiaojieshu ; i++) {
		
			xiaojie_list1 = (List<Map<String, Object>>) guidao_list1.get(i).get(
					"xiaojie");
			xiaojie_list2 = (List<Map<String, Object>>) guidao_list2.get(i).get(
					"xiaojie");
			xiaojie_list3 = (List<Map<String, Object>>) guidao_list3.get(i).get(
					"xiaojie");
			// An empty third track means a two-track bar (state 2). Any other bar is three-track
			// (state 3). State -1 only means no bar has been seen yet, so the first bar never
			// forces a row change.
			if (xiaojie_list3.size() == 0) {
				if (dangqiang_zhuangtai == 3) {
					dangqiang_zhuangtai = 2;
					// When the track count changes, the row jumps to the next even number, e.g.
					// h=4 gives 6 and h=5 gives 6. This keeps three-track rows, which use two row
					// numbers each, aligned.
					if (dangqiang_h % 2 == 0) {
						dangqiang_h = dangqiang_h + 2;
					} else {
						dangqiang_h = dangqiang_h + 1;
					}
					// The latest key signature is inserted at index 1 of the shared bar list, so
					// the change stays in beat_Map_list. Index 0 is kept because "liehao" is read
					// from it. next_diaohao1 and next_diaohao2 must not be empty.
					xiaojie_list1.add(1,next_diaohao1.get(next_diaohao1.size()-1));
					xiaojie_list2.add(1,next_diaohao2.get(next_diaohao2.size()-1));
					
					dangqian_x = 0;
				} else if (dangqiang_zhuangtai == 2) {
						dangqiang_zhuangtai = 2;
				} else if (dangqiang_zhuangtai == -1) {
					dangqiang_zhuangtai = 2;
				}
			} else if (dangqiang_zhuangtai == 2){
				dangqiang_zhuangtai = 3;
				if (dangqiang_h % 2 == 0) {
					dangqiang_h = dangqiang_h + 2;
				} else {
					dangqiang_h = dangqiang_h + 1;
				}
				xiaojie_list1.add(1,next_diaohao1.get(next_diaohao1.size()-1));
				xiaojie_list2.add(1,next_diaohao2.get(next_diaohao2.size()-1));
				// The third track is only given a key signature when one exists, and list 3 is
				// non-empty in this branch, so add(1, ...) has a valid index.
				if(next_diaohao3.size()>0){
					xiaojie_list3.add(1,next_diaohao3.get(next_diaohao3.size()-1));
				}
				dangqian_x = 0;
			} else if (dangqiang_zhuangtai == 3) {
					
					dangqiang_zhuangtai = 3;
			} else if (dangqiang_zhuangtai == -1) {
					
					dangqiang_zhuangtai = 3;
			}
			dqguidao = dangqiang_zhuangtai;
			// The returned staff state must be passed back on the next call, or the staff drawing
			// loses its progress.
			hua_stave_zt = huizhi_wuxianpu(hua_stave_zt,dangqiang_h,dangqiang_zhuangtai,context,canvas);
			
			if (dangqiang_zhuangtai == 2) {
				canshu_fuzhi(xiaojie_list1, xiaojie_list2,i);
				max = max(calculate_length(xiaojie_list1),
						calculate_length(xiaojie_list2));
				// A bar fits if the widest track still ends within xiaojie_length. For example,
				// x=300 and max=120 give 420, which wraps when the length is 400.
				if (xiaojie_length >= dangqian_x + max) {
					if(dangqiang_h==global.hang||dangqiang_h==global.hang+1){
						// After the loop, global.fanye holds the last bar drawn on the visible
						// rows.
						global.fanye = i ;
						// Records the bar's top-left corner and its index as strings, once per
						// drawn bar.
						String []myzuobiao = new String [3];
						myzuobiao[0] = ""+(left_frame_gap+dangqian_x);
						myzuobiao[1] = ""+(up_frame_gap+dangqian_y);
						myzuobiao[2] = ""+i;
						list_zuobiao.add(myzuobiao);
						if(dangqian_x ==0){
							if(i==xiaojieshu-1){
								drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,5,max);
							}else{
								drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,2,max);
							}
							drawnote41(context,canvas,left_frame_gap,dangqian_y+up_frame_gap);
						}else{
							if(i==xiaojieshu-1){
								drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,3,max);
							}else{
								drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,1,max);
							}
						}
						// The second track sits 13 line gaps below the first, so a two-track row
						// is 26 gaps tall.
						drawnote_note(context,canvas,xiaojie_list2,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,2,max);
						
						if(leixing == 1){
							// The box and the triangle are drawn only in mode 1, and only for bar
							// global.xiaojie_panduan.
							if(global.xiaojie_panduan == i){
								huizhi_kuangti(canvas, dangqian_x, dangqian_y, max, dangqiang_zhuangtai);
								huizhi_sanjiaoxing(canvas, dangqian_x, dangqian_y);
							}
						}
						
						hangtou_yn=0;
					}else{
						drawnote_note_diaohao(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,1);
						drawnote_note_diaohao(context,canvas,xiaojie_list2,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,2);
						
					}
					
					// x also advances on rows that are not drawn, so the wrap points match the
					// visible layout.
					dangqian_x = dangqian_x + max;
				}else{
					// hang_zong counts every wrap on any row and is never reset here.
					hang_zong++;
					if(dangqiang_h==global.hang||dangqiang_h==global.hang+1){
						String []liehao = (String[]) xiaojie_list1.get(0).get("liehao");
						huizhi_fenge(liehao,context,canvas,xiaojie_length,dangqian_y);
						// y moves 26 line gaps only after a visible row. With line_gap=10, that is
						// 260.
						dangqian_y = dangqian_y + line_gap*26;
					}
					// A two-track wrap uses one row number.
					dangqiang_h = dangqiang_h + 1;
					dangqian_x = 0;
					xiaojie_list1.add(1,next_diaohao1.get(next_diaohao1.size()-1));
					xiaojie_list2.add(1,next_diaohao2.get(next_diaohao2.size()-1));
					if(dangqiang_h==global.hang||dangqiang_h==global.hang+1){
						hua_stave_zt =huizhi_wuxianpu(hua_stave_zt,dangqiang_h,dangqiang_zhuangtai,context,canvas);
						global.fanye = i ;
						// hangtou is set only when a wrap starts row global.hang.
						if(dangqiang_h==global.hang){
							global.hangtou = i;
						}
						hangtou_yn=1;
						String []myzuobiao = new String [3];
						myzuobiao[0] = ""+(left_frame_gap+dangqian_x);
						myzuobiao[1] = ""+(up_frame_gap+dangqian_y);
						myzuobiao[2] = ""+i;
						list_zuobiao.add(myzuobiao);
					if(dangqian_x ==0){
						if(i==xiaojieshu-1){
							drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,5,max);
						}else{
							drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,2,max);
						}
						drawnote41(context,canvas,left_frame_gap,dangqian_y+up_frame_gap);
					}else{if(i==xiaojieshu-1){
							drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,3,max);
						}else{
							drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,2,max);
						}
					}
					drawnote_note(context,canvas,xiaojie_list2,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,2,max);
					// Width is computed again because the key signature inserted at index 1 may
					// widen the bar. The box and the x advance then use the new width.
					max = max(calculate_length(xiaojie_list1),calculate_length(xiaojie_list2));

					if(leixing == 1){
						if(global.xiaojie_panduan == i){
							huizhi_kuangti(canvas, dangqian_x, dangqian_y, max, dangqiang_zhuangtai);
							huizhi_sanjiaoxing(canvas, dangqian_x, dangqian_y);
						}
					}
					}else{
						drawnote_note_diaohao(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,1);
						drawnote_note_diaohao(context,canvas,xiaojie_list2,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,2);
						
					}
					max = max(calculate_length(xiaojie_list1),calculate_length(xiaojie_list2));
					dangqian_x = dangqian_x + max;
				}
			}
			if (dangqiang_zhuangtai == 3) {
				canshu_fuzhi(xiaojie_list1, xiaojie_list2,xiaojie_list3);
				max = max(calculate_length(xiaojie_list1),
						calculate_length(xiaojie_list2),
						calculate_length(xiaojie_list3));

				if (xiaojie_length >= dangqian_x + max) {
					if(dangqiang_h==global.hang||dangqiang_h==global.hang+1){
						global.fanye = i ;
						String []myzuobiao = new String [3];
						myzuobiao[0] = ""+(left_frame_gap+dangqian_x);
						myzuobiao[1] = ""+(up_frame_gap+dangqian_y);
						myzuobiao[2] = ""+i;
						list_zuobiao.add(myzuobiao);
						if(dangqian_x ==0){
							if(i==xiaojieshu-1){
								drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,5,max);
							}else{
								drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,2,max);
							}
							drawnote41(context,canvas,left_frame_gap,dangqian_y+up_frame_gap,left_frame_gap,dangqian_y+up_frame_gap+line_gap*30);
						}else{
							if(i==xiaojieshu-1){
								drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,3,max);
							}else{
								drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,1,max);
							}
						}
						// In three-track rows, track 3 sits at the top, track 1 at +13 and track 2
						// at +26 line gaps.
						drawnote_note(context,canvas,xiaojie_list2,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13*2,i,2,max);
						if(dangqian_x ==0){
							if(i==xiaojieshu-1){
								drawnote_note(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,7,max);
							}else{
								drawnote_note(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,2,max);
							}
						}else{
							if(i==xiaojieshu-1){
								drawnote_note(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,6,max);
							}else{
								drawnote_note(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,4,max);
							}
						}
						if(leixing == 1){
							if(global.xiaojie_panduan == i){
								huizhi_kuangti(canvas, dangqian_x, dangqian_y, max, dangqiang_zhuangtai);
								huizhi_sanjiaoxing(canvas, dangqian_x, dangqian_y);
							}
						}
						
						hangtou_yn=0;
					}else{
						drawnote_note_diaohao(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,1);
						drawnote_note_diaohao(context,canvas,xiaojie_list2,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,2);
						drawnote_note_diaohao(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13*2,2);
					}
					dangqian_x = dangqian_x + max;
				}else{
					hang_zong++;
					if(dangqiang_h==global.hang||dangqiang_h==global.hang+1){
						String []liehao = (String[]) xiaojie_list1.get(0).get("liehao");
						huizhi_fenge(liehao,context,canvas,xiaojie_length,dangqian_y+line_gap*13);
						float x3 = canvas_wide -left_frame_gap;
						drawnote41(context,canvas,x3,up_frame_gap,x3,up_frame_gap+line_gap*4);
						// A three-track row is 39 line gaps tall. With line_gap=10, that is 390.
						dangqian_y = dangqian_y + line_gap*39;
					}
					// A three-track row uses two row numbers, matching the even alignment above.
					if(xiaojie_list3.size() == 0){
						dangqiang_h = dangqiang_h + 1;
					}else{
						dangqiang_h = dangqiang_h + 2;
					}
					dangqian_x = 0;
					xiaojie_list1.add(1,next_diaohao1.get(next_diaohao1.size()-1));
					xiaojie_list2.add(1,next_diaohao2.get(next_diaohao2.size()-1));
					if(next_diaohao3.size()>0){
						xiaojie_list3.add(1,next_diaohao3.get(next_diaohao3.size()-1));
					}
					if(dangqiang_h==global.hang||dangqiang_h==global.hang+1){
						hua_stave_zt =huizhi_wuxianpu(hua_stave_zt,dangqiang_h,dangqiang_zhuangtai,context,canvas);
						if(dangqiang_h==global.hang){
							global.hangtou = i;
						}
					global.fanye = i ;
					hangtou_yn=1;
						String []myzuobiao = new String [3];
						myzuobiao[0] = ""+(left_frame_gap+dangqian_x);
						myzuobiao[1] = ""+(up_frame_gap+dangqian_y);
						myzuobiao[2] = ""+i;
						list_zuobiao.add(myzuobiao);
					if(dangqian_x ==0){
						if(i==xiaojieshu-1){
							drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,5,max);
						}else{
							drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,2,max);
						}
						drawnote41(context,canvas,left_frame_gap,dangqian_y+up_frame_gap,left_frame_gap,dangqian_y+up_frame_gap+line_gap*30);
					}else{
						if(i==xiaojieshu-1){
							drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,3,max);
						}else{
							drawnote_note(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,i,1,max);
						}
					}
					
					drawnote_note(context,canvas,xiaojie_list2,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13*2,i,2,max);
					if(dangqian_x ==0){
						if(i==xiaojieshu-1){
							drawnote_note(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,7,max);
						}else{
							drawnote_note(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,2,max);
						}
					}else{
						if(i==xiaojieshu-1){
							drawnote_note(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,6,max);
						}else{
							drawnote_note(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,i,4,max);
						}
					}
					max = max(calculate_length(xiaojie_list1),calculate_length(xiaojie_list2),calculate_length(xiaojie_list3));

					if(leixing == 1){
						if(global.xiaojie_panduan == i){
							huizhi_kuangti(canvas, dangqian_x, dangqian_y, max, dangqiang_zhuangtai);
							huizhi_sanjiaoxing(canvas, dangqian_x, dangqian_y);
						}
					}
					}else{
						drawnote_note_diaohao(context,canvas,xiaojie_list1,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap,1);
						drawnote_note_diaohao(context,canvas,xiaojie_list2,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,2);
						drawnote_note_diaohao(context,canvas,xiaojie_list3,dangqian_x+left_frame_gap,dangqian_y+up_frame_gap+line_gap*13,3);
						
					}
					max = max(calculate_length(xiaojie_list1),calculate_length(xiaojie_list2),calculate_length(xiaojie_list3));
					dangqian_x = dangqian_x + max;
				}
				
			}
					

		}
		panduan_kuaxiaojie(canvas);
		// This stores the index of the last row, not a count of rows.
		global.zong_hang = dangqiang_h;
	}

}
