/*
 * Registration screen for payroll events (Evento). initComponents lays out every field in one
 * GridBag column, one row each. The constructor then binds the search panels to their DAOs and
 * wires the table and buttons. afterShow loads the two eSocial combos. Their selections are copied
 * into TipoCalculoEvento rows when a calculation type is added, and are never stored on the Evento
 * itself. screenToCurrentObject builds a new Evento from the screen and links each table row back
 * to it. confirmAction then saves the event and its rows in one merge inside a transaction.
 */
package mentor.gui.frame.rh.evento;

import com.touchcomp.basementor.model.vo.EsocRubricaIrrf;
import com.touchcomp.basementor.model.vo.EsocRubricasFolhaPagamento;
import com.touchcomp.basementor.model.vo.EsocTipoRubrica;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contato.swing.ContatoButton;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.evento.model.TipoCalculoEventoTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Registration screen of the payroll events: code, kind, formula and reference, and the eSocial
 * item and the following event that it maps to, and its calculation types with their INSS, IRRF
 * and FGTS incidence and their averages, saved with it.
 */
public class EventoFrame extends BasePanel {

    /**
     * Display only; screenToCurrentObject copies it back only when it is positive.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtCodigo;
    private ContatoTextField txtDescricao;
    private ContatoShortTextField txtTipoEvento;
    private ContatoTextField txtFormula;
    private ContatoTextField txtReferencia;
    private ContatoShortTextField txtTipoReferenciaPadrao;
    private ContatoDoubleTextField txtValorReferenciaPadrao;
    private ContatoCheckBox chcEventoFixoParaMedia;
    private SearchEntityFrame pnlEsocRubricasFolhaPagamento;
    private SearchEntityFrame pnlEventoPosterior;
    /**
     * Used only to pick the calculation type that the Adicionar button turns into a row; it is not
     * stored on the event.
     */
    private SearchEntityFrame pnlTipoCalculo;
    /**
     * Filled in afterShow; its selection goes into the rows, not into the Evento.
     */
    private ContatoComboBox cmbEsocTipoRubrica;
    private ContatoComboBox cmbEsocRubricaIrrf;
    private ContatoButton btnAdicionarTipoCalculo;
    private ContatoButton btnRemoverTipoCalculo;
    private ContatoTable tblTipoCalculoEvento;

    public EventoFrame() {
        // Must run first, because every component field is null until initComponents creates it.
        initComponents();
        pnlEsocRubricasFolhaPagamento.setBaseDAO(new CoreBaseDAO(EsocRubricasFolhaPagamento.class));
        pnlEsocRubricasFolhaPagamento.getTxtCustom().setText("Rubrica eSocial");
        pnlEventoPosterior.setBaseDAO(CoreDAOFactory.getInstance().getDAOEvento());
        pnlEventoPosterior.getTxtCustom().setText("Evento Posterior");
        pnlTipoCalculo.setBaseDAO(new CoreBaseDAO(TipoCalculo.class));
        pnlTipoCalculo.getTxtCustom().setText("Tipo de Cálculo");
        // Starts with an empty list; currentObjectToScreen adds the event's rows later.
        tblTipoCalculoEvento.setModel(new TipoCalculoEventoTableModel(new ArrayList()));
        // Columns 6 to 9 are the four average columns of TipoCalculoEventoTableModel. Each gets
        // its own combo of MEDIAS labels, and the model's setValueAt turns the chosen label back
        // into its index; for example "Por Valor" becomes 2.
        for (int coluna = 6; coluna < 10; coluna++) {
            tblTipoCalculoEvento.getColumnModel().getColumn(coluna).setCellEditor(new DefaultCellEditor(new JComboBox(TipoCalculoEventoTableModel.MEDIAS)));
        }
        btnAdicionarTipoCalculo.addActionListener(e -> adicionarTipoCalculo());
        // Only the table's list changes here; nothing is written until the event is saved.
        btnRemoverTipoCalculo.addActionListener(e -> tblTipoCalculoEvento.removeRow(tblTipoCalculoEvento.getSelectedObject()));
    }

