package com.quamedex.mygermanassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.mygermanassistant.Common.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 2 to 4: the home list, and sharing and rating from every screen that offers them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    MainActivity home;

    @Before
    public void openHome() {
        Common.title = "";
        Common.subtitle = "";
        Common.commonTitle = "";
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeListsTheTwelveCategoriesWithTheirIcons() {
        String[] names = {"Conversation", "Useful", "Guest", "Travel", "Hotel", "Restaurant", "Services", "Stores", "Health", "Culture", "Activity", "Job"};
        int[] icons = {R.drawable.conversation, R.drawable.expressions, R.drawable.guest, R.drawable.travel, R.drawable.hotel, R.drawable.restaurant, R.drawable.service, R.drawable.stores, R.drawable.health, R.drawable.culture, R.drawable.activity, R.drawable.job};
        RecyclerView list = Screens.list(home, R.id.recyclerCategory);
        assertEquals(12, list.getAdapter().getItemCount());
        for (int i = 0; i < 12; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.category_name)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void shareButtonAndEveryShareItemOpenAChooser() {
        home.findViewById(R.id.mainShare).performClick();
        assertShares(home);
        for (Activity screen : innerScreens()) {
            shadowOf(screen).clickMenuItem(R.id.share);
            assertShares(screen);
        }
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebPage() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        handle("http://play.google.com/store/apps/details?id=com.quamedex.mygermanassistant");
        home.findViewById(R.id.mainRate).performClick();
        assertEquals("http", shadowOf(home).getNextStartedActivity().getData().getScheme());
        for (Activity screen : innerScreens()) {
            shadowOf(screen).clickMenuItem(R.id.action_rate);
            assertEquals("http", shadowOf(screen).getNextStartedActivity().getData().getScheme());
        }

        handle("market://details?id=com.quamedex.mygermanassistant");
        home.findViewById(R.id.mainRate).performClick();
        assertEquals("market", shadowOf(home).getNextStartedActivity().getData().getScheme());
        shadowOf(home).clickMenuItem(R.id.action_rate);
        assertEquals("market", shadowOf(home).getNextStartedActivity().getData().getScheme());
    }

    private Activity[] innerScreens() {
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
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.quamedex.mygermanassistant"));
    }

    private static void handle(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.Page";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }
}
