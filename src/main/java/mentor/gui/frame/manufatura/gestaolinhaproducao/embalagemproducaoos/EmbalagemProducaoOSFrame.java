/*
 * Builds, edits and seals production packages (EmbalagemProducaoOS), each made of a box type, a
 * volume option, an event type and a table of items tied to a sub-order, phase, shift, lot and
 * stock center. New items come from the CentroEstoqueItemEmbalagemOSPanel dialog; once an item has
 * a positive quantity the package is sealed, and sealing runs gerarEvento, which builds or reuses
 * a production event per item and has CompComunicadoProducao generate its production
 * communication. The package is then validated, saved through ServiceEmbalagemProducaoOSImpl,
 * attached to the chosen packing, and a new record is started at once. screenToCurrentObject
 * always rebuilds a fresh value object from the widgets, and currentObjectToScreen does the
 * reverse. The fields centroEstoque, packing and perguntaFeita carry choices from one added item
 * to the next dialog, and labels are printed through the BI report set in the PCP options.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tipoproducao.EnumConstTipoProducao;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.EtiqItemProdutoEmbalagem;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemPackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIDefaultParams;
import com.touchcomp.basementorservice.components.comunicadoproducao.CompComunicadoProducao;
import com.touchcomp.basementorservice.components.comunicadoproducao.model.TempOSLinhaProducao;
import com.touchcomp.basementorservice.components.comunicadoproducao.model.TempOSLinhaResultado;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.CacheSaldoProduto;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBIUser;
import com.touchcomp.basementorservice.service.impl.embalagemproducaoos.ServiceEmbalagemProducaoOSImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.entities.impl.requisicao.ValidRequisicao;

import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.exception.ContatoOpenToolsException;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.ContatoClearUtil;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.action.NewAction;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.embalagem.EmbalagemFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model.ItemProducaoOSColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model.ItemProducaoOSTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model.TransfCentroEstoqueItemEmbalagemColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model.TransfCentroEstoqueItemEmbalagemTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.transferenciacentroestoque.EmbalagemProdTransferenciaCentroEstFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar.ComProdEvtOSLinhaProdFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar.ReqEvtOSLinhaProdFrame;
import mentor.gui.frame.pcp.tipoeventoosprod.TipoEventoFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;
import mentorcore.utilities.CoreUtilityFactory;

import org.hibernate.service.spi.ServiceException;

/**
 * Implements the base panel's lifecycle hooks (new, edit, confirm, after show, before edit, before
 * confirm) and the option menu, and also listens to its own radio buttons, box combo and code
 * field through the ItemListener, ActionListener and FocusListener methods further down.
 */
public class EmbalagemProducaoOSFrame extends BasePanel implements AfterShow, Confirm, ItemListener, Edit, ActionListener, FocusListener, New, ContatoBeforeEdit, ContatoBeforeConfirm, OptionMenuClass{

    private TLogger logger = TLogger.get(getClass());

    /**
     * Codes stored in the package's opcaoCaixa: 0 for an individual box and 2 for a lot.
     * screenToCurrentObject writes LOTE whenever the individual radio is not selected, including
     * when neither radio is selected.
     */
    private short INDIVIDUAL = (short) 0;
    private short LOTE = (short) 2;

    /**
     * Sub-screens placed inside the Comunicado and Requisicao tabs. showDadosItemEmbOS fills them
     * from the selected item's event, and isValidBeforeSave borrows the communication panel's item
     * frame to check each communication item before saving.
     */
    private ComProdEvtOSLinhaProdFrame pnlComuniProdEvt = new ComProdEvtOSLinhaProdFrame();
    private ReqEvtOSLinhaProdFrame pnlRequisicaoEvt = new ReqEvtOSLinhaProdFrame();

    /**
     * Update timestamp of the loaded package. currentObjectToScreen keeps it here and
     * screenToCurrentObject copies it onto the rebuilt object, so the saved object carries the
     * timestamp it was read with; clearScreen sets it back to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Stock center of the last item added. afterShow resets it to null, addNewItem sets it after
     * each accepted item and hands it to the next item dialog as its starting value.
     */
    private CentroEstoque centroEstoque;
    /**
     * Packing chosen in the item dialog. After a successful save criarAdicionarPackingEmbOS
     * appends the new package to it and replaces it with the saved copy, so the next package is
     * added to the same, already persisted packing.
     */
    private PackingEmbalagemProducaoOS packing;

    /**
     * Passed to the item dialog as is, then reset to false right after the dialog closes and set
     * to true only once the dialog returned an item with stock center, phase, sub-OS and shift
     * filled in.
     */
    private Boolean perguntaFeita = false;

    /**
     * Order matters: initComponents creates the widgets, initTable installs the real table models,
     * and initFields calls enableDisableLote, which casts the item table model to
     * ItemProducaoOSTableModel and so needs initTable to have run first.
     */
    public EmbalagemProducaoOSFrame() {
        initComponents();
        initTable();
        initFields();
    }

