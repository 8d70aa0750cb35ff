/*
 * Maps tipo_evento_dirf as a JPA entity with a code, a description, a Short informar_plano_saude
 * column and a bidirectional list of DeParaTipoEventoDirf children. The children own the foreign
 * key through their tipoEventoDirf field. This side cascades every operation to them and deletes
 * orphans. Equality and hashing rest only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "tipo_evento_dirf")
public class TipoEventoDirf implements Serializable {

    @Column(name = "informar_plano_saude")
    private Short informarPlanoSaude;

    @Column(name = "codigo")
    private String codigo;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_evento_dirf")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Because of mappedBy, an item added here keeps its link only if the item's tipoEventoDirf
     * also points to this entity. Removing an item deletes its row. The list is loaded lazily by
     * default.
     */
    @OneToMany(mappedBy = "tipoEventoDirf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DeParaTipoEventoDirf> deParaTipoEventoDirf = new ArrayList<>();

    public List<DeParaTipoEventoDirf> getDeParaTipoEventoDirf() {
        return deParaTipoEventoDirf;
    }

    public void setDeParaTipoEventoDirf(List<DeParaTipoEventoDirf> deParaTipoEventoDirf) {
        this.deParaTipoEventoDirf = deParaTipoEventoDirf;
    }

    public Short getInformarPlanoSaude() {
        return informarPlanoSaude;
    }

    public void setInformarPlanoSaude(Short informarPlanoSaude) {
        this.informarPlanoSaude = informarPlanoSaude;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two new instances with null identifiers are never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoEventoDirf)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoEventoDirf) obj).getIdentificador());
    }

    /**
     * Returns 0 before the entity has an identifier.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the code; a null code prints as an empty string.
     */
    @Override
    public String toString() {
        return codigo == null ? "" : codigo;
    }
}
