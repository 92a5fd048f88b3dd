/*
 * Times work from construction; each end call logs the elapsed milliseconds at debug level under
 * the given tag, so calling end twice logs two growing durations.
 */
package cn.jpush.android.http;

/**
 * Logs how long a piece of work took, from its creation to {@link #end()}.
 */
public final class ReportTask {
	private final String tag;
	private final String name;
	private final long start = System.currentTimeMillis();

	public ReportTask(String tag, String name) {
		this.tag = tag;
		this.name = name;
	}

	public void end() {
		Logger.debug(tag, name + " took " + (System.currentTimeMillis() - start) + " ms");
	}
}
