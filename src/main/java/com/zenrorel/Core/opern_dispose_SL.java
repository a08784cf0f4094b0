package com.zenrorel.Core;

import android.content.Context;
import android.graphics.Canvas;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Core.opern_dispose;

/**
 * The stave layout and drawing of xx.fjnuit.Core.opern_dispose for the SingListen staves. It
 * also remembers where each note was drawn, so the rhythm drill can place its tap marks under
 * the notes (get_x).
 */
public class opern_dispose_SL extends opern_dispose {
	/** x of the notes drawn, keyed "bar index (from 0),place in bar" */
	private Map<String, Float> note_x = new HashMap<String, Float>();

	public opern_dispose_SL(float set_resolution) {
		super(set_resolution);
	}

	/** The list passed only collects the track maps, whatever its element type. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public List<Map<String, Object>> data_processing(List beat_Map_list) {
		return super.data_processing(beat_Map_list);
	}

	@Override
	public float huizhi_yinfu(Context context, Canvas canvas, String[] opern,
			float chushi_x, float chushi_y, int lei) {
		try {
			note_x.put((Integer.valueOf(opern[2].trim()) - 1) + ","
					+ Integer.valueOf(opern[3].trim()), chushi_x);
		} catch (NumberFormatException e) {
			// a record without bar and place is drawn but not remembered
		}
		return super.huizhi_yinfu(context, canvas, opern, chushi_x, chushi_y,
				lei);
	}

	/** x where the note at place idx of bar section (from 0) was drawn, 0 if it was not */
	public float get_x(int section, int idx) {
		Float x = note_x.get(section + "," + idx);
		return x == null ? 0 : x;
	}
}
