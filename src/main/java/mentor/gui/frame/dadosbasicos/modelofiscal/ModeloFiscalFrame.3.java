package mentor.gui.frame.dadosbasicos.modelofiscal;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoCheckBoxMenuItem;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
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

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;

/**
 * Main editing panel for a fiscal model. The top rows hold the read-only identifier, registration
 * date and company, the active flag and the description. Below them, tabModelo groups nature of
 * operation, taxes, accounting, application conditions, observations, ICMS adjustments and other
 * options. The return nature and return CFOP combos sit under the tabs. The implemented interfaces
 * tie it to the application's show, new and edit life cycle and to combo and table callbacks.
 */
public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, 
ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {
	/**
	 * Builds the whole component tree with GridBagLayout. Every constraints object is created
	 * fresh before each add, so no setting leaks from one component to the next. Only the
	 * gridx/gridy values inside one container decide relative position. Components must be created
	 * at the top before any of them is configured or added, because the handlers and the nested
	 * panels refer to each other.
	 */
	private void initComponents() {

		// The button groups are created first because the radio buttons are added to them while
		// each panel is built. A ContatoButtonGroup keeps at most one button selected in its
		// group. Several groups declared here never get a button in this method.
		buttonGroupTipoAliquotaIcms = new ContatoButtonGroup();
		buttonGroupTipoTributacaoIcms = new ContatoButtonGroup();
		buttonGroupTipoAliquotaIpi = new ContatoButtonGroup();
		buttonGroupIpiBcIcms = new ContatoButtonGroup();
		buttonGroupContabilizar = new ContatoButtonGroup();
		buttonGroupFederal = new ContatoButtonGroup();
		buttonGroupEstadual = new ContatoButtonGroup();
		buttonGroupMovimentaEstoque = new ContatoButtonGroup();
		buttonGroupGerarFinanceiro = new ContatoButtonGroup();
		buttonGroupRecuperarTitulos = new ContatoButtonGroup();
		buttonGroupCalcularCliente = new ContatoButtonGroup();
		buttonGroupEntradaSaida = new ContatoButtonGroup();
		buttonGroupIss = new ContatoButtonGroup();
		buttonGroupPis = new ContatoButtonGroup();
		buttonGroupCofins = new ContatoButtonGroup();
		buttonGroupSuframa = new ContatoButtonGroup();
		buttonGroupFunrural = new ContatoButtonGroup();
		buttonGroupOutros = new ContatoButtonGroup();
		buttonGroupSestSenat = new ContatoButtonGroup();
		buttonGroupIRRF = new ContatoButtonGroup();
		buttonGroupContSoc = new ContatoButtonGroup();
		buttonGroupINSS = new ContatoButtonGroup();
		buttonGroupLei10833 = new ContatoButtonGroup();
		buttonGroupRecIPI = new ContatoButtonGroup();
		buttonGroupTipoCfop = new ContatoButtonGroup();
		buttonGroupIntegrarPatrimonio = new ContatoButtonGroup();
		buttonGroupTipoTribST = new ContatoButtonGroup();
		buttonGroupTipoTribCIDE = new ContatoButtonGroup();
		buttonGroupContCPV = new ContatoButtonGroup();
		buttonGroupRAT = new ContatoButtonGroup();
		buttonGroupSenar = new ContatoButtonGroup();
		buttonGroupTxSanidadeAnimal = new ContatoButtonGroup();
		contatoCheckBoxMenuItem1 = new ContatoCheckBoxMenuItem();
		contatoLabel1 = new ContatoLabel();
		txtIdentificador = new ContatoLongTextField();
		txtDataCadastro = new ContatoDateTextField();
		txtEmpresa = new ContatoTextField();
		ckcAtivo = new ContatoCheckBox();
		tabModelo = new ContatoTabbedPane();
		pnlNaturezaOperacao = new ContatoPanel();
		contatoPanel3 = new ContatoPanel();
		contatoPanel6 = new ContatoPanel();
		btnAddNaturezaOperacao = new ContatoButton();
		btnRemoverNat = new ContatoDeleteButton();
		jScrollPane10 = new JScrollPane();
		tblNaturezaOperacao = new ContatoTable();
		cmbCfop = new ContatoComboBox();
		CFOP = new ContatoLabel();
		contatoPanel18 = new ContatoPanel();
		rdbEntrada = new ContatoRadioButton();
		rdbFaturamentoSaida = new ContatoRadioButton();
		rdbFaturamentoEntrada = new ContatoRadioButton();
		pnlImpostos = new ContatoPanel();
		contatoTabbedPane1 = new ContatoTabbedPane();
		pnlIpi = new ContatoPanel();
		contatoPanel8 = new ContatoPanel();
		cmbModeloIpi = new MentorComboBox();
		btnModeloIpi = new ContatoButton();
		pnlModeloFiscalIpi = new ModeloFiscalIpiFrame();
		cmbNatureza5 = new ContatoLabel();
		pnlPisCofins = new ContatoPanel();
		contatoPanel16 = new ContatoPanel();
		contatoLabel7 = new ContatoLabel();
		cmbModeloPisCofins = new MentorComboBox();
		btnModeloPisCofins = new ContatoButton();
		pnlModeloFiscalPisCofins = new ModeloFiscalPisCofinsFrame();
		pnlIcms = new ContatoPanel();
		contatoPanel12 = new ContatoPanel();
		cmbNatureza7 = new ContatoLabel();
		cmbModeloIcms = new MentorComboBox();
		btnModeloIcms = new ContatoButton();
		pnlModeloFiscalIcms = new ModeloFiscalIcmsFrame();
		pnlOutrosImpostos = new ContatoPanel();
		contatoPanel24 = new ContatoPanel();
		rdbCalcularOutros = new ContatoRadioButton();
		rdbNaoCalcularOutros = new ContatoRadioButton();
		rdbHabilitarOutros = new ContatoRadioButton();
		contatoLabel4 = new ContatoLabel();
		txtValorMinimoOutros = new ContatoDoubleTextField();
		contatoPanel31 = new ContatoPanel();
		rdbCalcularContSoc = new ContatoRadioButton();
		rdbNaoCalcularContSoc = new ContatoRadioButton();
		rdbHabilitarContSoc = new ContatoRadioButton();
		contatoLabel5 = new ContatoLabel();
		txtValorMinimoCSLL = new ContatoDoubleTextField();
		contatoPanel26 = new ContatoPanel();
		rdbCalcularSestSenat = new ContatoRadioButton();
		rdbNaoCalcularSestSenat = new ContatoRadioButton();
		rdbHabilitarSestSenat = new ContatoRadioButton();
		contatoPanel30 = new ContatoPanel();
		rdbRetido = new ContatoRadioButton();
		rdbNaoCalcularINSS = new ContatoRadioButton();
		rdbHabilitarINSS = new ContatoRadioButton();
		rdbNaoRetido = new ContatoRadioButton();
		contatoLabel6 = new ContatoLabel();
		txtValorMinimoInss = new ContatoDoubleTextField();
		contatoPanel29 = new ContatoPanel();
		rdbCalcularLei10833 = new ContatoRadioButton();
		rdbNaoCalcularLei10833 = new ContatoRadioButton();
		rdbHabilitarLei10833 = new ContatoRadioButton();
		contatoPanel20 = new ContatoPanel();
		rdbSemIss = new ContatoRadioButton();
		rdbIssRetido = new ContatoRadioButton();
		contatoPanel32 = new ContatoPanel();
		rdbNaoCalcularISS = new ContatoRadioButton();
		rdbHabilitarCamposIss = new ContatoRadioButton();
		contatoLabel8 = new ContatoLabel();
		txtValorMinimoISS = new ContatoDoubleTextField();
		contatoPanel28 = new ContatoPanel();
		rdbCalcularCide = new ContatoRadioButton();
		rdbNaoCalcularCide = new ContatoRadioButton();
		rdbHabilitarCide = new ContatoRadioButton();
		contatoPanel27 = new ContatoPanel();
		rdbCalcularTaxaSanidAnimal = new ContatoRadioButton();
		rdbNaoCalcularTaxaSanidAnimal = new ContatoRadioButton();
		rdbHabilitarTaxaSanidAnimal = new ContatoRadioButton();
		contatoPanel37 = new ContatoPanel();
		rdbCfopInterno = new ContatoRadioButton();
		rdbCfopImportacao = new ContatoRadioButton();
		rdbCfopExportacao = new ContatoRadioButton();
		contatoPanel36 = new ContatoPanel();
		rdbCalcularFunrural = new ContatoRadioButton();
		rdbNaoCalcularFunrural = new ContatoRadioButton();
		rdbHabilitarFunrural = new ContatoRadioButton();
		contatoPanel40 = new ContatoPanel();
		rdbCalcularRat = new ContatoRadioButton();
		rdbNaoCalcularRAT = new ContatoRadioButton();
		rdbHabilitarRat = new ContatoRadioButton();
		contatoPanel42 = new ContatoPanel();
		rdbCalcularIRRF = new ContatoRadioButton();
		rdbNaoCalcularIRRF = new ContatoRadioButton();
		rdbHabilitarIRRF = new ContatoRadioButton();
		contatoLabel15 = new ContatoLabel();
		txtValorMinimoIRRF = new ContatoDoubleTextField();
		contatoPanel43 = new ContatoPanel();
		rdbCalcularSenar = new ContatoRadioButton();
		rdbNaoCalcularSenar = new ContatoRadioButton();
		rdbHabilitarSenar = new ContatoRadioButton();
		contatoPanel11 = new ContatoPanel();
		pnlModeloFiscalIs = new SearchEntityFrame();
		pnlModeloFiscalCbsIbs = new SearchEntityFrame();
		contatoLabel2 = new ContatoLabel();
		contatoLabel9 = new ContatoLabel();
		pnldadosContabeis = new ContatoPanel();
		contatoScrollPane1 = new ContatoScrollPane();
		contatoPanel5 = new ContatoPanel();
		pnlContabilizar = new ContatoPanel();
		rdbContabilizarSim = new ContatoRadioButton();
		rdbContabilizarNao = new ContatoRadioButton();
		pnlContabilizar1 = new ContatoPanel();
		rdbContabilizarCPVSim = new ContatoRadioButton();
		rdbContabilizarCPVNao = new ContatoRadioButton();
		pnlAplicacao = new ContatoPanel();
		contatoTabbedPane4 = new ContatoTabbedPane();
		pnlCondicoesAplicacao = new ContatoPanel();
		contatoPanel25 = new ContatoPanel();
		rdbNaoSuframa = new ContatoRadioButton();
		rdbSimSuframa = new ContatoRadioButton();
		contatoPanel15 = new ContatoPanel();
		rdbEstadualInscrito = new ContatoRadioButton();
		rdbEstadualIsentoNaoContribuinte = new ContatoRadioButton();
		rdbEstadualAmbos = new ContatoRadioButton();
		rdbEstadualSomenteIsento = new ContatoRadioButton();
		rdbEstadualSomenteNaoContribuinte = new ContatoRadioButton();
		contatoPanel14 = new ContatoPanel();
		rdbFederalCnpj = new ContatoRadioButton();
		rdbFederalAmbos = new ContatoRadioButton();
		rdbFederalCpf = new ContatoRadioButton();
		pnlProdutos = new ContatoPanel();
		jScrollPane3 = new JScrollPane();
		tblProdutos = new ContatoTable();
		contatoPanel19 = new ContatoPanel();
		btnAdicionarProdutos = new ContatoButton();
		btnRemoverProdutos = new ContatoDeleteButton();
		pnlProdutos1 = new ContatoPanel();
		jScrollPane5 = new JScrollPane();
		tblNCM = new ContatoTable();
		contatoPanel21 = new ContatoPanel();
		btnAdicionarNCM = new ContatoButton();
		btnRemoverNCM = new ContatoDeleteButton();
		pnlCategoriaPessoa = new ContatoPanel();
		contatoPanel4 = new ContatoPanel();
		btnAddCategoriaPessoa = new ContatoButton();
		btnRemoverCatPessoa = new ContatoDeleteButton();
		jScrollPane9 = new JScrollPane();
		tblCategoriaPessoa = new ContatoTable();
		jPanel6 = new ContatoPanel();
		jScrollPane12 = new JScrollPane();
		tblEmpresas = new ContatoTable();
		contatoPanel1 = new ContatoPanel();
		btnAdicionarEmpresa = new ContatoSearchButton();
		btnRemoverEmpresa = new ContatoDeleteButton();
		pnlUFs = new ContatoPanel();
		jScrollPane13 = new JScrollPane();
		tblUF = new ContatoTable();
		contatoPanel22 = new ContatoPanel();
		btnAddUF = new ContatoSearchButton();
		btnRemoverUF = new ContatoDeleteButton();
		pnlObs = new ContatoPanel();
		contatoTabbedPane3 = new ContatoTabbedPane();
		tblObservacao = new ContatoPanel();
		jScrollPane4 = new JScrollPane();
		tblObservacoes = new ContatoTable();
		contatoPanel41 = new ContatoPanel();
		btnRemoverObservacoes = new ContatoButton();
		btnAdicionarObservacoes = new ContatoButton();
		tblObservacao2 = new ContatoPanel();
		jScrollPane8 = new JScrollPane();
		tblObservacoesIntFisco = new ContatoTable();
		contatoPanel44 = new ContatoPanel();
		btnAdicionarObsIntFisco = new ContatoButton();
		btnRemoverObsIntFisco = new ContatoButton();
		pnlAjustes = new ContatoPanel();
		chcCriarAjustesAutomaticamente = new ContatoCheckBox();
		contatoPanel7 = new ContatoPanel();
		contatoPanel10 = new ContatoPanel();
		btnAddAjuste = new ContatoButton();
		btnExcluirAjuste = new ContatoButton();
		jScrollPane11 = new JScrollPane();
		tblAjustesIcms = new ContatoTable();
		contatoPanel9 = new ContatoPanel();
		pnlOutros = new ContatoPanel();
		contatoPanel33 = new ContatoPanel();
		contatoPanel23 = new ContatoPanel();
		rdbNaoMovimentaEstoque = new ContatoRadioButton();
		rdbMovimentaEstoque = new ContatoRadioButton();
		contatoPanel2 = new ContatoPanel();
		rdbGerarFinanceiro = new ContatoRadioButton();
		rdbNaoGerarFinanceiro = new ContatoRadioButton();
		pnlIntegrarPatrimonio = new ContatoPanel();
		rdbIntegrarPatrimonio = new ContatoRadioButton();
		rdbNaoIntegrarPatrimonio = new ContatoRadioButton();
		contatoPanel34 = new ContatoPanel();
		contatoPanel35 = new ContatoPanel();
		contatoPanel38 = new ContatoPanel();
		cmbCnae = new ContatoComboBox();
		contatoLabel3 = new ContatoLabel();
		contatoPanel39 = new ContatoPanel();
		cmbTipoServicoReinf = new ContatoComboBox();
		contatoLabel13 = new ContatoLabel();
		cmbNaturezaRendimentoReinf = new ContatoComboBox();
		contatoLabel14 = new ContatoLabel();
		contatoLabel18 = new ContatoLabel();
		cmbSugestaoVrUnitNfe = new ContatoComboBox();
		chcUtilizaCodigoFCI = new ContatoCheckBox();
		chcImprimirPrevImpInfAdcional = new ContatoCheckBox();
		chcCompoeFluxoVenda = new ContatoCheckBox();
		chcDescartarDapi = new ContatoCheckBox();
		chcCompoeAquisicaoRural = new ContatoCheckBox();
		chkNaoCalcularSuframa = new ContatoCheckBox();
		lblDescricao = new ContatoLabel();
		txtDescricao = new ContatoTextField();
		lblNaturezaDevolucao = new ContatoLabel();
		cmbNaturezaOperacaoDevolucao = new ContatoComboBox();
		cmbCfopDevolucao = new ContatoComboBox();
		lblCFOPDevolucao = new ContatoLabel();

		// This menu item is configured but never added to any container in this method, so it is
		// not visible from here.
		contatoCheckBoxMenuItem1.setSelected(true);
		contatoCheckBoxMenuItem1.setText("contatoCheckBoxMenuItem1");

		// Minimum and preferred size are both 1000x1000, so GridBagLayout keeps the panel at that
		// size. A scroll pane or window that hosts it must allow for 1000x1000.
		setMinimumSize(new Dimension(1000, 1000));
		setPreferredSize(new Dimension(1000, 1000));
		setLayout(new GridBagLayout());

		contatoLabel1.setText("Identificador");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		add(contatoLabel1, gridBagConstraints);

		// The identifier, registration date and company are read-only. They show values owned by
		// the stored record and are not typed in.
		txtIdentificador.setReadOnly();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 5, 0);
		add(txtIdentificador, gridBagConstraints);

		txtDataCadastro.setReadOnly();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		// The date spans three columns from gridx 2 and the company spans ten from gridx 5. The
		// checkbox at gridx 1 sits between the identifier and the date on row 1.
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.insets = new Insets(0, 30, 0, 0);
		add(txtDataCadastro, gridBagConstraints);

		txtEmpresa.setReadOnly();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 10;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		add(txtEmpresa, gridBagConstraints);

		ckcAtivo.setText("Ativo");
		ckcAtivo.setMinimumSize(new Dimension(70, 18));
		ckcAtivo.setPreferredSize(new Dimension(70, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(ckcAtivo, gridBagConstraints);

		// The tab pane is fixed at 1000x900, leaving about 100 pixels of the 1000-pixel panel for
		// the header rows. The fill BOTH and weight 11 given at line 2107 let it take any extra
		// space.
		tabModelo.setMinimumSize(new Dimension(1000, 900));
		tabModelo.setPreferredSize(new Dimension(1000, 900));

		pnlNaturezaOperacao.add(contatoPanel3,
				new GridBagConstraints());

		btnAddNaturezaOperacao.setIcon(new ImageIcon(getClass().getResource(
				"/images/clipboard.png")));
		btnAddNaturezaOperacao.setText("Adicionar");
		btnAddNaturezaOperacao.setMinimumSize(new Dimension(110, 20));
		btnAddNaturezaOperacao.setPreferredSize(new Dimension(110, 20));
		// Each button only forwards its event to a named handler method, so behaviour changes
		// belong in those methods, not in these anonymous listeners.
		btnAddNaturezaOperacao
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						btnAddNaturezaOperacaoActionPerformed(evt);
					}
				});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		// A large weightx on the Add button pushes the Remove button to the right edge of this
		// small toolbar panel. The same pattern is used in the category and adjustment toolbars.
		gridBagConstraints.weightx = 15.0D;
		gridBagConstraints.insets = new Insets(0, 3, 3, 0);
		contatoPanel6.add(btnAddNaturezaOperacao, gridBagConstraints);

		btnRemoverNat.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnRemoverNatActionPerformed(evt);
			}
		});
		contatoPanel6.add(btnRemoverNat, new GridBagConstraints());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		pnlNaturezaOperacao.add(contatoPanel6, gridBagConstraints);

		jScrollPane10.setMinimumSize(new Dimension(702, 402));
		jScrollPane10.setPreferredSize(new Dimension(702, 402));

		// This placeholder model of 4 rows and "Title N" headers only fills the table at design
		// time. The real columns and rows come from the model the table is given later.
		tblNaturezaOperacao
				.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] {
						"Title 1", "Title 2", "Title 3", "Title 4" }));
		jScrollPane10.setViewportView(tblNaturezaOperacao);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		// The table spans 20 rows of the grid, with fill BOTH and weights of 1. It takes the
		// height next to the CFOP and entry/exit controls in column 2, rows 1 to 3.
		gridBagConstraints.gridheight = 20;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		pnlNaturezaOperacao.add(jScrollPane10, gridBagConstraints);

		cmbCfop.setToolTipText("Selecione a CFOP");
		cmbCfop.setMinimumSize(new Dimension(450, 20));
		cmbCfop.setPreferredSize(new Dimension(450, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlNaturezaOperacao.add(cmbCfop, gridBagConstraints);

		CFOP.setText("CFOP");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlNaturezaOperacao.add(CFOP, gridBagConstraints);

		contatoPanel18
				.setBorder(BorderFactory.createTitledBorder("Entrada / Saída"));
		contatoPanel18.setMinimumSize(new Dimension(380, 50));
		contatoPanel18.setPreferredSize(new Dimension(380, 50));
		// The three entry/exit options share one group, so a model is marked as exactly one of
		// entry, outbound billing or inbound billing. No option is selected by default here, so
		// reading code must handle the case where none is chosen.
		buttonGroupEntradaSaida.add(rdbEntrada);
		rdbEntrada.setText("Entrada");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel18.add(rdbEntrada, gridBagConstraints);

		buttonGroupEntradaSaida.add(rdbFaturamentoSaida);
		rdbFaturamentoSaida.setText("Faturamento Saída");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel18.add(rdbFaturamentoSaida, gridBagConstraints);

		buttonGroupEntradaSaida.add(rdbFaturamentoEntrada);
		rdbFaturamentoEntrada.setText("Faturamento Entrada");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		// Weight 11 on the last radio button soaks up the panel's spare space, keeping the three
		// options packed at the top left.
		gridBagConstraints.weightx = 11.0D;
		gridBagConstraints.weighty = 11.0D;
		contatoPanel18.add(rdbFaturamentoEntrada, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlNaturezaOperacao.add(contatoPanel18, gridBagConstraints);

		tabModelo.addTab("Natureza de Operação", pnlNaturezaOperacao);

		pnlImpostos.setMinimumSize(new Dimension(909, 730));
		pnlImpostos.setPreferredSize(new Dimension(909, 730));

		// Tab placement 2 is SwingConstants.LEFT. The tax tabs (IPI, Pis/Cofins, ICMS, Outros,
		// CBS/IBS/IS) are drawn as a vertical strip on the left, inside the horizontal "Impostos"
		// tab of tabModelo.
		contatoTabbedPane1.setTabPlacement(2);
		contatoTabbedPane1.setMinimumSize(new Dimension(909, 720));
		contatoTabbedPane1.setPreferredSize(new Dimension(909, 720));

		pnlIpi.setMinimumSize(new Dimension(605, 700));
		pnlIpi.setPreferredSize(new Dimension(605, 700));

		cmbModeloIpi.setMinimumSize(new Dimension(600, 22));
		cmbModeloIpi.setPreferredSize(new Dimension(600, 22));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		// The combo spans columns 0 to 30 and the "Cadastrar Novo" button starts at gridx 31. If
		// the combo's gridwidth changes, the button's gridx must change too, or the two will
		// overlap. The same layout is used for the PIS/Cofins and ICMS combos.
		gridBagConstraints.gridwidth = 31;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		contatoPanel8.add(cmbModeloIpi, gridBagConstraints);

		btnModeloIpi.setIcon(new ImageIcon(getClass().getResource(
				"/images/new.png")));
		btnModeloIpi.setText("Cadastrar Novo");
		btnModeloIpi.setMinimumSize(new Dimension(130, 20));
		btnModeloIpi.setPreferredSize(new Dimension(130, 20));
		btnModeloIpi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnModeloIpiActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 31;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel8.add(btnModeloIpi, gridBagConstraints);

		// In createTitledBorder(null, ...), a null border makes the look-and-feel default border
		// be used. The two zeros are the default title justification and position. Font style 0 is
		// Font.PLAIN. The same title style is repeated for the PIS/Cofins and ICMS sub-panels, so
		// change all three together to keep them consistent.
		pnlModeloFiscalIpi.setBorder(BorderFactory.createTitledBorder(null,
				"Ipi", 0, 0, new Font("Segoe UI", 0, 12), new Color(0, 51, 204)));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		// The embedded IPI sub-panel spans 45 columns with fill BOTH. This lets it stretch under
		// both the combo and the button.
		gridBagConstraints.gridwidth = 45;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		contatoPanel8.add(pnlModeloFiscalIpi, gridBagConstraints);

		cmbNatureza5.setText("Modelo Fiscal IPI");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		contatoPanel8.add(cmbNatureza5, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		pnlIpi.add(contatoPanel8, gridBagConstraints);

		contatoTabbedPane1.addTab("IPI", pnlIpi);

		pnlPisCofins.setMinimumSize(new Dimension(617, 700));
		pnlPisCofins.setPreferredSize(new Dimension(617, 700));

		contatoLabel7.setText("Modelo Fiscal PIS/Cofins");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 10;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		contatoPanel16.add(contatoLabel7, gridBagConstraints);

		cmbModeloPisCofins.setMinimumSize(new Dimension(600, 22));
		cmbModeloPisCofins.setPreferredSize(new Dimension(600, 22));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 31;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		contatoPanel16.add(cmbModeloPisCofins, gridBagConstraints);

		btnModeloPisCofins.setIcon(new ImageIcon(getClass().getResource(
				"/images/new.png")));
		btnModeloPisCofins.setText("Cadastrar Novo");
		btnModeloPisCofins.setMinimumSize(new Dimension(130, 20));
		btnModeloPisCofins.setPreferredSize(new Dimension(130, 20));
		btnModeloPisCofins.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnModeloPisCofinsActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 31;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel16.add(btnModeloPisCofins, gridBagConstraints);

		pnlModeloFiscalPisCofins
				.setBorder(BorderFactory.createTitledBorder(null,
						"Pis/Cofins", 0, 0, new Font("Segoe UI", 0, 12),
						new Color(0, 51, 204)));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		// The PIS/Cofins sub-panel fills BOTH but has no weightx. Its width comes from its span
		// and its preferred size, not from extra horizontal space.
		gridBagConstraints.gridwidth = 100;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		contatoPanel16.add(pnlModeloFiscalPisCofins, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		pnlPisCofins.add(contatoPanel16, gridBagConstraints);

		contatoTabbedPane1.addTab("Pis/Cofins", pnlPisCofins);

		pnlIcms.setMinimumSize(new Dimension(609, 700));
		pnlIcms.setPreferredSize(new Dimension(609, 700));

		cmbNatureza7.setText("Modelo Fiscal ICMS");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		contatoPanel12.add(cmbNatureza7, gridBagConstraints);

		cmbModeloIcms.setMinimumSize(new Dimension(600, 22));
		cmbModeloIcms.setPreferredSize(new Dimension(600, 22));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 31;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		contatoPanel12.add(cmbModeloIcms, gridBagConstraints);

		btnModeloIcms.setIcon(new ImageIcon(getClass().getResource(
				"/images/new.png")));
		btnModeloIcms.setText("Cadastrar Novo");
		btnModeloIcms.setMinimumSize(new Dimension(130, 20));
		btnModeloIcms.setPreferredSize(new Dimension(130, 20));
		btnModeloIcms.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnModeloIcmsActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 31;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel12.add(btnModeloIcms, gridBagConstraints);

		pnlModeloFiscalIcms
				.setBorder(BorderFactory.createTitledBorder(null,
						"Icms / Icms ST", 0, 0, new Font("Segoe UI", 0, 12),
						new Color(0, 51, 204)));
		// The ICMS sub-panel is fixed at 605x690, just inside the 609x700 size of pnlIcms, so the
		// ICMS tab does not grow past its container.
		pnlModeloFiscalIcms.setMinimumSize(new Dimension(605, 690));
		pnlModeloFiscalIcms.setPreferredSize(new Dimension(605, 690));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 40;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new Insets(3, 4, 0, 0);
		contatoPanel12.add(pnlModeloFiscalIcms, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		pnlIcms.add(contatoPanel12, gridBagConstraints);

		contatoTabbedPane1.addTab("ICMS", pnlIcms);

		contatoPanel24.setBorder(BorderFactory.createTitledBorder("Outros"));
		contatoPanel24.setMinimumSize(new Dimension(420, 90));
		contatoPanel24.setPreferredSize(new Dimension(420, 90));

		// Each tax below uses one three-way group: calculate, do not calculate, or enable the
		// fields for manual entry. Only one option can be active per tax. No option is
		// pre-selected, so the state loaded from the model decides which one shows.
		buttonGroupOutros.add(rdbCalcularOutros);
		rdbCalcularOutros.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel24.add(rdbCalcularOutros, gridBagConstraints);

		buttonGroupOutros.add(rdbNaoCalcularOutros);
		rdbNaoCalcularOutros.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel24.add(rdbNaoCalcularOutros, gridBagConstraints);

		buttonGroupOutros.add(rdbHabilitarOutros);
		rdbHabilitarOutros.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		// A small weightx on the last option of each row keeps the options left-aligned and lets
		// the leftover width collect after them.
		gridBagConstraints.weightx = 0.1D;
		contatoPanel24.add(rdbHabilitarOutros, gridBagConstraints);

		contatoLabel4.setText("Valor minimo Outros");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel24.add(contatoLabel4, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weighty = 0.1D;
		contatoPanel24.add(txtValorMinimoOutros, gridBagConstraints);

		// pnlOutrosImpostos is a two-column grid: gridx 0 is the left column and gridx 1 the right
		// column, with gridy as the row. Cells in use include (1,0) Sest Senat, (0,0) CFOP, (0,1)
		// Contribution, (1,1) Others, (0,2) INSS, (1,2) Senar, (0,3) RAT, (1,3) Animal Health Fee,
		// (0,4) IRRF, (1,4) Law 10833, (0,5) ISS, (1,5) CIDE and (0,6) Funrural. Check this map
		// before adding a panel, because two components given the same cell will draw on top of
		// each other.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel24, gridBagConstraints);

		contatoPanel31.setBorder(BorderFactory
				.createTitledBorder("Contribuição Social"));
		contatoPanel31.setMinimumSize(new Dimension(420, 90));
		contatoPanel31.setPreferredSize(new Dimension(420, 90));

		buttonGroupContSoc.add(rdbCalcularContSoc);
		rdbCalcularContSoc.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel31.add(rdbCalcularContSoc, gridBagConstraints);

		buttonGroupContSoc.add(rdbNaoCalcularContSoc);
		rdbNaoCalcularContSoc.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel31.add(rdbNaoCalcularContSoc, gridBagConstraints);

		buttonGroupContSoc.add(rdbHabilitarContSoc);
		rdbHabilitarContSoc.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.insets = new Insets(0, 0, 0, 1);
		contatoPanel31.add(rdbHabilitarContSoc, gridBagConstraints);

		contatoLabel5.setText("Valor Minimo CSLL");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel31.add(contatoLabel5, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weighty = 0.2D;
		contatoPanel31.add(txtValorMinimoCSLL, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel31, gridBagConstraints);

		contatoPanel26
				.setBorder(BorderFactory.createTitledBorder("Sest Senat"));
		contatoPanel26.setMinimumSize(new Dimension(420, 50));
		contatoPanel26.setPreferredSize(new Dimension(420, 50));

		buttonGroupSestSenat.add(rdbCalcularSestSenat);
		rdbCalcularSestSenat.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel26.add(rdbCalcularSestSenat, gridBagConstraints);

		buttonGroupSestSenat.add(rdbNaoCalcularSestSenat);
		rdbNaoCalcularSestSenat.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel26.add(rdbNaoCalcularSestSenat, gridBagConstraints);

		buttonGroupSestSenat.add(rdbHabilitarSestSenat);
		rdbHabilitarSestSenat.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.insets = new Insets(0, 0, 0, 1);
		contatoPanel26.add(rdbHabilitarSestSenat, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel26, gridBagConstraints);

		contatoPanel30.setBorder(BorderFactory.createTitledBorder("INSS"));
		contatoPanel30.setMinimumSize(new Dimension(420, 90));
		contatoPanel30.setPreferredSize(new Dimension(420, 90));

		// INSS has four mutually exclusive options: withheld, not withheld, do not calculate and
		// enable fields. Their gridx values 0 to 3 put them in that order on one row, whatever
		// order they are added in.
		buttonGroupINSS.add(rdbRetido);
		rdbRetido.setText("Retido");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel30.add(rdbRetido, gridBagConstraints);

		buttonGroupINSS.add(rdbNaoCalcularINSS);
		rdbNaoCalcularINSS.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel30.add(rdbNaoCalcularINSS, gridBagConstraints);

		buttonGroupINSS.add(rdbHabilitarINSS);
		rdbHabilitarINSS.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel30.add(rdbHabilitarINSS, gridBagConstraints);

		buttonGroupINSS.add(rdbNaoRetido);
		rdbNaoRetido.setText("Não Retido");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel30.add(rdbNaoRetido, gridBagConstraints);

		contatoLabel6.setText("Valor Minimo INSS");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel30.add(contatoLabel6, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weighty = 0.1D;
		contatoPanel30.add(txtValorMinimoInss, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel30, gridBagConstraints);

		contatoPanel29
				.setBorder(BorderFactory.createTitledBorder("Lei 10833"));
		contatoPanel29.setMinimumSize(new Dimension(420, 50));
		// The minimum height is 50 but the preferred height is 90. When space is short the panel
		// can shrink to a single row of options. The same applies to CIDE and Funrural.
		contatoPanel29.setPreferredSize(new Dimension(420, 90));

		buttonGroupLei10833.add(rdbCalcularLei10833);
		rdbCalcularLei10833.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel29.add(rdbCalcularLei10833, gridBagConstraints);

		buttonGroupLei10833.add(rdbNaoCalcularLei10833);
		rdbNaoCalcularLei10833.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel29.add(rdbNaoCalcularLei10833, gridBagConstraints);

		buttonGroupLei10833.add(rdbHabilitarLei10833);
		rdbHabilitarLei10833.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel29.add(rdbHabilitarLei10833, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel29, gridBagConstraints);

		contatoPanel20.setBorder(BorderFactory.createTitledBorder("ISS"));
		contatoPanel20.setMinimumSize(new Dimension(420, 90));
		contatoPanel20.setPreferredSize(new Dimension(420, 90));

		// ISS groups four options: not withheld, withheld, do not calculate and enable fields.
		// Choosing one clears the other three.
		buttonGroupIss.add(rdbSemIss);
		rdbSemIss.setText(" ISS não retido");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel20.add(rdbSemIss, gridBagConstraints);

		buttonGroupIss.add(rdbIssRetido);
		rdbIssRetido.setText("ISS Retido");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel20.add(rdbIssRetido, gridBagConstraints);

		// An empty panel is placed between the withheld options and the do-not-calculate options.
		// It takes a cell in the row but holds no components.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel20.add(contatoPanel32, gridBagConstraints);

		buttonGroupIss.add(rdbNaoCalcularISS);
		rdbNaoCalcularISS.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel20.add(rdbNaoCalcularISS, gridBagConstraints);

		buttonGroupIss.add(rdbHabilitarCamposIss);
		rdbHabilitarCamposIss.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel20.add(rdbHabilitarCamposIss, gridBagConstraints);

		contatoLabel8.setText("Valor minimo ISS");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel20.add(contatoLabel8, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weighty = 0.1D;
		contatoPanel20.add(txtValorMinimoISS, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel20, gridBagConstraints);

		contatoPanel28.setBorder(BorderFactory.createTitledBorder("CIDE"));
		contatoPanel28.setMinimumSize(new Dimension(420, 50));
		contatoPanel28.setOpaque(false);
		contatoPanel28.setPreferredSize(new Dimension(420, 90));

		buttonGroupTipoTribCIDE.add(rdbCalcularCide);
		rdbCalcularCide.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel28.add(rdbCalcularCide, gridBagConstraints);

		buttonGroupTipoTribCIDE.add(rdbNaoCalcularCide);
		rdbNaoCalcularCide.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel28.add(rdbNaoCalcularCide, gridBagConstraints);

		buttonGroupTipoTribCIDE.add(rdbHabilitarCide);
		rdbHabilitarCide.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.2D;
		gridBagConstraints.insets = new Insets(0, 0, 0, 1);
		contatoPanel28.add(rdbHabilitarCide, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel28, gridBagConstraints);

		contatoPanel27.setBorder(BorderFactory
				.createTitledBorder("Taxa Sanidade Animal"));
		contatoPanel27.setMinimumSize(new Dimension(420, 90));
		contatoPanel27.setPreferredSize(new Dimension(420, 90));

		buttonGroupTxSanidadeAnimal.add(rdbCalcularTaxaSanidAnimal);
		rdbCalcularTaxaSanidAnimal.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel27.add(rdbCalcularTaxaSanidAnimal, gridBagConstraints);

		buttonGroupTxSanidadeAnimal.add(rdbNaoCalcularTaxaSanidAnimal);
		rdbNaoCalcularTaxaSanidAnimal.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel27.add(rdbNaoCalcularTaxaSanidAnimal, gridBagConstraints);

		buttonGroupTxSanidadeAnimal.add(rdbHabilitarTaxaSanidAnimal);
		rdbHabilitarTaxaSanidAnimal.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel27.add(rdbHabilitarTaxaSanidAnimal, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel27, gridBagConstraints);

		contatoPanel37.setBorder(BorderFactory.createTitledBorder("CFOP"));
		contatoPanel37.setMinimumSize(new Dimension(420, 50));
		contatoPanel37.setPreferredSize(new Dimension(420, 50));

		buttonGroupTipoCfop.add(rdbCfopInterno);
		rdbCfopInterno.setText("CFOP Interno");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel37.add(rdbCfopInterno, gridBagConstraints);

		buttonGroupTipoCfop.add(rdbCfopImportacao);
		rdbCfopImportacao.setText("CFOP Importação");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel37.add(rdbCfopImportacao, gridBagConstraints);

		buttonGroupTipoCfop.add(rdbCfopExportacao);
		rdbCfopExportacao.setText("CFOP Exportação");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel37.add(rdbCfopExportacao, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel37, gridBagConstraints);

		contatoPanel36.setBorder(BorderFactory.createTitledBorder("Funrural"));
		contatoPanel36.setMinimumSize(new Dimension(420, 50));
		contatoPanel36.setOpaque(false);
		contatoPanel36.setPreferredSize(new Dimension(420, 90));

		buttonGroupFunrural.add(rdbCalcularFunrural);
		rdbCalcularFunrural.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel36.add(rdbCalcularFunrural, gridBagConstraints);

		buttonGroupFunrural.add(rdbNaoCalcularFunrural);
		rdbNaoCalcularFunrural.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel36.add(rdbNaoCalcularFunrural, gridBagConstraints);

		buttonGroupFunrural.add(rdbHabilitarFunrural);
		rdbHabilitarFunrural.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel36.add(rdbHabilitarFunrural, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		// weighty 1 on the last row sends all spare vertical space below Funrural, so the grid
		// stays packed at the top.
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel36, gridBagConstraints);

		contatoPanel40.setBorder(BorderFactory.createTitledBorder("RAT"));
		contatoPanel40.setMinimumSize(new Dimension(420, 90));
		contatoPanel40.setPreferredSize(new Dimension(420, 90));

		buttonGroupRAT.add(rdbCalcularRat);
		rdbCalcularRat.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel40.add(rdbCalcularRat, gridBagConstraints);

		buttonGroupRAT.add(rdbNaoCalcularRAT);
		rdbNaoCalcularRAT.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel40.add(rdbNaoCalcularRAT, gridBagConstraints);

		buttonGroupRAT.add(rdbHabilitarRat);
		rdbHabilitarRat.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel40.add(rdbHabilitarRat, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel40, gridBagConstraints);

		contatoPanel42.setBorder(BorderFactory.createTitledBorder("IRRF"));
		contatoPanel42.setMinimumSize(new Dimension(420, 90));
		contatoPanel42.setPreferredSize(new Dimension(420, 90));

		buttonGroupIRRF.add(rdbCalcularIRRF);
		rdbCalcularIRRF.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel42.add(rdbCalcularIRRF, gridBagConstraints);

		buttonGroupIRRF.add(rdbNaoCalcularIRRF);
		rdbNaoCalcularIRRF.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel42.add(rdbNaoCalcularIRRF, gridBagConstraints);

		buttonGroupIRRF.add(rdbHabilitarIRRF);
		rdbHabilitarIRRF.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel42.add(rdbHabilitarIRRF, gridBagConstraints);

		contatoLabel15.setText("Valor minimo IRRF");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel42.add(contatoLabel15, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weighty = 0.1D;
		contatoPanel42.add(txtValorMinimoIRRF, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel42, gridBagConstraints);

		contatoPanel43.setBorder(BorderFactory.createTitledBorder("Senar"));
		contatoPanel43.setMinimumSize(new Dimension(420, 90));
		contatoPanel43.setPreferredSize(new Dimension(420, 90));

		buttonGroupSenar.add(rdbCalcularSenar);
		rdbCalcularSenar.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel43.add(rdbCalcularSenar, gridBagConstraints);

		buttonGroupSenar.add(rdbNaoCalcularSenar);
		rdbNaoCalcularSenar.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel43.add(rdbNaoCalcularSenar, gridBagConstraints);

		buttonGroupSenar.add(rdbHabilitarSenar);
		rdbHabilitarSenar.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel43.add(rdbHabilitarSenar, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel43, gridBagConstraints);

		contatoTabbedPane1.addTab("Outros", pnlOutrosImpostos);

		// The CBS/IBS and IS search panels sit below the warning labels. Rows 0 and 1 hold the two
		// labels, and rows 2 and 3 hold the search panels.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 0.1D;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		contatoPanel11.add(pnlModeloFiscalIs, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		contatoPanel11.add(pnlModeloFiscalCbsIbs, gridBagConstraints);

		contatoLabel2.setText("Assim que possível, inicie as configurações corretamente no recurso 2037.");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(4, 5, 3, 0);
		contatoPanel11.add(contatoLabel2, gridBagConstraints);

		contatoLabel9.setText("Atenção! Essa vinculação será descontinuada no futuro. As parametrizações sobre a reforma ficarão restritas ao recurso 2037 Parametrização CBS IBS. ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(4, 5, 3, 0);
		contatoPanel11.add(contatoLabel9, gridBagConstraints);

		contatoTabbedPane1.addTab("CBS/IBS/IS", contatoPanel11);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 0.1D;
		pnlImpostos.add(contatoTabbedPane1, gridBagConstraints);

		tabModelo.addTab("Impostos", pnlImpostos);

		contatoScrollPane1.setMinimumSize(new Dimension(510, 510));
		contatoScrollPane1.setPreferredSize(new Dimension(510, 510));

		contatoPanel5.setMinimumSize(new Dimension(510, 550));
		contatoPanel5.setPreferredSize(new Dimension(510, 550));

		// Posting accounting entries and posting CPV/stock write-off are separate yes/no groups,
		// so each can be set on its own.
		pnlContabilizar.setBorder(BorderFactory
				.createTitledBorder("Contabilizar?"));
		pnlContabilizar.setMinimumSize(new Dimension(180, 50));
		pnlContabilizar.setPreferredSize(new Dimension(180, 50));
		buttonGroupContabilizar.add(rdbContabilizarSim);
		rdbContabilizarSim.setText("Sim");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlContabilizar.add(rdbContabilizarSim, gridBagConstraints);

		buttonGroupContabilizar.add(rdbContabilizarNao);
		rdbContabilizarNao.setText("Não");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlContabilizar.add(rdbContabilizarNao, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		contatoPanel5.add(pnlContabilizar, gridBagConstraints);

		pnlContabilizar1.setBorder(BorderFactory
				.createTitledBorder("Contabilizar CPV/Baixa Estoque?"));
		pnlContabilizar1.setMinimumSize(new Dimension(230, 50));
		pnlContabilizar1.setPreferredSize(new Dimension(230, 50));
		buttonGroupContCPV.add(rdbContabilizarCPVSim);
		rdbContabilizarCPVSim.setText("Sim");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlContabilizar1.add(rdbContabilizarCPVSim, gridBagConstraints);

		buttonGroupContCPV.add(rdbContabilizarCPVNao);
		rdbContabilizarCPVNao.setText("Não");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlContabilizar1.add(rdbContabilizarCPVNao, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 7;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		contatoPanel5.add(pnlContabilizar1, gridBagConstraints);

		// The accounting panel is placed inside a scroll pane. Its 510x550 size is taller than the
		// 510x510 viewport, so the view scrolls vertically.
		contatoScrollPane1.setViewportView(contatoPanel5);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		pnldadosContabeis.add(contatoScrollPane1, gridBagConstraints);

		tabModelo.addTab("Contabil", pnldadosContabeis);

		// Also SwingConstants.LEFT: the application-condition tabs sit on the left edge, matching
		// the tax tabs.
		contatoTabbedPane4.setTabPlacement(2);

		contatoPanel25.setBorder(BorderFactory.createTitledBorder("Suframa"));
		contatoPanel25.setMinimumSize(new Dimension(400, 120));
		contatoPanel25.setPreferredSize(new Dimension(400, 120));

		// The Suframa group has no default, unlike the state and federal groups below, which start
		// on "Ambos".
		buttonGroupSuframa.add(rdbNaoSuframa);
		rdbNaoSuframa.setText("Não se aplica, venda normal");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel25.add(rdbNaoSuframa, gridBagConstraints);

		buttonGroupSuframa.add(rdbSimSuframa);
		rdbSimSuframa.setText("Somente se habilitado Suframa");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel25.add(rdbSimSuframa, gridBagConstraints);

		// In the conditions tab, the federal, state and Suframa panels sit side by side at gridx
		// 0, 2 and 4 on row 2. Each spans 2x2 cells.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 0.1D;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		pnlCondicoesAplicacao.add(contatoPanel25, gridBagConstraints);

		contatoPanel15
				.setBorder(BorderFactory
						.createTitledBorder("Contribuinte no Estado conforme cadastro Pessoa"));
		contatoPanel15.setMinimumSize(new Dimension(400, 120));
		contatoPanel15.setPreferredSize(new Dimension(400, 120));

		buttonGroupEstadual.add(rdbEstadualInscrito);
		rdbEstadualInscrito.setText("Somente Contribuinte");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel15.add(rdbEstadualInscrito, gridBagConstraints);

		buttonGroupEstadual.add(rdbEstadualIsentoNaoContribuinte);
		rdbEstadualIsentoNaoContribuinte.setText("Somente Isento/Não Contribuinte");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel15.add(rdbEstadualIsentoNaoContribuinte, gridBagConstraints);

		buttonGroupEstadual.add(rdbEstadualAmbos);
		// "Ambos" is the pre-selected default for the state-registration filter. A new model
		// therefore applies to both contributors and non-contributors until it is changed.
		rdbEstadualAmbos.setSelected(true);
		rdbEstadualAmbos.setText("Ambos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// The row order shown is set by gridy, not by the order of adding: contributor (0),
		// exempt/non-contributor (1), exempt only (2), non-contributor only (3), "Ambos" (4).
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 11.0D;
		gridBagConstraints.weighty = 11.0D;
		contatoPanel15.add(rdbEstadualAmbos, gridBagConstraints);

		buttonGroupEstadual.add(rdbEstadualSomenteIsento);
		rdbEstadualSomenteIsento.setText("Somente Isento");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel15.add(rdbEstadualSomenteIsento, gridBagConstraints);

		buttonGroupEstadual.add(rdbEstadualSomenteNaoContribuinte);
		rdbEstadualSomenteNaoContribuinte.setText("Somente Nao Contribuinte");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel15.add(rdbEstadualSomenteNaoContribuinte, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		pnlCondicoesAplicacao.add(contatoPanel15, gridBagConstraints);

		contatoPanel14
				.setBorder(BorderFactory
						.createTitledBorder("Tipo de Inscrição Federal"));
		contatoPanel14.setMinimumSize(new Dimension(400, 120));
		contatoPanel14.setPreferredSize(new Dimension(400, 120));

		buttonGroupFederal.add(rdbFederalCnpj);
		rdbFederalCnpj.setText("Somente CNPJ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel14.add(rdbFederalCnpj, gridBagConstraints);

		buttonGroupFederal.add(rdbFederalAmbos);
		// "Ambos" is also the default for the federal registration type. It is placed at gridy 2,
		// below CNPJ (row 0) and CPF (row 1).
		rdbFederalAmbos.setSelected(true);
		rdbFederalAmbos.setText("Ambos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 11.0D;
		gridBagConstraints.weighty = 11.0D;
		contatoPanel14.add(rdbFederalAmbos, gridBagConstraints);

		buttonGroupFederal.add(rdbFederalCpf);
		rdbFederalCpf.setText("Somente CPF");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel14.add(rdbFederalCpf, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		pnlCondicoesAplicacao.add(contatoPanel14, gridBagConstraints);

		contatoTabbedPane4.addTab("Condições", pnlCondicoesAplicacao);

		// pnlProdutosComponentShown runs each time the Products tab becomes visible, not just
		// once. Work done there is repeated on every visit.
		pnlProdutos.addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent evt) {
				pnlProdutosComponentShown(evt);
			}
		});
		jScrollPane3.setMinimumSize(new Dimension(700, 375));
		jScrollPane3.setPreferredSize(new Dimension(700, 375));

		// The table model starts with four empty rows and no columns. It shows nothing until a
		// real model with columns is set.
		tblProdutos.setModel(new DefaultTableModel(new Object[][] { {}, {}, {}, {} }, new String[0]));
		tblProdutos.setReadWrite();
		jScrollPane3.setViewportView(tblProdutos);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridheight = 16;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 11.1D;
		gridBagConstraints.insets = new Insets(3, 3, 0, 0);
		pnlProdutos.add(jScrollPane3, gridBagConstraints);

		btnAdicionarProdutos.setIcon(new ImageIcon(getClass().getResource(
				"/images/find.png")));
		btnAdicionarProdutos.setText("Adicionar");
		btnAdicionarProdutos.setMinimumSize(new Dimension(180, 20));
		btnAdicionarProdutos.setPreferredSize(new Dimension(160, 20));
		btnAdicionarProdutos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAdicionarProdutosActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 11.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel19.add(btnAdicionarProdutos, gridBagConstraints);

		btnRemoverProdutos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnRemoverProdutosActionPerformed(evt);
			}
		});
		contatoPanel19.add(btnRemoverProdutos, new GridBagConstraints());

		pnlProdutos.add(contatoPanel19, new GridBagConstraints());

		contatoTabbedPane4.addTab(" Produtos", pnlProdutos);

		jScrollPane5.setMinimumSize(new Dimension(700, 375));
		jScrollPane5.setPreferredSize(new Dimension(700, 375));

		tblNCM.setModel(new DefaultTableModel(new Object[][] { {}, {}, {}, {} }, new String[0]));
		tblProdutos.setReadWrite();
		jScrollPane5.setViewportView(tblNCM);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = 16;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 11.1D;
		gridBagConstraints.insets = new Insets(3, 3, 0, 0);
		pnlProdutos1.add(jScrollPane5, gridBagConstraints);

		btnAdicionarNCM.setIcon(new ImageIcon(getClass().getResource(
				"/images/find.png")));
		btnAdicionarNCM.setText("Adicionar");
		btnAdicionarNCM.setMinimumSize(new Dimension(180, 20));
		btnAdicionarNCM.setPreferredSize(new Dimension(160, 20));
		btnAdicionarNCM.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAdicionarNCMActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 11.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel21.add(btnAdicionarNCM, gridBagConstraints);

		btnRemoverNCM.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnRemoverNCMActionPerformed(evt);
			}
		});
		contatoPanel21.add(btnRemoverNCM, new GridBagConstraints());

		pnlProdutos1.add(contatoPanel21, new GridBagConstraints());

		contatoTabbedPane4.addTab("NCM", pnlProdutos1);

		btnAddCategoriaPessoa.setIcon(new ImageIcon(getClass().getResource(
				"/images/clipboard.png")));
		btnAddCategoriaPessoa.setText("Adicionar");
		btnAddCategoriaPessoa.setMinimumSize(new Dimension(110, 20));
		btnAddCategoriaPessoa.setPreferredSize(new Dimension(110, 20));
		btnAddCategoriaPessoa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAddCategoriaPessoaActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 15.0D;
		gridBagConstraints.insets = new Insets(0, 3, 3, 0);
		contatoPanel4.add(btnAddCategoriaPessoa, gridBagConstraints);

		btnRemoverCatPessoa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnRemoverCatPessoaActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 0, 3, 0);
		contatoPanel4.add(btnRemoverCatPessoa, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		pnlCategoriaPessoa.add(contatoPanel4, gridBagConstraints);

		jScrollPane9.setMinimumSize(new Dimension(702, 402));
		jScrollPane9.setPreferredSize(new Dimension(702, 402));

		tblCategoriaPessoa
				.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1",
						"Title 2", "Title 3", "Title 4" }));
		jScrollPane9.setViewportView(tblCategoriaPessoa);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		pnlCategoriaPessoa.add(jScrollPane9, gridBagConstraints);

		contatoTabbedPane4.addTab("Categoria Pessoa", pnlCategoriaPessoa);

		jPanel6.setMinimumSize(new Dimension(550, 250));
		jPanel6.setPreferredSize(new Dimension(550, 250));

		tblEmpresas
				.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1",
						"Title 2", "Title 3", "Title 4" }));
		jScrollPane12.setViewportView(tblEmpresas);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		jPanel6.add(jScrollPane12, gridBagConstraints);

		// The company and UF add buttons are search buttons. They span two columns on row 0, so
		// the remove button sits after them in column 2.
		btnAdicionarEmpresa.setText("Adicionar");
		btnAdicionarEmpresa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAdicionarEmpresaActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		contatoPanel1.add(btnAdicionarEmpresa, gridBagConstraints);

		btnRemoverEmpresa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnRemoverEmpresaActionPerformed(evt);
			}
		});
		contatoPanel1.add(btnRemoverEmpresa, new GridBagConstraints());

		jPanel6.add(contatoPanel1, new GridBagConstraints());

		contatoTabbedPane4.addTab("Empresa", jPanel6);

		pnlUFs.setMinimumSize(new Dimension(550, 250));
		pnlUFs.setPreferredSize(new Dimension(550, 250));

		tblUF
				.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1",
						"Title 2", "Title 3", "Title 4" }));
		jScrollPane13.setViewportView(tblUF);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		pnlUFs.add(jScrollPane13, gridBagConstraints);

		btnAddUF.setText("Adicionar");
		btnAddUF.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAddUFActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		contatoPanel22.add(btnAddUF, gridBagConstraints);

		btnRemoverUF.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnRemoverUFActionPerformed(evt);
			}
		});
		contatoPanel22.add(btnRemoverUF, new GridBagConstraints());

		pnlUFs.add(contatoPanel22, new GridBagConstraints());

		contatoTabbedPane4.addTab("UF", pnlUFs);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 0.1D;
		pnlAplicacao.add(contatoTabbedPane4, gridBagConstraints);

		tabModelo.addTab("Aplicação", pnlAplicacao);

		// Also SwingConstants.LEFT, for the two observation tabs.
		contatoTabbedPane3.setTabPlacement(2);

		jScrollPane4.setMinimumSize(new Dimension(700, 375));
		jScrollPane4.setPreferredSize(new Dimension(700, 375));

		tblObservacoes.setModel(new DefaultTableModel(new Object[][] { {}, {}, {}, {} }, new String[0]));
		tblProdutos.setReadWrite();
		jScrollPane4.setViewportView(tblObservacoes);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = 16;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 11.1D;
		gridBagConstraints.insets = new Insets(3, 3, 0, 0);
		tblObservacao.add(jScrollPane4, gridBagConstraints);

		btnRemoverObservacoes
				.setIcon(new ImageIcon(getClass().getResource(
						"/images/delete.png")));
		btnRemoverObservacoes.setText("Remover Observacoes");
		btnRemoverObservacoes.setMinimumSize(new Dimension(200, 20));
		btnRemoverObservacoes.setPreferredSize(new Dimension(200, 20));
		btnRemoverObservacoes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnRemoverObservacoesActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		// Remove is placed at gridx 8, after the Add button's eight-column span starting at 0, so
		// the two buttons do not overlap.
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel41.add(btnRemoverObservacoes, gridBagConstraints);

		btnAdicionarObservacoes
				.setIcon(new ImageIcon(getClass().getResource(
						"/images/find.png")));
		btnAdicionarObservacoes.setText("Adicionar Observacoes");
		btnAdicionarObservacoes.setMinimumSize(new Dimension(200, 20));
		btnAdicionarObservacoes.setPreferredSize(new Dimension(200, 20));
		btnAdicionarObservacoes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAdicionarObservacoesActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 11.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel41.add(btnAdicionarObservacoes, gridBagConstraints);

		tblObservacao.add(contatoPanel41, new GridBagConstraints());

		contatoTabbedPane3.addTab(" Int. Contribuinte", tblObservacao);

		jScrollPane8.setMinimumSize(new Dimension(700, 375));
		jScrollPane8.setPreferredSize(new Dimension(700, 375));

		tblObservacoesIntFisco.setModel(new DefaultTableModel(new Object[][] { {}, {}, {}, {} }, new String[0]));
		tblProdutos.setReadWrite();
		jScrollPane8.setViewportView(tblObservacoesIntFisco);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridheight = 16;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 11.1D;
		gridBagConstraints.insets = new Insets(3, 3, 0, 0);
		tblObservacao2.add(jScrollPane8, gridBagConstraints);

		btnAdicionarObsIntFisco
				.setIcon(new ImageIcon(getClass().getResource(
						"/images/find.png")));
		btnAdicionarObsIntFisco.setText("Adicionar Observacoes");
		btnAdicionarObsIntFisco.setMinimumSize(new Dimension(200, 20));
		btnAdicionarObsIntFisco.setPreferredSize(new Dimension(200, 20));
		btnAdicionarObsIntFisco.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAdicionarObsIntFiscoActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel44.add(btnAdicionarObsIntFisco, gridBagConstraints);

		btnRemoverObsIntFisco
				.setIcon(new ImageIcon(getClass().getResource(
						"/images/delete.png")));
		btnRemoverObsIntFisco.setText("Remover Observacoes");
		btnRemoverObsIntFisco.setMinimumSize(new Dimension(200, 20));
		btnRemoverObsIntFisco.setPreferredSize(new Dimension(200, 20));
		btnRemoverObsIntFisco.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnRemoverObsIntFiscoActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel44.add(btnRemoverObsIntFisco, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 0.1D;
		tblObservacao2.add(contatoPanel44, gridBagConstraints);

		contatoTabbedPane3.addTab("Int. Fisco", tblObservacao2);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 0.1D;
		pnlObs.add(contatoTabbedPane3, gridBagConstraints);

		tabModelo.addTab("Observações", pnlObs);

		chcCriarAjustesAutomaticamente
				.setText("Criar ajustes nos documentos fiscais automaticamente de acordo com o Avaliador de Expressões");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		pnlAjustes.add(chcCriarAjustesAutomaticamente, gridBagConstraints);

		btnAddAjuste.setIcon(new ImageIcon(getClass().getResource(
				"/images/clipboard.png")));
		btnAddAjuste.setText("Adicionar");
		btnAddAjuste.setMinimumSize(new Dimension(110, 20));
		btnAddAjuste.setPreferredSize(new Dimension(110, 20));
		btnAddAjuste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAddAjusteActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 15.0D;
		gridBagConstraints.insets = new Insets(0, 3, 3, 0);
		contatoPanel10.add(btnAddAjuste, gridBagConstraints);

		btnExcluirAjuste.setIcon(new ImageIcon(getClass().getResource(
				"/images/delete.png")));
		btnExcluirAjuste.setText("Excluir");
		btnExcluirAjuste.setMinimumSize(new Dimension(110, 20));
		btnExcluirAjuste.setPreferredSize(new Dimension(110, 20));
		btnExcluirAjuste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnExcluirAjusteActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 15.0D;
		gridBagConstraints.insets = new Insets(0, 3, 3, 0);
		contatoPanel10.add(btnExcluirAjuste, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		contatoPanel7.add(contatoPanel10, gridBagConstraints);

		jScrollPane11.setMinimumSize(new Dimension(702, 402));
		jScrollPane11.setPreferredSize(new Dimension(702, 402));

		tblAjustesIcms
				.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1",
						"Title 2", "Title 3", "Title 4" }));
		jScrollPane11.setViewportView(tblAjustesIcms);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = 20;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		contatoPanel7.add(jScrollPane11, gridBagConstraints);

		contatoPanel7.add(contatoPanel9, new GridBagConstraints());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		pnlAjustes.add(contatoPanel7, gridBagConstraints);

		tabModelo.addTab("Configuração Ajustes Icms Doc. Fiscais", pnlAjustes);

		pnlOutros.setPreferredSize(new Dimension(949, 590));

		contatoPanel23.setBorder(BorderFactory
				.createTitledBorder("Movimenta Estoque?"));
		contatoPanel23.setMinimumSize(new Dimension(180, 50));
		contatoPanel23.setPreferredSize(new Dimension(180, 50));

		// Stock movement is a yes/no group. "Não" is added first but is placed at gridx 1, so
		// "Sim" shows on the left.
		buttonGroupMovimentaEstoque.add(rdbNaoMovimentaEstoque);
		rdbNaoMovimentaEstoque.setText("Não");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		contatoPanel23.add(rdbNaoMovimentaEstoque, gridBagConstraints);

		buttonGroupMovimentaEstoque.add(rdbMovimentaEstoque);
		rdbMovimentaEstoque.setText("Sim");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		contatoPanel23.add(rdbMovimentaEstoque, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		// Stock movement, financial generation and asset integration share one row of
		// contatoPanel33 at gridx 5, 7 and 11. Asset integration has weightx 1, which takes the
		// spare width at the end of the row.
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel33.add(contatoPanel23, gridBagConstraints);

		contatoPanel2.setBorder(BorderFactory
				.createTitledBorder("Gerar Financeiro ?"));
		contatoPanel2.setMinimumSize(new Dimension(450, 50));
		contatoPanel2.setPreferredSize(new Dimension(450, 50));

		buttonGroupGerarFinanceiro.add(rdbGerarFinanceiro);
		rdbGerarFinanceiro.setText("Gerar Financeiro");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		contatoPanel2.add(rdbGerarFinanceiro, gridBagConstraints);

		buttonGroupGerarFinanceiro.add(rdbNaoGerarFinanceiro);
		rdbNaoGerarFinanceiro.setText("Não gerar financeiro");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		contatoPanel2.add(rdbNaoGerarFinanceiro, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 7;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel33.add(contatoPanel2, gridBagConstraints);

		pnlIntegrarPatrimonio.setBorder(BorderFactory
				.createTitledBorder("Integrar Patrimonio"));
		pnlIntegrarPatrimonio.setMinimumSize(new Dimension(150, 50));
		pnlIntegrarPatrimonio.setPreferredSize(new Dimension(150, 50));

		buttonGroupIntegrarPatrimonio.add(rdbIntegrarPatrimonio);
		rdbIntegrarPatrimonio.setText("Sim");
		pnlIntegrarPatrimonio.add(rdbIntegrarPatrimonio,
				new GridBagConstraints());

		buttonGroupIntegrarPatrimonio.add(rdbNaoIntegrarPatrimonio);
		rdbNaoIntegrarPatrimonio.setText("Não");
		pnlIntegrarPatrimonio.add(rdbNaoIntegrarPatrimonio,
				new GridBagConstraints());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 11;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 4;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		contatoPanel33.add(pnlIntegrarPatrimonio, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		pnlOutros.add(contatoPanel33, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel34.add(contatoPanel35, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlOutros.add(contatoPanel34, gridBagConstraints);

		contatoPanel38.setBorder(BorderFactory
				.createTitledBorder("Apuração CSLL / IRPJ"));
		contatoPanel38.setMinimumSize(new Dimension(350, 70));
		contatoPanel38.setPreferredSize(new Dimension(350, 70));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		contatoPanel38.add(cmbCnae, gridBagConstraints);

		contatoLabel3.setText("CNAE");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel38.add(contatoLabel3, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutros.add(contatoPanel38, gridBagConstraints);

		// An empty title still draws the etched titled border around the Reinf and NFe value
		// suggestion block.
		contatoPanel39.setBorder(BorderFactory.createTitledBorder(""));
		contatoPanel39.setMinimumSize(new Dimension(700, 100));
		contatoPanel39.setPreferredSize(new Dimension(700, 100));

		cmbTipoServicoReinf.setMinimumSize(new Dimension(350, 25));
		// The preferred size (250x75) is narrower but taller than the minimum size (350x25). When
		// space is short the combo is drawn at 350 wide. The same pair of sizes is used on the
		// other two combos of this block.
		cmbTipoServicoReinf.setPreferredSize(new Dimension(250, 75));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		contatoPanel39.add(cmbTipoServicoReinf, gridBagConstraints);

		contatoLabel13.setText("Natureza Rendimento Reinf");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel39.add(contatoLabel13, gridBagConstraints);

		cmbNaturezaRendimentoReinf.setMinimumSize(new Dimension(350, 25));
		cmbNaturezaRendimentoReinf.setPreferredSize(new Dimension(250, 75));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel39.add(cmbNaturezaRendimentoReinf, gridBagConstraints);

		contatoLabel14.setText("Tipo Servico Reinf");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel39.add(contatoLabel14, gridBagConstraints);

		contatoLabel18.setText("Sugestão Valor NFe, Faturamento Direto");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		contatoPanel39.add(contatoLabel18, gridBagConstraints);

		cmbSugestaoVrUnitNfe.setMinimumSize(new Dimension(350, 25));
		cmbSugestaoVrUnitNfe.setPreferredSize(new Dimension(250, 75));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		contatoPanel39.add(cmbSugestaoVrUnitNfe, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlOutros.add(contatoPanel39, gridBagConstraints);

		chcUtilizaCodigoFCI
				.setText("Informar o código FCI (Ficha Conteúdo de Importação) do produto ao faturar uma NFe (Tag XML: nFCI). Resolução 13/2012 do Senado Federal");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlOutros.add(chcUtilizaCodigoFCI, gridBagConstraints);

		chcImprimirPrevImpInfAdcional
				.setText("Imprimir previsão impostos por produto na informação adicional do produto");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlOutros.add(chcImprimirPrevImpInfAdcional, gridBagConstraints);

		chcCompoeFluxoVenda.setText("Compõe Fluxo de Venda");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlOutros.add(chcCompoeFluxoVenda, gridBagConstraints);

		chcDescartarDapi.setText("Descartar movimentação para o DAPI ( não recomendado, utilize para notas de ajustes)");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlOutros.add(chcDescartarDapi, gridBagConstraints);

		chcCompoeAquisicaoRural.setText("Compõe Aquisicao Rural (Pessoa Fisica e Juridica)");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlOutros.add(chcCompoeAquisicaoRural, gridBagConstraints);

		chkNaoCalcularSuframa.setText("Não calcular suframa, mesmo se o cliente tiver inscrição suframa (Ex: Remessas para industrialização, devoluções, etc)");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlOutros.add(chkNaoCalcularSuframa, gridBagConstraints);

		tabModelo.addTab("Outros", pnlOutros);

		// tabModelo is placed on row 16, after the return-CFOP combo on row 15. It spans 50
		// columns, so it runs under every header field.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.gridwidth = 50;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 11.0D;
		gridBagConstraints.weighty = 11.0D;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(tabModelo, gridBagConstraints);

		lblDescricao.setText("Descrição");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(lblDescricao, gridBagConstraints);

		txtDescricao.setMinimumSize(new Dimension(650, 18));
		txtDescricao.setPreferredSize(new Dimension(650, 18));
		// The field is limited to 60 characters: FixedLengthDocument(60) replaces the default
		// document, so longer text is cut off or refused as it is typed or pasted. Any text set on
		// this field must be set after this line. An earlier setText would be lost when the
		// document is swapped.
		txtDescricao.putClientProperty("ACCESS", 1);
		txtDescricao.setDocument(new FixedLengthDocument(60));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 11;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 5, 0);
		add(txtDescricao, gridBagConstraints);

		// The return fields take rows 12 to 15 of the main grid, between the description (rows 2
		// and 3) and the tabs (row 16). The label for each row is in the row just above its combo.
		lblNaturezaDevolucao.setText("Natureza de Operação de Devolução");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(lblNaturezaDevolucao, gridBagConstraints);

		cmbNaturezaOperacaoDevolucao.setToolTipText("Selecione a Natureza de Operação de Devolução");
		cmbNaturezaOperacaoDevolucao.setMinimumSize(new Dimension(550, 20));
		cmbNaturezaOperacaoDevolucao.setPreferredSize(new Dimension(550, 20));
		// A change of selection in the return nature combo calls
		// cmbNaturezaOperacaoDevolucaoItemStateChanged. The return CFOP combo that comes next has
		// no listener of its own.
		cmbNaturezaOperacaoDevolucao.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				cmbNaturezaOperacaoDevolucaoItemStateChanged(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.gridwidth = 12;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 5, 0);
		add(cmbNaturezaOperacaoDevolucao, gridBagConstraints);

		cmbCfopDevolucao.setToolTipText("Selecione o CFOP de Devolução");
		cmbCfopDevolucao.setMinimumSize(new Dimension(550, 20));
		cmbCfopDevolucao.setPreferredSize(new Dimension(550, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 15;
		gridBagConstraints.gridwidth = 12;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(cmbCfopDevolucao, gridBagConstraints);

		lblCFOPDevolucao.setText("CFOP de Devolução");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(lblCFOPDevolucao, gridBagConstraints);
	}

    private ContatoLabel CFOP;
    private ContatoButton btnAddAjuste;
    private ContatoButton btnAddCategoriaPessoa;
    private ContatoButton btnAddNaturezaOperacao;
    private ContatoSearchButton btnAddUF;
    private ContatoSearchButton btnAdicionarEmpresa;
    private ContatoButton btnAdicionarNCM;
    private ContatoButton btnAdicionarObsIntFisco;
    private ContatoButton btnAdicionarObservacoes;
    private ContatoButton btnAdicionarProdutos;
    private ContatoButton btnExcluirAjuste;
    private ContatoButton btnModeloIcms;
    private ContatoButton btnModeloIpi;
    private ContatoButton btnModeloPisCofins;
    private ContatoDeleteButton btnRemoverCatPessoa;
    private ContatoDeleteButton btnRemoverEmpresa;
    private ContatoDeleteButton btnRemoverNCM;
    private ContatoDeleteButton btnRemoverNat;
    private ContatoButton btnRemoverObsIntFisco;
    private ContatoButton btnRemoverObservacoes;
    private ContatoDeleteButton btnRemoverProdutos;
    private ContatoDeleteButton btnRemoverUF;
    private ContatoButtonGroup buttonGroupCalcularCliente;
    private ContatoButtonGroup buttonGroupCofins;
    private ContatoButtonGroup buttonGroupContCPV;
    private ContatoButtonGroup buttonGroupContSoc;
    private ContatoButtonGroup buttonGroupContabilizar;
    private ContatoButtonGroup buttonGroupEntradaSaida;
    private ContatoButtonGroup buttonGroupEstadual;
    private ContatoButtonGroup buttonGroupFederal;
    private ContatoButtonGroup buttonGroupFunrural;
    private ContatoButtonGroup buttonGroupGerarFinanceiro;
    private ContatoButtonGroup buttonGroupINSS;
    private ContatoButtonGroup buttonGroupIRRF;
    private ContatoButtonGroup buttonGroupIntegrarPatrimonio;
    private ContatoButtonGroup buttonGroupIpiBcIcms;
    private ContatoButtonGroup buttonGroupIss;
    private ContatoButtonGroup buttonGroupLei10833;
    private ContatoButtonGroup buttonGroupMovimentaEstoque;
    private ContatoButtonGroup buttonGroupOutros;
    private ContatoButtonGroup buttonGroupPis;
    private ContatoButtonGroup buttonGroupRAT;
    private ContatoButtonGroup buttonGroupRecIPI;
    private ContatoButtonGroup buttonGroupRecuperarTitulos;
    private ContatoButtonGroup buttonGroupSenar;
    private ContatoButtonGroup buttonGroupSestSenat;
    private ContatoButtonGroup buttonGroupSuframa;
    private ContatoButtonGroup buttonGroupTipoAliquotaIcms;
    private ContatoButtonGroup buttonGroupTipoAliquotaIpi;
    private ContatoButtonGroup buttonGroupTipoCfop;
    private ContatoButtonGroup buttonGroupTipoTribCIDE;
    private ContatoButtonGroup buttonGroupTipoTribST;
    private ContatoButtonGroup buttonGroupTipoTributacaoIcms;
    private ContatoButtonGroup buttonGroupTxSanidadeAnimal;
    private ContatoCheckBox chcCompoeAquisicaoRural;
    private ContatoCheckBox chcCompoeFluxoVenda;
    private ContatoCheckBox chcCriarAjustesAutomaticamente;
    private ContatoCheckBox chcDescartarDapi;
    private ContatoCheckBox chcImprimirPrevImpInfAdcional;
    private ContatoCheckBox chcUtilizaCodigoFCI;
    private ContatoCheckBox chkNaoCalcularSuframa;
    private ContatoCheckBox ckcAtivo;
    private ContatoComboBox cmbCfop;
    private ContatoComboBox cmbCfopDevolucao;
    private ContatoComboBox cmbCnae;
    private MentorComboBox cmbModeloIcms;
    private MentorComboBox cmbModeloIpi;
    private MentorComboBox cmbModeloPisCofins;
    private ContatoLabel cmbNatureza5;
    private ContatoLabel cmbNatureza7;
    private ContatoComboBox cmbNaturezaOperacaoDevolucao;
    private ContatoComboBox cmbNaturezaRendimentoReinf;
    private ContatoComboBox cmbSugestaoVrUnitNfe;
    private ContatoComboBox cmbTipoServicoReinf;
    private ContatoCheckBoxMenuItem contatoCheckBoxMenuItem1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoTable tblNCM;
}
