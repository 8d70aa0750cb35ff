/*
 * Maps a link row of config_ajuste_icms_doc_fisc_mf that ties one ModeloFiscal to one
 * ConfiguracaoAjusteIcmsDocFiscal. Both references load lazily and carry no cascade. The row has
 * its own generated identifier, and equality, hashing and text all follow it.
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
@Table(name = "config_ajuste_icms_doc_fisc_mf")
public class ConfigAjusteIcmsDocFiscalModFiscal implements Serializable {

    /**
     * There is no cascade here, so the referenced model must already be persisted before this row
     * is flushed, or the provider rejects the transient reference.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    /**
     * This field's join column, id_config_ajuste_icms_doc_fisc, is what links the row to its
     * configuration in the database.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_config_ajuste_icms_doc_fisc")
    private ConfiguracaoAjusteIcmsDocFiscal configuracaoAjusteIcmsDocFiscal;

    @Id
    @GeneratedValue
    @Column(name = "id_config_ajuste_icms_doc_fi_mf")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public ConfiguracaoAjusteIcmsDocFiscal getConfiguracaoAjusteIcmsDocFiscal() {
        return configuracaoAjusteIcmsDocFiscal;
    }

    public void setConfiguracaoAjusteIcmsDocFiscal(ConfiguracaoAjusteIcmsDocFiscal configuracaoAjusteIcmsDocFiscal) {
        this.configuracaoAjusteIcmsDocFiscal = configuracaoAjusteIcmsDocFiscal;
    }

    /**
     * Same object or same non-null identifier; the two referenced rows are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigAjusteIcmsDocFiscalModFiscal)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConfigAjusteIcmsDocFiscalModFiscal) obj).getIdentificador());
    }

    /**
     * Hash is 0 for an unsaved row and changes once the generator assigns an id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the id, e.g. "7", or "null" before the first save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
