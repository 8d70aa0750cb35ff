/*
 * Builds and sends an e-mail for one value-assessment item, attaching a PDF statement, PDFs of its
 * issued NFS-e notes and one bank-slip PDF per title. sendEmail fills the message from the e-mail
 * model and server settings, then calls the private helpers to create each attachment and collect
 * recipients. All attachments are produced before sending, so a failure in any of them stops the
 * send with an exception. The statement comes from a Jasper report keyed by the item identifier,
 * while note PDFs come from a business-intelligence layout fed with the NFS-e XML.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.util;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.boletotitulo.SCompCriacaoBoleto;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBIUser;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.email.ToolSendEmail;
import com.touchcomp.basementortools.tools.file.ToolFile;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.exception.ContatoOpenToolsException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterPDF;
import mentorcore.utilities.impl.nfe.UtilityNFe;

import net.sf.jasperreports.engine.JasperPrint;

public class UtilEnviarEmailRelValoresComBoletos {

    private static final TLogger logger = TLogger.get(UtilEnviarEmailRelValoresComBoletos.class);

    /**
     * Recipients are the active addresses of the client's financial responsibles plus the optional
     * copy address; send errors from sendEmailWithException propagate to the caller.
     */
    public void sendEmail(ItemGrupoApuracaoVlrContSistemas i, String tituloEmail, ServidorEmail servEmail, ModeloEmail modEmail, String emailCopia) throws ExceptionService, Exception {
        Email e = new Email(false);
        e.setAssunto(tituloEmail);
        e.setCorpoMensagem(new String(modEmail.getModelo()));
        e.setRemetente(servEmail.getEmail());
        // Every server field, including login, password, port and extra properties, is copied from
        // the ServidorEmail record into the e-mail tool's own server type.
        e.setServidor(new Email.ServidorEmail(servEmail.getServidor(), servEmail.getServidorImap(), servEmail.getServidorPop(), servEmail.getEmail(), servEmail.getSenha(), servEmail.getPortaEmail(), servEmail.getNaoAutenticarEmail(), servEmail.getLogin(), servEmail.getServerProperties(), servEmail.getGerarArquivoExtensaoEml(), servEmail.getDebugServer()));
        // The statement is a temporary file of this call, deleted once the e-mail is sent or fails.
        File rel = this.getRelApurValores(i);
        try {
            e.addAnexos(this.getAnexos(rel, i));
            e.setDestinatariosStr(this.getDestinatarios(i.getClienteFinancContSistemas()));
            // A copy address made only of spaces is ignored, since it is trimmed before the length
            // check.
            if ((emailCopia != null) && (emailCopia.trim().length() > 0)) {
                e.addDestinatarios(new String[]{emailCopia});
            }
            ToolSendEmail.sendEmailWithException(e);
        } finally {
            rel.delete();
        }
    }

    /**
     * Only addresses with ativo equal to 1 are kept, and the set drops duplicates, so an address
     * shared by two responsibles is sent once; with no active address the set is empty.
     */
    private HashSet<String> getDestinatarios(ClienteFinancContSistemas clienteFinancContSistemas) {
        HashSet h = new HashSet();
        for (Pessoa p : clienteFinancContSistemas.getClienteContSistemas().getResponsaveisFinanceiros()) {
            for (EmailPessoa e : p.getComplemento().getEmails()) {
                if (e.getAtivo().shortValue() == 1) {
                    h.add(e.getEmail());
                }
            }
        }
        return h;
    }

    /**
     * Attachment order is the statement first, then the monthly and sale NFS-e PDFs, then the bank
     * slips in title order.
     */
    private List getAnexos(File rel, ItemGrupoApuracaoVlrContSistemas i) throws ExceptionService, ContatoOpenToolsException, ExceptionBuildBI, ExceptionFileManipulation, ExceptionIO, FileNotFoundException {
        List ret = new ArrayList();
        ret.add(rel);
        ret.addAll(this.getNotas(i));
        ret.addAll(this.getBoletos(i));
        return ret;
    }

    private File getRelApurValores(ItemGrupoApuracaoVlrContSistemas i) throws ExceptionService {
        try {
            HashMap m = new HashMap();
            m.put("ID_APURACAO_VALORES", i.getIdentificador());
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("path", CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "controleinterno" + File.separator + "apuracaovalores" + File.separator + "INDIVIDUAL_APURACAO_VALORES.jasper");
            cq.setAttribute("parametros", m);
            // Default parameters are merged into the same map already stored in the context, so
            // they reach the report even though this step follows setAttribute.
            m.putAll(RelatorioService.getDefaultParams(m));
            JasperPrint jp = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(cq, "getJasperPrintHibernate");
            // createTempFile adds a unique part between the prefix and the .pdf suffix, so
            // separate sends do not overwrite each other's statement.
            File f = File.createTempFile("Extrato Servicos", ".pdf");
            DataOutputBI out = new DataOutputBI(jp);
            CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, f);
            return f;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar os anexos.");
        }
    }

    private Collection getBoletos(ItemGrupoApuracaoVlrContSistemas i) throws ExceptionService {
        try {
            List boletos = new ArrayList();
            for (Titulo t : i.getTitulos()) {
                // Each title's PDF is fetched or created with the current user and user group; a
                // failed result throws at once, so later titles are not processed.
                ResultProcessGerBol.Result res = ((SCompCriacaoBoleto) Context.get(SCompCriacaoBoleto.class)).getOrCreateBoletoTituloPDF(t, StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario());
                if (res.isOnFailure()) {
                    throw new ExceptionService("Erro ao gerar os boletos: " + res.getErrosGerados());
                }
                File f = res.getArquivoPDF();
                boletos.add(f);
            }
            return boletos;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar os boletos.\n" + ex.getMessage());
        }
    }

    private List getNotas(ItemGrupoApuracaoVlrContSistemas i) throws ExceptionService, ContatoOpenToolsException, ExceptionBuildBI, ExceptionFileManipulation, ExceptionIO, FileNotFoundException {
        List ret = new LinkedList();
        // An RPS is included only when its NFS-e number is set and above zero; a null or 0 number
        // adds no PDF, so the list holds zero to two files.
        if ((i.getRpsMensal() != null) && (i.getRpsMensal().getNumeroNFse() != null) && (i.getRpsMensal().getNumeroNFse() > 0L)) {
            ret.add(this.getPDFNFSE(i.getRpsMensal()));
        }
        if ((i.getRpsVenda() != null) && (i.getRpsVenda().getNumeroNFse() != null) && (i.getRpsVenda().getNumeroNFse() > 0L)) {
            ret.add(this.getPDFNFSE(i.getRpsVenda()));
        }
        return ret;
    }

    private File getPDFNFSE(Rps rps) throws ContatoOpenToolsException, ExceptionBuildBI, ExceptionFileManipulation, ExceptionIO, FileNotFoundException, ExceptionService {
        DataOutputBI data;
        BusinessIntelligence biNFSe = StaticObjects.getOpcoesFaturamentoNFSE().getBiNFSeXML();
        // Without an XML BI layout in the NFS-e billing options no note can be rendered, so the
        // whole e-mail fails with this message.
        if (biNFSe == null) {
            throw new ExceptionService("Informe o BI (XML) em Opções de Faturamento NFSe.");
        }
        String xml = new UtilityNFe().toXMLStringNFSe(rps);
        File tmpDir = ToolFile.getFileTMPDir();
        // The NFS-e XML is written to a file in the temporary directory named from the note number
        // and the refined unit description, e.g. number 123 gives a name starting nfse_123_; the
        // BI layout then reads that file as its input.
        File temp = new File(tmpDir.getAbsolutePath() + File.separator + "nfse_" + rps.getNumeroNFse() + "_" + ToolString.refina(rps.getUnidadeTomPrestRPS().getDescricao()) + ".pdf");
        ToolFile.writeStringInFile(temp, xml);
        data = this.gerarJasperBI(biNFSe, new FileInputStream(temp));
        return data.getFile();
    }

    private DataOutputBI gerarJasperBI(BusinessIntelligence biNFSe, InputStream xml) throws ExceptionBuildBI {
        // The layout is rendered as PDF for the desktop system with default user parameters, and
        // the returned output carries the generated file.
        DataOutputBI out = ((ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class)).gerarConverterFormatoImpBIStream(biNFSe, ConstEnumFormImprBI.PDF, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(), new DataParamsBIUser(), xml);
        return out;
    }
}
