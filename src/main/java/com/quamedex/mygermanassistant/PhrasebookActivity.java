/*
 * Loads the phrases of the list picked by the static Common fields from a tab-separated asset
 * during onCreate, then gives that list and a font from assets to a PhrasebookAdapter. Each change
 * of search text builds a filtered copy and passes it to the adapter's setFilter, so the full list
 * stays whole. The Common fields are shared with other screens. The up button clears subtitle and
 * commonTitle, and both up and back stop the adapter's MediaPlayer before finishing.
 */
package com.quamedex.mygermanassistant;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.mygermanassistant.Common.Common;
import com.quamedex.mygermanassistant.adapter.PhrasebookAdapter;
import com.quamedex.mygermanassistant.model.Phrasebook;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Shows the phrases of the list named by Common.title, Common.commonTitle and Common.subtitle, and
 * filters them by English phrase as search text changes.
 */
public class PhrasebookActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * One phrase a line: title, transport mode (empty outside one), list, English, German, split by
     * tabs.
     */
    public static final String PHRASES_PATH = "phrases.tsv";
    ActionBar ab;
    PhrasebookAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    SearchView searchView;
    /**
     * The full list of the opened list. loadPhrases may replace this reference, so the adapter
     * must be built only after it runs.
     */
    ArrayList<Phrasebook> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_new);
        this.recyclerView = findViewById(R.id.recyclerCategory);
        this.ab = getSupportActionBar();
        this.ab.setTitle(Common.title);
        this.ab.setSubtitle(Common.subtitle);
        // Must come before the adapter is built. An adapter made earlier would keep the original
        // empty list if loadPhrases swaps in the title-only list.
        loadPhrases();
        Typeface typeface = Typeface.createFromAsset(getAssets(), Common.FONT_PATH);
        this.adapter = new PhrasebookAdapter(this.arrayList, this, typeface);
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Reads the phrases of the opened list in one pass; each plays R.raw.tone. A transport mode's
     * lists are found under Common.commonTitle. Back keeps the mode set, so a list outside any
     * mode, such as Taxi, is then found under the title alone.
     */
    private void loadPhrases() {
        // For title "Travel", mode "With Car" and list "General", the key is "Travel\tWith
        // Car\tGeneral\t". The trailing tab makes the list name match as a whole field, so a
        // longer name beginning with "General" does not match.
        String modeKey = Common.title + "\t" + Common.commonTitle + "\t" + Common.subtitle + "\t";
        // The same key with an empty mode field, such as "Travel\t\tTaxi\t". When commonTitle is
        // empty the two keys are equal, so every match takes the first branch and underTitle stays
        // empty.
        String titleKey = Common.title + "\t\t" + Common.subtitle + "\t";
        ArrayList<Phrasebook> underTitle = new ArrayList<>();
        // UTF-8 is given explicitly so German letters decode the same on every device. The
        // try-with-resources closes the reader on both success and failure.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(PHRASES_PATH), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines under the mode key go straight into the list. Lines under the title alone
                // are held aside and used only by the fallback below.
                if (line.startsWith(modeKey)) {
                    this.arrayList.add(phrase(line.substring(modeKey.length())));
                } else if (line.startsWith(titleKey)) {
                    underTitle.add(phrase(line.substring(titleKey.length())));
                }
            }
        } catch (IOException e) {
            // A read failure keeps any phrases read before it, and the fallback below still runs,
            // so the screen shows a partial or empty list.
            e.printStackTrace();
        }
        // The fallback applies only when no line matched the mode key. For example, back from With
        // Car leaves commonTitle as "With Car", so opening Taxi builds "Travel\tWith Car\tTaxi\t".
        // That matches nothing, and the lines under "Travel\t\tTaxi\t" are used.
        if (this.arrayList.isEmpty()) {
            this.arrayList = underTitle;
        }
    }

    private static Phrasebook phrase(String englishAndGerman) {
        // Expects the English text and then the German text. Fields after the second are ignored,
        // and a remainder with no tab throws ArrayIndexOutOfBoundsException.
        String[] phrase = englishAndGerman.split("\t");
        return new Phrasebook(phrase[0], phrase[1], R.raw.tone);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_fav, menu);
        // searchView stays null until the menu is built.
        this.searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        this.searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button does anything, and it leaves Common.title as it is. Every item
        // returns true, so every item counts as handled.
        if (item.getItemId() == android.R.id.home) {
            Common.subtitle = "";
            Common.commonTitle = "";
            stopSound();
            finish();
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's own handling, since filtering already
        // happens on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // As in Favorite: a case-insensitive substring test over the full list.
        String userInput = newText.toLowerCase();
        // "FREE" lowercases to "free" and matches "Is this table free?". Empty text matches every
        // phrase and so brings back the full list.
        ArrayList<Phrasebook> newList = new ArrayList<>();
        for (Phrasebook p : this.arrayList) {
            if (p.getEnglish_phrase().toLowerCase().contains(userInput)) {
                newList.add(p);
            }
        }
        // The full list is never changed, so each query filters from all phrases rather than from
        // the previous result.
        this.adapter.setFilter(newList);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Unlike up, back leaves the Common fields set. loadPhrases relies on that through its
        // title-only fallback.
        stopSound();
        finish();
    }

    private void stopSound() {
        // mp is null until the first phrase is tapped. stop then reset puts the player back in its
        // idle state without releasing it.
        if (this.adapter.mp != null) {
            this.adapter.mp.stop();
            this.adapter.mp.reset();
        }
    }
}
