package com.lanvezo.app.video;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Stand-in for the BesTV ad SDK's VideoFileChecker (outside code; the real one checks through the
 * native blcodec): a file is a valid video when it starts with an MP4 "ftyp" box.
 */
public class VideoFileChecker {
	public static boolean isValidVideo(String filename) {
		byte[] head = new byte[8];
		try (InputStream in = new FileInputStream(filename)) {
			return in.read(head) == 8 && head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p';
		} catch (Exception e) {
			return false;
		}
	}
}
