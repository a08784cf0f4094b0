/*
 * Converts parsed score data into a MIDI file: createCanMIDI checks its arguments, wraps the
 * settings in a BaseData, has TransitionMIDI turn the score into one byte list per track and
 * passes those lists to CreatePlayMIDI for writing. getTime separately reports the largest second
 * tone value for each section entry, and main runs the whole chain on a local score file.
 */
package xx.fjnuit.musicMIDI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Core.chuli;
import xx.fjnuit.Global.global;
import xx.fjnuit.interfaces.interData;
import xx.fjnuit.main.mainData;

public class CreateMIDI implements interData {
	/**将二维数组转成KTV的Kar文件
	 * @param guiArray	二维数组的数据
	 * @param tick		拍的个数
	 * @param outputWay	输出到手机的路径
	 * @param track		分轨(0--主旋律，1--主旋律和左拍，2--主旋律和右拍)
	 * @param firstBar	开始小节
	 * @param lastBar	结束小节
	 * @param firstEffort	开始力度（包含）
	 * @param lastEffort	结束力度（包含）
	 * @param Position		传给TransitionMIDI.getByteList的区间列表
	 */
	public void createCanMIDI(List<Map<String, Object>> guiArray, int tick,String outputWay, int track,int firstBar,int lastBar, int firstEffort, int lastEffort,List<Integer[]> Position) {
		// Any failed check (empty data or path, tick not positive, track outside 0 to 2, a
		// negative bar or velocity) makes the call do nothing, with no error reported.
		if((guiArray.isEmpty())!=true&&tick>0&&outputWay.isEmpty()!=true&&(track>=0&&track<=2)&&firstBar>=0&&lastBar>=0&&firstEffort>=0&&lastEffort>=0){
			BaseData baseData=new BaseData(tick,track,firstBar,lastBar,firstEffort,lastEffort);
			TransitionMIDI transitionMIDI=new TransitionMIDI();
			CreatePlayMIDI createPlayMIDI=new CreatePlayMIDI();
			ArrayList<ArrayList<byte[]>> byteData=transitionMIDI.getByteList(guiArray, baseData,Position);
			createPlayMIDI.canMidi(byteData, outputWay);
		}
	}
	
	/**
	 * 提供times的List集合
	 * @param guiArray		二维数组
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<float[]> getTime(List<Map<String, Object>> guiArray){
		List<float[]> listFloat = new ArrayList<>();
		List<Map<String, Object>> toneList;
		List<Map<String, Object>> guiList;
		// Each guiArray entry holds a "section" list whose items carry a "toneserial" list of maps
		// with float[] "tone" values.
		for(int i=0,guiArraySize = guiArray.size();i < guiArraySize; i++){
			guiList = (List<Map<String, Object>>) guiArray.get(i).get("section");
			for(int j = 0, guiListSize = guiList.size();j < guiListSize; j++){
				toneList = (List<Map<String, Object>>) guiList.get(j).get("toneserial");
				float[] note = new float[3];
				float shortNote = 0;
				// Despite its name, shortNote keeps the largest tone[1] in the group; an empty
				// toneserial leaves it at 0.
				for(int l = 0, guiSize = toneList.size(); l < guiSize; l++){
					float[] tone_note = (float[]) toneList.get(l).get("tone");
					if (shortNote < tone_note[1]){
						shortNote = tone_note[1];
					}
				}
				// Each result row is {entry index, section index, largest tone[1]}.
				note[0] = i;
				note[1] = j;
				note[2] = shortNote;
				listFloat.add(note);
			}
		}
		return listFloat;
	}
	public static void main(String[] args){
		//1.将文件读入单机内存
		chuli chuli=new chuli();
		String qupu="qupu.en";
		File fileinfo = new File(qupu);
		chuli.set_beat_list(chuli.getstave(qupu));
		// The bar count is the seventh comma-separated field of beat_list[3]; a shorter line or a
		// non-numeric field throws here.
		global.zong_xiaojie=Integer.valueOf(chuli.beat_list[3].split(",")[6].trim());		//小节数
		
		//2.使用mainData中的方法，将数据进行音种分类
		mainData datas = new mainData(chuli.getstave(qupu));
		//----分离出主旋律、和弦Rm、和弦LM的具体信息--
		ArrayList<ArrayList<float[]>> array_ArrayList = null;
		try{
			// On an exception array_ArrayList stays null and the check below skips the write.
			array_ArrayList = datas.forbidden(2, IS_REPEATEDLY, IS_DS_REPEATEDLY, IS_DC_REPEATEDLY, IS_TORTOISE);
		}catch (Exception e) {
			e.printStackTrace();
		}
		if(array_ArrayList != null && array_ArrayList.size() != 0){
			List<Map<String,Object>> list1 = chuli.zuhe_shuju(array_ArrayList, datas.get_tiaoyinList());
			//3.创建midi接口对象，输入参数
			CreateMIDI midi = new CreateMIDI();
			Integer[] num = {0,3};
			Integer[] num1 = {4,7};
			List list = new ArrayList<>();
			list.add(num);
			list.add(num1);
			// Writes with tick 150, track 0, bars 0 to 0 (stored as -1 by BaseData), velocities
			// 100 to 100 and an empty interval list.
			midi.createCanMIDI(list1, 150, "D:/text.mid", 0, 0, 0, 100, 100, new ArrayList<>());
		}
	}
}
