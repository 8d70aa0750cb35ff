package mentor.gui.frame.checklist.origemchecklist;

import com.touchcomp.basementor.model.vo.OrigemCheckList;
import com.touchcomp.basementor.model.vo.Pessoa;

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Screen of a person's checklist origin; the person screen opens it for its person.
 */
public class OrigemCheckListPessoaFrame extends BasePanel {

    private Pessoa pessoa;

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(OrigemCheckList.class);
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

    public void buildPessoa(Pessoa p) {
        preencherPessoa(p);
    }
}
