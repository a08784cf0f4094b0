/*
 * Turns decoded score data into nested note groups and into a text of timed records. zuhe_shuju
 * splits each voice's float[] tones into sections by [2] and groups by [3], splits some groups,
 * then per section merges the voices with hecheng_list or cleans a lone voice with qudiao_dunyin,
 * giving maps whose "section" lists hold groups whose "toneserial" lists hold "tone" arrays.
 * list_tostring1 turns that structure into "id,delay,flag" records through the instance state
 * myTones, mididata and tigeEqual. The paging helpers and chongxin edit fields of global, and
 * zuhe_shuju needs global.zong_xiaojie set first. Many steps change tone arrays and group lists in
 * place.
 */
package xx.fjnuit.Core;

import com.lorlenor.core.opern_dispose_pianobaby;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Global.global;
import xx.fjnuit.interfaces.interData;
import xx.fjnuit.main.mainData;

/**
 * Implements interData, whose constants main passes on to mainData.forbidden.
 */
public class chuli implements interData {
	public chuli()
	{
	
	}
	/**
	 * Resets the global reading position: xiaojie_panduan starts at tanzhou_top and moves forward
	 * past sections whose "section" list is empty, then the row and note counters go back to 0.
	 * Example: tanzhou_top 2, with sections 2 and 3 empty and section 4 not, leaves
	 * xiaojie_panduan at 4.
	 */
	public static void chongxin()
	{
		global.xiaojie_panduan=global.tanzhou_top;
		if(global.bidui_List_xiaojie!=null)
		{
			int size=global.bidui_List_xiaojie.size();
			// The size test comes first, so when every remaining section is empty the loop stops
			// at the list size instead of reading past the end.
			while(global.xiaojie_panduan<size&&((List) global.bidui_List_xiaojie.get(global.xiaojie_panduan).get("section")).size()==0)
			{
				global.xiaojie_panduan++;
			}
		}
		global.hang=0;
		global.count=0;
		global.hangtou=0;
		global.yin_geshu = 0;// 一行音符个数
		global.yin_lianji = 0; // 一行音符连接标记
	}
	
	/**
	 * Set by save_before: true while every tone of the last group read has the same [1] as that
	 * group's first tone, false once one differs. list_tostring1 reads it to choose whether the
	 * pending tones end together or only the shortest ones end.
	 */
	boolean tigeEqual = true;
	/**
	 * A pending tone in list_tostring1: toneid is the whole part of tone[0] and tige is the delay
	 * still left, starting at calcDelay(tone[1]) and reduced by removeSameTigeTone as shorter
	 * tones end.
	 */
	private class MyTone{
		private int toneid;
		private float tige;
		public MyTone(int toneid , float tige){
			this.toneid = toneid;
			this.tige = tige;
		}
		public void setToneid(int toneid){
			this.toneid = toneid;
		}
		
		public int getToneid() {
			return toneid;
		}

		/**
		 * Truncates toward zero, so 133.3 reads as 133; the records, compare's argument and the
		 * subtraction in removeSameTigeTone all use this truncated value.
		 */
		public int getTige(){
			return (int)tige;
		}
		
		public void setTige(float tige){
			this.tige = tige;
		}
		
		/**
		 * Compares this tige with the other tone's tige. On a match it takes the other tone's
		 * toneid. In ArrayList.remove(mt), mt is the receiver and each list element is the
		 * argument, so mt carries the id of the element that matches, which is then removed.
		 */
		@Override
		public boolean equals(Object obj){
			MyTone mt = (MyTone)obj;
			// Exact float comparison: 200.0 matches 200.0, but 133.33 does not match 133.0.
			boolean z = (tige == mt.tige) ? true : false;
			if(z){
				toneid = mt.getToneid();
			}
			return z;
		}
		
		/**
		 * Returns the other tone's truncated delay minus this tone's float delay: this 200.0 and
		 * other 150.0 give -50, so a negative result means the other tone is shorter.
		 */
		public float compare(MyTone mt){
			return mt.getTige() - tige;
		}
		
	}
	/**
	 * Tones still sounding while list_tostring1 walks a section, in the order save_before added
	 * them; emptied at the start and end of each section.
	 */
	ArrayList<MyTone> myTones = new ArrayList<MyTone>();
	/**获取按条件过滤后的 音组数据 
	 * @param flag 过滤模式，0为 左手 ，1为 右 手
	 * @param data 过滤数据来源
	 * @return 过滤得到的 音符** **/
	public MyTone indexValue(int flag , ArrayList<MyTone> data){
		// Starts from the first entry, so an empty list throws IndexOutOfBoundsException. Flag 0
		// keeps the entry with the smallest delay, flag 1 the largest, and any other flag returns
		// the first entry; on ties the earliest stays because the tests are strict. Example:
		// delays 200, 100, 100 with flag 0 return the second entry.
		MyTone mt = data.get(0);
		for(int i = 1 ; i < data.size() ; i++){
			float temp = mt.compare(data.get(i));
			if(flag == 1 && temp > 0){
				mt = data.get(i);
			}else if(flag == 0 && temp < 0){
				mt = data.get(i);
			}
		};
		return mt;
	}
	
	/**
	 * Writes and removes each pending tone whose delay equals mt's, one per recursive call, then
	 * subtracts mt's delay from each tone left. Example: pending 100, 100, 200 with mt the first
	 * one write two records "id,100,2@" with each tone's own id, and the 200 tone is left with
	 * 100. The recursion is as deep as the number of equal tones.
	 */
	public void removeSameTigeTone(MyTone mt){
		if(myTones.remove(mt)){
			mididata.append(mt.getToneid()+","+mt.getTige()+",2"+'@');
			removeSameTigeTone(mt);
		}else{
			for(int i = 0 ; i < myTones.size() ; i++){
				float tige =  myTones.get(i).getTige();
				// The new delay is the truncated old delay minus mt's truncated delay, so 250.7
				// less 100 becomes 150.
				tige -= mt.getTige();
				myTones.get(i).setTige(tige);
			}
		}
	}
	
	/**
	 * Output buffer of list_tostring1, emptied at the start of each call; save_before,
	 * removeSameTigeTone and list_tostring1 all append to it.
	 */
	StringBuffer mididata = new StringBuffer();
	/**
	 * Writes a record "id,0,1" for each tone it reads and queues the tone in myTones with delay
	 * calcDelay(tone[1]). The loop breaks on the first tone whose [1] differs from the first
	 * tone's, after writing and queueing that tone, and leaves tigeEqual false. An empty list
	 * throws at list.get(0).
	 */
	public void save_before(List<Map<String, Object>> list){
		float flagTone [] = (float [])list.get(0).get("tone");
		for(int i=0;i<list.size();i++) {
			float currTone [] = (float [])list.get(i).get("tone");
			// The cast drops the fraction of the id, so a tone[0] of 60.0 is written as 60.
			mididata.append((int)currTone[0]+","+0+","+1+'@');
			myTones.add(new MyTone((int)currTone[0] , calcDelay(currTone[1])));
			if(currTone[1] != flagTone[1] ){
				tigeEqual = false;
				break;
			}else {
				tigeEqual = true;
			}
		}
	}
	/**
	 * Delay is 800 divided by the value: 4 gives 200, 8 gives 100 and 1 gives 800. This is float
	 * division, so a value of 0 yields Infinity rather than an exception.
	 */
	public float calcDelay(float tige){
		return ((1/tige)*800f);
	}
	/**
	 * Records are "id,delay,flag" joined by '@', with no trailing '@' after the last section.
	 * mididata and myTones are instance state, so one instance must not run this concurrently. A
	 * section with no groups is skipped.
	 */
	public String list_tostring1(List<Map<String, Object>> guiArray) {
		// mididata is an instance field, so text left from an earlier call is cleared before any
		// writing.
		if(mididata.length() != 0){
			mididata.delete(0, mididata.length());
		}
		
			for(int i=0;i<guiArray.size();i++) {
				List<Map<String, Object>> bidui_List_xiaojie = (List<Map<String, Object>>) guiArray.get(i).get("section");
				// Pending tones never carry over from one section to the next; each section starts
				// with an empty queue.
				myTones.clear();
				if(bidui_List_xiaojie.size() == 0){
					// A silent section writes nothing; the separator is dropped if it ends the data.
					if(i == guiArray.size()-1 && mididata.length() != 0)
						mididata.deleteCharAt(mididata.length()-1);
					continue;
				}
				// The first group only writes its flag-1 records and queues its tones; their
				// flag-2 records come when the next group or the section end releases them.
				List<Map<String, Object>> first = (List<Map<String, Object>>) bidui_List_xiaojie.get(0).get("toneserial");
				save_before(first);
				for (int k = 1; k < bidui_List_xiaojie.size(); k++) {
					List<Map<String, Object>> list2 = (List<Map<String, Object>>) bidui_List_xiaojie.get(k).get("toneserial");
					// 多声部模式
						if(tigeEqual){
							for(int j = 0 ; j < myTones.size() ; j++){
								MyTone first_mt = myTones.get(j);
								if(j == 0){
									mididata.append(first_mt.getToneid()+","+first_mt.getTige()+","+2+'@');
								}else
								mididata.append(first_mt.getToneid()+","+0+","+2+'@');
							}
							myTones.clear();
							save_before(list2);
						}else{
							// Mixed delays: only the shortest tones end, the others keep what is
							// left of their delay and wait with the next group's tones. Example:
							// pending 200 and 100 write the 100 tone and leave the other with 100.
							MyTone minTone = indexValue(0 , myTones);
							removeSameTigeTone(minTone);
							save_before(list2);
						}
						
					}
					// At the section end the queue is flushed: a single tone keeps its delay,
					// several tones put the delay on the first and 0 on the rest. Only the last
					// record of the last section goes without the trailing '@'.
					if(myTones.size() == 1){
						MyTone mt1 = myTones.get(0);
						if(i!=guiArray.size()-1)
							mididata.append(mt1.getToneid()+","+mt1.getTige()+","+2+'@');
						else
							mididata.append(mt1.getToneid()+","+mt1.getTige()+","+2);
					}else{
						for(int ton = 0 ; ton < myTones.size() ; ton++){
							MyTone mt1 = myTones.get(ton);
							if(ton == 0){
								mididata.append(mt1.getToneid()+","+mt1.getTige()+","+2+'@');
							}else if(ton != myTones.size()-1){
								mididata.append(mt1.getToneid()+","+0+","+2+'@');
							}else if(i != guiArray.size()-1){
								mididata.append(mt1.getToneid()+","+0+","+2+'@');
							}else{
								mididata.append(mt1.getToneid()+","+0+","+2);
							}
					}
				}
				myTones.clear();
		}
		myTones.clear();
		return mididata.toString();
	}
	
	/**
	 * Moves the global row cursor hang by one page of huizhi_hang + 1 rows, forward when sy is
	 * true and back otherwise; the step is the same on both sides of the resolution test. Example:
	 * huizhi_hang 4 moves hang by 5. hang is not bounded here; moye_panduan tells whether another
	 * page exists.
	 */
	public static void fanye(boolean sy) {//翻页测试
		if (sy) {
			if (global.resolution <= 2.7) {
				global.hang = global.hang + (global.huizhi_hang + 1);
			} else {
				global.hang = global.hang + (global.huizhi_hang + 1);
			}
			
			
		} else {
			if (global.resolution <= 2.7) {
				global.hang = global.hang - (global.huizhi_hang + 1);
			} else {
				global.hang = global.hang - (global.huizhi_hang + 1);
			}
		}

	}

	/**
	 * True when one more page step would pass the total rows. Example: hang 10, huizhi_hang 4 and
	 * zong_hang 14 give 10 + 5 = 15 > 14, so true; zong_hang 15 gives false.
	 */
	public static boolean moye_panduan() {
		boolean sy = false;
		if (global.resolution <= 2.7) {
			if (global.hang + (global.huizhi_hang + 1) > global.zong_hang) {
				sy = true;
				
			} 
			
		} else {
			if (global.hang + (global.huizhi_hang + 1) > global.zong_hang) {
				sy = true;
			}
		}
		
		
		return sy;
	}

	/**
	 * Puts hang at the start of the last page by rounding zong_hang down to a multiple of
	 * huizhi_hang + 1. Example: zong_hang 23 and huizhi_hang 4 give 23 - 23 % 5 = 20.
	 */
	public static void moye() {

		if (global.resolution <= 2.7) {
			
			global.hang = global.zong_hang
					- (global.zong_hang % (global.huizhi_hang + 1));
		} else {
			global.hang = global.zong_hang
					- (global.zong_hang % (global.huizhi_hang + 1));
		}
		
		
	}

	/**
	 * Hands the text to a new jiemi instance and returns whatever its jiemi method gives back;
	 * main passes a file path here.
	 */
	public String getstave(String txt) {
		jiemi jm=new jiemi();
		String dan="";		
		dan=jm.jiemi(txt);
		return dan;
	}

	private static String lujing_1 = "";
	private static String qupu_1 = "";
	/**
	 * Entries of the text given to set_beat_list; lianyin_shichang rewrites matching entries in
	 * place and main reads the section count from entry 3.
	 */
	public String[] beat_list;

	/**
	 * Wraps the tone array itself, not a copy, in a map under "tone" and appends it to the group,
	 * so later edits to the array show up in the group.
	 */
	public void add_tone(float[] num,
			List<Map<String, Object>> guiArrayList1_yinzu) {
		int sy = -1;
		for (int i = 0; i < guiArrayList1_yinzu.size(); i++) {
			float[] fs = (float[]) guiArrayList1_yinzu.get(i).get("tone");
		}
		if (sy == -1) {
			Map<String, Object> map3 = new HashMap<String, Object>();// 放小节List的
			map3.put("tone", num);
			guiArrayList1_yinzu.add(map3);
		}

	}

