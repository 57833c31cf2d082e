// Stand-in for OneSignal (a push service, not to be had here): the notification's data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
