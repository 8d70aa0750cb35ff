package mentor.service.impl.nfse;

import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.PreRpsTransporte;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosRpsNFSe;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;

import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The RPS / NFS-e (service invoices), and the RPS made from the NF-e of the transported goods.
 */
public class ServiceNFSE extends Service {

    /**
     * Posts the RPS "vo" to accounting (when its model says so) and saves it; returns the saved
     * RPS.
     */
    public Rps salvarIntegrarRPS(CoreRequestContext request) throws ExceptionService {
        Rps rps = (Rps) request.getAttribute("vo");
        try {
            Context.get(CompLancamentosRpsNFSe.class).contabilizar(rps);
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        return (Rps) simpleSave(CoreBaseDAO.GENERIC_DAO, rps);
    }

    /**
     * The unsaved RPS of the taker of the note "xmlNFe", priced by the taker's freight table.
     */
    public Object gerarRpsFromXMLNFSe(CoreRequestContext request) throws ExceptionService {
        try {
            return new UtilGerarRPSXMLNFe().gerarRpsFromXMLNFSe((XMLNota) request.getAttribute("xmlNFe"),
                    (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras"),
                    (OpcoesFaturamentoNFSe) request.getAttribute("opcoesFaturamentoNFSe"));
        } catch (ExceptionService ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * The unsaved pre-RPS of the transport of the note "xmlNFe": the value of the spreadsheet when
     * the note says to respect it, else the freight of the taker's freight table.
     */
    public Object gerarPre0RpsTransporteFromXMLNFSe(CoreRequestContext request) throws ExceptionService {
        XMLNota x = (XMLNota) request.getAttribute("xmlNFe");
        PreRpsTransporte pre = new PreRpsTransporte();
        pre.setDataEmissao(new Date());
        if (x.getRespeitarValorPreRpsPlanilha() != null && x.getRespeitarValorPreRpsPlanilha() == 1 && x.getValorPreRps() != null) {
            pre.setValorServico(x.getValorPreRps());
            return pre;
        }
        Rps r = new Rps();
        r.setUnidadeTomPrestRPS(x.getUnidadeFatTomPrest());
        try {
            pre.setValorServico(new UtilCalcFreteRPS().calcularValorFreteRPS(r, x));
        } catch (ExceptionService ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao calcular o valor de frete.\n" + ex.getMessage(), ex);
        }
        return pre;
    }
}
