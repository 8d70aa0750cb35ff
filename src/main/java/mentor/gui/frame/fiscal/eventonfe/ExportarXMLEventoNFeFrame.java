package mentor.gui.frame.fiscal.eventonfe;

import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Writes the XML of NF-e events (cancellation, correction letter) into a folder the user chooses,
 * one file for each event.
 */
public class ExportarXMLEventoNFeFrame {

    private static final TLogger logger = TLogger.get(ExportarXMLEventoNFeFrame.class);

    private static final Namespace NS = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");

    public static void showDialog(List eventos) {
        if (eventos == null || eventos.isEmpty()) {
            DialogsHelper.showError("Nenhum evento selecionado.");
            return;
        }
        File dir = ContatoFileChooserUtilities.getDirectoryToSave("Diretório para salvar os XML");
        if (dir == null) {
            return;
        }
        int gerados = 0;
        for (Object o : eventos) {
            try {
                if (exportar((EventoNFe) o, dir) != null) {
                    gerados++;
                }
            } catch (IOException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gravar o XML do evento: " + ex.getMessage());
                return;
            }
        }
        DialogsHelper.showInfo(gerados + " XML de evento(s) gerado(s) em " + dir.getAbsolutePath());
    }

    /**
     * The file written for the event, or null for an event of a kind that has no XML here.
     */
    public static File exportar(EventoNFe evento, File dir) throws IOException {
        Element xml = toXML(evento);
        if (xml == null) {
            return null;
        }
        Element inf = xml.getChild("infEvento", NS);
        File f = new File(dir, inf.getAttributeValue("Id") + "-evento.xml");
        try (OutputStream out = new FileOutputStream(f)) {
            new XMLOutputter(Format.getPrettyFormat()).output(new Document(xml), out);
        }
        return f;
    }

    /**
     * The event in the NF-e event layout (version 1.00).
     */
    public static Element toXML(EventoNFe evento) {
        String tipo;
        String descricao;
        String chave;
        Long seq;
        Date data;
        Element detalhe = new Element("detEvento", NS).setAttribute("versao", "1.00");
        if (evento instanceof EvtNFeCancelamento) {
            EvtNFeCancelamento c = (EvtNFeCancelamento) evento;
            tipo = "110111";
            descricao = "Cancelamento";
            chave = c.getChave();
            seq = c.getNumSeqEvento();
            data = c.getDataEvento();
            detalhe.addContent(new Element("descEvento", NS).setText(descricao));
            detalhe.addContent(new Element("xJust", NS).setText(nvl(c.getJustificativaEvento())));
        } else if (evento instanceof EvtNFeCartaCorrecao) {
            EvtNFeCartaCorrecao c = (EvtNFeCartaCorrecao) evento;
            tipo = "110110";
            descricao = "Carta de Correcao";
            chave = c.getChave();
            seq = c.getNumSeqEvento();
            data = c.getDataEvento();
            detalhe.addContent(new Element("descEvento", NS).setText(descricao));
            detalhe.addContent(new Element("xCorrecao", NS).setText(nvl(c.getJustificativaEvento())));
            if (c.getCondicaoUso() != null) {
                detalhe.addContent(new Element("xCondUso", NS).setText(nvl(c.getCondicaoUso().getConteudo())));
            }
        } else {
            return null;
        }
        chave = nvl(chave);
        long nSeq = seq != null ? seq : 1L;
        Element inf = new Element("infEvento", NS);
        inf.setAttribute("Id", "ID" + tipo + chave + String.format("%02d", nSeq));
        if (chave.length() >= 20) {
            inf.addContent(new Element("cOrgao", NS).setText(chave.substring(0, 2)));
            inf.addContent(new Element("CNPJ", NS).setText(chave.substring(6, 20)));
        }
        inf.addContent(new Element("chNFe", NS).setText(chave));
        inf.addContent(new Element("dhEvento", NS).setText(data != null ? ToolDate.dateToStr(data, "yyyy-MM-dd'T'HH:mm:ssXXX") : ""));
        inf.addContent(new Element("tpEvento", NS).setText(tipo));
        inf.addContent(new Element("nSeqEvento", NS).setText(String.valueOf(nSeq)));
        inf.addContent(new Element("verEvento", NS).setText("1.00"));
        inf.addContent(detalhe);
        return new Element("evento", NS).setAttribute("versao", "1.00").addContent(inf);
    }

    private static String nvl(String s) {
        return s == null ? "" : s;
    }
}
