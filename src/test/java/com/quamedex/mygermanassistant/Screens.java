package com.quamedex.mygermanassistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

/**
 * The host's part in the tests: it opens the screen that the app started, and lays out and taps
 * list rows as a user would.
 */
final class Screens {
    private Screens() {
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    static View row(Activity activity, int listId, int position) {
        return list(activity, listId).findViewHolderForAdapterPosition(position).itemView;
    }
}
