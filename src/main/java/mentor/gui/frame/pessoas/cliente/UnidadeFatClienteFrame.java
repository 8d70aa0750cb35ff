/*
 * Panel showing one UnidadeFatCliente of a client: a read-only identifier and person, and a
 * category combo loaded with the active CategoriaPessoa records in afterShow. Picking a category
 * writes it straight into currentObject through the item listener, not through
 * screenToCurrentObject. setCategoriaPessoa fills missing categories across the whole list, and
 * setBloquearCampoCategoriaPessoa can make the combo read-only.
 */
package mentor.gui.frame.pessoas.cliente;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The billing units of a client, shown inside the client screen, which hands the list in and
 * reads it back: the unit shown, its person and its person category.
 */
public class UnidadeFatClienteFrame extends BasePanel {

    private ClienteFrame pnlCliente;
    private boolean bloquearCampoCategoriaPessoa;
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtPessoa = new ContatoTextField();
    private final ContatoComboBox cmbCategoriaPessoa = new ContatoComboBox();

    public UnidadeFatClienteFrame() {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        c.gridy = 0;
        // The three labels share gridy 0 and the default relative gridx, so they line up left to
        // right. The fields on row 1 do the same, each under its label.
        add(new ContatoLabel("Identificador"), c);
        add(new ContatoLabel("Pessoa"), c);
        add(new ContatoLabel("Categoria de Pessoa"), c);
        c.gridy = 1;
        add(txtIdentificador, c);
        txtPessoa.setColumns(30);
        add(txtPessoa, c);
        add(cmbCategoriaPessoa, c);
        txtIdentificador.setReadOnly();
        txtPessoa.setReadOnly();
        // The category chosen goes to the unit shown, which the client screen saves with the client.
        cmbCategoriaPessoa.addItemListener(e -> {
            // Only SELECTED events act, so the previous item's DESELECTED event does not overwrite
            // the unit; with no unit shown, the choice is dropped.
            if (e.getStateChange() == ItemEvent.SELECTED && currentObject != null) {
                ((UnidadeFatCliente) currentObject).setCategoriaPessoa((CategoriaPessoa) e.getItem());
            }
        });
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(UnidadeFatCliente.class);
    }

    @Override
    public void afterShow() {
        try {
            // The list is reloaded each time afterShow runs; a failure is only logged and leaves
            // the previous list in the combo.
            Collection lista = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOCategoriaPessoa(), "ativo", (short) 1, 0, null, true);
            cmbCategoriaPessoa.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
        }
    }

    @Override
    public void currentObjectToScreen() {
        UnidadeFatCliente vo = (UnidadeFatCliente) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // The person field shows the unit's own toString.
            txtPessoa.setText(vo.toString());
            // If the unit's category is not in the loaded list, JComboBox leaves the selection as
            // it was.
            cmbCategoriaPessoa.setSelectedItem(vo.getCategoriaPessoa());
        }
    }

    public void setPnlCliente(ClienteFrame pnlCliente) {
        this.pnlCliente = pnlCliente;
    }

    /**
     * Gives the category to the billing units that have none.
     */
    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        // Units that already have a category keep it; only those with none take the given value,
        // so passing null changes nothing.
        for (Object o : getList()) {
            UnidadeFatCliente unidade = (UnidadeFatCliente) o;
            if (unidade.getCategoriaPessoa() == null) {
                unidade.setCategoriaPessoa(categoriaPessoa);
            }
        }
    }

    public void setBloquearCampoCategoriaPessoa(boolean bloquearCampoCategoriaPessoa) {
        this.bloquearCampoCategoriaPessoa = bloquearCampoCategoriaPessoa;
        if (bloquearCampoCategoriaPessoa) {
            cmbCategoriaPessoa.setReadOnly();
        }
    }
}
