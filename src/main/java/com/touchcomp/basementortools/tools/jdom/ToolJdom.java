package com.touchcomp.basementortools.tools.jdom;

import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

import org.xml.sax.InputSource;

public class ToolJdom {

    /**
     * The encodings in which the program reads XML texts.
     */
    public enum EnumToolJdomEncoding {

        ISO_8889_1("ISO-8859-1"),
        UTF_8("UTF-8");

        private final String charset;

        private EnumToolJdomEncoding(String charset) {
            this.charset = charset;
        }

        public String getCharset() {
            return charset;
        }
    }

    private static SAXBuilder getBuilder() {
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        builder.setExpandEntities(false);
        return builder;
    }

    /**
     * The root element of the XML file; its DTD and external entities are not read.
     */
    public static Element getRootElement(File arquivo) throws JDOMException, IOException {
        return getBuilder().build(arquivo).getRootElement();
    }

    /**
     * The document of the XML file; a file that is not well-formed XML is refused (ExceptionJDom).
     */
    public static Document getDocument(File arquivo) throws ExceptionJDom, IOException {
        try {
            return getBuilder().build(arquivo);
        } catch (JDOMException ex) {
            throw new ExceptionJDom(ex.getMessage(), ex);
        }
    }

    /**
     * The document of an XML text, read in the given encoding.
     */
    public static Document getDocument(String xml, EnumToolJdomEncoding encoding) throws ExceptionJDom {
        try {
            InputSource in = new InputSource(new ByteArrayInputStream(xml.getBytes(Charset.forName(encoding.getCharset()))));
            // the bytes are read in the encoding they were written in, not the one the text declares
            in.setEncoding(encoding.getCharset());
            return getBuilder().build(in);
        } catch (JDOMException | IOException ex) {
            throw new ExceptionJDom(ex.getMessage(), ex);
        }
    }
}
