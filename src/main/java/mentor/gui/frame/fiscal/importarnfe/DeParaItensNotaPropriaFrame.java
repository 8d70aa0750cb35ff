/*
 * Loads the items of one or more own-issued NF-e XML files into an editable mapping table,
 * collects payment terms and then saves the notes through the own-note import service. showPanel
 * reads the wizard parameters, calls "buscarDadosXml" once per XML and fills the table with the
 * returned items. closePanel, for action 1, checks every row and calls "salvarNfe" and then
 * "salvarXmlNfe" with the first call's result. The tax flags and the file list are stored as
 * fields in showPanel and read in closePanel, so showPanel has to run first. Changing the payment
 * condition switches the installments field between editable, fixed and cleared.
 */
package mentor.gui.frame.fiscal.importarnfe;

import com.touchcomp.basementor.model.impl.TagImpostosCooperado;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DeParaItensNotaPropria;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.condicoespagamento.HelperCondicoesPagamento;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.meiopagamento.ServiceMeioPagamentoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.importarnfe.model.DeParaNotaPropriaColumnModel;
import mentor.gui.frame.fiscal.importarnfe.model.DeParaNotaPropriaTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.ExceptionUtilities;

/**
 * Wizard step that always allows moving forward and always refuses moving back.
 */
public class DeParaItensNotaPropriaFrame extends javax.swing.JPanel implements WizardInterface {

    private static TLogger logger = TLogger.get(DeParaItensNotaPropriaFrame.class);
    /**
     * XML files gathered in showPanel and sent as "files" to salvarNfe; replaced by an empty list
     * only after both save calls succeed.
     */
    List<File> files;
    /**
     * These Short flags are copied from the wizard parameters in showPanel and passed to salvarNfe
     * unchanged; they stay null if the parameter is absent.
     */
    Short respeitarValoresIcms;
    Short respeitarValoresIpi;
    Short respeitarValoresPisCofins;
    Short considerarVlrOutrosDespAcess;
    Short respeitarValoresOutrosImpostos;
    /**
     * Passed to salvarNfe as "tagImpostosCooperados".
     */
    TagImpostosCooperado tagImpostosCooperado;
    private contato.swing.ContatoComboBox cmbCondicaoPagamento;
    private contato.swing.ContatoComboBox cmbMeioPagamento;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoLabel lblParcelas;
    private contato.swing.ContatoTable tblItens;
    private contato.swing.ContatoTextField txtParcelas;

    /**
     * The widgets must exist before initTable swaps the table model and carregarCombo fills the
     * combos, so this order is required.
     */
    public DeParaItensNotaPropriaFrame() {
        initComponents();
        initTable();
        carregarCombo();
    }

