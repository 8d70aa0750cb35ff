/*
 * Provides the Swing screen for recording production packaging. The user picks a box type and a
 * volume option, then fills the item table by scanning barcodes or by searching a product or a
 * manufacturing lot, and links service orders in a second table. A scan resolves first through a
 * packaging barcode record and then through the grade-color barcode. Each hit raises the matching
 * row's quantity and the running weight and used-volume fields. screenToCurrentObject turns the
 * screen into a fresh EmbalagemProducao, isValidBeforeSave and validItensEmbalagens check it, and
 * confirmAction saves it through the base panel and then prints a label. afterShow must load the
 * box types into the combo before the screen is usable, and the usuario and dataAtualizacao fields
 * carry state between loading, clearing and saving.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CodigoBarrasEmbProducao;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIDefaultParams;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBIUser;
import com.touchcomp.basementorservice.service.interfaces.ServiceGradeCor;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.embalagem.EmbalagemFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model.ItemProducaoColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model.ItemProducaoTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model.OrdemServicoColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model.OrdemServicoTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * The panel registers itself as the listener on its own radios, combo, code field and order
 * buttons, so those events come back to itemStateChanged, actionPerformed and focusLost below. The
 * New, Edit, Confirm and before-hooks let the base panel call in at each step of the record
 * lifecycle.
 */
public class EmbalagemProducaoFrame extends BasePanel implements AfterShow, Confirm, ItemListener, Edit, ActionListener, FocusListener, New, ContatoBeforeEdit, ContatoBeforeConfirm {

    /**
     * Shared logger for the failures this screen reports; each catch block logs before it shows a
     * dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Code stored in opcaoCaixa for the Individual option; currentObjectToScreen compares the
     * stored value against it and screenToCurrentObject writes it.
     */
    private short INDIVIDUAL = (short) 0;
    /**
     * Code stored in opcaoCaixa for the Lote option. screenToCurrentObject also writes it when no
     * radio is selected, because Lote is its else branch.
     */
    private short LOTE = (short) 2;
    /**
     * User shown in the header and saved on the record. initUsuario sets it to the session user,
     * and currentObjectToScreen replaces it with the loaded record's user, which may be null.
     */
    private Usuario usuario;
    /**
     * Copied from the loaded record and written back unchanged on save, so the saved object keeps
     * the value that was read. clearScreen sets it to null, so a new record starts without one.
     */
    private Timestamp dataAtualizacao;

    /**
     * The order matters. initComponents creates every widget the later steps touch, initTable then
     * swaps the designer's empty table models for the real ones, and initFields registers the
     * listeners once the widgets exist.
     */
    public EmbalagemProducaoFrame() {
        initComponents();
        initTable();
        initUsuario();
        initFields();
    }

