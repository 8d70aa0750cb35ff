/*
 * Reads QR codes against the layouts that a company has set up for a class. Each layout is text
 * with {field} placeholders. parse turns each layout into a regular expression and keeps every
 * model the code fully matches, along with the raw text of each field. evaluate then writes each
 * field's text into the TempDadosQrCode bean property of the same name, converting it to the
 * property's type, and some types need database lookups. parse must run first, because evaluate
 * takes one of the single-entry maps that parse returns.
 */
package com.touchcomp.basementorservice.service.impl.opcoesqrcode;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ItemModeloQrCode;
import com.touchcomp.basementor.model.vo.OpcoesQrCode;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorexceptions.exceptions.impl.parse.ExceptionParseObject;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.impl.opcoesqrcode.model.TempDadosQrCode;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

/**
 * The QR-code models of the companies: which models read a given code, and the values that a
 * model reads from it.
 */
@Service
public class ServiceOpcoesQrCodeImpl extends ServiceGenericEntityImpl<OpcoesQrCode, Long> {

    /**
     * A placeholder is a name of letters, digits or underscores inside braces, such as
     * {pesoBruto}. Group 1 captures the name without the braces.
     */
    private static final Pattern CAMPO = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");

    public ServiceOpcoesQrCodeImpl() {
        super(OpcoesQrCode.class);
    }

    /**
     * For each model of the company for the class whose layout the code fits, the model and the
     * text of each of its fields.
     */
    public List<Map<ItemModeloQrCode, Map<String, String>>> parse(Empresa empresa, String qrCode, Class classe) throws ExceptionParseObject {
        // Models are matched by company and by the class's fully qualified name, from getName.
        // They are returned by ascending identifier, so that is also the order of the result.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "select i from ItemModeloQrCode i where i.opcoesQrCode.empresa = :empresa and i.classe = :classe order by i.identificador");
        q.setParameter("empresa", empresa);
        q.setParameter("classe", classe.getName());
        List<ItemModeloQrCode> modelos = q.list();
        List<Map<ItemModeloQrCode, Map<String, String>>> ret = new ArrayList<>();
        for (ItemModeloQrCode modelo : modelos) {
            // The code is trimmed before matching, so leading or trailing blanks never stop a
            // layout from fitting. A null qrCode throws a NullPointerException here.
            Map<String, String> valores = parse(modelo.getModelo(), qrCode.trim());
            // Models the code does not fit are skipped. Each fitting model goes into its own
            // one-entry map, so the list can hold several candidates for the caller to choose
            // from.
            if (valores != null) {
                Map<ItemModeloQrCode, Map<String, String>> m = new HashMap<>();
                m.put(modelo, valores);
                ret.add(m);
            }
        }
        return ret;
    }

    /**
     * The fields of the layout with the text that stands in their place in the code, or null when
     * the code does not fit the layout.
     */
    private Map<String, String> parse(String layout, String qrCode) throws ExceptionParseObject {
        // A model with an empty layout stops the whole parse call, even if other models would have
        // matched.
        if (layout == null || layout.isEmpty()) {
            throw new ExceptionParseObject("Modelo de QR Code sem layout.");
        }
        StringBuilder regex = new StringBuilder();
        List<String> campos = new ArrayList<>();
        Matcher m = CAMPO.matcher(layout);
        int fim = 0;
        // Literal text between placeholders is quoted, and each placeholder becomes a lazy group.
        // For example, layout "{placa};{pesoBruto}" gives \Q\E(.*?)\Q;\E(.*?)\Q\E. Against
        // "ABC1234;15.000,5", placa gets "ABC1234" and pesoBruto gets "15.000,5".
        while (m.find()) {
            regex.append(Pattern.quote(layout.substring(fim, m.start())));
            regex.append("(.*?)");
            campos.add(m.group(1));
            fim = m.end();
        }
        regex.append(Pattern.quote(layout.substring(fim)));
        // DOTALL lets a field span line breaks. matches() requires the whole code to fit, so a
        // lazy group stops at the first place where the rest of the layout still matches.
        Matcher valor = Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(qrCode);
        if (!valor.matches()) {
            return null;
        }
        Map<String, String> ret = new LinkedHashMap<>();
        for (int i = 0; i < campos.size(); i++) {
            // Values are trimmed, and LinkedHashMap keeps the layout's field order. If a name
            // appears twice, the later capture overwrites the earlier one.
            ret.put(campos.get(i), valor.group(i + 1).trim());
        }
        return ret;
    }

