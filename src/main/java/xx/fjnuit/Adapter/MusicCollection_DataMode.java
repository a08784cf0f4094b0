/*
 * Carries the ids of one collected piece of music and tests whether two records refer to the same
 * user, music and music type.
 */
package xx.fjnuit.Adapter;

/*
 * 	乐曲信息数据Model
 */
public class MusicCollection_DataMode {
	
	private String table;  //  我的收藏，习作曲谱或者完美曲谱
	private String User_id;//  用户ID
	private int Music_id;	 //  乐曲ID
	private int musicType_id; // 乐曲的类型，新手，模仿秀,扇子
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
	public int getMusic_id() {
		return Music_id;
	}
	public void setMusic_id(int music_id) {
		Music_id = music_id;
	}
	public int getMusicType_id() {
		return musicType_id;
	}
	public void setMusicType_id(int musicType_id) {
		this.musicType_id = musicType_id;
	}
	/**
	 * Returns true only when user id, music id and type id are all equal; table is not compared.
	 * values and its user id must be non-null, since toString is called on the id.
	 */
	public boolean equels_id(MusicCollection_DataMode values)
	{
		if(values.getUser_id().toString().equals(User_id))
		{
			if(values.getMusic_id()==Music_id)
			{
				if(values.getMusicType_id()==musicType_id)
				{
					return true;
				}else
				{
					return false;
				}
			}else
			{
				return false;
			}
		}else
		{
			return false;
		}
	}
	/**
	 * Prints the three compared ids to standard output.
	 */
	public void System()
	{
		System.out.println(" musicCollection: User_id:"+User_id+
				" Music_id:"+Music_id+"  musicType_id:"+musicType_id);
	}
	

}
