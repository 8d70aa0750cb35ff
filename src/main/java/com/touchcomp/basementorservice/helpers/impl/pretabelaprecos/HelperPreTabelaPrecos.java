package com.touchcomp.basementorservice.helpers.impl.pretabelaprecos;

import com.touchcomp.basementor.model.vo.PreTabelaPrecoBase;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseTabBaseVinc;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;

import java.util.List;

/**
 * Finds the base price tables linked to a price pre-table.
 */
public class HelperPreTabelaPrecos {

    // The pre-table the helper was made for; the callers pass null and give the links.
    private final PreTabelaPrecoBase preTabela;

    public HelperPreTabelaPrecos(PreTabelaPrecoBase preTabela) {
        this.preTabela = preTabela;
    }

    /**
     * The link marked as the reference table (tabReferencia 1), or null.
     */
    public PreTabelaPrecoBaseTabBaseVinc getTabPrecoRefProd(List<PreTabelaPrecoBaseTabBaseVinc> vinculos) {
        for (PreTabelaPrecoBaseTabBaseVinc v : vinculos) {
            if (v != null && Short.valueOf((short) 1).equals(v.getTabReferencia())) {
                return v;
            }
        }
        return null;
    }

    /**
     * The link to the given table, or null.
     */
    public PreTabelaPrecoBaseTabBaseVinc getTabPrecoRefProd(List<PreTabelaPrecoBaseTabBaseVinc> vinculos, TabelaPrecoBase tabela) {
        for (PreTabelaPrecoBaseTabBaseVinc v : vinculos) {
            if (v != null && tabela != null && tabela.equals(v.getTabelaVinculada())) {
                return v;
            }
        }
        return null;
    }
}
