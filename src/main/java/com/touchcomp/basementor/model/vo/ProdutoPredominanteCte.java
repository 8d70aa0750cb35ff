/*
 * Maps one row of produto_predominante_cte, holding a description, an active flag, a barcode, and
 * lazy links to a TipoCarga and an Ncm. equals and hashCode use only the generated identifier,
 * while toString returns the description instead of the identifier.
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
@Table(name = "produto_predominante_cte")
public class ProdutoPredominanteCte implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    /**
     * Nullable Short flag; this class stores whatever value is set without checking it.
     */
    @Column(name = "ativo")
    private Short ativo;

    @Id
    @GeneratedValue
    @Column(name = "id_produto_predominante_cte")
    private Long identificador;

    /**
     * Lazy, so the getter may return a proxy that loads only while a persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_carga")
    private TipoCarga tipoCarga;

    @Column(name = "codigo_barras")
    private String codigoBarras;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ncm")
    private Ncm ncm;

    @Column(name = "chaves_de_para")
    private String chavesDePara;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoCarga getTipoCarga() {
        return tipoCarga;
    }

    public void setTipoCarga(TipoCarga tipoCarga) {
        this.tipoCarga = tipoCarga;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProdutoPredominanteCte)) {
            return false;
        }
        // Two rows with the same description are still unequal unless their non-null identifiers
        // match.
        return identificador != null && identificador.equals(((ProdutoPredominanteCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null description prints as empty text rather than the word null, e.g. a new instance
        // with nothing set returns "".
        return descricao == null ? "" : descricao;
    }
}
