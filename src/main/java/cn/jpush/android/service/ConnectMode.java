/*
 * Two connection modes; ConnectionStatus reports only a as connected.
 */
package cn.jpush.android.service;

/**
 * a: connected, or to connect; b: disconnected, or to stay so.
 */
public enum ConnectMode {
	a, b
}
