package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligencePref;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.Context;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentorcore.exceptions.ExceptionService;

/**
 * Runs a BI with the session's parameters and shows its report (a test run of the BI).
 */
public class BIPlayBuildOpenDialogFrame {

    private static final TLogger logger = TLogger.get(BIPlayBuildOpenDialogFrame.class);

    public static void showDialog(BusinessIntelligenceTemp bi, boolean showParams, EnumConstBusinessIntelligencePref tipoPref) {
        try {
            DataOutputBI out = Context.get(ServiceBuildBusinessIntelligenceImpl.class).gerarConverterFormatoImpBI(bi.getBusinessIntelligence(),
                    ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects());
            RelatorioService.export(RelatorioService.PADRAO, out.getJasperPrint());
        } catch (ExceptionBuildBI | ExceptionIO | ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o BI.\n" + ex.getMessage());
        }
    }
}
