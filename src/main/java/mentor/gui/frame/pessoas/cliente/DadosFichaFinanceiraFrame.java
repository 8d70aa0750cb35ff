package mentor.gui.frame.pessoas.cliente;

import com.touchcomp.basementor.model.vo.DadosFichaFinanceira;

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The entries of a client's credit file, shown inside the client screen, which hands the list in
 * and reads it back.
 */
public class DadosFichaFinanceiraFrame extends BasePanel {

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(DadosFichaFinanceira.class);
    }
}
