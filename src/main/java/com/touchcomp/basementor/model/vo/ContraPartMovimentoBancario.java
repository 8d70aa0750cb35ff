/*
 * Maps one row of contra_part_movimento_bancario to a Hibernate entity with plain getters and
 * setters and no logic of its own. It links lazily to PlanoConta, LancamentoCtbGerencial,
 * PlanoContaGerencial, HistoricoPadrao, BorderoTitulos and MovimentoBancario, and carries a value,
 * a history text and several Short codes. Only the LancamentoCtbGerencial link cascades, so saving
 * or merging an instance also saves or merges that entry. Every other referenced entity must
 * already be persistent. Identity for equals, hashCode and toString rests on the generated
 * identificador alone.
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
@Table(name = "contra_part_movimento_bancario")
public class ContraPartMovimentoBancario implements Serializable {

    /**
     * Lazy many-to-one: the getter returns a proxy that loads on first use, so reading its fields
     * after the session has closed fails with a lazy-initialization error.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    /**
     * The only cascading link in this class. SAVE_UPDATE and MERGE carry a save or merge of this
     * row over to the entry, so a new LancamentoCtbGerencial need not be saved first; deletion
     * does not cascade.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lancamento_ctb_gerencial")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private LancamentoCtbGerencial lancamentoCtbGerencial;

    /**
     * Defaults to 0 only for instances built with new; a row read from the database overwrites it
     * with the column value, which may be null.
     */
    @Column(name = "deb_cred")
    private Short debCred = 0;

    @Column(name = "historico")
    private String historico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @Column(name = "valor")
    private Double valor;

    /**
     * Null until Hibernate assigns a key on persist, using the provider's default generation
     * strategy.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_contra_part_bc")
    private Long identificador;

    @Column(name = "busca_titulos")
    private Short buscaTitulos;

    @Column(name = "contra_partida_gerada_modelo_la")
    private Short contraPartidaGeradaModeloLancamentoBancario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_padrao")
    private HistoricoPadrao historicoPadrao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bordero")
    private BorderoTitulos bordero;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_movimento_bancario")
    private MovimentoBancario movimentoBancario;

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public LancamentoCtbGerencial getLancamentoCtbGerencial() {
        return lancamentoCtbGerencial;
    }

    public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
        this.lancamentoCtbGerencial = lancamentoCtbGerencial;
    }

    public Short getDebCred() {
        return debCred;
    }

    public void setDebCred(Short debCred) {
        this.debCred = debCred;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getBuscaTitulos() {
        return buscaTitulos;
    }

    public void setBuscaTitulos(Short buscaTitulos) {
        this.buscaTitulos = buscaTitulos;
    }

    public Short getContraPartidaGeradaModeloLancamentoBancario() {
        return contraPartidaGeradaModeloLancamentoBancario;
    }

    public void setContraPartidaGeradaModeloLancamentoBancario(Short contraPartidaGeradaModeloLancamentoBancario) {
        this.contraPartidaGeradaModeloLancamentoBancario = contraPartidaGeradaModeloLancamentoBancario;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public BorderoTitulos getBordero() {
        return bordero;
    }

    public void setBordero(BorderoTitulos bordero) {
        this.bordero = bordero;
    }

    public MovimentoBancario getMovimentoBancario() {
        return movimentoBancario;
    }

    public void setMovimentoBancario(MovimentoBancario movimentoBancario) {
        this.movimentoBancario = movimentoBancario;
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances with identificador 7 are equal whatever their other fields hold; while
        // identificador is null, an instance equals only itself.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContraPartMovimentoBancario)) {
            return false;
        }
        // Reads the other side through getIdentificador rather than the field, so a lazy proxy of
        // this class answers with its real key; the instanceof check above also accepts such proxy
        // subclasses.
        return identificador != null && identificador.equals(((ContraPartMovimentoBancario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null key, and the hash changes once the key is
        // generated, so put instances in hash-based sets only after they are persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the text "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
