/*
 * Queries the Google Maps web services with plain HTTP GETs. Each public method builds a path with
 * its values URL-encoded and the API key appended, then prefixes the base address, read again on
 * every call. JSON answers go through consultar, which rejects any status other than OK, and the
 * caller picks fields with JsonNode.path, which yields missing nodes instead of null. Image
 * requests return the raw response bytes. texto turns a GoogleAddress into the address text used
 * by the geocoding, distance and directions queries.
 */
package com.touchcomp.basementortools.tools.googlelocations;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.touchcomp.basementortools.model.net.ProxyNet;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleAddress;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleGeographicPosition;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleLtLn;
import com.touchcomp.basementortools.tools.googlelocations.model.GooglePointMap;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleRoute;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the Google Maps web services (geocoding and distance matrix) about addresses. The address
 * of the services is the system property "google.maps.url" when set, so that a run can point it
 * at this machine.
 */
public class ToolGoogleLocations {

    /**
     * Every path built below starts with "/", since it is appended to this base with no separator.
     */
    private static final String URL_PADRAO = "https://maps.googleapis.com/maps/api";

    /**
     * The latitude and longitude of the address.
     */
    public static GoogleGeographicPosition getGeographicPosition(String apiKey, GoogleAddress endereco, ProxyNet proxy)
            throws IOException {
        // Only the first geocoding result is used; a missing lat or lng node reads as 0.0, not as
        // an error.
        JsonNode res = consultar("/geocode/json?address=" + encode(texto(endereco)) + "&key=" + encode(apiKey), proxy);
        JsonNode local = res.path("results").path(0).path("geometry").path("location");
        return new GoogleGeographicPosition(new GoogleLtLn(local.path("lat").asDouble(), local.path("lng").asDouble()));
    }

    /**
     * The distance by road between the two addresses, in kilometres.
     */
    public static double getDistance(String apiKey, GoogleAddress origem, GoogleAddress destino, ProxyNet proxy)
            throws IOException {
        JsonNode res = consultar("/distancematrix/json?origins=" + encode(texto(origem)) + "&destinations="
                + encode(texto(destino)) + "&key=" + encode(apiKey), proxy);
        // consultar already checked the overall status, but each origin and destination pair
        // carries its own status, which is checked here.
        JsonNode elemento = res.path("rows").path(0).path("elements").path(0);
        if (!"OK".equals(elemento.path("status").asText())) {
            throw new IOException("Distância não encontrada: " + elemento.path("status").asText());
        }
        // The service gives metres, so e.g. 12345 becomes 12.345 km.
        return elemento.path("distance").path("value").asDouble() / 1000.0;
    }

    /**
     * The image (PNG) of a map of the given size and zoom with a marker on each point, centred on
     * the center given or, without one, fitted to the points.
     */
    public static byte[] getStaticMap(String apiKey, int largura, int altura, int zoom, GooglePointMap centro,
            List<GooglePointMap> pontos, ProxyNet proxy) throws IOException {
        StringBuilder caminho = new StringBuilder("/staticmap?size=").append(largura).append('x').append(altura);
        // Zoom is sent only together with a center; without either, the service fits the view to
        // the markers.
        if (centro != null) {
            caminho.append("&zoom=").append(zoom).append("&center=").append(encode(centro.getLatitude() + "," + centro.getLongitude()));
        }
        for (GooglePointMap p : pontos) {
            // A marker reads e.g. "label:A|1.5,2.5"; encode turns the "|" and "," into percent
            // escapes.
            String marcador = (p.getLabel() != null ? "label:" + p.getLabel() + "|" : "") + p.getLatitude() + "," + p.getLongitude();
            caminho.append("&markers=").append(encode(marcador));
        }
        caminho.append("&key=").append(encode(apiKey));
        String base = System.getProperty("google.maps.url", URL_PADRAO);
        // HttpURLConnection throws an IOException from getInputStream when the HTTP status is an
        // error, so no error body is ever returned as image bytes.
        HttpURLConnection con = (HttpURLConnection) new URL(base + caminho).openConnection(Proxy.NO_PROXY);
        try (InputStream in = con.getInputStream()) {
            return in.readAllBytes();
        } finally {
            con.disconnect();
        }
    }

