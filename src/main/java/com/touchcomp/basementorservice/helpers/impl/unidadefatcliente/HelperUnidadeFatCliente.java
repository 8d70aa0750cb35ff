package com.touchcomp.basementorservice.helpers.impl.unidadefatcliente;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import org.springframework.stereotype.Component;

/**
 * Reads a customer's billing unit: build takes the unit, the getters answer from it.
 */
@Component
public class HelperUnidadeFatCliente {

    private UnidadeFatCliente unidade;

    public HelperUnidadeFatCliente build(UnidadeFatCliente unidade) {
        HelperUnidadeFatCliente helper = new HelperUnidadeFatCliente();
        helper.unidade = unidade;
        return helper;
    }

    /**
     * Whether the unit is a taxpayer of the state tax (ICMS), from the complement of the unit's
     * person, or of the customer's person when the unit's says nothing.
     */
    public Short getContribuinteEstado() {
        if (unidade == null) {
            return null;
        }
        Short ret = getContribuinteEstado(unidade.getPessoa());
        if (ret == null && unidade.getCliente() != null) {
            ret = getContribuinteEstado(unidade.getCliente().getPessoa());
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
