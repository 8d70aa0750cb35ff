/*
 * Swing panel that creates sales orders from either an XML file of orders with nested items and
 * grades, or a spreadsheet whose columns the user maps in an editable table of field types. For
 * each order, the XML path resolves the client, carrier, representative, payment terms and items,
 * then sends the batch to the order service's salvarPedidos operation. The spreadsheet path groups
 * rows by client order number, can register unknown clients, adds one item per row and saves the
 * batch directly. Either path saves nothing once it has recorded any problem text. The column
 * mapping and new-client defaults persist through a local file and MentorProperties.
 */
package mentor.gui.frame.vendas.importarpedidos;

import com.touchcomp.basementor.constants.enums.grupo.EnumConstGrupoOP;
import com.touchcomp.basementor.constants.enums.modelodocfiscal.EnumConstModDocFiscal;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndicadorPresConsumidor;
import com.touchcomp.basementor.constants.enums.opcoesfaturamento.EnumConstOpFatResEstoquePed;
import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.ClienteFichaFinanceira;
import com.touchcomp.basementor.model.vo.ClienteFinanceiro;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPed;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GeracaoContaPessoa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoPedidoFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.Regiao;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorexceptions.exceptions.impl.parse.ExceptionParseObject;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.components.rateio.CompRateio;
import com.touchcomp.basementorservice.components.validacaoliberacaopedido.CompValidacaoLiberacaoPedido;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorservice.helpers.impl.grupousuarios.HelperGrupoUsuarios;
import com.touchcomp.basementorservice.helpers.impl.pedido.HelperPedido;
import com.touchcomp.basementorservice.service.impl.cidade.ServiceCidadeImpl;
import com.touchcomp.basementorservice.service.impl.cliente.SCompCriacaoCliente;
import com.touchcomp.basementorservice.service.impl.cliente.ServiceClienteImpl;
import com.touchcomp.basementorservice.service.impl.paramtribcbsibs.ServiceParamTribCbsIbsImpl;
import com.touchcomp.basementorservice.service.impl.representante.ServiceRepresentanteImpl;
import com.touchcomp.basementorservice.service.impl.situacaopedidos.ServiceSituacaoPedidosImpl;
import com.touchcomp.basementorservice.service.impl.transportador.ServiceTransportadorImpl;
import com.touchcomp.basementorservice.service.impl.unidadefatcliente.ServiceUnidadeFatClienteImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceGradeCor;
import com.touchcomp.basementorservice.service.interfaces.ServicePlanoConta;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.excel.ToolExcel;
import com.touchcomp.basementortools.tools.excel.model.ExcelSheet;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame;
import mentor.gui.frame.vendas.importarpedidos.model.ItemImpPedidoPlanilhaColumnModel;
import mentor.gui.frame.vendas.importarpedidos.model.ItemImpPedidoPlanilhaTableModel;
import mentor.gui.frame.vendas.importarpedidos.model.ItemImportaPedidoPlanilha;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.properties.MentorProperties;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.pedido.GradeItemPedidoUtilities;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.obsfaturamento.ObsFaturamentoUtilities;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Implements AfterShow. Its afterShow fills the order-situation combo that the XML import requires
 * and refreshes every lookup combo of the spreadsheet tab.
 */
public class ImportacaoPedidosXMLFrame extends JPanel implements AfterShow {

    /**
     * XML file picked in the XML tab. It stays null until a file is chosen, and importarPedidoXML
     * refuses to run while it is null.
     */
    private File file;
    /**
     * Spreadsheet picked in the spreadsheet tab. It is null until chosen, and
     * importarPedidoPlanilha stops with an error while it is null.
     */
    private File filePlanilha;
    /**
     * Relative name, so java.io.File resolves it against the process working directory. salvaInfo
     * writes the column mapping here and loadInfo reads it back in the constructor.
     */
    private final String FILE_NAME = "importa_pedido_excel.conf";

    /**
     * Logger shared by every catch block in the panel. Most failures are logged here and also
     * shown to the user in a dialog.
     */
    private TLogger logger = TLogger.get(ImportacaoPedidosXMLFrame.class);

    /**
     * Product lookup modes passed down to getItensPedido. With 0, the XML idProduto text is parsed
     * as a Long identifier; with 1, the same text is used as the auxiliary code.
     */
    private final static Short TIPO_PESQUISA_ID_PRODUTO = 0;
    private final static Short TIPO_PESQUISA_COD_AUX_PRODUTO = 1;
    /**
     * Service beans are resolved from the context once per panel instance, while field
     * initializers run before the constructor body. All later calls reuse these references.
     */
    private final ServiceUnidadeFatClienteImpl serviceUnidadeFatClienteImpl = (ServiceUnidadeFatClienteImpl) Context.get(ServiceUnidadeFatClienteImpl.class);
    private final ServiceRepresentanteImpl serviceRepresentanteImpl = (ServiceRepresentanteImpl) Context.get(ServiceRepresentanteImpl.class);
    private final ServiceCidadeImpl serviceCidadeImpl = (ServiceCidadeImpl) Context.get(ServiceCidadeImpl.class);
    private final ServicePlanoConta servicePlanoConta = (ServicePlanoConta) Context.get(ServicePlanoConta.class);
    private final ServiceClienteImpl serviceCliente = (ServiceClienteImpl) Context.get(ServiceClienteImpl.class);
    private final ServiceTransportadorImpl serviceTransportadorImpl = (ServiceTransportadorImpl) Context.get(ServiceTransportadorImpl.class);

    /**
     * Problem buffer for the spreadsheet path only. getPedidoPlanilha replaces it with a new
     * builder on every import, so it is null before the first spreadsheet import and every helper
     * that appends to it must run after that call. The XML path keeps its own local builder.
     */
    private StringBuilder erros;
    /**
     * Group-user option read once in bloquearCamposOpcoes. afterShow checks it again to force the
     * default client category when it is affirmative.
     */
    private Short bloquearCampoCategoriaPessoa;

    /**
     * Creates new form ImportacaoPedidosXMLFrame
     */
    public ImportacaoPedidosXMLFrame() {
        // Components must exist first. initFields then installs the real table model and its rows,
        // and loadInfo needs those rows present to apply the saved column mapping, so these three
        // calls cannot be reordered.
        initComponents();
        putClientProperty("ACCESS", -10);
        rdbIdProduto.setSelected(true);
        chcRecalcularValores.setSelected(true);
        // The reserve-stock box starts from the billing option flag. Only the XML path reads the
        // box; the spreadsheet path takes the option directly in getPedidoPlanilha.
        chcReservarEstoque.setSelectedFlag(StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed());
        initFields();
        loadInfo();

        bloquearCamposOpcoes();
    }

    private void bloquearCamposOpcoes() {
        // Reads the block-client-category option from the current user group's option items. An
        // affirmative value makes the category combo read-only here; afterShow later also selects
        // the default category.
        bloquearCampoCategoriaPessoa = (Short) CompOpcoes.getOption(((HelperGrupoUsuarios) Context.get(HelperGrupoUsuarios.class))
                .build(StaticObjects.getGrupoUsuario()).getItens(), EnumConstGrupoOP.BLOQUEAR_ALT_CAT_PESSOA_CLIENTE, Short.class);
        if (ToolMethods.isAffirmative(bloquearCampoCategoriaPessoa)) {
            cmbCategoriaPessoa.setReadOnly();
        }
    }

