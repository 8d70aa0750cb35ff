/*
 * Builds the six columns for the CT-e rows of ProdutoImpCTeTableModel. The first four only display
 * values, while columns 4 and 5 get combo editors. Their items are loaded once from the database
 * session while the column model is built. The fiscal models are only those that are active and
 * linked to an active entry for the logged company, ordered by description. The freight natures
 * are all of them, ordered by identifier.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaFrete;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Columns of the CT-e files to import (indexes as in ProdutoImpCTeTableModel); the fiscal model
 * and the freight nature are chosen in combos.
 */
public class ProdutoImpCTeColumnModel extends StandardColumnModel {

    public ProdutoImpCTeColumnModel() {
        addColumn(criaColuna(0, 40, true, "Arquivo"));
        addColumn(criaColuna(1, 60, true, "Fornecedor"));
        addColumn(criaColuna(2, 60, true, "Produto"));
        addColumn(criaColuna(3, 40, true, "Natureza Operação"));
        // The query runs once, in the constructor, so models registered later appear only in a
        // newly built column model.
        addColumn(comboColumn(4, "Modelo Fiscal", CoreBdUtil.getInstance().getSession().createQuery(
                "select m from ModeloFiscal m inner join m.empresas e where m.ativo = 1 and e.ativo = 1"
                + " and e.empresa = :empresa order by m.descricao", ModeloFiscal.class)
                .setParameter("empresa", StaticObjects.getLogedEmpresa()).list()));
        // No filter is applied here, so every freight nature in the table is offered.
        addColumn(comboColumn(5, "Natureza Frete", CoreBdUtil.getInstance().getSession().createQuery(
                "from NaturezaFrete n order by n.identificador", NaturezaFrete.class).list()));
    }

    /**
     * Adds the items to a new combo in list order and makes it the column's editor. An empty list
     * gives an empty combo.
     */
    private TableColumn comboColumn(int modelIndex, String header, List itens) {
        TableColumn column = criaColuna(modelIndex, 40, true, header);
        ContatoComboBox combo = new ContatoComboBox();
        for (Object o : itens) {
            combo.addItem(o);
        }
        column.setCellEditor(new DefaultCellEditor(combo));
        return column;
    }
}
