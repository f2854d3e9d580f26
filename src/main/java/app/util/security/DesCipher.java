package app.util.security;

import android.annotation.SuppressLint;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {

	// DES key, also used as the IV
	private static String publicKey = "CHANGEME";

	public static String decrypt(String src) {
		try {
			// first decode the BASE64 source into bytes
			byte[] encrypt = Base642.decode(src);

			// second get a key source by using encryption key.
			IvParameterSpec zeroIv = new IvParameterSpec(publicKey.getBytes());
			SecretKeySpec key = new SecretKeySpec(publicKey.getBytes(), "DES");

			// third get a cipher
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);

			// fourth and last, decrypt the source
			byte encryptedData[] = cipher.doFinal(encrypt);
			// if we have a byte array, convert to String
			return new String(encryptedData);
		} catch (Exception e) {
			 e.printStackTrace();
		}
		return null;
	}

	@SuppressLint("TrulyRandom")
	public static String encrypt(String src) {
		String encoderStr =null;
		try {

			// first get a key source by using encryption key.
			IvParameterSpec zeroIv = new IvParameterSpec(publicKey.getBytes());
			SecretKeySpec key = new SecretKeySpec(publicKey.getBytes(), "DES");

			// second get a cipher
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
			// third convert string source into byte
			byte[] encrypt = cipher.doFinal(src.getBytes());
			// fourth and last encode encrypted byte to string
			encoderStr = Base642.encode(encrypt);
		} catch (Exception e) {
			 e.printStackTrace();
		}

		return encoderStr;
	}
}
