/*
 * Narrows a list of manifests and hands it to ImpressaoDocumentoBIFrame. The BI used for printing
 * is read from the MDF-e billing options kept in StaticObjects. The message returned when no BI is
 * set points the user to those options.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.frame.transportador.cte.impressao.ImpressaoDocumentoBIFrame;
import mentor.service.StaticObjects;

/**
 * Prints the DAMDFE of the given manifests through the DAMDFE BI of the MDF-e billing options.
 */
public class ImpressaoDamdfeFrame extends ImpressaoDocumentoBIFrame {

    /**
     * With somenteLiberados, only the manifests whose DAMDFE is released are listed.
     */
    public ImpressaoDamdfeFrame(List<ManifestoCteEletronico> manifestos, Boolean somenteLiberados) {
        super(filtrar(manifestos, somenteLiberados));
    }

    /**
     * Null entries are always dropped. When somenteLiberados is false or null, every other
     * manifest is kept. When it is TRUE, a manifest is kept only if liberarDAMDFE equals the SIM
     * value converted to Short. The input list itself is not changed.
     */
    private static List<ManifestoCteEletronico> filtrar(List<ManifestoCteEletronico> manifestos, Boolean somenteLiberados) {
        List<ManifestoCteEletronico> lista = new ArrayList<>();
        for (ManifestoCteEletronico m : manifestos) {
            if (m != null && (!Boolean.TRUE.equals(somenteLiberados)
                    || ToolMethods.isEquals(m.getLiberarDAMDFE(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue())))) {
                lista.add(m);
            }
        }
        return lista;
    }

    @Override
    protected BusinessIntelligence getBI() {
        // The BI is read on each call, so a change in the billing options applies to the next
        // print.
        return StaticObjects.getOpcoesFaturamentoManifestoCte().getBiDamdfe();
    }

    @Override
    protected String getMsgSemBI() {
        return "Primeiro informe o BI em Opções Faturamento Manifesto CTe!";
    }
}
