/*
 * Runs a BI and exports its report. Without showParams, it generates at once with the session
 * repository parameters in VISUALIZAR format. With showParams, it opens the play panel in a
 * dialog. The panel's callback gathers the values the user typed, walking down nested additional
 * data, and generates in the chosen format. Errors from generation are logged and shown to the
 * user rather than thrown.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligencePref;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.businessintelligence.model.DefaultBIParamsMap;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet;

import contato.swing.ContatoDialog;

import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui.PlayBusinessInteligenceFrame1;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;

/**
 * Runs a BI and shows its report; with showParams, first in the play screen, where the user picks
 * the profile, the parameters and the format (a test run of the BI).
 */
public class BIPlayBuildOpenDialogFrame {

    private static final TLogger logger = TLogger.get(BIPlayBuildOpenDialogFrame.class);

    public static void showDialog(BusinessIntelligenceTemp bi, boolean showParams, EnumConstBusinessIntelligencePref tipoPref) {
        if (!showParams) {
            gerar(bi.getBusinessIntelligence(), StaticObjects.getRepoObjects(), ConstEnumFormImprBI.VISUALIZAR);
            return;
        }
        // The callback runs with the BI, the filled DTO and the chosen format. It starts from the
        // session repository parameters and lays the typed values over them.
        PlayBusinessInteligenceFrame1 play = new PlayBusinessInteligenceFrame1((b, dto, perfil, formato) -> {
            DefaultBIParamsMap<String, Object> params = StaticObjects.getRepoObjects();
            addValores(params, dto.getDadosAdicionais());
            gerar(b, params, formato);
        });
        play.setTipoPreferencia(tipoPref);
        // The panel is loaded with the BI before the dialog takes its size from it.
        play.afterShow(bi);
        ContatoDialog dialog = new ContatoDialog(MainFrame.getInstance(), true);
        dialog.setTitle(String.valueOf(bi));
        // The panel is also registered as the dialog's window listener, so it can react to the
        // dialog's window events.
        dialog.addWindowListener(play);
        dialog.setContentPane(play);
        dialog.setSize(play.getSize());
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    /**
     * Goes depth first, and a parent's value is put before its children's. So if a parent and a
     * child both carry key "x" with values "1" and "2", the map ends with "2". An entry with no
     * key or no value is skipped, but its children are still visited.
     */
    private static void addValores(DefaultBIParamsMap<String, Object> params, List<DTOBusinessIntelligenceDet.DTODadoAdicional> dados) {
        for (DTOBusinessIntelligenceDet.DTODadoAdicional d : dados) {
            if (d.getChave() != null && d.getValorInformado() != null) {
                params.put(d.getChave(), d.getValorInformado());
            }
            addValores(params, d.getDadosAdicionais());
        }
    }

    private static void gerar(BusinessIntelligence bi, DefaultBIParamsMap<String, Object> params, ConstEnumFormImprBI formato) {
        try {
            // The BI is built for the desktop system type in the requested format, and the output
            // carries a JasperPrint.
            DataOutputBI out = Context.get(ServiceBuildBusinessIntelligenceImpl.class).gerarConverterFormatoImpBI(bi, formato,
                    EnumConstTipoSistema.DESKTOP, params, null);
            RelatorioService.export(RelatorioService.PADRAO, out.getJasperPrint());
        } catch (ExceptionBuildBI | ExceptionService ex) {
            // Only build and service errors are caught. They are logged with their stack, and
            // their message is shown under a generic error line.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o BI.\n" + ex.getMessage());
        }
    }
}
