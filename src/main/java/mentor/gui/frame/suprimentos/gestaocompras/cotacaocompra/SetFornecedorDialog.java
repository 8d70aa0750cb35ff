/*
 * A modal dialog that assigns one supplier billing unit to a batch of purchase quotation items.
 * With it go freight, payment condition, preferred-acquisition data, cost center, contact person
 * and a per-item fiscal model. showDialog fills the table with one HashMap row per item and blocks
 * until the dialog is disposed, then returns the items collected in itensCotacaoCompra. Choosing a
 * supplier in pnlFornecedor reaches objectChanged, which rebuilds the table's column model and
 * looks up fiscal models for every row. Confirming validates the form, then creates or updates a
 * FornecedorItemCotacaoCompra on each selected item and fills its fiscal book record with ICMS
 * base reduction, IPI rate, ICMS rate and CFOP, in that order.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompraLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.MotivoAquisicaoPref;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.calculovalores.BaseCalculoValores;
import com.touchcomp.basementorservice.components.notaterceiros.CompNotaTerceiros;
import com.touchcomp.basementorservice.helpers.impl.condicoespagamento.HelperCondicoesPagamento;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.helpers.impl.unidadefatfornecedor.HelperUnidadeFatFornecedor;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.toolbaritens.ContatoToolbarCancelButton;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor.UnidadeFatFornecedorSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.SelectItemCotacaoColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.SelectItemCotacaoTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The three listener interfaces tie events back to this dialog: entity changes come from the
 * supplier search panel, item changes from the payment condition combo, and focus changes from the
 * mutant condition text field, all registered in initFields.
 */
public class SetFornecedorDialog extends JDialog implements EntityChangedListener, ItemListener, FocusListener {

    private static final TLogger logger = TLogger.get(SetFornecedorDialog.class);
    /**
     * Result list read by showDialog after the dialog closes. It stays empty on cancel and
     * otherwise receives each table row's item, in row order, once confirmation succeeds.
     */
    private List itensCotacaoCompra;