	/**
	 * Builds the merged section list from up to three voices, each a list of tone arrays in score
	 * order. tanzou_moshi only matters with two voices: 0 keeps the first, 1 keeps the second,
	 * anything else keeps both. The result has global.zong_xiaojie entries, one per section number
	 * 1 to zong_xiaojie, each a map whose "section" list is empty when no voice has that section.
	 * A voice count other than 1, 2 or 3 gives an empty list.
	 */
	public List<Map<String, Object>> zuhe_shuju(
			ArrayList<ArrayList<float[]>> listArray_zong, int tanzou_moshi) {
		List<Map<String, Object>> guiArray = new ArrayList<Map<String, Object>>(); // 所有内容
		/*************** 上声部 ***********************************************/
		List<Map<String, Object>> guiArray1 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList1 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList1_yinzu = new ArrayList<Map<String, Object>>();
		/**************** 中声部 **********************************************/

		List<Map<String, Object>> guiArray2 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList2 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList2_yinzu = new ArrayList<Map<String, Object>>();

		/*************** 下声部 ***********************************************/

		List<Map<String, Object>> guiArray3 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList3 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList3_yinzu = new ArrayList<Map<String, Object>>();// 音组

		float[] num;
		ArrayList<float[]> listArray1 = new ArrayList<float[]>();
		ArrayList<float[]> listArray2 = new ArrayList<float[]>();
		ArrayList<float[]> listArray3 = new ArrayList<float[]>();
		// The first voice goes to listArray1, the second to listArray2 and a third to listArray3;
		// lists not chosen stay empty, so their loops below do nothing.
		if (listArray_zong.size() == 2) {

			if (tanzou_moshi == 0) {
				listArray1 = listArray_zong.get(0); // 上
			} else if (tanzou_moshi == 1) {
				listArray2 = listArray_zong.get(1); // 中
			} else {
				listArray1 = listArray_zong.get(0); // 上
				listArray2 = listArray_zong.get(1); // 中

			}

		} else if (listArray_zong.size() == 3) {
			listArray1 = listArray_zong.get(0); // 上
			listArray2 = listArray_zong.get(1); // 中
			listArray3 = listArray_zong.get(2); // 下
		} else {
			if (listArray_zong.size() == 1) {
				listArray1 = listArray_zong.get(0); // 上
			}
		}

		// -1 is a start value for the previous tone's bidui and section; the first tone takes the
		// i == 0 branch, so these are only compared from the second tone on.
		float bidui = -1;
		float section = -1;
		// Consecutive tones with the same section [2] and bidui [3] form one group; a new bidui
		// closes the group, a new section closes the group and the section. Example: ([2],[3])
		// pairs (1,1), (1,1), (1,2), (2,1) give section 1 with groups of two and one tones, and
		// section 2 with one group. Equal bidui values that are not adjacent end up in separate
		// groups.
		for (int i = 0; i < listArray1.size(); i++) { // 上声部

			num = listArray1.get(i);

			if (i == 0) {
				add_tone(num, guiArrayList1_yinzu);
			} else if (i != 0 && num[2] != section) {
				Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
				map1.put("toneserial", guiArrayList1_yinzu);
				// "shijian" is the group's shortest time from get_shichang1; hecheng_guidao_list
				// adds these up to line the voices up in time.
				map1.put("shijian", get_shichang1(guiArrayList1_yinzu));
				guiArrayList1.add(map1);

				Map<String, Object> map = new HashMap<String, Object>();// 放音组List的
				map.put("section", guiArrayList1);
				guiArray1.add(map);

				guiArrayList1_yinzu = new ArrayList<Map<String, Object>>();
				guiArrayList1 = new ArrayList<Map<String, Object>>();
				add_tone(num, guiArrayList1_yinzu);
			} else if (i != 0 && num[2] == section && num[3] != bidui) { // 音组


				Map<String, Object> map = new HashMap<String, Object>();// 放音组List的
				map.put("toneserial", guiArrayList1_yinzu);
				map.put("shijian", get_shichang1(guiArrayList1_yinzu));
				guiArrayList1.add(map);

				guiArrayList1_yinzu = new ArrayList<Map<String, Object>>();
				add_tone(num, guiArrayList1_yinzu);

			} else if (i != 0 && num[2] == section && num[3] == bidui) { // 相同，放入音组中

				add_tone(num, guiArrayList1_yinzu);

			}
			section = num[2];
			bidui = num[3];

			// Runs after the branches above on the last tone, so the group and section that tone
			// opened or joined are also stored; without it the final section of the voice would be
			// lost.
			if (i == listArray1.size() - 1) {
				Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
				map1.put("toneserial", guiArrayList1_yinzu);
				map1.put("shijian", get_shichang1(guiArrayList1_yinzu));
				guiArrayList1.add(map1);

				Map<String, Object> map = new HashMap<String, Object>();// 放音组List的
				map.put("section", guiArrayList1);
				guiArray1.add(map);

			}
		}
		section = -1;
		bidui = -1;
		// Groups of more than two tones holding a [7] == 5 tone are split before merging; only the
		// first two voices get this step.
		boyi_chuli(guiArray1);

		for (int j = 0; j < listArray2.size(); j++) { // 中声部

			num = listArray2.get(j);
			if (j == 0) {
				add_tone(num, guiArrayList2_yinzu);
			} else if (num[2] != section) { // 小节不相同

				Map<String, Object> map1 = new HashMap<String, Object>();
				map1.put("toneserial", guiArrayList2_yinzu);
				map1.put("shijian", get_shichang1(guiArrayList2_yinzu));
				guiArrayList2.add(map1);
				Map<String, Object> map = new HashMap<String, Object>(); // 小节总括
				map.put("section", guiArrayList2);
				guiArray2.add(map);
				guiArrayList2_yinzu = new ArrayList<Map<String, Object>>();
				guiArrayList2 = new ArrayList<Map<String, Object>>();
				add_tone(num, guiArrayList2_yinzu);
			} else if (num[2] == section && num[3] != bidui) {// 小节相同，比对值不同
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("toneserial", guiArrayList2_yinzu);
				map.put("shijian", get_shichang1(guiArrayList2_yinzu));
				guiArrayList2.add(map);

				guiArrayList2_yinzu = new ArrayList<Map<String, Object>>();
				add_tone(num, guiArrayList2_yinzu);

			} else if (num[2] == section && num[3] == bidui) {// 小节相同，比对相同，音组中

				add_tone(num, guiArrayList2_yinzu);

			}

			section = num[2]; // 小节号
			bidui = num[3]; // 比对值

			if (j == listArray2.size() - 1) {

				Map<String, Object> map1 = new HashMap<String, Object>();
				map1.put("toneserial", guiArrayList2_yinzu);
				map1.put("shijian", get_shichang1(guiArrayList2_yinzu));
				guiArrayList2.add(map1);
				Map<String, Object> map = new HashMap<String, Object>(); // 小节总括
				map.put("section", guiArrayList2);
				guiArray2.add(map);

			}

		}
		section = -1;
		bidui = -1;

		boyi_chuli(guiArray2);

		// Sections are paired by number: each voice keeps a cursor into its section list, and a
		// section fills slot i only when its first tone's [2] equals i + 1, otherwise the cursor
		// waits. Example: a voice with sections 1 and 3 fills slot 0, leaves slot 1 empty and
		// fills slot 2.
		if (listArray_zong.size() == 2) {// 上下两声部

			// 小节
			int index1 = 0;
			int index2 = 0;

			for (int i = 0; i < global.zong_xiaojie; i++) {
				Map<String, Object> map1 = new HashMap<String, Object>();
				List<Map<String, Object>> list1 = null;
				List<Map<String, Object>> list2 = null;
				if (guiArray1.size() > index1 && guiArray1.get(index1) != null) {
					list1 = (List<Map<String, Object>>) guiArray1.get(index1).get("section");
					// Reads the first tone of the first group, so every stored section must hold a
					// tone; the grouping above only stores groups that have at least one.
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list1.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index1++;
					} else {
						list1 = null;
					}
				}
				if (guiArray2.size() > index2 && guiArray2.get(index2) != null) {
					list2 = (List<Map<String, Object>>) guiArray2.get(index2).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list2.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index2++;
					} else {
						list2 = null;
					}
				}
				// Both voices present: merged in time order and cleaned; one voice: only cleaned;
				// none: an empty section, so list positions still match section numbers.
				if (list1 != null && list2 != null) {
					map1.put("section", hecheng_list(list1, list2));
					
					
				} else if (list1 != null && list2 == null) {
					map1.put("section", qudiao_dunyin(list1));
				

				} else if (list1 == null && list2 != null) {
					map1.put("section", qudiao_dunyin(list2));


				} else if (list1 == null && list2 == null) {
					map1.put("section", new ArrayList<Map<String, Object>>());
				}

				guiArray.add(map1);
			}
			return guiArray;
		} else if (listArray_zong.size() == 3) {// 上中下三声部

			// The lowest voice also starts a new group at each [7] == 5 tone even when the bidui
			// is the same, and it does not pass through boyi_chuli.
			for (int j = 0; j < listArray3.size(); j++) { // 下声部

				num = listArray3.get(j);
				if (j == 0) {
					add_tone(num, guiArrayList3_yinzu);
				} else if (num[2] != section) { // 小节不相同

					Map<String, Object> map1 = new HashMap<String, Object>();
					map1.put("toneserial", guiArrayList3_yinzu);
					map1.put("shijian", get_shichang1(guiArrayList3_yinzu));
					guiArrayList3.add(map1);
					Map<String, Object> map = new HashMap<String, Object>(); // 小节总括
					map.put("section", guiArrayList3);
					guiArray3.add(map);
					guiArrayList3_yinzu = new ArrayList<Map<String, Object>>();
					guiArrayList3 = new ArrayList<Map<String, Object>>();
					add_tone(num, guiArrayList3_yinzu);
				} else if (num[2] == section
						&& (num[3] != bidui || (num[3] == bidui && num[7] == 5f))) {
					// 小节相同且比对值不同，或比对值相同但params7为5时，结束当前音组并另起新音组
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("toneserial", guiArrayList3_yinzu);
					map.put("shijian", get_shichang1(guiArrayList3_yinzu));
					guiArrayList3.add(map);

					guiArrayList3_yinzu = new ArrayList<Map<String, Object>>();
					add_tone(num, guiArrayList3_yinzu);

				} else if (num[2] == section && num[3] == bidui) {// 小节相同，比对相同，音组中

					add_tone(num, guiArrayList3_yinzu);

				}

				section = num[2]; // 小节号
				bidui = num[3]; // 比对值

				if (j == listArray3.size() - 1) {

					Map<String, Object> map1 = new HashMap<String, Object>();
					map1.put("toneserial", guiArrayList3_yinzu);
					map1.put("shijian", get_shichang1(guiArrayList3_yinzu));
					guiArrayList3.add(map1);
					Map<String, Object> map = new HashMap<String, Object>(); // 小节总括
					map.put("section", guiArrayList3);
					guiArray3.add(map);

				}

			}

			// 小节
			int index1 = 0;
			int index2 = 0;
			int index3 = 0;

			for (int i = 0; i < global.zong_xiaojie; i++) {
				Map<String, Object> map1 = new HashMap<String, Object>();
				List<Map<String, Object>> list1 = null;
				List<Map<String, Object>> list2 = null;
				List<Map<String, Object>> list3 = null;
				if (guiArray1.size() > index1 && guiArray1.get(index1) != null) {
					list1 = (List<Map<String, Object>>) guiArray1.get(index1).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list1.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index1++;
					} else {
						list1 = null;
					}
				}
				if (guiArray2.size() > index2 && guiArray2.get(index2) != null) {
					list2 = (List<Map<String, Object>>) guiArray2.get(index2).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list2.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index2++;
					} else {
						list2 = null;
					}
				}
				if (guiArray3.size() > index3 && guiArray3.get(index3) != null) {
					list3 = (List<Map<String, Object>>) guiArray3.get(index3).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list3.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index3++;
					} else {
						list3 = null;
					}
				}

				// With the lowest voice present, all three merge by joining the first two and then
				// the third; with one upper voice it merges with that one, and alone it is only
				// cleaned. It is passed first when paired with the second voice, so its tones come
				// first in joined groups.
				if (list3 == null) {
					if (list1 != null && list2 != null) {
						map1.put("section", hecheng_list(list1, list2));

						

					} else if (list1 != null && list2 == null) {
						map1.put("section", qudiao_dunyin(list1));
						

					} else if (list1 == null && list2 != null) {
						map1.put("section", qudiao_dunyin(list2));

					} else if (list1 == null && list2 == null) {
						map1.put("section",
								new ArrayList<Map<String, Object>>());
					}

				} else {
					if (list1 != null && list2 != null) {
						map1.put("section", hecheng_list(list1, list2, list3));// 三个list合成

					} else if (list1 != null && list2 == null) {
						map1.put("section", hecheng_list(list1, list3));

					} else if (list1 == null && list2 != null) {
						map1.put("section", hecheng_list(list3, list2));

					} else if (list1 == null && list2 == null) {
						map1.put("section", qudiao_dunyin(list3));
					}
				}

				guiArray.add(map1);
			}
			return guiArray;
		} else {
			if (listArray_zong.size() == 1) {// 上声部

				// 小节
				int index1 = 0;
				int index2 = 0;

				for (int i = 0; i < global.zong_xiaojie; i++) {
					Map<String, Object> map1 = new HashMap<String, Object>();
					List<Map<String, Object>> list1 = null;
					List<Map<String, Object>> list2 = null;
					if (guiArray1.size() > index1
							&& guiArray1.get(index1) != null) {
						list1 = (List<Map<String, Object>>) guiArray1.get(index1).get("section");
						float[] firstTone = (float[]) ((List<Map<String, Object>>) list1.get(0).get("toneserial"))
								.get(0).get("tone");
						if (firstTone[2] == i + 1) {
							index1++;
						} else {
							list1 = null;
						}
					}
					if (guiArray2.size() > index2
							&& guiArray2.get(index2) != null) {
						list2 = (List<Map<String, Object>>) guiArray2.get(index2).get("section");
						float[] firstTone = (float[]) ((List<Map<String, Object>>) list2.get(0).get("toneserial"))
								.get(0).get("tone");
						if (firstTone[2] == i + 1) {
							index2++;
						} else {
							list2 = null;
						}
					}
					if (list1 != null && list2 != null) {
						map1.put("section", hecheng_list(list1, list2));

						

					} else if (list1 != null && list2 == null) {
						map1.put("section", qudiao_dunyin(list1));
						


					} else if (list1 == null && list2 != null) {
						map1.put("section", qudiao_dunyin(list2));

						

					} else if (list1 == null && list2 == null) {
						map1.put("section",
								new ArrayList<Map<String, Object>>());
					}

					guiArray.add(map1);
				}

			}
		}
		// Reached only with a voice count other than 2 or 3; for 1 it holds the built sections,
		// otherwise it is empty.
		return guiArray;
	}

	/**
	 * Builds sections as the overload above, keeping both voices whenever there are two, and does
	 * not return early, so every voice count ends in tiaoyin_chuli; an empty result with a
	 * non-empty list_tiaoyin makes guiArray.get throw there.
	 */
	public List<Map<String, Object>> zuhe_shuju(
			ArrayList<ArrayList<float[]>> listArray_zong,
			List<String[]> list_tiaoyin) {
		List<Map<String, Object>> guiArray = new ArrayList<Map<String, Object>>(); // 所有内容
		/*************** 上声部 ***********************************************/
		List<Map<String, Object>> guiArray1 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList1 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList1_yinzu = new ArrayList<Map<String, Object>>();
		/**************** 中声部 **********************************************/

		List<Map<String, Object>> guiArray2 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList2 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList2_yinzu = new ArrayList<Map<String, Object>>();

		/*************** 下声部 ***********************************************/

		List<Map<String, Object>> guiArray3 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList3 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList3_yinzu = new ArrayList<Map<String, Object>>();// 音组

		float[] num;
		ArrayList<float[]> listArray1 = new ArrayList<float[]>();
		ArrayList<float[]> listArray2 = new ArrayList<float[]>();
		ArrayList<float[]> listArray3 = new ArrayList<float[]>();
		if (listArray_zong.size() == 2) {
			listArray1 = listArray_zong.get(0); // 上
			listArray2 = listArray_zong.get(1); // 中
		} else if (listArray_zong.size() == 3) {
			listArray1 = listArray_zong.get(0); // 上
			listArray2 = listArray_zong.get(1); // 中
			listArray3 = listArray_zong.get(2); // 下
		} else {
			if (listArray_zong.size() == 1) {
				listArray1 = listArray_zong.get(0); // 上
			}
		}

		float bidui = -1;
		float section = -1;
		for (int i = 0; i < listArray1.size(); i++) { // 上声部

			num = listArray1.get(i);

			if (i == 0) {
				add_tone(num, guiArrayList1_yinzu);
			} else if (i != 0 && num[2] != section) {
				Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
				map1.put("toneserial", guiArrayList1_yinzu);
				map1.put("shijian", get_shichang1(guiArrayList1_yinzu));
				guiArrayList1.add(map1);

				Map<String, Object> map = new HashMap<String, Object>();// 放音组List的
				map.put("section", guiArrayList1);
				guiArray1.add(map);

				guiArrayList1_yinzu = new ArrayList<Map<String, Object>>();
				guiArrayList1 = new ArrayList<Map<String, Object>>();
				add_tone(num, guiArrayList1_yinzu);

			} else if (i != 0 && num[2] == section && num[3] != bidui) { // 音组

				Map<String, Object> map = new HashMap<String, Object>();// 放音组List的
				map.put("toneserial", guiArrayList1_yinzu);
				map.put("shijian", get_shichang1(guiArrayList1_yinzu));
				guiArrayList1.add(map);

				guiArrayList1_yinzu = new ArrayList<Map<String, Object>>();
				add_tone(num, guiArrayList1_yinzu);

			} else if (i != 0 && num[2] == section && num[3] == bidui) { // 相同，放入音组中

				add_tone(num, guiArrayList1_yinzu);

			}
			section = num[2];
			bidui = num[3];

			if (i == listArray1.size() - 1) {
				Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
				map1.put("toneserial", guiArrayList1_yinzu);
				map1.put("shijian", get_shichang1(guiArrayList1_yinzu));
				guiArrayList1.add(map1);

				Map<String, Object> map = new HashMap<String, Object>();// 放音组List的
				map.put("section", guiArrayList1);
				guiArray1.add(map);

			}
		}
		section = -1;
		bidui = -1;
		boyi_chuli(guiArray1);

		for (int j = 0; j < listArray2.size(); j++) { // 中声部

			num = listArray2.get(j);
			if (j == 0) {
				add_tone(num, guiArrayList2_yinzu);
			} else if (num[2] != section) { // 小节不相同

				Map<String, Object> map1 = new HashMap<String, Object>();
				map1.put("toneserial", guiArrayList2_yinzu);
				map1.put("shijian", get_shichang1(guiArrayList2_yinzu));
				guiArrayList2.add(map1);
				Map<String, Object> map = new HashMap<String, Object>(); // 小节总括
				map.put("section", guiArrayList2);
				guiArray2.add(map);
				guiArrayList2_yinzu = new ArrayList<Map<String, Object>>();
				guiArrayList2 = new ArrayList<Map<String, Object>>();
				add_tone(num, guiArrayList2_yinzu);
			} else if (num[2] == section && num[3] != bidui) {// 小节相同，比对值不同
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("toneserial", guiArrayList2_yinzu);
				map.put("shijian", get_shichang1(guiArrayList2_yinzu));
				guiArrayList2.add(map);

				guiArrayList2_yinzu = new ArrayList<Map<String, Object>>();
				add_tone(num, guiArrayList2_yinzu);

			} else if (num[2] == section && num[3] == bidui) {// 小节相同，比对相同，音组中

				add_tone(num, guiArrayList2_yinzu);

			}

			section = num[2]; // 小节号
			bidui = num[3]; // 比对值

			if (j == listArray2.size() - 1) {

				Map<String, Object> map1 = new HashMap<String, Object>();
				map1.put("toneserial", guiArrayList2_yinzu);
				map1.put("shijian", get_shichang1(guiArrayList2_yinzu));
				guiArrayList2.add(map1);
				Map<String, Object> map = new HashMap<String, Object>(); // 小节总括
				map.put("section", guiArrayList2);
				guiArray2.add(map);

			}

		}
		section = -1;
		bidui = -1;

		boyi_chuli(guiArray2);

		if (listArray_zong.size() == 2) {// 上下两声部

			// 小节
			int index1 = 0;
			int index2 = 0;

			for (int i = 0; i < global.zong_xiaojie; i++) {
				Map<String, Object> map1 = new HashMap<String, Object>();
				List<Map<String, Object>> list1 = null;
				List<Map<String, Object>> list2 = null;
				if (guiArray1.size() > index1 && guiArray1.get(index1) != null) {
					list1 = (List<Map<String, Object>>) guiArray1.get(index1).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list1.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index1++;
					} else {
						list1 = null;
					}
				}
				if (guiArray2.size() > index2 && guiArray2.get(index2) != null) {
					list2 = (List<Map<String, Object>>) guiArray2.get(index2).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list2.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index2++;
					} else {
						list2 = null;
					}
				}
				if (list1 != null && list2 != null) {
					map1.put("section", hecheng_list(list1, list2));

				} else if (list1 != null && list2 == null) {
					map1.put("section", qudiao_dunyin(list1));

				} else if (list1 == null && list2 != null) {
					map1.put("section", qudiao_dunyin(list2));

				} else if (list1 == null && list2 == null) {
					map1.put("section", new ArrayList<Map<String, Object>>());
				}

				guiArray.add(map1);
			}

		} else if (listArray_zong.size() == 3) {// 上中下三声部

			for (int j = 0; j < listArray3.size(); j++) { // 下声部

				num = listArray3.get(j);
				if (j == 0) {
					add_tone(num, guiArrayList3_yinzu);
				} else if (num[2] != section) { // 小节不相同

					Map<String, Object> map1 = new HashMap<String, Object>();
					map1.put("toneserial", guiArrayList3_yinzu);
					map1.put("shijian", get_shichang1(guiArrayList3_yinzu));
					guiArrayList3.add(map1);
					Map<String, Object> map = new HashMap<String, Object>(); // 小节总括
					map.put("section", guiArrayList3);
					guiArray3.add(map);
					guiArrayList3_yinzu = new ArrayList<Map<String, Object>>();
					guiArrayList3 = new ArrayList<Map<String, Object>>();
					add_tone(num, guiArrayList3_yinzu);
				} else if (num[2] == section
						&& (num[3] != bidui || (num[3] == bidui && num[7] == 5f))) {
					// 小节相同且比对值不同，或比对值相同但params7为5时，结束当前音组并另起新音组
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("toneserial", guiArrayList3_yinzu);
					map.put("shijian", get_shichang1(guiArrayList3_yinzu));
					guiArrayList3.add(map);

					guiArrayList3_yinzu = new ArrayList<Map<String, Object>>();
					add_tone(num, guiArrayList3_yinzu);

				} else if (num[2] == section && num[3] == bidui) {// 小节相同，比对相同，音组中

					add_tone(num, guiArrayList3_yinzu);

				}

				section = num[2]; // 小节号
				bidui = num[3]; // 比对值

				if (j == listArray3.size() - 1) {

					Map<String, Object> map1 = new HashMap<String, Object>();
					map1.put("toneserial", guiArrayList3_yinzu);
					map1.put("shijian", get_shichang1(guiArrayList3_yinzu));
					guiArrayList3.add(map1);
					Map<String, Object> map = new HashMap<String, Object>(); // 小节总括
					map.put("section", guiArrayList3);
					guiArray3.add(map);

				}

			}

			// 小节
			int index1 = 0;
			int index2 = 0;
			int index3 = 0;

			for (int i = 0; i < global.zong_xiaojie; i++) {
				Map<String, Object> map1 = new HashMap<String, Object>();
				List<Map<String, Object>> list1 = null;
				List<Map<String, Object>> list2 = null;
				List<Map<String, Object>> list3 = null;
				if (guiArray1.size() > index1 && guiArray1.get(index1) != null) {
					list1 = (List<Map<String, Object>>) guiArray1.get(index1).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list1.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index1++;
					} else {
						list1 = null;
					}
				}
				if (guiArray2.size() > index2 && guiArray2.get(index2) != null) {
					list2 = (List<Map<String, Object>>) guiArray2.get(index2).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list2.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index2++;
					} else {
						list2 = null;
					}
				}
				if (guiArray3.size() > index3 && guiArray3.get(index3) != null) {
					list3 = (List<Map<String, Object>>) guiArray3.get(index3).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list3.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index3++;
					} else {
						list3 = null;
					}
				}

				if (list3 == null) {
					if (list1 != null && list2 != null) {
						map1.put("section", hecheng_list(list1, list2));

					} else if (list1 != null && list2 == null) {
						map1.put("section", qudiao_dunyin(list1));

					} else if (list1 == null && list2 != null) {
						map1.put("section", qudiao_dunyin(list2));

					} else if (list1 == null && list2 == null) {
						map1.put("section", new ArrayList<Map<String, Object>>());
					}

				} else {
					if (list1 != null && list2 != null) {
						map1.put("section", hecheng_list(list1, list2, list3));

					} else if (list1 != null && list2 == null) {
						map1.put("section", hecheng_list(list1, list3));

					} else if (list1 == null && list2 != null) {
						map1.put("section", hecheng_list(list3, list2));

					} else if (list1 == null && list2 == null) {
						map1.put("section", qudiao_dunyin(list3));
					}
				}

				guiArray.add(map1);
			}
		} else {
			if (listArray_zong.size() == 1) {// 上声部

				// 小节
				int index1 = 0;
				int index2 = 0;

				for (int i = 0; i < global.zong_xiaojie; i++) {
					Map<String, Object> map1 = new HashMap<String, Object>();
					List<Map<String, Object>> list1 = null;
					List<Map<String, Object>> list2 = null;
					if (guiArray1.size() > index1
							&& guiArray1.get(index1) != null) {
						list1 = (List<Map<String, Object>>) guiArray1.get(index1).get("section");
						float[] firstTone = (float[]) ((List<Map<String, Object>>) list1.get(0).get("toneserial"))
								.get(0).get("tone");
						if (firstTone[2] == i + 1) {
							index1++;
						} else {
							list1 = null;
						}
					}
					if (guiArray2.size() > index2
							&& guiArray2.get(index2) != null) {
						list2 = (List<Map<String, Object>>) guiArray2.get(index2).get("section");
						float[] firstTone = (float[]) ((List<Map<String, Object>>) list2.get(0).get("toneserial"))
								.get(0).get("tone");
						if (firstTone[2] == i + 1) {
							index2++;
						} else {
							list2 = null;
						}
					}
					if (list1 != null && list2 != null) {
						map1.put("section", hecheng_list(list1, list2));

					} else if (list1 != null && list2 == null) {
						map1.put("section", qudiao_dunyin(list1));

					} else if (list1 == null && list2 != null) {
						map1.put("section", qudiao_dunyin(list2));

					} else if (list1 == null && list2 == null) {
						map1.put("section", new ArrayList<Map<String, Object>>());
					}

					guiArray.add(map1);
				}

			}
		}
		// Runs on the merged and cleaned sections, so it compares against the [4] values
		// qudiao_dunyin has already normalized.
		tiaoyin_chuli(guiArray, list_tiaoyin);
		return guiArray; // 带时间
	}

	/**
	 * Builds sections as the overload above and also passes the first two voices' section lists to
	 * opern.lianyin_shichang after boyi_chuli and before merging, so that call sees the split
	 * groups.
	 */
	public List<Map<String, Object>> zuhe_shuju(
			ArrayList<ArrayList<float[]>> listArray_zong,
			opern_dispose opern, List<String[]> list_tiaoyin) {
		List<Map<String, Object>> guiArray = new ArrayList<Map<String, Object>>(); // 所有内容
		/*************** 上声部 ***********************************************/
		List<Map<String, Object>> guiArray1 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList1 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList1_yinzu = new ArrayList<Map<String, Object>>();
		/**************** 中声部 **********************************************/

		List<Map<String, Object>> guiArray2 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList2 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList2_yinzu = new ArrayList<Map<String, Object>>();

		/*************** 下声部 ***********************************************/

		List<Map<String, Object>> guiArray3 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList3 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList3_yinzu = new ArrayList<Map<String, Object>>();// 音组

		float[] num;
		ArrayList<float[]> listArray1 = new ArrayList<float[]>();
		ArrayList<float[]> listArray2 = new ArrayList<float[]>();
		ArrayList<float[]> listArray3 = new ArrayList<float[]>();
		if (listArray_zong.size() == 2) {
			listArray1 = listArray_zong.get(0); // 上
			listArray2 = listArray_zong.get(1); // 中
		} else if (listArray_zong.size() == 3) {
			listArray1 = listArray_zong.get(0); // 上
			listArray2 = listArray_zong.get(1); // 中
			listArray3 = listArray_zong.get(2); // 下
		} else {
			if (listArray_zong.size() == 1) {
				listArray1 = listArray_zong.get(0); // 上
			}
		}

		float bidui = -1;
		float section = -1;
		for (int i = 0; i < listArray1.size(); i++) { // 上声部

			num = listArray1.get(i);

			if (i == 0) {
				add_tone(num, guiArrayList1_yinzu);
			} else if (i != 0 && num[2] != section) {
				Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
				map1.put("toneserial", guiArrayList1_yinzu);
				map1.put("shijian", get_shichang1(guiArrayList1_yinzu));
				guiArrayList1.add(map1);

				Map<String, Object> map = new HashMap<String, Object>();// 放音组List的
				map.put("section", guiArrayList1);
				guiArray1.add(map);
				guiArrayList1_yinzu = new ArrayList<Map<String, Object>>();
				guiArrayList1 = new ArrayList<Map<String, Object>>();
				add_tone(num, guiArrayList1_yinzu);
			} else if (i != 0 && num[2] == section && num[3] != bidui) { // 音组

				Map<String, Object> map = new HashMap<String, Object>();// 放音组List的
				map.put("toneserial", guiArrayList1_yinzu);
				map.put("shijian", get_shichang1(guiArrayList1_yinzu));
				guiArrayList1.add(map);

				guiArrayList1_yinzu = new ArrayList<Map<String, Object>>();
				add_tone(num, guiArrayList1_yinzu);

			} else if (i != 0 && num[2] == section && num[3] == bidui) { // 相同，放入音组中

				add_tone(num, guiArrayList1_yinzu);

			}
			section = num[2];
			bidui = num[3];

			if (i == listArray1.size() - 1) {
				Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
				map1.put("toneserial", guiArrayList1_yinzu);
				map1.put("shijian", get_shichang1(guiArrayList1_yinzu));
				guiArrayList1.add(map1);

				Map<String, Object> map = new HashMap<String, Object>();// 放音组List的
				map.put("section", guiArrayList1);
				guiArray1.add(map);

			}
		}
		section = -1;
		bidui = -1;
		boyi_chuli(guiArray1);

		for (int j = 0; j < listArray2.size(); j++) { // 中声部

			num = listArray2.get(j);
			if (j == 0) {
				add_tone(num, guiArrayList2_yinzu);
			} else if (num[2] != section) { // 小节不相同

				Map<String, Object> map1 = new HashMap<String, Object>();
				map1.put("toneserial", guiArrayList2_yinzu);
				map1.put("shijian", get_shichang1(guiArrayList2_yinzu));
				guiArrayList2.add(map1);
				Map<String, Object> map = new HashMap<String, Object>(); // 小节总括
				map.put("section", guiArrayList2);
				guiArray2.add(map);
				guiArrayList2_yinzu = new ArrayList<Map<String, Object>>();
				guiArrayList2 = new ArrayList<Map<String, Object>>();
				add_tone(num, guiArrayList2_yinzu);
			} else if (num[2] == section && num[3] != bidui) {// 小节相同，比对值不同
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("toneserial", guiArrayList2_yinzu);
				map.put("shijian", get_shichang1(guiArrayList2_yinzu));
				guiArrayList2.add(map);

				guiArrayList2_yinzu = new ArrayList<Map<String, Object>>();
				add_tone(num, guiArrayList2_yinzu);

			} else if (num[2] == section && num[3] == bidui) {// 小节相同，比对相同，音组中

				add_tone(num, guiArrayList2_yinzu);

			}

			section = num[2]; // 小节号
			bidui = num[3]; // 比对值

			if (j == listArray2.size() - 1) {

				Map<String, Object> map1 = new HashMap<String, Object>();
				map1.put("toneserial", guiArrayList2_yinzu);
				map1.put("shijian", get_shichang1(guiArrayList2_yinzu));
				guiArrayList2.add(map1);
				Map<String, Object> map = new HashMap<String, Object>(); // 小节总括
				map.put("section", guiArrayList2);
				guiArray2.add(map);

			}

		}
		section = -1;
		bidui = -1;

		boyi_chuli(guiArray2);
		opern.lianyin_shichang(guiArray1);
		opern.lianyin_shichang(guiArray2);
		if (listArray_zong.size() == 2) {// 上下两声部

			// 小节
			int index1 = 0;
			int index2 = 0;

			for (int i = 0; i < global.zong_xiaojie; i++) {
				Map<String, Object> map1 = new HashMap<String, Object>();
				List<Map<String, Object>> list1 = null;
				List<Map<String, Object>> list2 = null;
				if (guiArray1.size() > index1 && guiArray1.get(index1) != null) {
					list1 = (List<Map<String, Object>>) guiArray1.get(index1).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list1.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index1++;
					} else {
						list1 = null;
					}
				}
				if (guiArray2.size() > index2 && guiArray2.get(index2) != null) {
					list2 = (List<Map<String, Object>>) guiArray2.get(index2).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list2.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index2++;
					} else {
						list2 = null;
					}
				}
				if (list1 != null && list2 != null) {
					map1.put("section", hecheng_list(list1, list2));

				} else if (list1 != null && list2 == null) {
					map1.put("section", qudiao_dunyin(list1));

				} else if (list1 == null && list2 != null) {
					map1.put("section", qudiao_dunyin(list2));

				} else if (list1 == null && list2 == null) {
					map1.put("section", new ArrayList<Map<String, Object>>());
				}

				guiArray.add(map1);
			}

		} else if (listArray_zong.size() == 3) {// 上中下三声部

			for (int j = 0; j < listArray3.size(); j++) { // 下声部

				num = listArray3.get(j);
				if (j == 0) {
					add_tone(num, guiArrayList3_yinzu);
				} else if (num[2] != section) { // 小节不相同

					Map<String, Object> map1 = new HashMap<String, Object>();
					map1.put("toneserial", guiArrayList3_yinzu);
					map1.put("shijian", get_shichang1(guiArrayList3_yinzu));
					guiArrayList3.add(map1);
					Map<String, Object> map = new HashMap<String, Object>(); // 小节总括
					map.put("section", guiArrayList3);
					guiArray3.add(map);
					guiArrayList3_yinzu = new ArrayList<Map<String, Object>>();
					guiArrayList3 = new ArrayList<Map<String, Object>>();
					add_tone(num, guiArrayList3_yinzu);
				} else if (num[2] == section
						&& (num[3] != bidui || (num[3] == bidui && num[7] == 5f))) {
					// 小节相同且比对值不同，或比对值相同但params7为5时，结束当前音组并另起新音组
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("toneserial", guiArrayList3_yinzu);
					map.put("shijian", get_shichang1(guiArrayList3_yinzu));
					guiArrayList3.add(map);

					guiArrayList3_yinzu = new ArrayList<Map<String, Object>>();
					add_tone(num, guiArrayList3_yinzu);

				} else if (num[2] == section && num[3] == bidui) {// 小节相同，比对相同，音组中

					add_tone(num, guiArrayList3_yinzu);

				}

				section = num[2]; // 小节号
				bidui = num[3]; // 比对值

				if (j == listArray3.size() - 1) {

					Map<String, Object> map1 = new HashMap<String, Object>();
					map1.put("toneserial", guiArrayList3_yinzu);
					map1.put("shijian", get_shichang1(guiArrayList3_yinzu));
					guiArrayList3.add(map1);
					Map<String, Object> map = new HashMap<String, Object>(); // 小节总括
					map.put("section", guiArrayList3);
					guiArray3.add(map);

				}

			}

			// 小节
			int index1 = 0;
			int index2 = 0;
			int index3 = 0;

			for (int i = 0; i < global.zong_xiaojie; i++) {
				Map<String, Object> map1 = new HashMap<String, Object>();
				List<Map<String, Object>> list1 = null;
				List<Map<String, Object>> list2 = null;
				List<Map<String, Object>> list3 = null;
				if (guiArray1.size() > index1 && guiArray1.get(index1) != null) {
					list1 = (List<Map<String, Object>>) guiArray1.get(index1).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list1.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index1++;
					} else {
						list1 = null;
					}
				}
				if (guiArray2.size() > index2 && guiArray2.get(index2) != null) {
					list2 = (List<Map<String, Object>>) guiArray2.get(index2).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list2.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index2++;
					} else {
						list2 = null;
					}
				}
				if (guiArray3.size() > index3 && guiArray3.get(index3) != null) {
					list3 = (List<Map<String, Object>>) guiArray3.get(index3).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list3.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index3++;
					} else {
						list3 = null;
					}
				}

				if (list3 == null) {
					if (list1 != null && list2 != null) {
						map1.put("section", hecheng_list(list1, list2));

					} else if (list1 != null && list2 == null) {
						map1.put("section", qudiao_dunyin(list1));

					} else if (list1 == null && list2 != null) {
						map1.put("section", qudiao_dunyin(list2));

					} else if (list1 == null && list2 == null) {
						map1.put("section", new ArrayList<Map<String, Object>>());
					}

				} else {
					if (list1 != null && list2 != null) {
						map1.put("section", hecheng_list(list1, list2, list3));

					} else if (list1 != null && list2 == null) {
						map1.put("section", hecheng_list(list1, list3));

					} else if (list1 == null && list2 != null) {
						map1.put("section", hecheng_list(list3, list2));

					} else if (list1 == null && list2 == null) {
						map1.put("section", qudiao_dunyin(list3));
					}
				}

				guiArray.add(map1);
			}
		} else {
			if (listArray_zong.size() == 1) {// 上声部

				// 小节
				int index1 = 0;
				int index2 = 0;

				for (int i = 0; i < global.zong_xiaojie; i++) {
					Map<String, Object> map1 = new HashMap<String, Object>();
					List<Map<String, Object>> list1 = null;
					List<Map<String, Object>> list2 = null;
					if (guiArray1.size() > index1
							&& guiArray1.get(index1) != null) {
						list1 = (List<Map<String, Object>>) guiArray1.get(index1).get("section");
						float[] firstTone = (float[]) ((List<Map<String, Object>>) list1.get(0).get("toneserial"))
								.get(0).get("tone");
						if (firstTone[2] == i + 1) {
							index1++;
						} else {
							list1 = null;
						}
					}
					// index2 stays 0 and list2 stays null with one voice, so a matched section is
					// only cleaned and an unmatched slot gets an empty list.
					if (list1 != null && index2 != 0) {
						map1.put("section", hecheng_list(list1, list2));

					} else if (list1 != null && index2 == 0) {
						map1.put("section", qudiao_dunyin(list1));

					} else if (list1 == null && index2 != 0) {
						map1.put("section", qudiao_dunyin(list2));

					} else if (list1 == null && index2 == 0) {
						map1.put("section", new ArrayList<Map<String, Object>>());
					}

					guiArray.add(map1);
				}

			}
		}
		tiaoyin_chuli(guiArray, list_tiaoyin);
		return guiArray; // 带时间
	}

	/**
	 * Same steps as the overload above but with an opern_dispose_pianobaby, and without the
	 * list_tiaoyin step at the end.
	 */
	public List<Map<String, Object>> zuhe_shuju(
			ArrayList<ArrayList<float[]>> listArray_zong,
			opern_dispose_pianobaby opern) {
		List<Map<String, Object>> guiArray = new ArrayList<Map<String, Object>>(); // 所有内容
		/*************** 上声部 ***********************************************/
		List<Map<String, Object>> guiArray1 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList1 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList1_yinzu = new ArrayList<Map<String, Object>>();
		/**************** 中声部 **********************************************/

		List<Map<String, Object>> guiArray2 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList2 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList2_yinzu = new ArrayList<Map<String, Object>>();

		/*************** 下声部 ***********************************************/

		List<Map<String, Object>> guiArray3 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList3 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> guiArrayList3_yinzu = new ArrayList<Map<String, Object>>();// 音组

		float[] num;
		ArrayList<float[]> listArray1 = new ArrayList<float[]>();
		ArrayList<float[]> listArray2 = new ArrayList<float[]>();
		ArrayList<float[]> listArray3 = new ArrayList<float[]>();
		if (listArray_zong.size() == 2) {
			listArray1 = listArray_zong.get(0); // 上
			listArray2 = listArray_zong.get(1); // 中
		} else if (listArray_zong.size() == 3) {
			listArray1 = listArray_zong.get(0); // 上
			listArray2 = listArray_zong.get(1); // 中
			listArray3 = listArray_zong.get(2); // 下
		} else {
			if (listArray_zong.size() == 1) {
				listArray1 = listArray_zong.get(0); // 上
			}
		}

		float bidui = -1;
		float section = -1;
		for (int i = 0; i < listArray1.size(); i++) { // 上声部

			num = listArray1.get(i);

			if (i == 0) {
				add_tone(num, guiArrayList1_yinzu);
			} else if (i != 0 && num[2] != section) {
				Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
				map1.put("toneserial", guiArrayList1_yinzu);
				map1.put("shijian", get_shichang1(guiArrayList1_yinzu));
				guiArrayList1.add(map1);

				Map<String, Object> map = new HashMap<String, Object>();// 放音组List的
				map.put("section", guiArrayList1);
				guiArray1.add(map);
				guiArrayList1_yinzu = new ArrayList<Map<String, Object>>();
				guiArrayList1 = new ArrayList<Map<String, Object>>();
				add_tone(num, guiArrayList1_yinzu);
			} else if (i != 0 && num[2] == section && num[3] != bidui) { // 音组

				Map<String, Object> map = new HashMap<String, Object>();// 放音组List的
				map.put("toneserial", guiArrayList1_yinzu);
				map.put("shijian", get_shichang1(guiArrayList1_yinzu));
				guiArrayList1.add(map);

				guiArrayList1_yinzu = new ArrayList<Map<String, Object>>();
				add_tone(num, guiArrayList1_yinzu);

			} else if (i != 0 && num[2] == section && num[3] == bidui) { // 相同，放入音组中

				add_tone(num, guiArrayList1_yinzu);

			}
			section = num[2];
			bidui = num[3];

			if (i == listArray1.size() - 1) {
				Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
				map1.put("toneserial", guiArrayList1_yinzu);
				map1.put("shijian", get_shichang1(guiArrayList1_yinzu));
				guiArrayList1.add(map1);

				Map<String, Object> map = new HashMap<String, Object>();// 放音组List的
				map.put("section", guiArrayList1);
				guiArray1.add(map);

			}
		}
		section = -1;
		bidui = -1;
		boyi_chuli(guiArray1);

		for (int j = 0; j < listArray2.size(); j++) { // 中声部

			num = listArray2.get(j);
			if (j == 0) {
				add_tone(num, guiArrayList2_yinzu);
			} else if (num[2] != section) { // 小节不相同

				Map<String, Object> map1 = new HashMap<String, Object>();
				map1.put("toneserial", guiArrayList2_yinzu);
				map1.put("shijian", get_shichang1(guiArrayList2_yinzu));
				guiArrayList2.add(map1);
				Map<String, Object> map = new HashMap<String, Object>(); // 小节总括
				map.put("section", guiArrayList2);
				guiArray2.add(map);
				guiArrayList2_yinzu = new ArrayList<Map<String, Object>>();
				guiArrayList2 = new ArrayList<Map<String, Object>>();
				add_tone(num, guiArrayList2_yinzu);
			} else if (num[2] == section && num[3] != bidui) {// 小节相同，比对值不同
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("toneserial", guiArrayList2_yinzu);
				map.put("shijian", get_shichang1(guiArrayList2_yinzu));
				guiArrayList2.add(map);

				guiArrayList2_yinzu = new ArrayList<Map<String, Object>>();
				add_tone(num, guiArrayList2_yinzu);

			} else if (num[2] == section && num[3] == bidui) {// 小节相同，比对相同，音组中

				add_tone(num, guiArrayList2_yinzu);

			}

			section = num[2]; // 小节号
			bidui = num[3]; // 比对值

			if (j == listArray2.size() - 1) {

				Map<String, Object> map1 = new HashMap<String, Object>();
				map1.put("toneserial", guiArrayList2_yinzu);
				map1.put("shijian", get_shichang1(guiArrayList2_yinzu));
				guiArrayList2.add(map1);
				Map<String, Object> map = new HashMap<String, Object>(); // 小节总括
				map.put("section", guiArrayList2);
				guiArray2.add(map);

			}

		}
		section = -1;
		bidui = -1;

		boyi_chuli(guiArray2);
		opern.lianyin_shichang(guiArray1);
		opern.lianyin_shichang(guiArray2);
		if (listArray_zong.size() == 2) {// 上下两声部

			// 小节
			int index1 = 0;
			int index2 = 0;

			for (int i = 0; i < global.zong_xiaojie; i++) {
				Map<String, Object> map1 = new HashMap<String, Object>();
				List<Map<String, Object>> list1 = null;
				List<Map<String, Object>> list2 = null;
				if (guiArray1.size() > index1 && guiArray1.get(index1) != null) {
					list1 = (List<Map<String, Object>>) guiArray1.get(index1).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list1.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index1++;
					} else {
						list1 = null;
					}
				}
				if (guiArray2.size() > index2 && guiArray2.get(index2) != null) {
					list2 = (List<Map<String, Object>>) guiArray2.get(index2).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list2.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index2++;
					} else {
						list2 = null;
					}
				}
				if (list1 != null && list2 != null) {
					map1.put("section", hecheng_list(list1, list2));

				} else if (list1 != null && list2 == null) {
					map1.put("section", qudiao_dunyin(list1));

				} else if (list1 == null && list2 != null) {
					map1.put("section", qudiao_dunyin(list2));

				} else if (list1 == null && list2 == null) {
					map1.put("section", new ArrayList<Map<String, Object>>());
				}

				guiArray.add(map1);
			}

		} else if (listArray_zong.size() == 3) {// 上中下三声部

			for (int j = 0; j < listArray3.size(); j++) { // 下声部

				num = listArray3.get(j);
				if (j == 0) {
					add_tone(num, guiArrayList3_yinzu);
				} else if (num[2] != section) { // 小节不相同

					Map<String, Object> map1 = new HashMap<String, Object>();
					map1.put("toneserial", guiArrayList3_yinzu);
					map1.put("shijian", get_shichang1(guiArrayList3_yinzu));
					guiArrayList3.add(map1);
					Map<String, Object> map = new HashMap<String, Object>(); // 小节总括
					map.put("section", guiArrayList3);
					guiArray3.add(map);
					guiArrayList3_yinzu = new ArrayList<Map<String, Object>>();
					guiArrayList3 = new ArrayList<Map<String, Object>>();
					add_tone(num, guiArrayList3_yinzu);
				} else if (num[2] == section
						&& (num[3] != bidui || (num[3] == bidui && num[7] == 5f))) {
					// 小节相同且比对值不同，或比对值相同但params7为5时，结束当前音组并另起新音组
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("toneserial", guiArrayList3_yinzu);
					map.put("shijian", get_shichang1(guiArrayList3_yinzu));
					guiArrayList3.add(map);

					guiArrayList3_yinzu = new ArrayList<Map<String, Object>>();
					add_tone(num, guiArrayList3_yinzu);

				} else if (num[2] == section && num[3] == bidui) {// 小节相同，比对相同，音组中

					add_tone(num, guiArrayList3_yinzu);

				}

				section = num[2]; // 小节号
				bidui = num[3]; // 比对值

				if (j == listArray3.size() - 1) {

					Map<String, Object> map1 = new HashMap<String, Object>();
					map1.put("toneserial", guiArrayList3_yinzu);
					map1.put("shijian", get_shichang1(guiArrayList3_yinzu));
					guiArrayList3.add(map1);
					Map<String, Object> map = new HashMap<String, Object>(); // 小节总括
					map.put("section", guiArrayList3);
					guiArray3.add(map);

				}

			}

			// 小节
			int index1 = 0;
			int index2 = 0;
			int index3 = 0;

			for (int i = 0; i < global.zong_xiaojie; i++) {
				Map<String, Object> map1 = new HashMap<String, Object>();
				List<Map<String, Object>> list1 = null;
				List<Map<String, Object>> list2 = null;
				List<Map<String, Object>> list3 = null;
				if (guiArray1.size() > index1 && guiArray1.get(index1) != null) {
					list1 = (List<Map<String, Object>>) guiArray1.get(index1).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list1.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index1++;
					} else {
						list1 = null;
					}
				}
				if (guiArray2.size() > index2 && guiArray2.get(index2) != null) {
					list2 = (List<Map<String, Object>>) guiArray2.get(index2).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list2.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index2++;
					} else {
						list2 = null;
					}
				}
				if (guiArray3.size() > index3 && guiArray3.get(index3) != null) {
					list3 = (List<Map<String, Object>>) guiArray3.get(index3).get("section");
					float[] firstTone = (float[]) ((List<Map<String, Object>>) list3.get(0).get("toneserial"))
							.get(0).get("tone");
					if (firstTone[2] == i + 1) {
						index3++;
					} else {
						list3 = null;
					}
				}

				if (list3 == null) {
					if (list1 != null && list2 != null) {
						map1.put("section", hecheng_list(list1, list2));

					} else if (list1 != null && list2 == null) {
						map1.put("section", qudiao_dunyin(list1));

					} else if (list1 == null && list2 != null) {
						map1.put("section", qudiao_dunyin(list2));

					} else if (list1 == null && list2 == null) {
						map1.put("section", new ArrayList<Map<String, Object>>());
					}

				} else {
					if (list1 != null && list2 != null) {
						map1.put("section", hecheng_list(list1, list2, list3));

					} else if (list1 != null && list2 == null) {
						map1.put("section", hecheng_list(list1, list3));

					} else if (list1 == null && list2 != null) {
						map1.put("section", hecheng_list(list3, list2));

					} else if (list1 == null && list2 == null) {
						map1.put("section", qudiao_dunyin(list3));
					}
				}

				guiArray.add(map1);
			}
		} else {
			if (listArray_zong.size() == 1) {// 上声部

				// 小节
				int index1 = 0;
				int index2 = 0;

				for (int i = 0; i < global.zong_xiaojie; i++) {
					Map<String, Object> map1 = new HashMap<String, Object>();
					List<Map<String, Object>> list1 = null;
					List<Map<String, Object>> list2 = null;
					if (guiArray1.size() > index1
							&& guiArray1.get(index1) != null) {
						list1 = (List<Map<String, Object>>) guiArray1.get(index1).get("section");
						float[] firstTone = (float[]) ((List<Map<String, Object>>) list1.get(0).get("toneserial"))
								.get(0).get("tone");
						if (firstTone[2] == i + 1) {
							index1++;
						} else {
							list1 = null;
						}
					}
					if (list1 != null && index2 != 0) {
						map1.put("section", hecheng_list(list1, list2));

					} else if (list1 != null && index2 == 0) {
						map1.put("section", qudiao_dunyin(list1));

					} else if (list1 == null && index2 != 0) {
						map1.put("section", qudiao_dunyin(list2));

					} else if (list1 == null && index2 == 0) {
						map1.put("section", new ArrayList<Map<String, Object>>());
					}

					guiArray.add(map1);
				}

			}
		}
		return guiArray; // 带时间
	}

	/**
	 * For each section, every group of more than two tones that contains a [7] == 5 tone is
	 * replaced by up to three groups from boyin_chuli. After a split, the loop index moves on to
	 * the group after the first replacement.
	 */
	public void boyi_chuli(List<Map<String, Object>> guiArray) {
		for (int i = 0; i < guiArray.size(); i++) {

			List<Map<String, Object>> bidui_List_xiaojie = (List<Map<String, Object>>) guiArray.get(i).get(
					"section");

			for (int k = 0; k < bidui_List_xiaojie.size(); k++) {
				List<Map<String, Object>> list2 = (List<Map<String, Object>>) bidui_List_xiaojie.get(k)
						.get("toneserial");
				// Groups of one or two tones are never split, whatever their [7] values.
				if (list2.size() > 2) {
					for (int l = 0; l < list2.size(); l++) {

						float[] num = (float[]) list2.get(l).get("tone");
						if (num[7] == 5) {
							int before = bidui_List_xiaojie.size();
							boyin_chuli(list2, bidui_List_xiaojie, k);
							// The original sits just past the groups boyin_chuli inserted.
							bidui_List_xiaojie.remove(k + bidui_List_xiaojie.size() - before);// 移走原音组

							// Only the first [7] == 5 tone triggers the split; boyin_chuli handles
							// the whole group in one pass.
							break;
						}

					}
				}

			}

		}
	}

	/**
	 * 将音组按params7是否为5拆分成最多三个音组，插入到位置k
	 * 
	 * @param list
	 *            要拆分的音组
	 * @param bidui_List_xiaojie
	 *            小节中所有音组的集合
	 * @param k
	 *            插入位置
	 */
	public void boyin_chuli(List<Map<String, Object>> list,
			List<Map<String, Object>> bidui_List_xiaojie, int k) {

		List<Map<String, Object>> list1 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> list2 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();

		// Tones with [7] != 5 all go to the first group. A [7] == 5 tone goes to the first group
		// with no tone of the same [4], else the second, else the third, and is dropped when all
		// three already have one. Example with only [7] == 5 tones whose [4] are 1, 1, 2: the
		// first group gets one 1 and the 2, the second gets the other 1.
		for (int i = 0; i < list.size(); i++) {

			float[] num = (float[]) list.get(i).get("tone");

			if (num[7] != 5)
			{
				Map<String, Object> map1 = new HashMap<String, Object>();
				// Copies are stored, so the new groups do not share tone arrays with the group
				// they replace.
				map1.put("tone", num.clone());
				list1.add(map1);
			} else {

				int sy = boyin_chuli(list1, num);

				if (sy == 0) {
					sy = boyin_chuli(list2, num);

					if (sy == 0) {
						sy = boyin_chuli(list3, num);
					}

				}

			}

		}

		// Inserting the third, then the second, then the first at k leaves them in the order
		// first, second, third at k, k+1, k+2; empty ones are skipped and each inserted group gets
		// its own "shijian".
		if (list3.size() > 0) {
			Map<String, Object> map1 = new HashMap<String, Object>();
			map1.put("toneserial", list3);
			float shichang = get_shichang1(list3);
			map1.put("shijian", shichang);
			bidui_List_xiaojie.add(k, map1);

		}
		if (list2.size() > 0) {
			Map<String, Object> map1 = new HashMap<String, Object>();
			map1.put("toneserial", list2);
			float shichang = get_shichang1(list2);
			map1.put("shijian", shichang);
			bidui_List_xiaojie.add(k, map1);

		}
		if (list1.size() > 0) {

			Map<String, Object> map1 = new HashMap<String, Object>();
			map1.put("toneserial", list1);
			float shichang = get_shichang1(list1);
			map1.put("shijian", shichang);
			bidui_List_xiaojie.add(k, map1);
		}

	}

	/**
	 * Returns 1 after appending a copy of num when no tone in list has the same [4]; returns 0 and
	 * leaves list unchanged when one does.
	 */
	public int boyin_chuli(List<Map<String, Object>> list, float[] num) {
		int sy = 1;
		for (int i = 0; i < list.size(); i++) {
			float[] pds = (float[]) list.get(i).get("tone");

			if (num[4] == pds[4])
			{
				sy = 0;
				break;
			}

		}

		if (sy == 1) {
			Map<String, Object> map1 = new HashMap<String, Object>();
			map1.put("tone", num.clone());
			list.add(map1);
		}
		return sy;
	}

	/**
	 * Removes every tone whose [0] is 53 or below and drops groups left empty; each index steps
	 * back after a removal so the next element is not skipped. Example: [0] values 50 and 60 keep
	 * only 60.
	 */
	public void hexuan_chuli(List<Map<String, Object>> guiArray) {

		for (int i = 0; i < guiArray.size(); i++) {

			List<Map<String, Object>> bidui_List_xiaojie = (List<Map<String, Object>>) guiArray.get(i).get(
					"section");

			for (int k = 0; k < bidui_List_xiaojie.size(); k++) {
				List<Map<String, Object>> list2 = (List<Map<String, Object>>) bidui_List_xiaojie.get(k)
						.get("toneserial");

				for (int l = 0; l < list2.size(); l++) {

					float[] num = (float[]) list2.get(l).get("tone");
					if (num[0] <= 53) {
						list2.remove(l);
						l--;
					}

				}

				if (list2.size() == 0) {
					bidui_List_xiaojie.remove(k);
					k--;
				}

			}

		}

	}

	/**
	 * Each entry holds a section number, a bidui and a [4] value as text. In that section, the
	 * first group with a tone of that bidui and [4] has each such tone's [1] multiplied by 2.5 and
	 * [7] set to 13; if no group has one, bidui + 1 is tried once. Example: a [1] of 4 becomes 10,
	 * so get_shichang1's 1/[1] drops from 0.25 to 0.1.
	 */
	public void tiaoyin_chuli(List<Map<String, Object>> guiArray,
			List<String[]> list_tiaoyin) {// list_tiaoyin跳音集合 [小节 比对值 音组]

		for (int i = 0; i < list_tiaoyin.size(); i++) {// 跳音个数
			String[] strings = list_tiaoyin.get(i);

			// Section numbers start at 1, hence the - 1; Integer.valueOf throws
			// NumberFormatException on text that is not an integer, and a number outside 1 to
			// guiArray.size() makes get throw.
			int xiaojie = (Integer.valueOf(strings[0].trim()) - 1);// 小节号

			List<Map<String, Object>> bidui_List_xiaojie = (List<Map<String, Object>>) guiArray.get(xiaojie)
					.get("section");

			int bidui = Integer.valueOf(strings[1].trim()); // 比对值

			boolean sy1 = true;
			for (int k = 0; k < bidui_List_xiaojie.size(); k++) {
				List<Map<String, Object>> list2 = (List<Map<String, Object>>) bidui_List_xiaojie.get(k)
						.get("toneserial");

				boolean sy = false;
				for (int l = 0; l < list2.size(); l++) {
					float[] num = (float[]) list2.get(l).get("tone");
					if (num[3] == bidui) {
						// The parsed Integer unboxes and widens to float, so "2" matches a [4] of
						// 2.0.
						if (Integer.valueOf(strings[2].trim()) == num[4]) {
							num[1] = (float) (num[1] * 2.5);
							num[7] = 13;
							sy = true;

						}

					}

				}

				if (sy) {
					sy1 = false;
					break;
				}

			}

			if (sy1) {
				bidui = bidui + 1; // 比对值

				for (int k = 0; k < bidui_List_xiaojie.size(); k++) {
					List<Map<String, Object>> list2 = (List<Map<String, Object>>) bidui_List_xiaojie.get(k)
							.get("toneserial");
					boolean sy = false;
					for (int l = 0; l < list2.size(); l++) {
						float[] num = (float[]) list2.get(l).get("tone");

						if (num[3] == bidui) {
							if (Integer.valueOf(strings[2].trim()) == num[4]) {
								num[1] = (float) (num[1] * 2.5);
								num[7] = 13;
								sy = true;

							}
						}

					}

					if (sy) {

						break;
					}

				}

			}

		}
	}

	/**
	 * Prints each section and group to standard output with [0], [1], [4] and [2] of every tone;
	 * section and group numbers in the headings start at 0.
	 */
	public void list_tostring(List<Map<String, Object>> guiArray) {

		for (int i = 0; i < guiArray.size(); i++) {
			List<Map<String, Object>> bidui_List_xiaojie = (List<Map<String, Object>>) guiArray.get(i).get(
					"section");

			System.out.println("***************************" + "第" + i
					+ "小节" + "**********************************");

			for (int k = 0; k < bidui_List_xiaojie.size(); k++) {

				List<Map<String, Object>> list2 = (List<Map<String, Object>>) bidui_List_xiaojie.get(k)
						.get("toneserial");

				System.out.println("****" + "第" + k + "音组" + "                                     "
						+ list2.size() + "  个音" + "*****");

				for (int l = 0; l < list2.size(); l++) {

					float[] num = (float[]) list2.get(l).get("tone");
					System.out.print("音：" + num[0] + "  时：" + num[1] + "  ："
							+ num[4] + "   节：" + num[2] + "   ");

				}

				System.out.println();

			}

		}

	}

	/**
	 * Returns the shortest time 1/[1] in the group, using 1/[6] instead for arrays longer than 9.
	 * Example: [1] values 4 and 8 give min(0.25, 0.125) = 0.125. An empty group returns the start
	 * value 1000.
	 */
	public float get_shichang1(List<Map<String, Object>> List1) {
		float shortest = 1000;
		for (int i = 0; i < List1.size(); i++) {
			float[] num = (float[]) List1.get(i).get("tone");
			// A [1] of 0 gives Infinity, which never becomes the minimum.
			float shijian = 1 / num[1];
			if (num.length > 9) {
				shijian = 1 / num[6];
			}

			if (shortest > shijian) {
				shortest = shijian;
			}
	
		}
		return shortest;
	}

	// 去掉休止音符和重复音，并将params7为9或12的音符拆分成单独的音组
	public List<Map<String, Object>> qudiao_dunyin(List<Map<String, Object>> xiaojie_list1) {
		// First pass over each group: normalize [4], scale [7] == 11 tones, drop tones with [0] of
		// -1 or -2 or [7] == 10, drop later tones repeating an earlier [0], and remove groups left
		// empty. All of it edits the caller's list and the shared tone arrays in place.
		for(int k=0;k<xiaojie_list1.size();k++)
		{
			List<Map<String, Object>> list2 = (List<Map<String, Object>>) xiaojie_list1.get(k).get("toneserial");
			
			for(int l=0;l<list2.size();l++)
			{
				float[] num = (float[]) list2.get(l).get("tone");
				
				// [4] below 10 is kept, 10 to 19 becomes 1, 20 to 39 becomes 2, and 40 or more is
				// kept. Example: 15 becomes 1, while 27 and 35 both become 2.
				if (num[4] < 10) {
					

				} else if (num[4] < 20) {
					num[4] = 1;
				
				} else if (num[4] < 30) {
					num[4] = 2;
				} else if (num[4] < 40) {
					num[4] = 2;
				}

				// [1] grows by a factor of 3.1 for [7] == 11 before the removal test below, so 4
				// becomes 12.4 even on a tone that is then removed.
				if ((int)(num[7])==11) {
					num[1] = num[1]*3.1f;	
				} 
				
				// Stepping l back after the removal keeps the following tone from being skipped.
				if ((int) (num[0]) == -1 || (int) (num[0]) == -2 || (int) (num[7]) == 10) {
					
					list2.remove(l);
					l=l-1;
				}
			}
			
			// Keeps the first tone of each [0] value in the group; later tones with the same [0]
			// are removed whatever their [1].
			for(int l=0;l<list2.size();l++)
			{
				float[] num = (float[]) list2.get(l).get("tone");
					for(int k1=l+1;k1<list2.size();k1++)
					{
						float[] num1 = (float[]) list2.get(k1).get("tone");
						if (num[0] == num1[0] ) 
						{
							list2.remove(k1);
							k1=k1-1;
						}
					}
			}
			
			if(list2.size()==0) //如果某个音组就剩下0个音时，将该音组移除
			{
				xiaojie_list1.remove(k);
				k=k-1;
			}
		}

		// 相邻两个音组中音高相同的音符，延长其时值
		for(int k=0;k<xiaojie_list1.size()-1;k++)
		{

			// Each tone of group k is paired with the first tone of group k+1 having the same [0],
			// and the pair's [1] values are multiplied by 1.3 and 1.2. Example: 4 and 4 become 5.2
			// and 4.8. A tone of a middle group can be scaled twice, first as the later and then
			// as the earlier partner.
			List<Map<String, Object>> list2 = (List<Map<String, Object>>) xiaojie_list1.get(k).get("toneserial");
			List<Map<String, Object>> list3 = (List<Map<String, Object>>) xiaojie_list1.get(k+1).get("toneserial");

			
			for(int l=0;l<list2.size();l++)
			{
				float[] num = (float[]) list2.get(l).get("tone");
				
				for(int l1=0;l1<list3.size();l1++)
				{
					float[] num2 = (float[]) list3.get(l1).get("tone");
					
					if(num[0]==num2[0] )
					{
						
						num[1]=num[1]*1.3f;
						num2[1]=num2[1]*1.2f;
						break;
						
					}			
					
				}


			}
		}
		
		
		
		
		// Second pass over each group: [7] == 9 tones go to pa_list1 or pa_list2 and [7] == 12
		// tones to pa_list4 or pa_list5 by the first character of [4]'s text, each bucket ordered
		// by [5]; all other tones go to pa_list3. Example: a [4] of 1 prints as "1.0" and lands in
		// pa_list1 or pa_list4.
		for(int i=0;i<xiaojie_list1.size();i++)
		{
			
			List<Map<String, Object>> list2 = (List<Map<String, Object>>) xiaojie_list1.get(i).get("toneserial");
			
			List<Map<String, Object>> pa_list1 = new ArrayList<Map<String, Object>>();
			List<Map<String, Object>> pa_list2 = new ArrayList<Map<String, Object>>();
			List<Map<String, Object>> pa_list3 = new ArrayList<Map<String, Object>>();
			List<Map<String, Object>> pa_list4 = new ArrayList<Map<String, Object>>();
			List<Map<String, Object>> pa_list5 = new ArrayList<Map<String, Object>>();
			
			for(int p=0;p<list2.size();p++)
			 {
				 float[] num = (float[]) list2.get(p).get("tone");
				 if((int)num[7]==9)
				 {
					 // A [4] whose text starts with another character, such as the "4" of "45.0",
					 // puts the tone in no bucket.
					 String strTemp=num[4]+"";
					 if(strTemp.substring(0,1).equals("1"))
					 {
						 add_payin(pa_list1,list2.get(p));
					 
					 }
					 else if(strTemp.substring(0,1).equals("2"))
					 {
						 add_payin(pa_list2,list2.get(p));
					
					 }
					 
				 }
				 else if((int)num[7]==12)
				 {
					 String strTemp=num[4]+"";
					 if(strTemp.substring(0,1).equals("1"))
					 {
						 add_payin(pa_list4,list2.get(p));
					 
					 }
					 else if(strTemp.substring(0,1).equals("2"))
					 {
						 add_payin(pa_list5,list2.get(p));
					
					 }
					 
				 }
				 else
				 {
					 pa_list3.add(list2.get(p));
				 }
			}
			
			// Each bucket's [1] values are multiplied by its size: three tones with 4 become 12
			// each.
			shichang_payin(pa_list1);
			shichang_payin(pa_list2);
			shichang_payin(pa_list4);
			shichang_payin(pa_list5);
			
			// Both [7] == 9 buckets: the group is replaced by groups built by walking both buckets
			// with running sums. Equal sums put both heads in one group; otherwise the bucket with
			// the smaller sum gives its head alone; once one bucket ends, the other's rest come
			// one per group. The sums grow by 1/[2] of the tones read.
			if(pa_list1.size()>0&&pa_list2.size()>0)
			{
				// Removing group i first lets the new groups take its place starting at index i.
				xiaojie_list1.remove(i);
						
				// The other tones join the group built while both cursors sit on their last
				// entries.
				if(pa_list3.size()>0)
				{
					int size1=pa_list1.size();
					int size2=pa_list2.size();
					int c1=0;
					int c2=0;
					
					float shichang_pa1=0;
					float shichang_pa2=0;
					// hang counts the groups inserted so far, so each new group goes right after
					// the previous one at i + hang.
					int hang=0;
					// Ends when both cursors reach their bucket sizes; the branches for an ended
					// bucket add the other bucket's rest and break out.
					while(!(c1==size1&&c2==size2))
					{
						if(c1==size1)
						{
							for(int j=c2;j<size2;j++)
							{
								List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
								list3.add(pa_list2.get(j));
								// Groups built in this pass carry only "toneserial"; none of them
								// gets a "shijian".
								Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
								map1.put("toneserial", list3);
								xiaojie_list1.add(i+hang, map1);
								hang++;
							}
							break;
						}
						else if(c2==size2)
						{
							for(int j=c1;j<size1;j++)
							{
								List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
								list3.add(pa_list1.get(j));
								Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
								map1.put("toneserial", list3);
								xiaojie_list1.add(i+hang, map1);
								hang++;
							}
							break;
						}
						else if(shichang_pa1==shichang_pa2)
						{
							float[] num = (float[]) pa_list1.get(c1).get("tone");
							float[] num1 = (float[]) pa_list2.get(c2).get("tone");
							List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
							list3.add(pa_list1.get(c1));
							list3.add(pa_list2.get(c2));
							if(c1==size1-1&&c2==size2-1)
							{
								for(int k=0;k<pa_list3.size();k++)
								{
									list3.add(pa_list3.get(k));
								}
							}
							Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
							map1.put("toneserial", list3);
							xiaojie_list1.add(i+hang, map1);
							hang++;
							shichang_pa1+=(1/num[2]);
							shichang_pa2+=(1/num1[2]);
							c1++;
							c2++;
						}
						else if(shichang_pa1<shichang_pa2)
						{
							float[] num = (float[]) pa_list1.get(c1).get("tone");
							List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
							list3.add(pa_list1.get(c1));
							if(c1==size1-1&&c2==size2-1)
							{
								for(int k=0;k<pa_list3.size();k++)
								{
									list3.add(pa_list3.get(k));
								}
							}
							Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
							map1.put("toneserial", list3);
							xiaojie_list1.add(i+hang, map1);
							hang++;
							shichang_pa1+=(1/num[2]);
							c1++;
						}	
						else
						{
							float[] num = (float[]) pa_list1.get(c1).get("tone");
							List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
							list3.add(pa_list2.get(c2));
							if(c1==size1-1&&c2==size2-1)
							{
								for(int k=0;k<pa_list3.size();k++)
								{
									list3.add(pa_list3.get(k));
								}
							}
							Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
							map1.put("toneserial", list3);
							xiaojie_list1.add(i+hang, map1);
							hang++;
							shichang_pa2+=(1/num[2]);
							c2++;
						}
					}
					
				}
				else
				{
					// Without other tones the same walk runs and nothing more is attached.
					int size1=pa_list1.size();
					int size2=pa_list2.size();
					int c1=0;
					int c2=0;
					
					float shichang_pa1=0;
					float shichang_pa2=0;
					int hang=0;
					while(!(c1==size1&&c2==size2))
					{
						if(c1==size1)
						{
							for(int j=c2;j<size2;j++)
							{
								List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
								list3.add(pa_list2.get(j));
								Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
								map1.put("toneserial", list3);
								xiaojie_list1.add(i+hang, map1);
								hang++;
							}
							break;
						}
						else if(c2==size2)
						{
							for(int j=c1;j<size1;j++)
							{
								List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
								list3.add(pa_list1.get(j));
								Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
								map1.put("toneserial", list3);
								xiaojie_list1.add(i+hang, map1);
								hang++;
							}
							break;
						}
						else if(shichang_pa1==shichang_pa2)
						{
							float[] num = (float[]) pa_list1.get(c1).get("tone");
							float[] num1 = (float[]) pa_list2.get(c2).get("tone");
							List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
							list3.add(pa_list1.get(c1));
							list3.add(pa_list2.get(c2));
							
							Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
							map1.put("toneserial", list3);
							xiaojie_list1.add(i+hang, map1);
							hang++;
							shichang_pa1+=(1/num[2]);
							shichang_pa2+=(1/num1[2]);
							c1++;
							c2++;
						}
						else if(shichang_pa1<shichang_pa2)
						{
							float[] num = (float[]) pa_list1.get(c1).get("tone");
							List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
							list3.add(pa_list1.get(c1));
							
							Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
							map1.put("toneserial", list3);
							xiaojie_list1.add(i+hang, map1);
							hang++;
							shichang_pa1+=(1/num[2]);
							c1++;
						}	
						else
						{
							float[] num = (float[]) pa_list1.get(c1).get("tone");
							List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
							list3.add(pa_list2.get(c2));

							Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
							map1.put("toneserial", list3);
							xiaojie_list1.add(i+hang, map1);
							hang++;
							shichang_pa2+=(1/num[2]);
							c2++;
						}
					}
					
				}
				
			}
			else if(pa_list1.size()>0)
			{
				// Only pa_list1: the group is replaced by one group per tone in [5] order, the
				// last also carrying the other tones; inserting at i from the back keeps that
				// order. Example: bucket A, B, C and other tone X give [A], [B], [C, X].
				xiaojie_list1.remove(i);
				if(pa_list3.size()>0)
				{
					List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
					list3.add(pa_list1.get(pa_list1.size()-1));
					
					for(int k=0;k<pa_list3.size();k++)
					{
						list3.add(pa_list3.get(k));
						
					}
					
					Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
					map1.put("toneserial", list3);
					xiaojie_list1.add(i, map1);
					
					for(int j=pa_list1.size()-2;j>=0;j--)
					{
						List<Map<String, Object>> list4 = new ArrayList<Map<String, Object>>();
						list4.add(pa_list1.get(j));

						Map<String, Object> map = new HashMap<String, Object>();// 放小节List的
						map.put("toneserial", list4);
						xiaojie_list1.add(i, map);
					}
					
				}
				else
				{
					// Without other tones each bucket tone becomes its own group, inserted from
					// the back so the [5] order holds.
					for(int j=pa_list1.size()-1;j>=0;j--)
					{
						List<Map<String, Object>> list4 = new ArrayList<Map<String, Object>>();
						list4.add(pa_list1.get(j));

						Map<String, Object> map = new HashMap<String, Object>();// 放小节List的
						map.put("toneserial", list4);
						xiaojie_list1.add(i, map);
					}
					
				}
				
			}
			else if(pa_list2.size()>0)
			{
				// Same layout as the pa_list1 case, built from pa_list2.
				xiaojie_list1.remove(i);
				
				if(pa_list3.size()>0)
				{
					
					List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
					list3.add(pa_list2.get(pa_list2.size()-1));
					
					for(int k=0;k<pa_list3.size();k++)
					{
						list3.add(pa_list3.get(k));
						
					}
					
					Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
					map1.put("toneserial", list3);
					xiaojie_list1.add(i, map1);
					
					
					for(int j=pa_list2.size()-2;j>=0;j--)
					{
						List<Map<String, Object>> list4 = new ArrayList<Map<String, Object>>();
						list4.add(pa_list2.get(j));

						Map<String, Object> map = new HashMap<String, Object>();// 放小节List的
						map.put("toneserial", list4);
						xiaojie_list1.add(i, map);
					}
					
				}
				else
				{
					for(int j=pa_list2.size()-1;j>=0;j--)
					{
						List<Map<String, Object>> list4 = new ArrayList<Map<String, Object>>();
						list4.add(pa_list2.get(j));

						Map<String, Object> map = new HashMap<String, Object>();// 放小节List的
						map.put("toneserial", list4);
						xiaojie_list1.add(i, map);
					}
					
				}
				
			}
			else if(pa_list4.size()>0&&pa_list5.size()>0)
			{
				// Both [7] == 12 buckets: each pa_list5 tone comes first as its own group, then
				// pa_list4's tones one per group, the last of them together with the other tones.
				// Example: pa_list5 D, pa_list4 A, B and other tone X give [D], [A], [B, X].
				xiaojie_list1.remove(i);
				
				if(pa_list3.size()>0)
				{
					int size1=pa_list4.size();
					int size2=pa_list5.size();
						
					int c=0;

					for(int j=0;j<size2;j++)
					{
						List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
						list3.add(pa_list5.get(j));
						
						Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
						map1.put("toneserial", list3);
						xiaojie_list1.add(i+c, map1);
						c++;

					}
					
					// All pa_list4 tones but the last get their own group here; the last one is
					// joined with the other tones below.
					for(int j=0;j<size1-1;j++)
					{
						List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
						list3.add(pa_list4.get(j));
						
						Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
						map1.put("toneserial", list3);
						xiaojie_list1.add(i+c, map1);
						c++;

					}
					
					List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
					list3.add(pa_list4.get(size1-1));
					
					for(int k=0;k<pa_list3.size();k++)
					{
						list3.add(pa_list3.get(k));
						
					}
					
					Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
					map1.put("toneserial", list3);
					xiaojie_list1.add(i+c, map1);
				}
				else
				{
					int size1=pa_list4.size();
					int size2=pa_list5.size();
						
					int c=0;

					for(int j=0;j<size2;j++)
					{
						List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
						list3.add(pa_list5.get(j));
						
						Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
						map1.put("toneserial", list3);
						xiaojie_list1.add(i+c, map1);
						c++;

					}
					
					for(int j=0;j<size1;j++)
					{
						List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
						list3.add(pa_list4.get(j));
						
						Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
						map1.put("toneserial", list3);
						xiaojie_list1.add(i+c, map1);
						c++;

					}
					
				}
				
			}
			else if(pa_list4.size()>0)
			{
				// Same layout as the pa_list1 case, built from pa_list4; the pa_list5 case that
				// follows mirrors it.
				xiaojie_list1.remove(i);
				if(pa_list3.size()>0)
				{
					List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
					list3.add(pa_list4.get(pa_list4.size()-1));
					
					for(int k=0;k<pa_list3.size();k++)
					{
						list3.add(pa_list3.get(k));
						
					}
					
					Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
					map1.put("toneserial", list3);
					xiaojie_list1.add(i, map1);
					
					for(int j=pa_list4.size()-2;j>=0;j--)
					{
						List<Map<String, Object>> list4 = new ArrayList<Map<String, Object>>();
						list4.add(pa_list4.get(j));

						Map<String, Object> map = new HashMap<String, Object>();// 放小节List的
						map.put("toneserial", list4);
						xiaojie_list1.add(i, map);
					}
					
				}
				else
				{
					for(int j=pa_list4.size()-1;j>=0;j--)
					{
						List<Map<String, Object>> list4 = new ArrayList<Map<String, Object>>();
						list4.add(pa_list4.get(j));

						Map<String, Object> map = new HashMap<String, Object>();// 放小节List的
						map.put("toneserial", list4);
						xiaojie_list1.add(i, map);
					}
					
				}
				
				
			}
			else if(pa_list5.size()>0)
			{
				xiaojie_list1.remove(i);
				if(pa_list3.size()>0)
				{
					
					List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
					list3.add(pa_list5.get(pa_list5.size()-1));
					
					for(int k=0;k<pa_list3.size();k++)
					{
						list3.add(pa_list3.get(k));
						
					}
					
					Map<String, Object> map1 = new HashMap<String, Object>();// 放小节List的
					map1.put("toneserial", list3);
					xiaojie_list1.add(i, map1);
					
					for(int j=pa_list5.size()-2;j>=0;j--)
					{
						List<Map<String, Object>> list4 = new ArrayList<Map<String, Object>>();
						list4.add(pa_list5.get(j));

						Map<String, Object> map = new HashMap<String, Object>();// 放小节List的
						map.put("toneserial", list4);
						xiaojie_list1.add(i, map);
					}
					
				}
				else
				{
					for(int j=pa_list5.size()-1;j>=0;j--)
					{
						List<Map<String, Object>> list4 = new ArrayList<Map<String, Object>>();
						list4.add(pa_list5.get(j));

						Map<String, Object> map = new HashMap<String, Object>();// 放小节List的
						map.put("toneserial", list4);
						xiaojie_list1.add(i, map);
					}
					
				}
				
				
			}
	
		}
		
		return xiaojie_list1;
	}
	
	/**
	 * Inserts before the first entry with a larger [5], so the bucket stays in ascending [5] order
	 * and equal keys keep their arrival order. Example: keys 1, 3 and a new 2 put it at index 1; a
	 * new 3 goes to the end.
	 */
	public void add_payin(List<Map<String, Object>> pa_list,Map<String, Object> pa)
	{
		float[] pa1=(float[]) pa.get("tone");
		
		int weizhi=-1;
		for(int i=0;i<pa_list.size();i++)
		{
			float[] pa2=(float[]) pa_list.get(i).get("tone");
			if(pa1[5]<pa2[5])
			{
				weizhi=i;
				break;
			}
		}
		if(weizhi==-1)
		{
			pa_list.add(pa);
		}
		else
		{
			pa_list.add(weizhi, pa);
		}
	}
	
	public void shichang_payin(List<Map<String, Object>> pa_list)
	{
		int size=pa_list.size();
		for(int i=0;i<size;i++)
		{
			float[] pa=(float[])pa_list.get(i).get("tone");
			pa[1]=pa[1]*size;
		}
		
	}
	
	

	/**
	 * Merges two voices' groups of one section in time, then cleans the result with qudiao_dunyin.
	 */
	public List<Map<String, Object>> hecheng_list(
			List<Map<String, Object>> xiaojie_list1,
			List<Map<String, Object>> xiaojie_list2) {
		
		
		return qudiao_dunyin(hecheng_guidao_list(xiaojie_list1,xiaojie_list2));
		
		
		
	}

	/**
	 * Interleaves two voices' groups of one section by running sums add1 and add2 of their
	 * "shijian". When the sums agree, the current groups are joined into one, unless a group has a
	 * [7] == 11 tone before any [7] == 5 tone; such a group goes alone and does not advance its
	 * sum. When the sums differ, the voice that is behind emits its group alone. When one voice
	 * runs out, the other's remaining groups follow unchanged.
	 */
	public List<Map<String, Object>> hecheng_guidao_list(
			List<Map<String, Object>> xiaojie_list1,
			List<Map<String, Object>> xiaojie_list2) {
		int size1 = xiaojie_list1.size();
		int size2 = xiaojie_list2.size();

		List<Map<String, Object>> bidui_List_xiaojie = new ArrayList<Map<String, Object>>();

		int c1 = 0;
		int c2 = 0;

		int num1 = xiaojie_list1.size() - 1;
		int num2 = xiaojie_list2.size() - 1;
		float add1 = 0;
		float add2 = 0;

		// An empty side returns the other list object itself, not a copy.
		if (num1 < 0) {
			bidui_List_xiaojie = xiaojie_list2;
		} else if (num2 < 0) {
			bidui_List_xiaojie = xiaojie_list1;
		} else {// 此处必须将他们分组成音组，再进行比较 否则出现错乱的返回值

			while (true) {
				// Equal within 0.0001, so float sums such as 0.1 + 0.2 and 0.3 still count as
				// equal.
				if (Math.abs(add1 - add2) <= 0.0001) {// 使用两个浮点型相减可能写成
															// <=0是不对的
					List<Map<String, Object>> list1 = (List<Map<String, Object>>) xiaojie_list1.get(c1).get(
							"toneserial");
					List<Map<String, Object>> list2 = (List<Map<String, Object>>) xiaojie_list2.get(c2).get(
							"toneserial");

					int boyin1 = 0;
					int boyin2 = 0;


					if(boyin1==2)
					{
						boyin1=0;
					}
					if(boyin2==2)
					{
						boyin2=0;
					}

					// Only the first tone with [7] of 11 or 5 decides: 11 sets the flag, while 5
					// raises the counter to 1, which leaves the flag false.
					boolean yiyin1 = false;

					boolean yiyin2 = false;// 表示无异音
					for (int i1 = 0; i1 < list1.size(); i1++) {
						float[] fdata1 = (float[]) list1.get(i1).get("tone");

						if ((int) fdata1[7] == 11) {
							yiyin1 = true;

							break;
						} else if ((int) fdata1[7] == 5) {
							boyin1++;
							if (boyin1 != 1) {
								yiyin1 = true;
							}
							break;
						}
					}

					for (int i1 = 0; i1 < list2.size(); i1++) {
						float[] fdata1 = (float[]) list2.get(i1).get("tone");

						if ((int) fdata1[7] == 11) {
							yiyin2 = true;

							break;
						} else if ((int) fdata1[7] == 5) {
							boyin2++;
							if (boyin2 != 1) {
								yiyin2 = true;
							}
							break;
						}
					}


					// Both flagged: the groups are joined and both cursors move, but neither sum
					// grows.
					if (yiyin1 && yiyin2) {

						Map<String, Object> map1 = new HashMap<String, Object>();
						List<Map<String, Object>> listaMaps = list_add_list(list1, list2);
						map1.put("toneserial", listaMaps);
						map1.put("shijian", get_shichang1(listaMaps));
						bidui_List_xiaojie.add(map1);
						c1++;
						c2++;
					} else if (yiyin1) {
						// One group flagged: it goes alone with its stored "shijian" and only its
						// cursor moves; the other group waits for the next step.
						Map<String, Object> map1 = new HashMap<String, Object>();
						map1.put("toneserial", list1);
						map1.put("shijian", xiaojie_list1.get(c1).get("shijian"));
						bidui_List_xiaojie.add(map1);
						c1++;
					} else if (yiyin2) {
						Map<String, Object> map1 = new HashMap<String, Object>();
						map1.put("toneserial", list2);
						map1.put("shijian", xiaojie_list2.get(c2).get("shijian"));
						bidui_List_xiaojie.add(map1);
						c2++;
					} else {
						// Neither flagged: the joined group gets a fresh "shijian", and each sum
						// grows by its own group's value. Example: groups of 0.25 and 0.5 leave
						// add1 0.25 and add2 0.5, so the first voice emits next.
						Map<String, Object> map1 = new HashMap<String, Object>();
						List<Map<String, Object>> listaMaps = list_add_list(
								list1, list2);
						
						map1.put("toneserial", listaMaps);
						map1.put("shijian", get_shichang1(listaMaps));
						bidui_List_xiaojie.add(map1);
						// Reads "shijian" from both input groups; a group without it throws
						// NullPointerException on unboxing. Every group this method builds carries
						// a "shijian", so the three-list hecheng_list can feed this result back in.
						add1 += (float) xiaojie_list1.get(c1).get("shijian");
						add2 += (float) xiaojie_list2.get(c2).get("shijian");
						c1++;
						c2++;
					}
				} else if (add1 > add2) {

					// add1 > add2: the second voice is behind and emits its group unchanged; the
					// same "toneserial" list is stored, so later edits reach the input section as
					// well.
					List<Map<String, Object>> list2 = (List<Map<String, Object>>) xiaojie_list2.get(c2)
							.get("toneserial");
					Map<String, Object> map1 = new HashMap<String, Object>();

					map1.put("toneserial", list2);
					map1.put("shijian", xiaojie_list2.get(c2).get("shijian"));
					bidui_List_xiaojie.add(map1);

					boolean sy1 = false; // 默认无异音
					for (int is = 0; is < list2.size(); is++) {
						float[] num = (float[]) list2.get(is).get("tone");
						if ((int) num[2] == 70) {
							System.out.println();
						}
						if ((int) num[7] == 11)
						{
							sy1 = true;
							break;
						}
					}

					// A group with a [7] == 11 tone leaves the sum as it was, so the next step
					// compares against the same time.
					if (sy1 == false) {
						add2 += (float) xiaojie_list2.get(c2).get("shijian");
					}
					c2++;
				} else {
					// 将list1的所有音添加进去
					List<Map<String, Object>> list1 = (List<Map<String, Object>>) xiaojie_list1.get(c1)
							.get("toneserial");
					// add1 < add2: mirror of the branch above for the first voice.
					Map<String, Object> map1 = new HashMap<String, Object>();

					map1.put("toneserial", list1);
					map1.put("shijian", xiaojie_list1.get(c1).get("shijian"));
					bidui_List_xiaojie.add(map1);

					boolean sy1 = false; // 默认无异音
					for (int is = 0; is < list1.size(); is++) {
						float[] num = (float[]) list1.get(is).get("tone");

						if ((int) num[7] == 11)
						{
							sy1 = true;
							break;
						}
					}

					if (sy1 == false) {
						add1 += (float) xiaojie_list1.get(c1).get("shijian");
					}
					c1++;
				}

				// Remaining groups are appended as the same map objects, keeping their
				// "toneserial" and "shijian". Example: first voice 0.25, 0.25 and second voice 0.5
				// give [joined group, first voice's second group].
				if (c1 > num1 && c2 > num2) {
					break;
				} else if (c1 > num1) { // c1>num1 list2中剩余的添加进去
					List<Map<String, Object>> list = xiaojie_list2.subList(c2,
							num2 + 1);

					for (int i = 0; i < list.size(); i++) {
						bidui_List_xiaojie.add(list.get(i));
					}
					break;
				} else if (c2 > num2) { // c2>num2 list1中剩余的添加进去
					List<Map<String, Object>> list = xiaojie_list1.subList(c1,
							num1 + 1);

					for (int i = 0; i < list.size(); i++) {
						bidui_List_xiaojie.add(list.get(i));
					}
					break;
				}

			}

		}

		return bidui_List_xiaojie;

	}
	
	
	/**
	 * Merges the first two voices, then merges that result with the third; cleaning runs once, on
	 * the final list.
	 */
	public List<Map<String, Object>> hecheng_list(
			List<Map<String, Object>> xiaojie_list1,
			List<Map<String, Object>> xiaojie_list2,
			List<Map<String, Object>> xiaojie_list3) {
		
		List<Map<String, Object>> bidui_List_xiaojie =hecheng_guidao_list(xiaojie_list1, xiaojie_list2);
		
		bidui_List_xiaojie = hecheng_guidao_list(bidui_List_xiaojie,xiaojie_list3);
		
		
		return qudiao_dunyin(bidui_List_xiaojie);
		
		
		
	}
	
	/**
	 * Returns a new list with list1's entries then list2's; the tone maps in it are the same
	 * objects as in the inputs.
	 */
	public List<Map<String, Object>> list_add_list(
			List<Map<String, Object>> list1,
			List<Map<String, Object>> list2)
	{
		
		List<Map<String, Object>> list=new ArrayList<Map<String, Object>>();
		for(int i=0;i<list1.size();i++)
		{
			list.add(list1.get(i));
		}
		
		for(int i=0;i<list2.size();i++)
		{
			list.add(list2.get(i));
		}
		
		return list;
	}
	
	/**
	 * Truncates toward zero to weishu decimals: 2.789 with 2 gives 2.78 and -1.57 with 1 gives
	 * -1.5. BigDecimal takes the float's exact binary value, so 0.7f, stored as 0.69999998...,
	 * gives 0.6 with 1 decimal.
	 */
	public float quyu(float zhi,int weishu)
	{
		BigDecimal bDecimal = new BigDecimal(zhi);
		return (float)bDecimal.setScale(weishu, RoundingMode.DOWN).doubleValue();

	}
	
	
    /**
     * Estimates a typical time from the tones, taking time from [9] and a key from [3].
     * Neighbouring times whose larger-to-smaller ratio exceeds levelParam start a new run; each
     * run records its key-change count, mean time and length. The mean of the longest run is
     * returned, ties going to more key changes. Example: times 100, 105, 300, 310, 305 with
     * levelParam 1.5 split before 300, giving runs of 2 and 3, and return 305.
     */
    public double getStadTime(List<int[]> tone, double levelParam) {
        int toneSize = tone.size();
        double[] ratio = new double[toneSize];
        double[] time = new double[toneSize];
        double[] tonedesc = new double[toneSize];
        // time and tonedesc are filled before the sort below, so the loops that follow use the
        // list's order as passed in; the sort only reorders the caller's list.
        for (int i = 0; i < toneSize; i++) {
            ratio[i] = -1;
            time[i] = tone.get(i)[9];
           tonedesc[i] = tone.get(i)[3];
        }
        // Orders by [3], then by [9]; [3] is compared by sign, [9] by plain subtraction.
        Collections.sort(tone, new Comparator<int[]>() {
            @Override
            public int compare(int[] f1, int[] f2) {
                return f1[3] - f2[3] > 0 ? 1 : f1[3] - f2[3] < 0 ? -1 : f1[9] - f2[9];
            }
        });
        for (int i = 1; i < toneSize; i++) {
            double tmpratio;
            // The ratio is larger over smaller, so it is at least 1: times 105 and 300 give 300 /
            // 105 ≈ 2.86.
            if (time[i] > time[i - 1]) {
                tmpratio = time[i] / time[i - 1];
            } else {
                tmpratio = time[i - 1] / time[i];
            }
            if (tmpratio > levelParam) {
                ratio[i] = 0;
            }
        }
        List<double[]> result = new ArrayList<double[]>();
        double count = 0;
        double sum = 0;
        double tonecount = 1;
        double toneOne = 0;
        for (int i = 0; i < toneSize; i++) {
            if (i == 0) {
                toneOne = tonedesc[i];
                sum += time[i];
                count = 1;
            }
            else if (ratio[i] == -1) {
                sum += time[i];
                count += 1;
                if (toneOne != tonedesc[i]) {
                    tonecount += 1;
                    toneOne = tonedesc[i];
                }
            } else if (ratio[i] == 0) {
                // A split stores the run so far as {key changes, mean time, length} and starts a
                // new run with this tone.
                double[] data = new double[] { tonecount, sum / count, count };
                result.add(data);
                sum = time[i];
                count = 1;
                tonecount = 1;
            }
            if (i == toneSize - 1) {
                double[] data = new double[] { tonecount, sum / count, count };
                result.add(data);
            }
        }
        Collections.sort(result, new Comparator<double[]>() {
            @Override
            public int compare(double[] f1, double[] f2) {
                return f1[2] - f2[2] > 0 ? 1 : f1[2] - f2[2] < 0 ? -1 : (int) (f1[0] - f2[0]);
            }
        });
        // An empty list leaves result empty, so get(-1) throws IndexOutOfBoundsException; a single
        // tone returns its own time.
        return result.get(result.size() - 1)[1];
	

}
    
    /**
     * Splits on "\n" only, so a '\r' before each newline stays at the end of its entry.
     */
    public void set_beat_list(String txt)
    {
        beat_list=txt.split("\n");
    }
    


