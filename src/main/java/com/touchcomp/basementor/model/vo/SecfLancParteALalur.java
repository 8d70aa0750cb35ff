/*
 * Models one entry of secf_lanc_parte_a_lalur with the same layout as SecfLancParteALacs: an
 * amount for a period, lazy links to a SpedEcf and a SecfTabelaDinamica row, three Short codes and
 * a historico. Its children are registrosM305 of SecfContaParteBLalur and registrosM310 of
 * SecfContabilParteALalur. Both lists are mapped by secfLancParteALalur with full cascade and
 * orphan removal. Equality, hash and toString use the generated key.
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
@Table(name = "secf_lanc_parte_a_lalur")
public class SecfLancParteALalur implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_secf_lanc_parte_a_lalur")
    private Long identificador;

    /**
     * A lazy many-to-one via id_sped_ecf; it needs an open persistence context when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_dinamica")
    private SecfTabelaDinamica tabelaDinamica;

    @Column(name = "valor")
    private Double valor;

    /**
     * The DATE mapping drops the time of day.
     */
    @Column(name = "periodo")
    @Temporal(TemporalType.DATE)
    private Date periodo;

    @Column(name = "tipo")
    private Short tipo;

    @Column(name = "tipo_lancamento")
    private Short tipoLancamento;

    @Column(name = "indicador_relacao")
    private Short indicadorRelacao;

    /**
     * Free text with no length set on the mapping.
     */
    @Column(name = "historico")
    private String historico;

    /**
     * mappedBy makes SecfContaParteBLalur the owning side, so each child's secfLancParteALalur
     * must be set to this entry for the link to be stored. Persist, merge and remove cascade to
     * the children, and a child removed from the list is deleted.
     */
    @OneToMany(mappedBy = "secfLancParteALalur", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SecfContaParteBLalur> registrosM305;

    /**
     * Mirrors registrosM305 for SecfContabilParteALalur children. Both collections are lazy and
     * are null on a new instance until assigned.
     */
    @OneToMany(mappedBy = "secfLancParteALalur", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SecfContabilParteALalur> registrosM310;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SecfTabelaDinamica getTabelaDinamica() {
        return tabelaDinamica;
    }

    public void setTabelaDinamica(SecfTabelaDinamica tabelaDinamica) {
        this.tabelaDinamica = tabelaDinamica;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public Short getTipoLancamento() {
        return tipoLancamento;
    }

    public void setTipoLancamento(Short tipoLancamento) {
        this.tipoLancamento = tipoLancamento;
    }

    public Short getIndicadorRelacao() {
        return indicadorRelacao;
    }

    public void setIndicadorRelacao(Short indicadorRelacao) {
        this.indicadorRelacao = indicadorRelacao;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public List<SecfContaParteBLalur> getRegistrosM305() {
        return registrosM305;
    }

    /**
     * Assigns the list as given; its elements must also reference this entry through
     * secfLancParteALalur.
     */
    public void setRegistrosM305(List<SecfContaParteBLalur> registrosM305) {
        this.registrosM305 = registrosM305;
    }

    public List<SecfContabilParteALalur> getRegistrosM310() {
        return registrosM310;
    }

    public void setRegistrosM310(List<SecfContabilParteALalur> registrosM310) {
        this.registrosM310 = registrosM310;
    }

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfLancParteALalur)) {
            return false;
        }
        // Matches only when both keys are present and equal, so two new entries with identical
        // data stay distinct.
        return identificador != null && identificador.equals(((SecfLancParteALalur) obj).getIdentificador());
    }

    /**
     * Gives 0 for a null key, then the key's own hash once one is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key alone, which is "null" before persisting.
        return String.valueOf(identificador);
    }
}
