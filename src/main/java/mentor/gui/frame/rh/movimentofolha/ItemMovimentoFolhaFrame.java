/*
 * Swing sub-panel that lists and edits the payroll movement items (ItemMovimentoFolha) of one
 * colaborador for a period, inside a parent MovimentoFolhaFrame. The parent must supply the
 * colaborador, the start and end dates, the AberturaPeriodo and itself before items are created or
 * deleted. An event is chosen by code or through a finder, passes several company-rule checks, and
 * is resolved through the tipo-calculo service to an EventoColaborador; when none exists and the
 * company allows it, a new one is built for the period. The table shows the shared item list
 * sorted by eSocial rubric code and coloured by rubric type. Selecting a row loads it into the
 * fields, and screenToCurrentObject builds a fresh ItemMovimentoFolha, converting an hour
 * reference into a decimal reference. The toolbar state gates table navigation and which fields
 * are enabled.
 */
package mentor.gui.frame.rh.movimentofolha;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemIntegracaoPontoFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.PreEventoSaldoNegativo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoDelete;
import contato.exception.ContatoServiceException;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.evento.EventoFrame;
import mentor.gui.frame.rh.movimentofolha.model.ProventoColumnModel;
import mentor.gui.frame.rh.movimentofolha.model.ProventoTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.evento.EventoUtilities;
import mentor.utilities.evento.exceptions.TipoCalculoEventoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

