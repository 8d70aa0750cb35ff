/*
 * Edits the single record of commerce order options (OpcoesPedidoComercio) kept for each company,
 * in a tabbed Swing panel. afterShow loads the lookup combos, then fetches the record whose
 * empresa is the logged company and draws it through currentObjectToScreen. screenToCurrentObject
 * builds a new record from every control and points each child row back at it, and
 * isValidBeforeSave checks that rebuilt record. newAction refuses to start when the company
 * already has a record, and deleteAction and cloneObject always throw. Clicks on buttons,
 * checkboxes and radios all reach actionPerformed, which picks the add, remove or toggle helper by
 * event source.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.GrupoUsuarioTipoPedidoComercio;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesPedComSitItemPed;
import com.touchcomp.basementor.model.vo.OpcoesPedComercioProd;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercio;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercioGrupoDesconto;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercioGrupoDescontoMaster;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercioTipoPagamento;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoPagamento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.configuracoes.group.model.GrupoUsuarioColumnModel;
import mentor.gui.frame.configuracoes.group.model.GrupoUsuarioTableModel;
import mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.opcoespedidocomercio.model.GrupoUsuarioTipoPedComColumnModel;
import mentor.gui.frame.vendas.opcoespedidocomercio.model.GrupoUsuarioTipoPedidoComercioTableModel;
import mentor.gui.frame.vendas.opcoespedidocomercio.model.OpcoesPedComProdColumnModel;
import mentor.gui.frame.vendas.opcoespedidocomercio.model.OpcoesPedComProdTableModel;
import mentor.gui.frame.vendas.opcoespedidocomercio.model.OpcoesPedComUsuarioColumnModel;
import mentor.gui.frame.vendas.opcoespedidocomercio.model.OpcoesPedComUsuarioTableModel;
import mentor.gui.frame.vendas.opcoespedidocomercio.model.OpcoesPedidoComercioGrupoDescColumnModel;
import mentor.gui.frame.vendas.opcoespedidocomercio.model.OpcoesPedidoComercioGrupoDescMasterColumnModel;
import mentor.gui.frame.vendas.opcoespedidocomercio.model.OpcoesPedidoComercioGrupoDescMasterTableModel;
import mentor.gui.frame.vendas.opcoespedidocomercio.model.OpcoesPedidoComercioGrupoDescTableModel;
import mentor.gui.frame.vendas.opcoespedidocomercio.model.OpcoesPedidoComercioTipoPagamentoColumnModel;
import mentor.gui.frame.vendas.opcoespedidocomercio.model.OpcoesPedidoComercioTipoPagamentoTableModel;
import mentor.gui.frame.vendas.opcoespedidocomercio.model.ProdutosSugeridosColumnModel;
import mentor.gui.frame.vendas.opcoespedidocomercio.model.ProdutosSugeridosTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreService;

/**
 * Besides being a BasePanel, the class is the ActionListener for its own controls. initEvents
 * registers this one instance on each button, checkbox and radio that has behaviour, so every
 * click goes through the single actionPerformed dispatcher rather than through separate anonymous
 * listeners.
 */
public class OpcoesPedidoComercioFrame extends BasePanel implements ActionListener {

    /**
     * Shared by all instances. afterShow uses it to log the exception class and stack trace before
     * turning a lookup failure into an error dialog or a FrameDependenceException.
     */
    private static final TLogger logger = TLogger.get(OpcoesPedidoComercioFrame.class);

    /**
     * The order of these calls matters. initComponents creates every control, initDAOs and
     * initTable then configure those same objects, and initEvents registers listeners last.
     * Running a later step before initComponents would dereference fields that are still null.
     */
    public OpcoesPedidoComercioFrame() {
        initComponents();
        initDAOs();
        initTable();
        initEvents();
        // Marked read-only when the panel is built, and no code in this class sets it back to
        // read-write. Its value still flows both ways: currentObjectToScreen shows the stored flag
        // and screenToCurrentObject writes the shown flag back.
        this.chcPermitirAlterarStatusTipoPedido.setReadOnly();
    }

    /**
     * Builds the whole widget tree. It creates every control and then nests them with
     * GridBagLayout constraints into the panels of the top tabbed pane: Dados Básicos, Situações
     * Item Pedido, the group and product tabs, Grupo Descontos, Pedido Balcão with its own inner
     * tabbed pane, and Devolução Pedido Comércio. Each table gets an initial four-column
     * DefaultTableModel here that initTable later replaces, so the columns seen at runtime come
     * from initTable.
     */
    private void initComponents() {

        // Several button groups are filled below: the four romaneio format radios, the three
        // billing radios, the three price-table radios, the two default order-type radios and the
        // two customer-evaluation radios. Each group allows at most one selected radio, and the
        // code that maps radios to stored short or integer codes relies on that.
        groupFormatoImpressaoRomaneio = new javax.swing.ButtonGroup();
        groupTipoAnaliseFinanceira = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup2 = new contato.swing.ContatoButtonGroup();
        groupTipoPadraoPedidoComercio = new contato.swing.ContatoButtonGroup();
        groupTipoPagamento = new contato.swing.ContatoButtonGroup();
        pnlHeader = new mentor.gui.components.swing.ContatoCabecalhoPadrao();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        pnlCategoriaPessoaPadrao = new contato.swing.ContatoPanel();
        lblCategoriaPessoaPadrao = new contato.swing.ContatoLabel();
        cmbCategoriaPessoaPadrao = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        pnlFormatoImpressaoRomaneio = new contato.swing.ContatoPanel();
        rdbFormatoImpressaoPDF = new contato.swing.ContatoRadioButton();
        rdbFormatoImpressaoTXT = new contato.swing.ContatoRadioButton();
        rdbFormatoImpressaoWORD = new contato.swing.ContatoRadioButton();
        rdbFormatoImpressaoHTML = new contato.swing.ContatoRadioButton();
        entityBusinessIntelligenceRomaneio = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlCategoriaPessoaPadrao1 = new contato.swing.ContatoPanel();
        lblCategoriaPessoaPadrao1 = new contato.swing.ContatoLabel();
        cmbCondicoesPagamento = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtPercentualDesconto = new contato.swing.ContatoDoubleTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtPercentualAcrescimo = new contato.swing.ContatoDoubleTextField();
        chkExibirIdentificadorPedido = new contato.swing.ContatoCheckBox();
        chkExibirNumeroCartao = new contato.swing.ContatoCheckBox();
        chkExibirNomeCliente = new contato.swing.ContatoCheckBox();
        chkExibirDataEntrada = new contato.swing.ContatoCheckBox();
        chkAvisarCPF = new contato.swing.ContatoCheckBox();
        chkAvisarRG = new contato.swing.ContatoCheckBox();
        chkAvisarDataNascimento = new contato.swing.ContatoCheckBox();
        chkAvisarEmail = new contato.swing.ContatoCheckBox();
        pnlCategoriaPessoaPadrao2 = new contato.swing.ContatoPanel();
        lblCategoriaPessoaPadrao2 = new contato.swing.ContatoLabel();
        cmbModeloFiscal = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        chcObrigarInformarItensPed = new contato.swing.ContatoCheckBox();
        chkExibirFabricante = new contato.swing.ContatoCheckBox();
        chkExibirControleEntrega = new contato.swing.ContatoCheckBox();
        chkExibirPessoasAutorizadas = new contato.swing.ContatoCheckBox();
        chkExibirClassificacaoProduto = new contato.swing.ContatoCheckBox();
        chcExibirRepresentanteItem = new contato.swing.ContatoCheckBox();
        chcPermitirAlterarStatusTipoPedido = new contato.swing.ContatoCheckBox();
        chcExibirObsPessoa = new contato.swing.ContatoCheckBox();
        chcExibirValoresMinMax = new contato.swing.ContatoCheckBox();
        entityBusinessIntelligenceTermica = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel2 = new contato.swing.ContatoPanel();
        pnlOpcoesSitPedidos = new mentor.gui.frame.vendas.opcoespedidocomercio.OpcoesPedComSitItemPedFrame();
        contatoPanel3 = new contato.swing.ContatoPanel();
        contatoPanel4 = new contato.swing.ContatoPanel();
        btnPesquisar = new contato.swing.ContatoSearchButton();
        btnRemover = new contato.swing.ContatoDeleteButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGruposUsuarios = new contato.swing.ContatoTable();
        contatoPanel5 = new contato.swing.ContatoPanel();
        contatoPanel6 = new contato.swing.ContatoPanel();
        btnPesquisarProdutos = new contato.swing.ContatoSearchButton();
        btnRemoverProdutos = new contato.swing.ContatoDeleteButton();
        btnParaCima = new contato.swing.ContatoButton();
        btnParaBaixo = new contato.swing.ContatoButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblProdutosPreferenciais = new contato.swing.ContatoTable();
        contatoPanel7 = new contato.swing.ContatoPanel();
        contatoPanel8 = new contato.swing.ContatoPanel();
        btnPesquisarGrupoCanc = new contato.swing.ContatoSearchButton();
        btnRemoverGrupoCanc = new contato.swing.ContatoDeleteButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblGrupoCancelarItemPedido = new contato.swing.ContatoTable();
        contatoPanel18 = new contato.swing.ContatoPanel();
        txtLimitePercDescontoGeral = new contato.swing.ContatoDoubleTextField();
        contatoLabel4 = new contato.swing.ContatoLabel();
        chcValidarDescontoFormaPag = new contato.swing.ContatoCheckBox();
        contatoTabbedPane3 = new contato.swing.ContatoTabbedPane();
        contatoPanel19 = new contato.swing.ContatoPanel();
        pnlActions2 = new contato.swing.ContatoPanel();
        btnAdicionarGrupoUsuarioDesc = new contato.swing.ContatoButton();
        btnRemoverGrupoUsuarioDesc = new contato.swing.ContatoButton();
        jScrollPane6 = new javax.swing.JScrollPane();
        tblGrupoUsuarioDescontos = new mentor.gui.components.swing.mentortable.MentorTable();
        contatoPanel20 = new contato.swing.ContatoPanel();
        pnlActions3 = new contato.swing.ContatoPanel();
        btnAdicionarGrupoUsuarioDescMaster = new contato.swing.ContatoButton();
        btnRemoverGrupoUsuarioDescMaster = new contato.swing.ContatoButton();
        jScrollPane8 = new javax.swing.JScrollPane();
        tblGrupoUsuarioDescontosMaster = new mentor.gui.components.swing.mentortable.MentorTable();
        contatoPanel16 = new contato.swing.ContatoPanel();
        contatoTabbedPane2 = new contato.swing.ContatoTabbedPane();
        contatoPanel11 = new contato.swing.ContatoPanel();
        contatoPanel13 = new contato.swing.ContatoPanel();
        contatoPanel14 = new contato.swing.ContatoPanel();
        btnPesquisarUsuarioliberacao = new contato.swing.ContatoSearchButton();
        btnRemoverUsuarioLiberacao = new contato.swing.ContatoDeleteButton();
        jScrollPane5 = new javax.swing.JScrollPane();
        tblUsuariosLiberacaoPedido = new contato.swing.ContatoTable();
        contatoPanel15 = new contato.swing.ContatoPanel();
        rdbFaturarAutomaticamente = new contato.swing.ContatoRadioButton();
        rdbCupomFiscal = new contato.swing.ContatoRadioButton();
        rdbNaoFaturar = new contato.swing.ContatoRadioButton();
        pnlCentroEstoque = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlFormaPagamentoCupomPrefencial = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlTipoPadraoPedidoComercio = new contato.swing.ContatoPanel();
        rdbVenda = new contato.swing.ContatoRadioButton();
        rdbOrcamento = new contato.swing.ContatoRadioButton();
        contatoPanel9 = new contato.swing.ContatoPanel();
        contatoPanel10 = new contato.swing.ContatoPanel();
        btnPesquisarProdutosSugeridos = new contato.swing.ContatoSearchButton();
        btnRemoverProdutosSugeridos = new contato.swing.ContatoDeleteButton();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblProdutosSugeridos = new contato.swing.ContatoTable();
        contatoPanel17 = new contato.swing.ContatoPanel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtTimeOutUsuario = new contato.swing.ContatoDoubleTextField();
        chcExibirEstoquePedido = new contato.swing.ContatoCheckBox();
        chcExigirObservacaoPedido = new contato.swing.ContatoCheckBox();
        chcGerarFinanceiro = new contato.swing.ContatoCheckBox();
        chcMovimentarEstoque = new contato.swing.ContatoCheckBox();
        chcValidarFormaPagValorPedido = new contato.swing.ContatoCheckBox();
        pnlPCGerencialDescontos = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlPcGerencialAcrescimos = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlFormatoImpressaoRomaneio1 = new contato.swing.ContatoPanel();
        rdbPermitirAlterarValor = new contato.swing.ContatoRadioButton();
        rdbPermitirAlterarMaior = new contato.swing.ContatoRadioButton();
        rdbNaoAlterarValor = new contato.swing.ContatoRadioButton();
        chcUtilizarArredondamentoVenda = new contato.swing.ContatoCheckBox();
        txtArredondamentoVenda = new contato.swing.ContatoLongTextField();
        chcHabilitarVendaFinanceira = new contato.swing.ContatoCheckBox();
        pnlGrupoUsuarioTipoPedidoComercio = new contato.swing.ContatoPanel();
        btnPesquisarGrupoUsuarioPedidoComercio = new contato.swing.ContatoSearchButton();
        btnRemoveGrupoUsuarioPedidoComercio = new contato.swing.ContatoDeleteButton();
        jScrollPane7 = new javax.swing.JScrollPane();
        tblGrupoUsuarioPedidoComercio = new contato.swing.ContatoTable();
        chcHabilitarGrupoUsuarioTipoPedidoComercio = new contato.swing.ContatoCheckBox();
        contatoPanel21 = new contato.swing.ContatoPanel();
        pnlTipoPadraoPedidoComercio1 = new contato.swing.ContatoPanel();
        rdbTipoAvaliacaoClienteInicioVenda = new contato.swing.ContatoRadioButton();
        rdbTipoAvaliacaoClienteFinalVenda = new contato.swing.ContatoRadioButton();
        chcAvaliarClienteOrcamento = new contato.swing.ContatoCheckBox();
        contatoPanel22 = new contato.swing.ContatoPanel();
        contatoPanel23 = new contato.swing.ContatoPanel();
        btnPesquisarTipoPagamento = new contato.swing.ContatoSearchButton();
        btnRemoverTipoPagamento = new contato.swing.ContatoDeleteButton();
        jScrollPane9 = new javax.swing.JScrollPane();
        tblTipoPagamento = new contato.swing.ContatoTable();
        contatoPanel12 = new contato.swing.ContatoPanel();
        lblNaturezaOperacao = new contato.swing.ContatoLabel();
        cmbNaturezaOperacaoDevPedido = new contato.swing.ContatoComboBox();
        lblCondicoesPagamento = new contato.swing.ContatoLabel();
        chcBloquearCentroEstoque = new contato.swing.ContatoCheckBox();
        cmbCentroEstoqueDevPedido = new contato.swing.ContatoComboBox();
        chcBloquearNatOperacao = new contato.swing.ContatoCheckBox();

        // The panel uses GridBagLayout. The header is added first with default placement. The top
        // tabbed pane, added at the very end of this method, goes to row 1 with fill BOTH and
        // positive weights, so the tabs take the extra space when the panel grows.
        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlHeader, gridBagConstraints);

