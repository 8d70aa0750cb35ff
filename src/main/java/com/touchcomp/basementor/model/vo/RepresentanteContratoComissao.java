/*
 * Maps a representante_contrato_comissao row that ties a Representante to a commission percentage.
 * The row is also linked to a NotaContratoLocacao and to an Rps, and all three links are lazily
 * requested many-to-one foreign keys. The persistence provider fills the generated identificador
 * on persist. equals, hashCode and toString derive from that identifier alone.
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
@Table(name = "representante_contrato_comissao")
public class RepresentanteContratoComissao implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_contrato_locacao")
    private NotaContratoLocacao notaContratoLocacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_r_ps")
    private Rps rPS;

    @Id
    @GeneratedValue
    @Column(name = "id_representante_contrato_comis")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    /**
     * Stored as a Double with no range check in this class, and null is accepted, so readers of
     * getPercComissao can receive an unset percentage.
     */
    @Column(name = "perc_comissao")
    private Double percComissao;

    public NotaContratoLocacao getNotaContratoLocacao() {
        return notaContratoLocacao;
    }

    public void setNotaContratoLocacao(NotaContratoLocacao notaContratoLocacao) {
        this.notaContratoLocacao = notaContratoLocacao;
    }

    public Rps getRPS() {
        return rPS;
    }

    public void setRPS(Rps rPS) {
        this.rPS = rPS;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    /**
     * Two instances match only when this identifier is non-null and equal to the other's. For
     * example, ids 5 and 5 match, while two unsaved instances with null ids differ unless they are
     * the same object. instanceof lets subclass instances through, and the other side's id is read
     * through its getter rather than its field.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RepresentanteContratoComissao)) {
            return false;
        }
        return identificador != null && identificador.equals(((RepresentanteContratoComissao) obj).getIdentificador());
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
