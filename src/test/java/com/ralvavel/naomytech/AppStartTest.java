/*
 * Robolectric tests of app start-up. The launcher declared in the manifest must finish itself and
 * open the category list built from the bundled contents, and each opened notification must be
 * logged by the registered handler.
 */
package com.ralvavel.naomytech;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensTheCategoryListOfTheBundledEntries() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Found through the package manager, so the test follows whichever activity the manifest
        // marks as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() drives create, start and resume, so by now the splash has started its next
        // screen and finished.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(splash.isFinishing());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SubListContentActivity.class.getName(), next.getComponent().getClassName());
        SubListContentActivity list = Robolectric.buildActivity(SubListContentActivity.class, next).setup().get();
        // The bundled asset must hold more than one valid line, with its first entry in Guides and
        // exactly two entries in that category.
        assertEquals("Guides", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle());
        assertEquals(2, ((ListView) list.findViewById(R.id.lv_subcontent)).getAdapter().getCount());
    }

    @Test
    public void openedNotificationIsHandledByTheRegisteredHandler() throws Exception {
        // The first open carries data with customkey and no action id, the second only an action
        // id; each must yield exactly one log line, in that order.
        OneSignal.handleNotificationOpen(new JSONObject().put("customkey", "x"), null);
        OneSignal.handleNotificationOpen(new JSONObject(), "button-1");
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneSignalExample")) messages.add(item.msg);
        assertEquals(2, messages.size());
        assertEquals("customkey set with value: x", messages.get(0));
        assertEquals("Button pressed with id: button-1", messages.get(1));
    }
}
