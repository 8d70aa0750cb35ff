package com.touchcomp.basementortools.tools.hexadecimal;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

public class ToolHexString {

    /**
     * The hex of the text's UTF-8 bytes.
     */
    public static String encodeToHex(String text) {
        return Hex.encodeHexString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The text whose UTF-8 bytes the hex stands for.
     */
    public static String decodeHex(String hex) throws DecoderException {
        return new String(Hex.decodeHex(hex), StandardCharsets.UTF_8);
    }
}
