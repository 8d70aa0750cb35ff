/*
 * Builds and sends an email with one apportionment item's statement attached as a PDF. sendEmail
 * first makes the PDF through getRelApurValores, then collects the recipients from
 * getDestinatarios and sends. The temporary file is removed afterwards whether sending worked or
 * not.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.util;

import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.email.ToolSendEmail;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterPDF;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Sends to the client's financial contacts the statement of one apportionment item, before its
 * billing.
 */
public class UtilEnviarEmailRelValores {

    public void sendEmail(ItemGrupoApuracaoVlrContSistemas i, String tituloEmail, ServidorEmail servEmail, ModeloEmail modEmail, String emailCopia) throws Exception {
        Email e = new Email(false);
        e.setAssunto(tituloEmail);
        // The body is the email model's text, and the sender and all server settings come from the
        // given ServidorEmail.
        e.setCorpoMensagem(new String(modEmail.getModelo()));
        e.setRemetente(servEmail.getEmail());
        e.setServidor(new Email.ServidorEmail(servEmail.getServidor(), servEmail.getServidorImap(), servEmail.getServidorPop(), servEmail.getEmail(), servEmail.getSenha(), servEmail.getPortaEmail(), servEmail.getNaoAutenticarEmail(), servEmail.getLogin(), servEmail.getServerProperties(), servEmail.getGerarArquivoExtensaoEml(), servEmail.getDebugServer()));
        // The report is made before the try, so if generating it fails there is no file to delete
        // and the exception goes straight to the caller.
        File rel = getRelApurValores(i);
        try {
            e.addAnexos(Arrays.asList(rel));
            e.setDestinatariosStr(getDestinatarios(i.getClienteFinancContSistemas()));
            // The copy address is added only when it still has text after trimming; a null or
            // blank address is skipped.
            if ((emailCopia != null) && (emailCopia.trim().length() > 0)) {
                e.addDestinatarios(new String[]{emailCopia});
            }
            ToolSendEmail.sendEmailWithException(e);
        } finally {
            // Runs on success and on a failed send alike, so no temporary PDF is left behind.
            rel.delete();
        }
    }

    private HashSet<String> getDestinatarios(ClienteFinancContSistemas clienteFinancContSistemas) {
        // Uses a set, so an address listed for several responsible people, or twice for one
        // person, is sent to only once.
        HashSet<String> h = new HashSet<>();
        for (Pessoa p : clienteFinancContSistemas.getClienteContSistemas().getResponsaveisFinanceiros()) {
            for (EmailPessoa e : p.getComplemento().getEmails()) {
                // Only addresses whose active flag is 1 are used. A null flag or any other value
                // skips the address.
                if (e.getAtivo() != null && e.getAtivo().shortValue() == 1) {
                    h.add(e.getEmail());
                }
            }
        }
        return h;
    }

    /**
     * The statement of the item as a PDF file.
     */
    private File getRelApurValores(ItemGrupoApuracaoVlrContSistemas i) throws ExceptionService {
        try {
            HashMap m = new HashMap();
            // The report receives the item's identifier as its only own parameter; the default
            // parameters are merged into the same map afterwards.
            m.put("ID_APURACAO_VALORES", i.getIdentificador());
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("path", CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "controleinterno" + File.separator + "apuracaovalores" + File.separator + "INDIVIDUAL_APURACAO_VALORES.jasper");
            cq.setAttribute("parametros", m);
            m.putAll(RelatorioService.getDefaultParams(m));
            JasperPrint jp = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(cq, "getJasperPrintHibernate");
            File f = File.createTempFile("Extrato Servicos", ".pdf");
            try {
                CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), new DataOutputBI(jp), f);
            } catch (Exception ex) {
                // If the export fails, the temporary file is deleted before rethrowing so it is
                // not left behind.
                f.delete();
                throw ex;
            }
            return f;
        } catch (Exception ex) {
            // Any failure, including one that is already an ExceptionService, is wrapped with a
            // message starting with the extract error text, and the cause is kept.
            throw new ExceptionService("Erro ao gerar o extrato: " + ex.getMessage(), ex);
        }
    }
}
