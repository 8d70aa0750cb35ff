/*
 * Swing form for creating and editing a payment-condition record (CondicoesPagamento) and saving
 * it through ServiceCondicoesPagamentoImpl. initComponents lays out a header plus six tabs,
 * initFields binds DAOs and fills the payment-method combo, and afterShow refreshes the
 * payment-method and weekday combos before the form is used. currentObjectToScreen copies the
 * inherited currentObject into the widgets, while screenToCurrentObject builds a fresh entity from
 * them; isValidBeforeSave and confirmAction read that rebuilt currentObject, so it has to be
 * rebuilt first. The selected payment method decides, through itemStateChanged and
 * habilitarCamposPIX, which card panels are shown or enabled and whether the PIX tab is enabled.
 * dataAtualizacao carries the loaded record's timestamp across the screen round trip.
 */
package mentor.gui.frame.dadosbasicos.condicoespagamento;

import com.touchcomp.basementor.constants.enums.condicoespagamento.EnumConstCondPagVistaPrazo;
import com.touchcomp.basementor.constants.enums.formaspagcupomfiscal.EnumFormasPagCupomFiscalDeducaoTaxa;
import com.touchcomp.basementor.constants.enums.formaspagcupomfiscal.EnumFormasPagCupomFiscalTipoCredito;
import com.touchcomp.basementor.constants.enums.formaspagcupomfiscal.EnumFormasPagCupomFiscalTipoDebito;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeTipoPagNFe;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.DiaSemana;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.meiopagamento.ServiceMeioPagamentoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorvalidator.entities.impl.condicoespagamento.ValidCondicoesPagamento;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The panel is its own ItemListener and is registered only on cmbMeioPagamento, so
 * itemStateChanged handles nothing but payment-method changes. New and Edit give it the newAction
 * and editAction hooks that prepare the widgets for each mode.
 */
public class CondicoesPagamentoFrame extends BasePanel implements New, Edit, ItemListener {

    /**
     * Groups rdbSim and rdbNao. screenToCurrentObject turns them into entrada 1 or 0, and
     * clearScreen clears the selection explicitly so a new record starts with neither chosen.
     */
    private ContatoButtonGroup btnEfetuaEntrada;
    /**
     * Groups rdbVista and rdbPrazo, which map to the PAGAMENTO_A_VISTA and PAGAMENTO_A_PRAZO
     * values of tpCondicao in both directions.
     */
    private ContatoButtonGroup btnTpCondPag;
    private ContatoCheckBox chcForcarData;
    /**
     * Day shift stored as delayDias. initComponents seeds it with "0", so a fresh form shows a
     * zero delay instead of an empty field.
     */
    private ContatoShortTextField txtDelayDias;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    /**
     * Weekday list backed by the DiaSemana DAO. afterShow reloads it and then sets index -1, so no
     * weekday is preselected.
     */
    private MentorComboBox cmbDiaSemana;
    private ContatoTabbedPane abas;
    /**
     * Groups rdbDataFixa and rdbDataVariavel. Both radios call habilitaDesabilitaDatas on click,
     * which keeps only the matching day field enabled.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    /**
     * Groups rdbUnicaParcela and rdbTodasParcelas, which become the DEDUCAO_UNICA_PARCELA or
     * DEDUCAO_TODAS_PARCELAS value of deducaoTaxa.
     */
    private ContatoButtonGroup contatoButtonGroup2;
    /**
     * Groups the three credit-type radios (store-financed, card-issuer-financed, one payment),
     * saved as tipoCredito.
     */
    private ContatoButtonGroup contatoButtonGroup3;
    /**
     * Groups the three debit-type radios (immediate, post-dated, others), saved as tipoDebito.
     */
    private ContatoButtonGroup contatoButtonGroup4;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel10;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    /**
     * Free text of variable installment days in the form 30;60;90;, saved unchanged as
     * parcelasMutante. clearParcelasMutante enables it only while chcMutanteFixa is checked and
     * empties it otherwise.
     */
    private ContatoTextField txtParcelas;
    private ContatoPanel contatoPanel8;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel jPanel1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoLabel lblNumDiasParcelas;
    private ContatoLabel lblNumParcelas;
    private ContatoCheckBox chcCondPagDispMobile;
    /**
     * Its item listener runs clearParcelasMutante on every state change, so this flag gates
     * whether txtParcelas can hold text at all.
     */
    private ContatoCheckBox chcMutanteFixa;
    private ContatoCheckBox chcTipoCondSaida;
    private ContatoCheckBox chcTipoCondEntrada;
    /**
     * Read-only identifier. screenToCurrentObject treats a value above zero as an existing record
     * and anything else as a new one.
     */
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoPanel outros;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoDoubleTextField txtMajoracaoPreco;
    private ContatoDoubleTextField txtMinoracaoComissao;
    private ContatoDoubleTextField txtTaxa;
    private ContatoIntegerTextField txtNumDiasParcela;
    private ContatoIntegerTextField txtNumParcelas;
    private ContatoRadioButton rdbNao;
    private ContatoRadioButton rdbPrazo;
    private ContatoRadioButton rdbSim;
    private ContatoRadioButton rdbVista;
    private ContatoShortTextField txtMaxNrDiasMedios;
    private ContatoDoubleTextField txtPercDescMaximo;
    private ContatoDoubleTextField txtValorMinimoParcela;
    private ContatoDoubleTextField txtValorMinimoVenda;
    /**
     * Makes rdbCondicaoDiasFixos and rdbCondicaoDiasVariaveis mutually exclusive; the choice is
     * stored as condMutante 0 for fixed days and 1 otherwise.
     */
    private ContatoButtonGroup contatoButtonGroup5;
    private ContatoRadioButton rdbCondicaoDiasFixos;
    private ContatoRadioButton rdbCondicaoDiasVariaveis;
    /**
     * pnlCredito and pnlDebito start disabled in initFields and newAction. itemStateChanged
     * enables them only for credit-card, debit-card or voucher payment methods.
     */
    private ContatoPanel pnlCredito;
    private ContatoPanel pnlDebito;
    private ContatoPanel pnlParcelamento;
    private ContatoRadioButton rdbCreditoParcAdministradora;
    private ContatoRadioButton rdbCreditoParcLoja;
    private ContatoRadioButton rdbCreditoVista;
    private ContatoPanel pnlDataRecebimento;
    private ContatoRadioButton rdbDataFixa;
    private ContatoRadioButton rdbDataVariavel;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoIntegerTextField txtDiaFixo;
    private ContatoIntegerTextField txtDiaVariavel;
    private ContatoPanel pnlDeducaoTaxa;
    private ContatoRadioButton rdbUnicaParcela;
    private ContatoRadioButton rdbTodasParcelas;
    private ContatoLabel lblTaxaCartao;
    private ContatoLabel lblDiasDeslocamento;
    private ContatoIntegerTextField txtDiasDeslocamento;
    private ContatoPanel pnlTipoDebito;
    private ContatoRadioButton rdbDebitoVista;
    private ContatoRadioButton rdbDebitoPreDatado;
    private ContatoRadioButton rdbDebitoOutros;
    /**
     * Search field bound to the Pessoa DAO in initFields; its current object is saved as
     * beneficiarioPagamento.
     */
    private SearchEntityFrame pnlBeneficiarioPagamento;
    private ContatoLabel lblCodigoSinc;
    private ContatoTextField txtCodigoSincronizacao;
    private ContatoLabel lblInfoCodigoSinc;
    /**
     * A user click that unchecks this box also unchecks chcExibirBandeira, through
     * clearExibirBandeira.
     */
    private ContatoCheckBox chcNaoUtilizaTEF;
    private ContatoCheckBox chcExibirBandeira;
    /**
     * Payment-method combo whose NFe payment-type code drives the card panels and the PIX tab. Its
     * model is built in initFields from the active methods, and this panel listens to its item
     * events.
     */
    private MentorComboBox cmbMeioPagamento;
    private ContatoLabel lblEspecie;
    private ContatoCheckBox chkExcluirFeriado;
    private ContatoPanel pnlDadosCondicaoVariavel;
    private ContatoPanel pnlDadosCondicaoFixa;
    /**
     * PIX tab. Only habilitarCamposPIX and itemStateChanged change its enabled state, and
     * habilitarCamposPIX always runs last, so its rule is the one that sticks.
     */
    private ContatoPanel abaPIX;
    /**
     * Saved as utilizaTEFPix only when the chosen payment method has the PIX NFe type. For any
     * other method screenToCurrentObject forces the value to 0.
     */
    private ContatoCheckBox chkNaoUtilizarTefPIX;
    /**
     * Account for PIX receipts, bound to the ContaValores DAO. It is saved only for PIX payment
     * methods and set to null otherwise.
     */
    private SearchEntityFrame pnlContaValorPix;
    private ContatoCheckBox chkAtivo;
    /**
     * Destination collection portfolio, bound to the CarteiraCobranca DAO in initFields and stored
     * as cartCobrancaDestino.
     */
    private SearchCarteiraCobrancaFrame pnlCarteiraDestino;

