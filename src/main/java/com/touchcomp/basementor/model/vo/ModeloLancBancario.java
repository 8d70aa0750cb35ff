package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "modelo_lanc_bancario")
public class ModeloLancBancario implements Serializable {

    @Column(name = "nao_contabilizar_mov")
    private String naoContabilizarMov;

    @Transient
    private List itemModeloLancBancario;

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_lanc_bancario")
    private Long identificador;

    public String getNaoContabilizarMov() {
        return naoContabilizarMov;
    }

    public void setNaoContabilizarMov(String naoContabilizarMov) {
        this.naoContabilizarMov = naoContabilizarMov;
    }

    public List getItemModeloLancBancario() {
        return itemModeloLancBancario;
    }

    public void setItemModeloLancBancario(List itemModeloLancBancario) {
        this.itemModeloLancBancario = itemModeloLancBancario;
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
        if (!(obj instanceof ModeloLancBancario)) {
            return false;
        }
        return identificador != null && identificador.equals(((ModeloLancBancario) obj).getIdentificador());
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
