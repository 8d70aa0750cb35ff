package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Collections;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

/**
 * Runs a BI chosen by the user (among those given) with the session's parameters and returns its
 * rows; null when the user chooses none.
 */
public class BIPlayBuildLoadDialogFrame {

    public static DataResultBI showDialog(List<BusinessIntelligenceTemp> bis, boolean showParams) throws ExceptionBuildBI {
        if (bis == null || bis.isEmpty()) {
            throw new ExceptionBuildBI("Nenhum BI disponível.");
        }
        BusinessIntelligenceTemp temp = bis.get(0);
        if (bis.size() > 1) {
            temp = (BusinessIntelligenceTemp) DialogsHelper.showInputDialog("Selecione o BI", "BI", bis.toArray());
            if (temp == null) {
                return null;
            }
        }
        return Context.get(ServiceBuildBusinessIntelligenceImpl.class).buildBI(temp.getBusinessIntelligence(), StaticObjects.getRepoObjects());
    }

    public static DataResultBI showDialog(BusinessIntelligenceTemp bi, boolean showParams) throws ExceptionBuildBI {
        return showDialog(Collections.singletonList(bi), showParams);
    }
}
