package com.quamedex.mygermanassistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): Robolectric, the host, starts the launcher activity that the manifest names,
 * lets Splash's 3-second timer run out, opens the activity that Splash started, and prints the
 * home screen's rows. Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            Thread.sleep(100);
        }
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        RecyclerView list = Screens.list(home, R.id.recyclerCategory);
        System.out.println(home.getTitle() + ", home screen:");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.category_name);
            System.out.println("  " + name.getText());
        }
    }
}
