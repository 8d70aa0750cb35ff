/*
 * Represents one row of geracao_outros_titulos_folha: a company, registration and update times, a
 * payment date and a list of ItemOutrosTitulosFolha rows. The list is not mapped by a field on the
 * item. It writes the link itself by filling id_geracao_outros_titulos_folha in the item table, so
 * items need no reference back to this entity. Equality, hash and text form use only the generated
 * identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "geracao_outros_titulos_folha")
public class GeracaoOutrosTitulosFolha implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_geracao_outros_titulos_folha")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * DATE keeps only the day of payment, so any time set on the Date is lost once stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_pagamento")
    private Date dataPagamento;

    /**
     * With cascade ALL and orphanRemoval, items are saved and deleted together with this entity.
     * An item dropped from the list is deleted rather than left without a link.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_geracao_outros_titulos_folha")
    private List<ItemOutrosTitulosFolha> titulos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public List<ItemOutrosTitulosFolha> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<ItemOutrosTitulosFolha> titulos) {
        this.titulos = titulos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeracaoOutrosTitulosFolha)) {
            return false;
        }
        // A null identifier gives false unless the same reference already matched above.
        return identificador != null && identificador.equals(((GeracaoOutrosTitulosFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until an identifier is assigned, then the Long's own hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" before persisting, otherwise the identifier's digits.
        return String.valueOf(identificador);
    }
}