    @SuppressWarnings("static-access")
    private void initComponents() {

        groupOpcaoVolume = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel6 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoPanel1 = new ContatoPanel();
        jLabel11 = new ContatoLabel();
        txtCodBarrasPesquisa = new ContatoTextField();
        btnImprimirEtiqEmbalagem = new ContatoButton();
        btnImprimirEtiqPlanejamento = new ContatoButton();
        ckcLacrarCaixa = new ContatoCheckBox();
        chcInativarExpedicao = new ContatoCheckBox();
        txtUltimaModificacao = new ContatoDateTimeTextField();
        contatoLabel8 = new ContatoLabel();
        contatoPanel11 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtCodigoEmbalagem = new ContatoTextField();
        pnlDatas = new ContatoPanel();
        txtDataEncerramento = new ContatoDateTimeTextField();
        contatoLabel4 = new ContatoLabel();
        txtDataAbertura = new ContatoDateTimeTextField();
        contatoLabel3 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        rdbIndividual = new ContatoRadioButton();
        rdbLote = new ContatoRadioButton();
        contatoPanel3 = new ContatoPanel();
        jLabel3 = new ContatoLabel();
        cmbTipoEvento = new ContatoComboBox();
        txtCodigo = new ContatoTextField();
        lblCodigo = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        txtQuantidadeTotal = new ContatoDoubleTextField();
        jLabel5 = new ContatoLabel();
        jLabel8 = new ContatoLabel();
        txtPesoBruto = new ContatoDoubleTextField();
        txtVolumeUtilizado = new ContatoDoubleTextField();
        jLabel10 = new ContatoLabel();
        jLabel6 = new ContatoLabel();
        txtVolume = new ContatoDoubleTextField();
        cmbCaixa = new ContatoComboBox();
        jLabel4 = new ContatoLabel();
        contatoPanel10 = new ContatoPanel();
        txtPesoLiquido = new ContatoDoubleTextField();
        jLabel9 = new ContatoLabel();
        contatoPanel9 = new ContatoPanel();
        btnAdicionarOS = new ContatoSearchButton();
        btnRemoverQuantidade = new ContatoButton();
        btnRemoverItem = new ContatoButton();
        pnlEmbalagem = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblItensExpedicao = new ContatoTable();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlDados = new ContatoPanel();
        pnlEvento = new SearchEntityFrame();
        contatoPanel4 = new ContatoPanel();
        txtUsuario = new ContatoLongTextField();
        jLabel7 = new ContatoLabel();
        txtUsuarioNome = new ContatoTextField();
        contatoPanel7 = new ContatoPanel();
        scrollComunicado = new ContatoScrollPane();
        contatoPanel8 = new ContatoPanel();
        scrollRequisicao = new ContatoScrollPane();
        pnlTransferenciaCentEst = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTransferenciaCentroEstoque = new ContatoTable();
        contatoLabel7 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtDadosExpedicao = new ContatoTextField();
        txtIdEtiquetaProdutoEmbalagem = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtIdPacking = new ContatoTextField();

        setLayout(new GridBagLayout());

        // Header grid: row 3 holds the captions and row 4 the identifier, last change time,
        // registration date and company fields.
        contatoLabel1.setText("Ult. modificacao");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel1, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel6.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(txtEmpresa, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel6.add(txtIdentificador, gridBagConstraints);

        jLabel11.setText("Cod. de barras pesquisa");
        jLabel11.setMinimumSize(new Dimension(170, 15));
        jLabel11.setPreferredSize(new Dimension(170, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(jLabel11, gridBagConstraints);

        txtCodBarrasPesquisa.setToolTipText("Codigo do Item");
        // The scanning fields use a 22 point font and a 250 by 40 size so codes read from a
        // barcode reader are easy to see.
        txtCodBarrasPesquisa.setFont(new Font("Tahoma", 0, 22)); // NOI18N
        txtCodBarrasPesquisa.setMinimumSize(new Dimension(250, 40));
        txtCodBarrasPesquisa.setPreferredSize(new Dimension(250, 40));
        txtCodigo.setDocument(new FixedLengthDocument(13));
        // Enter in the search field runs txtCodBarrasPesquisaActionPerformed, which looks up a
        // package by its barcode.
        txtCodBarrasPesquisa.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCodBarrasPesquisaKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodBarrasPesquisa, gridBagConstraints);

        btnImprimirEtiqEmbalagem.setText("Imprimir Etiqueta");
        btnImprimirEtiqEmbalagem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImprimirEtiqEmbalagemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(0, 21, 0, 0);
        contatoPanel1.add(btnImprimirEtiqEmbalagem, gridBagConstraints);

        btnImprimirEtiqPlanejamento.setText("Imprimir Etiq. Planejamento");
        btnImprimirEtiqPlanejamento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImprimirEtiqPlanejamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(0, 21, 0, 0);
        contatoPanel1.add(btnImprimirEtiqPlanejamento, gridBagConstraints);

        // The search row panel spans the whole header width and takes the horizontal spare space
        // (weightx 0.1).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        contatoPanel6.add(contatoPanel1, gridBagConstraints);

        ckcLacrarCaixa.setText("Lacrar caixa");
        ckcLacrarCaixa.setMinimumSize(new Dimension(120, 18));
        ckcLacrarCaixa.setPreferredSize(new Dimension(120, 18));
        // Every change of the seal check box goes to ckcLacrarCaixaItemStateChanged, which fills
        // the closing date, generates the production events when checked and then locks or unlocks
        // the item area.
        ckcLacrarCaixa.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                ckcLacrarCaixaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel6.add(ckcLacrarCaixa, gridBagConstraints);

        chcInativarExpedicao.setText("Inativar para Expedicao");
        chcInativarExpedicao.setMinimumSize(new Dimension(150, 18));
        chcInativarExpedicao.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel6.add(chcInativarExpedicao, gridBagConstraints);

        txtUltimaModificacao.setMinimumSize(new Dimension(180, 18));
        txtUltimaModificacao.setPreferredSize(new Dimension(180, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 2);
        contatoPanel6.add(txtUltimaModificacao, gridBagConstraints);

        contatoLabel8.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel8, gridBagConstraints);

        contatoLabel5.setText("Codigo da Embalagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(contatoLabel5, gridBagConstraints);

        // The package barcode is only displayed; it is loaded from the record in
        // currentObjectToScreen and copied back unchanged in screenToCurrentObject.
        txtCodigoEmbalagem.setEditable(false);
        txtCodigoEmbalagem.setToolTipText("Codigo de Barras da Embalagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtCodigoEmbalagem, gridBagConstraints);

        // Opening and closing dates sit in pnlDatas so editAction, newAction and cloneObject can
        // switch the state of both fields together.
        txtDataEncerramento.setMaximumSize(new Dimension(170, 18));
        txtDataEncerramento.setMinimumSize(new Dimension(170, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataEncerramento, gridBagConstraints);

        contatoLabel4.setText("Dt. Encerramento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(contatoLabel4, gridBagConstraints);

        txtDataAbertura.setMaximumSize(new Dimension(170, 18));
        txtDataAbertura.setMinimumSize(new Dimension(170, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(txtDataAbertura, gridBagConstraints);

        contatoLabel3.setText("Dt. Abertura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(pnlDatas, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Opcao do Volume"));

        // Putting both radios in one group keeps at most one volume option selected; each radio
        // also has an action listener here and an item listener added in initFields.
        groupOpcaoVolume.add(rdbIndividual);
        rdbIndividual.setText("Individual");
        rdbIndividual.setToolTipText("Marque Opcao de Embalagem: Individual");
        // Clicking either radio reruns enableDisableLote, which shows or hides the code field and
        // sets whether the quantity column can be edited.
        rdbIndividual.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbIndividualActionPerformed(evt);
            }
        });
        contatoPanel2.add(rdbIndividual, new GridBagConstraints());

        groupOpcaoVolume.add(rdbLote);
        rdbLote.setText("Lote");
        rdbLote.setToolTipText("Marque Opcao de Embalagem: Lote");
        rdbLote.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbLoteActionPerformed(evt);
            }
        });
        contatoPanel2.add(rdbLote, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(contatoPanel2, gridBagConstraints);

        jLabel3.setText("Tipo Evento");
        jLabel3.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(jLabel3, gridBagConstraints);

        // Event type combo; afterShow fills it with the event types and addNewItem always selects
        // its first entry.
        cmbTipoEvento.setToolTipText("Selecione uma Embalagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbTipoEvento, gridBagConstraints);

        txtCodigo.setToolTipText("Codigo do Item");
        txtCodigo.setFont(new Font("Tahoma", 0, 22)); // NOI18N
        txtCodigo.setMinimumSize(new Dimension(250, 40));
        txtCodigo.setPreferredSize(new Dimension(250, 40));
        // The scan field accepts at most 13 characters through FixedLengthDocument.
        txtCodigo.setDocument(new FixedLengthDocument(13));
        // Enter in the code field calls txtCodigoKeyPressedInternal, which adds one unit of the
        // matching item.
        txtCodigo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCodigoKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(txtCodigo, gridBagConstraints);

        // Caption and field for the scanned code are hidden by enableDisableLote unless the
        // individual option is selected.
        lblCodigo.setText("Codigo");
        lblCodigo.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel11.add(contatoPanel3, gridBagConstraints);

        contatoLabel2.setText("Itens da Embalagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoLabel2, gridBagConstraints);

        // Totals fields are read-only; recalcularTotais writes them from the selected box and the
        // table rows.
        txtQuantidadeTotal.setEditable(false);
        txtQuantidadeTotal.setToolTipText("Peso Liquido da Embalagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtQuantidadeTotal, gridBagConstraints);

        jLabel5.setText("Qtd. Total");
        jLabel5.setMinimumSize(new Dimension(65, 14));
        jLabel5.setPreferredSize(new Dimension(65, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel5.add(jLabel5, gridBagConstraints);

        jLabel8.setText("Peso Bruto");
        jLabel8.setMinimumSize(new Dimension(65, 14));
        jLabel8.setPreferredSize(new Dimension(65, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel5.add(jLabel8, gridBagConstraints);

        txtPesoBruto.setEditable(false);
        txtPesoBruto.setToolTipText("Peso Bruto da Embalagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtPesoBruto, gridBagConstraints);

        txtVolumeUtilizado.setEditable(false);
        txtVolumeUtilizado.setToolTipText("Volume Utilizado da Embalagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtVolumeUtilizado, gridBagConstraints);

        jLabel10.setText("Volume ut.");
        jLabel10.setMinimumSize(new Dimension(65, 14));
        jLabel10.setPreferredSize(new Dimension(65, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel5.add(jLabel10, gridBagConstraints);

        jLabel6.setText("Volume");
        jLabel6.setMinimumSize(new Dimension(65, 14));
        jLabel6.setPreferredSize(new Dimension(65, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel5.add(jLabel6, gridBagConstraints);

        txtVolume.setEditable(false);
        txtVolume.setToolTipText("Volume da Embalagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtVolume, gridBagConstraints);

        cmbCaixa.setToolTipText("Selecione uma Embalagem");
        // Any selection change of the box combo recalculates the totals; the frame itself is
        // registered on the same combo in initFields and also sets volume and gross weight from
        // the box alone.
        cmbCaixa.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbCaixaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(cmbCaixa, gridBagConstraints);

        jLabel4.setText("Embalagem");
        jLabel4.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(jLabel4, gridBagConstraints);

        contatoPanel5.add(contatoPanel10, new GridBagConstraints());

        txtPesoLiquido.setEditable(false);
        txtPesoLiquido.setToolTipText("Peso Liquido da Embalagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtPesoLiquido, gridBagConstraints);

        jLabel9.setText("Peso Liquido");
        jLabel9.setMinimumSize(new Dimension(65, 14));
        jLabel9.setPreferredSize(new Dimension(65, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel5.add(jLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel11.add(contatoPanel5, gridBagConstraints);

        // The add button opens the item dialog through addNewItem.
        btnAdicionarOS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarOSActionPerformed(evt);
            }
        });
        contatoPanel9.add(btnAdicionarOS, new GridBagConstraints());

        btnRemoverQuantidade.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverQuantidade.setText("Remover Quantidade");
        btnRemoverQuantidade.setMinimumSize(new Dimension(170, 20));
        btnRemoverQuantidade.setPreferredSize(new Dimension(170, 20));
        // Both remove buttons refuse to act while the seal check box is selected.
        btnRemoverQuantidade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverQuantidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(btnRemoverQuantidade, gridBagConstraints);

        btnRemoverItem.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverItem.setText("Remover Item");
        btnRemoverItem.setMinimumSize(new Dimension(170, 20));
        btnRemoverItem.setPreferredSize(new Dimension(170, 20));
        btnRemoverItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(btnRemoverItem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 21;
        contatoPanel11.add(contatoPanel9, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(650, 437));
        jScrollPane3.setPreferredSize(new Dimension(650, 437));
        // Placeholder model; initTable replaces it with ItemProducaoOSTableModel before the screen
        // is used.
        tblItensExpedicao.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblItensExpedicao.setRowHeight(20);
        jScrollPane3.setViewportView(tblItensExpedicao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The item table takes most of the vertical space (weighty 10) of pnlEmbalagem.
        pnlEmbalagem.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(pnlEvento, gridBagConstraints);

        txtUsuario.setToolTipText("Identificador do Usuario");
        txtUsuario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtUsuario, gridBagConstraints);

        jLabel7.setText("Usuario");
        jLabel7.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(jLabel7, gridBagConstraints);

        txtUsuarioNome.setToolTipText("Nome do Usuario");
        txtUsuarioNome.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtUsuarioNome, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        pnlDados.add(contatoPanel4, gridBagConstraints);

        // Detail tabs for the selected item: Dados (event and user), Comunicado, Requisicao and
        // the stock center transfers.
        contatoTabbedPane2.addTab("Dados", pnlDados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(scrollComunicado, gridBagConstraints);

        contatoTabbedPane2.addTab("Comunicado", contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(scrollRequisicao, gridBagConstraints);

        contatoTabbedPane2.addTab("Requisicao", contatoPanel8);

        // Placeholder model; initTable installs the transfer table and column models.
        tblTransferenciaCentroEstoque.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblTransferenciaCentroEstoque);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTransferenciaCentEst.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane2.addTab("Transferencia Centro Estoque", pnlTransferenciaCentEst);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 22;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        // The detail tabs sit to the right of the item table and fill the rest of pnlEmbalagem.
        pnlEmbalagem.add(contatoTabbedPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel11.add(pnlEmbalagem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 57;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(contatoPanel11, gridBagConstraints);

        contatoLabel7.setForeground(new Color(0, 51, 153));
        // Hint shown to users: a communication or requisition already generated is redone only by
        // deleting the item and launching it again.
        contatoLabel7.setText("Para cancelar o comunicado de producao/requisicao e refaze-lo, exclua e lance novamente o item da embalagem.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel6.add(contatoLabel7, gridBagConstraints);

        contatoLabel9.setText("Dados expedicao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel6.add(contatoLabel9, gridBagConstraints);

        // Filled in currentObjectToScreen with the expedition, order, expedition package and
        // invoice data when the package is linked to an expedition.
        txtDadosExpedicao.setMinimumSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel6.add(txtDadosExpedicao, gridBagConstraints);

        // Shows the planning label id of the first item; made read-only in initFields.
        txtIdEtiquetaProdutoEmbalagem.setToolTipText("Codigo do Item");
        txtIdEtiquetaProdutoEmbalagem.setFont(new Font("Tahoma", 0, 22));
        txtIdEtiquetaProdutoEmbalagem.setMinimumSize(new Dimension(150, 40));
        txtIdEtiquetaProdutoEmbalagem.setPreferredSize(new Dimension(150, 40));

        txtCodigo.setDocument(new FixedLengthDocument(13));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtIdEtiquetaProdutoEmbalagem, gridBagConstraints);

        contatoLabel6.setText("Packing");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel6, gridBagConstraints);

        contatoLabel10.setText("Etiqueta Produto Emb.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel10, gridBagConstraints);

        // Shows the id of the packing this package belongs to; made read-only in initFields.
        txtIdPacking.setToolTipText("Codigo do Item");
        txtIdPacking.setFont(new Font("Tahoma", 0, 22));
        txtIdPacking.setMinimumSize(new Dimension(150, 40));
        txtIdPacking.setPreferredSize(new Dimension(150, 40));

        txtCodigo.setDocument(new FixedLengthDocument(13));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtIdPacking, gridBagConstraints);

        contatoTabbedPane1.addTab("Embalagem Individual", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The single tab fills the panel horizontally.
        add(contatoTabbedPane1, gridBagConstraints);

    }

    /**
     * Only Enter starts the search, so each character typed or scanned does not trigger a query.
     */
    private void txtCodBarrasPesquisaKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtCodBarrasPesquisaActionPerformed();
        }
    }

    private void rdbIndividualActionPerformed(ActionEvent evt) {
        enableDisableLote();
    }

    private void rdbLoteActionPerformed(ActionEvent evt) {
        enableDisableLote();
    }

    /**
     * Prints the package label with the BI report from the PCP options.
     */
    private void btnImprimirEtiqEmbalagemActionPerformed(ActionEvent evt) {
        imprimirEtiqueta();
    }

    /**
     * Delegates to the no-argument overload, which asks how much to subtract from the selected
     * row.
     */
    private void btnRemoverQuantidadeActionPerformed(ActionEvent evt) {
        btnRemoverQuantidadeActionPerformed();
    }

    private void btnRemoverItemActionPerformed(ActionEvent evt) {
        btnRemoverItemActionPerformed();
    }

    /**
     * Delegates to txtCodigoKeyPressedInternal, which reacts only to Enter.
     */
    private void txtCodigoKeyPressed(KeyEvent evt) {
        txtCodigoKeyPressedInternal(evt);
    }

    private void ckcLacrarCaixaItemStateChanged(ItemEvent evt) {
        ckcLacrarCaixaItemStateChanged();
    }

    /**
     * Opens the item dialog; a valid item may lead to a save and a new record, see addNewItem.
     */
    private void btnAdicionarOSActionPerformed(ActionEvent evt) {
        addNewItem();
    }

    /**
     * Runs for both the deselect and the select event of a combo change, so totals are recomputed
     * twice per change.
     */
    private void cmbCaixaItemStateChanged(ItemEvent evt) {
        recalcularTotais();
    }

    /**
     * Prints the planning label of the first item, when the package came from one.
     */
    private void btnImprimirEtiqPlanejamentoActionPerformed(ActionEvent evt) {
        imprimirEtiquetaPlanejamento();
    }

    /**
     * Wires the frame's own listeners and sets read-only and focus behaviour that initComponents
     * does not set.
     */
    private void initFields() {
        // Radio item changes reach itemStateChanged, which calls controleBloqueio.
        rdbIndividual.addItemListener(this);
        rdbLote.addItemListener(this);
        txtVolume.setReadOnly();
        txtDadosExpedicao.setReadOnly();
        cmbCaixa.addItemListener(this);
        // Leaving the code field also runs the lookup through focusLost, so a code typed and
        // tabbed away from is processed like one confirmed with Enter.
        txtCodigo.addActionListener(this);
        txtCodigo.addFocusListener(this);
        txtVolumeUtilizado.setReadOnly();

        // Copies the panel's forward traversal keys and adds TAB, then gives that set to both scan
        // fields so TAB moves focus out of them.
        HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(AWTKeyStroke.getAWTKeyStroke("TAB"));
        txtCodigo.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtCodBarrasPesquisa.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtCodBarrasPesquisa.setDontController();
        btnImprimirEtiqEmbalagem.setDontController();
        btnImprimirEtiqPlanejamento.setDontController();

        // Same client property key that bloquearCampos sets to 0 or 1 on pnlDados.
        pnlEvento.putClientProperty("ACCESS", 0);
        // The event search panel reads EventoOsProducaoLinhaProd records through this DAO.
        pnlEvento.setBaseDAO(DAOFactory.getInstance().getEventoOsProdLinhaProdDAO());

        // With no radio selected yet this only hides the code field and its caption.
        enableDisableLote();
        // Embeds the communication and requisition sub-screens in their scroll panes inside the
        // detail tabs.
        scrollComunicado.setViewportView(pnlComuniProdEvt);
        scrollRequisicao.setViewportView(pnlRequisicaoEvt);

        txtUltimaModificacao.setReadOnly();

        // Focus is not moved into the first cell and does not leave the table from the last cell.
        tblItensExpedicao.setProcessFocusFirstCell(false);
        tblItensExpedicao.setGetOutTableLastCell(false);
        txtIdEtiquetaProdutoEmbalagem.setReadOnly();
        txtIdPacking.setReadOnly();

        // Both date fields use setReadWriteDontUpdate; their state is later switched by the
        // dataAutomatica option.
        txtDataEncerramento.setReadWriteDontUpdate();
        txtDataAbertura.setReadWriteDontUpdate();

        perguntaFeita = false;
    }

    /**
     * Installs the item and transfer table models and keeps the detail tabs in step with the
     * selected item.
     */
    private void initTable() {
        tblItensExpedicao.setReadWrite();
        // setValueAt is overridden so every cell edit, such as a quantity typed in lot mode, is
        // followed by a full recalculation of the totals.
        tblItensExpedicao.setModel(new ItemProducaoOSTableModel(new ArrayList()) {
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                recalcularTotais();
            }
        });
        // On each selection change the selected item is shown in the detail tabs and its stock
        // center transfers are loaded into the transfer table; an empty selection leaves the tabs
        // as they were.
        tblItensExpedicao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemEmbalagemProducaoOS it = (ItemEmbalagemProducaoOS) tblItensExpedicao.getSelectedObject();
                if (it != null) {
                    showDadosItemEmbOS(it);
                    tblTransferenciaCentroEstoque.addRows(it.getTransferenciaCentroEstoque(), false);
                }
            }
        });
        tblItensExpedicao.setColumnModel(new ItemProducaoOSColumnModel());
        tblItensExpedicao.setDontController();
        tblTransferenciaCentroEstoque.setModel(new TransfCentroEstoqueItemEmbalagemTableModel(new ArrayList()));
        tblTransferenciaCentroEstoque.setColumnModel(new TransfCentroEstoqueItemEmbalagemColumnModel());
        tblTransferenciaCentroEstoque.setReadWrite();
    }

    /**
     * Recomputes the five totals from scratch. Volume and gross weight start from the selected
     * box; each row adds quantity times product volume to the used volume and quantity times unit
     * weight to both weights. Example: box weight 0.5 and volume 10, one row of 4 units with
     * product volume 0.2 and unit weight 0.3 gives used volume 0.8, net weight 1.2, gross weight
     * 1.7 and total quantity 4.
     */
    private void recalcularTotais() {
        double volume = 0;
        double volumeUtilizado = 0;
        double pesoBruto = 0;
        double pesoLiquido = 0;
        double quantidade = 0;

        Embalagem emb = (Embalagem) cmbCaixa.getSelectedItem();
        if (emb != null) {
            pesoBruto = emb.getPeso();
            volume = emb.getVolume();
        }

        for (Object ob : tblItensExpedicao.getObjects()) {
            ItemEmbalagemProducaoOS it = (ItemEmbalagemProducaoOS) ob;
            // Rows without a grade are left out of every total, including the quantity; rows with
            // a grade must hold a non-null quantity because it is unboxed below.
            if (it.getGradeCor() == null) {
                continue;
            }
            volumeUtilizado = volumeUtilizado + it.getQuantidade() * it.getGradeCor().getProdutoGrade().getProduto().getVolume();
            pesoLiquido = pesoLiquido + (it.getQuantidade() * it.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario());
            pesoBruto = pesoBruto + (it.getQuantidade() * it.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario());
            quantidade = quantidade + (it.getQuantidade());
        }
        txtPesoBruto.setDouble(pesoBruto);
        txtPesoLiquido.setDouble(pesoLiquido);
        txtVolume.setDouble(volume);
        txtVolumeUtilizado.setDouble(volumeUtilizado);
        txtQuantidadeTotal.setDouble(quantidade);
        txtVolumeUtilizado.setDouble(volumeUtilizado);
    }

    /**
     * A null item clears all detail tabs. Otherwise the event, communication and requisition
     * panels are filled from the item's event, or cleared when it has none, and the user fields
     * show the item's user or are cleared.
     */
    private void showDadosItemEmbOS(ItemEmbalagemProducaoOS vo) {
        if (vo == null) {
            ContatoClearUtil.clearContainerContatoComponents(contatoTabbedPane2);
        } else {
            if (vo.getEventoOSProducaoLinhaProd() != null) {
                pnlEvento.setCurrentObject(vo.getEventoOSProducaoLinhaProd());
                pnlEvento.currentObjectToScreen();
                pnlComuniProdEvt.setComunicadoProducao(vo.getEventoOSProducaoLinhaProd().getComunicadoProducao());
                pnlRequisicaoEvt.setRequisicao(vo.getEventoOSProducaoLinhaProd().getRequisicao());
            } else {
                ContatoClearUtil.clearContainerContatoComponents(pnlComuniProdEvt);
                ContatoClearUtil.clearContainerContatoComponents(pnlRequisicaoEvt);
                ContatoClearUtil.clearContainerContatoComponents(pnlEvento);
            }

            if (vo.getUsuario() != null) {
                txtUsuario.setLong(vo.getUsuario().getIdentificador());
                txtUsuarioNome.setText(vo.getUsuario().getUsuarioBasico().getPessoa().getNome());
            } else {
                ContatoClearUtil.clearContainerContatoComponents(contatoPanel4);
            }
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        groupOpcaoVolume.clearSelection();
        // The search field starts with today's date as six characters (ddMMyy), the same
        // six-character prefix that txtCodBarrasPesquisaActionPerformed keeps before padding the
        // rest of the code.
        txtCodBarrasPesquisa.setText(DateUtil.dateToStr(new Date(), "ddMMyy"));
        txtCodBarrasPesquisa.setSelectAllOnFocusGained(false);
        // The embedded sub-screens are not inside the cleared containers' managed state here, so
        // they are reset explicitly.
        pnlComuniProdEvt.setComunicadoProducao(null);
        pnlComuniProdEvt.putClientProperty("ACCESS", 0);
        pnlRequisicaoEvt.setRequisicao(null);
        dataAtualizacao = null;
    }

    @Override
    public void currentObjectToScreen() {
        // With no object loaded the widgets keep whatever they showed before.
        if (currentObject == null) {
            return;
        }

        EmbalagemProducaoOS vo = (EmbalagemProducaoOS) currentObject;
        txtIdentificador.setLong(vo.getIdentificador());
        txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        cmbCaixa.setSelectedItem(vo.getEmbalagem());
        // The table receives a copy of the item list, so removing rows on screen does not change
        // the loaded object's list until screenToCurrentObject builds a new one.
        tblItensExpedicao.addRows(new ArrayList<ItemEmbalagemProducaoOS>(vo.getItemEmbalagemProducaoOS()), false);

        // opcaoCaixa is compared as a short: 0 selects the individual radio, 2 the lot radio, and
        // any other non-null value selects neither without clearing the group.
        if (vo.getOpcaoCaixa() != null) {
            if (vo.getOpcaoCaixa() == INDIVIDUAL) {
                rdbIndividual.setSelected(true);
            } else if (vo.getOpcaoCaixa() == LOTE) {
                rdbLote.setSelected(true);
            }
        } else {
            groupOpcaoVolume.clearSelection();
        }

        txtCodigoEmbalagem.setText(vo.getCodigoBarras());
        ckcLacrarCaixa.setSelectedFlag(vo.getLacraEmbalagem());
        txtPesoBruto.setDouble(vo.getPesoBruto());
        txtPesoLiquido.setDouble(vo.getPesoLiquido());
        txtVolume.setDouble(vo.getVolume());
        txtVolumeUtilizado.setDouble(vo.getVolumeUtilizado());
        txtDataAbertura.setCurrentDate(vo.getDataAbertura());
        txtDataEncerramento.setCurrentDate(vo.getDataFechamento());
        cmbTipoEvento.setSelectedItem(vo.getTipoEvento());
        txtQuantidadeTotal.setDouble(vo.getQtdTotalItens());
        chcInativarExpedicao.setSelectedFlag(vo.getInativaExpedicao());
        // The last-change field is only overwritten when the record has a timestamp, while the
        // field below always takes the record's value, null included.
        if (vo.getDataAtualizacao() != null) {
            txtUltimaModificacao.setCurrentDate(new Date(vo.getDataAtualizacao().getTime()));
        }
        dataAtualizacao = vo.getDataAtualizacao();

        // Builds one line of expedition data, for example "Exp:10   Ped:20   Id. Emb. Exp:30",
        // with the invoice number and issue date appended when the expedition has its own invoice.
        if (vo.getEmbalagemExpedicao() != null) {
            String st = "Exp:" + vo.getEmbalagemExpedicao().getExpedicao().getIdentificador();
            st += "   Ped:" + vo.getEmbalagemExpedicao().getExpedicao().getPedido().getIdentificador();
            st += "   Id. Emb. Exp:" + vo.getEmbalagemExpedicao().getIdentificador();

            if (vo.getEmbalagemExpedicao().getExpedicao().getNotaFiscalPropria() != null) {
                st += "   NF:" + vo.getEmbalagemExpedicao().getExpedicao().getNotaFiscalPropria().getNumeroNota() + "  DT emissao: "
                        + DateUtil.dateToStr(vo.getEmbalagemExpedicao().getExpedicao().getNotaFiscalPropria().getDataEmissaoNota());
            }
            txtDadosExpedicao.setText(st);
        }

        // A non-null item list is read at index 0, so the label and packing ids reflect the first
        // item and the package-level packing link; the packing field is emptied when there is no
        // link.
        if (vo.getItemEmbalagemProducaoOS() != null) {
            ItemEmbalagemProducaoOS i = vo.getItemEmbalagemProducaoOS().get(0);
            if (i.getEtiqItemProdutoEmbalagem() != null) {
                txtIdEtiquetaProdutoEmbalagem.setText(i.getEtiqItemProdutoEmbalagem().getIdentificador().toString());
            }
            if (vo.getItemPackingEmbalagemProducaoOS() != null) {
                txtIdPacking.setText(vo.getItemPackingEmbalagemProducaoOS().getPackingEmbalagemProducaoOS().getIdentificador().toString());
            } else {
                txtIdPacking.setText("");
            }
        }
    }

    /**
     * Always builds a new EmbalagemProducaoOS from the widgets and makes it the current object;
     * anything the screen does not hold, such as the expedition link, is not copied from the
     * previously loaded object.
     */
    @Override
    public void screenToCurrentObject() {
        EmbalagemProducaoOS vo = new EmbalagemProducaoOS();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmbalagem((Embalagem) cmbCaixa.getSelectedItem());
        // Only rows with a positive quantity become items of the new object, and their
        // back-references are pointed at it.
        setItensEmbalagem(vo);

        if (rdbIndividual.isSelected()) {
            vo.setOpcaoCaixa(INDIVIDUAL);
        } else {
            vo.setOpcaoCaixa(LOTE);
        }

        vo.setCodigoBarras(txtCodigoEmbalagem.getText());
        vo.setLacraEmbalagem(ckcLacrarCaixa.isSelectedFlag());

        // A sealed package (flag 1) gets the closing date from the field, or the current time when
        // the field is empty; an unsealed one gets no closing date at all.
        if (vo.getLacraEmbalagem() != null && vo.getLacraEmbalagem() == ((short) 1)) {
            if (txtDataEncerramento.getCurrentDate() == null) {
                vo.setDataFechamento(new Date());
            } else {
                vo.setDataFechamento(txtDataEncerramento.getCurrentDate());
            }
        } else {
            vo.setDataFechamento(null);
        }
        vo.setDataAbertura(txtDataAbertura.getCurrentDate());
        // Totals are recomputed from the table before being copied, so the saved weights, volumes
        // and quantity match the current rows instead of the values loaded from the record.
        recalcularTotais();
        vo.setQtdTotalItens(txtQuantidadeTotal.getDouble());
        vo.setPesoBruto(txtPesoBruto.getDouble());
        vo.setPesoLiquido(txtPesoLiquido.getDouble());
        vo.setVolumeUtilizado(txtVolumeUtilizado.getDouble());

        vo.setVolume(txtVolume.getDouble());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setTipoEvento((TipoEvento) cmbTipoEvento.getSelectedItem());
        vo.setInativaExpedicao(chcInativarExpedicao.isSelectedFlag());
        // Carries the timestamp read in currentObjectToScreen onto the rebuilt object.
        vo.setDataAtualizacao(dataAtualizacao);

        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOEmbalagemProducaoOS();
    }

    @Override
    public void getFirstFocus() {
        cmbCaixa.requestFocus();
    }

    /**
     * Fills both combos before the screen is used and fails with a FrameDependenceException,
     * linked to the registration screen, when there are no boxes or no event types. centroEstoque
     * is reset so the first item dialog opens without a preset stock center.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection aux = null;
        centroEstoque = null;
        try {
            aux = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getEmbalagemDAO());
            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(EmbalagemFrame.class).setTexto("Primeiro, cadastre as Embalagens!"));
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Embalagens." + e.getMessage());
        }
        // The box combo gets a new model holding every box found; the same happens below for the
        // event types.
        DefaultComboBoxModel model = new DefaultComboBoxModel(aux.toArray());
        cmbCaixa.setModel(model);

        try {
            // Loads only the event types typed on their screen (tiposFixos 0), not the fixed ones.
            aux = Service.simpleFindByCriteria(DAOFactory.getInstance().getTipoEventoDAO(), "tiposFixos", 0, 0, null, true);
            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TipoEventoFrame.class).setTexto("Primeiro, cadastre os tipos de eventos!"));
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de eventos." + e.getMessage());
        }
        model = new DefaultComboBoxModel(aux.toArray());
        cmbTipoEvento.setModel(model);

        // The embedded sub-screens load their own dependencies after the combos are ready.
        pnlComuniProdEvt.afterShow();
        pnlRequisicaoEvt.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        return isValidBeforeSave((EmbalagemProducaoOS) currentObject);
    }

    /**
     * Checks run in a fixed order and the first failure shows its message, focuses the related
     * field when there is one and returns false. Header checks: opening date, closing date when
     * sealed, closing not before opening (equal dates pass), box and event type, then at least one
     * item. Each item then needs sub-OS, phase, shift, lot and a quantity above zero; sealed
     * packages also get the quantity check, communication item checks and requisition item checks.
     */
    public boolean isValidBeforeSave(EmbalagemProducaoOS vo) {
        boolean value = true;
        if (vo == null) {
            return false;
        }

        value = vo.getDataAbertura() != null;
        if (!value) {
            ContatoDialogsHelper.showError("Campo Data de abertura e Obrigatorio!");
            txtDataAbertura.requestFocus();
            return false;
        }

        if (vo.getLacraEmbalagem() != null && vo.getLacraEmbalagem() == ((short) 1)) {
            value = vo.getDataFechamento() != null;
            if (!value) {
                ContatoDialogsHelper.showError("Campo Data de fechamento e Obrigatorio!");
                txtDataEncerramento.requestFocus();
                return false;
            }
        }
        if (vo.getDataAbertura() != null && vo.getDataFechamento() != null) {
            if (vo.getDataFechamento().before(vo.getDataAbertura())) {
                ContatoDialogsHelper.showError("Campo Data de fechamento deve ser maior ou igual a data de abertura!");
                txtDataEncerramento.requestFocus();
                return false;
            }

        }

        value = vo.getEmbalagem() != null;
        if (!value) {
            ContatoDialogsHelper.showError("Campo Embalagem e Obrigatorio!");
            cmbCaixa.requestFocus();
            return false;
        }

        value = vo.getTipoEvento() != null;
        if (!value) {
            ContatoDialogsHelper.showError("Campo Tipo Evento e Obrigatorio!");
            cmbTipoEvento.requestFocus();
            return false;
        }

        value = vo.getItemEmbalagemProducaoOS() != null && !vo.getItemEmbalagemProducaoOS().isEmpty();
        if (!value) {
            ContatoDialogsHelper.showError("Item Expedicao e Obrigatorio!");
            txtCodigo.requestFocus();
            return false;
        }

        for (ItemEmbalagemProducaoOS it : vo.getItemEmbalagemProducaoOS()) {
            value = it.getSubOS() != null;
            if (!value) {
                ContatoDialogsHelper.showError("Subdivisao OS Linha de Producao e Obrigatorio!");
                return false;
            }

            value = it.getFaseProdutiva() != null;
            if (!value) {
                ContatoDialogsHelper.showError("Fase Produtiva e Obrigatorio!");
                return false;
            }

            value = it.getFaseProdutiva() != null;
            if (!value) {
                ContatoDialogsHelper.showError("Fase produtiva e Obrigatorio!");
                return false;
            }

            value = it.getTurnoDeTrabalho() != null;
            if (!value) {
                ContatoDialogsHelper.showError("Turno de trabalho e Obrigatorio!");
                return false;
            }

            value = it.getLoteFabricacao() != null;
            if (!value) {
                ContatoDialogsHelper.showError("Lote de Fabricacao e Obrigatorio!");
                return false;
            }

            value = (it.getQuantidade() != null) && (it.getQuantidade() > 0);
            if (!value) {
                ContatoDialogsHelper.showError("Quantidade e Obrigatorio!");
                return false;
            }

            // validarQtd checks the whole package, not only this row; on a sealed package it
            // rejects missing communications, foreign grades and totals that differ from the item
            // quantity.
            if (vo.getLacraEmbalagem() != null && vo.getLacraEmbalagem() == ((short) 1) && (!validarQtd(vo))) {
                ContatoDialogsHelper.showError("Foi identificado uma inconsistencia, onde a embalagem esta lacrada e nao foi gerado evento de producao, ou as quantidades do comunicado nao fecham. Repita o processo.");
                return false;
            }

            // Only sealed packages whose item already has an event with a communication get the
            // detailed checks below.
            if (vo.getLacraEmbalagem() != null && vo.getLacraEmbalagem() == ((short) 1) && (it.getEventoOSProducaoLinhaProd() != null) && (it.getEventoOSProducaoLinhaProd().getComunicadoProducao() != null)) {
                Double qtdeComunicado = 0.0;
                for (ItemComunicadoProducao item : it.getEventoOSProducaoLinhaProd().getComunicadoProducao().getItemComunicadoProducao()) {
                    value = pnlComuniProdEvt.getPnlItemComunicadoProdFrame().isValidBeforeSave(item);
                    if (!value) {
                        return false;
                    }
                    qtdeComunicado += item.getQuantidadeTotal();
                }

                // With the PCP option set to 1, both sides are rounded to 6 decimals before
                // comparing, so a communicated 9.9999999 rounds to 10.0 and matches a sub-OS
                // forecast of 10.
                if (StaticObjects.getOpcoesPCP().getNaoSalvarEmbOSQtdeDiferenteComunicado().equals((short) 1)) {
                    qtdeComunicado = ToolFormatter.arrredondarNumero(qtdeComunicado, 6);
                    Double qtdeSubOS = ToolFormatter.arrredondarNumero(it.getSubOS().getQuantidadeRefPrevProd(), 6);
                    if (!qtdeComunicado.equals(qtdeSubOS)) {
                        DialogsHelper.showError("A quantidade prevista informada na SubOS nao esta  igual a quantidade que esta sendo comunicada!");
                        return false;
                    }
                }

                // Each requisition item is checked with ValidRequisicao, and the first one with
                // errors shows the validator's text and stops the save.
                if ((it.getEventoOSProducaoLinhaProd() != null) && (it.getEventoOSProducaoLinhaProd().getRequisicao() != null)) {
                    for (ItemRequisicao i : it.getEventoOSProducaoLinhaProd().getRequisicao().getItensRequisicao()) {
                        ValidRequisicao v = new ValidRequisicao();
                        v.validItemRequisicao(i);
                        if (v.hasErrors()) {
                            ContatoDialogsHelper.showBigInfo(v.toString());
                            return false;
                        }
                    }
                }
            }

        }
        // Reaching this line means every check passed for every row, so the last value assigned is
        // true.
        return value;
    }

    /**
     * Saves through the ServiceEmbalagemProducaoOSImpl bean with the PCP options and replaces the
     * current object with what the service returns.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            currentObject = getBean(ServiceEmbalagemProducaoOSImpl.class).saveOrUpdate((EmbalagemProducaoOS) currentObject, getOpcoesPCP());
        } catch (Exception ex) {
            // When ExceptionUtilities.findMessage finds the UNQ1_LOTE_FABRICACAO name in the
            // exception, the user gets a message about the duplicate lot code and product; any
            // other failure is wrapped as it is.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_LOTE_FABRICACAO")) {
                throw new mentorcore.exceptions.ExceptionService("Ja existe um Lote de Fabricacao com o codigo e produto informados ");
            } else {
                throw new mentorcore.exceptions.ExceptionService(ex);
            }
        }
    }

    /**
     * Refuses to edit a package already linked to an expedition. A sealed package only triggers a
     * notice and stays editable, but bloquearCampos then locks its item table.
     */
    @Override
    public void editAction() throws ExceptionService {
        EmbalagemProducaoOS emb = (EmbalagemProducaoOS) currentObject;
        if (emb.getEmbalagemExpedicao() != null) {
            throw new ExceptionService("Embalagem ja expedida! ");
        }
        if (ckcLacrarCaixa.isSelected()) {
            DialogsHelper.showInfo("Embalagem Lacrada! ");
        }

        enableDisableLote();
        bloquearCampos();
        // The date panel gets state 0 when the PCP option dataAutomatica is 1 and state 1
        // otherwise; newAction and cloneObject use the same rule.
        Short dataAutomatica = StaticObjects.getOpcoesPCP().getDataAutomatica();
        if (dataAutomatica == 1) {
            ContatoManageComponents.manageComponentsState(pnlDatas, 0, false, 4);
        } else {
            ContatoManageComponents.manageComponentsState(pnlDatas, 1, false, 4);
        }
    }

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Both options currently set the same states: the code field enabled and the gross weight and
     * total quantity disabled; with no option selected nothing changes.
     */
    public void controleBloqueio() {
        if (rdbIndividual.isSelected()) {
            txtCodigo.setEnabled(true);
            txtPesoBruto.setEnabled(false);
            txtQuantidadeTotal.setEnabled(false);

        } else if (rdbLote.isSelected()) {
            txtCodigo.setEnabled(true);
            txtPesoBruto.setEnabled(false);
            txtQuantidadeTotal.setEnabled(false);
        }
    }

    /**
     * Ignored unless isAllowAction() allows it. A box change here writes only the box's own volume
     * and weight; recalcularTotais, hooked to the same combo in initComponents, writes the same
     * fields with the items added in.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (isAllowAction()) {
            if (e.getSource().equals(rdbIndividual)) {
                changedIndividual();
            } else if (e.getSource().equals(rdbLote)) {
                changedLote();
            } else if (e.getSource().equals(cmbCaixa)) {
                Embalagem emb = (Embalagem) cmbCaixa.getSelectedItem();
                if (emb != null) {
                    txtVolume.setDouble(emb.getVolume());
                    txtPesoBruto.setDouble(emb.getPeso());
                }
            }
        }
    }

    /**
     * Needs a loaded package and prints only when the PCP options name a BI report; otherwise it
     * returns without a message. confirmBeforeAction also calls it before every confirm.
     */
    private void imprimirEtiqueta() {
        EmbalagemProducaoOS emb = (EmbalagemProducaoOS) currentObject;
        if (emb == null) {
            DialogsHelper.showError("Primeiro selecione uma embalagem de producao.");
            return;
        }
        if ((StaticObjects.getOpcoesPCP() != null) && (StaticObjects.getOpcoesPCP().getBusinessIntelligence() != null)) {
            try {
                imprimirBIEtiqueta(emb, StaticObjects.getOpcoesPCP().getBusinessIntelligence());
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Fills the report's default parameters from the package, builds it in VISUALIZAR format for
     * the desktop with the package passed as the DADOS parameter, and sends the result straight to
     * the printer named in the report settings. Build errors are shown here;
     * ContatoOpenToolsException goes back to imprimirEtiqueta.
     */
    private void imprimirBIEtiqueta(EmbalagemProducaoOS emb, BusinessIntelligence bi) throws ContatoOpenToolsException {
        try {
            CompBIDefaultParams comp = (CompBIDefaultParams) Context.get(CompBIDefaultParams.class);
            comp.buildDefValuesParams(bi, StaticObjects.getRepoObjects(emb), emb);
            DataOutputBI out = ((ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class))
                    .gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP,
                            StaticObjects.getRepoObjects(emb),
                            DataParamsBIUser.newInst().setItOutros("DADOS", emb));
            ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), bi.getBusinessIntelligenceInf().getNomeImpressora());
        } catch (ExceptionBuildBI ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao gerar Etiqueta!\n" + ex.getMessage());
        }
    }

    private void changedIndividual() {
        controleBloqueio();

    }

    private void changedLote() {
        controleBloqueio();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(cmbCaixa)) {
            findItemEmbalagemExpedicao();
        }
    }

    /**
     * Returns the first table row whose sub-OS grade barcode equals the scanned code, ignoring
     * case. Both dates are today's date with the time removed by the round trip through a date
     * string. When no row matches it throws ExceptionService instead of returning null.
     */
    private ItemEmbalagemProducaoOS findItemComunicadoProducao(String codBarras) throws ExceptionService, GradeCorNotFoundException {
        Date dataDia = DateUtil.strToDate(DateUtil.dateToStr(new Date()));

        for (Object o : tblItensExpedicao.getObjects()) {
            ItemEmbalagemProducaoOS vo = (ItemEmbalagemProducaoOS) o;
            Date dataEmbalagem = DateUtil.strToDate(DateUtil.dateToStr(new Date()));
            if ((vo.getSubOS() != null && vo.getSubOS().getGradeCor() != null) && 
                    ((vo.getSubOS().getGradeCor().getCodigoBarras() != null)) && 
                    ((vo.getSubOS().getGradeCor().getCodigoBarras().equalsIgnoreCase(codBarras))) && 
                    ((dataEmbalagem != null && dataDia != null) && (dataEmbalagem.equals(dataDia)))) {
                
                return vo;
            }
        }
        throw new ExceptionService("Nenhuma OS que possui um produto/grade com codigo informado foi encontrada.");
    }

    /**
     * Starts a package with today's opening date and no volume option; when dataAutomatica is 1
     * the closing date is set to the same instant. It then opens the item dialog at once, and a
     * valid item is saved and followed by another new record, so the cycle repeats until the
     * dialog is cancelled or an item fails validation.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataAbertura.setCurrentDate(new Date());
        groupOpcaoVolume.clearSelection();
        enableDisableLote();
        Short dataAutomatica = StaticObjects.getOpcoesPCP().getDataAutomatica();
        if (dataAutomatica == 1) {
            txtDataAbertura.setCurrentDate(new Date());
            txtDataEncerramento.setCurrentDate(txtDataAbertura.getCurrentDate());
            ContatoManageComponents.manageComponentsState(pnlDatas, 0, false, 4);
        } else {
            ContatoManageComponents.manageComponentsState(pnlDatas, 1, false, 4);
        }
        addNewItem();
    }

    /**
     * A sealed box sets ACCESS 0 on the data tab and makes the item table read-only; an unsealed
     * one sets ACCESS 1 and makes it editable. pnlEmbalagem gets the same component state in both
     * cases.
     */
    private void bloquearCampos() {
        if (ckcLacrarCaixa.isSelected()) {
            pnlDados.putClientProperty("ACCESS", 0);
            ContatoManageComponents.manageComponentsStateExternalInternal(pnlEmbalagem, 1, false, 4);
            ((ItemProducaoOSTableModel) tblItensExpedicao.getModel()).setEditable(false);
        } else {
            pnlDados.putClientProperty("ACCESS", 1);
            ContatoManageComponents.manageComponentsStateExternalInternal(pnlEmbalagem, 1, false, 4);
            ((ItemProducaoOSTableModel) tblItensExpedicao.getModel()).setEditable(true);
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Leaving the code field runs the lookup. After a match or a miss the field is cleared, so
     * when Enter and then focus loss both fire, the second lookup sees empty text and does
     * nothing.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtCodigo)) {
            findItemEmbalagemExpedicao();
        }
    }

    private void txtCodigoKeyPressedInternal(KeyEvent k) {
        if (k.getKeyCode() == KeyEvent.VK_ENTER) {
            findItemEmbalagemExpedicao();
        }
    }

    /**
     * Works only in browse state (0). A code of 7 to 13 characters keeps its first 6 characters
     * and has the rest padded with zeros to 8 characters by ToolString.completaZeros, so a
     * 10-character code becomes 14 characters; codes of 14 or more are used as typed. Matching
     * packages become the browse list and the first one is shown; the field is rewritten with the
     * normalized code.
     */
    private void txtCodBarrasPesquisaActionPerformed() {
        try {
            if (getCurrentState() == 0) {
                String cod = txtCodBarrasPesquisa.getText();
                if (cod.length() > 6) {
                    if (cod.length() < 14) {
                        String pref = cod.substring(0, 6);
                        String sufix = cod.substring(6);
                        sufix = ToolString.completaZeros(sufix, 8, true);
                        cod = pref + sufix;
                    }
                    List embs = (List) Service.simpleFindByCriteria(getDAO(), "codigoBarras", cod, 0, null, true);
                    if (embs == null || embs.isEmpty()) {
                        DialogsHelper.showError("Embalagem nao encontrada.");
                    } else {
                        setList(embs);
                        first();
                    }
                    txtCodBarrasPesquisa.setText(cod);
                } else {
                    DialogsHelper.showError("Tamanho do codigo invalido. Deve possuir no minimo 7 caracteres.");
                }
            } else {
                DialogsHelper.showError("O status da tela nao permite esta pesquisa.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Embalagem.");
        }
    }

    /**
     * Scanning needs a box type and a volume option; the first one missing shows an error and
     * takes the focus.
     */
    private boolean isValidAddProduto() {
        if (cmbCaixa.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro selecione o tipo de embalagem.");
            cmbCaixa.requestFocus();
            return false;
        }
        if ((!rdbIndividual.isSelected()) && (!rdbLote.isSelected())) {
            DialogsHelper.showError("Primeiro selecione o tipo de caixa.");
            rdbIndividual.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Each scan of a code that matches a row adds one unit to that row's quantity, for example 3
     * becomes 4, then the table is repainted and totals recalculated. A code that matches no row
     * surfaces as the ExceptionService message from findItemComunicadoProducao; blank text is
     * ignored.
     */
    private void findItemEmbalagemExpedicao() {
        if (isValidAddProduto()) {
            String codBarras = txtCodigo.getText();
            if (codBarras != null && codBarras.trim().length() > 0) {
                try {
                    ItemEmbalagemProducaoOS i = findItemComunicadoProducao(codBarras);
                    if (i != null) {
                        i.setQuantidade(i.getQuantidade() + 1.);
                        txtCodigo.clear();
                        tblItensExpedicao.repaint();
                    } else {
                        DialogsHelper.showError("Nao existe esse item nas Ordens de Servico informadas.");
                        txtCodigo.clear();
                        txtCodigo.requestFocus();
                    }
                    recalcularTotais();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar a grade: " + ex.getMessage());
                } catch (GradeCorNotFoundException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Nenhuma grade encontrada com o codigo de barras informado.");
                }
            }
        }
    }

    /**
     * The code field is hidden first and shown again only for the individual option, which also
     * disables the lot radio and makes the quantity column read-only, so quantities then change
     * only by scanning. The lot option disables the individual radio and lets quantities be typed;
     * with neither selected the table model is left as it was.
     */
    private void enableDisableLote() {
        txtCodigo.setVisible(false);
        lblCodigo.setVisible(false);
        if (rdbIndividual.isSelected()) {
            rdbLote.setEnabled(false);
            txtCodigo.setVisible(true);
            lblCodigo.setVisible(true);
            ((ItemProducaoOSTableModel) tblItensExpedicao.getModel()).setEditableQtd(false);
        } else if (rdbLote.isSelected()) {
            rdbIndividual.setEnabled(false);
            tblItensExpedicao.setEnabled(true);
            ((ItemProducaoOSTableModel) tblItensExpedicao.getModel()).setEditableQtd(true);
        }
    }

    @Override
    public void beforeEdit() throws ExceptionService {
        enableDisableLote();
    }

    /**
     * Prints the package label before each confirm, under the same conditions as the print button.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
        imprimirEtiqueta();
    }

    /**
     * Subtracts a typed amount from the selected row after checking it is not larger than the
     * current quantity; any text that does not parse as a Double, or any other failure, shows
     * "Valor invalido".
     */
    private void btnRemoverQuantidadeActionPerformed() {
        if (ckcLacrarCaixa.isSelected()) {
            DialogsHelper.showInfo("Nao e permitido remover quantidade do item com a Caixa lacrada!");
            return;
        }
        ItemEmbalagemProducaoOS it = (ItemEmbalagemProducaoOS) tblItensExpedicao.getSelectedObject();
        if (it != null) {
            String text = DialogsHelper.showInputDialog("Informe a quantidade a ser removida", "Mensagem");
            if (text != null && text.trim().length() > 0) {
                try {
                    Double f = new Double(text);
                    // Removing all of it leaves 0; setItensEmbalagem drops such a row on save.
                    if (f > it.getQuantidade()) {
                        DialogsHelper.showError("A quantidade a remover nao pode ser maior que a quantidade do item.");
                        return;
                    }
                    it.setQuantidade(it.getQuantidade() - f);
                    recalcularTotais();
                    tblItensExpedicao.repaint();
                } catch (Exception ex) {
                    DialogsHelper.showError("Valor invalido.");
                }
            }
        }
    }

    /**
     * Refused while sealed; otherwise the selected rows are removed from the table model, and the
     * next screenToCurrentObject leaves them out of the saved package.
     */
    private void btnRemoverItemActionPerformed() {
        if (ckcLacrarCaixa.isSelected()) {
            DialogsHelper.showInfo("Nao e permitido remover um item com a Caixa lacrada!");
            return;
        }
        tblItensExpedicao.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Wraps a single production line for the sub-OS, using qtReal for both quantities given to
     * TempOSLinhaProducao, the stock center, the sub-OS lot, formula and grade and the PRODUCAO
     * production type, and seeds the result with the event's existing communication c.
     * CompComunicadoProducao then fills in the result, and the caller reads the communication from
     * getComProducaoGerado.
     */
    private TempOSLinhaResultado gerarComunicadoProducao(final Double qtReal, ComunicadoProducao c,
            final FaseProdutiva fase, final SubdivisaoOSProdLinhaProd sub, Date data, CentroEstoque cen) throws ExceptionService {
        try {
            TempOSLinhaProducao item = new TempOSLinhaProducao(qtReal, qtReal, cen, sub.getLoteFabricacao(),
                    TipoProducaoUtilities.getTipoProducao(EnumConstTipoProducao.PRODUCAO.getValue()), null, sub.getGradeFormulaProduto(), sub.getGradeCor(), new ArrayList(), 0.);
            List l = new LinkedList();
            l.add(item);
            TempOSLinhaResultado temp = new TempOSLinhaResultado(sub, l);
            temp.setComProducaoGerado(c);

            CompComunicadoProducao compComunicado = (CompComunicadoProducao) Context.get(CompComunicadoProducao.class);
            compComunicado.gerarComunicadoProducaoLinhaProducao(temp, fase, data, false, StaticObjects.getLogedEmpresa());
            return temp;
        } catch (ExceptionBase ex) {
            TLogger.get(getClass()).error(ex);
            // The checked ExceptionBase is rethrown as an ExceptionService, so callers such as the
            // checkbox handler can report it.
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * Collects only rows with a positive quantity, so a row emptied by "Remover Quantidade"
     * disappears on save. Each kept row, and its event when it has one, is pointed back at the new
     * package so both sides of the links refer to the object being saved.
     */
    private void setItensEmbalagem(EmbalagemProducaoOS vo) {
        List listaAux = new ArrayList();
        for (Object o : tblItensExpedicao.getObjects()) {
            ItemEmbalagemProducaoOS item = (ItemEmbalagemProducaoOS) o;
            if (item.getQuantidade() > 0) {
                item.setEmbalagemProducaoOS(vo);
                listaAux.add(item);
                if (item.getEventoOSProducaoLinhaProd() != null) {
                    item.getEventoOSProducaoLinhaProd().setItemEmbalagemProdOS(item);
                }
            }
        }
        vo.setItemEmbalagemProducaoOS(listaAux);
    }

    /**
     * Rebuilds the current object from the screen first so events use the latest rows, dates and
     * event type. Missing event type, opening date or closing date stops it with a message before
     * any item is touched; then every kept item goes through gerarEventoItemEmbOS with one shared
     * CacheSaldoProduto.
     */
    private void gerarEvento() throws ExceptionService {
        CacheSaldoProduto cahe = new CacheSaldoProduto();
        screenToCurrentObject();
        EmbalagemProducaoOS vo = (EmbalagemProducaoOS) currentObject;
        if (vo.getTipoEvento() == null) {
            DialogsHelper.showError("Tipo de Evento e obrigatorio.");
            cmbTipoEvento.requestFocus();
            return;
        }
        if (txtDataAbertura.getCurrentDate() == null) {
            DialogsHelper.showError("Data Abertura e obrigatorio.");
            txtDataAbertura.requestFocus();
            return;
        }
        if (txtDataEncerramento.getCurrentDate() == null) {
            DialogsHelper.showError("Data Encerramento e obrigatorio.");
            txtDataEncerramento.requestFocus();
            return;
        }

        for (ItemEmbalagemProducaoOS it : vo.getItemEmbalagemProducaoOS()) {
            gerarEventoItemEmbOS(it, vo, cahe);
        }

    }

    /**
     * Runs only while the check box is enabled. Checking or unchecking fills an empty closing date
     * with the current time, and checking also generates the events; generation errors are shown
     * but the box stays checked. Afterwards the item area is locked or unlocked, the selected
     * row's details are refreshed and the selection is cleared.
     */
    private void ckcLacrarCaixaItemStateChanged() {
        if (ckcLacrarCaixa.isEnabled()) {
            if (txtDataEncerramento.getCurrentDate() == null) {
                txtDataEncerramento.setCurrentDate(new Date());
            }
            if (ckcLacrarCaixa.isSelected()) {
                try {
                    gerarEvento();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo("Erro ao gerar o item da requisicao.\n" + ex.getMessage());
                }
            }
        }
        bloquearCampos();
        showDadosItemEmbOS((ItemEmbalagemProducaoOS) tblItensExpedicao.getSelectedObject());
        tblItensExpedicao.clearSelection();
    }

    /**
     * Refused while sealed. The dialog receives a new empty item, the PCP pesquisarGradeCor
     * option, the last stock center, the current packing and perguntaFeita, and returns a map with
     * "item" and "packing"; a null map means it was cancelled.
     */
    private void addNewItem() {
        if (ckcLacrarCaixa.isSelected()) {
            DialogsHelper.showInfo("Nao e permitido adicionar um novo item com a Caixa lacrada!");
            return;
        }
        Short pesquisarGardeCor = StaticObjects.getOpcoesPCP().getPesquisarGradeCor();
        ItemEmbalagemProducaoOS it = new ItemEmbalagemProducaoOS();
        HashMap h = CentroEstoqueItemEmbalagemOSPanel.showCentroEstoque(it, pesquisarGardeCor, centroEstoque, packing, perguntaFeita);
        perguntaFeita = false;
        if (h != null) {
            it = (ItemEmbalagemProducaoOS) h.get("item");
            packing = (PackingEmbalagemProducaoOS) h.get("packing");
            // The returned item must have stock center, phase, sub-OS and shift; otherwise nothing
            // is added and perguntaFeita stays false.
            if ((it == null) || ((it != null && it.getCentroEstoque() == null) || (it != null && it.getFaseProdutiva() == null) || (it != null && it.getSubOS() == null) || (it != null && it.getTurnoDeTrabalho() == null))) {
                DialogsHelper.showError("Primeiro informe os dados do novo Item!");
                return;
            }
            perguntaFeita = true;
            it.setDataLancamento(new Date());
            it.setUsuario(StaticObjects.getUsuario());
            // When the dialog linked the item to an existing package, that package's box is
            // selected in the combo.
            if (it.getEmbalagemProducaoOS() != null) {
                cmbCaixa.setSelectedItem(it.getEmbalagemProducaoOS().getEmbalagem());
            }
            tblItensExpedicao.addRow(it);
            cmbTipoEvento.setSelectedIndex(0);
            // A positive quantity seals the box and the lot option is always forced, so the seal
            // handler below generates the events before the package is rebuilt and validated.
            if (it.getQuantidade() > 0) {
                ckcLacrarCaixa.setSelected(true);
            }
            rdbLote.setSelected(true);
            ckcLacrarCaixaItemStateChanged();
            centroEstoque = it.getCentroEstoque();
            screenToCurrentObject();
            // A failed validation leaves the item on screen for the user to fix. On success the
            // package is saved, attached to the packing and a new record is started through
            // NewAction on the main body panel, which reaches newAction and opens the dialog
            // again.
            if (isValidBeforeSave()) {
                try {
                    confirmAction();
                    System.out.println("Embalagem gerada com sucesso!");
                    criarAdicionarPackingEmbOS();
                    new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao salvar a Embalagem de Producao OS. \n" + ex.getMessage());
                }
            }
        }
    }

    /**
     * Six menu entries with ids 0, 1, 3, 4, 5 and 6; processOption dispatches on these ids.
     */
    @Override
    public java.util.List getOptions() {
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(0).setTexto("Pesuisar por OS/SubOS"));
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Desacoplar Embalagem da Expedicao"));
        l.add(OptionMenu.newInstance().setIdOption(3).setTexto("Apagar Requisicao"));
        l.add(OptionMenu.newInstance().setIdOption(4).setTexto("Pesquisar por Etiq. Prod. Embalagem"));
        l.add(OptionMenu.newInstance().setIdOption(5).setTexto("Transferencia Centro Estoque"));
        l.add(OptionMenu.newInstance().setIdOption(6).setTexto("Inativar Embalagem"));
        return l;
    }

    /**
     * Every entry but 0 needs browse state (0), and entries 1, 3, 5 and 6 also need a loaded
     * package. Entry 5 replaces the current object with what the transfer dialog returns. Entry 6
     * marks the package inactive for expedition and saves it with Service.simpleSave, so
     * isValidBeforeSave and the service used by confirmAction are not involved.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            pesquisarPorOsSubOS();
        } else if (option.getIdOption() == 1) {
            if (currentObject != null) {
                if (getCurrentState() == 0) {
                    desacoplarEmbalagemDaExpedicao();
                } else {
                    DialogsHelper.showError("O estado da tela nao permite esta operacao.");
                }
            } else {
                DialogsHelper.showError("Primeiro, selecione uma embalagem.");
            }
        } else if (option.getIdOption() == 2) {
            ;
        } else if (option.getIdOption() == 3) {
            if (currentObject != null) {
                if (getCurrentState() == 0) {
                    apagarRequisicaoOption();
                } else {
                    DialogsHelper.showError("O estado da tela nao permite esta operacao.");
                }
            } else {
                DialogsHelper.showError("Primeiro, selecione uma embalagem.");
            }
        } else if (option.getIdOption() == 4) {
            if (getCurrentState() == 0) {
                pesquisarEtiqProdutoEmbalagem();
            } else {
                DialogsHelper.showError("O estado da tela nao permite esta operacao.");
            }
        } else if (option.getIdOption() == 5) {
            if (getCurrentState() == 0) {
                EmbalagemProducaoOS vo = (EmbalagemProducaoOS) currentObject;
                if (vo != null) {
                    currentObject = EmbalagemProdTransferenciaCentroEstFrame.showDialog(vo);
                    currentObjectToScreen();
                } else {
                    DialogsHelper.showError("Primeiro selecione uma embalagem!");
                }
            } else {
                DialogsHelper.showError("O estado da tela nao permite esta operacao.");
            }
        } else if (option.getIdOption() == 6) {
            if (getCurrentState() == 0) {
                EmbalagemProducaoOS vo = (EmbalagemProducaoOS) currentObject;
                if (vo != null) {
                    try {
                        vo.setInativaExpedicao((short) 1);
                        currentObject = Service.simpleSave(DAOFactory.getInstance().getDAOEmbalagemProducaoOS(), vo);
                        currentObjectToScreen();
                        DialogsHelper.showInfo("Embalagem inativada com sucesso!");
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage(), ex);
                        DialogsHelper.showError("Erro ao salvar a embalagem!");
                    }
                } else {
                    DialogsHelper.showError("Primeiro selecione uma embalagem!");
                }
            } else {
                DialogsHelper.showError("O estado da tela nao permite esta operacao.");
            }
        }
    }

    /**
     * Deletes, one call at a time, every requisition hanging from each communication item of each
     * item's event; an error stops the loop at that requisition and shows a message. On success
     * the screen is cleared.
     */
    private void apagarRequisicaoOption() {
        try {
            EmbalagemProducaoOS emb = (EmbalagemProducaoOS) currentObject;
            if (emb == null) {
                return;
            }
            for (ItemEmbalagemProducaoOS item : emb.getItemEmbalagemProducaoOS()) {
                if ((item.getEventoOSProducaoLinhaProd() != null) && (item.getEventoOSProducaoLinhaProd().getComunicadoProducao() != null)) {
                    for (ItemComunicadoProducao ic : item.getEventoOSProducaoLinhaProd().getComunicadoProducao().getItemComunicadoProducao()) {
                        for (Requisicao r : ic.getRequisicoes()) {
                            Service.simpleDelete(DAOFactory.getInstance().getRequisicoesDAO(), r);
                        }
                    }
                }
            }
            DialogsHelper.showInfo("Requisicao apagada.");
            clearScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao excluir a requisicao.");
        }
    }

    /**
     * Rows skipped by isValidGerarEvento or without an event pass. A row with an event needs a
     * communication whose grade rows all use the row's own grade and whose grade quantities add up
     * exactly, without rounding, to the row quantity: a row of 5 with grade rows 2 and 3 passes, 2
     * and 2.5 fails.
     */
    private boolean validarQtd(EmbalagemProducaoOS vo) {
        for (ItemEmbalagemProducaoOS it : vo.getItemEmbalagemProducaoOS()) {
            if (isValidGerarEvento(it)) {
                if (it.getEventoOSProducaoLinhaProd() == null) {
                    continue;
                }

                double qtd = 0;
                // An event without a communication is treated as an inconsistency.
                if (it.getEventoOSProducaoLinhaProd().getComunicadoProducao() == null) {
                    return false;
                }
                for (ItemComunicadoProducao itCom : it.getEventoOSProducaoLinhaProd().getComunicadoProducao().getItemComunicadoProducao()) {
                    for (GradeItemComunicadoProducao g : itCom.getGradeItemComunicadoProducao()) {
                        if (!g.getGradeCor().equals(it.getGradeCor())) {
                            return false;
                        }
                        qtd = qtd + g.getQuantidade();
                    }
                }
                if (qtd != it.getQuantidade()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Runs the item finder and shows the parent packages of the chosen items. The HashSet drops
     * repeats when several items belong to the same package and does not keep the finder's order;
     * the screen is then put in browse state.
     */
    private void pesquisarPorOsSubOS() {
        HashSet h = new HashSet();
        List l = finderLista(DAOFactory.getInstance().getDAOItemEmbalagemProducaoOS());
        for (Object o : l) {
            h.add(((ItemEmbalagemProducaoOS) o).getEmbalagemProducaoOS());
        }
        setList(new ArrayList(h));
        first();
        ManageComponents.manageComponentsState(this, 0, true);
    }

    /**
     * Does nothing when the package is not linked to an expedition. Otherwise it clears the
     * expedition package's link first and saves it, then clears the production package's link,
     * saves it and shows the saved result.
     */
    private void desacoplarEmbalagemDaExpedicao() {
        EmbalagemProducaoOS nf = (EmbalagemProducaoOS) currentObject;
        if (nf.getEmbalagemExpedicao() != null) {
            nf.getEmbalagemExpedicao().setEmbalagemProdOS(null);
            try {
                Service.simpleSave(getDAO(), nf.getEmbalagemExpedicao());
                nf.setEmbalagemExpedicao(null);
                currentObject = Service.simpleSave(getDAO(), nf);
                this.callCurrentObjectToScreen();
                DialogsHelper.showInfo("Operacao realizada com sucesso.");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao atualizar a Embalagem de Producao!");
            }
        }
    }

    /**
     * Clones the current package with cloneEntity, passing four property paths (sub-OS of the
     * events and the lots of items, communication grades and requisition grades) as restrictions.
     * With dataAutomatica set to 1 both dates become the current time. The clone is shown and
     * gerarEvento then builds or refreshes the events of its items from the screen.
     */
    @Override
    public void cloneObject() throws Exception {
        EmbalagemProducaoOS vo = (EmbalagemProducaoOS) currentObject;
        List restrictionsToClone = new LinkedList();
        restrictionsToClone.add("itemEmbalagemProducaoOS.eventoOSProducaoLinhaProd.subdivisaoOSProd");
        restrictionsToClone.add("itemEmbalagemProducaoOS.loteFabricacao");
        restrictionsToClone.add("itemEmbalagemProducaoOS.eventoOSProducaoLinhaProd.comunicadoProducao.itemComunicadoProducao.gradeItemComunicadoProducao.loteFabricacao");
        restrictionsToClone.add("itemEmbalagemProducaoOS.eventoOSProducaoLinhaProd.requisicao.itensRequisicao.gradeItemRequisicao.loteFabricacao");
        vo = (EmbalagemProducaoOS) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(vo, restrictionsToClone);
        Short dataAutomatica = StaticObjects.getOpcoesPCP().getDataAutomatica();
        if (dataAutomatica == 1) {
            vo.setDataAbertura(new Date());
            vo.setDataFechamento(vo.getDataAbertura());
            ContatoManageComponents.manageComponentsState(pnlDatas, 0, false, 4);
        } else {
            ContatoManageComponents.manageComponentsState(pnlDatas, 1, false, 4);
        }
        currentObject = vo;
        this.currentObjectToScreen();
        gerarEvento();
    }

    /**
     * When the PCP option NaoGerarReqAutEvt is null or 0 the answer is always true. Otherwise only
     * products whose id in parentheses appears in the exception text get true: product 57 searches
     * for "(57)", which the parentheses keep from matching inside "(157)".
     */
    private boolean gerarRequisicao(Produto prod) {
        if ((StaticObjects.getOpcoesPCP().getNaoGerarReqAutEvt() == null) || (StaticObjects.getOpcoesPCP().getNaoGerarReqAutEvt() == ((short) 0))) {
            return true;
        }
        String aux = "(" + prod.getIdentificador() + ")";
        if (StaticObjects.getOpcoesPCP().getExcecaoGerarReqAuto() != null && StaticObjects.getOpcoesPCP().getExcecaoGerarReqAuto().contains(aux)) {
            return true;
        }
        return false;
    }

    /**
     * Events are generated unless the PCP option NaoGerarEventoEmbOS is 1. With the option set,
     * only products listed in the exception text pass: with "(12)(57)" product 57 passes and
     * product 5 does not, and a null exception text blocks every product. The item's grade must be
     * set when the option is active.
     */
    private boolean isValidGerarEvento(ItemEmbalagemProducaoOS it) {
        if ((StaticObjects.getOpcoesPCP().getNaoGerarEventoEmbOS() == null) || (StaticObjects.getOpcoesPCP().getNaoGerarEventoEmbOS() != ((short) 1))) {
            return true;
        }
        Produto prod = it.getGradeCor().getProdutoGrade().getProduto();
        String aux = "(" + prod.getIdentificador() + ")";
        if (StaticObjects.getOpcoesPCP().getExcecaoGerarEvtAuto() == null) {
            return false;
        }
        if (StaticObjects.getOpcoesPCP().getExcecaoGerarEvtAuto() != null && StaticObjects.getOpcoesPCP().getExcecaoGerarEvtAuto().contains(aux)) {
            return true;
        }
        return false;
    }

    /**
     * A missing sub-OS, shift, phase or positive quantity shows a notice and skips only this item,
     * so gerarEvento goes on with the next one. An item excluded by isValidGerarEvento is skipped
     * silently.
     */
    private void gerarEventoItemEmbOS(ItemEmbalagemProducaoOS it, EmbalagemProducaoOS vo, CacheSaldoProduto cahe) throws ExceptionService {
        if (it.getSubOS() == null) {
            DialogsHelper.showInfo("SubOS e obrigatorio.");
            return;
        }
        if (it.getTurnoDeTrabalho() == null) {
            DialogsHelper.showInfo("Centro Turno de trabalho e obrigatorio.");
            return;
        }
        if (it.getFaseProdutiva() == null) {
            DialogsHelper.showInfo("Centro fase produtiva e obrigatorio.");
            return;
        }
        if ((it.getQuantidade() == null) || (it.getQuantidade() <= 0)) {
            DialogsHelper.showInfo("Campo quantidade e obrigatorio.");
            return;
        }
        if (!isValidGerarEvento(it)) {
            return;
        }
        // An existing event is reused, so sealing again updates the same event and passes its
        // current communication to the generator instead of creating another one.
        EventoOsProducaoLinhaProd evt = it.getEventoOSProducaoLinhaProd();
        if (evt == null) {
            evt = new EventoOsProducaoLinhaProd();
        }
        evt.setDataAbertura(vo.getDataAbertura());
        evt.setDataCadastro(vo.getDataCadastro());
        evt.setDataFechamento(vo.getDataFechamento());
        evt.setEmpresa(vo.getEmpresa());
        evt.setTurnoDeTrabalho(it.getTurnoDeTrabalho());
        // Event hours are the difference between the package's opening and closing dates as
        // computed by DateUtil.calcularDifHoras.
        evt.setHoraEvento(DateUtil.calcularDifHoras(vo.getDataAbertura(), vo.getDataFechamento()));
        evt.setTipoEvento(vo.getTipoEvento());
        evt.setFaseProdutiva(it.getFaseProdutiva());
        evt.setSubdivisaoOSProd(it.getSubOS());
        // The event is attached to the item before the communication is generated, so the code
        // that follows reads it through the item.
        it.setEventoOSProducaoLinhaProd(evt);
        // The communication is generated with the current date; its entry and final dates are
        // overwritten with the package's closing date right after.
        TempOSLinhaResultado temp = gerarComunicadoProducao(it.getQuantidade(), evt.getComunicadoProducao(), it.getFaseProdutiva(), it.getSubOS(), new Date(), it.getCentroEstoque());
        evt.setComunicadoProducao(temp.getComProducaoGerado());
        if (it.getEventoOSProducaoLinhaProd().getComunicadoProducao() != null) {
            it.getEventoOSProducaoLinhaProd().getComunicadoProducao().setEventoOsProducao(it.getEventoOSProducaoLinhaProd());
            it.getEventoOSProducaoLinhaProd().getComunicadoProducao().setDataEntradaSaida(vo.getDataFechamento());
            it.getEventoOSProducaoLinhaProd().getComunicadoProducao().setDataFinal(vo.getDataFechamento());
        }
        // A requisition already on the event is linked back to it and dated with the closing date,
        // but only when a communication exists.
        if (it.getEventoOSProducaoLinhaProd().getComunicadoProducao() != null && it.getEventoOSProducaoLinhaProd().getRequisicao() != null) {
            it.getEventoOSProducaoLinhaProd().getRequisicao().setEventoOsProducaoLinhaProd(it.getEventoOSProducaoLinhaProd());
            it.getEventoOSProducaoLinhaProd().getRequisicao().setDataRequisicao(vo.getDataFechamento());
        }
    }

    /**
     * Runs after a successful save from addNewItem. It adds one link item between the saved
     * package and the packing chosen in the dialog, saves the packing and keeps the saved copy for
     * the next package. A failure only shows a message telling the user to add the package to the
     * packing by hand.
     */
    private void criarAdicionarPackingEmbOS() {
        if (packing != null) {
            EmbalagemProducaoOS vo = (EmbalagemProducaoOS) currentObject;
            if (vo != null) {
                try {
                    ItemPackingEmbalagemProducaoOS i = new ItemPackingEmbalagemProducaoOS();
                    i.setEmbalagemProducaoOS(vo);
                    i.setPackingEmbalagemProducaoOS(packing);
                    packing.getItens().add(i);
                    packing = (PackingEmbalagemProducaoOS) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPackingEmbalagemProducaoOS(), packing);
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("A embalagem criada nao foi adicionada ao packing. Pesquise a embalagem e adicione manualmente no recurso 1591-Packing Emb. OS");
                }
            }
        }
    }

    private void adicionarPackingEmbOS(EmbalagemProducaoOS vo) {
    }

    /**
     * Creates a new packing for the package's company dated now, with one link item for the
     * package, saves it and shows the new packing id.
     */
    private void criarPackingEmbOS(EmbalagemProducaoOS vo) {
        try {
            PackingEmbalagemProducaoOS p = new PackingEmbalagemProducaoOS();
            p.setEmpresa(vo.getEmpresa());
            p.setDataCadastro(new Date());
            ItemPackingEmbalagemProducaoOS i = new ItemPackingEmbalagemProducaoOS();
            i.setEmbalagemProducaoOS(vo);
            i.setPackingEmbalagemProducaoOS(p);
            p.getItens().add(i);
            p = (PackingEmbalagemProducaoOS) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPackingEmbalagemProducaoOS(), p);
            DialogsHelper.showInfo("Foi criado um novo Packing e adicionado nele a embalagem! Packing: " + p.getIdentificador());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("A embalagem criada nao foi adicionada ao packing. Pesquise a embalagem e adicione manualmente no recurso 1591-Packing Emb. OS");
        }
    }

    /**
     * Opens the package linked to a planning-label id. A cancelled dialog does nothing. Text that
     * is not a number shows an error.
     */
    private void pesquisarEtiqProdutoEmbalagem() {
        String text = DialogsHelper.showInputDialog("Informe o Id. da Etiqueta de Produto Embalagem gerada no planejamento!", "");
        if (text != null) {
            Long id;
            try {
                id = Long.parseLong(text.trim());
            } catch (NumberFormatException ex) {
                DialogsHelper.showError("Id. da Etiqueta invalido.");
                return;
            }
            // After a successful parse the id is never null, so this branch always runs.
            if (id != null) {
                try {
                    EtiqItemProdutoEmbalagem e = (EtiqItemProdutoEmbalagem) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEtiqItemProdutoEmbalagem(), id);
                    // A label with no linked package item shows an error and empties the screen;
                    // currentObjectToScreen then returns at once because the current object is
                    // null.
                    if (e != null && e.getItemEmbalagemProducaoOS() != null) {
                        EmbalagemProducaoOS emb = e.getItemEmbalagemProducaoOS().getEmbalagemProducaoOS();
                        currentObject = emb;
                        currentObjectToScreen();
                    } else {
                        DialogsHelper.showError("Nenhuma etiqueta encontrada vinculada a Embalagem Produzida com o numero: " + id.toString());
                        currentObject = null;
                        clearScreen();
                        currentObjectToScreen();
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao pesquisar a Embalagem por Etiqueta!");
                }
            }
        }
    }

    /**
     * Needs a loaded package whose first item came from a planning label; a package without items
     * returns without a message, and printing happens only when the PCP options name a BI report.
     */
    private void imprimirEtiquetaPlanejamento() {
        EmbalagemProducaoOS emb = (EmbalagemProducaoOS) currentObject;
        if (emb == null) {
            DialogsHelper.showError("Primeiro selecione uma embalagem de producao.");
            return;
        }
        if (emb.getItemEmbalagemProducaoOS() == null || emb.getItemEmbalagemProducaoOS().isEmpty()) {
            return;
        }
        EtiqItemProdutoEmbalagem etiq = emb.getItemEmbalagemProducaoOS().get(0).getEtiqItemProdutoEmbalagem();
        if (etiq == null) {
            DialogsHelper.showError("Primeiro selecione uma embalagem de producao que foi gerada por uma etiqueta de planejamento.");
            return;
        }
        if ((StaticObjects.getOpcoesPCP() != null) && (StaticObjects.getOpcoesPCP().getBusinessIntelligence() != null)) {
            try {
                imprimirBIEtiquetaPlanejamento(etiq, StaticObjects.getOpcoesPCP().getBusinessIntelligence());
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Same flow as imprimirBIEtiqueta, but the parameters and repository objects come from the
     * planning label, no DADOS parameter is passed, and I/O errors are shown here as well.
     */
    private void imprimirBIEtiquetaPlanejamento(EtiqItemProdutoEmbalagem etiq, BusinessIntelligence bi) throws ContatoOpenToolsException {
        try {
            CompBIDefaultParams comp = (CompBIDefaultParams) Context.get(CompBIDefaultParams.class);
            comp.buildDefValuesParams(bi, StaticObjects.getRepoObjects(etiq), etiq);
            DataOutputBI out = ((ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class))
                    .gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP,
                            StaticObjects.getRepoObjects(etiq));
            ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), bi.getBusinessIntelligenceInf().getNomeImpressora());
        } catch (ExceptionBuildBI | ExceptionIO ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao gerar Etiqueta!\n" + ex.getMessage());
        }
    }

    private ContatoSearchButton btnAdicionarOS;
    private ContatoButton btnImprimirEtiqEmbalagem;
    private ContatoButton btnImprimirEtiqPlanejamento;
    private ContatoButton btnRemoverItem;
    private ContatoButton btnRemoverQuantidade;
    private ContatoCheckBox chcInativarExpedicao;
    /**
     * Central switch of the screen: while selected, adding, removing rows and removing quantities
     * are refused and bloquearCampos locks the item table.
     */
    private ContatoCheckBox ckcLacrarCaixa;
    private ContatoComboBox cmbCaixa;
    private ContatoComboBox cmbTipoEvento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup groupOpcaoVolume;
    private ContatoLabel jLabel10;
    private ContatoLabel jLabel11;
    private ContatoLabel jLabel3;
    private ContatoLabel jLabel4;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel6;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel8;
    private ContatoLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblCodigo;
    private ContatoPanel pnlDados;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlEmbalagem;
    private SearchEntityFrame pnlEvento;
    private ContatoPanel pnlTransferenciaCentEst;
    private ContatoRadioButton rdbIndividual;
    private ContatoRadioButton rdbLote;
    private ContatoScrollPane scrollComunicado;
    private ContatoScrollPane scrollRequisicao;
    /**
     * Holds the package items as ItemEmbalagemProducaoOS rows; totals, validation and
     * screenToCurrentObject all read from its objects.
     */
    private ContatoTable tblItensExpedicao;
    private ContatoTable tblTransferenciaCentroEstoque;
    private ContatoTextField txtCodBarrasPesquisa;
    /**
     * Scan field for individual mode; each confirmed code adds one unit to the matching row.
     */
    private ContatoTextField txtCodigo;
    private ContatoTextField txtCodigoEmbalagem;
    private ContatoTextField txtDadosExpedicao;
    private ContatoDateTimeTextField txtDataAbertura;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataEncerramento;
    private EmpresaTextField txtEmpresa;
    private ContatoTextField txtIdEtiquetaProdutoEmbalagem;
    private ContatoTextField txtIdPacking;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtPesoBruto;
    private ContatoDoubleTextField txtPesoLiquido;
    private ContatoDoubleTextField txtQuantidadeTotal;
    private ContatoDateTimeTextField txtUltimaModificacao;
    private ContatoLongTextField txtUsuario;
    private ContatoTextField txtUsuarioNome;
    private ContatoDoubleTextField txtVolume;
    private ContatoDoubleTextField txtVolumeUtilizado;

}
