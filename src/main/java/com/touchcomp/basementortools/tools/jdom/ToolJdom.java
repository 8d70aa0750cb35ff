package com.touchcomp.basementortools.tools.jdom;

import java.io.File;
import java.io.IOException;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class ToolJdom {

    /**
     * The root element of the XML file; its DTD and external entities are not read.
     */
    public static Element getRootElement(File arquivo) throws JDOMException, IOException {
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        builder.setExpandEntities(false);
        return builder.build(arquivo).getRootElement();
    }
}
