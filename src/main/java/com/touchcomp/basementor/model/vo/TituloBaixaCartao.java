/*
 * Maps the titulo_baixa_cartao table, where each row links one GrupoDeBaixaFormas to one Titulo
 * through two lazily loaded foreign keys. Identity rests on the generated id alone, as in Titulo.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A title created against the card operator when a settlement is paid by debit or credit card.
 */
@Entity
@Table(name = "titulo_baixa_cartao")
public class TituloBaixaCartao implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_titulo_baixa_cartao")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_de_baixa_formas")
    private GrupoDeBaixaFormas grupoBaixaFormas;

    // the card title is the settlement's own: deleted with it
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.REMOVE)
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GrupoDeBaixaFormas getGrupoBaixaFormas() {
        return grupoBaixaFormas;
    }

    public void setGrupoBaixaFormas(GrupoDeBaixaFormas grupoBaixaFormas) {
        this.grupoBaixaFormas = grupoBaixaFormas;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    /**
     * The titulo field carries CascadeType.REMOVE, so removing this row through the EntityManager
     * also removes whichever Titulo is set here. Titulo maps no link back to this class, so
     * nothing cascades the other way.
     */
    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    /**
     * Uses the same id-only equality as Titulo: an unsaved instance equals only itself, and
     * instanceof with the getter lets proxies compare by id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TituloBaixaCartao)) {
            return false;
        }
        return identificador != null && identificador.equals(((TituloBaixaCartao) obj).getIdentificador());
    }

    /**
     * Returns 0 while the id is null and the Long's hash after generation, matching equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
