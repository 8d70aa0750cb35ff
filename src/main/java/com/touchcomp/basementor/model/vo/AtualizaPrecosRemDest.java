/*
 * Maps atualiza_precos_rem_dest to an entity that groups a lazily loaded TipoOperacao, a
 * many-to-many list of CompFreteAtualPrecos kept in a join table, and a one-to-many list of
 * RemDestAtualPrecos children. The children own the foreign key back to this row and are saved,
 * merged and removed together with it. Identity rests on the generated id.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "atualiza_precos_rem_dest")
public class AtualizaPrecosRemDest implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_operacao_frete")
    private TipoOperacao tipoOperacaoFrete;

    /**
     * The link rows sit in atualiza_precos_comp_frete_atua. Removing this entity removes only
     * those links, not the CompFreteAtualPrecos rows, because no cascade is set.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "atualiza_precos_comp_frete_atua", joinColumns = @JoinColumn(name = "id_atualiza_precos_rem_dest"), inverseJoinColumns = @JoinColumn(name = "id_comp_frete_atual_precos_r"))
    private List<CompFreteAtualPrecos> compFreteAtualPrecos;

    /**
     * mappedBy makes RemDestAtualPrecos.atualizaPrecosRemDest the owning side, so a child added
     * here is linked in the database only when that field points back to this row. orphanRemoval
     * deletes a child's row once it is removed from this list.
     */
    @OneToMany(mappedBy = "atualizaPrecosRemDest", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<RemDestAtualPrecos> remDestAtualPrecos;

    @Id
    @GeneratedValue
    @Column(name = "id_atualiza_precos_rem_dest")
    private Long identificador;

    public TipoOperacao getTipoOperacaoFrete() {
        return tipoOperacaoFrete;
    }

    public void setTipoOperacaoFrete(TipoOperacao tipoOperacaoFrete) {
        this.tipoOperacaoFrete = tipoOperacaoFrete;
    }

    public List<CompFreteAtualPrecos> getCompFreteAtualPrecos() {
        return compFreteAtualPrecos;
    }

    public void setCompFreteAtualPrecos(List<CompFreteAtualPrecos> compFreteAtualPrecos) {
        this.compFreteAtualPrecos = compFreteAtualPrecos;
    }

    public List<RemDestAtualPrecos> getRemDestAtualPrecos() {
        return remDestAtualPrecos;
    }

    public void setRemDestAtualPrecos(List<RemDestAtualPrecos> remDestAtualPrecos) {
        this.remDestAtualPrecos = remDestAtualPrecos;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equality follows the non-null identificador only; list contents are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtualizaPrecosRemDest)) {
            return false;
        }
        return identificador != null && identificador.equals(((AtualizaPrecosRemDest) obj).getIdentificador());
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
