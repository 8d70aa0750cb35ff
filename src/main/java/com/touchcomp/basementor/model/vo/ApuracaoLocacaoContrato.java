/*
 * Maps apuracao_locacao_contrato, one row under an ApuracaoLocacao for a ContratoLocacao. It
 * carries four Double amounts and optional links to an Rps, a NotaContratoLocacao and a
 * GrupoApuracaoLocacao. It owns three cascaded child lists (Bem, Funcao and Armazem rows), each
 * linked back through the children's apuracaoLocacaoContrato field. It also holds a many-to-many
 * list of Titulo through a join table. Because ApuracaoLocacao cascades into this class, saving or
 * deleting that parent reaches these children as well.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "apuracao_locacao_contrato")
public class ApuracaoLocacaoContrato implements Serializable {

    /**
     * This is the owning side of ApuracaoLocacao's list, and this field alone decides what goes
     * into id_apuracao_locacao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_locacao")
    private ApuracaoLocacao apuracaoLocacao;

    /**
     * This list and the Funcao list start as empty ArrayLists, so callers can add to them on a new
     * instance. The Armazem list and titulos start null.
     */
    @OneToMany(mappedBy = "apuracaoLocacaoContrato", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoLocacaoContratoBem> apuracaoLocacaoContratoBem = new ArrayList<>();

    @OneToMany(mappedBy = "apuracaoLocacaoContrato", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoLocacaoContratoFuncao> apuracaoLocacaoContratoFuncao = new ArrayList<>();

    /**
     * Its mappedBy names ApuracaoLocacaoContratoArmazem.apuracaoLocacaoContrato. With no
     * initializer, the list is null on a new instance, so callers check it before iterating or
     * adding.
     */
    @OneToMany(mappedBy = "apuracaoLocacaoContrato", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoLocacaoContratoArmazem> apuracaoLocacaoControleArmazem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_contrato_locacao")
    private ContratoLocacao contratoLocacao;

    /**
     * Both Rps and NotaContratoLocacao are nullable by default. Nothing in this class requires
     * either one, or ties one to the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rps")
    private Rps rps;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_contrato_locacao")
    private NotaContratoLocacao notaContratoLocacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_apuracao")
    private GrupoApuracaoLocacao grupoApuracao;

    /**
     * Each pairing of this row with a Titulo is a row in apuraca_locacao_contrat_titulos.
     * CascadeType.ALL on a many-to-many also carries remove to the Titulo entities themselves, not
     * only to the join rows. So a Titulo listed under two of these rows is removed when either one
     * is removed.
     */
    @ManyToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinTable(name = "apuraca_locacao_contrat_titulos", joinColumns = @JoinColumn(name = "id_apuracao_locacao_contrato"), inverseJoinColumns = @JoinColumn(name = "id_titulo"))
    private List<Titulo> titulos;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_locacao_contrato")
    private Long identificador;

    /**
     * The four amounts are stored as set. No method here keeps valorTotalLiquido consistent with
     * valorTotal, valorDesconto or valorTotalEventosManuais.
     */
    @Column(name = "valor_total_liquido")
    private Double valorTotalLiquido;

    @Column(name = "valor_desconto")
    private Double valorDesconto;

    @Column(name = "valor_total_eventos_manuais")
    private Double valorTotalEventosManuais;

    @Column(name = "valor_total")
    private Double valorTotal;

    public ApuracaoLocacao getApuracaoLocacao() {
        return apuracaoLocacao;
    }

    public void setApuracaoLocacao(ApuracaoLocacao apuracaoLocacao) {
        this.apuracaoLocacao = apuracaoLocacao;
    }

    public List<ApuracaoLocacaoContratoBem> getApuracaoLocacaoContratoBem() {
        return apuracaoLocacaoContratoBem;
    }

    public void setApuracaoLocacaoContratoBem(List<ApuracaoLocacaoContratoBem> apuracaoLocacaoContratoBem) {
        this.apuracaoLocacaoContratoBem = apuracaoLocacaoContratoBem;
    }

    public List<ApuracaoLocacaoContratoFuncao> getApuracaoLocacaoContratoFuncao() {
        return apuracaoLocacaoContratoFuncao;
    }

    public void setApuracaoLocacaoContratoFuncao(List<ApuracaoLocacaoContratoFuncao> apuracaoLocacaoContratoFuncao) {
        this.apuracaoLocacaoContratoFuncao = apuracaoLocacaoContratoFuncao;
    }

    public List<ApuracaoLocacaoContratoArmazem> getApuracaoLocacaoControleArmazem() {
        return apuracaoLocacaoControleArmazem;
    }

    public void setApuracaoLocacaoControleArmazem(List<ApuracaoLocacaoContratoArmazem> apuracaoLocacaoControleArmazem) {
        this.apuracaoLocacaoControleArmazem = apuracaoLocacaoControleArmazem;
    }

    public ContratoLocacao getContratoLocacao() {
        return contratoLocacao;
    }

    public void setContratoLocacao(ContratoLocacao contratoLocacao) {
        this.contratoLocacao = contratoLocacao;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    public NotaContratoLocacao getNotaContratoLocacao() {
        return notaContratoLocacao;
    }

    public void setNotaContratoLocacao(NotaContratoLocacao notaContratoLocacao) {
        this.notaContratoLocacao = notaContratoLocacao;
    }

    public GrupoApuracaoLocacao getGrupoApuracao() {
        return grupoApuracao;
    }

    public void setGrupoApuracao(GrupoApuracaoLocacao grupoApuracao) {
        this.grupoApuracao = grupoApuracao;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorTotalLiquido() {
        return valorTotalLiquido;
    }

    public void setValorTotalLiquido(Double valorTotalLiquido) {
        this.valorTotalLiquido = valorTotalLiquido;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorTotalEventosManuais() {
        return valorTotalEventosManuais;
    }

    public void setValorTotalEventosManuais(Double valorTotalEventosManuais) {
        this.valorTotalEventosManuais = valorTotalEventosManuais;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    /**
     * A null identificador makes this equal only to itself. Otherwise it compares keys, reading
     * the other object's key through getIdentificador().
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoLocacaoContrato)) {
            return false;
        }
        return identificador != null && identificador.equals(((ApuracaoLocacaoContrato) obj).getIdentificador());
    }

    /**
     * Returns 0 until a key is assigned, then the key's hash, so the value changes on first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, which is "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
