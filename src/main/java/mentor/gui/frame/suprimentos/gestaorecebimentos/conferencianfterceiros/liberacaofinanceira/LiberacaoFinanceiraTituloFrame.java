/*
 * Shows a given list of titles in a read-only table. setList stores the list in the base panel and
 * adds its rows. Selecting a row makes that title currentObject, and currentObjectToScreen refills
 * the table and reselects the current title.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofinanceira;

import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloColunModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloTableModel;

/**
 * The titles of a third-party note, shown read-only in the release screens; the
 * selected row is the current object.
 */
public class LiberacaoFinanceiraTituloFrame extends BasePanel {

    private final ContatoTable tblTitulos = new ContatoTable();

    public LiberacaoFinanceiraTituloFrame(List<Titulo> titulos) {
        setLayout(new BorderLayout());
        tblTitulos.setModel(new TituloTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new TituloColunModel());
        tblTitulos.setReadOnly();
        // An empty selection leaves currentObject as it was, so clearing the selection does not
        // drop the current title.
        tblTitulos.getSelectionModel().addListSelectionListener(e -> {
            if (tblTitulos.getSelectedObject() != null) {
                currentObject = tblTitulos.getSelectedObject();
            }
        });
        add(new JScrollPane(tblTitulos), BorderLayout.CENTER);
        setList(titulos);
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        tblTitulos.addRows(getList(), false);
    }

    @Override
    public void currentObjectToScreen() {
        // callCurrentObjectToScreen empties the table first
        tblTitulos.addRows(getList(), false);
        // indexOf matches by equals; a title not in the list gives -1 and no row is selected. The
        // model index is converted so the right row is chosen if the view is sorted.
        int row = getList().indexOf(currentObject);
        if (row >= 0) {
            row = tblTitulos.convertRowIndexToView(row);
            tblTitulos.setRowSelectionInterval(row, row);
        }
    }
}
