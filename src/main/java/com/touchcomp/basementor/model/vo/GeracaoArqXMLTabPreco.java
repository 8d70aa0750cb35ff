/*
 * Stores one row per generation in geracao_arq_xml_tab_preco: a timestamp plus the table, company,
 * nature and stock-centre identifiers, kept as text columns rather than associations. Because they
 * are plain strings, this mapping declares no link to the rows they name. It also does not check
 * that those rows exist or that the values are numeric.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A generation of the XML file of a base price table, with the identifiers it was made with.
 */
@Entity
@Table(name = "geracao_arq_xml_tab_preco")
public class GeracaoArqXMLTabPreco implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_geracao_arq_xml_tab_preco")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time of the generation. The Date is held by reference,
     * so mutating it after the setter runs changes this field too.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_geracao")
    private Date dataGeracao;

    /**
     * Identifier kept as text and stored as given. Comparisons on this column are string
     * comparisons, so "12" sorts before "9".
     */
    @Column(name = "id_tabela_base")
    private String idTabelaBase;

    @Column(name = "id_empresa")
    private String idEmpresa;

    @Column(name = "id_natureza")
    private String idNatureza;

    @Column(name = "id_centro_estoque")
    private String idCentroEstoque;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataGeracao() {
        return dataGeracao;
    }

    public void setDataGeracao(Date dataGeracao) {
        this.dataGeracao = dataGeracao;
    }

    public String getIdTabelaBase() {
        return idTabelaBase;
    }

    public void setIdTabelaBase(String idTabelaBase) {
        this.idTabelaBase = idTabelaBase;
    }

    public String getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(String idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public String getIdNatureza() {
        return idNatureza;
    }

    public void setIdNatureza(String idNatureza) {
        this.idNatureza = idNatureza;
    }

    public String getIdCentroEstoque() {
        return idCentroEstoque;
    }

    public void setIdCentroEstoque(String idCentroEstoque) {
        this.idCentroEstoque = idCentroEstoque;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeracaoArqXMLTabPreco)) {
            return false;
        }
        // Only a non-null identificador can make two records equal, so unsaved records match only
        // themselves.
        return identificador != null && identificador.equals(((GeracaoArqXMLTabPreco) obj).getIdentificador());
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
