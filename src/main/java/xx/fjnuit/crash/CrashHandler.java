/*
 * Installs itself as the process-wide default uncaught-exception handler. After init is called
 * with a Context, any uncaught throwable has its stack trace written to the crash marker file and
 * is then passed on to the handler that was installed before.
 */
package xx.fjnuit.crash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import xx.fjnuit.Global.PublicParameters;

/**
 * 全局未捕获异常处理：把异常写入崩溃标记文件 PublicParameters.carchFilePath，
 * 下次启动时 MusicBookApplication 发现该文件超过 2 字节便删除它并重新打开 SplashActivity。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final CrashHandler INSTANCE = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context ctx) {
		context = ctx;
		// The previous handler is captured before it is replaced, so that uncaughtException can
		// still chain to it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		File file = new File(PublicParameters.carchFilePath);
		file.getParentFile().mkdirs();
		// FileWriter without append overwrites the file, so only the latest crash is kept.
		try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
			ex.printStackTrace(writer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Chaining lets the platform's usual crash handling still run after the trace is saved.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
