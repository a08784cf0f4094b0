package com.zenrorel.Core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The score processing of xx.fjnuit.Core.chuli (getstave decrypts a stave file, zuhe_shuju groups
 * the parsed notes by bar) for the SingListen staves laid out by opern_dispose_SL. Without
 * tiaoyin marks, zuhe_shuju(list, opern) is the opern_dispose overload with none.
 */
public class chuli extends xx.fjnuit.Core.chuli {

	public List<Map<String, Object>> zuhe_shuju(
			ArrayList<ArrayList<float[]>> listArray_zong, opern_dispose_SL opern) {
		return zuhe_shuju(listArray_zong, opern, new ArrayList<String[]>());
	}
}
