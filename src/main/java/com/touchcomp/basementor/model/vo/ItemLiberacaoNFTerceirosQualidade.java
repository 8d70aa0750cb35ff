/*
 * Maps table item_liberacao_nf_terceiros_qua to an entity holding a Short column conferido and a
 * Double quantidade, with lazy links to a GradeCor, a LiberacaoNFTerceirosQualidade and an
 * InfAdicionalItemConfNFTerc. Only the last link cascades: saving, updating or merging this row
 * does the same to it. Identity rests on the generated identificador.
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "item_liberacao_nf_terceiros_qua")
public class ItemLiberacaoNFTerceirosQualidade implements Serializable {

    /**
     * Hibernate's SAVE_UPDATE and MERGE cascades carry save and merge to the linked object, so a
     * new one is saved along with this row, but no delete cascade is listed, so removing this row
     * leaves it in place.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_inf_adicional_item_conf_nf_t")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private InfAdicionalItemConfNFTerc infAdicionalItemConfNFTerc;

    /**
     * No cascade here, so the GradeCor must already be persistent when this row is flushed, as
     * must the LiberacaoNFTerceirosQualidade.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Short wrapper with no range checked here; may be null.
     */
    @Column(name = "conferido")
    private Short conferido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_liberacao_qualidade")
    private LiberacaoNFTerceirosQualidade liberacaoQualidade;

    /**
     * Double wrapper, so null is possible; nothing here checks its sign.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    @Id
    @GeneratedValue
    @Column(name = "id_item_liberacao_nf_terceiros_")
    private Long identificador;

    public InfAdicionalItemConfNFTerc getInfAdicionalItemConfNFTerc() {
        return infAdicionalItemConfNFTerc;
    }

    public void setInfAdicionalItemConfNFTerc(InfAdicionalItemConfNFTerc infAdicionalItemConfNFTerc) {
        this.infAdicionalItemConfNFTerc = infAdicionalItemConfNFTerc;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Short getConferido() {
        return conferido;
    }

    public void setConferido(Short conferido) {
        this.conferido = conferido;
    }

    public LiberacaoNFTerceirosQualidade getLiberacaoQualidade() {
        return liberacaoQualidade;
    }

    public void setLiberacaoQualidade(LiberacaoNFTerceirosQualidade liberacaoQualidade) {
        this.liberacaoQualidade = liberacaoQualidade;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only by same non-null id; the flag, quantity and links are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemLiberacaoNFTerceirosQualidade)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemLiberacaoNFTerceirosQualidade) obj).getIdentificador());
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