/**
 * Runs the pipeline on a file path: decodes it with getstave, stores field 6 of beat_list entry 3
 * in global.zong_xiaojie, builds mainData from a second decode, asks it for the voice lists and
 * prints the merged sections with list_tostring. zong_xiaojie must be set before zuhe_shuju, whose
 * section loop runs that many times.
 */
public static void main(String[]arg)
{
	chuli chuli1=new chuli();
	String lujing="qupu.en";
	new File(lujing);
	chuli1.set_beat_list(chuli1.getstave(lujing));
	// Integer.valueOf throws when that field is not an integer, and a text of fewer than four
	// entries or seven fields throws ArrayIndexOutOfBoundsException.
	global.zong_xiaojie=Integer.valueOf(chuli1.beat_list[3].split(",")[6].trim());
	
	String text=chuli1.getstave(lujing);
	mainData data = new mainData(text);
	ArrayList<ArrayList<float[]>> listArray=null;
	// An exception from forbidden is printed and listArray stays null, so nothing is built or
	// printed.
	try {
		listArray = data.forbidden(2, IS_REPEATEDLY, IS_DS_REPEATEDLY, IS_DC_REPEATEDLY, IS_TORTOISE);
	} catch (Exception e) {
		e.printStackTrace();
	}
	if(listArray!=null&&listArray.size()!=0)
	{		
		chuli1.list_tostring(chuli1.zuhe_shuju(listArray,data.get_tiaoyinList()));	
	}
	
}



