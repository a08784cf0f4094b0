/*
 * Records one key's id, its playing stream id and a state, with the sound manager used to stop
 * that stream.
 */
package xx.fjnuit.Global;

public class PianoKey {
	//琴键相关信息（按键ID,流ID,流状态）
	private int keyid; //存放琴键的ID 
	private int streamID;//存放所播放的声音的ID 
	private int state; //按键状态
	private PianoKeySound pks;
	
	public PianoKey(int keyid, int sid, int state, PianoKeySound pks) {
		this.keyid=keyid;
		this.streamID=sid;
		this.state=state;
		this.pks=pks;
	}

	public int getKeyid() {
		return this.keyid;
	}

	public int getState() {
		return this.state;
	}
	public int getStreamID() {
		return this.streamID;
	}

	/**
	 * Matches a key with the same id but a different state and stops the argument's stream as it
	 * does, so list searches such as contains or remove also silence sounds.
	 */
	@Override
	public boolean equals(Object o) {
		PianoKey mKey=(PianoKey)o;
		if(mKey.getKeyid()==this.keyid&&mKey.getState()!=this.state){
			pks.stopsound(mKey.getStreamID());//停止播放声音
			return true;
		}
		return false;
	} 
}
