/*
 * Finds the de-para mappings that apply to an NF-e. It parses the XML, takes the issuer's CNPJ (or
 * CPF when there is no CNPJ) and each item's product code. It then queries the mapping items of
 * the supplier whose person complement holds that document, limited to those codes and to the
 * given company or to none.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * The supplier's item codes mapped to the company's products (de-para).
 */
public class ServiceDeParaItemEstFornecedor extends Service {

    private static final Namespace NFE = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");

    /**
     * The de-para items of the suppliers with the CNPJ/CPF of the issuer of the NF-e "xml" whose
     * code is one of the note's item codes (without left zeros when "formatarCodigoBarras" is 1),
     * of "empresa" or of no company.
     */
    public List getDeParaItens(CoreRequestContext request) throws Exception {
        String xml = (String) request.getAttribute("xml");
        Short formatarCodigoBarras = (Short) request.getAttribute("formatarCodigoBarras");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Element raiz = ToolJdom.getDocument(xml, ToolJdom.EnumToolJdomEncoding.ISO_8889_1).getRootElement();
        // The root may wrap the note in an NFe child, as a processed NF-e does, or be the NFe
        // element itself; infNFe, emit and each det's prod must exist, or the chained calls fail
        // with a NullPointerException.
        Element nfe = raiz.getChild("NFe", NFE) != null ? raiz.getChild("NFe", NFE) : raiz;
        Element inf = nfe.getChild("infNFe", NFE);
        Element emit = inf.getChild("emit", NFE);
        // CNPJ is preferred and CPF is the fallback, yet both are compared with c.cnpj in the
        // query.
        String documento = emit.getChildText("CNPJ", NFE) != null ? emit.getChildText("CNPJ", NFE) : emit.getChildText("CPF", NFE);
        List<String> codigos = new ArrayList<>();
        for (Element det : inf.getChildren("det", NFE)) {
            String codigo = det.getChild("prod", NFE).getChildText("cProd", NFE);
            // Only the note's codes are changed here; the query compares them with d.codigo as
            // stored. With "formatarCodigoBarras" null or any value but 1, codes pass unchanged.
            if (formatarCodigoBarras != null && formatarCodigoBarras == 1) {
                codigo = ToolString.removerZerosAEsquerda(codigo);
            }
            codigos.add(codigo);
        }
        // A note with no items or no issuer document yields an empty list without running the
        // query.
        if (codigos.isEmpty() || documento == null) {
            return new ArrayList();
        }
        // A mapping item with a null company matches any company; ordering by identificador keeps
        // the result order stable.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select d from DeParaFornecedorItem d join d.deParaFornecedor df join df.fornecedor f join f.pessoa p join p.complemento c"
                        + " where c.cnpj = :documento and d.codigo in (:codigos) and (d.empresa is null or d.empresa = :empresa)"
                        + " order by d.identificador")
                .setParameter("documento", documento)
                .setParameterList("codigos", codigos)
                .setParameter("empresa", empresa)
                .list();
    }
}
