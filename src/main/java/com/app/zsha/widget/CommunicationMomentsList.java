/*
 * Only a container for the listener interface, whose single callback carries no data.
 */
package com.app.zsha.widget;

/**
 * The moments list; screens that show it hear its events through OnMomentsListener.
 */
public class CommunicationMomentsList {

    public interface OnMomentsListener {
        void onMomentsEvent();
    }
}
