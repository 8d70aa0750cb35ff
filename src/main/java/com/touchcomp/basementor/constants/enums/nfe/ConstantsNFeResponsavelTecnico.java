/*
 * Constant identification data for an NF-e's technical contact. The private constructor keeps the
 * class from being instantiated.
 */
package com.touchcomp.basementor.constants.enums.nfe;

public class ConstantsNFeResponsavelTecnico {

    public static final String CNPJ = "00000000000000";
    public static final String CONTATO = "Responsavel tecnico";
    public static final String EMAIL = "suporte@localhost";
    public static final String TELEFONE = "0000000000";

    private ConstantsNFeResponsavelTecnico() {
    }
}