    /**
     * The routes by road from the origin to the destination (directions service), with their legs
     * and steps.
     */
    public static List<GoogleRoute> getPathToGoToAdddress(String apiKey, GoogleAddress origem, GoogleAddress destino, ProxyNet proxy)
            throws IOException {
        JsonNode res = consultar("/directions/json?origin=" + encode(texto(origem)) + "&destination="
                + encode(texto(destino)) + "&language=pt-BR&key=" + encode(apiKey), proxy);
        List<GoogleRoute> rotas = new ArrayList<>();
        // Routes, legs and steps are copied in the order the service lists them, and an absent
        // list simply yields no entries.
        for (JsonNode r : res.path("routes")) {
            GoogleRoute rota = new GoogleRoute();
            for (JsonNode l : r.path("legs")) {
                GoogleRoute.GoogleLeg leg = new GoogleRoute.GoogleLeg();
                leg.setStartAddress(l.path("start_address").asText());
                leg.setEndAddress(l.path("end_address").asText());
                leg.setDistanceKM(l.path("distance").path("text").asText());
                // Duration comes in seconds and is stored in hours, e.g. 5400 becomes 1.5.
                leg.setHours(l.path("duration").path("value").asDouble() / 3600.0);
                for (JsonNode st : l.path("steps")) {
                    GoogleRoute.GoogleStep step = new GoogleRoute.GoogleStep();
                    step.setStartLocation(new GoogleLtLn(st.path("start_location").path("lat").asDouble(), st.path("start_location").path("lng").asDouble()));
                    step.setEndLocation(new GoogleLtLn(st.path("end_location").path("lat").asDouble(), st.path("end_location").path("lng").asDouble()));
                    // Removes HTML tags, e.g. "Turn <b>left</b>" becomes "Turn left".
                    step.setInstructions(st.path("html_instructions").asText().replaceAll("<[^>]*>", ""));
                    step.setDistance(st.path("distance").path("text").asText());
                    step.setDuration(st.path("duration").path("text").asText());
                    leg.getSteps().add(step);
                }
                rota.getLegs().add(leg);
            }
            rotas.add(rota);
        }
        return rotas;
    }

    /**
     * The street view image (JPEG, 640x640) at the point, looking to the given heading in degrees.
     */
    public static byte[] streetView(GoogleLtLn local, int heading, String apiKey) throws IOException {
        // The size is fixed at 640x640, and heading is passed through unchanged in degrees.
        return baixar("/streetview?size=640x640&location=" + encode(local.getLatitude() + "," + local.getLongitude())
                + "&heading=" + heading + "&key=" + encode(apiKey));
    }

    /**
     * The image (PNG) of a map of the given size and zoom with the points joined by a path, centred
     * on the center given.
     */
    public static byte[] getStaticMapPath(String apiKey, int largura, int altura, int zoom, GooglePointMap centro,
            List<GooglePointMap> pontos, ProxyNet proxy) throws IOException {
        StringBuilder caminho = new StringBuilder("/staticmap?size=").append(largura).append('x').append(altura);
        if (centro != null) {
            caminho.append("&zoom=").append(zoom).append("&center=").append(encode(centro.getLatitude() + "," + centro.getLongitude()));
        }
        // The path is a blue line of weight 5 followed by each point as "|lat,lng", all encoded
        // later as one parameter.
        StringBuilder path = new StringBuilder("color:0x0000ff|weight:5");
        for (GooglePointMap p : pontos) {
            path.append('|').append(p.getLatitude()).append(',').append(p.getLongitude());
        }
        caminho.append("&path=").append(encode(path.toString())).append("&key=").append(encode(apiKey));
        return baixar(caminho.toString());
    }

    /**
     * Reads the whole response into memory; disconnect in finally releases the connection even
     * when reading fails.
     */
    private static byte[] baixar(String caminho) throws IOException {
        String base = System.getProperty("google.maps.url", URL_PADRAO);
        HttpURLConnection con = (HttpURLConnection) new URL(base + caminho).openConnection(Proxy.NO_PROXY);
        try (InputStream in = con.getInputStream()) {
            return in.readAllBytes();
        } finally {
            con.disconnect();
        }
    }

    /**
     * Joins the non-blank parts, trimmed, with ", " in a fixed order, e.g. "Rua A", null, " Centro
     * ", "X", "" gives "Rua A, Centro, X"; descricao is not included.
     */
    static String texto(GoogleAddress e) {
        StringBuilder sb = new StringBuilder();
        for (String parte : new String[]{e.getEndereco(), e.getNumero(), e.getBairro(), e.getCidade(), e.getUf()}) {
            if (parte != null && !parte.trim().isEmpty()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(parte.trim());
            }
        }
        return sb.toString();
    }

    private static JsonNode consultar(String caminho, ProxyNet proxy) throws IOException {
        String base = System.getProperty("google.maps.url", URL_PADRAO);
        // The program's proxy settings hold no address yet, so the connection goes direct.
        HttpURLConnection con = (HttpURLConnection) new URL(base + caminho).openConnection(Proxy.NO_PROXY);
        try (InputStream in = con.getInputStream()) {
            JsonNode res = new ObjectMapper().readTree(in);
            // asText gives an empty string when status or error_message is absent, so a reply
            // without status is rejected too.
            String status = res.path("status").asText();
            if (!"OK".equals(status)) {
                throw new IOException("O serviço de mapas recusou a consulta: " + status + " " + res.path("error_message").asText());
            }
            return res;
        } finally {
            con.disconnect();
        }
    }

    private static String encode(String valor) throws IOException {
        // A null value is sent as an empty parameter; URLEncoder writes spaces as "+", which query
        // strings read as a space.
        return URLEncoder.encode(valor == null ? "" : valor, "UTF-8");
    }
}
