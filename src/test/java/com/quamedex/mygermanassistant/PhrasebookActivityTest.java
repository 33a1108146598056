/*
 * Tests the phrase screen two ways. One walks from home through the category screens, so the app
 * itself sets the Common fields. The other sets Common.title and subtitle directly and builds
 * PhrasebookActivity. The tests cover the listed phrases, search, sound, row expansion, starring,
 * and removal by English text. Screens opened earlier stay alive, so later steps reuse those
 * activities and whatever Common values they left behind.
 */
package com.quamedex.mygermanassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.mygermanassistant.Common.Common;
import com.quamedex.mygermanassistant.model.Phrasebook;
import com.quamedex.mygermanassistant.sql.DBSQLiteHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 8 to 10: the phrases of each list, their sound, and starring them.
 */
@RunWith(RobolectricTestRunner.class)
public class PhrasebookActivityTest {
    @Before
    public void resetTitles() {
        // Static titles are cleared so each test starts from the home state, and media info is
        // fixed so the tone can play.
        Common.title = "";
        Common.subtitle = "";
        Common.commonTitle = "";
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @Test
    public void eachListShowsItsOwnPhrasesAndSearchNarrowsThem() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 5 is Restaurant, and its row 0 is expected to show exactly two phrases, in file
        // order.
        Screens.row(home, R.id.recyclerCategory, 5).performClick();
        SubCategory restaurant = Screens.next(home, SubCategory.class);
        Screens.row(restaurant, R.id.recyclerCategory, 0).performClick();
        PhrasebookActivity general = Screens.next(restaurant, PhrasebookActivity.class);
        assertEquals(Arrays.asList("A table for two, please. = Einen Tisch für zwei, bitte.",
                "Is this table free? = Ist dieser Tisch frei?"), phrases(general));

        Screens.row(home, R.id.recyclerCategory, 3).performClick();
        SubCategoryTransport travel = Screens.next(home, SubCategoryTransport.class);
        // Going through With Car sets commonTitle. The two back presses leave it set, so the Taxi
        // list at row 1 is found only through the phrase screen's title-only fallback.
        Screens.row(travel, R.id.recyclerCategory, 0).performClick();
        TransportCategory car = Screens.next(travel, TransportCategory.class);
        Screens.row(car, R.id.recyclerCategory, 0).performClick();
        PhrasebookActivity carGeneral = Screens.next(car, PhrasebookActivity.class);
        assertEquals("I am travelling by car. = Ich fahre mit dem Auto.", phrases(carGeneral).get(0));
        carGeneral.onBackPressed();
        car.onBackPressed();
        Screens.row(travel, R.id.recyclerCategory, 1).performClick();
        PhrasebookActivity taxi = Screens.next(travel, PhrasebookActivity.class);
        assertEquals("Please call me a taxi. = Rufen Sie mir bitte ein Taxi.", phrases(taxi).get(0));

        // Position 11 opens the phrase screen straight from home, with no subcategory screen in
        // between.
        Screens.row(home, R.id.recyclerCategory, 11).performClick();
        PhrasebookActivity job = Screens.next(home, PhrasebookActivity.class);
        assertEquals("I am looking for a job. = Ich suche eine Arbeit.", phrases(job).get(0));

        // The upper-case query still matches because the filter lowercases both sides. The first
        // screen is still alive, so its search view still works.
        general.searchView.setQuery("FREE", false);
        assertEquals(Arrays.asList("Is this table free? = Ist dieser Tisch frei?"), phrases(general));
    }

