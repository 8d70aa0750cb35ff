/*
 * Posts a BI report as JSON to the repositoriobi path of a given server. The payload holds the
 * report's number, description and note, the described changes, the system version code and the
 * change kind. It fails with IOException on a blank server, an unreachable host or a reply outside
 * 2xx.
 */
package com.touchcomp.basementorservice.service.impl.repositoriobi;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.touchcomp.basementor.constants.enums.bi.EnumConstAlteracaoBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Sends a business intelligence report to the public BI repository of the given server, with the
 * changes the user describes; the server answers 2xx when it took the report.
 */
@Component
public class SCompEnvioRepositorioBI {

    public BusinessIntelligence enviarBIRepositorio(BusinessIntelligence bi, String alteracoes, String servidor,
            String codigoVersaoSistema, EnumConstAlteracaoBI tipoAlteracao) throws IOException {
        // A blank or whitespace-only server is rejected before any connection is opened.
        if (servidor == null || servidor.trim().isEmpty()) {
            throw new IOException("Servidor do repositório de BI não informado.");
        }
        Map<String, Object> envio = new LinkedHashMap<>();
        envio.put("numeroBI", bi.getNumeroBI());
        envio.put("descricao", bi.getDescricao());
        envio.put("observacao", bi.getObservacao());
        envio.put("alteracoes", alteracoes);
        envio.put("codigoVersaoSistema", codigoVersaoSistema);
        // tipoAlteracao must not be null, since name() is called on it.
        envio.put("tipoAlteracao", tipoAlteracao.name());
        byte[] corpo = new ObjectMapper().writeValueAsBytes(envio);

        String url = servidor.endsWith("/") ? servidor + "repositoriobi" : servidor + "/repositoriobi";
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        try {
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // Only a ConnectException raised while opening or writing the body gets the friendlier
            // message; other IO errors propagate unchanged.
            try (OutputStream out = con.getOutputStream()) {
                out.write(corpo);
            } catch (ConnectException ex) {
                throw new IOException("O repositório de BI não está acessível (" + servidor + ").", ex);
            }
            // getResponseCode waits for the reply. For example, 204 passes, while 302 or 500 is
            // refused.
            int status = con.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("O repositório de BI recusou o envio: HTTP " + status);
            }
        } finally {
            // Runs on every path, including the thrown errors.
            con.disconnect();
        }
        return bi;
    }
}
