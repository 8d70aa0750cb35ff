package mentor.gui.frame.locacao.contratolocacao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class RepresentanteContratoColumnModel extends StandardColumnModel {

    public RepresentanteContratoColumnModel() {
        this(false);
    }

    /**
     * The representatives of a contract or note with their commission; editavel gives the
     * percentage a number editor.
     */
    public RepresentanteContratoColumnModel(boolean editavel) {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Representante"));
        if (editavel) {
            addColumn(criaColuna(2, 10, true, "% Comissão", new ContatoDoubleTextField(2)));
        } else {
            addColumn(criaColuna(2, 10, true, "% Comissão"));
        }
    }
}
