/*
 * Robolectric tests of the PDF reader, opened directly with an entry intent. The PDF stub counts
 * the pages of a bundled asset with PDFBox, so page labels reflect the real assets:
 * getting_started.pdf has twelve pages and missing.pdf fails to open. The tests cover paging
 * bounds, the jump dialog, retrying a failed load, the favourite toggle, store links, splash mode
 * and the ad shown on page five.
 */
package com.ralvavel.naomytech;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.ralvavel.naomytech.entity.ContentEntity;
import com.ralvavel.naomytech.util.Constant;
import com.startapp.android.publish.ads.banner.Banner;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewContentActivityTest {

    /**
     * A keyFrom other than KEY_FROM_SPLASH opens the reader in its normal mode, with the entry's
     * title and the favourite item; the tests pass 0.
     */
    private static ViewContentActivity openReader(String path, int keyFrom) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewContentActivity.class)
                .putExtra(Constant.KEY_CONTENT_TITLE, new ContentEntity("Getting Started", path, "Guides"))
                .putExtra(ViewContentActivity.KEY_COME_FROM, keyFrom);
        ViewContentActivity activity = Robolectric.buildActivity(ViewContentActivity.class, intent).setup().get();
        // Runs work posted to the main thread, so loading and any dialog it raises have happened
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String page(ViewContentActivity activity) {
        // The page button's label reads the current page, a slash and the page count, e.g. 1 / 12.
        return ((TextView) activity.findViewById(R.id.bt_page)).getText().toString();
    }

    private static void click(ViewContentActivity activity, int id, int times) {
        for (int i = 0; i < times; i++) activity.findViewById(id).performClick();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles again so work posted by the button's listener runs before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Menu menu(ViewContentActivity activity) {
        // The reader's options live on the toolbar menu, where the tests look items up.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void loadsThePdfAndPagesWithinItsBounds() {
        // Ads are off, so no interstitial interferes with paging.
        SubListContentActivityTest.setAdsNetwork("");
        ViewContentActivity activity = openReader("getting_started.pdf", 0);
        assertEquals("1 / 12", page(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals("Getting Started", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // Previous on page 1 stays on page 1.
        click(activity, R.id.bt_previous, 1);
        assertEquals("1 / 12", page(activity));
        // Eleven clicks already reach page 12; the twelfth is ignored, so the page never passes
        // the count.
        click(activity, R.id.bt_next, 12);
        assertEquals("12 / 12", page(activity));
        click(activity, R.id.bt_previous, 1);
        assertEquals("11 / 12", page(activity));
    }

    @Test
    public void jumpDialogGoesToTheChosenPageOrCloses() {
        SubListContentActivityTest.setAdsNetwork("");
        ViewContentActivity activity = openReader("getting_started.pdf", 0);
        click(activity, R.id.bt_page, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opens at the current page.
        TextView tvPage = (TextView) dialog.findViewById(R.id.tvPage);
        assertEquals("Page : 1", tvPage.getText().toString());
        ((DiscreteSeekBar) dialog.findViewById(R.id.seekbar)).setProgress(7);
        assertEquals("Page : 7", tvPage.getText().toString());
        dialog.findViewById(R.id.btDialogOK).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("7 / 12", page(activity));

        click(activity, R.id.bt_page, 1);
        dialog = ShadowDialog.getLatestDialog();
        ((DiscreteSeekBar) dialog.findViewById(R.id.seekbar)).setProgress(2);
        // Cancel closes the dialog without moving, even after the seek bar changed to 2.
        dialog.findViewById(R.id.btDialogCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("7 / 12", page(activity));
    }

    @Test
    public void failedLoadOffersRetryOrClosesTheReader() {
        // The missing asset fails in the stub's load, which calls the error listener and raises
        // this alert.
        ViewContentActivity activity = openReader("missing.pdf", 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Failed When Open file", shadowOf(dialog).getTitle());
        // The positive button retries; the retry fails again and raises a fresh alert, hence
        // assertNotSame.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        AlertDialog retried = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, retried);
        assertTrue(retried.isShowing());
        // The negative button gives up and finishes the reader.
        press(retried, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favouriteStarAddsAndRemovesTheEntry() {
        ViewContentActivity activity = openReader("getting_started.pdf", 0);
        // An entry not yet stored shows the plain fav icon as the first menu item.
        assertEquals(R.drawable.fav, shadowOf(menu(activity).getItem(0).getIcon()).getCreatedFromResId());
        activity.onOptionsItemSelected(menu(activity).findItem(R.id.menu_fav));
        assertEquals("Added to Favorite", ShadowToast.getTextOfLatestToast());

        // A fresh reader for the same name finds the row written above and shows fav_hover, so the
        // favourite state lives in the database, not in the activity.
        activity = openReader("getting_started.pdf", 0);
        assertEquals(R.drawable.fav_hover, shadowOf(menu(activity).getItem(0).getIcon()).getCreatedFromResId());
        activity.onOptionsItemSelected(menu(activity).findItem(R.id.menu_fav));
        assertEquals("Removed from Favorite", ShadowToast.getTextOfLatestToast());
        // Removing switches the icon back at once.
        assertEquals(R.drawable.fav, shadowOf(menu(activity).getItem(0).getIcon()).getCreatedFromResId());
    }

    @Test
    public void moreAppsAndRateAppOpenTheStore() {
        ViewContentActivity activity = openReader("getting_started.pdf", 0);
        activity.onOptionsItemSelected(menu(activity).findItem(R.id.menu_moreapp));
        assertEquals(Uri.parse(activity.getString(R.string.more_app)), shadowOf(activity).getNextStartedActivity().getData());
        activity.onOptionsItemSelected(menu(activity).findItem(R.id.menu_rateapp));
        // Rate app targets the store scheme with the app's own package name.
        assertEquals("market://details?id=com.ralvavel.naomytech", shadowOf(activity).getNextStartedActivity().getDataString());

        // Without a store app, the web page opens instead.
        String web = "http://play.google.com/store/apps/details?id=com.ralvavel.naomytech";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a handler for the web URL only; with checkActivities on, starting the store
        // intent throws ActivityNotFoundException, and the reader falls back to the web link.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.onOptionsItemSelected(menu(activity).findItem(R.id.menu_rateapp));
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void splashModeShowsTheAppAndAsksBeforeLeaving() {
        ViewContentActivity activity = openReader("getting_started.pdf", ViewContentActivity.KEY_FROM_SPLASH);
        // In splash mode the toolbar shows the app name rather than the entry title.
        assertEquals(activity.getString(R.string.app_name), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // The favourite item is absent in splash mode, while the overflow item keeps a submenu.
        assertNull(menu(activity).findItem(R.id.menu_fav));
        assertTrue(menu(activity).findItem(R.id.menu_overflow).hasSubMenu());
        activity.onBackPressed();
        // Back only raises the exit question; the reader stays alive until YES is pressed.
        assertFalse(activity.isFinishing());
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withAdmobPageFivePassesTheInterstitialOnce() {
        // The shipped default network, AdMob, is in effect here.
        ViewContentActivity activity = openReader("getting_started.pdf", 0);
        assertTrue(((LinearLayout) activity.findViewById(R.id.ad_linear)).getChildAt(0) instanceof AdView);
        click(activity, R.id.bt_next, 4);
        assertEquals("5 / 12", page(activity));
        // Reaching page 5 shows the interstitial, which the stub logs once.
        assertEquals(1, ShadowLog.getLogsForTag("AdMob").size());
        click(activity, R.id.bt_previous, 1);
        click(activity, R.id.bt_next, 1);
        assertEquals("5 / 12", page(activity));
        // Coming back to page 5 shows no second interstitial.
        assertEquals(1, ShadowLog.getLogsForTag("AdMob").size());
    }

    @Test
    public void withStartAppPageFiveShowsOnceTheAdIsHidden() {
        SubListContentActivityTest.setAdsNetwork("STARTAPP");
        ViewContentActivity activity = openReader("getting_started.pdf", 0);
        assertTrue(((LinearLayout) activity.findViewById(R.id.ad_linear)).getChildAt(0) instanceof Banner);
        click(activity, R.id.bt_next, 4);
        assertEquals("5 / 12", page(activity));
        // Reaching page 5 logs one StartApp ad.
        assertEquals(1, ShadowLog.getLogsForTag("StartApp").size());
    }
}
