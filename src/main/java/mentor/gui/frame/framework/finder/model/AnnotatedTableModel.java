/*
 * Resolves each cell by walking its column field's dotted path through JavaBean getters, one
 * segment per step, starting from the row object. Nothing in the table can be edited.
 */
package mentor.gui.frame.framework.finder.model;

import com.touchcomp.basementor.model.vo.SearchClassField;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of the finder's results: each column shows the property that its search field names, a
 * path such as "pessoa.nome".
 */
public class AnnotatedTableModel extends StandardTableModel {

    private final List<SearchClassField> fields;

    public AnnotatedTableModel(List objects, List<SearchClassField> fields) {
        super(objects);
        this.fields = fields;
    }

    @Override
    public int getColumnCount() {
        return fields.size();
    }

    @Override
    public String getColumnName(int column) {
        return fields.get(column).getDescricao();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public Object getValueAt(int row, int column) {
        Object value = getObject(row);
        // Each segment of the path is read from the value the previous segment returned.
        for (String property : fields.get(column).getPathField().split("\\.")) {
            // A null at any step ends the walk with null. For example, "pessoa.nome" on a row
            // whose pessoa is null shows an empty cell.
            if (value == null) {
                return null;
            }
            value = read(value, property);
        }
        return value;
    }

    private Object read(Object bean, String property) {
        // Only the first letter is capitalised: "nome" becomes a call to getNome, and then to
        // isNome if that fails.
        String name = property.isEmpty() ? property : Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (String prefix : new String[]{"get", "is"}) {
            try {
                // getMethod finds public methods only. A missing or throwing getter under both
                // prefixes yields null, which also ends the walk.
                return bean.getClass().getMethod(prefix + name).invoke(bean);
            } catch (ReflectiveOperationException ex) {
                // tries the next prefix
            }
        }
        return null;
    }
}
