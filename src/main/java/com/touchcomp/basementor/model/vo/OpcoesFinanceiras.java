/*
 * Maps one row of the opcoes_financeiras table to a JPA entity that holds configuration values for
 * one Empresa. Most values are nullable Short flags and codes, with a few Double, Integer and
 * String values, lazy many-to-one links to other entities, and two child lists that this entity
 * owns. The class has no logic beyond its accessors: each setter stores its argument unchanged and
 * each getter returns the field, so any validation, defaulting or meaning of the codes lives in
 * callers. The provider reads and writes the fields directly and cascades every operation to both
 * child lists. equals, hashCode and toString rest only on the generated identificador, so an
 * instance behaves differently before and after it is persisted.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

/**
 * Declares a unique constraint named UNQ1_OPCOES_FINANCEIRAS over id_empresa alone, so the table
 * holds at most one row per Empresa. Saving a second instance that points at an Empresa which
 * already has a row fails when the insert or update reaches the database, not when setEmpresa is
 * called.
 */
@Entity
@Table(name = "opcoes_financeiras", uniqueConstraints = @UniqueConstraint(name = "UNQ1_OPCOES_FINANCEIRAS", columnNames = {"id_empresa"}))
public class OpcoesFinanceiras implements Serializable {

    // Lazy many-to-one: loading this entity reads only the id_classificacao_clientes key, and the
    // ClassificacaoClientes row is fetched when its properties are first used. Reaching into it
    // after the persistence context has closed can fail with the provider's lazy-loading
    // exception. A null key column leaves the field null.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_clientes")
    private ClassificacaoClientes classificacaoClientes;

    // The column name is a shortened form of the field name, as with several columns below. The
    // mapping follows the @Column string, so renaming the Java field leaves the column unchanged,
    // while editing the string points the field at another column. As a Double wrapper the value
    // is null when the column is null, and unboxing it into a double then throws
    // NullPointerException.
    @Column(name = "tolerancia_valor_movimento_fina")
    private Double toleranciaValorMovimentoFinanceiro;

    // Most settings from here on are Short wrappers rather than boolean or short. The entity puts
    // no range on them: whatever number a caller sets is written as is, and the code that reads it
    // decides what each value means. A null column stays null. Comparing the field with == against
    // a short, or passing it where a short is expected, unboxes it and throws NullPointerException
    // in that case.
    @Column(name = "agrupar_baixa_cnab")
    private Short agruparBaixaCnab;

    @Column(name = "bloquear_titulos")
    private Short bloquearTitulos;

    @Column(name = "bloq_pagamento_outros_bancos")
    private Short bloqPagamentoOutrosBancos;

    // First of several TipoDoc links, each on its own join column: id_tipo_doc_financeiro here,
    // then id_tipo_doc_financeiro_guia_gnr, _titulo_c, _folha_pa and _cheque_d. Because the
    // columns are separate, the same TipoDoc row may be referenced by more than one of them
    // without conflict.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_doc_financeiro")
    private TipoDoc tipoDocFinanceiro;

    // The entity checks neither sign nor range on these Doubles. A value set as 2.5 is stored and
    // returned as 2.5, and no conversion between percent and fraction happens here.
    @Column(name = "perc_juros_mes")
    private Double percJurosMes;

    @Column(name = "perc_desc_mes")
    private Double percDescMes;

    @Column(name = "perc_multa")
    private Double percMulta;

