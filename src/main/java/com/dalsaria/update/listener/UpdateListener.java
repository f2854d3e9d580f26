package com.dalsaria.update.listener;

/** Turns an update server answer into the object that HttpClient hands to its callback. */
public interface UpdateListener {
    Object parse(String response);
}
