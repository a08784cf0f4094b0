/*
 * Holds a set of per-user counters and flags as a mutable bean with fourteen fields. The
 * constructor copies its fourteen arguments straight into those fields, and afterwards each field
 * is read and replaced only through its own getter and setter. No method validates, derives or
 * links anything, so negative or mutually inconsistent counts are kept exactly as given.
 * CPT_AdventurerRecords holds references to two instances of it, one for each side.
 */
package com.sydelor.Data.Model;

public class CPT_AdventurerPattern {
    private int _apid;    
    private int _uid;     
    private int _rkid;    
    private int _credits;   
    private int _allcredits;
    private int _maxscore;
    private int _wincount;
    private int _amount;
    private int _lastscore;
    private int _countofwin;
    private int _countoffail;
    private boolean _isvuser;
    /// <summary>
    /// 赢取的积分
    /// </summary>
    private int winCredits;
    /// <summary>
    /// 排行状态
    /// </summary>
    private int rankState;

	/**
	 * Thirteen of the fourteen parameters are int, so passing two adjacent values in swapped order
	 * still compiles and silently stores each in the other's field; keep call sites in exactly
	 * this order, which mirrors the field declarations.
	 */
	public CPT_AdventurerPattern(int _apid, int _uid, int _rkid, int _credits,
			int _allcredits, int _maxscore, int _wincount, int _amount,
			int _lastscore, int _countofwin, int _countoffail, boolean _isvuser,int wincredits,int rankstate) {
		super();
		this._apid = _apid;
		this._uid = _uid;
		this._rkid = _rkid;
		this._credits = _credits;
		this._allcredits = _allcredits;
		this._maxscore = _maxscore;
		this._wincount = _wincount;
		this._amount = _amount;
		this._lastscore = _lastscore;
		this._countofwin = _countofwin;
		this._countoffail = _countoffail;
		this._isvuser = _isvuser;
		// The last two parameters are spelled wincredits and rankstate, while their fields use
		// camel case, unlike the underscore-named pairs above where parameter and field share one
		// name.
		this.winCredits=wincredits;
		this.rankState=rankstate;
	}

	public int getWinCredits() {
		return winCredits;
	}

	public void setWinCredits(int winCredits) {
		this.winCredits = winCredits;
	}

	public int getRankState() {
		return rankState;
	}

	public void setRankState(int rankState) {
		this.rankState = rankState;
	}

	public int get_apid() {
        return _apid;
    }

    public void set_apid(int _apid) {
        this._apid = _apid;
    }

    public int get_uid() {
        return _uid;
    }

    public void set_uid(int _uid) {
        this._uid = _uid;
    } 

    public int get_rkid() {
        return _rkid;
    }

    public void set_rkid(int _rkid) {
        this._rkid = _rkid;
    }  

    public int get_credits() {
        return _credits;
    }

    public void set_credits(int _credits) {
        this._credits = _credits;
    }   

    public int get_allcredits() {
        return _allcredits;
    }

    public void set_allcredits(int _allcredits) {
        this._allcredits = _allcredits;
    } 

    public int get_maxscore() {
        return _maxscore;
    }

    public void set_maxscore(int _maxscore) {
        this._maxscore = _maxscore;
    }

    public int get_wincount() {
        return _wincount;
    }

    public void set_wincount(int _wincount) {
        this._wincount = _wincount;
    }

    public int get_amount() {
        return _amount;
    }

    public void set_amount(int _amount) {
        this._amount = _amount;
    }

    public int get_lastscore() {
        return _lastscore;
    }

    public void set_lastscore(int _lastscore) {
        this._lastscore = _lastscore;
    }

    public int get_countofwin() {
        return _countofwin;
    }

    public void set_countofwin(int _countofwin) {
        this._countofwin = _countofwin;
    } 

    public int get_countoffail() {
        return _countoffail;
    }

    public void set_countoffail(int _countoffail) {
        this._countoffail = _countoffail;
    }  

    /**
     * The boolean accessor uses the is_ prefix rather than get_, so callers read the flag with
     * is_isvuser and write it with set_isvuser.
     */
    public boolean is_isvuser() {
        return _isvuser;
    }

    public void set_isvuser(boolean _isvuser) {
        this._isvuser = _isvuser;
    }
    
    
}
