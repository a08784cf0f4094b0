/*
 * Plain data holder for one teacher reply attached to a contact record, with text, an optional
 * voice address, times, a deletion flag and the teacher's name. The constructor sets every field,
 * and each field has a getter and setter. sirCreateDate has two such pairs, which differ only in
 * capitalisation and read or write the same field.
 */
package pingjia.fjfxyy.wjg.client.model;

public class StatisticsInfoReply {
	
	String sirId;
	String Statistics_id;// 联系信息id
	String sirContent;
	/**
	 * No consistency with sirVoiceAddr is enforced; both are stored as given.
	 */
	boolean isHaveVoice;
	String sirVoiceAddr;
	String sirReplyTime;
	String tcId;// 老师id
	String sirCreateDate;
	boolean IsDeleted;
	String Version;

    String tcName;// 老师姓名

	/**
	 * tcName is taken last, after version; every other parameter follows the field order.
	 */
	public StatisticsInfoReply(String sirId, String statistics_id,
			String sirContent, boolean isHaveVoice, String sirVoiceAddr,
			String sirReplyTime, String tcId, String sirCreateDate,
			boolean isDeleted, String version,String tcName) {
		this.sirId = sirId;
		Statistics_id = statistics_id;
		this.sirContent = sirContent;
		this.isHaveVoice = isHaveVoice;
		this.sirVoiceAddr = sirVoiceAddr;
		this.sirReplyTime = sirReplyTime;
		this.tcId = tcId;
		this.sirCreateDate = sirCreateDate;
		IsDeleted = isDeleted;
		Version = version;
        this.tcName = tcName;
	}
	
	public String getSirId() {
		return sirId;
	}
	public void setSirId(String sirId) {
		this.sirId = sirId;
	}
	public String getStatistics_id() {
		return Statistics_id;
	}
	public void setStatistics_id(String statistics_id) {
		Statistics_id = statistics_id;
	}
	public String getSirContent() {
		return sirContent;
	}
	public void setSirContent(String sirContent) {
		this.sirContent = sirContent;
	}
	public boolean isHaveVoice() {
		return isHaveVoice;
	}
	public void setHaveVoice(boolean isHaveVoice) {
		this.isHaveVoice = isHaveVoice;
	}
	public String getSirVoiceAddr() {
		return sirVoiceAddr;
	}
	public void setSirVoiceAddr(String sirVoiceAddr) {
		this.sirVoiceAddr = sirVoiceAddr;
	}
	public String getSirReplyTime() {
		return sirReplyTime;
	}
	public void setSirReplyTime(String sirReplyTime) {
		this.sirReplyTime = sirReplyTime;
	}
	public String getTcId() {
		return tcId;
	}
	public void setTcId(String tcId) {
		this.tcId = tcId;
	}
	/**
	 * Reads the same field as getSirCreateDate below, so callers may use either name.
	 */
	public String getsirCreateDate() {
		return sirCreateDate;
	}
	public void setsirCreateDate(String sirCreateDate) {
		this.sirCreateDate = sirCreateDate;
	}
	public boolean isIsDeleted() {
		return IsDeleted;
	}
	public void setIsDeleted(boolean isDeleted) {
		IsDeleted = isDeleted;
	}
	public String getVersion() {
		return Version;
	}
	public void setVersion(String version) {
		Version = version;
	}
	public String getSirCreateDate() {
		return sirCreateDate;
	}

	public void setSirCreateDate(String sirCreateDate) {
		this.sirCreateDate = sirCreateDate;
	}
    public String getTcName() {
        return tcName;
    }

    public void setTcName(String tcName) {
        this.tcName = tcName;
    }

}
