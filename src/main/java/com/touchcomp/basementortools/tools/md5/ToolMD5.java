/*
 * Hashes a text with MD5 over its UTF-8 bytes and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.touchcomp.basementortools.tools.md5;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

public class ToolMD5 {

    /**
     * The hex of the text's MD5.
     */
    public static String md5(String texto) throws NoSuchAlgorithmException {
        return Hex.encodeHexString(MessageDigest.getInstance("MD5").digest(texto.getBytes(StandardCharsets.UTF_8)));
    }
}
