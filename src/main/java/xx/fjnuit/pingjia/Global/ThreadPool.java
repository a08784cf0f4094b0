package xx.fjnuit.pingjia.Global;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 */
public class ThreadPool {
	/**
	 * There is a single worker, so tasks run one at a time in the order they were submitted.
	 */
	static ExecutorService executorService = Executors.newFixedThreadPool(1);
	ArrayList<Runnable> runnables = new ArrayList<Runnable>();
	//将线程交给线程池执行
	public static void addThread(Thread thread){
		// The Thread is only run as a Runnable, and its own start() is never called.
		executorService.execute(thread);
	}
	//停止所有线程
	public void stopThread() {
		// This cancels queued tasks, interrupts running ones, and replaces the shared pool for later addThread calls.
		executorService.shutdownNow();
		executorService = Executors.newFixedThreadPool(1);
	}
}
