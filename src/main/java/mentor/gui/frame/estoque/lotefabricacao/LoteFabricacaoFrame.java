/*
 * Drives a Swing form for creating and editing a manufacturing lot. Widgets are filled from
 * `currentObject` in `currentObjectToScreen`. `screenToCurrentObject` rebuilds a fresh entity from
 * them, and `isValidBeforeSave` then `confirmAction` check and save it. The product search and the
 * status combo are chained through listeners. Picking a product selects its status, and the status
 * then sets the release checkbox, while the fabrication date drives the expiry date.
 * `confiGerarLoteAutoProd` is the only entity value held outside the widgets, and `afterShow` must
 * run first so the status combo has items to select.
 */
package mentor.gui.frame.estoque.lotefabricacao;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.ConfiGerarLoteAutoProd;
import com.touchcomp.basementor.model.vo.FichaTecnicaLoteFabricacao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.StatusLoteFabricacao;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.ValoresFichaLoteFab;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorservice.service.impl.statuslotefabricacao.ServiceStatusLoteFabricacaoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class LoteFabricacaoFrame
        extends BasePanel
        implements AfterShow, ItemListener, EntityChangedListener {

    /**
     * Carried from the loaded entity into the rebuilt one because no widget edits it; only its
     * description is shown, in the read-only `txtConfiguracaoLote`. `clearScreen` nulls it so a
     * new lot does not inherit the previous one's value.
     */
    private ConfiGerarLoteAutoProd confiGerarLoteAutoProd;

    protected final TLogger logger = TLogger.get(this.getClass());

    /**
     * Generic technical-sheet editor created in the constructor and hosted inside
     * `scrollFichaTecnica`; `confirmAction` also uses it to compute sheet items before saving.
     */
    private final ModeloFichaTecnicaObjFrame pnlFichaTecnica;

    /**
     * Resolved from the Spring context when the panel is built; `confirmAction` calls its
     * stock-adjustment check before every save.
     */
    private final ServiceLoteFabricacaoImpl serviceLoteFabricacaoImpl = (ServiceLoteFabricacaoImpl) Context.get(ServiceLoteFabricacaoImpl.class);

    private ContatoCheckBox chcLoteLiberado;
    private ContatoCheckBox chcLoteUnico;
    private ContatoCheckBox chcNaoGerarAutomatico;
    private MentorComboBox cmbStatusLoteFabricacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel lblDataLiberacao;
    private ContatoLabel lblStatusLoteFabricacao;
    private ContatoPanel pnlLiberacao;
    private ContatoPanel pnlProduto;
    private ProdutoSearchFrame pnlProdutoLote;
    private SearchEntityFrame pnlUsuarioLiberacao;
    private ContatoScrollPane scrollFichaTecnica;
    private ContatoTextField txtCodAgregacao;
    private ContatoTextField txtConfiguracaoLote;
    private ContatoDateTextField txtDataFabricacao;
    private ContatoDateTextField txtDataLiberacao;
    private ContatoDateTextField txtDataVencimento;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtLoteFabricacao;

    /**
     * `initComponents` must run first because every widget touched below is created there; the
     * sheet panel can only be placed in its scroll pane after both exist, and the listeners are
     * attached last so none fire during setup.
     */
    public LoteFabricacaoFrame() {
        initComponents();
        txtConfiguracaoLote.setReadOnly();
        // Ties the release panel's visibility to the checkbox, so the release date and user are
        // only visible for a released lot.
        chcLoteLiberado.addComponentToControlVisibility(pnlLiberacao);
        pnlProdutoLote.setReadWriteDontUpdate();
        pnlUsuarioLiberacao.setReadOnly();
        pnlUsuarioLiberacao.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlFichaTecnica = new ModeloFichaTecnicaObjFrame();
        pnlFichaTecnica.setVisibleUsuarioDataMovimentacao(true);
        // Binds the sheet panel to `FichaTecnicaLoteFabricacao` and its item class; the strings
        // name the properties it works with, so renaming those entity properties requires changing
        // these arguments too.
        pnlFichaTecnica.configFichaUsuarioDataMovimentacao(EnumConstTipoModFichaTec.LOTE_FABRICACAO, FichaTecnicaLoteFabricacao.class, "modeloFichaTecnica", "identificador", "valoresFicha", "usuario", "dataModificacao", "ajusteEstoque");
        pnlFichaTecnica.configItem(EnumConstTipoModFichaTec.LOTE_FABRICACAO, ValoresFichaLoteFab.class, "chave", "valor", "valorObrigatorio", "itemModeloFichaTecnica", "fichaTecnica", "vlrPadraoSelecionado");
        scrollFichaTecnica.setViewportView(pnlFichaTecnica);
        txtCodAgregacao.setColuns(20);
        // Status changes go to `itemStateChanged`, and product picks go to `objectFindChanged`;
        // together they form the product → status → release-checkbox cascade.
        cmbStatusLoteFabricacao.addItemListener(this);
        pnlProdutoLote.addEntityChangedListener(this);
    }

    /**
     * Lays out one GridBagLayout grid. Row 0–1 holds the identifier, row 2 the product search,
     * rows 3–4 the dates and flags, row 7 the lot-code panel, rows 9–10 the status and release
     * controls, rows 11–12 the aggregation code, and row 13 the tabbed sheet area.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        txtDataFabricacao = new ContatoDateTextField();
        txtDataVencimento = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        pnlProduto = new ContatoPanel();
        chcLoteUnico = new ContatoCheckBox();
        chcNaoGerarAutomatico = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        scrollFichaTecnica = new ContatoScrollPane();
        chcLoteLiberado = new ContatoCheckBox();
        pnlLiberacao = new ContatoPanel();
        lblDataLiberacao = new ContatoLabel();
        txtDataLiberacao = new ContatoDateTextField();
        pnlUsuarioLiberacao = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtConfiguracaoLote = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        txtLoteFabricacao = new ContatoTextField();
        pnlProdutoLote = new ProdutoSearchFrame();
        txtCodAgregacao = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        lblStatusLoteFabricacao = new ContatoLabel();
        cmbStatusLoteFabricacao = new MentorComboBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Leaving the fabrication date field recomputes the expiry date from the product's
        // validity period.
        txtDataFabricacao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataFabricacaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtDataFabricacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataVencimento, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Fabricação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 6, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlProduto, gridBagConstraints);

        chcLoteUnico.setText("Lote Unico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(chcLoteUnico, gridBagConstraints);

        chcNaoGerarAutomatico.setText("Não gerar lote automático");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(chcNaoGerarAutomatico, gridBagConstraints);

        scrollFichaTecnica.setMinimumSize(new Dimension(600, 600));
        contatoTabbedPane1.addTab("Especificações", scrollFichaTecnica);

        // Only the tab pane gets weight 1.0 on both axes and BOTH fill, so it absorbs all extra
        // space when the panel is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        chcLoteLiberado.setText("Lote Liberado");
        // An ActionListener is used, so only user clicks refresh the release user. The
        // programmatic `setSelected` calls in `setLoteLiberado` and `currentObjectToScreen` do not
        // fire ActionEvents and leave the user field untouched.
        chcLoteLiberado.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcLoteLiberadoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(chcLoteLiberado, gridBagConstraints);

        // Fixed 300x90 size keeps the layout stable when the checkbox hides or shows this panel.
        pnlLiberacao.setMinimumSize(new Dimension(300, 90));
        pnlLiberacao.setPreferredSize(new Dimension(300, 90));

        lblDataLiberacao.setText("Data Liberação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlLiberacao.add(lblDataLiberacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLiberacao.add(txtDataLiberacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLiberacao.add(pnlUsuarioLiberacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlLiberacao, gridBagConstraints);

        contatoLabel4.setText("Configuração Geração lote");
        // Inside `contatoPanel1` the lot code sits at column 0 and the configuration text at
        // column 7, side by side on rows 4–5.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtConfiguracaoLote, gridBagConstraints);

        contatoLabel5.setText("Lote de Fabricação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        contatoPanel1.add(txtLoteFabricacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 151;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlProdutoLote, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtCodAgregacao, gridBagConstraints);

        contatoLabel6.setText("Código Agregação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        lblStatusLoteFabricacao.setText("Status Lote Fabricação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        add(lblStatusLoteFabricacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(cmbStatusLoteFabricacao, gridBagConstraints);
    }

    /**
     * User toggled the release checkbox: fill or clear the release user.
     */
    private void chcLoteLiberadoActionPerformed(ActionEvent evt) {
        mostrarCampos();
    }

    /**
     * Expiry is recalculated on every focus loss, overwriting any date typed there by hand if the
     * product defines a validity period.
     */
    private void txtDataFabricacaoFocusLost(FocusEvent evt) {
        setDataVencimento();
    }

    /**
     * Does nothing when `currentObject` is null, leaving the widgets as they were.
     */
    @Override
    public void currentObjectToScreen() {
        LoteFabricacao vo = (LoteFabricacao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataFabricacao.setCurrentDate(vo.getDataFabricacao());
            txtDataVencimento.setCurrentDate(vo.getDataValidade());
            txtLoteFabricacao.setText(vo.getLoteFabricacao());
            chcLoteUnico.setSelectedFlag(vo.getUnico());
            chcNaoGerarAutomatico.setSelectedFlag(vo.getNaoGerarLoteAutomatico());
            pnlProdutoLote.setAndShowCurrentObject(vo.getProduto());

            // `first()` is called after loading the list so the editor shows the first sheet
            // instead of none.
            pnlFichaTecnica.setList(vo.getFichaTecnica());
            pnlFichaTecnica.first();
            confiGerarLoteAutoProd = vo.getConfiGerarLoteAuto();
            // With no configuration the text field is not written here, so it keeps whatever it
            // already held.
            if (confiGerarLoteAutoProd != null) {
                txtConfiguracaoLote.setText(confiGerarLoteAutoProd.getDescricao());
            }

            // The stored flag is inverted for display: 1 (blocked) unchecks "Lote Liberado", and
            // any other value checks it.
            if (vo.getLoteBloqueado().shortValue() == 1) {
                chcLoteLiberado.setSelected(false);
            } else {
                chcLoteLiberado.setSelected(true);
            }

            txtDataLiberacao.setCurrentDate(vo.getDataLiberacao());
            pnlUsuarioLiberacao.setAndShowCurrentObject(vo.getUsuario());
            txtCodAgregacao.setText(vo.getCodigoAgregacao());
            // Runs after the checkbox was set. If this changes the combo's selection, the item
            // listener calls `setLoteLiberado`, which can re-set the checkbox from the status's
            // own blocked flag.
            cmbStatusLoteFabricacao.setSelectedItem(vo.getStatusLoteFabricacao());
        }
    }

    /**
     * Always builds a new entity and replaces `currentObject`. Any property not copied below is
     * not carried into the object that gets saved.
     */
    @Override
    public void screenToCurrentObject() {
        LoteFabricacao vo = new LoteFabricacao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataFabricacao(txtDataFabricacao.getCurrentDate());
        vo.setDataValidade(txtDataVencimento.getCurrentDate());
        vo.setUnico(chcLoteUnico.isSelectedFlag());
        if (txtLoteFabricacao.getText() != null) {
            // Lot codes are stored upper-cased, e.g. "ab12" becomes "AB12"; the null check avoids
            // calling `toUpperCase` on a missing text.
            vo.setLoteFabricacao((txtLoteFabricacao.getText()).toUpperCase());
        }
        vo.setNaoGerarLoteAutomatico(chcNaoGerarAutomatico.isSelectedFlag());
        vo.setProduto((Produto) pnlProdutoLote.getCurrentObject());
        vo.setConfiGerarLoteAuto(confiGerarLoteAutoProd);

        vo.setFichaTecnica(pnlFichaTecnica.getList());
        // Each sheet must point back at this new parent object, not at the previously loaded one.
        for (FichaTecnicaLoteFabricacao fichaTecnica : vo.getFichaTecnica()) {
            fichaTecnica.setLoteFabricacao(vo);
        }
        // Checked means released (flag 0), with date and user taken from the widgets. If no user
        // is shown, the session user and the current moment replace both, even a typed date.
        // Unchecked stores 1 and leaves date and user null.
        if (chcLoteLiberado.isSelected() == true) {
            vo.setLoteBloqueado((short) 0);
            vo.setDataLiberacao(txtDataLiberacao.getCurrentDate());
            vo.setUsuario((Usuario) pnlUsuarioLiberacao.getCurrentObject());
            if (vo.getUsuario() == null) {
                vo.setUsuario(StaticObjects.getUsuario());
                vo.setDataLiberacao(new Date());
            }
        } else {
            vo.setLoteBloqueado((short) 1);
        }
        vo.setCodigoAgregacao(txtCodAgregacao.getText());
        vo.setStatusLoteFabricacao((StatusLoteFabricacao) cmbStatusLoteFabricacao.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOLoteFabricacao();
    }

    /**
     * The product is focused first because it determines the status, the expiry period and whether
     * a lot code is required.
     */
    @Override
    public void getFirstFocus() {
        pnlProdutoLote.requestFocus();
    }

    /**
     * The base clearing does not know this field, so it is reset here.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        confiGerarLoteAutoProd = null;
    }

    /**
     * Works in two phases. First, every sheet's items are calculated against a map keyed by the
     * lot's canonical class name, with any failure reported as a sheet-analysis error. Second, the
     * stock-adjustment check runs, then the base save. Exceptions thrown inside the first catch
     * below are not caught by the second catch, so the duplicate messages reach the caller
     * unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        LoteFabricacao lote = (LoteFabricacao) currentObject;
        try {
            Map values = new HashMap();
            values.put(lote.getClass().getCanonicalName(), lote);
            for (FichaTecnicaLoteFabricacao ficha : lote.getFichaTecnica()) {
                pnlFichaTecnica.calculaItens(values, ficha.getValoresFicha());
            }
        } catch (Exception e) {
            throw new ExceptionService("Erro ao analisar os itens da ficha técnica: " + e.getMessage(), e);
        }

        try {
            serviceLoteFabricacaoImpl.verificaAjusteEstoque(lote, StaticObjects.getOpcoesTicketFiscal());
            super.confirmAction();
        } catch (ExceptionService e) {
            // A non-blank duplicate code extracted from the exception gives the code-only message.
            // Otherwise the unique constraint name in the message gives the code-and-product
            // message. Any other ExceptionService is rethrown as is.
            if ((LoteFabricacaoUtilities.getLoteDuplicadoException(e).trim().length() > 0)) {
                throw new ExceptionService("Já existe um Lote de Fabricação com o código " + LoteFabricacaoUtilities.getLoteDuplicadoException(e));
            } else if (ExceptionUtilities.findMessage(e, "UNQ1_LOTE_FABRICACAO")) {
                throw new ExceptionService("Já existe um Lote de Fabricação com o código e produto informados " + LoteFabricacaoUtilities.getLoteDuplicadoException(e));
            } else {
                throw e;
            }
        } catch (Exception e) {
            throw new ExceptionService("Erro ao salvar o Lote de Fabricação: " + e.getMessage(), e);
        }
    }

    /**
     * Checks run in a fixed order. The first failure shows a dialog, focuses the offending field
     * and returns false, so later checks are skipped.
     */
    @Override
    public boolean isValidBeforeSave() {
        LoteFabricacao vo = (LoteFabricacao) currentObject;

        // Campos Obrigatórios
        boolean retValue = false;
        // A lot code is required when automatic generation is turned off (flag 1). It is also
        // required when the product has no generation configuration. The second case is only
        // checked when the flag is not 1, and only if a product is set.
        if (vo.getNaoGerarLoteAutomatico().shortValue() == 1) {
            retValue = TextValidation.validateRequired(vo.getLoteFabricacao());
            if (retValue == false) {
                DialogsHelper.showError("Campo Lote de Fabricação é obrigatório.");
                txtLoteFabricacao.requestFocus();
                return false;
            }
        } else if (vo.getProduto() != null && vo.getProduto().getConfigGerarLoteAuto() == null) {
            retValue = TextValidation.validateRequired(vo.getLoteFabricacao());
            if (retValue == false) {
                DialogsHelper.showError("Campo Lote de Fabricação é obrigatório pois não foi informado no produto como deve ser gerado o lote de fabricação.");
                txtLoteFabricacao.requestFocus();
                return false;
            }
        }

        // The product is checked after the lot code. With no product and the flag not 1, the
        // lot-code check is skipped entirely and this check reports the product instead.
        retValue = TextValidation.validateRequired(vo.getProduto());
        if (retValue == false) {
            DialogsHelper.showError("Campo Produto é obrigatório.");
            pnlProdutoLote.requestFocus();
            return false;
        }

        // Validação das datas
        Date dataVencimento = txtDataVencimento.getCurrentDate();
        Date dataFabricacao = txtDataFabricacao.getCurrentDate();

        if ((dataVencimento != null) && (dataFabricacao == null)) {
            DialogsHelper.showError("Informe a data de fabricação quando informar a data de vencimento!");
            txtDataFabricacao.requestFocus();
            return false;
        }

        // Equal dates pass. Fabrication on day 10 with expiry on day 9 is rejected.
        if (((dataVencimento != null) && (dataFabricacao != null)) && (dataVencimento.before(dataFabricacao))) {
            DialogsHelper.showError("Data de vencimento não pode ser inferior a data de fabricação!");
            txtDataVencimento.requestFocus();
            return false;
        }

        retValue = verificarDesbloqueioLote(vo);
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        chcNaoGerarAutomatico.setSelected(true);
        chcLoteLiberado.setEnabled(false);
        cmbStatusLoteFabricacao.setEnabled(false);
        txtLoteFabricacao.setEnabled(true);
    }

    /**
     * Loads every lot status into the combo; this must happen before any status can be selected on
     * screen. A failure is logged and turned into a dependence exception, and the sheet panel is
     * only prepared when loading succeeds.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List aux = getBean(ServiceStatusLoteFabricacaoImpl.class).findAll();
            cmbStatusLoteFabricacao.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Status Lote Fabrica??o" + ex.getMessage());
        }
        pnlFichaTecnica.afterShow();
    }

    /**
     * Releasing pre-fills the session user, and un-releasing clears both the entity and the
     * display of the release user.
     */
    private void mostrarCampos() {
        if (chcLoteLiberado.isSelected()) {
            pnlUsuarioLiberacao.setAndShowCurrentObject(StaticObjects.getUsuario());
        } else {
            pnlUsuarioLiberacao.setCurrentObject(null);
            pnlUsuarioLiberacao.clear();
        }
    }

    /**
     * Applies only to released lots (flag 0) and requires both a release date and a user. Because
     * `screenToCurrentObject` fills both when the user is missing, this mainly fails when a user
     * is shown but the date field is empty.
     */
    private boolean verificarDesbloqueioLote(LoteFabricacao vo) {
        if ((vo.getLoteBloqueado()).equals((short) 0)) {
            if (!TextValidation.validateRequired(vo.getDataLiberacao())) {
                DialogsHelper.showError("Informe a Data da Liberação");
                txtDataLiberacao.requestFocus();
                return false;
            }
            if (!TextValidation.validateRequired(vo.getUsuario())) {
                DialogsHelper.showError("Informe o Usuario de Liberação");
                return false;
            }
        }
        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        LoteFabricacao lote = (LoteFabricacao) currentObject;
        cmbStatusLoteFabricacao.setEnabled(true);
        chcLoteLiberado.setEnabled(false);
        if (isEquals(lote.getNaoGerarLoteAutomatico(), EnumConstantsMentorSimNao.NAO.getValue())) {
            txtLoteFabricacao.setEnabled(false);
        }
    }

    /**
     * Sets expiry to fabrication plus the product's validity period in days. For example, a period
     * of 30 and fabrication on day 1 give expiry on day 31. Nothing changes when no product is
     * chosen, the product is a single-lot product (`loteUnico` 1), or the period is missing or
     * zero.
     */
    private void setDataVencimento() {
        Produto vo = (Produto) pnlProdutoLote.getCurrentObject();
        if (vo != null) {
            if (!isEquals(vo.getLoteUnico(), (short) 1)) {
                if ((vo.getPeriodoValLoteFab() != null) && (vo.getPeriodoValLoteFab() > 0L)) {
                    txtDataVencimento.setCurrentDate(DateUtil.nextDays(txtDataFabricacao.getCurrentDate(), vo.getPeriodoValLoteFab().intValue()));
                }
            }
        }
    }

    /**
     * Stamps every sheet of the object being cloned with the current moment and session user
     * before delegating. The passed object itself is modified, not a copy.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        LoteFabricacao lote = (LoteFabricacao) toClone;
        for (FichaTecnicaLoteFabricacao ficha : lote.getFichaTecnica()) {
            ficha.setDataModificacao(DateUtil.toTimestamp(new Date()));
            ficha.setUsuario(StaticObjects.getUsuario());
        }
        toClone = lote;
        return super.cloneObject(toClone);
    }

    /**
     * Swing reports both the deselected and the newly selected item, so this can run twice per
     * change; each run reads the combo's current selection, giving the same result.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbStatusLoteFabricacao)) {
            setLoteLiberado();
        }
    }

    /**
     * Status flag 0 checks "Lote Liberado", any other value unchecks it, and a null selection
     * leaves it unchanged. The release user is not refreshed here because `setSelected` fires no
     * ActionEvent.
     */
    private void setLoteLiberado() {
        StatusLoteFabricacao status = (StatusLoteFabricacao) cmbStatusLoteFabricacao.getSelectedItem();
        if (ToolMethods.isNotNull(status)) {
            if (ToolMethods.isEquals(status.getLoteBloqueado(), Short.valueOf((short) 0))) {
                chcLoteLiberado.setSelected(true);
            } else {
                chcLoteLiberado.setSelected(false);
            }
        }
    }

    /**
     * Locks the combo when the given status is flagged as blocking with the SIM value, and unlocks
     * it otherwise.
     */
    private void validStatusLoteFabricacaoEnabled(StatusLoteFabricacao statusLoteFabricacao) {
        if (isEquals(statusLoteFabricacao.getLoteBloqueado(), EnumConstantsMentorSimNao.SIM.getValue())) {
            cmbStatusLoteFabricacao.setEnabled(false);
        } else {
            cmbStatusLoteFabricacao.setEnabled(true);
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Only product picks from the search panel trigger the status update; changes from other
     * sources are ignored.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlProdutoLote)) {
            setStatusLoteFabricacao();
        }
    }

    /**
     * Selects the product's status in the combo. Through the item listener this can also change
     * the release checkbox. Nothing happens when the product is cleared.
     */
    private void setStatusLoteFabricacao() {
        Produto vo = (Produto) pnlProdutoLote.getCurrentObject();
        if (vo != null) {
            cmbStatusLoteFabricacao.setSelectedItem(vo.getStatusLoteFabricacao());
        }
    }
}
