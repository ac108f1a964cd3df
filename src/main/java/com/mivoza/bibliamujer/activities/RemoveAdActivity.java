package com.mivoza.bibliamujer.activities;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class RemoveAdActivity extends AppCompatActivity {
    /**
     * The app's own record of the remove-ads purchase. Nothing in this app buys it, so it
     * answers unpaid until the record is set.
     */
    public static boolean getIsPurchased(Context context) {
        return context.getSharedPreferences("app", Activity.MODE_PRIVATE).getBoolean("isPurchased", false);
    }
}
