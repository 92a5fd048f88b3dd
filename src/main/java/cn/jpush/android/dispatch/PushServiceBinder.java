/*
 * Binder handed to components that bind the push service; it holds the PushService given at
 * construction and returns that same instance from getService.
 */
package cn.jpush.android.dispatch;

import cn.jpush.android.ServiceBinder;
import cn.jpush.android.service.PushService;

/**
 * Gives the components bound to the push service the service itself.
 */
public class PushServiceBinder extends ServiceBinder {
	private final PushService service;

	public PushServiceBinder(PushService service) {
		this.service = service;
	}

	public PushService getService() {
		return service;
	}
}
