/*
 * Wizard step that shows the key data of a third-party NFe XML and collects the user's import
 * options for the steps that follow. The constructor builds the controls and applies defaults from
 * StaticObjects.getOpcoesCompraSuprimentos(). showPanel stores the wizard's shared parameter map
 * and, for action 1, parses the XML held under "xml". From it the panel fills the read-only note
 * fields, looks up the issuing supplier, warns when the note is already registered, and flags a
 * recipient that differs from the logged company. closePanel writes the fields and options back
 * into that same map. isValidNext refuses to advance while the NFe version or emission type is
 * missing.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.opcoescompra.EnumConstOpCompraTpImpFatorConv;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import contato.swing.wizard.WizardInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.OpcoesImpNotaTerceirosFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

/**
 * Swing panel used as a wizard page. It also implements ActionListener so that it can register
 * itself on two checkboxes; actionPerformed reacts only to chcStInfluenciaTotalNota.
 */
public class OpcoesImpRecepcaoMercadoriasFrame extends javax.swing.JPanel implements WizardInterface, ActionListener {

    /**
     * Parameter map shared between wizard steps. showPanel sets it, exibirDadosNota reads the
     * "xml" entry from it, and closePanel adds keys to the same instance and returns it.
     * closePanel therefore depends on showPanel having run first.
     */
    HashMap map;
    private static final TLogger logger = TLogger.get(OpcoesImpNotaTerceirosFrame.class);
    private ContatoCheckBox chcAtualizarDadosFornecedorXML;
    private ContatoCheckBox chcFormatarCodBarras;
    private ContatoCheckBox chcImportarStRetido;
    private ContatoCheckBox chcNaoRatearValoresAgregado;
    private ContatoCheckBox chcPisCofinsIgNota;
    private ContatoCheckBox chcRespeitarImpostos;
    private ContatoCheckBox chcRespeitarLoteFabricacao;
    private ContatoCheckBox chcRespeitarValoresAcessorios;
    private ContatoCheckBox chcRespeitarValoresXML;
    private ContatoCheckBox chcStInfluenciaTotalNota;
    private ContatoCheckBox chcbuscarValorInformadoNota;
    private ContatoComboBox cmbTipoEmissao;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoButtonGroup contatoButtonGroup4;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel2;
    protected ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoLabel lblChaveNFE;
    private ContatoLabel lblDataEmissao;
    protected ContatoLabel lblFornecedor;
    private ContatoLabel lblInfo;
    private ContatoLabel lblNumeroNota;
    private ContatoLabel lblSerie;
    private ContatoLabel lblSerie1;
    private ContatoPanel pnlCalculoST;
    protected ContatoPanel pnlPessoa;
    private ContatoRadioButton rdbIcmsStFiscalCusto;
    private ContatoRadioButton rdbIcmsStSomenteCusto;
    private ContatoRadioButton rdbImportarConfOrdem;
    private ContatoRadioButton rdbImportarConfXMLFatorConv;
    private ContatoRadioButton rdbOrdemAlfabeticaProduto;
    private ContatoRadioButton rdbOrdemAlfabeticaXMl;
    private ContatoRadioButton rdbOrdemNumericaProduto;
    private ContatoRadioButton rdbOrdemNumericaXML;
    private ContatoRadioButton rdbOrdemXMl;
    protected ContatoTextField txtChaveNFE;
    protected ContatoDateTextField txtDataEmissao;
    protected ContatoTextField txtModDocFiscal;
    protected ContatoTextField txtNomeFornecedor;
    protected ContatoIntegerTextField txtNrNota;
    protected ContatoTextField txtSerieNota;
    private ContatoTextField txtVersaoNFe;

