/*
 * Maps one row of item_tipo_controle_qual: a verification date, a Double quantity, lazy links to a
 * TipoControleQualidade and a ControleQualLinProd, and an owned list of
 * EspecificacoesContQualLinProd children. The children are saved, merged and deleted together with
 * this row. The list starts empty rather than null, so callers can add to it at once. Equality,
 * hash and text follow the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "item_tipo_controle_qual")
public class ItemTipoControleQual implements Serializable {

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day set on the Date is
     * dropped when the row is written.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_verificacao")
    private Date dataVerificacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_controle_qualidade")
    private TipoControleQualidade tipoControleQualidade;

    @Column(name = "qtd_verificada")
    private Double qtdVerificada;

    /**
     * mappedBy makes the child's itemTipoControleQual field the owner of the foreign key, so each
     * child added here must also point back to this item, or its column is written empty.
     * orphanRemoval deletes a child's row once that child is removed from this list.
     */
    @OneToMany(mappedBy = "itemTipoControleQual", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EspecificacoesContQualLinProd> especificacoesContQual = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cont_qual_lin_prod")
    private ControleQualLinProd contQualLinProd;

    @Id
    @GeneratedValue
    @Column(name = "id_item_tipo_controle_qual")
    private Long identificador;

    public Date getDataVerificacao() {
        return dataVerificacao;
    }

    public void setDataVerificacao(Date dataVerificacao) {
        this.dataVerificacao = dataVerificacao;
    }

    public TipoControleQualidade getTipoControleQualidade() {
        return tipoControleQualidade;
    }

    public void setTipoControleQualidade(TipoControleQualidade tipoControleQualidade) {
        this.tipoControleQualidade = tipoControleQualidade;
    }

    public Double getQtdVerificada() {
        return qtdVerificada;
    }

    public void setQtdVerificada(Double qtdVerificada) {
        this.qtdVerificada = qtdVerificada;
    }

    public List<EspecificacoesContQualLinProd> getEspecificacoesContQual() {
        return especificacoesContQual;
    }

    /**
     * Stores the given list as is, with no copy, so later changes to the caller's list reach this
     * entity, and passing null replaces the empty default.
     */
    public void setEspecificacoesContQual(List<EspecificacoesContQualLinProd> especificacoesContQual) {
        this.especificacoesContQual = especificacoesContQual;
    }

    public ControleQualLinProd getContQualLinProd() {
        return contQualLinProd;
    }

    public void setContQualLinProd(ControleQualLinProd contQualLinProd) {
        this.contQualLinProd = contQualLinProd;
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
        if (!(obj instanceof ItemTipoControleQual)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemTipoControleQual) obj).getIdentificador());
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
