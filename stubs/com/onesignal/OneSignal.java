// Stand-in for OneSignal (a push service, not to be had here): registers the opened handler, and
// handleNotificationOpen stands for the user tapping a notification (buttonId null) or one of its
// buttons.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {
    private static NotificationOpenedHandler notificationOpenedHandler;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    /**
     * The context is ignored here, and init below only stores the handler, while OneSignal's init
     * also starts the push SDK.
     */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            notificationOpenedHandler = handler;
        }
    }

    public static void handleNotificationOpen(JSONObject additionalData, String buttonId) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification.payload.additionalData = additionalData;
        result.action.type = buttonId == null ? OSNotificationAction.ActionType.Opened
                : OSNotificationAction.ActionType.ActionTaken;
        result.action.actionID = buttonId;
        if (notificationOpenedHandler != null) notificationOpenedHandler.notificationOpened(result);
    }
}
