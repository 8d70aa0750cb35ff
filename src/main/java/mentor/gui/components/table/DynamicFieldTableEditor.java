package mentor.gui.components.table;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

import mentor.gui.components.swing.mutablecomp.MutableComponent;

/**
 * Cell editor whose editor follows, row by row, the class of the value that the row holds
 * (getClazz), with the time of day for dates when useDateTime says so. The value typed comes back
 * as text.
 */
public abstract class DynamicFieldTableEditor extends DefaultCellEditor {

    private final MutableComponent mutable = new MutableComponent();

    public DynamicFieldTableEditor(JTextField textField) {
        super(textField);
    }

    /**
     * The name of the class of the value of the row's object.
     */
    public abstract String getClazz(Object rowObject);

    public abstract boolean useDateTime(Object rowObject);

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        Object rowObject = table instanceof ContatoTable ? ((ContatoTable) table).getObject(table.convertRowIndexToModel(row)) : null;
        boolean dataHora = useDateTime(rowObject);
        mutable.setUseDateTime(dataHora);
        mutable.setClazzToProcess(getClazz(rowObject));
        mutable.setValue(value);
        editorComponent = mutable;
        delegate = new EditorDelegate() {
            @Override
            public Object getCellEditorValue() {
                // The row keeps the value as text, which setValue reads back in the same form.
                Object value = mutable.getValue();
                if (value instanceof Date) {
                    return new SimpleDateFormat(dataHora ? "dd/MM/yyyy HH:mm:ss" : "dd/MM/yyyy").format((Date) value);
                }
                return value == null ? null : value.toString();
            }

            @Override
            public boolean isCellEditable(EventObject anEvent) {
                return true;
            }
        };
        return mutable;
    }
}