    private void initFields() {
        // Both radios report state changes to itemStateChanged, which switches the enabled inputs
        // for the chosen mode.
        rdbIndividual.addItemListener(this);
        rdbLote.addItemListener(this);
        // Volume is never typed in; it is copied from the selected box when the combo changes.
        txtVolume.setReadOnly();
        cmbCaixa.setReadWriteDontUpdate();
        // The combo is watched through ItemListener, so choosing a box copies its volume and
        // weight into the fields, see itemStateChanged.
        cmbCaixa.addItemListener(this);
        // The code field's focus loss runs the scan search in focusLost, in addition to the
        // Enter-key handler set in initComponents.
        txtCodigo.addActionListener(this);
        txtCodigo.addFocusListener(this);
        // Used volume only grows as scans add each product's volume, so it is not editable.
        txtVolumeUtilizado.setReadOnly();
        btnPesquisarOS.addActionListener(this);
        btnRemoverOS.addActionListener(this);
        // Starts from a copy of the panel's forward traversal keys and adds a plain Tab with no
        // modifiers. The copy keeps the panel's own set untouched, and the two scan fields then
        // move focus forward on Tab, which fires their focus-lost searches.
        HashSet conj = new HashSet<>(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, 0));
        txtCodigo.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtCodBarrasPesquisa.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtCodBarrasPesquisa.setDontController();
        txtDataAbertura.setReadOnly();
        txtDataEncerramento.setReadOnly();
        contatoButton1.setDontController();
        // The total is recomputed by calcularQtdTotal from the table rows, so it is shown
        // read-only.
        txtQtdTotal.setReadOnly();
    }

    private void initTable() {
        tblItensExpedicao.setReadWrite();
        // The anonymous model lets each cell edit pass through the normal model first and then
        // recomputes the total. Quantities typed into the grid in Lote mode, where enableProduto
        // turns quantity editing on, therefore show up in txtQtdTotal at once.
        tblItensExpedicao.setModel(new ItemProducaoTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularQtdTotal();
            }

        });

        tblItensExpedicao.setColumnModel(new ItemProducaoColumnModel());
        tblOrdemServico.setReadWrite();
        // The service-order table holds OrdemServicoProdLinhaProd rows that screenToCurrentObject
        // saves as the record's order list.
        tblOrdemServico.setModel(new OrdemServicoTableModel(new ArrayList()));
        tblOrdemServico.setColumnModel(new OrdemServicoColumnModel());
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        usuario = null;
        initUsuario();
        groupOpcaoVolume.clearSelection();
        txtCodBarrasPesquisa.setText(DateUtil.dateToStr(new Date(), "ddMMyy"));
        txtCodBarrasPesquisa.setSelectAllOnFocusGained(false);
        dataAtualizacao = null;
    }

    /**
     * Takes the session user, which clearScreen and newAction rely on to reset the header after a
     * loaded record has replaced it.
     */
    private void initUsuario() {
        usuario = StaticObjects.getUsuario();
        usuarioToScreen();
    }

    private void usuarioToScreen() {
        // With a null user the header fields keep whatever they showed before.
        if (usuario != null) {
            txtUsuario.setLong(usuario.getIdentificador());
            txtUsuarioNome.setText(usuario.getUsuarioBasico().getPessoa().getNome());
        }
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every field as it was.
        if (currentObject != null) {
            EmbalagemProducao vo = (EmbalagemProducao) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            cmbCaixa.setSelectedItem(vo.getEmbalagem());
            // The item set is copied into a new list before it is added to the table.
            tblItensExpedicao.addRows(new ArrayList<>(vo.getItemEmbalagemProducao()), false);
            // A stored value of 0 selects Individual and 2 selects Lote. Any other value selects
            // neither radio, while null clears the group. With no radio selected, getFirstFocus
            // falls back to rdbIndividual.
            if (vo.getOpcaoCaixa() != null) {
                if (vo.getOpcaoCaixa() == (short) INDIVIDUAL) {
                    rdbIndividual.setSelected(true);
                } else if (vo.getOpcaoCaixa() == (short) LOTE) {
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
            txtQtdTotal.setDouble(vo.getQtdTotalItens());
            // The user fields are written here and again by usuarioToScreen after the field is
            // replaced. When the record has no user, the field becomes null and the header keeps
            // the text shown before.
            if (vo.getUsuario() != null) {
                txtUsuario.setLong(vo.getUsuario().getIdentificador());
                txtUsuarioNome.setText(vo.getUsuario().getUsuarioBasico().getPessoa().getNome());
            }
            tblOrdemServico.addRows(vo.getOrdemServico(), false);
            usuario = vo.getUsuario();
            usuarioToScreen();
            // The cost center is set on the panel first and only displayed at the end, after
            // dataAtualizacao has been taken from the record.
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlCentroCusto.currentObjectToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new EmbalagemProducao on every call instead of editing the loaded one, so any
        // property not copied here is absent from what gets saved.
        EmbalagemProducao vo = new EmbalagemProducao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmbalagem((Embalagem) cmbCaixa.getSelectedItem());
        vo.setVolumeUtilizado(txtVolumeUtilizado.getDouble());
        List listaAux = new ArrayList();
        Double qtdTotal = 0.0;
        // Rows with a quantity of zero or below are left out, and the total counts only the rows
        // kept. For example, rows of 4, 0 and 2.5 give two items and qtdTotalItens 6.5. The zero
        // row, such as one added by a product or lot search and never filled, is dropped.
        for (Object o : tblItensExpedicao.getObjects()) {
            ItemEmbalagemProducao item = (ItemEmbalagemProducao) o;
            if (item.getQuantidade() > 0) {
                // Each kept item is pointed at the new parent so the items and the packaging are
                // saved together.
                item.setEmbalagemProducao(vo);
                listaAux.add(item);
                qtdTotal = qtdTotal + item.getQuantidade();
            }
        }
        vo.setQtdTotalItens(qtdTotal);
        // Anything other than Individual, including no selection at all, is stored as LOTE.
        if (rdbIndividual.isSelected()) {
            vo.setOpcaoCaixa((short) INDIVIDUAL);
        } else {
            vo.setOpcaoCaixa((short) LOTE);
        }
        vo.setCodigoBarras(txtCodigoEmbalagem.getText());
        vo.setItemEmbalagemProducao(listaAux);
        vo.setLacraEmbalagem(ckcLacrarCaixa.isSelectedFlag());
        vo.setPesoBruto(txtPesoBruto.getDouble());
        vo.setPesoLiquido(txtPesoLiquido.getDouble());
        // This value is replaced by vo.setUsuario(usuario) a few lines below, so the saved user is
        // whatever the usuario field holds: the session user for a new record, or the loaded
        // record's user.
        if (StaticObjects.getUsuario().getIdentificador() != null) {
            vo.setUsuario(StaticObjects.getUsuario());
        }
        // Only a flag of exactly 1 seals the box. In that case the closing date becomes the moment
        // of this call; otherwise the closing date is cleared.
        if ((vo.getLacraEmbalagem() != null) && (vo.getLacraEmbalagem() == (short) 1)) {
            vo.setDataFechamento(new Date());
        } else {
            vo.setDataFechamento(null);
        }
        vo.setDataAbertura(txtDataAbertura.getCurrentDate());
        vo.setVolume(txtVolume.getDouble());
        // The linked service orders are taken straight from the order table as they stand.
        vo.setOrdemServico(tblOrdemServico.getObjects());
        vo.setUsuario(usuario);
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEmbalagemProducaoDAO();
    }

    @Override
    public void getFirstFocus() {
        if (rdbLote.isSelected()) {
            txtCodProduto.requestFocus();
        } else if (rdbIndividual.isSelected()) {
            txtCodBarrasPesquisa.requestFocus();
        } else {
            rdbIndividual.requestFocus();
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Loads every registered box type. An empty or null result raises a dependency exception
        // that links to the box registration screen, so the packaging screen does not open without
        // box types.
        Collection ufs = null;
        try {
            ufs = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getEmbalagemDAO());
            if (ufs == null || ufs.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(EmbalagemFrame.class).setTexto("Primeiro, cadastre as Embalagens!"));
            }
        } catch (ExceptionService e) {
            // A lookup failure is logged and turned into a dependency exception that carries the
            // service message.
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Embalagens." + e.getMessage());
        }
        // The combo offers exactly the loaded list, in the order the service returned it.
        DefaultComboBoxModel modelCategoria = new DefaultComboBoxModel(ufs.toArray());
        cmbCaixa.setModel(modelCategoria);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the object built by screenToCurrentObject, so it must run after that method has
        // filled currentObject.
        return isValidBeforeSave((EmbalagemProducao) currentObject);
    }

    public boolean isValidBeforeSave(EmbalagemProducao vo) {
        // Checks run in a fixed order: cost center, box type, at least one item, then lots per
        // item. The first failure shows its message, moves focus where the screen allows, and
        // returns false. Only the item list emptiness is checked here; zero-quantity rows were
        // already removed when the object was built.
        boolean value = true;
        if (vo == null) {
            return false;
        }
        value = vo.getCentroCusto() != null;
        if (!value) {
            ContatoDialogsHelper.showError("Campo Centro Custo e Obrigatorio!");
            pnlCentroCusto.requestFocus();
            return false;
        }
        value = vo.getEmbalagem() != null;
        if (!value) {
            ContatoDialogsHelper.showError("Campo Embalagem e Obrigatorio!");
            cmbCaixa.requestFocus();
            return false;
        }
        value = vo.getItemEmbalagemProducao() != null && !vo.getItemEmbalagemProducao().isEmpty();
        if (!value) {
            ContatoDialogsHelper.showError("Item Expedicao e Obrigatorio!");
            txtCodigo.requestFocus();
            return false;
        }
        value = vo.getItemEmbalagemProducao() != null && !vo.getItemEmbalagemProducao().isEmpty();
        for (ItemEmbalagemProducao it : vo.getItemEmbalagemProducao()) {
            // A lot is required only when the product's loteUnico is set and is not 1. For
            // example, loteUnico 0 requires a lot whose code passes validateRequired, while
            // loteUnico 1 or null lets the item pass without one.
            if (it.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && it.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != 1) {
                if (it.getLoteFabricacao() == null) {
                    ContatoDialogsHelper.showError("Informe o Lote de fabricacao para o item " + it.getGradeCor().getProdutoGrade().getProduto().getNome());
                    return false;
                } else if (!TextValidation.validateRequired(it.getLoteFabricacao().getLoteFabricacao())) {
                    ContatoDialogsHelper.showError("Informe o Lote de fabricacao para o item " + it.getGradeCor().getProdutoGrade().getProduto().getNome());
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            EmbalagemProducao vo = (EmbalagemProducao) currentObject;
            // Waits two seconds before validating. An interruption during the wait is reported as
            // the ExceptionService at the end of the method.
            Thread.sleep(2000);
            validItensEmbalagens(vo.getItemEmbalagemProducao());
            super.confirmAction();
            // Printing failures are shown inside imprimirEtiqueta and are not thrown, so a failed
            // label leaves the saved record in place.
            imprimirEtiqueta();
        } catch (ExceptionService ex) {
            // A database error that names the UNQ1_LOTE_FABRICACAO constraint is reworded for the
            // user. Every other service error, including the duplicate message from
            // validItensEmbalagens, is rethrown with its original message.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_LOTE_FABRICACAO")) {
                throw new ExceptionService("Ja existe um Lote de Fabricacao com o codigo e produto informados ");
            } else {
                ex.printStackTrace();
                throw new ExceptionService(ex.getMessage());
            }
        } catch (InterruptedException ex) {
            logger.error(ex.getCause(), ex);
            throw new ExceptionService("Erro ao salvar Embalagem de Producao (Sleep)!");
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // Edit is refused when any item has already been imported into production, and then when
        // the box is sealed. Otherwise the multiplier resets to 1, the box type and volume option
        // are locked, and the product or lot inputs follow the chosen mode.
        verificarCaixaImportadaProd();
        if (ckcLacrarCaixa.isSelected()) {
            throw new ExceptionService("Embalagem Lacrada! ");
        }
        txtQuantidade.setInteger(1);
        bloquearCampos(false);
        enableDisableLote();
    }

    public void controleBloqueio() {
        // Both modes enable the code field and disable the weight fields. The quantity multiplier
        // is enabled only in Lote mode, so in Individual mode each scan counts with the multiplier
        // left as it was.
        if (rdbIndividual.isSelected()) {
            txtCodigo.setEnabled(true);
            txtPesoBruto.setEnabled(false);
            txtPesoLiquido.setEnabled(false);
            txtQuantidade.setEnabled(false);
        } else if (rdbLote.isSelected()) {
            txtCodigo.setEnabled(true);
            txtPesoBruto.setEnabled(false);
            txtPesoLiquido.setEnabled(false);
            txtQuantidade.setEnabled(true);
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Events are handled only while isAllowAction() returns true.
        if (isAllowAction()) {
            if (e.getSource().equals(rdbIndividual)) {
                changedIndividual();
            } else if (e.getSource().equals(rdbLote)) {
                changedLote();
            } else if (e.getSource().equals(cmbCaixa)) {
                // A box change overwrites the gross weight with the box's own weight, discarding
                // any weight already added by scans. For example, choosing a box with peso 0.5
                // sets txtPesoBruto to 0.5, whatever it held before. A null selection changes
                // nothing.
                Embalagem emb = (Embalagem) cmbCaixa.getSelectedItem();
                if (emb != null) {
                    txtVolume.setDouble(emb.getVolume());
                    txtPesoBruto.setDouble(emb.getPeso());
                }
            }
        }
    }

    private void imprimirEtiqueta() {
        // Works on the current record. Without one it only reports an error.
        EmbalagemProducao emb = (EmbalagemProducao) currentObject;
        if (emb == null) {
            DialogsHelper.showError("Primeiro selecione uma embalagem de producao.");
            return;
        }

        // Verificar SE possui configuracao de BI de Etiqueta.
        if (StaticObjects.getOpcoesPCP() == null || StaticObjects.getOpcoesPCP().getBusinessIntelligence() == null)
            return;

        if (StaticObjects.getOpcoesPCP() != null && StaticObjects.getOpcoesPCP().getBusinessIntelligence() != null) {
            try {
                // Printer or report tool failures are logged and shown here rather than passed to
                // the caller.
                imprimirBIEtiqueta(emb, StaticObjects.getOpcoesPCP().getBusinessIntelligence());
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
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
        // Dispatches by source: the combo runs the scan search, and the two order buttons search
        // for or remove service orders.
        if (e.getSource().equals(cmbCaixa)) {
            findItemEmbalagemExpedicao();
        } else if (e.getSource().equals(btnPesquisarOS)) {
            findOrdemServicoProducao();
        } else if (e.getSource().equals(btnRemoverOS)) {
            deleteOrdemServicoProducao();
        }
    }

    /**
     * Returns the table row that matches the scanned code. When a packaging barcode record was
     * found, the match is by its grade and color; otherwise the match is by the grade's own
     * barcode, ignoring case. With no match, a new item is built. It is added to the table with
     * quantity 0 only when the product is active and its entradaSaida flag is 1. Otherwise null is
     * returned after the message, and nothing is added to the table.
     */
    private ItemEmbalagemProducao findItemComunicadoProducao(String codBarras, CodigoBarrasEmbProducao codBarrasEmbProd) throws ExceptionService, GradeCorNotFoundException {
        // Returns the first row that matches. When a packaging barcode record exists and its grade
        // equals the row's grade, that row is taken. Otherwise the row's own grade barcode is
        // compared with the scanned text, ignoring case, and this happens even when a record
        // exists but names another grade.
        for (Object o : tblItensExpedicao.getObjects()) {
            ItemEmbalagemProducao vo = (ItemEmbalagemProducao) o;
            if (codBarrasEmbProd != null && codBarrasEmbProd.getGradeCor().equals(vo.getGradeCor())) {
                return vo;
            } else {
                if (vo.getGradeCor().getCodigoBarras().equalsIgnoreCase(codBarras)) {
                    return vo;
                }
            }
        }
        // No row matched, so a new item is built with the current moment as its launch date.
        ItemEmbalagemProducao vo = new ItemEmbalagemProducao();
        vo.setDataLancamento(new Date());
        GradeCor gc = null;
        // The grade comes from the packaging record when there is one. Otherwise ProdutoUtilities
        // looks it up by barcode and may throw GradeCorNotFoundException, which
        // findItemEmbalagemExpedicao catches.
        if (codBarrasEmbProd != null) {
            gc = codBarrasEmbProd.getGradeCor();
        } else {
            gc = ProdutoUtilities.findGradeCorCodigoBarras(codBarras);
        }
        // An inactive product, with ativo equal to 0, is refused before any row is added.
        if ((gc.getProdutoGrade().getProduto().getAtivo()) == 0) {
            DialogsHelper.showError("O produto informado esta inativo.");
            return null;
        }

        // Only entradaSaida equal to 1 adds the row. It starts at quantity 0 so that the caller's
        // increment sets the real amount.
        if (gc.getProdutoGrade().getProduto().getEntradaSaida() == 1) {
            vo.setGradeCor(gc);
            vo.setQuantidade(0.0);
            tblItensExpedicao.addRow(vo);
            return vo;
        }

        DialogsHelper.showError("O produto informado nao pode ser caracterizado como entrada.");
        return null;
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record starts with a multiplier of 1 and an opening time of now. enableDisableLote
        // changes nothing while no radio is selected, so the inputs keep their current state until
        // a mode is picked.
        txtQuantidade.setInteger(1);
        txtDataAbertura.setCurrentDate(new Date());
        enableDisableLote();
        groupOpcaoVolume.clearSelection();
        initUsuario();
        enableDisableLote();
    }

    private void bloquearCampos(boolean b) {
        // Locks or unlocks the mode radios and the box combo together. findItemEmbalagemExpedicao
        // locks them after the first successful scan, so the box cannot change once items count
        // against it.
        rdbIndividual.setEnabled(b);
        rdbLote.setEnabled(b);
        cmbCaixa.setEnabled(b);
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Leaving the code field runs the same search as pressing Enter. After a successful search
        // the field is cleared, so a later focus loss finds no text and only recomputes the total.
        if (e.getSource().equals(txtCodigo)) {
            findItemEmbalagemExpedicao();
        }
    }

    private void findOrdemServicoProducao() {
        // The finder returns the orders the user picked; a null or empty result means nothing was
        // chosen and the table is left as it is.
        List ordens = FinderFrame.find(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO());
        if (ordens != null && (!ordens.isEmpty())) {
            addOrdensToTable(ordens);
        }
    }

    /**
     * Copies the picked orders into a new list and appends them to the order table in the order
     * they were picked.
     */
    private void addOrdensToTable(List ordens) {

        boolean show = false;
        List dados = new ArrayList();

        for (Object o : ordens) {
            OrdemServicoProdLinhaProd os = (OrdemServicoProdLinhaProd) o;
            dados.add(os);
        }
        if (show) {
            DialogsHelper.showError("Algumas OS nao foram adicionadas, pois ja existe na tabela uma OS com o mesmo produto.");
        }
        tblOrdemServico.addRows(dados, true);

    }

    private void deleteOrdemServicoProducao() {
        // Removes the selected order rows; the change reaches the record only on the next
        // screenToCurrentObject.
        tblOrdemServico.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void txtCodigoKeyPressed(KeyEvent evt) {
        txtCodigoKeyPressedInternal(evt);
    }

    /**
     * Only Enter triggers the search; other keys just edit the text.
     */
    private void txtCodigoKeyPressedInternal(KeyEvent k) {
        if (k.getKeyCode() == KeyEvent.VK_ENTER) {
            findItemEmbalagemExpedicao();
        }
    }

    private void txtCodBarrasPesquisaKeyPressed(KeyEvent evt) {
        // Enter runs the record search; leaving the field runs it too, through
        // txtCodBarrasPesquisaFocusLost.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtCodBarrasPesquisaActionPerformed();
        }
    }

    private void rdbIndividualActionPerformed(ActionEvent evt) {
        // Choosing Individual disables the Lote radio through enableDisableLote, so the mode
        // cannot be switched back in this session.
        enableDisableLote();
    }

    private void rdbLoteActionPerformed(ActionEvent evt) {
        // Choosing Lote disables the Individual radio in the same way.
        enableDisableLote();
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        // Reprints the label for the current record without saving it again.
        imprimirEtiqueta();
    }

    private void txtCodBarrasPesquisaActionPerformed() {
        try {
            // The search runs only when getCurrentState() returns 0; in any other state an error
            // is shown instead.
            if (getCurrentState() == 0) {
                String cod = txtCodBarrasPesquisa.getText();
                // Codes of 7 to 13 characters are rebuilt: the first six characters are kept and
                // the rest goes through ToolString.completaZeros with width 8 before the two parts
                // are joined again. Codes of 14 or more characters are searched exactly as typed.
                // For example, "ABCDEF12" splits into "ABCDEF" and "12" before the suffix is
                // filled out.
                if (cod.length() > 6) {
                    if (cod.length() < 14) {
                        String pref = cod.substring(0, 6);
                        String sufix = cod.substring(6);
                        sufix = ToolString.completaZeros(sufix, 8, true);
                        cod = pref + sufix;
                    }
                    // Searches packaging records whose codigoBarras equals the rebuilt code.
                    List embs = (List) Service.simpleFindByCriteria(getDAO(), "codigoBarras", cod, 0, null, true);
                    if (embs != null && (!embs.isEmpty())) {
                        // The results become the screen's navigation list and the first one is
                        // shown.
                        setList(embs);
                        first();
                    } else {
                        DialogsHelper.showError("Embalagem nao encontrada.");
                    }
                    // The rebuilt code is written back so the operator sees what was searched,
                    // whether or not anything was found.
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

    private void txtCodProdutoFocusLost(FocusEvent evt) {
        txtCodProdutoFocusLost();
    }

    private void btnPesqProdutoActionPerformed(ActionEvent evt) {
        btnPesqProdutoActionPerformed();
    }

    private void txtCodProdutoFocusLost() {
        // A blank product code is ignored, so tabbing through the empty field does not raise
        // errors.
        if (txtCodProduto.getText() != null && txtCodProduto.getText().trim().length() > 0) {
            findProduto(txtCodProduto.getText());
        }
    }

    private void findAndShowGrades(Produto p, LoteFabricacao lote) {
        // The grade service is taken from the application context on each call.
        final ServiceGradeCor service = (ServiceGradeCor) ConfApplicationContext.getBean(ServiceGradeCor.class);
        List<GradeCor> grades = service.get(p);
        if (grades != null && !grades.isEmpty()) {
            // Rows are added only for the product's main grades; see convertGrades.
            convertGrades(grades, lote);
        } else {
            DialogsHelper.showError("Produto sem grades.");
        }
        // The total is recomputed even when the product has no grades, which leaves it unchanged.
        calcularQtdTotal();
    }

    private boolean isValidAddProduto() {
        // Box type first, then volume mode. Both must be chosen before any item can be added,
        // because items carry weights and volumes counted against the chosen box.
        if (cmbCaixa.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro selecione o tipo de embalagem.");
            cmbCaixa.requestFocus();
            return false;
        }
        if (!rdbIndividual.isSelected() && !rdbLote.isSelected()) {
            DialogsHelper.showError("Primeiro selecione o tipo de caixa.");
            rdbIndividual.requestFocus();
            return false;
        }
        return true;
    }

    private void findItemEmbalagemExpedicao() {
        // Flow of a scan: resolve the packaging record, find or create the row, then add the
        // quantity and update weights and volume. The total is recomputed whatever happens.
        if (isValidAddProduto()) {
            // The text is trimmed before the check, so a code made only of spaces counts as empty.
            String codBarras = txtCodigo.getText().trim();
            if (codBarras != null && codBarras.trim().length() > 0) {
                try {
                    // A packaging barcode record, when found, supplies both the grade and the
                    // units per scan.
                    CodigoBarrasEmbProducao codBarrasEmbProd = findCodigoBarrasEmbProducao(codBarras);
                    ItemEmbalagemProducao i = findItemComunicadoProducao(codBarras, codBarrasEmbProd);
                    // Without a packaging record each scan counts as one unit.
                    Double quantidade = 1.0;
                    if (codBarrasEmbProd != null) {
                        quantidade = codBarrasEmbProd.getQuantidade();
                    }
                    if (i != null) {
                        // The row grows by multiplier times units per scan, but weights and volume
                        // grow by units per scan only. For example, multiplier 3, a record
                        // quantity of 12 and pesoUnitario 0.2 raise the row by 36 and both weights
                        // by 2.4.
                        i.setQuantidade(i.getQuantidade() + (txtQuantidade.getInteger() * quantidade));
                        txtPesoBruto.setDouble(txtPesoBruto.getDouble() + (i.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario() * quantidade));
                        txtPesoLiquido.setDouble(txtPesoLiquido.getDouble() + (i.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario() * quantidade));
                        txtVolumeUtilizado.setDouble(txtVolumeUtilizado.getDouble() + (i.getGradeCor().getProdutoGrade().getProduto().getVolume() * quantidade));
                        // The field is cleared and refocused so the next barcode can be scanned
                        // straight away.
                        txtCodigo.clear();
                        tblItensExpedicao.repaint();
                        // After the first accepted scan the box type and mode are locked.
                        bloquearCampos(false);
                        txtCodigo.requestFocus();
                    } else {
                        // findItemComunicadoProducao has already shown why the item was refused.
                        txtCodigo.clear();
                        txtCodigo.requestFocus();
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                } catch (GradeCorNotFoundException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
            calcularQtdTotal();
        }
    }

    private void findProduto(String text) {
        // Requires the box type and mode first. A null product from the lookup ends the search
        // silently. Only entradaSaida equal to 0 is refused here, so a product with a null flag
        // passes.
        if (isValidAddProduto()) {
            try {
                Produto p = ProdutoUtilities.findProduto(text);
                if (p == null) {
                    return;
                } else if (p.getEntradaSaida() != null && p.getEntradaSaida() == 0) {
                    DialogsHelper.showError("O produto informado nao pode ser caracterizado como entrada.");
                    return;
                }
                // Null lot: the rows added are not tied to any manufacturing lot.
                findAndShowGrades(p, null);
                // Focus moves to the table so the quantities of the new zero rows can be typed in.
                tblItensExpedicao.requestFocus();
            } catch (ProdutoNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ProdutoNotActiveException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    private void btnPesqProdutoActionPerformed() {
        // Passes null instead of the text in txtCodProduto.
        findProduto(null);
    }

    private void convertGrades(List<GradeCor> gradesCores, LoteFabricacao lote) {
        // Today's date and each row's launch date go through the same DateUtil string round trip,
        // so they are compared in that formatted form rather than as raw timestamps.
        Date dataDia = DateUtil.strToDate(DateUtil.dateToStr(new Date()));
        for (Object o : gradesCores) {
            GradeCor g = (GradeCor) o;
            // Only grades whose gradePrincipal equals 1 become rows; the other grades of the
            // product are skipped.
            if (isEquals(g.getGradePrincipal(), (short) 1)) {
                boolean b = false;
                for (Object oc : tblItensExpedicao.getObjects()) {
                    ItemEmbalagemProducao vo = (ItemEmbalagemProducao) oc;
                    Date dataEmbalagem = DateUtil.strToDate(DateUtil.dateToStr(vo.getDataLancamento()));
                    // A grade is skipped when a row already has the same grade, the same launch
                    // day and the same lot. For example, searching a product twice on the same day
                    // adds its main grade once, while searching the same grade through another lot
                    // adds a second row.
                    if (vo.getGradeCor().equals(g) && dataDia.equals(dataEmbalagem) && isEquals(vo.getLoteFabricacao(), lote)) {
                        b = true;
                        break;
                    }
                }
                if (!b) {
                    // New rows start at quantity 0 with the lot that was searched, so they are
                    // dropped on save unless a quantity is typed in.
                    ItemEmbalagemProducao vo = new ItemEmbalagemProducao();
                    vo.setGradeCor(g);
                    vo.setQuantidade(0.0);
                    vo.setDataLancamento(new Date());
                    vo.setLoteFabricacao(lote);
                    tblItensExpedicao.addRow(vo);
                }
            }

        }
    }

    private void enableDisableLote() {
        // Individual disables product search and grid quantity editing and locks out Lote. Lote
        // enables them and locks out Individual. With neither selected nothing changes.
        if (rdbIndividual.isSelected()) {
            enableProduto(false);
            rdbLote.setEnabled(false);
        } else if (rdbLote.isSelected()) {
            enableProduto(true);
            rdbIndividual.setEnabled(false);
        }
    }

    private void enableProduto(boolean b) {
        // The product code, its search button and quantity editing in the item grid follow the
        // same flag, so Lote mode is the mode where quantities are typed rather than scanned.
        txtCodProduto.setEnabled(b);
        btnPesqProduto.setEnabled(b);
        ((ItemProducaoTableModel) tblItensExpedicao.getModel()).setEditQuantidade(b);
    }

    @Override
    public void beforeEdit() throws ExceptionService {
        // Reapplies the mode lock before the base panel enters edit mode.
        enableDisableLote();
    }

    @Override
    public void confirmBeforeAction() throws ExceptionService {
    }

    private void btnRemoverQuantidadeActionPerformed(ActionEvent evt) {
        btnRemoverQuantidadeActionPerformed();
    }

    private void btnRemoverQuantidadeActionPerformed() {
        // Needs a selected row; with none nothing happens.
        ItemEmbalagemProducao it = (ItemEmbalagemProducao) tblItensExpedicao.getSelectedObject();
        if (it != null) {
            String text = DialogsHelper.showInputDialog("Informe a quantidade a ser removida", "Mensagem");
            if (text != null && text.trim().length() > 0) {
                try {
                    // The text is parsed as a Java double, so "2.5" is accepted and "2,5" is
                    // refused as invalid. No bound is applied: removing 5 from 5 leaves 0, and
                    // screenToCurrentObject then drops the row on save; a negative entry adds to
                    // the quantity.
                    Double f = new Double(text);
                    it.setQuantidade(it.getQuantidade() - f);
                } catch (Exception ex) {
                    DialogsHelper.showError("Valor invalido.");
                }
            }
        }
    }

    private void btnRemoverItemActionPerformed(ActionEvent evt) {
        btnRemoverItemActionPerformed();
    }

    private void btnRemoverItemActionPerformed() {
        // Removes the selected item rows from the grid; only the rows left are saved.
        tblItensExpedicao.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void calcularQtdTotal() {
        // Adds up every row's quantity, including zero and negative rows, so the figure can differ
        // from qtdTotalItens, which screenToCurrentObject counts over positive rows only.
        Double aux = 0.0;
        for (Object o : tblItensExpedicao.getObjects()) {
            ItemEmbalagemProducao i = (ItemEmbalagemProducao) o;
            aux = aux + i.getQuantidade();
        }
        txtQtdTotal.setDouble(aux);
    }

    private void findOldDataUser() {
        if (usuario != null) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("usuario", usuario);
                HashMap h = (HashMap) ServiceFactory.getEmbalagemProducaoService().execute(r, "findDataOldEmbProd");
                if (h != null) {
                    pnlCentroCusto.setCurrentObject((CentroCusto) h.get("centroCusto"));
                    pnlCentroCusto.currentObjectToScreen();
                    Embalagem e = (Embalagem) h.get("embalagem");
                    cmbCaixa.setSelectedItem(e);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o historico de utilizacao para o usuario logado.");
            }
        }
    }

    private void verificarCaixaImportadaProd() throws ExceptionService {
        // Any item linked to a production record blocks editing, and the first one found stops the
        // check. With no current record the check passes.
        EmbalagemProducao e = (EmbalagemProducao) currentObject;
        if (e != null) {
            for (Object o : e.getItemEmbalagemProducao()) {
                ItemEmbalagemProducao i = (ItemEmbalagemProducao) o;
                if (i.getItemComProducao() != null) {
                    throw new ExceptionService("Existem itens que ja foram importados para a producao.");
                }
            }
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion is refused while any item is linked to a production record, and the message
        // names the first linked record's identifier. Only when all items are free does the base
        // delete run.
        EmbalagemProducao e = (EmbalagemProducao) currentObject;

        for (ItemEmbalagemProducao item : e.getItemEmbalagemProducao()) {
            if (item.getItemComProducao() != null) {
                throw new ExceptionService("Nao e possivel excluir essa embalagem, pois ela foi gerada a partir de um Comunicado de Producao!\n" + "Comunicado de Producao: " + item.getItemComProducao().getComunicadoProducao().getIdentificador());
            }
        }

        super.deleteAction();
    }

    void imprimirBIEtiqueta(EmbalagemProducao emb, BusinessIntelligence bi) throws ContatoOpenToolsException {
        // Fills the report's default parameters from the packaging, generates the report for
        // desktop viewing with the packaging passed under "DADOS", and sends the result straight
        // to the printer named in the report's settings.
        try {
            //monta os valores padrão
            CompBIDefaultParams comp = (CompBIDefaultParams) Context.get(CompBIDefaultParams.class);
            comp.buildDefValuesParams(bi, StaticObjects.getRepoObjects(emb), emb);
            // BI de Etiqueta.

            final DataOutputBI out = ((ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class)).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(emb), DataParamsBIUser.newInst().setItOutros("DADOS", emb));
            ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), bi.getBusinessIntelligenceInf().getNomeImpressora());

        } catch (ExceptionBuildBI ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar etiqueta.\n" + ex.getMessage());
        }
    }

    private CodigoBarrasEmbProducao findCodigoBarrasEmbProducao(String codigoBarras) {
        // Looks up a single packaging barcode record whose codigoBarras equals the scanned code;
        // the caller treats null as no record.
        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCodigoBarrasEmbProducao().getVOClass());
            bc.and().equal("codigoBarras", codigoBarras);
            return (CodigoBarrasEmbProducao) Service.executeSearchUniqueResult(bc);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
    }

    private void txtCodBarrasPesquisaFocusLost(FocusEvent evt) {
        txtCodBarrasPesquisaActionPerformed();
    }

    private void btnPesqLoteFabActionPerformed(ActionEvent evt) {
        btnPesqLoteFabActionPerformed();
    }

    private void btnPesqLoteFabActionPerformed() {
        // Passes null instead of the text in txtCodLoteFab.
        findLote(null);
    }

    private void findLote(String text) {
        // Same flow as findProduto, but the product comes from the lot and the lot is passed on,
        // so the new rows are tied to it.
        if (isValidAddProduto()) {
            try {
                LoteFabricacao lote = LoteFabricacaoUtilities.findLoteFabricacao(text);
                if (lote == null) {
                    return;
                } else if (lote.getProduto().getEntradaSaida() != null && lote.getProduto().getEntradaSaida() == 0) {
                    DialogsHelper.showError("O produto informado nao pode ser caracterizado como entrada.");
                    return;
                }
                findAndShowGrades(lote.getProduto(), lote);
                tblItensExpedicao.requestFocus();
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }

        }
    }

    private void txtCodLoteFocusLost() {
        // A blank lot code is ignored.
        if (txtCodLoteFab.getText() != null && txtCodLoteFab.getText().trim().length() > 0) {
            findLote(txtCodLoteFab.getText());
        }
    }

    private void txtCodLoteFabFocusLost(FocusEvent evt) {
        txtCodLoteFocusLost();
    }

    /**
     * Rejects the save when two items share the same product, grade and manufacturing lot, using
     * the key built by gerarChave. The first duplicate found stops the check; an empty list
     * passes.
     */
    private void validItensEmbalagens(List<ItemEmbalagemProducao> itemEmbalagemProducao) throws ExceptionService {

        // Holds the keys seen so far. Set.add returns false for a key already present, which is
        // what detects the duplicate.
        Set<String> chavesUnicas = new HashSet<>();

        for (ItemEmbalagemProducao item : itemEmbalagemProducao) {

            String chave = gerarChave(item);

            if (!chavesUnicas.add(chave)) {
                throw new ExceptionService("Não foi possível salvar o Lote de Embalagens porque existem Itens relacionados ao mesmo Lote de Fabricação. Verifique!");
            }
        }

    }

    /**
     * Builds the uniqueness key as the product identifier, the grade identifier and the lot's
     * string form, joined by hyphens, so items without a lot produce keys ending in "null". For
     * example, product 15, grade 40 with no lot gives "15-40-null".
     */
    private String gerarChave(ItemEmbalagemProducao item) {

        Produto produto = item.getGradeCor().getProdutoGrade().getProduto();
        LoteFabricacao lote = item.getLoteFabricacao();

        return produto.getIdentificador() + "-" + item.getGradeCor().getIdentificador() + "-" + lote;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every widget before any is configured, so the layout code below can refer to any
        // field in any order.
        groupOpcaoVolume = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel6 = new ContatoPanel();
        txtCodigo = new ContatoTextField();
        jLabel4 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        ckcLacrarCaixa = new ContatoCheckBox();
        txtUsuario = new ContatoLongTextField();
        jLabel7 = new ContatoLabel();
        txtUsuarioNome = new ContatoTextField();
        contatoPanel2 = new ContatoPanel();
        rdbIndividual = new ContatoRadioButton();
        rdbLote = new ContatoRadioButton();
        jLabel9 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        txtVolume = new ContatoDoubleTextField();
        jLabel6 = new ContatoLabel();
        cmbCaixa = new ContatoComboBox();
        jLabel3 = new ContatoLabel();
        txtPesoLiquido = new ContatoDoubleTextField();
        jLabel5 = new ContatoLabel();
        jLabel8 = new ContatoLabel();
        txtPesoBruto = new ContatoDoubleTextField();
        jLabel10 = new ContatoLabel();
        txtVolumeUtilizado = new ContatoDoubleTextField();
        txtQuantidade = new ContatoIntegerTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel3 = new ContatoLabel();
        txtCodigoEmbalagem = new ContatoTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblOrdemServico = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        jLabel11 = new ContatoLabel();
        txtCodBarrasPesquisa = new ContatoTextField();
        contatoButton1 = new ContatoButton();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtDataAbertura = new ContatoDateTimeTextField();
        txtDataEncerramento = new ContatoDateTimeTextField();
        contatoPanel4 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        btnPesqProduto = new ContatoSearchButton();
        txtCodProduto = new ContatoTextField();
        pnlCentroCusto = new mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame();
        contatoPanel5 = new ContatoPanel();
        btnPesquisarOS = new ContatoButton();
        btnRemoverOS = new ContatoButton();
        contatoPanel7 = new ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblItensExpedicao = new ContatoTable();
        contatoLabel2 = new ContatoLabel();
        contatoPanel8 = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        txtQtdTotal = new ContatoDoubleTextField();
        btnRemoverQuantidade = new ContatoButton();
        btnRemoverItem = new ContatoButton();
        contatoPanel9 = new ContatoPanel();
        contatoLabel8 = new ContatoLabel();
        btnPesqLoteFab = new ContatoSearchButton();
        txtCodLoteFab = new ContatoTextField();

        setLayout(new java.awt.GridBagLayout());

        txtCodigo.setToolTipText("Código do Item");
        txtCodigo.setFont(new java.awt.Font("Tahoma", 0, 22)); // NOI18N
        txtCodigo.setMinimumSize(new java.awt.Dimension(250, 40));
        txtCodigo.setPreferredSize(new java.awt.Dimension(250, 40));
        // The scan field gets a FixedLengthDocument sized 13, and Enter in it runs the scan search
        // through txtCodigoKeyPressed.
        txtCodigo.setDocument(new FixedLengthDocument(13));
        txtCodigo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodigoKeyPressed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtCodigo, gridBagConstraints);

        jLabel4.setText("Código");
        jLabel4.setPreferredSize(new java.awt.Dimension(70, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel6.add(jLabel4, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel1, gridBagConstraints);

        ckcLacrarCaixa.setText("Lacrar caixa");
        ckcLacrarCaixa.setMinimumSize(new java.awt.Dimension(120, 18));
        ckcLacrarCaixa.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel6.add(ckcLacrarCaixa, gridBagConstraints);

        txtUsuario.setToolTipText("Identificador do Usuário");
        txtUsuario.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtUsuario, gridBagConstraints);

        jLabel7.setText("Usuario");
        jLabel7.setPreferredSize(new java.awt.Dimension(70, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel6.add(jLabel7, gridBagConstraints);

        txtUsuarioNome.setToolTipText("Nome do Usuário");
        txtUsuarioNome.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(txtUsuarioNome, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Opção do Volume"));

        // Both radios share groupOpcaoVolume; clearScreen and newAction clear the group so a new
        // record starts with no mode.
        groupOpcaoVolume.add(rdbIndividual);
        rdbIndividual.setText("Individual");
        rdbIndividual.setToolTipText("Marque Opção de Embalagem: Individual");
        rdbIndividual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbIndividualActionPerformed(evt);
            }
        });
        contatoPanel2.add(rdbIndividual, new java.awt.GridBagConstraints());

        groupOpcaoVolume.add(rdbLote);
        rdbLote.setText("Lote");
        rdbLote.setToolTipText("Marque Opção de Embalagem: Lote");
        rdbLote.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbLoteActionPerformed(evt);
            }
        });
        contatoPanel2.add(rdbLote, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoPanel2, gridBagConstraints);

        jLabel9.setText("Quantidade");
        jLabel9.setMinimumSize(new java.awt.Dimension(65, 14));
        jLabel9.setPreferredSize(new java.awt.Dimension(65, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(jLabel9, gridBagConstraints);

        txtVolume.setToolTipText("Volume da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtVolume, gridBagConstraints);

        jLabel6.setText("Volume");
        jLabel6.setMinimumSize(new java.awt.Dimension(65, 14));
        jLabel6.setPreferredSize(new java.awt.Dimension(65, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel3.add(jLabel6, gridBagConstraints);

        cmbCaixa.setToolTipText("Selecione uma Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbCaixa, gridBagConstraints);

        jLabel3.setText("Embalagem");
        jLabel3.setPreferredSize(new java.awt.Dimension(70, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(jLabel3, gridBagConstraints);

        txtPesoLiquido.setToolTipText("Peso Líquido da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtPesoLiquido, gridBagConstraints);

        jLabel5.setText("Peso Liquido");
        jLabel5.setMinimumSize(new java.awt.Dimension(65, 14));
        jLabel5.setPreferredSize(new java.awt.Dimension(65, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel3.add(jLabel5, gridBagConstraints);

        jLabel8.setText("Peso Bruto");
        jLabel8.setMinimumSize(new java.awt.Dimension(65, 14));
        jLabel8.setPreferredSize(new java.awt.Dimension(65, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel3.add(jLabel8, gridBagConstraints);

        txtPesoBruto.setToolTipText("Peso Bruto da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtPesoBruto, gridBagConstraints);

        jLabel10.setText("Volume ut.");
        jLabel10.setMinimumSize(new java.awt.Dimension(65, 14));
        jLabel10.setPreferredSize(new java.awt.Dimension(65, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel3.add(jLabel10, gridBagConstraints);

        txtVolumeUtilizado.setToolTipText("Volume Utilizado da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtVolumeUtilizado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel6.add(contatoPanel3, gridBagConstraints);

        txtQuantidade.setToolTipText("Quantidade de Itens");
        txtQuantidade.setFont(new java.awt.Font("Tahoma", 0, 22)); // NOI18N
        txtQuantidade.setMinimumSize(new java.awt.Dimension(120, 40));
        txtQuantidade.setPreferredSize(new java.awt.Dimension(120, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(txtQuantidade, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel6.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel6.add(txtEmpresa, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do registro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel6.add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Dt. Abertura");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel3, gridBagConstraints);

        txtCodigoEmbalagem.setEditable(false);
        txtCodigoEmbalagem.setToolTipText("Código de Barras da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtCodigoEmbalagem, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 350));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 350));

        // Empty designer model for the order table; initTable replaces it right after
        // initComponents returns.
        tblOrdemServico.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{

                },
                new String[]{

                }
        ));
        jScrollPane1.setViewportView(tblOrdemServico);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 22;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 22;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(jScrollPane1, gridBagConstraints);

        jLabel11.setText("Cód. de barras pesquisa");
        jLabel11.setMinimumSize(new java.awt.Dimension(170, 15));
        jLabel11.setPreferredSize(new java.awt.Dimension(170, 15));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(jLabel11, gridBagConstraints);

        txtCodBarrasPesquisa.setToolTipText("Código do Item");
        txtCodBarrasPesquisa.setFont(new java.awt.Font("Tahoma", 0, 22)); // NOI18N
        txtCodBarrasPesquisa.setMinimumSize(new java.awt.Dimension(250, 40));
        txtCodBarrasPesquisa.setPreferredSize(new java.awt.Dimension(250, 40));
        txtCodigo.setDocument(new FixedLengthDocument(13));
        // The search field runs the record search when it loses focus and when Enter is pressed.
        txtCodBarrasPesquisa.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodBarrasPesquisaFocusLost(evt);
            }
        });
        txtCodBarrasPesquisa.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodBarrasPesquisaKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodBarrasPesquisa, gridBagConstraints);

        contatoButton1.setText("Imprimir Etiqueta");
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 21, 0, 0);
        contatoPanel1.add(contatoButton1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        contatoPanel6.add(contatoPanel1, gridBagConstraints);

        contatoLabel4.setText("Dt. Encerramento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Código da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel5, gridBagConstraints);

        txtDataAbertura.setMinimumSize(new java.awt.Dimension(140, 18));
        txtDataAbertura.setPreferredSize(new java.awt.Dimension(190, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(txtDataAbertura, gridBagConstraints);

        txtDataEncerramento.setMinimumSize(new java.awt.Dimension(140, 18));
        txtDataEncerramento.setPreferredSize(new java.awt.Dimension(190, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtDataEncerramento, gridBagConstraints);

        contatoLabel6.setText("Cód. Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        contatoPanel4.add(contatoLabel6, gridBagConstraints);

        btnPesqProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(btnPesqProduto, gridBagConstraints);

        txtCodProduto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodProdutoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        contatoPanel4.add(txtCodProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel6.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel6.add(pnlCentroCusto, gridBagConstraints);

        btnPesquisarOS.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarOS.setText("Pesquisar");
        btnPesquisarOS.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarOS.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 3, 0);
        contatoPanel5.add(btnPesquisarOS, gridBagConstraints);

        btnRemoverOS.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverOS.setText("Remover");
        btnRemoverOS.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverOS.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 0, 0);
        contatoPanel5.add(btnRemoverOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 22;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        contatoPanel6.add(contatoPanel5, gridBagConstraints);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(750, 437));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(750, 437));

        // Placeholder rows from the designer; initTable replaces this model with an empty
        // ItemProducaoTableModel.
        tblItensExpedicao.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }
        ));
        jScrollPane3.setViewportView(tblItensExpedicao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel7.add(jScrollPane3, gridBagConstraints);

        contatoLabel2.setText("Itens da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel2, gridBagConstraints);

        contatoLabel7.setText("Qtd. Total");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel8.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        contatoPanel8.add(txtQtdTotal, gridBagConstraints);

        btnRemoverQuantidade.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverQuantidade.setText("Remover Quantidade");
        btnRemoverQuantidade.setMinimumSize(new java.awt.Dimension(170, 20));
        btnRemoverQuantidade.setPreferredSize(new java.awt.Dimension(170, 20));
        btnRemoverQuantidade.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverQuantidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        contatoPanel8.add(btnRemoverQuantidade, gridBagConstraints);

        btnRemoverItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverItem.setText("Remover Item");
        btnRemoverItem.setMinimumSize(new java.awt.Dimension(170, 20));
        btnRemoverItem.setPreferredSize(new java.awt.Dimension(170, 20));
        btnRemoverItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        contatoPanel8.add(btnRemoverItem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridheight = 6;
        contatoPanel7.add(contatoPanel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        contatoPanel6.add(contatoPanel7, gridBagConstraints);

        contatoLabel8.setText("Lote Fabricação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        contatoPanel9.add(contatoLabel8, gridBagConstraints);

        btnPesqLoteFab.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqLoteFabActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel9.add(btnPesqLoteFab, gridBagConstraints);

        txtCodLoteFab.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodLoteFabFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        contatoPanel9.add(txtCodLoteFab, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel6.add(contatoPanel9, gridBagConstraints);

        // Every section sits on this single tab.
        contatoTabbedPane1.addTab("Embalagem Individual", contatoPanel6);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoSearchButton btnPesqLoteFab;
    private ContatoSearchButton btnPesqProduto;
    private ContatoButton btnPesquisarOS;
    private ContatoButton btnRemoverItem;
    private ContatoButton btnRemoverOS;
    private ContatoButton btnRemoverQuantidade;
    /**
     * Seal flag; when it is 1, saving stamps the closing date and editAction refuses further
     * edits.
     */
    private ContatoCheckBox ckcLacrarCaixa;
    /**
     * Box type; its model is filled in afterShow, and changing it resets volume and gross weight.
     */
    private ContatoComboBox cmbCaixa;
    /**
     * Reprints the label for the current record.
     */
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Groups the two mode radios so a single mode is selected.
     */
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
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    /**
     * Cost center panel; isValidBeforeSave requires a value here.
     */
    private mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame pnlCentroCusto;
    private ContatoRadioButton rdbIndividual;
    private ContatoRadioButton rdbLote;
    /**
     * Item grid holding ItemEmbalagemProducao rows; quantity edits here recompute the total.
     */
    private ContatoTable tblItensExpedicao;
    /**
     * Linked service orders, saved as the record's order list.
     */
    private ContatoTable tblOrdemServico;
    /**
     * Record search by packaging barcode, pre-filled with today's ddMMyy prefix.
     */
    private ContatoTextField txtCodBarrasPesquisa;
    private ContatoTextField txtCodLoteFab;
    private ContatoTextField txtCodProduto;
    /**
     * Scan input for item barcodes, cleared after each successful scan.
     */
    private ContatoTextField txtCodigo;
    private ContatoTextField txtCodigoEmbalagem;
    private ContatoDateTimeTextField txtDataAbertura;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataEncerramento;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    /**
     * Gross weight, set from the box on selection and raised by each scan.
     */
    private ContatoDoubleTextField txtPesoBruto;
    private ContatoDoubleTextField txtPesoLiquido;
    /**
     * Sum of all row quantities, refreshed by calcularQtdTotal.
     */
    private ContatoDoubleTextField txtQtdTotal;
    /**
     * Scan multiplier, reset to 1 on new and edit and editable only in Lote mode.
     */
    private ContatoIntegerTextField txtQuantidade;
    private ContatoLongTextField txtUsuario;
    private ContatoTextField txtUsuarioNome;
    private ContatoDoubleTextField txtVolume;
    /**
     * Used volume, raised by product volume times units per scan.
     */
    private ContatoDoubleTextField txtVolumeUtilizado;
    // End of variables declaration//GEN-END:variables
}
