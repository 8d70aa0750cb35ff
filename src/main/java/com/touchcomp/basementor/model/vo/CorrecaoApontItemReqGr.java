/*
 * Maps one row tying a CorrecaoApontItemReq to a GradeItemRequisicao with an original quantity.
 * The link exists only through this row's own foreign keys, since CorrecaoApontItemReq keeps no
 * mapped collection of these rows. Identity comes from the generated identifier.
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
@Table(name = "correcao_apont_item_req_gr")
public class CorrecaoApontItemReqGr implements Serializable {

    /**
     * This field alone writes id_correcao_apont_item_req. No cascade reaches these rows from
     * CorrecaoApontItemReq, so they must be persisted and deleted on their own, and any deletion
     * must happen before their parent correction is removed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_correcao_apont_item_req")
    private CorrecaoApontItemReq correcaoApontItemReq;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_item_requisicao")
    private GradeItemRequisicao gradeItemRequisicao;

    /**
     * Only the original quantity is kept here, and it is stored as given without any check against
     * the grade's current quantity.
     */
    @Column(name = "quantidade_original")
    private Double quantidadeOriginal;

    @Id
    @GeneratedValue
    @Column(name = "id_correcao_apont_item_req_gr")
    private Long identificador;

    public CorrecaoApontItemReq getCorrecaoApontItemReq() {
        return correcaoApontItemReq;
    }

    public void setCorrecaoApontItemReq(CorrecaoApontItemReq correcaoApontItemReq) {
        this.correcaoApontItemReq = correcaoApontItemReq;
    }

    public GradeItemRequisicao getGradeItemRequisicao() {
        return gradeItemRequisicao;
    }

    public void setGradeItemRequisicao(GradeItemRequisicao gradeItemRequisicao) {
        this.gradeItemRequisicao = gradeItemRequisicao;
    }

    public Double getQuantidadeOriginal() {
        return quantidadeOriginal;
    }

    public void setQuantidadeOriginal(Double quantidadeOriginal) {
        this.quantidadeOriginal = quantidadeOriginal;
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
        if (!(obj instanceof CorrecaoApontItemReqGr)) {
            return false;
        }
        // Rows are equal only by identifier. Two unsaved rows pointing at the same grade are still
        // unequal unless they are the same reference.
        return identificador != null && identificador.equals(((CorrecaoApontItemReqGr) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash moves from 0 to the identifier's hash once one is assigned. Add instances to
        // hash-based collections only after that.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