    /**
     * The order matters. initComponents creates every control, initFields and afterShow then set
     * defaults on them, and only after that is this panel added as a listener.
     * chcRespeitarValoresAcessorios ends up with two action listeners: the anonymous one from
     * initComponents and this panel.
     */
    public OpcoesImpRecepcaoMercadoriasFrame() {
        initComponents();
        initFields();
        afterShow();
        chcRespeitarValoresAcessorios.addActionListener(this);
        chcStInfluenciaTotalNota.addActionListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup2 = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup3 = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup4 = new contato.swing.ContatoButtonGroup();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoPanel3 = new contato.swing.ContatoPanel();
        lblNumeroNota = new contato.swing.ContatoLabel();
        lblSerie = new contato.swing.ContatoLabel();
        lblDataEmissao = new contato.swing.ContatoLabel();
        txtDataEmissao = new contato.swing.ContatoDateTextField();
        txtNrNota = new contato.swing.ContatoIntegerTextField();
        txtSerieNota = new contato.swing.ContatoTextField();
        txtChaveNFE = new contato.swing.ContatoTextField();
        lblChaveNFE = new contato.swing.ContatoLabel();
        lblSerie1 = new contato.swing.ContatoLabel();
        txtModDocFiscal = new contato.swing.ContatoTextField();
        pnlPessoa = new contato.swing.ContatoPanel();
        txtNomeFornecedor = new contato.swing.ContatoTextField();
        lblFornecedor = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtVersaoNFe = new contato.swing.ContatoTextField();
        cmbTipoEmissao = new contato.swing.ContatoComboBox();
        contatoPanel2 = new contato.swing.ContatoPanel();
        rdbOrdemAlfabeticaProduto = new contato.swing.ContatoRadioButton();
        rdbOrdemNumericaProduto = new contato.swing.ContatoRadioButton();
        rdbOrdemXMl = new contato.swing.ContatoRadioButton();
        rdbOrdemAlfabeticaXMl = new contato.swing.ContatoRadioButton();
        rdbOrdemNumericaXML = new contato.swing.ContatoRadioButton();
        contatoPanel5 = new contato.swing.ContatoPanel();
        chcRespeitarValoresXML = new contato.swing.ContatoCheckBox();
        lblInfo = new contato.swing.ContatoLabel();
        chcNaoRatearValoresAgregado = new contato.swing.ContatoCheckBox();
        chcAtualizarDadosFornecedorXML = new contato.swing.ContatoCheckBox();
        chcRespeitarLoteFabricacao = new contato.swing.ContatoCheckBox();
        pnlCalculoST = new contato.swing.ContatoPanel();
        rdbIcmsStFiscalCusto = new contato.swing.ContatoRadioButton();
        rdbIcmsStSomenteCusto = new contato.swing.ContatoRadioButton();
        chcStInfluenciaTotalNota = new contato.swing.ContatoCheckBox();
        chcFormatarCodBarras = new contato.swing.ContatoCheckBox();
        chcRespeitarValoresAcessorios = new contato.swing.ContatoCheckBox();
        chcImportarStRetido = new contato.swing.ContatoCheckBox();
        chcbuscarValorInformadoNota = new contato.swing.ContatoCheckBox();
        chcPisCofinsIgNota = new contato.swing.ContatoCheckBox();
        chcRespeitarImpostos = new contato.swing.ContatoCheckBox();
        contatoPanel12 = new contato.swing.ContatoPanel();
        rdbImportarConfXMLFatorConv = new contato.swing.ContatoRadioButton();
        rdbImportarConfOrdem = new contato.swing.ContatoRadioButton();

        // Rows on the outer GridBagLayout are ordered by gridy: header 6, sort options 7, ICMS ST
        // checkbox 8, ST panel 9, conversion panel 10, option checkboxes 14–27, note info panel
        // 31. Empty gridy values take no space, so only their relative order counts.
        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Selecione as opções para importação do XML");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 1, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Informações da Nota"));

        lblNumeroNota.setText("Nr. da Nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // Inside contatoPanel3, row 0 holds the labels and row 1 the fields. The columns are
        // series 0, number 1, emission date 2 and fiscal model 3, and the access key spans all
        // four columns at row 3.
        contatoPanel3.add(lblNumeroNota, gridBagConstraints);

        lblSerie.setText("Mod. Doc. Fiscal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(lblSerie, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(lblDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(txtNrNota, gridBagConstraints);

        // Giving the same minimum and preferred size keeps this field 70 px wide even when
        // GridBagLayout falls back to minimum sizes.
        txtSerieNota.setMinimumSize(new java.awt.Dimension(70, 18));
        txtSerieNota.setPreferredSize(new java.awt.Dimension(70, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(txtSerieNota, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        contatoPanel3.add(txtChaveNFE, gridBagConstraints);

        lblChaveNFE.setText("Chave NFE");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblChaveNFE, gridBagConstraints);

        lblSerie1.setText("Série");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(lblSerie1, gridBagConstraints);

        // Same fixed 70 px width as the series field, so the two short codes line up.
        txtModDocFiscal.setMinimumSize(new java.awt.Dimension(70, 18));
        txtModDocFiscal.setPreferredSize(new java.awt.Dimension(70, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(txtModDocFiscal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // contatoPanel3 is nested in contatoPanel1 at row 2. The NFe version and emission type sit
        // at rows 3–4 and the supplier panel at row 5 below them.
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        txtNomeFornecedor.setToolTipText("Nome do Transportador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        // Horizontal fill with a non-zero weightx lets the supplier text stretch across pnlPessoa
        // instead of keeping its preferred width.
        pnlPessoa.add(txtNomeFornecedor, gridBagConstraints);

        lblFornecedor.setText("Fornecedor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlPessoa.add(lblFornecedor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        // A wide gridwidth, horizontal fill and weightx 1.0 give pnlPessoa all the spare width of
        // contatoPanel1.
        contatoPanel1.add(pnlPessoa, gridBagConstraints);

        contatoLabel3.setText("Versão da NFe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        contatoLabel2.setText("Tipo de Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtVersaoNFe, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        // The combo shows the emission type chosen from the XML's tpEmis. initFields disables it,
        // so the user cannot change it.
        contatoPanel1.add(cmbTipoEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Ordenar por"));

        // contatoButtonGroup1 makes the five sort radios mutually exclusive. initFields selects
        // rdbOrdemXMl, and getOrdem turns the selection into the number stored under "ordem".
        contatoButtonGroup1.add(rdbOrdemAlfabeticaProduto);
        rdbOrdemAlfabeticaProduto.setText("Ordem Alfabética do Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbOrdemAlfabeticaProduto, gridBagConstraints);

        contatoButtonGroup1.add(rdbOrdemNumericaProduto);
        rdbOrdemNumericaProduto.setText("Ordem Numerica do Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(rdbOrdemNumericaProduto, gridBagConstraints);

        // The three XML-order radios have no gridx or gridy, so GridBagLayout places them relative
        // to earlier adds. Reordering these add calls moves them on screen.
        contatoButtonGroup1.add(rdbOrdemXMl);
        rdbOrdemXMl.setText("Ordem do XML");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbOrdemXMl, gridBagConstraints);

        contatoButtonGroup1.add(rdbOrdemAlfabeticaXMl);
        rdbOrdemAlfabeticaXMl.setText("Ordem Alfabetica XML");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbOrdemAlfabeticaXMl, gridBagConstraints);

        contatoButtonGroup1.add(rdbOrdemNumericaXML);
        rdbOrdemNumericaXML.setText("Ordem Numerica XML");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbOrdemNumericaXML, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel2, gridBagConstraints);
        // contatoPanel5 is added with default constraints and gets no children in this class.
        add(contatoPanel5, new java.awt.GridBagConstraints());

        chcRespeitarValoresXML.setText("Respeitar Valores do XML (Icms ST)");
        // Toggling this checkbox shows or hides pnlCalculoST through enabledDisabledPnlCalculoST.
        chcRespeitarValoresXML.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcRespeitarValoresXMLActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The 150 px left inset is used by every option checkbox so that they form one indented
        // column.
        gridBagConstraints.insets = new java.awt.Insets(3, 150, 0, 0);
        add(chcRespeitarValoresXML, gridBagConstraints);

        // Red, bold text 3 points larger than the default. showInfoDestinatario fills it with a
        // warning when the XML recipient differs from the logged company and sets it to an empty
        // string otherwise.
        lblInfo.setForeground(new java.awt.Color(255, 0, 0));
        lblInfo.setFont(lblInfo.getFont().deriveFont(lblInfo.getFont().getStyle() | java.awt.Font.BOLD, lblInfo.getFont().getSize()+3));
        add(lblInfo, new java.awt.GridBagConstraints());

        chcNaoRatearValoresAgregado.setText("Não ratear valor Agregado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcNaoRatearValoresAgregado, gridBagConstraints);

        // Whether this is enabled depends on the purchase options read in initFields. closePanel
        // stores its plain isSelected value under "atualizarDadosFornecedor".
        chcAtualizarDadosFornecedorXML.setText("Atualizar dados do fornecedor pelo XML");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(chcAtualizarDadosFornecedorXML, gridBagConstraints);

        chcRespeitarLoteFabricacao.setText("Criar/pesquisar Lote de Fabricação dos produtos com as informações do XML (tag: rastro) quando não for lote único");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcRespeitarLoteFabricacao, gridBagConstraints);

        pnlCalculoST.setBorder(javax.swing.BorderFactory.createTitledBorder("Modo de Cálculo Icms St"));

        // contatoButtonGroup3 keeps the two ICMS ST modes exclusive. initFields selects
        // Fiscal/Custo, and closePanel stores 0 for it and 1 for anything else.
        contatoButtonGroup3.add(rdbIcmsStFiscalCusto);
        rdbIcmsStFiscalCusto.setText("Icms St Fiscal/Custo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCalculoST.add(rdbIcmsStFiscalCusto, gridBagConstraints);

        contatoButtonGroup3.add(rdbIcmsStSomenteCusto);
        rdbIcmsStSomenteCusto.setText("Icms St somente Custo");
        rdbIcmsStSomenteCusto.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                rdbIcmsStSomenteCustoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCalculoST.add(rdbIcmsStSomenteCusto, gridBagConstraints);

        // Sits inside pnlCalculoST, so it is hidden together with that panel. Checking it runs
        // habilitaSTRetido, which unchecks and disables chcImportarStRetido.
        chcStInfluenciaTotalNota.setText("Influencia no total da nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCalculoST.add(chcStInfluenciaTotalNota, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        add(pnlCalculoST, gridBagConstraints);

        chcFormatarCodBarras.setText("Retirar zero(s) a esquerda do Codigo de Barras caso houver");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcFormatarCodBarras, gridBagConstraints);

        // The HTML text lets the long label wrap, and the minimum size stops the checkbox from
        // shrinking below one line of text.
        chcRespeitarValoresAcessorios.setText("<html>Respeitar Valores Acessórios do XML (Desconto, Frete, Seguro e Despesas Acessórias)</html>");
        chcRespeitarValoresAcessorios.setMinimumSize(new java.awt.Dimension(443, 23));
        chcRespeitarValoresAcessorios.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcRespeitarValoresAcessoriosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcRespeitarValoresAcessorios, gridBagConstraints);

        // Enabled only while chcStInfluenciaTotalNota is unchecked; habilitaSTRetido enforces
        // this.
        chcImportarStRetido.setText("Importar ST Retido (Tag vICMSSTRet irá para o valor ICMS ST Fiscal)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcImportarStRetido, gridBagConstraints);

        chcbuscarValorInformadoNota.setText("Buscar valor Perc. Redução BC informado na Nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcbuscarValorInformadoNota, gridBagConstraints);

        chcPisCofinsIgNota.setText("Pis/Cofins - Ignorar da Nota e respeitar o Modelo Fiscal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcPisCofinsIgNota, gridBagConstraints);

        // The default comes from afterShow: it starts unchecked when the option
        // naoRespeitarValoresXML equals 1 and checked otherwise.
        chcRespeitarImpostos.setText("<html>Respeitar Valores de BC, Aliquota, Redução BC e valor dos impostos (icms, ipi, pis/cofins) que estão no XML<br> Use com cautela, pois não valida valores incorretos na nota fiscal</html>");
        chcRespeitarImpostos.setMinimumSize(new java.awt.Dimension(441, 37));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcRespeitarImpostos, gridBagConstraints);

        contatoPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo importação/Fator Conversão"));

        // contatoButtonGroup4 holds the two conversion-factor modes. initFields picks the initial
        // one from tipoImportacaoFatConvXML, and closePanel writes the matching enum value under
        // "utilizaQtdOCSemConversao".
        contatoButtonGroup4.add(rdbImportarConfXMLFatorConv);
        rdbImportarConfXMLFatorConv.setText("Importar conforme XML e usar fator conversão");
        contatoPanel12.add(rdbImportarConfXMLFatorConv, new java.awt.GridBagConstraints());

        contatoButtonGroup4.add(rdbImportarConfOrdem);
        rdbImportarConfOrdem.setText("Importar como na Ordem Compra");
        contatoPanel12.add(rdbImportarConfOrdem, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoPanel12, gridBagConstraints);
    }

    private void rdbIcmsStSomenteCustoItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    /**
     * Runs whenever the user toggles chcRespeitarValoresXML, so the ST panel is visible only while
     * XML ICMS ST values are respected.
     */
    private void chcRespeitarValoresXMLActionPerformed(java.awt.event.ActionEvent evt) {

        enabledDisabledPnlCalculoST();
    }

    private void chcRespeitarValoresAcessoriosActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * setarCamposParametrizados may tick chcRespeitarValoresXML, so enabledDisabledPnlCalculoST
     * must run after it to show the ST panel to match. The map is stored before exibirDadosNota
     * because that method reads "xml" from it. Other action values keep whatever the fields
     * already hold.
     */
    public void showPanel(HashMap parameters, int action) {
        setarCamposParametrizados();
        enabledDisabledPnlCalculoST();
        map = parameters;
        if (action == 1) {
            exibirDadosNota();
        }
    }

    /**
     * Returns the same map that showPanel received. For action 1 it also records every option and
     * the note fields, which are read back from the read-only controls filled from the XML. Flags
     * come from isSelectedFlag; the supplier-update entry uses the plain isSelected value. For any
     * other action the map is returned untouched.
     */
    public HashMap closePanel(int action) {
        HashMap h = map;
        if (action == 1) {
            int ordem = getOrdem();
            h.put("ordem", ordem);
            h.put("nrNFe", txtNrNota.getInteger());
            h.put("serieNFe", txtSerieNota.getText());
            h.put("chaveNFe", txtChaveNFE.getText());
            h.put("dataEmissaoNFe", txtDataEmissao.getCurrentDate());
            h.put("modeloDocFiscalNFe", txtModDocFiscal.getText());
            h.put("respeitarValoresXML", chcRespeitarValoresXML.isSelectedFlag());
            h.put("naoRatearValoresAgregado", chcNaoRatearValoresAgregado.isSelectedFlag());
            h.put("atualizarDadosFornecedor", chcAtualizarDadosFornecedorXML.isSelected());
            h.put("respeitarLoteFabricacao", chcRespeitarLoteFabricacao.isSelectedFlag());
            h.put("formatarCodigoBarras", chcFormatarCodBarras.isSelectedFlag());
            h.put("respeitarValoresAcessorios", chcRespeitarValoresAcessorios.isSelectedFlag());
            h.put("pisCofinsIgNota", chcPisCofinsIgNota.isSelectedFlag());
            h.put("importarStRet", chcImportarStRetido.isSelectedFlag());
            h.put("buscarValorInformadoNota", chcbuscarValorInformadoNota.isSelectedFlag());
            h.put("respeitarImpostos", chcRespeitarImpostos.isSelectedFlag());
            // A selection maps to a short: Fiscal/Custo gives 0. Any other state, including
            // Somente Custo, gives 1.
            if (rdbIcmsStFiscalCusto.isSelected()) {
                h.put("modoCalculoIcmsSt", (short) 0);
            } else {
                h.put("modoCalculoIcmsSt", (short) 1);
            }
            // Only the "as in purchase order" radio gives IMPORTAR_CONF_ORDEM_COMPRA. Every other
            // state falls back to IMPORTAR_CONF_XML_USAR_FATOR.
            if (rdbImportarConfOrdem.isSelected()) {
                h.put("utilizaQtdOCSemConversao", EnumConstOpCompraTpImpFatorConv.IMPORTAR_CONF_ORDEM_COMPRA.getValue());
            } else {
                h.put("utilizaQtdOCSemConversao", EnumConstOpCompraTpImpFatorConv.IMPORTAR_CONF_XML_USAR_FATOR.getValue());
            }
            // Written even while pnlCalculoST is hidden, because hiding the panel does not clear
            // the checkbox.
            h.put("stInfluenciaTotNota", chcStInfluenciaTotalNota.isSelectedFlag());
        }
        return h;
    }

    /**
     * Both checks look at values that only exibirDadosNota sets. A parse failure before those
     * steps leaves them empty and keeps the wizard on this page with an error dialog.
     */
    public boolean isValidNext() {
        // The version field holds infNFe's versao attribute. It stays blank if parsing stopped
        // earlier or the attribute is absent.
        if ((txtVersaoNFe.getText() == null) || (txtVersaoNFe.getText().trim().length() == 0)) {
            DialogsHelper.showError("Não foi possível ler a versão do arquivo XML da nota. Não será possível importar o arquivo.");
            return false;
        }
        // A DefaultComboBoxModel built from an array selects its first item. This check therefore
        // fails only when afterShow loaded no emission types, and an unmatched tpEmis leaves that
        // first item selected.
        if (cmbTipoEmissao.getSelectedItem() == null) {
            DialogsHelper.showError("Não foi possível ler o tipo de emissão do arquivo XML da nota. Não será possível importar o arquivo.");
            return false;
        }

        return true;

    }

    /**
     * Going back is always allowed from this page.
     */
    public boolean isValidPrior() {
        return true;
    }

    /**
     * Parses the XML text stored under "xml" in map and fills the note fields in order: version,
     * emission type, number, series, model, date and key. It then checks the issuer and the
     * recipient. Any exception stops the sequence, so fields set before the failing step keep
     * their new values while later ones keep the old ones.
     */
    private void exibirDadosNota() {
        try {
            XMLNfeTerceiros x = (XMLNfeTerceiros) map.get("xml");
            // Every lookup below passes this namespace. Elements written without it are not found,
            // getChild returns null, and the next call fails into the Throwable branch.
            Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
            SAXBuilder sb = new SAXBuilder();
            Document d = null;
            // the XML comes from third parties: do not resolve external entities or DTDs
            sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // Whitespace-only text between elements is dropped, so getText on leaf elements
            // returns just their content.
            sb.setIgnoringBoundaryWhitespace(true);
            sb.setIgnoringElementContentWhitespace(true);
            // The XML text goes through ToolString.clearInvalidUTF8Char and is then encoded as
            // UTF-8 bytes before parsing.
            d = sb.build(new ByteArrayInputStream(ToolString.clearInvalidUTF8Char(x.getConteudoXML()).getBytes(StandardCharsets.UTF_8)));
            // The root element must be a wrapper whose child is NFe, with infNFe below it. A
            // document whose root is NFe itself yields null here and ends in the generic format
            // error.
            Element inf = d.getRootElement().getChild("NFe", n).getChild("infNFe", n);
            // nNF is parsed with Integer.parseInt further down. Non-numeric text throws
            // NumberFormatException, which reaches the Throwable branch after the version and
            // emission type have already been set.
            String ide = inf.getChild("ide", n).getChild("nNF", n).getText();
            txtVersaoNFe.setText(inf.getAttributeValue("versao"));
            // getChildText returns null when tpEmis is absent. setSelectedTpEmiss then finds no
            // match and leaves the combo as it was.
            String tpEmiss = inf.getChild("ide", n).getChildText("tpEmis", n);
            setSelectedTpEmiss(tpEmiss);
            Integer numNota = Integer.parseInt(ide);
            txtNrNota.setInteger(numNota);
            ide = inf.getChild("ide", n).getChild("serie", n).getText();
            txtSerieNota.setText(ide);
            ide = inf.getChild("ide", n).getChild("mod", n).getText();
            txtModDocFiscal.setText(ide);
            // Older layouts carry a date-only dEmi. Otherwise dhEmi is a date-time, and its first
            // 10 characters are the yyyy-MM-dd part that the formatter below expects.
            if (inf.getChild("ide", n).getChild("dEmi", n) != null) {
                ide = inf.getChild("ide", n).getChild("dEmi", n).getText();
            } else {
                ide = inf.getChild("ide", n).getChild("dhEmi", n).getText();
                ide = ide.substring(0, 10);
            }
            Date dataEmissao = null;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // A date that cannot be parsed only prints the stack trace. dataEmissao stays null,
            // the date field is cleared, and processing continues.
            try {
                dataEmissao = format.parse(ide);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
            txtDataEmissao.setCurrentDate(dataEmissao);
            // substring(3, 47) drops a 3-character prefix and keeps the next 44 characters. For a
            // 47-character Id that is everything after the prefix. An Id shorter than 47
            // characters throws and goes to the Throwable branch.
            ide = inf.getAttributeValue("Id");
            String id = ide.substring(3, 47);
            txtChaveNFE.setText(id);
            // Issuer first, then recipient. The issuer step also queries the database for the
            // supplier and for a duplicate note.
            showInfoFornecedor(inf, n);
            showInfoDestinatario(inf, n);

        } catch (JDOMException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler o arquivo.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler o arquivo.");
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler o arquivo. O arquivo pode estar em um formato inválido. Verifique o formato e layout do arquivo.");
        }
    }

    /**
     * The note fields are locked because their values come from the XML and closePanel reads them
     * back. Text fields are made non-editable, while the date, version and emission combo are
     * disabled instead.
     */
    private void initFields() {
        txtChaveNFE.setEditable(false);
        txtDataEmissao.setEnabled(false);
        txtNomeFornecedor.setEditable(false);
        txtNrNota.setEditable(false);
        txtSerieNota.setEditable(false);
        txtModDocFiscal.setEditable(false);
        rdbOrdemXMl.setSelected(true);
        txtVersaoNFe.setEnabled(false);
        cmbTipoEmissao.setEnabled(false);
        rdbIcmsStFiscalCusto.setSelected(true);
        chcPisCofinsIgNota.setSelected(true);
        // This requires StaticObjects to hold purchase options already. A null
        // tipoImportacaoFatConvXML, or any value other than IMPORTAR_CONF_ORDEM_COMPRA, selects
        // the XML/conversion-factor radio.
        if (StaticObjects.getOpcoesCompraSuprimentos().getTipoImportacaoFatConvXML() != null
                && StaticObjects.getOpcoesCompraSuprimentos().getTipoImportacaoFatConvXML().shortValue() == EnumConstOpCompraTpImpFatorConv.IMPORTAR_CONF_ORDEM_COMPRA.getValue()) {
            rdbImportarConfOrdem.setSelected(true);
        } else {
            rdbImportarConfXMLFatorConv.setSelected(true);
        }
        // When naoAlterarDadosFornecedor equals SIM the checkbox is disabled; otherwise it is
        // enabled. Only the enabled state changes here, not the checked state.
        if (ToolMethods.isEquals(StaticObjects.getOpcoesCompraSuprimentos().getNaoAlterarDadosFornecedor(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
            chcAtualizarDadosFornecedorXML.setEnabled(false);
        } else {
            chcAtualizarDadosFornecedorXML.setEnabled(true);
        }
    }

    /**
     * Searches for active suppliers whose pessoa.complemento.cnpj equals the text exactly as read
     * from the XML; a CPF issuer is searched through this same path. It returns the first result,
     * or null when there is none or the search throws after an error dialog.
     */
    private Fornecedor findCNPJ(String cnpj) {
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOFornecedor().getVOClass());
            b.and().equal("pessoa.complemento.cnpj", cnpj);
            b.and().equal("ativo", EnumConstantsMentorSimNao.SIM.value);
            List forn = Service.executeSearch(b);
            if (forn == null || forn.isEmpty()) {
                return null;
            }
            Fornecedor f = (Fornecedor) forn.get(0);
            return f;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o fornecedor.");
            return null;
        }
    }

    /**
     * Asks the third-party note service whether a note with this series, number, fiscal model,
     * supplier and logged company already exists. The supplier may be null when findCNPJ found
     * none. A duplicate only shows an error and does not block the wizard. An ExceptionService
     * from getModeloDocFiscal is outside the inner try and propagates to exibirDadosNota.
     */
    private void verficarNotaCadastrada(Fornecedor fornecedor) throws ExceptionService {
        ModeloDocFiscal mod = getModeloDocFiscal();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("serie", txtSerieNota.getText());
        r.setAttribute("numeroNota", txtNrNota.getInteger());
        r.setAttribute("modeloDocFiscal", mod);
        r.setAttribute("fornecedor", fornecedor);
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        try {
            Boolean result = (Boolean) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "verificarExistenciaNota");
            if (result) {
                DialogsHelper.showError("Já existe um Documento Fiscal de Terceiros cadastrado com esta Série, Número e Fornecedor.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar o documento, ao verificar se o mesmo já foi cadastrado.");
        }
    }

    /**
     * Finds the fiscal document model whose codigo equals the model text taken from the XML. It
     * returns the first match, or null when nothing matches.
     */
    private ModeloDocFiscal getModeloDocFiscal() throws ExceptionService {
        List r = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getModeloDocFiscalDAO(), "codigo",
                txtModDocFiscal.getText(), 0, null, true);
        if (r != null && !r.isEmpty()) {
            return (ModeloDocFiscal) r.get(0);
        }
        return null;
    }

    /**
     * Maps the sort radios to the code stored under "ordem": XML order 0, alphabetical XML 1,
     * numeric XML 2, alphabetical product 3 and numeric product 4. If nothing is selected it falls
     * back to 0, the same as XML order.
     */
    private int getOrdem() {
        if (rdbOrdemXMl.isSelected()) {
            return 0;
        }
        if (rdbOrdemAlfabeticaXMl.isSelected()) {
            return 1;
        }
        if (rdbOrdemNumericaXML.isSelected()) {
            return 2;
        }
        if (rdbOrdemAlfabeticaProduto.isSelected()) {
            return 3;
        }
        if (rdbOrdemNumericaProduto.isSelected()) {
            return 4;
        }
        return 0;

    }

    /**
     * Called once from the constructor. It fills the emission-type combo with every TipoEmissaoNFe
     * record, turns on accessory values, and sets the tax option from the purchase options; it is
     * checked when those options are null.
     */
    public void afterShow() {
        try {
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoEmissaoNFeDAO());
            if (aux == null || aux.isEmpty()) {
                DialogsHelper.showError("Nenhum Tipo de Emissão de NFe cadastrado.");
            }
            // Replacing the model also selects its first item, so isValidNext sees a selection as
            // soon as any type exists.
            cmbTipoEmissao.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Emissão NFe." + ex.getMessage());
        }
        chcRespeitarValoresAcessorios.setSelected(true);
        if (StaticObjects.getOpcoesCompraSuprimentos() != null
                && ToolMethods.isEquals(StaticObjects.getOpcoesCompraSuprimentos().getNaoRespeitarValoresXML(), Short.valueOf((short) 1))) {
            chcRespeitarImpostos.setSelected(false);
        } else {
            chcRespeitarImpostos.setSelected(true);
        }
    }

    /**
     * Selects the first type whose codigo, as a string, equals tpEmis ignoring case; for example,
     * codigo 1 matches the text "1". The cast assumes afterShow installed a DefaultComboBoxModel.
     * With no match, the current selection is left unchanged.
     */
    private void setSelectedTpEmiss(String tpEmiss) {
        DefaultComboBoxModel d = (DefaultComboBoxModel) cmbTipoEmissao.getModel();
        for (int i = 0; i < d.getSize(); i++) {
            TipoEmissaoNFe tp = (TipoEmissaoNFe) d.getElementAt(i);
            if (tp.getCodigo().toString().equalsIgnoreCase(tpEmiss)) {
                cmbTipoEmissao.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * The wizard displays this panel itself as the step's view.
     */
    public java.awt.Component getViewComponent() {
        return this;
    }

    public String getDescription() {
        return "";
    }

    /**
     * Takes the issuer's CNPJ, or its CPF when no CNPJ element exists, and shows the issuer as
     * "name - document". It then uses that document to look up the supplier and run the
     * duplicate-note check. A missing emit or xNome element throws and ends exibirDadosNota.
     */
    private void showInfoFornecedor(Element inf, Namespace n) throws ExceptionService {
        String cnpjCpf = "";
        String inscEst = "";
        if (inf.getChild("emit", n).getChild("CNPJ", n) != null) {
            cnpjCpf = inf.getChild("emit", n).getChild("CNPJ", n).getText();
        } else {
            cnpjCpf = inf.getChild("emit", n).getChild("CPF", n).getText();
        }
        if (inf.getChild("emit", n).getChild("IE", n) != null) {
            inscEst = inf.getChild("emit", n).getChild("IE", n).getText();
        }
        String nome = inf.getChild("emit", n).getChild("xNome", n).getText();
        txtNomeFornecedor.setText(nome + " - " + cnpjCpf);
        Fornecedor fornec = findCNPJ(cnpjCpf);
        verficarNotaCadastrada(fornec);
    }

    /**
     * Takes the recipient's CNPJ, or its CPF, and compares it ignoring case with the logged
     * company's CNPJ after ToolString.refina. The XML text is compared as read, without passing it
     * through refina.
     */
    private void showInfoDestinatario(Element inf, Namespace n) throws ExceptionService {
        String cnpjCpf = "";
        String inscEst = "";
        if (inf.getChild("dest", n).getChild("CNPJ", n) != null) {
            cnpjCpf = inf.getChild("dest", n).getChild("CNPJ", n).getText();
        } else {
            cnpjCpf = inf.getChild("dest", n).getChild("CPF", n).getText();
        }
        if (inf.getChild("dest", n).getChild("IE", n) != null) {
            inscEst = inf.getChild("dest", n).getChild("IE", n).getText();
        }
        String nome = inf.getChild("dest", n).getChild("xNome", n).getText();
        String cnpjEmp = ToolString.refina(StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj());
        // The warning label is set here on a mismatch and cleared otherwise, so it reflects the
        // current note.
        if (!cnpjEmp.equalsIgnoreCase(cnpjCpf)) {
            lblInfo.setText("Destinatario do XML não é o mesmo da empresa logada. \n CNPJ: " + cnpjCpf + "\n Cliente: " + nome);
        } else {
            lblInfo.setText("");
        }
    }

    /**
     * Only visibility changes. Selections inside pnlCalculoST survive while it is hidden, and
     * closePanel still reads them.
     */
    private void enabledDisabledPnlCalculoST() {
        if (chcRespeitarValoresXML.isSelected()) {
            pnlCalculoST.setVisible(true);
        } else {
            pnlCalculoST.setVisible(false);
        }

    }

    /**
     * Both the chcStInfluenciaTotalNota and chcRespeitarValoresAcessorios events arrive here. Only
     * the first one leads to any action.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcStInfluenciaTotalNota)) {
            habilitaSTRetido();
        }
    }

    /**
     * Checking the influence option unchecks and disables ST retido, so the two can never be on
     * together. Unchecking it re-enables ST retido but leaves it unchecked.
     */
    private void habilitaSTRetido() {
        if (chcStInfluenciaTotalNota.isSelected()) {
            chcImportarStRetido.setEnabled(false);
            chcImportarStRetido.setSelected(false);
        } else {
            chcImportarStRetido.setEnabled(true);
        }
    }

    /**
     * Applied each time showPanel runs. When marcarOpcaoRespValXml equals SIM it ticks XML values,
     * selects Somente Custo and ticks the influence option. Otherwise nothing is reset, so earlier
     * choices remain.
     */
    private void setarCamposParametrizados() {
        if (ToolMethods.isEquals(StaticObjects.getOpcoesCompraSuprimentos().getMarcarOpcaoRespValXml(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
            chcRespeitarValoresXML.setSelected(true);
        }
        if (ToolMethods.isEquals(StaticObjects.getOpcoesCompraSuprimentos().getMarcarOpcaoRespValXml(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
            // Setting chcStInfluenciaTotalNota programmatically fires no action event, so
            // habilitaSTRetido is called directly to update chcImportarStRetido.
            rdbIcmsStSomenteCusto.setSelected(true);
            chcStInfluenciaTotalNota.setSelected(true);
            habilitaSTRetido();
        }
    }
}
