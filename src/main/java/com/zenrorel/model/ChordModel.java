package com.zenrorel.model;

import java.util.ArrayList;

/**
 * One chord of a question or of the user's input. Each note is a flag (0 natural, 1 sharp, -1
 * flat) plus temp (the MIDI number of its white key); results hold flag + temp, the key that
 * sounds. Temp 100 with flag 0 marks a position the user left empty.
 */
public class ChordModel {
	private String name;
	/** number of notes: 3 triad, 4 seventh chord; fewer for a padded user entry */
	private int type;
	private ArrayList<Byte> results = new ArrayList<Byte>();
	private ArrayList<Byte> flags = new ArrayList<Byte>();
	private ArrayList<Byte> temps = new ArrayList<Byte>();

	public ChordModel(String name, int type, ArrayList<Byte> results) {
		this.name = name;
		this.type = type;
		this.results = results;
		for (Byte b : results) {
			flags.add((byte) 0);
			temps.add(b);
		}
	}

	/** The arrays are copied, because callers refill them for the next chord. */
	public ChordModel(int type, byte[] flags, byte[] temps) {
		this.type = type;
		for (int i = 0; i < flags.length && i < temps.length; i++) {
			this.flags.add(flags[i]);
			this.temps.add(temps[i]);
			this.results.add((byte) (flags[i] + temps[i]));
		}
	}

	public ChordModel(String name, byte[] flags, byte[] temps) {
		this(flags.length, flags, temps);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public ArrayList<Byte> getResults() {
		return results;
	}

	public ArrayList<Byte> getFlags() {
		return flags;
	}

	public ArrayList<Byte> getTemps() {
		return temps;
	}

	@Override
	public String toString() {
		return name + ":" + type + results;
	}
}
