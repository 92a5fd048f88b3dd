/*
 * Builds its view in code from the DownloadRequest in its launch intent: one TextView with the
 * title and message on separate lines. A launch without a request closes at once, and PushActivity
 * shows the same screen.
 */
package cn.jpush.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.jpush.android.data.DownloadRequest;

/**
 * Shows a pushed message in a window over the app.
 */
public class PopWinActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DownloadRequest request = DownloadRequest.from(getIntent());
		if (request == null) {
			finish();
			return;
		}
		TextView text = new TextView(this);
		text.setText(request.title + "\n" + request.message);
		setContentView(text);
	}
}
