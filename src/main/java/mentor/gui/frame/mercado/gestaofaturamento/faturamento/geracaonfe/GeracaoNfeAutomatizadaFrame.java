/*
 * Swing form that collects a client billing unit, a product and quantity, a payment condition, an
 * operation nature, a fiscal model and emission/exit dates and times, and on confirmation has the
 * core service generate an own-issue invoice from them. afterShow fills the nature and
 * payment-condition combos before the form is used, and newAction pre-fills the four date/time
 * fields. Selecting a nature triggers procurarModeloFiscal, which reloads the fiscal-model combo
 * or falls back to a debug prompt. confirmAction first checks third-party stock balances and then
 * generates the invoice, and the returned record is pushed back onto the screen so its invoice
 * number shows up. The options menu adds viewing the generated invoice in the invoice frame.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.geracaonfe;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.GeracaoNfeAutomatizada;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesImpostosEmp;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Implementing OptionMenuClass is what lets this panel contribute the extra menu entries built in
 * getOptions and dispatched in processOption.
 */
public class GeracaoNfeAutomatizadaFrame extends BasePanel implements OptionMenuClass {

    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * No widget shows the last-update timestamp, so it is kept here. currentObjectToScreen copies
     * it from the loaded record and screenToCurrentObject writes it back, because otherwise the
     * freshly built record would go to the DAO without it.
     */
    private Timestamp dataAtualizacao;

    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbModeloFiscal;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoCabecalhoPadrao contatoCabecalhoPadrao1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    protected ContatoPanel contatoPanel3;
    private ContatoLabel lblCondicoesPagamento1;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataEntradaSaida;
    private ContatoLabel lblNaturezaOperacao;
    private ContatoLabel lblNaturezaOperacao1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ProdutoSearchFrame pnlProduto;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataEntradaSaida;
    private ContatoTimeTextField txtHoraEmissao;
    private ContatoTimeTextField txtHoraEntradaSaida;
    /**
     * Read-only display of the generated invoice's number. It is filled only in
     * currentObjectToScreen and is not read back in screenToCurrentObject.
     */
    private ContatoTextField txtNrNota;
    private ContatoDoubleTextField txtQuantidade;

    public GeracaoNfeAutomatizadaFrame() {
        initComponents();
    }

