/*
 * Builds thirteen columns, 0 to 12, for GradeItemRequisicao rows and gives four of them editors.
 * Column 4 is a stock-centre combo filled once here from the productive cell. Column 7 is a
 * free-text lot field. Column 8 is a lot combo refilled from the lot service every time its cell
 * starts editing. Column 12 is a numeric quantity field.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.model2;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

/**
 * Columns of ItemReqGradeSobEncTableModel. The stock centre combo lists the centres of the
 * productive cell: those of its requisitions, or those of its production when requisicao is false.
 */
public class ItemReqGradeSobEncColumnModel extends StandardColumnModel {

    public ItemReqGradeSobEncColumnModel(CelulaProdutiva celula, boolean requisicao) {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 5, true, "UN"));
        TableColumn centro = criaColuna(4, 20, true, "Centro de Estoque");
        // The centre list is read only here, so centres the cell gains later reach the combo only
        // when a new column model is built.
        List centros = requisicao ? OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueRequisicao(celula)
                : OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueComunicado(celula);
        ContatoComboBox cmbCentro = new ContatoComboBox();
        // toArray gives the combo its own array, so later changes to the centre list do not reach
        // it.
        cmbCentro.setModel(new DefaultComboBoxModel(centros.toArray()));
        // When editing stops, the centre picked in the combo becomes the value JTable passes to
        // the table model's setValueAt.
        centro.setCellEditor(new DefaultCellEditor(cmbCentro));
        addColumn(centro);
        addColumn(criaColuna(5, 15, true, "Cor"));
        addColumn(criaColuna(6, 10, true, "Id. Lote"));
        addColumn(criaColuna(7, 15, true, "Lote", new ContatoTextField()));
        TableColumn lote = criaColuna(8, 15, true, "Pesquisar Lote");
        // The combo starts empty; LoteTableCellEditor replaces its model at the start of each
        // edit.
        lote.setCellEditor(new LoteTableCellEditor(new ContatoComboBox()));
        addColumn(lote);
        addColumn(criaColuna(9, 10, true, "Data Fabricação"));
        addColumn(criaColuna(10, 10, true, "Data Validade"));
        addColumn(criaColuna(11, 10, true, "Saldo"));
        addColumn(criaColuna(12, 10, true, "Quantidade", new ContatoDoubleTextField(4)));
    }

    /**
     * Lists the lots of the row's product each time editing starts.
     */
    private static class LoteTableCellEditor extends DefaultCellEditor {

        LoteTableCellEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // The superclass loads the cell value into the combo first. The cast holds because a
            // DefaultCellEditor built on a JComboBox returns that combo.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // This requires the table to be a ContatoTable whose rows are GradeItemRequisicao. The
            // lots belong to the product behind the row's grade colour, so two rows can list
            // different lots.
            GradeItemRequisicao grade = (GradeItemRequisicao) ((ContatoTable) table).getObject(row);
            // The query runs on every edit start, so lots created since the last edit appear
            // without rebuilding the column.
            List lotes = Context.get(ServiceLoteFabricacaoImpl.class)
                    .findLoteFabricacaoProduto(grade.getGradeCor().getProdutoGrade().getProduto());
            combo.setModel(new DefaultComboBoxModel(lotes.toArray()));
            // Installing a new model discards the selection the superclass made, so the cell's
            // current value is selected again.
            combo.setSelectedItem(value);
            return combo;
        }
    }
}
