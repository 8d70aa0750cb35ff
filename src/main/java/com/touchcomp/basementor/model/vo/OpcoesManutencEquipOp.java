/*
 * Maps one row of opcoes_manutenc_equip_op as a JPA entity: a code and value pair that points back
 * to its OpcoesManutencEquip through a lazy many-to-one link. Equality and hashing rest only on
 * the generated identificador, and toString prints the pair as code=value.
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

/**
 * One option of the equipment maintenance settings: its code (a constant of EnumConstOpManutencEquipOp)
 * and its value.
 */
@Entity
@Table(name = "opcoes_manutenc_equip_op")
public class OpcoesManutencEquipOp implements Serializable {

    /**
     * The persistence provider assigns this on persist, so it is null before then; equals and
     * hashCode below depend on that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_manutenc_equip_op")
    private Long identificador;

    /**
     * Holds the foreign key id_opcoes_manutenc_equip. LAZY asks the provider to defer loading the
     * parent row until it is first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_manutenc_equip")
    private OpcoesManutencEquip opcoesManutencEquip;

    @Column(name = "codigo", length = 100)
    private String codigo;

    @Column(name = "valor", length = 500)
    private String valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public OpcoesManutencEquip getOpcoesManutencEquip() {
        return opcoesManutencEquip;
    }

    public void setOpcoesManutencEquip(OpcoesManutencEquip opcoesManutencEquip) {
        this.opcoesManutencEquip = opcoesManutencEquip;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesManutencEquipOp)) {
            return false;
        }
        // Two distinct instances are equal only when both carry the same non-null id: ids 7 and 7
        // match, but 7 and null do not, and neither do two nulls.
        return identificador != null && identificador.equals(((OpcoesManutencEquipOp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null identificador, so every unsaved instance hashes to
        // 0 until an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String concatenation prints a missing part as "null": codigo "A" with a null valor gives
        // "A=null".
        return codigo + "=" + valor;
    }
}
