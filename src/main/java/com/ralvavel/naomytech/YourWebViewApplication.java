/*
 * Starts the OneSignal push SDK when the application process starts and registers a handler for
 * opened notifications. The handler only logs two things: a customkey value from the
 * notification's extra data, and the button id when the open came from an action button.
 */
package com.ralvavel.naomytech;

import android.app.Application;
import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class YourWebViewApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so the handler is in place
        // however the app is started.
        OneSignal.startInit(this).setNotificationOpenedHandler(new ExampleNotificationOpenedHandler()).init();
    }


    // This fires when a notification is opened by tapping on it.
    private class ExampleNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject data = result.notification.payload.additionalData;

            String customKey;

            if (data != null) {
                // optString with a null fallback returns null when the key is absent, and the
                // check below relies on that.
                customKey = data.optString("customkey", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }

            // Only an action-button tap is logged; a plain tap on the notification logs nothing
            // here.
            if (actionType == OSNotificationAction.ActionType.ActionTaken)
                Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
        }
    }
}
