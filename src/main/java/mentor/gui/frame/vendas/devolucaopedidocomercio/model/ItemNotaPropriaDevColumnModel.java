/*
 * Sets up the nine columns of the return invoice items. The four percentage columns get double
 * editors, and the fiscal model column gets a combo box filled from the database when this model
 * is built.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import com.touchcomp.basementor.model.vo.ModeloFiscal;

import contato.swing.ContatoDoubleTextField;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

import mentorcore.database.mentor.CoreBdUtil;

public class ItemNotaPropriaDevColumnModel extends StandardColumnModel {

    public ItemNotaPropriaDevColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
        addColumn(criaColuna(3, 10, true, "Valor Unitário"));
        // Column 4 is built apart because its editor needs the list of fiscal models.
        addColumn(getColunaModeloFiscal());
        addColumn(criaColuna(5, 8, true, "% Desconto", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(6, 8, true, "% Frete", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(7, 8, true, "% Seguro", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(8, 8, true, "% Desp. Acess.", new ContatoDoubleTextField(2)));
    }

    private TableColumn getColunaModeloFiscal() {
        // Loads every ModeloFiscal ordered by description through the current session, once per
        // column model. Models added later do not appear until a new column model is built.
        List<ModeloFiscal> modelos = CoreBdUtil.getInstance().getSession()
                .createQuery("from ModeloFiscal m order by m.descricao", ModeloFiscal.class).list();
        TableColumn col = criaColuna(4, 25, true, "Modelo Fiscal");
        col.setCellEditor(new DefaultCellEditor(new JComboBox<>(modelos.toArray(new ModeloFiscal[0]))));
        return col;
    }
}
