package mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes;

import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Screen of an expression evaluator; the callers only open it in a dialog to pick or complete
 * one.
 */
public class AvaliadorExpressoesFrame extends BasePanel {

    public AvaliadorExpressoesFrame() throws FrameDependenceException {
        afterShow();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(AvaliadorExpressoes.class);
    }
}
