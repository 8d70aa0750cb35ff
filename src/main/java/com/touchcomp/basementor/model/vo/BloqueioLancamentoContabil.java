/*
 * Maps bloqueio_lancamento_contabil rows to a JPA entity: a date range for a GrupoEmpresa plus an
 * owned list of BloqueioLancamentoContabilEmpresa rows, each naming a CentroResultadoContFin. The
 * parent cascades every operation to that list and deletes entries removed from it. Equality,
 * hashing and toString use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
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
@Table(name = "bloqueio_lancamento_contabil")
public class BloqueioLancamentoContabil implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_bloqueio_lancamento_contabil")
    private Long identificador;

    /**
     * The DATE-only end of the blocked range, so the time of day is dropped.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * mappedBy points at the child's bloqueio field, which owns id_bloqueio. A child added here
     * must also have setBloqueio called with this parent, or its foreign key column is left null.
     * CascadeType.ALL persists and merges the children along with the parent, and orphanRemoval
     * deletes any child dropped from the list.
     */
    @OneToMany(mappedBy = "bloqueio", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<BloqueioLancamentoContabilEmpresa> bloqueioLancamentoContabilEmpresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    // The screen sets only the final date: a block runs from the books' start up to it.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial = new GregorianCalendar(1900, Calendar.JANUARY, 1).getTime();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public List<BloqueioLancamentoContabilEmpresa> getBloqueioLancamentoContabilEmpresa() {
        return bloqueioLancamentoContabilEmpresa;
    }

    public void setBloqueioLancamentoContabilEmpresa(List<BloqueioLancamentoContabilEmpresa> bloqueioLancamentoContabilEmpresa) {
        this.bloqueioLancamentoContabilEmpresa = bloqueioLancamentoContabilEmpresa;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BloqueioLancamentoContabil)) {
            return false;
        }
        // Null keys never match, so a freshly built block equals only itself until it is saved.
        return identificador != null && identificador.equals(((BloqueioLancamentoContabil) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes to 0 until the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
