/*
 * holds an accounting batch: its date and number, the company group, an origin and an indicator,
 * stored totals of credits and debits with a balance, and the Lancamento entries that belong to
 * it. The three totals are plain columns filled through their setters; nothing in this class sums
 * the entries, so they match the list only when the code that changes it also sets them. Equality,
 * hash and text form rest on the generated id alone.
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
@Table(name = "lote_contabil")
public class LoteContabil implements Serializable {

    /**
     * TemporalType.DATE stores only the day, so any time part passed to setDataLote is not kept.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_lote")
    private Date dataLote;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    /**
     * the id stays null until the provider generates it on persist, and the equals, hashCode and
     * toString below all read it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_lote_contabil")
    private Long identificador;

    @Column(name = "numero_lote")
    private Long numeroLote;

    /**
     * each Lancamento holds the key in its own loteContabil field, so an entry added here is
     * linked only when that field points back to this batch; persist, merge and remove on the
     * batch reach every entry, and one taken out of the list is deleted.
     */
    @OneToMany(mappedBy = "loteContabil", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Lancamento> lancamentos;

    @Column(name = "total_creditos")
    private Double totalCreditos;

    @Column(name = "total_debitos")
    private Double totalDebitos;

    @Column(name = "saldo")
    private Double saldo;

    @Column(name = "origem")
    private String origem;

    /**
     * unlike dataLote, keeps both date and time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "indicador")
    private String indicador;

    public Date getDataLote() {
        return dataLote;
    }

    public void setDataLote(Date dataLote) {
        this.dataLote = dataLote;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getNumeroLote() {
        return numeroLote;
    }

    public void setNumeroLote(Long numeroLote) {
        this.numeroLote = numeroLote;
    }

    public List<Lancamento> getLancamentos() {
        return lancamentos;
    }

    public void setLancamentos(List<Lancamento> lancamentos) {
        this.lancamentos = lancamentos;
    }

    public Double getTotalCreditos() {
        return totalCreditos;
    }

    public void setTotalCreditos(Double totalCreditos) {
        this.totalCreditos = totalCreditos;
    }

    public Double getTotalDebitos() {
        return totalDebitos;
    }

    public void setTotalDebitos(Double totalDebitos) {
        this.totalDebitos = totalDebitos;
    }

    public Double getSaldo() {
        return saldo;
    }

    public void setSaldo(Double saldo) {
        this.saldo = saldo;
    }

    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String origem) {
        this.origem = origem;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getIndicador() {
        return indicador;
    }

    public void setIndicador(String indicador) {
        this.indicador = indicador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoteContabil)) {
            return false;
        }
        // two batches not yet saved are never equal, even with the same fields; the id of the
        // other side comes through its getter so a lazy proxy still compares.
        return identificador != null && identificador.equals(((LoteContabil) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until the id exists, so the hash of an instance changes at its first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
