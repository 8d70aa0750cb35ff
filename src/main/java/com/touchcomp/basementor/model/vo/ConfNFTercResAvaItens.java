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
@Table(name = "conf_nf_terc_res_ava_itens")
public class ConfNFTercResAvaItens implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_liberacao_qualidade")
    private LiberacaoNFTerceirosQualidade liberacaoQualidade;

    @Id
    @GeneratedValue
    @Column(name = "id_conf_nf_terc_res_ava_itens")
    private Long identificador;

    public LiberacaoNFTerceirosQualidade getLiberacaoQualidade() {
        return liberacaoQualidade;
    }

    public void setLiberacaoQualidade(LiberacaoNFTerceirosQualidade liberacaoQualidade) {
        this.liberacaoQualidade = liberacaoQualidade;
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
        if (!(obj instanceof ConfNFTercResAvaItens)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConfNFTercResAvaItens) obj).getIdentificador());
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
