/*
 * Sends a CT-e number-range voiding (inutilização) request to Sefaz and records the answer.
 * inutilizaNumeracaoCte picks the endpoint with getURL, builds the TInutCTe from the stored
 * InutilizacaoNumeracaoCTe and sends it. It then saves the reply onto that same record and puts
 * the saved object into the message's auxiliar before building a summary text.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.constants.enums.cte.EnumConstTipoAmbienteCTe;
import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoCTe;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementorlogger.TLogger;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.model.TInutCTe;
import cteapplication2.versao300.service.CteInutilizacao;
import cteapplication2.versao300.validacao.exceptions.ValidateException;

import java.net.MalformedURLException;
import java.util.List;

import javax.xml.bind.JAXBException;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

public class UtilSefazInutilizaCteV300 {

    private static final TLogger logger = TLogger.get(UtilSefazInutilizaCteV300.class);

    /**
     * Each checked failure becomes a CteException with a context prefix plus the original message.
     * A CteException from getURL or the send is logged and rethrown unchanged, and unchecked
     * exceptions are not caught here.
     */
    CteInutilizacao.EncapsuledMessageRec inutilizaNumeracaoCte(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, int uf, String versao, InutilizacaoNumeracaoCTe vo) throws CteException {
        try {
            String url = getURL(confConexaoCTeUf, tmAmb, vo.getTipoEmissaoCTe());
            CteInutilizacao.EncapsuledMessageRec rec = new CteInutilizacao().prepareMessage(getTinuCTe(vo, versao, tmAmb), url, uf);
            new CteInutilizacao().inutilizacaoCte(rec);
            // The record is saved whatever status the reply carries, so rejected attempts are
            // stored too, and the saved object is kept for the caller.
            rec.setAuxiliar(saveInutilizacao(rec, vo));
            String st = "Resultado da Inutilização:";
            st += "\nStatus: " + rec.getToReceive().getInfInut().getCStat();
            st += "\nUF: " + rec.getToReceive().getInfInut().getCUF();
            st += "\nModelo: " + rec.getToReceive().getInfInut().getMod();
            st += "\nNr. Inicial: " + rec.getToReceive().getInfInut().getNCTIni();
            st += "\nNr. Final: " + rec.getToReceive().getInfInut().getNCTFin();
            st += "\nTipo de Ambiente(1- Producao,2- Homologacao): " + rec.getToReceive().getInfInut().getTpAmb();
            st += "\nMotivo: " + rec.getToReceive().getInfInut().getXMotivo();
            rec.setMsgProcessada(st);
            return rec;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao salvar a inutilização.\n" + ex.getMessage());
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("URL do webservice da Sefaz inválida.\n" + ex.getMessage());
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao processar o arquivo XML.\n" + ex.getMessage());
        } catch (CteException ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        } catch (ValidateException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao validar o arquivo de envio.\n" + ex.getMessage());
        }
    }

    /**
     * Uses the first config with a matching emission type, returning its homologation URL for the
     * homologation constant and its production URL otherwise. When nothing matches it throws.
     */
    private String getURL(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, TipoEmissaoCTe tipoEmissao) throws CteException {
        for (ConfConexaoCTeUF conexao : confConexaoCTeUf) {
            if (conexao.getTipoEmissaoCTe().equals(tipoEmissao)) {
                if (tmAmb.shortValue() == EnumConstTipoAmbienteCTe.IDENT_AMBIENTE_HOMOLOGACAO.getValue()) {
                    return conexao.getUrlInutilizacaoHom();
                } else {
                    return conexao.getUrlInutilizacaoProd();
                }
            }
        }
        throw new CteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
    }

    /**
     * Fills infInut from the voiding record: year, CNPJ, the state's IBGE code, model, range,
     * series, environment, justification and the service name INUTILIZAR.
     */
    private TInutCTe getTinuCTe(InutilizacaoNumeracaoCTe vo, String versao, CteConstTipoAmbiente tpAmb) {
        TInutCTe t = new TInutCTe();
        t.setVersao(versao);
        TInutCTe.InfInut infInut;
        infInut = new TInutCTe.InfInut();
        // The year is the two-digit "yy" text of the period, so a year ending in 07 gives "07",
        // stored as 7.
        infInut.setAno(Short.valueOf(DateUtil.dateToStr(vo.getPeriodo(), "yy")));
        infInut.setCNPJ(ClearUtil.refina(vo.getEmpresa().getPessoa().getComplemento().getCnpj()));
        infInut.setCUF(vo.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
        infInut.setMod(vo.getModeloDocFiscal().getCodigo());
        infInut.setNCTIni(ClearUtil.refina(vo.getNumeroInicial().toString()));
        infInut.setNCTFin(ClearUtil.refina(vo.getNumeroFinal().toString()));
        infInut.setSerie(vo.getSerie().toString());
        infInut.setTpAmb(String.valueOf(tpAmb.shortValue()));
        infInut.setXJust(vo.getJustificativa());
        infInut.setXServ("INUTILIZAR");
        // The element id is the record's chaveID prefixed with "ID".
        infInut.setId("ID" + vo.getChaveID());
        t.setInfInut(infInut);
        return t;
    }

    /**
     * Marks the record as sent and copies the reply's reason, protocol and status onto it. It also
     * stores the received and sent XML, then saves through the DAO and returns what the save
     * returns.
     */
    private Object saveInutilizacao(CteInutilizacao.EncapsuledMessageRec rec, InutilizacaoNumeracaoCTe vo) throws ExceptionService {
        vo.setEnviado((short) 1);
        vo.setMotivo(rec.getToReceive().getInfInut().getXMotivo());
        vo.setNumProtocolo(rec.getToReceive().getInfInut().getNProt());
        vo.setStatus(rec.getToReceive().getInfInut().getCStat());
        vo.setConteudoInutilizacao(rec.getXmlReceive());
        vo.setConteudoEnviado(rec.getXmlSend());
        return Service.simpleSave(DAOFactory.getInstance().getInutilizacaoNumeracaoCTeDAO(), vo);
    }


}
