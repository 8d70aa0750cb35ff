/*
 * Groups link rows for third-party invoices under a date range and owns them. The
 * IntegracaoNotaTerceirosNotas list is cascaded fully, so saving, merging or deleting this entity
 * does the same to every listed row. Identity, hashing and toString use only the generated key.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "integracao_nota_fiscal_terceiro")
public class IntegracaoNotaFiscalTerceiros implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_integracao_nota_fiscal_terce")
    private Long identificador;

    /**
     * Both ends of the range are DATE columns, so any time part is lost on save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * The foreign key lives on each child's integracaoNotaFiscalTerceiros field, so set it to this
     * entity when adding a child, or the saved row stays unlinked. Removing a child from this list
     * deletes it on flush.
     */
    @OneToMany(mappedBy = "integracaoNotaFiscalTerceiros", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<IntegracaoNotaTerceirosNotas> notaTerceiros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public List<IntegracaoNotaTerceirosNotas> getNotaTerceiros() {
        return notaTerceiros;
    }

    public void setNotaTerceiros(List<IntegracaoNotaTerceirosNotas> notaTerceiros) {
        this.notaTerceiros = notaTerceiros;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntegracaoNotaFiscalTerceiros)) {
            return false;
        }
        // A null key on this side makes two distinct instances unequal, even if every other field
        // matches.
        return identificador != null && identificador.equals(((IntegracaoNotaFiscalTerceiros) obj).getIdentificador());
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
