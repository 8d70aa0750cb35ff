/*
 * JPA entity for table situacao_item_pedido with a minutes value and a lazily loaded many-to-many
 * link to Grupo rows. Equality, hashing and toString depend only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

@Entity
@Table(name = "situacao_item_pedido")
public class SituacaoItemPedido implements Serializable {

    /**
     * This is a nullable Long count of minutes, and this class checks no range or sign.
     */
    @Column(name = "tempo_realce_minutos")
    private Long tempoRealceMinutos;

    @Id
    @GeneratedValue
    @Column(name = "id_situacao_item_pedido")
    private Long identificador;

    /**
     * This side owns the link: the rows of situacao_item_pedido_grupo pair id_situacao_item_pedido
     * with id_grupo and are written from this list. Grupo rows are not cascaded, so they must
     * already exist.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "situacao_item_pedido_grupo", joinColumns = @JoinColumn(name = "id_situacao_item_pedido"), inverseJoinColumns = @JoinColumn(name = "id_grupo"))
    private List<Grupo> grupos;

    public Long getTempoRealceMinutos() {
        return tempoRealceMinutos;
    }

    public void setTempoRealceMinutos(Long tempoRealceMinutos) {
        this.tempoRealceMinutos = tempoRealceMinutos;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<Grupo> getGrupos() {
        return grupos;
    }

    public void setGrupos(List<Grupo> grupos) {
        this.grupos = grupos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SituacaoItemPedido)) {
            return false;
        }
        // Ids decide equality, so an unsaved instance equals only itself.
        return identificador != null && identificador.equals(((SituacaoItemPedido) obj).getIdentificador());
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