    // Inverse side of a one-to-many: each child's opcoesFinanceiras field owns the relationship.
    // Adding a child to this list without also setting that field on the child does not link it in
    // the database. CascadeType.ALL carries persist, merge, remove, refresh and detach to the
    // children, and orphanRemoval deletes a child row once the child is taken out of this list.
    // The field is null on a new instance until a caller sets a list.
    @OneToMany(mappedBy = "opcoesFinanceiras", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesFinanceirasTaxas> taxas;

    @Column(name = "pesq_todos_tit_ant_baixa_ind_pe")
    private Short pesqTodosTitAntBaixaIndPessoa;

    // The two visualizar_titulos_outras_* columns differ only in their shortened endings, _emp_r
    // and _empre. visualizarTitulosOutrasEmpRec maps to the first and
    // visualizarTitulosOutrasEmpresas to the second, so swapping the strings would silently swap
    // the two settings.
    @Column(name = "visualizar_titulos_outras_emp_r")
    private Short visualizarTitulosOutrasEmpRec;

    @Column(name = "visualizar_titulos_outras_empre")
    private Short visualizarTitulosOutrasEmpresas;

    @Column(name = "infomar_parcela_titulo_nota_fis")
    private Short infomarParcelaTituloNotaFiscal;

    @Column(name = "exibir_totalizador_baixa")
    private Short exibirTotalizadorBaixa;

    @Column(name = "visualizar_saldos_mov_financ_ou")
    private Short visualizarSaldosMovFinancOutEmp;

    // The exibir_baixa_* fields from here through exibirBaixaValorMulta follow one naming pattern
    // but are independent columns. The entity links none of them to another, so changing one has
    // no effect on the rest at this level.
    @Column(name = "exibir_baixa_nr_doc")
    private Short exibirBaixaNrDoc;

    @Column(name = "exibir_baixa_nr_titulo")
    private Short exibirBaixaNrTitulo;

    @Column(name = "exibir_baixa_pessoa")
    private Short exibirBaixaPessoa;

    @Column(name = "exibir_baixa_data_emissao")
    private Short exibirBaixaDataEmissao;

    @Column(name = "exibir_baixa_data_vencimento")
    private Short exibirBaixaDataVencimento;

    @Column(name = "exibir_baixa_valor_titulo")
    private Short exibirBaixaValorTitulo;

    @Column(name = "exibir_baixa_saldo")
    private Short exibirBaixaSaldo;

    @Column(name = "exibir_baixa_valor_juros")
    private Short exibirBaixaValorJuros;

    @Column(name = "exibir_baixa_valor_desconto")
    private Short exibirBaixaValorDesconto;

    @Column(name = "exibir_baixa_valor_multa")
    private Short exibirBaixaValorMulta;

    // Named as a type rather than a flag, this Short may hold more than two codes. The entity
    // stores any value it is given and defines none of them.
    @Column(name = "tipo_alteracao_baixa")
    private Short tipoAlteracaoBaixa;

    @Column(name = "exibir_tipo_doc_financeiro")
    private Short exibirTipoDocFinanceiro;

    @Column(name = "bloquear_baixa_p_ag_maior")
    private Short bloquearBaixaPAgMaior;

    @Column(name = "bloquear_baixa_desc_maior")
    private Short bloquearBaixaDescMaior;

    // Lazy links to a ServidorEmail and a ModeloEmail, each through its own nullable column. The
    // entity does not require the two to be set together.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servidor_email_envio_massa")
    private ServidorEmail servidorEmailEnvioMassa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_email_envio_massa")
    private ModeloEmail modeloEmailEnvioMassa;

    // Plain String column with no length given, so schema generation would use the JPA default
    // length of 255. Nothing here checks its format, and it may be null or empty whatever
    // enviarCopiaEmail holds.
    @Column(name = "email_copia")
    private String emailCopia;

    @Column(name = "enviar_copia_email")
    private Short enviarCopiaEmail;

    @Column(name = "gerar_tit_cheque_dev")
    private Short gerarTitChequeDev;

    // Second owned child list, with the same rules as taxas. The OpcoesFinanceirasOp side owns the
    // link through its opcoesFinanceiras field, every operation cascades, and removing an element
    // deletes its row at flush.
    @OneToMany(mappedBy = "opcoesFinanceiras", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesFinanceirasOp> opcoesFinanceirasOp;

    // Placing @Id on a field makes JPA use field access for the whole entity. The provider
    // therefore reads and writes these fields directly, and the getters and setters below are
    // bypassed when loading and saving, so logic added to an accessor would not run on those
    // paths. @GeneratedValue with no strategy leaves the choice of generator to the provider. The
    // value stays null on a new instance until the provider assigns it at persist or flush.
    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_financeiras")
    private Long identificador;

    // Lazy link to the Empresa through id_empresa, which is the column covered by the table's
    // unique constraint.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // Timestamp maps without @Temporal because it is already a java.sql type. Nothing in this
    // class sets it, so it holds whatever a caller last assigned.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    // A java.util.Date field needs @Temporal to tell JPA which SQL type to use, and TIMESTAMP
    // keeps both date and time. Like dataAtualizacao, this class never fills it in itself.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    // The verifica_limite_* fields from here to verificaLimiteLibPed, plus
    // verificaLimiteCotacaoVendas and verificaLimitePreVenda further down, are separate columns.
    // Callers read each one on its own, and the entity ties none of them together.
    @Column(name = "verifica_limite_expedicao")
    private Short verificaLimiteExpedicao;

    @Column(name = "verifica_limite_pedido")
    private Short verificaLimitePedido;

    @Column(name = "verifica_limite_faturamento")
    private Short verificaLimiteFaturamento;

    @Column(name = "verifica_limite_saida")
    private Short verificaLimiteSaida;

    @Column(name = "verifica_limite_plan_prod")
    private Short verificaLimitePlanProd;

    @Column(name = "verifica_limite_sit_ped")
    private Short verificaLimiteSitPed;

    @Column(name = "verifica_limite_nf_propria")
    private Short verificaLimiteNFPropria;

    @Column(name = "verifica_limite_cte")
    private Short verificaLimiteCte;

    @Column(name = "verifica_limite_lib_ped")
    private Short verificaLimiteLibPed;

    @Column(name = "incluir_cheque_an_cred")
    private Short incluirChequeAnCred;

    // Four CarteiraCobranca links follow, each with its own join column: id_carteira_cobranca,
    // _cheque_dev, _tit_pag and _destino. They can point to the same row or to different rows, and
    // any of them may be null.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca_cheque_dev")
    private CarteiraCobranca carteiraCobrancaChequeDev;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca_tit_pag")
    private CarteiraCobranca carteiraCobrancaTitPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca_destino")
    private CarteiraCobranca carteiraCobrancaDestino;

    // The join column id_tipo_doc_financeiro_guia_gnr is shorter than the GuiaGnre field name, and
    // the next two TipoDoc columns are shortened the same way. The mapping goes by these strings.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_doc_financeiro_guia_gnr")
    private TipoDoc tipoDocFinanceiroGuiaGnre;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_doc_financeiro_titulo_c")
    private TipoDoc tipoDocFinanceiroTituloCartao;

    // Nullable Double with no validation, so a caller must handle null before using it in
    // arithmetic.
    @Column(name = "valor_despesa_bancaria")
    private Double valorDespesaBancaria;

    @Column(name = "editar_baixa_por_cnab")
    private Short editarBaixaPorCnab;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_doc_financeiro_folha_pa")
    private TipoDoc tipoDocFinanceiroFolhaPagamento;

    // Lazy link to a BusinessIntelligence row through id_bi_vinc_baixa; the field is null when
    // that column is null.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bi_vinc_baixa")
    private BusinessIntelligence biVincBaixa;

    @Column(name = "gerar_titulos_eventos_folha")
    private Short gerarTitulosEventosFolha;

    @Column(name = "liberar_baixas_cartao")
    private Short liberarBaixasCartao;

    // A code-valued Short rather than a flag, like tipoAnaliseCreditoCliente and
    // tipoAtualizacaoBoleto below. The values these may take are defined outside this class.
    @Column(name = "tipo_data_analise_credito")
    private Short tipoDataAnaliseCredito;

    @Column(name = "verifica_limite_cotacao_vendas")
    private Short verificaLimiteCotacaoVendas;

    @Column(name = "sugerir_titulos_dia_baixa")
    private Short sugerirTitulosDiaBaixa;

    @Column(name = "permitir_venda_com_debito")
    private Short permitirVendaComDebito;

    @Column(name = "tipo_analise_credito_cliente")
    private Short tipoAnaliseCreditoCliente;

    // The only Integer setting in the entity. A null column yields null, and unboxing it for day
    // arithmetic throws NullPointerException.
    @Column(name = "dias_tolerancia_analise_credito")
    private Integer diasToleranciaAnaliseCredito;

    @Column(name = "gerar_log_cnab_at_boleto")
    private Short gerarLogCnabAtBoleto;

    @Column(name = "tipo_atualizacao_boleto")
    private Short tipoAtualizacaoBoleto;

    // First of four MeioPagamento links: meioPagamento, meioPagamentoFolha,
    // meioPagamentoTituloRetido and meioPagamentoChequeDev. Each has its own join column and each
    // is loaded lazily.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento_folha")
    private MeioPagamento meioPagamentoFolha;

    @Column(name = "bloquear_alterar_titulo_baixado")
    private Short bloquearAlterarTituloBaixado;

    // The column permitir_renegociacao_valor_tit is shortened, while the field name carries the
    // longer ValorTituloDiferente wording. Match database and code by the column string.
    @Column(name = "permitir_renegociacao_valor_tit")
    private Short permitirRenegociacaoValorTituloDiferente;

    @Column(name = "permitir_alterar_titulo")
    private Short permitirAlterarTitulo;

    @Column(name = "permitir_alterar_plano_conta_ti")
    private Short permitirAlterarPlanoContaTitulo;

    @Column(name = "salvar_log_dados_fin_cli")
    private Short salvarLogDadosFinCli;

    // The Pag and Rec variants map to validar_cart_tit_conta_vlr_baix and
    // validar_cart_tit_conta_vlr_ba_2, which differ only in their shortened tails. The _ba_2
    // suffix belongs to validarCartTitContaVlrBaixaRec, and swapping the strings would swap the
    // two settings without any error.
    @Column(name = "validar_cart_tit_conta_vlr_baix")
    private Short validarCartTitContaVlrBaixaPag;

    @Column(name = "validar_cart_tit_conta_vlr_ba_2")
    private Short validarCartTitContaVlrBaixaRec;

    @Column(name = "bloquear_lanc_tit_dt_emi_venc")
    private Short bloquearLancTitDtEmiVenc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento_titulo_retido")
    private MeioPagamento meioPagamentoTituloRetido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento_cheque_dev")
    private MeioPagamento meioPagamentoChequeDev;

    // TipoDoc link on id_tipo_doc_financeiro_cheque_d. It is separate from tipoDocFinanceiro, so
    // the two may reference different rows.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_doc_financeiro_cheque_d")
    private TipoDoc tipoDocFinanceiroChequeDev;

    // Independent Short column; the entity does not tie it to any email server or model link
    // above.
    @Column(name = "enviar_boleto_junto_n_fe")
    private Short enviarBoletoJuntoNFe;

    @Column(name = "incluir_ped_aberto_an_cred")
    private Short incluirPedAbertoAnCred;

    @Column(name = "nao_desc_baixa_com_repres")
    private Short naoDescBaixaComRepres;

    @Column(name = "perm_editar_cen_result_mov_fin")
    private Short permEditarCenResultMovFin;

    @Column(name = "descontar_icms_desonerado_comis")
    private Short descontarIcmsDesoneradoComissao;

    @Column(name = "verifica_limite_pre_venda")
    private Short verificaLimitePreVenda;

    // The trailing underscore in gerar_cupom_desconto_devolucao_ is part of the column name.
    // Removing it would map the field to a different column name.
    @Column(name = "gerar_cupom_desconto_devolucao_")
    private Short gerarCupomDescontoDevolucaoVenda;

    @Column(name = "gerar_estorno_comissao_apuracao")
    private Short gerarEstornoComissaoApuracaoCooperado;

    @Column(name = "incluir_valores_acessorios_bc_c")
    private Short incluirValoresAcessoriosBCComissaoTitulo;

    @Column(name = "incluir_valores_descontos_bc_co")
    private Short incluirValoresDescontosBCComissaoTitulo;

    @Column(name = "bloquear_campo_estorno_comissao")
    private Short bloquearCampoEstornoComissaoDevolucaoVendas;

    // Lazy link to an ObjectObsDinamica row through id_object_obs_dinamica; the field is null when
    // unset.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_object_obs_dinamica")
    private ObjectObsDinamica objectObsDinamica;

    @Column(name = "lanc_estorno_comissao_devolucao")
    private Short lancEstornoComissaoDevolucao;

    // Returns the field as held. On a loaded entity it may be an uninitialised provider proxy, so
    // reading its properties can trigger a query and needs an open persistence context.
    public ClassificacaoClientes getClassificacaoClientes() {
        return classificacaoClientes;
    }

    // Stores the reference unchanged. This link has no cascade, so a ClassificacaoClientes that is
    // not yet persisted is not saved along with this entity, and the flush fails on the unsaved
    // reference.
    public void setClassificacaoClientes(ClassificacaoClientes classificacaoClientes) {
        this.classificacaoClientes = classificacaoClientes;
    }

    public Double getToleranciaValorMovimentoFinanceiro() {
        return toleranciaValorMovimentoFinanceiro;
    }

    public void setToleranciaValorMovimentoFinanceiro(Double toleranciaValorMovimentoFinanceiro) {
        this.toleranciaValorMovimentoFinanceiro = toleranciaValorMovimentoFinanceiro;
    }

    public Short getAgruparBaixaCnab() {
        return agruparBaixaCnab;
    }

    public void setAgruparBaixaCnab(Short agruparBaixaCnab) {
        this.agruparBaixaCnab = agruparBaixaCnab;
    }

    public Short getBloquearTitulos() {
        return bloquearTitulos;
    }

    public void setBloquearTitulos(Short bloquearTitulos) {
        this.bloquearTitulos = bloquearTitulos;
    }

    public Short getBloqPagamentoOutrosBancos() {
        return bloqPagamentoOutrosBancos;
    }

    public void setBloqPagamentoOutrosBancos(Short bloqPagamentoOutrosBancos) {
        this.bloqPagamentoOutrosBancos = bloqPagamentoOutrosBancos;
    }

    public TipoDoc getTipoDocFinanceiro() {
        return tipoDocFinanceiro;
    }

    public void setTipoDocFinanceiro(TipoDoc tipoDocFinanceiro) {
        this.tipoDocFinanceiro = tipoDocFinanceiro;
    }

    public Double getPercJurosMes() {
        return percJurosMes;
    }

    public void setPercJurosMes(Double percJurosMes) {
        this.percJurosMes = percJurosMes;
    }

    public Double getPercDescMes() {
        return percDescMes;
    }

    public void setPercDescMes(Double percDescMes) {
        this.percDescMes = percDescMes;
    }

    public Double getPercMulta() {
        return percMulta;
    }

    public void setPercMulta(Double percMulta) {
        this.percMulta = percMulta;
    }

    // Returns the list itself, not a copy, so adding to or removing from the result changes the
    // managed collection. A removed element's row is deleted at flush because of orphanRemoval.
    public List<OpcoesFinanceirasTaxas> getTaxas() {
        return taxas;
    }

    // Replaces the list reference as a whole. Each child in the new list still needs its
    // opcoesFinanceiras field set to this instance for the link to be stored.
    public void setTaxas(List<OpcoesFinanceirasTaxas> taxas) {
        this.taxas = taxas;
    }

    public Short getPesqTodosTitAntBaixaIndPessoa() {
        return pesqTodosTitAntBaixaIndPessoa;
    }

    public void setPesqTodosTitAntBaixaIndPessoa(Short pesqTodosTitAntBaixaIndPessoa) {
        this.pesqTodosTitAntBaixaIndPessoa = pesqTodosTitAntBaixaIndPessoa;
    }

    public Short getVisualizarTitulosOutrasEmpRec() {
        return visualizarTitulosOutrasEmpRec;
    }

    public void setVisualizarTitulosOutrasEmpRec(Short visualizarTitulosOutrasEmpRec) {
        this.visualizarTitulosOutrasEmpRec = visualizarTitulosOutrasEmpRec;
    }

    public Short getVisualizarTitulosOutrasEmpresas() {
        return visualizarTitulosOutrasEmpresas;
    }

    public void setVisualizarTitulosOutrasEmpresas(Short visualizarTitulosOutrasEmpresas) {
        this.visualizarTitulosOutrasEmpresas = visualizarTitulosOutrasEmpresas;
    }

    public Short getInfomarParcelaTituloNotaFiscal() {
        return infomarParcelaTituloNotaFiscal;
    }

    public void setInfomarParcelaTituloNotaFiscal(Short infomarParcelaTituloNotaFiscal) {
        this.infomarParcelaTituloNotaFiscal = infomarParcelaTituloNotaFiscal;
    }

    public Short getExibirTotalizadorBaixa() {
        return exibirTotalizadorBaixa;
    }

    public void setExibirTotalizadorBaixa(Short exibirTotalizadorBaixa) {
        this.exibirTotalizadorBaixa = exibirTotalizadorBaixa;
    }

    public Short getVisualizarSaldosMovFinancOutEmp() {
        return visualizarSaldosMovFinancOutEmp;
    }

    public void setVisualizarSaldosMovFinancOutEmp(Short visualizarSaldosMovFinancOutEmp) {
        this.visualizarSaldosMovFinancOutEmp = visualizarSaldosMovFinancOutEmp;
    }

    public Short getExibirBaixaNrDoc() {
        return exibirBaixaNrDoc;
    }

    public void setExibirBaixaNrDoc(Short exibirBaixaNrDoc) {
        this.exibirBaixaNrDoc = exibirBaixaNrDoc;
    }

    public Short getExibirBaixaNrTitulo() {
        return exibirBaixaNrTitulo;
    }

    public void setExibirBaixaNrTitulo(Short exibirBaixaNrTitulo) {
        this.exibirBaixaNrTitulo = exibirBaixaNrTitulo;
    }

    public Short getExibirBaixaPessoa() {
        return exibirBaixaPessoa;
    }

    public void setExibirBaixaPessoa(Short exibirBaixaPessoa) {
        this.exibirBaixaPessoa = exibirBaixaPessoa;
    }

    public Short getExibirBaixaDataEmissao() {
        return exibirBaixaDataEmissao;
    }

    public void setExibirBaixaDataEmissao(Short exibirBaixaDataEmissao) {
        this.exibirBaixaDataEmissao = exibirBaixaDataEmissao;
    }

    public Short getExibirBaixaDataVencimento() {
        return exibirBaixaDataVencimento;
    }

    public void setExibirBaixaDataVencimento(Short exibirBaixaDataVencimento) {
        this.exibirBaixaDataVencimento = exibirBaixaDataVencimento;
    }

    public Short getExibirBaixaValorTitulo() {
        return exibirBaixaValorTitulo;
    }

    public void setExibirBaixaValorTitulo(Short exibirBaixaValorTitulo) {
        this.exibirBaixaValorTitulo = exibirBaixaValorTitulo;
    }

    public Short getExibirBaixaSaldo() {
        return exibirBaixaSaldo;
    }

    public void setExibirBaixaSaldo(Short exibirBaixaSaldo) {
        this.exibirBaixaSaldo = exibirBaixaSaldo;
    }

    public Short getExibirBaixaValorJuros() {
        return exibirBaixaValorJuros;
    }

    public void setExibirBaixaValorJuros(Short exibirBaixaValorJuros) {
        this.exibirBaixaValorJuros = exibirBaixaValorJuros;
    }

    public Short getExibirBaixaValorDesconto() {
        return exibirBaixaValorDesconto;
    }

    public void setExibirBaixaValorDesconto(Short exibirBaixaValorDesconto) {
        this.exibirBaixaValorDesconto = exibirBaixaValorDesconto;
    }

    public Short getExibirBaixaValorMulta() {
        return exibirBaixaValorMulta;
    }

    public void setExibirBaixaValorMulta(Short exibirBaixaValorMulta) {
        this.exibirBaixaValorMulta = exibirBaixaValorMulta;
    }

    public Short getTipoAlteracaoBaixa() {
        return tipoAlteracaoBaixa;
    }

    public void setTipoAlteracaoBaixa(Short tipoAlteracaoBaixa) {
        this.tipoAlteracaoBaixa = tipoAlteracaoBaixa;
    }

    public Short getExibirTipoDocFinanceiro() {
        return exibirTipoDocFinanceiro;
    }

    public void setExibirTipoDocFinanceiro(Short exibirTipoDocFinanceiro) {
        this.exibirTipoDocFinanceiro = exibirTipoDocFinanceiro;
    }

    public Short getBloquearBaixaPAgMaior() {
        return bloquearBaixaPAgMaior;
    }

    public void setBloquearBaixaPAgMaior(Short bloquearBaixaPAgMaior) {
        this.bloquearBaixaPAgMaior = bloquearBaixaPAgMaior;
    }

    public Short getBloquearBaixaDescMaior() {
        return bloquearBaixaDescMaior;
    }

    public void setBloquearBaixaDescMaior(Short bloquearBaixaDescMaior) {
        this.bloquearBaixaDescMaior = bloquearBaixaDescMaior;
    }

    public ServidorEmail getServidorEmailEnvioMassa() {
        return servidorEmailEnvioMassa;
    }

    public void setServidorEmailEnvioMassa(ServidorEmail servidorEmailEnvioMassa) {
        this.servidorEmailEnvioMassa = servidorEmailEnvioMassa;
    }

    public ModeloEmail getModeloEmailEnvioMassa() {
        return modeloEmailEnvioMassa;
    }

    public void setModeloEmailEnvioMassa(ModeloEmail modeloEmailEnvioMassa) {
        this.modeloEmailEnvioMassa = modeloEmailEnvioMassa;
    }

    public String getEmailCopia() {
        return emailCopia;
    }

    public void setEmailCopia(String emailCopia) {
        this.emailCopia = emailCopia;
    }

    public Short getEnviarCopiaEmail() {
        return enviarCopiaEmail;
    }

    public void setEnviarCopiaEmail(Short enviarCopiaEmail) {
        this.enviarCopiaEmail = enviarCopiaEmail;
    }

    public Short getGerarTitChequeDev() {
        return gerarTitChequeDev;
    }

    public void setGerarTitChequeDev(Short gerarTitChequeDev) {
        this.gerarTitChequeDev = gerarTitChequeDev;
    }

    // Null until the provider assigns a generated value; equals and hashCode below both depend on
    // it.
    public Long getIdentificador() {
        return identificador;
    }

    // Stores any value, null included. hashCode reads this field, so changing it on an instance
    // held in a hash-based collection moves the instance to a different bucket.
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    // Pointing two instances at the same Empresa is accepted here, but it conflicts with the
    // unique constraint on id_empresa once both reach the database.
    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    // Stores the caller's Timestamp reference as is. No lifecycle callback in this class refreshes
    // it on update.
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getVerificaLimiteExpedicao() {
        return verificaLimiteExpedicao;
    }

    public void setVerificaLimiteExpedicao(Short verificaLimiteExpedicao) {
        this.verificaLimiteExpedicao = verificaLimiteExpedicao;
    }

    public Short getVerificaLimitePedido() {
        return verificaLimitePedido;
    }

    public void setVerificaLimitePedido(Short verificaLimitePedido) {
        this.verificaLimitePedido = verificaLimitePedido;
    }

    public Short getVerificaLimiteFaturamento() {
        return verificaLimiteFaturamento;
    }

    public void setVerificaLimiteFaturamento(Short verificaLimiteFaturamento) {
        this.verificaLimiteFaturamento = verificaLimiteFaturamento;
    }

    public Short getVerificaLimiteSaida() {
        return verificaLimiteSaida;
    }

    public void setVerificaLimiteSaida(Short verificaLimiteSaida) {
        this.verificaLimiteSaida = verificaLimiteSaida;
    }

    public Short getVerificaLimitePlanProd() {
        return verificaLimitePlanProd;
    }

    public void setVerificaLimitePlanProd(Short verificaLimitePlanProd) {
        this.verificaLimitePlanProd = verificaLimitePlanProd;
    }

    public Short getVerificaLimiteSitPed() {
        return verificaLimiteSitPed;
    }

    public void setVerificaLimiteSitPed(Short verificaLimiteSitPed) {
        this.verificaLimiteSitPed = verificaLimiteSitPed;
    }

    public Short getVerificaLimiteNFPropria() {
        return verificaLimiteNFPropria;
    }

    public void setVerificaLimiteNFPropria(Short verificaLimiteNFPropria) {
        this.verificaLimiteNFPropria = verificaLimiteNFPropria;
    }

    public Short getVerificaLimiteCte() {
        return verificaLimiteCte;
    }

    public void setVerificaLimiteCte(Short verificaLimiteCte) {
        this.verificaLimiteCte = verificaLimiteCte;
    }

    public Short getVerificaLimiteLibPed() {
        return verificaLimiteLibPed;
    }

    public void setVerificaLimiteLibPed(Short verificaLimiteLibPed) {
        this.verificaLimiteLibPed = verificaLimiteLibPed;
    }

    public Short getIncluirChequeAnCred() {
        return incluirChequeAnCred;
    }

    public void setIncluirChequeAnCred(Short incluirChequeAnCred) {
        this.incluirChequeAnCred = incluirChequeAnCred;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public CarteiraCobranca getCarteiraCobrancaChequeDev() {
        return carteiraCobrancaChequeDev;
    }

    public void setCarteiraCobrancaChequeDev(CarteiraCobranca carteiraCobrancaChequeDev) {
        this.carteiraCobrancaChequeDev = carteiraCobrancaChequeDev;
    }

    public CarteiraCobranca getCarteiraCobrancaTitPag() {
        return carteiraCobrancaTitPag;
    }

    public void setCarteiraCobrancaTitPag(CarteiraCobranca carteiraCobrancaTitPag) {
        this.carteiraCobrancaTitPag = carteiraCobrancaTitPag;
    }

    public CarteiraCobranca getCarteiraCobrancaDestino() {
        return carteiraCobrancaDestino;
    }

    public void setCarteiraCobrancaDestino(CarteiraCobranca carteiraCobrancaDestino) {
        this.carteiraCobrancaDestino = carteiraCobrancaDestino;
    }

    public TipoDoc getTipoDocFinanceiroGuiaGnre() {
        return tipoDocFinanceiroGuiaGnre;
    }

    public void setTipoDocFinanceiroGuiaGnre(TipoDoc tipoDocFinanceiroGuiaGnre) {
        this.tipoDocFinanceiroGuiaGnre = tipoDocFinanceiroGuiaGnre;
    }

    public TipoDoc getTipoDocFinanceiroTituloCartao() {
        return tipoDocFinanceiroTituloCartao;
    }

    public void setTipoDocFinanceiroTituloCartao(TipoDoc tipoDocFinanceiroTituloCartao) {
        this.tipoDocFinanceiroTituloCartao = tipoDocFinanceiroTituloCartao;
    }

    public Double getValorDespesaBancaria() {
        return valorDespesaBancaria;
    }

    public void setValorDespesaBancaria(Double valorDespesaBancaria) {
        this.valorDespesaBancaria = valorDespesaBancaria;
    }

    public Short getEditarBaixaPorCnab() {
        return editarBaixaPorCnab;
    }

    public void setEditarBaixaPorCnab(Short editarBaixaPorCnab) {
        this.editarBaixaPorCnab = editarBaixaPorCnab;
    }

    public TipoDoc getTipoDocFinanceiroFolhaPagamento() {
        return tipoDocFinanceiroFolhaPagamento;
    }

    public void setTipoDocFinanceiroFolhaPagamento(TipoDoc tipoDocFinanceiroFolhaPagamento) {
        this.tipoDocFinanceiroFolhaPagamento = tipoDocFinanceiroFolhaPagamento;
    }

    public BusinessIntelligence getBiVincBaixa() {
        return biVincBaixa;
    }

    public void setBiVincBaixa(BusinessIntelligence biVincBaixa) {
        this.biVincBaixa = biVincBaixa;
    }

    public Short getGerarTitulosEventosFolha() {
        return gerarTitulosEventosFolha;
    }

    public void setGerarTitulosEventosFolha(Short gerarTitulosEventosFolha) {
        this.gerarTitulosEventosFolha = gerarTitulosEventosFolha;
    }

    public Short getLiberarBaixasCartao() {
        return liberarBaixasCartao;
    }

    public void setLiberarBaixasCartao(Short liberarBaixasCartao) {
        this.liberarBaixasCartao = liberarBaixasCartao;
    }

    public Short getTipoDataAnaliseCredito() {
        return tipoDataAnaliseCredito;
    }

    public void setTipoDataAnaliseCredito(Short tipoDataAnaliseCredito) {
        this.tipoDataAnaliseCredito = tipoDataAnaliseCredito;
    }

    public Short getVerificaLimiteCotacaoVendas() {
        return verificaLimiteCotacaoVendas;
    }

    public void setVerificaLimiteCotacaoVendas(Short verificaLimiteCotacaoVendas) {
        this.verificaLimiteCotacaoVendas = verificaLimiteCotacaoVendas;
    }

    public Short getSugerirTitulosDiaBaixa() {
        return sugerirTitulosDiaBaixa;
    }

    public void setSugerirTitulosDiaBaixa(Short sugerirTitulosDiaBaixa) {
        this.sugerirTitulosDiaBaixa = sugerirTitulosDiaBaixa;
    }

    public Short getPermitirVendaComDebito() {
        return permitirVendaComDebito;
    }

    public void setPermitirVendaComDebito(Short permitirVendaComDebito) {
        this.permitirVendaComDebito = permitirVendaComDebito;
    }

    public Short getTipoAnaliseCreditoCliente() {
        return tipoAnaliseCreditoCliente;
    }

    public void setTipoAnaliseCreditoCliente(Short tipoAnaliseCreditoCliente) {
        this.tipoAnaliseCreditoCliente = tipoAnaliseCreditoCliente;
    }

    // Returns the Integer as stored, which may be null, so unbox only after a null check.
    public Integer getDiasToleranciaAnaliseCredito() {
        return diasToleranciaAnaliseCredito;
    }

    public void setDiasToleranciaAnaliseCredito(Integer diasToleranciaAnaliseCredito) {
        this.diasToleranciaAnaliseCredito = diasToleranciaAnaliseCredito;
    }

    public Short getGerarLogCnabAtBoleto() {
        return gerarLogCnabAtBoleto;
    }

    public void setGerarLogCnabAtBoleto(Short gerarLogCnabAtBoleto) {
        this.gerarLogCnabAtBoleto = gerarLogCnabAtBoleto;
    }

    public Short getTipoAtualizacaoBoleto() {
        return tipoAtualizacaoBoleto;
    }

    public void setTipoAtualizacaoBoleto(Short tipoAtualizacaoBoleto) {
        this.tipoAtualizacaoBoleto = tipoAtualizacaoBoleto;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public MeioPagamento getMeioPagamentoFolha() {
        return meioPagamentoFolha;
    }

    public void setMeioPagamentoFolha(MeioPagamento meioPagamentoFolha) {
        this.meioPagamentoFolha = meioPagamentoFolha;
    }

    public Short getBloquearAlterarTituloBaixado() {
        return bloquearAlterarTituloBaixado;
    }

    public void setBloquearAlterarTituloBaixado(Short bloquearAlterarTituloBaixado) {
        this.bloquearAlterarTituloBaixado = bloquearAlterarTituloBaixado;
    }

    public Short getPermitirRenegociacaoValorTituloDiferente() {
        return permitirRenegociacaoValorTituloDiferente;
    }

    public void setPermitirRenegociacaoValorTituloDiferente(Short permitirRenegociacaoValorTituloDiferente) {
        this.permitirRenegociacaoValorTituloDiferente = permitirRenegociacaoValorTituloDiferente;
    }

    public Short getPermitirAlterarTitulo() {
        return permitirAlterarTitulo;
    }

    public void setPermitirAlterarTitulo(Short permitirAlterarTitulo) {
        this.permitirAlterarTitulo = permitirAlterarTitulo;
    }

    public Short getPermitirAlterarPlanoContaTitulo() {
        return permitirAlterarPlanoContaTitulo;
    }

    public void setPermitirAlterarPlanoContaTitulo(Short permitirAlterarPlanoContaTitulo) {
        this.permitirAlterarPlanoContaTitulo = permitirAlterarPlanoContaTitulo;
    }

    public Short getSalvarLogDadosFinCli() {
        return salvarLogDadosFinCli;
    }

    public void setSalvarLogDadosFinCli(Short salvarLogDadosFinCli) {
        this.salvarLogDadosFinCli = salvarLogDadosFinCli;
    }

    public Short getValidarCartTitContaVlrBaixaPag() {
        return validarCartTitContaVlrBaixaPag;
    }

    public void setValidarCartTitContaVlrBaixaPag(Short validarCartTitContaVlrBaixaPag) {
        this.validarCartTitContaVlrBaixaPag = validarCartTitContaVlrBaixaPag;
    }

    public Short getValidarCartTitContaVlrBaixaRec() {
        return validarCartTitContaVlrBaixaRec;
    }

    public void setValidarCartTitContaVlrBaixaRec(Short validarCartTitContaVlrBaixaRec) {
        this.validarCartTitContaVlrBaixaRec = validarCartTitContaVlrBaixaRec;
    }

    public Short getBloquearLancTitDtEmiVenc() {
        return bloquearLancTitDtEmiVenc;
    }

    public void setBloquearLancTitDtEmiVenc(Short bloquearLancTitDtEmiVenc) {
        this.bloquearLancTitDtEmiVenc = bloquearLancTitDtEmiVenc;
    }

    public MeioPagamento getMeioPagamentoTituloRetido() {
        return meioPagamentoTituloRetido;
    }

    public void setMeioPagamentoTituloRetido(MeioPagamento meioPagamentoTituloRetido) {
        this.meioPagamentoTituloRetido = meioPagamentoTituloRetido;
    }

    public MeioPagamento getMeioPagamentoChequeDev() {
        return meioPagamentoChequeDev;
    }

    public void setMeioPagamentoChequeDev(MeioPagamento meioPagamentoChequeDev) {
        this.meioPagamentoChequeDev = meioPagamentoChequeDev;
    }

    public TipoDoc getTipoDocFinanceiroChequeDev() {
        return tipoDocFinanceiroChequeDev;
    }

    public void setTipoDocFinanceiroChequeDev(TipoDoc tipoDocFinanceiroChequeDev) {
        this.tipoDocFinanceiroChequeDev = tipoDocFinanceiroChequeDev;
    }

    public Short getEnviarBoletoJuntoNFe() {
        return enviarBoletoJuntoNFe;
    }

    public void setEnviarBoletoJuntoNFe(Short enviarBoletoJuntoNFe) {
        this.enviarBoletoJuntoNFe = enviarBoletoJuntoNFe;
    }

    public Short getIncluirPedAbertoAnCred() {
        return incluirPedAbertoAnCred;
    }

    public void setIncluirPedAbertoAnCred(Short incluirPedAbertoAnCred) {
        this.incluirPedAbertoAnCred = incluirPedAbertoAnCred;
    }

    public Short getNaoDescBaixaComRepres() {
        return naoDescBaixaComRepres;
    }

    public void setNaoDescBaixaComRepres(Short naoDescBaixaComRepres) {
        this.naoDescBaixaComRepres = naoDescBaixaComRepres;
    }

    public Short getPermEditarCenResultMovFin() {
        return permEditarCenResultMovFin;
    }

    public void setPermEditarCenResultMovFin(Short permEditarCenResultMovFin) {
        this.permEditarCenResultMovFin = permEditarCenResultMovFin;
    }

    public Short getDescontarIcmsDesoneradoComissao() {
        return descontarIcmsDesoneradoComissao;
    }

    public void setDescontarIcmsDesoneradoComissao(Short descontarIcmsDesoneradoComissao) {
        this.descontarIcmsDesoneradoComissao = descontarIcmsDesoneradoComissao;
    }

    public Short getVerificaLimitePreVenda() {
        return verificaLimitePreVenda;
    }

    public void setVerificaLimitePreVenda(Short verificaLimitePreVenda) {
        this.verificaLimitePreVenda = verificaLimitePreVenda;
    }

    public Short getGerarCupomDescontoDevolucaoVenda() {
        return gerarCupomDescontoDevolucaoVenda;
    }

    public void setGerarCupomDescontoDevolucaoVenda(Short gerarCupomDescontoDevolucaoVenda) {
        this.gerarCupomDescontoDevolucaoVenda = gerarCupomDescontoDevolucaoVenda;
    }

    public Short getGerarEstornoComissaoApuracaoCooperado() {
        return gerarEstornoComissaoApuracaoCooperado;
    }

    public void setGerarEstornoComissaoApuracaoCooperado(Short gerarEstornoComissaoApuracaoCooperado) {
        this.gerarEstornoComissaoApuracaoCooperado = gerarEstornoComissaoApuracaoCooperado;
    }

    public Short getIncluirValoresAcessoriosBCComissaoTitulo() {
        return incluirValoresAcessoriosBCComissaoTitulo;
    }

    public void setIncluirValoresAcessoriosBCComissaoTitulo(Short incluirValoresAcessoriosBCComissaoTitulo) {
        this.incluirValoresAcessoriosBCComissaoTitulo = incluirValoresAcessoriosBCComissaoTitulo;
    }

    public Short getIncluirValoresDescontosBCComissaoTitulo() {
        return incluirValoresDescontosBCComissaoTitulo;
    }

    public void setIncluirValoresDescontosBCComissaoTitulo(Short incluirValoresDescontosBCComissaoTitulo) {
        this.incluirValoresDescontosBCComissaoTitulo = incluirValoresDescontosBCComissaoTitulo;
    }

    public Short getBloquearCampoEstornoComissaoDevolucaoVendas() {
        return bloquearCampoEstornoComissaoDevolucaoVendas;
    }

    public void setBloquearCampoEstornoComissaoDevolucaoVendas(Short bloquearCampoEstornoComissaoDevolucaoVendas) {
        this.bloquearCampoEstornoComissaoDevolucaoVendas = bloquearCampoEstornoComissaoDevolucaoVendas;
    }

    // May return an uninitialised lazy proxy, with the same access rule as
    // getClassificacaoClientes.
    public ObjectObsDinamica getObjectObsDinamica() {
        return objectObsDinamica;
    }

    public void setObjectObsDinamica(ObjectObsDinamica objectObsDinamica) {
        this.objectObsDinamica = objectObsDinamica;
    }

    // Returns null when the column was never set, which callers must handle apart from any stored
    // code.
    public Short getLancEstornoComissaoDevolucao() {
        return lancEstornoComissaoDevolucao;
    }

    public void setLancEstornoComissaoDevolucao(Short lancEstornoComissaoDevolucao) {
        this.lancEstornoComissaoDevolucao = lancEstornoComissaoDevolucao;
    }

    // Returns the live child list. Edits through it cascade, and removing an element deletes its
    // OpcoesFinanceirasOp row at flush.
    public List<OpcoesFinanceirasOp> getOpcoesFinanceirasOp() {
        return opcoesFinanceirasOp;
    }

    // Like setTaxas, this sets only this side of the relationship; the owning side is each child's
    // opcoesFinanceiras field.
    public void setOpcoesFinanceirasOp(List<OpcoesFinanceirasOp> opcoesFinanceirasOp) {
        this.opcoesFinanceirasOp = opcoesFinanceirasOp;
    }

    // Equality rests on identificador alone. Any two instances with the same non-null id are equal
    // whatever their other fields hold. For example, two copies of the row with id 7 loaded in
    // different sessions compare equal.
    @Override
    public boolean equals(Object obj) {
        // The same-reference check returns true even when the id is null, so an unsaved instance
        // is still equal to itself.
        if (this == obj) {
            return true;
        }
        // instanceof accepts subclasses, so a subclass instance such as a provider proxy passes
        // this check. The other side's id is then read through its getter rather than its field.
        if (!(obj instanceof OpcoesFinanceiras)) {
            return false;
        }
        // A null id on this side makes the result false, even against another instance whose id is
        // also null. As a result, unsaved instances are equal only to themselves.
        return identificador != null && identificador.equals(((OpcoesFinanceiras) obj).getIdentificador());
    }

    // Objects.hashCode returns 0 for a null id and the Long's hash otherwise, so a new instance's
    // hash changes when the provider assigns its id; for id 7 it becomes 7. Equal instances always
    // share an id and therefore a hash, which keeps this consistent with equals.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text: "7" for id 7, and the four-letter string "null" for an instance
        // with no id yet, because this call resolves to String.valueOf(Object), which turns null
        // into that text.
        return String.valueOf(identificador);
    }
}