        // Each labelled combo is wrapped in its own small panel, with the label in row 0 and the
        // combo spanning rows 1 and 2 with full weight. That panel is then placed in the Dados
        // Básicos grid. The payment-condition and fiscal-model combos use the same pattern.
        lblCategoriaPessoaPadrao.setText("Categoria Pessoa Padrão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCategoriaPessoaPadrao.add(lblCategoriaPessoaPadrao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCategoriaPessoaPadrao.add(cmbCategoriaPessoaPadrao, gridBagConstraints);

        // Rows in the Dados Básicos grid follow the gridy values, not the order of the add calls.
        // This panel is added first but lands in row 7, below the fiscal model panel in row 4 and
        // the payment condition panel in row 5. To move a control with an explicit gridy, change
        // the gridy; moving its code block changes nothing.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlCategoriaPessoaPadrao, gridBagConstraints);

        // The four format radios share groupFormatoImpressaoRomaneio. setFormatoImpressaoRomaneio
        // and getFormatoImpressaoRomaneio translate between the selected radio and the integer
        // code stored on the record.
        pnlFormatoImpressaoRomaneio.setBorder(javax.swing.BorderFactory.createTitledBorder("Formato de Impressão do Romaneio"));

        groupFormatoImpressaoRomaneio.add(rdbFormatoImpressaoPDF);
        rdbFormatoImpressaoPDF.setText("PDF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 0);
        pnlFormatoImpressaoRomaneio.add(rdbFormatoImpressaoPDF, gridBagConstraints);

        groupFormatoImpressaoRomaneio.add(rdbFormatoImpressaoTXT);
        rdbFormatoImpressaoTXT.setText("TXT");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 0);
        pnlFormatoImpressaoRomaneio.add(rdbFormatoImpressaoTXT, gridBagConstraints);

        groupFormatoImpressaoRomaneio.add(rdbFormatoImpressaoWORD);
        rdbFormatoImpressaoWORD.setText("Word");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 0);
        pnlFormatoImpressaoRomaneio.add(rdbFormatoImpressaoWORD, gridBagConstraints);

        groupFormatoImpressaoRomaneio.add(rdbFormatoImpressaoHTML);
        rdbFormatoImpressaoHTML.setText("HTML");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        pnlFormatoImpressaoRomaneio.add(rdbFormatoImpressaoHTML, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlFormatoImpressaoRomaneio, gridBagConstraints);