/**
 * Pairs [7] == 11 tones with other tones in each section: an 11 tone with [4] 1 raises geshu, any
 * other 11 tone lowers it. While geshu is positive, the next non-11 tone with [4] 2 is collected
 * and lowers it; while negative, a non-11 tone with [4] 1 is collected and raises it. geshu starts
 * at 0 in each section.
 */
public void yiyingchuli(List<Map<String, Object>> list)
{
	ArrayList<float[]> yiyin_list=new ArrayList<float[]>();
	
	for(int i=0;i<list.size();i++)
	{
		List<Map<String, Object>> bidui_List_xiaojie = (List<Map<String, Object>>) list.get(i).get("section");
		
		int geshu=0;
		for(int k=0;k<bidui_List_xiaojie.size();k++)
		{
			List<Map<String, Object>> list2 = (List<Map<String, Object>>) bidui_List_xiaojie.get(k).get("toneserial");
			for(int l=0;l<list2.size();l++)
			{
				float[] num =(float[]) list2.get(l).get("tone");
			
				if(num[7]==11) //异音标志
				{
					if(num[4]==1)
					{
						geshu++;
					}
					else
					{
						geshu--;
					}
				}
				else
				{
					if(geshu>0)
					{
						if(num[4]==2)
						{
							yiyin_list.add(num);
							geshu--;
						}
					}
					else if(geshu<0)
					{
						if(num[4]==1)
						{
							yiyin_list.add(num);
							geshu++;
						}
						// Printed for each non-11 tone met while geshu is negative, whether
						// collected or not.
						System.out.println("****");
					}
				}
			}
		}
	}
}



