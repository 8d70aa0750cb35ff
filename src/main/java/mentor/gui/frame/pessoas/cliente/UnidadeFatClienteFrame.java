package mentor.gui.frame.pessoas.cliente;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The billing units of a client, shown inside the client screen, which hands the list in and
 * reads it back.
 */
public class UnidadeFatClienteFrame extends BasePanel {

    private ClienteFrame pnlCliente;
    private boolean bloquearCampoCategoriaPessoa;

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(UnidadeFatCliente.class);
    }

    public void setPnlCliente(ClienteFrame pnlCliente) {
        this.pnlCliente = pnlCliente;
    }

    /**
     * Gives the category to the billing units that have none.
     */
    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        for (Object o : getList()) {
            UnidadeFatCliente unidade = (UnidadeFatCliente) o;
            if (unidade.getCategoriaPessoa() == null) {
                unidade.setCategoriaPessoa(categoriaPessoa);
            }
        }
    }

    public void setBloquearCampoCategoriaPessoa(boolean bloquearCampoCategoriaPessoa) {
        this.bloquearCampoCategoriaPessoa = bloquearCampoCategoriaPessoa;
    }
}
