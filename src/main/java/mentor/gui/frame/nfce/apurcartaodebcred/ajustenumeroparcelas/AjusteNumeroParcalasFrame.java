/*
 * Modal dialog for setting the number of installments on NFC-e card payments. Pesquisar adds
 * payments picked in a FinderFrame to the table and skips ones already there. The user types the
 * installments into the one editable column, and Salvar checks every row before saving each
 * payment and closing. The two nested models define the columns: id, payment type, net value and
 * installments.
 */
package mentor.gui.frame.nfce.apurcartaodebcred.ajustenumeroparcelas;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NFCePagamento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Fixes the number of installments of NFC-e card payments before their titles are worked out:
 * the user picks the payments, types the installments and saves.
 */
public class AjusteNumeroParcalasFrame extends JDialog {

    /**
     * Logs save failures together with the exception.
     */
    private static final TLogger logger = TLogger.get(AjusteNumeroParcalasFrame.class);
    private final ContatoTable tblPagamentos = new ContatoTable();

    private AjusteNumeroParcalasFrame(Empresa empresa) {
        // Modal over the main frame, so show() blocks until the dialog is disposed. The company's
        // text is added to the title when one is given.
        super(MainFrame.getInstance(), "Ajustar Número de Parcelas" + (empresa != null ? " - " + empresa : ""), true);
        // Starts empty; rows come only from pesquisar.
        tblPagamentos.setModel(new PagamentoTableModel(new ArrayList()));
        tblPagamentos.setColumnModel(new PagamentoColumnModel());
        // Lets the table accept edits, which the model limits to the installments column.
        tblPagamentos.setReadWrite();
        JButton btnPesquisar = new JButton("Pesquisar Pagamentos");
        JButton btnSalvar = new JButton("Salvar");
        JButton btnCancelar = new JButton("Cancelar");
        btnPesquisar.addActionListener(e -> pesquisar());
        btnSalvar.addActionListener(e -> salvar());
        btnCancelar.addActionListener(e -> dispose());
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.LEFT));
        botoes.add(btnPesquisar);
        botoes.add(btnSalvar);
        botoes.add(btnCancelar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(botoes, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tblPagamentos), BorderLayout.CENTER);
        // 700 by 400 pixels, centred on the screen because the reference component is null.
        setSize(700, 400);
        setLocationRelativeTo(null);
    }

    /**
     * Builds a new dialog on every call, so no selection is kept between openings.
     */
    public static void show(Empresa empresa) {
        new AjusteNumeroParcalasFrame(empresa).setVisible(true);
    }

    private void pesquisar() {
        // A null result adds nothing. Each found payment is added only if the table does not
        // already contain it by equals, so searching twice does not duplicate rows.
        List encontrados = FinderFrame.find(new CoreBaseDAO(NFCePagamento.class));
        if (encontrados != null) {
            for (Object o : encontrados) {
                if (!tblPagamentos.getObjects().contains(o)) {
                    tblPagamentos.addRow(o);
                }
            }
        }
    }

    /**
     * Works in two passes: every row is checked before any is saved. Example: rows with 2 and 0
     * installments show the error and save nothing. A null or non-positive count in any row stops
     * the save.
     */
    private void salvar() {
        CoreBaseDAO dao = new CoreBaseDAO(NFCePagamento.class);
        try {
            for (Object o : tblPagamentos.getObjects()) {
                NFCePagamento p = (NFCePagamento) o;
                if (p.getNumeroParcelas() == null || p.getNumeroParcelas() < 1) {
                    DialogsHelper.showError("Informe ao menos uma parcela em cada pagamento.");
                    return;
                }
            }
            for (Object o : tblPagamentos.getObjects()) {
                // Each payment is saved on its own. A failure stops the loop, shows the error and
                // keeps the dialog open; rows saved before it are not undone by this method.
                CoreService.simpleSave(dao, o);
            }
            DialogsHelper.showInfo("Número de parcelas ajustado.");
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao salvar os pagamentos: " + ex.getMessage());
        }
    }

    /**
     * Table model over NFCePagamento objects, editing the payment itself in place, so an edit
     * changes the object that salvar later saves.
     */
    private static class PagamentoTableModel extends StandardTableModel {

        /**
         * Short for the installments column, the type setValueAt casts the edited value to.
         */
        private final Class[] types = new Class[]{Long.class, String.class, Double.class, Short.class};

        PagamentoTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return types.length;
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            return types[columnIndex];
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Only the installments column (index 3) is editable.
            return columnIndex == 3;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            NFCePagamento p = (NFCePagamento) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return p.getIdentificador();
                case 1:
                    // A payment with no payment type shows an empty cell.
                    return p.getTipoPagamentoNFe() != null ? p.getTipoPagamentoNFe().toString() : null;
                case 2:
                    return p.getValorLiquido();
                case 3:
                    return p.getNumeroParcelas();
                default:
                    return null;
            }
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            // Edits in other columns are ignored. The value is cast to Short and stored straight
            // into the payment's number of installments.
            if (columnIndex == 3) {
                ((NFCePagamento) getObject(rowIndex)).setNumeroParcelas((Short) aValue);
            }
        }
    }

    /**
     * Column indices and widths line up with PagamentoTableModel: id, payment type (widest, 25),
     * value and installments.
     */
    private static class PagamentoColumnModel extends StandardColumnModel {

        PagamentoColumnModel() {
            addColumn(criaColuna(0, 8, true, "Id. Pagamento"));
            addColumn(criaColuna(1, 25, true, "Tipo de Pagamento"));
            addColumn(criaColuna(2, 10, true, "Valor"));
            addColumn(criaColuna(3, 8, true, "Parcelas"));
        }
    }
}