    /**
     * Adds a row for the chosen calculation type, or updates the existing row for that type, after
     * checking that a type and a rubric kind are selected. The IRRF incidence combo may be empty;
     * a null is stored as is.
     */
    private void adicionarTipoCalculo() {
        if (pnlTipoCalculo.getCurrentObject() == null) {
            DialogsHelper.showError("Informe o tipo de cálculo.");
            return;
        }
        // The payroll's items are ordered and coloured by the rubric kind: it can't be left empty.
        if (cmbEsocTipoRubrica.getSelectedItem() == null) {
            DialogsHelper.showError("Informe o tipo de rubrica do eSocial.");
            return;
        }
        // A calculation type already listed takes the eSocial rubric kind and IRRF incidence chosen.
        for (Object o : tblTipoCalculoEvento.getObjects()) {
            // Matching uses TipoCalculo.equals. On a match only the two eSocial values change, and
            // the row's incidence and average flags are kept.
            if (pnlTipoCalculo.getCurrentObject().equals(((TipoCalculoEvento) o).getTipoCalculo())) {
                ((TipoCalculoEvento) o).setEsocTipoRubrica((EsocTipoRubrica) cmbEsocTipoRubrica.getSelectedItem());
                ((TipoCalculoEvento) o).setEsocRubricaIrrf((EsocRubricaIrrf) cmbEsocRubricaIrrf.getSelectedItem());
                // The row object was changed directly and no model event is fired, so the table is
                // repainted to show the new values.
                tblTipoCalculoEvento.repaint();
                return;
            }
        }
        // A new row starts with every flag at 0. The model shows the incidences unchecked, since
        // only 1 is checked, and shows each average as the first MEDIAS label.
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setTipoCalculo((TipoCalculo) pnlTipoCalculo.getCurrentObject());
        t.setIncidenciaInss((short) 0);
        t.setIncidenciaIrrf((short) 0);
        t.setIncidenciaFgts((short) 0);
        t.setMedia13Salario((short) 0);
        t.setMediaFerias((short) 0);
        t.setMediaAvisoPrevio((short) 0);
        t.setMediaAfastamentos((short) 0);
        // The setter is called under its own name and likewise starts at 0.
        t.setConverterRerenciaHora((short) 0);
        t.setEsocTipoRubrica((EsocTipoRubrica) cmbEsocTipoRubrica.getSelectedItem());
        t.setEsocRubricaIrrf((EsocRubricaIrrf) cmbEsocRubricaIrrf.getSelectedItem());
        tblTipoCalculoEvento.addRow(t);
    }

