/*
 * Maps config_servicos_terceiros, a service type code that owns a list of key and value items. The
 * items load eagerly with the row and are saved, merged and deleted through cascade ALL with
 * orphan removal. Each item holds the join column itself.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.OneToMany;

@Entity
@Table(name = "config_servicos_terceiros")
public class ConfigServicosTerceiros implements Serializable {

    /**
     * Boxed Short, null on a new object until set.
     */
    @Column(name = "tipo_servico")
    private Short tipoServico;

    /**
     * EAGER: loading this row also loads every item, so the list stays readable after the session
     * closes. The key column is written from ConfigServicosTerceirosItem.configServicosTerceiros.
     */
    @OneToMany(mappedBy = "configServicosTerceiros", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    private List<ConfigServicosTerceirosItem> itensConfig;

    @Id
    @GeneratedValue
    @Column(name = "id_config_servicos_terceiros")
    private Long identificador;

    public List<ConfigServicosTerceirosItem> getItensConfig() {
        return itensConfig;
    }

    /**
     * Items in the new list must point back to this object; with orphanRemoval, items dropped from
     * the list lose their rows.
     */
    public void setItensConfig(List<ConfigServicosTerceirosItem> itensConfig) {
        this.itensConfig = itensConfig;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(Short tipoServico) {
        this.tipoServico = tipoServico;
    }

    /**
     * Same object or same non-null identifier only.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigServicosTerceiros)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConfigServicosTerceiros) obj).getIdentificador());
    }

    /**
     * Hash is 0 before the first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" when it is unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
