/*
 * Persists one travel-advance expense settled at a closing: its amount, date, document number,
 * supplier text, and links to a trip expense, a cost center and a managerial accounting entry.
 * Fechamento reaches these rows through its fechamento_despesas join table, so a row holds no
 * reference back to the closing that lists it. Equality, hashing and the text form all rest on the
 * generated id alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "fecham_adiantamento_viagem")
public class FechamAdiantamentoViagem implements Serializable {

    /**
     * Amount of the expense. It is a wrapper type, so an unset value is stored as SQL NULL rather
     * than zero.
     */
    @Column(name = "vr_despesa")
    private Double vrDespesa;

    // the expense's managerial entry, saved and deleted with it
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lancamento_ctb_gerencial")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE,
        org.hibernate.annotations.CascadeType.DELETE})
    private LancamentoCtbGerencial lancamentoCtbGerencial;

    /**
     * Loaded lazily: the getter returns a proxy whose fields load on first access, which needs an
     * open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * Assigned by the persistence provider on save. It is null on any instance not yet persisted,
     * and equals relies on that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_fecham_adiantamento_viagem")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_despesa_viagem")
    private DespesaViagem despesaViagem;

    /**
     * Only the calendar date is kept. Any time of day set here is dropped when the row is stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_fechamento")
    private Date dataFechamento;

    @Column(name = "nr_documento")
    private String nrDocumento;

    /**
     * The supplier is held as free text, not as a link to another entity.
     */
    @Column(name = "fornecedor")
    private String fornecedor;

    public Double getVrDespesa() {
        return vrDespesa;
    }

    public void setVrDespesa(Double vrDespesa) {
        this.vrDespesa = vrDespesa;
    }

    public LancamentoCtbGerencial getLancamentoCtbGerencial() {
        return lancamentoCtbGerencial;
    }

    public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
        this.lancamentoCtbGerencial = lancamentoCtbGerencial;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public DespesaViagem getDespesaViagem() {
        return despesaViagem;
    }

    public void setDespesaViagem(DespesaViagem despesaViagem) {
        this.despesaViagem = despesaViagem;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public String getNrDocumento() {
        return nrDocumento;
    }

    public void setNrDocumento(String nrDocumento) {
        this.nrDocumento = nrDocumento;
    }

    public String getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(String fornecedor) {
        this.fornecedor = fornecedor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Checking with instanceof rather than comparing classes lets a Hibernate proxy subclass
        // of this entity compare equal to the loaded object.
        if (!(obj instanceof FechamAdiantamentoViagem)) {
            return false;
        }
        // Two distinct unsaved instances never match, because a null id short-circuits to false.
        // The other side's id is read through its getter, so a proxy answers too.
        return identificador != null && identificador.equals(((FechamAdiantamentoViagem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and the id's hash afterwards, so the hash changes at
        // save. Add instances to hash-based sets only once the id is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the text "null" for an instance that has not been saved.
        return String.valueOf(identificador);
    }
}
