package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import mentor.gui.frame.transportador.cte.TipoEmissao;

@Entity
@Table(name = "periodo_emissao_n_fe")
public class PeriodoEmissaoNFe implements Serializable {

    @Transient
    private TipoEmissao tipoEmissaoNfe;

    @Id
    @GeneratedValue
    @Column(name = "id_periodo_emissao_n_fe")
    private Long identificador;

    public TipoEmissao getTipoEmissaoNfe() {
        return tipoEmissaoNfe;
    }

    public void setTipoEmissaoNfe(TipoEmissao tipoEmissaoNfe) {
        this.tipoEmissaoNfe = tipoEmissaoNfe;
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
        if (!(obj instanceof PeriodoEmissaoNFe)) {
            return false;
        }
        return identificador != null && identificador.equals(((PeriodoEmissaoNFe) obj).getIdentificador());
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
