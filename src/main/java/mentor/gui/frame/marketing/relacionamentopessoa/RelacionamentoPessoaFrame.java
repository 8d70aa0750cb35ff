package mentor.gui.frame.marketing.relacionamentopessoa;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;

import java.util.HashMap;
import java.util.Map;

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

    /**
     * Loads the contacts recorded with the person given to pessoaToScreen and shows the first.
     */
    public void initFieldsData() {
        if (pessoa == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pessoa", pessoa);
        setList(getDAO().executeHQL(params, "from RelacionamentoPessoa r where r.pessoa = :pessoa order by r.dataRelacionamento desc"));
        if (!isListEmpty()) {
            first();
        }
    }
}
