/*
 * Converts strings to and from Base64 text using DESede in ECB mode with PKCS5 padding, taking the
 * key as the UTF-8 bytes of a string. DESedeKeySpec needs at least 24 key bytes and uses only the
 * first 24.
 */
package com.talvatro.yc.app.utils.encrydecry;

import android.util.Base64;

import com.talvatro.yc.app.utils.sun.misc.BASE64Decoder;
import com.talvatro.yc.app.utils.sun.misc.BASE64Encoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class Des3Util{

    /**
     * On any failure, including a bad key or input that is not Base64, the input string is
     * returned unchanged rather than null.
     */
    public static String decryptThreeDESECB(String src, String key) {
        try{

            new BASE64Decoder().decodeBuffer(src);

            DESedeKeySpec dks = new DESedeKeySpec(key.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
            SecretKey securekey = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");

            cipher.init(Cipher.DECRYPT_MODE, securekey);

            byte[] srcBytes = Base64.decode(src, Base64.DEFAULT);

            byte[] output = cipher.doFinal(srcBytes);
            // The plaintext bytes are turned into text with the platform default charset.
            String outputStr = new String(output);

            return outputStr;

        }catch(Exception e){
            e.printStackTrace();
        }
        return src;
    }

    /**
     * Failure returns null, unlike decryptThreeDESECB, which returns its input.
     */
    public static String encryptThreeDESECB(String msg, String key){
        try{
            DESedeKeySpec dks = new DESedeKeySpec(key.getBytes("UTF-8"));

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");

            SecretKey securekey = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");

            cipher.init(Cipher.ENCRYPT_MODE, securekey);

            byte[] workingdata = cipher.doFinal(msg.getBytes("UTF-8"));

            String ret = new BASE64Encoder().encode(workingdata);

            // Line breaks from the encoder are stripped so the result is one continuous Base64
            // line.
            return ret.replaceAll("\r","").replaceAll("\n","");

        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static void main(String[] args) {
    }
}
