/*
 * Checks the time and seek-bar arithmetic of SongUtilities, and the order of the rows that
 * DBAdapter returns from the bundled sample database.
 */
package com.mivoza.bibliamujer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivoza.bibliamujer.dataset.DBAdapter;
import com.mivoza.bibliamujer.models.Audio;
import com.mivoza.bibliamujer.models.Book;
import com.mivoza.bibliamujer.models.Verse;
import com.mivoza.bibliamujer.utils.SongUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final SongUtilities songUtilities = new SongUtilities();

    @Test
    public void timesAndSeekBarPositionsConvertBothWays() {
        assertEquals("0:00", songUtilities.milliSecondsToTimer(0));
        // 200999 ms is 3 min 20.999 s; seconds are truncated, not rounded, so it reads 3:20.
        assertEquals("3:20", songUtilities.milliSecondsToTimer(200999));
        // 3725000 ms crosses an hour: 1 h, and the 125000 ms left gives 2 min 5 s.
        assertEquals("1:02:05", songUtilities.milliSecondsToTimer(3725000));
        assertEquals(0, songUtilities.getProgressPercentage(0, 200000));
        // 66000 * 100 / 200000 is exactly 33, and further down 33 maps back to exactly 66000.
        assertEquals(33, songUtilities.getProgressPercentage(66000, 200000));
        assertEquals(100, songUtilities.getProgressPercentage(200000, 200000));
        // A zero duration, as before a chapter is prepared, gives 0 instead of dividing by zero.
        assertEquals(0, songUtilities.getProgressPercentage(0, 0));
        assertEquals(0, songUtilities.progressToTimer(0, 200000));
        assertEquals(66000, songUtilities.progressToTimer(33, 200000));
        assertEquals(200000, songUtilities.progressToTimer(100, 200000));
    }

    @Test
    public void databaseGivesRowsByBookAndChapterInOrder() {
        // On a fresh app, the first DBAdapter builds the database from the SQL asset.
        DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
        ArrayList<Book> books = db.getAllBooks();
        // Books come in id order; the sample holds three, with Rut second.
        assertEquals("Rut", books.get(1).getNameBook());
        assertEquals(3, books.size());
        ArrayList<Audio> audios = db.getAudioByBook(books.get(1).getIdBook());
        assertEquals(3, audios.size());
        // Chapter n must sit at row n-1, the rule that the chapter list's positions rely on.
        for (int row = 0; row < audios.size(); row++) {
            assertEquals(row + 1, audios.get(row).getChapter());
        }
        assertEquals("http://localhost:8765/8/2.mp3", audios.get(1).getPath());
        ArrayList<Verse> verses = db.getAllVerses(8, 1);
        assertEquals(3, verses.size());
        assertEquals(2, verses.get(1).getVerse());
        assertTrue(verses.get(1).getText().startsWith("El nombre de aquel varón"));
        db.close();
    }
}
