/*
 * Maps tipo_doc_opcoes_ctb_baixa_tit as a JPA entity that links one OpcoesContabeisBaixaTitulos to
 * one TipoDoc through two many-to-one foreign keys. Both sides are fetched lazily, so the related
 * rows load only when a getter's result is used. Equality rests on the generated identifier alone.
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
@Table(name = "tipo_doc_opcoes_ctb_baixa_tit")
public class TipoDocOpcoesCtbBaixaTit implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_doc_opcoes_ctb_baixa_ti")
    private Long identificador;

    /**
     * Writes the id_opcoes_contabeis_baixa_titul foreign key. This entity owns the relation, so
     * setting this field is what stores the link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_contabeis_baixa_titul")
    private OpcoesContabeisBaixaTitulos opcoesContabeisBaixaTitulos;

    /**
     * Writes the id_tipo_doc foreign key, owned from this side in the same way.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_doc")
    private TipoDoc tipoDoc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public OpcoesContabeisBaixaTitulos getOpcoesContabeisBaixaTitulos() {
        return opcoesContabeisBaixaTitulos;
    }

    public void setOpcoesContabeisBaixaTitulos(OpcoesContabeisBaixaTitulos opcoesContabeisBaixaTitulos) {
        this.opcoesContabeisBaixaTitulos = opcoesContabeisBaixaTitulos;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    /**
     * A null identifier on this side makes the result false for any other object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoDocOpcoesCtbBaixaTit)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoDocOpcoesCtbBaixaTit) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the identifier only: 7 gives "7", and an unsaved instance gives "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
