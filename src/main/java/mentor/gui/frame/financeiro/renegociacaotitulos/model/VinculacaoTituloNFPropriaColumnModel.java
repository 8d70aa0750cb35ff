/*
 * Builds the linking table's six columns: five read-only columns at model indexes 0 to 4, plus one
 * at index 5 whose cell editor is a combo box holding every element of notas. The tipoNota flag
 * changes only that column's header. notas must be non-null, because it is converted to an array.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos.model;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class VinculacaoTituloNFPropriaColumnModel  extends StandardColumnModel {

    public VinculacaoTituloNFPropriaColumnModel(List notas, Boolean tipoNota) {
        
        addColumn(criaColuna(0, 5, false, "Id. Titulo"));
        addColumn(criaColuna(1, 5, false, "Id. Pessoa"));
        addColumn(criaColuna(2, 50, false, "Pessoa"));
        addColumn(criaColuna(3, 30, false, "Tipo Doc. Financeiro"));
        addColumn(criaColuna(4, 15, false, "Valor"));
        addColumn(getNotasProprias(notas, tipoNota));
    }

    private TableColumn getNotasProprias(List notas, Boolean tipoNota) {
        TableColumn tr = new TableColumn(5);
        if(tipoNota){
            tr.setHeaderValue("Notas Proprias");
        }else{
            tr.setHeaderValue("Notas Terceiros");
        }
        // The combo items are the notas elements in list order. The list is turned into an array
        // once, so later changes to notas do not appear in the combo.
        DefaultComboBoxModel d = new DefaultComboBoxModel(notas.toArray());
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(d);
        DefaultCellEditor t = new DefaultCellEditor(c);
        tr.setCellEditor(t);
        return tr;
    }
}
