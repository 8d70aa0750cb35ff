/*
 * Maps one row of transferencia_conta_valor: an amount moved from one ContaValores to another on a
 * given day, with its history text, its company and a LoteContabil. The entity owns that
 * LoteContabil through a full cascade. Its MovimentoBancario rows point back to it through their
 * own field, while its Cheque rows are linked from this side by a join column in the cheque table.
 * Equality and hash code come from the generated identificador, as in the other entities here.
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
@Table(name = "transferencia_conta_valor")
public class TransferenciaContaValor implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_transferencia_conta_valor")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_origem")
    private ContaValores contaOrigem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_destino")
    private ContaValores contaDestino;

    /**
     * Free history text held next to the optional HistoricoPadrao reference below; the class does
     * not combine the two.
     */
    @Column(name = "historico")
    private String historico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_padrao")
    private HistoricoPadrao historicoPadrao;

    /**
     * Stored as a Double, so the amount carries binary floating-point rounding, and it may be
     * null.
     */
    @Column(name = "valor")
    private Double valor;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * CascadeType.ALL on a many-to-one means persisting, merging or removing this transfer does
     * the same to its LoteContabil, and removing the transfer deletes the lote even when another
     * row still refers to it.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    @Column(name = "nao_contabilizar_transf")
    private Short naoContabilizarTransf;

    /**
     * Day-only date of the transfer, unlike dataCadastro, which also keeps the time.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_transferencia")
    private Date dataTransferencia;

    /**
     * MovimentoBancario owns the link through its transferenciaValor field, which must point to
     * this transfer for the movement to be saved with it; a movement dropped from the list is
     * deleted on flush.
     */
    @OneToMany(mappedBy = "transferenciaValor", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<MovimentoBancario> movBanc;

    /**
     * No mappedBy here, so this side owns the link: Hibernate writes the
     * id_transferencia_conta_valor column of each Cheque row itself, and orphanRemoval deletes a
     * cheque taken out of the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transferencia_conta_valor")
    private List<Cheque> cheque;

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

    public ContaValores getContaOrigem() {
        return contaOrigem;
    }

    public void setContaOrigem(ContaValores contaOrigem) {
        this.contaOrigem = contaOrigem;
    }

    public ContaValores getContaDestino() {
        return contaDestino;
    }

    public void setContaDestino(ContaValores contaDestino) {
        this.contaDestino = contaDestino;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public Short getNaoContabilizarTransf() {
        return naoContabilizarTransf;
    }

    public void setNaoContabilizarTransf(Short naoContabilizarTransf) {
        this.naoContabilizarTransf = naoContabilizarTransf;
    }

    public Date getDataTransferencia() {
        return dataTransferencia;
    }

    public void setDataTransferencia(Date dataTransferencia) {
        this.dataTransferencia = dataTransferencia;
    }

    public List<MovimentoBancario> getMovBanc() {
        return movBanc;
    }

    public void setMovBanc(List<MovimentoBancario> movBanc) {
        this.movBanc = movBanc;
    }

    public List<Cheque> getCheque() {
        return cheque;
    }

    public void setCheque(List<Cheque> cheque) {
        this.cheque = cheque;
    }

    /**
     * True for the same object or for another TransferenciaContaValor with the same non-null id;
     * an unsaved instance is equal only to itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferenciaContaValor)) {
            return false;
        }
        return identificador != null && identificador.equals(((TransferenciaContaValor) obj).getIdentificador());
    }

    /**
     * Yields 0 until an id is assigned, then the id's hash, so avoid keeping unsaved instances in
     * hash-based collections across a save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
