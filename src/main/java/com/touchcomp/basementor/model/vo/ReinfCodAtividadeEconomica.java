/*
 * Persists an economic activity code with its description, a rate and the bookkeeping date range
 * it covers, together with the NCM rows linked to it. The table rejects two rows with the same
 * codigo, so saving a duplicate fails at the database rather than in this class. Equality uses the
 * generated key, while toString shows only the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "reinf_cod_atividade_economica", uniqueConstraints = @UniqueConstraint(name = "UNQ1_REINF_COD_ATIVID_ECON", columnNames = {"codigo"}))
public class ReinfCodAtividadeEconomica implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_reinf_cod_atividade_economic")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "codigo")
    private String codigo;

    // A nullable Double with no bounds enforced here. ReinfR2060Item links to this class but does
    // not apply this rate to its amounts.
    @Column(name = "aliquota")
    private Double aliquota;

    // TemporalType.DATE keeps only the calendar day, so any time of day on the Date is dropped
    // when it is stored.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial_escrituracao")
    private Date dataInicialEscrituracao;

    // Together with the start date this bounds the period, and nothing here checks that it falls
    // on or after the start date or that it is set at all.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_final_escrituracao")
    private Date dataFinalEscrituracao;

    // The NCM register is shared: an NCM taken off the code is unlinked, not deleted
    @OneToMany(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_reinf_cod_atividade_economic")
    private List<Ncm> ncm;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Double getAliquota() {
        return aliquota;
    }

    public void setAliquota(Double aliquota) {
        this.aliquota = aliquota;
    }

    public Date getDataInicialEscrituracao() {
        return dataInicialEscrituracao;
    }

    public void setDataInicialEscrituracao(Date dataInicialEscrituracao) {
        this.dataInicialEscrituracao = dataInicialEscrituracao;
    }

    public Date getDataFinalEscrituracao() {
        return dataFinalEscrituracao;
    }

    public void setDataFinalEscrituracao(Date dataFinalEscrituracao) {
        this.dataFinalEscrituracao = dataFinalEscrituracao;
    }

    // Returns the mapped collection itself. Because the fetch is lazy, its contents are loaded on
    // first access.
    public List<Ncm> getNcm() {
        return ncm;
    }

    public void setNcm(List<Ncm> ncm) {
        this.ncm = ncm;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReinfCodAtividadeEconomica)) {
            return false;
        }
        // Compares keys only, so two rows with the same codigo but different keys are not equal.
        return identificador != null && identificador.equals(((ReinfCodAtividadeEconomica) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null description yields an empty string, so a new instance never prints the text null.
        return descricao == null ? "" : descricao;
    }
}
