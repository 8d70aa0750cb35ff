/*
 * Maps integracao_taxa_cambial as a JPA entity holding a valorTaxa number for one Moeda, a final
 * date, a registration timestamp and a list of ItemIntegracaoTaxaCambial children. The parent owns
 * the lifecycle of its items: they are saved, merged and deleted together with it, and an item
 * dropped from the list is deleted. Identity comes from the generated identificador.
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
@Table(name = "integracao_taxa_cambial")
public class IntegracaoTaxaCambial implements Serializable {

    /**
     * TIMESTAMP keeps both date and time. dataFinal, by contrast, is stored as DATE and loses the
     * time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Id
    @GeneratedValue
    @Column(name = "id_integracao_taxa_cambial")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_moeda")
    private Moeda moeda;

    /**
     * A boxed Double, so it may be null when the column is empty.
     */
    @Column(name = "valor_taxa")
    private Double valorTaxa;

    /**
     * mappedBy makes ItemIntegracaoTaxaCambial.integracaoTaxaCambial the owning side, so each
     * item's back-reference must point to this object or its foreign key is not written.
     * orphanRemoval deletes any item that is taken out of this list.
     */
    @OneToMany(mappedBy = "integracaoTaxaCambial", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemIntegracaoTaxaCambial> itemIntegracao;

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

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

    public Moeda getMoeda() {
        return moeda;
    }

    public void setMoeda(Moeda moeda) {
        this.moeda = moeda;
    }

    public Double getValorTaxa() {
        return valorTaxa;
    }

    public void setValorTaxa(Double valorTaxa) {
        this.valorTaxa = valorTaxa;
    }

    public List<ItemIntegracaoTaxaCambial> getItemIntegracao() {
        return itemIntegracao;
    }

    public void setItemIntegracao(List<ItemIntegracaoTaxaCambial> itemIntegracao) {
        this.itemIntegracao = itemIntegracao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntegracaoTaxaCambial)) {
            return false;
        }
        return identificador != null && identificador.equals(((IntegracaoTaxaCambial) obj).getIdentificador());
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
