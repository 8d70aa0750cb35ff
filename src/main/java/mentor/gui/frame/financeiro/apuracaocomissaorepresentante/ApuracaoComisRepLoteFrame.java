/*
 * Computes representative commission apurações in batch for a date range and saves them. Pesquisar
 * checks that both dates are set and sends them, with the checkbox flags and the logged-in
 * company's option objects, to the apuração service. The ApuracaoComissaoRepresentante list that
 * comes back replaces the table rows, and a non-empty table locks the filter fields. Remover
 * deletes the selected rows and unlocks the fields once the table is empty. Salvar links each
 * lançamento to its apuração, saves the whole table in one call and closes the dialog. When either
 * date field loses focus, the date checks run again.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.ApuracaoComisColumnModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.ApuracaoComisTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * The dialog is its own listener for the three buttons and for focus on both date fields; each
 * handler tells sources apart by comparing the event source.
 */
public class ApuracaoComisRepLoteFrame extends ContatoDialog implements ActionListener, FocusListener {

    private static final TLogger logger = TLogger.get(ApuracaoComisRepLoteFrame.class);

    /**
     * Creates new form ApuracaoComisRepLoteFrame
     */
    public ApuracaoComisRepLoteFrame() {
        // initTable must run after initComponents because it replaces the placeholder model that
        // the generated code puts on the table; listeners are attached only after both steps have
        // run.
        initComponents();
        initTable();
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnSalvar.addActionListener(this);
        txtDataInicial.addFocusListener(this);
        txtDataFinal.addFocusListener(this);
        setTitle("Apuração de comissão Representante");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblApuracoes = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        chcGerarTitulo = new contato.swing.ContatoCheckBox();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtDataVencimento = new contato.swing.ContatoDateTextField();
        chcTitulosPercComissaoZero = new contato.swing.ContatoCheckBox();
        chkGerarTituloIrrf = new contato.swing.ContatoCheckBox();
        chcConsiderarMovManualEstorno = new contato.swing.ContatoCheckBox();
        chcIgnorarFiltrosNFCe = new ContatoCheckBox();
        contatoPanel2 = new contato.swing.ContatoPanel();
        btnPesquisar = new contato.swing.ContatoSearchButton();
        btnRemover = new contato.swing.ContatoButton();
        btnSalvar = new contato.swing.ContatoButton();

        // This designer model with four empty rows is only a placeholder; the constructor swaps it
        // out through initTable, so editing it here changes nothing on screen.
        tblApuracoes.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblApuracoes);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The table's cell at gridy 2 has full weight in both directions, so it takes all the
        // spare space below the button row at gridy 1.
        getContentPane().add(jScrollPane1, gridBagConstraints);

        contatoLabel3.setText("Data Vencimento título a ser gerado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        chcGerarTitulo.setText("Gerar Títulos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcGerarTitulo, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        contatoPanel1.add(txtDataVencimento, gridBagConstraints);

        chcTitulosPercComissaoZero.setText("Pesquisar Títulos com Percentual de Comissão igual a zero");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 1);
        contatoPanel1.add(chcTitulosPercComissaoZero, gridBagConstraints);