/**
 * For each tone with [7] == 1, finds a beat_list entry of more than 12 comma fields whose field 0
 * is "11", field 2 is (int)[2], field 1 is (int)[4], and fields 3 and 4 equal [3] and [5] as
 * floats; that entry's field 5 becomes [1]. beat_list starts null, so set_beat_list must run
 * first.
 */
public void lianyin_shichang(List<Map<String, Object>> list)
{
int size=beat_list.length;
System.out.println(size);
// beat_list中的查找位置在所有音符间延续
int onok=8;
	// The search starts at entry 8 and never moves back; after a match it stays on that entry, so
	// the next [7] == 1 tone may match it again, and once the end is reached no later tone is
	// searched.
	for(int i=0;i<list.size();i++)
	{
		List<Map<String, Object>> bidui_List_xiaojie = (List<Map<String, Object>>) list.get(i).get("section");
		for(int k=0;k<bidui_List_xiaojie.size();k++)
		{
			List<Map<String, Object>> list2 = (List<Map<String, Object>>) bidui_List_xiaojie.get(k).get("toneserial");
			for(int l=0;l<list2.size();l++)
			{
				float[] num =(float[]) list2.get(l).get("tone");
				if(num[7]==1) //连音标志
				{
					for(;onok<size;onok++)
					{
						String[] strings=beat_list[onok].split(",");
						
						// Field 0 is compared without trim, unlike the others, and Float.valueOf
						// runs only after the earlier tests pass, throwing NumberFormatException
						// if field 3 or 4 is not a number. Example: a tone with [2] 3 and [4] 1
						// needs fields 2 and 1 to read "3" and "1".
						if(strings!=null&&strings.length>12&&strings[2].trim().equals((int)num[2]+"")&&strings[1].trim().equals((int)num[4]+"")&&strings[0].equals("11")&&Float.valueOf(strings[3].trim())==num[3]&&Float.valueOf(strings[4].trim())==num[5])
						{
							System.out.println("1231232");
							// The rebuilt line puts [1] in field 5 and keeps every other field.
							strings[5]=num[1]+"";
							// Field 5 holds the float's text, so a [1] of 4 is stored as "4.0".
							StringBuffer line=new StringBuffer(strings[0]);
							for(int f=1;f<strings.length;f++)
							{
								line.append(",").append(strings[f]);
							}
							beat_list[onok]=line.toString();
							System.out.println(beat_list[onok]);
							break;
						}
					}
				}			
			}
		}
	}
}






}