@SuppressWarnings("unchecked")
public class ItemMovimentoFolhaFrame extends BasePanel implements New, ContatoControllerSubResourceInterface, ContatoBeforeConfirm,
		Cancel, ContatoBeforeEdit, Delete, ContatoDelete, ContatoAfterDelete, ActionListener {

	/**
	 * Logger keyed by the runtime class, used when an event lookup fails.
	 */
	private TLogger logger = TLogger.get(this.getClass());

	/**
	 * Event assignment currently shown in the fields; screenToCurrentObject copies it into the
	 * saved item, and null means no event is chosen.
	 */
	private EventoColaborador eventoColaborador;

	/**
	 * Colaborador whose items are edited; set by the parent. newAction refuses to start without
	 * it, and the event lookup is scoped to it.
	 */
	private Colaborador colaborador;

	/**
	 * Period bounds set by the parent; newAction requires both, and a newly built
	 * EventoColaborador takes them as its own dates.
	 */
	private Date dataFinal;
	private Date dataInicio;

	/**
	 * Period opening set by the parent; getAtivo reads its calculation type, so it must be set
	 * before an event is created from scratch.
	 */
	private AberturaPeriodo abertura;

	/**
	 * Carried unchanged from the loaded item to the VO built on save; this panel never edits them.
	 */
	private PreEventoSaldoNegativo preEventoSaldoNegativoDest;
	private PreEventoSaldoNegativo preEventoSaldoNegativoOrig;

	/**
	 * Time-clock integration lines of the current item; on save each is pointed back at the new
	 * VO.
	 */
	private List<ItemIntegracaoPontoFolha> itens = new ArrayList<ItemIntegracaoPontoFolha>();

	/**
	 * Parent frame; deleteAction calls it to refresh the DSR items, so it must be set before any
	 * delete.
	 */
	private MovimentoFolhaFrame movimentoFolhaFrame;

	public MovimentoFolhaFrame getMovimentoFolhaFrame() {
		return movimentoFolhaFrame;
	}

	public void setMovimentoFolhaFrame(MovimentoFolhaFrame movimentoFolhaFrame) {
		this.movimentoFolhaFrame = movimentoFolhaFrame;
	}

	/**
	 * initComponents must run first because every later call touches the widgets it creates. The
	 * panel registers itself as the listener of both checkboxes so actionPerformed can re-enable
	 * the value and reference fields. With no current object and no event yet, the last two calls
	 * hide the atestado checkbox and the hour-reference field.
	 */
	public ItemMovimentoFolhaFrame() {
		initComponents();
		toolbarItensBasicButtons1.setBasePanel(this);
		chkInformarValor.addActionListener(this);
		chkInformarReferencia.addActionListener(this);
		txtValor.setDontController();
		initTableProvento();
		liberarAlteracaoAtestado();
		verificarReferenciaHora();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void initComponents() {

		contatoButtonGroup1 = new ContatoButtonGroup();
		jPanel1 = new ContatoPanel();
		// The toolbar receives this panel so its buttons drive the New, Delete, Cancel and
		// before-edit hooks implemented here; its getState value is checked throughout the class.
		toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
		lblValor = new JLabel();
		lblRefHora = new JLabel();
		chkInformarValor = new ContatoCheckBox();
		txtReferencia = new ContatoDoubleTextField(4);
		txtValor = new ContatoDoubleTextField();
		jLabel7 = new JLabel();
		lblEvento1 = new ContatoLabel();
		txtCodEvento = new ContatoLongTextField();
		lblEvento2 = new ContatoLabel();
		txtTipoCalculo = new ContatoTextField();
		lblEvento = new ContatoLabel();
		txtEvento = new ContatoTextField();
		btnPesquisarEvento = new ContatoButton();
		jScrollPane1 = new JScrollPane();
		// The placeholder model set below is replaced by ProventoTableModel in initTableProvento;
		// createTable supplies the row colouring.
		tblProvento = tblProvento = createTable();
		txtIdentificador = new IdentificadorTextField();
		chkInformarReferencia = new ContatoCheckBox();
		chcAlterarEventoAtestado = new ContatoCheckBox();
		jLabel8 = new JLabel();
		txtReferenciaHora = new ContatoDoubleTextField(4);
		jScrollPane2 = new JScrollPane();
		txtDemonstracaoCalculo = new ContatoTextArea();
		jLabel9 = new JLabel();

		setLayout(new GridBagLayout());

		jPanel1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		jPanel1.setPreferredSize(new Dimension(500, 300));

		toolbarItensBasicButtons1.setRollover(true);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 16;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		jPanel1.add(toolbarItensBasicButtons1, gridBagConstraints);

		lblValor.setText("Valor");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.insets = new Insets(7, 35, 0, 0);
		jPanel1.add(lblValor, gridBagConstraints);

		lblRefHora.setText("Ref. Hora");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		jPanel1.add(lblRefHora, gridBagConstraints);

		chkInformarValor.setText("Informar Valor?");
		chkInformarValor.addKeyListener(new java.awt.event.KeyAdapter() {
			@Override
			public void keyPressed(java.awt.event.KeyEvent evt) {
				chkInformarValorKeyPressed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		jPanel1.add(chkInformarValor, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 6, 0, 0);
		jPanel1.add(txtReferencia, gridBagConstraints);

		// Leaving the value field moves focus to the toolbar's confirm button so the item can be
		// saved at once.
		txtValor.addFocusListener(new java.awt.event.FocusAdapter() {
			@Override
			public void focusLost(java.awt.event.FocusEvent evt) {
				txtValorFocusLost(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(7, 6, 0, 0);
		jPanel1.add(txtValor, gridBagConstraints);

		jLabel7.setText("Identificador");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		jPanel1.add(jLabel7, gridBagConstraints);

		lblEvento1.setText("C\u00f3digo");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		jPanel1.add(lblEvento1, gridBagConstraints);

		txtCodEvento.setToolTipText("Identificador da Pessoa");
		// Losing focus with a positive code triggers the event lookup by code.
		txtCodEvento.addFocusListener(new java.awt.event.FocusAdapter() {
			@Override
			public void focusLost(java.awt.event.FocusEvent evt) {
				txtCodEventoFocusLost(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		jPanel1.add(txtCodEvento, gridBagConstraints);

		lblEvento2.setText("Tipo de C\u00e1lculo");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		jPanel1.add(lblEvento2, gridBagConstraints);

		txtTipoCalculo.setToolTipText("Informe o Nome / Raz\u00e3o Social");
		txtTipoCalculo.setReadOnly();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 3, 0, 0);
		jPanel1.add(txtTipoCalculo, gridBagConstraints);

		lblEvento.setText("Evento");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		jPanel1.add(lblEvento, gridBagConstraints);

		txtEvento.setToolTipText("Evento");
		txtEvento.putClientProperty("ACCESS", 0);
		txtEvento.setDocument(new FixedLengthDocument(40));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		jPanel1.add(txtEvento, gridBagConstraints);

		btnPesquisarEvento.setIcon(new ImageIcon(this.getClass().getResource("/images/find.png")));
		btnPesquisarEvento.setText("Pesquisar");
		btnPesquisarEvento.setMinimumSize(new Dimension(110, 20));
		btnPesquisarEvento.setPreferredSize(new Dimension(110, 20));
		btnPesquisarEvento.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnPesquisarEventoActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		jPanel1.add(btnPesquisarEvento, gridBagConstraints);

		tblProvento.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null },
				{ null, null, null, null }, }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		jScrollPane1.setViewportView(tblProvento);

		// The item table sits to the right of the input fields, spanning thirteen rows, and takes
		// the spare space in both directions.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 11;
		gridBagConstraints.gridheight = 13;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		jPanel1.add(jScrollPane1, gridBagConstraints);

		txtIdentificador.setText("identificadorTextField1");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		jPanel1.add(txtIdentificador, gridBagConstraints);

		chkInformarReferencia.setText("Informar Referencia?");
		chkInformarReferencia.addKeyListener(new java.awt.event.KeyAdapter() {
			@Override
			public void keyPressed(java.awt.event.KeyEvent evt) {
				chkInformarReferenciaKeyPressed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		jPanel1.add(chkInformarReferencia, gridBagConstraints);

		chcAlterarEventoAtestado.setText("Alterar Evento de Atestado");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 2;
		jPanel1.add(chcAlterarEventoAtestado, gridBagConstraints);

		jLabel8.setText("Demonstra\u00E7\u00E3o do Calculo");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		jPanel1.add(jLabel8, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 6, 0, 0);
		jPanel1.add(txtReferenciaHora, gridBagConstraints);

		jScrollPane2.setMinimumSize(new Dimension(270, 96));
		jScrollPane2.setPreferredSize(new Dimension(270, 96));

		txtDemonstracaoCalculo.setColumns(20);
		txtDemonstracaoCalculo.setLineWrap(true);
		txtDemonstracaoCalculo.setRows(5);
		txtDemonstracaoCalculo.putClientProperty("ACCESS", 0);
		txtDemonstracaoCalculo.setDocument(new FixedLengthDocument(5000));
		jScrollPane2.setViewportView(txtDemonstracaoCalculo);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		jPanel1.add(jScrollPane2, gridBagConstraints);

		jLabel9.setText("Refer\u00EAncia");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		jPanel1.add(jLabel9, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 13;
		gridBagConstraints.gridheight = 10;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(jPanel1, gridBagConstraints);
	}

	/**
	 * A null, zero or negative code is ignored, so tabbing through an empty field leaves the
	 * current event as it is.
	 */
	private void txtCodEventoFocusLost(FocusEvent evt) {
		if ((txtCodEvento.getLong() != null) && (txtCodEvento.getLong() > 0)) {
			findEventoColaborador(txtCodEvento.getLong());
		}
	}

	private void btnPesquisarEventoActionPerformed(ActionEvent evt) {
		findEventoColaborador();
	}

	private void txtValorFocusLost(FocusEvent evt) {
		focusBtnSave();
	}

	private void chkInformarValorKeyPressed(KeyEvent evt) {
		focusInformarValor(evt);
	}

	private void chkInformarReferenciaKeyPressed(KeyEvent evt) {
	}

	/**
	 * Drops the selected event and the integration lines. The table is refreshed before itens is
	 * reset, and showItens reads the panel list rather than this field.
	 */
	@Override
	public void clearScreen() {
		super.clearScreen();
		eventoColaborador = null;
		showItens();
		itens = new ArrayList<>();
	}

	/**
	 * Re-renders the table whenever the parent hands over a new item list, unless the toolbar is
	 * in state 1 or 2, where showItens does nothing.
	 */
	@Override
	public void setList(List list) {
		super.setList(list);
		showItens();
	}

	@Override
	public void confirmAction() throws ExceptionService {
	}

	/**
	 * Loads the selected item into the fields and the panel's private state. The checkbox flags
	 * are set before verificarValor and verificarReferencia run, because those methods read the
	 * checkboxes to decide which fields are editable.
	 */
	@Override
	public void currentObjectToScreen() {
		ItemMovimentoFolha vo = (ItemMovimentoFolha) currentObject;
		if (vo != null) {
			txtIdentificador.setLong(vo.getIdentificador());
			txtValor.setDouble(vo.getValor());
			chkInformarReferencia.setSelectedFlag(vo.getInformarReferencia());
			txtReferencia.setDouble(vo.getReferencia());
			chkInformarValor.setSelectedFlag(vo.getInformarValor());
			txtValor.setDouble(vo.getValor());
			txtReferenciaHora.setDouble(vo.getReferenciaHora());
			verificarValor();
			verificarReferencia();
			eventoColaborador = vo.getEventoColaborador();
			chcAlterarEventoAtestado.setSelectedFlag(vo.getAlterarEventoAtestado());
			// Fills code, name and calculation type from the event just taken from the item, or
			// clears them when the item has none.
			preencherEventoColaborador();
			preEventoSaldoNegativoDest = vo.getPreEvtSaldoSalDest();
			preEventoSaldoNegativoOrig = vo.getPreEvtSaldoSalOrig();
			itens = vo.getItensPontoFolha();
			liberarAlteracaoAtestado();
			verificarReferenciaHora();
			txtDemonstracaoCalculo.setText(vo.getDemonstracaoCalculo());
		}
	}

	/**
	 * Always builds a new ItemMovimentoFolha rather than mutating the loaded one; identity is
	 * carried only by the identificador field. The private state (event, pre-events, integration
	 * lines) is copied as is.
	 */
	@Override
	public void screenToCurrentObject() {
		ItemMovimentoFolha vo = new ItemMovimentoFolha();
		vo.setIdentificador(txtIdentificador.getLong());
		vo.setEventoColaborador(eventoColaborador);
		vo.setInformarReferencia(chkInformarReferencia.isSelectedFlag());
		vo.setInformarValor(chkInformarValor.isSelectedFlag());
		vo.setReferencia(txtReferencia.getDouble());
		vo.setValor(txtValor.getDouble());
		vo.setPreEvtSaldoSalDest(preEventoSaldoNegativoDest);
		vo.setPreEvtSaldoSalOrig(preEventoSaldoNegativoOrig);
		vo.setAlterarEventoAtestado(chcAlterarEventoAtestado.isSelectedFlag());
		vo.setItensPontoFolha(itens);
		vo.setReferenciaHora(txtReferenciaHora.getDouble());
		// Each integration line is re-linked to the new VO, because the one it pointed to is no
		// longer currentObject after this method.
		for (ItemIntegracaoPontoFolha item : vo.getItensPontoFolha()) {
			item.setItemFolha(vo);
		}
		vo.setDemonstracaoCalculo(txtDemonstracaoCalculo.getText());
		// Runs last so that, for an event with hour conversion, the reference copied from
		// txtReferencia is overwritten by the value derived from the hour reference.
		verificarEventoReferenciaHora(vo);
		currentObject = vo;
	}

	@Override
	public BaseDAO getDAO() {
		return DAOFactory.getInstance().getItemMovimentoFolhaDAO();
	}

	@Override
	public void getFirstFocus() {
	}

	/**
	 * An item without an event is rejected outright. When both value and reference are exactly
	 * zero the user is asked; only a NO answer stops the save, and any other answer lets it go on.
	 */
	@Override
	public boolean isValidBeforeSave() {

		ItemMovimentoFolha vo = (ItemMovimentoFolha) currentObject;
		if (vo != null) {
			if (vo.getEventoColaborador() == null) {
				DialogsHelper.showError("Informe um evento!");
				txtCodEvento.requestFocus();
				return false;
			}
			if ((vo.getValor() == 0D) && (vo.getReferencia() == 0D)) {
				int resposta = DialogsHelper.showQuestion("Existe Lan\u00E7amento com Referencia e Valor zerado. Deseja continuar?");
				if (resposta == JOptionPane.NO_OPTION) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Refuses to start a new item until the parent has supplied colaborador and both dates, so
	 * later event creation has its scope. The code field and finder button are re-enabled because
	 * editAction makes them read-only.
	 */
	@Override
	public void newAction() throws ExceptionService {
		if (colaborador == null) {
			throw new ExceptionService("Primeiro informe o colaborador");
		}
		if (getDataInicio() == null) {
			throw new ExceptionService("Primeiro informe a data inicial");
		}
		if (getDataFinal() == null) {
			throw new ExceptionService("Primeiro informe a data final");
		}
		currentObject = null;
		chkInformarValor.setSelected(false);
		verificarValor();
		verificarReferencia();
		txtCodEvento.requestFocus();
		liberarAlteracaoAtestado();
		txtCodEvento.setEnabled(true);
		btnPesquisarEvento.setEnabled(true);
	}

	/**
	 * The value field is editable only when the toolbar state is not 0 and Informar Valor is
	 * checked; in state 0 it is always disabled.
	 */
	private void verificarValor() {
		if (toolbarItensBasicButtons1.getState() != 0) {
			if (chkInformarValor.isSelected()) {
				txtValor.setEnabled(true);
			} else {
				txtValor.setEnabled(false);
			}
		} else {
			txtValor.setEnabled(false);
		}
	}

	/**
	 * Refreshes the table before a confirm completes; showItens skips this while the toolbar is in
	 * state 1 or 2.
	 */
	@Override
	public void confirmBeforeAction() throws ExceptionService {
		showItens();
	}

	/**
	 * The DSR calculation type is read before the checks; if a check throws, nothing is deleted
	 * and the parent is not notified. verificarEventoFerias throws ContatoServiceException, which
	 * is wrapped here, while the other two checks throw ExceptionService directly. When the item
	 * has no DSR type, null is passed to the parent.
	 */
	@Override
	public void deleteAction() throws ExceptionService {
		try {

			TipoCalculoEvento tpDSR = getEventoDSR((ItemMovimentoFolha) currentObject);

			verificarEventoFixo((ItemMovimentoFolha) currentObject);
			verificarEventoFerias((ItemMovimentoFolha) currentObject);
			deletarEventoAddSalario((ItemMovimentoFolha) currentObject);

			getMovimentoFolhaFrame().atualizarItensDSR(tpDSR);

			showItens();

		} catch (ContatoServiceException ex) {
			throw new ExceptionService(ex);

		}
	}

	@Override
	public void deleteBeforeAction() throws ContatoServiceException {
		showItens();
	}

	@Override
	public void cancelAction() {
	}

	/**
	 * The advance-salary question comes first, so the user may confirm it and still be blocked by
	 * a later check. Any exception thrown here stops the edit.
	 */
	@Override
	public void beforeEdit() throws ContatoServiceException {
		verificarEventoDescontoAdd((ItemMovimentoFolha) currentObject);
		verificarArredMesSeguinte((ItemMovimentoFolha) currentObject);
		verificarEventoFerias((ItemMovimentoFolha) currentObject);
		verificarEventoAtestadoFaltas((ItemMovimentoFolha) currentObject);
	}

	public ContatoToolbarItens getToolbarItensBasicButtons1() {
		return toolbarItensBasicButtons1;
	}

	public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
		this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
	}

	/**
	 * Reads code, name and calculation type from the event's TipoCalculoEvento; a null event
	 * clears the three fields together with eventoColaborador.
	 */
	private void preencherEventoColaborador() {

		if (eventoColaborador != null) {
			txtEvento.setText(eventoColaborador.getTipoCalculoEvento().getEvento().toString());
			txtCodEvento.setLong(eventoColaborador.getTipoCalculoEvento().getEvento().getCodigo());
			txtTipoCalculo.setText(eventoColaborador.getTipoCalculoEvento().getTipoCalculo().getDescricao());
		} else {
			clearEventoColaborador();
		}

	}

	private void clearEventoColaborador() {
		eventoColaborador = null;
		txtCodEvento.clear();
		txtEvento.clear();
		txtTipoCalculo.clear();
	}

	/**
	 * Resolves the colaborador's assignment for the given calculation type through the service
	 * operation findTipoCalculoEvento. A null type clears the selection. When none is found and
	 * the company's adicionarEvtMovFolha flag is 0, an error is shown and the fields are left as
	 * they were.
	 */
	private void findEventoColaborador(TipoCalculoEvento tp) throws ExceptionService {
		if (tp == null) {
			clearEventoColaborador();
			return;
		}

		eventoColaborador = (EventoColaborador) ServiceFactory.getTipoCalculoService().execute(
				CoreRequestContext.newInstance().setAttribute("colaborador", colaborador).setAttribute("tipoCalc", tp), "findTipoCalculoEvento");
		if ((eventoColaborador == null) && (StaticObjects.getEmpresaRh().getAdicionarEvtMovFolha().equals(Short.valueOf("0")))) {
			DialogsHelper
					.showError("Primeiro, defina este evento no cadastro do colaborador.");
			return;
		}
		// Builds an assignment valid only for this period: value 0, tipo ocorrencia for a specific
		// period, eventoFixo 0, and ativo from getAtivo, which needs abertura to be set.
		if (eventoColaborador == null) {
			eventoColaborador = new EventoColaborador();
			eventoColaborador.setColaborador(colaborador);
			eventoColaborador.setDataFinal(dataFinal);
			eventoColaborador.setDataInicial(dataInicio);
			eventoColaborador.setTipoCalculoEvento(tp);
			eventoColaborador.setValor(0d);
			eventoColaborador.setTipoOcorrencia(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId());
			eventoColaborador.setEventoFixo((short) 0);
			eventoColaborador.setAtivo(getAtivo());
		}

		// Both the assignment and its calculation type are passed through initializeObject at
		// level 1 before preencherEventoColaborador reads their nested event and calculation type.
		initializeObject(BaseDAO.GENERIC_DAO, eventoColaborador, 1);
		initializeObject(BaseDAO.GENERIC_DAO, eventoColaborador.getTipoCalculoEvento(), 1);
		preencherEventoColaborador();
	}

	/**
	 * Path for a code typed in the field. The checks run in order consignado, duplicate in the
	 * list, atestado; any failure shows the message, empties the code field and refocuses it, so
	 * the earlier event in eventoColaborador is not replaced.
	 */
	private void findEventoColaborador(Long codEvento) {
		try {
			TipoCalculoEvento tp = EventoUtilities.findTipoCalculoEvento(codEvento);

			verificarEventoConsignado(tp);

			validarEventoIgual(tp);

			verificarEventoAtestado(tp);

			findEventoColaborador(tp);

			verificarReferenciaHora();

		} catch (TipoCalculoEventoNotFoundException ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError(ex.getMessage());
			txtCodEvento.clear();
			txtCodEvento.requestFocus();
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError(ex.getMessage());
			txtCodEvento.clear();
			txtCodEvento.requestFocus();
		}
	}

	/**
	 * Path for the search button. The checks run with atestado before duplicate, and on failure
	 * only the message is shown. When the finder yields null, each check passes and the overload
	 * above clears the selected event.
	 */
	private void findEventoColaborador() {
		try {
			TipoCalculoEvento t = (TipoCalculoEvento) FinderFrame.findOne(DAOFactory.getInstance().getTipoCalculoEventoDAO());

			verificarEventoConsignado(t);

			verificarEventoAtestado(t);

			validarEventoIgual(t);
			findEventoColaborador(t);
			verificarReferenciaHora();

		} catch (ExceptionService ex) {
			logger.error(ex.getMessage(), ex);
			DialogsHelper.showError(ex.getMessage());
		}
	}

	/**
	 * Re-evaluates field enabling after either checkbox toggles; other sources are ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(chkInformarValor)) {
			verificarValor();
		} else if (e.getSource().equals(chkInformarReferencia)) {
			verificarReferencia();
		}
	}

	/**
	 * Swaps the placeholder model for ProventoTableModel and wires selection and mouse handling.
	 * The row sorter is turned off, which keeps view rows equal to model rows; createTable's
	 * renderer and the selection handlers index the model with the view row.
	 */
	private void initTableProvento() {
		tblProvento.setModel(new ProventoTableModel(new ArrayList()));
		tblProvento.setColumnModel(new ProventoColumnModel());

		tblProvento.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// In toolbar state 1 or 2 the user is told to save first and the selection is not
				// loaded into the fields.
				int currentState = toolbarItensBasicButtons1.getState();
				if ((currentState == 1) || (currentState == 2)) {
					DialogsHelper.showInfo("Primeiro, salve o lan\u00E7amento Aberto.");
				} else {
					// getSelectedRow returns -1 when the selection is cleared; the row >= 0 check
					// skips that case.
					int row = tblProvento.convertRowIndexToModel(tblProvento.getSelectedRow());
					if (row >= 0) {
						setCurrentObject((ItemMovimentoFolha) ((ProventoTableModel) tblProvento.getModel()).getObject(row));
						setCurrentIndex(row);
						currentObjectToScreen();
						toolbarItensBasicButtons1.manageItemNavigationButtons();
					}
				}
			}
		});

		tblProvento.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				// A double click opens the row's event; button 3 (the right button in MouseEvent's
				// numbering) shows the popup.
				if (evt.getClickCount() == 2) {
					openDialog();
				} else if (evt.getButton() == 3) {
					tblProventoMouseClickedAct(evt);
				}
			}
		});

		tblProvento.setAutoCreateRowSorter(false);
	}

	private void tblProventoMouseClickedAct(MouseEvent event) {
		JPopupMenu j = new JPopupMenu();
		JMenuItem jm = new JMenuItem("Ver Evento");
		jm.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openDialog();
			}
		});
		j.add(jm);

		j.show(tblProvento, event.getX(), event.getY());
	}

	/**
	 * Navigates to EventoFrame in state 0 with the selected row's Evento. Nothing happens while
	 * the panel's current state is 1 or when no row is selected.
	 */
	private void openDialog() {
		if (getCurrentState() != 1) {
			int row = tblProvento.convertRowIndexToModel(tblProvento.getSelectedRow());
			if (row >= 0) {
				ItemMovimentoFolha m = (ItemMovimentoFolha) ((ProventoTableModel) tblProvento.getModel()).getObject(row);
				Evento e = m.getEventoColaborador().getTipoCalculoEvento().getEvento();
				MenuDispatcher.gotToResource(new LinkClass(EventoFrame.class).setCurrentObject(e).setState(0));
			}
		}
	}

	/**
	 * Skipped in toolbar states 1 and 2 so an item being typed is not disturbed by a table
	 * rebuild.
	 */
	private void showItens() {
		int currentState = toolbarItensBasicButtons1.getState();
		if ((currentState == 1) || (currentState == 2)) {
			return;
		}
		// The local list shadows the field itens; getItensOrdenados sorts this shared panel list
		// in place before it is handed to the model.
		List<ItemMovimentoFolha> itens = getList();
		((ProventoTableModel) tblProvento.getModel()).addRows(getItensOrdenados(itens), false);
	}

	public AberturaPeriodo getAbertura() {
		return abertura;
	}

	public void setAbertura(AberturaPeriodo abertura) {
		this.abertura = abertura;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	public Colaborador getColaborador() {
		return colaborador;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	/**
	 * Blocks editing an item whose calculation type equals the company's configured
	 * tipoCalculoEventoArredMesAnterior; when that setting is null nothing is checked.
	 */
	private void verificarArredMesSeguinte(ItemMovimentoFolha item) throws ContatoServiceException {
		if ((StaticObjects.getEmpresaRh().getTipoCalculoEventoArredMesAnterior() != null)
				&& (item.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTipoCalculoEventoArredMesAnterior()))) {
			throw new ContatoServiceException("N\u00E3o \u00E9 possivel alterar Lan\u00E7amento do m\u00EAs anterior");
		}
	}

	/**
	 * Only for the company's configured advance-salary discount type; an answer of 0
	 * (JOptionPane's YES_OPTION) lets the edit continue, and any other answer aborts it with an
	 * exception.
	 */
	private void verificarEventoDescontoAdd(ItemMovimentoFolha itemMovimentoFolha) throws ContatoServiceException {
		if ((StaticObjects.getEmpresaRh().getTipoCalculoDescAdiantamentoSalario() != null)
				&& (StaticObjects.getEmpresaRh().getTipoCalculoDescAdiantamentoSalario()
				.equals(itemMovimentoFolha.getEventoColaborador().getTipoCalculoEvento()))) {
			int resp = DialogsHelper.showQuestion("Lan\u00E7amento originado de uma folha de Adiantamento, altere por sua conta e risco. Deseja continuar?");
			if (resp == 0) {
				return;
			} else {
				throw new ContatoServiceException("Opera\u00E7\u00E3o Cancelada");
			}
		}
	}

	private void focusBtnSave() {
		toolbarItensBasicButtons1.getBtnConfirm().requestFocus();
	}

	/**
	 * Key code 39 is KeyEvent.VK_RIGHT: the right arrow goes to the value field when it is
	 * enabled, otherwise to the confirm button.
	 */
	private void focusInformarValor(KeyEvent evt) {
		if (evt.getKeyCode() == 39) {
			if (txtValor.isEnabled()) {
				txtValor.requestFocus();
			} else {
				toolbarItensBasicButtons1.getBtnConfirm().requestFocus();
			}
		}
	}

	/**
	 * Rejects a calculation type that already appears on an item of the list, comparing with
	 * equals; a null type matches nothing. The list may include the item being edited, which is
	 * why editAction locks the event fields.
	 */
	private void validarEventoIgual(TipoCalculoEvento tp) throws ExceptionService {
		if (!getList().isEmpty()) {
			boolean achou = false;
			for (Object obj : getList()) {
				ItemMovimentoFolha itemFolha = (ItemMovimentoFolha) obj;
				if (itemFolha.getEventoColaborador().getTipoCalculoEvento().equals(tp)) {
					achou = true;
					throw new ExceptionService("Este evento j\u00E1 est\u00E1 se encontra nesta Folha.");
				}
			}

		}
	}

	/**
	 * In toolbar state 0 both reference fields are disabled. Otherwise an event whose
	 * converterRerenciaHora is not 0 forces entry through the hour field. Without such an event
	 * the Informar Referencia checkbox enables txtReferencia; in that branch the hour field is
	 * left as it was.
	 */
	private void verificarReferencia() {
		if (toolbarItensBasicButtons1.getState() != 0) {
			if ((eventoColaborador != null) && (!eventoColaborador.getTipoCalculoEvento().getConverterRerenciaHora().equals(Short.valueOf("0")))) {
				txtReferencia.setEnabled(false);
				txtReferenciaHora.setEnabled(true);
			} else if (chkInformarReferencia.isSelected()) {
				txtReferencia.setEnabled(true);
			} else {
				txtReferencia.setEnabled(false);
				txtReferenciaHora.setEnabled(false);
			}
		} else {
			txtReferencia.setEnabled(false);
			txtReferenciaHora.setEnabled(false);
		}
	}

	/**
	 * Table whose renderer colours unselected rows by the item's eSocial rubric code: codes "1"
	 * and "2" get cyan for desconto events and yellow for the rest, while any other code gets
	 * light gray. Selected rows keep the default selection colours.
	 */
	private JTable createTable() {
		return new JTable() {

			@Override
			public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
				Component comp = super.prepareRenderer(renderer, row, column);
				ItemMovimentoFolha item = (ItemMovimentoFolha)
						((ProventoTableModel) tblProvento.getModel()).getObject(row);
				if ((item != null) && (!isLineSelected(row))) {
					if ((item.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("1"))
							|| (item.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("2"))) {
						if ((item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()))) {
							comp.setBackground(Color.CYAN);
						} else {
							comp.setBackground(Color.YELLOW);
						}
					} else {
						comp.setBackground(Color.lightGray);
					}
				}
				return comp;
			}

			// Linear scan of the selected view rows; since the sorter is off, these match the
			// model rows the renderer reads.
			private boolean isLineSelected(int row) {
				for (int i = 0; i < tblProvento.getSelectedRows().length; i++) {
					if (tblProvento.getSelectedRows()[i] == row) {
						return true;
					}
				}
				return false;
			}

		};
	}

	/**
	 * Items linked to a vacation record (getItemFeriasFolha not null) can be neither edited nor
	 * deleted; both beforeEdit and deleteAction call this.
	 */
	private void verificarEventoFerias(ItemMovimentoFolha item) throws ContatoServiceException {
		if (item.getItemFeriasFolha() != null) {
			throw new ContatoServiceException("N\u00E3o \u00E9 possivel alterar Lan\u00E7amento originado das F\u00E9rias!");
		}
	}

	/**
	 * Returns 1 only when the abertura's calculation type has the folha de pagamento tipoFolha,
	 * otherwise 0; the value becomes the ativo flag of a newly built assignment.
	 */
	private Short getAtivo() {
		if (getAbertura().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) {
			return (short) 1;
		}
		return (short) 0;
	}

	/**
	 * Delete counterpart of verificarEventoDescontoAdd: 0 continues and any other answer cancels.
	 * It throws ExceptionService so it propagates from deleteAction without wrapping.
	 */
	private void deletarEventoAddSalario(ItemMovimentoFolha itemMovimentoFolha) throws ExceptionService {
		if ((StaticObjects.getEmpresaRh().getTipoCalculoDescAdiantamentoSalario() != null)
				&& (StaticObjects.getEmpresaRh().getTipoCalculoDescAdiantamentoSalario()
				.equals(itemMovimentoFolha.getEventoColaborador().getTipoCalculoEvento()))) {
			int resp = DialogsHelper.showQuestion("Lan\u00E7amento originado de uma folha de Adiantamento, exclua por sua conta e risco. Deseja continuar?");
			if (resp == 0) {
				return;
			} else {
				throw new ExceptionService("Opera\u00E7\u00E3o Cancelada");
			}
		}
	}

	/**
	 * Returns the first linked DSR type that is not null, in the order hora extra, adicional
	 * noturno, comissao, or null when none is set; the parent uses it to recalculate the matching
	 * DSR item after a delete.
	 */
	private TipoCalculoEvento getEventoDSR(ItemMovimentoFolha i) {
		if (i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRHoraExtra() != null) {
			return i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRHoraExtra();
		} else if (i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRAddNoturno() != null) {
			return i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRAddNoturno();
		} else if (i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRComissao() != null) {
			return i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRComissao();
		} else {
			return null;
		}

	}

	/**
	 * The atestado events (days or hours) and the negative-salary event cannot be added by hand
	 * here. When none of these events is configured, no check is made.
	 */
	private void verificarEventoAtestado(TipoCalculoEvento t) throws ExceptionService {
		// Returns early when none of the three company settings is configured.
		if ((StaticObjects.getEmpresaRh().getTpAtestadoHoras() == null) && (StaticObjects.getEmpresaRh().getTipoCalculoAtestado() == null)
				&& (StaticObjects.getEmpresaRh().getTipoCalculoPagSalarioNeg() == null)) {
			return;
		}
		// Each setting is compared only when it is not null, so an unconfigured one never matches.
		if (((StaticObjects.getEmpresaRh().getTpAtestadoHoras() != null) && (StaticObjects.getEmpresaRh().getTpAtestadoHoras().equals(t)))
				|| ((StaticObjects.getEmpresaRh().getTipoCalculoAtestado() != null) && (StaticObjects.getEmpresaRh().getTipoCalculoAtestado()
				.equals(t)))) {
			throw new ExceptionService(
					"Para informar o Evento de Atestado, deve-se marcar a op\u00E7\u00E3o de Informar Atestado Manual e informar Quantidade nos campos acima");
		}
		if ((StaticObjects.getEmpresaRh().getTipoCalculoPagSalarioNeg() != null)
				&& (StaticObjects.getEmpresaRh().getTipoCalculoPagSalarioNeg().equals(t))) {
			throw new ExceptionService("O salario negativo para Zerar a folha, deve ser informado finalizando a mesma com o liquido negativo.");
		}
	}

	/**
	 * The Alterar Evento de Atestado checkbox shows only when there is a current item, the company
	 * has an atestado type, and the item either already has alterarEventoAtestado equal to 1 or
	 * uses that atestado type.
	 */
	private void liberarAlteracaoAtestado() {
		if (currentObject == null) {
			chcAlterarEventoAtestado.setVisible(false);
			return;
		} else if (StaticObjects.getEmpresaRh().getTipoCalculoAtestado() == null) {
			chcAlterarEventoAtestado.setVisible(false);
			return;
		}
		ItemMovimentoFolha item = (ItemMovimentoFolha) currentObject;
		TipoCalculoEvento tpAtestado = StaticObjects.getEmpresaRh().getTipoCalculoAtestado();
		if ((!item.getAlterarEventoAtestado().equals(Short.valueOf("1")))
				&& (!tpAtestado.equals(item.getEventoColaborador().getTipoCalculoEvento()))) {
			chcAlterarEventoAtestado.setVisible(false);
		} else {
			chcAlterarEventoAtestado.setVisible(true);
		}

	}

	/**
	 * Run before edit. It re-enables Informar Referencia each time, because a previous atestado
	 * item may have disabled it. Faltas, faltas-horas and atestado-horas items cannot be edited
	 * here; a day-based atestado item may be edited, but its reference cannot be typed.
	 */
	private void verificarEventoAtestadoFaltas(ItemMovimentoFolha itemMovimentoFolha) throws ContatoServiceException {
		TipoCalculoEvento tpFolha = itemMovimentoFolha.getEventoColaborador().getTipoCalculoEvento();
		TipoCalculoEvento tpFaltas = StaticObjects.getEmpresaRh().getTpFaltas();
		TipoCalculoEvento tpFaltasHoras = StaticObjects.getEmpresaRh().getTpFaltaHoras();
		TipoCalculoEvento tpAtestado = StaticObjects.getEmpresaRh().getTipoCalculoAtestado();
		TipoCalculoEvento tpAtestadoHoras = StaticObjects.getEmpresaRh().getTpAtestadoHoras();
		chkInformarReferencia.setEnabled(true);
		if ((tpFaltas != null) && (tpFaltas.equals(tpFolha))) {
			throw new ContatoServiceException("Para alterar o Evento de Faltas, deve-se marcar a op\u00E7\u00E3o de Infor. Faltas e informar Quantidade nos campos acima");
		}
		if ((tpFaltasHoras != null) && (tpFaltasHoras.equals(tpFolha))) {
			throw new ContatoServiceException("Para alterar o Evento de Faltas Horas, deve-se marcar a op\u00E7\u00E3o de Infor. Faltas e informar Quantidade nos campos acima");
		}
		if ((tpAtestadoHoras != null) && (tpAtestadoHoras.equals(tpFolha))) {
			throw new ContatoServiceException("Para alterar o Evento de Atestado Horas, deve-se marcar a op\u00E7\u00E3o de Infor. Atestado e informar Quantidade nos campos acima");
		}
		if ((tpAtestado != null) && (tpAtestado.equals(tpFolha))) {
			chkInformarReferencia.setEnabled(false);
		}
	}

	/**
	 * The hour field and its label show only when the event's converterRerenciaHora is exactly 1,
	 * and this method always leaves the field disabled; verificarReferencia is what enables it.
	 * With no event both stay hidden.
	 */
	private void verificarReferenciaHora() {
		if (eventoColaborador == null) {
			txtReferenciaHora.setVisible(false);
			lblRefHora.setVisible(false);
			txtReferenciaHora.setEnabled(false);
			return;
		}
		if (eventoColaborador.getTipoCalculoEvento().getConverterRerenciaHora().equals(Short.valueOf("1"))) {
			txtReferenciaHora.setVisible(true);
			lblRefHora.setVisible(true);
			txtReferenciaHora.setEnabled(false);
		} else {
			txtReferenciaHora.setVisible(false);
			lblRefHora.setVisible(false);
			txtReferenciaHora.setEnabled(false);
		}
	}

	/**
	 * Converts an hour reference written as hours.minutes into a decimal reference. No conversion
	 * happens for no event, a flag of 0, or an hour value of 0. The sign is dropped by Math.abs,
	 * so negative input yields a positive reference.
	 */
	private void verificarEventoReferenciaHora(ItemMovimentoFolha vo) {
		if (vo.getEventoColaborador() == null) {
			return;
		}
		if (vo.getEventoColaborador().getTipoCalculoEvento().getConverterRerenciaHora().equals(Short.valueOf("0"))) {
			return;
		}
		if (vo.getReferenciaHora() == 0D) {
			return;
		}
		Double valor = vo.getReferenciaHora();
		valor = Math.abs(valor);
		Integer inteira = valor.intValue();
		Integer decimal = (int) Math.round((valor - valor.intValue()) * 100D);// deixar
		// apenas
		// os
		// centesimos
		Double dec = ContatoFormatUtil.arrredondarNumero(((decimal * 100D) / 60D), 0);
		// Minutes become hundredths of an hour and are glued after the integer part as text.
		// Example: 8.30 gives inteira 8, decimal 30, dec 30*100/60 = 50, so the reference is 8.50.
		// A result below 10 gets a leading zero: 0.03 gives dec 5, so the reference is 0.05, not
		// 0.5.
		Double referencia = 0D;
		if (dec < 10D) {
			referencia = Double.valueOf(inteira + ".0" + dec.intValue());
		} else {
			referencia = Double.valueOf(inteira + "." + dec.intValue());
		}
		vo.setReferencia(referencia);
	}

	/**
	 * Null item or event skips the check. An assignment with a start date and no end date counts
	 * as fixed and cannot be deleted. Otherwise, when the item's movement has a period opening and
	 * the assignment ends after that opening's end date, deletion is also refused.
	 */
	private void verificarEventoFixo(ItemMovimentoFolha item) throws ExceptionService {
		if (item == null) {
			return;
		}
		if (item.getEventoColaborador() == null) {
			return;
		}
		if ((item.getEventoColaborador().getDataInicial() != null) && (item.getEventoColaborador().getDataFinal() == null)) {
			throw new ExceptionService("Evento Fixo para o colaborador. N\u00E3o \u00E9 possivel efetuar a Exclus\u00E3o. Apenas informar valor Zerado.");
		} else if ((item.getMovimentoFolha() != null) && (item.getMovimentoFolha().getAberturaPeriodo() != null)) {
			if ((item.getEventoColaborador().getDataInicial() != null)
					&& (item.getEventoColaborador().getDataFinal().after(item.getMovimentoFolha().getAberturaPeriodo().getDataFinal()))) {
				throw new ExceptionService("Evento Fixo para o colaborador. N\u00E3o \u00E9 possivel efetuar a Exclus\u00E3o. Apenas informar valor Zerado.");
			}
		}

	}

	/**
	 * Sorts the list in place by the rubric code as a string, so ordering is lexicographic ("10"
	 * sorts before "2"). The same list object is returned, and a null list gives null.
	 */
	private List getItensOrdenados(List lista) {
		if (lista != null) {
			Collections.sort(lista, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					ItemMovimentoFolha item1 = (ItemMovimentoFolha) o1;
					ItemMovimentoFolha item2 = (ItemMovimentoFolha) o2;
					return item1.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo()
							.compareTo(item2.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo());
				}
			});

			return lista;
		}
		return null;
	}

	private ContatoButton btnPesquisarEvento;
	private ContatoCheckBox chcAlterarEventoAtestado;
	private ContatoCheckBox chkInformarReferencia;
	private ContatoCheckBox chkInformarValor;
	private ContatoButtonGroup contatoButtonGroup1;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private ContatoPanel jPanel1;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private ContatoLabel lblEvento;
	private ContatoLabel lblEvento1;
	private ContatoLabel lblEvento2;
	private JLabel lblRefHora;
	private JLabel lblValor;
	private JTable tblProvento;
	private ContatoToolbarItens toolbarItensBasicButtons1;
	private ContatoLongTextField txtCodEvento;
	private ContatoTextArea txtDemonstracaoCalculo;
	private ContatoTextField txtEvento;
	private IdentificadorTextField txtIdentificador;
	private ContatoDoubleTextField txtReferencia;
	private ContatoDoubleTextField txtReferenciaHora;
	private ContatoTextField txtTipoCalculo;
	private ContatoDoubleTextField txtValor;

	/**
	 * Locks the event code and finder while editing, so an existing item's event cannot be
	 * switched; newAction unlocks them.
	 */
	@Override
	public void editAction() throws ExceptionService {
		txtCodEvento.setReadOnly();
		btnPesquisarEvento.setReadOnly();
	}

	/**
	 * Blocks choosing the event configured as the company's eventoAjudaCompensatoria, matched
	 * through isEquals against the type's Evento. Nothing is checked when the company or that
	 * setting is absent or the type is null.
	 */
	private void verificarEventoConsignado(TipoCalculoEvento t) throws ExceptionService {
		if (ToolMethods.isNotNull(StaticObjects.getEmpresaRh()) && ToolMethods.isNotNull(StaticObjects.getEmpresaRh().getEventoAjudaCompensatoria())) {
			if (t != null && isEquals(StaticObjects.getEmpresaRh().getEventoAjudaCompensatoria(), t.getEvento())) {
				throw new ExceptionService(
						"Lan\u00E7amentos do eConsigado devem ser previamente feitos no recurso de Controle de Empr\u00E9stimos e Vales");
			}
		}

	}
}
