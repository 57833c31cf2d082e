// Stand-in for OneSignal (a push service, not to be had here): what the opened handler gets.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification = new OSNotification();
    public OSNotificationAction action = new OSNotificationAction();
}
