/*
 * Maps the opcoes_impostos row: a text column for ECD parametrization, an eagerly loaded
 * ParametrizacaoECF, a Short switch and three text columns for register 1400. Unlike the lazy
 * links in the neighbouring entities, the ParametrizacaoECF is read together with every
 * OpcoesImpostos, so loading this entity also loads that one. Equality, hashing and the text form
 * depend only on the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.JoinColumn;
import javax.persistence.FetchType;
import javax.persistence.Table;

@Entity
@Table(name = "opcoes_impostos")
public class OpcoesImpostos implements Serializable {

    /**
     * Plain text with no declared length; the code puts no format on it.
     */
    @Column(name = "parametrizacao_ecd")
    private String parametrizacaoEcd;

    // Accounts behind the ECF registers (L210, M300, M350, N500, N630, N650, N670)
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "id_parametrizacao_ecf")
    private ParametrizacaoECF parametrizacaoECF;

    /**
     * Short rather than boolean, so null, 0, 1 or any other small value may be stored; nothing
     * here limits the range.
     */
    @Column(name = "permite_alterar_apuracao_real")
    private Short permiteAlterarApuracaoReal;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_impostos")
    private Long identificador;

    // Item codes of the state's value-added table (register 1400), by kind of operation
    @Column(name = "config_reg1400_outras_entradas")
    private String configArqFiscaisReg1400OutrasEntradas;

    /**
     * Same kind of value as the column above, for a different kind of operation. Each kind is a
     * separate column, so adding a fourth kind needs a new field and a new column.
     */
    @Column(name = "config_reg1400_prod_agropec")
    private String configArqFiscaisReg1400ProdAgropecuarios;

    @Column(name = "config_reg1400_serv_transporte")
    private String configArqFiscaisReg1400ServicosTransporte;

    /**
     * Returns the ParametrizacaoECF already loaded with this row, because the link is fetched
     * eagerly. Returns null when the join column is empty.
     */
    public ParametrizacaoECF getParametrizacaoECF() {
        return parametrizacaoECF;
    }

    public void setParametrizacaoECF(ParametrizacaoECF parametrizacaoECF) {
        this.parametrizacaoECF = parametrizacaoECF;
    }

    public String getParametrizacaoEcd() {
        return parametrizacaoEcd;
    }

    public void setParametrizacaoEcd(String parametrizacaoEcd) {
        this.parametrizacaoEcd = parametrizacaoEcd;
    }

    public Short getPermiteAlterarApuracaoReal() {
        return permiteAlterarApuracaoReal;
    }

    public void setPermiteAlterarApuracaoReal(Short permiteAlterarApuracaoReal) {
        this.permiteAlterarApuracaoReal = permiteAlterarApuracaoReal;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getConfigArqFiscaisReg1400OutrasEntradas() {
        return configArqFiscaisReg1400OutrasEntradas;
    }

    public void setConfigArqFiscaisReg1400OutrasEntradas(String configArqFiscaisReg1400OutrasEntradas) {
        this.configArqFiscaisReg1400OutrasEntradas = configArqFiscaisReg1400OutrasEntradas;
    }

    public String getConfigArqFiscaisReg1400ProdAgropecuarios() {
        return configArqFiscaisReg1400ProdAgropecuarios;
    }

    public void setConfigArqFiscaisReg1400ProdAgropecuarios(String configArqFiscaisReg1400ProdAgropecuarios) {
        this.configArqFiscaisReg1400ProdAgropecuarios = configArqFiscaisReg1400ProdAgropecuarios;
    }

    public String getConfigArqFiscaisReg1400ServicosTransporte() {
        return configArqFiscaisReg1400ServicosTransporte;
    }

    public void setConfigArqFiscaisReg1400ServicosTransporte(String configArqFiscaisReg1400ServicosTransporte) {
        this.configArqFiscaisReg1400ServicosTransporte = configArqFiscaisReg1400ServicosTransporte;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesImpostos)) {
            return false;
        }
        // Two unsaved instances are never equal, even if every setting matches.
        return identificador != null && identificador.equals(((OpcoesImpostos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identifier, or null before the first save.
        return String.valueOf(identificador);
    }
}
