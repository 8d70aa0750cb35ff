/*
 * Financial option constants with no code; the single one groups emails by recipient for bulk
 * boleto sending.
 */
package com.touchcomp.basementor.constants.enums.opcoesfinanceiras;

public enum EnumConstOpFinanceirasOp {

    AGRUPAR_EMAILS_DESTINATARIO_ENVIAR_BOLETO_EM_MASSA;
}
