package com.touchcomp.basementorservice.helpers.impl.naturezaoperacao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoEmpresa;

import java.util.Objects;

import org.springframework.stereotype.Component;

@Component
public class HelperNaturezaOperacao {

    private NaturezaOperacao naturezaOperacao;

    public HelperNaturezaOperacao build(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
        return this;
    }

    /**
     * The invoice series the nature of operation sets for the company; null when it sets none.
     */
    public String getSerie(Empresa empresa) {
        if (naturezaOperacao == null || naturezaOperacao.getEmpresas() == null) {
            return null;
        }
        for (NaturezaOperacaoEmpresa e : naturezaOperacao.getEmpresas()) {
            if (Objects.equals(e.getEmpresa(), empresa) && e.getSerie() != null) {
                return String.valueOf(e.getSerie());
            }
        }
        return null;
    }
}
