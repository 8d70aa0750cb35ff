package mentor.gui.frame.cadastros.postocombustivel.lacrebombacombustivel;

import com.touchcomp.basementor.model.vo.LacreBombaCombustivel;

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The seals of a fuel pump, shown inside the pump's screen, which hands the list in and reads it back.
 */
public class LacreBombaCombustivelFrame extends BasePanel {

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(LacreBombaCombustivel.class);
    }
}
