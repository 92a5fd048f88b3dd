/*
 * Routes every logging call to android.util.Log through one helper. The named methods differ only
 * in priority: VERBOSE for v and the verbose and trace-verbose forms, then DEBUG, INFO and WARN,
 * and ERROR for e, error and the exception and failure variants.
 */
package cn.jpush.android.http;

import android.util.Log;

/**
 * The push client's log. The build this client comes from had most messages stripped: those calls pass
 * nothing and log nothing; the others pass a tag, a message and at times an exception.
 */
public final class Logger {

	private Logger() {
	}

	private static void log(int priority, Object... args) {
		// Fewer than two arguments means no tag or no message, so nothing is written; a call with
		// no arguments ends here.
		if (args.length < 2) {
			return;
		}
		// The message is String.valueOf of the second argument, so null becomes "null" and any
		// other object its toString.
		String message = String.valueOf(args[1]);
		// Only a Throwable in third place is used, as a stack trace on the lines after the
		// message; further arguments are not printed.
		if (args.length > 2 && args[2] instanceof Throwable) {
			message += '\n' + Log.getStackTraceString((Throwable) args[2]);
		}
		// The tag is "push/" plus the first argument, so tag "Http" logs as "push/Http".
		Log.println(priority, "push/" + args[0], message);
	}

	public static void v(Object... args) { log(Log.VERBOSE, args); }
	public static void verbose(Object... args) { log(Log.VERBOSE, args); }
	public static void trace(Object... args) { log(Log.VERBOSE, args); }
	public static void traceVerbose(Object... args) { log(Log.VERBOSE, args); }
	public static void logVerbose(Object... args) { log(Log.VERBOSE, args); }
	public static void d(Object... args) { log(Log.DEBUG, args); }
	public static void debug(Object... args) { log(Log.DEBUG, args); }
	public static void traceDebug(Object... args) { log(Log.DEBUG, args); }
	public static void logDebug(Object... args) { log(Log.DEBUG, args); }
	public static void i(Object... args) { log(Log.INFO, args); }
	public static void info(Object... args) { log(Log.INFO, args); }
	public static void traceInfo(Object... args) { log(Log.INFO, args); }
	public static void logInfo(Object... args) { log(Log.INFO, args); }
	public static void w(Object... args) { log(Log.WARN, args); }
	public static void warn(Object... args) { log(Log.WARN, args); }
	public static void traceWarn(Object... args) { log(Log.WARN, args); }
	public static void logWarning(Object... args) { log(Log.WARN, args); }
	public static void e(Object... args) { log(Log.ERROR, args); }
	public static void error(Object... args) { log(Log.ERROR, args); }
	public static void traceError(Object... args) { log(Log.ERROR, args); }
	public static void printError(Object... args) { log(Log.ERROR, args); }
	public static void exception(Object... args) { log(Log.ERROR, args); }
	public static void logException(Object... args) { log(Log.ERROR, args); }
	public static void reportException(Object... args) { log(Log.ERROR, args); }
	public static void failure(Object... args) { log(Log.ERROR, args); }
	public static void logFailure(Object... args) { log(Log.ERROR, args); }
	public static void logRuntimeFailure(Object... args) { log(Log.ERROR, args); }
	public static void ioError(Object... args) { log(Log.ERROR, args); }
	public static void jsonError(Object... args) { log(Log.ERROR, args); }
}
