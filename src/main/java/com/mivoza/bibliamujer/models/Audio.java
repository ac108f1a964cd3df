/*
 * Immutable audios row: the book id that was given to the query, the chapter number, and the path,
 * each set once in the constructor.
 */
package com.mivoza.bibliamujer.models;

public class Audio {
    private final int idBook;
    private final int chapter;
    // The address that DownloadFileAsync fetches the chapter's audio from.
    private final String path;

    public Audio(int idBook, int chapter, String path) {
        this.idBook = idBook;
        this.chapter = chapter;
        this.path = path;
    }

    public int getIdBook() {
        return idBook;
    }

    public int getChapter() {
        return chapter;
    }

    public String getPath() {
        return path;
    }
}
