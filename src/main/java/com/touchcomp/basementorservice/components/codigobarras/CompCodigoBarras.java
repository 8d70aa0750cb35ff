package com.touchcomp.basementorservice.components.codigobarras;

import com.touchcomp.basementor.constants.enums.codigobarras.EnumConstCodigoBarras;

import org.springframework.stereotype.Component;

/**
 * Tells which kind of bar code a text is. Only the EAN (8 or 13 digits with a valid check digit)
 * has a known layout; any other text is not recognised (null) and is left to the caller.
 */
@Component
public class CompCodigoBarras {

    public EnumConstCodigoBarras identificaTipoCodBarras(String codigo) {
        if (codigo == null) {
            return null;
        }
        String cod = codigo.trim();
        if ((cod.length() == 8 || cod.length() == 13) && cod.matches("\\d+") && isDigitoEanValido(cod)) {
            return EnumConstCodigoBarras.CODIGO_BARRAS_EAN;
        }
        return null;
    }

    private boolean isDigitoEanValido(String cod) {
        int soma = 0;
        int peso = 3;
        for (int i = cod.length() - 2; i >= 0; i--) {
            soma += (cod.charAt(i) - '0') * peso;
            peso = peso == 3 ? 1 : 3;
        }
        int digito = (10 - soma % 10) % 10;
        return digito == cod.charAt(cod.length() - 1) - '0';
    }
}
