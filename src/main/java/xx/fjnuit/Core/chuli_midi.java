package xx.fjnuit.Core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * chuli for MIDI building: the score text (getstave, through jiemi) and its bars grouped for
 * CreateMIDI, with every voice kept and no staccato list.
 */
public class chuli_midi extends chuli {

	public List<Map<String, Object>> zuhe_shuju(ArrayList<ArrayList<float[]>> listArray_zong) {
		return zuhe_shuju(listArray_zong, 2);
	}
}
