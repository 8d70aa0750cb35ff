/*
 * Implements one step of a Swing wizard that splits a sales quotation into two new quotations: one
 * holding the items and grade quantities the user marks for division, the other holding what is
 * left of the source. When the step is shown with index 2, it reads the source quotation from the
 * shared wizard map, reloads it through the service layer and builds two detached copies. It then
 * lists the copy's items in the left table and the selected item's grade lines in the right one.
 * Before advancing, isValidNext rebuilds both item lists from the table rows, subtracts the marked
 * grade quantities from a fresh copy of the source items, recomputes totals and taxes, and rejects
 * a split that is empty or takes the whole quantity. closePanel with index 1 publishes the source
 * and both copies back into the map, cancelWizard clears the copies there, and because the map and
 * the three CotacaoVendas fields are shared by these callbacks, showPanel must run first.
 */
package mentor.gui.frame.vendas.cotacaovendas.divisaocotacao;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendasFiscal;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.model.GradeItemDivisorCotacaoColumnModel;
import mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.model.GradeItemDivisorCotacaoTableModel;
import mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.model.ItemDivisorCotacaoColumnModel;
import mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.model.ItemDivisorCotacaoTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisCotacaoVendas;

/**
 * The panel is both the step's view, returned by getViewComponent, and a wizard listener whose
 * only effective callback is cancelWizard.
 */
public class DivisaoCotacaoVendasFrame extends JPanel implements WizardInterface, WizardListener {

    /**
     * Wizard map received in showPanel; closePanel returns this same instance with the three
     * quotations added, and cancelWizard writes into it, so both depend on showPanel having stored
     * it.
     */
    private HashMap hash = null;
    /**
     * Source quotation; recarregarCatacaoOld replaces it with the result of a fresh lookup each
     * time it runs, so after createCotacaoNew it holds the last loaded instance rather than the
     * object first read from the map.
     */
    private CotacaoVendas cotacaoOld = null;
    /**
     * Copy that receives the items marked for division; it is also the object shown on screen and
     * the one whose item list isValidNext checks.
     */
    private CotacaoVendas cotacaoNew = null;
    /**
     * Copy that receives the leftover quantities; its item list is rebuilt from the source items
     * on every call to setarNovosItens.
     */
    private CotacaoVendas cotacaoNewRest = null;
    /**
     * Shared by all instances; records service and tax calculation failures with their stack
     * traces.
     */
    private static TLogger logger = TLogger.get(DivisaoCotacaoVendasFrame.class);

