/*
 * Swing panel for creating and editing a collaborator's events (EventoColaborador). The user picks
 * an event by typing a code or using the search button, which fills tipoCalculoEvento and the
 * read-only description fields. The user then chooses a month-type or period-type occurrence and
 * optionally a value and a reference. screenToCurrentObject builds a new record from the form, and
 * isValidBeforeSave checks it before saving. Each list passed to setList is split by
 * updateTableEventos into a payroll table and an "other events" table, and selecting a row there
 * loads it back into the form. The toolbar state gates which fields are enabled, and afterShow
 * must fill the month combo before stored months can be shown.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.model.vo.CadastroEventoConsignado;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import contatocore.util.ContatoIsValid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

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
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.colaborador.model.EventoColaboradorColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.EventoColaboradorTableModel;
import mentor.utilities.evento.EventoUtilities;
import mentor.utilities.evento.exceptions.TipoCalculoEventoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

/**
 * Adiciona Evento
 */
public class EventoColaboradorFrame extends 
		BasePanel implements 
		ContatoControllerSubResourceInterface, 
		ActionListener, 
		FocusListener, 
		ContatoBeforeConfirm, 
		ContatoAfterDelete, 
		ContatoBeforeEdit {

    /**
     * Event-and-calculation pairing for the record being edited. findEvento and
     * currentObjectToScreen set it, screenToCurrentObject copies it into the record, and
     * limparEvento and clearScreen reset it to null.
     */
    private TipoCalculoEvento tipoCalculoEvento;
    private TLogger logger = TLogger.get(this.getClass());
    private ColaboradorFrame colaboradorFrame;
    private ColaboradorSemVinculoFrame colaboradorSemVinculo;

    /**
     * initComponents must run first because every later step uses its components. The date fields
     * start disabled and empty, and initTableEventos replaces the placeholder table models.
     * pnlPessoa gets the CadastroEventoConsignado DAO, which matches the cast
     * screenToCurrentObject applies to its current object.
     */
    public EventoColaboradorFrame() {
	initComponents();
	initEvents();
	toolbarItensBasicButtons1.setBasePanel(this);
	habilitaDesabilitaDatas(false, false);
	initTableEventos();
	pnlPessoa.setBaseDAO(DAOFactory.getInstance().getDAOCadastroEventoConsignado());
    }

    /**
     * Only the code field reacts to losing focus. The search button, both occurrence radios and
     * both "informar" checkboxes are routed to actionPerformed.
     */
    private void initEvents() {

	txtCodEvento.addFocusListener(this);
	btnPesquisarEvento.addActionListener(this);
	rdbMesEspecifico.addActionListener(this);
	rdbPeriodo.addActionListener(this);
	chcInformarValor.addActionListener(this);
	chcInformarReferencia.addActionListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

	btnGroupTipoOcorrencia = new ContatoButtonGroup();
	contatoIsValid1 = new ContatoIsValid();
	toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
	contatoLabel2 = new ContatoLabel();
	txtIdentificador = new ContatoLongTextField();
	lblEvento1 = new ContatoLabel();
	txtCodEvento = new ContatoLongTextField();
	lblEvento = new ContatoLabel();
	txtEvento = new ContatoTextField();
	btnPesquisarEvento = new ContatoButton();
	contatoPanel2 = new ContatoPanel();
	rdbMesEspecifico = new ContatoRadioButton();
	rdbPeriodo = new ContatoRadioButton();
	pnlPeriodo = new ContatoPanel();
	txtDataInicial = new ContatoPeriodTextField();
	txtDataFinal = new ContatoPeriodTextField();
	contatoLabel1 = new ContatoLabel();
	cmbMes = new ContatoComboBox();
	lblEvento2 = new ContatoLabel();
	txtTipoCalculo = new ContatoTextField();
	pnlValorEvento = new ContatoPanel();
	chcInformarValor = new ContatoCheckBox();
	txtValorEvento = new ContatoDoubleTextField();
	contatoPanel3 = new ContatoPanel();
	chcEventoFixo = new ContatoCheckBox();
	chcInformarReferencia = new ContatoCheckBox();
	txtReferencia = new ContatoDoubleTextField();
	contatoTabbedPane1 = new ContatoTabbedPane();
	contatoPanel4 = new ContatoPanel();
	jScrollPane2 = new JScrollPane();
	tblEventosFolha = new ContatoTable();
	contatoPanel1 = new ContatoPanel();
	jScrollPane3 = new JScrollPane();
	tblEventosOutros = new ContatoTable();
	pnlPessoa = new SearchEntityFrame();
	chcAtivo = new ContatoCheckBox();

	setLayout(new GridBagLayout());

	toolbarItensBasicButtons1.setRollover(true);
	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.gridwidth = 15;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	add(toolbarItensBasicButtons1, gridBagConstraints);

	contatoLabel2.setText("Identificador");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(4, 5, 0, 0);
	add(contatoLabel2, gridBagConstraints);

	txtIdentificador.setReadOnly();
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	add(txtIdentificador, gridBagConstraints);

	lblEvento1.setText("Código");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(3, 5, 0, 0);
	add(lblEvento1, gridBagConstraints);

	txtCodEvento.setToolTipText("Identificador da Pessoa");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 4;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	add(txtCodEvento, gridBagConstraints);

	lblEvento.setText("Evento");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(3, 5, 0, 0);
	add(lblEvento, gridBagConstraints);

	txtEvento.setToolTipText("Evento");
	txtEvento.putClientProperty("ACCESS", 0);
	// The event description is bounded by a FixedLengthDocument sized 40.
	txtEvento.setDocument(new FixedLengthDocument(40));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 4;
	gridBagConstraints.gridwidth = 5;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(0, 3, 0, 0);
	add(txtEvento, gridBagConstraints);

	btnPesquisarEvento.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
	btnPesquisarEvento.setText("Pesquisar");
	btnPesquisarEvento.setMinimumSize(new Dimension(110, 20));
	btnPesquisarEvento.setPreferredSize(new Dimension(110, 20));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 6;
	gridBagConstraints.gridy = 4;
	gridBagConstraints.gridwidth = 5;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(0, 3, 0, 0);
	add(btnPesquisarEvento, gridBagConstraints);

	contatoPanel2.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Ocorrência", 0, 0, new Font("Tahoma", 0, 11), new Color(0, 102, 255)));
	contatoPanel2.setMinimumSize(new Dimension(300, 55));
	contatoPanel2.setPreferredSize(new Dimension(300, 55));

	// Both radios share btnGroupTipoOcorrencia, so at most one occurrence type is selected at a
	// time; clearScreen clears the group so that none is.
	btnGroupTipoOcorrencia.add(rdbMesEspecifico);
	rdbMesEspecifico.setText("Mês Específico");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	contatoPanel2.add(rdbMesEspecifico, gridBagConstraints);

	btnGroupTipoOcorrencia.add(rdbPeriodo);
	rdbPeriodo.setText("Período");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	contatoPanel2.add(rdbPeriodo, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 11;
	gridBagConstraints.gridwidth = 3;
	gridBagConstraints.gridheight = 3;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(5, 4, 0, 0);
	add(contatoPanel2, gridBagConstraints);

	pnlPeriodo.setBorder(BorderFactory.createTitledBorder("Período Apuração - Inicial - Final"));
	pnlPeriodo.setMinimumSize(new Dimension(240, 55));
	pnlPeriodo.setPreferredSize(new Dimension(240, 45));
	pnlPeriodo.add(txtDataInicial, new GridBagConstraints());

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	pnlPeriodo.add(txtDataFinal, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 14;
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.gridheight = 2;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
	add(pnlPeriodo, gridBagConstraints);

	contatoLabel1.setText("Mês Específico");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 14;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(4, 5, 0, 0);
	add(contatoLabel1, gridBagConstraints);

	cmbMes.setToolTipText("Selecione uma Condição de Pagamento");
	cmbMes.setMinimumSize(new Dimension(300, 20));
	cmbMes.setPreferredSize(new Dimension(300, 20));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 15;
	gridBagConstraints.gridwidth = 8;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	add(cmbMes, gridBagConstraints);

	lblEvento2.setText("Tipo de Cálculo");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 5;
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(3, 5, 0, 0);
	add(lblEvento2, gridBagConstraints);

	txtTipoCalculo.setToolTipText("Informe o Nome / Razão Social");
	txtTipoCalculo.setReadOnly();
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 6;
	gridBagConstraints.gridwidth = 5;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	add(txtTipoCalculo, gridBagConstraints);

	pnlValorEvento.setMinimumSize(new Dimension(500, 100));
	pnlValorEvento.setPreferredSize(new Dimension(500, 100));

	chcInformarValor.setText("Informar Valor?");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	pnlValorEvento.add(chcInformarValor, gridBagConstraints);

	// The value field starts read-only; informarValor makes it editable only while
	// chcInformarValor is ticked.
	txtValorEvento.setEditable(false);
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	pnlValorEvento.add(txtValorEvento, gridBagConstraints);

	pnlValorEvento.add(contatoPanel3, new GridBagConstraints());

	chcEventoFixo.setText("Evento Fixo para apuração de Medias?");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 4;
	gridBagConstraints.gridwidth = 3;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(5, 5, 0, 0);
	pnlValorEvento.add(chcEventoFixo, gridBagConstraints);

	chcInformarReferencia.setText("Informar Referencia?");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.anchor = GridBagConstraints.EAST;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	pnlValorEvento.add(chcInformarReferencia, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(3, 0, 0, 0);
	pnlValorEvento.add(txtReferencia, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 10;
	gridBagConstraints.gridwidth = 15;
	gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
	add(pnlValorEvento, gridBagConstraints);

	jScrollPane2.setMinimumSize(new Dimension(19, 350));
	jScrollPane2.setPreferredSize(new Dimension(19, 350));

	// This placeholder model, like the one on tblEventosOutros, is replaced by initTableEventos
	// right after the constructor finishes this method.
	tblEventosFolha.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
	jScrollPane2.setViewportView(tblEventosFolha);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 16;
	gridBagConstraints.gridwidth = 20;
	gridBagConstraints.gridheight = 20;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.insets = new Insets(5, 4, 0, 0);
	contatoPanel4.add(jScrollPane2, gridBagConstraints);

	contatoTabbedPane1.addTab("Eventos Folha", contatoPanel4);

	jScrollPane3.setMinimumSize(new Dimension(19, 350));
	jScrollPane3.setPreferredSize(new Dimension(19, 350));

	tblEventosOutros.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
	jScrollPane3.setViewportView(tblEventosOutros);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 16;
	gridBagConstraints.gridwidth = 20;
	gridBagConstraints.gridheight = 20;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.insets = new Insets(5, 4, 0, 0);
	contatoPanel1.add(jScrollPane3, gridBagConstraints);

	contatoTabbedPane1.addTab("Outros Eventos", contatoPanel1);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 17;
	gridBagConstraints.gridwidth = 15;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	add(contatoTabbedPane1, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 10;
	gridBagConstraints.gridy = 14;
	gridBagConstraints.gridheight = 2;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(5, 5, 5, 0);
	add(pnlPessoa, gridBagConstraints);

	chcAtivo.setText("Ativo");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 9;
	gridBagConstraints.gridy = 1;
	add(chcAtivo, gridBagConstraints);
    }

    /**
     * Copies the current record into the form and does nothing when currentObject is null. Order
     * matters here. chcInformarValor is set before preencherEvento, whose informarValor call would
     * otherwise act on the old box state. The value and reference numbers are written last, after
     * informarValor and informarReferencia may have reset them to 0.
     */
    @Override
    public void currentObjectToScreen() {

	if (currentObject != null) {
	    EventoColaborador vo = (EventoColaborador) currentObject;
	    if (vo.getIdentificador() != null) {
		txtIdentificador.setLong(vo.getIdentificador());
	    }
	    // The value checkbox is switched on here for a stored value above zero, and switched off
	    // otherwise.
	    if (vo.getValor() > 0d) {
		chcInformarValor.setSelected(true);
	    } else {
		chcInformarValor.setSelected(false);
	    }
	    tipoCalculoEvento = vo.getTipoCalculoEvento();
	    // preencherEvento fills the code, description and calculation type from this pairing. In
	    // toolbar state 2 it also sets the fixed-for-average box, which a later step overwrites
	    // with the stored flag.
	    preencherEvento();
	    // Month-type records select the month radio and combo, and period-type records select the
	    // period radio and dates. Any other occurrence type leaves both radios as they were and
	    // enables neither field group here.
	    if (vo.getTipoOcorrencia().equals(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ANUALMENTE_PERIODO.getEnumId())) {
		rdbMesEspecifico.setSelected(true);
		habilitaDesabilitaDatas(true, false);
		// The combo holds the Short months 1 to 12 placed by afterShow, and the stored month is
		// selected among those items.
		cmbMes.setSelectedItem(vo.getMes());
	    } else if (vo.getTipoOcorrencia().equals(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId())) {
		rdbPeriodo.setSelected(true);
		habilitaDesabilitaDatas(false, true);
		txtDataInicial.setPeriod(vo.getDataInicial());
		txtDataFinal.setPeriod(vo.getDataFinal());
	    }

	    txtValorEvento.setDouble(vo.getValor());
	    pnlPessoa.setCurrentObject(vo.getEventoConsignado());
	    pnlPessoa.currentObjectToScreen();
	    chcEventoFixo.setSelectedFlag(vo.getEventoFixo());
	    chcAtivo.setSelectedFlag(vo.getAtivo());
	    // The flag is set before informarReferencia so that the reference field's editable state
	    // follows the stored flag. The next lines then write the stored reference over any zero
	    // informarReferencia put there.
	    chcInformarReferencia.setSelectedFlag(vo.getInformarReferencia());
	    informarReferencia();
	    txtReferencia.setDouble(vo.getReferencia());
	}
    }

    /**
     * Builds a fresh EventoColaborador from the form each time instead of changing the loaded one.
     * The id is copied only when positive, so an empty or 0 field gives a record without an id.
     */
    @Override
    public void screenToCurrentObject() {

	EventoColaborador vo = new EventoColaborador();
	if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
	    vo.setIdentificador(txtIdentificador.getLong());
	}
	vo.setTipoCalculoEvento(tipoCalculoEvento);
	// With neither radio selected, no occurrence type, month or date is written. The month is
	// written only in month mode and the dates only in period mode.
	if (rdbMesEspecifico.isSelected()) {
	    vo.setTipoOcorrencia(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ANUALMENTE_PERIODO.getEnumId());
	    if (cmbMes.getSelectedItem() != null) {
		// The cast holds because afterShow fills the combo with Short values.
		vo.setMes((Short) cmbMes.getSelectedItem());
	    }
	} else if (rdbPeriodo.isSelected()) {
	    vo.setTipoOcorrencia(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId());
	    vo.setDataInicial(txtDataInicial.getInitialDate());
	    vo.setDataFinal(txtDataFinal.getFinalDate());
	}
	vo.setValor(txtValorEvento.getDouble());

	vo.setEventoConsignado((CadastroEventoConsignado) pnlPessoa.getCurrentObject());
	vo.setEventoFixo(chcEventoFixo.isSelectedFlag());
	vo.setAtivo(chcAtivo.isSelectedFlag());
	vo.setInformarReferencia(chcInformarReferencia.isSelectedFlag());
	vo.setReferencia(txtReferencia.getDouble());
	currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
	return DAOFactory.getInstance().getEventoColaboradorDAO();
    }

    /**
     * Focus starts on the event code, so leaving that field triggers the lookup in focusLost.
     */
    @Override
    public void getFirstFocus() {
	txtCodEvento.requestFocus();
    }

    /**
     * Dispatches on the source of the event. The search button looks up with a null code. Each
     * radio enables its own field group and clears the other. Each checkbox switches its number
     * field between editable and zeroed read-only.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
	if (e.getSource().equals(btnPesquisarEvento)) {
	    findEvento(null);
	} else if (e.getSource().equals(rdbMesEspecifico)) {
	    habilitaDesabilitaDatas(true, false);
	} else if (e.getSource().equals(rdbPeriodo)) {
	    habilitaDesabilitaDatas(false, true);
	} else if (e.getSource().equals(chcInformarValor)) {
	    informarValor();
	} else if (e.getSource().equals(chcInformarReferencia)) {
	    informarReferencia();
	}
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * A lookup runs only for a positive typed code. An empty field or 0 does nothing and keeps the
     * previous event.
     */
    @Override
    public void focusLost(FocusEvent e) {
	if (e.getSource().equals(txtCodEvento)) {
	    if (txtCodEvento.getLong() != null && txtCodEvento.getLong() > 0) {
		findEvento(txtCodEvento.getLong());
	    }
	}
    }

    /**
     * Resolves the TipoCalculoEvento for a code; the search button passes null. On either
     * exception the error is logged and shown, and tipoCalculoEvento keeps its earlier value
     * because the assignment never completed. The form is therefore refilled from that earlier
     * event, and the event fields are cleared whenever the field ends up null.
     */
    private void findEvento(Long codEvento) {

	try {
	    tipoCalculoEvento = EventoUtilities.findTipoCalculoEvento(codEvento);
	} catch (TipoCalculoEventoNotFoundException ex) {
	    logger.error(ex.getMessage(), ex);
	    DialogsHelper.showError(ex.getMessage());
	} catch (ExceptionService ex) {
	    logger.error(ex.getMessage(), ex);
	    DialogsHelper.showError("Erro ao pesquisar Evento.");
	}

	if (tipoCalculoEvento != null) {
	    preencherEvento();
	} else {
	    limparEvento();
	}
    }

    /**
     * Does nothing for a null pairing. Because the value and reference boxes are refreshed here,
     * picking an event while a box is unticked zeroes that box's number field.
     */
    private void preencherEvento() {
	if (tipoCalculoEvento != null) {
	    txtCodEvento.setLong(tipoCalculoEvento.getEvento().getCodigo());
	    txtEvento.setText(tipoCalculoEvento.getEvento().getDescricao());
	    txtTipoCalculo.setText(tipoCalculoEvento.getTipoCalculo().getDescricao());
	    informarValor();
	    informarReferencia();
	    verificarEventoFixoParaMedia();
	}
    }

    /**
     * Clears only the pairing and its three text fields; the value, reference and occurrence
     * inputs keep their contents.
     */
    private void limparEvento() {
	tipoCalculoEvento = null;
	txtCodEvento.clear();
	txtEvento.clear();
	txtTipoCalculo.clear();
    }

    /**
     * The flags mes and periodo choose which input group is active. The date fields are enabled
     * only when the toolbar state is not 0, while the month combo follows mes in every state. A
     * false flag also empties its group. For example, (true,false) enables the combo and disables
     * and empties both dates, and the constructor's (false,false) disables and empties all three.
     */
    private void habilitaDesabilitaDatas(boolean mes, boolean periodo) {

	if (toolbarItensBasicButtons1.getState() != 0) {
	    txtDataInicial.setEnabled(periodo);
	    txtDataFinal.setEnabled(periodo);
	} else {
	    txtDataInicial.setEnabled(false);
	    txtDataFinal.setEnabled(false);
	}
	cmbMes.setEnabled(mes);
	if (mes == false) {
	    cmbMes.clear();
	}
	if (periodo == false) {
	    txtDataInicial.clear();
	    txtDataFinal.clear();
	}
    }

    /**
     * Fills the month combo after the panel is shown. The empty-list guard never triggers here,
     * because populaComboMes returns twelve items on every call.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
	super.afterShow();
	List lista = populaComboMes();
	if (lista != null && !lista.isEmpty()) {
	    DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
	    cmbMes.setModel(model);
	}
    }

    /**
     * Months 1 to 12 as Short, which is the type screenToCurrentObject casts the combo selection
     * to.
     */
    private List populaComboMes() {
	List lista = new ArrayList();
	lista.add((short) 1);
	lista.add((short) 2);
	lista.add((short) 3);
	lista.add((short) 4);
	lista.add((short) 5);
	lista.add((short) 6);
	lista.add((short) 7);
	lista.add((short) 8);
	lista.add((short) 9);
	lista.add((short) 10);
	lista.add((short) 11);
	lista.add((short) 12);
	return lista;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Besides the base clear, this drops the radio choice and the chosen event, then passes the
     * current list through updateTableEventos again.
     */
    @Override
    public void clearScreen() {
	super.clearScreen();
	btnGroupTipoOcorrencia.clearSelection();
	tipoCalculoEvento = null;
	updateTableEventos();
    }

    /**
     * Checks run in order and stop at the first failure, showing a message: an event pairing is
     * present, an occurrence type is present, a month is given for month type, a start date is
     * given for period type, the reference is non-zero when the reference flag is 1, and no second
     * open-ended event exists for the same pairing. A null currentObject fails without a message.
     */
    @Override
    public boolean isValidBeforeSave() {
	boolean retValue = true;
	EventoColaborador vo = (EventoColaborador) currentObject;

	if (vo == null) {
	    return false;
	}

	retValue = TextValidation.validateRequired(vo.getTipoCalculoEvento());
	if (!retValue) {
	    DialogsHelper.showError("Informe um Evento que contém um Tipo de Cálculo!");
	    txtCodEvento.requestFocus();
	    // The first four failures also set currentObject to null before returning false.
	    currentObject = null;
	    return false;
	}

	retValue = TextValidation.validateRequired(vo.getTipoOcorrencia());
	if (!retValue) {
	    DialogsHelper.showError("Informe um Tipo de Ocorrência!");
	    currentObject = null;
	    return false;
	}

	if (vo.getTipoOcorrencia().equals(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ANUALMENTE_PERIODO.getEnumId()) && vo.getMes() == null) {
	    DialogsHelper.showError("Informe o mês para este tipo de ocorrência.");
	    cmbMes.requestFocus();
	    currentObject = null;
	    return false;
	}

	if (vo.getTipoOcorrencia().equals(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId()) && vo.getDataInicial() == null) {
	    DialogsHelper.showError("Informe o data inicial para este tipo de ocorrência.");
	    txtDataInicial.requestFocus();
	    currentObject = null;
	    return false;
	}

	// For example, flag 1 with reference 0.0 fails, flag 1 with 2.5 passes, and flag 0 skips the
	// check whatever the reference is.
	if (vo.getInformarReferencia().equals((short) 1)) {
	    if (vo.getReferencia() == 0d) {
		DialogsHelper.showError("Informe o valor da Referencia");
		txtReferencia.requestFocus();
		return false;
	    }
	}

	// This applies to any occurrence type with no end date. That includes every month-type record,
	// because screenToCurrentObject writes dates only in period mode.
	if (vo.getDataFinal() == null) {
	    if (eventosSemDataFinal(vo.getTipoCalculoEvento())) {
		DialogsHelper.showError("Não é permitido ter mais de um evento sem data final informada.");
		txtDataFinal.requestFocus();
		return false;
	    }
	}

	return retValue;
    }

    /**
     * True when any payroll-table row other than the record being saved has no end date and the
     * same TipoCalculoEvento as tipo. Both an empty and a null list give false.
     */
    private Boolean eventosSemDataFinal(TipoCalculoEvento tipo) {

	// idAtual is null for a record not yet saved, and then every open-ended row with the same
	// pairing counts. An edited record skips its own row by matching its id.
	Long idAtual = ((EventoColaborador) currentObject).getIdentificador();
	List<EventoColaborador> eventos = tblEventosFolha.getObjects();
	if (TMethods.isWithData(eventos)) {
	    Optional<EventoColaborador> opt = eventos.stream()
		    .filter(i -> {
			return TMethods.isNull(i.getDataFinal()) && TMethods.isEquals(tipo, i.getTipoCalculoEvento())
				&& (idAtual == null || !idAtual.equals(i.getIdentificador()));
		    }).findFirst();
	    if (opt.isPresent()) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Both tables get the same event table model and column model, with the row sorter removed.
     * Selecting a row while the toolbar is in state 0 makes that record current, finds its
     * position in getList by equals so navigation stays in step, and redraws the form. In any
     * other state a selection leaves the form alone.
     */
    private void initTableEventos() {
	tblEventosFolha.setDontController();
	tblEventosFolha.setRowSorter(null);
	tblEventosFolha.setModel(new EventoColaboradorTableModel(null));
	tblEventosFolha.setColumnModel(new EventoColaboradorColumnModel());
	tblEventosFolha.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
	    @Override
	    public void valueChanged(ListSelectionEvent e) {
		EventoColaborador i = (EventoColaborador) tblEventosFolha.getSelectedObject();
		if (i != null && toolbarItensBasicButtons1.getState() == 0) {
		    setCurrentObject(i);
		    int cont = 0;
		    // If the record is not found in getList, the current index keeps its previous value.
		    for (Object o : getList()) {
			EventoColaborador ev = (EventoColaborador) o;
			if (ev.equals(i)) {
			    setCurrentIndex(cont);
			    break;
			}
			cont++;
		    }
		    toolbarItensBasicButtons1.manageItemNavigationButtons();
		    currentObjectToScreen();
		}
	    }
	});

	tblEventosOutros.setDontController();
	tblEventosOutros.setRowSorter(null);
	tblEventosOutros.setModel(new EventoColaboradorTableModel(null));
	tblEventosOutros.setColumnModel(new EventoColaboradorColumnModel());
	tblEventosOutros.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
	    @Override
	    public void valueChanged(ListSelectionEvent e) {
		EventoColaborador i = (EventoColaborador) tblEventosOutros.getSelectedObject();
		if (i != null && toolbarItensBasicButtons1.getState() == 0) {
		    setCurrentObject(i);
		    int cont = 0;
		    for (Object o : getList()) {
			EventoColaborador ev = (EventoColaborador) o;
			if (ev.equals(i)) {
			    setCurrentIndex(cont);
			    break;
			}
			cont++;
		    }
		    toolbarItensBasicButtons1.manageItemNavigationButtons();
		    currentObjectToScreen();
		}
	    }
	});
    }

    /**
     * Sorts the list into the two tables again before the confirm step proceeds.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
	updateTableEventos();
    }

    /**
     * Splits getList between the two tables and is called from setList, clearScreen,
     * confirmBeforeAction and deleteBeforeAction. A null list leaves both tables untouched. Each
     * record is cast to EventoColaborador, and its occurrence type is read for every row.
     */
    public void updateTableEventos() {
	if (getList() != null) {
	    List eventosFolha = new ArrayList();
	    List eventosOutros = new ArrayList();
	    for (Object ob : getList()) {
		EventoColaborador vo = (EventoColaborador) ob;
		// Só vão para a folha os eventos ativos que serão calculados
		boolean calculaNaFolha = vo.getTipoOcorrencia().equals(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_SEMPRE_CALCULAR_EVENTO.getEnumId())
			|| (vo.getTipoOcorrencia().equals(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ANUALMENTE_PERIODO.getEnumId()) && vo.getDataInicial() == null && vo.getDataFinal() == null)
			|| validarEventoMensal(vo);
		// A record goes to the payroll table only when ativo is 1 and the rule above holds;
		// everything else goes to "Outros Eventos". For example, an always-calculated record with
		// ativo 0 lands in "Outros Eventos", and the same record with ativo 1 lands in "Eventos
		// Folha".
		if (calculaNaFolha && vo.getAtivo().equals((short) 1)) {
		    eventosFolha.add(vo);
		} else {
		    eventosOutros.add(vo);
		}
	    }
	    tblEventosFolha.addRows(eventosFolha, false);
	    tblEventosFolha.setEnabled(true);

	    tblEventosOutros.addRows(eventosOutros, false);
	    tblEventosOutros.setEnabled(true);
	}
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Sorts the list into the two tables again before the delete step proceeds.
     */
    @Override
    public void deleteBeforeAction() throws ExceptionService {
	updateTableEventos();
    }

    /**
     * Each new list is split into the two tables right after the base class stores it.
     */
    @Override
    public void setList(List list) {
	super.setList(list);
	updateTableEventos();
    }

    public ColaboradorFrame getColaboradorFrame() {
	return colaboradorFrame;
    }

    public void setColaboradorFrame(ColaboradorFrame colaboradorFrame) {
	this.colaboradorFrame = colaboradorFrame;
    }

    public ColaboradorSemVinculoFrame getColaboradorSemVinculo() {
	return colaboradorSemVinculo;
    }

    public void setColaboradorSemVinculo(ColaboradorSemVinculoFrame colaboradorSemVinculo) {
	this.colaboradorSemVinculo = colaboradorSemVinculo;
    }

    /**
     * Unticking makes the field read-only and sets it to 0, so an unticked box always saves a
     * value of 0.
     */
    private void informarValor() {
	if (chcInformarValor.isSelected()) {
	    txtValorEvento.setEditable(true);
	} else {
	    txtValorEvento.setEditable(false);
	    txtValorEvento.setDouble(0d);
	}
    }

    /**
     * Unticking makes the field read-only and sets it to 0. isValidBeforeSave only demands a
     * non-zero reference when the flag is 1, so this zero never blocks a save.
     */
    private void informarReferencia() {
	if (chcInformarReferencia.isSelected()) {
	    txtReferencia.setEditable(true);
	} else {
	    txtReferencia.setEditable(false);
	    txtReferencia.setDouble(0d);
	}
    }

    /**
     * Decides whether a period-type record belongs on the payroll table; every other type returns
     * false. A period whose start and end fall in the same month of the same year, passing the
     * checks on current year and month, returns false immediately. Otherwise a record with a start
     * date returns true when it has no end date or the end date is after now. For example, a start
     * date with no end returns true, and an end date already passed returns false.
     */
    private boolean validarEventoMensal(EventoColaborador vo) {
	if (vo.getTipoOcorrencia().equals(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId())) {

	    if (vo.getDataInicial() != null && vo.getDataFinal() != null) {
		if (DateUtil.monthFromDate(vo.getDataInicial()).equals(DateUtil.monthFromDate(vo.getDataFinal()))) {
		    // Year and month are compared with today separately. A period inside month 3 of the
		    // current year while today is in month 5 returns false here. A period inside month 11
		    // of an earlier year fails the month test (11 > 5), falls through to the end-date
		    // check below and returns false there, because that end is already past.
		    if (DateUtil.yearFromDate(vo.getDataInicial()).equals(DateUtil.yearFromDate(vo.getDataFinal()))
			    && DateUtil.yearFromDate(vo.getDataInicial()) <= DateUtil.yearFromDate(new Date())
			    && DateUtil.monthFromDate(vo.getDataInicial()) <= DateUtil.monthFromDate(new Date())) {
			return false;
		    }
		}
	    }

	    if (vo.getDataInicial() != null) {
		if (vo.getDataFinal() == null || vo.getDataFinal().after(new Date())) {
		    return true;
		}
	    }
	}
	return false;
    }

    /**
     * New records start with the active box ticked.
     */
    @Override
    public void newAction() throws ExceptionService {
	chcAtivo.setSelected(true);
    }

    /**
     * While editing, the event cannot be changed: code, description and search are disabled, so
     * tipoCalculoEvento stays the pairing that was loaded.
     */
    @Override
    public void beforeEdit() throws Exception {

	txtCodEvento.setEnabled(false);
	txtEvento.setEnabled(false);
	btnPesquisarEvento.setEnabled(false);
    }

    /**
     * @return the toolbarItensBasicButtons1
     */
    public ContatoToolbarItens getToolbarItensBasicButtons1() {
	return toolbarItensBasicButtons1;
    }

    /**
     * @param toolbarItensBasicButtons1 the toolbarItensBasicButtons1 to set
     */
    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
	this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

    /**
     * Acts only in toolbar state 2 and only when an event is chosen. It copies the event's
     * fixed-for-average flag to the box, where 1 ticks it and any other value unticks it. In all
     * other states the box is left as it is.
     */
    private void verificarEventoFixoParaMedia() {
	if (toolbarItensBasicButtons1.getState() == 2) {
	    if (tipoCalculoEvento != null) {
		if (tipoCalculoEvento.getEvento().getEventoFixoParaMedia().equals((short) 1)) {
		    chcEventoFixo.setSelected(true);
		} else {
		    chcEventoFixo.setSelected(false);
		}
	    }
	}
    }

    /**
     * Groups rdbMesEspecifico and rdbPeriodo, so selecting one deselects the other.
     */
    private ContatoButtonGroup btnGroupTipoOcorrencia;
    private ContatoButton btnPesquisarEvento;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcEventoFixo;
    private ContatoCheckBox chcInformarReferencia;
    private ContatoCheckBox chcInformarValor;
    /**
     * Holds the Short months 1 to 12 once afterShow has run.
     */
    private ContatoComboBox cmbMes;
    private ContatoIsValid contatoIsValid1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblEvento;
    private ContatoLabel lblEvento1;
    private ContatoLabel lblEvento2;
    private ContatoPanel pnlPeriodo;
    /**
     * Search panel whose current object is stored as the record's eventoConsignado.
     */
    private SearchEntityFrame pnlPessoa;
    private ContatoPanel pnlValorEvento;
    private ContatoRadioButton rdbMesEspecifico;
    private ContatoRadioButton rdbPeriodo;
    /**
     * Active events picked by the payroll rules in updateTableEventos. This is also the table
     * eventosSemDataFinal searches.
     */
    private ContatoTable tblEventosFolha;
    /**
     * Every list record that updateTableEventos does not place on the payroll table.
     */
    private ContatoTable tblEventosOutros;
    /**
     * Its getState value gates the date fields (enabled only when not 0), row selection loading
     * the form (0 only) and the fixed-for-average copy (2 only).
     */
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoLongTextField txtCodEvento;
    private ContatoPeriodTextField txtDataFinal;
    private ContatoPeriodTextField txtDataInicial;
    private ContatoTextField txtEvento;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtReferencia;
    private ContatoTextField txtTipoCalculo;
    private ContatoDoubleTextField txtValorEvento;
}
