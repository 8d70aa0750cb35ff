/*
 * Maps rel_pessoa_item_nota_terceiros rows to JPA entities that hold only a lazy link to a
 * RelacionamentoPessoa and a generated identifier. That identifier alone decides equality and the
 * hash.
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
@Table(name = "rel_pessoa_item_nota_terceiros")
public class RelacionamentoPessoaItemNotaTerceiros implements Serializable {

    /**
     * Foreign key id_relacionamento_pessoa. Many rows may point to the same relationship, which is
     * loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_relacionamento_pessoa")
    private RelacionamentoPessoa relacionamentoPessoa;

    @Id
    @GeneratedValue
    @Column(name = "id_rel_pessoa_item_nota_terc")
    private Long identificador;

    public RelacionamentoPessoa getRelacionamentoPessoa() {
        return relacionamentoPessoa;
    }

    public void setRelacionamentoPessoa(RelacionamentoPessoa relacionamentoPessoa) {
        this.relacionamentoPessoa = relacionamentoPessoa;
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
        if (!(obj instanceof RelacionamentoPessoaItemNotaTerceiros)) {
            return false;
        }
        // An unsaved instance (null identifier) equals only itself. A saved one matches any
        // instance of this type with the same identifier, proxies included.
        return identificador != null && identificador.equals(((RelacionamentoPessoaItemNotaTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" for an unsaved instance instead of throwing.
        return String.valueOf(identificador);
    }
}
