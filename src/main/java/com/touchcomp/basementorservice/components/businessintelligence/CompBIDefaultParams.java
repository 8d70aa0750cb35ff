/*
 * Prepares the parameters a business-intelligence query receives: the session's company, user and
 * group, the given objects, and the identifiers bound to additional data whose class matches an
 * object. It also builds the key=value text a BI profile keeps. Additional data form a tree, so
 * identifier binding and profile filling both handle each datum and then its children recursively.
 * Profile text is read and written with java.util.Properties, so its stored format is that class's
 * format.
 */
package com.touchcomp.basementorservice.components.businessintelligence;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorservice.components.businessintelligence.model.DefaultBIParamsMap;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.springframework.stereotype.Component;

@Component
public class CompBIDefaultParams {

    /**
     * The objects that a BI may read: the company, the user and the group of the session, and
     * each given object under the simple name of its class.
     */
    public static DefaultBIParamsMap<String, Object> getDefParamsMap(Empresa empresa, Usuario usuario, Grupo grupo, Object[] data) {
        DefaultBIParamsMap<String, Object> params = new DefaultBIParamsMap<>();
        params.put("empresa", empresa);
        params.put("usuario", usuario);
        params.put("grupo", grupo);
        // data must not be null. Keys are case-sensitive, so an Empresa object goes under
        // "Empresa" without replacing "empresa". A later object with the same simple class name
        // replaces an earlier one.
        for (Object o : data) {
            if (o != null) {
                params.put(o.getClass().getSimpleName(), o);
            }
        }
        return params;
    }

    /**
     * Gives each additional datum of the BI whose class is the object's the object's identifier
     * (a one-item list where the datum is used in an "in" condition).
     */
    public void buildDefValuesParams(BusinessIntelligence bi, DefaultBIParamsMap<String, Object> params, Object objeto) {
        if (bi == null || objeto == null) {
            return;
        }
        buildDefValuesParams(bi.getDadosAdicionalBI(), params, objeto);
    }

    private void buildDefValuesParams(List<DadoAdicionalBI> dados, DefaultBIParamsMap<String, Object> params, Object objeto) {
        if (dados == null) {
            return;
        }
        Class<?> classe = objeto.getClass();
        for (DadoAdicionalBI d : dados) {
            String nome = d.getClasseParametro();
            // A datum matches by full or simple class name and needs a key. Children are visited
            // whether or not their parent matched.
            if (d.getChaveParametro() != null && (classe.getName().equals(nome) || classe.getSimpleName().equals(nome))) {
                Object id = getIdentificador(objeto);
                boolean in = d.getUsarCondicaoIn() != null && d.getUsarCondicaoIn() == 1;
                // Example: an object with identifier 42 gives [42] when usarCondicaoIn is 1, and
                // 42 otherwise.
                params.put(d.getChaveParametro(), in ? Collections.singletonList(id) : id);
            }
            buildDefValuesParams(d.getDadoAdicionalBIFilhos(), params, objeto);
        }
    }

    private static Object getIdentificador(Object objeto) {
        try {
            // When the object has no public getIdentificador, or the reflective call fails, the
            // object itself becomes the value.
            return objeto.getClass().getMethod("getIdentificador").invoke(objeto);
        } catch (ReflectiveOperationException e) {
            return objeto;
        }
    }

    /**
     * Gives the profile of the BI a line (key=value, the profile's dadosUtilizados) for each
     * additional datum of the BI it still lacks.
     */
    public static void buildPrefParams(BusinessIntelligence bi, BusinessIntelligencePref pref) throws ExceptionIO {
        Properties p = new Properties();
        try {
            if (pref.getDadosUtilizados() != null) {
                p.load(new StringReader(pref.getDadosUtilizados()));
            }
        } catch (IOException | IllegalArgumentException e) {
            throw new ExceptionIO("Parâmetros do perfil inválidos: " + e.getMessage(), e);
        }
        addChaves(bi.getDadosAdicionalBI(), p);
        pref.setDadosUtilizados(toStringParams(p));
    }

    private static void addChaves(List<DadoAdicionalBI> dados, Properties p) {
        if (dados == null) {
            return;
        }
        for (DadoAdicionalBI d : dados) {
            // Keys already in the profile keep their values; only missing ones are added, with
            // empty text.
            if (d.getChaveParametro() != null && !p.containsKey(d.getChaveParametro())) {
                p.setProperty(d.getChaveParametro(), "");
            }
            addChaves(d.getDadoAdicionalBIFilhos(), p);
        }
    }

    /**
     * The parameters as key=value lines.
     */
    public static String toStringParams(Map<?, ?> params) {
        Properties p = new Properties();
        for (Map.Entry<?, ?> e : params.entrySet()) {
            // Null values become empty text, so they read back as empty strings rather than as
            // absent keys.
            p.setProperty(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        StringWriter w = new StringWriter();
        try {
            // store writes a timestamp comment line before the escaped key=value lines. The
            // IOException it declares becomes unchecked here.
            p.store(w, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return w.toString();
    }
}
