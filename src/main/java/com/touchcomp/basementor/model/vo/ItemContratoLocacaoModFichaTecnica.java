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
@Table(name = "item_contrato_locacao_mod_ficha")
public class ItemContratoLocacaoModFichaTecnica implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica_contrat")
    private ModeloFichaTecnicaContratoLocacao modeloFichaTecnicaContratoLocacao;

    @Id
    @GeneratedValue
    @Column(name = "id_item_contrato_locacao_mod_fi")
    private Long identificador;

    public ModeloFichaTecnicaContratoLocacao getModeloFichaTecnicaContratoLocacao() {
        return modeloFichaTecnicaContratoLocacao;
    }

    public void setModeloFichaTecnicaContratoLocacao(ModeloFichaTecnicaContratoLocacao modeloFichaTecnicaContratoLocacao) {
        this.modeloFichaTecnicaContratoLocacao = modeloFichaTecnicaContratoLocacao;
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
        if (!(obj instanceof ItemContratoLocacaoModFichaTecnica)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemContratoLocacaoModFichaTecnica) obj).getIdentificador());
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
