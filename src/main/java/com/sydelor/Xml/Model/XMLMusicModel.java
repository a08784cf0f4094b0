package com.sydelor.Xml.Model;

/**
 * One song of qupu1/config.xml: its name and the best score played on it.
 */
public class XMLMusicModel {
	private String name;
	private int max;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}
}
