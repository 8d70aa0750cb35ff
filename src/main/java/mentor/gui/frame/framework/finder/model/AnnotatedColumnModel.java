/*
 * Builds one column per SearchClassField, in list order, with the model index equal to the field's
 * position. Each column's width is the size saved in the user's preference for that field, when
 * that size is positive; otherwise it is 120.
 */
package mentor.gui.frame.framework.finder.model;

import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementor.model.vo.SearchClassUserPref;
import com.touchcomp.basementor.model.vo.SearchClassUserPrefCol;

import java.util.List;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the finder's results: one for each search field, identified by the field, as wide as
 * the user left it the last time.
 */
public class AnnotatedColumnModel extends StandardColumnModel {

    private static final int DEFAULT_WIDTH = 120;

    public AnnotatedColumnModel(List<SearchClassField> fields, SearchClassUserPref pref) {
        int index = 0;
        for (SearchClassField field : fields) {
            TableColumn column = criaColuna(index++, getWidth(field, pref), true, field.getDescricao());
            // The field itself is the column identifier, so the column can be traced back to its
            // field after the user moves it.
            column.setIdentifier(field);
            column.setPreferredWidth(column.getWidth());
            addColumn(column);
        }
    }

    private int getWidth(SearchClassField field, SearchClassUserPref pref) {
        // A null preference, or one with no column list, gives every column the default width.
        if (pref != null && pref.getFieldsPref() != null) {
            for (SearchClassUserPrefCol col : pref.getFieldsPref()) {
                // The first matching entry with a positive size wins; a zero, negative or null
                // size falls through to later entries and then to the default. Example: a saved
                // size of 0 gives 120.
                if (field.equals(col.getSearchClassField()) && col.getColumnSize() != null && col.getColumnSize() > 0) {
                    return col.getColumnSize();
                }
            }
        }
        return DEFAULT_WIDTH;
    }
}
