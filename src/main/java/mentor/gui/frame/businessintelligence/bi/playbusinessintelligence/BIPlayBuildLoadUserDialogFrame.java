package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.impl.businessintelligence.ServiceBusinessIntelligenceImpl;
import com.touchcomp.basementorspringcontext.Context;

import mentor.exception.FrameDependenceException;
import mentor.service.StaticObjects;

/**
 * Runs one of the BIs that the user may run (chosen by the user) and returns its rows; null when
 * the user chooses none.
 */
public class BIPlayBuildLoadUserDialogFrame {

    public static DataResultBI buildAndReturnData() throws FrameDependenceException {
        try {
            return BIPlayBuildLoadDialogFrame.showDialog(Context.get(ServiceBusinessIntelligenceImpl.class)
                    .findBIsUsuario(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario()), true);
        } catch (ExceptionBuildBI ex) {
            throw new FrameDependenceException(ex.getMessage(), ex);
        }
    }
}
