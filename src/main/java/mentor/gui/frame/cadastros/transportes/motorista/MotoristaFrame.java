package mentor.gui.frame.cadastros.transportes.motorista;

import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.Pessoa;

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Screen of a driver; the person screen opens it for its person.
 */
public class MotoristaFrame extends BasePanel {

    private Pessoa pessoa;

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(Motorista.class);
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
}
