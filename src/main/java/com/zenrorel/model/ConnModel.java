package com.zenrorel.model;

import java.util.ArrayList;

/**
 * One answer option of the chord-connection drill: a progression of chords.
 */
public class ConnModel {
	private ArrayList<ChordModel> chords;

	public ConnModel(ArrayList<ChordModel> chords) {
		this.chords = chords;
	}

	public ArrayList<ChordModel> getChords() {
		return chords;
	}
}
