/*
 * Gathers the addresses of the parties that the manifest's report options switch on, fills the
 * template's subject and body from the manifest, and sends one message with the given attachments
 * through the given server. The two public methods differ only in which flags they read, those for
 * authorized or those for cancelled manifests. Addresses go into a set, so one reached through
 * several CT-es or parties is sent once, and when none is found nothing is built or sent.
 */
package com.touchcomp.basementorservice.components.email.builders;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.ManifestoCteCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.OpcoesRelacManifestoCte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.mail.ExceptionEmail;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorservice.components.obsdinamica.CompOBSDinamica;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.email.ToolSendEmail;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Sends the e-mail of an authorized or cancelled manifest (MDF-e) to the parties chosen in the
 * manifest's report options, with the files given; the template's tokens are filled from the
 * manifest.
 */
@Component
public class CompEmailBuilderManifestoCteEletronico {

    /**
     * Fills the template's tokens from the manifest, for both subject and body.
     */
    @Autowired
    private CompOBSDinamica compOBSDinamica;

    public void criarEmailAutorizado(ManifestoCteEletronico manifesto, ServidorEmail servidor, ModeloEmail modelo,
            OpcoesFaturamentoManifestoCte opcoes, List<File> anexos) throws ExceptionReflection, ExceptionInvalidData, ExceptionEmail {
        OpcoesRelacManifestoCte o = opcoes.getOpcoesRelacManifestoCte();
        // The addresses are gathered before enviar runs, so with none found the template is never
        // filled.
        enviar(manifesto, servidor, modelo, anexos, getDestinatarios(manifesto, servidor, o.getEnviarCopiaEmail(), o.getEnviarEmailFatTomCli(),
                o.getEnviarEmailFatRemet(), o.getEnviarEmailFatDest(), o.getEnviarEmailFatExped(), o.getEnviarEmailFatReceb(), o.getEnviarEmailFatTranspAgreg()));
    }

    public void criarEmailCancelado(ManifestoCteEletronico manifesto, ServidorEmail servidor, ModeloEmail modelo,
            OpcoesFaturamentoManifestoCte opcoes, List<File> anexos) throws ExceptionReflection, ExceptionInvalidData, ExceptionEmail {
        OpcoesRelacManifestoCte o = opcoes.getOpcoesRelacManifestoCte();
        // Same copy flag as for authorized manifests, but the party flags are the ones for
        // cancellation.
        enviar(manifesto, servidor, modelo, anexos, getDestinatarios(manifesto, servidor, o.getEnviarCopiaEmail(), o.getEnviarEmailCancTomCli(),
                o.getEnviarEmailCancRemet(), o.getEnviarEmailCancDest(), o.getEnviarEmailCancExped(), o.getEnviarEmailCancReceb(), o.getEnviarEmailCancTranspAgreg()));
    }

    private void enviar(ManifestoCteEletronico manifesto, ServidorEmail servidor, ModeloEmail modelo, List<File> anexos, HashSet destinatarios)
            throws ExceptionReflection, ExceptionInvalidData, ExceptionEmail {
        // No address means no message and no error.
        if (destinatarios.isEmpty()) {
            return;
        }
        Email email = new Email(false);
        email.setRemetente(servidor.getEmail());
        email.setDestinatarios(destinatarios);
        // Subject from the model's e-mail title and body from its template, each with the
        // manifest's values put in.
        email.setAssunto(compOBSDinamica.build(manifesto, modelo.getTituloEmail()));
        email.setCorpoMensagem(compOBSDinamica.build(manifesto, modelo.getModelo()));
        email.setServidor(new Email.ServidorEmail(servidor.getServidor(), servidor.getServidorImap(), servidor.getServidorPop(), servidor.getEmail(),
                servidor.getSenha(), servidor.getPortaEmail(), servidor.getNaoAutenticarEmail(), servidor.getLogin(), servidor.getServerProperties(),
                servidor.getGerarArquivoExtensaoEml(), servidor.getDebugServer()));
        email.addAnexos(anexos);
        // Exceptions from sending reach the caller, as nothing here catches them.
        ToolSendEmail.sendEmailWithException(email);
    }

    /**
     * The e-mails of each party whose option is 1: a copy to the sender, and the payer, sender,
     * recipient, dispatcher and receiver of the manifest's CT-es and its aggregated carrier.
     */
    private HashSet getDestinatarios(ManifestoCteEletronico manifesto, ServidorEmail servidor, Short copia, Short tomador, Short remetente,
            Short destinatario, Short expedidor, Short recebedor, Short transpAgregado) {
        // A set, so an address shared by parties or CT-es is added once; with the copy flag and
        // payer flag on, two CT-es whose payer has two addresses give three entries.
        HashSet ret = new HashSet();
        // The copy goes to the server's own sending address.
        if (sim(copia) && servidor.getEmail() != null) {
            ret.add(servidor.getEmail());
        }
        // The manifest's CT-e list is read without a null check, so it must not be null; the party
        // flags are applied to every CT-e in it.
        for (ManifestoCteCte m : manifesto.getCte()) {
            Cte cte = m.getCte();
            if (sim(tomador) && cte.getClienteTomador() != null) {
                // Only the payer link is checked for null; the client behind it must be set.
                addEmails(ret, cte.getClienteTomador().getCliente().getPessoa());
            }
            if (sim(remetente) && cte.getRemetenteDestinatario() != null) {
                addEmails(ret, cte.getRemetenteDestinatario().getPessoaRemetente());
            }
            if (sim(destinatario) && cte.getRemetenteDestinatario() != null) {
                addEmails(ret, cte.getRemetenteDestinatario().getPessoaDestinatario());
            }
            // No null check here, since the UnidadeFatTransporte overload of addEmails skips a
            // null unit.
            if (sim(expedidor)) {
                addEmails(ret, cte.getUnidadeFatTransporteExpedidor());
            }
            if (sim(recebedor)) {
                addEmails(ret, cte.getUnidadeFatTransporteRecebedor());
            }
        }
        // The aggregated carrier belongs to the manifest, not to a CT-e, so it is added once after
        // the loop.
        if (sim(transpAgregado) && manifesto.getTransportadorAgregado() != null) {
            addEmails(ret, manifesto.getTransportadorAgregado().getPessoa());
        }
        return ret;
    }

    /**
     * Reaches the person through the unit's transport person; a null unit or transport person adds
     * nothing.
     */
    private void addEmails(HashSet ret, UnidadeFatTransporte unidade) {
        if (unidade != null && unidade.getPessoaTransporte() != null) {
            addEmails(ret, unidade.getPessoaTransporte().getPessoa());
        }
    }

    private void addEmails(HashSet ret, Pessoa pessoa) {
        // A missing person, complement or e-mail list adds nothing rather than failing.
        if (pessoa == null || pessoa.getComplemento() == null || pessoa.getComplemento().getEmails() == null) {
            return;
        }
        for (EmailPessoa e : pessoa.getComplemento().getEmails()) {
            if (e.getEmail() != null) {
                ret.add(e.getEmail());
            }
        }
    }

    private boolean sim(Short opcao) {
        // The null check comes first so a null Short is never unboxed; only 1 counts as yes, so 0,
        // 2 or null all mean no.
        return opcao != null && opcao == 1;
    }
}
