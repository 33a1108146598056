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

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quamedex.mygermanassistant.Common.Common;
import com.quamedex.mygermanassistant.adapter.CategoryAdapter;
import com.quamedex.mygermanassistant.model.CategoryTransport;

import java.util.ArrayList;

/**
 * Home screen: it lists the categories and wires the share and rate buttons.
 */
public class MainActivity extends AppCompatActivity {
    ActionBar ab;
    CategoryAdapter adapter;
    LinearLayout bannerMainScreen;
    RecyclerView.LayoutManager layoutManager;
    LinearLayout llrate;
    LinearLayout llshare;
    private FirebaseAnalytics mFirebaseAnalytics;
    RecyclerView recyclerView;
    ArrayList<CategoryTransport> arrayList = new ArrayList<>();
    /**
     * category[i] pairs with icon[i], so both arrays must keep the same order and length. If icon
     * is shorter, the loop throws ArrayIndexOutOfBoundsException. SubCategory.subcategory()
     * compares against these same spellings.
     */
    String[] category = {"Conversation", "Useful", "Guest", "Travel", "Hotel", "Restaurant", "Services", "Stores", "Health", "Culture", "Activity", "Job"};
    int[] icon = {R.drawable.conversation, R.drawable.expressions, R.drawable.guest, R.drawable.travel, R.drawable.hotel, R.drawable.restaurant, R.drawable.service, R.drawable.stores, R.drawable.health, R.drawable.culture, R.drawable.activity, R.drawable.job};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        this.recyclerView = findViewById(R.id.recyclerCategory);
        this.bannerMainScreen = findViewById(R.id.bannerMainScreen);
        this.ab = getSupportActionBar();
        this.ab.setDisplayHomeAsUpEnabled(true);
        // The up indicator is replaced with R.drawable.main and the title is blanked. Tapping it
        // reaches onOptionsItemSelected as the home id, which does nothing here.
        this.ab.setHomeAsUpIndicator(R.drawable.main);
        this.ab.setTitle("");
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // A "main_activity" event with no parameters is logged on every creation, including
        // recreation.
        this.mFirebaseAnalytics.logEvent("main_activity", null);
        // buttons() looks up views, so it must run after setContentView.
        buttons();
        // category names and icons are paired by position
        int i = 0;
        for (String title : this.category) {
            CategoryTransport transport = new CategoryTransport(title, this.icon[i]);
            this.arrayList.add(transport);
            i++;
        }
        // The font is read from assets once and handed to the adapter, so rows do not reload it.
        Typeface typeface = Typeface.createFromAsset(getAssets(), Common.FONT_PATH);
        this.adapter = new CategoryAdapter(this.arrayList, this, typeface);
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    private void buttons() {
        this.llrate = findViewById(R.id.mainRate);
        this.llshare = findViewById(R.id.mainShare);
        this.llshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendMyApp = new Intent();
                sendMyApp.setAction(Intent.ACTION_SEND);
                sendMyApp.putExtra(Intent.EXTRA_TEXT, "My German Assistant https://play.google.com/store/apps/details?id=com.quamedex.mygermanassistant");
                sendMyApp.setType("text/plain");
                MainActivity.this.startActivity(Intent.createChooser(sendMyApp, "Send to..."));
            }
        });
        this.llrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: URI opens a store app. If no activity handles it, the catch opens
                // the same page over http instead.
                Uri uri = Uri.parse("market://details?id=com.quamedex.mygermanassistant");
                Intent rateApp = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    MainActivity.this.startActivity(rateApp);
                } catch (ActivityNotFoundException e) {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.quamedex.mygermanassistant")));
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Inflating the menu before calling super keeps the platform's default return value.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int item_id = item.getItemId();
        if (item_id == R.id.action_favourite) {
            startActivity(new Intent(this, Favorite.class));
            return true;
        } else if (item_id == R.id.action_rate) {
            Uri uri = Uri.parse("market://details?id=com.quamedex.mygermanassistant");
            Intent rateApp = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(rateApp);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.quamedex.mygermanassistant")));
            }
            return true;
        } else if (item_id != R.id.share) {
            return true;
        } else {
            Intent sendMyApp = new Intent();
            sendMyApp.setAction(Intent.ACTION_SEND);
            sendMyApp.putExtra(Intent.EXTRA_TEXT, "My German Assistant https://play.google.com/store/apps/details?id=com.quamedex.mygermanassistant");
            sendMyApp.setType("text/plain");
            startActivity(Intent.createChooser(sendMyApp, "Send to..."));
            return true;
        }
    }

    private boolean isOnline() {
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly.
        finish();
    }
}
