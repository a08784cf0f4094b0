package com.zenrorel.model;

import java.util.ArrayList;

/**
 * One interval entered in the listening test: flags and temps of its notes (copied) and their
 * sums, the keys that sound. Temp 100 marks a note left empty.
 */
public class IntervalModel {
	private byte[] flagArr;
	private byte[] tempArr;
	private ArrayList<Byte> list_result = new ArrayList<Byte>();

	public IntervalModel(int size, byte[] flags, byte[] temps) {
		flagArr = new byte[size];
		tempArr = new byte[size];
		for (int i = 0; i < size; i++) {
			flagArr[i] = flags[i];
			tempArr[i] = temps[i];
			list_result.add((byte) (flags[i] + temps[i]));
		}
	}

	public byte[] getFlagArr() {
		return flagArr;
	}

	public byte[] getTempArr() {
		return tempArr;
	}

	public ArrayList<Byte> getList_result() {
		return list_result;
	}
}
