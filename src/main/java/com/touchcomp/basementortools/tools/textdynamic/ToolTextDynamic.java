package com.touchcomp.basementortools.tools.textdynamic;

import java.text.Normalizer;

public class ToolTextDynamic {

    /**
     * The key of a token of the dynamic texts as typed: lower case, without accents, the spaces
     * as "_" and no other signs ("Peso Líquido" is "peso_liquido").
     */
    public static String getAuxToken(String token) {
        if (token == null) {
            return null;
        }
        String plain = Normalizer.normalize(token.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.toLowerCase().replaceAll("\\s+", "_").replaceAll("[^a-z0-9_]", "");
    }
}
