/*
 * Maps one row of nf_ce_opcoes as a flat store of settings: boxed Short, Integer, Long and Double
 * columns, strings, a binary logo, lazy references to other entities and several child lists. The
 * getters and setters only move values and references in and out. No field is checked, defaulted
 * or interpreted here, so what a value means is decided by the code that reads it. Each child list
 * is the inverse side of a link owned by the child's nfceOpcoes field, and children are persisted,
 * merged and deleted with this row; a child removed from its list is deleted. Equality and hashing
 * rest only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "nf_ce_opcoes")
public class NFCeOpcoes implements Serializable {

    /**
     * Flag-like columns such as this are boxed Short with no default, so a null column yields
     * null, and unboxing it into a short throws NullPointerException. Readers should compare
     * against a value rather than unbox.
     */
    @Column(name = "abrir_tela_cliente_venda")
    private Short abrirTelaClienteVenda;

    @Column(name = "agrupar_movimento_pix")
    private Short agruparMovimentoPix;

    @Column(name = "alterar_cliente_pre_venda")
    private Short alterarClientePreVenda;

    @Column(name = "alterar_nat_operacao_pre_venda")
    private Short alterarNatOperacaoPreVenda;

    @Column(name = "atua_auto_data_hora_automacao")
    private Short atuaAutoDataHoraAutomacao;

    @Column(name = "avaliar_limite_credito")
    private Short avaliarLimiteCredito;

    @Column(name = "bloquear_alteracao_vendedor")
    private Short bloquearAlteracaoVendedor;

    @Column(name = "bloquear_bomba_auto")
    private Short bloquearBombaAuto;

    @Column(name = "bloquear_senha_seguranca")
    private Short bloquearSenhaSeguranca;

    @Column(name = "bloquear_venda_cfop_rec_ven")
    private Short bloquearVendaCfopRecVen;

    @Column(name = "bloqueio_pre_venda")
    private Short bloqueioPreVenda;

    /**
     * LAZY is a hint to the provider, so the referenced row may be fetched only on first access,
     * and that access needs an open persistence context. The same applies to every other
     * many-to-one reference below.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_cbs_ibs")
    private CategoriaCbsIbs categoriaCbsIbs;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_clientes")
    private ClassificacaoClientes classificacaoClientes;

    /**
     * Plain text with no length or format check in this class, like identificadorCSCContrib below.
     */
    @Column(name = "codigo_csc_contrib")
    private String codigoCSCContrib;

    /**
     * No fetch attribute, so the OneToMany default of LAZY applies. mappedBy names the child's
     * nfceOpcoes field, which owns the foreign key, so a child added here with that field unset is
     * saved without this parent. Starts as an empty ArrayList, so a new instance is never null
     * here until the setter stores null.
     */
    @OneToMany(mappedBy = "nfceOpcoes", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NFCeOpcoesCondPagamento> condicoesPagamento = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_config_val_pedidos")
    private ConfigValPedidos configValPedidos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_configuracao_certificado")
    private ConfiguracaoCertificado configuracaoCertificado;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * TemporalType.DATE stores only the calendar date, so a time of day set on this Date does not
     * survive a save and reload.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Also date-only, while dataAtualizacao keeps the full time, so comparing the two mixes
     * precisions.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_ult_modificacao")
    private Date dataUltModificacao;

    @Column(name = "destacar_desconto")
    private Short destacarDesconto;

    @Column(name = "destacar_desp_acessoria")
    private Short destacarDespAcessoria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_embalagem")
    private Embalagem embalagem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "exibir_estoque_pre_venda")
    private Short exibirEstoquePreVenda;

    /**
     * Free text; the class neither parses nor checks it.
     */
    @Column(name = "formato_pesquisa_tab_dinamica")
    private String formatoPesquisaTabDinamica;

    @Column(name = "gerar_controle_venda_pedido")
    private Short gerarControleVendaPedido;

    @Column(name = "gerar_mov_bancario_cheque")
    private Short gerarMovBancarioCheque;

    @Column(name = "gerar_mov_bancario_diferenca_ca")
    private Short gerarMovBancarioDiferencaCaixa;

    @Column(name = "gerar_mov_bancario_dinheiro")
    private Short gerarMovBancarioDinheiro;

    @Column(name = "gerar_mov_bancario_sangria_supr")
    private Short gerarMovBancarioSangriaSuprimento;

    @Column(name = "gerar_mov_bancario_vendas_a_vis")
    private Short gerarMovBancarioVendasAVista;

    @Column(name = "gerar_movimento_bancario_pix")
    private Short gerarMovimentoBancarioPix;

    @Column(name = "gerar_titulos_debito_credito")
    private Short gerarTitulosDebitoCredito;

    /**
     * Follows the same rules as condicoesPagamento: it starts as an empty ArrayList, cascades
     * every operation and deletes any child removed from it. The lists below work the same way.
     */
    @OneToMany(mappedBy = "nfceOpcoes", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NFCeGerenMaqAbastecimento> gerenciamentoMaquinas = new ArrayList<>();

    @OneToMany(mappedBy = "nfceOpcoes", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NFCeOpcoesGrupoAfericaoAbast> grupoAfericaoAbastecimento = new ArrayList<>();

    @OneToMany(mappedBy = "nfceOpcoes", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NFCeOpcoesGrupoCanc> gruposCancNFCe = new ArrayList<>();

    @OneToMany(mappedBy = "nfceOpcoes", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NFCeOpcoesGrupoDesc> gruposDescNFCe = new ArrayList<>();

    @OneToMany(mappedBy = "nfceOpcoes", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NFCeOpcoesGrupoFinanc> gruposLibFinanceiras = new ArrayList<>();

    @OneToMany(mappedBy = "nfceOpcoes", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NFCeOpcoesGrupoOpBomba> gruposOpBombaNFCe = new ArrayList<>();

    /**
     * hostAutomacao and portAutomacao are separate columns. Nothing here checks that the port
     * falls within 0 to 65535, or that a host is present when a port is set.
     */
    @Column(name = "host_automacao")
    private String hostAutomacao;

    @Column(name = "identificador_csc_contrib")
    private String identificadorCSCContrib;

    @Column(name = "informar_dados_reforma_tributar")
    private Short informarDadosReformaTributaria;

    @Column(name = "informar_vendedor_venda")
    private Short informarVendedorVenda;

    @Column(name = "lib_bloquear_bombas_sai_entrar")
    private Short libBloquearBombasSaiEntrar;

    @Lob
    @Column(name = "logo_nfce")
    private byte[] logoNfce;

    @OneToMany(mappedBy = "nfceOpcoes", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NFCeOpcoesValidMeioPagamento> meiosPagamentoValid = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_email")
    private ModeloEmail modeloEmail;

    @Column(name = "nao_gerar_movimentacao_nota_rej")
    private Short naoGerarMovimentacaoNotaRejeitada;

    @Column(name = "nao_imp_nfce_trans_cons")
    private Short naoImpNfceTransCons;

    @Column(name = "nao_permitir_desconto_acima_tab")
    private Short naoPermitirDescontoAcimaTabela;

    @Column(name = "nao_valid_quantia_sangria")
    private Short naoValidQuantiaSangria;

    /**
     * Any Short from -32768 to 32767 is accepted; no range is enforced here.
     */
    @Column(name = "nr_casas_dec_valor")
    private Short nrCasasDecValor;

    @Column(name = "nr_impressoes_nf_ce")
    private Short nrImpressoesNFCe;

    @Column(name = "nr_impressoes_n_fe")
    private Short nrImpressoesNFe;

    /**
     * Boxed Integer counts may be null, and no lower or upper bound is enforced; zero and negative
     * values are stored as given.
     */
    @Column(name = "nr_nf_ce_env_sinc_inc")
    private Integer nrNFCeEnvSincInc;

    @Column(name = "nr_registros_cliente")
    private Integer nrRegistrosCliente;

    @Column(name = "nr_registros_prod")
    private Integer nrRegistrosProd;

    @Column(name = "obrigar_pessoa_autorizada_nf_ce")
    private Short obrigarPessoaAutorizadaNFCe;

    /**
     * obsContribuinte and obsFisco reference ObjectObsDinamica through different columns, while
     * obsFaturamentoNFe references a different type, ObsFaturamento.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_obs_contribuinte")
    private ObjectObsDinamica obsContribuinte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_obs_faturamento_n_fe")
    private ObsFaturamento obsFaturamentoNFe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_obs_fisco")
    private ObjectObsDinamica obsFisco;

    @Column(name = "permitir_alterar_data_nf_ce")
    private Short permitirAlterarDataNFCe;

    @Column(name = "permitir_desc_sob_desc")
    private Short permitirDescSobDesc;

    @Column(name = "permitir_faturar_pedido_erp")
    private Short permitirFaturarPedidoERP;

    @Column(name = "pesquisar_pre_venda_geral")
    private Short pesquisarPreVendaGeral;

    @Column(name = "port_automacao")
    private Integer portAutomacao;

    /**
     * preferencial1 to preferencial4 are independent columns of the same type. Nothing here orders
     * them, requires the earlier slots to be filled first, or stops one TipoPagamentoNFe from
     * appearing in several slots.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_preferencial1")
    private TipoPagamentoNFe preferencial1;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_preferencial2")
    private TipoPagamentoNFe preferencial2;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_preferencial3")
    private TipoPagamentoNFe preferencial3;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_preferencial4")
    private TipoPagamentoNFe preferencial4;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_regiao")
    private Regiao regiao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    @Column(name = "respeitar_tipo_consumidor_clien")
    private Short respeitarTipoConsumidorCliente;

    @Column(name = "selecionar_tipo_nota")
    private Short selecionarTipoNota;

    /**
     * Held as a plain String column and returned unchanged by its getter; this class applies no
     * transformation to it.
     */
    @Column(name = "senha_seguranca")
    private String senhaSeguranca;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servidor_email")
    private ServidorEmail servidorEmail;

    /**
     * situacaoPedidosCad, situacaoPedidosCan, situacaoPedidosVendaConsignada and
     * situacaoPedidosFat are separate foreign keys to SituacaoPedidos, and the same row may be set
     * in more than one of them.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_pedidos_cad")
    private SituacaoPedidos situacaoPedidosCad;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_pedidos_can")
    private SituacaoPedidos situacaoPedidosCan;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_pedidos_venda_consi")
    private SituacaoPedidos situacaoPedidosVendaConsignada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_preco_base")
    private TabelaPrecoBase tabelaPrecoBase;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_precos_dinamica")
    private TabelaPrecosDinamica tabelaPrecosDinamica;

    /**
     * The timing fields hold bare numbers with no unit attached in this class, and no minimum is
     * enforced, so zero or a negative value is stored as given.
     */
    @Column(name = "tempo_seg_sinc_envio")
    private Integer tempoSegSincEnvio;

    @Column(name = "tempo_seg_sinc_inc")
    private Integer tempoSegSincInc;

    @Column(name = "tempo_seg_sinc_rec")
    private Integer tempoSegSincRec;

    /**
     * Long, unlike the Integer timing fields beside it, so it can hold values past
     * Integer.MAX_VALUE (2147483647).
     */
    @Column(name = "tempo_sincronizacao_bomba")
    private Long tempoSincronizacaoBomba;

    /**
     * Short counter with no range check; a zero or negative value is kept as set.
     */
    @Column(name = "tentativas_envio")
    private Short tentativasEnvio;

    @Column(name = "timeout_conexao")
    private Integer timeoutConexao;

    @Column(name = "timeout_conexao_servidor_erp")
    private Integer timeoutConexaoServidorERP;

    @Column(name = "timeout_erro_envio")
    private Short timeoutErroEnvio;

    @Column(name = "tipo_ambiente")
    private Short tipoAmbiente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_automacao_posto")
    private TipoAutomacaoPosto tipoAutomacaoPosto;

    @Column(name = "tipo_avaliacao")
    private Short tipoAvaliacao;

    @Column(name = "tipo_avaliacao_financeira")
    private Short tipoAvaliacaoFinanceira;

    @Column(name = "tipo_calc_vol_n_fe")
    private Short tipoCalcVolNFe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_contribuinte_cbs_ibs")
    private TipoContribuinteCbsIbs tipoContribuinteCbsIbs;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    @Column(name = "tipo_impressao_danfe_nfe")
    private Short tipoImpressaoDanfeNfe;

    @Column(name = "tipo_impressao_duplicata")
    private Short tipoImpressaoDuplicata;

    @Column(name = "tipo_informacao_rastreabilidade")
    private Short tipoInformacaoRastreabilidade;

    @Column(name = "tipo_tabela_preco_n_fe")
    private Short tipoTabelaPrecoNFe;

    /**
     * Also inverse, cascading and orphan-removing; its elements keep the foreign key in their
     * nfceOpcoes field.
     */
    @OneToMany(mappedBy = "nfceOpcoes", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NFCeOpcoesTipoPagNFe> tiposPagamentosNFe = new ArrayList<>();

    @Column(name = "travar_sincronizacao")
    private Short travarSincronizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    /**
     * URL kept as text; the class does not parse or validate it.
     */
    @Column(name = "url_base_sefaz")
    private String urlBaseSefaz;

    @Column(name = "usar_cod_auxiliar")
    private Short usarCodAuxiliar;

    @Column(name = "usar_pesq_categoria")
    private Short usarPesqCategoria;

    @Column(name = "usar_pesq_ncm")
    private Short usarPesqNcm;

    @Column(name = "usar_pesq_produto")
    private Short usarPesqProduto;

    @Column(name = "utilizar_pre_venda")
    private Short utilizarPreVenda;

    @Column(name = "validar_limite_inicio_venda")
    private Short validarLimiteInicioVenda;

    @Column(name = "validar_valor_cheques")
    private Short validarValorCheques;

    /**
     * Binary floating point, so 0.1 + 0.2 gives 0.30000000000000004, and an exact comparison
     * against a decimal amount can miss.
     */
    @Column(name = "valor_aviso_sangria")
    private Double valorAvisoSangria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_n_fe")
    private VersaoNFe versaoNFe;

    @Column(name = "versao_qr_code_nfce")
    private Short versaoQrCodeNfce;

    /**
     * Where a field sits in the class has no effect on the mapping; only the annotation names bind
     * it to columns.
     */
    @Column(name = "gerar_titulo_deb_credito_apurac")
    private Short gerarTituloDebCreditoApuracao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_pedidos_fat")
    private SituacaoPedidos situacaoPedidosFat;

    @Id
    @GeneratedValue
    @Column(name = "id_nf_ce_opcoes")
    private Long identificador;

    public Short getGerarTituloDebCreditoApuracao() {
        return gerarTituloDebCreditoApuracao;
    }

    public void setGerarTituloDebCreditoApuracao(Short gerarTituloDebCreditoApuracao) {
        this.gerarTituloDebCreditoApuracao = gerarTituloDebCreditoApuracao;
    }

    public SituacaoPedidos getSituacaoPedidosFat() {
        return situacaoPedidosFat;
    }

    public void setSituacaoPedidosFat(SituacaoPedidos situacaoPedidosFat) {
        this.situacaoPedidosFat = situacaoPedidosFat;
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
        // instanceof lets a subclass instance, such as a lazy proxy of this type, pass the type
        // check.
        if (!(obj instanceof NFCeOpcoes)) {
            return false;
        }
        // Reads the other id through its getter, which a proxy can serve. A null id on this side
        // returns false, so unsaved instances equal only themselves.
        return identificador != null && identificador.equals(((NFCeOpcoes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null. Once persist sets identificador to 7, the hash becomes 7, so an
        // instance put in a HashSet before its first save is then looked up in the wrong bucket.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the text "null", not a null reference, for an unsaved instance.
        return String.valueOf(identificador);
    }

    public Short getAbrirTelaClienteVenda() {
        return abrirTelaClienteVenda;
    }

    public void setAbrirTelaClienteVenda(Short abrirTelaClienteVenda) {
        this.abrirTelaClienteVenda = abrirTelaClienteVenda;
    }

    public Short getAgruparMovimentoPix() {
        return agruparMovimentoPix;
    }

    public void setAgruparMovimentoPix(Short agruparMovimentoPix) {
        this.agruparMovimentoPix = agruparMovimentoPix;
    }

    public Short getAlterarClientePreVenda() {
        return alterarClientePreVenda;
    }

    public void setAlterarClientePreVenda(Short alterarClientePreVenda) {
        this.alterarClientePreVenda = alterarClientePreVenda;
    }

    public Short getAlterarNatOperacaoPreVenda() {
        return alterarNatOperacaoPreVenda;
    }

    public void setAlterarNatOperacaoPreVenda(Short alterarNatOperacaoPreVenda) {
        this.alterarNatOperacaoPreVenda = alterarNatOperacaoPreVenda;
    }

    public Short getAtuaAutoDataHoraAutomacao() {
        return atuaAutoDataHoraAutomacao;
    }

    public void setAtuaAutoDataHoraAutomacao(Short atuaAutoDataHoraAutomacao) {
        this.atuaAutoDataHoraAutomacao = atuaAutoDataHoraAutomacao;
    }

    public Short getAvaliarLimiteCredito() {
        return avaliarLimiteCredito;
    }

    public void setAvaliarLimiteCredito(Short avaliarLimiteCredito) {
        this.avaliarLimiteCredito = avaliarLimiteCredito;
    }

    public Short getBloquearAlteracaoVendedor() {
        return bloquearAlteracaoVendedor;
    }

    public void setBloquearAlteracaoVendedor(Short bloquearAlteracaoVendedor) {
        this.bloquearAlteracaoVendedor = bloquearAlteracaoVendedor;
    }

    public Short getBloquearBombaAuto() {
        return bloquearBombaAuto;
    }

    public void setBloquearBombaAuto(Short bloquearBombaAuto) {
        this.bloquearBombaAuto = bloquearBombaAuto;
    }

    public Short getBloquearSenhaSeguranca() {
        return bloquearSenhaSeguranca;
    }

    public void setBloquearSenhaSeguranca(Short bloquearSenhaSeguranca) {
        this.bloquearSenhaSeguranca = bloquearSenhaSeguranca;
    }

    public Short getBloquearVendaCfopRecVen() {
        return bloquearVendaCfopRecVen;
    }

    public void setBloquearVendaCfopRecVen(Short bloquearVendaCfopRecVen) {
        this.bloquearVendaCfopRecVen = bloquearVendaCfopRecVen;
    }

    public Short getBloqueioPreVenda() {
        return bloqueioPreVenda;
    }

    public void setBloqueioPreVenda(Short bloqueioPreVenda) {
        this.bloqueioPreVenda = bloqueioPreVenda;
    }

    public CategoriaCbsIbs getCategoriaCbsIbs() {
        return categoriaCbsIbs;
    }

    public void setCategoriaCbsIbs(CategoriaCbsIbs categoriaCbsIbs) {
        this.categoriaCbsIbs = categoriaCbsIbs;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public ClassificacaoClientes getClassificacaoClientes() {
        return classificacaoClientes;
    }

    public void setClassificacaoClientes(ClassificacaoClientes classificacaoClientes) {
        this.classificacaoClientes = classificacaoClientes;
    }

    public String getCodigoCSCContrib() {
        return codigoCSCContrib;
    }

    public void setCodigoCSCContrib(String codigoCSCContrib) {
        this.codigoCSCContrib = codigoCSCContrib;
    }

    /**
     * Returns the live list, not a copy. Removing an element through it marks that child for
     * deletion at the next flush, because of orphanRemoval.
     */
    public List<NFCeOpcoesCondPagamento> getCondicoesPagamento() {
        return condicoesPagamento;
    }

    /**
     * Replaces the reference outright and accepts null. The initial empty ArrayList guarantees a
     * non-null list only until this is called.
     */
    public void setCondicoesPagamento(List<NFCeOpcoesCondPagamento> condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public ConfigValPedidos getConfigValPedidos() {
        return configValPedidos;
    }

    public void setConfigValPedidos(ConfigValPedidos configValPedidos) {
        this.configValPedidos = configValPedidos;
    }

    public ConfiguracaoCertificado getConfiguracaoCertificado() {
        return configuracaoCertificado;
    }

    public void setConfiguracaoCertificado(ConfiguracaoCertificado configuracaoCertificado) {
        this.configuracaoCertificado = configuracaoCertificado;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    /**
     * Returns the held Date as is; because the column is date-only, its time of day does not
     * survive a reload.
     */
    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataUltModificacao() {
        return dataUltModificacao;
    }

    public void setDataUltModificacao(Date dataUltModificacao) {
        this.dataUltModificacao = dataUltModificacao;
    }

    public Short getDestacarDesconto() {
        return destacarDesconto;
    }

    public void setDestacarDesconto(Short destacarDesconto) {
        this.destacarDesconto = destacarDesconto;
    }

    public Short getDestacarDespAcessoria() {
        return destacarDespAcessoria;
    }

    public void setDestacarDespAcessoria(Short destacarDespAcessoria) {
        this.destacarDespAcessoria = destacarDespAcessoria;
    }

    public Embalagem getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(Embalagem embalagem) {
        this.embalagem = embalagem;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getExibirEstoquePreVenda() {
        return exibirEstoquePreVenda;
    }

    public void setExibirEstoquePreVenda(Short exibirEstoquePreVenda) {
        this.exibirEstoquePreVenda = exibirEstoquePreVenda;
    }

    public String getFormatoPesquisaTabDinamica() {
        return formatoPesquisaTabDinamica;
    }

    public void setFormatoPesquisaTabDinamica(String formatoPesquisaTabDinamica) {
        this.formatoPesquisaTabDinamica = formatoPesquisaTabDinamica;
    }

    public Short getGerarControleVendaPedido() {
        return gerarControleVendaPedido;
    }

    public void setGerarControleVendaPedido(Short gerarControleVendaPedido) {
        this.gerarControleVendaPedido = gerarControleVendaPedido;
    }

    public Short getGerarMovBancarioCheque() {
        return gerarMovBancarioCheque;
    }

    public void setGerarMovBancarioCheque(Short gerarMovBancarioCheque) {
        this.gerarMovBancarioCheque = gerarMovBancarioCheque;
    }

    public Short getGerarMovBancarioDiferencaCaixa() {
        return gerarMovBancarioDiferencaCaixa;
    }

    public void setGerarMovBancarioDiferencaCaixa(Short gerarMovBancarioDiferencaCaixa) {
        this.gerarMovBancarioDiferencaCaixa = gerarMovBancarioDiferencaCaixa;
    }

    public Short getGerarMovBancarioDinheiro() {
        return gerarMovBancarioDinheiro;
    }

    public void setGerarMovBancarioDinheiro(Short gerarMovBancarioDinheiro) {
        this.gerarMovBancarioDinheiro = gerarMovBancarioDinheiro;
    }

    public Short getGerarMovBancarioSangriaSuprimento() {
        return gerarMovBancarioSangriaSuprimento;
    }

    public void setGerarMovBancarioSangriaSuprimento(Short gerarMovBancarioSangriaSuprimento) {
        this.gerarMovBancarioSangriaSuprimento = gerarMovBancarioSangriaSuprimento;
    }

    public Short getGerarMovBancarioVendasAVista() {
        return gerarMovBancarioVendasAVista;
    }

    public void setGerarMovBancarioVendasAVista(Short gerarMovBancarioVendasAVista) {
        this.gerarMovBancarioVendasAVista = gerarMovBancarioVendasAVista;
    }

    public Short getGerarMovimentoBancarioPix() {
        return gerarMovimentoBancarioPix;
    }

    public void setGerarMovimentoBancarioPix(Short gerarMovimentoBancarioPix) {
        this.gerarMovimentoBancarioPix = gerarMovimentoBancarioPix;
    }

    public Short getGerarTitulosDebitoCredito() {
        return gerarTitulosDebitoCredito;
    }

    public void setGerarTitulosDebitoCredito(Short gerarTitulosDebitoCredito) {
        this.gerarTitulosDebitoCredito = gerarTitulosDebitoCredito;
    }

    /**
     * Live list; editing it in place is the route by which cascade and orphan removal see added
     * and removed machines.
     */
    public List<NFCeGerenMaqAbastecimento> getGerenciamentoMaquinas() {
        return gerenciamentoMaquinas;
    }

    /**
     * Swaps in a different list object instead of editing the current one; the caller's list
     * becomes the one the entity holds.
     */
    public void setGerenciamentoMaquinas(List<NFCeGerenMaqAbastecimento> gerenciamentoMaquinas) {
        this.gerenciamentoMaquinas = gerenciamentoMaquinas;
    }

    public List<NFCeOpcoesGrupoAfericaoAbast> getGrupoAfericaoAbastecimento() {
        return grupoAfericaoAbastecimento;
    }

    public void setGrupoAfericaoAbastecimento(List<NFCeOpcoesGrupoAfericaoAbast> grupoAfericaoAbastecimento) {
        this.grupoAfericaoAbastecimento = grupoAfericaoAbastecimento;
    }

    public List<NFCeOpcoesGrupoCanc> getGruposCancNFCe() {
        return gruposCancNFCe;
    }

    public void setGruposCancNFCe(List<NFCeOpcoesGrupoCanc> gruposCancNFCe) {
        this.gruposCancNFCe = gruposCancNFCe;
    }

    public List<NFCeOpcoesGrupoDesc> getGruposDescNFCe() {
        return gruposDescNFCe;
    }

    public void setGruposDescNFCe(List<NFCeOpcoesGrupoDesc> gruposDescNFCe) {
        this.gruposDescNFCe = gruposDescNFCe;
    }

    public List<NFCeOpcoesGrupoFinanc> getGruposLibFinanceiras() {
        return gruposLibFinanceiras;
    }

    public void setGruposLibFinanceiras(List<NFCeOpcoesGrupoFinanc> gruposLibFinanceiras) {
        this.gruposLibFinanceiras = gruposLibFinanceiras;
    }

    public List<NFCeOpcoesGrupoOpBomba> getGruposOpBombaNFCe() {
        return gruposOpBombaNFCe;
    }

    public void setGruposOpBombaNFCe(List<NFCeOpcoesGrupoOpBomba> gruposOpBombaNFCe) {
        this.gruposOpBombaNFCe = gruposOpBombaNFCe;
    }

    public String getHostAutomacao() {
        return hostAutomacao;
    }

    public void setHostAutomacao(String hostAutomacao) {
        this.hostAutomacao = hostAutomacao;
    }

    public String getIdentificadorCSCContrib() {
        return identificadorCSCContrib;
    }

    public void setIdentificadorCSCContrib(String identificadorCSCContrib) {
        this.identificadorCSCContrib = identificadorCSCContrib;
    }

    public Short getInformarDadosReformaTributaria() {
        return informarDadosReformaTributaria;
    }

    public void setInformarDadosReformaTributaria(Short informarDadosReformaTributaria) {
        this.informarDadosReformaTributaria = informarDadosReformaTributaria;
    }

    public Short getInformarVendedorVenda() {
        return informarVendedorVenda;
    }

    public void setInformarVendedorVenda(Short informarVendedorVenda) {
        this.informarVendedorVenda = informarVendedorVenda;
    }

    public Short getLibBloquearBombasSaiEntrar() {
        return libBloquearBombasSaiEntrar;
    }

    public void setLibBloquearBombasSaiEntrar(Short libBloquearBombasSaiEntrar) {
        this.libBloquearBombasSaiEntrar = libBloquearBombasSaiEntrar;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this entity's logo
     * in memory.
     */
    public byte[] getLogoNfce() {
        return logoNfce;
    }

    /**
     * Keeps the caller's array reference, so later writes by the caller to that array also change
     * this entity's logo.
     */
    public void setLogoNfce(byte[] logoNfce) {
        this.logoNfce = logoNfce;
    }

    /**
     * Each element needs nfceOpcoes pointing at this object before flush, or its foreign key is
     * written empty.
     */
    public List<NFCeOpcoesValidMeioPagamento> getMeiosPagamentoValid() {
        return meiosPagamentoValid;
    }

    public void setMeiosPagamentoValid(List<NFCeOpcoesValidMeioPagamento> meiosPagamentoValid) {
        this.meiosPagamentoValid = meiosPagamentoValid;
    }

    public ModeloEmail getModeloEmail() {
        return modeloEmail;
    }

    public void setModeloEmail(ModeloEmail modeloEmail) {
        this.modeloEmail = modeloEmail;
    }

    public Short getNaoGerarMovimentacaoNotaRejeitada() {
        return naoGerarMovimentacaoNotaRejeitada;
    }

    public void setNaoGerarMovimentacaoNotaRejeitada(Short naoGerarMovimentacaoNotaRejeitada) {
        this.naoGerarMovimentacaoNotaRejeitada = naoGerarMovimentacaoNotaRejeitada;
    }

    public Short getNaoImpNfceTransCons() {
        return naoImpNfceTransCons;
    }

    public void setNaoImpNfceTransCons(Short naoImpNfceTransCons) {
        this.naoImpNfceTransCons = naoImpNfceTransCons;
    }

    public Short getNaoPermitirDescontoAcimaTabela() {
        return naoPermitirDescontoAcimaTabela;
    }

    public void setNaoPermitirDescontoAcimaTabela(Short naoPermitirDescontoAcimaTabela) {
        this.naoPermitirDescontoAcimaTabela = naoPermitirDescontoAcimaTabela;
    }

    public Short getNaoValidQuantiaSangria() {
        return naoValidQuantiaSangria;
    }

    public void setNaoValidQuantiaSangria(Short naoValidQuantiaSangria) {
        this.naoValidQuantiaSangria = naoValidQuantiaSangria;
    }

    public Short getNrCasasDecValor() {
        return nrCasasDecValor;
    }

    public void setNrCasasDecValor(Short nrCasasDecValor) {
        this.nrCasasDecValor = nrCasasDecValor;
    }

    public Short getNrImpressoesNFCe() {
        return nrImpressoesNFCe;
    }

    public void setNrImpressoesNFCe(Short nrImpressoesNFCe) {
        this.nrImpressoesNFCe = nrImpressoesNFCe;
    }

    public Short getNrImpressoesNFe() {
        return nrImpressoesNFe;
    }

    public void setNrImpressoesNFe(Short nrImpressoesNFe) {
        this.nrImpressoesNFe = nrImpressoesNFe;
    }

    public Integer getNrNFCeEnvSincInc() {
        return nrNFCeEnvSincInc;
    }

    public void setNrNFCeEnvSincInc(Integer nrNFCeEnvSincInc) {
        this.nrNFCeEnvSincInc = nrNFCeEnvSincInc;
    }

    public Integer getNrRegistrosCliente() {
        return nrRegistrosCliente;
    }

    public void setNrRegistrosCliente(Integer nrRegistrosCliente) {
        this.nrRegistrosCliente = nrRegistrosCliente;
    }

    public Integer getNrRegistrosProd() {
        return nrRegistrosProd;
    }

    public void setNrRegistrosProd(Integer nrRegistrosProd) {
        this.nrRegistrosProd = nrRegistrosProd;
    }

    public Short getObrigarPessoaAutorizadaNFCe() {
        return obrigarPessoaAutorizadaNFCe;
    }

    public void setObrigarPessoaAutorizadaNFCe(Short obrigarPessoaAutorizadaNFCe) {
        this.obrigarPessoaAutorizadaNFCe = obrigarPessoaAutorizadaNFCe;
    }

    public ObjectObsDinamica getObsContribuinte() {
        return obsContribuinte;
    }

    public void setObsContribuinte(ObjectObsDinamica obsContribuinte) {
        this.obsContribuinte = obsContribuinte;
    }

    public ObsFaturamento getObsFaturamentoNFe() {
        return obsFaturamentoNFe;
    }

    public void setObsFaturamentoNFe(ObsFaturamento obsFaturamentoNFe) {
        this.obsFaturamentoNFe = obsFaturamentoNFe;
    }

    public ObjectObsDinamica getObsFisco() {
        return obsFisco;
    }

    public void setObsFisco(ObjectObsDinamica obsFisco) {
        this.obsFisco = obsFisco;
    }

    public Short getPermitirAlterarDataNFCe() {
        return permitirAlterarDataNFCe;
    }

    public void setPermitirAlterarDataNFCe(Short permitirAlterarDataNFCe) {
        this.permitirAlterarDataNFCe = permitirAlterarDataNFCe;
    }

    public Short getPermitirDescSobDesc() {
        return permitirDescSobDesc;
    }

    public void setPermitirDescSobDesc(Short permitirDescSobDesc) {
        this.permitirDescSobDesc = permitirDescSobDesc;
    }

    public Short getPermitirFaturarPedidoERP() {
        return permitirFaturarPedidoERP;
    }

    public void setPermitirFaturarPedidoERP(Short permitirFaturarPedidoERP) {
        this.permitirFaturarPedidoERP = permitirFaturarPedidoERP;
    }

    public Short getPesquisarPreVendaGeral() {
        return pesquisarPreVendaGeral;
    }

    public void setPesquisarPreVendaGeral(Short pesquisarPreVendaGeral) {
        this.pesquisarPreVendaGeral = pesquisarPreVendaGeral;
    }

    /**
     * May return null, since no default is set; unboxing into int without a check throws
     * NullPointerException.
     */
    public Integer getPortAutomacao() {
        return portAutomacao;
    }

    public void setPortAutomacao(Integer portAutomacao) {
        this.portAutomacao = portAutomacao;
    }

    /**
     * Returns the lazily fetched reference; reading its properties may need an open persistence
     * context.
     */
    public TipoPagamentoNFe getPreferencial1() {
        return preferencial1;
    }

    public void setPreferencial1(TipoPagamentoNFe preferencial1) {
        this.preferencial1 = preferencial1;
    }

    public TipoPagamentoNFe getPreferencial2() {
        return preferencial2;
    }

    public void setPreferencial2(TipoPagamentoNFe preferencial2) {
        this.preferencial2 = preferencial2;
    }

    public TipoPagamentoNFe getPreferencial3() {
        return preferencial3;
    }

    public void setPreferencial3(TipoPagamentoNFe preferencial3) {
        this.preferencial3 = preferencial3;
    }

    public TipoPagamentoNFe getPreferencial4() {
        return preferencial4;
    }

    public void setPreferencial4(TipoPagamentoNFe preferencial4) {
        this.preferencial4 = preferencial4;
    }

    public Regiao getRegiao() {
        return regiao;
    }

    public void setRegiao(Regiao regiao) {
        this.regiao = regiao;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Short getRespeitarTipoConsumidorCliente() {
        return respeitarTipoConsumidorCliente;
    }

    public void setRespeitarTipoConsumidorCliente(Short respeitarTipoConsumidorCliente) {
        this.respeitarTipoConsumidorCliente = respeitarTipoConsumidorCliente;
    }

    public Short getSelecionarTipoNota() {
        return selecionarTipoNota;
    }

    public void setSelecionarTipoNota(Short selecionarTipoNota) {
        this.selecionarTipoNota = selecionarTipoNota;
    }

    /**
     * Returns the stored string exactly as it was set, or null if it never was.
     */
    public String getSenhaSeguranca() {
        return senhaSeguranca;
    }

    public void setSenhaSeguranca(String senhaSeguranca) {
        this.senhaSeguranca = senhaSeguranca;
    }

    public ServidorEmail getServidorEmail() {
        return servidorEmail;
    }

    public void setServidorEmail(ServidorEmail servidorEmail) {
        this.servidorEmail = servidorEmail;
    }

    public SituacaoPedidos getSituacaoPedidosCad() {
        return situacaoPedidosCad;
    }

    public void setSituacaoPedidosCad(SituacaoPedidos situacaoPedidosCad) {
        this.situacaoPedidosCad = situacaoPedidosCad;
    }

    public SituacaoPedidos getSituacaoPedidosCan() {
        return situacaoPedidosCan;
    }

    public void setSituacaoPedidosCan(SituacaoPedidos situacaoPedidosCan) {
        this.situacaoPedidosCan = situacaoPedidosCan;
    }

    public SituacaoPedidos getSituacaoPedidosVendaConsignada() {
        return situacaoPedidosVendaConsignada;
    }

    public void setSituacaoPedidosVendaConsignada(SituacaoPedidos situacaoPedidosVendaConsignada) {
        this.situacaoPedidosVendaConsignada = situacaoPedidosVendaConsignada;
    }

    public TabelaPrecoBase getTabelaPrecoBase() {
        return tabelaPrecoBase;
    }

    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }

    public TabelaPrecosDinamica getTabelaPrecosDinamica() {
        return tabelaPrecosDinamica;
    }

    public void setTabelaPrecosDinamica(TabelaPrecosDinamica tabelaPrecosDinamica) {
        this.tabelaPrecosDinamica = tabelaPrecosDinamica;
    }

    public Integer getTempoSegSincEnvio() {
        return tempoSegSincEnvio;
    }

    public void setTempoSegSincEnvio(Integer tempoSegSincEnvio) {
        this.tempoSegSincEnvio = tempoSegSincEnvio;
    }

    public Integer getTempoSegSincInc() {
        return tempoSegSincInc;
    }

    public void setTempoSegSincInc(Integer tempoSegSincInc) {
        this.tempoSegSincInc = tempoSegSincInc;
    }

    public Integer getTempoSegSincRec() {
        return tempoSegSincRec;
    }

    public void setTempoSegSincRec(Integer tempoSegSincRec) {
        this.tempoSegSincRec = tempoSegSincRec;
    }

    /**
     * Null when the column is null; unboxing into long without a check throws
     * NullPointerException.
     */
    public Long getTempoSincronizacaoBomba() {
        return tempoSincronizacaoBomba;
    }

    public void setTempoSincronizacaoBomba(Long tempoSincronizacaoBomba) {
        this.tempoSincronizacaoBomba = tempoSincronizacaoBomba;
    }

    public Short getTentativasEnvio() {
        return tentativasEnvio;
    }

    public void setTentativasEnvio(Short tentativasEnvio) {
        this.tentativasEnvio = tentativasEnvio;
    }

    public Integer getTimeoutConexao() {
        return timeoutConexao;
    }

    public void setTimeoutConexao(Integer timeoutConexao) {
        this.timeoutConexao = timeoutConexao;
    }

    public Integer getTimeoutConexaoServidorERP() {
        return timeoutConexaoServidorERP;
    }

    public void setTimeoutConexaoServidorERP(Integer timeoutConexaoServidorERP) {
        this.timeoutConexaoServidorERP = timeoutConexaoServidorERP;
    }

    public Short getTimeoutErroEnvio() {
        return timeoutErroEnvio;
    }

    public void setTimeoutErroEnvio(Short timeoutErroEnvio) {
        this.timeoutErroEnvio = timeoutErroEnvio;
    }

    /**
     * Returns the stored Short unchanged; this class gives its values no meaning.
     */
    public Short getTipoAmbiente() {
        return tipoAmbiente;
    }

    public void setTipoAmbiente(Short tipoAmbiente) {
        this.tipoAmbiente = tipoAmbiente;
    }

    public TipoAutomacaoPosto getTipoAutomacaoPosto() {
        return tipoAutomacaoPosto;
    }

    public void setTipoAutomacaoPosto(TipoAutomacaoPosto tipoAutomacaoPosto) {
        this.tipoAutomacaoPosto = tipoAutomacaoPosto;
    }

    public Short getTipoAvaliacao() {
        return tipoAvaliacao;
    }

    public void setTipoAvaliacao(Short tipoAvaliacao) {
        this.tipoAvaliacao = tipoAvaliacao;
    }

    public Short getTipoAvaliacaoFinanceira() {
        return tipoAvaliacaoFinanceira;
    }

    public void setTipoAvaliacaoFinanceira(Short tipoAvaliacaoFinanceira) {
        this.tipoAvaliacaoFinanceira = tipoAvaliacaoFinanceira;
    }

    public Short getTipoCalcVolNFe() {
        return tipoCalcVolNFe;
    }

    public void setTipoCalcVolNFe(Short tipoCalcVolNFe) {
        this.tipoCalcVolNFe = tipoCalcVolNFe;
    }

    public TipoContribuinteCbsIbs getTipoContribuinteCbsIbs() {
        return tipoContribuinteCbsIbs;
    }

    public void setTipoContribuinteCbsIbs(TipoContribuinteCbsIbs tipoContribuinteCbsIbs) {
        this.tipoContribuinteCbsIbs = tipoContribuinteCbsIbs;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Short getTipoImpressaoDanfeNfe() {
        return tipoImpressaoDanfeNfe;
    }

    public void setTipoImpressaoDanfeNfe(Short tipoImpressaoDanfeNfe) {
        this.tipoImpressaoDanfeNfe = tipoImpressaoDanfeNfe;
    }

    public Short getTipoImpressaoDuplicata() {
        return tipoImpressaoDuplicata;
    }

    public void setTipoImpressaoDuplicata(Short tipoImpressaoDuplicata) {
        this.tipoImpressaoDuplicata = tipoImpressaoDuplicata;
    }

    public Short getTipoInformacaoRastreabilidade() {
        return tipoInformacaoRastreabilidade;
    }

    public void setTipoInformacaoRastreabilidade(Short tipoInformacaoRastreabilidade) {
        this.tipoInformacaoRastreabilidade = tipoInformacaoRastreabilidade;
    }

    public Short getTipoTabelaPrecoNFe() {
        return tipoTabelaPrecoNFe;
    }

    public void setTipoTabelaPrecoNFe(Short tipoTabelaPrecoNFe) {
        this.tipoTabelaPrecoNFe = tipoTabelaPrecoNFe;
    }

    /**
     * Live list; a child must point back here through nfceOpcoes for its row to be linked.
     */
    public List<NFCeOpcoesTipoPagNFe> getTiposPagamentosNFe() {
        return tiposPagamentosNFe;
    }

    public void setTiposPagamentosNFe(List<NFCeOpcoesTipoPagNFe> tiposPagamentosNFe) {
        this.tiposPagamentosNFe = tiposPagamentosNFe;
    }

    public Short getTravarSincronizacao() {
        return travarSincronizacao;
    }

    public void setTravarSincronizacao(Short travarSincronizacao) {
        this.travarSincronizacao = travarSincronizacao;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public String getUrlBaseSefaz() {
        return urlBaseSefaz;
    }

    public void setUrlBaseSefaz(String urlBaseSefaz) {
        this.urlBaseSefaz = urlBaseSefaz;
    }

    public Short getUsarCodAuxiliar() {
        return usarCodAuxiliar;
    }

    public void setUsarCodAuxiliar(Short usarCodAuxiliar) {
        this.usarCodAuxiliar = usarCodAuxiliar;
    }

    public Short getUsarPesqCategoria() {
        return usarPesqCategoria;
    }

    public void setUsarPesqCategoria(Short usarPesqCategoria) {
        this.usarPesqCategoria = usarPesqCategoria;
    }

    public Short getUsarPesqNcm() {
        return usarPesqNcm;
    }

    public void setUsarPesqNcm(Short usarPesqNcm) {
        this.usarPesqNcm = usarPesqNcm;
    }

    public Short getUsarPesqProduto() {
        return usarPesqProduto;
    }

    public void setUsarPesqProduto(Short usarPesqProduto) {
        this.usarPesqProduto = usarPesqProduto;
    }

    public Short getUtilizarPreVenda() {
        return utilizarPreVenda;
    }

    public void setUtilizarPreVenda(Short utilizarPreVenda) {
        this.utilizarPreVenda = utilizarPreVenda;
    }

    public Short getValidarLimiteInicioVenda() {
        return validarLimiteInicioVenda;
    }

    public void setValidarLimiteInicioVenda(Short validarLimiteInicioVenda) {
        this.validarLimiteInicioVenda = validarLimiteInicioVenda;
    }

    public Short getValidarValorCheques() {
        return validarValorCheques;
    }

    public void setValidarValorCheques(Short validarValorCheques) {
        this.validarValorCheques = validarValorCheques;
    }

    /**
     * Null when never set, so a caller that unboxes it into double must check first.
     */
    public Double getValorAvisoSangria() {
        return valorAvisoSangria;
    }

    public void setValorAvisoSangria(Double valorAvisoSangria) {
        this.valorAvisoSangria = valorAvisoSangria;
    }

    public VersaoNFe getVersaoNFe() {
        return versaoNFe;
    }

    public void setVersaoNFe(VersaoNFe versaoNFe) {
        this.versaoNFe = versaoNFe;
    }

    public Short getVersaoQrCodeNfce() {
        return versaoQrCodeNfce;
    }

    /**
     * Stores any Short, null included; nothing here checks it against a set of accepted versions.
     */
    public void setVersaoQrCodeNfce(Short versaoQrCodeNfce) {
        this.versaoQrCodeNfce = versaoQrCodeNfce;
    }

}
