// Stand-in for OneSignal (a push service, not to be had here): a tap on the body, or on a button.
package com.onesignal;

public class OSNotificationAction {
    public ActionType type;
    public String actionID;

    public enum ActionType {
        Opened, ActionTaken
    }
}
