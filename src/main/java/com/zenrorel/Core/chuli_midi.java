package com.zenrorel.Core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * chuli for the SingListen MIDI (seeSinging_Panel, earRhythm_Panel): the bars grouped for
 * CreateMIDI with every voice kept and the stave's own note values.
 */
public class chuli_midi extends chuli {

	public List<Map<String, Object>> zuhe_shuju(ArrayList<ArrayList<float[]>> listArray_zong) {
		return zuhe_shuju(listArray_zong, 2);
	}
}
