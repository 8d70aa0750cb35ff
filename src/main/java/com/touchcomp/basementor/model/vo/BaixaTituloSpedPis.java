/*
 * Maps one row of baixa_titulo_sped_pis. Its columns mirror BaixaTituloSpedCofins field for field:
 * a lazy IndicadorNaturezaRetencaoFonte, a cod_rec string, Short indicators, a cnpj string, and
 * links to BaixaTitulo and SpedPisCofins. Setters store values unchanged, and nothing in the class
 * validates them. Only identificador drives equality, hashing and the printed form.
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
@Table(name = "baixa_titulo_sped_pis")
public class BaixaTituloSpedPis implements Serializable {

    /**
     * Loaded lazily on first access, which may require an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indicador_natureza_retencao_")
    private IndicadorNaturezaRetencaoFonte indicadorNaturezaRetencaoFonte;

    @Column(name = "cod_rec")
    private String codRec;

    /**
     * Short wrapper columns accept any short value or null. The accepted codes are not checked
     * here.
     */
    @Column(name = "ind_nat_rec")
    private Short indNatRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_baixa_titulo")
    private BaixaTitulo baixaTitulo;

    @Column(name = "ind_dec")
    private Short indDec;

    /**
     * Stored as given, without validation or formatting.
     */
    @Column(name = "cnpj")
    private String cnpj;

    /**
     * Uses the join column name id_sped_pis_cofins, the same name as in BaixaTituloSpedCofins.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_pis_cofins")
    private SpedPisCofins spedPisCofins;

    /**
     * Assigned by the persistence provider on save; null before that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_baixa_titulo_sped_pis")
    private Long identificador;

    public IndicadorNaturezaRetencaoFonte getIndicadorNaturezaRetencaoFonte() {
        return indicadorNaturezaRetencaoFonte;
    }

    public void setIndicadorNaturezaRetencaoFonte(IndicadorNaturezaRetencaoFonte indicadorNaturezaRetencaoFonte) {
        this.indicadorNaturezaRetencaoFonte = indicadorNaturezaRetencaoFonte;
    }

    public String getCodRec() {
        return codRec;
    }

    public void setCodRec(String codRec) {
        this.codRec = codRec;
    }

    public Short getIndNatRec() {
        return indNatRec;
    }

    public void setIndNatRec(Short indNatRec) {
        this.indNatRec = indNatRec;
    }

    public BaixaTitulo getBaixaTitulo() {
        return baixaTitulo;
    }

    public void setBaixaTitulo(BaixaTitulo baixaTitulo) {
        this.baixaTitulo = baixaTitulo;
    }

    public Short getIndDec() {
        return indDec;
    }

    public void setIndDec(Short indDec) {
        this.indDec = indDec;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public SpedPisCofins getSpedPisCofins() {
        return spedPisCofins;
    }

    public void setSpedPisCofins(SpedPisCofins spedPisCofins) {
        this.spedPisCofins = spedPisCofins;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two instances match only if they are the same reference or share a non-null identificador.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaixaTituloSpedPis)) {
            return false;
        }
        return identificador != null && identificador.equals(((BaixaTituloSpedPis) obj).getIdentificador());
    }

    /**
     * Yields 0 for a null key, so the hash changes once the entity is saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives the key as text, or "null" for an unsaved row.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
