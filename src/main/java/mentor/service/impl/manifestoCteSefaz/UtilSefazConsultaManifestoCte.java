/*
 * Queries the tax authority web service for the processing result of an electronic manifest batch
 * that has already been sent, identified by its receipt number, and applies the answer locally.
 * consultarLoteFaturamento reloads the batch, builds the receipt query and picks the endpoint URL
 * by emission type and environment. It polls up to four times while the status is "105". It then
 * writes the status and reason onto the batch and, when the protocol key matches the batch's first
 * manifest and that manifest is authorized, builds files for each linked CT-e and passes them to
 * the e-mail builder.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.mdfe.EnumConstMDFeStatus;
import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.OpcoesRelacManifestoCte;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.mail.ExceptionEmail;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.email.builders.CompEmailBuilderManifestoCteEletronico;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.model.TConsReciMDFe;
import manifestocteeletronico.model.TProtMDFe;
import manifestocteeletronico.model.TRetConsReciMDFe;
import manifestocteeletronico.services.ManifestoCteRetRecepcaoLote;

import mentor.service.StaticObjects;
import mentor.service.impl.cte.UtilCte;
import mentor.utilities.manifestocteeletronico.ManifestoCteUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Holds no state besides the static logger, so callers can create an instance for each query.
 */
class UtilSefazConsultaManifestoCte {

    private static final TLogger logger = TLogger.get(UtilSefazConsultaManifestoCte.class);

    public UtilSefazConsultaManifestoCte() {
    }

    /**
     * The batch must have a non-blank receipt number; otherwise a ManifestoCteException is thrown
     * before the try block, so that exception reaches the caller uncaught. On success this returns
     * the message carrying the batch as auxiliary and a summary text; later failures yield null.
     */
    ManifestoCteRetRecepcaoLote.EncapsuledMessageRec consultarLoteFaturamento(List<ConfConexaoManifestoCteUF> confConexaoManifestoCteUF, ManifestoCteConstTipoAmbiente tmAmb, int codUF, String versao, LoteFaturamentoManifestoCte lote) throws ManifestoCteException {
        if (lote.getNumeroReciboLote() == null || lote.getNumeroReciboLote().trim().length() == 0) {
            throw new ManifestoCteException("Lote ainda não enviado Sefaz.");
        }

        try {

            // recarregar o lote para evitar lazys 
            lote = (LoteFaturamentoManifestoCte) CoreDAOFactory.getInstance().getDAOLoteFaturamentoManifestoCte().findByPrimaryKey(lote.getIdentificador());

            ManifestoCteRetRecepcaoLote.EncapsuledMessageRec retorno = null;
            // The counter starts at 1 and grows after each query. The loop repeats only while the
            // status is "105" and counter < 5, so there are at most four queries: after the
            // fourth, counter is 5 and the loop ends.
            int counter = 1;
            do {
                if (counter > 1) {
                    // The pause comes only before queries two to four, so the calling thread waits
                    // at most 45 seconds in total.
                    Thread.sleep(15000);
                }
                // A new query object is built on every pass, always from the reloaded batch's
                // receipt number.
                TConsReciMDFe consulta = getTConsStatServ(lote.getNumeroReciboLote(), versao, tmAmb.shortValue());
                // enviar
                retorno = (new ManifestoCteRetRecepcaoLote()).prepareMessage(consulta, getURL(confConexaoManifestoCteUF, tmAmb, lote.getPeriodoEmissao().getTipoEmissaoManifestoCTe()), codUF);
                (new ManifestoCteRetRecepcaoLote()).consultaRecepcaoLote(retorno);
                counter++;
            } while (retorno.getToReceive().getCStat().equalsIgnoreCase("105") && (counter < 5));

            String msg = "Resultado do envio do lote " + lote.getIdentificador();

            // The slow-return message is shown only when the last query still returned "105";
            // the batch is still updated from that answer below.
            if (!retorno.getToReceive().getCStat().equalsIgnoreCase("105")) {
                msg += "\nStatus: " + retorno.getToReceive().getCStat();
                msg += "\nTipo de Ambiente(1- Produção, 2- Homologação): " + retorno.getToReceive().getTpAmb();
                msg += "\nNr. recibo: " + retorno.getToReceive().getNRec();
                msg += "\nMotivo: " + retorno.getToReceive().getXMotivo();

                // Without a per-manifest protocol, the summary has only the batch-level lines.
                TProtMDFe protMdfe = retorno.getToReceive().getProtMDFe();
                if (protMdfe != null) {
                    msg += "\n";
                    msg += "\n\tChave: " + protMdfe.getInfProt().getChMDFe();
                    msg += "\n\tStatus: " + protMdfe.getInfProt().getCStat();
                    msg += "\n\tNr. Recibo: " + protMdfe.getInfProt().getNProt();
                    msg += "\n\tMotivo: " + protMdfe.getInfProt().getXMotivo();
                }
            } else {
                msg += ". Não foi possível consultar o lote, pois o retorno está lento. Tente novamente mais tarde.";
            }

            // This must precede afterConsultLoteNFe, which reads the batch back from the message.
            retorno.setAuxiliar(lote);
            // This runs even when the last answer was still "105", so the batch records that
            // interim status.
            afterConsultLoteNFe(retorno);
            retorno.setMsgProcesada(msg);
            // salvar alterações no lote
            lote = (LoteFaturamentoManifestoCte) CoreDAOFactory.getInstance().getDAOLoteFaturamentoManifestoCte().saveOrUpdate(lote);

            return retorno;

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            // If the shared handler returns normally, the method yields null, so callers must
            // expect a null result.
            new AuxProcessaDados().trataExcecoesNFe(ex);
            return null;
        }
    }

