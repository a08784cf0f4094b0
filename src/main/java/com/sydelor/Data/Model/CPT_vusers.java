/*
 * Holds the fields of a second kind of user: an int key, a name, three text fields and an int
 * _duration. Every accessor stores or returns the value unchanged.
 */
package com.sydelor.Data.Model;

public class CPT_vusers {
	private int _vuid;
	private String _vuname;
	private String _sex;
	private String _heads;
	private String _remarks;
	private int _duration;


	/**
	 * No no-argument constructor exists, so every instance needs all six values up front.
	 */
	public CPT_vusers(int _vuid, String _vuname, String _sex, String _heads,
			String _remarks, int _duration) {
		this._vuid = _vuid;
		this._vuname = _vuname;
		this._sex = _sex;
		this._heads = _heads;
		this._remarks = _remarks;
		this._duration = _duration;
	}

	public int get_vuid() {
		return _vuid;
	}

	public void set_vuid(int _vuid) {
		this._vuid = _vuid;
	}

	public String get_vuname() {
		return _vuname;
	}

	public void set_vuname(String _vuname) {
		this._vuname = _vuname;
	}

	public String get_sex() {
		return _sex;
	}

	public void set_sex(String _sex) {
		this._sex = _sex;
	}

	public String get_heads() {
		return _heads;
	}

	public void set_heads(String _heads) {
		this._heads = _heads;
	}

	public String get_remarks() {
		return _remarks;
	}

	/**
	 * Unlike CPT_users.set_remarks, stores the text as given, with no trimming or line breaks, and
	 * accepts null.
	 */
	public void set_remarks(String _remarks) {
		this._remarks = _remarks;
	}

	public int get_duration() {
		return _duration;
	}

	public void set_duration(int _duration) {
		this._duration = _duration;
	}

}
