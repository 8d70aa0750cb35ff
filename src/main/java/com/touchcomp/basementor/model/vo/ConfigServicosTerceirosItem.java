/*
 * Maps config_servicos_terceiros_item, a key and value pair. It belongs to one
 * ConfigServicosTerceiros through a lazy many-to-one, which is the owning side of that class's
 * itensConfig list.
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

/**
 * A setting of a third-party service: its key and value.
 */
@Entity
@Table(name = "config_servicos_terceiros_item")
public class ConfigServicosTerceirosItem implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_config_servicos_terceiros_it")
    private Long identificador;

    /**
     * ConfigServicosTerceiros.itensConfig is mapped by this field, so an item added there without
     * this reference is stored with a null id_config_servicos_terceiros.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_config_servicos_terceiros")
    private ConfigServicosTerceiros configServicosTerceiros;

    /**
     * The length of 100 shapes the column definition in generated schemas; the entity does not
     * check it at runtime.
     */
    @Column(name = "item", length = 100)
    private String item;

    /**
     * The length of 1000 likewise applies only to the column definition; longer text is not cut
     * here.
     */
    @Column(name = "valor", length = 1000)
    private String valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConfigServicosTerceiros getConfigServicosTerceiros() {
        return configServicosTerceiros;
    }

    public void setConfigServicosTerceiros(ConfigServicosTerceiros configServicosTerceiros) {
        this.configServicosTerceiros = configServicosTerceiros;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    /**
     * Equal to itself, or to another item whose identifier field holds the same non-null value.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigServicosTerceirosItem)) {
            return false;
        }
        // The other object's identifier is read from its field directly rather than through
        // getIdentificador.
        return identificador != null && Objects.equals(identificador, ((ConfigServicosTerceirosItem) obj).identificador);
    }

    /**
     * Hash is 0 while the identifier is null.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }
}
