package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import java.util.List;
import java.util.Map;
import xx.fjnuit.interfaces.interData;

/**
 * Walks the nested beat, guidao, xiaojie and liehao maps of a score and changes their liehao
 * string arrays in place. The caller's structures are modified directly, and no copies are made.
 */
public class opern_dispose implements interData {

	/**
	 * Counted only by drawnote_note_diaohao1, for liehao codes 31 and 32. Nothing in this class
	 * resets it, so it keeps growing across calls.
	 */
	public   int jianqiang_geshu=0;
	Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Uses its beat_Map_list parameter, not the field of the same name. That list must hold at
	 * least two entries, because index 1 is read even when its "guidao" is null.
	 */
	public void processing_yingao_zq(List<Map<String, Integer>> list_zq,List<Map<String, Object>> list2,List<float[]> list3,List<Map<String, Object>> beat_Map_list) {
		
		List<Map<String, Object>> guidao_list_list2=(List<Map<String, Object>>) beat_Map_list.get(0).get("guidao");
		List<Map<String, Object>> guidao_list_list3=(List<Map<String, Object>>) beat_Map_list.get(1).get("guidao");
		bianli(guidao_list_list2);
		if(guidao_list_list3!=null){
			bianli(guidao_list_list3);
		}


		for(int i=0;i<list_zq.size();i++){
			Map<String, Integer> ttt=list_zq.get(i);

			List<Map<String, Object>> section_list=(List<Map<String, Object>>) list2.get(ttt.get("section")).get("section");
			// sectionEnd is inclusive, so sectionStart 2 and sectionEnd 4 select items 2, 3 and 4.
			section_list=section_list.subList(ttt.get("sectionStart"), ttt.get("sectionEnd")+1);

			for(int jj=0;jj<section_list.size();jj++){
				Map<String, Object> item1=section_list.get(jj);
				List<Map<String, Object>> list1=(List<Map<String, Object>>) item1.get("toneserial");

				for(int kk=0;kk<list1.size();kk++){
					float[] tmpToneTime1=(float[]) list1.get(kk).get("tone");
					// In a tone array, [4] and [2] are 1-based indexes into beat_Map_list and
					// guidao. Index [3] is matched against liehao[3], and [5] against liehao[4].
					List<Map<String, Object>> guidao_list=(List<Map<String, Object>>) beat_Map_list.get((int)tmpToneTime1[4]-1).get("guidao");

					List<Map<String, Object>> xiaojie_list=(List<Map<String, Object>>) guidao_list.get((int)tmpToneTime1[2]-1).get("xiaojie");

					for(int n=0;n<xiaojie_list.size();n++){
						String[] str=(String[]) xiaojie_list.get(n).get("liehao");
						// The float fields are cast to int before the string compare, so 3.0f
						// matches "3".
						if(str[0].trim().equals("11")&&str[3].trim().equals(String.valueOf((int)tmpToneTime1[3]))&&str[4].trim().equals(String.valueOf((int)tmpToneTime1[5]))){
							((String[]) xiaojie_list.get(n).get("liehao"))[13]="1";
						}
					}
					// From index 8 the tone array holds pairs: a 1-based guidao index, then the
					// value matched against liehao[3]. A length of 12 gives the pairs 8/9 and
					// 10/11. An odd tail would read past the end.
					for( int nn = 8; nn < tmpToneTime1.length; nn += 2 )
		        	{

						List<Map<String, Object>> xiaojie_list2=(List<Map<String, Object>>) guidao_list.get((int)tmpToneTime1[nn]-1).get("xiaojie");

						for(int n=0;n<xiaojie_list2.size();n++){
							String[] str=(String[]) xiaojie_list2.get(n).get("liehao");
							if(str[0].trim().equals("11")&&str[3].trim().equals(String.valueOf((int)tmpToneTime1[nn+1]))&&str[4].trim().equals(String.valueOf((int)tmpToneTime1[5]))){
								((String[]) xiaojie_list2.get(n).get("liehao"))[13]="1";
							}
						}
		        	}

				}
			}
		}

		// This loop runs after the list_zq pass, so its marks overwrite earlier ones on the same
		// liehao. A "2" can replace a "1" here.
		for(int i=0;i<list3.size();i++){
			float[] tmpToneTime1=list3.get(i);
			// Here [3] and [4] are 0-based section and item indexes, and [8] picks the toneserial
			// entry. Index [7] of 0 gives mark "2", and any other value gives "1".
			List<Map<String, Object>> section_list=(List<Map<String, Object>>) list2.get((int) tmpToneTime1[3]).get("section");
			Map<String, Object> item1=section_list.get((int) tmpToneTime1[4]);
			List<Map<String, Object>> list1=(List<Map<String, Object>>) item1.get("toneserial");
			float[] tmpToneTime2=(float[]) list1.get((int) tmpToneTime1[8]).get("tone");
			List<Map<String, Object>> guidao_list=(List<Map<String, Object>>) beat_Map_list.get((int)tmpToneTime2[4]-1).get("guidao");



			List<Map<String, Object>> xiaojie_list=(List<Map<String, Object>>) guidao_list.get((int)tmpToneTime2[2]-1).get("xiaojie");

			for(int n=0;n<xiaojie_list.size();n++){
				String[] str=(String[]) xiaojie_list.get(n).get("liehao");
				if(str[0].trim().equals("11")&&str[3].trim().equals(String.valueOf((int)tmpToneTime2[3]))&&str[4].trim().equals(String.valueOf((int)tmpToneTime2[5]))){
					if(tmpToneTime1[7]==0){
						((String[]) xiaojie_list.get(n).get("liehao"))[13]="2";
					}else{
						((String[]) xiaojie_list.get(n).get("liehao"))[13]="1";
					}
				}
			}
			for( int nn = 8; nn < tmpToneTime2.length; nn += 2 )
        	{

				List<Map<String, Object>> xiaojie_list2=(List<Map<String, Object>>) guidao_list.get((int)tmpToneTime2[nn]-1).get("xiaojie");

				for(int n=0;n<xiaojie_list2.size();n++){
					String[] str=(String[]) xiaojie_list2.get(n).get("liehao");
					if(str[0].trim().equals("11")&&str[3].trim().equals(String.valueOf((int)tmpToneTime2[nn+1]))&&str[4].trim().equals(String.valueOf((int)tmpToneTime2[5]))){
						if(tmpToneTime1[7]==0){
							((String[]) xiaojie_list2.get(n).get("liehao"))[13]="2";
						}else{
							((String[]) xiaojie_list2.get(n).get("liehao"))[13]="1";
						}
					}
				}
        	}

		}

	}
	

