/*
 * Lays out three fields in a grid, with captions in the top row and fields in the row below, one
 * column per field. Values pass between callers and those fields through the getters and setters.
 * clear resets each field; the date and company fields do not go blank but take today's date and
 * the logged company.
 */
package mentor.gui.components.swing;

import com.touchcomp.basementor.model.vo.Empresa;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Date;

/**
 * Header of a record: its identifier, the date it was registered and its company, all shown
 * read-only.
 */
public class ContatoCabecalhoPadrao extends ContatoPanel implements ContatoClearComponent {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final DataCadastroTextField txtDataCadastro = new DataCadastroTextField();
    private final EmpresaTextField txtEmpresa = new EmpresaTextField();

    public ContatoCabecalhoPadrao() {
        super();
        // Setting the minimum size equal to the preferred size stops GridBagLayout from collapsing
        // a field when the header is given less room than it asks for.
        txtIdentificador.setPreferredSize(new Dimension(80, 18));
        txtIdentificador.setMinimumSize(new Dimension(80, 18));
        txtDataCadastro.setPreferredSize(new Dimension(80, 18));
        txtDataCadastro.setMinimumSize(new Dimension(80, 18));
        txtEmpresa.setPreferredSize(new Dimension(300, 18));
        txtEmpresa.setMinimumSize(new Dimension(300, 18));
        add("Identificador", txtIdentificador, 0);
        add("Data Cadastro", txtDataCadastro, 1);
        add("Empresa", txtEmpresa, 2);
    }

    /**
     * Column x gets the caption in row 0 and the field in row 1. One constraints object serves
     * both, with only the row, insets and weight changed for the field.
     */
    private void add(String label, java.awt.Component field, int x) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        // A 5-pixel left gap separates the columns; the field row also leaves 3 pixels below.
        c.insets = new Insets(0, 5, 0, 0);
        add(new ContatoLabel(label), c);
        c.gridy = 1;
        c.insets = new Insets(0, 5, 3, 0);
        // Only the company column (x 2) takes extra horizontal space, so widening the header
        // stretches that column while the identifier and date columns keep their width.
        c.weightx = x == 2 ? 1 : 0;
        add(field, c);
    }

    public Long getIdentificador() {
        // IdentificadorTextField returns null when empty, so a record not yet saved reads back
        // without an identifier.
        return txtIdentificador.getLong();
    }

    public void setIdentificador(Long identificador) {
        txtIdentificador.setLong(identificador);
    }

    public Date getDataCadastro() {
        return txtDataCadastro.getCurrentDate();
    }

    public void setDataCadastro(Date dataCadastro) {
        txtDataCadastro.setCurrentDate(dataCadastro);
    }

    public Empresa getEmpresa() {
        return txtEmpresa.getEmpresa();
    }

    public void setEmpresa(Empresa empresa) {
        txtEmpresa.setEmpresa(empresa);
    }

    @Override
    public void clear() {
        // These clear calls do not all blank their fields: the date field takes today's date and
        // the company field the logged company, as their own clear methods do.
        txtIdentificador.clear();
        txtDataCadastro.clear();
        txtEmpresa.clear();
    }
}
