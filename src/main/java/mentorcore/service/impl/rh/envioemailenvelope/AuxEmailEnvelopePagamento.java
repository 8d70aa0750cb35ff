package mentorcore.service.impl.rh.envioemailenvelope;

import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.OpcoesRelacionamento;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementortools.tools.email.Email;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import mentorcore.exceptions.ExceptionExportRelatorio;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Builds the e-mail that sends a payroll envelope to its collaborator, with the envelope as a PDF
 * attachment, through the payslip e-mail server of the relationship options.
 */
public class AuxEmailEnvelopePagamento {

    /**
     * The envelope's e-mail to the collaborator's main address (and to the copy address, when one
     * is given); null when there is no envelope or no payslip e-mail server. The typed text is the
     * body; without it, the payslip e-mail model's text.
     */
    public static Email criarEmailEnvelope(JasperPrint jp, Usuario usuario, OpcoesRelacionamento op, MovimentoFolha mov, String texto, String emailCopia) throws ExceptionExportRelatorio {
        ServidorEmail servidor = op != null ? op.getServidorEmailHolerite() : null;
        if (jp == null || servidor == null) {
            return null;
        }
        ModeloEmail modelo = op.getModeloEmailHolerite();
        Email email = new Email(false);
        email.setRemetente(servidor.getEmail());
        HashSet<String> destinatarios = new HashSet<>();
        destinatarios.add(mov.getColaborador().getPessoa().getComplemento().getEmailPrincipal());
        if (emailCopia != null && !emailCopia.trim().isEmpty()) {
            destinatarios.add(emailCopia.trim());
        }
        email.setDestinatariosStr(destinatarios);
        String assunto = modelo != null && modelo.getTituloEmail() != null ? modelo.getTituloEmail() : "Envelope de Pagamento";
        email.setAssunto(assunto + " - " + mov.getColaborador().getPessoa().getNome());
        if ((texto == null || texto.trim().isEmpty()) && modelo != null) {
            texto = modelo.getModelo();
        }
        email.setCorpoMensagem(texto != null ? texto : "");
        try {
            File arquivo = File.createTempFile("envelope_" + mov.getIdentificador() + "_", ".pdf");
            arquivo.deleteOnExit();
            JasperExportManager.exportReportToPdfFile(jp, arquivo.getAbsolutePath());
            email.setAnexos(Arrays.asList(new Email.Anexo(arquivo)));
        } catch (JRException | java.io.IOException ex) {
            throw new ExceptionExportRelatorio("Erro ao gerar o envelope de " + mov.getColaborador().getPessoa().getNome(), ex);
        }
        email.setServidor(new Email.ServidorEmail(servidor.getServidor(), servidor.getServidorImap(), servidor.getServidorPop(), servidor.getEmail(), servidor.getSenha(), servidor.getPortaEmail(), servidor.getNaoAutenticarEmail(), servidor.getLogin(), servidor.getServerProperties(), servidor.getGerarArquivoExtensaoEml(), servidor.getDebugServer()));
        return email;
    }
}
