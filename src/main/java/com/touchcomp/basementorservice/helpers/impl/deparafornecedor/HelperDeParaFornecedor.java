package com.touchcomp.basementorservice.helpers.impl.deparafornecedor;

import com.touchcomp.basementor.constants.ConstantsNotaFiscal;
import com.touchcomp.basementor.model.vo.DeParaFornecedor;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Session;
import org.jdom2.Element;

public class HelperDeParaFornecedor {

    /**
     * The supplier's product mapping of each item (det) of an NF-e XML, found by the supplier's
     * product code (cProd, without its leading zeros when formatarCodigoBarras is 1), or a new,
     * unsaved one under the supplier's mapping (created when the supplier has none) with the code
     * and the XML description. When the supplier uses this company's product codes
     * (sincronizaCodProduto 1, or a transfer between the company's branches, whose exit operation
     * nature natSaida is given), a new mapping gets that product: by its auxiliary code when the
     * invoicing options put it in the NF-e, else by its identifier. Each mapping carries its det
     * element.
     */
    public static List<DeParaFornecedorItem> findDeParaFornecedorItemPorXML(UnidadeFatFornecedor unidade,
            NaturezaOperacao natSaida, Empresa empresa, List<Element> dets, Short formatarCodigoBarras,
            Short sincronizaCodProduto, OpcoesFaturamento opcoes) throws ExceptionService {
        Session session = CoreBdUtil.getInstance().getSession();
        Fornecedor fornecedor = unidade.getFornecedor();
        DeParaFornecedor dePara = getOrCreateDeParaFornecedor(fornecedor);
        List<DeParaFornecedorItem> ret = new ArrayList<>();
        for (Element det : dets) {
            Element prod = det.getChild("prod", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
            String codigo = prod.getChildText("cProd", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
            if (formatarCodigoBarras != null && formatarCodigoBarras == 1) {
                codigo = ToolString.removerZerosAEsquerda(codigo);
            }
            DeParaFornecedorItem item = (DeParaFornecedorItem) session.createQuery("from DeParaFornecedorItem d"
                    + " where d.deParaFornecedor.fornecedor = :fornecedor and d.codigo = :codigo"
                    + " and (d.empresa = :empresa or d.empresa is null) order by d.identificador")
                    .setParameter("fornecedor", fornecedor)
                    .setParameter("codigo", codigo)
                    .setParameter("empresa", empresa)
                    .setMaxResults(1)
                    .uniqueResult();
            if (item == null) {
                item = new DeParaFornecedorItem();
                item.setCodigo(codigo);
                item.setDescricaoXML(prod.getChildText("xProd", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1));
                item.setDeParaFornecedor(dePara);
                item.setEmpresa(empresa);
                if (natSaida != null || (sincronizaCodProduto != null && sincronizaCodProduto == 1)) {
                    item.setProdutoEntrada(getProdutoPorCodigo(codigo,
                            opcoes != null && opcoes.getUsarCodAuxNfe() != null && opcoes.getUsarCodAuxNfe() == 1));
                }
            }
            item.setElement(det);
            ret.add(item);
        }
        return ret;
    }

    private static Produto getProdutoPorCodigo(String codigo, boolean codigoAuxiliar) {
        if (codigoAuxiliar) {
            return (Produto) CoreBdUtil.getInstance().getSession()
                    .createQuery("from Produto p where p.codigoAuxiliar = :codigo order by p.identificador")
                    .setParameter("codigo", codigo).setMaxResults(1).uniqueResult();
        }
        return codigo != null && codigo.matches("\\d{1,18}")
                ? CoreBdUtil.getInstance().getSession().get(Produto.class, Long.valueOf(codigo)) : null;
    }

    private static DeParaFornecedor getOrCreateDeParaFornecedor(Fornecedor fornecedor) throws ExceptionService {
        DeParaFornecedor dePara = (DeParaFornecedor) CoreBdUtil.getInstance().getSession()
                .createQuery("from DeParaFornecedor d where d.fornecedor = :fornecedor order by d.identificador")
                .setParameter("fornecedor", fornecedor).setMaxResults(1).uniqueResult();
        if (dePara != null) {
            return dePara;
        }
        DeParaFornecedor novo = new DeParaFornecedor();
        novo.setFornecedor(fornecedor);
        try {
            CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession().save(novo));
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao criar o De Para do fornecedor: " + ex.getMessage(), ex);
        }
        return novo;
    }
}