	/**
	 * For code 0, the target is the last entry of next_diaohao1, 2 or 3, chosen by the first
	 * character of liehao[1]. That list must not be empty, and liehao[1] must not be empty. Codes
	 * 1 to 7 go to add_diaohao, and any other code is ignored. A non-numeric liehao[0] throws
	 * NumberFormatException.
	 */
	public void drawnote_note_diaohao(Context cvt, Canvas ca,List<Map<String, Object>> xiaojie_list,float chushi_x,float chushi_y,int guidao) {

		for (int i = 0; i < xiaojie_list.size(); i++) {
			String[] str_liehao = (String[]) xiaojie_list.get(i).get("liehao");
			switch ( Integer.valueOf(str_liehao[0].trim()))
			{
			case 0:
				// The [5] and [6] values are copied only when both are non-zero.
				if (!str_liehao[5].trim().equals("0") && !str_liehao[6].trim().equals("0")) {
					if (str_liehao[1].trim().substring(0, 1).equals("1")) {
						((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[5] = str_liehao[5].trim();
						((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[6] = str_liehao[6].trim();
					} else if (str_liehao[1].trim().substring(0, 1).equals("2")) {
						((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[5] = str_liehao[5].trim();
						((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[6] = str_liehao[6].trim();
					}else if (str_liehao[1].trim().substring(0, 1).equals("3")) {
						((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[5] = str_liehao[5].trim();
						((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[6] = str_liehao[6].trim();
					}
				}
				// Moves the target's [4] toward zero by liehao[3]. For example, "5" with 2 becomes
				// "3", and "-5" becomes "-3". A target of "0" is left unchanged.
				if (!((String) str_liehao[3].trim()).equals("0")) {
					int qianshi = Integer.valueOf(str_liehao[3].trim()).intValue();
					chushi_x += lingshi_diaohao;
					if (str_liehao[1].trim().substring(0, 1).equals("1")) {
						int qianshi_temp=Integer.valueOf(((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[4]);
						if(qianshi_temp>0){
							((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[4] =(qianshi_temp-qianshi)+"";
						}else if(qianshi_temp<0){
							((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[4] =(qianshi_temp+qianshi)+"";
						}
					
					} else if (str_liehao[1].trim().substring(0, 1).equals("2")) {
						int qianshi_temp=Integer.valueOf(((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[4]);
						if(qianshi_temp>0){
							((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[4] =(qianshi_temp-qianshi)+"";
						}else if(qianshi_temp<0){
							((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[4] =(qianshi_temp+qianshi)+"";
						}
					}else if (str_liehao[1].trim().substring(0, 1).equals("3")) {
						int qianshi_temp=Integer.valueOf(((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[4]);
						if(qianshi_temp>0){
							((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[4] =(qianshi_temp-qianshi)+"";
						}else if(qianshi_temp<0){
							((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[4] =(qianshi_temp+qianshi)+"";
						}
					}
				}
				// Runs after the adjustment above, so a non-zero liehao[4] replaces whatever the
				// adjustment produced.
				if (!str_liehao[4].trim().equals("0")) {

					if (str_liehao[1].trim().substring(0, 1).equals("1")) {
						((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[4] = str_liehao[4];

					} else if (str_liehao[1].trim().substring(0, 1).equals("2")) {
						((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[4]=str_liehao[4];
					}else if (str_liehao[1].trim().substring(0, 1).equals("3")) {
						((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[4]=str_liehao[4];
					}
				}
				break;
			case 1:
				add_diaohao(str_liehao);
				break;
			case 2:
				add_diaohao(str_liehao);
				break;
			case 3:
				add_diaohao(str_liehao);
				break;
			case 4:
				add_diaohao(str_liehao);
				break;
			case 5:
				add_diaohao(str_liehao);
				break;
			case 6:
				add_diaohao(str_liehao);
				break;
			case 7:
				add_diaohao(str_liehao);
				break;
			
			} 
		}
	}


	/**
	 * Same as drawnote_note_diaohao, but it also counts codes 31 and 32 into jianqiang_geshu.
	 */
	public void drawnote_note_diaohao1(Context cvt, Canvas ca,List<Map<String, Object>> xiaojie_list,float chushi_x,float chushi_y,int guidao) {

		for (int i = 0; i < xiaojie_list.size(); i++) {
			String[] str_liehao = (String[]) xiaojie_list.get(i).get("liehao");
			switch ( Integer.valueOf(str_liehao[0].trim()))
			{
			case 0:
				if (!str_liehao[5].trim().equals("0") && !str_liehao[6].trim().equals("0")) {
					if (str_liehao[1].trim().substring(0, 1).equals("1")) {
						((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[5] = str_liehao[5].trim();
						((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[6] = str_liehao[6].trim();
					} else if (str_liehao[1].trim().substring(0, 1).equals("2")) {
						((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[5] = str_liehao[5].trim();
						((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[6] = str_liehao[6].trim();
					}else if (str_liehao[1].trim().substring(0, 1).equals("3")) {
						((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[5] = str_liehao[5].trim();
						((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[6] = str_liehao[6].trim();
					}
				}
				if (!((String) str_liehao[3].trim()).equals("0")) {
					int qianshi = Integer.valueOf(str_liehao[3].trim()).intValue();
					chushi_x += lingshi_diaohao;
					if (str_liehao[1].trim().substring(0, 1).equals("1")) {
						int qianshi_temp=Integer.valueOf(((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[4]);
						if(qianshi_temp>0){
							((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[4] =(qianshi_temp-qianshi)+"";
						}else if(qianshi_temp<0){
							((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[4] =(qianshi_temp+qianshi)+"";
						}
					
					} else if (str_liehao[1].trim().substring(0, 1).equals("2")) {
						int qianshi_temp=Integer.valueOf(((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[4]);
						if(qianshi_temp>0){
							((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[4] =(qianshi_temp-qianshi)+"";
						}else if(qianshi_temp<0){
							((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[4] =(qianshi_temp+qianshi)+"";
						}
					}else if (str_liehao[1].trim().substring(0, 1).equals("3")) {
						int qianshi_temp=Integer.valueOf(((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[4]);
						if(qianshi_temp>0){
							((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[4] =(qianshi_temp-qianshi)+"";
						}else if(qianshi_temp<0){
							((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[4] =(qianshi_temp+qianshi)+"";
						}
					}
				}
				if (!str_liehao[4].trim().equals("0")) {

					if (str_liehao[1].trim().substring(0, 1).equals("1")) {
						((String[]) next_diaohao1.get(next_diaohao1.size() - 1).get("liehao"))[4] = str_liehao[4];

					} else if (str_liehao[1].trim().substring(0, 1).equals("2")) {
						((String[]) next_diaohao2.get(next_diaohao2.size() - 1).get("liehao"))[4]=str_liehao[4];
					}else if (str_liehao[1].trim().substring(0, 1).equals("3")) {
						((String[]) next_diaohao3.get(next_diaohao3.size() - 1).get("liehao"))[4]=str_liehao[4];
					}
				}
				break;
			case 1:
				add_diaohao(str_liehao);
				break;
			case 2:
				add_diaohao(str_liehao);
				break;
			case 3:
				add_diaohao(str_liehao);
				break;
			case 4:
				add_diaohao(str_liehao);
				break;
			case 5:
				add_diaohao(str_liehao);
				break;
			case 6:
				add_diaohao(str_liehao);
				break;
			case 7:
				add_diaohao(str_liehao);
				break;
			case 31:
				jianqiang_geshu++;
				break;
			case 32:
				jianqiang_geshu++;
				break;
			
			} 
		}
	}



	/**
	 * Draws one red horizontal line, photo_wide long, at chushi_y when liehao[3] equals any value
	 * in zq_value. A null zq_value draws nothing. The break stops duplicate values from drawing
	 * the line twice.
	 */
	public void hua_zq(Canvas ca, float chushi_x, float chushi_y, int[] zq_value,String[] str_liehao) {
		if(zq_value!=null){
			for(int i=0;i<zq_value.length;i++){
				if(zq_value[i]==Integer.valueOf(str_liehao[3].trim())){
					Paint paint1 = new Paint();
					paint1.setColor(Color.RED);
					ca.drawLine(chushi_x, chushi_y, chushi_x+photo_wide, chushi_y, paint1);
					break;
				}
			}

		}
		
	}

	
	public List<Map<String, Object>> beat_Map_list;


	

	/**
	 * Code-0 liehao entries update the last element of these lists, so each one must already hold
	 * an entry before those records arrive.
	 */
	public List<Map<String, Object>> next_diaohao1;


	public List<Map<String, Object>> next_diaohao2;

	public List<Map<String, Object>> next_diaohao3;

	public float lingshi_diaohao;
	
	public float photo_wide;


	/**
	 * guidao1 is 1-based, but fuquan is a 0-based guidao index. The method measures the entries
	 * before the first liehao with code 11 whose [3] equals cixu. If no entry matches, the sublist
	 * is empty.
	 */
	public float get_weizhi(int guidao1, int cixu, int fuquan) {

		List<Map<String, Object>> guidao_list = (List<Map<String, Object>>) beat_Map_list.get(guidao1 - 1).get("guidao");

		int xiaojie_index_start = 0;

		List<Map<String, Object>> xiaojie_list = (List<Map<String, Object>>) guidao_list.get(fuquan).get("xiaojie");

		for (int j = 0; j < xiaojie_list.size(); j++) {
			String[] str = (String[]) xiaojie_list.get(j).get("liehao");

			if ((Integer.valueOf(str[0])) == 11    && Integer.valueOf(str[3]) == cixu) {
				xiaojie_index_start = j;
				break;
			}
		}

		return calculate_length(xiaojie_list.subList(0, xiaojie_index_start));
	}

}
