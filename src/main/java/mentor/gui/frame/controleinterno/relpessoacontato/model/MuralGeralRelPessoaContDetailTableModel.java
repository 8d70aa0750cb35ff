package mentor.gui.frame.controleinterno.relpessoacontato.model;

import java.util.List;

/**
 * All the services of the contact wall in one list, with the columns of a row's services.
 */
public class MuralGeralRelPessoaContDetailTableModel extends MuralRelPessoaContDetailTableModel {

    public MuralGeralRelPessoaContDetailTableModel(List objects) {
        super(objects);
    }
}