        chkGerarTituloIrrf.setText("Gerar Títulos IRRF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chkGerarTituloIrrf, gridBagConstraints);

        chcConsiderarMovManualEstorno.setText("Considerar movimentos manuais de estorno apenas no período informado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 1);
        contatoPanel1.add(chcConsiderarMovManualEstorno, gridBagConstraints);

        // This flag is sent to the service as ignorarFiltrosNFCe but is not in
        // enableDisableFields, so it stays editable while rows are loaded.
        chcIgnorarFiltrosNFCe.setText("Ignorar filtros da busca de notas da NFCe e utilizar o percentual de comissao informado no cadastro de Representante (Não recomendável)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcIgnorarFiltrosNFCe, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        contatoPanel2.add(btnPesquisar, new java.awt.GridBagConstraints());

        btnRemover.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new java.awt.Dimension(110, 20));
        btnRemover.setPreferredSize(new java.awt.Dimension(110, 20));
        contatoPanel2.add(btnRemover, new java.awt.GridBagConstraints());

        btnSalvar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvar.setText("Salvar");
        btnSalvar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnSalvar.setPreferredSize(new java.awt.Dimension(110, 20));
        contatoPanel2.add(btnSalvar, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void initTable() {
        // The model starts from null, so the table shows no apurações until a search fills it.
        tblApuracoes.setModel(new ApuracaoComisTableModel(null));
        tblApuracoes.setColumnModel(new ApuracaoComisColumnModel());
        tblApuracoes.setReadWrite();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Component equals is identity, so each branch matches only events from its own button.
        if (e.getSource().equals(btnRemover)) {
            removeRows();
        } else if (e.getSource().equals(btnPesquisar)) {
            addRows();
        } else if (e.getSource().equals(btnSalvar)) {
            salvar();
        }
    }

    private void removeRows() {
        tblApuracoes.deleteSelectedRowsFromStandardTableModel(true);
        // The filters stay locked while any row remains, so the rows on screen were always
        // computed with the dates and flags currently shown.
        if (tblApuracoes.getObjects().isEmpty()) {
            enableDisableFields(true);
        }
    }

    private void addRows() {
        try {
            Date dataIn = txtDataInicial.getCurrentDate();
            Date dataFim = txtDataFinal.getCurrentDate();
            // Both period dates are required; the first empty one gets an error and focus, and the
            // service is not called.
            if(dataIn == null){
                DialogsHelper.showError("Data Inicial é obrigatório.");
                txtDataInicial.requestFocus();
                return;
            }
            if(dataFim == null){
                DialogsHelper.showError("Data Final é obrigatório.");
                txtDataFinal.requestFocus();
                return;
            }
            // The service result replaces every table row; the filter fields are locked only if at
            // least one apuração came back, otherwise an info message is shown and the fields stay
            // editable.
            List apuracoes = getApuracoes(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
            adicionarValidarApuracoes(apuracoes);
            if (!tblApuracoes.getObjects().isEmpty()) {
                enableDisableFields(false);
            } else {
                DialogsHelper.showInfo("Nenhum dado encontrado, verifique se a comissão foi informada nas notas fiscais/pedidos e se a distribuição de comissão foi informada no representante.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os valores da comissão.");
        }
    }

    /**
     * Sets the enabled state of the filters that feed getApuracoes; chcTitulosPercComissaoZero and
     * chcIgnorarFiltrosNFCe are not in this set.
     */
    private void enableDisableFields(boolean enabled) {
        txtDataFinal.setEnabled(enabled);
        txtDataInicial.setEnabled(enabled);
        chcGerarTitulo.setEnabled(enabled);
        chkGerarTituloIrrf.setEnabled(enabled);
        txtDataVencimento.setEnabled(enabled);
        chcConsiderarMovManualEstorno.setEnabled(enabled);
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Only events whose source is the inner text component of one of the two date fields are
        // handled; focus changes from any other source are ignored.
        if (e.getSource().equals(txtDataFinal.getComponentDateTextField())
                || e.getSource().equals(txtDataInicial.getComponentDateTextField())) {
            // dat is the date field that lost focus, and it is the one cleared and refocused if
            // the interval check fails.
            ContatoDateTextField dat = e.getSource().equals(txtDataFinal.getComponentDateTextField()) ? txtDataFinal : txtDataInicial;
            // validarData runs first, so a final date it clears is already null when the interval
            // check runs, and that check then does nothing.
            validarData(dat);
            validarIntervaloDatas(dat);
        }
    }

    private void validarData(ContatoDateTextField dat) {
        // Whichever field lost focus, this checks only the final date. A final date after
        // DateUtil.getCurrentDate(), or exactly equal to it, is cleared. For example, with current
        // date D, a final date of D+1 is cleared and D-1 is kept.
        if (txtDataFinal.getCurrentDate() != null  && (txtDataFinal.getCurrentDate().after(DateUtil.getCurrentDate()) || txtDataFinal.getCurrentDate().equals(DateUtil.getCurrentDate()))) {
            DialogsHelper.showError("Data Final deve ser menor que a Data Atual.");
            txtDataFinal.clear();
        }
    }

    private void validarIntervaloDatas(ContatoDateTextField dat) {
        if (txtDataFinal.getCurrentDate() != null && txtDataInicial.getCurrentDate() != null  
                && txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que a data final.");
            dat.clear();
            dat.requestFocus();
        }
    }

    private boolean validarApuracoesAnteriores(Date dataIn, Date dataFinal, Representante representante) {
        return true;
    }

    private List getApuracoes(Date dataIn, Date dataFinal) throws ExceptionService {
        // Each input goes into the request as a named string attribute, so the compiler cannot
        // check these keys against what calcularComissaoRepresentanteLote reads.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", dataIn);
        request.setAttribute("dataFinal", dataFinal);
        // The due date is sent even when empty; addRows checks only the two period dates.
        request.setAttribute("dataVenc", txtDataVencimento.getCurrentDate());
        request.setAttribute("gerarTitulo", chcGerarTitulo.isSelectedFlag());
        // opcoes here and opcoesFinanceiras below both carry the same getOpcaoFinanceira() object.
        request.setAttribute("opcoes", StaticObjects.getOpcaoFinanceira());
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        request.setAttribute("titulosPercComissaoZero", chcTitulosPercComissaoZero.isSelectedFlag());
        request.setAttribute("opcoesGerenciais", StaticObjects.getOpcoesGerenciais());
        // The cast to short makes the value go in boxed as a Short rather than an Integer.
        request.setAttribute("filtrarEmpresa", (short) 0);
        request.setAttribute("gerarTituloIrrf", chkGerarTituloIrrf.isSelectedFlag());
        request.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        request.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        request.setAttribute("considerarMovManualEstorno", chcConsiderarMovManualEstorno.isSelectedFlag());
        request.setAttribute("ignorarFiltrosNFCe", chcIgnorarFiltrosNFCe.isSelectedFlag());
        // The result is cast to a raw List; adicionarValidarApuracoes treats each element as an
        // ApuracaoComissaoRepresentante, so an element of any other type fails there with a
        // ClassCastException.
        return (List) ServiceFactory.getServiceApuracaoComissaoRep().execute(request, "calcularComissaoRepresentanteLote");
    }

    private void adicionarValidarApuracoes(List<ApuracaoComissaoRepresentante> apuracoes) {
        // Clearing first makes each search replace the table contents instead of adding to them.
        tblApuracoes.clear();
        for (ApuracaoComissaoRepresentante ap : apuracoes) {
            // Each apuração is passed to validarApuracoesAnteriores twice, once with its own
            // period and once with its final date alone, and is added to the table only if both
            // calls return true.
            if (validarApuracoesAnteriores(ap.getDataInicial(), ap.getDataFinal(), ap.getRepresentante())) {
                if (validarApuracoesAnteriores(ap.getDataFinal(), ap.getDataFinal(), ap.getRepresentante())) {
                    tblApuracoes.addRow(ap);
                }
            }
        }
    }

    /**
     * Package-private entry point. It sizes the dialog to the main frame's maximum on-screen size
     * and centres it on the screen. Because the dialog is modal, setVisible blocks the caller
     * until the dialog closes.
     */
    static void showDialog() {
        ApuracaoComisRepLoteFrame ap = new ApuracaoComisRepLoteFrame();
        ap.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        ap.setModal(true);
        ap.setLocationRelativeTo(null);
        ap.setVisible(true);
    }

    private void salvar() {
        try {
            List<ApuracaoComissaoRepresentante> apuracoes = tblApuracoes.getObjects();
            // Before saving, every lançamento has its back reference set to the apuração that
            // holds it, so each saved child points at its parent.
            for (ApuracaoComissaoRepresentante apuracao : apuracoes) {
                for (LancamentoComissaoRepresentante lancamento : apuracao.getLancamentosComissaoRepresentante()) {
                    lancamento.setApuracaoComissaoRepresentante(apuracao);
                }
            }
            // All apurações go to one saveOrUpdateCollection call. The dialog closes only if that
            // call succeeds; on failure it stays open with the rows in place so the save can be
            // tried again.
            Service.saveOrUpdateCollection(tblApuracoes.getObjects());
            DialogsHelper.showInfo("Salvo!");
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar as apurações.");
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoSearchButton btnPesquisar;
    private contato.swing.ContatoButton btnRemover;
    private contato.swing.ContatoButton btnSalvar;
    private contato.swing.ContatoCheckBox chcConsiderarMovManualEstorno;
    private contato.swing.ContatoCheckBox chcGerarTitulo;
    private ContatoCheckBox chcIgnorarFiltrosNFCe;
    private contato.swing.ContatoCheckBox chcTitulosPercComissaoZero;
    private contato.swing.ContatoCheckBox chkGerarTituloIrrf;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblApuracoes;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private contato.swing.ContatoDateTextField txtDataVencimento;
    // End of variables declaration//GEN-END:variables
}
