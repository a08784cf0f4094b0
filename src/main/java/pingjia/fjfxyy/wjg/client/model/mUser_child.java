/*
 * Holds one user for lists. The four-string constructor fills both ID and stuId from its third
 * argument, while the teacher constructor fills ID from tcId and sets haveStu.
 */
package pingjia.fjfxyy.wjg.client.model;

/**
 * 一个用户：老师列表的一项（tcId、名字、类型、是否已关注），或 mUser 的基类。
 * getID 是老师的 tcId，或 mUser 的学生 stuId（第三个构造参数）。
 */
public class mUser_child {

	private String ID;
	private String name;
	private String type;
	private String stuId;
	private String username;
	/**
	 * Set only by the teacher constructor and setHaveStu; otherwise it stays 0.
	 */
	private int haveStu;

	public mUser_child(String name, String uId, String stuId, String tcType) {
		this.name = name;
		this.ID = stuId;
		this.stuId = stuId;
		this.type = tcType;
	}

	public mUser_child(String tcId, String tcName, String tcType, int haveStu) {
		this.ID = tcId;
		this.name = tcName;
		this.type = tcType;
		this.haveStu = haveStu;
	}

	public String getID() {
		return ID;
	}

	public String getName() {
		return name;
	}

	public int getHaveStu() {
		return haveStu;
	}

	public void setHaveStu(int haveStu) {
		this.haveStu = haveStu;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