    /**
     * Creates every widget and places most of them with GridBagLayout, both on this panel and on
     * the tab panels; only the two small radio boxes, Tipo de Entrada and Efetua Entrada, use
     * GroupLayout. The header (identifier, Ativo, cadastro date, company, description, portfolio,
     * payment method) sits directly on this panel, and the tab pane fills row 16. Only layout and
     * UI listeners are set here; DAOs, combo data and visibility links are added afterwards by
     * initFields, which depends on every field created here.
     */
    private void initComponents() {

        // The button groups are created before any radio, so the later add calls can make each set
        // of radios exclusive.
        btnEfetuaEntrada = new ContatoButtonGroup();
        btnTpCondPag = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoButtonGroup3 = new ContatoButtonGroup();
        contatoButtonGroup4 = new ContatoButtonGroup();
        contatoButtonGroup5 = new ContatoButtonGroup();
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtDescricao = new ContatoTextField();
        lblDescricao1 = new ContatoLabel();
        chkAtivo = new ContatoCheckBox();
        lblEspecie = new ContatoLabel();
        cmbMeioPagamento = new MentorComboBox();
        abas = new ContatoTabbedPane();
        contatoPanel6 = new ContatoPanel();
        chcCondPagDispMobile = new ContatoCheckBox();
        chcTipoCondSaida = new ContatoCheckBox();
        chcTipoCondEntrada = new ContatoCheckBox();
        jPanel2 = new ContatoPanel();
        rdbVista = new ContatoRadioButton();
        rdbPrazo = new ContatoRadioButton();
        contatoPanel8 = new ContatoPanel();
        pnlDadosCondicaoVariavel = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtMaxNrDiasMedios = new ContatoShortTextField();
        chcMutanteFixa = new ContatoCheckBox();
        txtParcelas = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        pnlDadosCondicaoFixa = new ContatoPanel();
        lblNumParcelas = new ContatoLabel();
        txtNumParcelas = new ContatoIntegerTextField();
        lblNumDiasParcelas = new ContatoLabel();
        txtNumDiasParcela = new ContatoIntegerTextField();
        jPanel1 = new ContatoPanel();
        rdbSim = new ContatoRadioButton();
        rdbNao = new ContatoRadioButton();
        contatoPanel3 = new ContatoPanel();
        chcForcarData = new ContatoCheckBox();
        contatoLabel6 = new ContatoLabel();
        txtDelayDias = new ContatoShortTextField();
        contatoLabel7 = new ContatoLabel();
        cmbDiaSemana = new MentorComboBox();
        chkExcluirFeriado = new ContatoCheckBox();
        rdbCondicaoDiasFixos = new ContatoRadioButton();
        rdbCondicaoDiasVariaveis = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        txtMinoracaoComissao = new ContatoDoubleTextField();
        txtMajoracaoPreco = new ContatoDoubleTextField(4);
        contatoLabel2 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtValorMinimoVenda = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtValorMinimoParcela = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        txtPercDescMaximo = new ContatoDoubleTextField();
        contatoPanel4 = new ContatoPanel();
        pnlDebito = new ContatoPanel();
        lblDiasDeslocamento = new ContatoLabel();
        txtDiasDeslocamento = new ContatoIntegerTextField();
        pnlTipoDebito = new ContatoPanel();
        rdbDebitoVista = new ContatoRadioButton();
        rdbDebitoPreDatado = new ContatoRadioButton();
        rdbDebitoOutros = new ContatoRadioButton();
        pnlCredito = new ContatoPanel();
        pnlParcelamento = new ContatoPanel();
        rdbCreditoParcLoja = new ContatoRadioButton();
        rdbCreditoParcAdministradora = new ContatoRadioButton();
        rdbCreditoVista = new ContatoRadioButton();
        contatoPanel5 = new ContatoPanel();
        pnlDataRecebimento = new ContatoPanel();
        rdbDataFixa = new ContatoRadioButton();
        rdbDataVariavel = new ContatoRadioButton();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtDiaFixo = new ContatoIntegerTextField();
        txtDiaVariavel = new ContatoIntegerTextField();
        pnlDeducaoTaxa = new ContatoPanel();
        rdbUnicaParcela = new ContatoRadioButton();
        rdbTodasParcelas = new ContatoRadioButton();
        lblTaxaCartao = new ContatoLabel();
        txtTaxa = new ContatoDoubleTextField();
        chcNaoUtilizaTEF = new ContatoCheckBox();
        chcExibirBandeira = new ContatoCheckBox();
        abaPIX = new ContatoPanel();
        chkNaoUtilizarTefPIX = new ContatoCheckBox();
        pnlContaValorPix = new SearchEntityFrame();
        outros = new ContatoPanel();
        pnlBeneficiarioPagamento = new SearchEntityFrame();
        lblCodigoSinc = new ContatoLabel();
        txtCodigoSincronizacao = new ContatoTextField();
        lblInfoCodigoSinc = new ContatoLabel();
        pnlCarteiraDestino = new SearchCarteiraCobrancaFrame();

        setToolTipText("Condições de Pagamento");
        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Condição de Pagamento");
        // The identifier, cadastro date and company name are filled only by code
        // (currentObjectToScreen or clearScreen), so they are made read-only.
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(txtEmpresa, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição da Condição de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblDescricao1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(lblDescricao1, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        add(chkAtivo, gridBagConstraints);

        lblEspecie.setText("Meio Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblEspecie, gridBagConstraints);

        cmbMeioPagamento.setMaximumSize(new Dimension(400, 20));
        cmbMeioPagamento.setMinimumSize(new Dimension(400, 20));
        cmbMeioPagamento.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbMeioPagamento, gridBagConstraints);

        chcCondPagDispMobile.setText("Condição Pagamento disponível no Mobile");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(chcCondPagDispMobile, gridBagConstraints);

        chcTipoCondSaida.setText("Usar na saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(chcTipoCondSaida, gridBagConstraints);

        chcTipoCondEntrada.setText("Usar na entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(chcTipoCondEntrada, gridBagConstraints);

        jPanel2.setBorder(BorderFactory.createTitledBorder("Tipo de Entrada"));
        jPanel2.setMinimumSize(new Dimension(120, 70));

        btnTpCondPag.add(rdbVista);
        rdbVista.setText("À vista");
        rdbVista.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdbSim.putClientProperty("ACCESS", 1);

        btnTpCondPag.add(rdbPrazo);
        rdbPrazo.setText("À prazo");
        rdbPrazo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdbNao.putClientProperty("ACCESS", 1);

        // Stacks Vista above Prazo with a related gap. The trailing container gap is at least 43
        // px and may grow, which lets the box widen with the grid cell.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(rdbPrazo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(rdbVista, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(43, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(rdbVista, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rdbPrazo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 5, 5);
        contatoPanel6.add(jPanel2, gridBagConstraints);

        abas.addTab("Opções", contatoPanel6);

        pnlDadosCondicaoVariavel.setBorder(BorderFactory.createTitledBorder("Condição Variável"));

        contatoLabel3.setText("Máx. Nr. dias Médios");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCondicaoVariavel.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCondicaoVariavel.add(txtMaxNrDiasMedios, gridBagConstraints);

        chcMutanteFixa.setText("Variável Fixa");
        // An ItemListener fires whenever the selection state changes, whether from a click or from
        // setSelected. Loading a record that sets this flag therefore re-applies the txtParcelas
        // enable and clear rule as well.
        chcMutanteFixa.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcMutanteFixaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCondicaoVariavel.add(chcMutanteFixa, gridBagConstraints);

        txtParcelas.setToolTipText("Descrição da Condição de Pagamento");
        // Focus loss on the installment text is routed to txtParcelasFocusLost.
        txtParcelas.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtParcelasFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCondicaoVariavel.add(txtParcelas, gridBagConstraints);

        lblDescricao.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        pnlDadosCondicaoVariavel.add(lblDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(pnlDadosCondicaoVariavel, gridBagConstraints);

        pnlDadosCondicaoFixa.setBorder(BorderFactory.createTitledBorder("Condição com dias fixos entre parcelas"));

        lblNumParcelas.setText("Nr. Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 1, 5);
        pnlDadosCondicaoFixa.add(lblNumParcelas, gridBagConstraints);

        txtNumParcelas.setToolTipText("Informe o Número de Parcelas");
        txtNumParcelas.putClientProperty("ACCESS", 1);
        txtNumParcelas.setDocument(new FixedLengthDocument(2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlDadosCondicaoFixa.add(txtNumParcelas, gridBagConstraints);

        lblNumDiasParcelas.setText("Número de dias entre parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 5);
        pnlDadosCondicaoFixa.add(lblNumDiasParcelas, gridBagConstraints);

        txtNumDiasParcela.setToolTipText("Informe o Número de Dias entre as Parcelas");
        txtNumDiasParcela.putClientProperty("ACCESS", 1);
        txtNumDiasParcela.setDocument(new FixedLengthDocument(3));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 5);
        pnlDadosCondicaoFixa.add(txtNumDiasParcela, gridBagConstraints);

        jPanel1.setBorder(BorderFactory.createTitledBorder("Efetua Entrada?"));
        jPanel1.setMinimumSize(new Dimension(120, 70));
        jPanel1.setPreferredSize(new Dimension(120, 70));

        btnEfetuaEntrada.add(rdbSim);
        rdbSim.setText("Sim");
        rdbSim.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdbSim.putClientProperty("ACCESS", 1);

        btnEfetuaEntrada.add(rdbNao);
        rdbNao.setText("Não");
        rdbNao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdbNao.putClientProperty("ACCESS", 1);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(rdbNao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(rdbSim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(61, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(rdbSim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rdbNao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 5, 5);
        pnlDadosCondicaoFixa.add(jPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel8.add(pnlDadosCondicaoFixa, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder(""));

        chcForcarData.setText("Forçar Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(chcForcarData, gridBagConstraints);

        contatoLabel6.setText("Dia da Semana");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel6, gridBagConstraints);

        // Seeded with "0" so a new condition shows no delay unless the user enters one.
        txtDelayDias.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(txtDelayDias, gridBagConstraints);

        contatoLabel7.setText("Delay (Dias)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel7, gridBagConstraints);

        cmbDiaSemana.setMaximumSize(new java.awt.Dimension(400, 20));
        cmbDiaSemana.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbDiaSemana.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(cmbDiaSemana, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoPanel3, gridBagConstraints);

        // The label states the rule behind excluirDiasNaoUteis: a due date that falls on a
        // Saturday, Sunday or holiday moves to the next business day. This form only stores the
        // flag; the date shifting happens elsewhere.
        chkExcluirFeriado.setText("Se a Data de Vencimento do Título for Sábado, Domingo ou Feriado, joga a Data de Vencimento para o Próximo dia util.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(chkExcluirFeriado, gridBagConstraints);

        // Putting both condition radios in one group keeps exactly one kind active once either is
        // chosen; initFields ties each radio to the panel holding its data.
        contatoButtonGroup5.add(rdbCondicaoDiasFixos);
        rdbCondicaoDiasFixos.setText("Condição Dias Fixos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 3, 0);
        contatoPanel8.add(rdbCondicaoDiasFixos, gridBagConstraints);

        contatoButtonGroup5.add(rdbCondicaoDiasVariaveis);
        rdbCondicaoDiasVariaveis.setText("Condição Variável");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 3, 0);
        contatoPanel8.add(rdbCondicaoDiasVariaveis, gridBagConstraints);

        abas.addTab("Tipo Condição", contatoPanel8);

        contatoPanel1.setMinimumSize(new java.awt.Dimension(350, 160));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(350, 160));

        txtMinoracaoComissao.setMinimumSize(new java.awt.Dimension(110, 25));
        txtMinoracaoComissao.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtMinoracaoComissao, gridBagConstraints);

        txtMajoracaoPreco.setMinimumSize(new java.awt.Dimension(110, 25));
        txtMajoracaoPreco.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtMajoracaoPreco, gridBagConstraints);

        contatoLabel2.setText("<html>% Desconto Máx.<br> Ped. Otimizado(1511)</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel1.setText("<html>Majoração de <br>Preço a Prazo</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        txtValorMinimoVenda.setMinimumSize(new java.awt.Dimension(110, 25));
        txtValorMinimoVenda.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorMinimoVenda, gridBagConstraints);

        contatoLabel4.setText("<html>Vr. Minimo<br/> Parcela</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("<html>Minoração Comissão<br> Representante a prazo</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        txtValorMinimoParcela.setMinimumSize(new java.awt.Dimension(110, 25));
        txtValorMinimoParcela.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtValorMinimoParcela, gridBagConstraints);

        contatoLabel10.setText("<html>Valor Minimo<br> Venda</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel10, gridBagConstraints);

        txtPercDescMaximo.setMinimumSize(new java.awt.Dimension(110, 25));
        txtPercDescMaximo.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPercDescMaximo, gridBagConstraints);

        abas.addTab("Outros Valores", contatoPanel1);

        // Card options used for NFCe. Which inner panels show is decided by
        // enabledDadosCartaoDebito and enabledDisabledDadosCartaoCredito, and whether they are
        // enabled by itemStateChanged.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Opções a serem utilizadas em Condições de Pagamento Cartão de Crédito e Cartão de Debito para NFCe"));

        pnlDebito.setBorder(BorderFactory.createTitledBorder("Cartão de Débito"));

        lblDiasDeslocamento.setText("Dias Deslocamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 8, 0, 0);
        pnlDebito.add(lblDiasDeslocamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        pnlDebito.add(txtDiasDeslocamento, gridBagConstraints);

        pnlTipoDebito.setBorder(BorderFactory.createTitledBorder("Tipo de Débito"));
        pnlTipoDebito.setMinimumSize(new java.awt.Dimension(252, 50));
        pnlTipoDebito.setPreferredSize(new java.awt.Dimension(252, 50));

        contatoButtonGroup4.add(rdbDebitoVista);
        rdbDebitoVista.setText("A Vista");
        pnlTipoDebito.add(rdbDebitoVista, new GridBagConstraints());

        contatoButtonGroup4.add(rdbDebitoPreDatado);
        rdbDebitoPreDatado.setText("Pré-Datado");
        pnlTipoDebito.add(rdbDebitoPreDatado, new GridBagConstraints());

        contatoButtonGroup4.add(rdbDebitoOutros);
        rdbDebitoOutros.setText("Outros");
        pnlTipoDebito.add(rdbDebitoOutros, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDebito.add(pnlTipoDebito, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel4.add(pnlDebito, gridBagConstraints);

        pnlCredito.setBorder(BorderFactory.createTitledBorder("Cartão de Crédito"));

        pnlParcelamento.setBorder(BorderFactory.createTitledBorder("Tipo de Crédito"));
        pnlParcelamento.setMinimumSize(new java.awt.Dimension(450, 50));
        pnlParcelamento.setPreferredSize(new java.awt.Dimension(450, 50));

        contatoButtonGroup3.add(rdbCreditoParcLoja);
        rdbCreditoParcLoja.setText("Parc. Loja/Estabelecimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        pnlParcelamento.add(rdbCreditoParcLoja, gridBagConstraints);

        contatoButtonGroup3.add(rdbCreditoParcAdministradora);
        rdbCreditoParcAdministradora.setText("Parc. Administradora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        pnlParcelamento.add(rdbCreditoParcAdministradora, gridBagConstraints);

        contatoButtonGroup3.add(rdbCreditoVista);
        rdbCreditoVista.setText("A Vista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlParcelamento.add(rdbCreditoVista, gridBagConstraints);

        pnlParcelamento.add(contatoPanel5, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 50.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCredito.add(pnlParcelamento, gridBagConstraints);

        pnlDataRecebimento.setBorder(BorderFactory.createTitledBorder("Datas para recebimento"));
        pnlDataRecebimento.setMinimumSize(new java.awt.Dimension(400, 100));
        pnlDataRecebimento.setPreferredSize(new java.awt.Dimension(400, 100));

        contatoButtonGroup1.add(rdbDataFixa);
        rdbDataFixa.setText("Data Fixa");
        // Both date-mode radios run habilitaDesabilitaDatas on click. That method clears the field
        // of the other mode, so only one of diaFixo and diaVariavel carries a value when saving.
        rdbDataFixa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDataFixaActionPerformed(evt);
            }
        });
        pnlDataRecebimento.add(rdbDataFixa, new GridBagConstraints());

        contatoButtonGroup1.add(rdbDataVariavel);
        rdbDataVariavel.setText("Data Variável");
        rdbDataVariavel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDataVariavelActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDataRecebimento.add(rdbDataVariavel, gridBagConstraints);

        contatoLabel8.setText("Dia fixo do mês para recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataRecebimento.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Qtde de dias para recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDataRecebimento.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDataRecebimento.add(txtDiaFixo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDataRecebimento.add(txtDiaVariavel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCredito.add(pnlDataRecebimento, gridBagConstraints);

        pnlDeducaoTaxa.setBorder(BorderFactory.createTitledBorder("Dedução da Taxa"));
        pnlDeducaoTaxa.setMinimumSize(new java.awt.Dimension(450, 50));
        pnlDeducaoTaxa.setPreferredSize(new java.awt.Dimension(450, 50));

        contatoButtonGroup2.add(rdbUnicaParcela);
        rdbUnicaParcela.setText("1ª Parcela");
        pnlDeducaoTaxa.add(rdbUnicaParcela, new GridBagConstraints());

        contatoButtonGroup2.add(rdbTodasParcelas);
        rdbTodasParcelas.setText("Todas Parcelas");
        pnlDeducaoTaxa.add(rdbTodasParcelas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCredito.add(pnlDeducaoTaxa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel4.add(pnlCredito, gridBagConstraints);

        lblTaxaCartao.setText("Taxa do Cartão %");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblTaxaCartao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel4.add(txtTaxa, gridBagConstraints);

        chcNaoUtilizaTEF.setText("Não utiliza TEF (Exceções para quando a empres trabalha com TEF, mas apenas para essa condição não utiliza. Ex: alguns tipos de cartões de alimentação)");
        // The action listener runs clearExibirBandeira. Swing fires ActionEvent for user clicks
        // and not for setSelected, so programmatic selection changes do not reset
        // chcExibirBandeira through this route.
        chcNaoUtilizaTEF.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcNaoUtilizaTEFItemStateChanged(evt);
            }
        });
        chcNaoUtilizaTEF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcNaoUtilizaTEFActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        contatoPanel4.add(chcNaoUtilizaTEF, gridBagConstraints);

        chcExibirBandeira.setText("Informar Bandeira do Cartão ao finalizar uma venda em um PDV");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(chcExibirBandeira, gridBagConstraints);

        abas.addTab("Cartão de Crédito/Débito", contatoPanel4);

        chkNaoUtilizarTefPIX.setText("Utilizar TEF Pix (sistema ainda não está preparado para o PIX integrado com o TEF)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        abaPIX.add(chkNaoUtilizarTefPIX, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        abaPIX.add(pnlContaValorPix, gridBagConstraints);

        abas.addTab("PIX", abaPIX);

        pnlBeneficiarioPagamento.setBorder(BorderFactory.createTitledBorder("Beneficiário do Pagamento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        outros.add(pnlBeneficiarioPagamento, gridBagConstraints);
        pnlBeneficiarioPagamento.getAccessibleContext().setAccessibleDescription("");

        lblCodigoSinc.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        outros.add(lblCodigoSinc, gridBagConstraints);
        lblCodigoSinc.getAccessibleContext().setAccessibleName("Código Sincronização");

        txtCodigoSincronizacao.setToolTipText("Descrição da Condição de Pagamento");
        txtCodigoSincronizacao.setMaximumSize(new java.awt.Dimension(250, 25));
        txtCodigoSincronizacao.setPreferredSize(new java.awt.Dimension(646, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        outros.add(txtCodigoSincronizacao, gridBagConstraints);

        lblInfoCodigoSinc.setText("Código utilizado para identificar esse registro em sistemas externos a Exemplo Sistemas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        outros.add(lblInfoCodigoSinc, gridBagConstraints);

        abas.addTab("Outros", outros);

        // The tab pane spans 30 columns in row 16 with fill BOTH, so it takes the space left below
        // the header fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(abas, gridBagConstraints);

        // The destination portfolio search goes in row 9, between the description in rows 6 and 7
        // and the payment method in rows 14 and 15.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(pnlCarteiraDestino, gridBagConstraints);
    }

    /**
     * Any toggle of chcMutanteFixa, by click or by code, re-applies the rule that txtParcelas is
     * enabled only while the flag is set.
     */
    private void chcMutanteFixaItemStateChanged(java.awt.event.ItemEvent evt) {
        clearParcelasMutante();
    }

    private void txtParcelasFocusLost(java.awt.event.FocusEvent evt) {
    }

    /**
     * Clicking Data Fixa enables txtDiaFixo and clears and disables txtDiaVariavel.
     */
    private void rdbDataFixaActionPerformed(ActionEvent evt) {
        habilitaDesabilitaDatas();
    }

    /**
     * Clicking Data Variável enables txtDiaVariavel and clears and disables txtDiaFixo.
     */
    private void rdbDataVariavelActionPerformed(ActionEvent evt) {
        habilitaDesabilitaDatas();
    }

    private void chcNaoUtilizaTEFItemStateChanged(ItemEvent evt) {
    }

    /**
     * Reached only from user action events. Unchecking the TEF exception also unchecks the
     * bandeira option; checking it leaves the bandeira option as it was.
     */
    private void chcNaoUtilizaTEFActionPerformed(ActionEvent evt) {
        clearExibirBandeira();
    }
    /**
     * Records the lookup failures caught in afterShow before they are rethrown as
     * FrameDependenceException.
     */
    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Update timestamp of the record shown. currentObjectToScreen stores it, screenToCurrentObject
     * copies it onto the new entity it builds, and clearScreen resets it to null, so a new record
     * never inherits a timestamp from a previous one.
     */
    private Timestamp dataAtualizacao;

    /**
     * initComponents must run before initFields, because initFields calls methods on the widgets
     * it creates.
     */
    public CondicoesPagamentoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Binds the search fields and combos to their DAOs, loads the payment methods, starts the card
     * panels disabled, links panel visibility to the condition radios and the TEF checkbox, and
     * finally sets the PIX tab from the current combo selection.
     */
    private void initFields() {
        pnlCarteiraDestino.setBaseDAO(DAOFactory.getInstance().getDAOCarteiraCobranca());

        // The service bean is fetched from the Spring context and returns the active payment
        // methods. Their array copy becomes the combo model, and afterShow later calls
        // updateComboBox on the same combo.
        List<MeioPagamento> aux = ((ServiceMeioPagamentoImpl) Context.get(ServiceMeioPagamentoImpl.class)).getAllAtivos();
        DefaultComboBoxModel<?> model = new DefaultComboBoxModel<>(aux.toArray());
        cmbMeioPagamento.setModel(model);

        cmbDiaSemana.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAODiaSemana());
        // The listener is added after the model is installed, so filling the model cannot reach
        // itemStateChanged; only later selection changes do.
        cmbMeioPagamento.addItemListener(this);
        pnlContaValorPix.setBaseDAO(CoreDAOFactory.getInstance().getDAOContaValores());
        pnlBeneficiarioPagamento.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        // Both card panels start disabled; itemStateChanged enables them once a card or voucher
        // payment method is selected.
        pnlCredito.setEnabled(false);
        pnlDebito.setEnabled(false);
       // Registers the variable-condition panel with the variable radio, the fixed-condition panel
       // with the fixed radio, and the bandeira checkbox with the TEF checkbox, through the
       // components' visibility-control hook.
       rdbCondicaoDiasVariaveis.addComponentToControlVisibility(pnlDadosCondicaoVariavel);
       rdbCondicaoDiasFixos.addComponentToControlVisibility(pnlDadosCondicaoFixa);
       chcNaoUtilizaTEF.addComponentToControlVisibility(chcExibirBandeira);
        // Called last so the PIX tab reflects whatever the freshly built combo model has selected.
        habilitarCamposPIX();
    }

    /**
     * Copies the inherited currentObject into the widgets; a null currentObject leaves the screen
     * untouched. Radio groups are set only for recognized stored values, so an unknown or null
     * code leaves the group as clearScreen or the previous record left it.
     */
    public void currentObjectToScreen() {
        CondicoesPagamento vo = (CondicoesPagamento) currentObject;
        if (vo != null) {
            // A record that has not been saved yet has no identifier, so the code field is filled
            // only when one exists.
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getNome());
            txtNumParcelas.setInteger(vo.getNumeroParcelas());
            txtNumDiasParcela.setInteger(vo.getNumeroDiasVencimento());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The chain through getEmpresa().getPessoa() requires the record to carry a company
            // with a person attached.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtMajoracaoPreco.setDouble(vo.getMajoracaoPreco());
            txtMinoracaoComissao.setDouble(vo.getMinoracaoComissao());

            // Kept in the field rather than in a widget, because screenToCurrentObject builds a
            // new entity and needs the timestamp to carry it over.
            dataAtualizacao = vo.getDataAtualizacao();
            chcTipoCondEntrada.setSelectedFlag(vo.getTipoCondEntrada());
            chcTipoCondSaida.setSelectedFlag(vo.getTipoCondSaida());
            txtCodigoSincronizacao.setText(vo.getCodigoSincronizacao());
            // condMutante 1 selects the variable-days condition; any other value selects fixed
            // days, matching the 0/1 mapping in screenToCurrentObject.
            if (isEquals(vo.getCondMutante(), (short) 1)) {
                rdbCondicaoDiasVariaveis.setSelected(true);
            } else {
                rdbCondicaoDiasFixos.setSelected(true);
            }
            txtMaxNrDiasMedios.setShort(vo.getNrMaximoDiasMedios());
            txtValorMinimoVenda.setDouble(vo.getValorMinimoVenda());
            txtValorMinimoParcela.setDouble(vo.getValorMinimoParcela());

            // equals is called on the stored values here, so entrada and tpCondicao must be
            // non-null. Value 1 selects Sim, 0 selects Não, and any other value leaves the entrada
            // group unchanged.
            if (vo.getEntrada().equals(1)) {
                rdbSim.setSelected(true);
            } else if (vo.getEntrada().equals(0)) {
                rdbNao.setSelected(true);
            }
            if (vo.getTpCondicao().equals(EnumConstCondPagVistaPrazo.PAGAMENTO_A_VISTA.getValue())) {
                rdbVista.setSelected(true);
            } else if (vo.getTpCondicao().equals(EnumConstCondPagVistaPrazo.PAGAMENTO_A_PRAZO.getValue())) {
                rdbPrazo.setSelected(true);
            }
            chcMutanteFixa.setSelectedFlag(vo.getMutanteFixa());
            txtParcelas.setText(vo.getParcelasMutante());
            // The search frame needs its current object set and then currentObjectToScreen called,
            // so its own fields show the portfolio; the same pair is used for the PIX account and
            // the beneficiary below.
            pnlCarteiraDestino.setCurrentObject(vo.getCartCobrancaDestino());
            pnlCarteiraDestino.currentObjectToScreen();
            chkAtivo.setSelectedFlag(vo.getAtivo());
            chkExcluirFeriado.setSelectedFlag(vo.getExcluirDiasNaoUteis());
            chcCondPagDispMobile.setSelectedFlag(vo.getDisponivelMobile());
            // Changing the combo selection fires item events, so itemStateChanged runs here and
            // switches the card panels and PIX tab to match this record's payment method.
            cmbMeioPagamento.setSelectedItem(vo.getMeioPagamento());
            chcForcarData.setSelectedFlag(vo.getForcarData());
            cmbDiaSemana.setSelectedItem(vo.getDiaSemana());
            txtDelayDias.setShort(vo.getDelayDias());
            txtTaxa.setDouble(vo.getTaxaCartao());
            // A null deducaoTaxa, or a value matching neither constant, selects neither deduction
            // radio.
            if (vo.getDeducaoTaxa() != null && vo.getDeducaoTaxa() == EnumFormasPagCupomFiscalDeducaoTaxa.DEDUCAO_UNICA_PARCELA.getValue()) {
                rdbUnicaParcela.setSelected(true);
            } else if (vo.getDeducaoTaxa() != null && vo.getDeducaoTaxa() == EnumFormasPagCupomFiscalDeducaoTaxa.DEDUCAO_TODAS_PARCELAS.getValue()) {
                rdbTodasParcelas.setSelected(true);
            }
            // dataFixa 1 means a fixed day of the month and fills txtDiaFixo; any other non-null
            // value means a variable count of days and fills txtDiaVariavel. With null, neither
            // radio nor field is set.
            if (vo.getDataFixa() != null) {
                if (vo.getDataFixa().shortValue() == 1) {
                    rdbDataFixa.setSelected(true);
                    txtDiaFixo.setInteger(vo.getDiaFixo());
                } else {
                    rdbDataVariavel.setSelected(true);
                    txtDiaVariavel.setInteger(vo.getDiaVariavel());
                }
            }
            // Each branch checks for null first because shortValue would fail on a null
            // tipoCredito; a value matching no constant selects no credit radio.
            if (vo.getTipoCredito() != null && vo.getTipoCredito().shortValue() == EnumFormasPagCupomFiscalTipoCredito.CREDITO_PARC_LOJA.getValue()) {
                rdbCreditoParcLoja.setSelected(true);
            } else if (vo.getTipoCredito() != null && vo.getTipoCredito().shortValue() == EnumFormasPagCupomFiscalTipoCredito.CREDITO_PARC_ADMINISTRADORA.getValue()) {
                rdbCreditoParcAdministradora.setSelected(true);
            } else if (vo.getTipoCredito() != null && vo.getTipoCredito().shortValue() == EnumFormasPagCupomFiscalTipoCredito.CREDITO_A_VISTA.getValue()) {
                rdbCreditoVista.setSelected(true);
            }

            txtDiasDeslocamento.setInteger(vo.getDiasDeslocamento());
            // Same pattern for the debit type: null or an unknown value leaves the debit radios
            // untouched.
            if (vo.getTipoDebito() != null && vo.getTipoDebito().shortValue() == EnumFormasPagCupomFiscalTipoDebito.DEBITO_A_VISTA.getValue()) {
                rdbDebitoVista.setSelected(true);
            } else if (vo.getTipoDebito() != null && vo.getTipoDebito().shortValue() == EnumFormasPagCupomFiscalTipoDebito.DEBITO_PRE_DATADO.getValue()) {
                rdbDebitoPreDatado.setSelected(true);
            } else if (vo.getTipoDebito() != null && vo.getTipoDebito().shortValue() == EnumFormasPagCupomFiscalTipoDebito.DEBITO_OUTROS.getValue()) {
                rdbDebitoOutros.setSelected(true);
            }
            // The credit-card NFe code shows the credit layout; debit card and the food, meal and
            // fuel voucher codes share the debit layout; any other type disables both card panels.
            // Only visibility is switched for card types here, while their enabling comes from
            // itemStateChanged, triggered by the combo selection above.
            if (vo.getMeioPagamento() != null) {
                if (vo.getMeioPagamento().getTipoPagamentoNFe().getCodigo().equals(EnumConstNFeTipoPagNFe.CARTAO_CREDITO.getCodigo())) {
                    enabledDisabledDadosCartaoCredito();
                } else if (vo.getMeioPagamento().getTipoPagamentoNFe().getCodigo().equals(EnumConstNFeTipoPagNFe.CARTAO_DEBITO.getCodigo())
                        || vo.getMeioPagamento().getTipoPagamentoNFe().getCodigo().equals(EnumConstNFeTipoPagNFe.VALE_ALIMENTACAO.getCodigo())
                        || vo.getMeioPagamento().getTipoPagamentoNFe().getCodigo().equals(EnumConstNFeTipoPagNFe.VALE_REFEICAO.getCodigo())
                        || vo.getMeioPagamento().getTipoPagamentoNFe().getCodigo().equals(EnumConstNFeTipoPagNFe.VALE_COMBUSTIVEL.getCodigo())
                        ) {
                    enabledDadosCartaoDebito();
                } else {
                    pnlCredito.setEnabled(false);
                    pnlDebito.setEnabled(false);
                }
            }
            // These flags are set after the payment method, so the layout switch above cannot
            // overwrite them.
            chcNaoUtilizaTEF.setSelectedFlag(vo.getNaoUtilizaTEF());
            chcExibirBandeira.setSelectedFlag(vo.getExibirBandeiraCartao());
            chkNaoUtilizarTefPIX.setSelectedFlag(vo.getUtilizaTEFPix());
            pnlContaValorPix.setCurrentObject(vo.getContaValorPix());
            pnlContaValorPix.currentObjectToScreen();
            txtPercDescMaximo.setDouble(vo.getPercentualMaximoDesconto());
            pnlBeneficiarioPagamento.setCurrentObject(vo.getBeneficiarioPagamento());
            pnlBeneficiarioPagamento.currentObjectToScreen();
            
        }
    }

    /**
     * Builds a brand-new CondicoesPagamento from the widgets and replaces currentObject with it,
     * instead of changing the loaded instance. Fields not mapped here are set only if the entity's
     * constructor sets them.
     */
    public void screenToCurrentObject() {
        CondicoesPagamento vo = new CondicoesPagamento();
        // A code above zero marks an existing record: its identifier is kept, and the company
        // comes from the loaded object rather than the logged-in one. Example: code 0 or an empty
        // field counts as new and takes StaticObjects.getLogedEmpresa().
        if (txtCodigo.getLong() != null && txtCodigo.getLong() > 0) {
            vo.setIdentificador(new Long(txtCodigo.getLong()));
            vo.setEmpresa(((CondicoesPagamento) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The name is stored in upper case; for example "30 dias" is saved as "30 DIAS".
        vo.setNome(txtDescricao.getText().toUpperCase());
        vo.setNumeroDiasVencimento(txtNumDiasParcela.getInteger());
        vo.setNumeroParcelas(txtNumParcelas.getInteger());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setMajoracaoPreco(txtMajoracaoPreco.getDouble());
        vo.setMinoracaoComissao(txtMinoracaoComissao.getDouble());
        vo.setTipoCondEntrada(chcTipoCondEntrada.isSelectedFlag());
        vo.setTipoCondSaida(chcTipoCondSaida.isSelectedFlag());
        // Fixed days gives condMutante 0. Every other state, including neither radio selected,
        // gives 1.
        if (rdbCondicaoDiasFixos.isSelected()) {
            vo.setCondMutante((short) 0);
        } else {
            vo.setCondMutante((short) 1);
        }
        vo.setTaxaCartao(txtTaxa.getDouble());
        vo.setNrMaximoDiasMedios(txtMaxNrDiasMedios.getShort());
        vo.setValorMinimoVenda(txtValorMinimoVenda.getDouble());
        vo.setValorMinimoParcela(txtValorMinimoParcela.getDouble());

        // entrada is set only when one of the two radios is selected; otherwise it keeps the new
        // entity's default.
        if (rdbSim.isSelected()) {
            vo.setEntrada(1);
        } else if (rdbNao.isSelected()) {
            vo.setEntrada(0);
        }
        if (rdbVista.isSelected()) {
            vo.setTpCondicao(EnumConstCondPagVistaPrazo.PAGAMENTO_A_VISTA.getValue());
        } else if (rdbPrazo.isSelected()) {
            vo.setTpCondicao(EnumConstCondPagVistaPrazo.PAGAMENTO_A_PRAZO.getValue());
        }
        // The cadastro date is parsed back from the read-only text that currentObjectToScreen or
        // clearScreen filled.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setMutanteFixa(chcMutanteFixa.isSelectedFlag());
        vo.setParcelasMutante(txtParcelas.getText());
        vo.setCartCobrancaDestino((CarteiraCobranca) pnlCarteiraDestino.getCurrentObject());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setExcluirDiasNaoUteis(chkExcluirFeriado.isSelectedFlag());
        vo.setDisponivelMobile(chcCondPagDispMobile.isSelectedFlag());
        vo.setMeioPagamento((MeioPagamento) cmbMeioPagamento.getSelectedItem());
        vo.setForcarData(chcForcarData.isSelectedFlag());
        vo.setDiaSemana((DiaSemana) cmbDiaSemana.getSelectedItem());
        vo.setDelayDias(txtDelayDias.getShort());
        vo.setDiasDeslocamento(txtDiasDeslocamento.getInteger());
        // Debit type, deduction mode and credit type are each written only when a radio of their
        // group is selected.
        if (rdbDebitoVista.isSelected()) {
            vo.setTipoDebito(EnumFormasPagCupomFiscalTipoDebito.DEBITO_A_VISTA.getValue());
        } else if (rdbDebitoPreDatado.isSelected()) {
            vo.setTipoDebito(EnumFormasPagCupomFiscalTipoDebito.DEBITO_PRE_DATADO.getValue());
        } else if (rdbDebitoOutros.isSelected()) {
            vo.setTipoDebito(EnumFormasPagCupomFiscalTipoDebito.DEBITO_OUTROS.getValue());
        }

        if (rdbTodasParcelas.isSelected()) {
            vo.setDeducaoTaxa(EnumFormasPagCupomFiscalDeducaoTaxa.DEDUCAO_TODAS_PARCELAS.getValue());
        } else if (rdbUnicaParcela.isSelected()) {
            vo.setDeducaoTaxa(EnumFormasPagCupomFiscalDeducaoTaxa.DEDUCAO_UNICA_PARCELA.getValue());
        }

        if (rdbCreditoParcLoja.isSelected()) {
            vo.setTipoCredito(EnumFormasPagCupomFiscalTipoCredito.CREDITO_PARC_LOJA.getValue());
        } else if (rdbCreditoParcAdministradora.isSelected()) {
            vo.setTipoCredito(EnumFormasPagCupomFiscalTipoCredito.CREDITO_PARC_ADMINISTRADORA.getValue());
        } else if (rdbCreditoVista.isSelected()) {
            vo.setTipoCredito(EnumFormasPagCupomFiscalTipoCredito.CREDITO_A_VISTA.getValue());
        }

        // Data Fixa stores dataFixa 1 with the fixed day. Every other state, including no
        // selection, stores 0 with the variable day count, which habilitaDesabilitaDatas will have
        // cleared if Data Fixa was last clicked.
        if (rdbDataFixa.isSelected()) {
            vo.setDataFixa((short) 1);
            vo.setDiaFixo(txtDiaFixo.getInteger());
        } else {
            vo.setDataFixa((short) 0);
            vo.setDiaVariavel(txtDiaVariavel.getInteger());
        }
        vo.setNaoUtilizaTEF(chcNaoUtilizaTEF.isSelectedFlag());
        vo.setExibirBandeiraCartao(chcExibirBandeira.isSelectedFlag());
        
        // The PIX settings are kept only when the chosen method's NFe code is PIX. For every other
        // method they are forced to 0 and null, so switching away from PIX drops any PIX account
        // still shown in the tab.
        if (vo.getMeioPagamento()!= null && isEquals(vo.getMeioPagamento().getTipoPagamentoNFe().getCodigo(), EnumConstNFeTipoPagNFe.PIX.getCodigo())) {
            vo.setUtilizaTEFPix(chkNaoUtilizarTefPIX.isSelectedFlag());
            vo.setContaValorPix((ContaValores) pnlContaValorPix.getCurrentObject());
        } else {
            vo.setUtilizaTEFPix((short) 0);
            vo.setContaValorPix(null);
        }
        vo.setPercentualMaximoDesconto(txtPercDescMaximo.getDouble());
        
        vo.setBeneficiarioPagamento((Pessoa) pnlBeneficiarioPagamento.getCurrentObject());
        vo.setCodigoSincronizacao(txtCodigoSincronizacao.getText());
        
        // Later steps such as isValidBeforeSave and confirmAction read this rebuilt object.
        currentObject = vo;
    }

    /**
     * After the base clear, both entry radio groups are cleared explicitly, the cadastro date is
     * set to now, the logged-in company is shown, and the stored timestamp is dropped so a new
     * record starts without one.
     */
    public void clearScreen() {
        super.clearScreen();
        btnEfetuaEntrada.clearSelection();
        btnTpCondPag.clearSelection();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    public void print() throws ExceptionService {
    }

    /**
     * Primary DAO for this form, taken from the application DAO factory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCondicoesPagamento();
    }

    /**
     * Runs ValidCondicoesPagamento over the rebuilt currentObject. If any error is found, all
     * messages are shown together in one info dialog and false is returned, so the save does not
     * go ahead.
     */
    @Override
    public boolean isValidBeforeSave() {
        CondicoesPagamento vo = (CondicoesPagamento) currentObject;
        ValidCondicoesPagamento v = new ValidCondicoesPagamento();
        v.isValidData(vo);
        if (v.hasErrors()) {
            DialogsHelper.showInfo(v.getContainer().asString());
            return false;
        }
        return true;
    }

    /**
     * The service returns the saved instance, which replaces currentObject so later reads such as
     * getChavePrimaria see the persisted identifier.
     */
    public void confirmAction() throws ExceptionService {
        CondicoesPagamento vo = (CondicoesPagamento) currentObject;
        currentObject = getBean(ServiceCondicoesPagamentoImpl.class).saveOrUpdate(vo);
    }

    /**
     * Key used by the base panel: the identifier of the current object, which is null for a record
     * never saved.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((CondicoesPagamento) currentObject).getIdentificador();
    }

    /**
     * The description is the first field the user edits, so it takes focus first.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    private void enableAndClearCondMutante(boolean selected){
    }

    /**
     * A new condition starts active with both card panels disabled, and the PIX tab recomputed
     * from the combo selection and the current state.
     */
    public void newAction() throws ExceptionService {
        enableAndClearCondMutante(false);
        chkAtivo.setSelected(true);
        pnlCredito.setEnabled(false);
        pnlDebito.setEnabled(false);
        habilitarCamposPIX();
    }

    /**
     * editAction reads currentObject's condMutante. The maximum-average-days field sits in the
     * variable-condition panel, so it is emptied when the condition being edited uses fixed days.
     */
    public void editAction() throws ExceptionService {
        CondicoesPagamento c = (CondicoesPagamento) currentObject;
        if (c.getCondMutante() != null && c.getCondMutante().shortValue() == 1) {
            enableAndClearCondMutante(true);
        } else {
            enableAndClearCondMutante(false);
            txtMaxNrDiasMedios.clear();
        }
        habilitarCamposPIX();
    }

    // Confere se o texto das parcelas segue o formato "30;60;90;"
    private boolean verificarTextoCondMutante(String parcelas) {
        // Parsed values are collected only while the text is walked; the method's result is the
        // boolean alone.
        List<Integer> p = new ArrayList<Integer>();
        String temp = "";
        // Text that does not end in ";" fails at once; for example "30;60" returns false.
        if (!parcelas.endsWith(";")) {
            return false;
        }
        do {
            // An index below 1 means an empty segment before the separator, so ";30;" or "30;;"
            // returns false.
            int indice = parcelas.indexOf(";");
            if (indice < 1) {
                return false;
            }
            temp = parcelas.substring(0, indice);
            // Integer.parseInt throws NumberFormatException on a non-numeric segment, so "30;a;"
            // raises an exception instead of returning false.
            p.add(Integer.parseInt(temp));
            // Trace of "30;60;": the first pass takes "30" and leaves "60;", which still holds
            // ";", so the loop repeats; the second pass takes "60" and leaves "", so the loop ends
            // and true is returned.
            parcelas = parcelas.substring(indice + 1, parcelas.length());
        } while (parcelas.contains(";"));
        return true;
    }

    /**
     * An unchecked chcMutanteFixa (flag 0) clears and disables the installment text; a checked one
     * only re-enables it and keeps any text.
     */
    private void clearParcelasMutante() {
        if (chcMutanteFixa.isSelectedFlag() == 0) {
            txtParcelas.clear();
            txtParcelas.setEnabled(false);
        } else {
            txtParcelas.setEnabled(true);
        }
    }

    /**
     * Delegates to the base find with false.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    /**
     * Whatever useClassFilter the caller passes, false is forwarded to the base implementation.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }

    /**
     * Runs after the base afterShow and reloads both combos. A failure is logged and rethrown as
     * FrameDependenceException, which stops the form from being used.
     */
    @Override
    public void afterShow() throws FrameDependenceException{
        super.afterShow();
        try {
            // ExceptionNotFound means no payment method could be loaded; the exception then
            // carries a link to MeioPagamentoFrame so the user can register one first.
            cmbMeioPagamento.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Meios de Pagamento." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(new LinkClass(MeioPagamentoFrame.class).setTexto("Primeiro, cadastre os Meios de Pagamento!"));
        }
        try {
            cmbDiaSemana.updateComboBox();
            // After reloading, the weekday combo is set to index -1 so no day is preselected.
            cmbDiaSemana.setSelectedIndex(-1);
        } catch (ExceptionService | ExceptionNotFound e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Dias da Semana. Entre em contato com o suporte técnico!");
        }
    }

    /**
     * Keeps the two date fields exclusive: the mode chosen is enabled and the other is cleared and
     * disabled. Since no radio selected counts as variable here, the same default as in
     * screenToCurrentObject, only the field that will be saved can hold a value.
     */
    private void habilitaDesabilitaDatas() {
        if (rdbDataFixa.isSelected()) {
            txtDiaVariavel.setEnabled(false);
            txtDiaVariavel.clear();
            txtDiaFixo.setEnabled(true);
        } else {
            txtDiaFixo.setEnabled(false);
            txtDiaFixo.clear();
            txtDiaVariavel.setEnabled(true);
        }
    }

    /**
     * Debit layout, also used for the voucher types: shows shift days, the card fee and the
     * debit-type choice, and hides the deduction, credit-type and receipt-date panels along with
     * the whole credit panel.
     */
    private void enabledDadosCartaoDebito() {
        txtDiasDeslocamento.setVisible(true);
        lblDiasDeslocamento.setVisible(true);
        lblTaxaCartao.setVisible(true);
        txtTaxa.setVisible(true);
        pnlDeducaoTaxa.setVisible(false);
        pnlTipoDebito.setVisible(true);
        pnlParcelamento.setVisible(false);
        pnlDataRecebimento.setVisible(false);
        pnlCredito.setVisible(false);
        pnlDebito.setVisible(true);
    }

    /**
     * Credit layout: shows the fee, the deduction mode, the credit type and the receipt dates, and
     * hides the shift days, the debit type and the whole debit panel. The fee label and field are
     * visible in both layouts.
     */
    private void enabledDisabledDadosCartaoCredito() {
        txtDiasDeslocamento.setVisible(false);
        lblDiasDeslocamento.setVisible(false);
        lblTaxaCartao.setVisible(true);
        txtTaxa.setVisible(true);
        pnlDeducaoTaxa.setVisible(true);
        pnlTipoDebito.setVisible(false);
        pnlParcelamento.setVisible(true);
        pnlDataRecebimento.setVisible(true);
        pnlCredito.setVisible(true);
        pnlDebito.setVisible(false);
    }

    /**
     * A JComboBox selection change fires a DESELECTED and a SELECTED event; no state filter is
     * applied, so this runs twice, and the outcome is the same because it reads the current
     * selection each time.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbMeioPagamento)) {
            MeioPagamento mp = (MeioPagamento) cmbMeioPagamento.getSelectedItem();
            if (mp != null) {
                // A credit-card code enables both card panels and switches to the credit layout;
                // debit card and the fuel, food and meal voucher codes enable them with the debit
                // layout.
                if (mp.getTipoPagamentoNFe().getCodigo().equals(EnumConstNFeTipoPagNFe.CARTAO_CREDITO.getCodigo())) {
                    pnlCredito.setEnabled(true);
                    pnlDebito.setEnabled(true);
                    enabledDisabledDadosCartaoCredito();
                } else if (mp.getTipoPagamentoNFe().getCodigo().equals(EnumConstNFeTipoPagNFe.CARTAO_DEBITO.getCodigo())
                        || mp.getTipoPagamentoNFe().getCodigo().equals(EnumConstNFeTipoPagNFe.VALE_ALIMENTACAO.getCodigo())
                        || mp.getTipoPagamentoNFe().getCodigo().equals(EnumConstNFeTipoPagNFe.VALE_COMBUSTIVEL.getCodigo())
                        || mp.getTipoPagamentoNFe().getCodigo().equals(EnumConstNFeTipoPagNFe.VALE_REFEICAO.getCodigo())
                        ) {
                    pnlCredito.setEnabled(true);
                    pnlDebito.setEnabled(true);
                    enabledDadosCartaoDebito();
                } else {
                    pnlCredito.setEnabled(false);
                    pnlDebito.setEnabled(false);
                    abaPIX.setEnabled(false);
                }
            } else {
                abaPIX.setEnabled(false);
            }
            // Runs after every branch, so the PIX tab finally follows habilitarCamposPIX, whatever
            // a branch above set.
            habilitarCamposPIX();
        }
    }

    /**
     * Only an unchecked TEF exception clears the bandeira option; a checked one leaves it as it
     * was.
     */
    private void clearExibirBandeira() {
        if (!chcNaoUtilizaTEF.isSelected()) {
            chcExibirBandeira.setSelected(false);
        }
    }

    /**
     * Deleting several records is refused by throwing ExceptionService, so nothing is removed from
     * this screen.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Single deletion is refused the same way; the message tells the user the condition may have
     * been moved to NFCe.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida. Pode ter sido migrado para a NFCe.");
    }

    /**
     * The PIX tab is enabled only when a payment method is selected, its NFe code is PIX, and
     * getCurrentState returns 1 or 2. Example: a PIX method with any other state, or no method at
     * all, leaves the tab disabled.
     */
    public void habilitarCamposPIX() {
        MeioPagamento mp = (MeioPagamento) cmbMeioPagamento.getSelectedItem();
        if ((!ToolMethods.isNull(mp) 
            && isEquals(mp.getTipoPagamentoNFe().getCodigo(), EnumConstNFeTipoPagNFe.PIX.getCodigo())) 
            && (isEquals(getCurrentState(), 1) || isEquals(getCurrentState(), 2))) {
            abaPIX.setEnabled(true);
        } else {
            abaPIX.setEnabled(false);
        }
    }

}
