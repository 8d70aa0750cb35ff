/*
 * Maps grade_item_ticket_fiscal, which holds a quantity of a GradeCor tied to a TicketFiscal, with
 * a movement date, a movimentacaoFisica flag column and lazy references to a LoteFabricacao, a
 * CentroEstoque and an Empresa. It offers a no-argument constructor and one that presets only the
 * GradeCor. Equality, hashing and toString depend on the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "grade_item_ticket_fiscal")
public class GradeItemTicketFiscal implements Serializable {

    /**
     * Lazy fetch means the LoteFabricacao may stay unloaded until first access, which must then
     * happen while the persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ticket_fiscal")
    private TicketFiscal ticketFiscal;

    /**
     * Null until the provider assigns it on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_grade_item_ticket_fiscal")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @Column(name = "quantidade")
    private Double quantidade;

    /**
     * Only the calendar day is stored, and the time of day is dropped.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_movimentacao")
    private Date dataMovimentacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Kept as a nullable Short, so null is distinct from 0, and this class neither checks nor
     * interprets its value.
     */
    @Column(name = "movimentacao_fisica")
    private Short movimentacaoFisica;

    /**
     * Declaring the GradeCor constructor removes the implicit default one, and JPA needs a
     * no-argument constructor to build entities when loading rows.
     */
    public GradeItemTicketFiscal() {
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public Short getMovimentacaoFisica() {
        return movimentacaoFisica;
    }

    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Sets only gradeCor, and every other field, including the key, stays null until its setter is
     * called.
     */
    public GradeItemTicketFiscal(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public TicketFiscal getTicketFiscal() {
        return ticketFiscal;
    }

    public void setTicketFiscal(TicketFiscal ticketFiscal) {
        this.ticketFiscal = ticketFiscal;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only to the same object or to an instance with the same non-null key, and the other
     * side is read through its getter so proxies compare by key.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradeItemTicketFiscal)) {
            return false;
        }
        return identificador != null && identificador.equals(((GradeItemTicketFiscal) obj).getIdentificador());
    }

    /**
     * The hash is 0 for an unsaved instance.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, or "null" before save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
