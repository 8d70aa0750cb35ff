/*
 * JPA entity for table aut_consumo_ativo that holds plain columns, five lazy many-to-one
 * references and a list of ItemAutConsumoAtivo children that this entity owns. All state lives in
 * the fields. The persistence provider and callers read and write it through plain getters and
 * setters, and no method derives a value from another. Identity rests on the generated
 * identificador: equals, hashCode and toString all read it, so an instance compares, hashes and
 * prints differently before and after it is first persisted.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Implements Serializable, so every non-transient field is part of the serialized form, including
 * the child list and the lazy references.
 */
@Entity
@Table(name = "aut_consumo_ativo")
public class AutConsumoAtivo implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_aut_consumo_ativo")
    private Long identificador;

    /**
     * Each many-to-one here is LAZY. Only its foreign key column lives in this table, and loading
     * the referenced entity needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_autorizacao")
    private Date dataAutorizacao;

    @Column(name = "nr_doc_origem")
    private Long nrDocOrigem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ordem_servico")
    private OrdemServico ordemServico;

    @Column(name = "hodometro")
    private Double hodometro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_equipamento")
    private Equipamento equipamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bomba_combustivel")
    private BombaCombustivel bombaCombustivel;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_solicitante")
    private Pessoa solicitante;

    /**
     * The foreign key is owned by the autConsumoAtivo field of ItemAutConsumoAtivo, so each item
     * must point back to this entity before its link is written. Cascade ALL carries persist,
     * merge and remove to the items, and orphanRemoval deletes an item once it leaves the list. On
     * a new instance the field is null until set.
     */
    @OneToMany(mappedBy = "autConsumoAtivo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemAutConsumoAtivo> itemAutConsumoAtivo;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataAutorizacao() {
        return dataAutorizacao;
    }

    public void setDataAutorizacao(Date dataAutorizacao) {
        this.dataAutorizacao = dataAutorizacao;
    }

    public Long getNrDocOrigem() {
        return nrDocOrigem;
    }

    public void setNrDocOrigem(Long nrDocOrigem) {
        this.nrDocOrigem = nrDocOrigem;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    public Double getHodometro() {
        return hodometro;
    }

    public void setHodometro(Double hodometro) {
        this.hodometro = hodometro;
    }

    public Equipamento getEquipamento() {
        return equipamento;
    }

    public void setEquipamento(Equipamento equipamento) {
        this.equipamento = equipamento;
    }

    public BombaCombustivel getBombaCombustivel() {
        return bombaCombustivel;
    }

    public void setBombaCombustivel(BombaCombustivel bombaCombustivel) {
        this.bombaCombustivel = bombaCombustivel;
    }

    public Pessoa getSolicitante() {
        return solicitante;
    }

    public void setSolicitante(Pessoa solicitante) {
        this.solicitante = solicitante;
    }

    public List<ItemAutConsumoAtivo> getItemAutConsumoAtivo() {
        return itemAutConsumoAtivo;
    }

    public void setItemAutConsumoAtivo(List<ItemAutConsumoAtivo> itemAutConsumoAtivo) {
        this.itemAutConsumoAtivo = itemAutConsumoAtivo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Two distinct objects are equal only when both carry the same non-null identificador, for
     * example 5 and 5. Two unsaved instances, both with null ids, are never equal unless they are
     * the same reference. The other side is read through getIdentificador, so a subclass that
     * serves the id through the getter still compares correctly.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutConsumoAtivo)) {
            return false;
        }
        return identificador != null && identificador.equals(((AutConsumoAtivo) obj).getIdentificador());
    }

    /**
     * Follows the id: null hashes to 0 and 7L hashes to 7. The value therefore changes once the
     * generated key is assigned, which matters for instances already held in hash-based
     * collections.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf on the Long gives "42" for id 42 and "null" for an unsaved instance.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
