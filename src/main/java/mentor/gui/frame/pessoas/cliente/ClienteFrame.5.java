package mentor.gui.frame.pessoas.cliente;

import com.touchcomp.basementor.constants.enums.receitaagronomica.EnumConstProvedorRecAgro;
import com.touchcomp.basementor.model.vo.CategoriaCbsIbs;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.ClienteFichaFinanceira;
import com.touchcomp.basementor.model.vo.ClienteFinanceiro;
import com.touchcomp.basementor.model.vo.ClienteFinanceiroFornecedor;
import com.touchcomp.basementor.model.vo.ClienteFinanceiroSocioAutorizado;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.EsocIndicativoContPrevidenciario;
import com.touchcomp.basementor.model.vo.LogDadosFinanceirosCliente;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.Regiao;
import com.touchcomp.basementor.model.vo.RegiaoTabPrecoDinamica;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoContribuinteCbsIbs;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorservice.components.planoconta.CompPlanoConta;
import com.touchcomp.basementorspringcontext.Context;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import java.sql.Timestamp;
import java.util.Date;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

/**
 * Form for a client record: builds a Cliente with its billing, financial and financial-sheet parts
 * from the screen fields, and saves it through the client DAO.
 */
public class ClienteFrame extends BasePanel implements AfterShow, New, Edit, OptionMenuClass, LinkedClass {

    /**
     * Ids of the already-saved billing, financial and financial-sheet rows. The form rebuilds
     * those child objects on every read, so the ids are copied back onto the new objects to tie
     * them to the existing rows.
     */
    private Long idClienteFaturamento = null;
    private Long idClienteFinanceiro = null;
    private Long idClienteFichaFinanceira = null;
    /**
     * Last-update stamps read from the loaded records and written back unchanged, so the save can
     * be checked against the stored version.
     */
    private Timestamp dataAtualizacao;
    private final PessoaFrame pnlPessoa;
    /**
     * Active and advance account plans chosen on the screen. They are written after compPC.build
     * so the build step cannot replace them.
     */
    private PlanoConta pc = null;
    private PlanoConta pcAntecip = null;
    private Representante representante;
    private Transportador transportador;
    private TransportadorRedespacho redespacho;
    private final UnidadeFatClienteFrame pnlUnidadesFaturamento;
    private Timestamp dataAtualizacaoClienteFin;
    private Timestamp dataAtualizacaoClienteFat;
    private Timestamp dataAtualizacaoClienteFicha;
    private final CompPlanoConta compPC = (CompPlanoConta) Context.get(CompPlanoConta.class);

