package mentor.gui.frame.estoque.componentesestnota.model;

import mentor.gui.frame.fiscal.impressaodanfenfproprias.model.NotaPropriaColumnModel;

/**
 * Columns of NotaTableModel.
 */
public class NotaColumnModel extends NotaPropriaColumnModel {
}
