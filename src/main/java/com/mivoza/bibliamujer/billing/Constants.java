package com.mivoza.bibliamujer.billing;

public class Constants {
    // The name of the book whose chapters are shown, set by PlaylistActivity.
    public static String BOOK_NAME;
}
