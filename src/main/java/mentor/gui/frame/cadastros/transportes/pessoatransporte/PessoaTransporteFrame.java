package mentor.gui.frame.cadastros.transportes.pessoatransporte;

import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Screen of a transport person; the person screen opens it for its person.
 */
public class PessoaTransporteFrame extends BasePanel {

    private Pessoa pessoa;

    private final List<Pessoa> unidadesFaturamento = new ArrayList<>();

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(PessoaTransporte.class);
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

    /**
     * The person becomes the first billing unit when there is none yet.
     */
    public void criarUnidadeFaturamentoPadrao(Pessoa p) {
        if (unidadesFaturamento.isEmpty()) {
            unidadesFaturamento.add(p);
        }
    }
}
