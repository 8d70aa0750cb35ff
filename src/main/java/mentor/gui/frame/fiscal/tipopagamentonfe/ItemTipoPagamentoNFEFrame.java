/*
 * Edits one card-brand fee record (TipoBandeiraTEF) for a payment-type screen. It copies the
 * record onto Swing fields, builds a fresh record from those fields, and checks the required
 * values. A Short debit/credit mode, set through setDebitoCredito, decides which of two panels is
 * visible, which brands the combo lists, and which fields are copied and validated: 0 takes the
 * debit path and any other value takes the credit path. isValidBeforeSave reads currentObject, so
 * it sees whatever screenToCurrentObject last built. A table of companies holds child rows, and
 * each rebuild links those rows back to the new record.
 */
package mentor.gui.frame.fiscal.tipopagamentonfe;

import com.touchcomp.basementor.constants.enums.formaspagcupomfiscal.EnumFormasPagCupomFiscalDeducaoTaxa;
import com.touchcomp.basementor.model.vo.BandeiraTEF;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoBandeiraTEF;
import com.touchcomp.basementor.model.vo.TipoBandeiraTEFEmpresa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.tipopagamentonfe.model.TipoBandeiraTEFEmpresaColumnModel;
import mentor.gui.frame.fiscal.tipopagamentonfe.model.TipoBandeiraTEFEmpresaTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Panel tied to TipoBandeiraTEF records through BasePanel. Besides its widgets, it keeps three
 * pieces of state of its own: the debit/credit mode, the parent frame reference and the update
 * timestamp of the loaded record.
 */
public class ItemTipoPagamentoNFEFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Mode flag. The value 0 selects the debit panel and the days-offset field, and any other
     * value selects the credit fields. It stays null until setDebitoCredito runs. Loading,
     * rebuilding and validating compare it with 0, so it is expected to be set before those calls.
     */
    private Short debitoCredito;
    private static final TLogger logger = TLogger.get(ItemTipoPagamentoNFEFrame.class);
    /**
     * Parent frame, stored by setTipoPagamentoCupomFiscalFrame and returned by
     * getTipoPagamentoNFEFrame; nothing else in this class reads it.
     */
    private TipoPagamentoNFEFrame tipoPagamentoNFEFrame;
    /**
     * Update timestamp of the loaded record. It is held here because screenToCurrentObject builds
     * a new TipoBandeiraTEF and would otherwise lose it. clearScreen resets it so a new record
     * does not inherit an old value.
     */
    private Date dataAtualizacao;

    /**
     * initTable must run after initComponents, because it replaces the model of the tblEmpresas
     * instance created there.
     */
    public ItemTipoPagamentoNFEFrame() {
        initComponents();
        initTable();
        // Links the toolbar to this panel so its buttons act on the record shown here.
        this.toolBarItens.setBasePanel(this);
        // The person finder searches Pessoa records through this DAO; its selection becomes
        // vo.getPessoa() on rebuild.
        this.pnlPessoa.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        if (getDebitoCredito() != null) {
            this.cmbBandeiraTEF.setCoreBaseDAO(DAOFactory.getInstance().getDAOBandeiraTEF(),
                    Arrays.asList(new BaseFilter("debitoCredito", EnumConstantsCriteria.EQUAL, (short) 0)));
        } else {
            // Unfiltered DAO, so the combo can list brands of every kind until setDebitoCredito
            // installs a filter on debitoCredito.
            this.cmbBandeiraTEF.setCoreBaseDAO(DAOFactory.getInstance().getDAOBandeiraTEF());
        }
    }

    /**
     * Creates and places every widget; the anonymous listeners only forward to the handler methods
     * further down.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        btnGroupDeducao = new ContatoButtonGroup();
        btnGroupModoArredondamento = new ContatoButtonGroup();
        btnGroupData = new ContatoButtonGroup();
        toolBarItens = new ContatoToolbarItens();
        lblIdentificadorItemCotacao = new ContatoLabel();
        txtIdentificadorItemCotacao = new IdentificadorTextField();
        lblNaturezaOperacao = new ContatoLabel();
        cmbBandeiraTEF = new MentorComboBox();
        lblTaxaCartao = new ContatoLabel();
        txtTaxa = new ContatoDoubleTextField();
        contatoPanel10 = new ContatoPanel();
        rdbModoSempreBaixo = new ContatoRadioButton();
        rdbModoSempreAlto = new ContatoRadioButton();
        rdbModo1 = new ContatoRadioButton();
        rdbModo2 = new ContatoRadioButton();
        rdbModo3 = new ContatoRadioButton();
        pnlDias = new ContatoPanel();
        chcSabado = new ContatoCheckBox();
        chcDomingo = new ContatoCheckBox();
        chcFeriado = new ContatoCheckBox();
        pnlPessoa = new SearchEntityFrame();
        pnlDebito = new ContatoPanel();
        lblDiasDeslocamento = new ContatoLabel();
        txtDiasDeslocamento = new ContatoIntegerTextField();
        pnlCredito = new ContatoPanel();
        pnlDeducaoTaxa = new ContatoPanel();
        rdbUnicaParcela = new ContatoRadioButton();
        rdbTodasParcelas = new ContatoRadioButton();
        pnlDataRecebimento = new ContatoPanel();
        rdbDataFixa = new ContatoRadioButton();
        rdbDataVariavel = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDiaFixo = new ContatoIntegerTextField();
        txtDiaVariavel = new ContatoIntegerTextField();
        chcCreditoParcelado = new ContatoCheckBox();
        pnlPlanoConta = new PlanoContaFindPanel();
        jPanel6 = new ContatoPanel();
        btnAddEmpresa = new ContatoButton();
        jScrollPane12 = new JScrollPane();
        tblEmpresas = new ContatoTable();
        btnRemoverEmpresa = new ContatoButton();

        setLayout(new GridBagLayout());

        toolBarItens.setRollover(true);
        // Main grid rows from top to bottom are: toolbar 0, identifier 1-2, brand 3-4, person 5,
        // chart of accounts 6, fee 7-8, debit 10, credit 11, excluded days 14, rounding 17,
        // companies 19. Debit and credit sit on separate rows, and setDebitoCredito keeps only one
        // of them visible.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(toolBarItens, gridBagConstraints);

        lblIdentificadorItemCotacao.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblIdentificadorItemCotacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificadorItemCotacao, gridBagConstraints);

        lblNaturezaOperacao.setText("Bandeira do Cartao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblNaturezaOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbBandeiraTEF, gridBagConstraints);

        lblTaxaCartao.setText("Taxa do Cartão %");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblTaxaCartao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtTaxa, gridBagConstraints);

        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Modo de Arredondamento de Deduções das Taxas"));
        contatoPanel10.setMinimumSize(new Dimension(400, 50));
        contatoPanel10.setPreferredSize(new Dimension(400, 50));

        // The five rounding radios share one group, so at most one is selected.
        // getModoArredondamento turns the choice into the stored numeric code.
        btnGroupModoArredondamento.add(rdbModoSempreBaixo);
        rdbModoSempreBaixo.setText("Sempre baixo");
        contatoPanel10.add(rdbModoSempreBaixo, new GridBagConstraints());

        btnGroupModoArredondamento.add(rdbModoSempreAlto);
        rdbModoSempreAlto.setText("Sempre Alto");
        contatoPanel10.add(rdbModoSempreAlto, new GridBagConstraints());

        btnGroupModoArredondamento.add(rdbModo1);
        rdbModo1.setText("Modo 1");
        contatoPanel10.add(rdbModo1, new GridBagConstraints());

        btnGroupModoArredondamento.add(rdbModo2);
        rdbModo2.setText("Modo 2");
        contatoPanel10.add(rdbModo2, new GridBagConstraints());

        btnGroupModoArredondamento.add(rdbModo3);
        rdbModo3.setText("Modo 3");
        contatoPanel10.add(rdbModo3, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        add(contatoPanel10, gridBagConstraints);

        // The three boxes map to excluiSabado, excluiDomingo and excluiFeriado on the record, both
        // when loading and when rebuilding.
        pnlDias.setBorder(BorderFactory.createTitledBorder("Nao gerar pagamentos"));
        pnlDias.setMinimumSize(new Dimension(250, 50));
        pnlDias.setPreferredSize(new Dimension(250, 50));

        chcSabado.setText("Sábado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDias.add(chcSabado, gridBagConstraints);

        chcDomingo.setText("Domingo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlDias.add(chcDomingo, gridBagConstraints);

        chcFeriado.setText("Feriado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        pnlDias.add(chcFeriado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlDias, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        // The debit panel holds only the days-offset field, which is read and required only while
        // the mode is 0.
        pnlDebito.setBorder(BorderFactory.createTitledBorder("Débito"));

        lblDiasDeslocamento.setText("Dias Deslocamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 8, 0, 0);
        pnlDebito.add(lblDiasDeslocamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        pnlDebito.add(txtDiasDeslocamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlDebito, gridBagConstraints);

        // The credit panel groups deduction, receipt-date and installment options, which are read
        // and checked only while the mode is not 0.
        pnlCredito.setBorder(BorderFactory.createTitledBorder("Crédito"));

        pnlDeducaoTaxa.setBorder(BorderFactory.createTitledBorder("Dedução da Taxa"));
        pnlDeducaoTaxa.setMinimumSize(new Dimension(200, 50));
        pnlDeducaoTaxa.setPreferredSize(new Dimension(200, 50));

        // The two deduction radios correspond to the two EnumFormasPagCupomFiscalDeducaoTaxa
        // values. In credit mode, a save with neither one selected fails validation.
        btnGroupDeducao.add(rdbUnicaParcela);
        rdbUnicaParcela.setText("1ª Parcela");
        pnlDeducaoTaxa.add(rdbUnicaParcela, new GridBagConstraints());

        btnGroupDeducao.add(rdbTodasParcelas);
        rdbTodasParcelas.setText("Todas Parcelas");
        pnlDeducaoTaxa.add(rdbTodasParcelas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCredito.add(pnlDeducaoTaxa, gridBagConstraints);

        pnlDataRecebimento.setBorder(BorderFactory.createTitledBorder("Datas para recebimento"));
        pnlDataRecebimento.setMinimumSize(new Dimension(400, 100));
        pnlDataRecebimento.setPreferredSize(new Dimension(400, 100));

        // Fixed and variable receipt dates are mutually exclusive. Both radios call
        // habilitaDesabilitaDatas, so only the day field matching the choice stays enabled.
        btnGroupData.add(rdbDataFixa);
        rdbDataFixa.setText("Data Fixa");
        rdbDataFixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbDataFixaActionPerformed(evt);
            }
        });
        pnlDataRecebimento.add(rdbDataFixa, new GridBagConstraints());

        btnGroupData.add(rdbDataVariavel);
        rdbDataVariavel.setText("Data Variável");
        rdbDataVariavel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbDataVariavelActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDataRecebimento.add(rdbDataVariavel, gridBagConstraints);

        contatoLabel1.setText("Dia fixo do mês para recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataRecebimento.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Qtde de dias para recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDataRecebimento.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDataRecebimento.add(txtDiaFixo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDataRecebimento.add(txtDiaVariavel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCredito.add(pnlDataRecebimento, gridBagConstraints);

        // The installment box is written to the record only in credit mode, while
        // currentObjectToScreen loads it in both modes.
        chcCreditoParcelado.setText("Crédito Parcelado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        pnlCredito.add(chcCreditoParcelado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlCredito, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPlanoConta, gridBagConstraints);

        jPanel6.setBorder(BorderFactory.createTitledBorder("Empresas"));
        jPanel6.setMinimumSize(new Dimension(550, 250));
        jPanel6.setPreferredSize(new Dimension(550, 250));

        // Opens the company finder; eventoBtnAddEmpresa adds the chosen companies that are not
        // already listed.
        btnAddEmpresa.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddEmpresa.setText("Adicionar");
        btnAddEmpresa.setMaximumSize(new Dimension(130, 20));
        btnAddEmpresa.setMinimumSize(new Dimension(130, 20));
        btnAddEmpresa.setPreferredSize(new Dimension(130, 20));
        btnAddEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel6.add(btnAddEmpresa, gridBagConstraints);

        // Temporary four-column model; initTable swaps it for TipoBandeiraTEFEmpresaTableModel and
        // its column model during construction.
        tblEmpresas.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane12.setViewportView(tblEmpresas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        // Fill BOTH with weight 1.0 lets the scroll pane take all spare space in the companies
        // panel beneath the two buttons.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel6.add(jScrollPane12, gridBagConstraints);

        btnRemoverEmpresa.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverEmpresa.setText("Remover");
        btnRemoverEmpresa.setMaximumSize(new Dimension(130, 20));
        btnRemoverEmpresa.setMinimumSize(new Dimension(130, 20));
        btnRemoverEmpresa.setPreferredSize(new Dimension(130, 20));
        btnRemoverEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel6.add(btnRemoverEmpresa, gridBagConstraints);

        // The large weights make the companies panel absorb most extra space in the main grid, and
        // HORIZONTAL fill stretches it across the width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jPanel6, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Both date radios only refresh which day field is enabled; the record itself changes only
     * when screenToCurrentObject runs.
     */
    private void rdbDataFixaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbDataFixaActionPerformed
        habilitaDesabilitaDatas();
    }//GEN-LAST:event_rdbDataFixaActionPerformed

    private void rdbDataVariavelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbDataVariavelActionPerformed
        habilitaDesabilitaDatas();
    }//GEN-LAST:event_rdbDataVariavelActionPerformed

    /**
     * The button handlers delegate to eventoBtnAddEmpresa and eventoBtnRemoverEmpresa.
     */
    private void btnAddEmpresaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAddEmpresaActionPerformed
        eventoBtnAddEmpresa();
    }//GEN-LAST:event_btnAddEmpresaActionPerformed

    private void btnRemoverEmpresaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverEmpresaActionPerformed
        eventoBtnRemoverEmpresa();
    }//GEN-LAST:event_btnRemoverEmpresaActionPerformed

    // <editor-fold defaultstate="collapsed" desc=" VO and View Transformer ">
    @Override
    public void currentObjectToScreen() {
        // Copies a loaded record onto the fields and does nothing when currentObject is null. A
        // stored value that is null or unrecognised leaves the matching widget as it already was,
        // rather than clearing it.
        if (currentObject != null) {
            TipoBandeiraTEF vo = (TipoBandeiraTEF) currentObject;

            // The identifier is written only when present, so an unsaved record leaves the field
            // untouched.
            if (vo.getIdentificador() != null) {
                this.txtIdentificadorItemCotacao.setLong(vo.getIdentificador());
            }
            this.cmbBandeiraTEF.setSelectedItem(vo.getBandeiraTEF());
            this.pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            this.pnlPlanoConta.setPlanoConta(vo.getPlanoConta());
            // planoContaToScreen refreshes the finder display from the account just passed to
            // setPlanoConta, so it must follow that call.
            this.pnlPlanoConta.planoContaToScreen();
            this.txtTaxa.setDouble(vo.getTaxaCartao());
            this.chcFeriado.setSelectedFlag(vo.getExcluiFeriado());
            this.chcDomingo.setSelectedFlag(vo.getExcluiDomingo());
            this.chcSabado.setSelectedFlag(vo.getExcluiSabado());
            // In debit mode (0) only the days offset is loaded. Otherwise deduction and receipt
            // date are loaded, which leaves the hidden panel's fields alone.
            if (getDebitoCredito() == 0) {
                this.txtDiasDeslocamento.setInteger(vo.getDiasDeslocamento());
            } else {
                // The stored deduction is compared with the two enum codes; null or any other
                // value selects neither radio.
                if ((vo.getDeducaoTaxa() != null) && (vo.getDeducaoTaxa() == EnumFormasPagCupomFiscalDeducaoTaxa.DEDUCAO_UNICA_PARCELA.getValue())) {
                    this.rdbUnicaParcela.setSelected(true);
                } else if ((vo.getDeducaoTaxa() != null) && (vo.getDeducaoTaxa() == EnumFormasPagCupomFiscalDeducaoTaxa.DEDUCAO_TODAS_PARCELAS.getValue())) {
                    this.rdbTodasParcelas.setSelected(true);
                }
                // dataFixa 1 selects the fixed date and loads diaFixo; null, 0 or any other value
                // selects the variable date and loads diaVariavel. setSelected fires no action
                // event, so the day fields are enabled or disabled only when editAction or a click
                // calls habilitaDesabilitaDatas.
                if ((vo.getDataFixa() != null) && vo.getDataFixa() == 1) {
                    this.rdbDataFixa.setSelected(true);
                    this.txtDiaFixo.setInteger(vo.getDiaFixo());
                } else {
                    this.rdbDataVariavel.setSelected(true);
                    this.txtDiaVariavel.setInteger(vo.getDiaVariavel());
                }
            }
            // This is the inverse of getModoArredondamento: 0 maps to Sempre Alto, 1 to Sempre
            // baixo, and 4, 5, 6 to Modo 1, 2, 3. For example, a stored 5 selects Modo 2. Any
            // other code, such as 2, changes no radio.
            if (vo.getModoArredondamento() != null) {
                if (0 == vo.getModoArredondamento()) {
                    this.rdbModoSempreAlto.setSelected(true);
                } else if (1 == vo.getModoArredondamento()) {
                    this.rdbModoSempreBaixo.setSelected(true);
                } else if (4 == vo.getModoArredondamento()) {
                    this.rdbModo1.setSelected(true);
                } else if (5 == vo.getModoArredondamento()) {
                    this.rdbModo2.setSelected(true);
                } else if (6 == vo.getModoArredondamento()) {
                    this.rdbModo3.setSelected(true);
                }
            }
            this.chcCreditoParcelado.setSelectedFlag(vo.getCreditoParcelado());
            // The company rows go into the table; screenToCurrentObject reads them back with
            // getObjects.
            this.tblEmpresas.addRows(vo.getEmpresas(), false);
            // The timestamp is kept aside so the rebuilt record can carry it.
            this.dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new TipoBandeiraTEF instead of changing the loaded one, then replaces
        // currentObject with it. Any loaded value not copied below, apart from dataAtualizacao, is
        // absent from the new object.
        TipoBandeiraTEF vo = new TipoBandeiraTEF();

        // The identifier is copied only when it is positive. A blank or 0 field leaves it unset,
        // so the new object has no identifier.
        if ((this.txtIdentificadorItemCotacao.getLong() != null) && (this.txtIdentificadorItemCotacao.getLong() > 0)) {
            vo.setIdentificador(this.txtIdentificadorItemCotacao.getLong());
        }
        vo.setBandeiraTEF((BandeiraTEF) this.cmbBandeiraTEF.getSelectedItem());
        vo.setPessoa((Pessoa) this.pnlPessoa.getCurrentObject());
        vo.setPlanoConta(this.pnlPlanoConta.getPlanoConta());
        vo.setTaxaCartao(this.txtTaxa.getDouble());
        vo.setExcluiSabado(this.chcSabado.isSelectedFlag());
        vo.setExcluiDomingo(this.chcDomingo.isSelectedFlag());
        vo.setExcluiFeriado(this.chcFeriado.isSelectedFlag());
        // A rounding code is always written; it is 4 when no rounding radio is selected.
        vo.setModoArredondamento(getModoArredondamento());
        // Only the active mode's fields are written. In debit mode, deducaoTaxa, dataFixa,
        // diaFixo, diaVariavel and creditoParcelado stay unset, and in credit mode
        // diasDeslocamento does.
        if (getDebitoCredito() == 0) {
            vo.setDiasDeslocamento(this.txtDiasDeslocamento.getInteger());
        } else {
            // With neither deduction radio selected, deducaoTaxa stays unset and isValidBeforeSave
            // rejects the record.
            if (this.rdbUnicaParcela.isSelected()) {
                vo.setDeducaoTaxa(EnumFormasPagCupomFiscalDeducaoTaxa.DEDUCAO_UNICA_PARCELA.getValue());
            } else if (this.rdbTodasParcelas.isSelected()) {
                vo.setDeducaoTaxa(EnumFormasPagCupomFiscalDeducaoTaxa.DEDUCAO_TODAS_PARCELAS.getValue());
            }
            // A fixed date writes dataFixa 1 with diaFixo; anything else writes 0 with
            // diaVariavel. dataFixa is therefore always set in credit mode, and isValidBeforeSave
            // compares it with 1 and 0.
            if (this.rdbDataFixa.isSelected()) {
                vo.setDataFixa((short) 1);
                vo.setDiaFixo(txtDiaFixo.getInteger());
            } else {
                vo.setDataFixa((short) 0);
                vo.setDiaVariavel(txtDiaVariavel.getInteger());
            }
            vo.setCreditoParcelado(chcCreditoParcelado.isSelectedFlag());
        }
        vo.setEmpresas(tblEmpresas.getObjects());
        // Points every company row at the new record, so the children refer to the object about to
        // be saved rather than an earlier instance. An empty table leaves the loop with nothing to
        // do.
        for (TipoBandeiraTEFEmpresa e : vo.getEmpresas() ){
            e.setTipoBandeiraTEF(vo);
        }
        // Restores the timestamp taken in currentObjectToScreen, or null after clearScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO for TipoBandeiraTEF records edited by this panel.
        return DAOFactory.getInstance().getDAOTipoBandeiraTEF();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the brand combo, which is also the first field isValidBeforeSave checks.
        this.cmbBandeiraTEF.requestFocus();
    }
    // </editor-fold>

    private short getModoArredondamento() {
        // Checks the radios in a fixed order and returns the first match's code: Sempre baixo 1,
        // Sempre Alto 0, Modo 1 4, Modo 2 5, Modo 3 6. For example, Modo 3 gives 6.
        if (this.rdbModoSempreBaixo.isSelected()) {
            return 1;
        } else if (this.rdbModoSempreAlto.isSelected()) {
            return 0;
        } else if (this.rdbModo1.isSelected()) {
            return 4;
        } else if (this.rdbModo2.isSelected()) {
            return 5;
        } else if (this.rdbModo3.isSelected()) {
            return 6;
        }
        // Fallback when no radio is selected. It equals the Modo 1 code, which is also the radio
        // newAction preselects.
        return 4;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks, in order, brand, person, chart of accounts, rounding code, then the
        // mode-specific fields. It stops at the first failure, shows a message and moves focus to
        // the field at fault.
        TipoBandeiraTEF vo = (TipoBandeiraTEF) this.currentObject;
        Boolean retValue = TextValidation.validateRequired(vo.getBandeiraTEF());
        if (!retValue) {
            DialogsHelper.showError("Informe a Bandeira do Cartão!");
            this.cmbBandeiraTEF.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Informe a Pessoa!");
            this.pnlPessoa.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPlanoConta());
        if (!retValue) {
            DialogsHelper.showError("Informe o Plano de Contas!");
            this.pnlPlanoConta.requestFocus();
            return false;
        }
        // Because the rounding code is a primitive short set by screenToCurrentObject, a rebuilt
        // record always carries one.
        retValue = TextValidation.validateRequired(vo.getModoArredondamento());
        if (!retValue) {
            DialogsHelper.showError("Informe o Modo de Arredondamento!");
            this.rdbModo1.requestFocus();
            return false;
        }
        // Debit mode requires only the days offset. Credit mode requires the day that matches the
        // chosen date type, plus a deduction choice.
        if (getDebitoCredito() == 0) {
            retValue = TextValidation.validateRequired(vo.getDiasDeslocamento());
            if (!retValue) {
                DialogsHelper.showError("Informe os dias de deslocamento!");
                this.txtDiasDeslocamento.requestFocus();
                return false;
            }
        } else {
            // A fixed date needs a non-null, non-zero diaFixo. For example, dataFixa 1 with
            // diaFixo 0 shows an error and focuses that field. A variable date applies the same
            // rule to diaVariavel.
            if ((vo.getDataFixa() == 1) && ((vo.getDiaFixo() == null) || (vo.getDiaFixo() == 0))) {
                DialogsHelper.showError("Informe o dia fixo de recebimento!");
                this.txtDiaFixo.requestFocus();
                return false;
            } else if ((vo.getDataFixa() == 0) && ((vo.getDiaVariavel() == null) || (vo.getDiaVariavel() == 0))) {
                DialogsHelper.showError("Informe o dia variável de recebimento!");
                this.txtDiaVariavel.requestFocus();
                return false;
            }
            // A deduction choice is mandatory only in credit mode.
            if (vo.getDeducaoTaxa() == null) {
                DialogsHelper.showError("Informe a Dedução de Taxa!");
                this.rdbUnicaParcela.requestFocus();
                return false;
            }
        }
        return true;
    }

    // Variables declaration - do not modify
    private ContatoButton btnAddEmpresa;
    /**
     * Groups the fixed and variable date radios; clearPnlCredito clears its selection.
     */
    private ContatoButtonGroup btnGroupData;
    /**
     * Groups the two deduction radios; clearPnlCredito clears its selection.
     */
    private ContatoButtonGroup btnGroupDeducao;
    private ContatoButtonGroup btnGroupModoArredondamento;
    private ContatoButton btnRemoverEmpresa;
    private ContatoCheckBox chcCreditoParcelado;
    private ContatoCheckBox chcDomingo;
    private ContatoCheckBox chcFeriado;
    private ContatoCheckBox chcSabado;
    private MentorComboBox cmbBandeiraTEF;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel10;
    private ContatoPanel jPanel6;
    private JScrollPane jScrollPane12;
    private ContatoLabel lblDiasDeslocamento;
    private ContatoLabel lblIdentificadorItemCotacao;
    private ContatoLabel lblNaturezaOperacao;
    private ContatoLabel lblTaxaCartao;
    private ContatoPanel pnlCredito;
    private ContatoPanel pnlDataRecebimento;
    private ContatoPanel pnlDebito;
    private ContatoPanel pnlDeducaoTaxa;
    private ContatoPanel pnlDias;
    private SearchEntityFrame pnlPessoa;
    private PlanoContaFindPanel pnlPlanoConta;
    private ContatoRadioButton rdbDataFixa;
    private ContatoRadioButton rdbDataVariavel;
    private ContatoRadioButton rdbModo1;
    private ContatoRadioButton rdbModo2;
    private ContatoRadioButton rdbModo3;
    private ContatoRadioButton rdbModoSempreAlto;
    private ContatoRadioButton rdbModoSempreBaixo;
    private ContatoRadioButton rdbTodasParcelas;
    private ContatoRadioButton rdbUnicaParcela;
    /**
     * After initTable, holds TipoBandeiraTEFEmpresa rows whose getObjects list feeds
     * vo.setEmpresas.
     */
    private ContatoTable tblEmpresas;
    private ContatoToolbarItens toolBarItens;
    private ContatoIntegerTextField txtDiaFixo;
    private ContatoIntegerTextField txtDiaVariavel;
    private ContatoIntegerTextField txtDiasDeslocamento;
    private IdentificadorTextField txtIdentificadorItemCotacao;
    private ContatoDoubleTextField txtTaxa;
    // End of variables declaration//GEN-END:variables

    public Short getDebitoCredito() {
        return debitoCredito;
    }

    /**
     * Stores the mode and reconfigures the screen in three steps. The brand combo is filtered on
     * debitoCredito equal to the mode and reloaded at once. Then the panel not in use is hidden
     * and its inputs are cleared. For example, 0 lists only brands stored with debitoCredito 0 and
     * shows the debit panel.
     */
    public void setDebitoCredito(Short debitoCredito) {
        this.debitoCredito = debitoCredito;
        if (getDebitoCredito() != null) {
            this.cmbBandeiraTEF.setCoreBaseDAO(DAOFactory.getInstance().getDAOBandeiraTEF(),
                    Arrays.asList(new BaseFilter("debitoCredito", EnumConstantsCriteria.EQUAL, getDebitoCredito())));
        } else {
            this.cmbBandeiraTEF.setCoreBaseDAO(DAOFactory.getInstance().getDAOBandeiraTEF());
        }
        // A reload failure is only logged, so the combo keeps whatever list it had before.
        try {
            cmbBandeiraTEF.updateComboBox();
        } catch (ExceptionService | ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
        }
        // 0 calls clearPnlCredito (debit visible, credit inputs wiped); any other value calls
        // clearPnlDebito (credit visible, days offset wiped).
        if (ToolMethods.isEquals(getDebitoCredito(), (short) 0)) {
            clearPnlCredito();
        } else {
            clearPnlDebito();
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Reloads the brand list each time the panel is shown. A failure here is turned into
        // FrameDependenceException, unlike in setDebitoCredito.
        super.afterShow();
        try {
            this.cmbBandeiraTEF.updateComboBox();
        } catch (ExceptionService | ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Bandeiras TEF");
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void newAction() throws ExceptionService {
        // Defaults for a new record are Modo 1 (code 4), 1ª Parcela and variable date. The
        // habilitaDesabilitaDatas call then enables only the variable day field.
        super.newAction();
        this.rdbModo1.setSelected(true);
        this.rdbUnicaParcela.setSelected(true);
        this.rdbDataVariavel.setSelected(true);
        habilitaDesabilitaDatas();
    }

    @Override
    public void editAction() throws ExceptionService {
        // Reapplies the day-field enabling, because loading selects the date radio without firing
        // its listener.
        super.editAction();
        habilitaDesabilitaDatas();
    }

    public TipoPagamentoNFEFrame getTipoPagamentoNFEFrame() {
        return tipoPagamentoNFEFrame;
    }

    /**
     * Stores the parent frame that getTipoPagamentoNFEFrame returns.
     */
    public void setTipoPagamentoCupomFiscalFrame(TipoPagamentoNFEFrame tipoPagamentoNFE) {
        this.tipoPagamentoNFEFrame = tipoPagamentoNFE;
    }

    @Override
    public void clearScreen() {
        // Besides the base clearing, drops the timestamp so the next rebuilt record does not reuse
        // it.
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Used for mode 0. It shows debit, hides credit, and empties both credit radio groups and both
     * day fields so no hidden credit input keeps a value.
     */
    private void clearPnlCredito() {
        pnlDebito.setVisible(true);
        pnlCredito.setVisible(false);
        btnGroupData.clearSelection();
        btnGroupDeducao.clearSelection();
        txtDiaFixo.clear();
        txtDiaVariavel.clear();
    }

    /**
     * Used for any non-zero mode. It shows credit, hides debit and empties the days offset.
     */
    private void clearPnlDebito() {
        pnlCredito.setVisible(true);
        pnlDebito.setVisible(false);
        txtDiasDeslocamento.clear();
    }

    /**
     * Whatever is not a fixed date, including no selection, counts as variable. The unused day
     * field is disabled and cleared, so at most one of diaFixo and diaVariavel holds a value when
     * the record is rebuilt.
     */
    private void habilitaDesabilitaDatas() {
        if (rdbDataFixa.isSelected()) {
            txtDiaVariavel.setEnabled(false);
            txtDiaVariavel.clear();
            txtDiaFixo.setEnabled(true);
        } else {
            txtDiaFixo.setEnabled(false);
            txtDiaFixo.clear();
            txtDiaVariavel.setEnabled(true);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initTable() {
        // Installs the real table and column models over the temporary ones and makes the table
        // editable.
        tblEmpresas.setModel(new TipoBandeiraTEFEmpresaTableModel(null));
        tblEmpresas.setColumnModel(new TipoBandeiraTEFEmpresaColumnModel());
        tblEmpresas.setReadWrite();
    }

    public void eventoBtnAddEmpresa(){
        // Every company picked in the finder is compared with each existing row's company using
        // equals. New companies become rows, while those already listed are skipped and flagged.
        // For example, with A in the table, picking A and B adds only B and shows one notice.
        TipoBandeiraTEFEmpresaTableModel model = (TipoBandeiraTEFEmpresaTableModel) tblEmpresas.getModel();
        TipoBandeiraTEFEmpresa e;
        boolean achou = false, flag = false;
        // A null or empty result from the finder adds nothing and shows no message.
        List empresas = FinderFrame.find(DAOFactory.getInstance().getEmpresaDAO());

        if ((empresas != null) && (!empresas.isEmpty())) {
            for (Object obj : empresas) {
                // achou is reset for each picked company, while flag keeps any earlier duplicate
                // across the whole loop.
                achou = false;
                Empresa empresa = (Empresa) obj;
                for (Object o : model.getObjects()) {
                    TipoBandeiraTEFEmpresa modeEmpresa = (TipoBandeiraTEFEmpresa) o;
                    if (modeEmpresa.getEmpresa().equals(empresa)) {
                        achou = true;
                        flag = true;
                        break;
                    }
                }
                if (!achou) {
                    e = new TipoBandeiraTEFEmpresa();
                    e.setEmpresa(empresa);
                    tblEmpresas.addRow(e);
                }
            }
        }
        // A single notice covers all skipped companies, whatever their number.
        if (flag) {
            DialogsHelper.showInfo("Algumas empresas não foram adicionadas pois já tinham sido cadastradas anteriormente!");
        }
    }

    private void eventoBtnRemoverEmpresa(){
        // Deletes the selected rows from the table; the record loses those companies only when
        // screenToCurrentObject next reads the table.
        tblEmpresas.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        // The copy comes from the base clone with its company list emptied and replaced by a new
        // list, so a duplicated record starts with no companies.
        TipoBandeiraTEF vo = (TipoBandeiraTEF) super.cloneObject(toClone);
        vo.getEmpresas().clear();
        vo.setEmpresas(new ArrayList<TipoBandeiraTEFEmpresa>());
        return vo;
    }
}
