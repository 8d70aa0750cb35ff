/*
 * Maps table mensagens_versao_mentor to a JPA entity holding one large text message and a lazy
 * reference to VersaoMentor. Identity for equals, hashCode and toString comes only from the
 * generated key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "mensagens_versao_mentor")
public class MensagensVersaoMentor implements Serializable {

    @Lob
    @Column(name = "mensagem")
    private String mensagem;

    @Id
    @GeneratedValue
    @Column(name = "id_mensagens_versao_mentor")
    private Long identificador;

    /**
     * Loaded through id_versao_mentor only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_mentor")
    private VersaoMentor versaoMentor;

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public VersaoMentor getVersaoMentor() {
        return versaoMentor;
    }

    public void setVersaoMentor(VersaoMentor versaoMentor) {
        this.versaoMentor = versaoMentor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MensagensVersaoMentor)) {
            return false;
        }
        // Unsaved messages with equal text are unequal; only matching non-null keys count.
        return identificador != null && identificador.equals(((MensagensVersaoMentor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
