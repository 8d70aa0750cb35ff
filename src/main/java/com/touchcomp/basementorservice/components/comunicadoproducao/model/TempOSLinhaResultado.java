/*
 * Serves as both input and output of building a production communiqué: the SubOS and its produced
 * lines go in, and the totals and the communiqué come back on the same object.
 */
package com.touchcomp.basementorservice.components.comunicadoproducao.model;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.List;

/**
 * What was produced on a production-line suborder: its lines, their totals and the production
 * communication (ComunicadoProducao) made or updated from them.
 */
public class TempOSLinhaResultado {

    /**
     * May be null; the communiqué then gets no SPED type and its items no cost center, but
     * requisitions need it.
     */
    private SubdivisaoOSProdLinhaProd subOS;
    private List<TempOSLinhaProducao> producao;
    /**
     * Null until the communiqué is built; after that, it holds the sum of the lines' real
     * quantities, with nulls counted as zero.
     */
    private Double quantidadeTotalReal;
    private Double quantidadeTotalRef;
    /**
     * When already set, the builder reuses this communiqué and replaces its items.
     */
    private ComunicadoProducao comProducaoGerado;

    /**
     * The totals and the communiqué start null.
     */
    public TempOSLinhaResultado(SubdivisaoOSProdLinhaProd subOS, List<TempOSLinhaProducao> producao) {
        this.subOS = subOS;
        this.producao = producao;
    }

    public SubdivisaoOSProdLinhaProd getSubOS() {
        return subOS;
    }

    public void setSubOS(SubdivisaoOSProdLinhaProd subOS) {
        this.subOS = subOS;
    }

    public List<TempOSLinhaProducao> getProducao() {
        return producao;
    }

    public void setProducao(List<TempOSLinhaProducao> producao) {
        this.producao = producao;
    }

    public Double getQuantidadeTotalReal() {
        return quantidadeTotalReal;
    }

    public void setQuantidadeTotalReal(Double quantidadeTotalReal) {
        this.quantidadeTotalReal = quantidadeTotalReal;
    }

    public Double getQuantidadeTotalRef() {
        return quantidadeTotalRef;
    }

    public void setQuantidadeTotalRef(Double quantidadeTotalRef) {
        this.quantidadeTotalRef = quantidadeTotalRef;
    }

    public ComunicadoProducao getComProducaoGerado() {
        return comProducaoGerado;
    }

    public void setComProducaoGerado(ComunicadoProducao comProducaoGerado) {
        this.comProducaoGerado = comProducaoGerado;
    }
}
