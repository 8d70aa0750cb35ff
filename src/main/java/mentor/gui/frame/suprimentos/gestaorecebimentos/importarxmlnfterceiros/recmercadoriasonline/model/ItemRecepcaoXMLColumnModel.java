/*
 * Defines the nine columns of the imported-XML reception item table, indexed by the constants
 * below. Nature of operation and fiscal model get combo editors, while the order, barcode and
 * closed columns are plain. NATUREZA_OPERACAO and MODELO_FISCAL are public static so code outside
 * this class can address those columns by index.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ComboModeloFiscalItemRecepEditor;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;

public class ItemRecepcaoXMLColumnModel extends StandardColumnModel {

    final private static TLogger logger = TLogger.get(ItemRecepcaoXMLColumnModel.class);

    /**
     * These constants are the model indexes passed to each column, so they must match the table
     * model's column order.
     */
    final int CODIGO = 0;
    final int PRODUTO = 1;
    final int UNIDADE_MEDIDA = 2;
    final int QUANTIDADE = 3;
    final int ORDER_COMPRA = 4;
    final int CODIGO_BARRAS = 5;
    final public static int NATUREZA_OPERACAO = 6;
    final public static int MODELO_FISCAL = 7;
    final int FECHADO = 8;

    public ItemRecepcaoXMLColumnModel() {
        addColumn(criaColuna(CODIGO, 50, false, "Código"));
        addColumn(criaColuna(PRODUTO, 120, false, "Produto"));
        addColumn(criaColuna(UNIDADE_MEDIDA, 20, false, "Unid. Med."));
        addColumn(criaColuna(QUANTIDADE, 50, false, "Qtde"));
        // The O.C. and barcode columns get no cell editor here; their helpers only set index,
        // widths and header.
        addColumn(getOrdemCompraColumn(ORDER_COMPRA));
        addColumn(getOrdemCompraColumnByCodBarras(CODIGO_BARRAS));
        addColumn(getNaturezOperacaoColumn(NATUREZA_OPERACAO));
        addColumn(getModeloFiscalColumn(MODELO_FISCAL));
        addColumn(criaColuna(FECHADO, 50, false, "Fechado"));
    }

    private TableColumn getModeloFiscalColumn(int coluna) {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(coluna);
        // Because the minimum width is set first, Swing's TableColumn raises the later preferred
        // width of 120 to 180.
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboModeloFiscalItemRecepEditor(cb));
        return t;
    }

    private TableColumn getOrdemCompraColumn(int coluna) {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(coluna);
        t.setMinWidth(60);
        t.setPreferredWidth(80);
        t.setHeaderValue("O.C.");
        return t;
    }

    private TableColumn getOrdemCompraColumnByCodBarras(int coluna) {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(coluna);
        t.setMinWidth(60);
        t.setPreferredWidth(80);
        t.setHeaderValue("Cod. Barras");
        return t;
    }

    private TableColumn getNaturezOperacaoColumn(int coluna) {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(coluna);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Natureza de Operação");
        // The nature-of-operation list is queried once, while the column model is built, so later
        // changes are not seen until a new column model is created.
        t.setCellEditor(getComboNaturezaOperacao());
        return t;
    }

    /**
     * Returns a fresh fiscal-model editor with no item selected, separate from the one installed
     * on the MODELO_FISCAL column.
     */
    public DefaultCellEditor getComboModelosFiscais() {
        ContatoComboBox cb = new ContatoComboBox();
        cb.setSelectedIndex(-1);
        return new ComboModeloFiscalItemRecepEditor(cb);
    }

    public DefaultCellEditor getComboNaturezaOperacao() {
        ContatoComboBox cb = new ContatoComboBox();
        List natOp = null;
        try {
            // Loads the active entry natures of operation for the logged-in company. If the lookup
            // throws ExceptionService, the error is logged and shown, natOp stays null, and the
            // combo is left empty.
            natOp = NaturezaOperacaoUtilities.procurarNatOpEntAtiva(StaticObjects.getLogedEmpresa());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação.");
        }
        if (natOp != null) {
            for (Object o : natOp) {
                cb.addItem(o);
            }
        }
        // Clears the selection so no nature appears preselected before the user picks one.
        cb.setSelectedIndex(-1);
        // A plain DefaultCellEditor offers the same fixed list to every row.
        return new DefaultCellEditor(cb);
    }
}
