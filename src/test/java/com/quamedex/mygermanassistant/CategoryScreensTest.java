/*
 * Drives the home, category, transport, phrase and favourites screens under Robolectric, starting
 * each test from a new home screen with the shared Common fields cleared. A test moves on by
 * taking the intent the current screen started and building the next activity from it through
 * Screens.next. It reads rows only after Screens.list forces a layout. Screens read the static
 * Common fields during setup, so the order of assignments before each buildActivity decides which
 * list a screen shows. Rating is checked by registering activities that resolve a web or market
 * URI in the shadow package manager.
 */
package com.quamedex.mygermanassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.mygermanassistant.Common.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 2 to 7 and 12: the home list, sharing and rating from every screen that offers them, the
 * category screens and their up button.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {
    MainActivity home;

    @Before
    public void openHome() {
        // Static fields outlive a test in the same process, so they are cleared before the home
        // screen reads them.
        Common.title = "";
        Common.subtitle = "";
        Common.commonTitle = "";
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeListsTheTwelveCategoriesWithTheirIcons() {
        // The expected row order of the home list. Positions used by other tests index into it: 3
        // Travel, 4 Hotel, 5 Restaurant, 11 Job.
        String[] names = {"Conversation", "Useful", "Guest", "Travel", "Hotel", "Restaurant", "Services", "Stores", "Health", "Culture", "Activity", "Job"};
        int[] icons = {R.drawable.conversation, R.drawable.expressions, R.drawable.guest, R.drawable.travel, R.drawable.hotel, R.drawable.restaurant, R.drawable.service, R.drawable.stores, R.drawable.health, R.drawable.culture, R.drawable.activity, R.drawable.job};
        RecyclerView list = Screens.list(home, R.id.recyclerCategory);
        // The count is checked first because the loop alone would not catch extra rows.
        assertEquals(12, list.getAdapter().getItemCount());
        for (int i = 0; i < 12; i++) {
            assertEquals(names[i], name(list, i));
            // Compares the resource id the drawable was created from, not the image itself.
            assertEquals(icons[i], icon(list, i));
        }
    }

    @Test
    public void shareButtonAndEveryShareItemOpenAChooser() {
        // The home screen offers sharing as a button, and the inner screens offer it as a menu
        // item.
        home.findViewById(R.id.mainShare).performClick();
        assertShares(home);
        // Each call to innerScreens builds three new activities and leaves Common.title as
        // "Travel" and Common.subtitle as "With Car".
        for (Activity screen : innerScreens()) {
            shadowOf(screen).clickMenuItem(R.id.share);
            assertShares(screen);
        }
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebPage() {
        // With checkActivities on, an intent that no registered activity resolves is not recorded
        // as started. Only the web URI resolves at first, so every screen is expected to start the
        // http intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        handle("http://play.google.com/store/apps/details?id=com.quamedex.mygermanassistant");
        home.findViewById(R.id.mainRate).performClick();
        assertEquals("http", shadowOf(home).getNextStartedActivity().getData().getScheme());
        for (Activity screen : innerScreens()) {
            shadowOf(screen).clickMenuItem(R.id.action_rate);
            assertEquals("http", shadowOf(screen).getNextStartedActivity().getData().getScheme());
        }

        // Once the market URI also resolves, the home button and the home menu item are both
        // expected to choose it. The inner screens are not checked again.
        handle("market://details?id=com.quamedex.mygermanassistant");
        home.findViewById(R.id.mainRate).performClick();
        assertEquals("market", shadowOf(home).getNextStartedActivity().getData().getScheme());
        shadowOf(home).clickMenuItem(R.id.action_rate);
        assertEquals("market", shadowOf(home).getNextStartedActivity().getData().getScheme());
    }

    private Activity[] innerScreens() {
        // Each screen reads the Common fields while it is set up, so each field is set just before
        // its build: Hotel for SubCategory, Travel for SubCategoryTransport, and subtitle "With
        // Car" for TransportCategory.
        Common.title = "Hotel";
        SubCategory hotel = Robolectric.buildActivity(SubCategory.class).setup().get();
        Common.title = "Travel";
        SubCategoryTransport travel = Robolectric.buildActivity(SubCategoryTransport.class).setup().get();
        Common.subtitle = "With Car";
        TransportCategory car = Robolectric.buildActivity(TransportCategory.class).setup().get();
        return new Activity[]{hotel, travel, car};
    }

    private static void assertShares(Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT. Only the end of the shared
        // text, the app's id, is checked.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.quamedex.mygermanassistant"));
    }

    private static void handle(String uri) {
        // A ResolveInfo needs an activityInfo with a package and class name before the package
        // manager returns it. The test reads only the scheme of the started intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.Page";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void aCategoryOpensItsSubcategoriesWithTheBannerHiddenOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network stands for being offline, and the banner is then expected to be
        // GONE.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Position 4 is Hotel, which is expected to list 9 subcategories from Reservation to Check
        // out.
        Screens.row(home, R.id.recyclerCategory, 4).performClick();
        SubCategory hotel = Screens.next(home, SubCategory.class);
        assertEquals("Hotel", hotel.getSupportActionBar().getTitle());
        RecyclerView list = Screens.list(hotel, R.id.recyclerCategory);
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("Reservation", name(list, 0));
        assertEquals("Check out", name(list, 8));
        assertEquals(View.GONE, hotel.findViewById(R.id.bannerSubCategory).getVisibility());
    }

    @Test
    public void travelListsItsEntriesWithIconsAndAModeOpensItsOwnList() {
        // Position 3 is Travel, which is expected to show 8 entries, each with its own icon.
        Screens.row(home, R.id.recyclerCategory, 3).performClick();
        SubCategoryTransport travel = Screens.next(home, SubCategoryTransport.class);
        RecyclerView list = Screens.list(travel, R.id.recyclerCategory);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("With Car", name(list, 0));
        assertEquals(R.drawable.car, icon(list, 0));
        assertEquals("Customs", name(list, 7));
        assertEquals(R.drawable.customs, icon(list, 7));

        // Row 0, With Car, opens its own transport screen of 11 lists. Row 1 opens the phrase
        // screen directly.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TransportCategory car = Screens.next(travel, TransportCategory.class);
        assertEquals("With Car", car.getSupportActionBar().getSubtitle());
        RecyclerView carList = Screens.list(car, R.id.recyclerCategory);
        assertEquals(11, carList.getAdapter().getItemCount());
        assertEquals("Auto stop", name(carList, 10));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.next(travel, PhrasebookActivity.class);
        // The click on row 1 must have set Common.subtitle to "Taxi".
        assertEquals("Taxi", Common.subtitle);
    }

    @Test
    public void upClearsTheSharedSubtitleAndClosesEveryInnerScreen() {
        // Every screen is built with these values before any up click, so each has the titles it
        // reads during setup.
        Common.title = "Travel";
        Common.subtitle = "With Car";
        AppCompatActivity[] screens = {
                Robolectric.buildActivity(SubCategory.class).setup().get(),
                Robolectric.buildActivity(SubCategoryTransport.class).setup().get(),
                Robolectric.buildActivity(TransportCategory.class).setup().get(),
                Robolectric.buildActivity(PhrasebookActivity.class).setup().get(),
                Robolectric.buildActivity(Favorite.class).setup().get()};
        for (AppCompatActivity screen : screens) {
            // Each screen must show the up arrow before its up item is tested.
            assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            // Set again before each click because the previous click cleared it. Without this the
            // check below would pass without the click doing anything.
            Common.subtitle = "With Car";
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertEquals("", Common.subtitle);
            assertTrue(screen.isFinishing());
        }
    }

    private static String name(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null unless the list has been laid out, so
        // callers pass a list from Screens.list.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.category_name)).getText().toString();
    }

    private static int icon(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId();
    }
}
