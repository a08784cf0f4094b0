/*
 * Plain data holder for one teacher's reply to a student, with a score, text, an optional voice
 * recording address, timestamps and a deletion flag. Fields are filled through the constructor and
 * read or changed through accessors. Nothing here validates or converts values, so scores and
 * times stay strings as given.
 */
package pingjia.fjfxyy.wjg.client.model;

public class ClassReply {
	String crId;
	String tcId;
	/**
	 * Set only through the constructor; no accessor reads or changes it.
	 */
	String tcName;
    String stuId;
    String crScore;
    String crContent;
    /**
     * Only a flag: crVoiceAddr is not checked against it.
     */
    boolean isHaveVoice;
    String crVoiceAddr;
    String crAddTime;
    String CreateDate;
    boolean IsDeleted;
    String Version;

    public String getCrId() {
		return crId;
	}
	public void setCrId(String crId) {
		this.crId = crId;
	}
	public String getTcId() {
		return tcId;
	}
	public void setTcId(String tcId) {
		this.tcId = tcId;
	}
	public String getStuId() {
		return stuId;
	}
	public void setStuId(String stuId) {
		this.stuId = stuId;
	}

	public String getCrScore() {
		return crScore;
	}
	public void setCrScore(String crScore) {
		this.crScore = crScore;
	}
	public String getCrContent() {
		return crContent;
	}
	public void setCrContent(String crContent) {
		this.crContent = crContent;
	}
	public boolean isHaveVoice() {
		return isHaveVoice;
	}
	public void setHaveVoice(boolean isHaveVoice) {
		this.isHaveVoice = isHaveVoice;
	}
	public String getCrVoiceAddr() {
		return crVoiceAddr;
	}
	public void setCrVoiceAddr(String crVoiceAddr) {
		this.crVoiceAddr = crVoiceAddr;
	}
	public String getCrAddTime() {
		return crAddTime;
	}
	public void setCrAddTime(String crAddTime) {
		this.crAddTime = crAddTime;
	}

	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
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

	/**
	 * Parameter order differs from field order: tcName comes last, after version, so callers must
	 * pass it in that position.
	 */
	public ClassReply(String crId, String tcId, String stuId, String crScore,
			String crContent, boolean isHaveVoice, String crVoiceAddr,
			String crAddTime, String createDate, boolean isDeleted,
			String version,String tcName) {
		this.crId = crId;
		this.tcId = tcId;
		this.stuId = stuId;
		this.crScore = crScore;
		this.crContent = crContent;
		this.isHaveVoice = isHaveVoice;
		this.crVoiceAddr = crVoiceAddr;
		this.crAddTime = crAddTime;
		this.CreateDate = createDate;
		this.IsDeleted = isDeleted;
		this.Version = version;
		this.tcName = tcName;
	}

}
