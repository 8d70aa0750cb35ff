/*
 * Sends a notification email for a CT-e whose status is authorized (100) or cancelled (101), and
 * logs failures instead of passing them on. enviarEmail stores the report options in a field and
 * then picks a builder by status. Each builder gathers recipients from the option flags and the
 * CT-e parties, fills the subject and body from a template whose tokens are replaced with CT-e
 * values, copies the server settings, and attaches files written to the temp directory. Every
 * helper reads the shared options field, so enviarEmail must set it first; two concurrent calls on
 * one instance would overwrite it. When no recipient is found, no email is built and nothing is
 * sent.
 */
package mentor.utilities.cte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.OpcoesRelacTransporte;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementorexceptions.exceptions.impl.mail.ExceptionEmail;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.email.ToolSendEmail;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import mentor.service.impl.cte.UtilCte;

import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class UtilCTeEmail {

    private final TLogger logger = TLogger.get(UtilCTeEmail.class);

    /**
     * Options for the current call. enviarEmail assigns it before anything else, and the builders
     * and recipient helpers read it. It stays set after the call returns.
     */
    private OpcoesRelacTransporte opcoes;

    /**
     * eventoCancelamento is only read on the cancelled branch, so for status 100 it is never
     * dereferenced. Any other status leaves the email null and sends nothing. ExceptionEmail and
     * ExceptionService raised while building or sending are logged and not rethrown, so callers do
     * not see them despite the throws clause.
     */
    public void enviarEmail(Cte cte, EvtCTeCancelamento eventoCancelamento, OpcoesRelacTransporte opcoes) throws ExceptionService {
        this.opcoes = opcoes;
        try {
            Email email = null;
            // 101: CT-e cancelado, 100: CT-e autorizado
            if (cte.getCteInfo().getStatus() == 101) {
                email = criarEmailCteCancelado(eventoCancelamento);
            } else if (cte.getCteInfo().getStatus() == 100) {
                email = criarEmailCteAprovado(cte);
            }

            // The email is null when the status matched neither case or when the builder found no
            // recipients.
            if (email != null) {
                ToolSendEmail.sendEmailWithException(email);
            }
        } catch (ExceptionEmail | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Builds the authorization email from the billing model (getModeloEmailFat) for the subject
     * and body. It attaches the DACTE and the CT-e XML. It returns null when no recipient
     * qualifies, and in that case no files are written.
     */
    private Email criarEmailCteAprovado(Cte cte) throws ExceptionService {
        Email email = null;
        OpcoesRelacTransporte opcoesRel = opcoes;
        HashSet destinatarios = getRecientes(cte);
        if (!destinatarios.isEmpty()) {
            ServidorEmail servidor = opcoes.getServidorEmail();
            email = new Email(true);
            email.setRemetente(servidor.getEmail());
            email.setDestinatarios(destinatarios);
            email.setAssunto(opcoesRel.getModeloEmailFat().getTituloEmail());
            // The billing model's template goes through new String before token replacement, while
            // the cancellation model's template is passed as it is.
            email.setCorpoMensagem(getTextoEmail(new String(opcoesRel.getModeloEmailFat().getModelo()), cte));
            // Copies every field of the stored server entity, including login and password, into
            // the library's server descriptor used for sending.
            email.setServidor(new Email.ServidorEmail(servidor.getServidor(), servidor.getServidorImap(), servidor.getServidorPop(), servidor.getEmail(), servidor.getSenha(), servidor.getPortaEmail(), servidor.getNaoAutenticarEmail(), servidor.getLogin(), servidor.getServerProperties(), servidor.getGerarArquivoExtensaoEml(), servidor.getDebugServer()));
            // Attachment failures surface here as ExceptionService, which enviarEmail logs, so the
            // email is not sent.
            email.addAnexos(getAnexos(cte));
            // The files go out as separate attachments rather than as one archive.
            email.setZiparAnexos(false);
        }

        return email;
    }

    /**
     * Builds the cancellation email: recipients come from the event's CT-e under the *Canc flags,
     * subject and body come from the cancellation model, and the only attachment is the
     * cancellation event XML. It returns null when no recipient qualifies.
     */
    private Email criarEmailCteCancelado(EvtCTeCancelamento eventoCancelamento) throws ExceptionService {
        Email email = null;
        OpcoesRelacTransporte opcoesRel = opcoes;
        HashSet destinatarios = getRecientesCancelamento(eventoCancelamento.getCte());
        if (!destinatarios.isEmpty()) {
            ServidorEmail servidor = opcoesRel.getServidorEmail();
            email = new Email(true);
            email.setRemetente(servidor.getEmail());
            email.setDestinatarios(destinatarios);
            email.setAssunto(opcoesRel.getModeloEmailCanc().getTituloEmail());
            email.setCorpoMensagem(getTextoEmail(opcoesRel.getModeloEmailCanc().getModelo(), eventoCancelamento.getCte()));
            email.setServidor(new Email.ServidorEmail(servidor.getServidor(), servidor.getServidorImap(), servidor.getServidorPop(), servidor.getEmail(), servidor.getSenha(), servidor.getPortaEmail(), servidor.getNaoAutenticarEmail(), servidor.getLogin(), servidor.getServerProperties(), servidor.getGerarArquivoExtensaoEml(), servidor.getDebugServer()));
            email.addAnexos(getAnexosCancelamento(eventoCancelamento));
            email.setZiparAnexos(false);
        }

        return email;
    }

    /**
     * Collects the authorization recipients. For each party type whose *Fat flag equals 1 (a null
     * flag counts as off), it adds every address of that party whose enviarDadosCte equals 1. The
     * HashSet drops repeats. For example, if a@x is flagged on both the recipient and the payer,
     * and b@x on the recipient has flag 0, the result is {a@x}. Once a party link is present, its
     * chain down to the email list is expected to be non-null.
     */
    private HashSet getRecientes(Cte cte) {
        HashSet result = new HashSet();
        OpcoesRelacTransporte o = opcoes;
        if (o.getEnviarEmailDestFat() != null) {
            if (o.getEnviarEmailDestFat() == 1) {
                // Both the sender/recipient link and the recipient person must exist; otherwise
                // this party adds nothing.
                if (cte.getRemetenteDestinatario() != null) {
                    if (cte.getRemetenteDestinatario().getPessoaDestinatario() != null) {
                        for (EmailPessoa emailPessoa : cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getComplemento().getEmails()) {
                            if (emailPessoa.getEnviarDadosCte() != null) {
                                if (emailPessoa.getEnviarDadosCte() == 1) {
                                    result.add(emailPessoa.getEmail());
                                }
                            }
                        }
                    }
                }
            }
        }

        if (o.getEnviarEmailRemFat() != null) {
            if (o.getEnviarEmailRemFat() == 1) {
                if (cte.getRemetenteDestinatario() != null) {
                    if (cte.getRemetenteDestinatario().getPessoaRemetente() != null) {
                        for (EmailPessoa emailPessoa : cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getComplemento().getEmails()) {
                            if (emailPessoa.getEnviarDadosCte() != null) {
                                if (emailPessoa.getEnviarDadosCte() == 1) {
                                    result.add(emailPessoa.getEmail());
                                }
                            }
                        }
                    }
                }
            }
        }

        // The shipper comes from its own billing unit, not from the sender/recipient link.
        if (o.getEnviarEmailExpFat() != null) {
            if (o.getEnviarEmailExpFat() == 1) {
                if (cte.getUnidadeFatTransporteExpedidor() != null) {
                    for (EmailPessoa emailPessoa : cte.getUnidadeFatTransporteExpedidor().getPessoaTransporte().getPessoa().getComplemento().getEmails()) {
                        if (emailPessoa.getEnviarDadosCte() != null) {
                            if (emailPessoa.getEnviarDadosCte() == 1) {
                                result.add(emailPessoa.getEmail());
                            }
                        }
                    }
                }
            }
        }

        if (o.getEnviarEmailRecFat() != null) {
            if (o.getEnviarEmailRecFat() == 1) {
                if (cte.getUnidadeFatTransporteRecebedor() != null) {
                    for (EmailPessoa emailPessoa : cte.getUnidadeFatTransporteRecebedor().getPessoaTransporte().getPessoa().getComplemento().getEmails()) {
                        if (emailPessoa.getEnviarDadosCte() != null) {
                            if (emailPessoa.getEnviarDadosCte() == 1) {
                                result.add(emailPessoa.getEmail());
                            }
                        }
                    }
                }
            }
        }

        // The payer's emails are reached through the client record rather than through a transport
        // person.
        if (o.getEnviarEmailTomFat() != null) {
            if (o.getEnviarEmailTomFat() == 1) {
                if (cte.getClienteTomador() != null) {
                    for (EmailPessoa emailPessoa : cte.getClienteTomador().getCliente().getPessoa().getComplemento().getEmails()) {
                        if (emailPessoa.getEnviarDadosCte() != null) {
                            if (emailPessoa.getEnviarDadosCte() == 1) {
                                result.add(emailPessoa.getEmail());
                            }
                        }
                    }
                }
            }
        }

        // Requires both the carrier set and its aggregated carrier before reading that carrier's
        // emails.
        if (o.getEnviarEmailTranspAgregadoFat() != null) {
            if (o.getEnviarEmailTranspAgregadoFat() == 1) {
                if (cte.getConjuntoTransportador() != null) {
                    if (cte.getConjuntoTransportador().getTransportadorAgregado() != null) {
                        for (EmailPessoa emailPessoa : cte.getConjuntoTransportador().getTransportadorAgregado().getPessoa().getComplemento().getEmails()) {
                            if (emailPessoa.getEnviarDadosCte() != null) {
                                if (emailPessoa.getEnviarDadosCte() == 1) {
                                    result.add(emailPessoa.getEmail());
                                }
                            }
                        }
                    }
                }
            }
        }

        // Adds the copy address only when the copy flag equals SIM and the address is non-empty;
        // the HashSet ignores it if it is already present.
        if ((ToolMethods.isEquals(o.getEnviarCopiaEmailFat(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue())))
                && (ToolMethods.isStrWithData(o.getEmailCopia()))) {
            result.add(o.getEmailCopia());
        }
        return result;
    }

    /**
     * Mirror of getRecientes for cancellations, reading the *Canc flags instead of the *Fat ones,
     * with the same per-address enviarDadosCte filter and the same deduplication.
     */
    private HashSet getRecientesCancelamento(Cte cte) {
        HashSet result = new HashSet();
        OpcoesRelacTransporte o = opcoes;
        if (o.getEnviarEmailDestCanc() != null) {
            if (o.getEnviarEmailDestCanc() == 1) {
                if (cte.getRemetenteDestinatario() != null) {
                    if (cte.getRemetenteDestinatario().getPessoaDestinatario() != null) {
                        for (EmailPessoa emailPessoa : cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getComplemento().getEmails()) {
                            if (emailPessoa.getEnviarDadosCte() != null) {
                                if (emailPessoa.getEnviarDadosCte() == 1) {
                                    result.add(emailPessoa.getEmail());
                                }
                            }
                        }
                    }
                }
            }
        }

        if (o.getEnviarEmailRemCanc() != null) {
            if (o.getEnviarEmailRemCanc() == 1) {
                if (cte.getRemetenteDestinatario() != null) {
                    if (cte.getRemetenteDestinatario().getPessoaRemetente() != null) {
                        for (EmailPessoa emailPessoa : cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getComplemento().getEmails()) {
                            if (emailPessoa.getEnviarDadosCte() != null) {
                                if (emailPessoa.getEnviarDadosCte() == 1) {
                                    result.add(emailPessoa.getEmail());
                                }
                            }
                        }
                    }
                }
            }
        }

        if (o.getEnviarEmailExpCanc() != null) {
            if (o.getEnviarEmailExpCanc() == 1) {
                if (cte.getUnidadeFatTransporteExpedidor() != null) {
                    for (EmailPessoa emailPessoa : cte.getUnidadeFatTransporteExpedidor().getPessoaTransporte().getPessoa().getComplemento().getEmails()) {
                        if (emailPessoa.getEnviarDadosCte() != null) {
                            if (emailPessoa.getEnviarDadosCte() == 1) {
                                result.add(emailPessoa.getEmail());
                            }
                        }
                    }
                }
            }
        }

        if (o.getEnviarEmailRecCanc() != null) {
            if (o.getEnviarEmailRecCanc() == 1) {
                if (cte.getUnidadeFatTransporteRecebedor() != null) {
                    for (EmailPessoa emailPessoa : cte.getUnidadeFatTransporteRecebedor().getPessoaTransporte().getPessoa().getComplemento().getEmails()) {
                        if (emailPessoa.getEnviarDadosCte() != null) {
                            if (emailPessoa.getEnviarDadosCte() == 1) {
                                result.add(emailPessoa.getEmail());
                            }
                        }
                    }
                }
            }
        }

        if (o.getEnviarEmailTomCanc() != null) {
            if (o.getEnviarEmailTomCanc() == 1) {
                if (cte.getClienteTomador() != null) {
                    for (EmailPessoa emailPessoa : cte.getClienteTomador().getCliente().getPessoa().getComplemento().getEmails()) {
                        if (emailPessoa.getEnviarDadosCte() != null) {
                            if (emailPessoa.getEnviarDadosCte() == 1) {
                                result.add(emailPessoa.getEmail());
                            }
                        }
                    }
                }
            }
        }

        if (o.getEnviarEmailTranspAgregadoCanc() != null) {
            if (o.getEnviarEmailTranspAgregadoCanc() == 1) {
                if (cte.getConjuntoTransportador() != null) {
                    if (cte.getConjuntoTransportador().getTransportadorAgregado() != null) {
                        for (EmailPessoa emailPessoa : cte.getConjuntoTransportador().getTransportadorAgregado().getPessoa().getComplemento().getEmails()) {
                            if (emailPessoa.getEnviarDadosCte() != null) {
                                if (emailPessoa.getEnviarDadosCte() == 1) {
                                    result.add(emailPessoa.getEmail());
                                }
                            }
                        }
                    }
                }
            }
        }

        // The copy rule reads the same billing copy flag as the authorization path, so one setting
        // controls copies for both kinds of email.
        if ((ToolMethods.isEquals(o.getEnviarCopiaEmailFat(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue())))
                && (ToolMethods.isStrWithData(o.getEmailCopia()))) {
            result.add(o.getEmailCopia());
        }
        return result;
    }

    /**
     * Parses the replace tokens out of the template, maps each token key to its CT-e value, then
     * lets ToolString.build substitute them. For example, a template using numeroCte and serieCte
     * for CT-e number 123, series "1", gets "123" and "1" in those places. A repeated token only
     * rewrites the same map entry. An unrecognised token maps to "".
     */
    private String getTextoEmail(String modelo, Cte cte) {
        List tokens = ToolString.getReplaceTokens(modelo);
        HashMap values = new HashMap();
        for (Object object : tokens) {
            StringToken tk = (StringToken) object;
            String value = getValueEmail(tk.getChave(), cte);
            values.put(tk.getChave(), value);
        }
        return ToolString.build(modelo, values);
    }

    /**
     * Resolves one token by case-insensitive name. A null token or null CT-e yields "". A known
     * token whose party link is missing falls through every later check to the final "".
     */
    private String getValueEmail(String token, Cte cte) {
        if ((token == null) || (cte == null)) {
            return "";
        }
        if (token.equalsIgnoreCase("chaveCte")) {
            return cte.getChaveCte();
        }
        // If there is no sender/recipient link, or the link has no recipient person, this token
        // falls through and ends at the final return "".
        if (token.equalsIgnoreCase("destinatarioCte")) {
            if (cte.getRemetenteDestinatario() != null && cte.getRemetenteDestinatario().getPessoaDestinatario() != null) {
                return cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getNome();
            }
        }
        if (token.equalsIgnoreCase("dataEmissaoCte")) {
            // Dates are formatted by DateUtil.dateToStr; the date format is decided there, not
            // here.
            return DateUtil.dateToStr(cte.getDataEmissao());
        }
        if (token.equalsIgnoreCase("dataPrevEntregaCte")) {
            return DateUtil.dateToStr(cte.getDataPrevEntrega());
        }
        if (token.equalsIgnoreCase("expedidorCte")) {
            if (cte.getUnidadeFatTransporteExpedidor() != null) {
                return cte.getUnidadeFatTransporteExpedidor().getPessoaTransporte().getPessoa().getNome();
            }
        }
        if (token.equalsIgnoreCase("numeroCte")) {
            // numeroCte calls toString on the number, so it requires the CT-e to have a number.
            return cte.getNumero().toString();
        }
        if (token.equalsIgnoreCase("recebedorCte")) {
            if (cte.getUnidadeFatTransporteRecebedor() != null) {
                return cte.getUnidadeFatTransporteRecebedor().getPessoaTransporte().getPessoa().getNome();
            }
        }
        if (token.equalsIgnoreCase("remetenteCte")) {
            // Only the link is checked here, not the sender person inside it, so the sender person
            // is expected whenever the link exists.
            if (cte.getRemetenteDestinatario() != null) {
                return cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getNome();
            }
        }
        if (token.equalsIgnoreCase("serieCte")) {
            return cte.getSerie();
        }
        if (token.equalsIgnoreCase("tomadorCte")) {
            if (cte.getClienteTomador() != null) {
                return cte.getClienteTomador().getCliente().getPessoa().getNome();
            }
        }
        return "";
    }

    /**
     * Produces two attachments in order: the DACTE file, then the CT-e XML written to the JVM temp
     * directory. A file-handling failure is logged here and rethrown as ExceptionService with a
     * fixed message, so enviarEmail logs it a second time.
     */
    private List getAnexos(Cte cte) throws ExceptionService {
        try {
            List anexos = new ArrayList();
            File arquivo = UtilCte.getFileDacte(cte);
            // The temp files are removed only when the JVM exits normally, not after the email is
            // sent, so each send leaves its files in place until then.
            arquivo.deleteOnExit();
            anexos.add(arquivo);
            // A new UtilCte instance writes the XML into the directory named by the java.io.tmpdir
            // system property.
            arquivo = new UtilCte().gravarXMLCTeArquivo(cte, System.getProperty("java.io.tmpdir"));
            arquivo.deleteOnExit();
            anexos.add(arquivo);
            return anexos;
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao manipular os arquivos do CTE para envio do email.", ex);
        }
    }

    /**
     * Cancellation sends only the event XML, written to the temp directory and marked for deletion
     * at JVM exit. Failures are wrapped the same way as in getAnexos.
     */
    private List getAnexosCancelamento(EvtCTeCancelamento eventoCancelamento) throws ExceptionService {
        try {
            List anexos = new ArrayList();
            File arquivo = new UtilCte().gravarXMLCTeCancelamentoArquivo(eventoCancelamento, System.getProperty("java.io.tmpdir"));
            arquivo.deleteOnExit();
            anexos.add(arquivo);
            return anexos;
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao manipular os arquivos do CTE para envio do email.", ex);
        }
    }
}
