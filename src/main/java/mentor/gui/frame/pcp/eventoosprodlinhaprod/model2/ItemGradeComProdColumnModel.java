/*
 * Builds the eight columns of ItemGradeComProdTableModel and the editors of its editable ones. The
 * centre list comes from the productive cell once, at construction, so a different cell needs a
 * new column model.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model2;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

/**
 * Columns of ItemGradeComProdTableModel; the stock centre combo lists the communiqué centres of
 * the productive cell.
 */
public class ItemGradeComProdColumnModel extends StandardColumnModel {

    public ItemGradeComProdColumnModel(CelulaProdutiva celula) {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 30, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Cor"));
        addColumn(criaColuna(3, 15, true, "Tipo Produção"));
        // The combo's elements are the objects that setValueAt for column 4 casts to
        // CentroEstoque, so the list must hold stock centres.
        TableColumn centro = criaColuna(4, 20, true, "Centro de Estoque");
        ContatoComboBox cmbCentro = new ContatoComboBox();
        cmbCentro.setModel(new DefaultComboBoxModel(OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueComunicado(celula).toArray()));
        centro.setCellEditor(new DefaultCellEditor(cmbCentro));
        addColumn(centro);
        // The lot editor is free text, which the table model resolves into a lot record.
        addColumn(criaColuna(5, 15, true, "Lote", new ContatoTextField()));
        addColumn(criaColuna(6, 10, true, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(7, 10, true, "Qtde Referência", new ContatoDoubleTextField(4)));
    }
}
