/*
 * Maps rows of item_evento_os_prod_sob_enc, each linking one EventoOsProdSobEnc to a Requisicao
 * and an ItemComunicadoProducao through three lazily loaded foreign keys. The class holds
 * references only, with plain accessors. equals, hashCode and toString depend only on the
 * generated key.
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
@Table(name = "item_evento_os_prod_sob_enc")
public class ItemEventoOsProdSobEnc implements Serializable {

    /**
     * Many items may share one event; the field name capitalises OS while the type does not, and
     * the accessors follow the field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_os_prod_sob_enc")
    private EventoOsProdSobEnc eventoOSProdSobEnc;

    /**
     * Any of the three references may be null on a new instance; nothing in this class requires
     * them before persisting.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_requisicao")
    private Requisicao requisicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_comunicado_producao")
    private ItemComunicadoProducao itemComunicadoProducao;

    @Id
    @GeneratedValue
    @Column(name = "id_item_evento_os_prod_sob_enc")
    private Long identificador;

    public EventoOsProdSobEnc getEventoOSProdSobEnc() {
        return eventoOSProdSobEnc;
    }

    public void setEventoOSProdSobEnc(EventoOsProdSobEnc eventoOSProdSobEnc) {
        this.eventoOSProdSobEnc = eventoOSProdSobEnc;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public ItemComunicadoProducao getItemComunicadoProducao() {
        return itemComunicadoProducao;
    }

    public void setItemComunicadoProducao(ItemComunicadoProducao itemComunicadoProducao) {
        this.itemComunicadoProducao = itemComunicadoProducao;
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
        if (!(obj instanceof ItemEventoOsProdSobEnc)) {
            return false;
        }
        // A null key never matches another instance: two new items with the same Requisicao stay
        // unequal until each has its own key.
        return identificador != null && identificador.equals(((ItemEventoOsProdSobEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 for every unsaved item and the key's hash once it is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
