/*
 * Shows one PDF asset, chosen from the launching intent, one page at a time with next, previous
 * and jump-to-page controls. It also toggles a favorite stored through DatabaseHandler and shows
 * banner and interstitial ads. onCreate reads the entry, sets up the toolbar and ads, wires the
 * buttons and calls displayPdf, which builds the PDFView configurator that every later page change
 * reuses. Page moves go through jumpToPage: on every fifth page it routes the reload through
 * actionItemClicked so an interstitial can come first, and pageShowAds keeps the same page from
 * showing an ad twice. When opened with KEY_FROM_SPLASH it shows the main menu, and back opens a
 * dialog instead of leaving.
 */
package com.ralvavel.naomytech;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralvavel.naomytech.ads.AdsAssistants;
import com.ralvavel.naomytech.ads.AdsObj;
import com.ralvavel.naomytech.entity.ContentEntity;
import com.ralvavel.naomytech.util.AlertDialogManager;
import com.ralvavel.naomytech.util.Constant;
import com.ralvavel.naomytech.util.DatabaseHandler;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class ViewContentActivity extends AppCompatActivity {

    public static int KEY_FROM_SPLASH = 1;
    public static String KEY_COME_FROM = "key_come_from";
    private String contentImage;
    private int resIcon;
    private WebView webViewContent;
    private Toolbar toolbar;
    private ContentEntity selectedContent;
    private String titleSubcontent, pathURL, pathContent;
    private PDFView.Configurator configurator;
    private PDFView pdfView;
    /**
     * 1-based page numbers that have already triggered an ad in this activity; the list is created
     * lazily in actionItemClicked.
     */
    private List<Integer> pageShowAds;

    private PDFView pdf_view;

    private TextView bt_page;
    private ImageButton btNext, btPrevious;
    private ProgressBar progressBar;

    private int keyFrom;
    /**
     * current_page is 0-based. max_page is the page count reported when a load completes, and it
     * stays 0 until then.
     */
    private int current_page = 0,max_page;
    private Menu menu;
    private DatabaseHandler db;
    private AdsObj adsObj;
    /**
     * Pending page reload that the interstitial close callbacks run.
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
    private AdsAssistants adsAssistants;
    private LinearLayout linearAds;
    /**
     * Guards the StartApp close callback so a page reload runs once per ad; showPage clears it.
     */
    private boolean runClickExecuted;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contentdetail);
         // 0 when the extra is absent, which selects the normal layout rather than the splash one.
         keyFrom = getIntent().getIntExtra(KEY_COME_FROM, 0);
        // The selected entry has to be in the intent. Its name serves as the toolbar title and as
        // the favorites key, and its path names the PDF asset.
        selectedContent = getIntent().getParcelableExtra(Constant.KEY_CONTENT_TITLE);

        titleSubcontent = selectedContent.getName();
        pathContent = selectedContent.getPath();

        resIcon = selectedContent.getResIcon();

        db = new DatabaseHandler(this);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // When launched from the splash screen, the app icon and app name replace the up arrow and
        // the entry title.
        if(keyFrom == KEY_FROM_SPLASH){
            getSupportActionBar().setIcon(R.drawable.ic_launcher);
            toolbar.setTitle(getString(R.string.app_name));
        }else{
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(titleSubcontent);
        }

        adsAssistants = new AdsAssistants(this);
        adsObj = adsAssistants.getSessionAdsObj();
        if(adsObj != null){
            if(adsObj.getCurrentActivatedAds().equals("ADMOB")){
                LinearLayout linearLayout = (LinearLayout)findViewById(R.id.ad_linear);
                linearLayout.setVisibility(View.VISIBLE);
                adsAssistants.createAdmobBanner(linearLayout, adsObj.getADS_ADMOB_BANNER());
                // Only the AdMob path preloads an interstitial here; the StartApp path loads its
                // ad when actionItemClicked runs.
                generateInterstitialAd();
            }else{
                startAppAd = new StartAppAd(this);
                LinearLayout linearLayout = (LinearLayout)findViewById(R.id.ad_linear);
                linearLayout.setVisibility(View.VISIBLE);
                adsAssistants.createStartAppBanner(linearLayout);
            }
        }

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        pdf_view = (PDFView)findViewById(R.id.pdf_view);

        bt_page = (TextView)findViewById(R.id.bt_page);
        btNext = (ImageButton) findViewById(R.id.bt_next);
        btPrevious = (ImageButton) findViewById(R.id.bt_previous);
        bt_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogJumpToPage();
            }
        });

        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound keeps the index within 0..max_page-1. Before a load completes max_page
                // is 0, so Next does nothing.
                if(current_page < max_page - 1) {
                    jumpToPage(current_page + 1);
                }
            }
        });

        btPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at index 0, the first page.
                if(current_page > 0) {
                    jumpToPage(current_page - 1);
                }
            }
        });

        // Starts at page 0; the page label and max_page are filled in when the load completes.
        displayPdf();
    }

    /**
     * Shows an ad before the action the first time a given page asks for one; otherwise it reloads
     * the page directly. The 1-based page is looked up in pageShowAds. A new page is recorded and
     * goes through the AdMob or StartApp path. A page seen before calls showPage and does not use
     * the passed action.
     */
    public void actionItemClicked(ActionClickItem intf) {
        actionClickItem = intf;
        if(adsObj == null){
            actionClickItem.runClick();
        }else{
            if(pageShowAds == null)pageShowAds = new ArrayList<Integer>();
            boolean addItem = true;
            for (int i=0;i<pageShowAds.size();i++){
                // Compares an Integer with an int, so the stored value is unboxed and compared
                // numerically.
                if(pageShowAds.get(i) == current_page + 1){
                    addItem = false;
                    break;
                }
            }
            if(addItem){
                pageShowAds.add(current_page + 1);
            }
            if(addItem){

                if(adsObj.getCurrentActivatedAds().equals("ADMOB")){
                    // A loaded AdMob ad defers the reload to onAdClosed; without one, the page
                    // loads at once and a new ad is requested.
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
                    StartAppAd.disableAutoInterstitial();
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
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
            }else{
                // The page already had its ad, so it loads without one; the action passed by
                // jumpToPage would also just call showPage.
                showPage();
            }

        }
    }

    /**
     * Replaces the interstitial with a new one and starts loading it. The close handler runs the
     * pending reload and then calls this again, so the next fifth page can have an ad ready.
     */
    private void generateInterstitialAd(){
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(adsObj.getADS_ADMOB_INTERSTITIALS());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }
            @Override
            public void onAdClosed() {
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

    @Override
    public void onBackPressed() {
        if(keyFrom == KEY_FROM_SPLASH){
            AlertDialogManager.showDialogAert(ViewContentActivity.this);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Sets the 0-based page and reloads it, first offering an ad when the 1-based page number is a
     * multiple of five. Example: index 9 is page 10, and 10 % 5 == 0, so actionItemClicked
     * decides; index 7 is page 8 and loads directly.
     */
    private void jumpToPage(int page) {
        current_page = page;
        if((current_page + 1) % 5 == 0){
            actionItemClicked(new ActionClickItem() {
                @Override
                public void runClick() {
                    showPage();
                }
            });
        }else{
            showPage();
        }
    }

    /**
     * Reloads the configurator built in displayPdf, restricted to current_page, so its onLoad
     * listener updates the label and hides the spinner again. Clearing runClickExecuted re-arms
     * the StartApp guard for the next ad.
     */
    private void showPage() {
        progressBar.setVisibility(View.VISIBLE);
        configurator.pages(current_page);
        configurator.load();
        runClickExecuted = false;
    }

    /**
     * Offers a seek bar from 1 to max_page that starts at the current 1-based page. OK converts
     * the value back to a 0-based index and goes through jumpToPage, so a jump to a fifth page can
     * show an ad too.
     */
    public void showDialogJumpToPage(){
        final Dialog dialog = new Dialog(ViewContentActivity.this);
        dialog.setContentView(R.layout.dialog_jumptopage);
        dialog.setTitle("Jump To Page");

        final TextView tvPage = (TextView)dialog.findViewById(R.id.tvPage);
        tvPage.setText("Page : " + (current_page + 1));

        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
        // Copies the dialog window's own attributes first, so only width, height and gravity
        // change.
        mLayoutParams.copyFrom(dialog.getWindow().getAttributes());
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT ;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(mLayoutParams);

        final DiscreteSeekBar seekBar = (DiscreteSeekBar)dialog.findViewById(R.id.seekbar);
        seekBar.setMax(max_page);
        seekBar.setMin(1);
        seekBar.setProgress(current_page + 1);
        seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value,boolean fromUser) {
                // Keeps the label in step with the bar while it moves; nothing is loaded until OK
                // is pressed.
                tvPage.setText("Page : " + value);
            }
        });
        Button dialogCancel = (Button) dialog.findViewById(R.id.btDialogCancel);
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button dialogOK = (Button) dialog.findViewById(R.id.btDialogOK);
        dialogOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the bar at 5 jumps to index 4, which is page 5, so this jump may show
                // an ad.
                jumpToPage(seekBar.getProgress() - 1);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Starts the document over at page 0 and builds a new configurator from the asset path. It is
     * also the retry action of dialogError, which rebuilds the configurator from scratch.
     */
    private void displayPdf(){
        current_page = 0;
        progressBar.setVisibility(View.VISIBLE);
        configurator = pdf_view.fromAsset(pathContent);
        configurator.enableSwipe(true);
        // Only the current page is loaded; showPage later changes this selection and reloads.
        configurator.pages(current_page);
        configurator.enableDoubletap(true);
        configurator.defaultPage(0);
        configurator.password(null);
        configurator.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                // Records the page count from the load and shows the 1-based position. Example:
                // current_page 2 with 12 pages gives 3 / 12.
                max_page = nbPages;
                bt_page.setText((current_page + 1) + " / " + nbPages);
                progressBar.setVisibility(View.GONE);
            }
        });
        configurator.onError(new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
                Log.e("onError",t.getMessage());
                // The error message goes to a dialog that cannot be dismissed by tapping outside;
                // its buttons either retry or close the activity.
                dialogError(t.getMessage());
            }
        });
        configurator.load();
    }

    public void dialogError(String message){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ViewContentActivity.this);
        alertDialog.setTitle("Failed When Open file");
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("TRY AGAIN", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                displayPdf();
            }
        });

        alertDialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // TRY AGAIN restarts from page 0 via displayPdf; CANCEL finishes the activity.
        alertDialog.show(); }

    //OPTION MENU
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // From the splash screen the main menu is inflated and this.menu stays unset; only the
        // detail menu is stored and gets its favorite icon set.
        if(keyFrom == KEY_FROM_SPLASH){
            getMenuInflater().inflate(R.menu.main, menu);
        }else{
            getMenuInflater().inflate(R.menu.menu_detail, menu);
            this.menu = menu;
            FirstFav();
        }
        return super.onCreateOptionsMenu(menu);
    }

    //ACTION MENU
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes the activity directly, without the splash-screen dialog that
                // onBackPressed shows.
                finish();
                return true;
            case R.id.menu_moreapp:
                String uriMoreApp = getString(R.string.more_app);
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(uriMoreApp)));
                return true;
            case R.id.menu_rateapp:
                // Opens the store app through the market scheme and falls back to the store's web
                // page when no app handles that intent.
                final String appName = getPackageName();//your application package name
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + appName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                }
                return true;
            // Consumed without further action.
            case R.id.menu_overflow:
                return true;
            case R.id.menu_fav:
                // Toggles by name. No stored row adds the entry, a first row with the same name
                // removes it, and a first row with another name changes nothing.
                List<ContentEntity> listfound =  db.getFavRow(titleSubcontent);
                if(listfound.size() == 0){ AddtoFav();
                }else {if(listfound.get(0).getName().equals(titleSubcontent)){RemoveFav();}}
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Stores the whole entry and switches the icon of menu item 0 to fav_hover.
     */
    public void AddtoFav(){
        db.AddtoFavorite(selectedContent);
        Toast.makeText(getApplicationContext(), "Added to Favorite", Toast.LENGTH_SHORT).show();
        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
    }

    public void RemoveFav(){
        // Deletes by name, the same key used for lookup, and switches item 0 back to the plain
        // icon.
        db.RemoveFav(titleSubcontent);
        Toast.makeText(getApplicationContext(), "Removed from Favorite", Toast.LENGTH_SHORT).show();
        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));
    }

    /**
     * Sets the starting icon of menu item 0 from the database when the menu is built, using the
     * same name lookup as the toggle.
     */
    public void FirstFav(){

        List<ContentEntity> listfound =  db.getFavRow(titleSubcontent);
        if(listfound.size() == 0){
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));
        }else {
            if(listfound.get(0).getName().equals(titleSubcontent)){
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
            }
        }
    }
}
