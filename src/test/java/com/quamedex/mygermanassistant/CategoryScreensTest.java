package com.quamedex.mygermanassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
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
 * Jobs 5, 6, 7 and 12: the category screens and their up button.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {
    MainActivity home;

    @Before
    public void openHome() {
        Common.title = "";
        Common.subtitle = "";
        Common.commonTitle = "";
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aCategoryOpensItsSubcategoriesWithTheBannerHiddenOffline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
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
        Screens.row(home, R.id.recyclerCategory, 3).performClick();
        SubCategoryTransport travel = Screens.next(home, SubCategoryTransport.class);
        RecyclerView list = Screens.list(travel, R.id.recyclerCategory);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("With Car", name(list, 0));
        assertEquals(R.drawable.car, icon(list, 0));
        assertEquals("Customs", name(list, 7));
        assertEquals(R.drawable.customs, icon(list, 7));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TransportCategory car = Screens.next(travel, TransportCategory.class);
        assertEquals("With Car", car.getSupportActionBar().getSubtitle());
        RecyclerView carList = Screens.list(car, R.id.recyclerCategory);
        assertEquals(11, carList.getAdapter().getItemCount());
        assertEquals("Auto stop", name(carList, 10));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.next(travel, PhrasebookActivity.class);
        assertEquals("Taxi", Common.subtitle);
    }

    @Test
    public void upClearsTheSharedSubtitleAndClosesEveryInnerScreen() {
        Common.title = "Travel";
        Common.subtitle = "With Car";
        AppCompatActivity[] screens = {
                Robolectric.buildActivity(SubCategory.class).setup().get(),
                Robolectric.buildActivity(SubCategoryTransport.class).setup().get(),
                Robolectric.buildActivity(TransportCategory.class).setup().get(),
                Robolectric.buildActivity(PhrasebookActivity.class).setup().get(),
                Robolectric.buildActivity(Favorite.class).setup().get()};
        for (AppCompatActivity screen : screens) {
            assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            Common.subtitle = "With Car";
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertEquals("", Common.subtitle);
            assertTrue(screen.isFinishing());
        }
    }

    private static String name(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.category_name)).getText().toString();
    }

    private static int icon(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId();
    }
}
