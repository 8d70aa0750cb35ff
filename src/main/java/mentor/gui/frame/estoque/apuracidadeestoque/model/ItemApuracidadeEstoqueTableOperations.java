package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectInitializer;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.frame.estoque.apuracidadeestoque.ApuracidadeEstoqueFrame;

/**
 * Rows of the grade table: a product row (map with PRODUTO and ITENS) becomes its accuracy items.
 * A product row without items gets them built from the stock at the table's date and stock centre,
 * and keeps them under ITENS.
 */
public class ItemApuracidadeEstoqueTableOperations implements TableObjectInitializer, TableObjectTransformer, TableValidationListener {

    private final ApuracidadeEstoqueFrame frame;

    public ItemApuracidadeEstoqueTableOperations(ApuracidadeEstoqueFrame frame) {
        this.frame = frame;
    }

    /**
     * Also shows the items in the grade table, since the screen reads them from there after calling
     * this directly.
     */
    @Override
    public List transformObject(Component source, List<Object> objects) {
        MentorTable table = (MentorTable) source;
        // The items are built at the screen's date and stock centre.
        table.setTableAttribute("data", frame.getDataAcuracidade());
        table.setTableAttribute("CENTROESTOQUE", frame.getCentroEstoque());
        List<Object> itens = new ArrayList<>();
        for (Object object : objects) {
            if (object instanceof HashMap) {
                HashMap map = (HashMap) object;
                if (map.get("ITENS") == null) {
                    List built = ItemProdutoApuracidadeEstoqueTableOperations.buildTableObjectTransformer().transformObject(source, Arrays.asList(map));
                    map.put("ITENS", built.isEmpty() ? new ArrayList() : ((HashMap) built.get(0)).get("ITENS"));
                }
                itens.addAll((List) map.get("ITENS"));
            } else {
                itens.add(object);
            }
        }
        table.addRowsWithoutValidation(itens, false);
        return itens;
    }

    /**
     * The items need no preparing: they are built complete.
     */
    @Override
    public List<Object> initializeTableObjects(Component source, List<Object> objects) {
        return objects;
    }

    /**
     * Only accuracy items go into the grade table.
     */
    @Override
    public List<Object> validateObjects(Component source, List<Object> objects) {
        List<Object> ret = new ArrayList<>();
        for (Object o : objects) {
            if (o instanceof ItemApuracidadeEstoque) {
                ret.add(o);
            }
        }
        return ret;
    }
}
