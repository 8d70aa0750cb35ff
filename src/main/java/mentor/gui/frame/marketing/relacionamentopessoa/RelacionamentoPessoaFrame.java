package mentor.gui.frame.marketing.relacionamentopessoa;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Screen of the contacts with a person; other screens open it on a person.
 */
public class RelacionamentoPessoaFrame extends BasePanel {

    private Pessoa pessoa;

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(RelacionamentoPessoa.class);
    }

    /**
     * Takes the person whose contacts are recorded.
     */
    public void pessoaToScreen(Pessoa pessoa) {
        this.pessoa = pessoa;
    }
}
