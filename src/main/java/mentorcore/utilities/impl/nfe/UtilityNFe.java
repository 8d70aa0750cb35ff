package mentorcore.utilities.impl.nfe;

import com.touchcomp.basementor.model.vo.CancelamentoNFe;
import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;

import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * The XML of the NF-e documents that the program keeps: events and cancellations.
 */
public class UtilityNFe {

    private static final Namespace NS = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");

    /**
     * The event in the NF-e event layout (version 1.00).
     */
    public Element toXMLEventoNFe(EventoNFe evento) {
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

    public String toXMLStringEventoNFe(EventoNFe evento) {
        Element xml = toXMLEventoNFe(evento);
        return xml == null ? null : new XMLOutputter(Format.getPrettyFormat()).outputString(xml);
    }

    /**
     * The cancellation of the invoice in the former cancellation layout (version 2.00), from its
     * cancellation record; null when it has none.
     */
    public String toXMLStringCanc(NotaFiscalPropria nf) {
        CancelamentoNFe canc = nf.getCancelamentoNFe();
        if (canc == null) {
            return null;
        }
        String chave = nvl(nf.getChaveNFE());
        Element inf = new Element("infCanc", NS).setAttribute("Id", "ID" + chave);
        inf.addContent(new Element("xServ", NS).setText("CANCELAR"));
        inf.addContent(new Element("chNFe", NS).setText(chave));
        inf.addContent(new Element("nProt", NS).setText(nvl(canc.getNrProtocoloCancelamento())));
        inf.addContent(new Element("xJust", NS).setText(nvl(canc.getMotivoCancelamento())));
        Element xml = new Element("cancNFe", NS).setAttribute("versao", "2.00").addContent(inf);
        return new XMLOutputter(Format.getPrettyFormat()).outputString(xml);
    }

    private static String nvl(String s) {
        return s == null ? "" : s;
    }
}
