/*
 * Robolectric tests of the category list. Each test feeds it six entries, one of them in another
 * category, and checks the filtered rows, their rotating arrow icons, and how tapping a row
 * reaches the reader under each ad setting. Ad settings come from preferences, so each test either
 * writes the network first or relies on the shipped default.
 */
package com.ralvavel.naomytech;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.ralvavel.naomytech.ads.AdsAssistants;
import com.ralvavel.naomytech.entity.ContentEntity;
import com.ralvavel.naomytech.util.Constant;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubListContentActivityTest {

    /**
     * commit() writes synchronously, so the value is in place before the activity reads it; a
     * stored value overrides the shipped default.
     */
    static void setAdsNetwork(String network) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(AdsAssistants.PREF_ADS_NETWORK, network).commit();
    }

    private static SubListContentActivity openList() {
        ArrayList<ContentEntity> all = new ArrayList<ContentEntity>();
        // Book 2 goes to Other, so the Guides list keeps five of the six.
        for (int i = 1; i <= 6; i++) all.add(new ContentEntity("Book " + i, "tips.pdf", i == 2 ? "Other" : "Guides"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubListContentActivity.class)
                .putParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT, all)
                .putExtra(Constant.KEY_TITLE_CATEGORY, "Guides");
        return Robolectric.buildActivity(SubListContentActivity.class, intent).setup().get();
    }

    /** Taps the second entry of the list and returns the entry that the reader is started with. */
    private static ContentEntity tapSecondEntry(SubListContentActivity activity) {
        ListView listView = (ListView) activity.findViewById(R.id.lv_subcontent);
        // Creates the row views so the click has a row to act on.
        shadowOf(listView).populateItems();
        // Position 1 is Book 3, since Book 2 is filtered out.
        shadowOf(listView).performItemClick(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewContentActivity.class.getName(), started.getComponent().getClassName());
        return started.getParcelableExtra(Constant.KEY_CONTENT_TITLE);
    }

    @Test
    public void showsOnlyTheCategoryWithRotatingArrows() {
        SubListContentActivity activity = openList();
        assertEquals("Guides", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        ListView listView = (ListView) activity.findViewById(R.id.lv_subcontent);
        // Icons cycle through four arrows by row: rows 0 to 3 get arrow1 to arrow4, and row 4
        // wraps back to arrow1.
        int[] arrows = {R.drawable.arrow1, R.drawable.arrow2, R.drawable.arrow3, R.drawable.arrow4, R.drawable.arrow1};
        String[] names = {"Book 1", "Book 3", "Book 4", "Book 5", "Book 6"};
        assertEquals(5, listView.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            ContentEntity entry = (ContentEntity) listView.getAdapter().getItem(i);
            assertEquals(names[i], entry.getName());
            assertEquals(arrows[i], entry.getResIcon());
        }
    }

    @Test
    public void withoutAdsTheEntryOpensAtOnceAndUpGoesBack() {
        // An empty network makes the session null, so the ad row is hidden and empty and a tap
        // opens the reader without waiting.
        setAdsNetwork("");
        SubListContentActivity activity = openList();
        LinearLayout adLinear = (LinearLayout) activity.findViewById(R.id.ad_linear);
        assertEquals(View.GONE, adLinear.getVisibility());
        assertEquals(0, adLinear.getChildCount());
        assertEquals("Book 3", tapSecondEntry(activity).getName());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withAdmobTheEntryOpensWhenTheInterstitialCloses() {
        // No network is written, so this depends on the shipped default selecting AdMob.
        SubListContentActivity activity = openList();
        LinearLayout adLinear = (LinearLayout) activity.findViewById(R.id.ad_linear);
        assertEquals(View.VISIBLE, adLinear.getVisibility());
        assertTrue(adLinear.getChildAt(0) instanceof AdView);
        assertEquals("Book 3", tapSecondEntry(activity).getName());
        // The interstitial stub logs one line per show, so exactly one interstitial was shown
        // before the reader started.
        assertEquals(1, ShadowLog.getLogsForTag("AdMob").size());
    }

    @Test
    public void withStartAppTheEntryOpensWhenTheAdIsHidden() {
        // STARTAPP is not ADMOB, so the StartApp branch is taken.
        setAdsNetwork("STARTAPP");
        SubListContentActivity activity = openList();
        assertTrue(((LinearLayout) activity.findViewById(R.id.ad_linear)).getChildAt(0) instanceof Banner);
        assertEquals("Book 3", tapSecondEntry(activity).getName());
        // Exactly one line tagged StartApp must be logged by the time the reader is started.
        assertEquals(1, ShadowLog.getLogsForTag("StartApp").size());
    }
}
