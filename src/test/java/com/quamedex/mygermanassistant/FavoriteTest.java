/*
 * Seeds favourites through DBSQLiteHandler before building Favorite, because the screen reads the
 * table while it is set up. The tests check the empty message, the listed rows, starring, search,
 * sound playback and back. MediaPlayer is shadowed with fixed media info, so the tone can play
 * without a real media file.
 */
package com.quamedex.mygermanassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.quamedex.mygermanassistant.model.Phrasebook;
import com.quamedex.mygermanassistant.sql.DBSQLiteHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

/**
 * Job 11: the favourites screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
    @Test
    public void withoutFavouritesItSaysSoAndHidesTheList() {
        Favorite favorite = Robolectric.buildActivity(Favorite.class).setup().get();
        assertEquals("No Favorites Selected", ((TextView) favorite.findViewById(R.id.tvNoItems)).getText().toString());
        assertEquals(View.GONE, favorite.findViewById(R.id.recycler_view1).getVisibility());
    }

    @Test
    public void listsSearchesPlaysAndRemovesTheSavedPhrases() {
        // Every data source gets a 500 ms duration and no preparation delay, so prepare and start
        // succeed under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        DBSQLiteHandler db = new DBSQLiteHandler(RuntimeEnvironment.getApplication());
        db.addWord(new Phrasebook("Good morning!", "Guten Morgen!", R.raw.tone));
        db.addWord(new Phrasebook("Thank you very much.", "Vielen Dank.", R.raw.tone));
        db.addWord(new Phrasebook("Goodbye!", "Auf Wiedersehen!", R.raw.tone));
        // Built after the three inserts so that it reads all of them, in insertion order.
        Favorite favorite = Robolectric.buildActivity(Favorite.class).setup().get();
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.recycler_view1).getVisibility());
        assertEquals(Arrays.asList("Good morning! = Guten Morgen!", "Thank you very much. = Vielen Dank.",
                "Goodbye! = Auf Wiedersehen!"), PhrasebookActivityTest.phrases(favorite));

        View star = Screens.row(favorite, R.id.recycler_view1, 2).findViewById(R.id.llFavorite);
        // The first tap on row 2's star deletes Goodbye! (3 rows down to 2). The second tap on the
        // same view stores it again (back to 3).
        star.performClick();
        assertEquals(2, db.getWords().size());
        star.performClick();
        assertEquals(3, db.getWords().size());

        // Lower-case "thank" matches "Thank you very much.", so the filtered list holds that
        // single row at position 0.
        favorite.searchView.setQuery("thank", false);
        assertEquals(Arrays.asList("Thank you very much. = Vielen Dank."), PhrasebookActivityTest.phrases(favorite));
        Screens.row(favorite, R.id.recycler_view1, 0).findViewById(R.id.llMain).performClick();
        // The first player is kept so its state can be checked after the second tap.
        MediaPlayer player = favorite.adapter.mp;
        assertTrue(player.isPlaying());
        Screens.row(favorite, R.id.recycler_view1, 0).findViewById(R.id.llMain).performClick();
        // A second tap on the same row ends the first player. END is the state a MediaPlayer
        // reaches after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // The current player is taken so the check below can confirm that back stops it, not just
        // that the screen finishes.
        player = favorite.adapter.mp;
        favorite.onBackPressed();
        assertFalse(player.isPlaying());
        assertTrue(favorite.isFinishing());
    }
}
