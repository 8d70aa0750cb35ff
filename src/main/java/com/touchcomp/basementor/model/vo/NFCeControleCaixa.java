/*
 * Records one cash-control period in nf_ce_controle_caixa, with its company, opening and closing
 * dates, two Short flags, the NFCe rows it groups and two LoteContabil batches. The NFCe list is
 * written through id_nf_ce_controle_caixa, a column on nf_ce that NFCe does not map, so only this
 * side sets it. Both batch links cascade every operation, while the NFCe list cascades none.
 * Identity rests on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "nf_ce_controle_caixa")
public class NFCeControleCaixa implements Serializable {

    @Column(name = "realizado")
    private Short realizado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Only the date is stored, so the time of day is dropped for both dataAbertura and
     * dataFechamento.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_abertura")
    private Date dataAbertura;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_fechamento")
    private Date dataFechamento;

    @Column(name = "finalizado")
    private Short finalizado;

    /**
     * This is a unidirectional mapping: on flush the provider sets or clears
     * id_nf_ce_controle_caixa on the nf_ce rows to match the list. Each NFCe in the list must
     * already be persisted, because no cascade is declared.
     */
    @OneToMany(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nf_ce_controle_caixa")
    private List<NFCe> nfce;

    /**
     * CascadeType.ALL makes persist, merge, remove and refresh of this control apply to the
     * referenced batch as well. Removing a control therefore deletes its LoteContabil.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    /**
     * The tax batch cascades in the same way and is held in its own column,
     * id_lote_contabil_impostos.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_contabil_impostos")
    private LoteContabil loteContabilImpostos;

    @Id
    @GeneratedValue
    @Column(name = "id_nf_ce_controle_caixa")
    private Long identificador;

    public Short getRealizado() {
        return realizado;
    }

    public void setRealizado(Short realizado) {
        this.realizado = realizado;
    }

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

    public Date getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(Date dataAbertura) {
        this.dataAbertura = dataAbertura;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Short getFinalizado() {
        return finalizado;
    }

    public void setFinalizado(Short finalizado) {
        this.finalizado = finalizado;
    }

    public List<NFCe> getNfce() {
        return nfce;
    }

    public void setNfce(List<NFCe> nfce) {
        this.nfce = nfce;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public LoteContabil getLoteContabilImpostos() {
        return loteContabilImpostos;
    }

    public void setLoteContabilImpostos(LoteContabil loteContabilImpostos) {
        this.loteContabilImpostos = loteContabilImpostos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NFCeControleCaixa)) {
            return false;
        }
        // A null id on this side always gives false, except when comparing the same reference.
        return identificador != null && identificador.equals(((NFCeControleCaixa) obj).getIdentificador());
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
