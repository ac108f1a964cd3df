/*
 * Immutable books row: its id, used to look up chapters and verses, and its display name.
 */
package com.mivoza.bibliamujer.models;

public class Book {
    private final int idBook;
    private final String nameBook;

    public Book(int idBook, String nameBook) {
        this.idBook = idBook;
        this.nameBook = nameBook;
    }

    public int getIdBook() {
        return idBook;
    }

    public String getNameBook() {
        return nameBook;
    }
}
