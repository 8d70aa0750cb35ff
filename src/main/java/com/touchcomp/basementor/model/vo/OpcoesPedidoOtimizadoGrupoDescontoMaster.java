/*
 * JPA entity for table opcoe_pedid_otim_grup_desc_mast. It has the same shape as
 * OpcoesPedidoOtimizadoGrupoDesconto (a lazy Grupo link plus a percentage, with no parent link)
 * but maps to its own table and id column. Equals, hashCode and toString depend solely on the
 * generated identificador.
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
@Table(name = "opcoe_pedid_otim_grup_desc_mast")
public class OpcoesPedidoOtimizadoGrupoDescontoMaster implements Serializable {

    /**
     * Foreign key id_grupo, loaded lazily. Null is accepted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo")
    private Grupo grupo;

    /**
     * Nullable Double, stored unchanged.
     */
    @Column(name = "percentual_desconto")
    private Double percentualDesconto;

    @Id
    @GeneratedValue
    @Column(name = "id_opco_pedi_otim_grup_desc_mas")
    private Long identificador;

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public Double getPercentualDesconto() {
        return percentualDesconto;
    }

    public void setPercentualDesconto(Double percentualDesconto) {
        this.percentualDesconto = percentualDesconto;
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
        if (!(obj instanceof OpcoesPedidoOtimizadoGrupoDescontoMaster)) {
            return false;
        }
        // Cast is safe because the instanceof check above returned first for any other type. A
        // null id on this side gives false.
        return identificador != null && identificador.equals(((OpcoesPedidoOtimizadoGrupoDescontoMaster) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
