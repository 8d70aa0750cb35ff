/*
 * Builds one XML document of a price table's items and writes it to tabela_preco.xml in the given
 * folder, replacing any file of that name, then records the generation through the price table
 * service. The steps run in order: find the date of the last generation when a partial file is
 * asked for, query the items with only the filters given, fill the root element, write the file,
 * register. A failure at any step stops the rest, so a failed write leaves no record and the next
 * partial file still counts from the earlier generation.
 */
package com.touchcomp.basementorwebtasks.service.impl.geracaoarquivotabelapreco;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto.ServiceTabelaPrecoBaseImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.query.Query;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.IllegalDataException;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Writes the items of a base price table to an XML file (tabela_preco.xml in the directory given)
 * for the systems that sell with it, and records the generation with its identifiers.
 */
@Service
public class ServiceTASKGeracaoArquivoXMLTabelaPrecoImpl {

    @Autowired
    private ServiceTabelaPrecoBaseImpl serviceTabelaPrecoBase;

    /**
     * The file holds the table's active items, those of the products idProdutoInicial to
     * idProdutoFinal and changed from dataInicial to dataFinal when given; with arquivoCompleto 0,
     * only those changed since the last generation.
     */
    public void gerarArquivoXML(String caminho, String idTabelaPreco, String idEmpresa, String idNatureza, String idCentroEstoque,
            String idProdutoInicial, String idProdutoFinal, Date dataInicial, Date dataFinal, Short arquivoCompleto)
            throws ExceptionJDom, ExceptionIO {
        Date ultimaGeracao = null;
        // Only arquivoCompleto equal to 0 asks for a partial file; null or any other value gives a
        // complete one. If no earlier generation date is found, the file is complete even with 0.
        if (arquivoCompleto != null && arquivoCompleto == 0) {
            HashMap h = serviceTabelaPrecoBase.findDataUltimaGeracaoArquivoXML();
            ultimaGeracao = h != null ? (Date) h.get("DATA_GERACAO") : null;
        }
        // Each optional filter enters the HQL only when its value is given, and the same tests
        // below bind its parameter, so the two lists must change together or the query meets an
        // unbound or unknown name. Items whose ativo is null count as active. Example: with only
        // idProdutoInicial 10 and dataFinal given, the query keeps items of products 10 and up
        // changed on or before that date.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from TabelaPrecoBaseProduto t where t.tabelaPrecoBase.identificador = :idTabela"
                + " and (t.ativo is null or t.ativo = 1)"
                + (idProdutoInicial != null ? " and t.produto.identificador >= :idProdutoInicial" : "")
                + (idProdutoFinal != null ? " and t.produto.identificador <= :idProdutoFinal" : "")
                + (dataInicial != null ? " and t.dataAtualizacao >= :dataInicial" : "")
                + (dataFinal != null ? " and t.dataAtualizacao <= :dataFinal" : "")
                + (ultimaGeracao != null ? " and t.dataAtualizacao > :ultimaGeracao" : "")
                + " order by t.produto.identificador");
        // The table id is required: a null id throws NullPointerException and a non-numeric one
        // NumberFormatException, and neither is wrapped. The product ids get the same parsing.
        q.setParameter("idTabela", Long.valueOf(idTabelaPreco.trim()));
        if (idProdutoInicial != null) {
            q.setParameter("idProdutoInicial", Long.valueOf(idProdutoInicial.trim()));
        }
        if (idProdutoFinal != null) {
            q.setParameter("idProdutoFinal", Long.valueOf(idProdutoFinal.trim()));
        }
        if (dataInicial != null) {
            q.setParameter("dataInicial", dataInicial);
        }
        if (dataFinal != null) {
            q.setParameter("dataFinal", dataFinal);
        }
        if (ultimaGeracao != null) {
            q.setParameter("ultimaGeracao", ultimaGeracao);
        }
        // The rows come ordered by product id, and the file keeps that order.
        List<TabelaPrecoBaseProduto> itens = q.list();
        Element raiz = new Element("tabelaPreco");
        try {
            // completo is true when no last-generation date filtered the items. JDOM rejects text
            // characters that XML does not allow with IllegalDataException, which becomes
            // ExceptionJDom before any file is touched.
            preencher(raiz, itens, idTabelaPreco, idEmpresa, idNatureza, idCentroEstoque, ultimaGeracao == null);
        } catch (IllegalDataException ex) {
            throw new ExceptionJDom(ex.getMessage(), ex);
        }
        File out = new File(caminho, "tabela_preco.xml");
        // Pretty-printed. Try-with-resources closes the stream even when output fails, but a
        // partly written file may remain.
        try (OutputStream os = new FileOutputStream(out)) {
            new XMLOutputter(Format.getPrettyFormat()).output(new Document(raiz), os);
        } catch (IOException ex) {
            throw new ExceptionIO(ex.getMessage(), ex);
        }
        try {
            // Runs only after the file is written, so any failure here, wrapped as ExceptionIO,
            // leaves the new file on disk with no record of it.
            serviceTabelaPrecoBase.registrarGeracaoArquivoXML(idTabelaPreco, idEmpresa, idNatureza, idCentroEstoque);
        } catch (Exception ex) {
            throw new ExceptionIO(ex.getMessage(), ex);
        }
    }

    private static void preencher(Element raiz, List<TabelaPrecoBaseProduto> itens, String idTabelaPreco, String idEmpresa,
            String idNatureza, String idCentroEstoque, boolean completo) {
        raiz.setAttribute("idTabelaPreco", idTabelaPreco);
        raiz.setAttribute("idEmpresa", idEmpresa);
        raiz.setAttribute("idNaturezaOperacao", idNatureza);
        raiz.setAttribute("idCentroEstoque", idCentroEstoque);
        // The server's local time as year-month-dayThour:minute:second, with no time zone.
        raiz.setAttribute("dataGeracao", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        // Written as 1 or 0, so readers of the file can tell whether it replaces all items or only
        // adds the ones that changed.
        raiz.setAttribute("completo", completo ? "1" : "0");
        for (TabelaPrecoBaseProduto t : itens) {
            Produto p = t.getProduto();
            Element e = new Element("produto");
            e.addContent(new Element("identificador").setText(String.valueOf(p.getIdentificador())));
            // Null text fields become empty elements, so every product element has the same eight
            // children in the same order.
            e.addContent(new Element("codigoAuxiliar").setText(p.getCodigoAuxiliar() != null ? p.getCodigoAuxiliar() : ""));
            e.addContent(new Element("nome").setText(p.getNome() != null ? p.getNome() : ""));
            e.addContent(new Element("unidadeMedida").setText(p.getUnidadeMedida() != null ? p.getUnidadeMedida().getSigla() : ""));
            e.addContent(new Element("valorVenda").setText(valor(t.getValorVenda())));
            e.addContent(new Element("valorMinimo").setText(valor(t.getValorMinimo())));
            e.addContent(new Element("valorMaximo").setText(valor(t.getValorMaximo())));
            e.addContent(new Element("percComissao").setText(valor(t.getPercComissaoPadrao())));
            raiz.addContent(e);
        }
    }

    /**
     * Null amounts become empty text; others use Double's own text, so 12.5 gives 12.5 and 10
     * gives 10.0.
     */
    private static String valor(Double v) {
        return v != null ? String.valueOf(v) : "";
    }
}
