/*
 * Persists one Colaborador's line inside a SaneamentoDadosColaborador batch. Each line has a
 * free-text producao value, a Short liberado column, and lazy links to a Recisao and to a
 * TerminoTrabalhadorSemVinculo. The class only stores these values: it sets none of them and
 * checks no relation between them. Equality, hashing and toString use only the generated key.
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
@Table(name = "item_saneamento_dados_colaborad")
public class ItemSaneamentoDadosColaborador implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Nullable String column; this mapping sets no length or format of its own.
     */
    @Column(name = "producao")
    private String producao;

    /**
     * Short wrapper, so it can hold null as well as any number; the class gives its values no
     * meaning.
     */
    @Column(name = "liberado")
    private Short liberado;

    /**
     * Owning link to the parent batch, stored in id_saneamento_dados_colaborador.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_saneamento_dados_colaborador")
    private SaneamentoDadosColaborador saneamentoDadosColaborador;

    /**
     * This link and termino are separate lazy joins, and the class lets either, both or neither be
     * set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_recisao")
    private Recisao recisao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_termino")
    private TerminoTrabalhadorSemVinculo termino;

    @Id
    @GeneratedValue
    @Column(name = "id_item_saneamen_dados_colabora")
    private Long identificador;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public String getProducao() {
        return producao;
    }

    public void setProducao(String producao) {
        this.producao = producao;
    }

    public Short getLiberado() {
        return liberado;
    }

    public void setLiberado(Short liberado) {
        this.liberado = liberado;
    }

    public SaneamentoDadosColaborador getSaneamentoDadosColaborador() {
        return saneamentoDadosColaborador;
    }

    public void setSaneamentoDadosColaborador(SaneamentoDadosColaborador saneamentoDadosColaborador) {
        this.saneamentoDadosColaborador = saneamentoDadosColaborador;
    }

    public Recisao getRecisao() {
        return recisao;
    }

    public void setRecisao(Recisao recisao) {
        this.recisao = recisao;
    }

    public TerminoTrabalhadorSemVinculo getTermino() {
        return termino;
    }

    public void setTermino(TerminoTrabalhadorSemVinculo termino) {
        this.termino = termino;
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
        if (!(obj instanceof ItemSaneamentoDadosColaborador)) {
            return false;
        }
        // Compares keys only, so two lines for the same Colaborador are still different objects.
        return identificador != null && identificador.equals(((ItemSaneamentoDadosColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved line and then the key's hash, so the value changes on persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
