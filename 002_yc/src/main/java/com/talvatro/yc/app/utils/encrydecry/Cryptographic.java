/*
 * Wraps the JCE DES and triple-DES ciphers and SHA1withRSA signing behind static byte-array
 * helpers. The named CBC/ECB wrappers fix the mode and padding and delegate to des or tripleDes,
 * which build the transformation string and run a single doFinal. fullTripleDes and
 * singleDesPlusFinal3Des chain those calls block by block, feeding each 8-byte ciphertext back in
 * as the next IV. Every method catches all exceptions and reports failure as null, or as false for
 * verify.
 */
package com.talvatro.yc.app.utils.encrydecry;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Cryptographic {

	/**
	 * These values match Cipher.ENCRYPT_MODE and Cipher.DECRYPT_MODE, so they are passed straight
	 * to Cipher.init.
	 */
	private final static int ENCRYPT_MODE = 1;
	private final static int DECRYPT_MODE = 2;

	public static byte[] decryptionBy3DesCbcNopading(byte[] key, byte[] desDada, byte[] iv) {
		return tripleDes(key, desDada, DECRYPT_MODE, "CBC", "NoPadding", iv);
	}

	/**
	 * Any crypt value other than "CBC", including null, selects ECB and ignores iv, and a null
	 * packting means NoPadding. With NoPadding, data whose length is not a multiple of 8 makes
	 * doFinal throw, so the method returns null.
	 */
	public final static byte[] des(byte[] secretKey, byte[] desDada, int mode, String crypt, String packting, byte[] iv) {
		try {
			// DESKeySpec reads the first 8 bytes of secretKey and throws if fewer are given.
			DESKeySpec desKeySpec = new DESKeySpec(secretKey);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey key = keyFactory.generateSecret(desKeySpec);
			String transformation;
			if (crypt != null && crypt.equals("CBC")) {
				if (packting == null) {
					transformation = "DES/CBC/NoPadding";
				} else {
					transformation = "DES/CBC/" + packting;
				}
				Cipher cipher = Cipher.getInstance(transformation);
				IvParameterSpec ivp = new IvParameterSpec(iv);
				cipher.init(mode, key, ivp);
				byte[] text = cipher.doFinal(desDada);
				return text;
			}
			if (packting == null) {
				transformation = "DES/ECB/NoPadding";
			} else {
				transformation = "DES/ECB/" + packting;
			}

			Cipher cipher = Cipher.getInstance(transformation);
			cipher.init(mode, key);
			byte[] text = cipher.doFinal(desDada);
			return text;

		} catch (Exception e) {
		}

		return null;
	}

	public static byte[] encryptBy3DesCbcNopading(byte[] key, byte[] desDada, byte[] iv) {
		return tripleDes(key, desDada, ENCRYPT_MODE, "CBC", "NoPadding", iv);
	}

	public final static byte[] encryptBy3DesEcbNopading(byte[] key, byte[] desDada) {
		return tripleDes(key, desDada, ENCRYPT_MODE, "ECB", "NoPadding", null);
	}

	public final static byte[] encryptByDesCBCNopading(byte[] secretKey, byte[] desDada, byte[] iv) {
		return des(secretKey, desDada, ENCRYPT_MODE, "CBC", "NoPadding", iv);
	}

	/**
	 * Encrypts each whole 8-byte block of txt with 3DES, using the previous block's ciphertext as
	 * the IV, and returns only the last ciphertext block; a missing IV starts from eight zero
	 * bytes. Bytes past the last multiple of 8 are ignored, so a 20-byte txt uses two blocks and
	 * drops four bytes. A txt shorter than 8 bytes runs no blocks and returns the IV itself.
	 */
	public final static byte[] fullTripleDes(byte[] key, byte[] txt, byte[] iv) {
		try {
			if (iv == null || iv.length == 0) {
				iv = new byte[8];
			}
			int blockNum = txt.length >>> 3;
			byte[] text = new byte[8];
			byte[] cryptText;
			for (int i = 0; i < blockNum; i++) {
				System.arraycopy(txt, i << 3, text, 0, 8);
				cryptText = encryptBy3DesCbcNopading(key, text, iv);
				// Feeding the output back as the next IV makes the loop equal to one CBC pass over
				// all the blocks.
				iv = cryptText;
			}
			return iv;

		} catch (Exception e) {
		}

		return null;
	}

	public static void main(String[] args) {

	}

	/**
	 * modul and privateExponent are parsed as base-16 strings, and invalid hex or an unusable key
	 * makes the method return null instead of a signature.
	 */
	@SuppressWarnings("unused")
	public final static byte[] signatue(byte[] normalData, String modul, String privateExponent) {
		try {
			KeyFactory kf = KeyFactory.getInstance("RSA");
			RSAPrivateKeySpec privateKeySpec = new RSAPrivateKeySpec(new BigInteger(privateExponent, 16), new BigInteger(modul, 16));
			PrivateKey prk = kf.generatePrivate(privateKeySpec);
			Signature sign = Signature.getInstance("SHA1withRSA");
			sign.initSign(prk);
			sign.update(normalData);
			byte[] cipherData = sign.sign();
			return cipherData;
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Chains every block except the last through single DES, keyed with the first 8 bytes of
	 * _3desKey, then encrypts the final block with full 3DES under the chained IV and returns that
	 * 8-byte result.
	 */
	@SuppressWarnings("unused")
	public final static byte[] singleDesPlusFinal3Des(byte[] _3desKey, byte[] txt, byte[] iv) {
		try {
			if (iv == null || iv.length == 0) {
				iv = new byte[8];
			}
			byte[] enKey = new byte[8];
			System.arraycopy(_3desKey, 0, enKey, 0, 8);

			byte[] text = new byte[8];
			byte[] cryptText;
			int blockNum = txt.length >>> 3;
			for (int i = 0; i < blockNum - 1; i++) {
				System.arraycopy(txt, i << 3, text, 0, 8);

				cryptText = encryptByDesCBCNopading(enKey, text, iv);
				iv = cryptText;

			}

			// The final block is always the last 8 bytes of txt, so when the length is not a
			// multiple of 8 it overlaps the previous chained block; a txt shorter than 8 bytes
			// throws here and yields null.
			System.arraycopy(txt, txt.length - 8, text, 0, 8);
			cryptText = encryptBy3DesCbcNopading(_3desKey, text, iv);

			return cryptText;

		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Uses the same mode and padding selection as des, but over a 24-byte DESede key built from
	 * key.
	 */
	public final static byte[] tripleDes(byte[] key, byte[] desDada, int model, String crypt, String packting, byte[] iv) {
		try {
			// 补全key
			if (key.length % 8 != 0 || key.length == 0) {
				throw new IllegalArgumentException("Key and factor's length must be multiple of 8 and not equal 0! ");
			}
			byte[] _3desKey = new byte[24];
			// An 8-byte key gives K|K|K, which acts as single DES, and a 16-byte key gives
			// K1|K2|K1. Any other multiple of 8 from 24 upward keeps its first 24 bytes, so a
			// 32-byte key drops its last 8.
			if (key.length == 8) {
				System.arraycopy(key, 0, _3desKey, 0, 8);
				System.arraycopy(key, 0, _3desKey, 8, 8);
				System.arraycopy(key, 0, _3desKey, 16, 8);
			} else if (key.length != 16) {
				System.arraycopy(key, 0, _3desKey, 0, 24);
			} else {
				System.arraycopy(key, 0, _3desKey, 0, 16);
				System.arraycopy(key, 0, _3desKey, 16, 8);
			}

			DESedeKeySpec desKeySpec = new DESedeKeySpec(_3desKey);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
			SecretKey key1 = keyFactory.generateSecret(desKeySpec);
			String transformation;
			if (crypt != null && crypt.equals("CBC")) {
				if (packting == null) {
					transformation = "DESede/CBC/NoPadding";
				} else {
					transformation = "DESede/CBC/" + packting;
				}
				Cipher cipher = Cipher.getInstance(transformation);
				IvParameterSpec ivp = new IvParameterSpec(iv);
				cipher.init(model, key1, ivp);
				byte[] text = cipher.doFinal(desDada);
				return text;
			}
			if (packting == null) {
				transformation = "DESede/ECB/NoPadding";
			} else {
				transformation = "DESede/ECB/" + packting;
			}
			Cipher cipher = Cipher.getInstance(transformation);
			cipher.init(model, key1);
			byte[] text = cipher.doFinal(desDada);
			return text;
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Returns false both for a mismatched signature and for any parsing or key error, so callers
	 * cannot tell the two apart.
	 */
	@SuppressWarnings("unused")
	public final static boolean verify(byte[] data, byte[] signature, String modul, String publicExponent) {
		try {
			KeyFactory kf = KeyFactory.getInstance("RSA");
			RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(new BigInteger(modul, 16), new BigInteger(publicExponent, 16));
			PublicKey puk = kf.generatePublic(publicKeySpec);
			Signature sign = Signature.getInstance("SHA1withRSA");
			sign.initVerify(puk);
			sign.update(data);
			return sign.verify(signature);
		} catch (Exception e) {
		}

		return false;
	}

}
