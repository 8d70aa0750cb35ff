/*
 * Maps config_imp_cte_xml_comp_frete. Each row pairs a component name taken from an imported XML
 * with a ComponenteFrete and a parent ConfImpCteXML, plus the Short column aplicar_taxas. Both
 * references load lazily without cascade, so they must point to rows that are already saved.
 * Equality, hashing and text follow the generated identifier.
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
@Table(name = "config_imp_cte_xml_comp_frete")
public class ConfigImpCteXMLCompFrete implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_componente_frete")
    private ComponenteFrete componenteFrete;

    /**
     * Boxed Short, so it can be null on a new object until a caller sets it.
     */
    @Column(name = "aplicar_taxas")
    private Short aplicarTaxas;

    /**
     * The key column id_conf_imp_cte_xml is written from this field, which ties the row to its
     * parent configuration.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conf_imp_cte_xml")
    private ConfImpCteXML confImpCteXML;

    // Name of the component in the imported CT-e XML (xNome).
    @Column(name = "nome_comp_xml")
    private String nomeCompXml;

    @Id
    @GeneratedValue
    @Column(name = "id_config_imp_cte_xml_comp_fret")
    private Long identificador;

    public ComponenteFrete getComponenteFrete() {
        return componenteFrete;
    }

    public void setComponenteFrete(ComponenteFrete componenteFrete) {
        this.componenteFrete = componenteFrete;
    }

    public Short getAplicarTaxas() {
        return aplicarTaxas;
    }

    public void setAplicarTaxas(Short aplicarTaxas) {
        this.aplicarTaxas = aplicarTaxas;
    }

    public ConfImpCteXML getConfImpCteXML() {
        return confImpCteXML;
    }

    public void setConfImpCteXML(ConfImpCteXML confImpCteXML) {
        this.confImpCteXML = confImpCteXML;
    }

    public String getNomeCompXml() {
        return nomeCompXml;
    }

    /**
     * Stored exactly as passed, with no trimming or case folding done here.
     */
    public void setNomeCompXml(String nomeCompXml) {
        this.nomeCompXml = nomeCompXml;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only to itself or to another row with the same non-null identifier; the component name
     * and references are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigImpCteXMLCompFrete)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConfigImpCteXMLCompFrete) obj).getIdentificador());
    }

    /**
     * Hash is 0 before the first save and follows the id after it.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the identifier, or "null" when it is unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
