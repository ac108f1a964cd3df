/*
 * Drives PlaylistActivity through Robolectric from the book list to chapters, the player and
 * verses, checking views, elapsed time, the ad banner, permission requests and chapter downloads.
 * Helpers start the activity, run or advance the main looper and find rows by adapter position.
 * Chapter audio is either written to external storage beforehand or served by a local HTTP server
 * on the sample's port. Timed checks move the looper's clock, which the shadow media player and
 * the activity's progress updates both follow.
 */
package com.mivoza.bibliamujer.activities;

import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.mivoza.bibliamujer.R;
import com.mivoza.bibliamujer.dataset.DBAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest {
    /**
     * The length every chapter reports to the shadow media player: 200000 ms, shown as 3:20.
     */
    private static final int DURATION = 200000;
    private ActivityController<PlaylistActivity> controller;
    private PlaylistActivity activity;
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void start() {
        // The controller is kept so that a test can later pause, stop and destroy the activity.
        controller = Robolectric.buildActivity(PlaylistActivity.class).setup();
        activity = controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void wait(int milliseconds) {
        // Moves the main looper's clock forward and runs whatever falls due on the way, such as
        // delayed progress updates and a chapter's completion.
        ShadowLooper.idleMainLooper(milliseconds, TimeUnit.MILLISECONDS);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private int image() {
        return shadowOf(((ImageView) activity.findViewById(R.id.play_pause_song)).getDrawable()).getCreatedFromResId();
    }

    private View row(int list, int position) {
        // Pending layout runs first; a position with no laid-out row has no holder, and this
        // throws a NullPointerException.
        idle();
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(View view) {
        view.performClick();
        idle();
    }

    private void openRut() {
        // Rut is the second book, at position 1.
        tap(row(R.id.playlistBooks, 1));
    }

    private View chapter(int chapter, int control) {
        // Chapter n is at adapter position n-1.
        return row(R.id.playlistChapters, chapter - 1).findViewById(control);
    }

    private static void grant() {
        // Without these three permissions, a chapter tap only requests them, as
        // downloadFailsHarmlessly shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(INTERNET, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    /** Where the app keeps Rut's chapter, known to the media player as a phone's decoder would know it. */
    private static File audioFile(int chapter) {
        File file = new File(Environment.getExternalStorageDirectory(), "Biblia Mujer/8/" + chapter + ".mp3");
        // Registers a 200000 ms length with no preparation delay, so the player prepares at once;
        // the file itself is not created here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        return file;
    }

    /** Starts with the permissions granted and these chapters of Rut on the device, then opens Rut. */
    private void openRutWith(int... chapters) throws Exception {
        grant();
        for (int chapter : chapters) {
            File file = audioFile(chapter);
            file.getParentFile().mkdirs();
            // The content is never decoded, since the shadow player answers from the registered
            // media info; what matters is that a file is there.
            Files.write(file.toPath(), new byte[]{1});
        }
        start();
        openRut();
    }

    /** The audio host on the sample's port: it has Rut's chapter 2, and the network drops midway through chapter 3. */
    private void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only chapters 2 and 3 under /8/ exist; anything else gets a 404 with no body (-1).
            boolean found = path.matches("/8/[23].mp3");
            // A length of 0 makes the body chunked, so the throw after chapter 3's first bytes
            // ends the stream without its closing chunk, as a dropped connection would.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? 0 : -1);
            if (found) {
                exchange.getResponseBody().write(new byte[]{7, 8, 9});
                exchange.getResponseBody().flush();
                if (path.endsWith("3.mp3")) {
                    throw new IllegalStateException("the network drops");
                }
            }
            exchange.close();
        });
        server.start();
    }

    private static void awaitDownload() throws Exception {
        // The serial executor runs tasks one at a time, so this empty task finishes only after the
        // download queued before it; the wait is capped at 10 s, and the idle then delivers the
        // result on the main thread.
        FutureTask<Void> after = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get(10, TimeUnit.SECONDS);
        idle();
    }

    @Test
    public void startsFromTheLauncherWithTheBooks() {
        assertEquals(PlaylistActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mivoza.bibliamujer").getComponent().getClassName());
        start();
        assertEquals("Biblia en Audio", text(R.id.name));
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(activity.getColor(R.color.colorPrimaryDark), activity.getWindow().getStatusBarColor());
        assertEquals("Salmos", ((TextView) row(R.id.playlistBooks, 2)).getText());
    }

    @Test
    public void bannerShowsOnceLoadedAndOnlyWithoutThePurchase() {
        start();
        AdView adView = activity.findViewById(R.id.adViewPlaylist);
        assertEquals(GONE, adView.getVisibility());
        // No ad loads in a test, so the listener is called by hand, as it would be when a banner
        // finishes loading.
        adView.getAdListener().onAdLoaded();
        assertEquals(VISIBLE, adView.getVisibility());

        // commit writes before it returns, so the second start sees the purchase and sets no ad
        // listener at all.
        activity.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putBoolean("isPurchased", true).commit();
        start();
        assertNull(((AdView) activity.findViewById(R.id.adViewPlaylist)).getAdListener());
    }

    @Test
    public void openingABookShowsItsChapters() {
        start();
        openRut();
        assertEquals("Rut", text(R.id.name));
        assertEquals(GONE, visibility(R.id.playlistBooks));
        assertEquals(VISIBLE, visibility(R.id.audioPlayer));
        // Opening a book puts chapter 1 in the player before any chapter is tapped.
        assertEquals("Rut - Capitulo 1", text(R.id.song_name));
        assertEquals("Capitulo 3", ((TextView) chapter(3, R.id.content)).getText());
    }

    @Test
    public void playsAChapterOnTheDeviceAndSeeks() throws Exception {
        // Chapter 2 is already on the device, so tapping it plays without a download.
        openRutWith(2);
        tap(chapter(2, R.id.content));
        assertEquals("Rut - Capitulo 2", text(R.id.song_name));
        assertEquals(R.drawable.ic_pause, image());
        // After 65500 ms the clock shows 1:05, and progress is 65500 * 100 / 200000 = 32.75, cut
        // to 32.
        wait(65500);
        assertEquals("1:05", text(R.id.time_elasped));
        assertEquals("3:20", text(R.id.time_total));
        SeekBar seekBar = activity.findViewById(R.id.seekBarProgress);
        assertEquals(32, seekBar.getProgress());

        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        // Wrapping the change in the start and stop callbacks mimics a finger drag.
        drag.onStartTrackingTouch(seekBar);
        // 75 maps to 75 * 200000 / 100 = 150000 ms, shown as 2:30 after the next update.
        seekBar.setProgress(75);
        drag.onStopTrackingTouch(seekBar);
        wait(100);
        assertEquals("2:30", text(R.id.time_elasped));
    }

    @Test
    public void downloadsAChapterThenPlaysIt() throws Exception {
        grant();
        serve();
        start();
        openRut();
        // Registers chapter 2's path without creating the file, so the tap has to download it.
        audioFile(2);
        // There is no idle after the click, so the dialog is checked while the download is still
        // pending.
        chapter(2, R.id.content).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        awaitDownload();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertArrayEquals(new byte[]{7, 8, 9}, Files.readAllBytes(audioFile(2).toPath()));
        assertEquals(R.drawable.ic_pause, image());
    }

    @Test
    public void downloadFailsHarmlessly() throws Exception {
        start();
        openRut();
        tap(chapter(2, R.id.content));
        // With no permissions granted, the tap only asks for all three.
        assertArrayEquals(new String[]{INTERNET, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        grant();
        serve();
        tap(chapter(1, R.id.content));
        // Chapter 1 gets a 404, and no file may be left behind.
        awaitDownload();
        assertFalse(audioFile(1).exists());
        tap(chapter(3, R.id.content));
        // Chapter 3's stream breaks after three bytes, and the partial file must be gone as well.
        awaitDownload();
        assertFalse(audioFile(3).exists());
        // With the network reported inactive, the tap gives a toast instead of a download, and the
        // button stays on play.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        tap(chapter(2, R.id.content));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Primero necesitamos descargar"));
        assertFalse(audioFile(2).exists());
        assertEquals(R.drawable.ic_play, image());
    }

    @Test
    public void playPauseStartsTheFirstChapterThenToggles() throws Exception {
        openRutWith(1);
        tap(activity.findViewById(R.id.play_pause_song));
        assertEquals("Rut - Capitulo 1", text(R.id.song_name));
        assertEquals(R.drawable.ic_pause, image());
        tap(activity.findViewById(R.id.play_pause_song));
        assertEquals(R.drawable.ic_play, image());
        // Paused at the start, the elapsed time has not moved five seconds later.
        wait(5000);
        assertEquals("0:00", text(R.id.time_elasped));
        tap(activity.findViewById(R.id.play_pause_song));
        wait(5500);
        assertEquals(R.drawable.ic_pause, image());
        assertEquals("0:05", text(R.id.time_elasped));
    }

    @Test
    public void previousNextAndCompletionMoveBetweenChapters() throws Exception {
        openRutWith(1, 2, 3);
        tap(chapter(1, R.id.content));
        // Previous on chapter 1 stays on chapter 1 rather than wrapping around.
        tap(activity.findViewById(R.id.prev_song));
        assertEquals("Rut - Capitulo 1", text(R.id.song_name));
        tap(activity.findViewById(R.id.next_song));
        assertEquals("Rut - Capitulo 2", text(R.id.song_name));
        tap(activity.findViewById(R.id.prev_song));
        assertEquals("Rut - Capitulo 1", text(R.id.song_name));
        // Waiting past the 200000 ms length lets chapter 1 complete, and playback moves on to
        // chapter 2.
        wait(DURATION + 1000);
        assertEquals("Rut - Capitulo 2", text(R.id.song_name));
        tap(activity.findViewById(R.id.next_song));
        // The second next, on the last of the three chapters, keeps chapter 3, and completing it
        // moves nowhere.
        tap(activity.findViewById(R.id.next_song));
        wait(DURATION + 1000);
        assertEquals("Rut - Capitulo 3", text(R.id.song_name));
    }

    @Test
    public void playPausePreviousNextAndCompletionReachRowsThatAreNotLaidOut() throws Exception {
        // The database must be built from the SQL asset first; opening the file directly before
        // that would create an empty one with no audios table to insert into.
        new DBAdapter(RuntimeEnvironment.getApplication()).close();
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("biblia.db", 0, null);
        // Adds chapters 4 to 30 so the list is long enough for the first rows to scroll out of
        // layout.
        for (int chapter = 4; chapter <= 30; chapter++) {
            db.execSQL("INSERT INTO audios VALUES (8, ?, '')", new Object[]{chapter});
        }
        db.close();
        openRutWith(1, 2, 3);
        Runnable scrollDown = () -> {
            ((RecyclerView) activity.findViewById(R.id.playlistChapters)).scrollToPosition(29);
            idle();
        };
        // Scrolling to the last row before each action leaves the first chapters without laid-out
        // rows, so the controls must work by position alone.
        scrollDown.run();
        tap(activity.findViewById(R.id.play_pause_song));
        assertEquals("Rut - Capitulo 1", text(R.id.song_name));
        scrollDown.run();
        tap(activity.findViewById(R.id.next_song));
        assertEquals("Rut - Capitulo 2", text(R.id.song_name));
        scrollDown.run();
        wait(DURATION + 1000);
        assertEquals("Rut - Capitulo 3", text(R.id.song_name));
        scrollDown.run();
        tap(activity.findViewById(R.id.prev_song));
        assertEquals("Rut - Capitulo 2", text(R.id.song_name));
    }

    @Test
    public void readsAChaptersVerses() {
        start();
        openRut();
        tap(chapter(3, R.id.share));
        assertEquals(VISIBLE, visibility(R.id.playlistVerses));
        // Reading verses hides next, while the player's title names the chapter being read.
        assertEquals(INVISIBLE, visibility(R.id.next_song));
        assertEquals("Rut - Capitulo 3", text(R.id.song_name));
        // The first verse row starts with its number, in the verses adapter's format.
        assertTrue(((TextView) row(R.id.playlistVerses, 0)).getText().toString().startsWith("1. Y DÍJOLE su suegra"));
    }

    @Test
    public void backAndUpStepOutOneLevelAtATime() {
        for (boolean up : new boolean[]{false, true}) {
            start();
            openRut();
            tap(chapter(1, R.id.share));
            // Each pass uses one way out: the back key, or the action bar's home item.
            Runnable press = up ? () -> shadowOf(activity).clickMenuItem(android.R.id.home) : activity::onBackPressed;
            press.run();
            assertEquals(VISIBLE, visibility(R.id.playlistChapters));
            assertEquals(VISIBLE, visibility(R.id.next_song));
            press.run();
            assertEquals(VISIBLE, visibility(R.id.playlistBooks));
            assertEquals("Biblia en Audio", text(R.id.name));
            assertFalse(activity.isFinishing());
            press.run();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void leavingStopsTheProgressUpdates() throws Exception {
        openRutWith(1);
        tap(chapter(1, R.id.content));
        wait(2500);
        controller.pause().stop().destroy();
        // Had updates gone on after destroy, another 5000 ms would show 0:07; the text must still
        // read 0:02.
        wait(5000);
        assertEquals("0:02", text(R.id.time_elasped));
    }
}
