/*
 * Shows a given list of accounting entries read-only. setList feeds both the base panel and the
 * table, and the table's selection and currentObject follow each other in both directions.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofiscal;

import com.touchcomp.basementor.model.vo.Lancamento;

import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;

/**
 * The accounting entries of a third-party note, shown read-only in the release screens; the
 * selected row is the current object.
 */
public class LiberacaoFiscalLancamentoFrame extends BasePanel {

    private final ContatoTable tblLancamentos = new ContatoTable();

    public LiberacaoFiscalLancamentoFrame(List<Lancamento> lancamentos) {
        setLayout(new BorderLayout());
        // The table starts on an empty model, which the constructor's setList call fills.
        tblLancamentos.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());
        tblLancamentos.setReadOnly();
        tblLancamentos.getSelectionModel().addListSelectionListener(e -> {
            // Only a non-null selection replaces currentObject, so clearing the selection keeps
            // the last entry.
            if (tblLancamentos.getSelectedObject() != null) {
                currentObject = tblLancamentos.getSelectedObject();
            }
        });
        add(new JScrollPane(tblLancamentos), BorderLayout.CENTER);
        setList(lancamentos);
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        tblLancamentos.addRows(getList(), false);
    }

    @Override
    public void currentObjectToScreen() {
        // callCurrentObjectToScreen empties the table first
        tblLancamentos.addRows(getList(), false);
        // An entry not found by equals gives -1 and leaves the table unselected; otherwise the
        // list index is mapped to the view row before it is selected.
        int row = getList().indexOf(currentObject);
        if (row >= 0) {
            row = tblLancamentos.convertRowIndexToView(row);
            tblLancamentos.setRowSelectionInterval(row, row);
        }
    }
}
