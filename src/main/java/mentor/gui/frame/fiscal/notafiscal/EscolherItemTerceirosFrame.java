/*
 * Shows a modal list of the stock grade lines of own and third-party invoice items for one
 * partner, lets the user pick several, and hands the picked grade objects back. openDialog builds
 * the dialog. The constructor runs two queries built by query and fills the table model and the
 * parallel grades list in the same order. openDialog then blocks until the dialog closes and
 * returns what confirmar stored in selecionados.
 */
package mentor.gui.frame.fiscal.notafiscal;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.query.Query;

/**
 * Dialog to choose grades of the own and third-party invoice items of a partner that move stock of
 * third parties: those whose operation nature has the given movement type and stock type, issued
 * (own) or entered (third-party) up to the date.
 */
public class EscolherItemTerceirosFrame extends JDialog {

    /**
     * Holds the grade objects in the same order as the table model's rows, own grades first and
     * third-party grades after, so model row i maps to grades.get(i).
     */
    private final List grades = new ArrayList();
    private final JTable table;
    /**
     * Stays null unless confirmar runs with at least one row selected, which is how openDialog
     * tells a cancel from a choice.
     */
    private List selecionados;

    private EscolherItemTerceirosFrame(int tipoMovimento, Short tipoEstoque, Pessoa pessoa, Date data, Produto produto) {
        // Modal, so setVisible in openDialog does not return until the dialog is disposed.
        setModal(true);
        setTitle("Escolher item de nota");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Nota", "Número", "Data", "Produto", "Grade", "Quantidade"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        // Own invoices are matched on the client unit's partner and an emission date up to the
        // given date, with the nature read from the invoice.
        for (GradeItemNotaFiscalPropria g : (List<GradeItemNotaFiscalPropria>) query("select g from GradeItemNotaFiscalPropria g"
                + " inner join g.itemNotaFiscalPropria i inner join i.notaFiscalPropria n"
                + " where n.unidadeFatCliente.pessoa = :pessoa and n.dataEmissaoNota <= :data",
                "n", produto, tipoMovimento, tipoEstoque, pessoa, data).list()) {
            // The grade is added to grades in step with its table row; adding one without the
            // other would shift every later selection.
            grades.add(g);
            model.addRow(new Object[]{"Própria", g.getItemNotaFiscalPropria().getNotaFiscalPropria().getNumeroNota(),
                g.getItemNotaFiscalPropria().getNotaFiscalPropria().getDataEmissaoNota(), g.getItemNotaFiscalPropria().getProduto(),
                g.getGradeCor(), g.getQuantidade()});
        }
        // Third-party invoices are matched on the supplier unit's partner and an entry date up to
        // the given date, with the nature read from the item.
        for (GradeItemNotaTerceiros g : (List<GradeItemNotaTerceiros>) query("select g from GradeItemNotaTerceiros g"
                + " inner join g.itemNotaTerceiros i inner join i.notaFiscalTerceiros n"
                + " where n.unidadeFatFornecedor.pessoa = :pessoa and n.dataEntrada <= :data",
                "i", produto, tipoMovimento, tipoEstoque, pessoa, data).list()) {
            grades.add(g);
            model.addRow(new Object[]{"Terceiros", g.getItemNotaTerceiros().getNotaFiscalTerceiros().getNumeroNota(),
                g.getItemNotaTerceiros().getNotaFiscalTerceiros().getDataEntrada(), g.getItemNotaTerceiros().getProduto(),
                g.getGradeCor(), g.getQuantidade()});
        }
        table = new JTable(model);
        // Several rows, contiguous or not, can be chosen at once.
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel botoes = new JPanel(new FlowLayout());
        JButton confirmar = new JButton("Confirmar");
        confirmar.addActionListener(e -> confirmar());
        JButton cancelar = new JButton("Cancelar");
        cancelar.addActionListener(e -> dispose());
        botoes.add(confirmar);
        botoes.add(cancelar);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setSize(new Dimension(800, 400));
        setLocationRelativeTo(null);
    }

    // the nature is the item's for third-party invoices and the invoice's for own ones
    private static Query query(String hql, String natureza, Produto produto, int tipoMovimento, Short tipoEstoque, Pessoa pessoa, Date data) {
        // Appends the nature and stock-type conditions and the logged-company condition to the
        // base query, adds the product condition only when a product is given, and ends with an
        // ordering by invoice identifier, then grade identifier. For example, with natureza "n"
        // the first added condition reads n.naturezaOperacao.tipoMovimento.identificador =
        // :tipoMovimento.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql
                + " and " + natureza + ".naturezaOperacao.tipoMovimento.identificador = :tipoMovimento"
                + " and " + natureza + ".naturezaOperacao.tipoEstoque = :tipoEstoque and n.empresa = :empresa"
                + (produto != null ? " and i.produto = :produto" : "") + " order by n.identificador, g.identificador");
        q.setParameter("pessoa", pessoa);
        q.setParameter("data", data);
        // The movement type is widened from the int parameter and bound as a long.
        q.setParameter("tipoMovimento", (long) tipoMovimento);
        q.setParameter("tipoEstoque", tipoEstoque);
        q.setParameter("empresa", StaticObjects.getLogedEmpresa());
        // The product parameter is bound only when its condition was added to the query text, in
        // step with the same null test above.
        if (produto != null) {
            q.setParameter("produto", produto);
        }
        return q;
    }

    private void confirmar() {
        // With nothing selected an error is shown, the dialog stays open, and selecionados keeps
        // its value.
        if (table.getSelectedRows().length == 0) {
            DialogsHelper.showError("Selecione ao menos um item.");
            return;
        }
        selecionados = new ArrayList();
        for (int row : table.getSelectedRows()) {
            // Each view row is converted to its model index before grades is looked up, so the
            // mapping holds even if the view order differs from the model order.
            selecionados.add(grades.get(table.convertRowIndexToModel(row)));
        }
        // Disposing releases the modal wait in openDialog, which then reads selecionados.
        dispose();
    }

    /**
     * The grades chosen (GradeItemNotaFiscalPropria or GradeItemNotaTerceiros), or null when the
     * dialog is cancelled; a null product lists every product.
     */
    public static Object openDialog(int tipoMovimento, Short tipoEstoque, Pessoa pessoa, Date data, Produto produto) {
        EscolherItemTerceirosFrame dialog = new EscolherItemTerceirosFrame(tipoMovimento, tipoEstoque, pessoa, data, produto);
        dialog.setVisible(true);
        // The list mixes own and third-party grades, own first, so callers must check each
        // element's type.
        return dialog.selecionados;
    }
}