    /**
     * The environment is turned into text; for example, a short of 2 becomes "2".
     */
    private TConsReciMDFe getTConsStatServ(String nrRec, String versao, Short tpAmb) {
        TConsReciMDFe consulta = new TConsReciMDFe();
        consulta.setTpAmb(String.valueOf(tpAmb));
        consulta.setVersao(versao);
        consulta.setNRec(nrRec);
        return consulta;
    }

    /**
     * Emission types 2 and 5 are first mapped to 1. Only the first configuration whose type code
     * equals that value is used. Environment 2 selects the homologation URL, and any other value
     * selects production. For example, type 5 and environment 2 return the homologation URL of the
     * first type-1 entry. If that entry's URL is blank, or the list is empty or has no match, an
     * exception is thrown even if a later entry holds a URL.
     */
    private String getURL(List<ConfConexaoManifestoCteUF> confConexaoManifestoCteUF, ManifestoCteConstTipoAmbiente tmAmb, TipoEmissaoManifestoCte tipoEmissao) throws ManifestoCteException {
        String url = null;

        short codEmissaoManifestoCte = tipoEmissao.getCodigo();
        // tipos de emissão 2 e 5 usam a mesma URL da emissão normal (1)
        if (codEmissaoManifestoCte == 2 || codEmissaoManifestoCte == 5) {
            codEmissaoManifestoCte = 1;
        }

        for (ConfConexaoManifestoCteUF conf : confConexaoManifestoCteUF) {
            if (conf.getTipoManifestoEmissaoCTe().getCodigo().shortValue() != codEmissaoManifestoCte) {
                continue;
            }
            if (tmAmb.shortValue() == 2) {
                url = conf.getUrlRetRecepcaoHom();
            } else {
                url = conf.getUrlRetRecepcaoProd();
            }
            break;
        }

        // A null URL or one made only of whitespace falls through to the exception.
        if (url != null && url.trim().length() > 0) {
            return url;
        }

        throw new ManifestoCteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
    }

    /**
     * The batch fields are updated before the manifests; both work on the same batch instance,
     * which the caller saves afterwards.
     */
    private void afterConsultLoteNFe(ManifestoCteRetRecepcaoLote.EncapsuledMessageRec retorno) throws ManifestoCteException, ExceptionFileManipulation, ExceptionService, ExceptionReflection, ExceptionInvalidData, ExceptionEmail {
        LoteFaturamentoManifestoCte lote = (LoteFaturamentoManifestoCte) retorno.getAuxiliar();
        atualizarLoteFaturamento(lote, retorno.getToReceive());
        atualizarManifestosEnviados(lote, retorno.getToReceive());
    }

    /**
     * Short.parseShort throws if the status is not numeric; the outer catch then makes the query
     * return null. The sent flag is set to 1 on every consult, whatever the status.
     */
    private void atualizarLoteFaturamento(LoteFaturamentoManifestoCte lote, TRetConsReciMDFe toReceive) {
        lote.setMotivo(toReceive.getXMotivo());
        lote.setCodigoStatus(Short.parseShort(toReceive.getCStat()));
        lote.setEnviadoReceita((short) 1);
    }

