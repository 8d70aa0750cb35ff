/*
 * Sends a sales quote by e-mail. It first checks that there are recipients and a message model,
 * then loads the company's relationship options to get the e-mail server. It fills the model's
 * title and text with the quote's data, builds an Email carrying the server settings, and sends it
 * through ToolSendEmail. Mail failures come back to the caller as ExceptionIO.
 */
package com.touchcomp.basementorservice.service.impl.cotacaovendas;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.ModeloEnvioMensagens;
import com.touchcomp.basementor.model.vo.OpcoesRelacionamento;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.invalidstate.ExceptionInvalidState;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.mail.ExceptionEmail;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.email.ToolSendEmail;

import java.util.Arrays;
import java.util.HashSet;

import mentor.utilities.relclientecontsistemas.RelClienteContSistemaUtilities;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceCotacaoVendasImpl {

    /**
     * Sends the quote to its recipients (the addresses of destinatariosCotacao) with the message
     * model chosen, its title and text filled with the quote's data, through the e-mail server of
     * the quote company's relationship options.
     */
    public void enviarCotacao(CotacaoVendas cotacao, ModeloEnvioMensagens modelo) throws ExceptionInvalidData, ExceptionIO,
            ExceptionBuildBI, ExceptionReflection, ExceptionInvalidState {
        // A null quote, a null recipient field, or one holding only spaces is rejected before any
        // database access. trim makes a whitespace-only string count as empty.
        if (cotacao == null || cotacao.getDestinatariosCotacao() == null || cotacao.getDestinatariosCotacao().trim().isEmpty()) {
            throw new ExceptionInvalidData("Informe os destinatários da cotação.");
        }
        if (modelo == null) {
            throw new ExceptionInvalidData("Informe o modelo de envio.");
        }
        // The options are looked up by the quote's company. With setMaxResults(1), a company that
        // has several option rows gets the first row the database returns instead of an error.
        OpcoesRelacionamento opcoes = (OpcoesRelacionamento) CoreBdUtil.getInstance().getSession()
                .createQuery("from OpcoesRelacionamento o where o.empresa = :empresa")
                .setParameter("empresa", cotacao.getEmpresa()).setMaxResults(1).uniqueResult();
        // Without options, or with options that name no server, no message can be sent, so this is
        // treated as an invalid state rather than invalid input.
        if (opcoes == null || opcoes.getServidorEmail() == null) {
            throw new ExceptionInvalidState("Informe o Servidor de Email nas Opções de Relacionamento.");
        }
        ServidorEmail servidor = opcoes.getServidorEmail();
        Email email = new Email(false);
        email.setRemetente(servidor.getEmail());
        email.setDestinatarios(new HashSet<>(Arrays.asList(cotacao.getDestinatariosCotacao().trim().split("\\s*[;,]\\s*"))));
        // A null title or body in the model is replaced by an empty string before templating, so
        // getTextoEmail never receives null.
        email.setAssunto(RelClienteContSistemaUtilities.getTextoEmail(modelo.getTituloEmail() != null ? modelo.getTituloEmail() : "", cotacao));
        email.setCorpoMensagem(RelClienteContSistemaUtilities.getTextoEmail(modelo.getModelo() != null ? modelo.getModelo() : "", cotacao));
        // Every server setting is copied positionally into Email.ServidorEmail. The argument order
        // must match that constructor's parameter order.
        email.setServidor(new Email.ServidorEmail(servidor.getServidor(), servidor.getServidorImap(), servidor.getServidorPop(), servidor.getEmail(), servidor.getSenha(), servidor.getPortaEmail(), servidor.getNaoAutenticarEmail(), servidor.getLogin(), servidor.getServerProperties(), servidor.getGerarArquivoExtensaoEml(), servidor.getDebugServer()));
        try {
            ToolSendEmail.sendEmailWithException(email);
        } catch (ExceptionEmail ex) {
            throw new ExceptionIO(ex.getMessage(), ex);
        }
    }
}
