/*
 * Modal dialog that sends a BI definition to a shared repository. The constructor builds the form,
 * stores the BI and calls processBi, which chooses which kind of submission is allowed. The send
 * button runs enviarBI, which checks the new name and collects the system version code and server
 * address. It then replaces the stored BI with the object the repository service returns.
 * showDialog blocks until the dialog closes and then returns the stored BI.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence;

import com.touchcomp.basementor.constants.enums.bi.EnumConstAlteracaoBI;
import com.touchcomp.basementor.constants.enums.proxy.EnumConstTipoProxy;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.repositoriobi.SCompEnvioRepositorioBI;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.properties.LocalProperties;
import mentorcore.properties.NetworkProperties;

public class EnviarBIRepositorioFrame extends JDialog implements ActionListener {

	/**
	 * The BI being sent. After a successful send it is replaced by the object the service returns,
	 * and showDialog hands that object back to the caller.
	 */
	private BusinessIntelligence businessIntelligence;
	private static final TLogger logger = TLogger.get(BusinessIntelligenceFrame.class);

	private ContatoButton btnEnviarBI;
	private ContatoButtonGroup contatoButtonGroup1;
	private ContatoLabel contatoLabel1;
	private ContatoLabel contatoLabel2;
	private ContatoLabel contatoLabel3;
	private ContatoLabel contatoLabel4;
	private ContatoLabel contatoLabel5;
	private ContatoPanel contatoPanel1;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private ContatoRadioButton rdbAlteracoesComplexas;
	private ContatoRadioButton rdbAlteracoesSimples;
	private ContatoRadioButton rdbNovoEnvio;
	private ContatoTextArea txtAlteracoes;
	private ContatoTextField txtNomeBI;
	private ContatoTextField txtNovoNomeBI;
	private ContatoTextArea txtObservacoes;

	/**
	 * initComponents must run first, because the listener registration and processBi both use the
	 * created components. The BI must be assigned before processBi reads it. The name and
	 * description fields are disabled because they only display the current BI's values.
	 */
	public EnviarBIRepositorioFrame(BusinessIntelligence bi) {
		// Passing true makes the dialog modal over the main window, so setVisible in showDialog
		// does not return until the dialog is closed or disposed.
		super(MainFrame.getInstance(), true);
		initComponents();
		businessIntelligence = bi;
		btnEnviarBI.addActionListener(this);
		txtNomeBI.setEnabled(false);
		txtObservacoes.setEnabled(false);
		processBi();
		setTitle("Envio BI | Business Intelligence");
	}

	/**
	 * Lays the form out in a single GridBag column where the gridy values, not the order of
	 * insertion, set the rows. The name sits in rows 3 and 4, the descriptions in 5 and 6, the
	 * radio panel in 7, the new name in 8 and 9, the changes in 12 and 13, and the send button in
	 * 14.
	 */
	private void initComponents() {
		contatoButtonGroup1 = new ContatoButtonGroup();
		contatoLabel1 = new ContatoLabel();
		contatoLabel2 = new ContatoLabel();
		contatoLabel3 = new ContatoLabel();
		txtNomeBI = new ContatoTextField();
		jScrollPane1 = new JScrollPane();
		txtObservacoes = new ContatoTextArea();
		jScrollPane2 = new JScrollPane();
		txtAlteracoes = new ContatoTextArea();
		contatoPanel1 = new ContatoPanel();
		rdbNovoEnvio = new ContatoRadioButton();
		rdbAlteracoesSimples = new ContatoRadioButton();
		rdbAlteracoesComplexas = new ContatoRadioButton();
		btnEnviarBI = new ContatoButton();
		contatoLabel4 = new ContatoLabel();
		txtNovoNomeBI = new ContatoTextField();
		contatoLabel5 = new ContatoLabel();

		getContentPane().setLayout(new GridBagLayout());

		contatoLabel1.setText("Novo nome BI");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(4, 5, 0, 0);
		getContentPane().add(contatoLabel1, gridBagConstraints);

		contatoLabel2.setText("Descrições");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		getContentPane().add(contatoLabel2, gridBagConstraints);

		contatoLabel3.setText("Alterações");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		getContentPane().add(contatoLabel3, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 3, 0);
		getContentPane().add(txtNomeBI, gridBagConstraints);

		jScrollPane1.setMinimumSize(new Dimension(600, 100));
		jScrollPane1.setPreferredSize(new Dimension(600, 100));

		txtObservacoes.setColumns(20);
		txtObservacoes.setRows(5);
		jScrollPane1.setViewportView(txtObservacoes);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 3, 0);
		getContentPane().add(jScrollPane1, gridBagConstraints);

		jScrollPane2.setMinimumSize(new Dimension(600, 100));
		jScrollPane2.setPreferredSize(new Dimension(600, 100));

		txtAlteracoes.setColumns(20);
		txtAlteracoes.setRows(5);
		jScrollPane2.setViewportView(txtAlteracoes);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 3, 0);
		getContentPane().add(jScrollPane2, gridBagConstraints);

		// The three radio buttons share one button group, so at most one kind of submission is
		// selected at a time.
		contatoButtonGroup1.add(rdbNovoEnvio);
		rdbNovoEnvio.setText("Novo envio");
		contatoPanel1.add(rdbNovoEnvio, new GridBagConstraints());

		contatoButtonGroup1.add(rdbAlteracoesSimples);
		rdbAlteracoesSimples.setText("Alterações simples ");
		rdbAlteracoesSimples.addActionListener(new ActionListener() {
			@Override
		public void actionPerformed(ActionEvent evt) {
				rdbAlteracoesSimplesActionPerformed(evt);
			}
		});
		contatoPanel1.add(rdbAlteracoesSimples, new GridBagConstraints());

		contatoButtonGroup1.add(rdbAlteracoesComplexas);
		rdbAlteracoesComplexas.setText("Alterações complexas(maiores)");
		contatoPanel1.add(rdbAlteracoesComplexas, new GridBagConstraints());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 3, 0);
		getContentPane().add(contatoPanel1, gridBagConstraints);

		btnEnviarBI.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
		btnEnviarBI.setText("Enviar BI");
		btnEnviarBI.setMinimumSize(new Dimension(97, 20));
		btnEnviarBI.setPreferredSize(new Dimension(97, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		// Only this row has a vertical weight, so it takes all the spare height and keeps the rows
		// above packed toward the top.
		gridBagConstraints.weighty = 0.1;
		getContentPane().add(btnEnviarBI, gridBagConstraints);

		contatoLabel4.setText("<html><b>Obrigado</b> por compartilhar seu BI.</br> Ele será útil para diversas pessoas que utilizam o Mentor, reduzindo custos e ainda aumentando o resultado de outras empresas.</html>");

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		gridBagConstraints.insets = new Insets(4, 5, 0, 0);
		getContentPane().add(contatoLabel4, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 3, 0);
		getContentPane().add(txtNovoNomeBI, gridBagConstraints);

		contatoLabel5.setText("Nome BI");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(4, 5, 0, 0);
		getContentPane().add(contatoLabel5, gridBagConstraints);
	}

	private void rdbAlteracoesSimplesActionPerformed(ActionEvent evt) {


	}

	/**
	 * The constructor registers only the send button with this listener. The source check keeps
	 * any other source from starting a send.
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource().equals(btnEnviarBI)) {
			enviarBI();
		}
	}

	/**
	 * Sets the size to 788 by 450 and centres the dialog on the screen. Because the dialog is
	 * modal, the return line runs only after it closes. It yields the service result after a
	 * successful send, or the same object that was passed in if the dialog is closed without a
	 * successful send.
	 */
	public static BusinessIntelligence showDialog(BusinessIntelligence bi) {
		EnviarBIRepositorioFrame env = new EnviarBIRepositorioFrame(bi);
		env.setTitle("Enviar BI");
		env.setSize(new Dimension(788, 450));
		env.setPreferredSize(new Dimension(788, 450));
		env.setLocationRelativeTo(null);
		env.setVisible(true);
		return env.getBusinessIntelligence();
	}

	/**
	 * A numeroBI above zero marks a BI already in the repository. In that case new submission is
	 * disabled, simple changes are preselected, and complex changes stay available. A null or zero
	 * number disables both change options and selects new submission.
	 */
	private void processBi() {
		if (getBusinessIntelligence().getNumeroBI() != null && (getBusinessIntelligence().getNumeroBI() > 0)) {
			rdbNovoEnvio.setEnabled(false);
			txtAlteracoes.setEnabled(true);
			rdbAlteracoesSimples.setSelected(true);
			rdbNovoEnvio.setEnabled(false);
		} else {
			rdbAlteracoesSimples.setEnabled(false);
			rdbAlteracoesComplexas.setEnabled(false);
			rdbNovoEnvio.setSelected(true);
		}
		txtNomeBI.setText(getBusinessIntelligence().getDescricao());
		txtObservacoes.setText(getBusinessIntelligence().getObservacao());
	}

	private void enviarBI() {
		// A complex change is published under a new name. The name must be non-blank and must
		// differ from the current name, ignoring case; "Sales" against "SALES" counts as the same
		// name, so the send is refused.
		if (rdbAlteracoesComplexas.isSelected() && (txtNovoNomeBI.getText() == null || txtNovoNomeBI.getText().trim().length() == 0 || txtNovoNomeBI.getText().equalsIgnoreCase(txtNomeBI.getText()))) {
			DialogsHelper.showInfo("Informe um novo nome para o BI. O mesmo deve ser diferente do nome original.");
			return;
		}
		try {
			// The kind is checked in order: new submission, then complex, with simple changes as
			// the fallback when neither of the others is selected.
			EnumConstAlteracaoBI tipoAlteracao = rdbNovoEnvio.isSelected() ? EnumConstAlteracaoBI.TIPO_CRIACAO_NOVO_BI
					: rdbAlteracoesComplexas.isSelected() ? EnumConstAlteracaoBI.TIPO_ALTERACOES_COMPLEXAS
							: EnumConstAlteracaoBI.TIPO_ALTERACOES_SIMPLES;
			String codigoVersaoSistema = LocalProperties.getInstance().getCodigoVersao();
			// The repository server address is looked up with the HTTP navigation proxy setting.
			String servidor = (NetworkProperties.getInstance().getEnderecoServidorAtendimentos(StaticObjects.getProxy(EnumConstTipoProxy.NAVEGACAO_HTTP)));
			SCompEnvioRepositorioBI comp = (SCompEnvioRepositorioBI) Context.get(SCompEnvioRepositorioBI.class);
			// For complex changes the new name is written into the BI's description before
			// sending. This changes the caller's object even if the send then fails.
			if (rdbAlteracoesComplexas.isSelected()) {
				getBusinessIntelligence().setDescricao(txtNovoNomeBI.getText());
			}
			// dispose is reached only after a successful send. On an exception the dialog stays
			// open with the error message, and the user can try again.
			setBusinessIntelligence(comp.enviarBIRepositorio(getBusinessIntelligence(), txtAlteracoes.getText(), servidor, codigoVersaoSistema, tipoAlteracao));
			DialogsHelper.showBigInfo("Seu BI foi importado com sucesso. \n O mesmo passara por uma analise previa da Exemplo Software e em breve sera liberado ao publico.\n Obrigado por contribuir.");
			dispose();
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			DialogsHelper.showBigInfo("Erro ao Enviar dados:\n\n\n " + ex.getMessage());
		}
	}

	public BusinessIntelligence getBusinessIntelligence() {
		return businessIntelligence;
	}

	public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
		this.businessIntelligence = businessIntelligence;
	}

}
