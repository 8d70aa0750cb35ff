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
@Table(name = "conta_resultado")
public class ContaResultado implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao_pc")
    private NaturezaOperacaoPC naturezaOperacaoPC;

    @Column(name = "codigo")
    private String codigo;

    @Id
    @GeneratedValue
    @Column(name = "id_conta_resultado")
    private Long identificador;

    public NaturezaOperacaoPC getNaturezaOperacaoPC() {
        return naturezaOperacaoPC;
    }

    public void setNaturezaOperacaoPC(NaturezaOperacaoPC naturezaOperacaoPC) {
        this.naturezaOperacaoPC = naturezaOperacaoPC;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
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
        if (!(obj instanceof ContaResultado)) {
            return false;
        }
        return identificador != null && identificador.equals(((ContaResultado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return codigo == null ? "" : codigo;
    }
}