    /**
     * The order matters: initFields configures components that initComponents creates, and
     * initPrefs reads the option that findModelosFiscais also checks, so the visibility of the
     * fiscal model checkbox agrees with whether lookups run at all.
     */
    public SetFornecedorDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initFields();
        initPrefs();
    }

    /**
     * Builds the generated layout on a GridBagLayout, top to bottom: the fiscal model checkbox,
     * supplier search, cost center, contact person, freight and payment row, preferred acquisition
     * panel, the item table and the button bar. Only the table has nonzero weights, so it alone
     * absorbs extra space when the dialog is resized.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        scrollTableItem = new JScrollPane();
        tblItensCotacao = new MentorTable();
        pnlButton = new ContatoPanel();
        btnCancelar = new ContatoToolbarCancelButton();
        btnConfirmar = new ContatoConfirmButton();
        pnlAquisicao = new ContatoPanel();
        pnlMotivoAquisicaoPreferencial = new ContatoPanel();
        lblMotivoAquisicaoPreferencial = new ContatoLabel();
        txtMotivoAquisicaoPreferencial = new ContatoTextField();
        cmbMotivoAquisPref = new MentorComboBox();
        lblMotivoAquisicaoPreferencial1 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        chkAquisicaoPreferencial = new ContatoCheckBox();
        pnlCentroCusto = new CentroCustoSearchFrame();
        contatoPanel1 = new ContatoPanel();
        lblCondicaoMutante = new ContatoLabel();
        txtCondicaoMutante = new ContatoTextField();
        lblCondicoes = new ContatoLabel();
        cmbCondicaoPagamento = new MentorComboBox();
        lblTipoFrete = new ContatoLabel();
        cmbTipoFrete = new MentorComboBox();
        pnlFornecedor = new UnidadeFatFornecedorSearchFrame();
        contatoPanel3 = new ContatoPanel();
        chcSelecionarModeloFiscal = new ContatoCheckBox();
        lblObsMotivoAquisicaoPreferencial1 = new ContatoLabel();
        txtPessoaContato = new ContatoTextField();

        getContentPane().setLayout(new GridBagLayout());

        // Placeholder four-by-four model; initFields replaces both model and column model before
        // any rows are loaded.
        tblItensCotacao.setModel(new DefaultTableModel(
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
        scrollTableItem.setViewportView(tblItensCotacao);

        // The table sits in grid row 8 with weightx and weighty 1.0 and fill BOTH, which lets it
        // grow to the full size set by showDialog.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(scrollTableItem, gridBagConstraints);

        btnCancelar.setText("Cancelar ");
        btnCancelar.setMaximumSize(new Dimension(120, 30));
        btnCancelar.setMinimumSize(new Dimension(120, 30));
        btnCancelar.setPreferredSize(new Dimension(120, 30));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        pnlButton.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new Dimension(120, 30));
        btnConfirmar.setMinimumSize(new Dimension(120, 30));
        btnConfirmar.setPreferredSize(new Dimension(120, 30));
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlButton.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(pnlButton, gridBagConstraints);

        // The justification field and the reason combo live in this panel, whose visibility is
        // driven by the preferred acquisition checkbox from initFields.
        pnlMotivoAquisicaoPreferencial.setBorder(BorderFactory.createTitledBorder(""));
        lblMotivoAquisicaoPreferencial.setText("Justificativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlMotivoAquisicaoPreferencial.add(lblMotivoAquisicaoPreferencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlMotivoAquisicaoPreferencial.add(txtMotivoAquisicaoPreferencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMotivoAquisicaoPreferencial.add(cmbMotivoAquisPref, gridBagConstraints);

        lblMotivoAquisicaoPreferencial1.setText("Motivo Aquisicao Preferencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 5);
        pnlMotivoAquisicaoPreferencial.add(lblMotivoAquisicaoPreferencial1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAquisicao.add(pnlMotivoAquisicaoPreferencial, gridBagConstraints);

        chkAquisicaoPreferencial.setText("Aquisicao Preferencial");
        chkAquisicaoPreferencial.setMaximumSize(new Dimension(150, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(chkAquisicaoPreferencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        pnlAquisicao.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(pnlAquisicao, gridBagConstraints);

        pnlCentroCusto.setBorder(BorderFactory.createTitledBorder("Centro de Custo"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlCentroCusto, gridBagConstraints);

        lblCondicaoMutante.setText("Condição Mutante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblCondicaoMutante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCondicaoMutante, gridBagConstraints);

        lblCondicoes.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(lblCondicoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbCondicaoPagamento, gridBagConstraints);

        lblTipoFrete.setText("Tipo de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(lblTipoFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(cmbTipoFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(pnlFornecedor, gridBagConstraints);

        chcSelecionarModeloFiscal.setText("Selecionar o primeiro Modelo Fiscal encontrado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(chcSelecionarModeloFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(contatoPanel3, gridBagConstraints);

        // The contact person text is copied onto every supplier record written in
        // getFornecedorItemCotacao, new or updated.
        lblObsMotivoAquisicaoPreferencial1.setText("Pessoa Contato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(lblObsMotivoAquisicaoPreferencial1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(txtPessoaContato, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Closing here skips getFornecedorItemCotacao, so showDialog hands the caller the still-empty
     * result list.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        cancelarOperacao();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnConfirmarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        confirmAlteracao();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Replaces the placeholder table setup and wires every listener. Loading failures for the
     * payment and freight combos are shown and logged but do not stop the dialog from opening, so
     * those combos may simply stay empty.
     */
    private void initFields() {
        chcSelecionarModeloFiscal.setSelected(true);
        itensCotacaoCompra = new ArrayList();
        // The column model is first built with a null supplier unit because none is chosen yet;
        // objectChanged builds a new one once a unit is picked.
        tblItensCotacao.setModel(new SelectItemCotacaoTableModel(new ArrayList()));
        tblItensCotacao.setColumnModel(new SelectItemCotacaoColumnModel(null, getEditor()));
        tblItensCotacao.setReadWrite();
        tblItensCotacao.setGetOutTableLastCell(false);
        tblItensCotacao.setProcessFocusFirstCell(false);
        // Duplicate checking is switched on for the table's objects.
        tblItensCotacao.setCheckDuplicateObjects(Boolean.valueOf(true));

        // Registering this dialog as listener is what makes a supplier choice reach objectChanged
        // and objectFindChanged.
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFaturamentoFornecedor());
        pnlFornecedor.addEntityChangedListener(this);

        // The checkbox shows the reason panel when ticked; the panel is hidden explicitly so it
        // starts in step with the unticked box.
        chkAquisicaoPreferencial.addComponentToControlVisibility(pnlMotivoAquisicaoPreferencial, Boolean.TRUE);
        pnlMotivoAquisicaoPreferencial.setVisible(false);

        // Picking a payment condition runs verificarCondicaoMutante, and leaving the mutant text
        // field runs verificarParcelasInformadas through focusLost.
        cmbCondicaoPagamento.addItemListener(this);
        txtCondicaoMutante.addFocusListener(this);
        try {
            // Only payment conditions whose tipoCondEntrada equals 1 are offered, sorted by nome.
            cmbCondicaoPagamento.setCoreBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento(),
                    Arrays.asList(new BaseFilter[]{
                new BaseFilter("tipoCondEntrada", EnumConstantsCriteria.EQUAL, (short) 1)
            }),
                    Arrays.asList(
                    new BaseOrder[]{new BaseOrder("nome")}));

            cmbCondicaoPagamento.updateComboBox();
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao procurar as Condições de Pagamento!");
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionNotFound ex) {
            DialogsHelper.showError("Erro ao procurar as Condições de Pagamento!");
            logger.error(ex.getMessage(), ex);
        }
        try {
            cmbTipoFrete.setCoreBaseDAO(DAOFactory.getInstance().getDAOTipoFrete());
            cmbTipoFrete.updateComboBox();
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao procurar os Tipos de Frete!");
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionNotFound ex) {
            DialogsHelper.showError("Erro ao procurar os Tipos de Frete!");
            logger.error(ex.getMessage(), ex);
        }

        // Only reasons with ativo equal to 1 are listed, sorted by descricao; the DAO is set
        // outside the try because only updateComboBox is guarded.
        cmbMotivoAquisPref.setCoreBaseDAO(DAOFactory.getInstance().getDAOMotivoAquisicaoPref(),
                Arrays.asList(new BaseFilter[]{
            new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)
        }),
                Arrays.asList(
                new BaseOrder[]{new BaseOrder("descricao")}));

        try {
            cmbMotivoAquisPref.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Convenience overload that uses the fixed title "Setar Fornecedor".
     */
    public static List showDialog(List<HashMap> list) {
        return showDialog("Setar Fornecedor", list);
    }

    /**
     * The dialog is modal, so setVisible blocks until confirm or cancel disposes it; only then is
     * the throwaway owner frame disposed and the result list returned. The dialog takes the main
     * frame's on-screen size and is centered on the screen because the location reference is null.
     */
    public static List showDialog(String title, List<HashMap> list) {
        JFrame owner = new JFrame();
        SetFornecedorDialog setFornecedorDialog = new SetFornecedorDialog(owner, true);
        setFornecedorDialog.setTableItens(list);
        setFornecedorDialog.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        setFornecedorDialog.setLocationRelativeTo(null);
        setFornecedorDialog.setTitle(title);
        setFornecedorDialog.setVisible(true);
        owner.dispose();
        return setFornecedorDialog.itensCotacaoCompra;
    }

    /**
     * Validation runs in stages. A missing supplier unit or an unfilled required mutant condition
     * stops at once and keeps the dialog open. Other gaps, such as a missing reason, a missing
     * required observation or an item without a fiscal model, are gathered into one message, and
     * the user may still proceed past them.
     */
    private void confirmAlteracao() {
        if (pnlFornecedor.getCurrentObject() == null) {
            DialogsHelper.showInfo("Selecione uma Unidade Fat. Fornecedor!");
        } else {
            StringBuilder invalidos = new StringBuilder();
            // The reason checks apply only when preferred acquisition is ticked. The observation
            // text becomes required when the chosen reason has getInformarObservacao equal to 1.
            if (chkAquisicaoPreferencial.isSelected()) {
                MotivoAquisicaoPref motivo = (MotivoAquisicaoPref) cmbMotivoAquisPref.getSelectedItem();
                if (motivo == null) {
                    invalidos.append("Motivo da Aquisição Preferencial! \n");
                }

                if ((motivo != null)
                        && (motivo.getInformarObservacao().equals((short) 1))
                        && ((txtMotivoAquisicaoPreferencial.getText() == null) || (txtMotivoAquisicaoPreferencial.getText().isEmpty()))) {
                    invalidos.append("Observação do Motivo da Aquisição Preferencial! \n");
                }
            }

            // A false result adds a soft warning only; rows without a valid model are still
            // written, with a null fiscal model when it lacks an ICMS part.
            if (!isValidItemComrpa()) {
                invalidos.append("Modelo Fiscal em algum item! \n");
            }

            CondicoesPagamento c = (CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem();

            // This is the one combination in which verificarCondicaoMutante leaves the text field
            // editable: condMutante 1 and mutanteFixa 0. For that combination an empty text blocks
            // confirmation.
            if ((c != null) && (c.getCondMutante().shortValue() == 1) && (c.getMutanteFixa().shortValue() == 0) && ((txtCondicaoMutante.getText() == null) || (txtCondicaoMutante.getText().length() == 0))) {
                DialogsHelper.showInfo("Condição Mutante é obrigatório!");
                return;
            }
            // Records always start unvalidated here. Only a preferred acquisition later raises the
            // record's flag to 1.
            Short validado = 0;
            if (invalidos.length() > 0) {
                DialogsHelper.showInfo("Campos Não Preenchidos!", invalidos.toString());

                // An answer of 1 cancels and leaves the dialog open for editing; any other answer
                // falls through to writing the records.
                int validator = DialogsHelper.showQuestion("Existem Alguns Campos Invalidados, Deseja continuar? ");

                if (validator == 1) {
                    return;
                }
            }
            // Records are written before dispose, so by the time showDialog's blocked setVisible
            // returns, the result list is complete.
            getFornecedorItemCotacao(validado);
            dispose();
        }
    }

    private void cancelarOperacao() {
        dispose();
    }

    /**
     * Walks every table row. For rows marked setFornecedor 1 it either appends a new supplier
     * record to the item or updates the one already held for the same unit. Every row's item,
     * marked or not, receives the chosen cost center when one is set and is appended to
     * itensCotacaoCompra. The form values are read again on each iteration, so all rows share the
     * same freight, payment, contact and preferred-acquisition data.
     */
    private void getFornecedorItemCotacao(Short validado) {
        for (Object obj : tblItensCotacao.getObjects()) {
            HashMap h = (HashMap) obj;

            Short setFornecedor = (Short) h.get("setFornecedor");
            ItemCotacaoCompra item = (ItemCotacaoCompra) h.get("itemCotacao");
            ModeloFiscal modeloFiscal = (ModeloFiscal) h.get("modeloFiscal");
            Double valorUnitario = (Double) h.get("valorUnitario");
            Double valorTotal = (Double) h.get("valorTotal");
            Long prazoEntrega = (Long) h.get("prazoEntrega");

            // The checkbox state arrives as a Short flag, 1 when ticked, which the branches below
            // compare against.
            Short aquisicao = chkAquisicaoPreferencial.isSelectedFlag();
            String motivoAquisicao = txtMotivoAquisicaoPreferencial.getText();
            MotivoAquisicaoPref motivo = (MotivoAquisicaoPref) cmbMotivoAquisPref.getSelectedItem();

            // A fiscal model without an ICMS part is treated as no model at all. The fiscal
            // lookups that follow then skip the item, since each of them requires a non-null
            // model.
            if ((modeloFiscal != null) && (modeloFiscal.getModeloFiscalIcms() == null)) {
                modeloFiscal = null;
            }

            // Only rows flagged 1 get a supplier record. setTableItens sets every row to 1, so any
            // other value comes from edits in the table.
            if (setFornecedor.equals((short) 1)) {
                UnidadeFatFornecedor unidadeFatFornecedor = (UnidadeFatFornecedor) pnlFornecedor.getCurrentObject();

                // A new record gets a fresh fiscal book object attached before exibirDadosFiscais
                // runs, because the lookups write into getFornecedorItemCotacaoCompraLivroFiscal.
                FornecedorItemCotacaoCompra fornecedorItemCotacao = new FornecedorItemCotacaoCompra();
                FornecedorItemCotacaoCompraLivroFiscal ff = new FornecedorItemCotacaoCompraLivroFiscal();
                fornecedorItemCotacao.setFornecedorItemCotacaoCompraLivroFiscal(ff);
                fornecedorItemCotacao.setValidado(validado);
                fornecedorItemCotacao.setItemCotacaoCompra(item);
                fornecedorItemCotacao.setUnidadeFaturamentoFornecedor(unidadeFatFornecedor);
                fornecedorItemCotacao.setModeloFiscal(modeloFiscal);

                // The registration date is the current moment, and only new records get one; the
                // update path below leaves the existing date untouched.
                fornecedorItemCotacao.setDataCadastro(new Date());
                fornecedorItemCotacao.setTipoFrete((TipoFrete) cmbTipoFrete.getSelectedItem());
                fornecedorItemCotacao.setCondicoesPagamento((CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem());
                fornecedorItemCotacao.setCondicaoPagamentoMutante(txtCondicaoMutante.getText());

                fornecedorItemCotacao.setAquisicaoPreferencial(aquisicao);
                fornecedorItemCotacao.setPessoaContato(txtPessoaContato.getText());
                // Justification, reason and validation are written only for a preferred
                // acquisition. That turns the validado value passed in into 1, so on this path a
                // record is validated exactly when preferred acquisition is ticked.
                if (aquisicao.equals((short) 1)) {
                    fornecedorItemCotacao.setJustficativaAquisicaoPreferencial(motivoAquisicao);
                    fornecedorItemCotacao.setMotivoAquisPref(motivo);
                    fornecedorItemCotacao.setValidado((short) 1);
                }
                fornecedorItemCotacao.setValorUnitario(valorUnitario);
                // Unlike the update path, the total here is taken as-is from the row's valorTotal
                // entry and is not recomputed from unit price and quantity.
                ff.setValorTotal(valorTotal);
                fornecedorItemCotacao.setPrazoEntrega(prazoEntrega);
                fornecedorItemCotacao.setItemCotacaoCompra(item);
                // Fiscal data is filled before the record is attached to the item, but both happen
                // in the same iteration, so the item only ever sees a completed record.
                exibirDadosFiscais(fornecedorItemCotacao);

                // checkDuplicated returns true when the item has no record for this unit, so true
                // means add and false means update the existing one. That keeps at most one record
                // per item and unit from this dialog.
                if (checkDuplicated(item, unidadeFatFornecedor)) {
                    item.getFornecedoresItemCotacaoCompra().add(fornecedorItemCotacao);
                } else {
                    // The existing record is updated in place. Unlike the new-record path, its
                    // total is recomputed as unit price times quantity; for example, 2.5 times 4
                    // gives 10.0. Justification is written here even when the acquisition is not
                    // preferred; the reason and the validation follow the new-record path.
                    FornecedorItemCotacaoCompra f = getFornecedorItemCotacaoDuplicated(item, unidadeFatFornecedor);
                    f.setUnidadeFaturamentoFornecedor(unidadeFatFornecedor);
                    f.setValidado(validado);
                    f.setModeloFiscal(modeloFiscal);
                    f.setTipoFrete((TipoFrete) cmbTipoFrete.getSelectedItem());
                    f.setCondicoesPagamento((CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem());
                    f.setCondicaoPagamentoMutante(txtCondicaoMutante.getText());
                    f.setAquisicaoPreferencial(aquisicao);
                    f.setJustficativaAquisicaoPreferencial(motivoAquisicao);
                    if (aquisicao.equals((short) 1)) {
                        f.setMotivoAquisPref(motivo);
                        f.setValidado((short) 1);
                    }
                    f.setValorUnitario(valorUnitario);
                    f.getFornecedorItemCotacaoCompraLivroFiscal().setValorTotal(valorUnitario * item.getQuantidade());
                    f.setPrazoEntrega(prazoEntrega);
                    f.setPessoaContato(txtPessoaContato.getText());

                    // Average, last and lowest cost are refreshed only on the update path, and
                    // only when the item has a color grid and the purchasing option that
                    // suppresses automatic cost suggestion is not affirmative. All three use the
                    // product reached through the grid and the logged-in company.
                    if ((item.getGradeCor() != null) && (!ToolMethods.isAffirmative(StaticObjects.getOpcoesCompraSuprimentos().getNaoSugCustoAutoCotCompras()))) {
                        f.setCustoMedio(CompNotaTerceiros.getCustoMedioProd(item.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa()));
                        f.setUltimoCusto(CompNotaTerceiros.getUltimoCustoProd(item.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa()));
                        f.setMenorCusto(CompNotaTerceiros.getMenorCustoProd(item.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa()));
                    }
                    // Fiscal data is computed on the updated record f.
                    exibirDadosFiscais(f);
                }
            }
            // A blank cost center leaves any cost center already on the item unchanged instead of
            // clearing it.
            if (pnlCentroCusto.getCurrentObject() != null) {
                item.setCentroCustoReq((CentroCusto) pnlCentroCusto.getCurrentObject());
            }
            // The item is added once per row, so two rows holding the same item would add it
            // twice.
            itensCotacaoCompra.add(item);
        }
    }

    /**
     * Each list element is stored under itemCotacao and later cast to ItemCotacaoCompra, so
     * elements must be quotation items despite the declared element type. Each row starts marked
     * for assignment, with a new empty fiscal model as placeholder, unit price 0.0 and delivery
     * term 0; valorTotal is not seeded here.
     */
    private void setTableItens(List<HashMap> list) {
        List toAdd = new ArrayList();
        for (Object obj : list) {
            HashMap h = new HashMap();
            h.put("itemCotacao", obj);
            h.put("setFornecedor", (short) 1);
            h.put("modeloFiscal", new ModeloFiscal());
            h.put("valorUnitario", 0.0D);
            h.put("prazoEntrega", 0L);
            toAdd.add(h);
        }
        tblItensCotacao.addRowsWithoutValidation(toAdd, false);
    }

    /**
     * Returns true when none of the item's supplier records matches the unit by equals, and false
     * as soon as one does. For example, an item with records for units A and B returns false for B
     * and true for C.
     */
    private boolean checkDuplicated(ItemCotacaoCompra itemCotacao, UnidadeFatFornecedor unidadeFatFornecedor) {
        for (FornecedorItemCotacaoCompra fornecedorItem : itemCotacao.getFornecedoresItemCotacaoCompra()) {
            if (fornecedorItem.getUnidadeFaturamentoFornecedor().equals(unidadeFatFornecedor)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds the column model so the table reflects the newly chosen unit, then reruns the
     * fiscal model lookup for every row. The lookup reads the unit from pnlFornecedor, not from
     * the change argument, and may write the first model found into the row.
     */
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlFornecedor)) {
            UnidadeFatFornecedor unidadeFornecedor = (UnidadeFatFornecedor) change;
            tblItensCotacao.setColumnModel(new SelectItemCotacaoColumnModel(unidadeFornecedor, getEditor()));
            for (Object o : tblItensCotacao.getObjects()) {
                HashMap h = (HashMap) o;
                ItemCotacaoCompra i = (ItemCotacaoCompra) h.get("itemCotacao");
                findModelosFiscais(i, h);
            }
        }
    }

    /**
     * Same handling as objectChanged, for changes reported by the panel's find action.
     */
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlFornecedor)) {
            UnidadeFatFornecedor unidadeFornecedor = (UnidadeFatFornecedor) change;
            tblItensCotacao.setColumnModel(new SelectItemCotacaoColumnModel(unidadeFornecedor, getEditor()));
            for (Object o : tblItensCotacao.getObjects()) {
                HashMap h = (HashMap) o;
                ItemCotacaoCompra i = (ItemCotacaoCompra) h.get("itemCotacao");
                findModelosFiscais(i, h);
            }
        }
    }

    /**
     * Fails as soon as one marked row lacks a fiscal model with an identifier, but only while the
     * purchasing option to save quotations without a fiscal model is 0. With that option set to
     * anything else, every row passes. A row still holding setTableItens' placeholder model counts
     * as missing when that placeholder has no identifier.
     */
    public boolean isValidItemComrpa() {
        for (Object obj : tblItensCotacao.getObjects()) {
            HashMap h = (HashMap) obj;
            ModeloFiscal modelo = (ModeloFiscal) h.get("modeloFiscal");
            Short setRepresentante = (Short) h.get("setFornecedor");
            if ((StaticObjects.getOpcoesCompraSuprimentos().getSalvarCotacaoCompraSemModeloFiscal().equals((short) 0))
                    && (setRepresentante.shortValue() == 1)
                    && ((modelo == null) || (modelo.getIdentificador() == null))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the first supplier record on the item whose unit equals the given one, or null when
     * none does. It is called only after checkDuplicated has returned false, so a match exists on
     * that path.
     */
    private FornecedorItemCotacaoCompra getFornecedorItemCotacaoDuplicated(ItemCotacaoCompra itemCotacao, UnidadeFatFornecedor unidadeFatFornecedor) {
        for (FornecedorItemCotacaoCompra fornecedorItem : itemCotacao.getFornecedoresItemCotacaoCompra()) {
            if (fornecedorItem.getUnidadeFaturamentoFornecedor().equals(unidadeFatFornecedor)) {
                return fornecedorItem;
            }
        }
        return null;
    }

    /**
     * Only changes coming from the payment condition combo matter; other item sources are ignored.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbCondicaoPagamento)) {
            verificarCondicaoMutante();
        }
    }

    /**
     * Sets the mutant condition field from the selected payment condition. When condMutante and
     * mutanteFixa are both 1 or both 0, the field is filled with the condition's
     * getParcelasMutante and locked. Any mixed combination, such as 1 and 0, clears the field and
     * unlocks it for the user. A null selection leaves the field as it was.
     */
    private void verificarCondicaoMutante() {
        CondicoesPagamento condicoesPagamento = (CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem();
        if (condicoesPagamento != null) {
            if (((condicoesPagamento.getCondMutante().shortValue() == 1) && (condicoesPagamento.getMutanteFixa().shortValue() == 1))
                    || ((condicoesPagamento.getCondMutante().shortValue() == 0) && (condicoesPagamento.getMutanteFixa().shortValue() == 0))) {
                txtCondicaoMutante.clear();
                txtCondicaoMutante.setText(condicoesPagamento.getParcelasMutante());
                txtCondicaoMutante.setEnabled(false);
            } else {
                txtCondicaoMutante.clear();
                txtCondicaoMutante.setEnabled(true);
            }
        }
    }

    public void focusGained(FocusEvent e) {
    }

    /**
     * Validation runs only when the mutant condition field loses focus, so a value typed and then
     * confirmed through the button still passes through this check first.
     */
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtCondicaoMutante)) {
            verificarParcelasInformadas(txtCondicaoMutante.getText());
        }
    }

    /**
     * Blank or null text is not checked here; confirmAlteracao decides separately whether blank is
     * allowed. A non-blank value is checked against the selected condition's maximum average days
     * by HelperCondicoesPagamento. On failure the text is cleared and focus returned, so the user
     * cannot leave an invalid value in place.
     */
    private void verificarParcelasInformadas(String condicaoMutante) {
        if ((condicaoMutante != null) && (condicaoMutante.trim().length() > 0)) {
            CondicoesPagamento c = (CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem();
            boolean ret = ((HelperCondicoesPagamento) Context.get(HelperCondicoesPagamento.class)).validaNrDiasMedios(c, condicaoMutante);
            if (!ret) {
                txtCondicaoMutante.clear();
                DialogsHelper.showError("As parcelas informadas ultrapassam o máximo de número de dias médios definidos na condição ou condição inválida.");
                txtCondicaoMutante.requestFocus();
            }
        }
    }

    /**
     * Every fiscal value written here lands in the record's fiscal book object, which must already
     * be present on the record passed in.
     */
    private void exibirDadosFiscais(FornecedorItemCotacaoCompra f) {
        procurarPercRedBC(f);
        procurarAliquotaIpi(f);
        procurarAliquotaICMS(f);
        procurarCFOP(f);
    }

    /**
     * The CFOP is looked up only when the record has a fiscal model and the supplier's address is
     * known down to its state. The logged-in company's state is passed first and the supplier's
     * second, the reverse of the ICMS lookup below. A lookup failure shows a message and leaves
     * the CFOP unset without stopping the remaining records.
     */
    private void procurarCFOP(FornecedorItemCotacaoCompra f) {
        UnidadeFatFornecedor unidadeFatFornecedor = f.getUnidadeFaturamentoFornecedor();
        ModeloFiscal modeloFiscal = f.getModeloFiscal();

        if ((modeloFiscal != null) && (unidadeFatFornecedor != null)
                && (unidadeFatFornecedor.getPessoa().getEndereco() != null)
                && (unidadeFatFornecedor.getPessoa().getEndereco().getCidade() != null)
                && (unidadeFatFornecedor.getPessoa().getEndereco().getCidade().getUf() != null)) {
            try {
                Cfop cfop = CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatFornecedor.getPessoa().getEndereco().getCidade().getUf(), modeloFiscal);
                f.getFornecedorItemCotacaoCompraLivroFiscal().setCfop(cfop);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao buscar a CFOP.");
            } catch (ExceptionCFOPNotFound ex) {
                DialogsHelper.showError(ex.getMessage());
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Picks where the ICMS base reduction comes from. When the model's ICMS part has
     * tipoPercReducaoBaseCalcIcms 2, the model's own reduction is used. Any other type, such as 1,
     * takes the product's reduction instead. Without an ICMS part nothing is written.
     */
    private void procurarPercRedBC(FornecedorItemCotacaoCompra f) {
        ModeloFiscal modeloFiscal = f.getModeloFiscal();
        Produto produto = f.getItemCotacaoCompra().getGradeCor().getProdutoGrade().getProduto();

        if ((modeloFiscal != null) && (modeloFiscal.getModeloFiscalIcms() != null)) {
            if (ToolMethods.isEquals(modeloFiscal.getModeloFiscalIcms().getTipoPercReducaoBaseCalcIcms(), Short.valueOf((short) 2))) {
                f.getFornecedorItemCotacaoCompraLivroFiscal().setPercentualReducaoBaseCalculoIcms(modeloFiscal.getModeloFiscalIcms().getReducaoBaseCalcIcms());
            } else {
                f.getFornecedorItemCotacaoCompraLivroFiscal().setPercentualReducaoBaseCalculoIcms(produto.getReducaoBaseCalcIcms());
            }
        }
    }

    /**
     * The IPI rate comes from BaseCalculoValores using the product and the model's IPI part, and
     * is written only when both product and model exist.
     */
    private void procurarAliquotaIpi(FornecedorItemCotacaoCompra f) {
        ModeloFiscal modeloFiscal = f.getModeloFiscal();
        Produto produto = f.getItemCotacaoCompra().getGradeCor().getProdutoGrade().getProduto();

        if ((produto != null) && (modeloFiscal != null)) {
            Double aliquotaIpi = BaseCalculoValores.getAliquotaIpi(produto, modeloFiscal.getModeloFiscalIpi());
            f.getFornecedorItemCotacaoCompraLivroFiscal().setAliquotaIpi(aliquotaIpi);
        }
    }

    /**
     * The ICMS rate is computed from the supplier's state, the logged-in company's state, the
     * product and the model, and is written only when a supplier unit is present. Any exception is
     * caught, so one failing item shows an error without aborting the loop in
     * getFornecedorItemCotacao.
     */
    private void procurarAliquotaICMS(FornecedorItemCotacaoCompra f) {
        ModeloFiscal modeloFiscal = f.getModeloFiscal();

        if (modeloFiscal != null) {
            Produto produto = f.getItemCotacaoCompra().getGradeCor().getProdutoGrade().getProduto();
            try {
                Double aliquotaICMS = 0.0;
                UnidadeFatFornecedor unidadeFatFornecedor = f.getUnidadeFaturamentoFornecedor();

                if (unidadeFatFornecedor != null) {
                    aliquotaICMS = ((HelperModeloFiscal) Context.get(HelperModeloFiscal.class)).getAliquotaICMS(unidadeFatFornecedor.getPessoa().getEndereco().getCidade().getUf(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), produto, modeloFiscal);
                    f.getFornecedorItemCotacaoCompraLivroFiscal().setAliquotaIcms(aliquotaICMS);
                }
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao procurar a aliquota de ICMS.");
            }
        }
    }

    /**
     * Cell editor for the fiscal model column. Each time editing starts, it rebuilds the combo's
     * list for that row's item, empty when no supplier is chosen, and preselects the first entry
     * when there is one.
     */
    private DefaultCellEditor getEditor() {

        return new DefaultCellEditor(new ContatoComboBox()) {
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
                JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
                // The row object is taken from the table at the edited row index, which is then
                // cast to the HashMap layout used throughout this dialog.
                HashMap h = (HashMap) ((ContatoTable) table).getObject(rowIndex);
                ItemCotacaoCompra itemCotacao = (ItemCotacaoCompra) h.get("itemCotacao");

                List<ModeloFiscal> modelos = new ArrayList<ModeloFiscal>();
                if (pnlFornecedor.getCurrentObject() != null) {
                    modelos = findModelosFiscais(itemCotacao, h);
                }

                // Because findModelosFiscais may already have written a model into the row map,
                // the repaint below lets the table show that value while the combo is open.
                combo.setModel(new DefaultComboBoxModel(modelos.toArray()));
                if (modelos.size() >= 1) {
                    combo.setSelectedIndex(0);
                }
                table.repaint();
                return combo;
            }
        };
    }

    /**
     * Returns the supplier person's CNPJ, or an empty string when the unit, supplier, person,
     * complement or CNPJ is null.
     */
    private String getCNPJCPF() {
        UnidadeFatFornecedor unidadeFornecedor = (UnidadeFatFornecedor) pnlFornecedor.getCurrentObject();
        return ((unidadeFornecedor != null)
                && (unidadeFornecedor.getFornecedor() != null)
                && (unidadeFornecedor.getFornecedor().getPessoa() != null)
                && (unidadeFornecedor.getFornecedor().getPessoa().getComplemento() != null)
                && (unidadeFornecedor.getFornecedor().getPessoa().getComplemento().getCnpj() != null)) ? unidadeFornecedor.getFornecedor().getPessoa().getComplemento().getCnpj() : "";
    }

    /**
     * Builds the helper's view of the given unit and returns its state taxpayer flag.
     */
    private static Short getContribuinteEstado(UnidadeFatFornecedor unidade) {
        return ((HelperUnidadeFatFornecedor) Context.get(HelperUnidadeFatFornecedor.class)).build(unidade).getContribuinteEstado();
    }

    /**
     * Asks HelperModeloFiscal for the models that fit the item's product and operation nature, the
     * chosen unit and the logged-in company. It returns an empty list when a required value is
     * missing, when the lookup fails, or when the purchasing option disabling automatic suggestion
     * is affirmative.
     */
    @SuppressWarnings("null")
    private List<ModeloFiscal> findModelosFiscais(ItemCotacaoCompra itemCotacao, HashMap h) {
        Produto produto = itemCotacao.getGradeCor().getProdutoGrade().getProduto();
        NaturezaOperacao naturezaOperacao = itemCotacao.getNaturezaOperacao();
        UnidadeFatFornecedor unidadeFornecedor = (UnidadeFatFornecedor) pnlFornecedor.getCurrentObject();
        List<ModeloFiscal> dados = new ArrayList<ModeloFiscal>();
        if ((naturezaOperacao != null) && (produto != null) && (unidadeFornecedor != null) && (unidadeFornecedor.getFornecedor() != null)) {
            if (!ToolMethods.isAffirmative(StaticObjects.getOpcoesCompraSuprimentos().getNaoSugAutoModFiscalCotCompras())) {
                try {
                    HelperModeloFiscal helper = (HelperModeloFiscal) ConfApplicationContext.getBean(HelperModeloFiscal.class);
                    dados = helper.getModelosFiscais(produto, unidadeFornecedor, naturezaOperacao, StaticObjects.getLogedEmpresa());
                    // The first model is written into the row automatically when it is the only
                    // result, or when the user ticked the checkbox to take the first one found.
                    // With several results and the box unticked, the row keeps its current model
                    // until chosen in the editor.
                    if ((dados.size() == 1) || chcSelecionarModeloFiscal.isSelected()) {
                        h.put("modeloFiscal", dados.get(0));
                        tblItensCotacao.repaint();
                    }
                } catch (ExceptionObjNotFound ex) {
                    DialogsHelper.showInfo(ex.getMessage());
                    logger.error(ex.getMessage(), ex);
                }
            }
        }
        return dados;
    }

    /**
     * Hides the "first fiscal model" checkbox whenever automatic suggestion is disabled, because
     * findModelosFiscais then never reaches the code that reads it.
     */
    private void initPrefs() {
        chcSelecionarModeloFiscal.setVisible(!ToolMethods.isAffirmative(StaticObjects.getOpcoesCompraSuprimentos().getNaoSugAutoModFiscalCotCompras()));
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoToolbarCancelButton btnCancelar;
    private ContatoConfirmButton btnConfirmar;
    private ContatoCheckBox chcSelecionarModeloFiscal;
    private ContatoCheckBox chkAquisicaoPreferencial;
    private MentorComboBox cmbCondicaoPagamento;
    private MentorComboBox cmbMotivoAquisPref;
    private MentorComboBox cmbTipoFrete;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoLabel lblCondicaoMutante;
    private ContatoLabel lblCondicoes;
    private ContatoLabel lblMotivoAquisicaoPreferencial;
    private ContatoLabel lblMotivoAquisicaoPreferencial1;
    private ContatoLabel lblObsMotivoAquisicaoPreferencial1;
    private ContatoLabel lblTipoFrete;
    private ContatoPanel pnlAquisicao;
    private ContatoPanel pnlButton;
    private CentroCustoSearchFrame pnlCentroCusto;
    /**
     * Holds the chosen supplier billing unit. A null current object blocks confirmation and leaves
     * the fiscal model editor empty.
     */
    private UnidadeFatFornecedorSearchFrame pnlFornecedor;
    private ContatoPanel pnlMotivoAquisicaoPreferencial;
    private JScrollPane scrollTableItem;
    private MentorTable tblItensCotacao;
    /**
     * Holds the mutant payment condition text, filled and locked or cleared and unlocked by
     * verificarCondicaoMutante.
     */
    private ContatoTextField txtCondicaoMutante;
    private ContatoTextField txtMotivoAquisicaoPreferencial;
    private ContatoTextField txtPessoaContato;
    // End of variables declaration//GEN-END:variables
}
