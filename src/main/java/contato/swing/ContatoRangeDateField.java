/*
 * Lays out two date fields in a two-by-two grid, with the captions above the fields. It reads or
 * clears each end of the period. The field type comes from criarCampo, so a subclass can change
 * both ends at once.
 */
package contato.swing;

import contato.interfaces.ContatoClearComponent;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Date;

/**
 * Panel of a period: an initial and a final date.
 */
public class ContatoRangeDateField extends ContatoPanel implements ContatoClearComponent {

    private final ContatoDateTextField txtDataInicial;
    private final ContatoDateTextField txtDataFinal;

    public ContatoRangeDateField() {
        super();
        // criarCampo runs inside this constructor, before a subclass's own fields are set, so an
        // override must not rely on them.
        txtDataInicial = criarCampo();
        txtDataFinal = criarCampo();
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 3, 0, 3);
        c.gridy = 0;
        c.gridx = 0;
        // Row 0 holds the captions and row 1 the fields below them, in the same columns.
        add(new ContatoLabel("Data Inicial"), c);
        c.gridx = 1;
        add(new ContatoLabel("Data Final"), c);
        c.gridy = 1;
        c.gridx = 0;
        add(txtDataInicial, c);
        c.gridx = 1;
        add(txtDataFinal, c);
        txtDataInicial.setColumns(10);
        txtDataFinal.setColumns(10);
    }

    /**
     * The field of each end of the period.
     */
    protected ContatoDateTextField criarCampo() {
        return new ContatoDateTextField();
    }

    public Date getDataInicial() {
        return txtDataInicial.getCurrentDate();
    }

    public Date getDataFinal() {
        return txtDataFinal.getCurrentDate();
    }

    @Override
    public void clear() {
        // Clears only the two fields; the captions stay.
        txtDataInicial.clear();
        txtDataFinal.clear();
    }
}
