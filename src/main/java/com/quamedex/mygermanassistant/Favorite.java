package com.quamedex.mygermanassistant;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quamedex.mygermanassistant.Common.Common;
import com.quamedex.mygermanassistant.adapter.FavoriteAdapter;
import com.quamedex.mygermanassistant.model.Phrasebook;
import com.quamedex.mygermanassistant.sql.DBSQLiteHandler;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shows the saved favorites and filters them by English phrase as search text changes.
 */
public class Favorite extends AppCompatActivity implements SearchView.OnQueryTextListener {
    AdRequest adRequest;
    FavoriteAdapter adapter;
    LinearLayout bannerMainScreen;
    DBSQLiteHandler dbHandler;
    CardView favoritCardView;
    RecyclerView.LayoutManager layoutManager;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    RecyclerView recyclerView;
    SearchView searchView;
    TextView tv;
    ArrayList<Phrasebook> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_fav);
        this.recyclerView = findViewById(R.id.recycler_view1);
        this.bannerMainScreen = findViewById(R.id.bannerMainScreen);
        // Without an active network the banner container is hidden and no banner request is made.
        if (!isOnline()) {
            this.bannerMainScreen.setVisibility(View.GONE);
        } else {
            this.mAdView = findViewById(R.id.adView);
            this.adRequest = new AdRequest.Builder().build();
            this.mAdView.loadAd(this.adRequest);
        }
        Typeface typeface = Typeface.createFromAsset(getAssets(), Common.FONT_PATH);
        this.tv = findViewById(R.id.tvNoItems);
        this.tv.setTypeface(typeface);
        this.favoritCardView = findViewById(R.id.favoritCardView);
        this.dbHandler = new DBSQLiteHandler(getApplicationContext());
        // A null result and an empty list both leave the "No Favorites Selected" message showing
        // and the list hidden.
        this.arrayList = this.dbHandler.getWords();
        if (this.arrayList == null) {
            this.tv.setText("No Favorites Selected");
        } else if (this.arrayList.size() == 0) {
            this.tv.setText("No Favorites Selected");
        } else {
            // Only when at least one favorite exists are the message and card hidden and the list
            // shown. Otherwise the adapter stays null, which later methods check for.
            this.tv.setVisibility(View.GONE);
            this.favoritCardView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            loadAdapter();
        }
    }

    /**
     * The adapter is built over arrayList, so arrayList must hold the loaded favorites before this
     * runs.
     */
    public void loadAdapter() {
        this.adapter = new FavoriteAdapter(this.arrayList, this);
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_fav, menu);
        this.searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        this.searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The titles are shared static state, so they are cleared here to keep the next screen
            // from showing stale ones.
            Common.subtitle = "";
            Common.commonTitle = "";
            finish();
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The match is a case-insensitive substring test. For example, "thank" keeps "Thank you",
        // and an empty query keeps every item.
        String userInput = newText.toLowerCase();
        ArrayList<Phrasebook> newList = new ArrayList<>();
        // Each change filters the full arrayList rather than the last result, so deleting
        // characters widens the matches again.
        Iterator<Phrasebook> it = this.arrayList.iterator();
        while (it.hasNext()) {
            Phrasebook p = it.next();
            if (p.getEnglish_phrase().toLowerCase().contains(userInput)) {
                newList.add(p);
            }
        }
        // The adapter is null when there were no favorites, so there is no list to filter.
        if (this.adapter != null) {
            this.adapter.setFilter(newList);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        Common.subtitle = "";
        if (this.adapter != null) {
            // Any playback in the adapter's player is stopped and reset before the screen closes.
            if (this.adapter.mp != null) {
                this.adapter.mp.stop();
                this.adapter.mp.reset();
                finish();
                return;
            }
            finish();
            return;
        }
        finish();
    }

    private boolean isOnline() {
        // Any active network reported by the connectivity service counts as online.
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }
}
