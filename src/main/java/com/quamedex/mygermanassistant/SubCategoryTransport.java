/*
 * Shows a list of subcategories, each with an icon, in a vertical RecyclerView for the section
 * named by the shared Common.title. onCreate puts Common.title and Common.subtitle in the action
 * bar and loads a banner ad only when a network is active. It then prepares an interstitial ad
 * that closes this screen when dismissed. Next it calls subcategory() to pick the titles and wraps
 * them in CategoryTransport items for CategoryAdapterTransport, so Common.title must be set before
 * this activity starts. The options menu offers rating, sharing and favourites, and the home item
 * resets shared Common fields before closing.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quamedex.mygermanassistant.Common.Common;
import com.quamedex.mygermanassistant.adapter.CategoryAdapterTransport;
import com.quamedex.mygermanassistant.model.CategoryTransport;

import java.util.ArrayList;

public class SubCategoryTransport extends AppCompatActivity {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    CategoryAdapterTransport adapter;
    /**
     * Filled once in onCreate and handed to the adapter, which is built over this same list.
     */
    ArrayList<CategoryTransport> arrayList = new ArrayList<>();
    /**
     * Stays null unless subcategory() finds a matching title; onCreate treats null as nothing to
     * show.
     */
    String[]subCategory;
    ActionBar actionBar;
    private AdView mAdView;
    public static InterstitialAd mInterstitialAd;
    public static AdRequest adRequest;

    /**
     * Read at the same position as each subcategory title, so title i gets drawable i. The eight
     * entries line up in order with the eight Travel titles; for example, index 1 pairs "Taxi"
     * with the taxi drawable.
     */
    int[] icon = {
            R.drawable.car,
            R.drawable.taxi,
            R.drawable.train,
            R.drawable.plane,
            R.drawable.boat,
            R.drawable.local_transport,
            R.drawable.border,
            R.drawable.customs
    };

    LinearLayout bannerMainScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation does not recreate the activity and rebuild the
        // list.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_new);
        recyclerView = findViewById(R.id.recyclerCategory);
        bannerMainScreen = findViewById(R.id.bannerMainScreen);
        actionBar = getSupportActionBar();

        // The same Common.title value labels the bar and later selects the subcategory list, so
        // the heading and the rows always agree.
        actionBar.setTitle(Common.title);
        actionBar.setSubtitle(Common.subtitle);

        //Checking Network Status
        if(!isOnline()){
            // With no active network, the whole banner container is hidden so no empty ad space is
            // left, and mAdView stays null.
            bannerMainScreen.setVisibility(View.GONE);
        }else{
            //ADMob Banner
            mAdView = findViewById(R.id.adView);
            // Kept in the static field, so it outlives this instance and is reachable through the
            // class.
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        //InterstitialAd
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        // This local builder has the same name as the static field and shadows it. The static
        // adRequest therefore still holds the banner request, or null when offline.
        AdRequest.Builder adRequest = new AdRequest.Builder();
        // Registers one device to receive test ads instead of live ones.
        adRequest.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Dismissing the interstitial finishes this activity, so the user returns to the
                // screen below it rather than to this list.
                SubCategoryTransport.this.finish();
            }
        });
        // The interstitial load is requested whether or not the network check above passed.
        mInterstitialAd.loadAd(adRequest.build());

        // Must run before the loop, because it is the only place subCategory is assigned.
        subcategory();
        // Counts in step with the for-each, so each title picks the icon at its own index.
        int i = 0;
        if(subCategory!=null){
            for (String s : subCategory) {
                CategoryTransport category = new CategoryTransport(s, icon[i]);
                arrayList.add(category);
                i++;
            }
        }else{
            // finish() only schedules closing; the lines below still run and attach an adapter
            // over the empty list.
            finish();
        }
        // The font comes from the assets at Common.FONT_PATH and is passed to the adapter for
        // styling the rows.
        Typeface typeface = Typeface.createFromAsset(getAssets(), Common.FONT_PATH);
        adapter = new CategoryAdapterTransport(arrayList, this, typeface);
        // Tells the RecyclerView that item changes will not resize it, so it can skip some layout
        // passes.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Compares Common.title with each known section name in turn. The checks are separate ifs, but
     * the names differ, so at most one matches. A title that matches none leaves subCategory null.
     * For example, "Travel" yields eight entries, and their order decides which icon each one
     * gets.
     */
    private void subcategory() {
        if(Common.title.equals("Conversation")){
            subCategory = new String[]{
                    "Greetings",
                    "Introductions",
                    "Questions",
                    "Goodbye",
                    "Understanding",
                    "Gratitude",
                    "Apologies",
                    "Agreement",
                    "Disagreement",
                    "Satisfaction",
                    "Dissatisfaction and anger",
                    "Anxious",
                    "Surprise",
                    "Regret",
                    "Assure",
                    "Mistake",
                    "Hesitation",
                    "Advice",
                    "Requests",
                    "Defense",
                    "Adjectives and adverbs"
            };
        }

        if(Common.title.equals("Expressions")){
            subCategory = new String[]{
                    "Time",
                    "Days of the week, months",
                    "Weather",
                    "Numbers"
            };
        }

        if(Common.title.equals("Guest")){
            subCategory = new String[]{
                    "Invitation",
                    "Visit",
                    "Family",
                    "Personal Information"
            };
        }

        //Travel subcategory
        if(Common.title.equals("Travel")){
            // These strings match the subtitles that TransportCategory compares against, such as
            // "With Car" and "Boat Trip", so renaming one here breaks the match there.
            subCategory = new String[]{
                    "With Car",
                    "Taxi",
                    "With Train",
                    "With Plane",
                    "Boat Trip",
                    "With Local Transport",
                    "Border Crossing",
                    "Customs"
            };
        }

        //Hotel subcategory
        if(Common.title.equals("Hotel")){
            subCategory = new String[] {
                    "Reservation",
                    "Reception",
                    "Filling in a form",
                    "Accommodation",
                    "Services",
                    "Messages",
                    "Catering",
                    "Complaints",
                    "Check out"
            };
        }

        //Restaurant subcategory
        if(Common.title.equals("Restaurant")){
            subCategory = new String[]{
                    "General",
                    "At the table",
                    "Menu",
                    "Eat",
                    "Beverages",
                    "Starters",
                    "Soups",
                    "Fish and sea food",
                    "Meat",
                    "Side dishes",
                    "Vegetables",
                    "Fruit",
                    "Herbs and spices",
                    "Dessert",
                    "Non-alcoholic beverages",
                    "Alcoholic beverages",
                    "Special food",
                    "Bill",
                    "Complaints"
            };
        }

        //Services subcategory
        if(Common.title.equals("Services")){
            subCategory = new String[]{
                    "Bank",
                    "Post office",
                    "Telephone"
            };
        }

        //Stores subcategory
        if(Common.title.equals("Stores")){
            subCategory = new String[]{
                    "General",
                    "In a shop",
                    "Supermarket",
                    "Pharmacy",
                    "Drugstore",
                    "Clothing store",
                    "Shoe store",
                    "Bookshop / Shop for office materials",
                    "Sport equipment",
                    "Electric Appliances"
            };
        }

        //Health Category
        if(Common.title.equals("Health")){
            subCategory = new String[]{
                    "At the doctor",
                    "At the dentist",
                    "At the oculist",
                    "First aid"
            };
        }

        //Culture Category
        if(Common.title.equals("Culture")){
            subCategory = new String[]{
                    "Theatre",
                    "Music",
                    "Cinema",
                    "Radio and television",
                    "Books",
                    "Tourist Attractions"
            };
        }

        //Activity Category
        if(Common.title.equals("Activity")){
            subCategory = new String[]{
                    "General",
                    "Cycling",
                    "Soccer",
                    "Tennis",
                    "Swimming sports",
                    "Winter sports",
                    "Athletic"
            };
        }

    }

    //Add actionbar menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared main menu, which holds the rate, share and favourite items handled
        // below.
        getMenuInflater().inflate(R.menu.menu_main,menu);
        return super.onCreateOptionsMenu(menu);
    }

    //If item Select actionbar menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Clears the shared subtitle and commonTitle before closing, so values set for
                // this screen do not carry over into later screens.
                Common.subtitle = "";
                Common.commonTitle ="";
                finish();
                break;
            case R.id.action_rate:
                // Tries the store app through its market scheme first; the catch below falls back
                // to the web page when no app handles that scheme.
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
                // Sends a plain-text link through the system chooser, so the user picks the
                // receiving app each time.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "My German Assistant https://play.google.com/store/apps/details?id=com.quamedex.mygermanassistant");
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "Send to..."));
                break;
            case R.id.action_favourite:
                // Opens the Favorite screen on top of this one without finishing this activity.
                Intent favouriteIntent = new Intent(this, Favorite.class);
                startActivity(favouriteIntent);
                break;
        }
        // Returns true for every item, including ids not listed above, so each one counts as
        // handled.
        return true;
    }

    //Checking Network Status
    private boolean isOnline(){
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(this.CONNECTIVITY_SERVICE);
        // A null active network means offline; any non-null value is treated as online.
        return (connectivityManager.getActiveNetworkInfo() != null);
    }
}
