package mentor.utilities.funcao;

import com.touchcomp.basementor.model.vo.Cbo;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class FuncaoUtilities {

    /**
     * The CBO (Brazilian occupation code) that the user picks in the finder; null when none.
     */
    public static Cbo findCbo() throws ExceptionService, ExceptionNotFound {
        return (Cbo) FinderFrame.findOne(DAOFactory.getInstance().getCboDAO());
    }
}
