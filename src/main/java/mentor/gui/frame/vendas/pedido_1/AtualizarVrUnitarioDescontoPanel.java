/*
 * Lets the user recompute the unit price of each item of an order by applying up to three chained
 * percentage discounts or surcharges, and then recalculates the order's apportionment, item
 * values, taxes and totals. The constructor fills in the order's gross total and its total without
 * financial discount, and starts the application amount at that total, so the application
 * percentage begins at 100. Pressing Calcular picks a base unit value for each item (cost,
 * suggested or rebuilt original) and scales the entered percentages by the application percentage.
 * It then writes the new unit price into the item and runs recalcularDadosPedido once for the
 * whole order. showPedido blocks on the modal dialog and returns the same Pedido instance after
 * Confirmar, or null after Cancelar.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.rateio.CompRateio;
import com.touchcomp.basementorservice.components.totalizadores.CompTotalizadores;
import com.touchcomp.basementorservice.helpers.impl.pedido.HelperPedido;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisPedidos;

public class AtualizarVrUnitarioDescontoPanel extends JDialog implements ActionListener, FocusListener {

	private final TLogger logger = TLogger.get(this.getClass());

	/**
	 * The order being edited, with its items changed in place by calcularPercentualComissao.
	 * cancelarTransacao sets it to null, and showPedido returns whatever it holds once the dialog
	 * closes.
	 */
	Pedido pedido = null;
	Double percDescontoSuframa = 0.0d;

	private ContatoButton btnCalcular;
	private ContatoButton btnCancelar;
	private ContatoButton btnConfirmar;
	private ContatoButtonGroup contatoButtonGroup1;
	private ContatoButtonGroup contatoButtonGroup2;
	private ContatoLabel contatoLabel1;
	private ContatoLabel contatoLabel2;
	private ContatoPanel contatoPanel1;
	private ContatoPanel contatoPanel2;
	private ContatoPanel contatoPanel3;
	private ContatoPanel contatoPanel4;
	private ContatoPanel contatoPanel5;
	private ContatoPanel contatoPanel6;
	private ContatoPanel contatoPanel8;
	private ContatoLabel lblPercentualComissao;
	private ContatoLabel lblPercentualComissao2;
	private ContatoLabel lblPercentualComissao3;
	private ContatoLabel lblPercentualComissao4;
	private ContatoLabel lblPercentualComissao5;
	private ContatoLabel lblPercentualComissao6;
	private ContatoLabel lblPercentualComissao7;
	private ContatoLabel lblPercentualComissao8;
	private ContatoRadioButton rdbAcrescimo;
	private ContatoRadioButton rdbDesconto;
	private ContatoRadioButton rdbValorCusto;
	private ContatoRadioButton rdbValorOriginal;
	private ContatoRadioButton rdbValorSugerido;
	private ContatoIntegerTextField txtNrCasasDecimais;
	private ContatoDoubleTextField txtPercAplicacaoDesconto;
	private ContatoDoubleTextField txtPercentualDesconto1;
	private ContatoDoubleTextField txtPercentualDesconto2;
	private ContatoDoubleTextField txtPercentualDesconto3;
	private ContatoDoubleTextField txtValorAplicacaoDesconto;
	private ContatoDoubleTextField txtValorNovo;
	private ContatoDoubleTextField txtValorOriginal;
	private ContatoDoubleTextField txtValorOriginalSemDescFinanc;

	/**
	 * The fields are set up only after initComponents has created them. The total without
	 * financial discount has to be in place before calcularPercentualAplicacao runs, because that
	 * method divides the application amount by it. Seeding the application amount with that same
	 * total makes the first percentage 100, so by default the entered percentages act on the full
	 * unit value.
	 */
	public AtualizarVrUnitarioDescontoPanel(java.awt.Frame parent, boolean modal, Pedido pedido, Double percDescontoSuframa) {
		super(parent, modal);
		initComponents();

		this.pedido = pedido;
		this.percDescontoSuframa = percDescontoSuframa;
		this.btnConfirmar.addActionListener(this);
		this.btnCalcular.addActionListener(this);
		this.btnCancelar.addActionListener(this);
		txtValorAplicacaoDesconto.addFocusListener(this);
		// The three value fields are display-only. The application percentage is also locked, so
		// it can change only through the focus handler on the application amount.
		txtValorNovo.setEnabled(false);
		txtValorOriginal.setEnabled(false);
		txtValorOriginalSemDescFinanc.setEnabled(false);
		txtValorOriginal.setDouble(pedido.getValorTotalBruto());
		txtValorOriginalSemDescFinanc.setDouble(getValorSemDescFinanceiro(pedido));
		txtValorNovo.setEnabled(false);
		// Zero here means "not recalculated yet", which confirmarTransacao checks before it lets
		// the dialog close without a warning.
		txtValorNovo.setDouble(0.0d);
		// Six decimal places is the default rounding for every chained step. It matches the text
		// set on the same field in initComponents.
		txtNrCasasDecimais.setInteger(6);
		txtPercAplicacaoDesconto.setEnabled(false);
		txtValorAplicacaoDesconto.setDouble(getValorSemDescFinanceiro(pedido));
		calcularPercentualAplicacao();
		// Cost as the base value and discount as the direction are the defaults. Each radio pair
		// sits in its own button group, so exactly one base and one direction stay selected.
		rdbValorCusto.setSelected(true);
		rdbDesconto.setSelected(true);

		// This replaces the DISPOSE_ON_CLOSE set in initComponents, so the window's close button
		// does nothing. The dialog can only end through Confirmar or Cancelar, which decide what
		// showPedido returns.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	}

	/**
	 * Builds the layout on a GridBagLayout content pane. Rows 0 to 2 hold the note and the
	 * rounding field, row 4 the base-value choice, row 5 the discount/surcharge choice, row 7 the
	 * three percentage fields with Calcular, row 8 the original and new value panels, and row 9
	 * the Confirmar/Cancelar buttons.
	 */
	private void initComponents() {

		contatoButtonGroup1 = new ContatoButtonGroup();
		contatoButtonGroup2 = new ContatoButtonGroup();
		contatoPanel8 = new ContatoPanel();
		btnConfirmar = new ContatoButton();
		btnCancelar = new ContatoButton();
		contatoPanel2 = new ContatoPanel();
		lblPercentualComissao = new ContatoLabel();
		txtPercentualDesconto1 = new ContatoDoubleTextField();
		btnCalcular = new ContatoButton();
		txtPercentualDesconto2 = new ContatoDoubleTextField();
		lblPercentualComissao5 = new ContatoLabel();
		txtPercentualDesconto3 = new ContatoDoubleTextField();
		lblPercentualComissao6 = new ContatoLabel();
		contatoLabel1 = new ContatoLabel();
		contatoPanel4 = new ContatoPanel();
		contatoPanel3 = new ContatoPanel();
		lblPercentualComissao3 = new ContatoLabel();
		txtValorOriginal = new ContatoDoubleTextField();
		txtValorOriginalSemDescFinanc = new ContatoDoubleTextField();
		lblPercentualComissao4 = new ContatoLabel();
		lblPercentualComissao7 = new ContatoLabel();
		txtValorAplicacaoDesconto = new ContatoDoubleTextField();
		lblPercentualComissao8 = new ContatoLabel();
		txtPercAplicacaoDesconto = new ContatoDoubleTextField(6);
		contatoPanel1 = new ContatoPanel();
		lblPercentualComissao2 = new ContatoLabel();
		txtValorNovo = new ContatoDoubleTextField();
		txtNrCasasDecimais = new ContatoIntegerTextField();
		contatoLabel2 = new ContatoLabel();
		contatoPanel5 = new ContatoPanel();
		rdbValorCusto = new ContatoRadioButton();
		rdbValorSugerido = new ContatoRadioButton();
		rdbValorOriginal = new ContatoRadioButton();
		contatoPanel6 = new ContatoPanel();
		rdbDesconto = new ContatoRadioButton();
		rdbAcrescimo = new ContatoRadioButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new java.awt.GridBagLayout());

		btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
		btnConfirmar.setText("Confirmar");
		btnConfirmar.setMaximumSize(new java.awt.Dimension(105, 20));
		btnConfirmar.setMinimumSize(new java.awt.Dimension(120, 20));
		btnConfirmar.setPreferredSize(new java.awt.Dimension(120, 20));
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		contatoPanel8.add(btnConfirmar, gridBagConstraints);

		btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
		btnCancelar.setText("Cancelar");
		btnCancelar.setMaximumSize(new java.awt.Dimension(105, 20));
		btnCancelar.setMinimumSize(new java.awt.Dimension(120, 20));
		btnCancelar.setPreferredSize(new java.awt.Dimension(120, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		contatoPanel8.add(btnCancelar, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		getContentPane().add(contatoPanel8, gridBagConstraints);

		// Inside the percentage panel, fields 1, 2 and 3 sit at columns 2, 4 and 7, each after its
		// label. Calcular comes last at column 14.
		lblPercentualComissao.setText("% Desconto/Acrescimo 3:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		contatoPanel2.add(lblPercentualComissao, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		contatoPanel2.add(txtPercentualDesconto1, gridBagConstraints);

		btnCalcular.setText("Calcular");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 14;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		contatoPanel2.add(btnCalcular, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		contatoPanel2.add(txtPercentualDesconto2, gridBagConstraints);

		lblPercentualComissao5.setText("% Desconto/Acrescimo  2:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		contatoPanel2.add(lblPercentualComissao5, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 7;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		contatoPanel2.add(txtPercentualDesconto3, gridBagConstraints);

		lblPercentualComissao6.setText("% Desconto/Acrescimo 1:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		contatoPanel2.add(lblPercentualComissao6, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		getContentPane().add(contatoPanel2, gridBagConstraints);

		contatoLabel1.setForeground(new java.awt.Color(0, 102, 255));
		// The note tells the user that the change lowers the unit value itself and is not stored
		// in any discount field of the order. calcularPercentualComissao matches this by writing
		// only setValorUnitario, apart from the promotional amount.
		contatoLabel1.setText("OBS: Ir\u00e1 diminuir no valor unit\u00e1rio do pedido. N\u00e3o ir\u00e1 para nenhum campo de desconto do pedido");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		getContentPane().add(contatoLabel1, gridBagConstraints);

		// The original-values panel shows the gross total, the total without financial discount,
		// the editable application amount and the derived application percentage. In the
		// constructor only the application amount is left enabled.
		contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Valores Originais"));
		contatoPanel3.setMinimumSize(new java.awt.Dimension(650, 71));
		contatoPanel3.setPreferredSize(new java.awt.Dimension(650, 71));

		lblPercentualComissao3.setText("Valor Total");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		contatoPanel3.add(lblPercentualComissao3, gridBagConstraints);

		txtValorOriginal.setMinimumSize(new java.awt.Dimension(120, 25));
		txtValorOriginal.setPreferredSize(new java.awt.Dimension(120, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		contatoPanel3.add(txtValorOriginal, gridBagConstraints);

		txtValorOriginalSemDescFinanc.setMinimumSize(new java.awt.Dimension(120, 25));
		txtValorOriginalSemDescFinanc.setPreferredSize(new java.awt.Dimension(120, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		contatoPanel3.add(txtValorOriginalSemDescFinanc, gridBagConstraints);

		lblPercentualComissao4.setText("Vr. Aplica\u00e7\u00e3o Desc./acresc");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		contatoPanel3.add(lblPercentualComissao4, gridBagConstraints);

		lblPercentualComissao7.setText("% Aplica\u00e7\u00e3o Desc./Acresc.");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		contatoPanel3.add(lblPercentualComissao7, gridBagConstraints);

		txtValorAplicacaoDesconto.setMinimumSize(new java.awt.Dimension(120, 25));
		txtValorAplicacaoDesconto.setPreferredSize(new java.awt.Dimension(120, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 3;
		contatoPanel3.add(txtValorAplicacaoDesconto, gridBagConstraints);

		lblPercentualComissao8.setText("Valor Total s/ Desc. Financ.");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		contatoPanel3.add(lblPercentualComissao8, gridBagConstraints);

		txtPercAplicacaoDesconto.setMinimumSize(new java.awt.Dimension(120, 25));
		txtPercAplicacaoDesconto.setPreferredSize(new java.awt.Dimension(120, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 3;
		contatoPanel3.add(txtPercAplicacaoDesconto, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
		contatoPanel4.add(contatoPanel3, gridBagConstraints);

		contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Novos valores:"));
		contatoPanel1.setPreferredSize(new java.awt.Dimension(182, 71));

		lblPercentualComissao2.setText("Valor Total");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		contatoPanel1.add(lblPercentualComissao2, gridBagConstraints);

		txtValorNovo.setMinimumSize(new java.awt.Dimension(120, 25));
		txtValorNovo.setPreferredSize(new java.awt.Dimension(120, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		contatoPanel1.add(txtValorNovo, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
		contatoPanel4.add(contatoPanel1, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 8;
		getContentPane().add(contatoPanel4, gridBagConstraints);

		// Set again through setInteger in the constructor. The value read from this field is the
		// digit count passed to each ToolFormatter.arrredondarNumero call in the chained
		// calculation.
		txtNrCasasDecimais.setText("6");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		getContentPane().add(txtNrCasasDecimais, gridBagConstraints);

		contatoLabel2.setText("Nr casas decimais arredondamento");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		getContentPane().add(contatoLabel2, gridBagConstraints);

		contatoButtonGroup1.add(rdbValorCusto);
		rdbValorCusto.setText("Abater sobre Valor Custo");
		contatoPanel5.add(rdbValorCusto, new java.awt.GridBagConstraints());

		contatoButtonGroup1.add(rdbValorSugerido);
		rdbValorSugerido.setText("Abater sobre Valor Sugerido");
		contatoPanel5.add(rdbValorSugerido, new java.awt.GridBagConstraints());

		contatoButtonGroup1.add(rdbValorOriginal);
		rdbValorOriginal.setText("Abater sobre Valor Unit\u00e1rio Original");
		contatoPanel5.add(rdbValorOriginal, new java.awt.GridBagConstraints());

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
		getContentPane().add(contatoPanel5, gridBagConstraints);

		contatoButtonGroup2.add(rdbDesconto);
		rdbDesconto.setText("Desconto");
		contatoPanel6.add(rdbDesconto, new java.awt.GridBagConstraints());

		contatoButtonGroup2.add(rdbAcrescimo);
		rdbAcrescimo.setText("Acr\u00e9scimo");
		contatoPanel6.add(rdbAcrescimo, new java.awt.GridBagConstraints());

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
		getContentPane().add(contatoPanel6, gridBagConstraints);

		pack();
	}

	/**
	 * Routes the three buttons registered in the constructor. The Confirmar test is not chained to
	 * the others, but an event has only one source, so at most one action runs per click.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		if (e.getSource().equals(btnConfirmar)) {
			confirmarTransacao();
		}
		if (e.getSource().equals(btnCancelar)) {
			cancelarTransacao();
		} else if (e.getSource().equals(btnCalcular)) {
			calcularPercentualComissao();
		}
	}

	/**
	 * A new total of zero usually means Calcular was never pressed, since the constructor starts
	 * the field at zero. Answering anything other than Yes keeps the dialog open. Confirming
	 * leaves the pedido field set, so showPedido returns the order.
	 */
	private void confirmarTransacao() {
		if (txtValorNovo.getDouble() == 0) {
			if (DialogsHelper.showQuestion("O pedido não foi recalculado com os novos valores de descontos. Deseja continuar?") != JOptionPane.YES_OPTION) {
				return;
			}
		}
		this.dispose();
	}

	/**
	 * The dialog is modal, so setVisible(true) blocks until confirmarTransacao or
	 * cancelarTransacao disposes it. Only then is the pedido field read: it holds the possibly
	 * changed order, or null after a cancel. A new JFrame is used as the owner window.
	 */
	public static Pedido showPedido(Pedido p, Double percDescontoSuframa) {
		AtualizarVrUnitarioDescontoPanel cc = new AtualizarVrUnitarioDescontoPanel(new javax.swing.JFrame(), true, p, percDescontoSuframa);
		cc.setSize(850, 300);
		cc.setLocationRelativeTo(null);
		cc.setVisible(true);
		cc.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		return cc.pedido;
	}

	/**
	 * For each item, looks up its price values with the order's payment conditions, currency,
	 * issue date, freight type, client unit, representative, product and operation nature. It then
	 * picks the base unit value from the selected radio button. An ExceptionService on one item is
	 * logged and shown, and the loop goes on with the next item, so several error dialogs may
	 * appear. An item whose base value is not above zero, or for which no percentage is above
	 * zero, keeps its unit price.
	 */
	private void calcularPercentualComissao() {
		for (ItemPedido itemPedido : pedido.getItemPedido()) {
			try {
				Double valorUnitario = 0.0d;
				ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(pedido.getCondicoesPagamento(), pedido.getCondPagMut(), pedido.getMoeda(),
						pedido.getDataEmissao(), pedido.getTipoFrete(), 
						pedido.getUnidadeFatCliente(), pedido.getRepresentante(),
						itemPedido.getProduto(), 
						pedido.getNaturezaOperacao(),
						null);
				if (rdbValorSugerido.isSelected()) {
					valorUnitario = val.getValorSugerido();
				} else if (rdbValorCusto.isSelected()) {
					valorUnitario = val.getValorCusto();
				} else {
					// The original unit value is rebuilt by adding the per-unit financial discount
					// back onto the current unit price. That way the percentages act on the gross
					// value, not on a value that is already discounted. A null financial discount
					// counts as zero.
					valorUnitario = itemPedido.getValorUnitario() + (itemPedido.getValorDescFinanceiro() != null ? itemPedido.getValorDescFinanceiro() : 0.0d);
				}

				// Each percentage acts on percAplicacaoDesconto percent of the current value and
				// is chained on the already adjusted value. Example with base 100, application
				// 50%, discount, 10% and 10%: step one takes 10% of 50 from 100 for 95, step two
				// takes 10% of 47.5 from 95 for 90.25. Every intermediate result is rounded to
				// nrCasasDecimais places.
				if (valorUnitario > 0.0d) {
					Double desconto1 = this.txtPercentualDesconto1.getDouble();
					Double desconto2 = this.txtPercentualDesconto2.getDouble();
					Double desconto3 = this.txtPercentualDesconto3.getDouble();
					Integer nrCasasDecimais = txtNrCasasDecimais.getInteger();
					Double percAplicacaoDesconto = txtPercAplicacaoDesconto.getDouble();
					Double valorUnitarioCalculado = ToolFormatter.arrredondarNumero(((valorUnitario * percAplicacaoDesconto) / 100), nrCasasDecimais);
					Boolean achou = false;
					if (desconto1 > 0.0d) {
						if (rdbDesconto.isSelected()) {
							valorUnitario = ToolFormatter.arrredondarNumero((valorUnitario - ((valorUnitarioCalculado * desconto1) / 100)), nrCasasDecimais);
						} else {
							valorUnitario = ToolFormatter.arrredondarNumero((valorUnitario + ((valorUnitarioCalculado * desconto1) / 100)), nrCasasDecimais);
						}
						achou = true;
					}
					// The portion is recomputed from the value left by the previous step, so the
					// second and third percentages compound rather than add up.
					if (desconto2 > 0.0d) {						
						valorUnitarioCalculado = ToolFormatter.arrredondarNumero(((valorUnitario * percAplicacaoDesconto) / 100), nrCasasDecimais);
						if (rdbDesconto.isSelected()) {
							valorUnitario = ToolFormatter.arrredondarNumero((valorUnitario - ((valorUnitarioCalculado * desconto2) / 100)), nrCasasDecimais);							
						} else {
							valorUnitario = ToolFormatter.arrredondarNumero((valorUnitario + ((valorUnitarioCalculado * desconto2) / 100)), nrCasasDecimais);
						}
						achou = true;
					}
					if (desconto3 > 0.0d) {
						valorUnitarioCalculado = ToolFormatter.arrredondarNumero(((valorUnitario * percAplicacaoDesconto) / 100), nrCasasDecimais);
						if (rdbDesconto.isSelected()) {
							valorUnitario = ToolFormatter.arrredondarNumero((valorUnitario - ((valorUnitarioCalculado * desconto3) / 100)), nrCasasDecimais);							
						} else {
							valorUnitario = ToolFormatter.arrredondarNumero((valorUnitario + ((valorUnitarioCalculado * desconto3) / 100)), nrCasasDecimais);
						}
						achou = true;
					}
					// Only items where at least one percentage was applied are written back. If
					// the price lookup returned a promotional discount, it is stored as the item's
					// financial discount and subtracted from the new unit value. In the example
					// above, a promotion of 2 turns 90.25 into 88.25.
					if (achou) {
						if (val.getValorDescontoPromo()!=null) {
							itemPedido.setValorDescFinanceiro(val.getValorDescontoPromo());
							valorUnitario = valorUnitario -val.getValorDescontoPromo();
						}						
						itemPedido.setValorUnitario(valorUnitario);
					}
				}
			} catch (ExceptionService ex) {
				logger.error(ex.getMessage(), ex);
				DialogsHelper.showError("Erro ao recalcular valores!\n " + ex.getMessage());
			}
		}

		// Runs once after all items have been processed, even when no item changed. The new total
		// shown is read from the order after the full recalculation.
		recalcularDadosPedido();
		txtValorNovo.setDouble(pedido.getValorTotal());
	}

	/**
	 * Recalculates in a fixed order. It spreads the order-level values over the items, recomputes
	 * item values, computes the optional taxes and then the totals, so the totals include what the
	 * earlier steps produced. Finally it empties the payment-information list of the order. Only
	 * ExceptionService is caught, and the steps after the failing one, including the list
	 * clearing, are skipped.
	 */
	public void recalcularDadosPedido() {
		try {
			CompRateio comp = new CompRateio();
			comp.rateioValores(pedido, StaticObjects.getOpcoesFaturamento());
			CoreUtilityFactory.getUtilityPedido().calculoValoresPedido(pedido.getItemPedido(), pedido.getRepresentante(), pedido.getNaturezaOperacao(), pedido.getEmpresa(), pedido.getDataEmissao(), pedido.getUnidadeFatCliente(),StaticObjects.getOpcoesFaturamento());
			calcularImpostos(pedido.getItemPedido());
			calcularTotalizadores();
			pedido.getInfPagamentoPedido().clear();

		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao calcular os valores do Pedido.");
		}
	}

	/**
	 * Taxes are computed only when the billing option for tax preview on orders equals 1; a null
	 * or any other value skips the step. The destination state comes from the city of the client
	 * unit's address. Tax errors are reported but not rethrown, so the caller goes on to the
	 * totals.
	 */
	private void calcularImpostos(List itensPed) {
		if (StaticObjects.getOpcoesFaturamento().getCalcularImpPrevPedido() != null && StaticObjects.getOpcoesFaturamento().getCalcularImpPrevPedido() == 1) {
			try {
				CalculosImpFiscaisPedidos.calcularImpostosFiscaisItemPedido(itensPed, pedido.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(), StaticObjects.getLogedEmpresa(),
						StaticObjects.getOpcoesFaturamento().getTipoCalculoST(), pedido.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnae(),
						pedido.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado(), StaticObjects.getOpcoesFaturamento().getUsarCategoriaST(),
						pedido.getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor(), StaticObjects.getEmpresaContabil(),pedido.getUnidadeFatCliente(),StaticObjects.getOpcoesFaturamento().getVersaoNFe(),StaticObjects.getOpcoesFaturamento());
			} catch (ExceptionCalculoIPI ex) {
				// An IPI failure shows a generic message, while the other listed exceptions show
				// their own message text.
				logger.error(ex.getMessage(), ex);
				DialogsHelper.showError("Erro ao calcular os impostos.");
			} catch (ExceptionCalculoPisCofins | ExceptionService | ExceptionCalculoICMS | ExceptionCategoriaSTNotFound ex) {
				logger.error(ex.getMessage(), ex);
				DialogsHelper.showError(ex.getMessage());
			}
		}
	}

	/**
	 * Totals come first, because the Suframa discount percentage and the commission computed next
	 * are derived from the order as already totalled. The totals component is taken from the
	 * Spring context, while HelperPedido is created directly for each call.
	 */
	private void calcularTotalizadores() {
		CompTotalizadores c = (CompTotalizadores) Context.get(CompTotalizadores.class);
		c.calculoTotalizadores(pedido);
		(new HelperPedido()).calcularPercDescontoSuframa(pedido);
		(new HelperPedido()).calcularComissao(pedido, StaticObjects.getOpcaoFinanceira());
	}

	/**
	 * Clearing the field makes showPedido return null. The caller's Pedido object has still been
	 * changed in place by any earlier Calcular run, since the items were edited directly.
	 */
	private void cancelarTransacao() {
		pedido = null;
		this.dispose();
	}

	/**
	 * Rebuilds the order total from before the financial discount, by adding back each item's
	 * per-unit financial discount times its total quantity. Example: an item totalling 90 with a
	 * financial discount of 1 on 10 units counts as 100. Items with a null financial discount add
	 * only their total.
	 */
	private Double getValorSemDescFinanceiro(Pedido pedido) {
		Double valorTotal = 0.0;
		Double valorDescFinanc = 0.0;
		for (ItemPedido it : pedido.getItemPedido()) {
			valorTotal = (valorTotal +it.getValorTotal());
			if (it.getValorDescFinanceiro()!=null)
				valorDescFinanc = valorDescFinanc +(it.getValorDescFinanceiro() * it.getQuantidadeTotal());
		}
		return valorTotal+valorDescFinanc;
	}

	/**
	 * Expresses the application amount as a percentage of the total without financial discount,
	 * rounded to six places. Example: 250 over 1000 gives 25.0, so each entered percentage then
	 * acts on a quarter of the unit value.
	 */
	private void calcularPercentualAplicacao() {
		Double valorTotal = txtValorOriginalSemDescFinanc.getDouble();
		Double valorAplicacao = txtValorAplicacaoDesconto.getDouble();
		Double perc = ToolFormatter.arrredondarNumero((valorAplicacao*100.0d)/valorTotal, 6);
		txtPercAplicacaoDesconto.setDouble(perc);
	}

	/**
	 * Nothing needs to happen when the application amount gets focus. The percentage is refreshed
	 * only when the field loses focus.
	 */
	@Override public void focusGained(FocusEvent e) {
	}
	/**
	 * This listener is registered only on the application amount field. An empty or non-positive
	 * amount leaves the previous percentage as it was, so clearing the field never sets the
	 * percentage to zero.
	 */
	@Override public void focusLost(FocusEvent e) {
		if (txtValorAplicacaoDesconto.getDouble() != null && txtValorAplicacaoDesconto.getDouble() > 0) {
			calcularPercentualAplicacao();
		}
	}

}
