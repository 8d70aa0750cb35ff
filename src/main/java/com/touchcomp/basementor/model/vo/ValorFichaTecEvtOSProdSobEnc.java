package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "valor_ficha_tec_evt_os_prod_sob")
public class ValorFichaTecEvtOSProdSobEnc implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_valor_ficha_tec_evt_os_prod_")
    private Long identificador;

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
        if (!(obj instanceof ValorFichaTecEvtOSProdSobEnc)) {
            return false;
        }
        return identificador != null && identificador.equals(((ValorFichaTecEvtOSProdSobEnc) obj).getIdentificador());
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
