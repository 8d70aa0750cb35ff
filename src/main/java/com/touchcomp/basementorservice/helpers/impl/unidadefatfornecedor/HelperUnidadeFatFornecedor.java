package com.touchcomp.basementorservice.helpers.impl.unidadefatfornecedor;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import org.springframework.stereotype.Component;

/**
 * Reads a supplier's billing unit: build takes the unit, the getters answer from it.
 */
@Component
public class HelperUnidadeFatFornecedor {

    private UnidadeFatFornecedor unidade;

    public HelperUnidadeFatFornecedor build(UnidadeFatFornecedor unidade) {
        this.unidade = unidade;
        return this;
    }

    /**
     * Whether the unit is a taxpayer of the state tax (ICMS), from the complement of the unit's
     * person, or of the supplier's person when the unit's says nothing.
     */
    public Short getContribuinteEstado() {
        if (unidade == null) {
            return null;
        }
        Short ret = getContribuinteEstado(unidade.getPessoa());
        if (ret == null && unidade.getFornecedor() != null) {
            ret = getContribuinteEstado(unidade.getFornecedor().getPessoa());
        }
        return ret;
    }

    private static Short getContribuinteEstado(Pessoa pessoa) {
        if (pessoa == null || pessoa.getComplemento() == null) {
            return null;
        }
        return pessoa.getComplemento().getContribuinteEstado();
    }
}
