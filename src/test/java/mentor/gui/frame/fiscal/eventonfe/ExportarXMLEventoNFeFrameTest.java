/*
 * Checks the cancellation-event XML that ExportarXMLEventoNFeFrame.toXML builds from an
 * EvtNFeCancelamento. The test reads back the infEvento identifier, issuing state, CNPJ, event
 * type and justification, and expects a plain EventoNFe to yield null.
 */
package mentor.gui.frame.fiscal.eventonfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;

import org.jdom2.Element;
import org.jdom2.Namespace;
import org.junit.jupiter.api.Test;

/**
 * The XML that the cancellation and correction-letter screens export for their events.
 */
class ExportarXMLEventoNFeFrameTest {

    @Test
    void xmlDoCancelamento() {
        String chave = "35240112345678000199550010000001231000001234";
        EvtNFeCancelamento c = new EvtNFeCancelamento();
        c.setChave(chave);
        c.setNumSeqEvento(1L);
        c.setJustificativaEvento("Erro na emissao da nota");

        Element xml = ExportarXMLEventoNFeFrame.toXML(c);
        Namespace ns = xml.getNamespace();
        // Children are matched in the root's own namespace, so the test does not depend on which
        // namespace toXML assigns.
        Element inf = xml.getChild("infEvento", ns);
        // The Id is the prefix, event type 110111, the 44-digit key, and sequence number 1 written
        // as two digits, "01".
        assertEquals("ID110111" + chave + "01", inf.getAttributeValue("Id"));
        // cOrgao is expected to be the key's first two digits. CNPJ is expected to be the fourteen
        // digits from the seventh on.
        assertEquals("35", inf.getChildText("cOrgao", ns));
        assertEquals("12345678000199", inf.getChildText("CNPJ", ns));
        assertEquals("110111", inf.getChildText("tpEvento", ns));
        assertEquals("Erro na emissao da nota", inf.getChild("detEvento", ns).getChildText("xJust", ns));

        // An event that is not a cancellation gets no XML.
        assertNull(ExportarXMLEventoNFeFrame.toXML(new EventoNFe()));
    }
}
