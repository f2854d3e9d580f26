package com.dalsaria.media.player.subtitle;

/** A time point of a caption, read from "hh:mm:ss.mmm" or "mm:ss.mmm" (a comma also parts the milliseconds). */
public class Time {

    public int mseconds;

    public Time(String value) {
        String[] parts = value.trim().replace(',', '.').split(":");
        double seconds = Double.parseDouble(parts[parts.length - 1]);
        int minutes = parts.length > 1 ? Integer.parseInt(parts[parts.length - 2]) : 0;
        int hours = parts.length > 2 ? Integer.parseInt(parts[parts.length - 3]) : 0;
        mseconds = (int) Math.round(((hours * 60 + minutes) * 60 + seconds) * 1000);
    }

    @Override
    public String toString() {
        return String.format("%02d:%02d:%02d.%03d", mseconds / 3600000, mseconds / 60000 % 60,
                mseconds / 1000 % 60, mseconds % 1000);
    }
}
