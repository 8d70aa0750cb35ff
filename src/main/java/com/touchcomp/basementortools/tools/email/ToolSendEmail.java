/*
 * Checks that the message has a server and recipients, then builds one multipart MIME text:
 * headers, an HTML body part, a base64 part for each attachment and a closing boundary. It writes
 * the text as UTF-8 to a new file and returns that File, reporting read and write errors as
 * ExceptionEmail.
 */
package com.touchcomp.basementortools.tools.email;

import com.touchcomp.basementorexceptions.exceptions.impl.mail.ExceptionEmail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

/**
 * Sends a message by writing it, in MIME form, into the pickup folder of the mail server of this
 * machine (the system property mentor.mail.pickup, else mentor-mail in the temporary folder), one
 * .eml file a message.
 */
public class ToolSendEmail {

    public static File sendEmailWithException(Email email) throws ExceptionEmail {
        if (email.getServidor() == null) {
            throw new ExceptionEmail("Servidor de e-mail não informado.");
        }
        if (email.getDestinatarios() == null || email.getDestinatarios().isEmpty()) {
            throw new ExceptionEmail("Nenhum destinatário informado.");
        }
        // With neither sender set, semQuebra writes the text "null" in From.
        String remetente = email.getRemetente() != null ? email.getRemetente() : email.getServidor().getEmail();
        // The boundary comes from nanoTime, so each message gets its own separator.
        String boundary = "mentor-" + System.nanoTime();
        StringBuilder sb = new StringBuilder();
        sb.append("From: ").append(semQuebra(remetente)).append("\r\n");
        StringBuilder to = new StringBuilder();
        for (Object d : email.getDestinatarios()) {
            // Each recipient is written by its toString and joined with ", ".
            to.append(to.length() > 0 ? ", " : "").append(semQuebra(d));
        }
        sb.append("To: ").append(to).append("\r\n");
        sb.append("Subject: ").append(email.getAssunto() == null ? "" : semQuebra(email.getAssunto())).append("\r\n");
        // Locale.US keeps day and month names in English, as mail date headers use.
        sb.append("Date: ").append(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).format(new Date())).append("\r\n");
        sb.append("X-Mentor-Server: ").append(email.getServidor().getServidor()).append("\r\n");
        sb.append("MIME-Version: 1.0\r\n");
        sb.append("Content-Type: multipart/mixed; boundary=\"").append(boundary).append("\"\r\n\r\n");
        sb.append("--").append(boundary).append("\r\nContent-Type: text/html; charset=UTF-8\r\n\r\n");
        sb.append(email.getCorpoMensagem() == null ? "" : email.getCorpoMensagem()).append("\r\n");
        try {
            for (Email.Anexo a : email.getAnexos()) {
                // The MIME encoder breaks the base64 into lines of 76 characters; each file is
                // read whole into memory.
                sb.append("--").append(boundary).append("\r\nContent-Type: application/octet-stream; name=\"")
                        .append(a.getFile().getName()).append("\"\r\nContent-Transfer-Encoding: base64\r\n\r\n")
                        .append(Base64.getMimeEncoder().encodeToString(Files.readAllBytes(a.getFile().toPath())))
                        .append("\r\n");
            }
            sb.append("--").append(boundary).append("--\r\n");
            File pasta = new File(System.getProperty("mentor.mail.pickup",
                    new File(System.getProperty("java.io.tmpdir"), "mentor-mail").getPath()));
            // If the folder cannot be made, the write below fails and is reported as
            // ExceptionEmail.
            pasta.mkdirs();
            // Milliseconds plus nanoTime keep the names apart for two messages in the same
            // millisecond.
            File f = new File(pasta, "email_" + System.currentTimeMillis() + "_" + System.nanoTime() + ".eml");
            Files.write(f.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
            return f;
        } catch (IOException ex) {
            throw new ExceptionEmail("Erro ao enviar o e-mail: " + ex.getMessage(), ex);
        }
    }

    private static String semQuebra(Object valor) {
        // Runs of CR and LF become one space, so a value cannot end its header line and start
        // another; String.valueOf turns null into "null".
        return String.valueOf(valor).replaceAll("[\\r\\n]+", " ");
    }
}
