/*
 * Lays out the eleven columns of the table of product nomenclature items read from XML, each with
 * a header and width, and attaches two editors: a decimal field on the conversion factor column
 * and a unit combo whose choices are rebuilt from the edited row's product each time editing
 * starts. The combo editor reads the row back from the table, so it only works in a ContatoTable
 * whose rows are ItemParamNomeclaturaProdutoXML.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.model;

import com.touchcomp.basementor.model.vo.ItemParamNomeclaturaProdutoXML;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemParamNomeclaturaProdutoXMLColumnModel extends StandardColumnModel {

    public ItemParamNomeclaturaProdutoXMLColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 40, true, "Descrição no XML"));
        // The unit column is kept in a variable so its editor can be set before the column is
        // added.
        TableColumn unidade = criaColuna(4, 10, true, "Unidade");
        unidade.setCellEditor(new UnidadeProdutoEditor());
        addColumn(unidade);
        addColumn(criaColuna(5, 15, true, "Fator Conversão", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(6, 20, true, "Código de Barras (EAN)"));
        addColumn(criaColuna(7, 20, true, "Código de Barras Tributável (EAN)"));
        addColumn(criaColuna(8, 15, true, "Conv. Qtde Comercial"));
        addColumn(criaColuna(9, 15, true, "Conv. Qtde Tributada"));
        addColumn(criaColuna(10, 15, true, "Concatenar Inf. Adicional"));
    }

    /**
     * The unit's combo offers the row's product's units: its own and those of its active unit
     * entries.
     */
    private static class UnidadeProdutoEditor extends DefaultCellEditor {

        UnidadeProdutoEditor() {
            // One combo serves every row, and its model is replaced on each edit, so no choices
            // carry over between rows.
            super(new ContatoComboBox());
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // The view row is turned into a model row first, so the right item is read when the
            // table is sorted or filtered.
            ItemParamNomeclaturaProdutoXML item = (ItemParamNomeclaturaProdutoXML) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
            Produto produto = item.getProduto();
            List unidades = new ArrayList();
            unidades.add(produto.getUnidadeMedida());
            // The base unit comes first, then the active entries in stored order, skipping units
            // already listed: with base UN and entries CX (active), UN (active) and PC (inactive),
            // the combo offers UN, CX.
            for (ItemUnidadeMedida i : produto.getItemUnidadeMedida()) {
                if (ToolMethods.isAffirmative(i.getAtivo()) && !unidades.contains(i.getUnidadeMedida())) {
                    unidades.add(i.getUnidadeMedida());
                }
            }
            ((JComboBox) getComponent()).setModel(new DefaultComboBoxModel(unidades.toArray()));
            // The superclass then selects the cell's current value in the freshly filled combo.
            return super.getTableCellEditorComponent(table, value, isSelected, row, column);
        }
    }
}