    /**
     * Creates new form DivisaoCotacaoVendasFrame
     */
    public DivisaoCotacaoVendasFrame() {
        // Order matters: initFields and initTable use widgets created by initComponents, and
        // initTable replaces the placeholder table models that initComponents installs.
        initComponents();
        initFields();
        initTable();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlInfCotacao = new ContatoPanel();
        txtCodigoCotacao = new ContatoLongTextField();
        txtNrRevisao = new ContatoShortTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnloutros = new ContatoPanel();
        txtDataEmissao = new ContatoDateTextField();
        txtDataValProposta = new ContatoDateTextField();
        txtDataProgramada = new ContatoDateTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtPrazoEntrega = new ContatoLongTextField();
        txtNrPedidoCliente = new ContatoTextField();
        txtNrPregao = new ContatoTextField();
        lblDataSaida3 = new ContatoLabel();
        lblDataSaida = new ContatoLabel();
        lblNrPregao = new ContatoLabel();
        txtCliente = new ContatoTextField();
        txtNatOperacao = new ContatoTextField();
        lblCliente = new ContatoLabel();
        lblNatOperacao = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblItensCotacao = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblGradesItemCotacao = new ContatoTable();

        // Three regions: the information panel across the top row spanning both columns, the item
        // table at the left of row 1 and the grade table at its right.
        setLayout(new GridBagLayout());

        pnlInfCotacao.setBorder(BorderFactory.createTitledBorder("Informações da Cotação"));

        txtCodigoCotacao.setText("");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlInfCotacao.add(txtCodigoCotacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlInfCotacao.add(txtNrRevisao, gridBagConstraints);

        contatoLabel1.setText("Id Cotação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlInfCotacao.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Cód/Nr Cotação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlInfCotacao.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Nr. Revisão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlInfCotacao.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlInfCotacao.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnloutros.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnloutros.add(txtDataValProposta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnloutros.add(txtDataProgramada, gridBagConstraints);

        contatoLabel4.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnloutros.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Data Programada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnloutros.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Data Val. Proposta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnloutros.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnloutros.add(txtPrazoEntrega, gridBagConstraints);

        txtNrPedidoCliente.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnloutros.add(txtNrPedidoCliente, gridBagConstraints);

        txtNrPregao.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnloutros.add(txtNrPregao, gridBagConstraints);

        lblDataSaida3.setText("Prazo Entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnloutros.add(lblDataSaida3, gridBagConstraints);

        lblDataSaida.setText("Nr Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnloutros.add(lblDataSaida, gridBagConstraints);

        lblNrPregao.setText("Nr Pregão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnloutros.add(lblNrPregao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        // The date, delivery and number fields sit in their own nested panel, placed as row 2 of
        // the information panel under the identifier fields and above client and operation.
        pnlInfCotacao.add(pnloutros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInfCotacao.add(txtCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInfCotacao.add(txtNatOperacao, gridBagConstraints);

        lblCliente.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlInfCotacao.add(lblCliente, gridBagConstraints);

        lblNatOperacao.setText("Natureza Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlInfCotacao.add(lblNatOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlInfCotacao, gridBagConstraints);

        // Fixed 575 by 350 size for the item table; the grade table beside it gets 425 by 350.
        jScrollPane1.setMinimumSize(new Dimension(575, 350));
        jScrollPane1.setPreferredSize(new Dimension(575, 350));

        // Placeholder four-column model; initTable swaps in the item model and column model right
        // after construction.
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
        jScrollPane1.setViewportView(tblItensCotacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(425, 350));
        jScrollPane2.setPreferredSize(new Dimension(425, 350));

        // Placeholder as well, replaced by initTable with the grade model and its column model.
        tblGradesItemCotacao.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblGradesItemCotacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the grade table carries weight, so any extra width and height of this panel goes to
        // its cell.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);
    } // </editor-fold>//GEN-END:initComponents

    @Override
    public void showPanel(HashMap hash, int i) throws ContatoWizardException {
        // Only step index 2 loads data; any other index leaves the fields, the copies and the
        // screen as they were.
        if (i == 2) {
            this.hash = hash;
            // The map must hold a CotacaoVendas under this key; if the key is absent cotacaoOld
            // becomes null and createCotacaoNew builds no new copies.
            this.cotacaoOld = (CotacaoVendas) hash.get("cotacaoOld");
            // The copies must exist before currentObjectToScreen, which reads only cotacaoNew.
            createCotacaoNew();
            currentObjectToScreen();
        }
    }

    @Override
    public HashMap closePanel(int i) throws ContatoWizardException {
        // Publishing happens only for index 1; the next step finds the reloaded source, the
        // divided copy and the remainder under these keys, as computed by the last isValidNext.
        if (i == 1) {
            hash.put("cotacaoOld", cotacaoOld);
            hash.put("cotacaoNew", cotacaoNew);
            hash.put("cotacaoNewRest", cotacaoNewRest);
        }
        // Returned for every index, with entries added only when the index is 1.
        return hash;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Both copies' item lists, totals and taxes are rebuilt here on every attempt to advance,
        // so the checks below see the current state of the tables.
        setarNovosItens();
        if (cotacaoNew == null) {
            // cotacaoNew is null before any successful load or after createCotacaoNew caught a
            // service failure.
            DialogsHelper.showError("Cotação não carregada!");
            return false;
        }
        // An empty list means no row was marked, since setarNovosItens puts only marked rows into
        // cotacaoNew.
        if (cotacaoNew.getItemCotacaoVendas() == null || cotacaoNew.getItemCotacaoVendas().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um item para ser dividido!");
            return false;
        }
        // validarDivisao returns true when the divided grade quantities add up exactly to the
        // source total, so nothing would remain; a source with grades 6, 4 and 5 whose items are
        // all marked unchanged gives 15 against 15 and is rejected.
        if (validarDivisao()) {
            DialogsHelper.showError("A cotação não pode ser totalmente dividido!");
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        // Always false, so this step reports that going back is not allowed.
        return false;
    }

    @Override
    public Component getViewComponent() {
        // The panel itself is the wizard's view for this step.
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }

    /**
     * Clears only the two copies in the shared map; the source quotation stays under its key.
     */
    public void cancelWizard(WizardInterface wi) {
        hash.put("cotacaoNew", null);
        hash.put("cotacaoNewRest", null);
    }

    /**
     * The remaining listener callbacks have no effect; cancellation is the only wizard event this
     * step reacts to.
     */
    public void openWizard(WizardInterface wi) {
    }

    public void endWizard(WizardInterface wi) {
    }

    public void goNext(WizardInterface wi, int i) {
    }

    public void goPrevious(WizardInterface wi, int i) {
    }

    private void currentObjectToScreen() {
        // The screen shows the copy, so the emission date is the one stamped when the copy was
        // made and the identifier is the cleared one.
        if (cotacaoNew != null) {
            this.txtIdentificador.setLong(cotacaoNew.getIdentificador());
            this.txtCodigoCotacao.setLong(cotacaoNew.getCodigoCotacao());
            this.txtNrRevisao.setText(cotacaoNew.getNumeroRevisao().toString());
            this.txtDataEmissao.setCurrentDate(cotacaoNew.getDataEmissao());
            this.txtDataProgramada.setCurrentDate(cotacaoNew.getDataPrevisaoSaida());
            this.txtPrazoEntrega.setLong(cotacaoNew.getPrazoEntrega());
            this.txtDataValProposta.setCurrentDate(cotacaoNew.getDataValidadeProposta());
            this.txtNrPedidoCliente.setText(cotacaoNew.getNrPedidoCliente());
            this.txtNrPregao.setText(cotacaoNew.getNrPregao());
            this.txtCliente.setText(cotacaoNew.getUnidadeFatCliente().getCliente().getPessoa().getNome());
            this.txtNatOperacao.setText(cotacaoNew.getNaturezaOperacao().toString());
            // Loads the copy's items as table rows; the grade table fills only when a row is
            // selected.
            addItensTabela(cotacaoNew.getItemCotacaoVendas());
        }
    }

    private void initFields() {

        // Every header field is display-only; on this step the user works only in the two tables,
        // which initTable makes read-write.
        this.txtIdentificador.setEnabled(false);
        this.txtCodigoCotacao.setEnabled(false);
        this.txtNrRevisao.setEnabled(false);
        this.txtDataEmissao.setEnabled(false);
        this.txtDataProgramada.setEnabled(false);
        this.txtPrazoEntrega.setEnabled(false);
        this.txtDataValProposta.setEnabled(false);
        this.txtNrPedidoCliente.setEnabled(false);
        this.txtNrPregao.setEnabled(false);
        this.txtCliente.setEnabled(false);
        this.txtNatOperacao.setEnabled(false);

    }

    private void initTable() {
        // Replaces the placeholder from initComponents with the item model over an empty list;
        // rows arrive later from addItensTabela.
        tblItensCotacao.setModel(new ItemDivisorCotacaoTableModel(new ArrayList()));
        tblItensCotacao.setColumnModel(new ItemDivisorCotacaoColumnModel());
        tblItensCotacao.setReadWrite();
        tblItensCotacao.setGetOutTableLastCell(false);
        tblItensCotacao.setProcessFocusFirstCell(false);
        // Selecting an item row hands that item's grade entries to the right-hand table, so grade
        // lines are shown one item at a time.
        tblItensCotacao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                HashMap h = ((HashMap) tblItensCotacao.getSelectedObject());
                // A null selection, or a row whose map has no item, leaves the grade table as it
                // was.
                if (h != null) {
                    // 'itemCotacaoVendas' is the key addItensTabela puts into each row map.
                    ItemCotacaoVendas item = (ItemCotacaoVendas) h.get("itemCotacaoVendas");
                    if (item != null) {
                        tblGradesItemCotacao.addRows(item.getGrade(), false);
                    }
                }
            }
        });

        // Starts empty and is filled only through the selection listener above.
        tblGradesItemCotacao.setModel(new GradeItemDivisorCotacaoTableModel(new ArrayList()));
        tblGradesItemCotacao.setColumnModel(new GradeItemDivisorCotacaoColumnModel());
        tblGradesItemCotacao.setReadWrite();
        tblGradesItemCotacao.setGetOutTableLastCell(false);
        tblGradesItemCotacao.setProcessFocusFirstCell(false);
    }

    /**
     * Each item becomes a map row holding the item and a 'dividir' flag that starts false, so
     * nothing is divided until the user marks rows; setarNovosItens reads both keys back.
     */
    private void addItensTabela(List<ItemCotacaoVendas> itemCotacaoVendas) {
        List<HashMap> itens = new ArrayList<>();
        for (ItemCotacaoVendas item : itemCotacaoVendas) {
            // This local map shadows the field of the same name; the wizard map is not touched
            // here.
            HashMap hash = new HashMap();
            hash.put("itemCotacaoVendas", item);
            hash.put("dividir", false);
            itens.add(hash);
        }
        tblItensCotacao.addRows(itens, true);
    }

    /**
     * Recomputes both copies from the table: marked rows go to cotacaoNew with their quantity
     * taken from their grades, and the remainder copy gets each source item reduced by what was
     * marked, or whole if unmarked. The table rows, not cotacaoNew's current list, drive each
     * pass, so items dropped from cotacaoNew by an earlier pass are still seen.
     */
    private void setarNovosItens() {
        // Without copies, for instance after a failed load, nothing is rebuilt and isValidNext
        // then reports the quotation as not loaded.
        if (cotacaoNew != null) {
            // The remainder starts again from the original items on every pass.
            cotacaoNewRest.setItemCotacaoVendas(getCloneItemCotacaoVendas(cotacaoOld.getItemCotacaoVendas()));
            // Fresh lists on each pass; they replace both copies' item lists at the end.
            List<ItemCotacaoVendas> novosItens = new ArrayList<>();
            List<ItemCotacaoVendas> novosItensRest = new ArrayList<>();
            for (Object o : tblItensCotacao.getObjects()) {
                HashMap hash = (HashMap) o;
                // 'dividir' holds the user's mark for the row; the row's item is the cotacaoNew
                // copy that moves into the divided list when marked.
                Boolean dividir = (Boolean) hash.get("dividir");
                ItemCotacaoVendas i = (ItemCotacaoVendas) hash.get("itemCotacaoVendas");
                // Sum of the marked row's grade quantities; it becomes the divided item's total
                // quantity.
                Double qtde = 0.0;
                // Separando os itens a serem divididos
                if (dividir) {
                    // Subtraindo a quantidade dos itens de Rest Dividido
                    for (GradeItemCotVendas g : i.getGrade()) {
                        qtde += g.getQuantidade();
                        // Items pair with remainder items by numeroItem and grade lines by
                        // gradeCor; the break stops at the first remainder grade with equal
                        // gradeCor, so each marked grade lowers one remainder line.
                        for (ItemCotacaoVendas itemRest : cotacaoNewRest.getItemCotacaoVendas()) {
                            if (itemRest.getNumeroItem().equals(i.getNumeroItem())) {
                                for (GradeItemCotVendas gradeRest : itemRest.getGrade()) {
                                    if (g.getGradeCor().equals(gradeRest.getGradeCor())) {
                                        // For a source item with grades A=6 and B=4, marking A=6
                                        // and B=1 leaves the remainder grades at A=0 and B=3.
                                        gradeRest.setQuantidade(gradeRest.getQuantidade() - g.getQuantidade());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The marked item's total is replaced by its grade sum, 7 in the example
                    // above, whatever total it carried before.
                    i.setQuantidadeTotal(qtde);
                    i.setCotacaoVendas(cotacaoNew);
                    novosItens.add(i);
                    // Runs after all grade subtractions for this row, to set the matching
                    // remainder item's total and attach it to the remainder copy.
                    for (ItemCotacaoVendas itemRest : cotacaoNewRest.getItemCotacaoVendas()) {
                        if (itemRest.getNumeroItem().equals(i.getNumeroItem())) {
                            // Remainder total is the source item's copied total minus the marked
                            // sum: 10 - 7 = 3 is kept; marking all 10 gives 0 and the item is left
                            // out of the remainder.
                            Double qtdRest = itemRest.getQuantidadeTotal() - qtde;
                            if (qtdRest > 0.0) {
                                itemRest.setQuantidadeTotal(qtdRest);
                                itemRest.setCotacaoVendas(cotacaoNewRest);
                                novosItensRest.add(itemRest);
                            }
                        }
                    }
                }
                // Separando os itens a restantes da divisão
                if (!dividir) {
                    // An unmarked row keeps the full source item, with all its grades, in the
                    // remainder and adds nothing to cotacaoNew.
                    for (ItemCotacaoVendas itemRest : cotacaoNewRest.getItemCotacaoVendas()) {
                        if (itemRest.getNumeroItem().equals(i.getNumeroItem())) {
                            itemRest.setCotacaoVendas(cotacaoNewRest);
                            novosItensRest.add(itemRest);
                        }
                    }
                }            
            }
            cotacaoNew.setItemCotacaoVendas(null);
            cotacaoNewRest.setItemCotacaoVendas(null);
            cotacaoNew.setItemCotacaoVendas(novosItens);
            cotacaoNewRest.setItemCotacaoVendas(novosItensRest);
            /* Setando a cotação original como pai dos filhos */
            cotacaoNew.setCotacaoVendasPai(cotacaoOld);
            cotacaoNewRest.setCotacaoVendasPai(cotacaoOld);
            // Totals and taxes depend on the new quantities, so they are recomputed only after
            // both item lists are in place.
            recalcularImpostosCotacoes();
        }
    }

    /**
     * Returns true when the divided copy holds the same total grade quantity as the whole source,
     * which isValidNext treats as an error.
     */
    private boolean validarDivisao() {
        Double qtdeOld = 0.0;
        Double qtdeNew = 0.0;

        // Sums every grade line of every source item, reading the most recently reloaded source.
        for (ItemCotacaoVendas itemOld : cotacaoOld.getItemCotacaoVendas()) {
            for (GradeItemCotVendas g : itemOld.getGrade()) {
                qtdeOld += g.getQuantidade();
            }
        }

        // Sums only the items setarNovosItens just placed in cotacaoNew.
        for (ItemCotacaoVendas itemNew : cotacaoNew.getItemCotacaoVendas()) {
            for (GradeItemCotVendas g : itemNew.getGrade()) {
                qtdeNew += g.getQuantidade();
            }
        }

        // Double.equals compares the two sums exactly; 15 against 14 returns false and lets the
        // split go on.
        return qtdeOld.equals(qtdeNew);
    }

    private void createCotacaoNew() {
        // Builds two independent copies of the loaded quotation: cotacaoNew receives the items
        // marked for division and cotacaoNewRest keeps whatever remains. Each copy is stamped with
        // the current date for registration and emission. If the service throws, the error is
        // logged and shown, and both copies are cleared.
        if (cotacaoOld != null) {
            try {
                cotacaoNew = clonarCotacaoOld();
                cotacaoNew.setDataCadastro(new Date());
                cotacaoNew.setDataEmissao(new Date());
                cotacaoNewRest = clonarCotacaoOld();
                cotacaoNewRest.setDataCadastro(new Date());
                cotacaoNewRest.setDataEmissao(new Date());
                // A further lookup by the same identifier after both copies are made; cotacaoOld
                // ends as its result.
                recarregarCatacaoOld();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
                cotacaoNew = null;
                cotacaoNewRest = null;
            }
        }
    }

    /**
     * Each call reloads the source before cloning, so each copy is built from the quotation as the
     * service returns it at that moment.
     */
    public CotacaoVendas clonarCotacaoOld() throws ExceptionService {
        recarregarCatacaoOld();
        CotacaoVendas vo = null;
        // cloneEntity supplies the header fields; the identifier and the pedido link are then
        // cleared so the copy carries neither, and its items are replaced below.
        vo = (CotacaoVendas) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(cotacaoOld);
        vo.setIdentificador(null);
        vo.setPedido(null);
        vo.setDataEmissao(new Date());
        // Items are rebuilt by getCloneItemCotacaoVendas, which leaves each item's quotation link
        // null; setarNovosItens later points them at cotacaoNew or cotacaoNewRest.
        vo.setItemCotacaoVendas(getCloneItemCotacaoVendas(vo.getItemCotacaoVendas()));
        return vo;
    }

    /**
     * Builds a new item for each source item by copying the named fields one by one; fields not
     * set here keep the values a new ItemCotacaoVendas starts with. Order is kept, and an empty
     * input gives an empty list.
     */
    private List<ItemCotacaoVendas> getCloneItemCotacaoVendas(List<ItemCotacaoVendas> itemCotacaoVendas) {
        List lista = new ArrayList<>();
        for (ItemCotacaoVendas itemOld : itemCotacaoVendas) {
            ItemCotacaoVendas itemNew = new ItemCotacaoVendas();
            itemNew.setCotacaoVendas(null);
            itemNew.setInfAdicional(itemOld.getInfAdicional());
            itemNew.setModeloFiscal(itemOld.getModeloFiscal());
            itemNew.setParamTribCbsIbsClass(itemOld.getParamTribCbsIbsClass());
            itemNew.setNumeroItem(itemOld.getNumeroItem());
            itemNew.setPercComissao(itemOld.getPercComissao());
            itemNew.setPercDesconto(itemOld.getPercDesconto());
            itemNew.setPercDespesaAcessoria(itemOld.getPercDespesaAcessoria());
            itemNew.setPercFrete(itemOld.getPercFrete());
            itemNew.setPercSeguro(itemOld.getPercSeguro());
            itemNew.setProduto(itemOld.getProduto());
            // The total quantity is copied as is; setarNovosItens later derives the remainder
            // total from this value rather than from the grade sum.
            itemNew.setQuantidadeTotal(itemOld.getQuantidadeTotal());
            itemNew.setUnidadeMedida(itemOld.getUnidadeMedida());
            itemNew.setValorDesconto(itemOld.getValorDesconto());
            itemNew.setValorDespesaAcessoria(itemOld.getValorDespesaAcessoria());
            itemNew.setValorFrete(itemOld.getValorFrete());
            itemNew.setValorMaximo(itemOld.getValorMaximo());
            itemNew.setValorMinimo(itemOld.getValorMinimo());
            itemNew.setValorSeguro(itemOld.getValorSeguro());
            itemNew.setValorSugerido(itemOld.getValorSugerido());
            itemNew.setValorTotal(itemOld.getValorTotal());
            itemNew.setValorTotalComImpostos(itemOld.getValorTotalComImpostos());
            itemNew.setValorTotalBruto(itemOld.getValorTotalBruto());
            itemNew.setValorUnitario(itemOld.getValorUnitario());
            itemNew.setTipoDesconto(itemOld.getTipoDesconto());
            itemNew.setTipoFrete(itemOld.getTipoFrete());
            itemNew.setTipoSeguro(itemOld.getTipoSeguro());
            itemNew.setTipoDespAcessoria(itemOld.getTipoDespAcessoria());
            itemNew.setDescontoItem(itemOld.getDescontoItem());
            itemNew.setFreteItem(itemOld.getFreteItem());
            itemNew.setSeguroItem(itemOld.getSeguroItem());
            itemNew.setDespAcessItem(itemOld.getDespAcessItem());
            itemNew.setPrazoEntrega(itemOld.getPrazoEntrega());
            // Grade lines are new objects pointing at the new item, so later quantity changes on
            // them leave the source grades untouched; this relies on a new item starting with a
            // grade list to add to.
            for (GradeItemCotVendas gradeOld : itemOld.getGrade()) {
                GradeItemCotVendas gradeNew = new GradeItemCotVendas();
                gradeNew.setGradeCor(gradeOld.getGradeCor());
                gradeNew.setQuantidade(gradeOld.getQuantidade());
                gradeNew.setItemCotacaoVendas(itemNew);
                itemNew.getGrade().add(gradeNew);
            }
            // An item without fiscal data is copied without it.
            ItemCotacaoVendasFiscal itemFiscalOld = itemOld.getItemCotacaoVendasFiscal();
            if (itemFiscalOld == null) {
                lista.add(itemNew);
                continue;
            }
            // Fiscal data is copied into a new object linked back to the new item, carrying the
            // source's rates, bases and tax amounts until the copy goes through calcularImpostos.
            ItemCotacaoVendasFiscal itemFiscalNew = new ItemCotacaoVendasFiscal();
            itemFiscalNew.setAliquotaCIDE(itemFiscalOld.getAliquotaCIDE());
            itemFiscalNew.setAliquotaCofins(itemFiscalOld.getAliquotaCofins());
            itemFiscalNew.setAliquotaContSoc(itemFiscalOld.getAliquotaContSoc());
            itemFiscalNew.setAliquotaFunrural(itemFiscalOld.getAliquotaFunrural());
            itemFiscalNew.setAliquotaICMSSimples(itemFiscalOld.getAliquotaICMSSimples());
            itemFiscalNew.setAliquotaIcms(itemFiscalOld.getAliquotaIcms());
            itemFiscalNew.setAliquotaIcmsST(itemFiscalOld.getAliquotaIcmsST());
            itemFiscalNew.setAliquotaInss(itemFiscalOld.getAliquotaInss());
            itemFiscalNew.setAliquotaIpi(itemFiscalOld.getAliquotaIpi());
            itemFiscalNew.setAliquotaIrrf(itemFiscalOld.getAliquotaIrrf());
            itemFiscalNew.setAliquotaIss(itemFiscalOld.getAliquotaIss());
            itemFiscalNew.setAliquotaLei10833(itemFiscalOld.getAliquotaLei10833());
            itemFiscalNew.setAliquotaOutros(itemFiscalOld.getAliquotaOutros());
            itemFiscalNew.setAliquotaPis(itemFiscalOld.getAliquotaPis());
            itemFiscalNew.setAliquotaSestSenat(itemFiscalOld.getAliquotaSestSenat());
            itemFiscalNew.setBaseCalcIcmsFreteST(itemFiscalOld.getBaseCalcIcmsFreteST());
            itemFiscalNew.setCalcularIcmsST(itemFiscalOld.getCalcularIcmsST());
            itemFiscalNew.setCategoriaSt(itemFiscalOld.getCategoriaSt());
            itemFiscalNew.setDescontoPadraoIcmsST(itemFiscalOld.getDescontoPadraoIcmsST());
            itemFiscalNew.setFreteIcmsST(itemFiscalOld.getFreteIcmsST());
            itemFiscalNew.setIncidenciaIcms(itemFiscalOld.getIncidenciaIcms());
            itemFiscalNew.setIncidenciaIpi(itemFiscalOld.getIncidenciaIpi());
            itemFiscalNew.setIncidenciaPisCofins(itemFiscalOld.getIncidenciaPisCofins());
            itemFiscalNew.setIndPeriodoApuracao(itemFiscalOld.getIndPeriodoApuracao());
            itemFiscalNew.setIndiceAlteracaoIcmsST(itemFiscalOld.getIndiceAlteracaoIcmsST());
            itemFiscalNew.setItemCotacaoVendas(itemNew);
            itemFiscalNew.setModalidadeIcms(itemFiscalOld.getModalidadeIcms());
            itemFiscalNew.setModalidadeIcmsSt(itemFiscalOld.getModalidadeIcmsSt());
            itemFiscalNew.setPercRedBcInss(itemFiscalOld.getPercRedBcInss());
            itemFiscalNew.setPercRedContSoc(itemFiscalOld.getPercRedContSoc());
            itemFiscalNew.setPercRedFunrural(itemFiscalOld.getPercRedFunrural());
            itemFiscalNew.setPercRedIrrf(itemFiscalOld.getPercRedIrrf());
            itemFiscalNew.setPercRedLei10833(itemFiscalOld.getPercRedLei10833());
            itemFiscalNew.setPercRedOutros(itemFiscalOld.getPercRedOutros());
            itemFiscalNew.setPercRedSestSenat(itemFiscalOld.getPercRedSestSenat());
            itemFiscalNew.setPercReducaoBCIcms(itemFiscalOld.getPercReducaoBCIcms());
            itemFiscalNew.setQtdCombTempAmb(itemFiscalOld.getQtdCombTempAmb());
            itemFiscalNew.setQuantidadeBCCIDE(itemFiscalOld.getQuantidadeBCCIDE());
            itemFiscalNew.setUfConsumoComb(itemFiscalOld.getUfConsumoComb());
            itemFiscalNew.setUfIcmsSt(itemFiscalOld.getUfIcmsSt());
            itemFiscalNew.setValorCIDE(itemFiscalOld.getValorCIDE());
            itemFiscalNew.setValorICMSSimples(itemFiscalOld.getValorICMSSimples());
            itemFiscalNew.setValorSestSenat(itemFiscalOld.getValorSestSenat());
            itemFiscalNew.setVrBCCofins(itemFiscalOld.getVrBCCofins());
            itemFiscalNew.setVrBCCustoICMSST(itemFiscalOld.getVrBCCustoICMSST());
            itemFiscalNew.setVrBCDevICMSST(itemFiscalOld.getVrBCDevICMSST());
            itemFiscalNew.setVrBCICMSSTRet(itemFiscalOld.getVrBCICMSSTRet());
            itemFiscalNew.setVrBCImpostoImp(itemFiscalOld.getVrBCImpostoImp());
            itemFiscalNew.setVrBCPis(itemFiscalOld.getVrBCPis());
            itemFiscalNew.setVrBcCalculoIcms(itemFiscalOld.getVrBcCalculoIcms());
            itemFiscalNew.setVrBcCalculoIcmsSt(itemFiscalOld.getVrBcCalculoIcmsSt());
            itemFiscalNew.setVrCofins(itemFiscalOld.getVrCofins());
            itemFiscalNew.setVrCofinsSt(itemFiscalOld.getVrCofinsSt());
            itemFiscalNew.setVrContSoc(itemFiscalOld.getVrContSoc());
            itemFiscalNew.setVrCustoICMSST(itemFiscalOld.getVrCustoICMSST());
            itemFiscalNew.setVrDespAduaneira(itemFiscalOld.getVrDespAduaneira());
            itemFiscalNew.setVrDevICMSST(itemFiscalOld.getVrDevICMSST());
            itemFiscalNew.setVrDifAliquota(itemFiscalOld.getVrDifAliquota());
            itemFiscalNew.setVrFunrural(itemFiscalOld.getVrFunrural());
            itemFiscalNew.setVrICMSDispensado(itemFiscalOld.getVrICMSDispensado());
            itemFiscalNew.setVrICMSSTRet(itemFiscalOld.getVrICMSSTRet());
            itemFiscalNew.setVrIcms(itemFiscalOld.getVrIcms());
            itemFiscalNew.setVrIcmsIsento(itemFiscalOld.getVrIcmsIsento());
            itemFiscalNew.setVrIcmsOutros(itemFiscalOld.getVrIcmsOutros());
            itemFiscalNew.setVrIcmsSemAprov(itemFiscalOld.getVrIcmsSemAprov());
            itemFiscalNew.setVrIcmsSt(itemFiscalOld.getVrIcmsSt());
            itemFiscalNew.setVrIcmsTributado(itemFiscalOld.getVrIcmsTributado());
            itemFiscalNew.setVrImpostoImportacao(itemFiscalOld.getVrImpostoImportacao());
            itemFiscalNew.setVrInss(itemFiscalOld.getVrInss());
            itemFiscalNew.setVrInssNaoRetido(itemFiscalOld.getVrInssNaoRetido());
            itemFiscalNew.setVrIof(itemFiscalOld.getVrIof());
            itemFiscalNew.setVrIpiComercio(itemFiscalOld.getVrIpiComercio());
            itemFiscalNew.setVrIpiIndustria(itemFiscalOld.getVrIpiIndustria());
            itemFiscalNew.setVrIpiIsento(itemFiscalOld.getVrIpiIsento());
            itemFiscalNew.setVrIpiObservacao(itemFiscalOld.getVrIpiObservacao());
            itemFiscalNew.setVrIpiOutros(itemFiscalOld.getVrIpiOutros());
            itemFiscalNew.setVrIpiTributado(itemFiscalOld.getVrIpiTributado());
            itemFiscalNew.setVrIrrf(itemFiscalOld.getVrIrrf());
            itemFiscalNew.setVrIss(itemFiscalOld.getVrIss());
            itemFiscalNew.setVrLei10833(itemFiscalOld.getVrLei10833());
            itemFiscalNew.setVrNaoTribICMS(itemFiscalOld.getVrNaoTribICMS());
            itemFiscalNew.setVrOutros(itemFiscalOld.getVrOutros());
            itemFiscalNew.setVrPis(itemFiscalOld.getVrPis());
            itemFiscalNew.setVrPisSt(itemFiscalOld.getVrPisSt());
            itemFiscalNew.setValorFCP(itemFiscalOld.getValorFCP());
            itemFiscalNew.setValorFCPSt(itemFiscalOld.getValorFCPSt());
            itemFiscalNew.setValorFCPStRetido(itemFiscalOld.getValorFCPStRetido());
            itemFiscalNew.setValorBCFCP(itemFiscalOld.getValorBCFCP());
            itemFiscalNew.setValorBCFCPSt(itemFiscalOld.getValorBCFCPSt());
            itemFiscalNew.setValorBCFCPStRetido(itemFiscalOld.getValorBCFCPStRetido());
            itemFiscalNew.setAliquotaFCP(itemFiscalOld.getAliquotaFCP());
            itemFiscalNew.setAliquotaFCPSt(itemFiscalOld.getAliquotaFCPSt());
            itemFiscalNew.setAliquotaFCPStRetido(itemFiscalOld.getAliquotaFCPStRetido());
            itemFiscalNew.setValorBcIcmsUfDest(itemFiscalOld.getValorBcIcmsUfDest());
            itemFiscalNew.setAliquotaInternaUFDest(itemFiscalOld.getAliquotaInternaUFDest());
            itemFiscalNew.setAliquotaInterestadual(itemFiscalOld.getAliquotaInterestadual());
            itemFiscalNew.setPercPartilhaIcms(itemFiscalOld.getPercPartilhaIcms());
            itemFiscalNew.setValorIcmsPartilhaDest(itemFiscalOld.getValorIcmsPartilhaDest());
            itemFiscalNew.setValorIcmsPartilhaRem(itemFiscalOld.getValorIcmsPartilhaRem());
            itemFiscalNew.setAliquotaFundoPobreza(itemFiscalOld.getAliquotaFundoPobreza());
            itemFiscalNew.setValorFundoPobreza(itemFiscalOld.getValorFundoPobreza());
            // Attached only when the source item has fiscal data; the null case above skips this
            // whole block.
            itemNew.setItemCotacaoVendasFiscal(itemFiscalNew);
            lista.add(itemNew);
        }
        return lista;

    }

    /**
     * Looks the quotation up again by its identifier; the field is cleared first, so if the lookup
     * throws, cotacaoOld remains null.
     */
    private void recarregarCatacaoOld() throws ExceptionService {
        Long idCotacao = this.cotacaoOld.getIdentificador();
        this.cotacaoOld = null;
        // The lookup uses the quotation DAO from DAOFactory and the primary key saved just above.
        this.cotacaoOld = (CotacaoVendas) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCotacaoVendas(), idCotacao);
    }

    /**
     * Recomputes both copies in turn: per item, gross = quantity times unit price and total =
     * gross + valorFrete + valorSeguro + valorDespesaAcessoria - valorDesconto, summed into the
     * copy's totals before its tax calculation.
     */
    private void recalcularImpostosCotacoes() {
        try {
            Double valorTotal = 0.0;
            Double valorTotalBruto = 0.0;
            for (ItemCotacaoVendas i : cotacaoNew.getItemCotacaoVendas()) {
                // For quantity 3 and unit price 10, gross is 30; with frete 2, seguro 1, despesa 0
                // and desconto 5 the total is 28. Those four amounts are the ones copied from the
                // source item; only the quantity changed with the split.
                i.setValorTotalBruto(i.getQuantidadeTotal() * i.getValorUnitario());
                i.setValorTotal(i.getValorTotalBruto() + i.getValorFrete() + i.getValorSeguro() + i.getValorDespesaAcessoria() - i.getValorDesconto());
                valorTotal += i.getValorTotal();
                valorTotalBruto += i.getValorTotalBruto();
            }
            cotacaoNew.setValorTotalBruto(valorTotalBruto);
            cotacaoNew.setValorTotal(valorTotal);
            // Taxes are computed on the items whose totals were just updated, and the copy's own
            // client unit is passed in.
            calcularImpostos(cotacaoNew.getItemCotacaoVendas(), cotacaoNew.getUnidadeFatCliente(), cotacaoNew);
            // Accumulators restart for the remainder copy.
            valorTotal = 0.0;
            valorTotalBruto = 0.0;
            for (ItemCotacaoVendas i : cotacaoNewRest.getItemCotacaoVendas()) {
                i.setValorTotalBruto(i.getQuantidadeTotal() * i.getValorUnitario());
                i.setValorTotal(i.getValorTotalBruto() + i.getValorFrete() + i.getValorSeguro() + i.getValorDespesaAcessoria() - i.getValorDesconto());
                valorTotal += i.getValorTotal();
                valorTotalBruto += i.getValorTotalBruto();
            }
            cotacaoNewRest.setValorTotalBruto(valorTotalBruto);
            cotacaoNewRest.setValorTotal(valorTotal);
            calcularImpostos(cotacaoNewRest.getItemCotacaoVendas(), cotacaoNewRest.getUnidadeFatCliente(), cotacaoNewRest);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Skipped entirely when the copy has no UnidadeFatCliente, leaving its valorTotalComImpostos
     * as cloned.
     */
    private void calcularImpostos(List<ItemCotacaoVendas> itensCotacao, UnidadeFatCliente unidFatCliente, CotacaoVendas cotacao) throws ExceptionService {
        if (unidFatCliente != null) {
            try {
                // The calculation takes the destination UF from the client's address city, plus
                // the logged company, the billing options, the client's CNAE, state contributor
                // setting and consumer type, and the accounting company.
                CalculosImpFiscaisCotacaoVendas.calcularImpostosFiscaisItemCotacaoVendas(
                    itensCotacao,
                    unidFatCliente.getPessoa().getEndereco().getCidade().getUf(),
                    StaticObjects.getLogedEmpresa(),
                    StaticObjects.getOpcoesFaturamento().getTipoCalculoST(),
                    unidFatCliente.getCliente().getPessoa().getComplemento().getCnae(),
                    unidFatCliente.getCliente().getPessoa().getComplemento().getContribuinteEstado(),
                    StaticObjects.getOpcoesFaturamento().getUsarCategoriaST(),
                    unidFatCliente.getCliente().getFaturamento().getTipoConsumidor(),
                    StaticObjects.getEmpresaContabil(),
                    unidFatCliente,
                    StaticObjects.getOpcoesFaturamento().getVersaoNFe(),
                    StaticObjects.getOpcoesFaturamento());

                // The copy's total with taxes is the sum of its items' valorTotalComImpostos after
                // the calculation.
                Double valorTotalComImpostos = 0d;
                for (ItemCotacaoVendas item : itensCotacao) {
                    valorTotalComImpostos += item.getValorTotalComImpostos();
                }
                cotacao.setValorTotalComImpostos(valorTotalComImpostos);
            } catch (ExceptionCalculoIPI | ExceptionCalculoPisCofins | ExceptionService | ExceptionCalculoICMS | ExceptionCategoriaSTNotFound ex) {
                logger.error(ex.getClass(), ex);
                throw new ExceptionService(ex.getMessage());
            }
        }
    }

    private List<ItemCotacaoVendas> getItensNew() {
        List<ItemCotacaoVendas> novosItens = getItensNew();
        for (Object o : tblItensCotacao.getObjects()) {
            HashMap hash = (HashMap) o;
            Boolean dividir = (Boolean) hash.get("dividir");
            ItemCotacaoVendas i = (ItemCotacaoVendas) hash.get("itemCotacaoVendas");
            Double qtde = 0.0;
            if (dividir) {
                for (GradeItemCotVendas g : i.getGrade()) {
                    qtde += g.getQuantidade();
                }
                i.setQuantidadeTotal(qtde);
                i.setCotacaoVendas(cotacaoNew);
                novosItens.add(i);
            }
        }
        return novosItens;
    }

    private List<ItemCotacaoVendas> getItensNewRest(List<ItemCotacaoVendas> novosItens) {
        List<ItemCotacaoVendas> novosItensRest = new ArrayList<>();
        return novosItensRest;
    }



    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCliente;
    private ContatoLabel lblDataSaida;
    private ContatoLabel lblDataSaida3;
    private ContatoLabel lblNatOperacao;
    private ContatoLabel lblNrPregao;
    private ContatoPanel pnlInfCotacao;
    private ContatoPanel pnloutros;
    /**
     * Right-hand table; shows the grade entries of the item selected in tblItensCotacao.
     */
    private ContatoTable tblGradesItemCotacao;
    /**
     * Left-hand table; its rows, each a map of an item and its 'dividir' flag, are the input to
     * setarNovosItens.
     */
    private ContatoTable tblItensCotacao;
    private ContatoTextField txtCliente;
    private ContatoLongTextField txtCodigoCotacao;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataProgramada;
    private ContatoDateTextField txtDataValProposta;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNatOperacao;
    private ContatoTextField txtNrPedidoCliente;
    private ContatoTextField txtNrPregao;
    private ContatoShortTextField txtNrRevisao;
    private ContatoLongTextField txtPrazoEntrega;
    // End of variables declaration//GEN-END:variables
}
