package mentor.gui.frame.controleinterno.relpessoacontato;

import com.touchcomp.basementor.model.vo.RelPessoaContato;

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Screen of the contacts with the clients; the hot panel shows a contact on it.
 */
public class RelPessoaContatoFrame extends BasePanel {

    private boolean exibirFinalizacao;

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(RelPessoaContato.class);
    }

    /**
     * Shows the contact, telling whether its finishing data is to be shown.
     */
    public void setObjectToScreen(RelPessoaContato relPessoaContato, boolean exibirFinalizacao) {
        this.exibirFinalizacao = exibirFinalizacao;
        setCurrentObject(relPessoaContato);
        callCurrentObjectToScreen();
    }
}
