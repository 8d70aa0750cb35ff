package mentor.gui.frame.transportador.cte.model;

import java.util.List;

/**
 * The CT-e of an invoice; its column model shows number, series, issue date, taker and value to
 * receive.
 */
public class CtesTableModel extends CteTableModel {

    public CtesTableModel(List objects) {
        super(objects);
    }
}
