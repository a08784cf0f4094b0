/*
 * Joins two sides into one record. For each side it keeps an int key (_uid, _vuid), a score
 * (_uscore, _vuscore), a read flag, one CPT_AdventurerPattern and one CPT_users; for the record as
 * a whole it keeps a text timestamp, two more flags and singlecost. The constructor stores every
 * reference exactly as passed, so the record shares those pattern and user objects with its
 * caller, and later changes to them show through here. Nothing ties the _uid and _vuid values to
 * the _uid held inside the referenced objects.
 */
package com.sydelor.Data.Model;

public class CPT_AdventurerRecords {
    private int _arid;
    private int _uid;
    private int _vuid;
    private int _uscore;
    private int _vuscore;
    /**
     * Kept as a String with no parsing or format check, so its format is whatever the caller
     * supplies.
     */
    private String _updatetime;
    private boolean _isp2p;
    private boolean _isfinished;
    private boolean _userisread;
    private boolean _vuserisread;

    public CPT_AdventurerPattern getUser_apn() {
		return user_apn;
	}

	public void setUser_apn(CPT_AdventurerPattern user_apn) {
		this.user_apn = user_apn;
	}

	public CPT_AdventurerPattern getVuser_apn() {
		return vuser_apn;
	}

	public void setVuser_apn(CPT_AdventurerPattern vuser_apn) {
		this.vuser_apn = vuser_apn;
	}

	public int getSinglecost() {
		return singlecost;
	}

	public void setSinglecost(int singlecost) {
		this.singlecost = singlecost;
	}

	public CPT_users getUser() {
		return user;
	}

	public void setUser(CPT_users user) {
		this.user = user;
	}

	public CPT_users getVuser() {
		return vuser;
	}

	public void setVuser(CPT_users vuser) {
		this.vuser = vuser;
	}

	/**
	 * These five members are public and also have getters and setters with no extra logic, so
	 * reading or writing them directly behaves the same as going through the accessors.
	 */
	public CPT_AdventurerPattern user_apn;
	public CPT_AdventurerPattern vuser_apn;
	public int singlecost;
	public CPT_users user;
	public CPT_users vuser;

	/**
	 * The user_apn/vuser_apn and user/vuser arguments share types pairwise, so swapping one side
	 * for the other still compiles; null references are stored without any check.
	 */
	public CPT_AdventurerRecords(int _arid, int _uid, int _vuid, int _uscore,
			int _vuscore, String _updatetime, boolean _isp2p,
			boolean _isfinished, boolean _userisread, boolean _vuserisread,int singlecost,CPT_AdventurerPattern user_apn,CPT_AdventurerPattern vuser_apn
			,CPT_users user,CPT_users vuser) {
		super();
		this._arid = _arid;
		this._uid = _uid;
		this._vuid = _vuid;
		this._uscore = _uscore;
		this._vuscore = _vuscore;
		this._updatetime = _updatetime;
		this._isp2p = _isp2p;
		this._isfinished = _isfinished;
		this._userisread = _userisread;
		this._vuserisread = _vuserisread;
		this.singlecost=singlecost;
		this.user_apn=user_apn;
		this.vuser_apn=vuser_apn;
		this.user=user;
		this.vuser=vuser;

	}

	public int get_arid() {
        return _arid;
    }

    public void set_arid(int _arid) {
        this._arid = _arid;
    }  

    public int get_uid() {
        return _uid;
    }

    public void set_uid(int _uid) {
        this._uid = _uid;
    }  

    public int get_vuid() {
        return _vuid;
    }

    public void set_vuid(int _vuid) {
        this._vuid = _vuid;
    }    

    public int get_uscore() {
        return _uscore;
    }

    public void set_uscore(int _uscore) {
        this._uscore = _uscore;
    }  

    public int get_vuscore() {
        return _vuscore;
    }

    public void set_vuscore(int _vuscore) {
        this._vuscore = _vuscore;
    } 

    public String get_updatetime() {
        return _updatetime;
    }

    public void set_updatetime(String _updatetime) {
        this._updatetime = _updatetime;
    }

    public boolean is_isp2p() {
        return _isp2p;
    }

    public void set_isp2p(boolean _isp2p) {
        this._isp2p = _isp2p;
    }   

    public boolean is_isfinished() {
        return _isfinished;
    }

    public void set_isfinished(boolean _isfinished) {
        this._isfinished = _isfinished;
    }  

    public boolean is_userisread() {
        return _userisread;
    }

    public void set_userisread(boolean _userisread) {
        this._userisread = _userisread;
    } 

    public boolean is_vuserisread() {
        return _vuserisread;
    }

    public void set_vuserisread(boolean _vuserisread) {
        this._vuserisread = _vuserisread;
    }
    
}
