/*
 * Maps one sped_fiscal_tipo_movimento row, which links one SpedFiscal to one TipoMovimento through
 * two lazily loaded foreign keys. The row's identity comes only from the generated identificador.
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
@Table(name = "sped_fiscal_tipo_movimento")
public class SpedFiscalTipoMovimento implements Serializable {

    /**
     * Stays null until the provider generates it on persist. equals, hashCode and toString all
     * read it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_sped_fiscal_tipo_movimento")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_fiscal")
    private SpedFiscal spedFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_movimento")
    private TipoMovimento tipoMovimento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedFiscal getSpedFiscal() {
        return spedFiscal;
    }

    public void setSpedFiscal(SpedFiscal spedFiscal) {
        this.spedFiscal = spedFiscal;
    }

    public TipoMovimento getTipoMovimento() {
        return tipoMovimento;
    }

    public void setTipoMovimento(TipoMovimento tipoMovimento) {
        this.tipoMovimento = tipoMovimento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedFiscalTipoMovimento)) {
            return false;
        }
        // Reads the other side's id through its getter, so a lazy proxy compares by its real id.
        // An unsaved instance with a null id equals only itself.
        return identificador != null && identificador.equals(((SpedFiscalTipoMovimento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and another value once it is generated. An instance placed
        // in a hash set before persisting is therefore filed under its old hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