    private void initFields() {
        // Replaces the placeholder DefaultTableModel set by initComponents with the mapping model
        // and its column model. preencherTabela then fills in the mapping rows.
        tblItensExcel.setModel(new ItemImpPedidoPlanilhaTableModel(null));
        tblItensExcel.setColumnModel(new ItemImpPedidoPlanilhaColumnModel());
        // The two payment-condition combos are ordered by nome, while the other combos use the DAO
        // default order. The combos only get their contents when afterShow calls updateComboBox.
        cmbCondicoesPagamentoPlanilha.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCondicoesPagamento(), null, Arrays.asList(new BaseOrder("nome")));
        cmbCondicoesPagamentoCliente.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCondicoesPagamento(), null, Arrays.asList(new BaseOrder("nome")));
        cmbRegiao.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAORegiao());
        cmbTipoFrete.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoFrete());
        cmbCategoriaPessoa.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCategoriaPessoa());
        cmbRamoAtividade.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAORamoAtividade());

        // The observation finder feeds gerarObsManual and salvaInfo. An observation chosen here
        // adds a manual billing note to every order imported from the spreadsheet.
        pnlObsFaturamento.setBaseDAO(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
        preencherTabela();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        // Builds two top-level tabs. The XML tab holds the file picker, lookup mode, recalculate
        // and reserve boxes, situation combo and generate button; the spreadsheet tab holds a file
        // tab with payment, new-client and observation inputs, and a settings tab with the column
        // mapping table and date format.
        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoPanel6 = new contato.swing.ContatoPanel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtArquivo = new contato.swing.ContatoTextField();
        btnPesquisarArquivo = new contato.swing.ContatoButton();
        cmbSituacaoPedido = new contato.swing.ContatoComboBox();
        lblTipoFrete1 = new contato.swing.ContatoLabel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbIdProduto = new contato.swing.ContatoRadioButton();
        rdbCodAuxProduto = new contato.swing.ContatoRadioButton();
        chcRecalcularValores = new contato.swing.ContatoCheckBox();
        btnGerarPedido = new contato.swing.ContatoButton();
        chcReservarEstoque = new contato.swing.ContatoCheckBox();
        contatoPanel3 = new contato.swing.ContatoPanel();
        contatoTabbedPane2 = new contato.swing.ContatoTabbedPane();
        contatoPanel8 = new contato.swing.ContatoPanel();
        contatoPanel7 = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtArquivoPlanilha = new contato.swing.ContatoTextField();
        btnPesquisarArquivoPlanilha = new contato.swing.ContatoButton();
        btnGerarPedidoPlanilha = new contato.swing.ContatoButton();
        contatoPanel5 = new contato.swing.ContatoPanel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtParcelasPlanilha = new contato.swing.ContatoTextField();
        cmbCondicoesPagamentoPlanilha = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        contatoPanel4 = new contato.swing.ContatoPanel();
        cmbCategoriaPessoa = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        cmbRamoAtividade = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        cmbTipoFrete = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        cmbCondicoesPagamentoCliente = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        cmbRegiao = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        contatoLabel10 = new contato.swing.ContatoLabel();
        contatoLabel11 = new contato.swing.ContatoLabel();
        contatoLabel12 = new contato.swing.ContatoLabel();
        contatoLabel13 = new contato.swing.ContatoLabel();
        contatoLabel14 = new contato.swing.ContatoLabel();
        pnlObsFaturamento = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel9 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblItensExcel = new contato.swing.ContatoTable();
        contatoLabel9 = new contato.swing.ContatoLabel();
        btnSalvarConfiguracao = new contato.swing.ContatoButton();
        txtFormatoData = new contato.swing.ContatoTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel4.setText("Arquivo:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 1, 0);
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        txtArquivo.setMinimumSize(new java.awt.Dimension(350, 25));
        txtArquivo.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtArquivo, gridBagConstraints);

        btnPesquisarArquivo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarArquivo.setText("Pesquisar");
        btnPesquisarArquivo.setMaximumSize(new java.awt.Dimension(109, 18));
        btnPesquisarArquivo.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarArquivo.setPreferredSize(new java.awt.Dimension(109, 18));
        btnPesquisarArquivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(btnPesquisarArquivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbSituacaoPedido, gridBagConstraints);

        lblTipoFrete1.setText("Situação do Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(lblTipoFrete1, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Pesquisar Produto por:"));

        contatoButtonGroup1.add(rdbIdProduto);
        rdbIdProduto.setText("Identificador");
        contatoPanel1.add(rdbIdProduto, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbCodAuxProduto);
        rdbCodAuxProduto.setText("Código Auxiliar");
        contatoPanel1.add(rdbCodAuxProduto, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        chcRecalcularValores.setText("Recalcular valores de acordo com a tabela de preços");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(chcRecalcularValores, gridBagConstraints);

        btnGerarPedido.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnGerarPedido.setText("Gerar Pedidos");
        btnGerarPedido.setMaximumSize(new java.awt.Dimension(120, 18));
        btnGerarPedido.setMinimumSize(new java.awt.Dimension(150, 18));
        btnGerarPedido.setPreferredSize(new java.awt.Dimension(150, 18));
        btnGerarPedido.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGerarPedidoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel2.add(btnGerarPedido, gridBagConstraints);

        chcReservarEstoque.setText("Reservar estoque");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(chcReservarEstoque, gridBagConstraints);

        contatoTabbedPane1.addTab("Importação por XML", contatoPanel2);

        contatoLabel5.setText("Arquivo:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 1, 0);
        contatoPanel7.add(contatoLabel5, gridBagConstraints);

        txtArquivoPlanilha.setMinimumSize(new java.awt.Dimension(350, 25));
        txtArquivoPlanilha.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel7.add(txtArquivoPlanilha, gridBagConstraints);

        btnPesquisarArquivoPlanilha.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarArquivoPlanilha.setText("Pesquisar");
        btnPesquisarArquivoPlanilha.setMaximumSize(new java.awt.Dimension(109, 18));
        btnPesquisarArquivoPlanilha.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarArquivoPlanilha.setPreferredSize(new java.awt.Dimension(109, 18));
        btnPesquisarArquivoPlanilha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarArquivoPlanilhaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(btnPesquisarArquivoPlanilha, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel8.add(contatoPanel7, gridBagConstraints);

        btnGerarPedidoPlanilha.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnGerarPedidoPlanilha.setText("Gerar Pedidos");
        btnGerarPedidoPlanilha.setMaximumSize(new java.awt.Dimension(120, 18));
        btnGerarPedidoPlanilha.setMinimumSize(new java.awt.Dimension(150, 18));
        btnGerarPedidoPlanilha.setPreferredSize(new java.awt.Dimension(150, 18));
        btnGerarPedidoPlanilha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGerarPedidoPlanilhaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel8.add(btnGerarPedidoPlanilha, gridBagConstraints);

        contatoLabel7.setText("Condições Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Parcelas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(txtParcelasPlanilha, gridBagConstraints);

        cmbCondicoesPagamentoPlanilha.setMinimumSize(new java.awt.Dimension(250, 30));
        cmbCondicoesPagamentoPlanilha.setPreferredSize(new java.awt.Dimension(250, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(cmbCondicoesPagamentoPlanilha, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 3, 0);
        contatoPanel8.add(contatoPanel5, gridBagConstraints);

        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Dados para importação de novos clientes"));

        cmbCategoriaPessoa.setMinimumSize(new java.awt.Dimension(250, 30));
        cmbCategoriaPessoa.setPreferredSize(new java.awt.Dimension(250, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(cmbCategoriaPessoa, gridBagConstraints);

        cmbRamoAtividade.setMinimumSize(new java.awt.Dimension(250, 30));
        cmbRamoAtividade.setPreferredSize(new java.awt.Dimension(250, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(cmbRamoAtividade, gridBagConstraints);

        cmbTipoFrete.setMinimumSize(new java.awt.Dimension(250, 30));
        cmbTipoFrete.setPreferredSize(new java.awt.Dimension(250, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(cmbTipoFrete, gridBagConstraints);

        cmbCondicoesPagamentoCliente.setMinimumSize(new java.awt.Dimension(250, 30));
        cmbCondicoesPagamentoCliente.setPreferredSize(new java.awt.Dimension(250, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(cmbCondicoesPagamentoCliente, gridBagConstraints);

        cmbRegiao.setMinimumSize(new java.awt.Dimension(250, 30));
        cmbRegiao.setPreferredSize(new java.awt.Dimension(250, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(cmbRegiao, gridBagConstraints);

        contatoLabel10.setText("Região");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Categoria Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("Ramo Atividade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Tipo Frete");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel13, gridBagConstraints);

        contatoLabel14.setText("Condição Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoPanel4, gridBagConstraints);

        pnlObsFaturamento.setBorder(javax.swing.BorderFactory.createTitledBorder("Obs. Contribuinte"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 6, 0, 0);
        contatoPanel8.add(pnlObsFaturamento, gridBagConstraints);

        contatoTabbedPane2.addTab("Arquivo", contatoPanel8);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 300));

        // Placeholder four-column model. initFields replaces it with the mapping model right after
        // initComponents returns.
        tblItensExcel.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItensExcel);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel9.add(jScrollPane1, gridBagConstraints);

        // The hint tells users to type columns as 1 for A, 2 for B and so on. getColuna subtracts
        // one to turn these into zero-based cell indexes.
        contatoLabel9.setText("OBS: A coluna A da planilha refere se a coluna 1, coluna B da planilha refere se a coluna 2, etc..");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(contatoLabel9, gridBagConstraints);

        btnSalvarConfiguracao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvarConfiguracao.setText("Salvar");
        btnSalvarConfiguracao.setMaximumSize(new java.awt.Dimension(120, 18));
        btnSalvarConfiguracao.setMinimumSize(new java.awt.Dimension(150, 18));
        btnSalvarConfiguracao.setPreferredSize(new java.awt.Dimension(150, 18));
        btnSalvarConfiguracao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarConfiguracaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel9.add(btnSalvarConfiguracao, gridBagConstraints);

        // Default pattern for date cells. loadInfo may overwrite it with the saved format, and
        // getCampoExcelData falls back to the cell's own date parsing when the field is blank.
        txtFormatoData.setText("dd/MM/yyyy HH:mm:ss");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(txtFormatoData, gridBagConstraints);

        contatoLabel1.setText("Formato de campos de data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel9.add(contatoLabel1, gridBagConstraints);

        contatoTabbedPane2.addTab("Configurações", contatoPanel9);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        contatoPanel3.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Importação por Planilha", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }//GEN-END:initComponents

    private void btnPesquisarArquivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarArquivoActionPerformed
        btnPesquisarArquivoActionPerformed();
    }//GEN-LAST:event_btnPesquisarArquivoActionPerformed

    private void btnGerarPedidoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGerarPedidoActionPerformed
        importarPedidoXML();
    }//GEN-LAST:event_btnGerarPedidoActionPerformed

    private void btnPesquisarArquivoPlanilhaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarArquivoPlanilhaActionPerformed
        btnPesquisarArquivoPlanilhaActionPerformed();
    }//GEN-LAST:event_btnPesquisarArquivoPlanilhaActionPerformed

    private void btnGerarPedidoPlanilhaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGerarPedidoPlanilhaActionPerformed
        importarPedidoPlanilha();
    }//GEN-LAST:event_btnGerarPedidoPlanilhaActionPerformed

    /**
     * Saves the mapping table and the new-client defaults without importing anything.
     * importarPedidoPlanilha also calls salvaInfo before it saves orders.
     */
    private void btnSalvarConfiguracaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalvarConfiguracaoActionPerformed
        salvaInfo();
    }//GEN-LAST:event_btnSalvarConfiguracaoActionPerformed

    /**
     * The guards run in a fixed order and stop at the first failure with an error dialog: a file
     * must be picked, a product lookup mode selected, and an order situation selected in the combo
     * that afterShow fills.
     */
    private void importarPedidoXML() {
        if (file == null) {
            DialogsHelper.showError("Primeiro, informe o arquivo a ser importado!");
            return;
        }

        if ((!rdbCodAuxProduto.isSelected()) && (!rdbIdProduto.isSelected())) {
            DialogsHelper.showError("Primeiro, informe o tipo de pesquisa do produto!");
            return;
        }

        if (cmbSituacaoPedido.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro, informe a Situação do Pedido!");
            return;
        }

        // Turns the radio choice into the lookup-mode constant. With Identificador preselected in
        // the constructor, the else branch covers the auxiliary-code button.
        Short tipoPesquisaProduto = null;
        if (rdbIdProduto.isSelected()) {
            tipoPesquisaProduto = TIPO_PESQUISA_ID_PRODUTO;
        } else {
            tipoPesquisaProduto = TIPO_PESQUISA_COD_AUX_PRODUTO;
        }

        // isSelectedFlag supplies the Short flag that is compared with 0 further down. A value of
        // 0 keeps prices and totals from the XML; any other value recalculates them from the price
        // table.
        gerarPedidoXML(chcRecalcularValores.isSelectedFlag(), tipoPesquisaProduto);
    }

    /**
     * Expects a root whose every child element is one order. Each order has text children
     * nrPedido, dataEmissao, dataSaida and dataPrevFat in dd-MM-yyyy, cnpjCliente and
     * inscEstCliente, and optionally cnpjTransportador, cnpjRepresentante, condPagamento and
     * observacao. It also carries totals when not recalculating, plus an itensPedido element. A
     * skipped order appends its reason to sb and the loop goes on, but any text left in sb at the
     * end blocks saving of every order.
     */
    private void gerarPedidoXML(Short recalcularValores, Short tipoPesquisaProduto) {
        SAXBuilder s = new SAXBuilder();
        // entidades externas desativadas para evitar leitura de arquivos/recursos via XML
        s.setFeature("http://xml.org/sax/features/external-general-entities", false);
        s.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document d = null;
        try {
            // A parse or I/O failure aborts before any order is built, so nothing is saved and
            // only a generic error dialog appears.
            d = s.build(file);
        } catch (JDOMException | IOException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao abrir/pesquisar arquivo!");
            return;
        }
        StringBuilder sb = new StringBuilder();
        // getChildren returns element children only, so text and whitespace between orders are
        // ignored.
        List<Element> inf = d.getRootElement().getChildren();
        List<Pedido> pedidos = new ArrayList<Pedido>();
        for (Element e : inf) {
            try {
                // When the client order number already exists, this may open a confirmation dialog
                // once per order. A refusal skips this order silently, without adding text to sb,
                // so the other orders can still be saved.
                if (isValidNumeroPedidoCliente(e)) {
                    Pedido vo = new Pedido();
                    vo.setNrPedidoCliente(e.getChildText("nrPedido"));
                    // All three dates use the fixed dd-MM-yyyy pattern. For example, 05-03-2024
                    // becomes 5 March 2024; the date format field of the spreadsheet tab has no
                    // effect here.
                    vo.setDataEmissao(DateUtil.strToDate(e.getChildText("dataEmissao"), "dd-MM-yyyy"));
                    vo.setDataPrevisaoSaida(DateUtil.strToDate(e.getChildText("dataSaida"), "dd-MM-yyyy"));
                    vo.setDataPrevisaoFat(DateUtil.strToDate(e.getChildText("dataPrevFat"), "dd-MM-yyyy"));

                    String cnpjCliente = e.getChildText("cnpjCliente");
                    String inscEstCliente = e.getChildText("inscEstCliente");
                    // The client is matched by CNPJ plus state registration. No match skips the
                    // order, because carrier, freight, payment terms and pricing all read the
                    // billing unit's client.
                    vo.setUnidadeFatCliente(serviceUnidadeFatClienteImpl.getCNPJInscEst(cnpjCliente, inscEstCliente));
                    if (vo.getUnidadeFatCliente() == null) {
                        sb.append("Nenhum Cliente encontrado com o CNPJ: " + cnpjCliente + " e Inscrição Estadual: " + inscEstCliente + "\n");
                        continue;
                    }

                    String cnpjTransportador = e.getChildText("cnpjTransportador");
                    // Carrier resolution has three steps. A carrier found by the XML CNPJ wins.
                    // Otherwise the client's billing carrier is used, then the billing options'
                    // default carrier. When all three are missing, the order is skipped with a
                    // message. findTransportador returns null for a blank CNPJ, so an absent
                    // element goes straight to the fallbacks.
                    vo.setTransportador(findTransportador(cnpjTransportador));
                    if ((vo.getTransportador() == null) && (vo.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora() != null)) {
                        vo.setTransportador(vo.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora());
                    } else if ((vo.getTransportador() == null) && (StaticObjects.getOpcoesFaturamento().getTransportador() != null)) {
                        vo.setTransportador(StaticObjects.getOpcoesFaturamento().getTransportador());
                    } else if (vo.getTransportador() == null) {
                        sb.append("Primeiro informe o Transportador em Opções de Faturamento ou no cadastro do Cliente. \n");
                        continue;
                    }

                    String cnpjRepresentante = e.getChildText("cnpjRepresentante");
                    // A representative found by CNPJ wins; otherwise the client's billing
                    // representative is used, which may itself be null. No message is added either
                    // way.
                    vo.setRepresentante(serviceRepresentanteImpl.getRepresentanteCpfCpnj(cnpjRepresentante));
                    if (vo.getRepresentante() == null) {
                        vo.setRepresentante(vo.getUnidadeFatCliente().getCliente().getFaturamento().getRepresentante());
                    }

                    // The nature of operation always comes from the billing options' preferred
                    // nature, because the XML carries no field for it.
                    vo.setNaturezaOperacao(StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento());
                    // Freight type comes from the client's billing data, then from the billing
                    // options. When both are missing, the order is skipped with a message.
                    vo.setTipoFrete(vo.getUnidadeFatCliente().getCliente().getFaturamento().getTipoFrete());
                    if ((vo.getTipoFrete() == null) && (StaticObjects.getOpcoesFaturamento().getTipoFrete() != null)) {
                        vo.setTipoFrete(StaticObjects.getOpcoesFaturamento().getTipoFrete());
                    } else if (vo.getTipoFrete() == null) {
                        sb.append("Primeiro informe o Tipo de Frete em Opções de Faturamento ou no cadastro do Cliente. \n");
                        continue;
                    }

                    vo.setObservacao(e.getChildText("observacao"));
                    vo.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());

                    // getCondicoesPagamento throws ExceptionService when neither the XML id nor
                    // the client default resolves; the catch at the end of the loop adds its
                    // message to sb and the order is dropped. For a condition whose getMutanteFixa
                    // equals 1, its installment text is copied to condPagMut so the price lookups
                    // see it.
                    vo.setCondicoesPagamento(getCondicoesPagamento(e.getChildText("condPagamento"), vo.getUnidadeFatCliente()));
                    if (vo.getCondicoesPagamento().getMutanteFixa().equals((short) 1)) {
                        vo.setCondPagMut(vo.getCondicoesPagamento().getParcelasMutante());
                    }

                    // The creation date, company, currency, consumer type, title date type, user,
                    // stock reservation and presence indicator come from the session and billing
                    // options, not from the XML.
                    vo.setDataCadastro(new Date());
                    vo.setEmpresa(StaticObjects.getLogedEmpresa());
                    vo.setMoeda(StaticObjects.getOpcoesFaturamento().getMoeda());
                    vo.setTipoConsumidor(vo.getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor());
                    vo.setTipoDataTitulo(StaticObjects.getOpcoesFaturamento().getTipoDataTituloPedido());
                    vo.setUsuario(StaticObjects.getUsuario());
                    vo.setReservarEstoque(chcReservarEstoque.isSelectedFlag());
                    vo.setCentroEstoqueReserva(StaticObjects.getOpcoesFaturamento().getCentroEstoqueReserva());
                    vo.setIndicadorPresencaConsumidor(StaticObjects.getOpcoesFaturamento().getIndicadorPresencaConsumidor());
                    vo.setTipoIntermediadorComercial(StaticObjects.getOpcoesFaturamento().getTipoIntermediadorComercial());

                    // Only when keeping XML values are the order-level totals read as Double.
                    // Missing or non-numeric text raises NumberFormatException, which the
                    // per-order catch does not handle, so it leaves this method and ends the whole
                    // import. The gross total is stored separately from the net total, which also
                    // fills the total with taxes.
                    if (recalcularValores.equals((short) 0)) {
                        String valorDesconto = e.getChildText("valorDesconto");
                        String valorFrete = e.getChildText("valorFrete");
                        String valorSeguro = e.getChildText("valorSeguro");
                        String valorDespAcessoria = e.getChildText("valorDespAcessoria");
                        String valorTotal = e.getChildText("valorTotal");
                        String valorTotalBruto = e.getChildText("valorTotalBruto");
                        vo.setValorDescontoInf(new Double(valorDesconto));
                        vo.setValorSeguroInf(new Double(valorSeguro));
                        vo.setValorFreteInf(new Double(valorFrete));
                        vo.setValorDespAcessoriaInf(new Double(valorDespAcessoria));
                        vo.setValorTotal(new Double(valorTotal));
                        vo.setValorTotalComImpostos(vo.getValorTotal());
                        vo.setValorTotalBruto(new Double(valorTotalBruto));
                    }


                    // itensPedido is required. getChild returns null when it is absent, and the
                    // next line then cannot read its children.
                    Element itensPedido = e.getChild("itensPedido");
                    List<Element> itens = itensPedido.getChildren();
                    // Items are built against the order as filled so far. Condition, installments,
                    // currency, emission date, freight, billing unit, representative and nature
                    // must all be set before this call, because the price lookup in getItensPedido
                    // reads them.
                    vo.setItemPedido(getItensPedido(itens, vo, recalcularValores, tipoPesquisaProduto, sb));
                    // Counts only the items that survived getItensPedido; rejected items are
                    // reported through sb instead.
                    vo.setNrTotalItens(vo.getItemPedido().size());

                    // Recalculates the order totals from its items before the situation is set and
                    // titles are generated, so the provisional titles use the recalculated values.
                    normalizarPedidoCalcValores(vo, StaticObjects.getOpcoesFaturamento());
                    vo.setSituacaoPedido((SituacaoPedidos) cmbSituacaoPedido.getSelectedItem());
                    // Creates provisional titles only when the order's release flag equals 1. A
                    // title-generation failure arrives here as ExceptionService and is reported
                    // through sb.
                    gerarTitulosProv(vo);
                    ObsFaturamentoUtilities.buildObs(vo, true);
                    pedidos.add(vo);

                }
            } catch (ExceptionService ex) {
                // Any ExceptionService from this order is logged and its message appended. The
                // loop continues with the next order, but the batch will then not be saved.
                logger.error(ex.getMessage(), ex);
                sb.append(ex.getMessage());
            }
        }
        String erros = sb.toString();
        // Any accumulated text, even from a single order, cancels saving all orders. The big
        // dialog lists every reason collected across orders and items.
        if (erros.trim().length() > 0) {
            StringBuilder st = new StringBuilder();
            st.append("Os pedidos não foram importados! \n\n");
            st.append(erros);
            DialogsHelper.showBigInfo(st.toString());
        } else if (!pedidos.isEmpty()) {
            try {
                // The service receives the orders plus the user and every options object under
                // fixed attribute names, and validates them as PEDIDO. It is the service, not this
                // panel, that persists them.
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("pedidos", pedidos);
                r.setAttribute("usuario", StaticObjects.getUsuario());
                r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
                r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
                r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
                r.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());
                r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
                r.setAttribute("validarPedido", EnumValidacaoPedido.PEDIDO);
                ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getServicePedido().execute(r, "salvarPedidos");
                // contemErro((short) 1) decides whether the service's problem list is shown. The
                // success message with the returned identifiers is built from val.getPedidos()
                // afterwards.
                if (val.contemErro((short) 1)) {
                    DialogsHelper.showBigInfo(val.getProblemasEncontrados());
                }
                if (val != null) {
                    StringBuilder ss = new StringBuilder();
                    ss.append("Pedidos salvos com sucesso. Identificadores:");
                    for (Pedido p : val.getPedidos()) {
                        ss.append(p.getIdentificador());
                        ss.append(" ");
                    }
                    DialogsHelper.showInfo(ss.toString());
                }
            } catch (ExceptionService ex) {
                // Only the message is logged here, without the stack trace, and the same text is
                // shown to the user.
                logger.error("Erro ao salvar os Pedidos. " + ex.getMessage());
                DialogsHelper.showError("Erro ao salvar os Pedidos. " + ex.getMessage());
            }
        }
    }

    private void btnPesquisarArquivoActionPerformed() {
        // The chooser result replaces the previous file. A null result clears file but leaves the
        // text field showing the old path, so the next import is refused until a new file is
        // picked.
        file = ContatoFileChooserUtilities.getFileToLoad(getFilter());
        if (file != null) {
            txtArquivo.setText(file.getAbsolutePath());
        }
    }

    private FileFilter getFilter() {
        return new FileFilter() {
            @Override
            public boolean accept(File f) {
                // Directories stay visible so the user can navigate. Files match on a
                // case-insensitive suffix: pedidos.XML and also a name like pedidosxml both pass.
                return f.isDirectory() || (f.getName()).toLowerCase().endsWith("xml");
            }

            @Override
            public String getDescription() {
                return "Arquivos XML";
            }

        };
    }

    private Transportador findTransportador(String cnpjTransportador) {
        // Returns null for a null or empty CNPJ without querying, which lets callers fall back to
        // the client's or the options' carrier.
        if ((cnpjTransportador == null) || (cnpjTransportador.isEmpty())) {
            return null;
        }
        return serviceTransportadorImpl.findByCNPJ(cnpjTransportador);
    }

    /**
     * Resolution order: a non-blank condPag is parsed as a primary key, so "12" looks up condition
     * 12. A lookup error is logged and treated as not found, and the client's billing condition is
     * used next. When both fail, ExceptionService is thrown. Non-numeric text makes Long.parseLong
     * throw NumberFormatException, which is not caught here.
     */
    private CondicoesPagamento getCondicoesPagamento(String condPag, UnidadeFatCliente unidadeFatCliente) throws ExceptionService {
        if ((condPag != null) && (!condPag.isEmpty())) {
            Long idCondPag = Long.parseLong(condPag);
            CondicoesPagamento c = null;
            try {
                c = (CondicoesPagamento) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCondicoesPagamento(), idCondPag);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
            }
            if (c != null) {
                return c;
            }
        }

        if (unidadeFatCliente.getCliente().getFaturamento().getCondicaoPagamento() != null) {
            return unidadeFatCliente.getCliente().getFaturamento().getCondicaoPagamento();
        }

        throw new ExceptionService("Nenhuma condição de pagamento encontrada!");

    }

    /**
     * Builds one ItemPedido per XML item element and returns only the accepted ones. Each
     * rejection, by explicit check or by one of the caught exceptions, appends a message to sb and
     * continues with the next element, so the caller sees a shorter list plus text that later
     * blocks saving.
     */
    private List<ItemPedido> getItensPedido(List<Element> itens, Pedido vo, Short recalcularValores, Short tipoPesquisaPedido, StringBuilder sb) {
        List<ItemPedido> aux = new ArrayList<ItemPedido>();
        // Sequence counter for accepted items only. If the first element is rejected and the
        // second kept, the kept item gets sequence 1, so numbers stay contiguous.
        int cont = 1;
        for (Element i : itens) {
            try {
                String produto = i.getChildText("idProduto");
                String percComis = i.getChildText("percComissao");
                String vrUnitario = i.getChildText("valorUnitario");
                Produto prod = null;
                // TIPO_PESQUISA_ID_PRODUTO parses the text as a Long; other modes search by
                // auxiliary code. A missing or inactive product raises ProdutoNotFoundException or
                // ProdutoNotActiveException, caught below, which skips the item.
                if (tipoPesquisaPedido.equals(TIPO_PESQUISA_ID_PRODUTO)) {
                    prod = ProdutoUtilities.findProdutoPorIdentificador(new Long(produto));
                } else {
                    prod = ProdutoUtilities.findProdutoPorCodigoAuxiliar(produto);
                }
                // Missing valorUnitario or percComissao elements default to 0.0, while present but
                // non-numeric text raises NumberFormatException from new Double.
                Double valorUnitario = 0.0;
                Double percComissao = 0.0;
                if (vrUnitario != null) {
                    valorUnitario = new Double(vrUnitario);
                }
                if (percComis != null) {
                    percComissao = new Double(percComis);
                }

                // When keeping XML prices, a zero or absent unit price rejects the item. For
                // example, valorUnitario 0 with the box unchecked appends a message and skips it.
                // When recalculating, zero is fine because the price table supplies the value.
                if ((recalcularValores.equals((short) 0)) && (valorUnitario == 0)) {
                    sb.append("Não foi informado o valor unitario para o produto: " + produto);
                    continue;
                }

                ItemPedido item = new ItemPedido();
                item.setProduto(prod);
                // The stock center is chosen by the helper from stock options, company, product,
                // user, nature and billing unit. The grades built below copy it.
                item.setCentroEstoque(getCentroEstoque(prod, vo.getNaturezaOperacao(), vo.getUnidadeFatCliente()));
                item.setClassificacaoVendas(StaticObjects.getOpcoesFaturamento().getClassificacaoVendasPadrao());
                // Item-level discount, freight, insurance and accessory expense are switched off
                // with zero values and a conversion factor of 1, so the order-level calculation
                // alone distributes those amounts.
                item.setDescontoItem((short) 0);
                item.setDespAcessItem((short) 0);
                item.setFatorConversao(1.0);
                item.setFreteItem((short) 0);
                item.setNrSequencial(cont);
                item.setPedido(vo);
                item.setPercDesconto(0.0);
                item.setPercDespesaAcessoria(0.0);
                item.setPercFrete(0.0);
                item.setPercSeguro(0.0);
                item.setSeguroItem((short) 0);
                item.setTipoDesconto((short) 1);
                item.setTipoCondicao((short) 0);
                item.setTipoDespAcessoria((short) 1);
                item.setTipoFrete((short) 1);
                item.setTipoSeguro((short) 1);
                item.setUnidadeMedida(item.getProduto().getUnidadeMedida());
                item.setValorDesconto(0.0);
                item.setValorDespesaAcessoria(0.0);
                item.setValorFabrica(0.0);
                item.setValorFrete(0.0);
                item.setValorSeguro(0.0);
                // The price lookup runs even when XML prices are kept, because the minimum,
                // maximum and suggested prices, commission bounds, cost and promotional discount
                // always come from it.
                ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(vo.getCondicoesPagamento(), vo.getCondPagMut(), vo.getMoeda(),
                        vo.getDataEmissao(), vo.getTipoFrete(), vo.getUnidadeFatCliente(), vo.getRepresentante(), item.getProduto(), vo.getNaturezaOperacao(), null);

                // Flag 0 keeps the XML unit price and commission; any other flag takes the
                // suggested price and commission from the price table result.
                if (recalcularValores.equals((short) 0)) {
                    item.setValorUnitario(valorUnitario);
                    item.setPercComissao(percComissao);
                } else {
                    item.setValorUnitario(val.getValorSugerido());
                    item.setPercComissao(val.getComissao().getPercComissao());
                }
                item.setValorMaximo(val.getValorMaximo());
                item.setValorMinimo(val.getValorMinimo());
                item.setValorSugerido(val.getValorSugerido());
                item.setValorTotalBruto(item.getQuantidadeTotal() * item.getValorUnitario());
                item.setValorTotal(item.getValorTotalBruto());
                item.setPercComissaoMax(val.getComissao().getPercComissaoMax());
                item.setPercComissaoMin(val.getComissao().getPercComissaoMin());
                item.setValorCusto(val.getValorCusto());
                item.setValorDescFinanceiro(val.getValorDescontoPromo());
                item.setTabDesFinancProduto(val.getTabelaDescFinancProduto());

                // With a grades element, each child names a GradeCor by idGrade and a quantidade,
                // and the item quantity becomes their sum. Without one, the item's quantidade
                // element is used and applied to the first grade found for the product.
                Element gradesPedido = i.getChild("grades");
                if (gradesPedido != null) {
                    List<GradeItemPedido> lista = new ArrayList<GradeItemPedido>();
                    Double qtdeTotal = 0.0;
                    List<Element> grades = gradesPedido.getChildren();
                    for (Element g : grades) {

                        String idGrade = g.getChildText("idGrade");
                        String qtdeGrade = g.getChildText("quantidade");
                        // quantidade is required inside each grade; a missing or non-numeric value
                        // raises NumberFormatException from new Double.
                        Double quantidadeGrade = new Double(qtdeGrade);

                        // The grade is loaded through the service by its text id. A null result
                        // still produces a GradeItemPedido, only without the ownership check
                        // below.
                        ServiceGradeCor serviceGradeCor = ConfApplicationContext.getBean(ServiceGradeCor.class);
                        GradeCor gradeCor = (GradeCor) serviceGradeCor.get(idGrade);
                        GradeItemPedido gr = new GradeItemPedido();

                        gr.setGradeCor((GradeCor) gradeCor);
                        gr.setItemPedido(item);
                        gr.setQuantidade(quantidadeGrade);
                        gr.setDataMovimentacao(new Date());
                        gr.setEmpresa(vo.getEmpresa());
                        gr.setCentroEstoque(item.getCentroEstoque());
                        // Movimentacao fisica 0 marks these grade lines as not yet moving stock;
                        // the stock center copied above matches the item's.
                        gr.setMovimentacaoFisica((short) 0);
                        lista.add(gr);
                        qtdeTotal += quantidadeGrade;

                        // The ownership check only reports: the grade remains in the list, but the
                        // message in sb prevents the whole batch from being saved.
                        if ((gradeCor != null) && (!((GradeCor) gradeCor).getProdutoGrade().getProduto().equals(item.getProduto()))) {
                            sb.append("O id da grade informado no xml: " + idGrade + " não pertence ao produto informado: " + produto);
                        }
                    }
                    // The total is the sum of grade quantities. Grades with quantities 3 and 2
                    // give the item a total of 5.
                    item.setQuantidadeTotal(qtdeTotal);
                    item.setGradeItemPedido(lista);

                } else {
                    String qtde = i.getChildText("quantidade");
                    Double quantidade = new Double(qtde);
                    item.setQuantidadeTotal(quantidade);
                    // findGrade may throw ProdutoSemGradesException, caught below, which rejects
                    // the item. When grades exist, only the first receives the full quantity and
                    // is linked to the item.
                    List grades = findGrade(prod, new ArrayList<>(), vo);
                    if ((grades != null) && (!grades.isEmpty())) {
                        GradeItemPedido g = (GradeItemPedido) grades.get(0);
                        g.setQuantidade(quantidade);
                        g.setItemPedido(item);
                        item.getGradeItemPedido().add(g);
                    }

                }

                ((HelperPedido) Context.get(HelperPedido.class)).build(vo).setModeloFiscal(item, vo.getEmpresa(), 
                        vo.getUnidadeFatCliente(), vo.getNaturezaOperacao());
                // The CBS/IBS tax class lookup needs the modelo fiscal set by the helper call just
                // above, and also the order's nature with its document model and presence
                // indicator. The two steps must keep this order.
                item.setParamTribCbsIbsClass(getParamTribCbs(item));
                // An item without a fiscal model is rejected only when the billing option forbids
                // saving without one (value 0). Otherwise it is kept with a null model.
                if ((item.getModeloFiscal() == null) && (StaticObjects.getOpcoesFaturamento().getPermitirSalvarSemModFiscal().shortValue() == 0)) {
                    sb.append("Nenhum Modelo Fiscal encontrado para o produto: " + produto + "\n");
                    continue;
                }

                aux.add(item);
                // Advances the sequence only after the item is accepted; every continue and catch
                // path leaves the counter unchanged.
                cont++;
            } catch (ProdutoSemGradesException ex) {
                logger.error(ex.getMessage(), ex);
                sb.append(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                sb.append(ex.getMessage());
            } catch (ExceptionBase ex) {
                logger.error(ex.getMessage(), ex);
                sb.append(ex.getMessage());
            } catch (ProdutoNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                sb.append(ex.getMessage());
            } catch (ProdutoNotActiveException ex) {
                logger.error(ex.getMessage(), ex);
                sb.append(ex.getMessage());
            }
        }
        return aux;
    }

    /**
     * Thin wrapper that passes the caller's list and false to the grade utility together with the
     * order's nature and billing unit. It may throw ProdutoSemGradesException when the product has
     * no grades.
     */
    private List findGrade(Produto p, ArrayList grades, Pedido vo) throws ProdutoSemGradesException, ExceptionService {
        return GradeItemPedidoUtilities.findGradesItemPedidoExlusiveAll(p, grades, false, vo.getNaturezaOperacao(), vo.getUnidadeFatCliente(), null);
    }

    private void normalizarPedidoCalcValores(Pedido ped, OpcoesFaturamento opcoes) throws ExceptionService {
        // Delegates the totals calculation to the core order utility using the given billing
        // options and the session's financial options.
        CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(ped, opcoes, StaticObjects.getOpcaoFinanceira());
    }

    /**
     * Runs order-release validation with the billing validation configuration on the given order.
     * importarPedidoPlanilha calls it before gerarTitulosProv, which then reads the order's
     * release flag.
     */
    private void liberarPedidos(Pedido ped) throws ExceptionDatabase, ExceptionService, ExceptionBase {
        OpcoesFaturamento op = StaticObjects.getOpcoesFaturamento();
        OpcoesFinanceiras opFin = StaticObjects.getOpcaoFinanceira();
        op.getConfValidacaoPedidos();
        ValidacaoPedidoItem val = ((CompValidacaoLiberacaoPedido) Context.get(CompValidacaoLiberacaoPedido.class))
                .validarPedido(op, opFin, ped, null, EnumValidacaoPedido.PEDIDO, op.getConfValidacaoPedidos());

        boolean res = val.getPedido().getLiberacaoPedidoPed().getLiberado().shortValue() == (short) 0;
        String st = "";
        for (LiberacaoPedidoPedItem iten : val.getItens()) {
            st += iten.getObservacao() + ". ";
        }
    }

    /**
     * Provisional titles are created only when the release flag equals 1; any other value returns
     * without doing anything. Title-generation and invalid-data exceptions are rewrapped as
     * ExceptionService so callers handle a single type.
     */
    private void gerarTitulosProv(Pedido ped) throws ExceptionService {
        if (ped.getLiberacaoPedidoPed().getLiberado().shortValue() != (short) 1) {
            return;
        }
        try {
            OpcoesFinanceiras emp = StaticObjects.getOpcaoFinanceira();
            CoreUtilityFactory.getUtilityTitulos().criarTitulos(ped, emp, StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcoesContabeis());
        } catch (ExceptionGeracaoTitulos | ExceptionInvalidData e) {
            throw new ExceptionService(e.getMessage(), e);
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Loads the order situations allowed for the user's group. An empty or null list blocks
        // the panel with a dependence that links to the situations registration screen.
        List lista = null;
        try {
            lista = ((ServiceSituacaoPedidosImpl) Context.get(ServiceSituacaoPedidosImpl.class))
                    .findSituacaoPedidos(StaticObjects.getGrupoUsuario());
            if ((lista == null) || (lista.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(SituacaoPedidosFrame.class).setTexto("Primeiro cadastre as situações de Pedido"));
            }
            cmbSituacaoPedido.setModel(new DefaultComboBoxModel<>(lista.toArray()));
            // Index -1 leaves no situation selected, so the user must choose one before
            // importarPedidoXML will proceed.
            cmbSituacaoPedido.setSelectedIndex(-1);
        } catch (Exception ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar as situações dos Pedidos." + ex.getMessage());
        }
        try {
            // Refreshes every spreadsheet-tab combo from its DAO. Either failure type becomes a
            // FrameDependenceException carrying the original message.
            cmbCondicoesPagamentoPlanilha.updateComboBox();
            cmbCondicoesPagamentoCliente.updateComboBox();
            cmbRegiao.updateComboBox();
            cmbTipoFrete.updateComboBox();
            cmbRamoAtividade.updateComboBox();
            cmbCategoriaPessoa.updateComboBox();

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(ex.getMessage());
        }

        // With the block option active, the default client category from the sales options is
        // forced and the combo disabled. A missing default stops the panel from opening.
        if (ToolMethods.isAffirmative(bloquearCampoCategoriaPessoa)) {
            CategoriaPessoa cp = StaticObjects.getOpcoesVendas().getCategoriaPessoaPadraoCliente();
            if (ToolMethods.isNull(cp)) {
                throw new FrameDependenceException("Informe uma categoria de pessoa padrão no recurso Opções Venda");
            }
            cmbCategoriaPessoa.setSelectedItem(cp);
            cmbCategoriaPessoa.setEnabled(false);
        }

    }

    /**
     * Returns true when the number is blank, when no stored order has the same client order number
     * (searched across all companies), or when the user answers the question with code 0. A
     * refusal returns false after an info dialog. A search error shows an error dialog and falls
     * through to true.
     */
    private boolean isValidNumeroPedidoCliente(Element e) {
        String nrPedido = e.getChildText("nrPedido");
        if ((nrPedido != null) && (!nrPedido.isEmpty())) {
            try {
                String msg = "";
                BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOPedido().getVOClass());
                bc.and().equal("nrPedidoCliente", nrPedido);
                List<Pedido> listPedidos = Service.executeSearch(bc);
                if ((listPedidos == null) || (listPedidos.isEmpty())) {
                    return true;
                } else {
                    for (Pedido p : listPedidos) {
                        msg += p.toString() + " - ";
                    }
                    // The question lists every matching order's text joined by " - ", then the
                    // shared number, so the user sees which existing orders clash before deciding.
                    Integer op = DialogsHelper.showQuestion(msg + " já estão cadastrados com o mesmo Nr Pedido Cliente " + nrPedido + ". Deseja continuar? ");
                    if (op.equals(0)) {
                        return true;
                    } else {
                        DialogsHelper.showInfo("Operação Cancelada!");
                        return false;
                    }
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao Pedido pelo Numero Pedido Cliente!");
            }
        }
        return true;
    }

    private void preencherTabela() {
        // Each row pairs a label with a type code; the code, not the row order, identifies the
        // field in every later lookup. For example, getItemImportaPedidoPlanilha((short) 3) finds
        // the Produto (Código Auxiliar) row, whose line also marks the first data row.
        List l = new LinkedList();
        l.add(new ItemImportaPedidoPlanilha("Cliente/CNPJ", (short) 1));
        l.add(new ItemImportaPedidoPlanilha("Cliente/IE", (short) 2));
        l.add(new ItemImportaPedidoPlanilha("Transportador/CNPJ", (short) 4));
        l.add(new ItemImportaPedidoPlanilha("Representante/CNPJ", (short) 7));
        l.add(new ItemImportaPedidoPlanilha("Produto (Código Auxiliar)", (short) 3));
        l.add(new ItemImportaPedidoPlanilha("Nr. Pedido Cliente", (short) 5));
        l.add(new ItemImportaPedidoPlanilha("Observação Pedido", (short) 6));
        l.add(new ItemImportaPedidoPlanilha("Data Emissao", (short) 18));
        l.add(new ItemImportaPedidoPlanilha("Data Prev. Saida", (short) 19));
        l.add(new ItemImportaPedidoPlanilha("Info adicional item nota", (short) 9));
        l.add(new ItemImportaPedidoPlanilha("Info adicional item", (short) 8));
        l.add(new ItemImportaPedidoPlanilha("Valor Total bruto Item", (short) 10));
        l.add(new ItemImportaPedidoPlanilha("Valor Total Item", (short) 11));
        l.add(new ItemImportaPedidoPlanilha("Vlr. Desconto Item", (short) 20));
        l.add(new ItemImportaPedidoPlanilha("Vlr Seguro Item", (short) 12));
        l.add(new ItemImportaPedidoPlanilha("Vlr Unitario Item", (short) 13));
        l.add(new ItemImportaPedidoPlanilha("Vlr Frete Item", (short) 14));
        l.add(new ItemImportaPedidoPlanilha("Vlr. Desp. Acessorias Item", (short) 15));
        l.add(new ItemImportaPedidoPlanilha("Quantidade Item", (short) 17));
        l.add(new ItemImportaPedidoPlanilha("Nr. Item Pedido (nItemPed)", (short) 16));
        l.add(new ItemImportaPedidoPlanilha("Nr. Pedido Item (xPed)", (short) 38));
        l.add(new ItemImportaPedidoPlanilha("Chave NFe referenciada", (short) 37));
        l.add(new ItemImportaPedidoPlanilha("Empresa/CNPJ", (short) 39));
        l.add(new ItemImportaPedidoPlanilha("Id. Nat. Operacao", (short) 40));

        // Codes 21 to 35 feed cadastrarCliente only, which reads them when an unknown client must
        // be registered from the sheet.
        l.add(new ItemImportaPedidoPlanilha("Nome Cliente", (short) 21));
        l.add(new ItemImportaPedidoPlanilha("Fone Cliente", (short) 22));
        l.add(new ItemImportaPedidoPlanilha("Email Cliente", (short) 23));
        l.add(new ItemImportaPedidoPlanilha("Contribuinte Estado Cliente", (short) 24));
        l.add(new ItemImportaPedidoPlanilha("Tipo Pessoa Cliente", (short) 25));
        l.add(new ItemImportaPedidoPlanilha("Logradouro Cliente", (short) 26));
        l.add(new ItemImportaPedidoPlanilha("Bairro Cliente", (short) 27));
        l.add(new ItemImportaPedidoPlanilha("Numero Cliente", (short) 28));
        l.add(new ItemImportaPedidoPlanilha("Complemento Cliente", (short) 33));
        l.add(new ItemImportaPedidoPlanilha("Referencia End. Cliente", (short) 29));
        l.add(new ItemImportaPedidoPlanilha("Cep Cliente", (short) 30));
        l.add(new ItemImportaPedidoPlanilha("Codigo IBGE Cliente", (short) 31));

        l.add(new ItemImportaPedidoPlanilha("CNPJ Transportador Cliente", (short) 34));
        l.add(new ItemImportaPedidoPlanilha("CNPJ Representante Cliente", (short) 35));
        // Adds all rows to the mapping table. loadInfo, called after this in the constructor, then
        // overwrites their line and column from the saved file.
        tblItensExcel.addRows(l, false);
    }

    /**
     * Order of steps: read the sheet, build order headers, reject duplicates already stored, then
     * attach items. With no problem text, each order is rated, validated for release, given titles
     * and observations, and recalculated; the mapping is saved and the batch persisted.
     */
    private void importarPedidoPlanilha() {
        try {
            if (filePlanilha == null) {
                DialogsHelper.showError("Primeiro, selecione um arquivo.");
                return;
            }
            if (cmbCondicoesPagamentoPlanilha.getSelectedItem() == null) {
                DialogsHelper.showError("Primeiro, selecione uma condição de pagamento.");
                return;
            }
            // The whole sheet is read up front; both passes below walk the same ExcelSheet by row
            // index.
            ExcelSheet excelSheet = ToolExcel.read(filePlanilha);
            List<Pedido> pedidos = getPedidoPlanilha(excelSheet);

            // Throws ExceptionService listing the duplicate numbers before any item is read. The
            // catch below shows it and nothing is saved.
            validarPedidosPlanilha(pedidos);

            setItensPedidoPlanilha(excelSheet, pedidos);

            // erros was recreated by getPedidoPlanilha, so it holds only this import's messages
            // from headers, clients, freight, products and grades.
            if (erros.toString().length() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("Os pedidos não foram importados: \n\n");
                sb.append(erros.toString());
                DialogsHelper.showBigInfo(sb.toString());
            } else {
                // Per-order steps run in this order: item count, rating of accessory values,
                // release validation, provisional titles, automatic observations, then the manual
                // observation. gerarTitulosProv depends on the release flag checked after
                // liberarPedidos.
                for (Pedido vo : pedidos) {
                    vo.setNrTotalItens(vo.getItemPedido().size());
                    ratearValoresAcessorios(vo, StaticObjects.getOpcoesFaturamento());
                    liberarPedidos(vo);
                    gerarTitulosProv(vo);
                    ObsFaturamentoUtilities.buildObs(vo, true);
                    gerarObsManual(vo);
                }
                // Totals are recalculated for every order only after all per-order steps, so
                // rating and observations are done before final values are set.
                for (Pedido pedido : pedidos) {
                    CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(pedido, StaticObjects.getOpcoesFaturamento(),
                            StaticObjects.getOpcaoFinanceira());
                }

                // The mapping is persisted before the save, so a successful run remembers the
                // columns even if saving then fails.
                salvaInfo();
                // Saves all orders in one collection call; the returned list is used because it
                // carries the generated identifiers shown to the user.
                pedidos = (List) Service.saveOrUpdateCollection(pedidos);
                StringBuilder ss = new StringBuilder();
                ss.append("Pedidos salvos com sucesso: ");
                for (Pedido p : pedidos) {
                    ss.append(p.getIdentificador());
                    ss.append(" ");
                }
                DialogsHelper.showInfo(ss.toString());
            }
        } catch (ExceptionService | ExceptionBase | ExceptionDatabase ex) {
            logger.error("Erro ao salvar os Pedidos. " + ex.getMessage());
            DialogsHelper.showError("Erro ao salvar os Pedidos. " + ex.getMessage());
        }
    }

    private void btnPesquisarArquivoPlanilhaActionPerformed() {
        // A null result clears filePlanilha but leaves the old path in the text field; the import
        // then stops at the null-file check.
        filePlanilha = ContatoFileChooserUtilities.getFileToLoad(getFilterPlanilha());
        if (filePlanilha != null) {
            txtArquivoPlanilha.setText(filePlanilha.getAbsolutePath());
        }
    }

    private FileFilter getFilterPlanilha() {
        return new FileFilter() {
            @Override
            public boolean accept(File f) {
                // Every file passes the filter, so ToolExcel.read alone decides whether the chosen
                // file can be read.
                return true;
            }

            @Override
            public String getDescription() {
                return "Arquivos XLS/CSV";
            }

        };
    }

    /**
     * First pass over the sheet, which builds order headers only. Rows sharing a client order
     * number form one order: the first such row fills the header, and later rows only add
     * referenced NFe keys. A row that fails a header check appends to erros and is skipped, so a
     * later row with the same number can still start that order.
     */
    private List<Pedido> getPedidoPlanilha(ExcelSheet sheet) throws ExceptionService, ExceptionParseObject, ExceptionInvalidData {
        List<Pedido> pedidos = new ArrayList<>();
        erros = new StringBuilder();
        ItemImportaPedidoPlanilha itemProd = getItemImportaPedidoPlanilha((short) 3);
        ItemImportaPedidoPlanilha it;
        int currentLine = itemProd.getLinha() - 1;//atualmente começando pela linha zero do excel onde na planilha fica a 1.
        int maxLine = sheet.getRowsNumber();
        while (currentLine < maxLine) {
            it = null;
            // A non-blank company CNPJ that differs from the logged company's CNPJ stops the whole
            // pass with break, so later rows are not read at all.
            it = getItemImportaPedidoPlanilha((short) 39);
            String cnpjEmpresa = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);
            String cnpjEmpresaLogada = StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj();
            if (ToolMethods.isStrWithData(cnpjEmpresa) && !ToolMethods.isEquals(cnpjEmpresa, cnpjEmpresaLogada)) {
                erros.append("\nO cnpj da empresa informado na planilha não pertence a empresa logada no sistema. Cnpj planilha: " + cnpjEmpresa);
                break;
            }

            // A blank client order number skips only this row, with a message naming the
            // spreadsheet row.
            String nrPedidoCliente = getNrPedidoCliente(sheet, currentLine);
            if (!validarNullOrEmpty(nrPedidoCliente)) {
                erros.append("\nNão foi informado o número do pedido cliente. Linha: " + (currentLine + 1));//atualmente começando pela linha zero do excel onde na planilha fica a 1.
                currentLine++;
                continue;
            }

            Pedido ped = null;
            Boolean achou = false;
            // Linear search over the orders built so far. Because an order is added only once per
            // number, at most one entry can match.
            for (Pedido pedido : pedidos) {
                if (pedido.getNrPedidoCliente().equals(nrPedidoCliente)) {
                    achou = true;
                    ped = pedido;
                }
            }
            if (!achou) {
                ped = new Pedido();
                ped.setNrPedidoCliente(nrPedidoCliente);
                // getCliente may register a new client from this row. When it returns null,
                // getCliente has already written the error, so the row is just skipped.
                ped.setUnidadeFatCliente(getCliente(sheet, currentLine));
                if (ped.getUnidadeFatCliente() == null) {
                    currentLine++;
                    continue;
                }
                // getTipoFrete writes its own message when it returns null, so no extra text is
                // appended here.
                ped.setTipoFrete(getTipoFrete(ped.getUnidadeFatCliente().getCliente(), currentLine));
                if (ped.getTipoFrete() == null) {
                    currentLine++;
                    continue;
                }
                ped.setDataCadastro(new Date());
                // Type 18 is the emission date. getCampoExcelData uses the configured date pattern
                // and may throw ExceptionParseObject, which ends the whole pass.
                ped.setDataEmissao(getData(sheet, currentLine, (short) 18));
                if (ped.getDataEmissao() == null) {
                    erros.append("\nNão foi informado a data de emissão do pedido. Linha: " + (currentLine + 1));
                    currentLine++;
                    continue;
                }
                // Type 19 fills both the billing forecast and the departure forecast with the same
                // date; only the departure date is checked for null.
                ped.setDataPrevisaoFat(getData(sheet, currentLine, (short) 19));
                ped.setDataPrevisaoSaida(getData(sheet, currentLine, (short) 19));
                if (ped.getDataPrevisaoSaida() == null) {
                    erros.append("\nNão foi informado a data de previsão de saída/faturamento do pedido. Linha: " + (currentLine + 1));
                    currentLine++;
                    continue;
                }
                // Uses the nature from the mapped column when one is configured and found,
                // otherwise the billing options' preferred nature.
                ped.setNaturezaOperacao(getNaturezaOperacao(sheet, currentLine));
                ped.setMoeda(StaticObjects.getOpcoesFaturamento().getMoeda());
                // Every order shares the payment condition chosen in the combo and the installment
                // text typed in Parcelas. The payment method follows from that condition.
                ped.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamentoPlanilha.getSelectedItem());
                ped.setCondPagMut(txtParcelasPlanilha.getText());
                ped.setMeioPagamento(getMeioPagamento(ped.getCondicoesPagamento()));
                ped.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidos());
                // Header defaults: sequence 1, zero commission and percentages, discount and
                // expense types 1, and the destacar flags from billing options. This keeps the
                // calculation driven by the per-item values read later.
                ped.setNrSequencialPedido(1);
                ped.setObservacao(getObservacao(sheet, currentLine));
                ped.setPercComissao(0.0);
                ped.setPercDescFinanceiro(0.0);
                ped.setDestacarDesconto(StaticObjects.getOpcoesFaturamento().getDestacarDesconto());
                ped.setDestacarDespAcessoria(StaticObjects.getOpcoesFaturamento().getDestacarDespAcessoria());
                ped.setDestacarFrete(StaticObjects.getOpcoesFaturamento().getDestacarFrete());
                ped.setDestacarSeguro(StaticObjects.getOpcoesFaturamento().getDestacarSeguro());
                ped.setTipoDesconto((short) 1);
                ped.setTipoDespAcessInf((short) 1);
                ped.setTipoFreteInf((short) 1);
                ped.setTipoSeguroInf((short) 1);
                ped.setPercDesconto(0.0);
                ped.setPercDescontoInf(0.0);
                ped.setPercDespAcessoria(0.0);
                ped.setPercDespAcessoriaInf(0.0);
                ped.setPercFrete(0.0);
                ped.setPercFreteInf(0.0);
                ped.setPercSeguro(0.0);
                ped.setPercSeguroInf(0.0);
                ped.setUsuario(StaticObjects.getUsuario());
                ped.setEmpresa(StaticObjects.getLogedEmpresa());
                // Unlike the XML path, stock reservation comes from the billing option through the
                // enum mapping, not from the reserve-stock checkbox.
                ped.setReservarEstoque(EnumConstOpFatResEstoquePed.getReservarEstoque(StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed()));
                ped.setCentroEstoqueReserva(StaticObjects.getOpcoesFaturamento().getCentroEstoqueReserva());
                // Title date type is fixed at 1 here, whereas the XML path takes it from the
                // billing options.
                ped.setTipoDataTitulo((short) 1);
                ped.setIndicadorPresencaConsumidor(StaticObjects.getOpcoesFaturamento().getIndicadorPresencaConsumidor());
                ped.setTipoIntermediadorComercial(StaticObjects.getOpcoesFaturamento().getTipoIntermediadorComercial());
                it = getItemImportaPedidoPlanilha((short) 7);
                String cnpjRepresentante = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);
                // Representative resolution uses the sheet CNPJ, then the client's billing
                // representative. When neither exists, the row is skipped with a message naming
                // both.
                ped.setRepresentante(getRepresentante(cnpjRepresentante, ped.getUnidadeFatCliente().getCliente()));
                if (ped.getRepresentante() == null) {
                    erros.append("\nNenhum representante encontrado com o cnpj: " + cnpjRepresentante + " ou vinculado ao cliente: " + ped.getUnidadeFatCliente().getCliente().getPessoa().getNome() + ". Linha: " + (currentLine + 1));
                    currentLine++;
                    continue;
                }
                it = getItemImportaPedidoPlanilha((short) 4);
                String cnpjTransportador = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);
                // Carrier resolution uses the sheet CNPJ, then the client's billing carrier, then
                // the billing options' carrier. Only when all three fail is the row skipped.
                ped.setTransportador(getTransportador(cnpjTransportador, ped.getUnidadeFatCliente().getCliente()));
                if (ped.getTransportador() == null) {
                    erros.append("\nNenhum transportador encontrado com o cnpj: " + cnpjTransportador + " ou vinculado ao cliente: " + ped.getUnidadeFatCliente().getCliente().getPessoa().getNome() + " ou cadastrado em Opções de Faturamento. Linha: " + (currentLine + 1));
                    currentLine++;
                    continue;
                }
                // The order is added only after every header check passed; its first row may
                // already carry a referenced NFe key.
                getNotasReferenciadas(it, ped, currentLine, sheet);
                pedidos.add(ped);
            } else {
                // Continuation row of an existing order: only a referenced key is collected here,
                // while items for this row are added by setItensPedidoPlanilha.
                getNotasReferenciadas(it, ped, currentLine, sheet);
            }
            currentLine++;
        }
        return pedidos;
    }

    /**
     * Looks up the billing unit by the mapped CNPJ (type 1) and state registration (type 2). When
     * none is found and all new-client combos are filled, it tries to register one from the row. A
     * null result always records a not-found message.
     */
    private UnidadeFatCliente getCliente(ExcelSheet sheet, int currentLine) throws ExceptionService, ExceptionParseObject, ExceptionInvalidData {
        ItemImportaPedidoPlanilha it = getItemImportaPedidoPlanilha((short) 1);
        String cnpj = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);
        it = getItemImportaPedidoPlanilha((short) 2);
        String ie = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);
        UnidadeFatCliente un = serviceUnidadeFatClienteImpl.getCNPJInscEst(cnpj, ie);
        // validarDadosNovoCliente runs only when the lookup failed, and shows its error dialog
        // once for each such row when the defaults are incomplete.
        if ((un == null) && (validarDadosNovoCliente())) {
            un = cadastrarCliente(cnpj, ie, sheet, currentLine);
        }
        if (!validarNull(un)) {
            erros.append("\nNenhum cliente encontrado com o cnpj: " + cnpj + " e inscrição estadual: " + ie + ". Linha: " + (currentLine + 1));
        }
        return un;
    }

    /**
     * Blank or unknown CNPJ falls back to the client's billing representative. cadastrarCliente
     * passes a null client, so there only the CNPJ lookup counts.
     */
    private Representante getRepresentante(String cnpj, Cliente cliente) throws ExceptionService {
        Representante representante = serviceRepresentanteImpl.getRepresentanteCpfCpnj(cnpj);
        if (representante != null) {
            return representante;
        } else if ((cliente != null) && (cliente.getFaturamento().getRepresentante() != null)) {
            return cliente.getFaturamento().getRepresentante();
        }

        return null;
    }

    /**
     * Three-step fallback: CNPJ lookup, then the client's billing carrier when a client is given,
     * then the billing options' carrier. null means all three are missing.
     */
    private Transportador getTransportador(String cnpj, Cliente cliente) throws ExceptionService {
        Transportador transportador = findTransportador(cnpj);
        if (transportador != null) {
            return transportador;
        } else if ((cliente != null) && (cliente.getFaturamento().getTransportadora() != null)) {
            return cliente.getFaturamento().getTransportadora();
        } else if (StaticObjects.getOpcoesFaturamento().getTransportador() != null) {
            return StaticObjects.getOpcoesFaturamento().getTransportador();
        }
        return null;
    }

    /**
     * Reads the cell at the mapping's raw line and column, without the minus-one shifts used
     * elsewhere. Any lookup exception propagates to the caller.
     */
    private String getCampoExcelTexto(short tipo, ExcelSheet sheet) throws ExceptionService {
        ItemImportaPedidoPlanilha item = getItemImportaPedidoPlanilha(tipo);
        ExcelSheet.Row row = sheet.getRows().get(item.getLinha());
        ExcelSheet.Cell cell = row.getCell(item.getColuna());
        return cell.getData();
    }

    /**
     * Any failure, such as a row beyond the sheet or a missing cell, yields an empty string.
     * Callers therefore see absent data as blank text, never as an exception.
     */
    private String getCampoExcelTexto(int line, int column, ExcelSheet sheet) {
        try {
            ExcelSheet.Row row = sheet.getRows().get(line);
            ExcelSheet.Cell cell = row.getCell(column);
            return cell.getData();
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Same lookup with the same empty-string fallback; used for the optional item texts and the
     * item order number.
     */
    private String getCampoExcelTextoVazio(int line, int column, ExcelSheet sheet) {
        try {
            ExcelSheet.Row row = sheet.getRows().get(line);
            ExcelSheet.Cell cell = row.getCell(column);
            return cell.getData();
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Returns 0.0 without reading when the row index is 0 or the column is negative. A column
     * configured as 0 becomes -1 in getColuna and counts as unmapped. Parse failures from asDouble
     * propagate as ExceptionParseObject.
     */
    private Double getCampoExcelDouble(int line, int column, ExcelSheet sheet) throws ExceptionParseObject {
        if ((line == 0) || (column < 0)) {
            return 0.0;
        }
        ExcelSheet.Row row = sheet.getRows().get(line);
        ExcelSheet.Cell cell = row.getCell(column);
        return cell.asDouble();
    }

    /**
     * Same guard as the Double variant: row 0 or an unmapped column gives 0L, and otherwise the
     * cell is parsed with asLong.
     */
    private Long getCampoExcelLong(int line, int column, ExcelSheet sheet) throws ExceptionParseObject {
        if ((line == 0) || (column < 0)) {
            return 0L;
        }
        ExcelSheet.Row row = sheet.getRows().get(line);
        ExcelSheet.Cell cell = row.getCell(column);
        return cell.asLong();
    }

    /**
     * Same guard returning (short) 0; used for the taxpayer flag and the person type when
     * registering clients.
     */
    private Short getCampoExcelShort(int line, int colunm, ExcelSheet sheet) throws ExceptionParseObject {
        if ((line == 0) || (colunm < 0)) {
            return 0;
        }
        ExcelSheet.Row row = sheet.getRows().get(line);
        ExcelSheet.Cell cell = row.getCell(colunm);
        return cell.asShort();
    }

    /**
     * A blank format field makes the cell parse itself. Otherwise the typed pattern is used, for
     * example dd/MM/yyyy HH:mm:ss for 05/03/2024 10:00:00.
     */
    private Date getCampoExcelData(int line, int column, ExcelSheet sheet) throws ExceptionParseObject {
        ExcelSheet.Row row = sheet.getRows().get(line);
        ExcelSheet.Cell cell = row.getCell(column);
        if ((txtFormatoData.getText() == null) || (txtFormatoData.getText().trim().length() <= 0)) {
            return cell.asDate();
        }
        return cell.asDate(txtFormatoData.getText());
    }

    /**
     * Finds the mapping row by type code, scanning the table's objects. A code missing from the
     * table throws ExceptionService naming the code, which aborts the surrounding import.
     */
    private ItemImportaPedidoPlanilha getItemImportaPedidoPlanilha(short tipo) throws ExceptionService {
        for (Object o : tblItensExcel.getObjects()) {
            ItemImportaPedidoPlanilha item = (ItemImportaPedidoPlanilha) o;
            if (item.getTipo() == tipo) {
                return item;
            }
        }

        throw new ExceptionService("Campo com tipo " + tipo + " não informado.");
    }

    /**
     * Second pass over the same rows, adding one item per row to the order with the matching
     * client order number. Values come straight from the mapped columns, with no price table
     * lookup. Rows without a number, product or grades are skipped.
     */
    private void setItensPedidoPlanilha(ExcelSheet sheet, List<Pedido> pedidos) throws ExceptionService, ExceptionParseObject, ExceptionInvalidData, ExceptionObjNotFound {
        ItemImportaPedidoPlanilha itemProd = getItemImportaPedidoPlanilha((short) 3);
        ItemImportaPedidoPlanilha it;
        int currentLine = itemProd.getLinha() - 1;//atualmente começando pela linha zero do excel onde na planilha fica a 1.
        int maxLine = sheet.getRowsNumber();

        while (currentLine < maxLine) {
            Pedido ped = null;
            String nrPedidoCliente = getNrPedidoCliente(sheet, currentLine);
            // Rows without a client order number were already reported in the first pass, so they
            // are skipped here without a new message.
            if (!validarNullOrEmpty(nrPedidoCliente)) {
                currentLine++;
                continue;
            }
            for (Pedido pedido : pedidos) {
                if (pedido.getNrPedidoCliente().equals(nrPedidoCliente)) {
                    ped = pedido;
                    break;
                }
            }

            // The first row whose number matches no built order ends the whole pass, so items on
            // later rows are not attached. Such rows always left a message in erros during the
            // first pass, and that blocks saving.
            if (ped == null) {
                return;
            }
            ItemPedido item = new ItemPedido();
            item.setPedido(ped);
            item.setClassificacaoVendas(StaticObjects.getOpcoesFaturamento().getClassificacaoVendasPadrao());
            item.setFatorConversao(1.0);

            // The product is looked up by auxiliary code from the type-3 column. getProduto
            // records a message when nothing is found, and the row is skipped.
            item.setProduto(getProduto(sheet, currentLine));
            if (item.getProduto() == null) {
                currentLine++;
                continue;
            }

            it = getItemImportaPedidoPlanilha((short) 9);
            // Type 9 is the item note text for the invoice and type 8 the auxiliary item text.
            // Both fall back to an empty string.
            item.setInfoAdicionalItem(getCampoExcelTextoVazio(currentLine, getColuna(it.getColuna()), sheet));
            it = getItemImportaPedidoPlanilha((short) 8);
            item.setInfoAdicionalItemAux(getCampoExcelTextoVazio(currentLine, getColuna(it.getColuna()), sheet));

            // getGrades returns null for a product without grades after recording a message, so
            // the row is skipped.
            item.setGradeItemPedido(getGrades(currentLine, sheet, item, ped));
            if (item.getGradeItemPedido() == null || item.getGradeItemPedido().isEmpty()) {
                currentLine++;
                continue;
            }

            ((HelperPedido) Context.get(HelperPedido.class)).build(ped).setModeloFiscal(item, ped.getEmpresa(),
                    ped.getUnidadeFatCliente(), ped.getNaturezaOperacao());
            // As in the XML path, the tax class lookup must follow the fiscal model assignment
            // just above.
            item.setParamTribCbsIbsClass(getParamTribCbs(item));
            it = getItemImportaPedidoPlanilha((short) 16);
            // An unmapped column yields 0L from getCampoExcelLong, which is stored as the text 0.
            Long nrItemPedido = getCampoExcelLong(currentLine, getColuna(it.getColuna()), sheet);
            if (nrItemPedido != null) {
                item.setNrItemPedido(String.valueOf(nrItemPedido));
            }
            it = getItemImportaPedidoPlanilha((short) 38);
            item.setNrPedido(getCampoExcelTextoVazio(currentLine, getColuna(it.getColuna()), sheet));
            item.setItemPedidoFiscal(null);

            // Item-level discount, expense, freight and insurance are switched on (1), because
            // their values below come from the sheet per item. The XML path switches them off.
            item.setDescontoItem((short) 1);
            item.setDespAcessItem((short) 1);
            item.setFreteItem((short) 1);
            item.setTipoCondicao((short) 0);
            item.setPercComissao(0.0);
            item.setPercDesconto(0.0);
            item.setPercDespesaAcessoria(0.0);
            item.setPercFrete(0.0);
            item.setPercSeguro(0.0);
            // The quantity is the sum over the grades that getGrades filled. See getGrades for how
            // one sheet quantity multiplies across several grades.
            item.setQuantidadeTotal(getQuantidadeTotal(item));
            item.setSeguroItem((short) 1);
            item.setTipoDesconto((short) 1);
            item.setTipoDespAcessoria((short) 1);
            item.setTipoFrete((short) 1);
            item.setTipoSeguro((short) 1);
            item.setUnidadeMedida(item.getProduto().getUnidadeMedida());

            // Each accessory value is also copied to its informed twin, so the rating and
            // recalculation steps see the sheet figure as user-entered.
            it = getItemImportaPedidoPlanilha((short) 20);
            item.setValorDesconto(getCampoExcelDouble(currentLine, getColuna(it.getColuna()), sheet));
            item.setValorDescontoItemInf(item.getValorDesconto());

            it = getItemImportaPedidoPlanilha((short) 15);
            item.setValorDespesaAcessoria(getCampoExcelDouble(currentLine, getColuna(it.getColuna()), sheet));
            item.setValorDespAcessItemInf(item.getValorDespesaAcessoria());

            it = getItemImportaPedidoPlanilha((short) 14);
            item.setValorFrete(getCampoExcelDouble(currentLine, getColuna(it.getColuna()), sheet));
            item.setValorFreteItemInf(item.getValorFrete());

            it = getItemImportaPedidoPlanilha((short) 12);
            item.setValorSeguro(getCampoExcelDouble(currentLine, getColuna(it.getColuna()), sheet));
            item.setValorSeguroItemInf(item.getValorSeguro());

            it = getItemImportaPedidoPlanilha((short) 13);
            item.setValorUnitario(getCampoExcelDouble(currentLine, getColuna(it.getColuna()), sheet));
            it = getItemImportaPedidoPlanilha((short) 11);
            item.setValorTotal(getCampoExcelDouble(currentLine, getColuna(it.getColuna()), sheet));
            item.setValorTotalComImpostos(item.getValorTotal());

            it = getItemImportaPedidoPlanilha((short) 10);
            item.setValorTotalBruto(getCampoExcelDouble(currentLine, getColuna(it.getColuna()), sheet));
            // Minimum, maximum and suggested prices all equal the sheet unit price, so later price
            // range validation accepts exactly that price.
            item.setValorMinimo(item.getValorUnitario());
            item.setValorMaximo(item.getValorUnitario());
            item.setValorSugerido(item.getValorUnitario());
            item.setTipoTabPreco(StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco());

            // Items are appended to the order's own list in row order; importarPedidoPlanilha sets
            // the item count from this list later.
            ped.getItemPedido().add(item);
            currentLine++;
        }
    }

    /**
     * Exact match on codigoAuxiliar with a unique result. A missing product appends a message
     * naming the code but not the row.
     */
    private Produto getProduto(ExcelSheet sheet, int currentLine) throws ExceptionService {
        ItemImportaPedidoPlanilha it = getItemImportaPedidoPlanilha((short) 3);
        String codAux = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);
        Produto p = (Produto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOProduto(),
                "codigoAuxiliar", codAux, 0);
        if (p == null) {
            erros.append("\nNenhum produto encontrado com o código auxiliar: " + codAux);
        }
        return p;
    }

    /**
     * Reads the client order number from the type-5 column; a read failure returns an empty
     * string, which validarNullOrEmpty treats as missing.
     */
    private String getNrPedidoCliente(ExcelSheet sheet, int currentLine) throws ExceptionService {
        ItemImportaPedidoPlanilha it = getItemImportaPedidoPlanilha((short) 5);
        String nrSequencialPedido = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);
        return nrSequencialPedido;
    }

    /**
     * Reads the order observation from the type-6 column, blank when unmapped or unreadable.
     */
    private String getObservacao(ExcelSheet sheet, int currentLine) throws ExceptionService {
        ItemImportaPedidoPlanilha it = getItemImportaPedidoPlanilha((short) 6);
        String observacao = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);
        return observacao;
    }

    /**
     * Every grade of the product receives the same sheet quantity. A quantity of 5 with two grades
     * gives each grade 5, so getQuantidadeTotal later reports 10. A product without grades logs,
     * records a message and returns null.
     */
    private List<GradeItemPedido> getGrades(int line, ExcelSheet sheet, ItemPedido item, Pedido ped) throws ExceptionService, ExceptionParseObject {
        try {
            ItemImportaPedidoPlanilha it = getItemImportaPedidoPlanilha((short) 17);
            Double qtd = getCampoExcelDouble(line, getColuna(it.getColuna()), sheet);
            List<GradeItemPedido> grades = GradeItemPedidoUtilities.findGradesItemPedidoExlusiveAll(item.getProduto(), new ArrayList<>(), false, ped.getNaturezaOperacao(), ped.getUnidadeFatCliente(), null);
            for (GradeItemPedido gr : grades) {
                gr.setQuantidade(qtd);
                gr.setItemPedido(item);
            }
            return grades;
        } catch (ProdutoSemGradesException ex) {
            logger.error(ex.getClass(), ex);
            erros.append("\nProduto sem grades: " + item.getProduto().getNome() + ". Linha: " + line);
        }
        return null;
    }

    /**
     * Sums the grade quantities; an item with no grades totals 0.0.
     */
    private Double getQuantidadeTotal(ItemPedido item) {
        double qtdTotal = 0.0;
        for (GradeItemPedido gr : item.getGradeItemPedido()) {
            qtdTotal += gr.getQuantidade();
        }
        return qtdTotal;
    }

    /**
     * Resolves the mapped column for the given date type and parses it with the configured
     * pattern.
     */
    private Date getData(ExcelSheet sheet, int currentLine, short tipo) throws ExceptionService, ExceptionParseObject {
        ItemImportaPedidoPlanilha it = getItemImportaPedidoPlanilha(tipo);
        return getCampoExcelData(currentLine, getColuna(it.getColuna()), sheet);
    }

    /**
     * Freight type comes from the client's billing data, then from the billing options. Otherwise
     * a message names the client and row, and null is returned.
     */
    private TipoFrete getTipoFrete(Cliente cliente, int currentLine) {
        if (cliente.getFaturamento().getTipoFrete() != null) {
            return cliente.getFaturamento().getTipoFrete();
        } else if (StaticObjects.getOpcoesFaturamento().getTipoFrete() != null) {
            return StaticObjects.getOpcoesFaturamento().getTipoFrete();
        }
        erros.append("\nNenhum tipo de frete encontrado para o cliente: " + cliente.getPessoa().getNome() + " ou cadastrado em Opções de Faturamento. Linha: " + (currentLine + 1));
        return null;
    }

    /**
     * Writes a mentor_export root with one item element per mapping row carrying tipo, linha and
     * coluna. It then stores the ids of the selected new-client defaults, the observation and the
     * date format in MentorProperties. A write failure shows an error, but the property updates
     * still run.
     */
    private void salvaInfo() {
        try {
            File f = new File(FILE_NAME);
            Element e = new Element("mentor_export");
            for (Object o : tblItensExcel.getObjects()) {
                ItemImportaPedidoPlanilha e1 = (ItemImportaPedidoPlanilha) o;
                Element aux = new Element("item");
                aux.setAttribute("tipo", String.valueOf(e1.getTipo()));
                aux.setAttribute("linha", String.valueOf(e1.getLinha()));
                aux.setAttribute("coluna", String.valueOf(e1.getColuna()));
                e.addContent(aux);
            }
            Document doc = new Document(e);
            XMLOutputter x = new XMLOutputter();
            // try-with-resources closes the stream even when output fails. The file is overwritten
            // on each save.
            try (FileOutputStream out = new FileOutputStream(f)) {
                x.output(doc, out);
            }
        } catch (IOException ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao salvar o Modelo.");
        }

        // Only non-null selections are stored, so clearing a combo leaves the previously saved id
        // in place.
        if (cmbRegiao.getSelectedItem() != null) {
            Regiao r = (Regiao) cmbRegiao.getSelectedItem();
            MentorProperties.getInstance().setClienteRegiao(r.getIdentificador().toString());
        }
        if (cmbRamoAtividade.getSelectedItem() != null) {
            RamoAtividade r = (RamoAtividade) cmbRamoAtividade.getSelectedItem();
            MentorProperties.getInstance().setClienteRamoAtividade(r.getIdentificador().toString());
        }
        if (cmbCondicoesPagamentoCliente.getSelectedItem() != null) {
            CondicoesPagamento r = (CondicoesPagamento) cmbCondicoesPagamentoCliente.getSelectedItem();
            MentorProperties.getInstance().setClienteCondicaoPagamento(r.getIdentificador().toString());
        }
        if (cmbCategoriaPessoa.getSelectedItem() != null) {
            CategoriaPessoa r = (CategoriaPessoa) cmbCategoriaPessoa.getSelectedItem();
            MentorProperties.getInstance().setClienteCategoriaPessoa(r.getIdentificador().toString());
        }
        if (cmbTipoFrete.getSelectedItem() != null) {
            TipoFrete r = (TipoFrete) cmbTipoFrete.getSelectedItem();
            MentorProperties.getInstance().setClienteTipoFrete(r.getIdentificador().toString());
        }
        if (pnlObsFaturamento.getCurrentObject() != null) {
            ObsFaturamento r = (ObsFaturamento) pnlObsFaturamento.getCurrentObject();
            MentorProperties.getInstance().setImportacaoPedidoPlanilhaObsFat(r.getIdentificador().toString());
        }
        // An empty format text is still stored, and later makes getCampoExcelData use the cell's
        // own date parsing.
        if (txtFormatoData.getText() != null) {
            MentorProperties.getInstance().setFormatoDataPlanilha(txtFormatoData.getText());
        }
    }

    /**
     * Restores the mapping saved by salvaInfo, matching saved items to table rows by tipo. A
     * missing file keeps the table defaults. It then reselects new-client defaults by stored id,
     * loads the saved observation, and restores the date format.
     */
    private void loadInfo() {
        try {
            File f = new File(FILE_NAME);
            if (f.exists()) {
                SAXBuilder sb = new SAXBuilder();
                // entidades externas desativadas para evitar leitura de arquivos/recursos via XML
                sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
                sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                Document d = sb.build(f);
                Element e = d.getRootElement();
                for (Object e1 : e.getChildren()) {
                    Element el = (Element) e1;
                    for (Object o : tblItensExcel.getObjects()) {
                        ItemImportaPedidoPlanilha ex = (ItemImportaPedidoPlanilha) o;
                        String attTipo = el.getAttributeValue("tipo");
                        // Saved entries whose tipo matches no table row are ignored; rows without
                        // a saved entry keep their initial line and column.
                        if (ex.getTipo() == Short.valueOf(attTipo)) {
                            ex.setColuna(Integer.valueOf(el.getAttributeValue("coluna")));
                            ex.setLinha(Integer.valueOf(el.getAttributeValue("linha")));
                        }
                    }
                }
                // Repaints the table so the updated line and column values appear without
                // replacing the model.
                tblItensExcel.repaint();
            }
        } catch (JDOMException | IOException ex) {
            logger.error(ex);
        }

        // A stored id selects the combo item with the same identifier. The search is skipped when
        // the combo has no objects, and a non-numeric stored value makes new Long throw
        // NumberFormatException.
        String regiao = MentorProperties.getInstance().getClienteRegiao();
        if ((regiao != null) && (cmbRegiao.getObjects() != null)) {
            Long idRegiao = new Long(regiao);
            for (Object o : cmbRegiao.getObjects()) {
                Regiao r = (Regiao) o;
                if (idRegiao.equals(r.getIdentificador())) {
                    cmbRegiao.setSelectedItem(r);
                    break;
                }
            }
        }
        String ramoAtividade = MentorProperties.getInstance().getClienteRamoAtividade();
        if ((ramoAtividade != null) && (cmbRamoAtividade.getObjects() != null)) {
            Long idRamoAtividade = new Long(ramoAtividade);
            for (Object o : cmbRamoAtividade.getObjects()) {
                RamoAtividade r = (RamoAtividade) o;
                if (idRamoAtividade.equals(r.getIdentificador())) {
                    cmbRamoAtividade.setSelectedItem(r);
                    break;
                }
            }
        }
        String condPagamento = MentorProperties.getInstance().getClienteCondicaoPagamento();
        if ((condPagamento != null) && (cmbCondicoesPagamentoCliente.getObjects() != null)) {
            Long idCondPagamento = new Long(condPagamento);
            for (Object o : cmbCondicoesPagamentoCliente.getObjects()) {
                CondicoesPagamento r = (CondicoesPagamento) o;
                if (idCondPagamento.equals(r.getIdentificador())) {
                    cmbCondicoesPagamentoCliente.setSelectedItem(r);
                    break;
                }
            }
        }
        String categoriaPessoa = MentorProperties.getInstance().getClienteCategoriaPessoa();
        if ((categoriaPessoa != null) && (cmbCategoriaPessoa.getObjects() != null)) {
            Long idCategoriaPessoa = new Long(categoriaPessoa);
            for (Object o : cmbCategoriaPessoa.getObjects()) {
                CategoriaPessoa r = (CategoriaPessoa) o;
                if (idCategoriaPessoa.equals(r.getIdentificador())) {
                    cmbCategoriaPessoa.setSelectedItem(r);
                    break;
                }
            }
        }
        String tipoFrete = MentorProperties.getInstance().getClienteTipoFrete();
        if ((tipoFrete != null) && (cmbTipoFrete.getObjects() != null)) {
            Long idTipoFrete = new Long(tipoFrete);
            for (Object o : cmbTipoFrete.getObjects()) {
                TipoFrete r = (TipoFrete) o;
                if (idTipoFrete.equals(r.getIdentificador())) {
                    cmbTipoFrete.setSelectedItem(r);
                    break;
                }
            }
        }
        // The observation is fetched by primary key rather than from a combo. A lookup error shows
        // a dialog, while a missing record leaves the finder empty.
        String obsFat = MentorProperties.getInstance().getImportacaoPedidoPlanilhaObsFat();
        if (obsFat != null) {
            Long idObsFat = new Long(obsFat);
            try {
                ObsFaturamento obs = (ObsFaturamento) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento(), idObsFat);
                if (obs != null) {
                    pnlObsFaturamento.setAndShowCurrentObject(obs);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao pesquisar a Observação de Faturamento. " + ex.getMessage());
            }
        }
        String formatoDataPlanilha = MentorProperties.getInstance().getFormatoDataPlanilha();
        if (formatoDataPlanilha != null) {
            txtFormatoData.setText(formatoDataPlanilha);
        }
    }

    /**
     * All five defaults (region, person category, activity branch, freight type and client payment
     * condition) are required to register a client. Otherwise an error dialog appears and false is
     * returned.
     */
    private boolean validarDadosNovoCliente() {
        if ((cmbCondicoesPagamentoCliente.getSelectedItem() != null) && (cmbRamoAtividade.getSelectedItem() != null) && (cmbRegiao.getSelectedItem() != null)
                && (cmbTipoFrete.getSelectedItem() != null) && (cmbCategoriaPessoa.getSelectedItem() != null)) {
            return true;
        }
        DialogsHelper.showError("Para cadastro de novo cliente deve ser preenchido a região, categoria de pessoa, ramo de atividade, tipo frete e condição de pagamento!");
        return false;
    }

    /**
     * Registers a client from the current row when getCliente finds none. Every client column must
     * be mapped, or null is returned and the row is reported as not found. The new Pessoa,
     * Complemento, Endereco and Cliente use the sheet values plus the combo defaults. The saved
     * client's first billing unit is returned.
     */
    private UnidadeFatCliente cadastrarCliente(String cnpj, String inscEst, ExcelSheet sheet, int currentLine) throws ExceptionService, ExceptionParseObject, ExceptionInvalidData {

        String nome;
        String fone;
        String email;
        String logradouro;
        String numero;
        String bairro;
        String cep;
        String codIBGE;
        String complementoEnd;
        String referencia;
        String cnpjRepresentante;
        String cnpjTransportador;

        Short contribuinteEstado;
        Short tipoPessoa;

        ItemImportaPedidoPlanilha it = getItemImportaPedidoPlanilha((short) 21);
        // A column configured as 0 becomes -1 and counts as unmapped, which makes registration
        // return null without any message of its own.
        if (getColuna(it.getColuna()) < 0) {
            return null;
        }
        nome = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);

        it = getItemImportaPedidoPlanilha((short) 22);
        if (getColuna(it.getColuna()) < 0) {
            return null;
        }
        fone = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);

        it = getItemImportaPedidoPlanilha((short) 23);
        if (getColuna(it.getColuna()) < 0) {
            return null;
        }
        email = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);

        it = getItemImportaPedidoPlanilha((short) 24);
        // Types 24 and 26 also reject index 0, so the taxpayer flag and street cannot live in
        // column A.
        if (getColuna(it.getColuna()) <= 0) {
            return null;
        }
        contribuinteEstado = getCampoExcelShort(currentLine, getColuna(it.getColuna()), sheet);

        it = getItemImportaPedidoPlanilha((short) 25);
        if (getColuna(it.getColuna()) < 0) {
            return null;
        }
        tipoPessoa = getCampoExcelShort(currentLine, getColuna(it.getColuna()), sheet);

        it = getItemImportaPedidoPlanilha((short) 26);
        if (getColuna(it.getColuna()) <= 0) {
            return null;
        }
        logradouro = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);

        it = getItemImportaPedidoPlanilha((short) 28);
        if (getColuna(it.getColuna()) < 0) {
            return null;
        }
        numero = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);

        it = getItemImportaPedidoPlanilha((short) 27);
        if (getColuna(it.getColuna()) < 0) {
            return null;
        }
        bairro = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);

        it = getItemImportaPedidoPlanilha((short) 30);
        if (getColuna(it.getColuna()) < 0) {
            return null;
        }
        cep = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);

        it = getItemImportaPedidoPlanilha((short) 31);
        if (getColuna(it.getColuna()) < 0) {
            return null;
        }
        codIBGE = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);

        it = getItemImportaPedidoPlanilha((short) 33);
        if (getColuna(it.getColuna()) < 0) {
            return null;
        }
        complementoEnd = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);

        it = getItemImportaPedidoPlanilha((short) 29);
        if (getColuna(it.getColuna()) < 0) {
            return null;
        }
        referencia = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);

        it = getItemImportaPedidoPlanilha((short) 35);
        if (getColuna(it.getColuna()) < 0) {
            return null;
        }
        cnpjRepresentante = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);

        it = getItemImportaPedidoPlanilha((short) 34);
        if (getColuna(it.getColuna()) < 0) {
            return null;
        }
        cnpjTransportador = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);

        // A new person starts active, with today's date as relationship start and registration
        // date.
        Pessoa p = new Pessoa();
        p.setAtivo((short) 1);
        p.setNome(nome);
        p.setDataInicioRelacionamento(new Date());
        p.setDataCadastro(new Date());

        Complemento complemento = new Complemento();
        complemento.setAtivo(p.getAtivo());
        complemento.setCnpj(cnpj);
        complemento.setInscEst(inscEst);
        complemento.setFone1(fone);
        // Because getCampoExcelTexto returns an empty string rather than null on failure, an
        // unreadable email cell still adds an empty address entry.
        if (email != null) {
            complemento.getEmails().add(getEmailPessoa(email));
            complemento.setEmailPrincipal(email);
        }
        complemento.setContribuinteEstado(contribuinteEstado);
        complemento.setTipoPessoa(tipoPessoa);

        Endereco endereco = new Endereco();
        endereco.setLogradouro(logradouro);
        endereco.setBairro(bairro);
        endereco.setNumero(numero);
        endereco.setReferencia(referencia);
        endereco.setComplemento(complementoEnd);
        endereco.setCep(cep);
        // The city is resolved only for a seven-character IBGE code; any other length leaves the
        // address without a city.
        Cidade cidade = getCidadePorCodIBGE(codIBGE);
        endereco.setCidade(cidade);
        p.setEndereco(endereco);
        p.setComplemento(complemento);
        p.setContasPessoa(new GeracaoContaPessoa());

        Cliente c = new Cliente();
        c.setAtivo((short) 1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(new Date());
        c.setRegiao((Regiao) cmbRegiao.getSelectedItem());
        c.setPessoa(p);

        ClienteFinanceiro cf = new ClienteFinanceiro();
        cf.setCliente(c);
        // The new client starts with habilParaCompra 0 and an empty financial record.
        cf.setHabilParaCompra(0);

        ClienteFichaFinanceira cff = new ClienteFichaFinanceira();
        cff.setCliente(c);

        ClienteFaturamento cfa = new ClienteFaturamento();
        cfa.setCliente(c);
        cfa.setCategoriaPessoa((CategoriaPessoa) cmbCategoriaPessoa.getSelectedItem());
        cfa.setCondicaoPagamento((CondicoesPagamento) cmbCondicoesPagamentoCliente.getSelectedItem());
        cfa.setRamoAtividade((RamoAtividade) cmbRamoAtividade.getSelectedItem());
        cfa.setTipoFrete((TipoFrete) cmbTipoFrete.getSelectedItem());
        // Consumer type is fixed at 1 for clients created here.
        cfa.setTipoConsumidor((short) 1);
        // A null client means only the CNPJ lookup applies to the representative. For the carrier,
        // the billing options' default still applies after the CNPJ lookup.
        cfa.setTransportadora(getTransportador(cnpjTransportador, null));
        cfa.setRepresentante(getRepresentante(cnpjRepresentante, null));

        c.setFinanceiro(cf);
        c.setFaturamento(cfa);
        c.setFichaFinanceira(cff);
        // The creation component builds the default billing unit from the filled client. The unit
        // is linked both ways before saving so it is persisted with the client.
        SCompCriacaoCliente comp = ConfApplicationContext.getBean(SCompCriacaoCliente.class);
        UnidadeFatCliente u = comp.criarUnidadeFatPadrao(c);
        u.setCliente(c);
        c.getUnidadeFatClientes().add(u);

        c = (Cliente) serviceCliente.saveOrUpdate(c);
        // Returns the first billing unit of the saved client, which is the one created just above.
        return c.getUnidadeFatClientes().get(0);
    }

    /**
     * Builds an active email entry whose description and address are both the given text.
     */
    private EmailPessoa getEmailPessoa(String email) {
        EmailPessoa e = new EmailPessoa();
        e.setDescricao(email);
        e.setAtivo((short) 1);
        e.setEmail(email);

        return e;

    }

    /**
     * Trims before checking the length, so " 1234567 " is looked up as 1234567; other lengths
     * return null without querying.
     */
    private Cidade getCidadePorCodIBGE(String codIBGE) {
        if (codIBGE.trim().length() == 7) {
            return serviceCidadeImpl.getByCodigoIBGECompleto(codIBGE.trim());
        }
        return null;
    }

    /**
     * Returns true when the text has content, so callers negate it to detect a missing value.
     */
    private boolean validarNullOrEmpty(String texto) {
        if (texto == null || texto.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Returns true for a non-null object; getCliente negates it to detect a missing billing unit.
     */
    private boolean validarNull(Object ob) {
        if (ob == null) {
            return false;
        }
        return true;
    }

    /**
     * The condition's own payment method takes precedence; otherwise the financial options' method
     * is used.
     */
    private MeioPagamento getMeioPagamento(CondicoesPagamento condicoesPagamento) {
        if ((condicoesPagamento != null) && (condicoesPagamento.getMeioPagamento() != null)) {
            return condicoesPagamento.getMeioPagamento();
        }
        return StaticObjects.getOpcaoFinanceira().getMeioPagamento();
    }

    /**
     * Checks each order's client order number against stored orders of the same company. When any
     * exists, it throws once, listing every clashing number. With orders A, B and C where A and C
     * exist, the message ends with A, C. The list is comma-separated, with no comma after the last
     * order in the batch.
     */
    private void validarPedidosPlanilha(List<Pedido> pedidos) throws ExceptionService {
        String msg = "";
        Boolean achou = false;
        int count = 1;
        for (Pedido pedido : pedidos) {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOPedido().getVOClass());
            bc.and().equal("nrPedidoCliente", pedido.getNrPedidoCliente());
            bc.and().equal("empresa", pedido.getEmpresa());
            List<Pedido> listPedidos = Service.executeSearch(bc);
            if ((listPedidos != null) && (!listPedidos.isEmpty())) {
                if (count == pedidos.size()) {
                    msg += pedido.getNrPedidoCliente();
                } else {
                    msg += pedido.getNrPedidoCliente() + ", ";
                }
                achou = true;
            }
            count++;
        }
        if (achou) {
            throw new ExceptionService("O(s) pedido(s) já foram cadastrados anteriormente. Nr Pedido Cliente: " + msg);
        }
    }

    private NaturezaOperacao getNaturezaOperacao(ExcelSheet sheet, int currentLine) throws ExceptionService, ExceptionParseObject {
        ItemImportaPedidoPlanilha it = getItemImportaPedidoPlanilha((short) 40);
        NaturezaOperacao p = null;
        // Tests the raw configured column before the shift, so only columns 1 and up (A and
        // beyond) are read.
        if (it.getColuna() > 0) {
            Long idNatureza = getCampoExcelLong(currentLine, getColuna(it.getColuna()), sheet);
            // An id with no stored nature leaves p null, and the fallback below then supplies the
            // preferred billing nature.
            p = (NaturezaOperacao) CoreService.simpleFindByPrimaryKey(DAOFactory.getInstance().getNaturezaOperacaoDAO(), idNatureza);
        }

        if (p == null) {
            p = StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento();
        }

        return p;

    }

    /**
     * Delegates the stock center choice to the helper with stock options, logged company, product,
     * user, nature and billing unit.
     */
    private CentroEstoque getCentroEstoque(Produto produto, NaturezaOperacao naturezaOperacao, UnidadeFatCliente unidadeFatCliente) {
        CentroEstoque cc = ((HelperCentroEstoque) ConfApplicationContext.getBean(HelperCentroEstoque.class))
                .getCentroEstoque(StaticObjects.getOpcoesEstoque(false), StaticObjects.getLogedEmpresa(), produto, StaticObjects.getUsuario(), naturezaOperacao, unidadeFatCliente);
        return cc;
    }

    /**
     * Runs only when an observation was chosen in the finder. It builds one text per order: each
     * referenced key adds Emissao Original NFe followed by the serie and nr cut from the key,
     * separated by commas and ending in a period, then Nr Pedido and the client number. That text
     * is attached as a billing observation.
     */
    private void gerarObsManual(Pedido vo) {
        if (pnlObsFaturamento.getCurrentObject() != null) {
            StringBuilder sb = new StringBuilder();
            int cont1 = vo.getNotasPropriasReferenciadas().size();
            int cont2 = 1;
            for (DocumentosRefNFPropriaPed nfRef : vo.getNotasPropriasReferenciadas()) {
                String chave = nfRef.getChaveNFe();
                if (chave != null) {
                    // Characters 22 to 24 become serie and 25 to 33 nr; keys reach here only when
                    // getNotasReferenciadas accepted them with a trimmed length of 44.
                    String serie = chave.substring(22, 25);
                    String nr = chave.substring(25, 34);
                    sb.append("Emissao Original NFe: ");
                    sb.append(serie);
                    sb.append(" ");
                    sb.append(nr);
                    // cont1 counts every referenced entry, so with two keys the first ends with a
                    // comma and the second with a period.
                    if (cont1 != cont2) {
                        sb.append(", ");
                    } else {
                        sb.append(". ");
                    }
                    cont2++;
                }
            }
            sb.append("Nr Pedido: ");
            sb.append(vo.getNrPedidoCliente());
            if (sb.toString().trim().length() > 0) {
                ObservacaoPedidoFaturamento ob = new ObservacaoPedidoFaturamento();
                ob.setPedido(vo);
                ob.setObservacaoFaturamento((ObsFaturamento) pnlObsFaturamento.getCurrentObject());
                ob.setObservacao(sb.toString().trim());
                vo.getObservacoes().add(ob);
            }
        }
    }

    /**
     * The incoming mapping argument is replaced by the type-37 lookup. A key whose trimmed length
     * is 44 is added once per order; a repeat of an existing key on a continuation row is ignored.
     */
    private void getNotasReferenciadas(ItemImportaPedidoPlanilha it, Pedido ped, int currentLine, ExcelSheet sheet) throws ExceptionService {
        it = getItemImportaPedidoPlanilha((short) 37);
        String chave = getCampoExcelTexto(currentLine, getColuna(it.getColuna()), sheet);
        if ((chave != null) && (chave.trim().length() == 44)) {
            Boolean exists = false;
            for (DocumentosRefNFPropriaPed ref : ped.getNotasPropriasReferenciadas()) {
                if (ToolMethods.isEquals(chave, ref.getChaveNFe())) {
                    exists = true;
                }
            }
            if (!exists) {
                DocumentosRefNFPropriaPed ref = new DocumentosRefNFPropriaPed();
                ref.setChaveNFe(chave);
                ref.setPedido(ped);
                ped.getNotasPropriasReferenciadas().add(ref);
            }
        }
    }

    /**
     * Distributes the order-level accessory values across the items using the billing options; it
     * runs before release validation and titles.
     */
    private void ratearValoresAcessorios(Pedido ped, OpcoesFaturamento opcoes) throws ExceptionService {
        CompRateio comp = new CompRateio();
        comp.rateioValores(ped, opcoes);
    }

    /**
     * Turns the one-based column from the mapping table into a zero-based cell index. Column 1 (A)
     * becomes 0 and column 3 (C) becomes 2, while an unset 0 becomes -1 and counts as unmapped.
     */
    private int getColuna(int coluna) {
        coluna--;// a letra a do excel sempre equivale a coluna 0.
        return coluna;
    }

    /**
     * Looks up the CBS/IBS parameters for today using the company, the item's billing unit,
     * product and fiscal model, and the document model and presence indicator of the item's order.
     * The order must already have its nature and indicator set.
     */
    private ParamTribCbsIbsClass getParamTribCbs(ItemPedido item) throws ExceptionInvalidData {
        return ((ServiceParamTribCbsIbsImpl) Context.get(ServiceParamTribCbsIbsImpl.class))
                .getParametrizacaoNFe(new Date(), StaticObjects.getLogedEmpresa(), 
                                                      item.getPedido().getUnidadeFatCliente(), 
                                                      item.getProduto(), 
                                                      EnumConstModDocFiscal.get(item.getPedido()
                                                              .getNaturezaOperacao().getModeloDocFiscal().getCodigo()), 
                                                              item.getModeloFiscal(), 
                                                              EnumConstNFeIndicadorPresConsumidor.valueOfCodigo(item.getPedido().getIndicadorPresencaConsumidor()));
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnGerarPedido;
    private contato.swing.ContatoButton btnGerarPedidoPlanilha;
    private contato.swing.ContatoButton btnPesquisarArquivo;
    private contato.swing.ContatoButton btnPesquisarArquivoPlanilha;
    private contato.swing.ContatoButton btnSalvarConfiguracao;
    private contato.swing.ContatoCheckBox chcRecalcularValores;
    private contato.swing.ContatoCheckBox chcReservarEstoque;
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbCategoriaPessoa;
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbCondicoesPagamentoCliente;
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbCondicoesPagamentoPlanilha;
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbRamoAtividade;
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbRegiao;
    private contato.swing.ContatoComboBox cmbSituacaoPedido;
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbTipoFrete;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel10;
    private contato.swing.ContatoLabel contatoLabel11;
    private contato.swing.ContatoLabel contatoLabel12;
    private contato.swing.ContatoLabel contatoLabel13;
    private contato.swing.ContatoLabel contatoLabel14;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel9;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane2;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoLabel lblTipoFrete1;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlObsFaturamento;
    private contato.swing.ContatoRadioButton rdbCodAuxProduto;
    private contato.swing.ContatoRadioButton rdbIdProduto;
    private contato.swing.ContatoTable tblItensExcel;
    private contato.swing.ContatoTextField txtArquivo;
    private contato.swing.ContatoTextField txtArquivoPlanilha;
    private contato.swing.ContatoTextField txtFormatoData;
    private contato.swing.ContatoTextField txtParcelasPlanilha;
    // End of variables declaration//GEN-END:variables

}
