/*
 * Maps the item_outros_servicos_apuracao table to an entity holding one valor amount, a lazy link
 * to an ItemGrupoApuracaoVlrContSistemas row and an owned list of RelPessoaContatoVenda children.
 * Its equality, hash and text form all come from the generated identificador alone.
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
@Table(name = "item_outros_servicos_apuracao")
public class ItemOutrosServicosApuracao implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_grupo_apuracao_vlr_cont")
    private ItemGrupoApuracaoVlrContSistemas itemGrupoApuracaoVlrContSistemas;

    /**
     * This is the inverse side: each child's itemOutrosServicosApuracao field writes the key, so a
     * child added here without that field set is saved unlinked. Cascade ALL with orphanRemoval
     * saves children with this row and deletes any child taken out of the list. The list is null
     * on a new instance.
     */
    @OneToMany(mappedBy = "itemOutrosServicosApuracao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<RelPessoaContatoVenda> itemOutrosServicosApurVinc;

    @Column(name = "valor")
    private Double valor;

    /**
     * Null until the provider assigns it on persist; GeneratedValue with no strategy leaves the
     * choice of generator to the provider.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_outros_servicos_apuraca")
    private Long identificador;

    public ItemGrupoApuracaoVlrContSistemas getItemGrupoApuracaoVlrContSistemas() {
        return itemGrupoApuracaoVlrContSistemas;
    }

    public void setItemGrupoApuracaoVlrContSistemas(ItemGrupoApuracaoVlrContSistemas itemGrupoApuracaoVlrContSistemas) {
        this.itemGrupoApuracaoVlrContSistemas = itemGrupoApuracaoVlrContSistemas;
    }

    public List<RelPessoaContatoVenda> getItemOutrosServicosApurVinc() {
        return itemOutrosServicosApurVinc;
    }

    public void setItemOutrosServicosApurVinc(List<RelPessoaContatoVenda> itemOutrosServicosApurVinc) {
        this.itemOutrosServicosApurVinc = itemOutrosServicosApurVinc;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two instances are equal only if they are the same object or share a non-null identificador,
     * so two unsaved instances never equal each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemOutrosServicosApuracao)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemOutrosServicosApuracao) obj).getIdentificador());
    }

    /**
     * Unsaved instances all hash to 0, and the hash changes once the id is assigned, so an
     * instance put in a hash-based set before saving may not be found there afterwards.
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
