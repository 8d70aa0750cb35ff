/*
 * Maps one row of the condicoes_pagamento table to a JPA entity, holding a payment condition's
 * settings as plain columns plus lazily loaded many-to-one links to Empresa, CarteiraCobranca,
 * MeioPagamento, DiaSemana, ContaValores and Pessoa. The class has no logic beyond field access,
 * and values are stored exactly as set, with no range or null checks. Each linked entity is
 * fetched separately on first access, so that access must happen while the persistence context is
 * still open. Equality and hashing rest only on the generated identificador, and toString yields
 * the nome for display.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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

/**
 * The mapping annotations sit on the fields, so JPA reads and writes the fields directly, and the
 * getters and setters below are plain accessors that the provider does not go through.
 */
@Entity
@Table(name = "condicoes_pagamento")
public class CondicoesPagamento implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_condicoes_pagamento")
    private Long identificador;

    @Column(name = "nome")
    private String nome;

    @Column(name = "numero_parcelas")
    private Integer numeroParcelas;

    @Column(name = "numero_dias_vencimento")
    private Integer numeroDiasVencimento;

    /**
     * TemporalType.TIMESTAMP keeps both the date and the time of day for this java.util.Date.
     * dataAtualizacao below is already a java.sql.Timestamp and maps without the annotation.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Only the id_empresa foreign key lives in this row, and the Empresa is loaded on first
     * access. The same holds for every other FetchType.LAZY link in this class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * All numeric columns here use boxed types, so a NULL column reads back as null. Arithmetic
     * such as getMajoracaoPreco() * 2 unboxes the value and throws NullPointerException when it is
     * null, so callers must test for null first.
     */
    @Column(name = "majoracao_preco")
    private Double majoracaoPreco;

    @Column(name = "minoracao_comissao")
    private Double minoracaoComissao;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Short columns such as this one are stored as given. No allowed set of codes is enforced in
     * this class, so any short value, or null, is persisted unchanged.
     */
    @Column(name = "tipo_cond_entrada")
    private Short tipoCondEntrada;

    @Column(name = "tipo_cond_saida")
    private Short tipoCondSaida;

    @Column(name = "codigo_sincronizacao")
    private String codigoSincronizacao;

    @Column(name = "cond_mutante")
    private Short condMutante;

    @Column(name = "nr_maximo_dias_medios")
    private Short nrMaximoDiasMedios;

    @Column(name = "valor_minimo_venda")
    private Double valorMinimoVenda;

    @Column(name = "valor_minimo_parcela")
    private Double valorMinimoParcela;

    /**
     * The 0 applies only to an instance built with new. When a row is loaded, the provider
     * overwrites it with the column value, which may be null.
     */
    @Column(name = "entrada")
    private Integer entrada = 0;

    @Column(name = "tp_condicao")
    private Short tpCondicao;

    @Column(name = "mutante_fixa")
    private Short mutanteFixa;

    /**
     * The value is held as a single free-form String column. This class neither parses it nor
     * relates it to numeroParcelas.
     */
    @Column(name = "parcelas_mutante")
    private String parcelasMutante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cart_cobranca_destino")
    private CarteiraCobranca cartCobrancaDestino;

    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "excluir_dias_nao_uteis")
    private Short excluirDiasNaoUteis;

    @Column(name = "disponivel_mobile")
    private Short disponivelMobile;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    @Column(name = "forcar_data")
    private Short forcarData;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_dia_semana")
    private DiaSemana diaSemana;

    @Column(name = "delay_dias")
    private Short delayDias;

    @Column(name = "taxa_cartao")
    private Double taxaCartao;

    @Column(name = "deducao_taxa")
    private Short deducaoTaxa;

    @Column(name = "data_fixa")
    private Short dataFixa;

    @Column(name = "dia_fixo")
    private Integer diaFixo;

    @Column(name = "dia_variavel")
    private Integer diaVariavel;

    @Column(name = "tipo_credito")
    private Short tipoCredito;

    @Column(name = "dias_deslocamento")
    private Integer diasDeslocamento;

    @Column(name = "tipo_debito")
    private Short tipoDebito;

    @Column(name = "nao_utiliza_tef")
    private Short naoUtilizaTEF;

    @Column(name = "exibir_bandeira_cartao")
    private Short exibirBandeiraCartao;

    @Column(name = "utiliza_tef_pix")
    private Short utilizaTEFPix;

    /**
     * As with the other lazy links, assigning null here clears the id_conta_valor_pix foreign key
     * when the entity is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_valor_pix")
    private ContaValores contaValorPix;

    @Column(name = "percentual_maximo_desconto")
    private Double percentualMaximoDesconto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_beneficiario_pagamento")
    private Pessoa beneficiarioPagamento;

    public Long getIdentificador() {
        return identificador;
    }

    /**
     * A hand-set identificador changes the results of equals and hashCode at once. Normally the
     * provider assigns it during persist.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Integer getNumeroParcelas() {
        return numeroParcelas;
    }

    public void setNumeroParcelas(Integer numeroParcelas) {
        this.numeroParcelas = numeroParcelas;
    }

    public Integer getNumeroDiasVencimento() {
        return numeroDiasVencimento;
    }

    public void setNumeroDiasVencimento(Integer numeroDiasVencimento) {
        this.numeroDiasVencimento = numeroDiasVencimento;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getMajoracaoPreco() {
        return majoracaoPreco;
    }

    public void setMajoracaoPreco(Double majoracaoPreco) {
        this.majoracaoPreco = majoracaoPreco;
    }

    public Double getMinoracaoComissao() {
        return minoracaoComissao;
    }

    public void setMinoracaoComissao(Double minoracaoComissao) {
        this.minoracaoComissao = minoracaoComissao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getTipoCondEntrada() {
        return tipoCondEntrada;
    }

    public void setTipoCondEntrada(Short tipoCondEntrada) {
        this.tipoCondEntrada = tipoCondEntrada;
    }

    public Short getTipoCondSaida() {
        return tipoCondSaida;
    }

    public void setTipoCondSaida(Short tipoCondSaida) {
        this.tipoCondSaida = tipoCondSaida;
    }

    public String getCodigoSincronizacao() {
        return codigoSincronizacao;
    }

    public void setCodigoSincronizacao(String codigoSincronizacao) {
        this.codigoSincronizacao = codigoSincronizacao;
    }

    public Short getCondMutante() {
        return condMutante;
    }

    public void setCondMutante(Short condMutante) {
        this.condMutante = condMutante;
    }

    public Short getNrMaximoDiasMedios() {
        return nrMaximoDiasMedios;
    }

    public void setNrMaximoDiasMedios(Short nrMaximoDiasMedios) {
        this.nrMaximoDiasMedios = nrMaximoDiasMedios;
    }

    public Double getValorMinimoVenda() {
        return valorMinimoVenda;
    }

    public void setValorMinimoVenda(Double valorMinimoVenda) {
        this.valorMinimoVenda = valorMinimoVenda;
    }

    public Double getValorMinimoParcela() {
        return valorMinimoParcela;
    }

    public void setValorMinimoParcela(Double valorMinimoParcela) {
        this.valorMinimoParcela = valorMinimoParcela;
    }

    public Integer getEntrada() {
        return entrada;
    }

    public void setEntrada(Integer entrada) {
        this.entrada = entrada;
    }

    public Short getTpCondicao() {
        return tpCondicao;
    }

    public void setTpCondicao(Short tpCondicao) {
        this.tpCondicao = tpCondicao;
    }

    public Short getMutanteFixa() {
        return mutanteFixa;
    }

    public void setMutanteFixa(Short mutanteFixa) {
        this.mutanteFixa = mutanteFixa;
    }

    public String getParcelasMutante() {
        return parcelasMutante;
    }

    public void setParcelasMutante(String parcelasMutante) {
        this.parcelasMutante = parcelasMutante;
    }

    public CarteiraCobranca getCartCobrancaDestino() {
        return cartCobrancaDestino;
    }

    public void setCartCobrancaDestino(CarteiraCobranca cartCobrancaDestino) {
        this.cartCobrancaDestino = cartCobrancaDestino;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Short getExcluirDiasNaoUteis() {
        return excluirDiasNaoUteis;
    }

    public void setExcluirDiasNaoUteis(Short excluirDiasNaoUteis) {
        this.excluirDiasNaoUteis = excluirDiasNaoUteis;
    }

    public Short getDisponivelMobile() {
        return disponivelMobile;
    }

    public void setDisponivelMobile(Short disponivelMobile) {
        this.disponivelMobile = disponivelMobile;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public Short getForcarData() {
        return forcarData;
    }

    public void setForcarData(Short forcarData) {
        this.forcarData = forcarData;
    }

    public DiaSemana getDiaSemana() {
        return diaSemana;
    }

    public void setDiaSemana(DiaSemana diaSemana) {
        this.diaSemana = diaSemana;
    }

    public Short getDelayDias() {
        return delayDias;
    }

    public void setDelayDias(Short delayDias) {
        this.delayDias = delayDias;
    }

    public Double getTaxaCartao() {
        return taxaCartao;
    }

    public void setTaxaCartao(Double taxaCartao) {
        this.taxaCartao = taxaCartao;
    }

    public Short getDeducaoTaxa() {
        return deducaoTaxa;
    }

    public void setDeducaoTaxa(Short deducaoTaxa) {
        this.deducaoTaxa = deducaoTaxa;
    }

    public Short getDataFixa() {
        return dataFixa;
    }

    public void setDataFixa(Short dataFixa) {
        this.dataFixa = dataFixa;
    }

    public Integer getDiaFixo() {
        return diaFixo;
    }

    public void setDiaFixo(Integer diaFixo) {
        this.diaFixo = diaFixo;
    }

    public Integer getDiaVariavel() {
        return diaVariavel;
    }

    public void setDiaVariavel(Integer diaVariavel) {
        this.diaVariavel = diaVariavel;
    }

    public Short getTipoCredito() {
        return tipoCredito;
    }

    public void setTipoCredito(Short tipoCredito) {
        this.tipoCredito = tipoCredito;
    }

    public Integer getDiasDeslocamento() {
        return diasDeslocamento;
    }

    public void setDiasDeslocamento(Integer diasDeslocamento) {
        this.diasDeslocamento = diasDeslocamento;
    }

    public Short getTipoDebito() {
        return tipoDebito;
    }

    public void setTipoDebito(Short tipoDebito) {
        this.tipoDebito = tipoDebito;
    }

    public Short getNaoUtilizaTEF() {
        return naoUtilizaTEF;
    }

    public void setNaoUtilizaTEF(Short naoUtilizaTEF) {
        this.naoUtilizaTEF = naoUtilizaTEF;
    }

    public Short getExibirBandeiraCartao() {
        return exibirBandeiraCartao;
    }

    public void setExibirBandeiraCartao(Short exibirBandeiraCartao) {
        this.exibirBandeiraCartao = exibirBandeiraCartao;
    }

    public Short getUtilizaTEFPix() {
        return utilizaTEFPix;
    }

    public void setUtilizaTEFPix(Short utilizaTEFPix) {
        this.utilizaTEFPix = utilizaTEFPix;
    }

    public ContaValores getContaValorPix() {
        return contaValorPix;
    }

    public void setContaValorPix(ContaValores contaValorPix) {
        this.contaValorPix = contaValorPix;
    }

    public Double getPercentualMaximoDesconto() {
        return percentualMaximoDesconto;
    }

    public void setPercentualMaximoDesconto(Double percentualMaximoDesconto) {
        this.percentualMaximoDesconto = percentualMaximoDesconto;
    }

    public Pessoa getBeneficiarioPagamento() {
        return beneficiarioPagamento;
    }

    public void setBeneficiarioPagamento(Pessoa beneficiarioPagamento) {
        this.beneficiarioPagamento = beneficiarioPagamento;
    }

    /**
     * Two instances are equal when they are the same object, or when both carry the same non-null
     * identificador. No other field is compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test returns false for null and accepts subclasses, so a
        // provider-generated subclass of CondicoesPagamento can still compare equal by id.
        if (!(obj instanceof CondicoesPagamento)) {
            return false;
        }
        // The other side's id is read through getIdentificador() rather than its field, which
        // matters when obj is a lazy proxy whose own fields are not populated. With a null id on
        // this side the result is false. For example, two new unsaved instances are unequal, while
        // two loaded copies with id 7 are equal.
        return identificador != null && identificador.equals(((CondicoesPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the id is null, and the Long hash once the id is
        // assigned. The hash of an instance therefore changes when it is first persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null nome yields an empty string instead of "null", so display code always gets a
        // non-null text. For example, nome "30/60" returns "30/60".
        return nome == null ? "" : nome;
    }
}
