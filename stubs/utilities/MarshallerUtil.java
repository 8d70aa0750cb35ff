/*
 * Stand-in for the XML marshalling helper of the NF-e client library, which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package utilities;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

/**
 * Turns the schema binding objects into XML text and back, with JAXB.
 */
public class MarshallerUtil {

    public static String mashall(Object obj) throws JAXBException {
        Class clazz = obj.getClass();
        Marshaller m = JAXBContext.newInstance(clazz).createMarshaller();
        m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        StringWriter w = new StringWriter();
        if (clazz.isAnnotationPresent(XmlRootElement.class)) {
            m.marshal(obj, w);
        } else {
            // A type that is no root element is written under its own name, first letter in lower case.
            XmlSchema schema = clazz.getPackage().getAnnotation(XmlSchema.class);
            String name = clazz.getSimpleName();
            name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
            m.marshal(new JAXBElement(new QName(schema != null ? schema.namespace() : "", name), clazz, obj), w);
        }
        return w.toString();
    }

    public static Object umarshall(String xml, Class clazz) throws JAXBException {
        return JAXBContext.newInstance(clazz).createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml)), clazz).getValue();
    }
}
