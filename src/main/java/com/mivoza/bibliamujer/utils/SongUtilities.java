package com.mivoza.bibliamujer.utils;

public class SongUtilities {
    /**
     * Milliseconds as m:ss, with the hours in front (h:mm:ss) from one hour on.
     */
    public String milliSecondsToTimer(long milliseconds) {
        long hours = milliseconds / 3600000;
        long minutes = milliseconds % 3600000 / 60000;
        long seconds = milliseconds % 60000 / 1000;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%d:%02d", minutes, seconds);
    }

    /**
     * The share of the chapter played, 0 to 100; 0 while the duration is not known.
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        return totalDuration > 0 ? (int) (currentDuration * 100 / totalDuration) : 0;
    }

    /**
     * A seek bar position, 0 to 100, back into milliseconds of the chapter.
     */
    public int progressToTimer(int progress, int totalDuration) {
        return (int) ((long) progress * totalDuration / 100);
    }
}
