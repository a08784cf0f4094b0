package com.zenrorel.Core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The score processing of xx.fjnuit.Core.chuli (getstave decrypts a stave file, zuhe_shuju groups
 * the parsed notes by bar) for the SingListen staves laid out by opern_dispose_SL. Without
 * tiaoyin marks, zuhe_shuju(list, opern) is the opern_dispose overload with none. The tones keep
 * the stave's own note values: the piano playback's stretching of repeated pitches and flag-11
 * tones in qudiao_dunyin is undone.
 */
public class chuli extends xx.fjnuit.Core.chuli {

	public List<Map<String, Object>> zuhe_shuju(
			ArrayList<ArrayList<float[]>> listArray_zong, opern_dispose_SL opern) {
		return zuhe_shuju(listArray_zong, opern, new ArrayList<String[]>());
	}

	/** Arpeggio tones (flags 9 and 12) keep their share of the chord's value. */
	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> qudiao_dunyin(List<Map<String, Object>> xiaojie_list1) {
		Map<float[], Float> value = new IdentityHashMap<float[], Float>();
		for (Map<String, Object> group : xiaojie_list1)
			for (Map<String, Object> tone : (List<Map<String, Object>>) group.get("toneserial"))
				value.put((float[]) tone.get("tone"), ((float[]) tone.get("tone"))[1]);
		List<Map<String, Object>> result = super.qudiao_dunyin(xiaojie_list1);
		for (Map.Entry<float[], Float> e : value.entrySet())
			if ((int) e.getKey()[7] != 9 && (int) e.getKey()[7] != 12)
				e.getKey()[1] = e.getValue();
		return result;
	}
}
