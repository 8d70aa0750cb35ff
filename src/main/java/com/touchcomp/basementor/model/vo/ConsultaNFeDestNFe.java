/*
 * Holds one entry belonging to a ConsultaNFeDest: several text fields such as chNFe, cNPJCpf,
 * inscEst, nrNota, nsuDocFiscal and digVal, a Short type, a Double value, a Short inactive flag
 * and two lazily loaded situations. The entry reaches its parent only through the lazy
 * consultaNFeDest link. Identity comes only from the generated key, so two entries with the same
 * chNFe are still distinct rows.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "consulta_n_fe_dest_n_fe")
public class ConsultaNFeDestNFe implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_manifesto_n_fe")
    private SituacaoManifestoNFe situacaoManifestoNFe;

    /**
     * No uniqueness is declared on this column, so the same value may appear in more than one row
     * and lookups by it must allow several results.
     */
    @Column(name = "ch_n_fe")
    private String chNFe;

    /**
     * The field starts with lower-case c, so its accessors are getCNPJCpf and setCNPJCpf;
     * JavaBeans introspection keeps a name whose first two letters are capitals as is, so bean
     * tools see the property as CNPJCpf rather than cNPJCpf.
     */
    @Column(name = "c_npj_cpf")
    private String cNPJCpf;

    /**
     * Kept as a String, not a Date, so no format is enforced here, and sorting or range queries on
     * it compare text, not time.
     */
    @Column(name = "data_emissao")
    private String dataEmissao;

    @Column(name = "insc_est")
    private String inscEst;

    @Column(name = "nome_emitente")
    private String nomeEmitente;

    @Column(name = "nr_nota")
    private String nrNota;

    @Column(name = "nsu_doc_fiscal")
    private String nsuDocFiscal;

    @Column(name = "dig_val")
    private String digVal;

    /**
     * A second, independent lazy situation: this one uses SituacaoDocumento through
     * id_situacao_n_fe, while situacaoManifestoNFe above uses its own type and column, and setting
     * one never changes the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_n_fe")
    private SituacaoDocumento situacaoNFe;

    @Column(name = "tipo_operacao")
    private Short tipoOperacao;

    @Column(name = "valor_nf")
    private Double valorNF;

    /**
     * Short flag rather than boolean; this class defines no values for it and allows null.
     */
    @Column(name = "inativo")
    private Short inativo;

    /**
     * Lazy link to the parent query; ConsultaNFeDest declares no collection of these entries, so
     * the entries of one query are found by querying on this side.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_consulta_n_fe_dest")
    private ConsultaNFeDest consultaNFeDest;

    @Id
    @GeneratedValue
    @Column(name = "id_consulta_n_fe_dest_n_fe")
    private Long identificador;

    public SituacaoManifestoNFe getSituacaoManifestoNFe() {
        return situacaoManifestoNFe;
    }

    public void setSituacaoManifestoNFe(SituacaoManifestoNFe situacaoManifestoNFe) {
        this.situacaoManifestoNFe = situacaoManifestoNFe;
    }

    public String getChNFe() {
        return chNFe;
    }

    public void setChNFe(String chNFe) {
        this.chNFe = chNFe;
    }

    public String getCNPJCpf() {
        return cNPJCpf;
    }

    public void setCNPJCpf(String cNPJCpf) {
        this.cNPJCpf = cNPJCpf;
    }

    public String getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(String dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public String getInscEst() {
        return inscEst;
    }

    public void setInscEst(String inscEst) {
        this.inscEst = inscEst;
    }

    public String getNomeEmitente() {
        return nomeEmitente;
    }

    public void setNomeEmitente(String nomeEmitente) {
        this.nomeEmitente = nomeEmitente;
    }

    public String getNrNota() {
        return nrNota;
    }

    public void setNrNota(String nrNota) {
        this.nrNota = nrNota;
    }

    public String getNsuDocFiscal() {
        return nsuDocFiscal;
    }

    public void setNsuDocFiscal(String nsuDocFiscal) {
        this.nsuDocFiscal = nsuDocFiscal;
    }

    public String getDigVal() {
        return digVal;
    }

    public void setDigVal(String digVal) {
        this.digVal = digVal;
    }

    public SituacaoDocumento getSituacaoNFe() {
        return situacaoNFe;
    }

    public void setSituacaoNFe(SituacaoDocumento situacaoNFe) {
        this.situacaoNFe = situacaoNFe;
    }

    public Short getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(Short tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public Double getValorNF() {
        return valorNF;
    }

    public void setValorNF(Double valorNF) {
        this.valorNF = valorNF;
    }

    public Short getInativo() {
        return inativo;
    }

    public void setInativo(Short inativo) {
        this.inativo = inativo;
    }

    public ConsultaNFeDest getConsultaNFeDest() {
        return consultaNFeDest;
    }

    public void setConsultaNFeDest(ConsultaNFeDest consultaNFeDest) {
        this.consultaNFeDest = consultaNFeDest;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsultaNFeDestNFe)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConsultaNFeDestNFe) obj).getIdentificador());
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
