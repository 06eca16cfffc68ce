/*
 * Turns strings into Base64 text and back with DES; each call builds a fresh Cipher from DES_KEY,
 * so calls share no cipher state between threads.
 */
package cn.com.galmetor.airport.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES with a fixed key, the cipher text kept as Base64 text, so that DcodeStr(CodeStr(s)) gives s
 * back.
 */
public class PasswordManager {
	private static PasswordManager instance = null;

	private static final String DES_KEY = "galmetor";

	private PasswordManager() {
	}

	/**
	 * Synchronized so that two first calls at once cannot create two instances.
	 */
	public static synchronized PasswordManager getInstance() {
		if (instance == null) {
			instance = new PasswordManager();
		}
		return instance;
	}

	// 加密，结果为Base64字符串
	public String CodeStr(String plainStr) {
		try {
			// PKCS5 padding fills whole 8-byte blocks: 5 UTF-8 bytes become 8 cipher bytes and 12
			// Base64 characters, and exactly 8 bytes grow to 16.
			byte[] coded = getCipher(Cipher.ENCRYPT_MODE).doFinal(plainStr.getBytes("UTF-8"));
			return Base64.encodeToString(coded, Base64.NO_WRAP);
		} catch (Exception e) {
			// Any failure, null input included, comes out as an unchecked RuntimeException.
			throw new RuntimeException(e);
		}
	}

	// 解密，CodeStr的逆运算
	public String DcodeStr(String codedStr) throws Exception {
		byte[] plain = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(codedStr, Base64.NO_WRAP));
		return new String(plain, "UTF-8");
	}

	private Cipher getCipher(int mode) throws Exception {
		DESKeySpec keySpec = new DESKeySpec(DES_KEY.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
		return cipher;
	}
}
