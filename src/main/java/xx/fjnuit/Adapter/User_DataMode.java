/*
 * Holds one user's profile: id, name, sex, looks, level, title, score, task progress, category,
 * login date and the table it belongs to, plus a UI selection flag. A three-field comparison and a
 * console dump help match and inspect users.
 */
package xx.fjnuit.Adapter;

public class User_DataMode {
    //用户信息表名
	private String table;
	// 用户id
	private String User_id;
	// 用户昵称
	private String UserName;
	// 性别
	private String Sex;
	// 颜值
	private int Looks;
	// 等级
	private String Level;
	// 称号
	private String Designation;
	// 积分
	private int Score;
	// 是否完成全部任务
	private int all_pass;
	// 主任务id
	private int PrimaryTask_id;
	//是否选中
	private boolean isSelect;
	//用户类别
	private int user_cate;
	//登录日期
	private String logindata;
	
	
	
	public String getTable() {
		return table;
	}
	public void setTable(String table) {
		this.table = table;
	}
	public String getUser_id() {
		return User_id;
	}
	public void setUser_id(String user_id) {
		User_id = user_id;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getSex() {
		return Sex;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public int getLooks() {
		return Looks;
	}
	public void setLooks(int looks) {
		Looks = looks;
	}
	public String getLevel() {
		return Level;
	}
	public void setLevel(String level) {
		Level = level;
	}
	public String getDesignation() {
		return Designation;
	}
	public void setDesignation(String designation) {
		Designation = designation;
	}
	public int getScore() {
		return Score;
	}
	public void setScore(int score) {
		Score = score;
	}
	public int getAll_pass() {
		return all_pass;
	}
	public void setAll_pass(int all_pass) {
		this.all_pass = all_pass;
	}
	public int getPrimaryTask_id() {
		return PrimaryTask_id;
	}
	public void setPrimaryTask_id(int primaryTask_id) {
		PrimaryTask_id = primaryTask_id;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		// isSelect holds UI selection state only. It takes no part in the comparison or in the
		// printed summary.
		this.isSelect = isSelect;
	}
	public int getUser_cate() {
		return user_cate;
	}
	public void setUser_cate(int user_cate) {
		this.user_cate = user_cate;
	}
	
	public String getLogindata() {
		return logindata;
	}
	public void setLogindata(String logindata) {
		this.logindata = logindata;
	}
	/**
	 * Matches on user id, user name and user_cate; Score is not compared. Each sub-result is
	 * printed to standard output before the conjunction is returned, so every call writes one
	 * line. The argument's user id and name must be non-null. Calling toString on a String returns
	 * the same string, so it changes nothing.
	 */
	public boolean equels_id_name_score(User_DataMode values) {
		System.out.println("User_id:"+(values.getUser_id().toString().equals(
				User_id))+" UserName:"+(values.getUserName().toString()
				.equals(UserName))+" User_cate:"+(values.getUser_cate() == user_cate));
		return  values.getUser_id().toString().equals(
				User_id)&&
		 values.getUserName().toString()
				.equals(UserName)&& values.getUser_cate() == user_cate;
	}
	/**
	 * Writes a one-line summary of id, name, category, score and sex to standard output. Inside
	 * this method, System.out still resolves to java.lang.System because method names and type
	 * names live in separate namespaces.
	 */
	public void System(){
		System.out.println("用户表："+"id:"+User_id+" "+"name:"+
				UserName+" "+"cate:"+user_cate+"  "+"score:"+Score+"  "+"sex:"+Sex);	
		
	}
	
	
}
