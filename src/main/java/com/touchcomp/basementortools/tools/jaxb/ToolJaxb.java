/*
 * Converts between XML text and objects with JAXB, building a new JAXBContext from the class on
 * each call. toXMl takes its formatting choice from a Params built with chained setters. Every
 * JAXBException is rethrown as ExceptionJaxb with the same message and cause.
 */
package com.touchcomp.basementortools.tools.jaxb;

import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * Objects to XML and back, through JAXB.
 */
public class ToolJaxb {

    public static Object toObject(String xml, Class clazz) throws ExceptionJaxb {
        try {
            return JAXBContext.newInstance(clazz).createUnmarshaller().unmarshal(new StringReader(xml));
        } catch (JAXBException ex) {
            throw new ExceptionJaxb(ex.getMessage(), ex);
        }
    }

    public static String toXMl(Object object, Params params) throws ExceptionJaxb {
        try {
            Marshaller m = JAXBContext.newInstance(object.getClass()).createMarshaller();
            // formatXML starts false, so the XML comes out unformatted unless setFormatXML(true)
            // was called; the boolean is boxed to the Boolean value the property takes.
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, params.formatXML);
            StringWriter w = new StringWriter();
            m.marshal(object, w);
            return w.toString();
        } catch (JAXBException ex) {
            throw new ExceptionJaxb(ex.getMessage(), ex);
        }
    }

    /**
     * How the XML is written.
     */
    public static class Params {

        private boolean formatXML;

        public Params setFormatXML(boolean formatXML) {
            this.formatXML = formatXML;
            return this;
        }
    }
}
