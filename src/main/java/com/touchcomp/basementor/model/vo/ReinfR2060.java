/*
 * Persists a header for a company and period: two stored totals, the per-activity items behind
 * them and links to pre-events. The items are ReinfR2060Item rows owned through their r2060 field,
 * and they are saved or deleted with the header by cascade and orphan removal. The totals are
 * plain columns that nothing here computes from the items. Equality uses the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;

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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "reinf_r2060")
public class ReinfR2060 implements Serializable, InterfaceVOReinf {

    @Id
    @GeneratedValue
    @Column(name = "id_reinf_r2060")
    private Long identificador;

    /**
     * Keeps date and time. The caller sets it, since this class assigns no default.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This total is not derived from itens: with items holding 1000.0 and 500.0, it keeps whatever
     * value was last set until a caller stores 1500.0.
     */
    @Column(name = "valor_receita_bruta_total")
    private Double valorReceitaBrutaTotal;

    /**
     * Like the revenue total, it is kept in step with the items' valorContribPrev values only by
     * whoever edits them.
     */
    @Column(name = "valor_contrib_prev_total")
    private Double valorContribPrevTotal;

    /**
     * Owned by ReinfR2060Item.r2060, so each item must reference this header for its foreign key
     * to be written. Dropping an item from the list deletes its row.
     */
    @OneToMany(mappedBy = "r2060", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ReinfR2060Item> itens;

    /**
     * Being a Timestamp, it keeps the time of day without a Temporal annotation, unlike periodo.
     */
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Only the calendar day of the period is stored, and any time part is dropped.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "periodo")
    private Date periodo;

    /**
     * The reinf_r2060_pre_eventos_reinf join table has no cascade, so pre-events must exist
     * beforehand, and unlinking one removes only the join row.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "reinf_r2060_pre_eventos_reinf", joinColumns = @JoinColumn(name = "id_reinf_r2060"), inverseJoinColumns = @JoinColumn(name = "id_reinf_pre_evento_r"))
    private List<ReinfPreEvento> preEventosReinf;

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

    public Double getValorReceitaBrutaTotal() {
        return valorReceitaBrutaTotal;
    }

    public void setValorReceitaBrutaTotal(Double valorReceitaBrutaTotal) {
        this.valorReceitaBrutaTotal = valorReceitaBrutaTotal;
    }

    public Double getValorContribPrevTotal() {
        return valorContribPrevTotal;
    }

    public void setValorContribPrevTotal(Double valorContribPrevTotal) {
        this.valorContribPrevTotal = valorContribPrevTotal;
    }

    public List<ReinfR2060Item> getItens() {
        return itens;
    }

    public void setItens(List<ReinfR2060Item> itens) {
        this.itens = itens;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public List<ReinfPreEvento> getPreEventosReinf() {
        return preEventosReinf;
    }

    public void setPreEventosReinf(List<ReinfPreEvento> preEventosReinf) {
        this.preEventosReinf = preEventosReinf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReinfR2060)) {
            return false;
        }
        // Only the key counts here, so two headers for the same company and period are distinct
        // while their keys differ.
        return identificador != null && identificador.equals(((ReinfR2060) obj).getIdentificador());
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
