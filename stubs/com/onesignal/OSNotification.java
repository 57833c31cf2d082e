// Stand-in for OneSignal (a push service, not to be had here).
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