    @Override
    public void screenToCurrentObject() {
        // A new Cliente is built on every call. Nothing read from the database earlier is reused,
        // so every field the form saves must be set here.
        Cliente vo = new Cliente();
        // An empty code field leaves the identifier unset, so the record is treated as new. The
        // logged-in company is set in both branches.
        if (txtCodigo.getText() != null && txtCodigo.getText().trim().length() > 0) {
            vo.setIdentificador(txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // Passa o valor do Objeto pessoa;
        pnlPessoa.screenToCurrentObject();
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setClassificacaoClientes((ClassificacaoClientes) cmbClassificacaoCliente.getSelectedItem());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());

        // Runs before the two account plans are assigned below, so that pc and pcAntecip are the
        // values that end up stored.
        compPC.build(vo);

        vo.getPessoa().getContasPessoa().setPlanoContaAtivo(pc);
        vo.getPessoa().getContasPessoa().setPlanoContaAntecAtivo(pcAntecip);

        // Faturamento
        vo.setFaturamento(new ClienteFaturamento());
        // Each child points back to the same vo. Without this back-reference the child would be
        // saved with no owning client.
        vo.getFaturamento().setCliente(vo);
        vo.getFaturamento().setIdCliente(this.idClienteFaturamento);
        vo.getFaturamento().setTipoFrete((TipoFrete) cmbTiposDeFrete.getSelectedItem());
        vo.getFaturamento().setRepresentante(representante);
        vo.getFaturamento().setTransportadora(transportador);
        vo.getFaturamento().setTransportadoraRedespacho(redespacho);
        vo.setRegiao((Regiao) cmbRegiao.getSelectedItem());
        vo.getFaturamento().setRamoAtividade((RamoAtividade) cmbRamo.getSelectedItem());
        vo.getFaturamento().setCategoriaPessoa((CategoriaPessoa) cmbCategoriaPessoa.getSelectedItem());
        vo.getFaturamento().setCondicaoPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.getFaturamento().setPercentualCofinsSufr(txtCofins.getDouble());
        vo.getFaturamento().setPercentualIcmsSufr(txtIcms.getDouble());
        vo.getFaturamento().setPercentualIpiSufr(txtIpi.getDouble());
        vo.getFaturamento().setPercentualPisSufr(txtPis.getDouble());
        vo.getFaturamento().setObservacaoPedido(txtObservacaoPedido.getText());
        vo.getFaturamento().setRegiaoTabPrecoDinamica((RegiaoTabPrecoDinamica) cmbRegiaoTabelaPreco.getSelectedItem());
        vo.getFaturamento().setNumDiasVencimento(txtDiaVencFatura.getInteger());
        vo.getFaturamento().setUtilizarParamNomeclaturaProdutoXML(chcUtilizarNomeProdutoXML.isSelectedFlag());
        vo.getFaturamento().setDataAtualizacao(dataAtualizacaoClienteFat);
        vo.getFaturamento().setObservacaoFaturamento(txtObservacaoFaturamento.getText());
        vo.getFaturamento().setCategoriaCbsIbs((CategoriaCbsIbs) cmbCategoriaCbsIbs.getSelectedItem());
        vo.getFaturamento().setTipoContribuinteCbsIbs((TipoContribuinteCbsIbs) cmbTipoContribCbsIbs.getSelectedItem());
        // When neither option is selected, contribuicaoMunicipio is left at whatever default the
        // new ClienteFaturamento has, rather than being set to 0.
        if (rdbSim.isSelected()) {
            vo.getFaturamento().setContribuicaoMunicipio(1);
        } else if (rdbNao.isSelected()) {
            vo.getFaturamento().setContribuicaoMunicipio(0);
        }
        // Financeiro
        vo.setFinanceiro(new ClienteFinanceiro());
        vo.getFinanceiro().setCliente(vo);
        vo.getFinanceiro().setNaoAvaliarFinanceiro(chcNaoAvaliarFinanceiro.isSelectedFlag());
        vo.getFinanceiro().setIdCliente(this.idClienteFinanceiro);
        vo.getFinanceiro().setObservacao(txtObservacao.getText());
        vo.getFinanceiro().setLimiteCredito(txtLimiteCredito.getDouble());
        vo.getFinanceiro().setLimiteCreditoFinanceiro(txtLimiteCreditoFinanceiro.getDouble());
        vo.getFinanceiro().setHabilParaCompra(chcHabilitadoCompras.isSelected() ? 1 : 0);
        vo.getFinanceiro().setDataLiberacaoCredito(txtDataLiberacao.getCurrentDate());
        vo.getFinanceiro().setDiasVigorLimiteCred(txtDiasValidade.getInteger());
        vo.getFinanceiro().setDataAtualizacao(dataAtualizacaoClienteFin);
        vo.getFinanceiro().setLogDadosFinanceiros(tblLogDadosFinanceiros.getObjects());
        vo.getFinanceiro().setTipoCobrancaApuracao(getTipoCobrancaApuracao());
        vo.getFinanceiro().setTipoCobrancaApuracaoCredor(getTipoCobrancaApuracaoCredor());

        // Rows taken from the table are linked to the new ClienteFinanceiro. They may still point
        // to the object from an earlier read of the form.
        for (LogDadosFinanceirosCliente log : vo.getFinanceiro().getLogDadosFinanceiros()) {
            log.setClienteFinanceiro(vo.getFinanceiro());
        }

        // Ficha Financeira
        vo.setFichaFinanceira(new ClienteFichaFinanceira());
        vo.getFichaFinanceira().setCliente(vo);
        // Receives the ficha object itself, so whatever is built can refer back to it.
        vo.getFichaFinanceira().setDadosFichaFinanceira(getDadosFichaFinanceira(vo.getFichaFinanceira()));
        vo.getFichaFinanceira().setIdCliente(this.idClienteFichaFinanceira);
        vo.getFichaFinanceira().setDataFundacao(txtDataFundacao.getCurrentDate());
        vo.getFichaFinanceira().setNumeroFuncionarios(txtNrFuncionarios.getInteger());
        vo.getFichaFinanceira().setCapitalSocialAnterior(txtCapitalInicial.getDouble());
        vo.getFichaFinanceira().setCapitalSocialAtual(txtCapitalAtual.getDouble());
        vo.getFichaFinanceira().setNumeroSeguro(txtValorSeguro.getDouble());
        vo.getFichaFinanceira().setSociosAutorizadas(tblSocioAutorizados.getObjects());
        vo.getFichaFinanceira().setDataAtualizacao(dataAtualizacaoClienteFicha);

        // The authorized partners, suppliers and authorized persons below are each relinked to the
        // new ficha, for the same reason as the financial log rows.
        for (ClienteFinanceiroSocioAutorizado socio : vo.getFichaFinanceira().getSociosAutorizadas()) {
            socio.setFichaFinanceira(vo.getFichaFinanceira());
        }

        vo.getFichaFinanceira().setFornecedores(tblFornecedores.getObjects());

        for (ClienteFinanceiroFornecedor fornecedores : vo.getFichaFinanceira().getFornecedores()) {
            fornecedores.setFichaFinanceira(vo.getFichaFinanceira());
        }

        // Encoding: owned = 0, rented = 1, neither selected = null. Owned is the value 0, not 1.
        if (rdbSedePropria.isSelected()) {
            vo.getFichaFinanceira().setSedePropria(0);
        } else if (rdbSedeAlugada.isSelected()) {
            vo.getFichaFinanceira().setSedePropria(1);
        } else {
            vo.getFichaFinanceira().setSedePropria(null);
        }

        // Any other state than "yes", including nothing selected, is stored as 0.
        if (rdbSimConsumidorFinal.isSelected()) {
            vo.getFaturamento().setTipoConsumidor((short) 1);
        } else {
            vo.getFaturamento().setTipoConsumidor((short) 0);
        }

        vo.getFichaFinanceira().setValorAluguelPago(txtValorAluguel.getDouble());
        vo.getFichaFinanceira().setValorImoveis(txtValorImovel.getDouble());
        vo.getFichaFinanceira().setValorMercadorias(txtValorMercadEstoque.getDouble());
        vo.getFichaFinanceira().setValorCapacidadePagamento(txtValorCapitalGiro.getDouble());
        vo.getFichaFinanceira().setValorMensalVendas(txtValorVendaMensal.getDouble());
        vo.getFichaFinanceira().setValorVendasUltAno(txtValorVendaAno.getDouble());

        vo.getFichaFinanceira().setNomeBanco(txtNomeBanco.getText());
        vo.getFichaFinanceira().setFoneBanco(txtFoneBanco.getText());
        vo.getFichaFinanceira().setCidadeBanco(txtEnderecoBanco.getText());
        vo.getFichaFinanceira().setUfBanco(txtUfBanco.getText());
        vo.getFichaFinanceira().setNumAgencia(txtAgencia.getText());
        vo.getFichaFinanceira().setNumConta(txtContaBanco.getText());

        vo.getFichaFinanceira().setNomeBanco1(txtNomeBanco1.getText());
        vo.getFichaFinanceira().setFoneBanco1(txtFoneBanco1.getText());
        vo.getFichaFinanceira().setCidadeBanco1(txtEnderecoBanco1.getText());
        vo.getFichaFinanceira().setUfBanco1(txtUfBanco1.getText());
        vo.getFichaFinanceira().setNumAgencia1(txtAgencia1.getText());
        vo.getFichaFinanceira().setNumConta1(txtContaBanco1.getText());

        vo.getFichaFinanceira().setNomeBanco2(txtNomeBanco2.getText());
        vo.getFichaFinanceira().setFoneBanco2(txtFoneBanco2.getText());
        vo.getFichaFinanceira().setCidadeBanco2(txtEnderecoBanco2.getText());
        vo.getFichaFinanceira().setUfBanco2(txtUfBanco2.getText());
        vo.getFichaFinanceira().setNumAgencia2(txtAgencia2.getText());
        vo.getFichaFinanceira().setNumConta2(txtContaBanco2.getText());
        vo.getFichaFinanceira().setPessoasAutorizadas(tblPessoasAutorizadas.getObjects());
        vo.getFichaFinanceira().getPessoasAutorizadas().forEach((item) -> {
            item.setClienteFichaFinanceira(vo.getFichaFinanceira());
        });
        vo.setUnidadeFatClientes(pnlUnidadesFaturamento.getList());

        // The default category is filled only when there is exactly one billing unit. With two or
        // more, a unit with no category keeps null. Example: one unit with no category takes the
        // billing category; with three units, none are filled.
        final int qtdeUnidade = vo.getUnidadeFatClientes().size();
        for (UnidadeFatCliente v : vo.getUnidadeFatClientes()) {
            v.setCliente(vo);
            if (qtdeUnidade == 1 && v.getCategoriaPessoa() == null)
                v.setCategoriaPessoa(vo.getFaturamento().getCategoriaPessoa());
        }

        vo.setCodigoCliente(txtCodigoCliente.getText());
        vo.setInscricaoProdutorRural(txtInscricaoProdutor.getText());
        vo.setVeiculos(tblVeiculosAutorizados.getObjects());
        vo.getVeiculos().forEach(item -> item.setCliente(vo));
        vo.setClienteNFCe(tblClienteNFCe.getObjects());
        vo.getClienteNFCe().forEach(item -> item.setCliente(vo));
        vo.setClienteNFCeMeioPagamento(tblClienteNFCeMeioPagamento.getObjects());
        vo.getClienteNFCeMeioPagamento().forEach(item -> item.setCliente(vo));
        // Runs after the financial values are set, so it sees the final state of
        // vo.getFinanceiro().
        setLogDadosFinanceiros(vo.getFinanceiro());
        // Set to the current time on every read of the form, not only when something has changed.
        vo.setDataUltModificacao(new Date());
        // Runs after the billing units have been linked and given their default category.
        this.setPessoaUnidadeFatPadrao(vo);
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setEsocIndicativoContPrev((EsocIndicativoContPrevidenciario) cmbOpcaoContPrevidencia.getSelectedItem());
        EnumConstProvedorRecAgro sel = (EnumConstProvedorRecAgro) cmbProvedorServico.getSelectedItem();
        // With no provider selected, codProvServicoRec keeps its default and is not cleared.
        if (sel != null) {
            vo.setCodProvServicoRec(sel.getValue());
        }
        vo.setDataAtualizacaoSevTerc(txtDataAtualizacaoSisTerc.getCurrentDate());
        vo.setCodigoSincronizacao(txtCodigoSincronizacao.getText());
        vo.setCodigoSincronizacao2(txtCodigoSincronizacao2.getText());

        // Only now does currentObject point to the built client, so a failure earlier in this
        // method leaves the previous object in place.
        this.currentObject = vo;
    }
    // Variaveis de Controle de Instacia.

    private ContatoLongTextField txtCodigo;
    private ContatoIntegerTextField txtDiaVencFatura;
    private ContatoIntegerTextField txtDiasValidade;
    private ContatoIntegerTextField txtNrFuncionarios;
    private ContatoDoubleTextField txtPis;
    private ContatoRadioButton rdbNao;
    private ContatoRadioButton rdbSim;
    private ContatoTextField txtCodigoCliente;
    private ContatoTextField txtInscricaoProdutor;
    private ContatoCheckBox chcHabilitadoCompras;
    private ContatoCheckBox chcNaoAvaliarFinanceiro;
    private ContatoCheckBox chcUtilizarNomeProdutoXML;
    private ContatoCheckBox chkAtivo;
    private ContatoTextArea txtObservacaoFaturamento;
    private ContatoComboBox cmbClassificacaoCliente;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbProvedorServico;
    private ContatoComboBox cmbRamo;
    private ContatoComboBox cmbRegiao;
    private ContatoComboBox cmbRegiaoTabelaPreco;
    private ContatoComboBox cmbTiposDeFrete;
    private ContatoComboBox cmbCategoriaPessoa;
    private ContatoComboBox cmbCategoriaCbsIbs;
    private ContatoComboBox cmbTipoContribCbsIbs;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataLiberacao;
    private ContatoDoubleTextField txtLimiteCredito;
    private ContatoDoubleTextField txtLimiteCreditoFinanceiro;
    private ContatoDoubleTextField txtCofins;
    private ContatoDoubleTextField txtIcms;
    private ContatoDoubleTextField txtIpi;
    private ContatoTextComponent txtObservacao;
    private ContatoTextComponent txtObservacaoPedido;
    private ContatoComboBox cmbOpcaoContPrevidencia;
    private ContatoDateTextField txtDataFundacao;
    private ContatoDoubleTextField txtCapitalInicial;
    private ContatoDoubleTextField txtCapitalAtual;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoTable tblLogDadosFinanceiros;
    private ContatoTable tblSocioAutorizados;
    private ContatoTable tblFornecedores;
    private ContatoTable tblClienteNFCe;
    private ContatoTable tblClienteNFCeMeioPagamento;
    private ContatoRadioButton rdbSedePropria;
    private ContatoRadioButton rdbSedeAlugada;
    private ContatoRadioButton rdbSimConsumidorFinal;
    private ContatoDoubleTextField txtValorAluguel;
    private ContatoDoubleTextField txtValorImovel;
    private ContatoDoubleTextField txtValorMercadEstoque;
    private ContatoDoubleTextField txtValorCapitalGiro;
    private ContatoDoubleTextField txtValorVendaMensal;
    private ContatoDoubleTextField txtValorVendaAno;
    private ContatoTextField txtNomeBanco;
    private ContatoTextField txtFoneBanco;
    private ContatoTextField txtEnderecoBanco;
    private ContatoTextField txtUfBanco;
    private ContatoTextField txtAgencia;
    private ContatoTextField txtContaBanco;
    private ContatoTextField txtNomeBanco1;
    private ContatoTextField txtFoneBanco1;
    private ContatoTextField txtEnderecoBanco1;
    private ContatoTextField txtUfBanco1;
    private ContatoTextField txtAgencia1;
    private ContatoTextField txtContaBanco1;
    private ContatoTextField txtNomeBanco2;
    private ContatoTextField txtFoneBanco2;
    private ContatoTextField txtEnderecoBanco2;
    private ContatoTextField txtUfBanco2;
    private ContatoTextField txtAgencia2;
    private ContatoTextField txtContaBanco2;
    private ContatoTable tblPessoasAutorizadas;
    private ContatoTable tblVeiculosAutorizados;
    private ContatoDateTimeTextField txtDataAtualizacaoSisTerc;
    private ContatoTextField txtCodigoSincronizacao;
    private ContatoTextField txtCodigoSincronizacao2;

    @Override
    public void confirmAction() throws ExceptionService {
        // A save that breaks the UNQ1_CLIENTE constraint is reported as a duplicate client for the
        // same Pessoa. Any other ExceptionService is thrown again unchanged.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CLIENTE")) {
                throw new ExceptionService("Já existe Cliente cadastrado com a mesma Pessoa!");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCliente();
    }
}
