/*
 * Maps table opcoes_fat_transp_aut_down_xml: a cnpjCPF string tied through
 * id_opcoes_faturamento_transport to one OpcoesFaturamentoTransp. The accessors for that link come
 * after the Object overrides. Equality, hashing and toString rely only on the generated
 * identificador.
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
@Table(name = "opcoes_fat_transp_aut_down_xml")
public class OpcoesFatTranspAutDownXML implements Serializable {

    /**
     * Many rows may point at the same OpcoesFaturamentoTransp. The reference is read lazily, and
     * this side owns the foreign key, so the field must be set for the link to be saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_faturamento_transport")
    private OpcoesFaturamentoTransp opcoesFaturamentoTransporte;

    @Column(name = "cnpj_cpf")
    private String cnpjCPF;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_fat_transp_aut_down_x")
    private Long identificador;

    public String getCnpjCPF() {
        return cnpjCPF;
    }

    public void setCnpjCPF(String cnpjCPF) {
        this.cnpjCPF = cnpjCPF;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Follows the same identity rule as the other settings entities: equal by reference, or by a
     * matching non-null identificador.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesFatTranspAutDownXML)) {
            return false;
        }
        return identificador != null && identificador.equals(((OpcoesFatTranspAutDownXML) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    public OpcoesFaturamentoTransp getOpcoesFaturamentoTransporte() {
        return opcoesFaturamentoTransporte;
    }

    public void setOpcoesFaturamentoTransporte(OpcoesFaturamentoTransp opcoesFaturamentoTransporte) {
        this.opcoesFaturamentoTransporte = opcoesFaturamentoTransporte;
    }

}
