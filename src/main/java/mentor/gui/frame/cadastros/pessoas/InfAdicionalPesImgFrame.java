package mentor.gui.frame.cadastros.pessoas;

import com.touchcomp.basementor.model.vo.InfAdicionalPesImg;

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The images of a person's additional information, shown inside its screen, which hands the list in and reads it back.
 */
public class InfAdicionalPesImgFrame extends BasePanel {

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(InfAdicionalPesImg.class);
    }
}
