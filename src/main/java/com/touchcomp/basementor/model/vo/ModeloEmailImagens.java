/*
 * Maps one image attached to a ModeloEmail, holding its raw bytes and a description. The lazy link
 * back to the parent writes id_modelo_email, the foreign key behind the parent's image list.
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
@Table(name = "modelo_email_imagens")
public class ModeloEmailImagens implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    /**
     * The raw bytes are kept as one column value, and the whole array loads with the entity.
     */
    @Column(name = "data_imagem")
    private byte[] dataImagem;

    /**
     * Owning side of the link: this field decides the foreign key written for the image.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_email")
    private ModeloEmail modeloEmail;

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_email_imagens")
    private Long identificador;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Returns the stored array itself, not a copy, so writes into it change the entity's state.
     */
    public byte[] getDataImagem() {
        return dataImagem;
    }

    /**
     * Keeps the caller's array by reference, so later changes the caller makes to that array show
     * up here too.
     */
    public void setDataImagem(byte[] dataImagem) {
        this.dataImagem = dataImagem;
    }

    public ModeloEmail getModeloEmail() {
        return modeloEmail;
    }

    public void setModeloEmail(ModeloEmail modeloEmail) {
        this.modeloEmail = modeloEmail;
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
        if (!(obj instanceof ModeloEmailImagens)) {
            return false;
        }
        return identificador != null && identificador.equals(((ModeloEmailImagens) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
