/*
 * JPA entity for the roteiro_producao_tp_prod_sped link row, pairing one RoteiroProducao with one
 * TipoProducaoSped. RoteiroProducao creates and deletes these rows through its tiposProducaoSped
 * cascade, while this class holds both foreign keys.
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
@Table(name = "roteiro_producao_tp_prod_sped")
public class RoteiroProducaoTpProdSped implements Serializable {

    /**
     * The column name ends in _spe, not _sped; any rename here must match the database column
     * exactly.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_roteiro_producao_tp_prod_spe")
    private Long identificador;

    /**
     * The parent's tiposProducaoSped list uses mappedBy on this field, so setting it is what
     * stores id_roteiro_producao; renaming the field also requires changing that mappedBy value.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_roteiro_producao")
    private RoteiroProducao roteiroProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_producao_sped")
    private TipoProducaoSped tipoProducaoSped;

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    public TipoProducaoSped getTipoProducaoSped() {
        return tipoProducaoSped;
    }

    public void setTipoProducaoSped(TipoProducaoSped tipoProducaoSped) {
        this.tipoProducaoSped = tipoProducaoSped;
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
        if (!(obj instanceof RoteiroProducaoTpProdSped)) {
            return false;
        }
        // Unsaved rows with null ids never equal each other, which keeps two new pairings distinct
        // in a collection.
        return identificador != null && identificador.equals(((RoteiroProducaoTpProdSped) obj).getIdentificador());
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
