package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.components.businessintelligence.model.DefaultBIParamsMap;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Collections;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

/**
 * Runs a BI chosen by the user (among those given) with the session's parameters (and, when asked,
 * the BI's parameters that the user types) and returns its rows; null when the user chooses none.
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
        DefaultBIParamsMap<String, Object> params = StaticObjects.getRepoObjects();
        if (showParams && temp.getBusinessIntelligence().getDadosAdicionalBI() != null) {
            // the user types each parameter of the BI; the BI code converts the text
            for (DadoAdicionalBI d : temp.getBusinessIntelligence().getDadosAdicionalBI()) {
                String valor = DialogsHelper.showInputDialog("Informe o parâmetro " + d.getChaveParametro(), "Parâmetros do BI", "");
                if (valor != null) {
                    params.put(d.getChaveParametro(), valor);
                }
            }
        }
        return Context.get(ServiceBuildBusinessIntelligenceImpl.class).buildBI(temp.getBusinessIntelligence(), params);
    }

    public static DataResultBI showDialog(BusinessIntelligenceTemp bi, boolean showParams) throws ExceptionBuildBI {
        return showDialog(Collections.singletonList(bi), showParams);
    }
}