    /**
     * Lays out the labels in row 0, the condition combo, installments field and payment-method
     * combo in row 1, and the item table in row 2 spanning 39 columns so it takes the full width.
     */
    private void initComponents() {

        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblItens = new contato.swing.ContatoTable();
        contatoLabel1 = new contato.swing.ContatoLabel();
        cmbCondicaoPagamento = new contato.swing.ContatoComboBox();
        txtParcelas = new contato.swing.ContatoTextField();
        lblParcelas = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        cmbMeioPagamento = new contato.swing.ContatoComboBox();

        setLayout(new java.awt.GridBagLayout());

        // Placeholder model only; initTable replaces both the model and the column model.
        tblItens.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItens);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 39;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Condição de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        // Every selection change re-evaluates whether the installments field is editable, fixed or
        // cleared.
        cmbCondicaoPagamento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbCondicaoPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbCondicaoPagamento, gridBagConstraints);

        txtParcelas.setToolTipText("Informe o Número de Parcelas");
        // Leaving the field validates the typed installments against the selected condition.
        txtParcelas.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtParcelasFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtParcelas, gridBagConstraints);

        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblParcelas, gridBagConstraints);

        contatoLabel2.setText("Meio de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        cmbMeioPagamento.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbMeioPagamento.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbMeioPagamento, gridBagConstraints);

        contatoTabbedPane1.addTab("Itens a serem Importados", contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * The Boolean result is ignored here; the validation only shows messages and moves the focus.
     */
    private void txtParcelasFocusLost(java.awt.event.FocusEvent evt) {
        verificarParcelasMutantes();
    }

    /**
     * getSelectedItem may be null, which cmbCondicoesPagamento treats as a non-mutable condition.
     */
    private void cmbCondicaoPagamentoItemStateChanged(java.awt.event.ItemEvent evt) {
        cmbCondicoesPagamento((CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem());
    }


    /**
     * Expects "SETAR_DADOS" to hold a list of HashMaps, each with a File under "XML". Each file
     * triggers its own service request carrying the file, the chosen operation nature and the
     * logged company.
     */
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        try {
            List xmls = (List) parameters.get("SETAR_DADOS");
            NaturezaOperacao nat = (NaturezaOperacao) parameters.get("NATUREZA_OPERACAO");
            respeitarValoresIcms = (Short) parameters.get("RESPEITAR_VALORES_IMPOSTOS_ICMS");
            respeitarValoresIpi = (Short) parameters.get("RESPEITAR_VALORES_IMPOSTOS_IPI");
            respeitarValoresPisCofins = (Short) parameters.get("RESPEITAR_VALORES_IMPOSTOS_PIS_COFINS");
            respeitarValoresOutrosImpostos = (Short) parameters.get("RESPEITAR_VALORES_OUTROS_IMPOSTOS");
            considerarVlrOutrosDespAcess = (Short) parameters.get("CONSIDERAR_VR_OUTROS");
            tagImpostosCooperado = (TagImpostosCooperado) parameters.get("TAGS_OUTROS_IMPOSTOS");
            List<HashMap> aux = new ArrayList<HashMap>();
            files = new ArrayList<File>();
            // If the service throws for any file, the loop stops before addRows, so no rows from
            // this call are added, while files keeps the XMLs reached so far.
            for (Object obj : xmls) {
                HashMap hash = (HashMap) obj;
                File xmlFile = (File) hash.get("XML");
                files.add(xmlFile);
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("xml", xmlFile);
                request.setAttribute("nat", nat);
                request.setAttribute("emp", StaticObjects.getLogedEmpresa());
                HashMap dados = (HashMap) CoreServiceFactory.getCoreServiceImportarNotaPropria().execute(request, "buscarDadosXml");
                aux.add(dados);
            }
            // Rows from all files are added in one call after every file has been read.
            tblItens.addRows(getItens(aux, nat), false);
            // DefaultComboBoxModel built from an array selects its first element, so this applies
            // the field state for that default condition, or the null case when the list is empty.
            cmbCondicoesPagamento((CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Only action 1 saves; any other action does nothing. Always returns null, and service errors
     * are shown in a dialog instead of being thrown to the wizard.
     */
    public HashMap closePanel(int action) throws ContatoWizardException {
        if (action == 1) {
            try {
                // The checks stop at the first failure: condition first, then product, operation
                // nature and fiscal model row by row.
                if (cmbCondicaoPagamento.getSelectedItem() == null) {
                    throw new ExceptionService("Primeiro, informe a condição de Pagamento");
                }
                for (Object obj : tblItens.getObjects()) {
                    DeParaItensNotaPropria dePara = (DeParaItensNotaPropria) obj;
                    if (dePara.getProduto() == null) {
                        throw new ExceptionService("Primeiro, informe todos os Produtos");
                    }
                    if (dePara.getNaturezaOperacao() == null) {
                        throw new ExceptionService("Primeiro, informe todas as Natureza de Operação");
                    }
                    if (dePara.getModeloFiscal() == null) {
                        throw new ExceptionService("Primeiro, informe todos os Modelos Fiscais");
                    }
                }
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("list", tblItens.getObjects());
                request.setAttribute("files", files);
                request.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
                request.setAttribute("condicaoPagamento", cmbCondicaoPagamento.getSelectedItem());
                request.setAttribute("opcoesFinanceira", StaticObjects.getOpcaoFinanceira());
                request.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
                request.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
                request.setAttribute("opcoesImpostos", StaticObjects.getOpcoesImpostosEmp());
                // The raw text is sent as typed; it is not validated again at this point.
                request.setAttribute("parcelas", txtParcelas.getText());
                request.setAttribute("respeitarValoresImpostosIcms", respeitarValoresIcms);
                request.setAttribute("respeitarValoresImpostosIpi", respeitarValoresIpi);
                request.setAttribute("respeitarValoresImpostosPisCofins", respeitarValoresPisCofins);
                request.setAttribute("respeitarValoresOutrosImpostos", respeitarValoresOutrosImpostos);
                request.setAttribute("considerarVlrOutrosDespAcess", considerarVlrOutrosDespAcess);
                request.setAttribute("tagImpostosCooperados", tagImpostosCooperado);
                // May be null, because carregarCombo leaves no payment method selected.
                request.setAttribute("meioPagamento", (MeioPagamento) cmbMeioPagamento.getSelectedItem());
                // The list of hashes returned by salvarNfe is the only input to salvarXmlNfe, so
                // the two calls must run in this order.
                List<HashMap> ret = (List<HashMap>) CoreServiceFactory.getCoreServiceImportarNotaPropria().execute(request, "salvarNfe");
                request = new CoreRequestContext();
                request.setAttribute("listHash", ret);
                CoreServiceFactory.getCoreServiceImportarNotaPropria().execute(request, "salvarXmlNfe");
                DialogsHelper.showInfo("Processo finalizado!");
                files = new ArrayList<File>();
            } catch (ExceptionService ex) {
                // A violation of the unique constraint on own notes gets a readable message about
                // a duplicate number, series, fiscal model and company.
                if (ExceptionUtilities.findMessage(ex, "UNQ1_NOTA_PROPRIA")) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Já existe uma nota cadastrada com este número, série, Modelo Fiscal e Empresa.");
                }else{
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        }
        return null;
    }

    public boolean isValidNext() throws ContatoWizardException {
        return true;
    }

    public boolean isValidPrior() throws ContatoWizardException {
        DialogsHelper.showError("Operação não Permitida.");
        return false;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "TESTE";
    }

    /**
     * Column 3 gets a "Pesquisar" button whose clicks go to the table model, so the model must
     * implement ContatoButtonColumnListener or the cast fails. The selection listener does
     * nothing.
     */
    private void initTable() {
        tblItens.setModel(new DeParaNotaPropriaTableModel(new ArrayList()));
        tblItens.setColumnModel(new DeParaNotaPropriaColumnModel());
        tblItens.setReadWrite();
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
            }
        });
        ContatoButtonColumn bt = new ContatoButtonColumn(tblItens, 3, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblItens.getModel());
    }

    /**
     * Flattens the "PRODUTOS" lists of all files, in file order, into one row list. For example,
     * files with 2 and 3 items give 5 rows. Items that already have an operation nature keep it,
     * and the others get natOp.
     */
    private List getItens(List<HashMap> aux, NaturezaOperacao natOp) {
        List ret = new ArrayList();
        for (HashMap hashMap : aux) {
            List<DeParaItensNotaPropria> itensNota = (List<DeParaItensNotaPropria>) hashMap.get("PRODUTOS");
            for (DeParaItensNotaPropria deParaItensNotaPropria : itensNota) {
                if (deParaItensNotaPropria.getNaturezaOperacao() == null) {
                    deParaItensNotaPropria.setNaturezaOperacao(natOp);
                }
                ret.add(deParaItensNotaPropria);
            }
        }
        return ret;
    }

    /**
     * A failure while loading conditions is shown and leaves that combo empty, but payment methods
     * are still loaded. Payment methods are loaded outside the try, so an exception there
     * propagates out of the constructor.
     */
    private void carregarCombo() {
        Collection objects;
        try {
            objects = ((ServiceCondicoesPagamentoImpl) ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class)).getCondicoesPagamentoSaida();
            cmbCondicaoPagamento.setModel(new DefaultComboBoxModel(objects.toArray()));
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

        Collection list = ((ServiceMeioPagamentoImpl) Context.get(ServiceMeioPagamentoImpl.class)).getAllAtivos();
        cmbMeioPagamento.setModel(new DefaultComboBoxModel(list.toArray()));
        // Index -1 leaves no payment method selected by default.
        cmbMeioPagamento.setSelectedIndex(-1);
    }

    /**
     * Applies only when the selected condition is mutable (getCondMutante() == 1); any other
     * condition returns true without checking the text.
     */
    private Boolean verificarParcelasMutantes() {
        CondicoesPagamento condicao = (CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem();
        if (condicao.getCondMutante() == 1) {
            // A malformed text is cleared, and execution then continues to the average-days check
            // with the cleared text.
            if (!verificarTextoCondMutante(txtParcelas.getText())) {
                DialogsHelper.showInfo("Condição inválida!");
                txtParcelas.clear();
                txtParcelas.requestFocus();

            }
            // Returns false only when the average-days check fails. For example, a maximum of 60
            // with an entry whose average exceeds 60 shows the limit and keeps the focus in the
            // field.
            if(!((HelperCondicoesPagamento) ConfApplicationContext.getBean(HelperCondicoesPagamento.class)).validaNrDiasMedios(condicao, txtParcelas.getText())){
                DialogsHelper.showInfo("Número máximo de dias médios deve ser menor ou igual a " + condicao.getNrMaximoDiasMedios().toString());
                txtParcelas.requestFocus();
                return false;
            }
            return true;
        }
        return true;
    }

    // Valid text is a sequence of day counts, each one terminated by ';'
    private boolean verificarTextoCondMutante(String parcelas) {
        // Worked example: "30;60;90;" parses 30, then 60, then 90, leaving "" with no ';', so the
        // result is true.
        List<Integer> parcelasList = new ArrayList();
        String temp = "";
        // Text not ending in ';' fails at once, including the empty string. For example, "30;60"
        // is rejected here.
        if (!parcelas.endsWith(";")) {
            return false;
        }
        do {
            int indice = parcelas.indexOf(";");
            // An index below 1 means an empty piece, as in ";" or the second piece of "30;;", so
            // the text is rejected.
            if (indice < 1) {
                return false;
            }
            temp = parcelas.substring(0, indice);
            try {
                // Any piece that Integer.parseInt cannot read, such as "a;" or "30 ;", rejects the
                // whole text.
                parcelasList.add(Integer.parseInt(temp));
            } catch (NumberFormatException ex) {
                return false;
            }
            parcelas = parcelas.substring(indice + 1, parcelas.length());
        } while (parcelas.contains(";"));
        return true;
    }

    /**
     * This re-applies the fixed installments text only when both getCondMutante() and
     * getMutanteFixa() equal 1. A null getCondMutante() or getMutanteFixa() counts as not 1.
     */
    private void verificarCondicaoPagamento() {
        if (cmbCondicaoPagamento.getSelectedItem() != null) {
            CondicoesPagamento vo = (CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem();
            if (Short.valueOf((short) 1).equals(vo.getCondMutante()) && Short.valueOf((short) 1).equals(vo.getMutanteFixa())) {
                txtParcelas.setText(vo.getParcelasMutante());
            }
        }
    }

    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
        // The null checks keep a missing condition or flag from unboxing. For example, condMutante
        // 1 enables the field, while null or 0 disables it.
        if ((cp != null) && (cp.getCondMutante() != null) && (cp.getCondMutante() == 1)) {
            enableDisableCondMutante(true, cp);
        } else {
            enableDisableCondMutante(false, cp);
        }
        // For a condition that is both mutable and fixed, the fixed installments text is written
        // again after the enable step.
        verificarCondicaoPagamento();
    }

    /**
     * A fixed condition (getMutanteFixa() == 1) overrides habilitar: the field is disabled and
     * filled with the stored installments. Any other condition clears what the user typed. For
     * example, condMutante 1 with mutanteFixa 0 gives an enabled, empty field.
     */
    private void enableDisableCondMutante(boolean habilitar, CondicoesPagamento cp) {
        txtParcelas.setEnabled(habilitar);
        lblParcelas.setEnabled(habilitar);
        if ((cp != null) && (cp.getMutanteFixa() != null) && (cp.getMutanteFixa() == 1)) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            txtParcelas.clear();
        }
    }
}
