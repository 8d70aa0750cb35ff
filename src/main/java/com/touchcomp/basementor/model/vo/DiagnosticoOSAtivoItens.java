/*
 * Maps one row of diagnostico_os_ativo_itens to a JPA entity: a quantity and lazily loaded links
 * to a GradeCor, an ItemPedidoAlmoxarifado and the DiagnosticoOSAtivoServProc whose itens
 * collection holds it. Identity rests only on the generated identificador, which equals, hashCode
 * and toString all read.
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
@Table(name = "diagnostico_os_ativo_itens")
public class DiagnosticoOSAtivoItens implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Owning side of DiagnosticoOSAtivoServProc.itens: id_diagnostico_os_ativo_serv_pr is written
     * from this field, so an item added to that list must also have this set to be linked in the
     * table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_diagnostico_os_ativo_serv_pr")
    private DiagnosticoOSAtivoServProc diagnosticoOSAtivoServProc;

    @Column(name = "quantidade")
    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_pedido_almoxarifado")
    private ItemPedidoAlmoxarifado itemPedidoAlmoxarifado;

    /**
     * Null until the provider assigns it on persist, using the provider's default strategy.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_diagnostico_os_ativo_itens")
    private Long identificador;

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public DiagnosticoOSAtivoServProc getDiagnosticoOSAtivoServProc() {
        return diagnosticoOSAtivoServProc;
    }

    public void setDiagnosticoOSAtivoServProc(DiagnosticoOSAtivoServProc diagnosticoOSAtivoServProc) {
        this.diagnosticoOSAtivoServProc = diagnosticoOSAtivoServProc;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public ItemPedidoAlmoxarifado getItemPedidoAlmoxarifado() {
        return itemPedidoAlmoxarifado;
    }

    public void setItemPedidoAlmoxarifado(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
        this.itemPedidoAlmoxarifado = itemPedidoAlmoxarifado;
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
        if (!(obj instanceof DiagnosticoOSAtivoItens)) {
            return false;
        }
        // A null id never matches, so two unsaved instances are equal only when they are the same
        // object.
        return identificador != null && identificador.equals(((DiagnosticoOSAtivoItens) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Null gives 0 and id 5 gives 5, so the hash changes when an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
