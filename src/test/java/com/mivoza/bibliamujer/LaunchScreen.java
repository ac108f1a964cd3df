/*
 * Resolves the package's launcher intent, builds whatever activity it names through Robolectric,
 * lets queued main-thread work finish, then prints the title view and the text of each book row
 * laid out at that moment.
 */
package com.mivoza.bibliamujer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: opens the app's launcher activity as the phone would and prints what its
 * screen shows. Run it with: mvn -q test -Dtest=LaunchScreen
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreen {
    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mivoza.bibliamujer");
        // Loading the class by name lets the manifest's launcher entry decide which activity
        // starts; with no launcher entry the intent is null and this line throws.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + intent.getComponent().getClassName());
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.name)).getText());
        RecyclerView books = activity.findViewById(R.id.playlistBooks);
        // getChildCount counts only rows laid out on screen, not every book; each child is a
        // TextView because book rows use a one-line list layout.
        for (int i = 0; i < books.getChildCount(); i++) {
            System.out.println("  " + ((TextView) books.getChildAt(i)).getText());
        }
    }
}
