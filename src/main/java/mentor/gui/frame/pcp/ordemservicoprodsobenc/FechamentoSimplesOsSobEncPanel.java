/*
 * Collects the open subdivisions of made-to-order service orders found in a date range into an
 * editable table, where only the closing date can be typed, and saves the whole list in one
 * service call. Each filtrar appends to the rows already listed, so results from several ranges
 * can be combined, and rows can be removed before saving. salvar refuses to save while any row
 * lacks a closing date and lists those rows. showDialog makes the dialog modal, waits until it
 * closes and returns whether the save went through.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.ordemservicoprodsobenc.ServiceSubdivisaoOSProdSobEncImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentorcore.tools.DateUtil;

/**
 * Modal dialog that loads the open subdivisions of made-to-order service orders foreseen in a date
 * range into a table where their closing dates are typed, then saves them all once every row has
 * one.
 */
public class FechamentoSimplesOsSobEncPanel extends JDialog {

    /**
     * Used only by salvar, to record a failed save.
     */
    private static final TLogger logger = TLogger.get(FechamentoSimplesOsSobEncPanel.class);
    private final ContatoTable tblSubdivisoes = new ContatoTable();
    private final ContatoDateTextField txtDataInicial = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();
    /**
     * Set only after saveOrUpdate returns without error; stays false on Cancel, on a validation
     * stop or on a failed save.
     */
    private boolean salvo;

    public FechamentoSimplesOsSobEncPanel() {
        setTitle("Fechamento Simplificado de OS");
        // The table starts with no subdivisions; rows arrive only through filtrar.
        tblSubdivisoes.setModel(new SubdivisoesTableModel(null));
        tblSubdivisoes.setColumnModel(new SubdivisoesColumnModel());
        // Read-write so that the closing date editor works; isCellEditable still limits editing to
        // column 5.
        tblSubdivisoes.setReadWrite();

        ContatoButton btnFiltrar = new ContatoButton();
        btnFiltrar.setText("Filtrar");
        btnFiltrar.addActionListener(e -> filtrar());
        ContatoButton btnRemover = new ContatoButton();
        btnRemover.setText("Remover");
        btnRemover.addActionListener(e -> tblSubdivisoes.deleteSelectedRowsFromStandardTableModel(true));
        ContatoButton btnSalvar = new ContatoButton();
        btnSalvar.setText("Salvar");
        btnSalvar.addActionListener(e -> salvar());
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(e -> dispose());

        ContatoPanel pnlFiltro = new ContatoPanel();
        pnlFiltro.add(new ContatoLabel("Data Inicial"));
        pnlFiltro.add(txtDataInicial);
        pnlFiltro.add(new ContatoLabel("Data Final"));
        pnlFiltro.add(txtDataFinal);
        pnlFiltro.add(btnFiltrar);
        pnlFiltro.add(btnRemover);
        ContatoPanel pnlBotoes = new ContatoPanel();
        pnlBotoes.add(btnSalvar);
        pnlBotoes.add(btnCancelar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pnlFiltro, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tblSubdivisoes), BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
    }

    public static boolean showDialog() {
        FechamentoSimplesOsSobEncPanel dialog = new FechamentoSimplesOsSobEncPanel();
        dialog.setSize(810, 600);
        dialog.setLocationRelativeTo(null);
        // Made modal before setVisible so that the call blocks and salvo is read only after the
        // dialog is closed.
        dialog.setModal(true);
        dialog.setVisible(true);
        return dialog.salvo;
    }

    /**
     * Adds the open subdivisions of the range to those already listed, skipping the ones there.
     */
    private void filtrar() {
        Date dataInicial = txtDataInicial.getCurrentDate();
        Date dataFinal = txtDataFinal.getCurrentDate();
        // Both dates are required.
        if (dataInicial == null || dataFinal == null) {
            DialogsHelper.showError("Informe a Data Inicial e a Data Final!");
            return;
        }
        // Only a start after the end is rejected, so a one-day range with equal dates is accepted.
        if (dataInicial.after(dataFinal)) {
            DialogsHelper.showError("Data Inicial não pode ser maior que a Data Final!");
            return;
        }
        List<SubdivisaoOSProdSobEnc> subdivisoes = Context.get(ServiceSubdivisaoOSProdSobEncImpl.class).findSubdivisoesAbertas(dataInicial, dataFinal);
        // An empty search shows an error and leaves the rows already listed unchanged.
        if (subdivisoes.isEmpty()) {
            DialogsHelper.showError("Nenhuma OS encontrada!");
            return;
        }
        List atuais = tblSubdivisoes.getObjects();
        boolean repetida = false;
        // A subdivision counts as already listed when contains finds an equal object. For example,
        // filtering the same range twice adds nothing the second time and shows the warning once,
        // however many rows were skipped.
        for (SubdivisaoOSProdSobEnc s : subdivisoes) {
            if (atuais.contains(s)) {
                repetida = true;
            } else {
                tblSubdivisoes.addRow(s);
            }
        }
        if (repetida) {
            DialogsHelper.showError("Algumas ordens de serviço não foram adicionadas pois já existem na tabela!");
        }
    }

