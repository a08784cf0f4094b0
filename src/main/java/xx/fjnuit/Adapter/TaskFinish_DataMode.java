/*
 * Holds only the time a task was finished; two instances match when their FinishTime strings are
 * equal, and FinishTime on this object must be non-null.
 */
package xx.fjnuit.Adapter;

public class TaskFinish_DataMode {
	// 完成任务的时间戳
	String FinishTime;

	public String getFinishTime() {
		return FinishTime;
	}

	public void setFinishTime(String finishTime) {
		FinishTime = finishTime;
	}

	public boolean equals(TaskFinish_DataMode taskfinishdata) {
		return FinishTime.equals(taskfinishdata.getFinishTime());
	}

}
