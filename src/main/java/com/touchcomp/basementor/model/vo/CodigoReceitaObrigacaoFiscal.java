/*
 * Maps codigo_receita_obrigacao_fiscal: a code, a description, an active flag and a Short
 * tipo_apuracao, with a creation timestamp and an update timestamp. The record owns the list of
 * CodigoReceitaObrigFiscalUf links that bind it to federative units. Persisting, merging or
 * removing this record cascades to those links, and dropping a link from the list deletes that
 * link's row. The text form is the description, or an empty string when there is none.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "codigo_receita_obrigacao_fiscal")
public class CodigoReceitaObrigacaoFiscal implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_codigo_receita_obrigacao_fis")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time of day, unlike the DATE columns on other entities
     * here.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "codigo")
    private String codigo;

    /**
     * Short flag with no default, stored as NULL when left unset.
     */
    @Column(name = "ativo")
    private Short ativo;

    /**
     * Inverse side of CodigoReceitaObrigFiscalUf.codigoReceita. Adding to this list alone does not
     * set the child's link, so callers set both sides before saving.
     */
    @OneToMany(mappedBy = "codigoReceita", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CodigoReceitaObrigFiscalUf> unidadeFederativas;

    @Column(name = "tipo_apuracao")
    private Short tipoApuracao;

    @Column(name = "descricao")
    private String descricao;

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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public List<CodigoReceitaObrigFiscalUf> getUnidadeFederativas() {
        return unidadeFederativas;
    }

    public void setUnidadeFederativas(List<CodigoReceitaObrigFiscalUf> unidadeFederativas) {
        this.unidadeFederativas = unidadeFederativas;
    }

    public Short getTipoApuracao() {
        return tipoApuracao;
    }

    public void setTipoApuracao(Short tipoApuracao) {
        this.tipoApuracao = tipoApuracao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CodigoReceitaObrigacaoFiscal)) {
            return false;
        }
        return identificador != null && identificador.equals(((CodigoReceitaObrigacaoFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Never returns null: a missing description becomes an empty string.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
