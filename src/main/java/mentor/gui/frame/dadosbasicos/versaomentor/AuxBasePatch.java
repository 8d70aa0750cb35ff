/*
 * Downloads a patch list as XML, turns each child element of its root into a DTOPatches.Patch and
 * returns the list sorted newest date first. It can also write a DTOPatches back out as XML and
 * upload it by FTP. The two public methods share no state. They are linked only by the element and
 * attribute names, so a file written by enviarConfiguracoes can be read back by getPatches.
 */
package mentor.gui.frame.dadosbasicos.versaomentor;

import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.SuiteVersao;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.downloadweb.ToolDownloadWeb;
import com.touchcomp.basementortools.tools.file.ToolFile;
import com.touchcomp.basementortools.tools.ftp.ToolFTP;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class AuxBasePatch {

    /**
     * Reads every attribute of each child element into one Patch, then sorts the list. Download,
     * file and parse failures are rethrown as ExceptionIO.
     */
    public DTOPatches getPatches(SuiteVersao auxSuiteVersao) throws ExceptionIO, ExceptionJaxb {
        FileInputStream fio = null;
        try {
            File tmp = ToolFile.createTempFile("temp", ".touch");
            // Passes Proxy.NO_PROXY, asking for a direct connection rather than one through any
            // configured proxy.
            ToolDownloadWeb.downloadFileToServer(tmp, "https://updates.example/mentor/patch/paths.touch", Proxy.NO_PROXY);
            fio = new FileInputStream(tmp);
            SAXBuilder builder = new SAXBuilder();
            // the file comes from the network: do not resolve external entities or DTDs
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            builder.setExpandEntities(false);
            Document d = builder.build(fio);
            Element root = d.getRootElement();
            List<Element> childs = root.getChildren();
            List<DTOPatches.Patch> aux = new ArrayList<>();
            // Children are visited from last to first. Collections.sort is stable, so patches
            // whose dates compare equal, including all undated ones, end up in reverse document
            // order.
            for (int i = childs.size() - 1; i >= 0; i--) {
                Element el = childs.get(i);
                // A missing or non-numeric numero throws NumberFormatException, which none of the
                // catch blocks below translate.
                Long numero = Long.valueOf(el.getAttributeValue("numero"));
                String descricao = el.getAttributeValue("descricao");
                String caminho = el.getAttributeValue("caminho");
                String url = el.getAttributeValue("url");
                String responsavel = el.getAttributeValue("responsavel");
                // The date attribute is named Data with a capital letter, matching what
                // enviarConfiguracoes writes.
                Date data = ToolDate.strToDate(el.getAttributeValue("Data"));
                String versao = el.getAttributeValue("versaoPath");

                Long versaoPathCodigo = 0L;
                String codVersao = el.getAttributeValue("versaoPathCodigo");

                // A versaoPathCodigo with exactly ten digits is used as given. Otherwise the code
                // is built from the digits of versaoPath: versaoPath 2.1.3 gives 213, which
                // completaZeros pads with zeros to ten characters before parsing.
                if(ToolString.onlyNumbers(codVersao).length() == 10){
                    versaoPathCodigo = Long.valueOf(codVersao);
                } else {
                    codVersao = ToolString.onlyNumbers(versao);
                    versaoPathCodigo = Long.valueOf(ToolString.completaZeros(codVersao, 10));
                }

                DTOPatches.Patch p = new DTOPatches.Patch();
                p.setCaminho(caminho);
                p.setData(data);
                p.setDescricao(descricao);
                p.setNumero(numero);
                p.setResponsavel(responsavel);
                p.setUrl(url);
                p.setVersaoPath(versao);
                p.setVersaoPathCodigo(versaoPathCodigo);
                aux.add(p);
            }
            // Sorts aux in place, so the list stored in the DTO below is already ordered.
            ordenarData(aux);
            DTOPatches dto = new DTOPatches();
            dto.setPath(aux);
            return dto;
        } catch (FileNotFoundException ex) {
            throw new ExceptionIO(ex);
        } catch (JDOMException ex) {
            throw new ExceptionIO(ex, new Object[0]);
        } catch (IOException ex) {
            throw new ExceptionIO(ex);
        } finally {
            // Closes the stream on success and on every failure. An exception thrown here replaces
            // any exception already leaving the try block.
            try {
                if (fio != null) {
                    fio.close();
                }
            } catch (IOException ex) {
                throw new ExceptionIO(ex);
            }
        }
    }

    /**
     * Newest date comes first and undated patches come last; two undated patches compare as 0.
     * Example with date B later than A plus one undated patch: compare(A, B) is B.compareTo(A),
     * which is positive, and compare(undated, A) is 1 - 0 = 1, so the order is B, A, undated.
     */
    private List ordenarData(List<DTOPatches.Patch> aux) {
        if (aux != null) {
            // Patches without a date are placed after every patch that has one.
            Collections.sort(aux, new Comparator<DTOPatches.Patch>() {
                @Override
                public int compare(DTOPatches.Patch o1, DTOPatches.Patch o2) {
                    if (o2.getData() == null || o1.getData() == null) {
                        return (o1.getData() == null ? 1 : 0) - (o2.getData() == null ? 1 : 0);
                    }
                    return o2.getData().compareTo(o1.getData());
                }
            });
            return aux;
        } else {
            return null;
        }
    }


    /**
     * Writes one path element per patch, in list order, under a root mentor element, then uploads
     * the file with the server's address, base path and credentials. Any failure propagates to the
     * caller.
     */
    public void enviarConfiguracoes(ServidorFTP servidor, DTOPatches dados) throws Exception {
        Element root = new Element("mentor");
        for (DTOPatches.Patch path : dados.getPath()) {
            Element e = new Element("path");
            e.setAttribute("numero", path.getNumero().toString());
            e.setAttribute("descricao", path.getDescricao());
            e.setAttribute("caminho", path.getCaminho());
            e.setAttribute("url", path.getUrl());
            e.setAttribute("responsavel", path.getResponsavel());
            // Only day, month and year are written, so any time of day in the patch date is lost.
            e.setAttribute("Data", ToolDate.dateToStr(path.getData(), "dd/MM/yyyy"));
            // versaoPath is stored upper-cased, and getPatches reads it back exactly as written.
            e.setAttribute("versaoPath", path.getVersaoPath().toUpperCase());
            e.setAttribute("versaoPathCodigo", String.valueOf(path.getVersaoPathCodigo()));
            root.addContent(e);
        }

        Document d = new Document(root);
        File tmp = ToolFile.createTempFile("paths.touch");
        // try-with-resources closes the stream before the upload, so the file is complete when
        // ToolFTP reads it.
        try (FileOutputStream outStream = new FileOutputStream(tmp)) {
            XMLOutputter out = new XMLOutputter(Format.getPrettyFormat());
            out.output(d, outStream);
            outStream.flush();
        }
        // Passes /mentor/patch/ as the remote folder and paths.touch as the remote file name.
        ToolFTP.useFTP(servidor.getEndereco(), servidor.getCaminhoBaseFtp(), "/mentor/patch/", "paths.touch", tmp, servidor.getUsuario(), servidor.getSenha());
    }
}
