/*
 * Maps one row of modelo_fichia_tecnica_contrato_l as a JPA entity that ties a ModeloFichaTecnica
 * to a list of ItemContratoLocacaoModFichaTecnica children. The children hold the foreign key
 * through their modeloFichaTecnicaContratoLocacao field. Persist, merge and remove cascade from
 * this object to them, so its items are saved and deleted along with it. Equality and hashing come
 * only from the generated identificador.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "modelo_ficha_tecnica_contrato_l")
public class ModeloFichaTecnicaContratoLocacao implements Serializable {

    /**
     * The list is raw, so targetEntity tells the provider the element type. With orphanRemoval, an
     * item taken out of this list is deleted. The link itself is written only from the item's own
     * back-reference.
     */
    @OneToMany(mappedBy = "modeloFichaTecnicaContratoLocacao", targetEntity = ItemContratoLocacaoModFichaTecnica.class, cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List itemModeloFichaTecnica;

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_ficha_tecnica_contrat")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    public List getItemModeloFichaTecnica() {
        return itemModeloFichaTecnica;
    }

    public void setItemModeloFichaTecnica(List itemModeloFichaTecnica) {
        this.itemModeloFichaTecnica = itemModeloFichaTecnica;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloFichaTecnicaContratoLocacao)) {
            return false;
        }
        // An unsaved object, with a null identificador, equals only itself.
        return identificador != null && identificador.equals(((ModeloFichaTecnicaContratoLocacao) obj).getIdentificador());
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
