/*
 * Maps one row of lancamento_fluxo_caixa to a JPA entity. Only the generated id has accessors. The
 * provider reads and writes the other columns and the lazy contaGerencial and empresa references
 * directly through the fields. Equality, hash and text form all come from the id alone.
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
@Table(name = "lancamento_fluxo_caixa")
public class LancamentoFluxoCaixa implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_lancamento_fluxo_caixa")
    private Long identificador;

    @Column(name = "pag_rec")
    private Short pagRec;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "provisao")
    private Short provisao;

    @Column(name = "valor")
    private Double valor;

    @Column(name = "dia_base_vencimento")
    private Integer diaBaseVencimento;

    /**
     * DATE keeps only the calendar day, so any time part of a Date set here is dropped when
     * stored; the same holds for dataVencimentoFinal.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento_inicial")
    private Date dataVencimentoInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento_final")
    private Date dataVencimentoFinal;

    @Column(name = "observacao")
    private String observacao;

    @Column(name = "tipo_data_vencimento")
    private Short tipoDataVencimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_gerencial")
    private PlanoContaGerencial contaGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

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
        if (!(obj instanceof LancamentoFluxoCaixa)) {
            return false;
        }
        // A null id never equals anything but the same instance, so two unsaved records stay
        // distinct. The other side's id is read through its getter, which a subclass proxy
        // overrides to supply it.
        return identificador != null && identificador.equals(((LancamentoFluxoCaixa) obj).getIdentificador());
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
