/*
 * What a barcode can identify: EAN, entity id, product or OS_SOB_ENC, with no stored code.
 */
package com.touchcomp.basementor.constants.enums.codigobarras;

public enum EnumConstCodigoBarras {

    CODIGO_BARRAS_EAN,
    CODIGO_BARRAS_ID_ENTIDADE,
    CODIGO_BARRAS_PRODUTO,
    CODIGO_BARRAS_OS_SOB_ENC;
}
