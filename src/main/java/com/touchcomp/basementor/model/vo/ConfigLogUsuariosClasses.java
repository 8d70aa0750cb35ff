/*
 * Maps config_log_usuarios_classes, one entry of a ConfigLogUsuarios holding a description and a
 * text value in column classe. The entry is linked back through a lazy many-to-one whose field
 * name, confLogUsuarios, is the one the parent's mappedBy names.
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
@Table(name = "config_log_usuarios_classes")
public class ConfigLogUsuariosClasses implements Serializable {

    /**
     * Owning side of ConfigLogUsuarios.confLogClasses; renaming this field breaks that mappedBy,
     * and leaving it null leaves id_conf_log_usuarios empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conf_log_usuarios")
    private ConfigLogUsuarios confLogUsuarios;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Plain text, stored as given, with no check made on its content here.
     */
    @Column(name = "classe")
    private String classe;

    @Id
    @GeneratedValue
    @Column(name = "id_config_log_usuarios_classes")
    private Long identificador;

    public ConfigLogUsuarios getConfLogUsuarios() {
        return confLogUsuarios;
    }

    /**
     * Must be given the parent before saving, or the row is not linked to the parent's list in the
     * database.
     */
    public void setConfLogUsuarios(ConfigLogUsuarios confLogUsuarios) {
        this.confLogUsuarios = confLogUsuarios;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal by same object or same non-null identifier only.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigLogUsuariosClasses)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConfigLogUsuariosClasses) obj).getIdentificador());
    }

    /**
     * Hash is 0 before the first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the description, or an empty string for null.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