    /**
     * Lays the form out on a GridBagLayout grid: row 0 is the header, row 2 the date/time strip,
     * rows 3–4 the client unit finder and rows 5–6 the product finder. Rows 7–8 hold quantity and
     * rows 9–10 the payment condition. Rows 11–12 hold the operation nature in column 0 and the
     * fiscal model from column 6.
     */
    private void initComponents() {

        contatoCabecalhoPadrao1 = new ContatoCabecalhoPadrao();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlUnidadeFatCliente = new UnidadeFatClienteSearchFrame();
        cmbModeloFiscal = new ContatoComboBox();
        lblNaturezaOperacao = new ContatoLabel();
        cmbNaturezaOperacao = new ContatoComboBox();
        lblNaturezaOperacao1 = new ContatoLabel();
        pnlProduto = new ProdutoSearchFrame();
        lblCondicoesPagamento1 = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        txtQuantidade = new ContatoDoubleTextField();
        contatoPanel3 = new ContatoPanel();
        lblDataEmissao = new ContatoLabel();
        lblDataEntradaSaida = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtDataEntradaSaida = new ContatoDateTextField();
        txtHoraEntradaSaida = new ContatoTimeTextField();
        txtHoraEmissao = new ContatoTimeTextField();
        contatoLabel2 = new ContatoLabel();
        txtNrNota = new ContatoTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        add(pnlUnidadeFatCliente, gridBagConstraints);

        cmbModeloFiscal.setToolTipText("Selecione uma Condição de Pagamento");
        cmbModeloFiscal.setMinimumSize(new java.awt.Dimension(450, 20));
        cmbModeloFiscal.setPreferredSize(new java.awt.Dimension(450, 20));
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        cmbModeloFiscal.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(java.awt.event.ActionEvent evt) {
              cmbModeloFiscalActionPerformed(evt);
           }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The weighty of 1.0 on the last row lets that row absorb the spare vertical space, so the
        // NORTHWEST-anchored rows above stay packed at the top of the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbModeloFiscal, gridBagConstraints);

        lblNaturezaOperacao.setText("Modelo Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblNaturezaOperacao, gridBagConstraints);

        cmbNaturezaOperacao.setToolTipText("Selecione uma Condição de Pagamento");
        cmbNaturezaOperacao.setMinimumSize(new java.awt.Dimension(450, 20));
        cmbNaturezaOperacao.setPreferredSize(new java.awt.Dimension(450, 20));
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        // An ItemListener is called for both the deselection of the old item and the selection of
        // the new one. A single change of nature can therefore run procurarModeloFiscal twice.
        cmbNaturezaOperacao.addItemListener(new java.awt.event.ItemListener() {
           public void itemStateChanged(java.awt.event.ItemEvent evt) {
              cmbNaturezaOperacaoItemStateChanged(evt);
           }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbNaturezaOperacao, gridBagConstraints);

        lblNaturezaOperacao1.setText("Natureza de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblNaturezaOperacao1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(pnlProduto, gridBagConstraints);

        lblCondicoesPagamento1.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblCondicoesPagamento1, gridBagConstraints);

        cmbCondicoesPagamento.setToolTipText("Selecione uma Condição de Pagamento");
        cmbCondicoesPagamento.setMinimumSize(new java.awt.Dimension(375, 20));
        cmbCondicoesPagamento.setPreferredSize(new java.awt.Dimension(375, 20));
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbCondicoesPagamento, gridBagConstraints);

        contatoLabel1.setText("Quantidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtQuantidade.setMinimumSize(new java.awt.Dimension(100, 25));
        txtQuantidade.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtQuantidade, gridBagConstraints);

        lblDataEmissao.setText("Data/Hora Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel3.add(lblDataEmissao, gridBagConstraints);

        lblDataEntradaSaida.setText("Data/Hora Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDataEntradaSaida, gridBagConstraints);

        // Leaving the emission date field fills the emission time with the current moment, but
        // only when that time is still empty.
        txtDataEmissao.addFocusListener(new java.awt.event.FocusAdapter() {
           public void focusLost(java.awt.event.FocusEvent evt) {
              txtDataEmissaoFocusLost(evt);
           }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDataEmissao, gridBagConstraints);

        // Leaving the exit date field fills the exit time in the same way, and only if it is
        // empty.
        txtDataEntradaSaida.addFocusListener(new java.awt.event.FocusAdapter() {
           public void focusLost(java.awt.event.FocusEvent evt) {
              txtDataEntradaSaidaFocusLost(evt);
           }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDataEntradaSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtHoraEntradaSaida, gridBagConstraints);

        txtHoraEmissao.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(java.awt.event.ActionEvent evt) {
              txtHoraEmissaoActionPerformed(evt);
           }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtHoraEmissao, gridBagConstraints);


        contatoLabel2.setText("Nr Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        txtNrNota.setMinimumSize(new java.awt.Dimension(70, 25));
        txtNrNota.setPreferredSize(new java.awt.Dimension(70, 25));
        txtNrNota.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // These weights give the spare space of the date/time strip to the invoice-number cell,
        // which keeps the date and time fields packed at its left.
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrNota, gridBagConstraints);

        // The strip spans 30 columns and fills horizontally, so it stretches across the whole form
        // width above the client finder.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);
    }

   private void cmbModeloFiscalActionPerformed(java.awt.event.ActionEvent evt) {
   }

   private void cmbNaturezaOperacaoItemStateChanged(java.awt.event.ItemEvent evt) {
      // The fiscal models depend on the chosen nature, so they are looked up again on each nature
      // change. procurarModeloFiscal itself skips the lookup until a client unit and a product are
      // also set.
      procurarModeloFiscal();
   }

   private void txtHoraEmissaoActionPerformed(java.awt.event.ActionEvent evt) {
   }

   private void txtDataEntradaSaidaFocusLost(java.awt.event.FocusEvent evt) {
      preencherHoraSaida();
   }

   private void txtDataEmissaoFocusLost(java.awt.event.FocusEvent evt) {
      preencherHoraEmissao();
   }

   @Override
   public void currentObjectToScreen() {
      if (currentObject != null) {
         GeracaoNfeAutomatizada vo = (GeracaoNfeAutomatizada) currentObject;
         if (vo.getIdentificador() != null && vo.getIdentificador() > 0){
            pnlCabecalho.setIdentificador(vo.getIdentificador());
         }
         pnlCabecalho.setEmpresa(vo.getEmpresa());
         pnlCabecalho.setDataCadastro(vo.getDataCadastro());
         dataAtualizacao = vo.getDataAtualizacao();
         pnlUnidadeFatCliente.setCurrentObject(vo.getUnidadeFatCliente());
         pnlUnidadeFatCliente.currentObjectToScreen();
         cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
         // Selecting the nature can fire the item listener and rebuild the fiscal-model combo. The
         // fiscal model is therefore selected on the next line, after any such rebuild, so its
         // selection is not replaced by the new model. At this point the product finder still
         // holds the previously shown product.
         cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());
         cmbModeloFiscal.setSelectedItem(vo.getModeloFiscal());
         pnlProduto.setCurrentObject(vo.getProduto());
         pnlProduto.currentObjectToScreen();
         txtQuantidade.setDouble(vo.getQuantidade());
         txtHoraEmissao.setCurrentDate(vo.getHoraEmissao());
         txtHoraEntradaSaida.setCurrentDate(vo.getHoraSaida());
         txtDataEmissao.setCurrentDate(vo.getDataEmissao());
         txtDataEntradaSaida.setCurrentDate(vo.getDataSaida());
         // If no invoice is linked yet, or it has no number, the field is cleared rather than left
         // showing the previous record's number.
         txtNrNota.setText((vo.getNotaPropria() != null && vo.getNotaPropria().getNumeroNota() != null)
            ? vo.getNotaPropria().getNumeroNota().toString() : "");
      }
   }

   @Override
   public void screenToCurrentObject() {
      // A new record is built on every call instead of updating currentObject. Only what the
      // widgets hold, plus dataAtualizacao, is carried over, so the linked invoice is not copied
      // into this instance.
      GeracaoNfeAutomatizada vo = new GeracaoNfeAutomatizada();
      // A header id that is null or not positive leaves the record's id unset, which mirrors the
      // rule in currentObjectToScreen.
      if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0){
         vo.setIdentificador(pnlCabecalho.getIdentificador());
      }
      vo.setEmpresa(pnlCabecalho.getEmpresa());
      vo.setDataCadastro(pnlCabecalho.getDataCadastro());
      vo.setDataAtualizacao(dataAtualizacao);
      vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
      vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
      vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
      vo.setModeloFiscal((ModeloFiscal) cmbModeloFiscal.getSelectedItem());
      vo.setProduto((Produto) pnlProduto.getCurrentObject());
      vo.setQuantidade(txtQuantidade.getDouble());
      vo.setHoraSaida(txtHoraEntradaSaida.getCurrentDate());
      vo.setHoraEmissao(txtHoraEmissao.getCurrentDate());
      vo.setDataSaida(txtDataEntradaSaida.getCurrentDate());
      vo.setDataEmissao(txtDataEmissao.getCurrentDate());
      this.currentObject = vo;
   }

   @Override
   public CoreBaseDAO getDAO() {
      return CoreDAOFactory.getInstance().getDAOGeracaoNfeAutomatizada();
   }

   @Override
   public void getFirstFocus() {
      txtDataEmissao.requestFocus();
   }

   @Override
   public boolean isValidBeforeSave() {
      boolean retValue = true;
      GeracaoNfeAutomatizada vo = (GeracaoNfeAutomatizada) currentObject;
      retValue = TextValidation.validateRequired(vo.getDataEmissao());
      if (!retValue) {
         DialogsHelper.showError("Informe a Data de Emissao");
         txtDataEmissao.requestFocus();
         return retValue;
      }
      retValue = TextValidation.validateRequired(vo.getDataSaida());
      if (!retValue) {
         DialogsHelper.showError("Informe a Data de Saida");
         txtDataEntradaSaida.requestFocus();
         return retValue;
      }
      retValue = TextValidation.validateRequired(vo.getHoraEmissao());
      if (!retValue) {
         DialogsHelper.showError("Informe a Hora de Emissao");
         txtDataEmissao.requestFocus();
         return retValue;
      }
      retValue = TextValidation.validateRequired(vo.getHoraSaida());
      if (!retValue) {
         DialogsHelper.showError("Informe a Hora de Saida");
         txtHoraEntradaSaida.requestFocus();
         return retValue;
      }
      retValue = TextValidation.validateRequired(vo.getUnidadeFatCliente());
      if (!retValue) {
         DialogsHelper.showError("Informe o Cliente");
         pnlUnidadeFatCliente.requestFocus();
         return false;
      }
      retValue = TextValidation.validateRequired(vo.getCondicoesPagamento());
      if (!retValue) {
         DialogsHelper.showError("Informe a Condição de pagamento");
         cmbCondicoesPagamento.requestFocus();
         return false;
      }
      retValue = TextValidation.validateRequired(vo.getNaturezaOperacao());
      if (!retValue) {
         DialogsHelper.showError("Informe a Natureza de Operaçao");
         cmbNaturezaOperacao.requestFocus();
         return false;
      }
      retValue = TextValidation.validateRequired(vo.getProduto());
      if (!retValue) {
         DialogsHelper.showError("Produto é obrigatorio");
         pnlProduto.requestFocus();
         return false;
      }
      if (vo.getQuantidade() <= 0) {
         DialogsHelper.showError("Quantidade deverá ser maior que 0 (Zero)");
         txtQuantidade.requestFocus();
         return false;
      }
      return true;
   }

   @Override
   public void afterShow() throws FrameDependenceException {
      Collection c = null;
      try {
         // Natures are looked up for the logged-in company through NaturezaOperacaoUtilities.
         // Unlike payment conditions, an empty result here is accepted and just leaves the combo
         // empty.
         c = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva(StaticObjects.getLogedEmpresa());
         cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(c.toArray()));
      } catch (ExceptionService ex) {
         logger.error(ex.getClass(), ex);
         throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
      }
      try {
         // Payment conditions come from the Spring-managed ServiceCondicoesPagamentoImpl bean. Any
         // exception is caught here, not only ExceptionService.
         c = ((ServiceCondicoesPagamentoImpl) ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class)).getCondicoesPagamentoSaida();
      } catch (Exception ex) {
         logger.error(ex.getClass(), ex);
         throw new FrameDependenceException("Erro ao pesquisar as Condições de Pagamento." + ex.getMessage());
      }
      // An empty or null list blocks the frame with a link to CondicoesPagamentoFrame, so the user
      // can register payment conditions first.
      if (c == null || c.isEmpty()) {
         throw new FrameDependenceException(
            new LinkClass(CondicoesPagamentoFrame.class).setTexto("Primeiro, cadastre as Condições de Pagamento."));
      }
      cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(c.toArray()));
   }

   /**
    * Rebuilds the fiscal-model combo for the selected product, client unit, nature and logged-in
    * company. It runs only when the frame's state is not 0 and all three selections are present;
    * otherwise the combo is left untouched.
    */
   private void procurarModeloFiscal() {
      if (getCurrentState() != 0 && cmbNaturezaOperacao.getSelectedItem() != null
         && pnlUnidadeFatCliente.getCurrentObject() != null && pnlProduto.getCurrentObject() != null) {
         // The document number and the state-taxpayer flag are not passed to the helper. They are
         // gathered only for the debug fallback. Without a client complement they stay "" and
         // null, and a complement without a CNPJ also yields "".
         String cnpjCPF = "";
         Short contribuinteEstado = null;
         UnidadeFatCliente unidade = (UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject();
         if (unidade.getCliente().getPessoa().getComplemento() != null) {
            cnpjCPF = ((unidade.getCliente().getPessoa().getComplemento().getCnpj() != null) ? unidade.getCliente().getPessoa().getComplemento().getCnpj() : "");
            contribuinteEstado = ((HelperUnidadeFatCliente) Context.get(HelperUnidadeFatCliente.class)).build(unidade).getContribuinteEstado();
         }
         try {
            HelperModeloFiscal helper = (HelperModeloFiscal) ConfApplicationContext.getBean(HelperModeloFiscal.class);
            List dados = helper.getModelosFiscais(
               ((Produto) pnlProduto.getCurrentObject()), unidade, ((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem()),
               StaticObjects.getLogedEmpresa());
            // Replacing the model drops any fiscal model that was selected before, so the user has
            // to pick again after each nature change.
            cmbModeloFiscal.setModel(new DefaultComboBoxModel(dados.toArray()));
         } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // Emptying the combo on failure keeps a fiscal model from the previous lookup from
            // staying selected before the debug prompt is offered.
            cmbModeloFiscal.setModel(new DefaultComboBoxModel());
            depurarModeloFiscal(cnpjCPF, contribuinteEstado, (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem(),
               (UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject(),
               (Produto) pnlProduto.getCurrentObject());
         }
      }
   }

   /**
    * Offers to debug why no fiscal model matched. If the user declines, nothing else happens. If
    * they accept, a category of person on the billing unit is required first, and without one the
    * user is told and the method returns.
    */
   private void depurarModeloFiscal(final String cnpjCPF, final Short contribuinteEstado, final NaturezaOperacao naturezaOperacao,
      final UnidadeFatCliente unidade, final Produto produto) {
      int op = DialogsHelper.showQuestion(
         "Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
      if (op == JOptionPane.YES_OPTION) {
         if (unidade.getCategoriaPessoa() == null) {
            DialogsHelper.showInfo("Informe a categoria de pessoa para a unidade de faturamento selecionada para o cliente!");
            return;
         }
         try {
            // The state passed in is taken from the city of the billing unit's own person address.
            // The SUFRAMA flag comes from the client's complement, or is null when there is none.
            // A not-found result from the debug search is shown as information, not as an error.
            DepurarModeloFiscalUtilities.procurarModelosFiscais(
               naturezaOperacao, produto, unidade.getPessoa().getEndereco().getCidade().getUf(), cnpjCPF,
               contribuinteEstado, unidade.getCategoriaPessoa(),
               (unidade.getCliente().getPessoa().getComplemento() != null) ? unidade.getCliente().getPessoa().getComplemento().getHabilitarSuframa() : null,
               StaticObjects.getLogedEmpresa());
         } catch (ExceptionModeloFiscalNotFound ex) {
            DialogsHelper.showInfo(ex.getMessage());
         }
      }
   }

   @Override
   public void confirmAction() throws ExceptionService {
      GeracaoNfeAutomatizada vo = (GeracaoNfeAutomatizada) currentObject;
      OpcoesFaturamento opcoesFaturamento = StaticObjects.getOpcoesFaturamento();
      OpcoesImpostosEmp opcoesImposto = StaticObjects.getOpcoesImpostosEmp();
      OpcoesFinanceiras opcoesFinanceiras = StaticObjects.getOpcaoFinanceira();
      Usuario usuario = StaticObjects.getUsuario();
      OpcoesEstoque opcoesEstoque = StaticObjects.getOpcoesEstoque(true);
      EmpresaContabilidade empresaContabilidade = StaticObjects.getEmpresaContabil();

      CoreRequestContext r = new CoreRequestContext();
      r.setAttribute("tipoEstoque", vo.getNaturezaOperacao().getTipoEstoque().intValue());
      r.setAttribute("tipoMovimento", vo.getNaturezaOperacao().getTipoMovimento().getIdentificador().intValue());
      r.setAttribute("parceiro", vo.getUnidadeFatCliente().getPessoa());
      r.setAttribute("dataMovimento", vo.getDataSaida());
      // The balance lookup runs before anything is generated. The same context object is reused
      // afterwards, so its four attributes are still present in the generation call.
      List saldos = (List) ServiceFactory.getSaldoEstoqueService().execute(r, "findItemTerceiros");

      // With no balances the generation is aborted with an ExceptionService, and currentObject
      // stays the unsaved record.
      if (saldos == null || saldos.isEmpty()) {
         throw new ExceptionService("Saldos nao encontrados.");
      }

      r.setAttribute("nfeAutomatica", vo);
      r.setAttribute("opcoesFaturamento", opcoesFaturamento);
      r.setAttribute("opcoesImposto", opcoesImposto);
      r.setAttribute("opcoesFinanceiras", opcoesFinanceiras);
      r.setAttribute("saldos", saldos);
      r.setAttribute("usuario", usuario);
      r.setAttribute("opcoesEstoque", opcoesEstoque);
      r.setAttribute("empresaContabilidade", empresaContabilidade);
      this.currentObject = CoreServiceFactory.getServiceNotaFiscalPropriaCore().execute(r, "gerarNfeAutomatica");

      currentObjectToScreen();
   }

   /**
    * Fills the exit time only when it is empty, so a time the user typed is not overwritten each
    * time the date field loses focus.
    */
   private void preencherHoraSaida() {
      if (txtHoraEntradaSaida.getCurrentDate() == null){
         txtHoraEntradaSaida.setCurrentDate(new Date());
      }
   }

   /**
    * Same rule for the emission time: it is set to the current moment only while empty.
    */
   private void preencherHoraEmissao(){
      if (txtHoraEmissao.getCurrentDate() == null){
         txtHoraEmissao.setCurrentDate(new Date());
      }

   }

   @Override
   public List getOptions() {
      OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Visualizar Nota");
      OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Emitir Nota");
      return Arrays.asList(op1, op2);
   }

   @Override
   public void processOption(OptionMenu option) {
      if (option.getIdOption() == 1){
         vizualizarNota();
      } else if (option.getIdOption() == 2){
         emitirNfe();
      }
   }

   /**
    * Opens the generated invoice in the invoice frame. It requires state 0 and a selected record,
    * and otherwise shows a message and returns.
    */
   private void vizualizarNota() {
      if (getCurrentState() != 0){
         DialogsHelper.showInfo("Status da Tela inválido.");
         return;
      }
      GeracaoNfeAutomatizada vo = (GeracaoNfeAutomatizada) currentObject;
      if (vo == null){
         DialogsHelper.showInfo("Selecione um registro.");
         return;
      }
      // The invoice frame is opened with state 2 through the menu dispatcher. The body panel's
      // content is then cast to NotaFiscalPropriaFrame, which relies on gotToResource having made
      // that frame the current content.
      LinkClass l = new LinkClass(NotaFiscalPropriaFrame.class);
      l.setState(2);
      MenuDispatcher.gotToResource(l);
      Component c = MainFrame.getInstance().getBodyPanel().getContent();
      ((NotaFiscalPropriaFrame) c).visualizarNFE(vo.getNotaPropria());
   }

   @Override
   public void newAction() throws ExceptionService {
      txtDataEmissao.setCurrentDate(new Date());
      txtDataEntradaSaida.setCurrentDate(new Date());
      txtHoraEmissao.setCurrentDate(new Date());
      txtHoraEntradaSaida.setCurrentDate(new Date());
   }

   /**
    * Applies the same screen-state and selection guards as vizualizarNota, with the same messages.
    */
   private void emitirNfe() {
      if (getCurrentState() != 0){
         DialogsHelper.showInfo("Status da Tela inválido.");
         return;
      }
      GeracaoNfeAutomatizada vo = (GeracaoNfeAutomatizada) currentObject;
      if (vo == null){
         DialogsHelper.showInfo("Selecione um registro.");
         return;
      }
   }
}
