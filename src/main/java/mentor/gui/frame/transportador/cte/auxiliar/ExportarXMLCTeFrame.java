/*
 * Supplies the CT-e parts of an XML export screen: which CT-e to export, the stored XML of each,
 * and the file name for each. The no-argument constructor takes the CT-e from the objects of the
 * open screen and expands billing lots into their CT-e. The base class runs the export and calls
 * the two overrides for each item.
 */
package mentor.gui.frame.transportador.cte.auxiliar;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementorxml.model.XMLCTe;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ExportarXMLManifestoCteBaseFrame;
import mentor.service.impl.cte.UtilCte;

/**
 * Writes the stored XML of CT-e into a folder.
 */
public class ExportarXMLCTeFrame extends ExportarXMLManifestoCteBaseFrame {

    /**
     * The CT-e of the screen that is open: its lot's, or its own.
     */
    public ExportarXMLCTeFrame() {
        this(getCtesTela());
    }

    public ExportarXMLCTeFrame(List<Cte> ctes) {
        super(ctes);
    }

    private static List<Cte> getCtesTela() {
        List<Cte> ret = new ArrayList<>();
        for (Object o : getObjetosTela()) {
            // A lot with no CT-e list adds nothing. Any object that is neither a lot nor a CT-e is
            // skipped.
            if (o instanceof LoteFaturamentoCTe && ((LoteFaturamentoCTe) o).getCtes() != null) {
                ret.addAll(((LoteFaturamentoCTe) o).getCtes());
            } else if (o instanceof Cte) {
                ret.add((Cte) o);
            }
        }
        return ret;
    }

    @Override
    protected String getConteudoXML(Object item) {
        XMLCTe xml = UtilCte.findXMLCTe((Cte) item);
        // Null when no stored XML is found for the CT-e.
        return xml != null ? xml.getConteudoXML() : null;
    }

    @Override
    protected String getNomeArquivo(Object item) {
        Cte c = (Cte) item;
        // The file is named after the access key, or after the identifier when there is no key, so
        // identifier 42 with no key gives 42-cte.xml.
        return (c.getChaveCte() != null ? c.getChaveCte() : String.valueOf(c.getIdentificador())) + "-cte.xml";
    }
}
