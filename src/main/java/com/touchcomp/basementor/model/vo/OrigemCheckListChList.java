/*
 * Maps a row of origem_check_list_ch_list that joins one OrigemCheckList to one ModeloCheckList,
 * forming the elements of OrigemCheckList.modelosCheckList.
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
@Table(name = "origem_check_list_ch_list")
public class OrigemCheckListChList implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_check_list")
    private ModeloCheckList modeloCheckList;

    /**
     * Owning side of the parent relation: this field writes id_origem_check_list, and the parent's
     * list is mapped by this field's name, so renaming it means changing mappedBy there too.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_origem_check_list")
    private OrigemCheckList origemCheckList;

    @Id
    @GeneratedValue
    @Column(name = "id_origem_check_list_ch_list")
    private Long identificador;

    public ModeloCheckList getModeloCheckList() {
        return modeloCheckList;
    }

    public void setModeloCheckList(ModeloCheckList modeloCheckList) {
        this.modeloCheckList = modeloCheckList;
    }

    public OrigemCheckList getOrigemCheckList() {
        return origemCheckList;
    }

    public void setOrigemCheckList(OrigemCheckList origemCheckList) {
        this.origemCheckList = origemCheckList;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Compares by generated key only, so two links to the same parent and model are still distinct
     * rows unless they share an identificador.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrigemCheckListChList)) {
            return false;
        }
        return identificador != null && identificador.equals(((OrigemCheckListChList) obj).getIdentificador());
    }

    /**
     * Objects.hashCode yields 0 for a null key, so every unsaved link hashes alike.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
