/*
 * Stores one integration run for a company and period, with an update time and a list of
 * collaborator rows. The collaborator list is owned by the children's integracao field and
 * cascaded fully. Saving or deleting this entity does the same to each listed row, and dropping a
 * row from the list deletes it. Identity rests only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.sql.Timestamp;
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

@Entity
@Table(name = "integracao_financeiro_rh")
public class IntegracaoFinanceiroRh implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_integracao_financeiro_rh")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * java.sql.Timestamp carries the time of day, down to fractions of a second, into the column.
     */
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "periodo")
    private Date periodo;

    /**
     * Each ColaboradorIntegracaoFinanceiro must point back through its integracao field, since
     * that side writes the foreign key. The list is loaded lazily on first access.
     */
    @OneToMany(mappedBy = "integracao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ColaboradorIntegracaoFinanceiro> colaboradores;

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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public List<ColaboradorIntegracaoFinanceiro> getColaboradores() {
        return colaboradores;
    }

    public void setColaboradores(List<ColaboradorIntegracaoFinanceiro> colaboradores) {
        this.colaboradores = colaboradores;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntegracaoFinanceiroRh)) {
            return false;
        }
        return identificador != null && identificador.equals(((IntegracaoFinanceiroRh) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, giving "null" for an instance not yet saved.
        return String.valueOf(identificador);
    }
}
