package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoDoubleTextField;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of SelectItemCotacaoTableModel; the fiscal model is chosen through the editor given,
 * which lists the models of the row's item for the supplier unit.
 */
public class SelectItemCotacaoColumnModel extends StandardColumnModel {

    public SelectItemCotacaoColumnModel(UnidadeFatFornecedor unidadeFornecedor, DefaultCellEditor editorModeloFiscal) {
        addColumn(criaColuna(0, 5, true, "Informar"));
        addColumn(criaColuna(1, 8, true, "Id. Produto"));
        addColumn(criaColuna(2, 35, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Grade"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
        TableColumn modelo = criaColuna(5, 25, true, "Modelo Fiscal");
        modelo.setCellEditor(editorModeloFiscal);
        addColumn(modelo);
        addColumn(criaColuna(6, 10, true, "Valor Unitário", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(7, 10, true, "Valor Total"));
        addColumn(criaColuna(8, 8, true, "Prazo Entrega"));
    }
}
