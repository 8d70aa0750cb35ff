package com.touchcomp.basementortools.tools.hexadecimal;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Hex;

public class ToolHexString {

    /**
     * The hex of the text's UTF-8 bytes.
     */
    public static String encodeToHex(String text) {
        return Hex.encodeHexString(text.getBytes(StandardCharsets.UTF_8));
    }
}
