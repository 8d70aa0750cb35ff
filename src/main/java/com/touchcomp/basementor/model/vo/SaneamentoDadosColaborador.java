/*
 * Persists a record in saneamento_dados_colaborador tied to a company and a TipoEventoEsocial,
 * with registration and update times and a text of released items. A raw list of items travels
 * with the object but is never written to the table. Equality, hash and toString use only the
 * generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "saneamento_dados_colaborador")
public class SaneamentoDadosColaborador implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_saneamento_dados_colaborador")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Transient
    private List itemSaneamento;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_evento")
    private TipoEventoEsocial tipoEvento;

    /**
     * Starts as an empty string rather than null, so a new record saves a non-null value unless
     * the setter is given null.
     */
    @Column(name = "item_saneamento_liberados")
    private String itemSaneamentoLiberados = "";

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

    public List getItemSaneamento() {
        return itemSaneamento;
    }

    public void setItemSaneamento(List itemSaneamento) {
        this.itemSaneamento = itemSaneamento;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public TipoEventoEsocial getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEventoEsocial tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public String getItemSaneamentoLiberados() {
        return itemSaneamentoLiberados;
    }

    public void setItemSaneamentoLiberados(String itemSaneamentoLiberados) {
        this.itemSaneamentoLiberados = itemSaneamentoLiberados;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaneamentoDadosColaborador)) {
            return false;
        }
        // Unsaved records with null keys equal only themselves.
        return identificador != null && identificador.equals(((SaneamentoDadosColaborador) obj).getIdentificador());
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
