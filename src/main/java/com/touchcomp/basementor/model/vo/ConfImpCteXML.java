/*
 * Maps a row of conf_imp_cte_xml, which holds rounding settings plus a UnidadeFatCliente link and
 * two lazily loaded many-to-many lists. One list holds ConfigImpCteXMLPercDesc entries and the
 * other holds Veiculo entries, each kept in its own join table. The class stores these values as
 * given, and identity is the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "conf_imp_cte_xml")
public class ConfImpCteXML implements Serializable {

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "conf_imp_cte_xm_perc_desc", joinColumns = @JoinColumn(name = "id_conf_imp_cte_xml"), inverseJoinColumns = @JoinColumn(name = "id_config_imp_cte_xml_perc_d_r"))
    private List<ConfigImpCteXMLPercDesc> percDesc;

    /**
     * Both rounding settings are raw values that this class does not interpret or validate.
     */
    @Column(name = "arredondar_cada_operacao")
    private Short arredondarCadaOperacao;

    @Column(name = "modo_arredondamento")
    private String modoArredondamento;

    // The taker and the vehicles (none: any) that the configuration applies to.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    /**
     * Membership is stored in conf_imp_cte_xml_veiculo. The list is loaded only when first read,
     * which needs an open persistence context.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "conf_imp_cte_xml_veiculo", joinColumns = @JoinColumn(name = "id_conf_imp_cte_xml"), inverseJoinColumns = @JoinColumn(name = "id_veiculo"))
    private List<Veiculo> veiculos;

    @Id
    @GeneratedValue
    @Column(name = "id_conf_imp_cte_xml")
    private Long identificador;

    public List<ConfigImpCteXMLPercDesc> getPercDesc() {
        return percDesc;
    }

    public void setPercDesc(List<ConfigImpCteXMLPercDesc> percDesc) {
        this.percDesc = percDesc;
    }

    public Short getArredondarCadaOperacao() {
        return arredondarCadaOperacao;
    }

    public void setArredondarCadaOperacao(Short arredondarCadaOperacao) {
        this.arredondarCadaOperacao = arredondarCadaOperacao;
    }

    public String getModoArredondamento() {
        return modoArredondamento;
    }

    public void setModoArredondamento(String modoArredondamento) {
        this.modoArredondamento = modoArredondamento;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public List<Veiculo> getVeiculos() {
        return veiculos;
    }

    /**
     * The setter keeps the caller's list reference itself. Later changes to that list therefore
     * show up in this entity and in what gets persisted.
     */
    public void setVeiculos(List<Veiculo> veiculos) {
        this.veiculos = veiculos;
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
        if (!(obj instanceof ConfImpCteXML)) {
            return false;
        }
        // Equality requires a non-null identificador equal on both sides. The list contents are
        // not compared.
        return identificador != null && identificador.equals(((ConfImpCteXML) obj).getIdentificador());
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
