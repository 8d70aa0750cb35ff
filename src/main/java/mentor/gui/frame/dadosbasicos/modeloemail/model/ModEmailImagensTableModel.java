/*
 * Gives each ModeloEmailImagens in the list as a read-only row. Column 0 holds the String
 * description and column 1 the Integer size of its image data. getValueAt casts each row object to
 * ModeloEmailImagens.
 */
package mentor.gui.frame.dadosbasicos.modeloemail.model;

import com.touchcomp.basementor.model.vo.ModeloEmailImagens;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The images of the body of an e-mail template, one a row: description and size.
 */
public class ModEmailImagensTableModel extends StandardTableModel {

    public ModEmailImagensTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return column == 0 ? String.class : Integer.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public Object getValueAt(int row, int column) {
        ModeloEmailImagens m = (ModeloEmailImagens) getObject(row);
        if (column == 0) {
            return m.getDescricao();
        }
        // The size is the length of the image array, for example 2048 for a 2048-byte image, and 0
        // when there is no image data.
        return m.getDataImagem() == null ? 0 : m.getDataImagem().length;
    }
}