    /**
     * Each rotulo call adds a label on the current row and returns the next row, and the component
     * goes on that row. For example, the identifier's label goes on row 0, its field on row 1, and
     * the Código label on row 2.
     */
    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        txtCodigo = new ContatoLongTextField();
        linha = rotulo("Código", linha);
        add(txtCodigo, posicao(linha++));
        txtDescricao = new ContatoTextField();
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(400, 25));
        txtDescricao.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Descrição", linha);
        add(txtDescricao, posicao(linha++));
        txtTipoEvento = new ContatoShortTextField();
        linha = rotulo("Tipo de Evento", linha);
        add(txtTipoEvento, posicao(linha++));
        txtFormula = new ContatoTextField();
        txtFormula.setDocument(new FixedLengthDocument(250));
        txtFormula.setMinimumSize(new Dimension(400, 25));
        txtFormula.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Fórmula", linha);
        add(txtFormula, posicao(linha++));
        txtReferencia = new ContatoTextField();
        txtReferencia.setDocument(new FixedLengthDocument(250));
        txtReferencia.setMinimumSize(new Dimension(400, 25));
        txtReferencia.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Referência", linha);
        add(txtReferencia, posicao(linha++));
        txtTipoReferenciaPadrao = new ContatoShortTextField();
        linha = rotulo("Tipo de Referência Padrão", linha);
        add(txtTipoReferenciaPadrao, posicao(linha++));
        txtValorReferenciaPadrao = new ContatoDoubleTextField();
        linha = rotulo("Valor de Referência Padrão", linha);
        add(txtValorReferenciaPadrao, posicao(linha++));
        chcEventoFixoParaMedia = new ContatoCheckBox();
        chcEventoFixoParaMedia.setText("Evento fixo para média");
        // The checkbox carries its own text, so it takes one row with no label.
        add(chcEventoFixoParaMedia, posicao(linha++));
        // The three search panels get their DAOs and captions in the constructor, after this
        // method has created them.
        pnlEsocRubricasFolhaPagamento = new SearchEntityFrame();
        add(pnlEsocRubricasFolhaPagamento, posicao(linha++));
        pnlEventoPosterior = new SearchEntityFrame();
        add(pnlEventoPosterior, posicao(linha++));
        pnlTipoCalculo = new SearchEntityFrame();
        add(pnlTipoCalculo, posicao(linha++));
        cmbEsocTipoRubrica = new ContatoComboBox();
        linha = rotulo("Tipo de Rubrica eSocial", linha);
        add(cmbEsocTipoRubrica, posicao(linha++));
        cmbEsocRubricaIrrf = new ContatoComboBox();
        linha = rotulo("Incidência IRRF eSocial", linha);
        add(cmbEsocRubricaIrrf, posicao(linha++));
        btnAdicionarTipoCalculo = new ContatoButton();
        btnAdicionarTipoCalculo.setText("Adicionar");
        add(btnAdicionarTipoCalculo, posicao(linha++));
        btnRemoverTipoCalculo = new ContatoButton();
        btnRemoverTipoCalculo.setText("Remover");
        add(btnRemoverTipoCalculo, posicao(linha++));
        tblTipoCalculoEvento = new ContatoTable();
        JScrollPane rolagem = new JScrollPane(tblTipoCalculoEvento);
        rolagem.setMinimumSize(new Dimension(500, 100));
        rolagem.setPreferredSize(new Dimension(500, 100));
        // Every other cell has zero weight, so these small positive weights still give the table
        // all the spare space and keep the fields above it packed at the top-left.
        GridBagConstraints fim = posicao(linha);
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(rolagem, fim);
    }

    /**
     * Puts a label on the given row and returns the row after it, so the caller can write linha =
     * rotulo(...) and then place the component at that row.
     */
    private int rotulo(String texto, int linha) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        add(label, posicao(linha));
        return linha + 1;
    }

    /**
     * Every cell is in column 0 with the same top-left anchor and inset; only the row changes.
     */
    private static GridBagConstraints posicao(int linha) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen as it was.
        if (currentObject != null) {
            Evento vo = (Evento) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setLong(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            txtTipoEvento.setShort(vo.getTipoEvento());
            txtFormula.setText(vo.getFormula());
            txtReferencia.setText(vo.getReferencia());
            txtTipoReferenciaPadrao.setShort(vo.getTipoReferenciaPadrao());
            txtValorReferenciaPadrao.setDouble(vo.getValorReferenciaPadrao());
            chcEventoFixoParaMedia.setSelectedFlag(vo.getEventoFixoParaMedia());
            pnlEsocRubricasFolhaPagamento.setAndShowCurrentObject(vo.getEsocRubricasFolhaPagamento());
            pnlEventoPosterior.setAndShowCurrentObject(vo.getEventoPosterior());
            // Hands the event's own TipoCalculoEvento list to the table.
            tblTipoCalculoEvento.addRows(vo.getTipoCalculoEvento(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new Evento on every call. The identifier is set only when it is positive, so an
        // empty or zero field leaves it unset and the merge treats the event as new.
        Evento vo = new Evento();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setCodigo(txtCodigo.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setTipoEvento(txtTipoEvento.getShort());
        vo.setFormula(txtFormula.getText());
        vo.setReferencia(txtReferencia.getText());
        vo.setTipoReferenciaPadrao(txtTipoReferenciaPadrao.getShort());
        vo.setValorReferenciaPadrao(txtValorReferenciaPadrao.getDouble());
        vo.setEventoFixoParaMedia(chcEventoFixoParaMedia.isSelectedFlag());
        vo.setEsocRubricasFolhaPagamento((EsocRubricasFolhaPagamento) pnlEsocRubricasFolhaPagamento.getCurrentObject());
        vo.setEventoPosterior((Evento) pnlEventoPosterior.getCurrentObject());
        // Copies the table's rows into a new list and points each row back at the new Evento, so
        // the merge saves them linked to it.
        List tipos = new ArrayList(tblTipoCalculoEvento.getObjects());
        for (Object t : tipos) {
            ((TipoCalculoEvento) t).setEvento(vo);
        }
        vo.setTipoCalculoEvento(tipos);
        currentObject = vo;
    }

    /**
     * Merged, so that the calculation types taken off the table are deleted with the event.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Hibernate's merge returns the managed copy, and that copy replaces currentObject;
            // the object built from the screen is not itself attached to the session.
            currentObject = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession().merge(currentObject));
        } catch (Exception ex) {
            // Any failure inside the transaction reaches the caller as an ExceptionService with
            // the same message.
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * The eSocial rubric kinds and IRRF incidences that a calculation type added takes.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Both combo models are replaced each time the screen is shown, so records added
            // meanwhile appear in the lists.
            cmbEsocTipoRubrica.setModel(new DefaultComboBoxModel(CoreService.simpleFindAll(new CoreBaseDAO(EsocTipoRubrica.class), "codigo").toArray()));
            cmbEsocRubricaIrrf.setModel(new DefaultComboBoxModel(CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocRubricaIrrf()).toArray()));
        } catch (ExceptionService ex) {
            // A lookup failure is reported as a dependence error, with the service's message
            // appended.
            throw new FrameDependenceException("Erro ao pesquisar as rubricas do eSocial. " + ex.getMessage());
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Uses the same factory DAO that the Evento Posterior search panel is bound to.
        return CoreDAOFactory.getInstance().getDAOEvento();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Only the description is required; every other field may be saved empty.
        Evento vo = (Evento) currentObject;
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Informe a descrição.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
}
