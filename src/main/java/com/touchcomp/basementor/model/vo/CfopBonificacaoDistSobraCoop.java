/*
 * Maps cfop_bonificacao_dist_sobra_coo rows, each linking one DistribuicaoSobraCooperado to one
 * Cfop by foreign keys, both loaded lazily. The row's own generated identifier decides equality
 * and hashing, and toString prints that identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "cfop_bonificacao_dist_sobra_coo")
public class CfopBonificacaoDistSobraCoop implements Serializable {

    /**
     * The mapping declares no unique constraint over the two foreign keys, so the same
     * distribution and Cfop pair may appear in several rows, each with its own identifier and each
     * unequal to the others.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_distribuicao_sobra_coop")
    private DistribuicaoSobraCooperado distribuicaoSobraCoop;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    @Id
    @GeneratedValue
    @Column(name = "id_cfop_bonificacao_dist_sobra_")
    private Long identificador;

    public DistribuicaoSobraCooperado getDistribuicaoSobraCoop() {
        return distribuicaoSobraCoop;
    }

    public void setDistribuicaoSobraCoop(DistribuicaoSobraCooperado distribuicaoSobraCoop) {
        this.distribuicaoSobraCoop = distribuicaoSobraCoop;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CfopBonificacaoDistSobraCoop)) {
            return false;
        }
        // An unsaved link with a null identifier equals only itself, even if another unsaved link
        // points at the same two objects.
        return identificador != null && identificador.equals(((CfopBonificacaoDistSobraCoop) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
