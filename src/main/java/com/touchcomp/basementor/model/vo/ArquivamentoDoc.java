/*
 * Maps a row of arquivamento_doc as a JPA entity that groups stored file entries, each an
 * ArquivamentoDocItens row, under one record identified by a class name and an object id. The
 * entries list is the inverse side of the relation, so each entry's own back-reference decides
 * which row it is linked to. Cascading and orphan removal tie the entries' lifecycle to this
 * record. Equality and hashing use only the generated key, while toString shows the description.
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
@Table(name = "arquivamento_doc")
public class ArquivamentoDoc implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    /**
     * Persist, merge and remove on this record reach every entry in the list, and an entry taken
     * out of the list is deleted. An entry added only to this list, without setArquivamentoDoc
     * being called on it, leaves its id_arquivamento_doc column unset.
     */
    @OneToMany(mappedBy = "arquivamentoDoc", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ArquivamentoDocItens> itensDoc = new ArrayList<>();

    // The record that the documents belong to: its class and identifier
    @Column(name = "nome_classe", length = 250)
    private String nomeClasse;

    @Column(name = "id_objeto")
    private Long idObjeto;

    /**
     * These are lazy many-to-one links. The related rows are fetched on first access, which needs
     * an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    /**
     * Stored with both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_arquivamento_doc")
    private TipoArquivamentoDoc tipoArquivamentoDoc;

    @Id
    @GeneratedValue
    @Column(name = "id_arquivamento_doc")
    private Long identificador;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<ArquivamentoDocItens> getItensDoc() {
        return itensDoc;
    }

    public void setItensDoc(List<ArquivamentoDocItens> itensDoc) {
        this.itensDoc = itensDoc;
    }

    public String getNomeClasse() {
        return nomeClasse;
    }

    public void setNomeClasse(String nomeClasse) {
        this.nomeClasse = nomeClasse;
    }

    public Long getIdObjeto() {
        return idObjeto;
    }

    public void setIdObjeto(Long idObjeto) {
        this.idObjeto = idObjeto;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public TipoArquivamentoDoc getTipoArquivamentoDoc() {
        return tipoArquivamentoDoc;
    }

    public void setTipoArquivamentoDoc(TipoArquivamentoDoc tipoArquivamentoDoc) {
        this.tipoArquivamentoDoc = tipoArquivamentoDoc;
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
        if (!(obj instanceof ArquivamentoDoc)) {
            return false;
        }
        // Unsaved instances, whose identifier is null, equal only themselves.
        return identificador != null && identificador.equals(((ArquivamentoDoc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while the identifier is null and the identifier's hash once it is assigned, so
        // a record's hash changes when it is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null description prints as an empty string rather than "null".
        return descricao == null ? "" : descricao;
    }
}