    /**
     * The values of the model's fields: a supplier or a carrier by the CNPJ/CPF of its person, a
     * product by its identifier, weights as numbers, the rest as text.
     */
    public TempDadosQrCode evaluate(Map<ItemModeloQrCode, Map<String, String>> modelo) throws ExceptionReflection, ExceptionParseObject {
        TempDadosQrCode ret = new TempDadosQrCode();
        for (Map<String, String> valores : modelo.values()) {
            for (Map.Entry<String, String> e : valores.entrySet()) {
                // An unknown field name throws an exception before any conversion, which leaves
                // ret partly filled.
                PropertyDescriptor p = getProperty(e.getKey());
                Object valor = toValue(p.getPropertyType(), e.getKey(), e.getValue());
                try {
                    // A null value, from empty text or a failed lookup, is written as null and
                    // clears that property.
                    p.getWriteMethod().invoke(ret, valor);
                } catch (IllegalAccessException | InvocationTargetException ex) {
                    throw new ExceptionReflection("Erro ao informar o campo " + e.getKey() + " do QR Code.", ex);
                }
            }
        }
        return ret;
    }

    private PropertyDescriptor getProperty(String campo) throws ExceptionReflection, ExceptionParseObject {
        try {
            // Only properties that have a setter count. A read-only property with the right name
            // is treated as missing.
            for (PropertyDescriptor p : Introspector.getBeanInfo(TempDadosQrCode.class).getPropertyDescriptors()) {
                if (p.getName().equals(campo) && p.getWriteMethod() != null) {
                    return p;
                }
            }
        } catch (IntrospectionException ex) {
            throw new ExceptionReflection(ex);
        }
        throw new ExceptionParseObject("Campo " + campo + " do modelo de QR Code não existe.");
    }

    private Object toValue(Class tipo, String campo, String texto) throws ExceptionParseObject {
        // An empty capture, such as two placeholders with nothing between them in the code, yields
        // null and not an error.
        if (texto == null || texto.isEmpty()) {
            return null;
        }
        try {
            if (tipo.equals(String.class)) {
                return texto;
            } else if (tipo.equals(Double.class)) {
                // Both "1234.5" and "1.234,5" are read
                String num = texto.contains(",") ? texto.replace(".", "").replace(",", ".") : texto;
                // When there is no comma the text is taken as it is, so "1.234" reads as 1.234.
                // "1.234,5" becomes "1234.5" and reads as 1234.5.
                return Double.valueOf(num);
            } else if (tipo.equals(Produto.class)) {
                // The text must be the product's numeric identifier. If no product has it, the
                // result is null.
                return CoreBdUtil.getInstance().getSession().get(Produto.class, Long.valueOf(texto));
            } else if (tipo.equals(Fornecedor.class) || tipo.equals(Transportador.class)) {
                // The entity name comes from the class's simple name, so the same query serves
                // both Fornecedor and Transportador.
                Query q = CoreBdUtil.getInstance().getSession().createQuery(
                        "from " + tipo.getSimpleName() + " f where f.pessoa.complemento.cnpj = :cnpj order by f.identificador");
                // Everything but digits is removed, so "123.456.789-01" is searched as
                // "12345678901". The lowest identifier wins when there are several matches.
                q.setParameter("cnpj", texto.replaceAll("\\D", ""));
                q.setMaxResults(1);
                return q.uniqueResult();
            }
        } catch (NumberFormatException ex) {
            // Non-numeric text for a weight or a product identifier is reported with the field's
            // name and the text.
            throw new ExceptionParseObject("Valor inválido no campo " + campo + " do QR Code: " + texto, ex);
        }
        // A property of any other type cannot be converted, and it is reported the same way as a
        // missing field.
        throw new ExceptionParseObject("Campo " + campo + " do modelo de QR Code não existe.");
    }
}
