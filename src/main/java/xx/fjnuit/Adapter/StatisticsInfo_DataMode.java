/*
 * Holds one practice or exam statistics entry: who played which piece, combo, error count,
 * accuracy, score, date parts and the piece's midi and param strings. Records are told apart only
 * by their YMDTime string, which acts as the identity when comparing.
 */
package xx.fjnuit.Adapter;

public class StatisticsInfo_DataMode {

		// 用户id
		String User_id;
		// 乐曲名
		String MusicName;
		// 最大连击数
		int MaxCombo;
		// 错误数
		int ErrorCount;
		// 时间戳
		String YMDTime;
		// 精确度
		float Accuracy;
		// 年月
		String YearMonth;
		// 日期
		int Day;
		// 音乐id
		int Music_id;
		// 任务id
		int Task_id;
		// 考试还是练习
		boolean examorpratices;
		// midi跟xml
		String midi;
		String param;
		// 音乐分类
		int MusicType_id;
		// 分数
		String score;


		public String getUser_id() {
			return User_id;
		}

		public void setUser_id(String user_id) {
			User_id = user_id;
		}

		public String getMusicName() {
			return MusicName;
		}

		public void setMusicName(String musicName) {
			MusicName = musicName;
		}

		public int getMaxCombo() {
			return MaxCombo;
		}

		public void setMaxCombo(int maxCombo) {
			MaxCombo = maxCombo;
		}

		public int getErrorCount() {
			return ErrorCount;
		}

		public void setErrorCount(int errorCount) {
			ErrorCount = errorCount;
		}

		public float getAccuracy() {
			return Accuracy;
		}

		public void setAccuracy(float accuracy) {
			Accuracy = accuracy;
		}

		/**
		 * YMDTime, YearMonth and Day are independent fields, and no setter derives one from
		 * another. Callers must set all three consistently, or a record can match by timestamp
		 * while reporting a different day.
		 */
		public String getYMDTime() {
			return YMDTime;
		}

		public void setYMDTime(String YMDTime) {
			this.YMDTime = YMDTime;
		}

		public String getYearMonth() {
			return YearMonth;
		}

		public void setYearMonth(String yearMonth) {
			YearMonth = yearMonth;
		}

		public int getDay() {
			return Day;
		}

		public void setDay(int day) {
			Day = day;
		}

		public int getMusic_id() {
			return Music_id;
		}

		public void setMusic_id(int music_id) {
			Music_id = music_id;
		}

		public int getTask_id() {
			return Task_id;
		}

		public void setTask_id(int task_id) {
			Task_id = task_id;
		}

		public boolean isExamorpratices() {
			return examorpratices;
		}

		public void setExamorpratices(boolean examorpratices) {
			this.examorpratices = examorpratices;
		}

		public String getMidi() {
			return midi;
		}

		public void setMidi(String midi) {
			this.midi = midi;
		}

		public String getParam() {
			return param;
		}

		public void setParam(String param) {
			this.param = param;
		}

		public int getMusicType_id() {
			return MusicType_id;
		}

		public void setMusicType_id(int musicType_id) {
			MusicType_id = musicType_id;
		}

		/**
		 * Score is held as a String, while accuracy and counts are numeric. Sorting or summing
		 * scores needs a parse step first.
		 */
		public String getScore() {
			return score;
		}

		public void setScore(String score) {
			this.score = score;
		}

		/**
		 * Returns true whenever the two YMDTime strings are equal, whatever the user, music,
		 * accuracy or other fields hold, so two entries saved with the same timestamp count as
		 * duplicates. YMDTime on this object must be non-null.
		 */
		public boolean equls(StatisticsInfo_DataMode statisticsmode) {
			return YMDTime.equals(statisticsmode.getYMDTime());
		}
}