    @Test
    public void tappingAPhrasePlaysItsSoundAndExpandsTheRow() {
        PhrasebookActivity phrases = openRestaurantGeneral();
        Screens.row(phrases, R.id.recyclerCategory, 0).findViewById(R.id.llMain).performClick();
        MediaPlayer first = phrases.adapter.mp;
        assertTrue(first.isPlaying());
        // Only the tapped row expands.
        assertEquals(View.VISIBLE, Screens.row(phrases, R.id.recyclerCategory, 0).findViewById(R.id.llGone).getVisibility());
        assertEquals(View.GONE, Screens.row(phrases, R.id.recyclerCategory, 1).findViewById(R.id.llGone).getVisibility());

        Screens.row(phrases, R.id.recyclerCategory, 1).findViewById(R.id.llMain).performClick();
        // Tapping another row ends the first player and starts a new one, and the expanded row
        // moves to the tapped row.
        assertFalse(first.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(phrases.adapter.mp.isPlaying());
        assertEquals(View.GONE, Screens.row(phrases, R.id.recyclerCategory, 0).findViewById(R.id.llGone).getVisibility());
        assertEquals(View.VISIBLE, Screens.row(phrases, R.id.recyclerCategory, 1).findViewById(R.id.llGone).getVisibility());
    }

    @Test
    public void starringAPhraseSavesItAndStarringAgainRemovesIt() {
        PhrasebookActivity phrases = openRestaurantGeneral();
        // The star view is found once and tapped twice: the first tap stores the phrase and the
        // second deletes it.
        View star = Screens.row(phrases, R.id.recyclerCategory, 1).findViewById(R.id.llFavorite);
        star.performClick();
        // A new handler opens the same database file, so it sees rows written by the screen's own
        // handler.
        List<Phrasebook> saved = new DBSQLiteHandler(phrases).getWords();
        assertEquals(1, saved.size());
        assertEquals("Is this table free?", saved.get(0).getEnglish_phrase());
        assertEquals("Ist dieser Tisch frei?", saved.get(0).getGerman_phrase());
        assertEquals(R.raw.tone, saved.get(0).getSound());

        star.performClick();
        assertTrue(new DBSQLiteHandler(phrases).getWords().isEmpty());

        // Stars "A table for two, please." Searching "free" then puts "Is this table free?" at
        // position 0, and starring it makes two rows. This shows the star acts on the filtered
        // row, not on row 0 of the full list.
        Screens.row(phrases, R.id.recyclerCategory, 0).findViewById(R.id.llFavorite).performClick();
        phrases.searchView.setQuery("free", false);
        Screens.row(phrases, R.id.recyclerCategory, 0).findViewById(R.id.llFavorite).performClick();
        assertEquals(2, new DBSQLiteHandler(phrases).getWords().size());
    }

    @Test
    public void aFavouriteIsRemovedByItsEnglishText() {
        // A plain Activity serves as the context, so the handler is tested apart from any phrase
        // screen.
        DBSQLiteHandler db = new DBSQLiteHandler(Robolectric.buildActivity(Activity.class).get());
        db.addWord(new Phrasebook("Excuse me.", "Entschuldigung.", R.raw.tone));
        db.addWord(new Phrasebook("Excuse me.", "Entschuldigen Sie.", R.raw.tone));
        // Only the English text must match: both rows go, whatever their German text and sound.
        db.removeWord(new Phrasebook("Excuse me.", "", 0));
        assertTrue(db.getWords().isEmpty());
    }

    private static PhrasebookActivity openRestaurantGeneral() {
        Common.title = "Restaurant";
        Common.subtitle = "General";
        return Robolectric.buildActivity(PhrasebookActivity.class).setup().get();
    }

    /**
     * Each row as "English = German".
     */
    static List<String> phrases(Activity screen) {
        // The favourites screen keeps its list under a different id from the other screens.
        RecyclerView list = Screens.list(screen, screen instanceof Favorite ? R.id.recycler_view1 : R.id.recyclerCategory);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Holders exist only for laid-out rows. Screens.list lays the list out at a height of
            // 20000 pixels before rows are read.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.tvEnglish)).getText() + " = " + ((TextView) row.findViewById(R.id.tvGerman)).getText());
        }
        return rows;
    }
}
