package com.quamedex.mygermanassistant;

import android.content.ActivityNotFoundException;
import android.content.Context;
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
import com.quamedex.mygermanassistant.adapter.SubCategoryAdapter;
import com.quamedex.mygermanassistant.model.Category;

import java.util.ArrayList;

/**
 * Lists the subcategories of the category named in Common.title, with a banner and an interstitial
 * ad.
 */
public class SubCategory extends AppCompatActivity {
    public static final String FONT_PATH = "fonts/PFBeauSansPro-Bold.ttf";
    /**
     * These are static, so they are shared by all instances and replaced on each onCreate.
     */
    public static AdRequest adRequest;
    public static InterstitialAd mInterstitialAd;
    ActionBar ab;
    SubCategoryAdapter adapter;
    LinearLayout bannerSubCategory;
    RecyclerView.LayoutManager layoutManager;
    private AdView mAdView;
    RecyclerView recyclerView;
    String[] subCategory;
    ArrayList<Category> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_sub);
        this.recyclerView = findViewById(R.id.recyclerCategory);
        this.bannerSubCategory = findViewById(R.id.bannerSubCategory);
        this.ab = getSupportActionBar();
        // Title and subtitle come from shared static state set before this screen opens.
        this.ab.setTitle(Common.title);
        this.ab.setSubtitle(Common.subtitle);
        // Offline, the banner container is hidden and no banner request is made.
        if (!isOnline()) {
            this.bannerSubCategory.setVisibility(View.GONE);
        } else {
            this.mAdView = findViewById(R.id.adViewConVoj);
            adRequest = new AdRequest.Builder().build();
            this.mAdView.loadAd(adRequest);
        }
        // The interstitial loads whether or not a network exists. Loading only prepares it; when a
        // shown ad is closed, this screen finishes.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        // The test-device builder is used only for the interstitial request. The banner request is
        // built without it.
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                SubCategory.this.finish();
            }
        });
        mInterstitialAd.loadAd(builder.build());
        // subCategory stays null when Common.title matches no branch, for example "Job" from the
        // main list. finish() is then requested, but onCreate still goes on and attaches an empty
        // adapter.
        subcategory();
        if (this.subCategory != null) {
            for (String title : this.subCategory) {
                Category category = new Category(title);
                this.arrayList.add(category);
            }
        } else {
            finish();
        }
        // This uses this class's FONT_PATH, not Common.FONT_PATH.
        Typeface typeface = Typeface.createFromAsset(getAssets(), FONT_PATH);
        this.adapter = new SubCategoryAdapter(this.arrayList, this, typeface);
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Matching is exact and case-sensitive against the names in MainActivity.category. Every test
     * runs, but the names are distinct, so at most one assigns.
     */
    private void subcategory() {
        String category = Common.title;
        if (category.equals("Conversation")) {
            this.subCategory = new String[]{"Greetings", "Introductions", "Questions", "Goodbye", "Understanding", "Gratitude", "Apologies", "Agreement", "Disagreement", "Satisfaction", "Dissatisfaction and anger", "Anxious", "Surprise", "Regret", "Assure", "Mistake", "Hesitation", "Advice", "Requests", "Defense"};
        }
        if (category.equals("Useful")) {
            this.subCategory = new String[]{"Time", "Days, Months", "Weather", "Numbers", "Adjectives"};
        }
        if (category.equals("Guest")) {
            this.subCategory = new String[]{"Invitation", "Visit", "Family", "Personal Information"};
        }
        if (category.equals("Travel")) {
            this.subCategory = new String[]{"With Car", "Taxi", "With Train", "With Plane", "Boat Trip", "With Local Transport", "Border Crossing", "Customs"};
        }
        if (category.equals("Hotel")) {
            this.subCategory = new String[]{"Reservation", "Reception", "Filling in a form", "Accommodation", "Services", "Messages", "Catering", "Complaints", "Check out"};
        }
        if (category.equals("Restaurant")) {
            this.subCategory = new String[]{"General", "At the table", "Menu", "Eating", "Beverages", "Starters", "Soups", "Fish and sea food", "Meat", "Side dishes", "Vegetables", "Fruit", "Herbs and spices", "Dessert", "Non-alcoholic beverages", "Alcoholic beverages", "Special food", "Bill", "Complaints"};
        }
        if (category.equals("Services")) {
            this.subCategory = new String[]{"Bank", "Post office", "Telephone"};
        }
        if (category.equals("Stores")) {
            this.subCategory = new String[]{"General", "In a shop", "Supermarket", "Pharmacy", "Drugstore", "Clothing store", "Shoe store", "Bookshop / Shop for office materials", "Sport equipment", "Electric Appliances"};
        }
        if (category.equals("Health")) {
            this.subCategory = new String[]{"At the doctor", "At the dentist", "At the oculist", "First aid"};
        }
        if (category.equals("Culture")) {
            this.subCategory = new String[]{"Theatre", "Music", "Cinema", "Radio and television", "Books", "Tourist Attractions"};
        }
        if (category.equals("Activity")) {
            this.subCategory = new String[]{"General", "Cycling", "Soccer", "Tennis", "Swimming sports", "Winter sports", "Athletic"};
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The shared titles are cleared so the next screen does not show stale ones.
                Common.subtitle = "";
                Common.commonTitle = "";
                finish();
                break;
            case R.id.action_favourite:
                startActivity(new Intent(this, Favorite.class));
                break;
            // The breaks inside try and catch stop both paths from falling through into share. If
            // no store app handles market:, the http page is opened instead.
            case R.id.action_rate:
                Uri uri = Uri.parse("market://details?id=com.quamedex.mygermanassistant");
                Intent rateApp = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(rateApp);
                    break;
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.quamedex.mygermanassistant")));
                    break;
                }
            case R.id.share:
                Intent sendMyApp = new Intent();
                sendMyApp.setAction(Intent.ACTION_SEND);
                sendMyApp.putExtra(Intent.EXTRA_TEXT, "My German Assistant https://play.google.com/store/apps/details?id=com.quamedex.mygermanassistant");
                sendMyApp.setType("text/plain");
                startActivity(Intent.createChooser(sendMyApp, "Send to..."));
                break;
        }
        // Every item, including unknown ids, is reported as handled.
        return true;
    }

    private boolean isOnline() {
        // Any active network reported by the connectivity service counts as online.
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }
}
