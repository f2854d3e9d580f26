package com.lanvezo.app.data;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the BesTV tracker SDK's DbInitializer (outside code): names the tracker database; the names are kept, the database is opened by the tracker service.
 */
public class DbInitializer {
	public static final List<String> names = new CopyOnWriteArrayList<>();

	public static void initialize(String name) {
		if (!names.contains(name)) {
			names.add(name);
		}
	}
}