    /**
     * Validates first and saves only when every row has a closing date; on any failure the dialog
     * stays open with its rows.
     */
    private void salvar() {
        List<SubdivisaoOSProdSobEnc> subdivisoes = tblSubdivisoes.getObjects();
        // The null check covers a table whose model still has no list.
        if (subdivisoes == null || subdivisoes.isEmpty()) {
            DialogsHelper.showError("Nenhuma OS encontrada para ser salva!");
            return;
        }
        // Builds one line for each row still without a closing date, as "order id - order number -
        // description", joined by line breaks. The string is empty when every row is dated.
        String semData = subdivisoes.stream().filter(s -> ToolMethods.isNull(s.getDataFechamento()))
                .map(s -> s.getOrdemServicoProdSobEnc().getIdentificador() + " - " + s.getNrOrdem() + " - " + s.getDescricao())
                .collect(Collectors.joining("\n"));
        // Any text at all means at least one row is undated, so the save is stopped and those rows
        // are listed.
        if (ToolMethods.isStrWithData(semData)) {
            DialogsHelper.showBigInfo("A Data de Fechamento é obrigatória. Por favor, informe a Data de Fechamento para a OS - SubOS: \n" + semData);
            return;
        }
        try {
            Context.get(ServiceSubdivisaoOSProdSobEncImpl.class).saveOrUpdate(subdivisoes);
            salvo = true;
            DialogsHelper.showInfo("Ordens de Serviço de Produção salvas com sucesso!");
            dispose();
        } catch (RuntimeException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao salvar as OS sob encomenda!");
        }
    }

    /**
     * Rows of SubdivisaoOSProdSobEnc; only the closing date (5) is edited, and a date typed in one
     * row also fills the rows still without one.
     */
    private static class SubdivisoesTableModel extends StandardTableModel {

        /**
         * Rows are SubdivisaoOSProdSobEnc objects. Columns 0 to 5 are order id, order code, order
         * number, description, foreseen closing date and closing date.
         */
        SubdivisoesTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 6;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return columnIndex == 5;
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            switch (columnIndex) {
                case 0:
                case 1:
                    return Long.class;
                case 2:
                    return Short.class;
                case 3:
                    return String.class;
                default:
                    return Date.class;
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            SubdivisaoOSProdSobEnc s = (SubdivisaoOSProdSobEnc) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return s.getOrdemServicoProdSobEnc().getIdentificador();
                case 1:
                    return s.getOrdemServicoProdSobEnc().getCodigo();
                case 2:
                    return s.getNrOrdem();
                case 3:
                    return s.getDescricao();
                case 4:
                    return s.getDataPrevFechamento();
                default:
                    return s.getDataFechamento();
            }
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            // Accepts either a Date from the editor or text, which is parsed with
            // DateUtil.strToDate.
            Date data = aValue instanceof Date ? (Date) aValue : DateUtil.strToDate((String) aValue);
            // When the conversion yields null, the row keeps the closing date it already had.
            if (columnIndex != 5 || data == null) {
                return;
            }
            ((SubdivisaoOSProdSobEnc) getObject(rowIndex)).setDataFechamento(data);
            // After the edited row is set, every row still without a closing date takes the same
            // date, while rows that already have one keep it. For example, typing a date into the
            // first of three undated rows dates all three.
            for (Object o : getObjects()) {
                SubdivisaoOSProdSobEnc s = (SubdivisaoOSProdSobEnc) o;
                if (s.getDataFechamento() == null) {
                    s.setDataFechamento(data);
                }
            }
        }
    }

    /**
     * Column indices match SubdivisoesTableModel; only column 5 gets a date editor.
     */
    private static class SubdivisoesColumnModel extends StandardColumnModel {

        SubdivisoesColumnModel() {
            addColumn(criaColuna(0, 10, true, "Id. OS"));
            addColumn(criaColuna(1, 10, true, "Código OS"));
            addColumn(criaColuna(2, 10, true, "Nr. Ordem"));
            addColumn(criaColuna(3, 40, true, "Descrição"));
            addColumn(criaColuna(4, 15, true, "Data Prev. Fechamento"));
            addColumn(criaColuna(5, 15, true, "Data Fechamento", new ContatoDateTextField()));
        }
    }
}
