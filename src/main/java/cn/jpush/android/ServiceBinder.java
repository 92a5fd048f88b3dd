package cn.jpush.android;

import android.os.Binder;

/**
 * What the push service hands to the components that bind to it.
 */
public abstract class ServiceBinder extends Binder {
}
