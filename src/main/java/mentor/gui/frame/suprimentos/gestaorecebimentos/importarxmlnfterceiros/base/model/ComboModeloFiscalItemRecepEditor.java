/*
 * Cell editor that rebuilds its combo's choices for each row when editing starts.
 * getTableCellEditorComponent gets the row's HashMap from the ContatoTable, queries the active
 * fiscal models for that row's "naturezaOperacao" and the logged company, installs them as a new
 * combo model, and reselects the cell's current value. The list is read from the database on every
 * edit, so it reflects the row's operation nature at that moment.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Cell editor of the fiscal model of an item received from an XML (a HashMap row with "produto"
 * and "naturezaOperacao"): each time it opens, the combo lists the active fiscal models of the
 * row's operation nature and the logged company.
 */
public class ComboModeloFiscalItemRecepEditor extends DefaultCellEditor {

    public ComboModeloFiscalItemRecepEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is converted to a model index so the right map is found when the table is
        // sorted or filtered. The table must be a ContatoTable, or this cast throws.
        HashMap h = (HashMap) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        combo.setModel(getModelModelosFiscais((Produto) h.get("produto"), (NaturezaOperacao) h.get("naturezaOperacao")));
        // Set after the new model is installed, because replacing the model discards the earlier
        // selection.
        combo.setSelectedItem(value);
        return combo;
    }

    private DefaultComboBoxModel getModelModelosFiscais(Produto produto, NaturezaOperacao natureza) {
        // With no operation nature, the combo is left with no choices.
        if (natureza == null) {
            return new DefaultComboBoxModel();
        }
        // distinct removes repeats that the joins produce when a model has several matching nature
        // or company links.
        List<ModeloFiscal> modelos = CoreBdUtil.getInstance().getSession().createQuery(
                "select distinct m from ModeloFiscal m inner join m.naturezaOperacao n inner join m.empresas e"
                + " where m.ativo = 1 and n.ativo = 1 and n.naturezaOperacao = :natureza"
                + " and e.ativo = 1 and e.empresa = :empresa order by m.descricao", ModeloFiscal.class)
                .setParameter("natureza", natureza)
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .list();
        return new DefaultComboBoxModel(modelos.toArray());
    }
}
