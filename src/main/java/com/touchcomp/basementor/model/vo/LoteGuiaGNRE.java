/*
 * Maps a row of lote_guia_gnre: a batch of GuiaGNRE records with an emission date, a receipt
 * number, two Short status fields, a reason text and an update timestamp. It is a plain annotated
 * holder without logic, and equality and hashing depend only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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

@Entity
@Table(name = "lote_guia_gnre")
public class LoteGuiaGNRE implements Serializable {

    /**
     * The List is raw, so Hibernate learns the element type from targetEntity. No cascade is set,
     * so every GuiaGNRE must already be persistent when the batch is flushed. The batch owns
     * id_lote_guia_gnre on the guide rows and writes or clears that column for guides added to or
     * removed from this list.
     */
    @OneToMany(targetEntity = GuiaGNRE.class, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_guia_gnre")
    private List guiasGNRE;

    @Id
    @GeneratedValue
    @Column(name = "id_lote_guia_gnre")
    private Long identificador;

    /**
     * Only the day part is stored; any time of day set here is dropped.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Column(name = "numero_recibo_lote")
    private String numeroReciboLote;

    @Column(name = "enviado_receita")
    private Short enviadoReceita;

    @Column(name = "status_lote")
    private Short statusLote;

    @Column(name = "motivo")
    private String motivo;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * The raw type returns Object elements, so callers cast each one to GuiaGNRE, and nothing here
     * stops other types from being added.
     */
    public List getGuiasGNRE() {
        return guiasGNRE;
    }

    public void setGuiasGNRE(List guiasGNRE) {
        this.guiasGNRE = guiasGNRE;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public String getNumeroReciboLote() {
        return numeroReciboLote;
    }

    public void setNumeroReciboLote(String numeroReciboLote) {
        this.numeroReciboLote = numeroReciboLote;
    }

    public Short getEnviadoReceita() {
        return enviadoReceita;
    }

    public void setEnviadoReceita(Short enviadoReceita) {
        this.enviadoReceita = enviadoReceita;
    }

    public Short getStatusLote() {
        return statusLote;
    }

    public void setStatusLote(Short statusLote) {
        this.statusLote = statusLote;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoteGuiaGNRE)) {
            return false;
        }
        // Compares through getIdentificador() so that lazy proxies match by id. A batch with a
        // null id equals only itself.
        return identificador != null && identificador.equals(((LoteGuiaGNRE) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while the id is null and the Long hash after save, so an unsaved batch should
        // not be kept in hash-based collections across its persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
