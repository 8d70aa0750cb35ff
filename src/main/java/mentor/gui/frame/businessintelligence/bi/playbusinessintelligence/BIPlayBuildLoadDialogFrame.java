package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.Collections;
import java.util.List;

/**
 * Runs a BI chosen by the user and returns its rows. The BI engine is not part of this program
 * yet: a run is refused with that message.
 */
public class BIPlayBuildLoadDialogFrame {

    public static DataResultBI showDialog(List<BusinessIntelligenceTemp> bis, boolean showParams) throws ExceptionBuildBI {
        throw new ExceptionBuildBI("A execução de BIs não está disponível.");
    }

    public static DataResultBI showDialog(BusinessIntelligenceTemp bi, boolean showParams) throws ExceptionBuildBI {
        return showDialog(Collections.singletonList(bi), showParams);
    }
}