        // Search panel for the romaneio BusinessIntelligence entity. initDAOs gives it its DAO,
        // and the two screen-transfer methods move its current object to and from
        // businessIntelligenceRomaneio.
        entityBusinessIntelligenceRomaneio.setBorder(javax.swing.BorderFactory.createTitledBorder("Business Intelligence Romaneio"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(entityBusinessIntelligenceRomaneio, gridBagConstraints);

        lblCategoriaPessoaPadrao1.setText("Condições Pagamento Padrão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCategoriaPessoaPadrao1.add(lblCategoriaPessoaPadrao1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCategoriaPessoaPadrao1.add(cmbCondicoesPagamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlCategoriaPessoaPadrao1, gridBagConstraints);

        contatoLabel1.setText("Percentual desconto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        // The discount and surcharge fields hold doubles. currentObjectToScreen fills them with
        // setDouble and screenToCurrentObject reads them back with getDouble. isValidBeforeSave
        // applies no range check to either.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPercentualDesconto, gridBagConstraints);

        contatoLabel2.setText("Percentual Acrescimo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPercentualAcrescimo, gridBagConstraints);

        // The display and warning checkboxes from here down each map to one short flag on the
        // record, through setSelectedFlag on load and isSelectedFlag on save. Their gridy values,
        // 12 and 15 to 30, stack them in a single column below the combo panels and entity
        // finders.
        chkExibirIdentificadorPedido.setText("Exibir Identificador do Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chkExibirIdentificadorPedido, gridBagConstraints);

        chkExibirNumeroCartao.setText("Exibir Número do Cartão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chkExibirNumeroCartao, gridBagConstraints);

        chkExibirNomeCliente.setText("Exibir Nome do Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chkExibirNomeCliente, gridBagConstraints);

        chkExibirDataEntrada.setText("Exibir Data de Entrada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chkExibirDataEntrada, gridBagConstraints);

        // The CPF warning is added before the RG one but sits in row 20, while RG is in row 19. On
        // screen the RG warning therefore appears above the CPF warning.
        chkAvisarCPF.setText("Avisar cadastro incompleto de CPF/CNPJ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chkAvisarCPF, gridBagConstraints);

        chkAvisarRG.setText("Avisar cadastro incompleto de RG");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chkAvisarRG, gridBagConstraints);

        chkAvisarDataNascimento.setText("Avisar cadastro incompleto de Data de Nascimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chkAvisarDataNascimento, gridBagConstraints);

        chkAvisarEmail.setText("Avisar cadastro incompleto de Email");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chkAvisarEmail, gridBagConstraints);

        lblCategoriaPessoaPadrao2.setText("Modelo Fiscal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCategoriaPessoaPadrao2.add(lblCategoriaPessoaPadrao2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCategoriaPessoaPadrao2.add(cmbModeloFiscal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlCategoriaPessoaPadrao2, gridBagConstraints);

        chcObrigarInformarItensPed.setText("Obrigar informar itens do Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(chcObrigarInformarItensPed, gridBagConstraints);

        chkExibirFabricante.setText("Exibir Fabricante na pesquisa de produtos no Pedido Comércio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chkExibirFabricante, gridBagConstraints);

        chkExibirControleEntrega.setText("Exibir Controle de Entrega ao finalizar a venda no Pedido Comércio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chkExibirControleEntrega, gridBagConstraints);

        chkExibirPessoasAutorizadas.setText("Exibir Pessoas Autorizadas no Pedido Comércio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chkExibirPessoasAutorizadas, gridBagConstraints);

        chkExibirClassificacaoProduto.setText("Exibir Classificação de Produtos na pesquisa de produtos no Pedido Comércio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chkExibirClassificacaoProduto, gridBagConstraints);

        chcExibirRepresentanteItem.setText("Exibir código do representante item a item do Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chcExibirRepresentanteItem, gridBagConstraints);

        chcPermitirAlterarStatusTipoPedido.setText("Permitir alterar Status do Pedido e Tipo Pedido ao editar um Pedido no recurso 1221 - Pedido Comércio (Alterações) ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chcPermitirAlterarStatusTipoPedido, gridBagConstraints);

        chcExibirObsPessoa.setText("Exibir a Observação da Pessoa no Pedido Comércio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        contatoPanel1.add(chcExibirObsPessoa, gridBagConstraints);

        // This last checkbox of the column has weightx and weighty 1.0, so the grid's spare space
        // goes to its cell. That keeps all the rows above packed against the top-left corner
        // instead of spread out.
        chcExibirValoresMinMax.setText("Exibir valores Mínimos e Máximos dos itens no Pedido Comércio.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chcExibirValoresMinMax, gridBagConstraints);

        // Placed at row 10, directly under the romaneio finder at row 9, even though it is created
        // and added at the end of this tab's code.
        entityBusinessIntelligenceTermica.setBorder(javax.swing.BorderFactory.createTitledBorder("Business Intelligence Termica"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(entityBusinessIntelligenceTermica, gridBagConstraints);

        // Tabs appear in the order of the addTab calls, so Dados Básicos is the first tab of the
        // top pane.
        contatoTabbedPane1.addTab("Dados Básicos", contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The situation sub-panel fills its whole tab. currentObjectToScreen gives it the record's
        // situation list, and getOpcoesSituacaoItemPed reads the list back and sets each entry's
        // parent.
        contatoPanel2.add(pnlOpcoesSitPedidos, gridBagConstraints);

        contatoTabbedPane1.addTab("Situações Item Pedido", contatoPanel2);

        contatoPanel4.add(btnPesquisar, new java.awt.GridBagConstraints());
        contatoPanel4.add(btnRemover, new java.awt.GridBagConstraints());

        contatoPanel3.add(contatoPanel4, new java.awt.GridBagConstraints());

        // Initial four-column model only. initTable swaps it for GrupoUsuarioTableModel and
        // GrupoUsuarioColumnModel, so edits to these titles or rows have no effect at runtime.
        tblGruposUsuarios.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblGruposUsuarios);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Grupos Confirmar Pedido", contatoPanel3);

        contatoPanel6.add(btnPesquisarProdutos, new java.awt.GridBagConstraints());
        contatoPanel6.add(btnRemoverProdutos, new java.awt.GridBagConstraints());

        // Up and down reorder the selected preferred-product row through the table's
        // moveUpSelectedRow and moveDownSelectedRow. getProdutos returns the table's objects as
        // they stand after those moves, and that list is what gets attached to the record.
        btnParaCima.setText("Para Cima");
        btnParaCima.setMinimumSize(new java.awt.Dimension(100, 20));
        btnParaCima.setPreferredSize(new java.awt.Dimension(100, 20));
        contatoPanel6.add(btnParaCima, new java.awt.GridBagConstraints());

        btnParaBaixo.setText("Para baixo");
        btnParaBaixo.setMinimumSize(new java.awt.Dimension(100, 20));
        btnParaBaixo.setPreferredSize(new java.awt.Dimension(100, 20));
        contatoPanel6.add(btnParaBaixo, new java.awt.GridBagConstraints());

        contatoPanel5.add(contatoPanel6, new java.awt.GridBagConstraints());

        tblProdutosPreferenciais.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblProdutosPreferenciais);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Produtos preferenciais", contatoPanel5);

        contatoPanel8.add(btnPesquisarGrupoCanc, new java.awt.GridBagConstraints());
        contatoPanel8.add(btnRemoverGrupoCanc, new java.awt.GridBagConstraints());

        contatoPanel7.add(contatoPanel8, new java.awt.GridBagConstraints());

        // initTable gives this table the same group models as the confirm-order table, so both
        // hold plain group objects and share the same duplicate check in their add handlers.
        tblGrupoCancelarItemPedido.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblGrupoCancelarItemPedido);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Grupos Cancelar Item Pedido", contatoPanel7);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel18.add(txtLimitePercDescontoGeral, gridBagConstraints);

        contatoLabel4.setText("Percentual Limite Desconto Geral");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel18.add(contatoLabel4, gridBagConstraints);

        // Only the flag is handled here: it is loaded and saved as validarDescontoFormaPagamento,
        // and nothing in this class applies the rule the label describes.
        chcValidarDescontoFormaPag.setText("Validar % Desconto da Forma de Pagamento - Se marcada essa opção, somente serão liberados os descontos que excederem a forma de pagamento com o usuário master");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel18.add(chcValidarDescontoFormaPag, gridBagConstraints);

        // Add and remove for discount groups use plain ContatoButtons with icons, not the search
        // and delete button classes used on the other tabs. They sit at grid columns 0 and 2 of a
        // bordered action bar above the table.
        pnlActions2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        btnAdicionarGrupoUsuarioDesc.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarGrupoUsuarioDesc.setText("Adicionar");
        btnAdicionarGrupoUsuarioDesc.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAdicionarGrupoUsuarioDesc.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarGrupoUsuarioDesc.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 5);
        pnlActions2.add(btnAdicionarGrupoUsuarioDesc, gridBagConstraints);

        btnRemoverGrupoUsuarioDesc.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverGrupoUsuarioDesc.setText("Remover");
        btnRemoverGrupoUsuarioDesc.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoverGrupoUsuarioDesc.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverGrupoUsuarioDesc.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 5);
        pnlActions2.add(btnRemoverGrupoUsuarioDesc, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel19.add(pnlActions2, gridBagConstraints);

        // initTable installs the group-discount table and column models here. The rows are
        // OpcoesPedidoComercioGrupoDesconto objects built by adicionarGrupoUsuarioDesconto.
        tblGrupoUsuarioDescontos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane6.setViewportView(tblGrupoUsuarioDescontos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel19.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane3.addTab("Descontos Usuários", contatoPanel19);

        pnlActions3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        btnAdicionarGrupoUsuarioDescMaster.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarGrupoUsuarioDescMaster.setText("Adicionar");
        btnAdicionarGrupoUsuarioDescMaster.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAdicionarGrupoUsuarioDescMaster.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarGrupoUsuarioDescMaster.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 5);
        pnlActions3.add(btnAdicionarGrupoUsuarioDescMaster, gridBagConstraints);

        btnRemoverGrupoUsuarioDescMaster.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverGrupoUsuarioDescMaster.setText("Remover");
        btnRemoverGrupoUsuarioDescMaster.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoverGrupoUsuarioDescMaster.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverGrupoUsuarioDescMaster.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 5);
        pnlActions3.add(btnRemoverGrupoUsuarioDescMaster, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(pnlActions3, gridBagConstraints);

        // Master counterpart of the discount table. Its rows are
        // OpcoesPedidoComercioGrupoDescontoMaster objects built by
        // adicionarGrupoUsuarioDescontoMaster, with their own duplicate check.
        tblGrupoUsuarioDescontosMaster.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane8.setViewportView(tblGrupoUsuarioDescontosMaster);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel20.add(jScrollPane8, gridBagConstraints);

        contatoTabbedPane3.addTab("Descontos Master", contatoPanel20);

        // The inner Descontos tabbed pane sits in row 4 with full weight. Above it are the
        // validation checkbox in row 0, the limit label in row 1 and the limit field in row 2.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel18.add(contatoTabbedPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Grupo Descontos", contatoPanel18);

        // Bordered box for the users who may release orders. Its table is fed by
        // adicionarUsuarioLiberacao and saved as usuariosLiberacao.
        contatoPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder("Usuários que podem liberar Pedidos"));

        contatoPanel14.add(btnPesquisarUsuarioliberacao, new java.awt.GridBagConstraints());
        contatoPanel14.add(btnRemoverUsuarioLiberacao, new java.awt.GridBagConstraints());

        contatoPanel13.add(contatoPanel14, new java.awt.GridBagConstraints());

        tblUsuariosLiberacaoPedido.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane5.setViewportView(tblUsuariosLiberacaoPedido);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel13.add(jScrollPane5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel11.add(contatoPanel13, gridBagConstraints);

        // Fixed 185×100 billing box. The 180×100 default-type box sits next to it in the same row
        // 4 at gridx 1.
        contatoPanel15.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Faturamento preferencial"));
        contatoPanel15.setMinimumSize(new java.awt.Dimension(185, 100));
        contatoPanel15.setPreferredSize(new java.awt.Dimension(185, 100));

        // The three billing radios share contatoButtonGroup1. They map to tipoFaturamento codes 0
        // for automatic billing, 2 for cupom fiscal and 1 for not billed.
        contatoButtonGroup1.add(rdbFaturarAutomaticamente);
        rdbFaturarAutomaticamente.setText("Faturar Automaticamente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel15.add(rdbFaturarAutomaticamente, gridBagConstraints);

        contatoButtonGroup1.add(rdbCupomFiscal);
        rdbCupomFiscal.setText("Cupom Fiscal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel15.add(rdbCupomFiscal, gridBagConstraints);

        contatoButtonGroup1.add(rdbNaoFaturar);
        rdbNaoFaturar.setText("Não faturar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel15.add(rdbNaoFaturar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel11.add(contatoPanel15, gridBagConstraints);

        // The stock-center finder and the preferred cupom payment finder each span two columns, in
        // rows 2 and 0, above the billing and default-type boxes.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel11.add(pnlCentroEstoque, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel11.add(pnlFormaPagamentoCupomPrefencial, gridBagConstraints);

        pnlTipoPadraoPedidoComercio.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Padrão Pedido Comércio"));
        pnlTipoPadraoPedidoComercio.setMinimumSize(new java.awt.Dimension(180, 100));
        pnlTipoPadraoPedidoComercio.setPreferredSize(new java.awt.Dimension(180, 100));

        // Venda and Orçamento share groupTipoPadraoPedidoComercio. Saving writes 0 when Venda is
        // selected and 1 in every other case.
        groupTipoPadraoPedidoComercio.add(rdbVenda);
        rdbVenda.setText("Venda");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlTipoPadraoPedidoComercio.add(rdbVenda, gridBagConstraints);

        groupTipoPadraoPedidoComercio.add(rdbOrcamento);
        rdbOrcamento.setText("Orçamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlTipoPadraoPedidoComercio.add(rdbOrcamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel11.add(pnlTipoPadraoPedidoComercio, gridBagConstraints);

        contatoTabbedPane2.addTab("Análise/Faturamento", contatoPanel11);

        contatoPanel10.add(btnPesquisarProdutosSugeridos, new java.awt.GridBagConstraints());
        contatoPanel10.add(btnRemoverProdutosSugeridos, new java.awt.GridBagConstraints());

        contatoPanel9.add(contatoPanel10, new java.awt.GridBagConstraints());

        tblProdutosSugeridos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblProdutosSugeridos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane2.addTab("Produtos Sugeridos", contatoPanel9);

        // The Pedido Balcão options are stacked by gridy: timeout label and field in rows 0–1,
        // stock display in 2, financeiro in 3, stock movement in 4, venda financeira in 5, the
        // price-table box in 7, the payment-value check in 8, the observation check in 9, the
        // surcharge and discount account finders in 10 and 11, and the rounding checkbox and field
        // in 12 and 13.
        contatoLabel3.setText("Time out Usuário");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel17.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel17.add(txtTimeOutUsuario, gridBagConstraints);

        chcExibirEstoquePedido.setText("Exibir estoque no Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel17.add(chcExibirEstoquePedido, gridBagConstraints);

        chcExigirObservacaoPedido.setText("Exigir informar observação do Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel17.add(chcExigirObservacaoPedido, gridBagConstraints);

        chcGerarFinanceiro.setText("Gerar Financeiro ( Provisiona títulos no financeiro. Não marque caso gere os titulos ao faturar a nota fiscal)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel17.add(chcGerarFinanceiro, gridBagConstraints);

        chcMovimentarEstoque.setText("Movimentar/reservar Estoque ( Não marque caso movimente estoque ao faturar a nota fiscal ou cupom fiscal)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel17.add(chcMovimentarEstoque, gridBagConstraints);

        chcValidarFormaPagValorPedido.setText("Valor das formas de pagamento deve ser igual ao valor informado ao fechar o pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel17.add(chcValidarFormaPagValorPedido, gridBagConstraints);

        pnlPCGerencialDescontos.setBorder(javax.swing.BorderFactory.createTitledBorder("Plano Conta Gerencial descontos"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel17.add(pnlPCGerencialDescontos, gridBagConstraints);

        pnlPcGerencialAcrescimos.setBorder(javax.swing.BorderFactory.createTitledBorder("Plano conta gerencial Acrescimos"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel17.add(pnlPcGerencialAcrescimos, gridBagConstraints);

        // Bordered box for the three price-change radios, which share contatoButtonGroup2. They
        // are stored as alterarValorUnitarioItem: 1 allows any change, 2 allows only an increase,
        // and 0 allows no change.
        pnlFormatoImpressaoRomaneio1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tabela Preço"));

        contatoButtonGroup2.add(rdbPermitirAlterarValor);
        rdbPermitirAlterarValor.setText("Permiitir alterar valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 0);
        pnlFormatoImpressaoRomaneio1.add(rdbPermitirAlterarValor, gridBagConstraints);

        contatoButtonGroup2.add(rdbPermitirAlterarMaior);
        rdbPermitirAlterarMaior.setText("Permitir alterar valor para maior");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 0);
        pnlFormatoImpressaoRomaneio1.add(rdbPermitirAlterarMaior, gridBagConstraints);

        contatoButtonGroup2.add(rdbNaoAlterarValor);
        rdbNaoAlterarValor.setText("Não alterar valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        pnlFormatoImpressaoRomaneio1.add(rdbNaoAlterarValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel17.add(pnlFormatoImpressaoRomaneio1, gridBagConstraints);

        // Clicking this checkbox also reaches actionPerformed, where initEvents registers this
        // panel. That branch enables or disables the rounding field to match the box.
        chcUtilizarArredondamentoVenda.setText("Utilizar Arredondamento de Valores de Venda na Tabela de Preços ( Arredondamento em centavos)");
        chcUtilizarArredondamentoVenda.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcUtilizarArredondamentoVendaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel17.add(chcUtilizarArredondamentoVenda, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        // Long field for the rounding amount, which the label gives in cents. isValidBeforeSave
        // accepts 0 through 99, and only checks it when the rounding flag is 1.
        contatoPanel17.add(txtArredondamentoVenda, gridBagConstraints);

        chcHabilitarVendaFinanceira.setText("Habilitar Venda Financeira (Irá movimentear somente o financeiro, estoque será movimentado manualmente em outro recurso - Nâo recomendado)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel17.add(chcHabilitarVendaFinanceira, gridBagConstraints);

        contatoTabbedPane2.addTab("Opções", contatoPanel17);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlGrupoUsuarioTipoPedidoComercio.add(btnPesquisarGrupoUsuarioPedidoComercio, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlGrupoUsuarioTipoPedidoComercio.add(btnRemoveGrupoUsuarioPedidoComercio, gridBagConstraints);

        tblGrupoUsuarioPedidoComercio.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblGrupoUsuarioPedidoComercio.setPreferredSize(new java.awt.Dimension(300, 180));
        jScrollPane7.setViewportView(tblGrupoUsuarioPedidoComercio);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlGrupoUsuarioTipoPedidoComercio.add(jScrollPane7, gridBagConstraints);

        // This checkbox controls the group table. In actionPerformed, checking it enables the two
        // buttons and the table, and unchecking it disables the buttons and clears the table. In
        // currentObjectToScreen, the stored flag sets the same three controls read-write or
        // read-only.
        chcHabilitarGrupoUsuarioTipoPedidoComercio.setText("Utilizar Validação de Grupo de Usuário");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlGrupoUsuarioTipoPedidoComercio.add(chcHabilitarGrupoUsuarioTipoPedidoComercio, gridBagConstraints);

        contatoTabbedPane2.addTab("Grupo Usuário Tipo Pedido Comércio", pnlGrupoUsuarioTipoPedidoComercio);

        // The two radios in groupTipoPagamento choose when the customer's financial analysis runs.
        // habilitarDesabilitarTipoPagamento links the payment-type table below to that choice.
        pnlTipoPadraoPedidoComercio1.setBorder(javax.swing.BorderFactory.createTitledBorder("Avaliação Análise Financeira do Cliente"));
        pnlTipoPadraoPedidoComercio1.setMinimumSize(new java.awt.Dimension(350, 100));
        pnlTipoPadraoPedidoComercio1.setName(""); // NOI18N
        pnlTipoPadraoPedidoComercio1.setPreferredSize(new java.awt.Dimension(450, 100));

        groupTipoPagamento.add(rdbTipoAvaliacaoClienteInicioVenda);
        rdbTipoAvaliacaoClienteInicioVenda.setText("Avaliar no início da venda/durante a venda");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlTipoPadraoPedidoComercio1.add(rdbTipoAvaliacaoClienteInicioVenda, gridBagConstraints);

        groupTipoPagamento.add(rdbTipoAvaliacaoClienteFinalVenda);
        rdbTipoAvaliacaoClienteFinalVenda.setText("Avaliar no fechamento da venda (ao inserir as formas de pagamento)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlTipoPadraoPedidoComercio1.add(rdbTipoAvaliacaoClienteFinalVenda, gridBagConstraints);

        chcAvaliarClienteOrcamento.setText("Avaliar cliente mesmo se o tipo de venda for \"Orçamento\"");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(9, 0, 0, 0);
        pnlTipoPadraoPedidoComercio1.add(chcAvaliarClienteOrcamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel21.add(pnlTipoPadraoPedidoComercio1, gridBagConstraints);

        // Payment types here can be edited only while the closing-of-sale radio is selected.
        // Choosing the start-of-sale radio disables both buttons and empties this table.
        contatoPanel22.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipos de pagamentos que irão avaliar análise financeira do cliente"));

        contatoPanel23.add(btnPesquisarTipoPagamento, new java.awt.GridBagConstraints());
        contatoPanel23.add(btnRemoverTipoPagamento, new java.awt.GridBagConstraints());

        contatoPanel22.add(contatoPanel23, new java.awt.GridBagConstraints());

        tblTipoPagamento.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane9.setViewportView(tblTipoPagamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel22.add(jScrollPane9, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel21.add(contatoPanel22, gridBagConstraints);

        contatoTabbedPane2.addTab("Análise Financeira", contatoPanel21);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel16.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Pedido Balcão", contatoPanel16);

        // The return-order tab uses plain ContatoComboBoxes whose models afterShow builds from
        // direct searches, unlike the DAO-bound MentorComboBoxes elsewhere. The two lock
        // checkboxes sit at gridx 15, to the right of the 15-column-wide combos. isValidBeforeSave
        // requires the matching combo to be filled when a lock is checked.
        lblNaturezaOperacao.setText("Natureza de Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel12.add(lblNaturezaOperacao, gridBagConstraints);

        cmbNaturezaOperacaoDevPedido.setToolTipText("Selecione uma Natureza de Operação");
        cmbNaturezaOperacaoDevPedido.setMinimumSize(new java.awt.Dimension(500, 20));
        cmbNaturezaOperacaoDevPedido.setPreferredSize(new java.awt.Dimension(500, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel12.add(cmbNaturezaOperacaoDevPedido, gridBagConstraints);

        lblCondicoesPagamento.setText("Centro de Estoque");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        contatoPanel12.add(lblCondicoesPagamento, gridBagConstraints);

        chcBloquearCentroEstoque.setText("Não permitir alterar Centro de Estoque");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel12.add(chcBloquearCentroEstoque, gridBagConstraints);

        cmbCentroEstoqueDevPedido.setMinimumSize(new java.awt.Dimension(500, 20));
        cmbCentroEstoqueDevPedido.setPreferredSize(new java.awt.Dimension(500, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel12.add(cmbCentroEstoqueDevPedido, gridBagConstraints);

        chcBloquearNatOperacao.setText("Não permitir alterar Natureza de Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel12.add(chcBloquearNatOperacao, gridBagConstraints);

        contatoTabbedPane1.addTab("Devolução Pedido Comércio", contatoPanel12);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

	private void cmbNaturezaOperacaoActionPerformed(java.awt.event.ActionEvent evt) {
	}

    private void chcUtilizarArredondamentoVendaActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Binds each DAO-backed control to its source before afterShow asks the combos to load.
     * Payment conditions are ordered by nome. Both management-account finders only search accounts
     * whose ativo field equals the SIM constant's value, parsed into a Short so the filter
     * compares like types.
     */
    private void initDAOs() {
        cmbCategoriaPessoaPadrao.setCoreBaseDAO(DAOFactory.getInstance().getDAOCategoriaPessoa());
        cmbCondicoesPagamento.setCoreBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento(), null, Arrays.asList(new BaseOrder("nome")));
        cmbModeloFiscal.setCoreBaseDAO(DAOFactory.getInstance().getDAOModeloFiscal());
        entityBusinessIntelligenceRomaneio.setBaseDAO(DAOFactory.getInstance().getDAOBusinessIntelligence());
        entityBusinessIntelligenceTermica.setBaseDAO(DAOFactory.getInstance().getDAOBusinessIntelligence());
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlPcGerencialAcrescimos.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))));
        pnlPCGerencialDescontos.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))));

        pnlFormaPagamentoCupomPrefencial.setBaseDAO(DAOFactory.getInstance().getDAOFormasPagCupomFiscal());

    }

    /**
     * Selects the format radio for the stored code: 0 is PDF, 9 TXT, 3 HTML and 11 Word. A null
     * code and any unlisted value both fall back to PDF. For example, a stored 5 is shown as PDF
     * and getFormatoImpressaoRomaneio saves it back as 0.
     */
    private void setFormatoImpressaoRomaneio(OpcoesPedidoComercio vo) {
        if (vo.getFormatoImpressaoRomaneio() == null)
            rdbFormatoImpressaoPDF.setSelected(true);
        else {
            // The Integer is unboxed only after the null check above. Unboxing a null code here
            // would throw a NullPointerException.
            int formatoImpressao = vo.getFormatoImpressaoRomaneio();
            switch (formatoImpressao) {
                case 0:
                    rdbFormatoImpressaoPDF.setSelected(true);
                    break;

                case 11:
                    rdbFormatoImpressaoWORD.setSelected(true);
                    break;

                case 3:
                    rdbFormatoImpressaoHTML.setSelected(true);
                    break;

                case 9:
                    rdbFormatoImpressaoTXT.setSelected(true);
                    break;

                default:
                    rdbFormatoImpressaoPDF.setSelected(true);
                    break;
            }
        }
    }

    /**
     * Reverse of setFormatoImpressaoRomaneio, testing HTML, PDF, TXT and Word in turn. The radios
     * share one group, so at most one is selected and the order of the tests does not change the
     * result. With no radio selected the method returns 0, the same code as PDF.
     */
    private Integer getFormatoImpressaoRomaneio() {
        if (rdbFormatoImpressaoHTML.isSelected())
            return 3;
        if (rdbFormatoImpressaoPDF.isSelected())
            return 0;
        if (rdbFormatoImpressaoTXT.isSelected())
            return 9;
        if (rdbFormatoImpressaoWORD.isSelected())
            return 11;
        else
            return 0;
    }

    /**
     * Copies the record in currentObject onto every control; a null currentObject leaves the
     * screen as it is. Entity finders get setCurrentObject followed by their own
     * currentObjectToScreen, and tables get addRows with false. Coded values pick radios through
     * explicit comparisons, and some stored flags also switch controls between read-only and
     * read-write, so loading a record changes editability as well as values.
     */
    @Override
    public void currentObjectToScreen() {

        OpcoesPedidoComercio vo = (OpcoesPedidoComercio) currentObject;

        if (vo != null) {
            pnlHeader.setIdentificador(vo.getIdentificador());
            pnlHeader.setDataCadastro(vo.getDataCadastro());
            pnlHeader.setEmpresa(vo.getEmpresa());
            // The update date is kept on the panel, not in a control, and screenToCurrentObject
            // reads it back. The rebuilt record therefore carries the same dataAtualizacao that
            // was loaded here.
            setDataAtualizacaoCurrentObject(vo.getDataAtualizacao());

            cmbCategoriaPessoaPadrao.setSelectedItem(vo.getCategoriaPessoaPadrao());

            // Every SearchEntityFrame in this method follows the same two steps: setCurrentObject
            // hands over the entity, then the finder's own currentObjectToScreen is called.
            entityBusinessIntelligenceRomaneio.setCurrentObject(vo.getBusinessIntelligenceRomaneio());

            entityBusinessIntelligenceRomaneio.currentObjectToScreen();

            entityBusinessIntelligenceTermica.setCurrentObject(vo.getBusinessIntelligenceTermica());

            entityBusinessIntelligenceTermica.currentObjectToScreen();

            setFormatoImpressaoRomaneio(vo);

            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamentoPadrao());

            // The situation sub-panel receives the record's list, then first() positions it on the
            // list's first element.
            pnlOpcoesSitPedidos.setList(vo.getOpcoesSituacaoItemPed());
            pnlOpcoesSitPedidos.first();

            // Lists from the record are added with addRows and false. The add handlers further
            // down pass true when adding picks from a finder, except adicionarUsuarioLiberacao.
            tblGruposUsuarios.addRows(vo.getGrupoConfimarPed(), false);

            tblProdutosPreferenciais.addRows(vo.getProdutosPreferencias(), false);

            tblGrupoCancelarItemPedido.addRows(vo.getGrupoCancelaItemPed(), false);

            txtPercentualAcrescimo.setDouble(vo.getPercentualAcrescimo());
            txtPercentualDesconto.setDouble(vo.getPercentualDesconto());

            chkExibirIdentificadorPedido.setSelectedFlag(vo.getExibirIdentificadorPedido());
            chkExibirNumeroCartao.setSelectedFlag(vo.getExibirNumeroCartao());
            chkExibirNomeCliente.setSelectedFlag(vo.getExibirNomeCliente());
            chkExibirDataEntrada.setSelectedFlag(vo.getExibirDataEntrada());

            chkAvisarCPF.setSelectedFlag(vo.getAvisarCnpjCpf());
            chkAvisarRG.setSelectedFlag(vo.getAvisarRG());
            chkAvisarDataNascimento.setSelectedFlag(vo.getAvisarDataNascimento());

            chkAvisarEmail.setSelectedFlag(vo.getAvisarEmail());

            // A stored 1 selects free price change, 2 selects increase-only, and null or any other
            // value selects no change. screenToCurrentObject writes 1, 2 or 0, so a stored 7 is
            // shown as no change and saved back as 0.
            if ((vo.getAlterarValorUnitarioItem() != null)
                    && (vo.getAlterarValorUnitarioItem() == 1)) {
                rdbPermitirAlterarValor.setSelected(true);
            } else if ((vo.getAlterarValorUnitarioItem() != null)
                    && (vo.getAlterarValorUnitarioItem() == 2)) {
                rdbPermitirAlterarMaior.setSelected(true);
            } else {
                rdbNaoAlterarValor.setSelected(true);
            }

            tblProdutosSugeridos.addRows(vo.getProdutosSugeridos(), false);

            // A null billing type leaves the group as it was. Otherwise 0 selects automatic
            // billing, 2 selects cupom fiscal, and every other value, 1 included, selects Não
            // faturar, which is saved back as 1.
            if (vo.getTipoFaturamento() != null) {
                if (vo.getTipoFaturamento() == 0) {
                    rdbFaturarAutomaticamente.setSelected(true);
                } else if (vo.getTipoFaturamento() == 2) {
                    rdbCupomFiscal.setSelected(true);
                } else {
                    rdbNaoFaturar.setSelected(true);
                }
            }

            // Null leaves this group as it was too. A stored 0 selects Venda and any other value
            // selects Orçamento, which saves back as 1.
            if (vo.getTipoPadraoPedidoComercio() != null) {
                if (vo.getTipoPadraoPedidoComercio() == 0) {
                    rdbVenda.setSelected(true);
                } else {
                    rdbOrcamento.setSelected(true);
                }
            }

            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();

            tblUsuariosLiberacaoPedido.addRows(vo.getUsuariosLiberacao(), false);
            // The timeout is shown and read as a double, with no bound checked anywhere in this
            // class.
            txtTimeOutUsuario.setDouble(vo.getTempoTimeOutUsuario());

            chcExigirObservacaoPedido.setSelectedFlag(vo.getExigirObservacaoPedido());
            chcObrigarInformarItensPed.setSelectedFlag(vo.getObrigarInformarItens());

            cmbModeloFiscal.setSelectedItem(vo.getModeloFiscal());
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());

            pnlCentroEstoque.currentObjectToScreen();

            chcGerarFinanceiro.setSelectedFlag(vo.getGerarFinanceiro());
            chcMovimentarEstoque.setSelectedFlag(vo.getMovimentarEstoque());
            chcValidarFormaPagValorPedido.setSelectedFlag(vo.getValidarFormasPagVlrPed());

            pnlPCGerencialDescontos.setCurrentObject(vo.getPlanoContaDesconto());
            pnlPCGerencialDescontos.currentObjectToScreen();

            pnlPcGerencialAcrescimos.setCurrentObject(vo.getPlanoContaAcrescimo());
            pnlPcGerencialAcrescimos.currentObjectToScreen();

            pnlFormaPagamentoCupomPrefencial.setCurrentObject(vo.getFormasPagCupomFiscalPref());
            pnlFormaPagamentoCupomPrefencial.currentObjectToScreen();

            chcExibirEstoquePedido.setSelectedFlag(vo.getExibirEstoquePedido());
            chkExibirFabricante.setSelectedFlag(vo.getExibirFabricante());
            chkExibirControleEntrega.setSelectedFlag(vo.getExibirControleEntrega());
            txtLimitePercDescontoGeral.setDouble(vo.getLimitePercDescontoGeral());
            tblGrupoUsuarioDescontos.addRows(vo.getOpcoesPedidoComercioGrupoDesconto(), false);
            tblGrupoUsuarioDescontosMaster.addRows(vo.getOpcoesPedidoComercioGrupoDescontoMaster(), false);
            chkExibirPessoasAutorizadas.setSelectedFlag(vo.getExibirPessoasAutorizadas());
            chkExibirClassificacaoProduto.setSelectedFlag(vo.getExibirClassificacaoProdutos());

            // The stored nature and stock center are matched against the combo models that
            // afterShow builds before it loads the record. With a standard Swing combo model,
            // setSelectedItem finds the entry by equals.
            cmbNaturezaOperacaoDevPedido.setSelectedItem(vo.getNatOperacaoDevolucaoPedido());
            cmbCentroEstoqueDevPedido.setSelectedItem(vo.getCentroEstoqueDevolucaoPedido());
            chcBloquearCentroEstoque.setSelectedFlag(vo.getBloquearCentroEstoqueDevolucaoPedido());
            chcBloquearNatOperacao.setSelectedFlag(vo.getBloquearNatOperacaoDevolucaoPedido());

            chcPermitirAlterarStatusTipoPedido.setSelectedFlag(vo.getPermitirAlterarStatusTipoPedido());

            chcValidarDescontoFormaPag.setSelectedFlag(vo.getValidarDescontoFormaPagamento());

            chcHabilitarGrupoUsuarioTipoPedidoComercio.setSelectedFlag(vo.getHabilitarGrupoUsuarioTipoPedidoComercio());

            tblGrupoUsuarioPedidoComercio.addRows(vo.getGrupoUsuarioTipoPedidoComercio(), false);

            // A stored 1 makes the group table and its two buttons read-write. A 0, any other
            // value or null makes them read-only, which matches an unchecked box.
            if (vo.getHabilitarGrupoUsuarioTipoPedidoComercio() != null) {
                if (vo.getHabilitarGrupoUsuarioTipoPedidoComercio() == 1) {
                    btnPesquisarGrupoUsuarioPedidoComercio.setReadWrite();
                    btnRemoveGrupoUsuarioPedidoComercio.setReadWrite();
                    tblGrupoUsuarioPedidoComercio.setReadWrite();
                } else {
                    btnPesquisarGrupoUsuarioPedidoComercio.setReadOnly();
                    btnRemoveGrupoUsuarioPedidoComercio.setReadOnly();
                    tblGrupoUsuarioPedidoComercio.setReadOnly();
                }

            } else {
                btnPesquisarGrupoUsuarioPedidoComercio.setReadOnly();
                btnRemoveGrupoUsuarioPedidoComercio.setReadOnly();
                tblGrupoUsuarioPedidoComercio.setReadOnly();
            }

            // Rounding has three cases. Flag 1 checks the box and opens the field. Any other
            // non-null flag unchecks the box and locks the field but still shows the stored value.
            // A null flag locks the field and shows 0. For example, flag 0 with value 25 shows a
            // read-only 25, and screenToCurrentObject saves it back as 25.
            if (vo.getUtilizarArredondamentoValores() != null) {
                if (vo.getUtilizarArredondamentoValores() == 1) {
                    chcUtilizarArredondamentoVenda.setSelected(true);
                    txtArredondamentoVenda.setReadWrite();
                    txtArredondamentoVenda.setLong(vo.getValorArredondamentoValores());
                } else {
                    chcUtilizarArredondamentoVenda.setSelected(false);
                    txtArredondamentoVenda.setReadOnly();
                    txtArredondamentoVenda.setLong(vo.getValorArredondamentoValores());
                }
            } else {
                chcUtilizarArredondamentoVenda.setSelected(false);
                txtArredondamentoVenda.setReadOnly();
                txtArredondamentoVenda.setLong(Long.parseLong("0"));
            }

            chcHabilitarVendaFinanceira.setSelectedFlag(vo.getHabilitarVendaFinanceira());
            chcExibirRepresentanteItem.setSelectedFlag(vo.getExibirCodigoRepresentanteItemPedido());
            chcExibirObsPessoa.setSelectedFlag(vo.getExibirObsPessoa());
            chcExibirValoresMinMax.setSelectedFlag(vo.getExibirValoresMinMax());

            tblTipoPagamento.addRows(vo.getOpcoesPedidoComercioTipoPagamento(), false);

            // 0 or no value selects the start-of-sale radio, as on a new record, and any other
            // value selects the closing-of-sale radio.
            if (vo.getTipoAvaliacaoCliente() == null || vo.getTipoAvaliacaoCliente().equals((short) 0)) {
                rdbTipoAvaliacaoClienteInicioVenda.setSelected(true);
            } else {
                rdbTipoAvaliacaoClienteFinalVenda.setSelected(true);
            }

            // Runs after both the payment-type rows and the evaluation radio have been set. With
            // the start-of-sale radio it disables the buttons and clears the rows just loaded;
            // with the closing radio it enables the buttons and keeps the rows.
            habilitarDesabilitarTipoPagamento();

            chcAvaliarClienteOrcamento.setSelectedFlag(vo.getAvaliarClienteOrcamento());

        }
    }

    /**
     * Builds a new OpcoesPedidoComercio from the controls instead of editing the loaded one.
     * Identifier, registration date, company and update date are copied from the header, so the
     * new object still names the stored record. Child rows taken from tables get their parent set
     * to this new object before their list is attached, and the result replaces currentObject at
     * the end.
     */
    @Override
    public void screenToCurrentObject() {

        OpcoesPedidoComercio vo = new OpcoesPedidoComercio();

        vo.setIdentificador(pnlHeader.getIdentificador());
        vo.setDataCadastro(pnlHeader.getDataCadastro());
        vo.setEmpresa(pnlHeader.getEmpresa());
        vo.setDataAtualizacao(getDataAtualizacaoCurrentObject());

        vo.setCategoriaPessoaPadrao((CategoriaPessoa) cmbCategoriaPessoaPadrao.getSelectedItem());

        vo.setBusinessIntelligenceRomaneio((BusinessIntelligence) entityBusinessIntelligenceRomaneio.getCurrentObject());

        vo.setBusinessIntelligenceTermica((BusinessIntelligence) entityBusinessIntelligenceTermica.getCurrentObject());

        vo.setFormatoImpressaoRomaneio(getFormatoImpressaoRomaneio());

        vo.setCondicoesPagamentoPadrao((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());

        // getOpcoesSituacaoItemPed and getProdutos both receive the new record, because each sets
        // its children's parent to it before returning the list.
        vo.setOpcoesSituacaoItemPed(getOpcoesSituacaoItemPed(vo));

        // The confirm-order and cancel-item tables hold plain group objects, so their lists are
        // attached without setting any parent.
        vo.setGrupoConfimarPed(tblGruposUsuarios.getObjects());

        vo.setProdutosPreferencias(getProdutos(vo));

        vo.setGrupoCancelaItemPed(tblGrupoCancelarItemPedido.getObjects());

        vo.setPercentualAcrescimo(txtPercentualAcrescimo.getDouble());
        vo.setPercentualDesconto(txtPercentualDesconto.getDouble());
        vo.setExibirIdentificadorPedido(chkExibirIdentificadorPedido.isSelectedFlag());
        vo.setExibirNumeroCartao(chkExibirNumeroCartao.isSelectedFlag());
        vo.setExibirNomeCliente(chkExibirNomeCliente.isSelectedFlag());
        vo.setExibirDataEntrada(chkExibirDataEntrada.isSelectedFlag());

        vo.setAvisarCnpjCpf(chkAvisarCPF.isSelectedFlag());
        vo.setAvisarRG(chkAvisarRG.isSelectedFlag());
        vo.setAvisarDataNascimento(chkAvisarDataNascimento.isSelectedFlag());
        vo.setAvisarEmail(chkAvisarEmail.isSelectedFlag());

        // Selected radio to code: allow change gives 1, increase-only gives 2, and anything else,
        // including no selection, gives 0.
        if (rdbPermitirAlterarValor.isSelected()) {
            vo.setAlterarValorUnitarioItem((short) 1);
        } else if (rdbPermitirAlterarMaior.isSelected()) {
            vo.setAlterarValorUnitarioItem((short) 2);
        } else {
            vo.setAlterarValorUnitarioItem((short) 0);
        }

        vo.setProdutosSugeridos(tblProdutosSugeridos.getObjects());

        // With no billing radio selected, the last branch applies and saves 1, the Não faturar
        // code.
        if (rdbFaturarAutomaticamente.isSelected()) {
            vo.setTipoFaturamento((short) 0);
        } else if (rdbCupomFiscal.isSelected()) {
            vo.setTipoFaturamento((short) 2);
        } else {
            vo.setTipoFaturamento((short) 1);
        }

        // Only Venda gives 0. Orçamento or no selection gives 1.
        if (rdbVenda.isSelected()) {
            vo.setTipoPadraoPedidoComercio((short) 0);
        } else {
            vo.setTipoPadraoPedidoComercio((short) 1);
        }

        vo.setExigirObservacaoPedido(chcExigirObservacaoPedido.isSelectedFlag());
        vo.setObrigarInformarItens(chcObrigarInformarItensPed.isSelectedFlag());

        vo.setTempoTimeOutUsuario(txtTimeOutUsuario.getDouble());
        vo.setUsuariosLiberacao(tblUsuariosLiberacaoPedido.getObjects());
        vo.setModeloFiscal((ModeloFiscal) cmbModeloFiscal.getSelectedItem());
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        vo.setGerarFinanceiro(chcGerarFinanceiro.isSelectedFlag());
        vo.setMovimentarEstoque(chcMovimentarEstoque.isSelectedFlag());
        vo.setValidarFormasPagVlrPed(chcValidarFormaPagValorPedido.isSelectedFlag());
        vo.setPlanoContaAcrescimo((PlanoContaGerencial) pnlPcGerencialAcrescimos.getCurrentObject());
        vo.setPlanoContaDesconto((PlanoContaGerencial) pnlPCGerencialDescontos.getCurrentObject());
        vo.setFormasPagCupomFiscalPref((FormasPagCupomFiscal) pnlFormaPagamentoCupomPrefencial.getCurrentObject());
        vo.setExibirEstoquePedido(chcExibirEstoquePedido.isSelectedFlag());
        vo.setExibirFabricante(chkExibirFabricante.isSelectedFlag());
        vo.setExibirControleEntrega(chkExibirControleEntrega.isSelectedFlag());
        vo.setLimitePercDescontoGeral(txtLimitePercDescontoGeral.getDouble());

        // Rows made by adicionarGrupoUsuarioDesconto are created with only their group set. This
        // loop gives each one the new record as parent before the list is attached.
        for (Object o : tblGrupoUsuarioDescontos.getObjects()) {
            OpcoesPedidoComercioGrupoDesconto op = (OpcoesPedidoComercioGrupoDesconto) o;
            op.setOpcoesPedidoComercio(vo);
        }
        vo.setOpcoesPedidoComercioGrupoDesconto(tblGrupoUsuarioDescontos.getObjects());

        // Same parent assignment for the master discount rows, which are also created with only
        // their group set.
        for (Object o : tblGrupoUsuarioDescontosMaster.getObjects()) {
            OpcoesPedidoComercioGrupoDescontoMaster op = (OpcoesPedidoComercioGrupoDescontoMaster) o;
            op.setOpcoesPedidoComercio(vo);
        }
        vo.setOpcoesPedidoComercioGrupoDescontoMaster(tblGrupoUsuarioDescontosMaster.getObjects());
        vo.setExibirPessoasAutorizadas(chkExibirPessoasAutorizadas.isSelectedFlag());
        vo.setExibirClassificacaoProdutos(chkExibirClassificacaoProduto.isSelectedFlag());
        vo.setPermitirAlterarStatusTipoPedido(chcPermitirAlterarStatusTipoPedido.isSelectedFlag());

        vo.setNatOperacaoDevolucaoPedido((NaturezaOperacao) cmbNaturezaOperacaoDevPedido.getSelectedItem());
        vo.setCentroEstoqueDevolucaoPedido((CentroEstoque) cmbCentroEstoqueDevPedido.getSelectedItem());
        vo.setBloquearNatOperacaoDevolucaoPedido(chcBloquearNatOperacao.isSelectedFlag());
        vo.setBloquearCentroEstoqueDevolucaoPedido(chcBloquearCentroEstoque.isSelectedFlag());
        vo.setValidarDescontoFormaPagamento(chcValidarDescontoFormaPag.isSelectedFlag());

        // Group permission rows built by pesquisarGrupoUsuarioPedidoComercio also start without a
        // parent; this loop links each one to the new record.
        for (Object o : tblGrupoUsuarioPedidoComercio.getObjects()) {
            GrupoUsuarioTipoPedidoComercio g = (GrupoUsuarioTipoPedidoComercio) o;
            g.setOpcoesPedidoComercio(vo);
        }
        vo.setGrupoUsuarioTipoPedidoComercio(tblGrupoUsuarioPedidoComercio.getObjects());

        vo.setGrupoUsuarioTipoPedidoComercio(tblGrupoUsuarioPedidoComercio.getObjects());
        vo.setHabilitarGrupoUsuarioTipoPedidoComercio(chcHabilitarGrupoUsuarioTipoPedidoComercio.isSelectedFlag());
        // Both rounding values are read whatever the checkbox state, so a disabled field still
        // supplies its number. isValidBeforeSave range-checks that number only when the flag is 1.
        vo.setUtilizarArredondamentoValores(chcUtilizarArredondamentoVenda.isSelectedFlag());
        vo.setValorArredondamentoValores(txtArredondamentoVenda.getLong());

        vo.setHabilitarVendaFinanceira(chcHabilitarVendaFinanceira.isSelectedFlag());

        vo.setExibirCodigoRepresentanteItemPedido(chcExibirRepresentanteItem.isSelectedFlag());

        vo.setExibirObsPessoa(chcExibirObsPessoa.isSelectedFlag());

        vo.setExibirValoresMinMax(chcExibirValoresMinMax.isSelectedFlag());

        // Payment-type rows made by pesquisarTipoPagamento get the new record as their parent here
        // as well.
        for (Object o : tblTipoPagamento.getObjects()) {
            OpcoesPedidoComercioTipoPagamento g = (OpcoesPedidoComercioTipoPagamento) o;
            g.setOpcoesPedidoComercio(vo);
        }

        vo.setOpcoesPedidoComercioTipoPagamento(tblTipoPagamento.getObjects());

        // The closing-of-sale radio saves 1. The start-of-sale radio or no selection saves 0,
        // which matches currentObjectToScreen treating null and 0 the same.
        if (rdbTipoAvaliacaoClienteFinalVenda.isSelected()) {
            vo.setTipoAvaliacaoCliente((short) 1);
        } else {
            vo.setTipoAvaliacaoCliente((short) 0);
        }

        vo.setAvaliarClienteOrcamento(chcAvaliarClienteOrcamento.isSelectedFlag());

        // currentObject is assigned last, so anything that reads it afterwards, isValidBeforeSave
        // included, sees this rebuilt object.
        currentObject = vo;
    }


    @Override
    public void clearScreen() {
        super.clearScreen();
    }

	/**
	 * Checks the record in currentObject and stops at the first failed rule, showing a warning and
	 * returning false. Only when every rule here passes does it defer to BasePanel's own checks.
	 * The lock and rounding flags are compared with equals on their boxed values, which
	 * screenToCurrentObject fills from the checkboxes.
	 */
	@Override
    public boolean isValidBeforeSave() {

        OpcoesPedidoComercio vo = (OpcoesPedidoComercio) currentObject;

        if (vo.getCategoriaPessoaPadrao() == null) {
            DialogsHelper.showWarning("Favor informar a Categoria de Pessoa Padrão!");
            return false;
        }

        if (vo.getCondicoesPagamentoPadrao() == null) {
            DialogsHelper.showWarning("Favor informar a condição de pagamento Padrão!");
            return false;
        }

        // More than 11 preferred products is rejected: 11 rows pass and 12 show the warning. A
        // null list passes this check.
        if ((vo.getProdutosPreferencias() != null) && (vo.getProdutosPreferencias().size() > 11)) {
            DialogsHelper.showWarning("Informe no máximo 11 produtos preferenciais!");
            return false;
        }

        // A lock with no value is rejected. If the stock-center lock is checked while the return
        // stock combo has no selection, the save is blocked; the next rule applies the same check
        // to the nature of operation.
        if (vo.getBloquearCentroEstoqueDevolucaoPedido().equals((short) 1)
                && (vo.getCentroEstoqueDevolucaoPedido() == null)) {
            DialogsHelper.showWarning("Favor informar o Centro de Estoque de Devolução de Pedido caso a opção Bloquear Centro de Estoque esteja informada!");
            return false;
        }

        if (vo.getBloquearNatOperacaoDevolucaoPedido().equals((short) 1)
                && (vo.getNatOperacaoDevolucaoPedido() == null)) {
            DialogsHelper.showWarning("Favor informar a Natureza de Operação de Devolução de Pedido caso a opção Bloquear Natureza de Operação esteja informada!");
            return false;
        }

        // The rounding value is read from the field, not from the record, and only when the flag
        // is 1. Then 0 and 99 pass while 100 or -1 fail. With the flag at 0, any number is
        // accepted.
        if (vo.getUtilizarArredondamentoValores().equals((short) 1)
                && ((txtArredondamentoVenda.getLong() > 99)
                || (txtArredondamentoVenda.getLong() < 0))) {
            DialogsHelper.showWarning("O valor padrão de arredondamento deve ser de 0 até 99!");
            return false;
        }

        return super.isValidBeforeSave();
    }

    /**
     * Allows one record per company. It looks up the record whose empresa is the logged company
     * and throws if one is found, so the user has to edit it instead. When none exists, it selects
     * start-of-sale evaluation and runs habilitarDesabilitarTipoPagamento, so the payment-type
     * buttons start disabled and the table empty.
     */
    @Override
    public void newAction() throws ExceptionService {
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);

        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }

        rdbTipoAvaliacaoClienteInicioVenda.setSelected(true);
        habilitarDesabilitarTipoPagamento();
    }

    /**
     * Prepares the lookups, then loads the company's record. The three MentorComboBoxes are
     * refreshed first; a service error or an empty result stops the frame with
     * FrameDependenceException, and the empty case carries a LinkClass plus a message saying what
     * to register. The return-order combos come next, where errors only show dialogs. The record
     * is fetched last, so its values can be matched against combo items that are already loaded.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List objects;

        // Atualizando categorias
        try {
            cmbCategoriaPessoaPadrao.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Categorias de Pessoa: " + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(new LinkClass(CategoriaPessoaFrame.class).setTexto("Primeiro, cadastre uma categoria de pessoa!"));
        }

        try {
            cmbModeloFiscal.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Modelos Fiscais: " + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(new LinkClass(CategoriaPessoaFrame.class).setTexto("Primeiro, cadastre um Modelo Fiscal!"));
        }

        try {
            cmbCondicoesPagamento.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Condições de pagamento: " + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(new LinkClass(CategoriaPessoaFrame.class).setTexto("Primeiro, cadastre uma condição de pagamento!"));
        }

        try {
            // Stock centers are searched by the logged company's identifier. On a service error a
            // dialog is shown, objects becomes null, and the combo keeps the model it already had.
            objects = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOCentroEstoque(), "empresa.identificador", StaticObjects.getLogedEmpresa().getIdentificador(), 0, null, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Centros de Estoque." + ex.getMessage());
            objects = null;
        }

        if (objects != null) {
            cmbCentroEstoqueDevPedido.setModel(new javax.swing.DefaultComboBoxModel(objects.toArray()));
            // Index -1 clears the selection, so nothing appears chosen until currentObjectToScreen
            // selects the stored stock center.
            cmbCentroEstoqueDevPedido.setSelectedIndex(-1);
        }

        try {
            // Natures of operation are filtered to entradaSaida equal to 2. An empty result shows
            // an info message and returns at once, before the record lookup at the end of this
            // method runs.
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getNaturezaOperacaoDAO().getVOClass());
            b.and().equal("entradaSaida", (short) 2);
            List lista = CoreService.executeSearch(b);

            if ((lista == null) || (lista.isEmpty())) {
                DialogsHelper.showInfo("Primeiro, cadastre as Naturezas de Operação de Faturamento de Entrada");
                return;
            }

            cmbNaturezaOperacaoDevPedido.setModel(new javax.swing.DefaultComboBoxModel(lista.toArray()));
            cmbNaturezaOperacaoDevPedido.setSelectedIndex(-1);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }

        try {
            // Same unique-result search on empresa as newAction. callCurrentObjectToScreen then
            // draws the record, and a service error becomes a FrameDependenceException that
            // includes the service message.
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Opcoes de Pedido Comercio: \n" + ex.getMessage());
        }

    }

    /**
     * Always throws an ExceptionService. Together with newAction refusing a second record, this
     * screen only ever edits the company's one record.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Não e possivel excluir o registro de Opcoes de Pedido Comercio, favor editar o registro existente!");
    }

    /**
     * Also always throws an ExceptionService, whatever object is passed.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        throw new ExceptionService("Não e possivel clonar o registro de Opcoes de Pedido Comercio, favor editar o registro existente!");
    }

    /**
     * newAction and afterShow both pass this DAO to the unique-result search on empresa.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOpcoesPedidoComercio();
    }


    @Override
    public void getFirstFocus() {
        cmbCategoriaPessoaPadrao.requestFocus();
    }

    /**
     * Saves through BasePanel first. The notice appears only if super.confirmAction returns
     * without throwing; it tells the user the changes take effect after leaving the system.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito!");
    }

	/**
	 * Sets each situation entry's parent to the record being built, then returns the sub-panel's
	 * list again for setOpcoesSituacaoItemPed.
	 */
	private java.util.List<OpcoesPedComSitItemPed> getOpcoesSituacaoItemPed(OpcoesPedidoComercio vo) {
        for (Object o : pnlOpcoesSitPedidos.getList()) {
            OpcoesPedComSitItemPed solicitante = (OpcoesPedComSitItemPed) o;
            solicitante.setOpcoesPedidoComercio(vo);
        }
        return (pnlOpcoesSitPedidos.getList());
    }

    /**
     * Replaces the initial models from initComponents with the real table and column models, each
     * created with null data, and makes every table editable. The confirm-order and cancel-item
     * tables share the GrupoUsuario models and hold plain group objects; the other tables use
     * models for their wrapper rows.
     */
    private void initTable() {
        tblGruposUsuarios.setModel(new GrupoUsuarioTableModel(null));
        tblGruposUsuarios.setColumnModel(new GrupoUsuarioColumnModel());
        tblGruposUsuarios.setReadWrite();

        tblGrupoCancelarItemPedido.setModel(new GrupoUsuarioTableModel(null));
        tblGrupoCancelarItemPedido.setColumnModel(new GrupoUsuarioColumnModel());
        tblGrupoCancelarItemPedido.setReadWrite();

        tblProdutosPreferenciais.setModel(new OpcoesPedComProdTableModel(null));
        tblProdutosPreferenciais.setColumnModel(new OpcoesPedComProdColumnModel());
        tblProdutosPreferenciais.setReadWrite();

        tblProdutosSugeridos.setModel(new ProdutosSugeridosTableModel(null));
        tblProdutosSugeridos.setColumnModel(new ProdutosSugeridosColumnModel());
        tblProdutosSugeridos.setReadWrite();

        tblUsuariosLiberacaoPedido.setModel(new OpcoesPedComUsuarioTableModel(null));
        tblUsuariosLiberacaoPedido.setColumnModel(new OpcoesPedComUsuarioColumnModel());
        tblUsuariosLiberacaoPedido.setReadWrite();

        tblGrupoUsuarioDescontos.setModel(new OpcoesPedidoComercioGrupoDescTableModel(null));
        tblGrupoUsuarioDescontos.setColumnModel(new OpcoesPedidoComercioGrupoDescColumnModel());
        tblGrupoUsuarioDescontos.setReadWrite();

        tblGrupoUsuarioDescontosMaster.setModel(new OpcoesPedidoComercioGrupoDescMasterTableModel(null));
        tblGrupoUsuarioDescontosMaster.setColumnModel(new OpcoesPedidoComercioGrupoDescMasterColumnModel());
        tblGrupoUsuarioDescontosMaster.setReadWrite();

        // Made read-write here, but currentObjectToScreen switches it to read-only unless the
        // stored enable flag is 1.
        tblGrupoUsuarioPedidoComercio.setModel(new GrupoUsuarioTipoPedidoComercioTableModel(null));
        tblGrupoUsuarioPedidoComercio.setColumnModel(new GrupoUsuarioTipoPedComColumnModel());
        tblGrupoUsuarioPedidoComercio.setReadWrite();

        tblTipoPagamento.setModel(new OpcoesPedidoComercioTipoPagamentoTableModel(null));
        tblTipoPagamento.setColumnModel(new OpcoesPedidoComercioTipoPagamentoColumnModel());
        tblTipoPagamento.setReadWrite();
    }

    /**
     * Single listener for every control registered in initEvents. It compares the event source
     * with each field using equals, in order, and runs the first matching branch. A control
     * registered in initEvents but with no branch here does nothing when clicked.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarGrupo();
        } else if (e.getSource().equals(btnRemover)) {
            removerGrupo();
        } else if (e.getSource().equals(btnRemoverGrupoCanc)) {
            removerGrupoCanc();
        } else if (e.getSource().equals(btnPesquisarGrupoCanc)) {
            pesquisarGrupoCanc();
        } else if (e.getSource().equals(btnPesquisarProdutos)) {
            pesquisarProdutos();
        } else if (e.getSource().equals(btnRemoverProdutos)) {
            removerProdutos();
        } else if (e.getSource().equals(btnParaCima)) {
            // Up and down reorder the preferred-product table in place through the table's own
            // row-move methods, with no helper in this class.
            tblProdutosPreferenciais.moveUpSelectedRow();
        } else if (e.getSource().equals(btnParaBaixo)) {
            tblProdutosPreferenciais.moveDownSelectedRow();
        } else if (e.getSource().equals(btnPesquisarProdutosSugeridos)) {
            adicionarProdutosSugeridos();
        } else if (e.getSource().equals(btnRemoverProdutosSugeridos)) {
            remmoverProdutosSugeridos();
        } else if (e.getSource().equals(btnPesquisarUsuarioliberacao)) {
            adicionarUsuarioLiberacao();
        } else if (e.getSource().equals(btnRemoverUsuarioLiberacao)) {
            remmoverUsuarioLiberacao();
        } else if (e.getSource().equals(btnAdicionarGrupoUsuarioDesc)) {
            adicionarGrupoUsuarioDesconto();
        } else if (e.getSource().equals(btnRemoverGrupoUsuarioDesc)) {
            removerGrupoUsuarioDesconto();
        } else if (e.getSource().equals(btnAdicionarGrupoUsuarioDescMaster)) {
            adicionarGrupoUsuarioDescontoMaster();
        } else if (e.getSource().equals(btnRemoverGrupoUsuarioDescMaster)) {
            removerGrupoUsuarioDescontoMaster();
        } else if (e.getSource().equals(btnPesquisarGrupoUsuarioPedidoComercio)) {
            pesquisarGrupoUsuarioPedidoComercio();
        } else if (e.getSource().equals(btnRemoveGrupoUsuarioPedidoComercio)) {
            removerGrupoUsuarioPedidoComercio();
        } else if (e.getSource().equals(chcHabilitarGrupoUsuarioTipoPedidoComercio)) {
            // Checking the box enables the two buttons and the table. Unchecking disables the
            // buttons and empties the table, so the next screenToCurrentObject saves an empty
            // group list; checking the box again does not bring the removed rows back.
            if (chcHabilitarGrupoUsuarioTipoPedidoComercio.isSelectedFlag().equals((short) 1)) {
                btnPesquisarGrupoUsuarioPedidoComercio.setEnabled(true);
                btnRemoveGrupoUsuarioPedidoComercio.setEnabled(true);
                tblGrupoUsuarioPedidoComercio.setEnabled(true);
            } else {
                btnPesquisarGrupoUsuarioPedidoComercio.setEnabled(false);
                btnRemoveGrupoUsuarioPedidoComercio.setEnabled(false);
                tblGrupoUsuarioPedidoComercio.clearTable();
                tblGrupoUsuarioPedidoComercio.repaint();
            }
        } else if (e.getSource().equals(chcUtilizarArredondamentoVenda)) {
            // Whether the rounding field is enabled follows the checkbox. The number stays in the
            // field either way and is still saved.
            if (chcUtilizarArredondamentoVenda.isSelectedFlag().equals((short) 1)) {
                txtArredondamentoVenda.setEnabled(true);
            } else {
                txtArredondamentoVenda.setEnabled(false);
            }
        } else if (e.getSource().equals(btnPesquisarTipoPagamento)) {
            pesquisarTipoPagamento();
        } else if (e.getSource().equals(btnRemoverTipoPagamento)) {
            removerTipoPagamento();
        } else if (e.getSource().equals(rdbTipoAvaliacaoClienteInicioVenda) || e.getSource().equals(rdbTipoAvaliacaoClienteFinalVenda)) {
            habilitarDesabilitarTipoPagamento();
        }
    }

    /**
     * Registers this panel on each control that actionPerformed handles. A new button needs both a
     * line here and a branch there to do anything.
     */
    private void initEvents() {
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnPesquisarGrupoCanc.addActionListener(this);
        btnRemoverGrupoCanc.addActionListener(this);
        btnPesquisarProdutos.addActionListener(this);
        btnRemoverProdutos.addActionListener(this);
        btnParaBaixo.addActionListener(this);
        btnParaCima.addActionListener(this);
        btnPesquisarProdutosSugeridos.addActionListener(this);
        btnRemoverProdutosSugeridos.addActionListener(this);
        btnPesquisarUsuarioliberacao.addActionListener(this);
        btnRemoverUsuarioLiberacao.addActionListener(this);
        btnAdicionarGrupoUsuarioDesc.addActionListener(this);
        btnRemoverGrupoUsuarioDesc.addActionListener(this);
        btnAdicionarGrupoUsuarioDescMaster.addActionListener(this);
        btnRemoverGrupoUsuarioDescMaster.addActionListener(this);
        btnPesquisarGrupoUsuarioPedidoComercio.addActionListener(this);
        btnRemoveGrupoUsuarioPedidoComercio.addActionListener(this);
        chcHabilitarGrupoUsuarioTipoPedidoComercio.addActionListener(this);
        chcUtilizarArredondamentoVenda.addActionListener(this);
        btnPesquisarTipoPagamento.addActionListener(this);
        btnRemoverTipoPagamento.addActionListener(this);
        rdbTipoAvaliacaoClienteInicioVenda.addActionListener(this);
        rdbTipoAvaliacaoClienteFinalVenda.addActionListener(this);
    }

    /**
     * Opens the group finder and adds only groups not already in the confirm-order table,
     * comparing with equals in a nested scan. For example, if the table has A and B and the finder
     * returns B and C, only C is added.
     */
    private void pesquisarGrupo() {
        List grupos = finderLista(DAOFactory.getInstance().getDAOGrupo());
        List toAdd = new ArrayList();
        for (Object o : grupos) {
            boolean achou = false;
            for (Object object : tblGruposUsuarios.getObjects()) {
                if (o.equals(object)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                toAdd.add(o);
            }
        }
        tblGruposUsuarios.addRows(toAdd, true);
    }

    private void removerGrupo() {
        tblGruposUsuarios.deleteSelectedRowsFromStandardTableModel();
    }

    private void removerProdutos() {
        tblProdutosPreferenciais.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Finds products and wraps each new one in an OpcoesPedComercioProd, skipping any product that
     * an existing row already wraps. getProdutos sets the wrappers' parent later, and
     * isValidBeforeSave limits the table to 11 rows.
     */
    private void pesquisarProdutos() {
        List produtos = finderLista(DAOFactory.getInstance().getProdutoDAO());
        List toAdd = new ArrayList();
        for (Object o : produtos) {
            Produto p = (Produto) o;
            boolean achou = false;
            for (Object ob : tblProdutosPreferenciais.getObjects()) {
                OpcoesPedComercioProd opProd = (OpcoesPedComercioProd) ob;
                if (p.equals(opProd.getProduto())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                OpcoesPedComercioProd op = new OpcoesPedComercioProd();
                op.setProduto(p);
                toAdd.add(op);
            }
        }
        tblProdutosPreferenciais.addRows(toAdd, true);
    }

    /**
     * Points every preferred-product row at the record being built, then returns the table's
     * objects for setProdutosPreferencias.
     */
    private java.util.List<OpcoesPedComercioProd> getProdutos(OpcoesPedidoComercio vo) {
        for (Object o : tblProdutosPreferenciais.getObjects()) {
            OpcoesPedComercioProd prod = (OpcoesPedComercioProd) o;
            prod.setOpcoesPedComercio(vo);
        }
        return (tblProdutosPreferenciais.getObjects());
    }

    /**
     * Same duplicate filter as pesquisarGrupo, applied to the cancel-item table.
     */
    private void pesquisarGrupoCanc() {
        List grupos = finderLista(DAOFactory.getInstance().getDAOGrupo());
        List toAdd = new ArrayList();
        for (Object o : grupos) {
            boolean achou = false;
            for (Object object : tblGrupoCancelarItemPedido.getObjects()) {
                if (o.equals(object)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                toAdd.add(o);
            }
        }
        tblGrupoCancelarItemPedido.addRows(toAdd, true);
    }

    private void removerGrupoCanc() {
        tblGrupoCancelarItemPedido.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds every product picked in FinderFrame directly, with no wrapper and no check against rows
     * already present. A null or empty pick adds nothing.
     */
    private void adicionarProdutosSugeridos() {
        List lista;
        lista = FinderFrame.find(DAOFactory.getInstance().getDAOProduto());
        if ((lista != null) && (!lista.isEmpty())) {
            tblProdutosSugeridos.addRows(lista, true);
        }
    }

    private void remmoverProdutosSugeridos() {
        tblProdutosSugeridos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Merges the current rows and the users found into a HashSet, so duplicates collapse by equals
     * and hashCode, then passes the union to addRows with false. HashSet iteration order is
     * unspecified, so the previous row order can change after an addition.
     */
    private void adicionarUsuarioLiberacao() {
        HashSet h = new HashSet(tblUsuariosLiberacaoPedido.getObjects());
        List found = finderLista(DAOFactory.getInstance().getDAOUsuario());
        h.addAll(found);
        tblUsuariosLiberacaoPedido.addRows(new ArrayList(h), false);
    }

    private void remmoverUsuarioLiberacao() {
        tblUsuariosLiberacaoPedido.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Uses FinderFrame.find rather than finderLista and accepts a null result. Each group not yet
     * present becomes a new OpcoesPedidoComercioGrupoDesconto row, added one at a time. Duplicates
     * are skipped and reported in a single message after the loop, however many there were.
     */
    private void adicionarGrupoUsuarioDesconto() {

        List grupos = FinderFrame.find(DAOFactory.getInstance().getDAOGrupo());
        boolean show = false;
        if (grupos != null) {
            for (Object o : grupos) {
                Grupo grupo = (Grupo) o;
                if (!existsGrupoUsuarioDesconto(grupo)) {
                    OpcoesPedidoComercioGrupoDesconto obsCupomDesc = new OpcoesPedidoComercioGrupoDesconto();
                    obsCupomDesc.setGrupo(grupo);
                    tblGrupoUsuarioDescontos.addRow(obsCupomDesc);
                } else {
                    show = true;
                }
            }
        }
        if (show) {
            DialogsHelper.showInfo("Alguns Grupos não foram adicionados pois já se encontram na tabela!");
        }
    }

    /**
     * Returns true at the first row whose group equals the argument. A null table list counts as
     * no match.
     */
    private boolean existsGrupoUsuarioDesconto(Grupo grupo) {

        List objectsTable = tblGrupoUsuarioDescontos.getObjects();

        if (objectsTable != null) {
            for (Object o : tblGrupoUsuarioDescontos.getObjects()) {
                OpcoesPedidoComercioGrupoDesconto obsCupomDesc = (OpcoesPedidoComercioGrupoDesconto) o;
                if (obsCupomDesc.getGrupo().equals(grupo)) {
                    return true;
                }
            }
        }

        return false;

    }

    /**
     * These two discount-group remove handlers are the only ones that pass true to
     * deleteSelectedRowsFromStandardTableModel; the other remove handlers call it with no
     * argument.
     */
    private void removerGrupoUsuarioDesconto() {
        tblGrupoUsuarioDescontos.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Master-discount twin of adicionarGrupoUsuarioDesconto. It checks for duplicates only against
     * the master table, so the same group can appear in both discount tables.
     */
    private void adicionarGrupoUsuarioDescontoMaster() {

        List grupos = FinderFrame.find(DAOFactory.getInstance().getDAOGrupo());
        boolean show = false;
        if (grupos != null) {
            for (Object o : grupos) {
                Grupo grupo = (Grupo) o;
                if (!existsGrupoUsuarioDescontoMaster(grupo)) {
                    OpcoesPedidoComercioGrupoDescontoMaster obsCupomDesc = new OpcoesPedidoComercioGrupoDescontoMaster();
                    obsCupomDesc.setGrupo(grupo);
                    tblGrupoUsuarioDescontosMaster.addRow(obsCupomDesc);
                } else {
                    show = true;
                }
            }
        }
        if (show) {
            DialogsHelper.showInfo("Alguns Grupos não foram adicionados pois já se encontram na tabela!");
        }
    }

    private boolean existsGrupoUsuarioDescontoMaster(Grupo grupo) {

        List objectsTable = tblGrupoUsuarioDescontosMaster.getObjects();

        if (objectsTable != null) {
            for (Object o : tblGrupoUsuarioDescontosMaster.getObjects()) {
                OpcoesPedidoComercioGrupoDescontoMaster obsCupomDesc = (OpcoesPedidoComercioGrupoDescontoMaster) o;
                if (obsCupomDesc.getGrupo().equals(grupo)) {
                    return true;
                }
            }
        }

        return false;

    }

    private void removerGrupoUsuarioDescontoMaster() {
        tblGrupoUsuarioDescontosMaster.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Wraps each newly found group in a GrupoUsuarioTipoPedidoComercio with tipoOrcamento and
     * tipoVenda both 0, skipping groups already wrapped by a row. screenToCurrentObject assigns
     * the parent later.
     */
    private void pesquisarGrupoUsuarioPedidoComercio() {
        List<Grupo> grupos = finderLista(DAOFactory.getInstance().getDAOGrupo());
        List toAdd = new ArrayList();
        for (Grupo gr : grupos) {
            boolean achou = false;
            for (Object o : tblGrupoUsuarioPedidoComercio.getObjects()) {
                GrupoUsuarioTipoPedidoComercio u = (GrupoUsuarioTipoPedidoComercio) o;
                if (gr.equals(u.getGrupoUsuario())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                GrupoUsuarioTipoPedidoComercio g = new GrupoUsuarioTipoPedidoComercio();
                g.setGrupoUsuario(gr);
                g.setTipoOrcamento((short) 0);
                g.setTipoVenda((short) 0);
                toAdd.add(g);
            }
        }
        tblGrupoUsuarioPedidoComercio.addRows(toAdd, true);
    }

    private void removerGrupoUsuarioPedidoComercio() {
        tblGrupoUsuarioPedidoComercio.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Same pattern for payment types: each TipoPagamento found becomes an
     * OpcoesPedidoComercioTipoPagamento row unless an existing row already holds an equal type.
     */
    private void pesquisarTipoPagamento() {

        List<TipoPagamento> tipos = finderLista(DAOFactory.getInstance().getDAOTipoPagamento());
        List toAdd = new ArrayList();

        for (TipoPagamento tipo : tipos) {

            boolean achou = false;

            for (Object o : tblTipoPagamento.getObjects()) {
                OpcoesPedidoComercioTipoPagamento u = (OpcoesPedidoComercioTipoPagamento) o;
                if (tipo.equals(u.getTipoPagamento())) {
                    achou = true;
                    break;
                }
            }

            if (!achou) {
                OpcoesPedidoComercioTipoPagamento g = new OpcoesPedidoComercioTipoPagamento();
                g.setTipoPagamento(tipo);
                toAdd.add(g);
            }
        }

        tblTipoPagamento.addRows(toAdd, true);
    }

    private void removerTipoPagamento() {
        tblTipoPagamento.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Controls the payment-type section. With start-of-sale selected it disables both buttons and
     * clears the table; with anything else it enables them. It leaves the table's own enabled
     * state alone, and it is called from newAction, from currentObjectToScreen and from either
     * evaluation radio.
     */
    private void habilitarDesabilitarTipoPagamento() {
        if (rdbTipoAvaliacaoClienteInicioVenda.isSelected()) {
            btnPesquisarTipoPagamento.setEnabled(false);
            btnRemoverTipoPagamento.setEnabled(false);
            tblTipoPagamento.clearTable();
        } else {
            btnPesquisarTipoPagamento.setEnabled(true);
            btnRemoverTipoPagamento.setEnabled(true);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnAdicionarGrupoUsuarioDesc;
    private contato.swing.ContatoButton btnAdicionarGrupoUsuarioDescMaster;
    private contato.swing.ContatoButton btnParaBaixo;
    private contato.swing.ContatoButton btnParaCima;
    private contato.swing.ContatoSearchButton btnPesquisar;
    private contato.swing.ContatoSearchButton btnPesquisarGrupoCanc;
    private contato.swing.ContatoSearchButton btnPesquisarGrupoUsuarioPedidoComercio;
    private contato.swing.ContatoSearchButton btnPesquisarProdutos;
    private contato.swing.ContatoSearchButton btnPesquisarProdutosSugeridos;
    private contato.swing.ContatoSearchButton btnPesquisarTipoPagamento;
    private contato.swing.ContatoSearchButton btnPesquisarUsuarioliberacao;
    private contato.swing.ContatoDeleteButton btnRemoveGrupoUsuarioPedidoComercio;
    private contato.swing.ContatoDeleteButton btnRemover;
    private contato.swing.ContatoDeleteButton btnRemoverGrupoCanc;
    private contato.swing.ContatoButton btnRemoverGrupoUsuarioDesc;
    private contato.swing.ContatoButton btnRemoverGrupoUsuarioDescMaster;
    private contato.swing.ContatoDeleteButton btnRemoverProdutos;
    private contato.swing.ContatoDeleteButton btnRemoverProdutosSugeridos;
    private contato.swing.ContatoDeleteButton btnRemoverTipoPagamento;
    private contato.swing.ContatoDeleteButton btnRemoverUsuarioLiberacao;
    private contato.swing.ContatoCheckBox chcAvaliarClienteOrcamento;
    private contato.swing.ContatoCheckBox chcBloquearCentroEstoque;
    private contato.swing.ContatoCheckBox chcBloquearNatOperacao;
    private contato.swing.ContatoCheckBox chcExibirEstoquePedido;
    private contato.swing.ContatoCheckBox chcExibirObsPessoa;
    private contato.swing.ContatoCheckBox chcExibirRepresentanteItem;
    private contato.swing.ContatoCheckBox chcExibirValoresMinMax;
    private contato.swing.ContatoCheckBox chcExigirObservacaoPedido;
    private contato.swing.ContatoCheckBox chcGerarFinanceiro;
    private contato.swing.ContatoCheckBox chcHabilitarGrupoUsuarioTipoPedidoComercio;
    private contato.swing.ContatoCheckBox chcHabilitarVendaFinanceira;
    private contato.swing.ContatoCheckBox chcMovimentarEstoque;
    private contato.swing.ContatoCheckBox chcObrigarInformarItensPed;
    private contato.swing.ContatoCheckBox chcPermitirAlterarStatusTipoPedido;
    private contato.swing.ContatoCheckBox chcUtilizarArredondamentoVenda;
    private contato.swing.ContatoCheckBox chcValidarDescontoFormaPag;
    private contato.swing.ContatoCheckBox chcValidarFormaPagValorPedido;
    private contato.swing.ContatoCheckBox chkAvisarCPF;
    private contato.swing.ContatoCheckBox chkAvisarDataNascimento;
    private contato.swing.ContatoCheckBox chkAvisarEmail;
    private contato.swing.ContatoCheckBox chkAvisarRG;
    private contato.swing.ContatoCheckBox chkExibirClassificacaoProduto;
    private contato.swing.ContatoCheckBox chkExibirControleEntrega;
    private contato.swing.ContatoCheckBox chkExibirDataEntrada;
    private contato.swing.ContatoCheckBox chkExibirFabricante;
    private contato.swing.ContatoCheckBox chkExibirIdentificadorPedido;
    private contato.swing.ContatoCheckBox chkExibirNomeCliente;
    private contato.swing.ContatoCheckBox chkExibirNumeroCartao;
    private contato.swing.ContatoCheckBox chkExibirPessoasAutorizadas;
    /**
     * Bound to the CategoriaPessoa DAO in initDAOs and loaded in afterShow. isValidBeforeSave
     * rejects a save with no selection.
     */
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbCategoriaPessoaPadrao;
    /**
     * Protected, so subclasses in the hierarchy can reach it. afterShow replaces its model with
     * the logged company's stock centers, and its selection is saved as
     * centroEstoqueDevolucaoPedido.
     */
    protected contato.swing.ContatoComboBox cmbCentroEstoqueDevPedido;
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbCondicoesPagamento;
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbModeloFiscal;
    /**
     * Its model comes from the entradaSaida = 2 search in afterShow, and its selection is saved as
     * natOperacaoDevolucaoPedido.
     */
    protected contato.swing.ContatoComboBox cmbNaturezaOperacaoDevPedido;
    /**
     * Holds the three billing radios that map to tipoFaturamento.
     */
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    /**
     * Holds the three price-change radios that map to alterarValorUnitarioItem.
     */
    private contato.swing.ContatoButtonGroup contatoButtonGroup2;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel10;
    private contato.swing.ContatoPanel contatoPanel11;
    private contato.swing.ContatoPanel contatoPanel12;
    private contato.swing.ContatoPanel contatoPanel13;
    private contato.swing.ContatoPanel contatoPanel14;
    private contato.swing.ContatoPanel contatoPanel15;
    private contato.swing.ContatoPanel contatoPanel16;
    private contato.swing.ContatoPanel contatoPanel17;
    private contato.swing.ContatoPanel contatoPanel18;
    private contato.swing.ContatoPanel contatoPanel19;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel20;
    private contato.swing.ContatoPanel contatoPanel21;
    private contato.swing.ContatoPanel contatoPanel22;
    private contato.swing.ContatoPanel contatoPanel23;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane2;
    private contato.swing.ContatoTabbedPane contatoTabbedPane3;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame entityBusinessIntelligenceRomaneio;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame entityBusinessIntelligenceTermica;
    /**
     * Plain Swing group for the four romaneio format radios.
     */
    private javax.swing.ButtonGroup groupFormatoImpressaoRomaneio;
    private contato.swing.ContatoButtonGroup groupTipoAnaliseFinanceira;
    private contato.swing.ContatoButtonGroup groupTipoPadraoPedidoComercio;
    /**
     * Holds the two customer-evaluation radios, not payment types, whatever its name suggests.
     */
    private contato.swing.ContatoButtonGroup groupTipoPagamento;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JScrollPane jScrollPane7;
    private javax.swing.JScrollPane jScrollPane8;
    private javax.swing.JScrollPane jScrollPane9;
    private contato.swing.ContatoLabel lblCategoriaPessoaPadrao;
    private contato.swing.ContatoLabel lblCategoriaPessoaPadrao1;
    private contato.swing.ContatoLabel lblCategoriaPessoaPadrao2;
    protected contato.swing.ContatoLabel lblCondicoesPagamento;
    private contato.swing.ContatoLabel lblNaturezaOperacao;
    private contato.swing.ContatoPanel pnlActions2;
    private contato.swing.ContatoPanel pnlActions3;
    private contato.swing.ContatoPanel pnlCategoriaPessoaPadrao;
    private contato.swing.ContatoPanel pnlCategoriaPessoaPadrao1;
    private contato.swing.ContatoPanel pnlCategoriaPessoaPadrao2;
    /**
     * Finder for the default stock center, separate from the return-order stock combo
     * cmbCentroEstoqueDevPedido.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlCentroEstoque;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlFormaPagamentoCupomPrefencial;
    private contato.swing.ContatoPanel pnlFormatoImpressaoRomaneio;
    private contato.swing.ContatoPanel pnlFormatoImpressaoRomaneio1;
    private contato.swing.ContatoPanel pnlGrupoUsuarioTipoPedidoComercio;
    private mentor.gui.components.swing.ContatoCabecalhoPadrao pnlHeader;
    /**
     * Sub-panel that holds the situation list, read back through getOpcoesSituacaoItemPed.
     */
    private mentor.gui.frame.vendas.opcoespedidocomercio.OpcoesPedComSitItemPedFrame pnlOpcoesSitPedidos;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlPCGerencialDescontos;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlPcGerencialAcrescimos;
    private contato.swing.ContatoPanel pnlTipoPadraoPedidoComercio;
    private contato.swing.ContatoPanel pnlTipoPadraoPedidoComercio1;
    private contato.swing.ContatoRadioButton rdbCupomFiscal;
    private contato.swing.ContatoRadioButton rdbFaturarAutomaticamente;
    private contato.swing.ContatoRadioButton rdbFormatoImpressaoHTML;
    private contato.swing.ContatoRadioButton rdbFormatoImpressaoPDF;
    private contato.swing.ContatoRadioButton rdbFormatoImpressaoTXT;
    private contato.swing.ContatoRadioButton rdbFormatoImpressaoWORD;
    private contato.swing.ContatoRadioButton rdbNaoAlterarValor;
    private contato.swing.ContatoRadioButton rdbNaoFaturar;
    private contato.swing.ContatoRadioButton rdbOrcamento;
    private contato.swing.ContatoRadioButton rdbPermitirAlterarMaior;
    private contato.swing.ContatoRadioButton rdbPermitirAlterarValor;
    private contato.swing.ContatoRadioButton rdbTipoAvaliacaoClienteFinalVenda;
    private contato.swing.ContatoRadioButton rdbTipoAvaliacaoClienteInicioVenda;
    private contato.swing.ContatoRadioButton rdbVenda;
    private contato.swing.ContatoTable tblGrupoCancelarItemPedido;
    private mentor.gui.components.swing.mentortable.MentorTable tblGrupoUsuarioDescontos;
    private mentor.gui.components.swing.mentortable.MentorTable tblGrupoUsuarioDescontosMaster;
    private contato.swing.ContatoTable tblGrupoUsuarioPedidoComercio;
    private contato.swing.ContatoTable tblGruposUsuarios;
    /**
     * Rows are OpcoesPedComercioProd wrappers, limited to 11 by isValidBeforeSave and ordered by
     * the up and down buttons.
     */
    private contato.swing.ContatoTable tblProdutosPreferenciais;
    /**
     * Holds Produto objects directly, unlike the preferred-product table with its wrapper rows.
     */
    private contato.swing.ContatoTable tblProdutosSugeridos;
    /**
     * Rows are OpcoesPedidoComercioTipoPagamento wrappers. The table is emptied whenever the
     * start-of-sale evaluation radio is selected.
     */
    private contato.swing.ContatoTable tblTipoPagamento;
    private contato.swing.ContatoTable tblUsuariosLiberacaoPedido;
    /**
     * Rounding amount, which must be 0 to 99 when rounding is on. It is saved even while the field
     * is disabled.
     */
    private contato.swing.ContatoLongTextField txtArredondamentoVenda;
    /**
     * General discount limit percentage, stored as a double with no range check in this class.
     */
    private contato.swing.ContatoDoubleTextField txtLimitePercDescontoGeral;
    private contato.swing.ContatoDoubleTextField txtPercentualAcrescimo;
    private contato.swing.ContatoDoubleTextField txtPercentualDesconto;
    /**
     * User timeout, moved as a double between the field and tempoTimeOutUsuario.
     */
    private contato.swing.ContatoDoubleTextField txtTimeOutUsuario;
    // End of variables declaration//GEN-END:variables

}
