package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import mentor.exception.FrameDependenceException;

/**
 * Runs one of the user's BIs and returns its rows. The BI engine is not part of this program yet:
 * a run is refused with that message.
 */
public class BIPlayBuildLoadUserDialogFrame {

    public static DataResultBI buildAndReturnData() throws FrameDependenceException {
        throw new FrameDependenceException("A execução de BIs não está disponível.");
    }
}
