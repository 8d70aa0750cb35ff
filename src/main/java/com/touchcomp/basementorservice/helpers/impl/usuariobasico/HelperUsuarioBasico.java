/*
 * Compares a typed password with a stored hex SHA-256 digest.
 */
package com.touchcomp.basementorservice.helpers.impl.usuariobasico;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

public class HelperUsuarioBasico {

    /**
     * A password is stored as the hex of its SHA-256.
     */
    public static boolean validadePassword(String password, String storedPassword) throws NoSuchAlgorithmException {
        // A null on either side gives false without hashing.
        if (password == null || storedPassword == null) {
            return false;
        }
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // The password is hashed from its UTF-8 bytes, and the hex is compared ignoring case, so
        // stored upper-case hex still matches.
        return Hex.encodeHexString(digest.digest(password.getBytes(StandardCharsets.UTF_8))).equalsIgnoreCase(storedPassword);
    }
}
