/*
 * Scores one played passage: it loads the stave file at global.lujing through chuli and mainData,
 * pairs the device data with the note list, and evaluates that pairing against the recorded
 * downvoice tones.
 */
package xx.fjnuit.Core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import xx.fjnuit.Global.global;
import xx.fjnuit.main.mainData;

public class  exam_yx{
	
	/*
	 * 评测乙型句子
	 */
	public String[] get_jieguo(String Lujing,Vector<ArrayList<int[]>> downvoice){
		
		
		Evaluation eva = new Evaluation();
		chuli c = new chuli();
		//載入數據處理類
		mainData d = new mainData(c.getstave(global.lujing));
		//下位机数据
		ArrayList<ArrayList<float[]>> xwjshuju_List=null;
		
		try {
			// If forbidden throws, the trace is printed and the null list still goes on to
			// zuhe_shuju.
			xwjshuju_List = d.forbidden();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		//两组数据组合
		List<Map<String, Object>> bidui_List_xiaojie = c.zuhe_shuju(xwjshuju_List, d.get_tiaoyinList());
		
		String[] get_jieguo=new String[4];
		// With no recorded tones no evaluation runs, so all four returned entries stay null;
		// otherwise they hold total tones, correct tones, accuracy and score as text.
		if(downvoice!=null&&downvoice.size()>0){
		eva.doEvaluation(bidui_List_xiaojie,downvoice);
		get_jieguo[0]=eva.getAllToneNum()+"";
		get_jieguo[1]=eva.getRightToneNum()+"";
		get_jieguo[2]=eva.getAccuracy()+"";
		get_jieguo[3]=eva.getScore()+"";
		
		
	}
		
		return get_jieguo;
	}
	

}
