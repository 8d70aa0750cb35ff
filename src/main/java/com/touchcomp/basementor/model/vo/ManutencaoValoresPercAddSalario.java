/*
 * Maps table manutencao_valores_perc_add_sal: one header per Empresa with a descricao, a
 * percentage value, an alteration date, type and rounding codes, and audit timestamps. It owns a
 * list of ItemAltercaoValoresAdd children whose manutencaoAdiantamento field holds the foreign
 * key. Saving, merging or deleting the header cascades to those children, and children dropped
 * from the list are deleted. Equality and hashing use the generated key, while toString shows the
 * descricao.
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
@Table(name = "manutencao_valores_perc_add_sal")
public class ManutencaoValoresPercAddSalario implements Serializable {

    /**
     * The column name is kept exactly as declared, trailing underscore included, and must match
     * the database column.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_manutencao_valores_perc_add_")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TIMESTAMP keeps both date and time of registration. dataAlteracao below uses DATE, so any
     * time part set on it is lost when stored.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * java.sql.Timestamp already carries its SQL type, so this field needs no Temporal annotation.
     */
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "perc_valor")
    private Double percValor;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_alteracao")
    private Date dataAlteracao;

    @Column(name = "tipo_alteracao")
    private Short tipoAlteracao;

    /**
     * Because of mappedBy, the child's manutencaoAdiantamento field is what gets written, so a new
     * item must have it set to this header as well as be added to the list. The list is null on a
     * new instance until it is set.
     */
    @OneToMany(mappedBy = "manutencaoAdiantamento", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemAltercaoValoresAdd> itensAlteracao;

    @Column(name = "tipo_arrendondamento")
    private Short tipoArrendondamento;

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getPercValor() {
        return percValor;
    }

    public void setPercValor(Double percValor) {
        this.percValor = percValor;
    }

    public Date getDataAlteracao() {
        return dataAlteracao;
    }

    public void setDataAlteracao(Date dataAlteracao) {
        this.dataAlteracao = dataAlteracao;
    }

    public Short getTipoAlteracao() {
        return tipoAlteracao;
    }

    public void setTipoAlteracao(Short tipoAlteracao) {
        this.tipoAlteracao = tipoAlteracao;
    }

    public List<ItemAltercaoValoresAdd> getItensAlteracao() {
        return itensAlteracao;
    }

    public void setItensAlteracao(List<ItemAltercaoValoresAdd> itensAlteracao) {
        this.itensAlteracao = itensAlteracao;
    }

    public Short getTipoArrendondamento() {
        return tipoArrendondamento;
    }

    public void setTipoArrendondamento(Short tipoArrendondamento) {
        this.tipoArrendondamento = tipoArrendondamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManutencaoValoresPercAddSalario)) {
            return false;
        }
        return identificador != null && identificador.equals(((ManutencaoValoresPercAddSalario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // When there is no descricao, this returns an empty string instead of "null", so display
        // code can print it directly.
        return descricao == null ? "" : descricao;
    }
}
