/*
 * Asks Sefaz for the CT-e service status of one state and environment and returns the reply with a
 * readable summary. verificarStatusServico builds the STATUS request, gets the endpoint from
 * getURL, sends it and formats the reply fields into msgProcessada.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.constants.enums.cte.EnumConstTipoAmbienteCTe;
import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementorlogger.TLogger;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.model.TConsStatServ;
import cteapplication2.versao300.service.CteConsultaStatusServ;

import java.util.List;

public class UtilSefazCteConsultaStServicoV300 {

    private static final TLogger logger = TLogger.get(UtilSefazCteConsultaStServicoV300.class);


    /**
     * Any exception, including getURL finding no connection, is logged and replaced by one generic
     * CteException. Callers therefore only see that fixed message.
     */
    CteConsultaStatusServ.EncapsuledMessageRec verificarStatusServico(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, int codUf, String versao, TipoEmissaoCTe tipoEmissao) throws CteException {
        try {
            TConsStatServ t = getTConsStatServ(versao, tmAmb);
            CteConsultaStatusServ.EncapsuledMessageRec tRet = new CteConsultaStatusServ().prepareMessage(t, getURL(confConexaoCTeUf, tmAmb, tipoEmissao), codUf);
            new CteConsultaStatusServ().consultaStatusServico(tRet);
            String status = "";
            status += "Resultado da consulta de status servico:";
            status += "\nStatus: " + tRet.getToReceive().getCStat();
            status += "\nUF: " + tRet.getToReceive().getCUF();
            status += "\nTipo Ambiente: " + tRet.getToReceive().getTpAmb();
            status += "\nMotivo: " + tRet.getToReceive().getXMotivo();
            // The observation line is added only when the reply carries one.
            if (tRet.getToReceive().getXObs() != null) {
                status += "\nObservação: " + tRet.getToReceive().getXObs();
            }
            tRet.setMsgProcessada(status);
            return tRet;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao verificar o status do Serviço.");
        }
    }

    /**
     * The request carries the version, the environment as a decimal string and the service name
     * STATUS.
     */
    private TConsStatServ getTConsStatServ(String versao, CteConstTipoAmbiente tmAmb) {
        TConsStatServ t = new TConsStatServ();
        t.setTpAmb(String.valueOf(tmAmb.shortValue()));
        t.setVersao(versao);
        t.setXServ("STATUS");
        return t;
    }

    /**
     * Uses the first config with a matching emission type, taking the homologation status URL for
     * the homologation constant and the production one otherwise. When nothing matches it throws,
     * which the caller turns into its generic error.
     */
    private String getURL(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, TipoEmissaoCTe tipoEmissao) throws CteException {
        for (ConfConexaoCTeUF conexao : confConexaoCTeUf) {
            if (conexao.getTipoEmissaoCTe().equals(tipoEmissao)) {
                if (tmAmb.shortValue() == EnumConstTipoAmbienteCTe.IDENT_AMBIENTE_HOMOLOGACAO.getValue()) {
                    return conexao.getUrlStatusServHom();
                } else {
                    return conexao.getUrlStatusServProd();
                }
            }
        }
        throw new CteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
    }
}
