package mentor.service.impl.exportarimportarbi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * Reads an XML file whose root holds the records, each an element named by the record item's
 * "tag"; a field is the text of the child named by its "tag", and an entity's fields are read
 * inside its own child element when there is one.
 */
class AuxImportarBIXML extends AuxLeituraMapaBI {

    List<ModelObject> processFile(Element bi, String dados) throws JDOMException, IOException {
        Element item = bi.getChild("item");
        Element raiz = new SAXBuilder().build(new File(dados)).getRootElement();
        List<ModelObject> ret = new ArrayList<>();
        for (Element registro : raiz.getChildren(item.getAttributeValue("tag"))) {
            ret.add(criarModelObject(item, registro));
        }
        return ret;
    }

    @Override
    String getValor(Element node, Object contexto) {
        String tag = node.getAttributeValue("tag");
        return tag == null ? null : ((Element) contexto).getChildText(tag);
    }

    @Override
    Object getContextoItem(Element item, Object contexto) {
        String tag = item.getAttributeValue("tag");
        Element filho = tag != null ? ((Element) contexto).getChild(tag) : null;
        return filho != null ? filho : contexto;
    }
}
