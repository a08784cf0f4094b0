/*
 * A Thread that holds one practice result passed to its constructor. When started, it sends that
 * result to the server through webservice.web.AddStatisticsInfoV11, with totalHours as the time
 * value. The upload's result is not checked, and nothing is saved locally.
 */
package pingjia.fjfxyy.wjg.client.Controller;

public class Thread_date_pj extends Thread {
	String User_id, MusicName, MaxCombo, ErrorCount, Accuracy, Music_id,
			examorpratices, midi, param, MusicType_id, score, Mac, stuId,
			YMDTime, sType, bookname, ip;
	float totalHours;

	public Thread_date_pj(String user_id, String musicName, String maxCombo,
			String errorCount, String accuracy, String music_id,
			String examorpratices, String midi, String param,
			String musicType_id, String score, String mac, String stuId,
			String YMDTime, String sType, String bookname, float totalHours,
			String ip) {
		User_id = user_id;
		MusicName = musicName;
		MaxCombo = maxCombo;
		ErrorCount = errorCount;
		Accuracy = accuracy;
		Music_id = music_id;
		this.examorpratices = examorpratices;
		this.midi = midi;
		this.param = param;
		MusicType_id = musicType_id;
		this.score = score;
		Mac = mac;
		this.stuId = stuId;
		this.YMDTime = YMDTime;
		this.sType = sType;
		this.bookname = bookname;
		this.totalHours = totalHours;
		this.ip = ip;
	}

	/**
	 * Runs on the new thread only when start() is called. Calling run() directly would send on the
	 * caller's thread.
	 */
	public void run() {
		super.run();
		webservice.web.AddStatisticsInfoV11(User_id, MusicName, MaxCombo,
				ErrorCount, Accuracy, Music_id, examorpratices, midi, param,
				MusicType_id, score, Mac, stuId, YMDTime, sType, bookname,
				totalHours, Mac, ip);
	}
}