    private void atualizarManifestosEnviados(LoteFaturamentoManifestoCte lote, TRetConsReciMDFe toReceive) throws ManifestoCteException, ExceptionFileManipulation, ExceptionService, ExceptionReflection, ExceptionInvalidData, ExceptionEmail {
        // When no protocol is returned, there are no manifest updates and no e-mails.
        if (toReceive.getProtMDFe() == null) {
            return;
        }

        // The options may be null; then no e-mail is built, but the approval data is still
        // applied.
        OpcoesRelacManifestoCte opcoes = StaticObjects.getOpcoesFaturamentoManifestoCte().getOpcoesRelacManifestoCte();

        // Only the first manifest of the batch is compared and updated. If the list is empty,
        // get(0) throws, and the outer catch turns that into a null result.
        if (toReceive.getProtMDFe().getInfProt() != null && toReceive.getProtMDFe().getInfProt().getChMDFe().equalsIgnoreCase(lote.getManifestoCte().get(0).getChaveManifestoCte())) {
            // The approval content is written before the status check, so protocols that are not
            // authorized are recorded too.
            new AuxProcessaDados().atualizarConteudoAprovacao(toReceive.getProtMDFe(), lote.getManifestoCte().get(0));
            if (ToolMethods.isEquals(EnumConstMDFeStatus.getByCodigo(toReceive.getProtMDFe().getInfProt().getCStat()).getValue(), EnumConstMDFeStatus.AUTORIZADA.getValue())) {
                for (ManifestoCteCte manifestoCteCte : lote.getManifestoCte().get(0).getCte()) {

                    // A new list for each CT-e link means each e-mail carries only that link's
                    // four files.
                    List<File> list = new ArrayList<>();
                    list.addAll(gerarXmlDamdfeCteAutorizado(manifestoCteCte.getManifestoCteEletronico(), manifestoCteCte.getCte()));

                    // An e-mail is built only when the options exist, an e-mail server and
                    // template are set, and at least one of the seven send flags equals SIM.
                    if (opcoes != null
                            && opcoes.getServidorEmailFatCanc() != null
                            && opcoes.getModeloEmailFaturamento() != null
                            && (ToolMethods.isEquals(opcoes.getEnviarCopiaEmail(), EnumConstantsMentorSimNao.SIM.getValue())
                            || ToolMethods.isEquals(opcoes.getEnviarEmailFatTomCli(), EnumConstantsMentorSimNao.SIM.getValue())
                            || ToolMethods.isEquals(opcoes.getEnviarEmailFatRemet(), EnumConstantsMentorSimNao.SIM.getValue())
                            || ToolMethods.isEquals(opcoes.getEnviarEmailFatDest(), EnumConstantsMentorSimNao.SIM.getValue())
                            || ToolMethods.isEquals(opcoes.getEnviarEmailFatExped(), EnumConstantsMentorSimNao.SIM.getValue())
                            || ToolMethods.isEquals(opcoes.getEnviarEmailFatReceb(), EnumConstantsMentorSimNao.SIM.getValue())
                            || ToolMethods.isEquals(opcoes.getEnviarEmailFatTranspAgreg(), EnumConstantsMentorSimNao.SIM.getValue()))) {
                        // The builder is fetched from the Spring context on each pass of the loop.
                        CompEmailBuilderManifestoCteEletronico emailBuilder = ConfApplicationContext.getBean(CompEmailBuilderManifestoCteEletronico.class);
                        // The server and template are read again from the shared options rather
                        // than from the local opcoes.
                        emailBuilder.criarEmailAutorizado(manifestoCteCte.getManifestoCteEletronico(), StaticObjects.getOpcoesFaturamentoManifestoCte().getOpcoesRelacManifestoCte().getServidorEmailFatCanc(), StaticObjects.getOpcoesFaturamentoManifestoCte().getOpcoesRelacManifestoCte().getModeloEmailFaturamento(), StaticObjects.getOpcoesFaturamentoManifestoCte(), list);
                    }

                }
            }

        }
    }

    /**
     * Returns four files in a fixed order: the manifest XML written to the system temp directory,
     * the DAMDFE file, the CT-e XML in the temp directory, and the DACTE file. Any failure while
     * building them propagates up to the caller's catch.
     */
    private Collection<? extends File> gerarXmlDamdfeCteAutorizado(ManifestoCteEletronico manifesto, Cte cte) throws ExceptionFileManipulation, ExceptionService {
        List<File> list = new ArrayList<>();
        list.add(CoreUtilityFactory.getUtilityManifestoCte().recordToFile(manifesto, System.getProperty("java.io.tmpdir")));
        list.add(ManifestoCteUtilities.getFileDamdfe(manifesto));
        list.add((new UtilCte().gravarXMLCTeArquivo(cte, System.getProperty("java.io.tmpdir"))));
        list.add(UtilCte.getFileDacte(cte));
        return list;
    }
}
