/*
 * Tests ToolGoogleLocations' position and distance lookups against a local HTTP server started
 * once for the class. The server records each decoded request path and query in consultas, then
 * answers by path: a fixed coordinate for /geocode/json, a 12500 distance otherwise, and
 * ZERO_RESULTS for any query naming "Rua Inexistente". The google.maps.url system property sends
 * the tool's requests to this server, so it is set before the test and cleared after. The test
 * relies on request order: consultas index 0 is the position call and index 1 the distance call.
 */
package com.touchcomp.basementortools.tools.googlelocations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleAddress;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleGeographicPosition;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The position and the road distance of addresses, as the check-in place and the freight sender
 * screens ask the maps service, against a small maps service on this machine.
 */
class ToolGoogleLocationsTest {

    private static HttpServer servidor;
    private static final List<String> consultas = new CopyOnWriteArrayList<>();

    @BeforeAll
    static void iniciar() throws IOException {
        // Port 0 lets the system pick a free port, which the property below reads back.
        servidor = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        servidor.createContext("/", troca -> {
            // Decoding lets the assertions match the spaces and commas of the address literally.
            String consulta = URLDecoder.decode(troca.getRequestURI().getRawQuery(), "UTF-8");
            consultas.add(troca.getRequestURI().getPath() + "?" + consulta);
            String resposta;
            // Checked before the path, so the not-found answer applies to either endpoint.
            if (consulta.contains("Rua Inexistente")) {
                resposta = "{\"status\":\"ZERO_RESULTS\",\"results\":[]}";
            } else if (troca.getRequestURI().getPath().endsWith("/geocode/json")) {
                resposta = "{\"status\":\"OK\",\"results\":[{\"geometry\":{\"location\":{\"lat\":-19.9167,\"lng\":-43.9345}}}]}";
            } else {
                resposta = "{\"status\":\"OK\",\"rows\":[{\"elements\":[{\"status\":\"OK\",\"distance\":{\"value\":12500}}]}]}";
            }
            byte[] corpo = resposta.getBytes(StandardCharsets.UTF_8);
            // The declared length is the UTF-8 byte count of the body written below.
            troca.sendResponseHeaders(200, corpo.length);
            try (OutputStream out = troca.getResponseBody()) {
                out.write(corpo);
            }
        });
        servidor.start();
        System.setProperty("google.maps.url", "http://localhost:" + servidor.getAddress().getPort() + "/maps/api");
    }

    @AfterAll
    static void parar() {
        servidor.stop(0);
        // Cleared so later tests in the same JVM do not reach the stopped server.
        System.clearProperty("google.maps.url");
    }

    @Test
    void posicaoDistanciaEEnderecoNaoEncontrado() throws Exception {
        GoogleAddress origem = new GoogleAddress("Rua A", "10", "Centro", "Belo Horizonte", "MG");
        GoogleAddress destino = new GoogleAddress("Rua B", null, "", "Contagem", "MG");

        GoogleGeographicPosition pos = ToolGoogleLocations.getGeographicPosition("chave", origem, null);
        assertEquals(-19.9167, pos.getLongLat().getLatitude(), 1e-9);
        assertEquals(-43.9345, pos.getLongLat().getLongitude(), 1e-9);
        assertTrue(consultas.get(0).contains("address=Rua A, 10, Centro, Belo Horizonte, MG&key=chave"), consultas.get(0));

        // The server's distance value of 12500 comes back as 12.5.
        assertEquals(12.5, ToolGoogleLocations.getDistance("chave", origem, destino, null), 1e-9);
        // The destination's null number and empty neighbourhood are left out of the joined
        // address.
        assertTrue(consultas.get(1).contains("destinations=Rua B, Contagem, MG"), consultas.get(1));

        // A ZERO_RESULTS answer must end in an IOException.
        assertThrows(IOException.class, () -> ToolGoogleLocations.getGeographicPosition("chave",
                new GoogleAddress("Rua Inexistente", "1", "X", "Y", "MG"), null));
    }
}
