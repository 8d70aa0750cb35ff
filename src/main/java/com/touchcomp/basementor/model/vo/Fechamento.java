/*
 * Groups travel-advance expenses under one closing, together with a Titulo. Expenses are linked
 * through the fechamento_despesas join table, which this entity owns. Adding to or removing from
 * despesas is what writes or drops those link rows.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "fechamento")
public class Fechamento implements Serializable {

    // the closing's title and its expenses are saved and deleted with it; an expense taken out of
    // it is deleted
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo_fechamento")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE,
        org.hibernate.annotations.CascadeType.DELETE})
    private Titulo tituloFechamento;

    /**
     * There is no initializer, so the list is null on a new instance until it is set or loaded. On
     * a managed instance, change the returned list in place: Hibernate tracks the loaded
     * collection for orphan removal and rejects one replaced through the setter.
     */
    @ManyToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
    @JoinTable(name = "fechamento_despesas", joinColumns = @JoinColumn(name = "id_fechamento"), inverseJoinColumns = @JoinColumn(name = "id_fecham_adiantamento_viage_r"))
    private List<FechamAdiantamentoViagem> despesas;

    @Id
    @GeneratedValue
    @Column(name = "id_fechamento")
    private Long identificador;

    public Titulo getTituloFechamento() {
        return tituloFechamento;
    }

    public void setTituloFechamento(Titulo tituloFechamento) {
        this.tituloFechamento = tituloFechamento;
    }

    public List<FechamAdiantamentoViagem> getDespesas() {
        return despesas;
    }

    public void setDespesas(List<FechamAdiantamentoViagem> despesas) {
        this.despesas = despesas;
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
        if (!(obj instanceof Fechamento)) {
            return false;
        }
        // Compares by generated id only, so two unsaved closings are never equal unless they are
        // the same object.
        return identificador != null && identificador.equals(((Fechamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the first save and the id's hash after it.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The text is just the id, or "null" before saving.
        return String.valueOf(identificador);
    }
}
