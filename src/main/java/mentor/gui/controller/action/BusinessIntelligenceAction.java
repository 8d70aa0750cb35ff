/*
 * Builds and previews a BI report for the record on the shown screen. The screen's group node
 * gives the resource, and the BIs linked to it are looked up: a single one is used directly, and
 * several make the user pick. Parameters start from the repository objects, with the current
 * record when there is one, and then get the BI's default values. The report is generated for
 * viewing and exported through the report service. Build, IO and service failures are logged and
 * shown, and the screen's state is not changed.
 */
package mentor.gui.controller.action;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIDefaultParams;
import com.touchcomp.basementorservice.components.businessintelligence.model.DefaultBIParamsMap;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.businessintelligence.ServiceBusinessIntelligenceImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.awt.Component;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentorcore.exceptions.ExceptionService;

/**
 * Prints the record of the screen shown through one of the BIs linked to the screen's resource.
 */
public class BusinessIntelligenceAction {

    private static final TLogger logger = TLogger.get(BusinessIntelligenceAction.class);

    public void openBI(BodyPanel body) {
        // Without a group node or its resource there is nothing to look BIs up by, so the same
        // message as for an empty list is shown.
        if (body.getNodoGrupo() == null || body.getNodoGrupo().getNodo() == null) {
            DialogsHelper.showInfo("Nenhum BI vinculado a este recurso.");
            return;
        }
        List<BusinessIntelligence> bis = Context.get(ServiceBusinessIntelligenceImpl.class).findBIsNodo(body.getNodoGrupo().getNodo());
        if (bis.isEmpty()) {
            DialogsHelper.showInfo("Nenhum BI vinculado a este recurso.");
            return;
        }
        BusinessIntelligence bi = bis.get(0);
        // With several BIs the user picks one; closing the box returns null and stops here.
        if (bis.size() > 1) {
            bi = (BusinessIntelligence) DialogsHelper.showInputDialog("Selecione o BI", "BI", bis.toArray());
            if (bi == null) {
                return;
            }
        }
        Component c = body.getContent();
        // Only a BasePanel has a current record; on other screens the parameters come from the
        // repository objects alone.
        Object atual = c instanceof BasePanel ? ((BasePanel) c).getCurrentObject() : null;
        try {
            DefaultBIParamsMap<String, Object> params = atual != null ? StaticObjects.getRepoObjects(atual) : StaticObjects.getRepoObjects();
            Context.get(CompBIDefaultParams.class).buildDefValuesParams(bi, params, atual);
            DataOutputBI out = Context.get(ServiceBuildBusinessIntelligenceImpl.class)
                    .gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP, params);
            RelatorioService.export(RelatorioService.PADRAO, out.getJasperPrint());
        } catch (ExceptionBuildBI | ExceptionIO | ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o BI.\n" + ex.getMessage());
        }
    }
}
