/*
 * Maps one row of table adicoes_importacao to a JPA entity that holds two Short numbers, a text
 * column, a Double valorDesconto and a lazily loaded link to a Pessoa as fabricante. Identity
 * rests on the generated identificador alone: equals, hashCode and toString read only it, so two
 * unsaved instances are equal only when they are the same object.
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
@Table(name = "adicoes_importacao")
public class AdicoesImportacao implements Serializable {

    /**
     * Primary key that the persistence provider fills on persist under the default AUTO generation
     * strategy; it stays null until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_adicoes_importacao")
    private Long identificador;

    @Column(name = "nr_da_adicao")
    private Short nrDaAdicao;

    @Column(name = "nr_seq_da_adicao")
    private Short nrSeqDaAdicao;

    @Column(name = "nr_ato_concessiorio_drawback")
    private String nrAtoConcessiorioDrawback;

    /**
     * Foreign key id_fabricante; LAZY asks the provider to load the Pessoa on first access rather
     * than with this row, and a null value stores a null key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fabricante")
    private Pessoa fabricante;

    @Column(name = "valor_desconto")
    private Double valorDesconto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getNrDaAdicao() {
        return nrDaAdicao;
    }

    public void setNrDaAdicao(Short nrDaAdicao) {
        this.nrDaAdicao = nrDaAdicao;
    }

    public Short getNrSeqDaAdicao() {
        return nrSeqDaAdicao;
    }

    public void setNrSeqDaAdicao(Short nrSeqDaAdicao) {
        this.nrSeqDaAdicao = nrSeqDaAdicao;
    }

    public String getNrAtoConcessiorioDrawback() {
        return nrAtoConcessiorioDrawback;
    }

    public void setNrAtoConcessiorioDrawback(String nrAtoConcessiorioDrawback) {
        this.nrAtoConcessiorioDrawback = nrAtoConcessiorioDrawback;
    }

    public Pessoa getFabricante() {
        return fabricante;
    }

    public void setFabricante(Pessoa fabricante) {
        this.fabricante = fabricante;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdicoesImportacao)) {
            return false;
        }
        // A null identificador never matches, so unsaved instances compare equal only through the
        // reference check above; instanceof also admits subclasses.
        return identificador != null && identificador.equals(((AdicoesImportacao) obj).getIdentificador());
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
