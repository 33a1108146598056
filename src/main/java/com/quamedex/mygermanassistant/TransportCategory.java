/*
 * Shows the second-level list under one Travel subcategory, chosen by the shared Common.subtitle,
 * as text rows in a RecyclerView. onCreate puts Common.title and Common.subtitle in the action bar
 * and loads a banner ad only when a network is active. It then calls subcategory() and wraps each
 * title in a Category for SubCategoryAdapter. Only four subtitles have lists here; any other
 * leaves the array null and the screen finishes. The options menu works the same way as in
 * SubCategoryTransport.
 */
package com.quamedex.mygermanassistant;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quamedex.mygermanassistant.Common.Common;
import com.quamedex.mygermanassistant.adapter.SubCategoryAdapter;
import com.quamedex.mygermanassistant.model.Category;

import java.util.ArrayList;

public class TransportCategory extends AppCompatActivity {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    SubCategoryAdapter adapter;
    ArrayList<Category> arrayList = new ArrayList<>();
    /**
     * Stays null unless subcategory() matches Common.subtitle, and onCreate closes the screen in
     * that case.
     */
    String[]subCategory;
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    LinearLayout bannerMainScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_new);
        recyclerView = findViewById(R.id.recyclerCategory);
        bannerMainScreen = findViewById(R.id.bannerMainScreen);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setTitle(Common.title);
        actionBar.setSubtitle(Common.subtitle);

        //Checking Network Status
        if(!isOnline()){
            // With no active network, the banner container is hidden and mAdView stays null.
            bannerMainScreen.setVisibility(View.GONE);
        }else{
            //ADMob Banner
            mAdView = findViewById(R.id.adView);
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // Must run before the loop, because it is where subCategory gets its value.
        subcategory();
        if(subCategory!=null){
            for (String s : subCategory) {
                // Rows carry only a title with no icon, unlike the icon-paired items in
                // SubCategoryTransport.
                Category category = new Category(s);
                arrayList.add(category);
            }
        }else{
            // finish() only schedules closing, so an adapter is still built over the empty list
            // below.
            finish();
        }
        Typeface typeface = Typeface.createFromAsset(getAssets(), Common.FONT_PATH);
        adapter = new SubCategoryAdapter(arrayList, this, typeface);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    //Travel subcategory
    private void subcategory() {
        //With Car subcategory
        if(Common.subtitle.equals("With Car")){
            // Compares Common.subtitle with the Travel titles. Of the eight Travel titles in
            // SubCategoryTransport, Taxi, With Local Transport, Border Crossing and Customs have
            // no branch here. Those four leave subCategory null and end this screen.
            subCategory = new String[]{
                    "General",
                    "Driving instructions",
                    "Navigation",
                    "At the gas station",
                    "Parking",
                    "Car rental",
                    "Car defects",
                    "At the service station",
                    "A car accident",
                    "Traffic violation",
                    "Auto stop"
            };
        }

        //With Train subcategory
        if(Common.subtitle.equals("With Train")){
           subCategory = new String[]{
                   "General",
                   "Inquiry office",
                   "Tickets",
                   "On the platform",
                   "In the train",
                   "Ticket control"
           };
        }

        if(Common.subtitle.equals("With Plane")){
            subCategory = new String[]{
                    "Flight information",
                    "Flight booking",
                    "Check in",
                    "On the plane",
                    "After arrival"
            };
        }

        if(Common.subtitle.equals("Boat Trip")){
            subCategory = new String[]{
                    "General",
                    "On the boat"
            };
        }
    }

    //Add actionbar menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the same main menu as the other list screen.
        getMenuInflater().inflate(R.menu.menu_main,menu);
        return super.onCreateOptionsMenu(menu);
    }

    //If item Select actionbar menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Resets the shared subtitle and commonTitle before closing, so a stale subtitle
                // is not matched the next time this screen opens.
                Common.subtitle = "";
                Common.commonTitle ="";
                finish();
                break;
            case R.id.action_rate:
                // Tries the store app first; the catch opens the web store page when no app
                // handles the market scheme.
                Uri uri = Uri.parse("market://details?id=com.quamedex.mygermanassistant");
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.quamedex.mygermanassistant"))
                    );
                }
                break;
            case R.id.share:
                // Shares a plain-text link through the system chooser.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "My German Assistant https://play.google.com/store/apps/details?id=com.quamedex.mygermanassistant");
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "Send to..."));
                break;
            case R.id.action_favourite:
                Intent favouriteIntent = new Intent(this, Favorite.class);
                startActivity(favouriteIntent);
                break;
        }
        // Reports every item as handled, including ids not matched above.
        return true;
    }

    //Checking Network Status
    private boolean isOnline(){
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(this.CONNECTIVITY_SERVICE);
        // Treats a null active network as offline.
        return (connectivityManager.getActiveNetworkInfo() != null);
    }
}
