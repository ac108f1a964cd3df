/*
 * Wraps one SQLite database for read queries. The constructor opens it, and on the first open with
 * no database file, onCreate builds and fills it from the bundled SQL script. Each query method
 * binds its arguments, walks the cursor into a new list of model objects in a fixed order and
 * closes the cursor. The connection stays open until close is called.
 */
package com.mivoza.bibliamujer.dataset;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivoza.bibliamujer.models.Audio;
import com.mivoza.bibliamujer.models.Book;
import com.mivoza.bibliamujer.models.Verse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The books, their chapters' audio addresses and their verses, in an SQLite database that is
 * created on first use from assets/biblia.sql.
 */
public class DBAdapter {
    private static final String DATABASE_NAME = "biblia.db";
    private static final int DATABASE_VERSION = 1;
    private final DatabaseHelper databaseHelper;
    private final SQLiteDatabase db;

    public DBAdapter(Context context) {
        databaseHelper = new DatabaseHelper(context);
        // Opening here, not lazily, means that when no database exists yet the whole script runs
        // inside this constructor.
        db = databaseHelper.getReadableDatabase();
    }

    public ArrayList<Book> getAllBooks() {
        ArrayList<Book> books = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT id_book, name FROM books ORDER BY id_book", null);
        while (cursor.moveToNext()) {
            books.add(new Book(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return books;
    }

    /**
     * The book's chapters, numbered from 1, in order: chapter n stands at row n-1.
     */
    public ArrayList<Audio> getAudioByBook(int idBook) {
        ArrayList<Audio> audios = new ArrayList<>();
        // The id is a bound argument; an unknown id gives an empty list, not an error.
        Cursor cursor = db.rawQuery("SELECT chapter, path FROM audios WHERE id_book = ? ORDER BY chapter",
                new String[]{String.valueOf(idBook)});
        while (cursor.moveToNext()) {
            // The book id comes from the argument, since the query selects only chapter and path.
            audios.add(new Audio(idBook, cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return audios;
    }

    public ArrayList<Verse> getAllVerses(int idBook, int chapter) {
        ArrayList<Verse> verses = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT verse, text FROM verses WHERE id_book = ? AND chapter = ? ORDER BY verse",
                new String[]{String.valueOf(idBook), String.valueOf(chapter)});
        while (cursor.moveToNext()) {
            verses.add(new Verse(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return verses;
    }

    public void close() {
        // Closes the database this instance opened; the query methods must not be called after
        // this.
        databaseHelper.close();
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        private final Context context;

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // One statement for each ';' that ends a line of the file.
            try (InputStream input = context.getAssets().open("biblia.sql")) {
                // Because \s* may take a '\r', a line ending in ";\r\n" splits too, while a ';'
                // with more text after it on the same line stays inside the statement.
                Scanner scanner = new Scanner(input, "UTF-8").useDelimiter(";\\s*\n");
                while (scanner.hasNext()) {
                    String statement = scanner.next().trim();
                    // Skips blank pieces, such as whitespace left after the last statement.
                    if (!statement.isEmpty()) {
                        db.execSQL(statement);
                    }
                }
            } catch (IOException e) {
                // onCreate cannot throw IOException, so it is rethrown unchecked; SQLiteOpenHelper
                // runs onCreate in a transaction and records the version only on success, so a
                // failed import is tried again on the next open.
                throw new SQLException("Cannot read biblia.sql", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
