package cn.jpush.android.ui;

/**
 * Shows a pushed message full screen.
 */
public class PushActivity extends PopWinActivity {
}
