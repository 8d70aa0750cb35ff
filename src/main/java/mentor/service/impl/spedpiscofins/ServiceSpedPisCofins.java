package mentor.service.impl.spedpiscofins;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedCofins;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedPis;
import com.touchcomp.basementor.model.vo.SpedPisCofins;

import java.util.ArrayList;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * Service operations of the SPED PIS/COFINS file.
 */
public class ServiceSpedPisCofins extends CoreService {

    /**
     * Deletes the file after releasing its F600 rows, which belong to the title settlements and
     * can then go into another file.
     */
    public Boolean deletarSpedPisCofis(CoreRequestContext request) throws ExceptionService {
        SpedPisCofins vo = (SpedPisCofins) request.getAttribute("spedPisCofins");
        Session session = CoreBdUtil.getInstance().getSession();
        SpedPisCofins sped = session.get(SpedPisCofins.class, vo.getIdentificador());
        if (sped == null) {
            throw new ExceptionService("Sped Pis/Cofins inexistente.");
        }
        for (BaixaTituloSpedPis b : sped.getRegistrosF600Pis()) {
            b.setSpedPisCofins(null);
        }
        for (BaixaTituloSpedCofins b : sped.getRegistrosF600Cofins()) {
            b.setSpedPisCofins(null);
        }
        session.flush();
        sped.getRegistrosF600Pis().clear();
        sped.getRegistrosF600Cofins().clear();
        session.delete(sped);
        session.flush();
        return Boolean.TRUE;
    }

    /**
     * Whether every electronic invoice (NF-e, NFC-e) of the company group of the file
     * "spedPisCofins", issued in its period, is in a final status: authorized, cancelled,
     * voided (inutilizada) or denied.
     */
    public Boolean validarDocumentosFiscaisStatusFinal(CoreRequestContext request) {
        SpedPisCofins vo = (SpedPisCofins) request.getAttribute("spedPisCofins");
        List<Short> finais = new ArrayList<>();
        for (EnumConstNFeStatus s : new EnumConstNFeStatus[]{EnumConstNFeStatus.AUTORIZADA, EnumConstNFeStatus.AUTORIZADA_FORA_PRAZO,
                EnumConstNFeStatus.CANCELADA, EnumConstNFeStatus.CANCELADA_FORA_PRAZO, EnumConstNFeStatus.INUTILIZADA,
                EnumConstNFeStatus.DENEGADA, EnumConstNFeStatus.DENEGADA_IRREGULARIDADE_EMITENTE,
                EnumConstNFeStatus.DENEGADA_IRREGULARIDADE_DESTINATARIO, EnumConstNFeStatus.DENEGADA_DESTINATARIO_NAO_HABILITADO}) {
            finais.add(s.getValueShort());
        }
        Long pendentes = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(n) from NotaFiscalPropria n where n.empresa.grupoEmpresa = :grupo"
                        + " and n.dataEmissaoNota between :dataInicial and :dataFinal and n.modeloDocFiscal.codigo in (:modelos)"
                        + " and (n.status is null or n.status not in (:finais))")
                .setParameter("grupo", vo.getGrupoEmpresa())
                .setParameter("dataInicial", vo.getDataInicial())
                .setParameter("dataFinal", vo.getDataFinal())
                .setParameterList("modelos", new String[]{"55", "65"})
                .setParameterList("finais", finais)
                .uniqueResult();
        return pendentes == 0;
    }
}
