/*
 * Persists one de_para_unid_medida_c_te row pairing a sigla text and a UnidadeFatTransporte, held
 * as remetente, with a UnidadeMedida; identity, hash and text form depend only on the generated
 * key.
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
@Table(name = "de_para_unid_medida_c_te")
public class DeParaUnidMedidaCTe implements Serializable {

    /**
     * The field is typed UnidadeFatTransporte and stored in column id_remetente.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_remetente")
    private UnidadeFatTransporte remetente;

    /**
     * Stored exactly as set: case and whitespace are not normalised here, so KG and kg count as
     * different values.
     */
    @Column(name = "sigla")
    private String sigla;

    /**
     * Foreign key id_unidade_medida, lazily fetched like remetente.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    @Id
    @GeneratedValue
    @Column(name = "id_de_para_unid_medida_c_te")
    private Long identificador;

    public UnidadeFatTransporte getRemetente() {
        return remetente;
    }

    public void setRemetente(UnidadeFatTransporte remetente) {
        this.remetente = remetente;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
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
        if (!(obj instanceof DeParaUnidMedidaCTe)) {
            return false;
        }
        // Equal only when both keys are non-null and the same.
        return identificador != null && identificador.equals(((DeParaUnidMedidaCTe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash follows the key and is 0 until it is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or null for an unsaved row.
        return String.valueOf(identificador);
    }
}
