package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.swing.ContatoPanel;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import mentor.gui.frame.BasePanel;

import mentorcore.utilities.CoreUtilityFactory;

/**
 * The screen that the first commit only links to; its own content is not part of it.
 */
public class NotaFiscalTerceirosFrame extends BasePanel {

    private XMLNfeTerceiros xmlNfeTerceiros;
    private List<HashMap> xmlNfeTerceirosHash;
    private File xmlFile;
    // The sections of the note that the return wizard locks; empty in this placeholder.
    private final ContatoPanel pnlItens = new ContatoPanel();
    private final ContatoPanel pnlDadosNota = new ContatoPanel();
    private final ContatoPanel pnlTotalizadores = new ContatoPanel();
    private final ContatoPanel pnlTitulos = new ContatoPanel();
    private final ContatoPanel pnlLivros = new ContatoPanel();

    /**
     * Sums the invoice shown's totals from the given items and its freight documents.
     */
    public void calcularTotalizadoresItens(List<ItemNotaTerceiros> itens) {
        NotaFiscalTerceiros nota = (NotaFiscalTerceiros) currentObject;
        if (nota != null) {
            nota.setValoresNfTerceiros(CoreUtilityFactory.getUtilityNotaFiscalTerceiros()
                    .calcularTotalizadores(nota.getValoresNfTerceiros(), itens, nota.getNotaTerceirosFreteCtrc()));
        }
    }

    public ContatoPanel getPnlItens() {
        return pnlItens;
    }

    public ContatoPanel getPnlDadosNota() {
        return pnlDadosNota;
    }

    public ContatoPanel getPnlTotalizadores() {
        return pnlTotalizadores;
    }

    public ContatoPanel getPnlTitulos() {
        return pnlTitulos;
    }

    public ContatoPanel getPnlLivros() {
        return pnlLivros;
    }

    /**
     * The XML of the invoice shown, when it came from one.
     */
    public XMLNfeTerceiros getXmlNfeTerceiros() {
        return xmlNfeTerceiros;
    }

    public void setXmlNfeTerceiros(XMLNfeTerceiros xmlNfeTerceiros) {
        this.xmlNfeTerceiros = xmlNfeTerceiros;
    }

    /**
     * The XML of each invoice of the list: one single-entry map (invoice, XML) per invoice.
     */
    public void setXmlNfeTerceirosHash(List<HashMap> xmlNfeTerceirosHash) {
        this.xmlNfeTerceirosHash = xmlNfeTerceirosHash;
    }

    /**
     * The XML file the invoice shown was imported from.
     */
    public void setXMLFile(File xmlFile) {
        this.xmlFile = xmlFile;
    }
}
