package xx.fjnuit.musicMIDI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Turns the combined bar list of a score (chuli_midi.zuhe_shuju: bars of "section" groups, each a
 * "toneserial" of {"tone": float[]} with [0] the MIDI pitch, [1] the note value, 4 being a
 * quarter, and [4] the staff, 1 upper, 2 and below lower) into the event bytes of the MIDI tracks that
 * CreatePlayMIDI writes. Each event is a delta time (BaseData.setNoteTime) followed by note-on
 * status, pitch and velocity; a note ends with velocity 0.
 */
public class TransitionMIDI {

	/**
	 * @param guiArray	bars of the score
	 * @param baseData	tick, track (0 both hands, 1 left hand, 2 right hand), bar range (0-based,
	 *                 	-1 for the whole piece) and the velocities (first left, last right)
	 * @param Position	repeat ranges {first bar, last bar}, played in turn when no bar range is set;
	 *                 	empty or null plays every bar once
	 * @return one list of event bytes per track
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<ArrayList<byte[]>> getByteList(List<Map<String, Object>> guiArray, BaseData baseData, List<Integer[]> Position) {
		List<Integer> bars = new ArrayList<Integer>();
		int last = guiArray.size() - 1;
		if (baseData.getFirstBar() >= 0 && baseData.getLastBar() >= baseData.getFirstBar()) {
			for (int i = baseData.getFirstBar(); i <= Math.min(baseData.getLastBar(), last); i++) {
				bars.add(i);
			}
		} else if (Position != null && !Position.isEmpty()) {
			for (Integer[] range : Position) {
				for (int i = Math.max(range[0], 0); i <= Math.min(range[1], last); i++) {
					bars.add(i);
				}
			}
		} else {
			for (int i = 0; i <= last; i++) {
				bars.add(i);
			}
		}

		// {time in whole notes, 1 on / 0 off, pitch, velocity}
		List<float[]> events = new ArrayList<float[]>();
		float barStart = 0;
		for (int bar : bars) {
			List<Map<String, Object>> section = (List<Map<String, Object>>) guiArray.get(bar).get("section");
			float time = barStart;
			float barEnd = barStart;
			for (int j = 0; section != null && j < section.size(); j++) {
				List<Map<String, Object>> toneserial = (List<Map<String, Object>>) section.get(j).get("toneserial");
				float step = 0;
				for (int k = 0; k < toneserial.size(); k++) {
					float[] tone = (float[]) toneserial.get(k).get("tone");
					float length = tone[1] > 0 ? 1 / tone[1] : 0;
					if (step == 0 || (length > 0 && length < step)) {
						step = length;
					}
					if (tone[0] <= 0 || !inTrack(tone, baseData.getTrack())) {
						continue;
					}
					int velocity = isLower(tone) ? baseData.getFirstEffort() : baseData.getLastEffort();
					velocity = Math.max(1, Math.min(127, velocity));
					events.add(new float[] { time, 1, tone[0], velocity });
					events.add(new float[] { time + length, 0, tone[0], baseData.getMinvigor() });
					barEnd = Math.max(barEnd, time + length);
				}
				Object shijian = section.get(j).get("shijian");
				if (shijian instanceof Float && (Float) shijian > 0 && (Float) shijian < 1000) {
					step = (Float) shijian;
				}
				time += step;
				barEnd = Math.max(barEnd, time);
			}
			barStart = barEnd;
		}

		// Ends before starts at the same moment, so a repeated pitch is released first.
		Collections.sort(events, new Comparator<float[]>() {
			@Override
			public int compare(float[] a, float[] b) {
				if (a[0] != b[0]) {
					return a[0] < b[0] ? -1 : 1;
				}
				return (int) a[1] - (int) b[1];
			}
		});

		ArrayList<byte[]> trackBytes = new ArrayList<byte[]>();
		float before = 0;
		for (float[] event : events) {
			float delta = event[0] - before;
			before = event[0];
			// setNoteTime takes a note value: a delta of d whole notes is the value 1/d.
			byte[] time = baseData.setNoteTime(delta > 0.00001f ? 1 / delta : Float.POSITIVE_INFINITY);
			byte[] bytes = new byte[time.length + 3];
			System.arraycopy(time, 0, bytes, 0, time.length);
			bytes[time.length] = (byte) baseData.getPushdown();
			bytes[time.length + 1] = (byte) event[2];
			bytes[time.length + 2] = (byte) event[3];
			trackBytes.add(bytes);
		}
		ArrayList<ArrayList<byte[]>> byteList = new ArrayList<ArrayList<byte[]>>();
		byteList.add(trackBytes);
		return byteList;
	}

	private boolean isLower(float[] tone) {
		return (tone[4] >= 2 && tone[4] < 10) || (tone[4] >= 20 && tone[4] < 40);
	}

	private boolean inTrack(float[] tone, int track) {
		if (track == 1) {
			return isLower(tone);
		} else if (track == 2) {
			return !isLower(tone);
		}
		return true;
	}
}
