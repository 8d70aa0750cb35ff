package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "opcoes_impostos")
public class OpcoesImpostos implements Serializable {

    @Column(name = "parametrizacao_ecd")
    private String parametrizacaoEcd;

    @Column(name = "permite_alterar_apuracao_real")
    private Short permiteAlterarApuracaoReal;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_impostos")
    private Long identificador;

    public String getParametrizacaoEcd() {
        return parametrizacaoEcd;
    }

    public void setParametrizacaoEcd(String parametrizacaoEcd) {
        this.parametrizacaoEcd = parametrizacaoEcd;
    }

    public Short getPermiteAlterarApuracaoReal() {
        return permiteAlterarApuracaoReal;
    }

    public void setPermiteAlterarApuracaoReal(Short permiteAlterarApuracaoReal) {
        this.permiteAlterarApuracaoReal = permiteAlterarApuracaoReal;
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
        if (!(obj instanceof OpcoesImpostos)) {
            return false;
        }
        return identificador != null && identificador.equals(((OpcoesImpostos) obj).getIdentificador());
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
