package pay.sdk.core.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The pay server's field encoding: a encodes a value (UTF-8 as Base64), b decodes one ("" for null). */
public class EncodeUtils {

	public static String a(String value) {
		return value == null ? "" : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public static String b(String value) {
		return value == null ? "" : new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
	}
}
