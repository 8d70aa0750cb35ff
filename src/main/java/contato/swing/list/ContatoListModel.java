package contato.swing.list;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;

/**
 * List model over objects, shown by their toString.
 */
public class ContatoListModel extends DefaultListModel {

    public ContatoListModel() {
        super();
    }

    public List getObjects() {
        return new ArrayList(Collections.list(elements()));
    }
}
