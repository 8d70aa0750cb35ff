/*
 * Groups ItemCadastroRateioPensaoAlimenticia rows under one eventoPensao, a TipoCalculoEvento
 * loaded lazily. The items are owned here through cascade and orphan removal, and identity rests
 * on the generated id.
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
@Table(name = "cadastro_rateio_pensao_alimenti")
public class CadastroRateioPensaoAlimenticia implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_cadastro_rateio_pensao_alime")
    private Long identificador;

    /**
     * The foreign key sits on the item side in its rateioPensao field, so an item added here
     * without that field set is not linked. Saving or deleting this record carries to the items,
     * and an item dropped from the list is deleted. The list is null on a new instance, so it must
     * be set before items are added.
     */
    @OneToMany(mappedBy = "rateioPensao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemCadastroRateioPensaoAlimenticia> itensCadastroPensao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_pensao")
    private TipoCalculoEvento eventoPensao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemCadastroRateioPensaoAlimenticia> getItensCadastroPensao() {
        return itensCadastroPensao;
    }

    public void setItensCadastroPensao(List<ItemCadastroRateioPensaoAlimenticia> itensCadastroPensao) {
        this.itensCadastroPensao = itensCadastroPensao;
    }

    public TipoCalculoEvento getEventoPensao() {
        return eventoPensao;
    }

    public void setEventoPensao(TipoCalculoEvento eventoPensao) {
        this.eventoPensao = eventoPensao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CadastroRateioPensaoAlimenticia)) {
            return false;
        }
        // A null id on this side yields false for every other object, including another unsaved
        // one.
        return identificador != null && identificador.equals(((CadastroRateioPensaoAlimenticia) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before persist.
        return String.valueOf(identificador);
    }
}
