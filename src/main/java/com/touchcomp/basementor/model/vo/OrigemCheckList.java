/*
 * Persists a row of origem_check_list that ties a Pessoa and a LocalCheckinout to a Short ativo
 * flag and owns a list of OrigemCheckListChList link rows, each pointing at one ModeloCheckList.
 * The links are saved, merged and deleted together with this entity through the cascading
 * one-to-many list.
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
@Table(name = "origem_check_list")
public class OrigemCheckList implements Serializable {

    /**
     * Loaded lazily, so the provider may return a proxy that is only filled on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @Column(name = "ativo")
    private Short ativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_local_checkinout")
    private LocalCheckinout localCheckinout;

    /**
     * The foreign key lives in OrigemCheckListChList.origemCheckList, so each element must point
     * back to this instance or its id_origem_check_list stays unset. Because of orphanRemoval,
     * dropping an element from this list deletes its row on flush.
     */
    @OneToMany(mappedBy = "origemCheckList", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OrigemCheckListChList> modelosCheckList;

    @Id
    @GeneratedValue
    @Column(name = "id_origem_check_list")
    private Long identificador;

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public LocalCheckinout getLocalCheckinout() {
        return localCheckinout;
    }

    public void setLocalCheckinout(LocalCheckinout localCheckinout) {
        this.localCheckinout = localCheckinout;
    }

    public List<OrigemCheckListChList> getModelosCheckList() {
        return modelosCheckList;
    }

    public void setModelosCheckList(List<OrigemCheckListChList> modelosCheckList) {
        this.modelosCheckList = modelosCheckList;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Identity rests on the generated identificador alone. With a null key only the same reference
     * is equal, and hashCode gives 0 until a key exists and changes afterwards.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrigemCheckList)) {
            return false;
        }
        return identificador != null && identificador.equals(((OrigemCheckList) obj).getIdentificador());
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
