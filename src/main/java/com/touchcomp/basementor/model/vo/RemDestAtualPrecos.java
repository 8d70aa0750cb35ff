/*
 * Maps rem_dest_atual_precos rows to JPA entities that tie one AtualizaPrecosRemDest run to one
 * RemetenteDestinatarioFrete and own a list of RemDestAtualPrecosCompFrete rows. The child list is
 * the inverse side of each child's remDestAtualPrecos field and is cascaded, so saving or deleting
 * this entity saves or deletes its children.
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
@Table(name = "rem_dest_atual_precos")
public class RemDestAtualPrecos implements Serializable {

    /**
     * Foreign key id_atualiza_precos_rem_dest. Many rows may belong to one price update, which is
     * loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_atualiza_precos_rem_dest")
    private AtualizaPrecosRemDest atualizaPrecosRemDest;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_remetente_destinatario_frete")
    private RemetenteDestinatarioFrete remetenteDestinatarioFrete;

    /**
     * Because of mappedBy, the foreign key is written from each child's remDestAtualPrecos field.
     * A child added here must therefore also have that field set to this entity. With
     * orphanRemoval, a child dropped from this list is deleted on flush.
     */
    @OneToMany(mappedBy = "remDestAtualPrecos", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<RemDestAtualPrecosCompFrete> compFreteRemDest;

    @Id
    @GeneratedValue
    @Column(name = "id_rem_dest_atual_precos")
    private Long identificador;

    public AtualizaPrecosRemDest getAtualizaPrecosRemDest() {
        return atualizaPrecosRemDest;
    }

    public void setAtualizaPrecosRemDest(AtualizaPrecosRemDest atualizaPrecosRemDest) {
        this.atualizaPrecosRemDest = atualizaPrecosRemDest;
    }

    public RemetenteDestinatarioFrete getRemetenteDestinatarioFrete() {
        return remetenteDestinatarioFrete;
    }

    public void setRemetenteDestinatarioFrete(RemetenteDestinatarioFrete remetenteDestinatarioFrete) {
        this.remetenteDestinatarioFrete = remetenteDestinatarioFrete;
    }

    public List<RemDestAtualPrecosCompFrete> getCompFreteRemDest() {
        return compFreteRemDest;
    }

    public void setCompFreteRemDest(List<RemDestAtualPrecosCompFrete> compFreteRemDest) {
        this.compFreteRemDest = compFreteRemDest;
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
        if (!(obj instanceof RemDestAtualPrecos)) {
            return false;
        }
        // Only the generated identifiers are compared. Two unsaved rows built for the same
        // sender/recipient are still unequal to equals.
        return identificador != null && identificador.equals(((RemDestAtualPrecos) obj).getIdentificador());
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
