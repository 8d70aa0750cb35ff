/*
 * Edits one LancamentoSpedPisCofins record, which ties PIS and COFINS bases, rates and values to
 * an accounting Lancamento, inside the BasePanel life cycle. afterShow loads the combo models that
 * the other methods select from, so it must run before editing, and the chosen operation type then
 * narrows both incidence lists. currentObjectToScreen copies a loaded record into the widgets.
 * screenToCurrentObject builds a new record from them, and isValidBeforeSave checks that record.
 * The chosen Lancamento and the loaded update timestamp are kept in fields across those round
 * trips, and focus events recompute each tax value as base times rate over 100.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento;

import com.touchcomp.basementor.constants.enums.spedpiscofins.EnumConstSpedContF100IndOperacao;
import com.touchcomp.basementor.constants.enums.spedpiscofins.EnumConstSpedContF100IndOrig;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoSpedPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.ProcessoFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.spedpiscofins.SpedPisCofinsFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.util.ExceptionUtilities;

/**
 * The panel is its own listener. actionPerformed handles the search button, and focusLost handles
 * the four base and rate fields registered in initEvents.
 */
public class LancamentoPisCofinsFrame extends BasePanel implements ActionListener, FocusListener {

    /**
     * Logs the search failures caught in afterShow and in the findIncidencia methods before a
     * dialog or a FrameDependenceException reports them.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the Lancamento picked with the search button or taken from the loaded record.
     * screenToCurrentObject copies it into each rebuilt record, and clearLancamento and
     * clearScreen set it to null.
     */
    private Lancamento lancamento;
    /**
     * Read in currentObjectToScreen and written back unchanged by screenToCurrentObject, because
     * no widget shows or edits it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Kept only for getSpedPisCofinsFrame and setSpedPisCofinsFrame; no other method here reads
     * it.
     */
    private SpedPisCofinsFrame spedPisCofinsFrame;

    /**
     * The order matters. initComponents creates the widgets that initEvents attaches listeners to
     * and that initFields configures, so either call made before it would reach null fields.
     */
    public LancamentoPisCofinsFrame() {
        initComponents();
        initEvents();
        initFields();
    }

    /**
     * Routes the search button and the four base and rate fields to this panel's actionPerformed
     * and focusLost. The operation value field gets its own focus adapter inside initComponents
     * instead.
     */
    private void initEvents() {
        btnPesquisarLancamento.addActionListener(this);
        txtVrBcCofins.addFocusListener(this);
        txtVrBcPis.addFocusListener(this);
        txtAliquotaCofins.addFocusListener(this);
        txtAliquotaPis.addFocusListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the designer layout. The identifier, registration date and company sit on top,
        // and below them a tabbed pane holds a Dados tab for the entry's values and an Origem tab
        // for the source note items.
        lblCodigo1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        cmbTipoOperacao = new ContatoComboBox();
        contatoPanel5 = new ContatoPanel();
        pnlPessoa = new SearchEntityFrame();
        panelProduto = new ContatoPanel();
        pnlProduto = new ProdutoSearchFrame();
        contatoPanel9 = new ContatoPanel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtVrCofins = new contato.swing.ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        txtVrBcCofins = new contato.swing.ContatoDoubleTextField();
        txtAliquotaCofins = new contato.swing.ContatoDoubleTextField();
        cmbIncidenciaCofins = new ContatoComboBox();
        contatoPanel10 = new ContatoPanel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        txtVrPis = new contato.swing.ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtVrBcPis = new contato.swing.ContatoDoubleTextField();
        txtAliquotaPis = new contato.swing.ContatoDoubleTextField();
        cmbIncidenciaPis = new ContatoComboBox();
        contatoLabel5 = new ContatoLabel();
        cmbIndOrigCred = new ContatoComboBox();
        contatoPanel6 = new ContatoPanel();
        pnlCentroCusto = new CentroCustoSearchFrame();
        contatoPanel8 = new ContatoPanel();
        pnlProcessoFiscal = new SearchEntityFrame();
        contatoPanel7 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataOperacao = new contato.swing.ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtVrOperacao = new contato.swing.ContatoDoubleTextField();
        lblCodigo = new ContatoLabel();
        txtLote = new ContatoLongTextField();
        contatoLabel7 = new ContatoLabel();
        cmbNatBCCredito = new ContatoComboBox();
        pnlPlanoConta = new PlanoContaSearchFrame();
        contatoLabel6 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtDescDocumento = new contato.swing.ContatoTextArea();
        contatoPanel1 = new ContatoPanel();
        lblCodigo2 = new ContatoLabel();
        txtLancamento = new ContatoLongTextField();
        btnPesquisarLancamento = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        pnlItemNotaPropria = new SearchEntityFrame();
        contatoPanel4 = new ContatoPanel();
        pnlItemNotaTerceiros = new SearchEntityFrame();

        // Every child here and in the inner panels is placed with GridBagConstraints, so the gridx
        // and gridy values below set the visual order, not the order of the add calls.
        setLayout(new java.awt.GridBagLayout());

        lblCodigo1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblCodigo1, gridBagConstraints);

