/*
 * Holds a user's int key and five text fields; remarks are rewritten on entry by set_remarks,
 * which the full constructor also runs.
 */
package com.sydelor.Data.Model;

public class CPT_users {

	private int _uid;
	private String _mac;
	private String _uname;
	private String _sex;
	private String _heads;
	private String _remarks;

	/**
	 * Leaves _uid at zero and every String null; set_remarks is not run, so get_remarks returns
	 * null until a value is set.
	 */
	public CPT_users() {

	}

	public CPT_users(int _uid, String _mac, String _uname, String _sex,
			String _heads, String _remarks) {
		super();
		this._uid = _uid;
		this._mac = _mac;
		this._uname = _uname;
		this._sex = _sex;
		this._heads = _heads;
		this._remarks = _remarks;
		// Re-runs the assignment above through set_remarks so the stored text is reformatted; a
		// null _remarks argument throws NullPointerException from trim.
		set_remarks(this._remarks);
	}

	public int get_uid() {
		return _uid;
	}

	public void set_uid(int _uid) {
		this._uid = _uid;
	}

	public String get_mac() {
		return _mac;
	}

	public void set_mac(String _mac) {
		this._mac = _mac;
	}

	public String get_uname() {
		return _uname;
	}

	public void set_uname(String _uname) {
		this._uname = _uname;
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

	// Stores the trimmed remarks, breaking onto an indented new line every five characters.
	public void set_remarks(String _remarks) {
		
		char[] array = _remarks.trim().toCharArray();
		StringBuffer temp = new StringBuffer();
		for (int i = 0; i < array.length; i++) {
			// For example, "abcdefghijk" becomes abcde, break, fghij, break, k. The inserted
			// breaks count as characters, so passing get_remarks output back in adds extra breaks.
			if (i % 5 == 0 && i != 0) {
				temp.append("\n\t\t");
			}
			temp.append(array[i]);
		}
		this._remarks = temp.toString();
	}

	
	
}
