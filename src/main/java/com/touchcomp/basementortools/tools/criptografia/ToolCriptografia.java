package com.touchcomp.basementortools.tools.criptografia;

import java.security.GeneralSecurityException;

public class ToolCriptografia {

    /**
     * Reading a password that the vendor's tools stored encrypted is not available here: the
     * password must be stored in plain text, without a seed.
     */
    public static String decrypte(String seed, String encrypted) throws GeneralSecurityException {
        throw new GeneralSecurityException("Senha criptografada nao suportada; informe a senha sem semente.");
    }
}