        // Read-only. The identifier is filled only from a loaded record in currentObjectToScreen,
        // and screenToCurrentObject copies it back only when it is greater than zero.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 31, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        // Designer placeholder text. currentObjectToScreen and lancamentoToScreen set the company
        // through setEmpresa.
        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 39;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Tipo de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        // Placeholder items from the designer. afterShow replaces this model with the
        // EnumConstSpedContF100IndOperacao values, and preencherComboIncidenciaPisCofins goes by
        // the position of the selected entry, not its text.
        cmbTipoOperacao.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbTipoOperacao.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbTipoOperacao.setPreferredSize(new java.awt.Dimension(400, 20));
        // Each selection change refills both incidence combos, so picking another operation type
        // replaces the current PIS and COFINS incidence lists and their selections.
        cmbTipoOperacao.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipoOperacaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbTipoOperacao, gridBagConstraints);

        contatoPanel5.add(pnlPessoa, new java.awt.GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoPanel5, gridBagConstraints);

        panelProduto.add(pnlProduto, new java.awt.GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(panelProduto, gridBagConstraints);

        // COFINS group: the incidence combo is on row 7, and base, rate and computed value sit
        // side by side on rows 8 and 9 in columns 0, 1 and 2.
        contatoPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Incidência COFINS", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 13), new java.awt.Color(0, 102, 255))); // NOI18N

        contatoLabel8.setText("BC Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel9.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel9.add(contatoLabel9, gridBagConstraints);

        // Read-only because calcularVrCofins writes it from base times rate whenever the base or
        // rate field loses focus.
        txtVrCofins.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel9.add(txtVrCofins, gridBagConstraints);

        contatoLabel10.setText("Alíquota Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel9.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel9.add(txtVrBcCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel9.add(txtAliquotaCofins, gridBagConstraints);

        cmbIncidenciaCofins.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbIncidenciaCofins.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel9.add(cmbIncidenciaCofins, gridBagConstraints);

        // The COFINS group sits to the right of the PIS group on row 12 and takes the spare width
        // through weightx.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoPanel9, gridBagConstraints);

        // Same layout as the COFINS group, but its fields drive calcularVrPis.
        contatoPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Incidência PIS", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 13), new java.awt.Color(0, 102, 255))); // NOI18N

        contatoLabel11.setText("BC Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel10.add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel10.add(contatoLabel12, gridBagConstraints);

        // Read-only for the same reason as txtVrCofins: calcularVrPis computes it.
        txtVrPis.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel10.add(txtVrPis, gridBagConstraints);

        contatoLabel13.setText("Alíquota Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel10.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel10.add(txtVrBcPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel10.add(txtAliquotaPis, gridBagConstraints);

        cmbIncidenciaPis.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbIncidenciaPis.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel10.add(cmbIncidenciaPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoPanel10, gridBagConstraints);

        // This label is on row 15, just above cmbNatBCCredito on row 16. contatoLabel7 on row 13
        // labels cmbIndOrigCred on row 14. The two labels are declared in the opposite order to
        // where they appear.
        contatoLabel5.setText("Natureza BC Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 6, 0, 1);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        contatoPanel2.add(cmbIndOrigCred, gridBagConstraints);

        contatoPanel6.add(pnlCentroCusto, new java.awt.GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        contatoPanel2.add(contatoPanel6, gridBagConstraints);

        contatoPanel8.add(pnlProcessoFiscal, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        contatoPanel2.add(contatoPanel8, gridBagConstraints);

        contatoLabel2.setText("Data Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(txtDataOperacao, gridBagConstraints);

        contatoLabel3.setText("Valor Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(contatoLabel3, gridBagConstraints);

        // Losing focus here copies the operation value into both tax bases and recomputes both tax
        // values through txtVrOperacaoFocusLost.
        txtVrOperacao.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtVrOperacaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(txtVrOperacao, gridBagConstraints);

        lblCodigo.setText("Lote");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel7.add(lblCodigo, gridBagConstraints);

        // Read-only. lancamentoToScreen is the only method that fills the lote, taking it from the
        // chosen Lancamento's lote contábil.
        txtLote.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel7.add(txtLote, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoPanel7, gridBagConstraints);

        contatoLabel7.setText("Indicador da Origem do Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 6, 0, 1);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        contatoPanel2.add(cmbNatBCCredito, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(pnlPlanoConta, gridBagConstraints);

        contatoLabel6.setText("Descrição do Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(300, 100));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(300, 100));

        txtDescDocumento.setColumns(20);
        txtDescDocumento.setLineWrap(true);
        txtDescDocumento.setRows(5);
        // Read-only. lancamentoToScreen fills it from the Lancamento history and
        // currentObjectToScreen from the stored description, and screenToCurrentObject saves
        // whatever text it holds.
        txtDescDocumento.setReadOnly();
        jScrollPane1.setViewportView(txtDescDocumento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 61;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        lblCodigo2.setText("Referente ao lançamento nr:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(lblCodigo2, gridBagConstraints);

        // The Lancamento number changes only through the Pesquisar button next to it, which runs
        // findLancamento.
        txtLancamento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtLancamento, gridBagConstraints);

        btnPesquisarLancamento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarLancamento.setText("Pesquisar");
        btnPesquisarLancamento.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisarLancamento.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesquisarLancamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        // The Dados tab holds every value edited by hand. The Origem tab only shows the note items
        // a record points to.
        contatoTabbedPane1.addTab("Dados", contatoPanel2);

        // initFields sets the origin panels read-only, so they only display what
        // currentObjectToScreen loads.
        pnlItemNotaPropria.setBorder(javax.swing.BorderFactory.createTitledBorder("Item Nota Própria"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(pnlItemNotaPropria, gridBagConstraints);

        pnlItemNotaTerceiros.setBorder(javax.swing.BorderFactory.createTitledBorder("Item Nota Terceiros"));
        contatoPanel4.add(pnlItemNotaTerceiros, new java.awt.GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        contatoTabbedPane1.addTab("Origem", contatoPanel3);

        // The tabbed pane fills the space below the header row and grows with the window through
        // its weights.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 51;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs on every item event. A JComboBox selection change fires both a deselect and a select
     * event, so the refill can run twice for one change.
     */
    private void cmbTipoOperacaoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTipoOperacaoItemStateChanged
        preencherComboIncidenciaPisCofins();
    }//GEN-LAST:event_cmbTipoOperacaoItemStateChanged

    /**
     * Bridges the designer-generated focus adapter to the private worker of the same name that
     * takes no arguments.
     */
    private void txtVrOperacaoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtVrOperacaoFocusLost
        txtVrOperacaoFocusLost();
    }//GEN-LAST:event_txtVrOperacaoFocusLost

    @Override
    public void currentObjectToScreen() {
        // With no record loaded, nothing happens and the fields keep their contents.
        if (currentObject != null) {
            LancamentoSpedPisCofins vo = (LancamentoSpedPisCofins) currentObject;

            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            // The Lancamento is shown first because lancamentoToScreen fills the operation date
            // and value, both tax bases, the description and possibly the company from it. The
            // stored values set further down then overwrite those, so the saved record wins over
            // the Lancamento's current figures.
            lancamento = vo.getLancamento();
            lancamentoToScreen();
            pnlPlanoConta.setCurrentObject(vo.getPlanoConta());
            pnlPlanoConta.currentObjectToScreen();

            // The stored code is turned back into its enum constant so it matches the items that
            // afterShow placed in the model.
            cmbTipoOperacao.setSelectedItem(EnumConstSpedContF100IndOperacao.get(vo.getIndOper()));
            // Called explicitly because setSelectedItem fires no item event when the same
            // operation type is already selected. The incidence models must match the type before
            // the stored incidences are selected below.
            preencherComboIncidenciaPisCofins();

            pnlPessoa.setCurrentObject(vo.getParticipante());
            pnlPessoa.currentObjectToScreen();

            pnlProduto.setCurrentObject(vo.getProduto());
            pnlProduto.currentObjectToScreen();

            pnlProcessoFiscal.setCurrentObject(vo.getProcessoFiscal());
            pnlProcessoFiscal.currentObjectToScreen();

            // The selection takes effect only when the stored incidence is among the items loaded
            // for the current operation type, as judged by the entity's equals. A non-editable
            // JComboBox leaves its selection unchanged for items not in its model.
            cmbIncidenciaPis.setSelectedItem(vo.getCstPis());
            // Overwrites the base that lancamentoToScreen copied from the Lancamento value. The
            // tax value is loaded as stored, not recalculated.
            txtVrBcPis.setDouble(vo.getVrBcPis());
            txtVrPis.setDouble(vo.getVrPis());
            txtAliquotaPis.setDouble(vo.getAliqPis());

            cmbIncidenciaCofins.setSelectedItem(vo.getCstCofins());
            txtVrBcCofins.setDouble(vo.getVrBcCofins());
            txtVrCofins.setDouble(vo.getVrCofins());
            txtAliquotaCofins.setDouble(vo.getAliqCofins());

            cmbNatBCCredito.setSelectedItem(vo.getNatBcCredito());
            // Same code-to-enum conversion as for the operation type; the model exists only after
            // afterShow has run.
            cmbIndOrigCred.setSelectedItem(EnumConstSpedContF100IndOrig.get(vo.getIndOrigCred()));

            txtDescDocumento.setText(vo.getDescDocOper());
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Kept aside so screenToCurrentObject can put it back on the rebuilt record.
            dataAtualizacao = vo.getDataAtualizacao();
            txtVrOperacao.setDouble(vo.getVrOper());
            txtDataOperacao.setCurrentDate(vo.getDataOper());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // setAndShowCurrentObject stores and displays the origin item in one call, which the
            // other search panels do in two calls.
            pnlItemNotaPropria.setAndShowCurrentObject(vo.getItemNotaOrigemProp());
            pnlItemNotaTerceiros.setAndShowCurrentObject(vo.getItemNotaOrigemTerc());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on every call instead of updating the loaded one, so every value
        // the record carries must come from a widget or from the lancamento and dataAtualizacao
        // fields.
        LancamentoSpedPisCofins vo = new LancamentoSpedPisCofins();

        // An empty or non-positive identifier leaves the identifier unset. For example, a cleared
        // field gives null and is skipped.
        if ((txtIdentificador.getLong() != null)
                && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        // May be null when no Lancamento was picked or clearLancamento ran.
        vo.setLancamento(lancamento);
        // With no operation type selected, the code stays unset and isValidBeforeSave then rejects
        // the record.
        EnumConstSpedContF100IndOperacao i = (EnumConstSpedContF100IndOperacao) cmbTipoOperacao.getSelectedItem();
        if (i != null) {
            vo.setIndOper(i.getValue());
        }
        vo.setParticipante((Pessoa) pnlPessoa.getCurrentObject());
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        // Date and value come from the screen, so edits made after lancamentoToScreen filled them
        // are kept.
        vo.setDataOper(txtDataOperacao.getCurrentDate());
        vo.setVrOper(txtVrOperacao.getDouble());
        vo.setCstPis((IncidenciaPisCofins) cmbIncidenciaPis.getSelectedItem());
        vo.setCstCofins((IncidenciaPisCofins) cmbIncidenciaCofins.getSelectedItem());
        vo.setVrBcPis(txtVrBcPis.getDouble());
        vo.setVrBcCofins(txtVrBcCofins.getDouble());
        vo.setAliqPis(txtAliquotaPis.getDouble());
        vo.setAliqCofins(txtAliquotaCofins.getDouble());
        // Saved exactly as shown. They equal base times rate only if a focus event has run
        // calcularVrPis or calcularVrCofins since the last change to base or rate.
        vo.setVrPis(txtVrPis.getDouble());
        vo.setVrCofins(txtVrCofins.getDouble());
        vo.setNatBcCredito((NaturezaBCCredito) cmbNatBCCredito.getSelectedItem());
        // Same null guard as for the operation type; an unset origin indicator fails validation.
        EnumConstSpedContF100IndOrig sel = (EnumConstSpedContF100IndOrig) cmbIndOrigCred.getSelectedItem();
        if (sel != null) {
            vo.setIndOrigCred(sel.getValue());
        }
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setDescDocOper(txtDescDocumento.getText());
        vo.setProcessoFiscal((ProcessoFiscal) pnlProcessoFiscal.getCurrentObject());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // The origin items come from read-only panels, so an edit keeps whatever items the loaded
        // record had.
        vo.setItemNotaOrigemTerc((ItemNotaTerceiros) pnlItemNotaTerceiros.getCurrentObject());
        vo.setItemNotaOrigemProp((ItemNotaFiscalPropria) pnlItemNotaPropria.getCurrentObject());
        // Replaces currentObject, which isValidBeforeSave and editAction read.
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        // Supplies the LancamentoSpedPisCofins DAO to the base panel.
        return DAOFactory.getInstance().getLancamentoSpedPisCofinsDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the operation type, the first value that validation asks for.
        cmbTipoOperacao.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Replaces the designer placeholders with the enum constants. From here on, the selected
        // index drives preencherComboIncidenciaPisCofins.
        cmbTipoOperacao.setModel(new javax.swing.DefaultComboBoxModel(EnumConstSpedContF100IndOperacao.values()));
        cmbIndOrigCred.setModel(new javax.swing.DefaultComboBoxModel(EnumConstSpedContF100IndOrig.values()));
        List lista = null;
        try {
            // A failed search and an empty list both end afterShow with a
            // FrameDependenceException, before any incidence list is loaded.
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getNaturezaBCCreditoDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Base de Cálculo de Crédito." + ex.getMessage());
        }
        if ((lista == null)
                || (lista.isEmpty())) {
            throw new FrameDependenceException("Primeiro cadastre as Naturezas de Base de Cálculo de Crédito.");
        }
        // toArray gives the combo its own array, so later changes to the list do not reach the
        // model.
        cmbNatBCCredito.setModel(new javax.swing.DefaultComboBoxModel(lista.toArray()));
        try {
            // Starts both incidence combos with every incidence, unfiltered.
            // preencherComboIncidenciaPisCofins narrows them once an operation type is chosen.
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaPisCofinsDAO());
            // Two models built from two arrays keep the PIS and COFINS selections independent. A
            // combo model holds its own selected item, so one shared model would tie the two
            // selections together.
            cmbIncidenciaPis.setModel(new javax.swing.DefaultComboBoxModel(lista.toArray()));
            cmbIncidenciaCofins.setModel(new javax.swing.DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Incidencias de Pis/Cofins." + ex.getMessage());
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the search button is registered for action events, so any other source is ignored.
        if (e.getSource().equals(btnPesquisarLancamento)) {
            findLancamento();
        }
    }

    /**
     * Gaining focus does nothing; only losing focus triggers a recalculation.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Base and rate of each tax lead to the same calculation, so leaving either field
        // recomputes that tax. For example, leaving txtAliquotaPis after typing 1.65 with a base
        // of 1000 shows 16.5.
        if (e.getSource().equals(txtVrBcCofins)) {
            calcularVrCofins();
        } else if (e.getSource().equals(txtAliquotaCofins)) {
            calcularVrCofins();
        } else if (e.getSource().equals(txtVrBcPis)) {
            calcularVrPis();
        } else if (e.getSource().equals(txtAliquotaPis)) {
            calcularVrPis();
        }
    }

    private void preencherComboIncidenciaPisCofins() {
        // Chooses the filter by position in the operation type model. Indexes 0, 1 and 2 each run
        // their own search, while any other index, including -1 for no selection, leaves the
        // incidence models as they are.
        int i = cmbTipoOperacao.getSelectedIndex();
        if (i == 0) {
            findIncidenciaPisCofinsTipo0();
        } else if (i == 1) {
            findIncidenciaPisCofinsTipo1();
        } else if (i == 2) {
            findIncidenciaPisCofinsTipo2();
        }
    }

    /**
     * Loads the incidences whose codigo lies between the strings 50 and 66. The bounds are
     * strings, so the range follows text ordering, which matches numeric order for two-digit codes
     * such as 55.
     */
    private void findIncidenciaPisCofinsTipo0() {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getIncidenciaPisCofinsDAO().getVOClass());
            b.and().greaterEqual("codigo", "50");
            b.and().lessEqual("codigo", "66");
            List lista = (List) Service.executeSearch(b);
            // A null or empty result keeps the previous models, so the old incidence list stays in
            // place instead of an empty combo.
            if ((lista != null)
                    && (!lista.isEmpty())) {
                cmbIncidenciaPis.setModel(new javax.swing.DefaultComboBoxModel(lista.toArray()));
                cmbIncidenciaCofins.setModel(new javax.swing.DefaultComboBoxModel(lista.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Incidências de Pis/Cofins.");
        }
    }

    /**
     * Loads only the incidences whose codigo equals one of the four listed strings, joined with
     * or.
     */
    private void findIncidenciaPisCofinsTipo1() {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getIncidenciaPisCofinsDAO().getVOClass());
            b.or().equal("codigo", "01");
            b.or().equal("codigo", "02");
            b.or().equal("codigo", "03");
            b.or().equal("codigo", "05");
            List lista = (List) Service.executeSearch(b);
            if ((lista != null)
                    && (!lista.isEmpty())) {

                cmbIncidenciaPis.setModel(new javax.swing.DefaultComboBoxModel(lista.toArray()));
                cmbIncidenciaCofins.setModel(new javax.swing.DefaultComboBoxModel(lista.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Incidências de Pis/Cofins.");
        }
    }

    /**
     * Same pattern as findIncidenciaPisCofinsTipo1, with seven codes. The three searches differ
     * only in their criteria, so a change to how the combos are filled must be made in all three.
     */
    private void findIncidenciaPisCofinsTipo2() {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getIncidenciaPisCofinsDAO().getVOClass());
            b.or().equal("codigo", "04");
            b.or().equal("codigo", "06");
            b.or().equal("codigo", "07");
            b.or().equal("codigo", "08");
            b.or().equal("codigo", "09");
            b.or().equal("codigo", "49");
            b.or().equal("codigo", "99");
            List lista = (List) Service.executeSearch(b);
            if ((lista != null)
                    && (!lista.isEmpty())) {
                cmbIncidenciaPis.setModel(new DefaultComboBoxModel(lista.toArray()));
                cmbIncidenciaCofins.setModel(new DefaultComboBoxModel(lista.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Incidências de Pis/Cofins.");
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the record built by screenToCurrentObject, so that method must run first or these
        // checks see stale data.
        LancamentoSpedPisCofins vo = (LancamentoSpedPisCofins) currentObject;
        boolean retValue = false;

        // The checks run in a fixed order and stop at the first failure, showing one message and
        // moving focus to the combo that needs a value. For example, a record with an operation
        // type but no PIS incidence fails the second check.
        retValue = TextValidation.validateRequired(vo.getIndOper());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe o Tipo de Operação!");
            cmbTipoOperacao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCstPis());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe a Incidência de PIS!");
            cmbIncidenciaPis.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCstCofins());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe a Incidência de COFINS!");
            cmbIncidenciaCofins.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIndOrigCred());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe o Indicador de Origem de Crédito!");
            cmbIndOrigCred.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNatBcCredito());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe a Natureza de BC Crédito!");
            cmbNatBCCredito.requestFocus();
            return false;
        }
        // The Lancamento, the values and the dates are not checked here.
        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        // A record with an origin note item only triggers a warning. The method then returns
        // normally, so it does not block the edit.
        LancamentoSpedPisCofins vo = (LancamentoSpedPisCofins) currentObject;
        if (vo.getItemNotaOrigemProp() != null
                || vo.getItemNotaOrigemTerc() != null) {
            DialogsHelper.showInfo("Lançamento gerado pelo sistema. Altere com cuidado.");
        }
    }

    private void calcularVrCofins() {
        // The rate is a percentage. For example, a base of 2000 and a rate of 7.6 give 2000 * 7.6
        // / 100 = 152.
        Double vrCofins = (txtVrBcCofins.getDouble() * txtAliquotaCofins.getDouble()) / 100;
        txtVrCofins.setDouble(vrCofins);
    }

    private void calcularVrPis() {
        // Same percentage formula for PIS. For example, a base of 1000 and a rate of 0.65 give
        // 6.5.
        Double vrPis = (txtVrBcPis.getDouble() * txtAliquotaPis.getDouble()) / 100;
        txtVrPis.setDouble(vrPis);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Turns a unique-constraint failure into a readable message. When
        // ExceptionUtilities.findMessage finds UNQ1_LANCAMENTO_SPED_PIS_COFINS in the exception,
        // the chosen Lancamento is cleared so another must be picked. Any other failure is
        // rethrown unchanged.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_LANCAMENTO_SPED_PIS_COFINS")) {
                // Focus moves to the first field of the form before the Lancamento fields are
                // cleared and the message is thrown.
                cmbTipoOperacao.requestFocus();
                clearLancamento();
                throw new ExceptionService("Já existe um Lançamento Sped Pis/Cofins com este Lançamento Contábil.");
            } else {
                throw ex;
            }
        }
    }

    private void findLancamento() {
        // A null result makes lancamentoToScreen clear the Lancamento fields, dropping the
        // previous choice.
        lancamento = (Lancamento) FinderFrame.findOne(DAOFactory.getInstance().getLancamentoDAO());
        lancamentoToScreen();
    }

    private void lancamentoToScreen() {
        // Copies the Lancamento value into the operation value and both tax bases. The tax values
        // are not recomputed, so they keep their previous figures until a focus event runs the
        // calculations.
        if (lancamento != null) {
            txtLancamento.setLong(lancamento.getIdentificador());
            // Requires the Lancamento to have a lote contábil, since its identifier and date are
            // read without a null check.
            txtLote.setLong(lancamento.getLoteContabil().getIdentificador());
            txtDataOperacao.setCurrentDate(lancamento.getLoteContabil().getDataLote());
            txtVrOperacao.setDouble(lancamento.getValor());
            txtVrBcCofins.setDouble(lancamento.getValor());
            txtVrBcPis.setDouble(lancamento.getValor());
            txtDescDocumento.setText(lancamento.getHistorico());
            // The company changes only when the Lancamento has a result centre; otherwise the
            // current company stays.
            if (lancamento.getCentroResultadoContFin() != null) {
                txtEmpresa.setEmpresa(lancamento.getCentroResultadoContFin().getEmpresa());
            }
        } else {
            // A null Lancamento clears the same fields as after a duplicate save.
            clearLancamento();
        }
    }

    /**
     * Resets the Lancamento and every value derived from it, including rates and computed taxes.
     * The combos, description, company and search panels are left as they are.
     */
    private void clearLancamento() {
        txtLancamento.clear();
        txtLote.clear();
        txtDataOperacao.clear();
        txtVrOperacao.clear();
        lancamento = null;
        txtVrBcCofins.clear();
        txtVrBcPis.clear();
        txtVrPis.clear();
        txtVrCofins.clear();
        txtAliquotaCofins.clear();
        txtAliquotaPis.clear();
    }

    @Override
    public void clearScreen() {
        // After the base reset, the registration date is set to today and the Lancamento is
        // dropped, so a blank form does not keep the previous record's choice.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        lancamento = null;
    }

    /**
     * Returns the frame stored by setSpedPisCofinsFrame, or null if none was set.
     */
    public SpedPisCofinsFrame getSpedPisCofinsFrame() {
        return spedPisCofinsFrame;
    }

    /**
     * Only stores the reference; nothing in this panel acts on it.
     */
    public void setSpedPisCofinsFrame(SpedPisCofinsFrame spedPisCofinsFrame) {
        this.spedPisCofinsFrame = spedPisCofinsFrame;
    }

    /**
     * Both bases follow the operation value and overwrite any base typed by hand. For example, an
     * operation value of 500 with rates 1.65 and 7.6 gives PIS 8.25 and COFINS 38.
     */
    private void txtVrOperacaoFocusLost() {
        txtVrBcCofins.setDouble(txtVrOperacao.getDouble());
        txtVrBcPis.setDouble(txtVrOperacao.getDouble());
        calcularVrCofins();
        calcularVrPis();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Defaults the operation date to today after the base newAction has run.
        super.newAction();
        txtDataOperacao.setCurrentDate(new Date());
    }

    private void initFields() {
        // Each search panel needs its DAO before it can look up entities, so the constructor calls
        // this right after the widgets exist.
        pnlProcessoFiscal.setBaseDAO(DAOFactory.getInstance().getProcessoFiscalDAO());
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlPlanoConta.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlItemNotaPropria.setBaseDAO(DAOFactory.getInstance().getDAOItemNotaFiscalPropria());
        // Read-only; the origin item panels are filled only from a loaded record.
        pnlItemNotaPropria.setReadOnly();
        pnlItemNotaTerceiros.setBaseDAO(DAOFactory.getInstance().getDAOItemNotaTerceiros());
        pnlItemNotaTerceiros.setReadOnly();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Only delegates to the base class; no extra checks apply when deleting.
        super.deleteAction();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnPesquisarLancamento;
    /**
     * Each findIncidencia method replaces its model, so its items depend on the selected operation
     * type.
     */
    private contato.swing.ContatoComboBox cmbIncidenciaCofins;
    private contato.swing.ContatoComboBox cmbIncidenciaPis;
    private contato.swing.ContatoComboBox cmbIndOrigCred;
    private contato.swing.ContatoComboBox cmbNatBCCredito;
    /**
     * Its selected index, not the item itself, picks the incidence filter.
     */
    private contato.swing.ContatoComboBox cmbTipoOperacao;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel10;
    private contato.swing.ContatoLabel contatoLabel11;
    private contato.swing.ContatoLabel contatoLabel12;
    private contato.swing.ContatoLabel contatoLabel13;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel9;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel10;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoLabel lblCodigo;
    private contato.swing.ContatoLabel lblCodigo1;
    private contato.swing.ContatoLabel lblCodigo2;
    private contato.swing.ContatoPanel panelProduto;
    private CentroCustoSearchFrame pnlCentroCusto;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlItemNotaPropria;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlItemNotaTerceiros;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlPessoa;
    private PlanoContaSearchFrame pnlPlanoConta;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlProcessoFiscal;
    private ProdutoSearchFrame pnlProduto;
    /**
     * Leaving this field recomputes txtVrCofins through focusLost.
     */
    private contato.swing.ContatoDoubleTextField txtAliquotaCofins;
    private contato.swing.ContatoDoubleTextField txtAliquotaPis;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoDateTextField txtDataOperacao;
    private contato.swing.ContatoTextArea txtDescDocumento;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoLongTextField txtLancamento;
    private contato.swing.ContatoLongTextField txtLote;
    /**
     * lancamentoToScreen and txtVrOperacaoFocusLost overwrite it with the operation value.
     */
    private contato.swing.ContatoDoubleTextField txtVrBcCofins;
    private contato.swing.ContatoDoubleTextField txtVrBcPis;
    /**
     * Computed by calcularVrCofins and read-only on screen.
     */
    private contato.swing.ContatoDoubleTextField txtVrCofins;
    private contato.swing.ContatoDoubleTextField txtVrOperacao;
    /**
     * Computed by calcularVrPis and read-only on screen.
     */
    private contato.swing.ContatoDoubleTextField txtVrPis;
    // End of variables declaration//GEN-END:variables
}
