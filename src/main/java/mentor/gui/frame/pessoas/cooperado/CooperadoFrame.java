package mentor.gui.frame.pessoas.cooperado;

import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Cliente;

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Screen of a cooperative member; the client screen opens it for its client.
 */
public class CooperadoFrame extends BasePanel {

    private Pessoa pessoa;

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(Cooperado.class);
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Takes the person the record is made for.
     */
    public void preencherPessoa(Pessoa p) {
        setPessoa(p);
    }

    public void setPnlCliente(Cliente cliente) {
        preencherPessoa(cliente == null ? null : cliente.getPessoa());
    }
}
