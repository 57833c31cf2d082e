/*
 * Shows the entries of one category, taken from a parcelled list in the launching intent, and
 * opens the viewer activity when one is tapped. When ads are configured, an interstitial ad is put
 * in front of that navigation. onCreate reads the intent extras, wires the list click, fills the
 * list through setListViewContent, then sets up either the AdMob or the StartApp banner and
 * interstitial. Each tap wraps the navigation in an ActionClickItem that actionItemClicked stores
 * in actionClickItem, so the ad callbacks can run it after the ad closes. runClickExecuted stops
 * one StartApp close from navigating twice, and it is cleared when the viewer returns.
 */
package com.ralvavel.naomytech;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralvavel.naomytech.adapter.ListContentAdapter;
import com.ralvavel.naomytech.ads.AdsAssistants;
import com.ralvavel.naomytech.ads.AdsObj;
import com.ralvavel.naomytech.entity.ContentEntity;
import com.ralvavel.naomytech.util.Constant;
import com.ralvavel.naomytech.util.FilterAction;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class SubListContentActivity extends AppCompatActivity implements FilterAction {

    /**
     * listAllContent holds every entry from the intent. filteredSubContent is rebuilt on each
     * setListViewContent call with only this category's entries, and a tap indexes it by position.
     */
    private ArrayList<ContentEntity> listAllContent,filteredSubContent;
    /**
     * Also receives each matching entry; it is the list the adapter shows and the list handed
     * whole to the viewer.
     */
    private ArrayList<ContentEntity> listFilteredContent = new ArrayList<ContentEntity>();
    private ContentEntity selectedSubContent;
    private String titleCategory;
    private ListView lvSubcontent;
    private int columnWidth,modeFilter;
    /**
     * Icons handed out in rotation to the matching entries; see setListViewContent.
     */
    private int[] resContentIcon = {R.drawable.arrow1, R.drawable.arrow2, R.drawable.arrow3, R.drawable.arrow4};
    /**
     * Index into resContentIcon for the next matching entry; it carries over between calls to
     * setListViewContent.
     */
    private int resIdPosition = 0;

    private ListContentAdapter listContentAdapter;
    private AdsAssistants adsAssistants;
    private AdsObj adsObj;
    /**
     * The pending navigation of the last tap; the interstitial close callback reads it, so it has
     * to be set before an ad is shown.
     */
    private ActionClickItem actionClickItem;

    /**
     * Variable used for admob
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Variable used for Startapp Ads
     */
    private StartAppAd startAppAd;
    /**
     * Set once the StartApp close handler has run the pending navigation, so further adHidden
     * calls skip runClick until onActivityResult clears it.
     */
    private boolean runClickExecuted;

    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sublistcontent);
        // setListViewContent walks this list and compares each entry's category with the title
        // read next, so both extras are needed before it runs.
        listAllContent = getIntent().getParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT);
        titleCategory = getIntent().getStringExtra(Constant.KEY_TITLE_CATEGORY);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(titleCategory);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lvSubcontent = (ListView)findViewById(R.id.lv_subcontent);
        lvSubcontent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The navigation is deferred into an ActionClickItem so it can run straight away
                // or only after an interstitial closes.
                actionItemClicked(new ActionClickItem() {
                    @Override
                    public void runClick() {
                        // position is taken against filteredSubContent, whose order matches the
                        // adapter's list after the single fill in onCreate.
                        selectedSubContent = filteredSubContent.get(position);
                        Intent intent = new Intent(SubListContentActivity.this, ViewContentActivity.class);
                        intent.putExtra(Constant.KEY_CONTENT_TITLE, selectedSubContent);
                        intent.putParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT, listFilteredContent);
                        // The viewer's return reaches onActivityResult, which re-arms the StartApp
                        // once-only guard.
                        startActivityForResult(intent, 11);
                    }
                });
            }
        });
        // The list is filled before the ad setup, so it shows even when no ads object is stored.
        setListViewContent();

        adsAssistants = new AdsAssistants(this);
        adsObj = adsAssistants.getSessionAdsObj();
        // A null ads object means no ads: the ad container is left as laid out and taps navigate
        // at once.
        if(adsObj != null){
            // Any value other than ADMOB selects StartApp.
            if(adsObj.getCurrentActivatedAds().equals("ADMOB")){
                LinearLayout linearLayout = (LinearLayout)findViewById(R.id.ad_linear);
                linearLayout.setVisibility(View.VISIBLE);
                generateInterstitialAd();
                adsAssistants.createAdmobBanner(linearLayout, adsObj.getADS_ADMOB_BANNER());
            }else{
                // startAppAd is created only here, and the StartApp branch of actionItemClicked
                // relies on it.
                startAppAd = new StartAppAd(this);
                LinearLayout linearLayout = (LinearLayout)findViewById(R.id.ad_linear);
                linearLayout.setVisibility(View.VISIBLE);
                adsAssistants.createStartAppBanner(linearLayout);
            }
        }
    }

    /**
     * Builds a fresh interstitial and starts loading it. It is called again after each close, and
     * after each tap that found no loaded ad, so the next tap can usually show one.
     */
    private void generateInterstitialAd(){
        mInterstitialAd = new InterstitialAd(SubListContentActivity.this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(adsObj.getADS_ADMOB_INTERSTITIALS());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }
            @Override
            public void onAdClosed() {
                // Navigation happens only once the user dismisses the ad; then the next ad starts
                // loading.
                actionClickItem.runClick();
                generateInterstitialAd();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Runs the given action now or after an interstitial. With no ads object it runs at once. With
     * AdMob, a loaded ad is shown and the action waits for onAdClosed; if none is loaded, the
     * action runs at once and a new load starts. Otherwise StartApp shows an ad and the action
     * runs from adHidden.
     */
    public void actionItemClicked(ActionClickItem intf) {
        actionClickItem = intf;
        if(adsObj == null){
            actionClickItem.runClick();
        }else{
            if(adsObj.getCurrentActivatedAds().equals("ADMOB")){
                if(mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                else {
                    actionClickItem.runClick();
                    generateInterstitialAd();
                }
            }else{
                startAppAd.loadAd(new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {

                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {

                    }
                });
                // Turns off the SDK's automatic interstitials, so the ad shown here is the one
                // requested on the next line.
                StartAppAd.disableAutoInterstitial();
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        // Once set, the flag makes later adHidden calls skip the navigation until
                        // onActivityResult clears it.
                        if(!runClickExecuted){
                            runClickExecuted = true;
                            actionClickItem.runClick();
                        }
                        Log.d("YWV", "Action clicked");

                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {

                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clears the guard so the next tap's StartApp close can navigate again; request and result
        // codes are not checked.
        runClickExecuted = false;
    }

    @Override
    public void doFilter(int mode){
        modeFilter = mode;
    }

    @Override
    public void setCurrentListContent(ArrayList<ContentEntity> currentContent) {
    }

    /**
     * Collects the entries whose category equals the title, stamps each with an icon in rotation,
     * and shows them. Example: five matches starting from index 0 get arrow1, arrow2, arrow3,
     * arrow4, then arrow1 again.
     */
    public void setListViewContent() {
        filteredSubContent = new ArrayList<ContentEntity>();
        for(int i = 0; i < listAllContent.size();i++){
            ContentEntity contentEntity = listAllContent.get(i);
            if(listAllContent.get(i).getCategory().equals(titleCategory)){
                // Wraps back to the first of the four icons before indexing, so the index stays
                // within 0 to 3.
                if (resIdPosition > 3) resIdPosition = 0;
                contentEntity.setResIcon(resContentIcon[resIdPosition]);
                filteredSubContent.add(contentEntity);
                resIdPosition++;
                listFilteredContent.add(contentEntity);
            }
        }

        // The adapter is given listFilteredContent, and columnWidth is passed as it stands in the
        // field.
        listContentAdapter = new ListContentAdapter(SubListContentActivity.this, R.layout.listcontent_item, listFilteredContent, columnWidth, false, null, this);
        lvSubcontent.setAdapter(listContentAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
