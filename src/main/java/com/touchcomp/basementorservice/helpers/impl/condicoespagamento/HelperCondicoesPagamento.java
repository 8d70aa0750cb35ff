package com.touchcomp.basementorservice.helpers.impl.condicoespagamento;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;

import org.springframework.stereotype.Component;

/**
 * The typed instalments of a changing payment condition: days separated by ";" ("30;60;90;").
 */
@Component
public class HelperCondicoesPagamento {

    /**
     * The average of the typed days, rounded down; 0 when the text holds no valid day.
     */
    public int calcularNrDiasMedios(CondicoesPagamento condicao, String parcelas) {
        int[] dias = getDias(parcelas);
        if (dias == null || dias.length == 0) {
            return 0;
        }
        int soma = 0;
        for (int d : dias) {
            soma += d;
        }
        return soma / dias.length;
    }

    /**
     * False when there is no condition or the text is not a list of days; otherwise whether the
     * average stays within the condition's maximum (no maximum: any average).
     */
    public boolean validaNrDiasMedios(CondicoesPagamento condicao, String parcelas) {
        int[] dias = getDias(parcelas);
        if (condicao == null || dias == null || dias.length == 0) {
            return false;
        }
        Number maximo = condicao.getNrMaximoDiasMedios();
        if (maximo == null || maximo.intValue() <= 0) {
            return true;
        }
        return calcularNrDiasMedios(condicao, parcelas) <= maximo.intValue();
    }

    private int[] getDias(String parcelas) {
        if (parcelas == null || parcelas.trim().isEmpty()) {
            return null;
        }
        String[] partes = parcelas.trim().split(";");
        int[] dias = new int[partes.length];
        for (int i = 0; i < partes.length; i++) {
            try {
                dias[i] = Integer.parseInt(partes[i].trim());
            } catch (NumberFormatException ex) {
                return null;
            }
            if (dias[i] < 0) {
                return null;
            }
        }
        return dias;
    }
}
