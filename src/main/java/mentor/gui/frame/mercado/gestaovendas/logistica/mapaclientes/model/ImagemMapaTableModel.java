package mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The map images kept to print: each row is a map with the image's name ("nomeImagem") and its
 * bytes ("imagem").
 */
public class ImagemMapaTableModel extends StandardTableModel {

    public ImagemMapaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return ((HashMap) getObject(rowIndex)).get("nomeImagem");
    }
}
