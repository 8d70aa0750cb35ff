/*
 * Queries the situation of an electronic manifest with the remote service and writes the reply
 * back into the stored manifest. consultarJuntoSefaz first stores the version and environment in
 * fields that getTConsultaManifestoCte reads later, so it must run first. It builds the request,
 * picks the URL by emission type and environment, sends it, and passes the reply to
 * atualizarManifesto. That method applies protocol and event data, status and motive, saves the
 * manifest, then sends an authorisation or cancellation e-mail with the files built by the gerar
 * helpers. Each returned event is matched to a stored cancellation or closure record, and a
 * closure record is created when none exists.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.mdfe.EnumConstMDFeStatus;
import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EventoEncerramentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.OpcoesRelacManifestoCte;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.mail.ExceptionEmail;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.email.builders.CompEmailBuilderManifestoCteEletronico;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.model.TConsSitMDFe;
import manifestocteeletronico.model.TEvento;
import manifestocteeletronico.model.TProcEvento;
import manifestocteeletronico.services.ManifestoCteConsulta;

import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.UtilCte;
import mentor.utilities.manifestocteeletronico.ManifestoCteUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

public class UtilSefazConsultaJuntoSefazManifestoCte {

    private static final TLogger logger = TLogger.get(UtilSefazConsultaJuntoSefazManifestoCte.class);//Recuperar os Logs

    /**
     * Both fields are overwritten at the start of every consultarJuntoSefaz call, so they hold the
     * values of the latest call.
     */
    private String versao;
    private Short tmAmb;

    /**
     * Returns the reply envelope, with a text summary in msgProcessada and the manifest in
     * auxiliar. Any exception is logged and handed to trataExcecoesNFe; if that returns without
     * throwing, the method returns null.
     */
    ManifestoCteConsulta.EncapsuledMessageRec consultarJuntoSefaz(List<ConfConexaoManifestoCteUF> confConexaoManifestoCteUF, ManifestoCteConstTipoAmbiente tmAmb,
            int codUF, String versao, ManifestoCteEletronico manifesto) throws ManifestoCteException {
        try {
            this.versao = versao;
            this.tmAmb = tmAmb.shortValue();

            // When the instance is not attached to the current session, it is reloaded by
            // identifier, and the rest of the method works on the session's copy.
            if (!CoreBdUtil.getInstance().getSession().contains(manifesto)) {
                manifesto = (ManifestoCteEletronico) CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore().findByPrimaryKey(manifesto.getIdentificador());
            }
            
            TConsSitMDFe t = getTConsultaManifestoCte(manifesto.getChaveManifestoCte());
            // The URL comes from the emission type of the manifest's emission period, combined
            // with the environment passed in.
            ManifestoCteConsulta.EncapsuledMessageRec e = new ManifestoCteConsulta().prepareMessage(t, getURL(confConexaoManifestoCteUF, tmAmb, manifesto.getPeriodoemissaoManifestoCte().getTipoEmissaoManifestoCTe()), codUF);
            // The service reply is filled into e.getToReceive(), which atualizarManifesto reads,
            // so the update must come after this call.
            new ManifestoCteConsulta().consutaSituacaoMDFe(e);

            atualizarManifesto(manifesto, e);

            // Example: manifest number 15 gives the first line "Resultado da Consulta do Manifesto
            // Cte15:", followed by lines for the status, UF code and motive.
            String ret = new String();
            ret += "Resultado da Consulta do Manifesto Cte" + manifesto.getNumero() + ":";
            ret += "\nStatus: " + e.getToReceive().getCStat();
            ret += "\nSUF" + e.getToReceive().getCUF();
            ret += "\nMotivo: " + e.getToReceive().getXMotivo();
            e.setMsgProcessada(ret);
            e.setAuxiliar(manifesto);

            return e;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            new AuxProcessaDados().trataExcecoesNFe(ex);
        }

        return null;
    }

    private TConsSitMDFe getTConsultaManifestoCte(String chaveManifestoCte) {
        TConsSitMDFe t = new TConsSitMDFe();
        t.setTpAmb(String.valueOf(tmAmb.shortValue()));
        t.setVersao(versao);
        t.setXServ("CONSULTAR");
        t.setChMDFe(chaveManifestoCte);

        return t;
    }

    /**
     * Emission codes 2, 4 and 5 are looked up as code 1. For example, a manifest with emission
     * code 4 uses the entry whose type code is 1. An empty list, no matching entry, or a blank URL
     * ends in ManifestoCteException.
     */
    private String getURL(List<ConfConexaoManifestoCteUF> confConexaoManifestoCteUF, ManifestoCteConstTipoAmbiente tmAmb, TipoEmissaoManifestoCte tipoEmissao) throws ManifestoCteException {
        String url = null;
        short codEmissaoManifestoCte = tipoEmissao.getCodigo();
        if (codEmissaoManifestoCte == 2
                || codEmissaoManifestoCte == 5
                || codEmissaoManifestoCte == 4) {
            codEmissaoManifestoCte = 1;
        }

        for (ConfConexaoManifestoCteUF c : confConexaoManifestoCteUF) {
            if (c.getTipoManifestoEmissaoCTe().getCodigo().shortValue() == codEmissaoManifestoCte) {
                // Environment code 2 takes the homologation URL and stops at the first match. Any
                // other code takes the production URL and keeps scanning, so the last matching
                // entry's URL is returned.
                if (tmAmb.shortValue() == 2) {
                    url = c.getUrlConsProtocoloHom();
                    break;
                } else {
                    url = c.getUrlConsProtocoloProd();
                }
            }
        }

        if (url == null || url.trim().length() <= 0) {
            throw new ManifestoCteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
        }

        return url;
    }

    /**
     * Every failure of the save or e-mail steps is mapped to a ManifestoCteException with its own
     * message.
     */
    private void atualizarManifesto(ManifestoCteEletronico manifesto, ManifestoCteConsulta.EncapsuledMessageRec e) throws ManifestoCteException {
        try {
            if (e.getToReceive().getProtMDFe() != null) {
                new AuxProcessaDados().atualizarConteudoAprovacao(e.getToReceive().getProtMDFe(), manifesto);
            }
            // Events are processed only when a protocol is also present. The event data is copied
            // before the protocol numbers are read from the same list.
            if ((e.getToReceive().getProtMDFe() != null) && !e.getToReceive().getProcEventoMDFe().isEmpty()) {
                atualizarDadosEventoManifestoCte(e.getToReceive().getProcEventoMDFe(), manifesto);
                atualizarProtocoloEvento(e.getToReceive().getProcEventoMDFe(), manifesto);
            }
            
            // A status text that is not a short number throws NumberFormatException. It is not
            // caught here, so it reaches the catch in consultarJuntoSefaz.
            manifesto.setStatus(Short.parseShort(e.getToReceive().getCStat()));
            manifesto.setMotivo(e.getToReceive().getXMotivo());
            
            if(e.getToReceive() != null
                    && e.getToReceive().getProtMDFe() != null
                    && e.getToReceive().getProtMDFe().getInfProt() != null){
                manifesto.setNumProtocolo(e.getToReceive().getProtMDFe().getInfProt().getNProt());
            }
            
            // The manifest is saved before any e-mail is built. The instance returned by
            // simpleSave is the one used for the e-mails.
            manifesto = (ManifestoCteEletronico) Service.simpleSave(CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore(), manifesto);
            // The options may be null. Both e-mail branches check for that before using them.
            OpcoesRelacManifestoCte or = StaticObjects.getOpcoesFaturamentoManifestoCte().getOpcoesRelacManifestoCte();
            // For an authorised status, one e-mail is built for each linked CTe. This happens only
            // when the e-mail server and billing template are set and at least one of the send
            // flags is SIM. The condition does not depend on the CTe, so it gives the same result
            // for every CTe.
            if (ToolMethods.isEquals(
                    EnumConstMDFeStatus.getByCodigo(e.getToReceive().getCStat()).getValue(), EnumConstMDFeStatus.AUTORIZADA.getValue())) {                
                for (ManifestoCteCte m : manifesto.getCte()) {
                    if ((or != null) &&
                            or.getServidorEmailFatCanc() != null
                            && or.getModeloEmailFaturamento() != null
                            && ((ToolMethods.isEquals(or.getEnviarCopiaEmail(), EnumConstantsMentorSimNao.SIM.getValue())) 
                            || (ToolMethods.isEquals(or.getEnviarEmailFatTomCli(), EnumConstantsMentorSimNao.SIM.getValue())) 
                            || (ToolMethods.isEquals(or.getEnviarEmailFatRemet(), EnumConstantsMentorSimNao.SIM.getValue())) 
                            || (ToolMethods.isEquals(or.getEnviarEmailFatDest(), EnumConstantsMentorSimNao.SIM.getValue())) 
                            || (ToolMethods.isEquals(or.getEnviarEmailFatExped(), EnumConstantsMentorSimNao.SIM.getValue())) 
                            || (ToolMethods.isEquals(or.getEnviarEmailFatReceb(), EnumConstantsMentorSimNao.SIM.getValue())) 
                            || (ToolMethods.isEquals(or.getEnviarEmailFatTranspAgreg(), EnumConstantsMentorSimNao.SIM.getValue()))
                            )) {
                        List<File> list = new ArrayList<File>();
                        // Each authorisation e-mail carries four files: the manifest XML, the
                        // DAMDFE, the CTe XML and the DACTE.
                        list.addAll(gerarXmlDamdfeCteAutorizado(m.getManifestoCteEletronico(), m.getCte()));
                        CompEmailBuilderManifestoCteEletronico comp = (CompEmailBuilderManifestoCteEletronico) ConfApplicationContext.getBean(CompEmailBuilderManifestoCteEletronico.class);
                        comp.criarEmailAutorizado(
                                manifesto, or.getServidorEmailFatCanc(),
                                or.getModeloEmailFaturamento(), StaticObjects.getOpcoesFaturamentoManifestoCte(),
                                list);
                    }
                }
            } else if ((ToolMethods.isEquals(
                    EnumConstMDFeStatus.getByCodigo(e.getToReceive().getCStat()).getValue(), EnumConstMDFeStatus.CANCELADA.getValue()))
                    && ((or != null)
                    && or.getServidorEmailFatCanc() != null
                    && or.getModeloEmailCancelamento() != null
                    && ((ToolMethods.isEquals(or.getEnviarCopiaEmail(), EnumConstantsMentorSimNao.SIM.getValue())) 
                    || (ToolMethods.isEquals(or.getEnviarEmailCancTomCli(), EnumConstantsMentorSimNao.SIM.getValue())) 
                    || (ToolMethods.isEquals(or.getEnviarEmailCancRemet(), EnumConstantsMentorSimNao.SIM.getValue())) 
                    || (ToolMethods.isEquals(or.getEnviarEmailCancDest(), EnumConstantsMentorSimNao.SIM.getValue())) 
                    || (ToolMethods.isEquals(or.getEnviarEmailCancExped(), EnumConstantsMentorSimNao.SIM.getValue())) 
                    || (ToolMethods.isEquals(or.getEnviarEmailCancReceb(), EnumConstantsMentorSimNao.SIM.getValue()))
                    || (ToolMethods.isEquals(or.getEnviarEmailCancTranspAgreg(), EnumConstantsMentorSimNao.SIM.getValue()))
                    ))) {
                CompEmailBuilderManifestoCteEletronico comp = (CompEmailBuilderManifestoCteEletronico) ConfApplicationContext.getBean(CompEmailBuilderManifestoCteEletronico.class);
                comp.criarEmailCancelado(manifesto, or.getServidorEmailFatCanc(), or.getModeloEmailCancelamento(), StaticObjects.getOpcoesFaturamentoManifestoCte(), 
                        gerarXmlDamdfeCancelado(manifesto));
            }
        } catch (ExceptionService ex) {
            throw new ManifestoCteException("Erro ao salvar as modificações do Manifesto!");
        } catch (ExceptionReflection | ExceptionInvalidData | ExceptionEmail e1) {
            throw new ManifestoCteException("Erro enviar o E-mail por envio e-mail em massa. " + ((ExceptionBase) e1).getMessage());
        } catch (ExceptionFileManipulation ex) {
            throw new ManifestoCteException("Erro ao manipular os arquivos do CTE para envio do email.", ex);
        }
    }

    /**
     * The files are written to the JVM temp directory, in this order: manifest XML, DAMDFE, CTe
     * XML, DACTE.
     */
    private List<File> gerarXmlDamdfeCteAutorizado(ManifestoCteEletronico manifesto, Cte cte) throws ExceptionFileManipulation, ExceptionService {
        List<File> list = new ArrayList<File>();
        list.add(CoreUtilityFactory.getUtilityManifestoCte().recordToFile(manifesto, System.getProperty("java.io.tmpdir")));
        list.add(ManifestoCteUtilities.getFileDamdfe(manifesto));
        //Arquivos do CTe
        list.add(new UtilCte().gravarXMLCTeArquivo(cte, System.getProperty("java.io.tmpdir")));
        list.add(UtilCte.getFileDacte(cte));
        return list;
    }

    /**
     * Only the event record is attached. It is written to the JVM temp directory.
     */
    private List<File> gerarXmlDamdfeCancelado(ManifestoCteEletronico manifesto) throws ExceptionFileManipulation, ExceptionService {
        List<File> list = new ArrayList<File>();
        list.add(CoreUtilityFactory.getUtilityManifestoCte().recordToFileEvento(manifesto, System.getProperty("java.io.tmpdir")));
        return list;
    }

    /**
     * For each processed event, the matching stored record is found, and both the sent event and
     * the service response are copied onto it. Any failure is logged and rethrown as
     * ManifestoCteException.
     */
    void atualizarDadosEventoManifestoCte(List<TProcEvento> procEventoMDFe, ManifestoCteEletronico manifesto) throws ManifestoCteException {
        try {
            for (TProcEvento t : procEventoMDFe) {
                Object ev = this.getEventoMDFe(t.getEventoMDFe(), manifesto);
                new AuxProcessaDados().atualizarDadosEvento(t.getEventoMDFe(), ev);
                new AuxProcessaDados().atualizarDadosEvento(t.getRetEventoMDFe(), ev);
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ManifestoCteException(ex.getMessage(), ex);
        }
    }

    /**
     * The record is looked up by the manifest key and event type code. An unknown code ends in the
     * final exception.
     */
    private Object getEventoMDFe(TEvento evento, ManifestoCteEletronico manifesto) throws ManifestoCteException, ExceptionDatabase {
        String chave = evento.getInfEvento().getChMDFe();
        String tipoEvento = evento.getInfEvento().getTpEvento();
        evento.getInfEvento().getNSeqEvento();

        if (tipoEvento.equals("110111")
                || tipoEvento.equals("240170")) {
            // When no cancellation record is found, the code matches no later group and falls
            // through to the final exception.
            Object e = CoreDAOFactory.getInstance().getDAOEventoCancelamentoManifestoCte().findEventoCancelamento(chave);
            if (e != null) {
                return e;
            }
        }
        if (tipoEvento.equals("110112")
                || tipoEvento.equals("310620")
                || tipoEvento.equals("510620")
                || tipoEvento.equals("310112")) {
            Object e = CoreDAOFactory.getInstance().getDAOEventoEncerramentoManifestoCte().findEventoEncerramento(chave);
            // When no closure record exists, a new one is created and saved, so a record is always
            // returned for these four codes.
            if (e == null) {
                e = criarEventoEncerramento(manifesto);
            }

            return e;
        }

        throw new ManifestoCteException("Tipo de Evento MDFe ainda não tratado!");
    }

    /**
     * Only codes 110111 and 110112 set a protocol number, taken from the response's nProt. Entries
     * missing the event, its info, its type or the response are skipped.
     */
    private void atualizarProtocoloEvento(List<TProcEvento> procEventoMDFe, ManifestoCteEletronico manifesto) {
        for (TProcEvento proc : procEventoMDFe) {
            if (proc.getEventoMDFe() != null && proc.getEventoMDFe().getInfEvento() != null && proc.getEventoMDFe().getInfEvento().getTpEvento() != null
                    && proc.getRetEventoMDFe() != null && proc.getEventoMDFe().getInfEvento().getTpEvento().equals("110111")) {
                manifesto.setNumProtocoloCancelamento(proc.getRetEventoMDFe().getInfEvento().getNProt());
            } else if (proc.getEventoMDFe() != null && proc.getEventoMDFe().getInfEvento() != null && proc.getEventoMDFe().getInfEvento().getTpEvento() != null
                    && proc.getRetEventoMDFe() != null && proc.getEventoMDFe().getInfEvento().getTpEvento().equals("110112")) {
                manifesto.setNumProtocoloEncerramento(proc.getRetEventoMDFe().getInfEvento().getNProt());
            }
        }
    }

    /**
     * Registration and event dates are both set to the current time, and a fixed motive is used.
     * The record is saved at once, and the saved instance is returned so atualizarDadosEvento can
     * fill it.
     */
    private EventoEncerramentoManifestoCte criarEventoEncerramento(ManifestoCteEletronico m) throws ExceptionDatabase {
        EventoEncerramentoManifestoCte e = new EventoEncerramentoManifestoCte();
        e.setDataCadastro(new Date());
        e.setMotivoEncerramento("FIM DA PRESTACAO DE SERVICO");
        e.setEmpresa(m.getEmpresa());
        e.setManifestoCteEletronico(m);
        e.setDataEvento(new Date());
        return (EventoEncerramentoManifestoCte) CoreDAOFactory.getInstance().getDAOEventoEncerramentoManifestoCte().saveOrUpdate(e);
    }
}
