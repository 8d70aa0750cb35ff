package mentor.service.impl;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * Reads the third-party invoices.
 */
public class NotaFiscalTerceirosService extends Service {

    /**
     * Whether the company "empresa" already has a third-party document of the supplier
     * "fornecedor" with the number "numeroNota", series "serie" and model "modeloDocFiscal",
     * other than the one of "identificador" (when given).
     */
    public Boolean verificarExistenciaNota(CoreRequestContext request) {
        Object id = request.getAttribute("identificador");
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("select count(n) from NotaFiscalTerceiros n where n.numeroNota = :numero and n.serie = :serie"
                        + " and n.modeloDocFiscal = :modelo and n.unidadeFatFornecedor.fornecedor = :fornecedor and n.empresa = :empresa"
                        + (id != null ? " and n.identificador <> :id" : ""))
                .setParameter("numero", (Integer) request.getAttribute("numeroNota"))
                .setParameter("serie", (String) request.getAttribute("serie"))
                .setParameter("modelo", request.getAttribute("modeloDocFiscal"))
                .setParameter("fornecedor", request.getAttribute("fornecedor"))
                .setParameter("empresa", request.getAttribute("empresa"));
        if (id != null) {
            q.setParameter("id", id);
        }
        Number n = (Number) q.uniqueResult();
        return n != null && n.longValue() > 0;
    }

    /**
     * The items of the third-party invoices entered from "dataInicial" to "dataFinal", numbered
     * from "nrInicial" to "nrFinal"; with "filtrarFornecedor" 1 only of the suppliers of
     * identifier "fornecedorInicial" to "fornecedorFinal", with "filtrarProduto" 1 only of the
     * products of identifier "produtoInicial" to "produtoFinal".
     */
    public List findItemNotaBem(CoreRequestContext request) {
        boolean porFornecedor = isOn(request.getAttribute("filtrarFornecedor"));
        boolean porProduto = isOn(request.getAttribute("filtrarProduto"));
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("select i from ItemNotaTerceiros i join i.notaFiscalTerceiros n"
                        + " where n.dataEntrada between :dataInicial and :dataFinal and n.numeroNota between :nrInicial and :nrFinal"
                        + (porFornecedor ? " and n.unidadeFatFornecedor.fornecedor.identificador between :fornecedorInicial and :fornecedorFinal" : "")
                        + (porProduto ? " and i.produto.identificador between :produtoInicial and :produtoFinal" : "")
                        + " order by n.dataEntrada, n.numeroNota, i.identificador")
                .setParameter("dataInicial", (Date) request.getAttribute("dataInicial"))
                .setParameter("dataFinal", (Date) request.getAttribute("dataFinal"))
                .setParameter("nrInicial", (Integer) request.getAttribute("nrInicial"))
                .setParameter("nrFinal", (Integer) request.getAttribute("nrFinal"));
        if (porFornecedor) {
            q.setParameter("fornecedorInicial", toLong(request.getAttribute("fornecedorInicial")));
            q.setParameter("fornecedorFinal", toLong(request.getAttribute("fornecedorFinal")));
        }
        if (porProduto) {
            q.setParameter("produtoInicial", toLong(request.getAttribute("produtoInicial")));
            q.setParameter("produtoFinal", toLong(request.getAttribute("produtoFinal")));
        }
        return q.list();
    }

    /**
     * The freight nature (NaturezaFrete) of the latest third-party invoice of the supplier
     * "fornecedor" with an item of the product "produto" and the fiscal model "modelo", or null.
     */
    public Object findUltimaNaturezaFreteUsada(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select n.naturezaFrete from ItemNotaTerceiros i join i.notaFiscalTerceiros n"
                        + " where n.unidadeFatFornecedor.fornecedor = :fornecedor and i.produto = :produto and i.modeloFiscal = :modelo"
                        + " and n.naturezaFrete is not null order by n.dataEntrada desc, n.identificador desc")
                .setParameter("fornecedor", request.getAttribute("fornecedor"))
                .setParameter("produto", request.getAttribute("produto"))
                .setParameter("modelo", request.getAttribute("modelo"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }

    private static boolean isOn(Object flag) {
        return flag instanceof Number && ((Number) flag).intValue() == 1;
    }

    private static Long toLong(Object id) {
        return id instanceof Number ? ((Number) id).longValue() : id != null ? Long.valueOf(id.toString().trim()) : null;
    }

    /**
     * The notes of the company "empresa" entered from "dataInicial" to "dataFinal" whose fiscal
     * books are still provisional: they have a release (liberacao) not fully done.
     */
    public List findNotasLivroFiscalProvisionado(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select n from NotaFiscalTerceiros n join n.liberacaoNFTerceiros l where n.empresa = :empresa"
                        + " and n.dataEntrada between :dataInicial and :dataFinal and size(n.livrosFiscais) > 0"
                        + " and coalesce(l.conferidaTotalmente, '0') <> '1' order by n.numeroNota, n.serie")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameter("dataInicial", (Date) request.getAttribute("dataInicial"))
                .setParameter("dataFinal", (Date) request.getAttribute("dataFinal"))
                .list();
    }

    /**
     * Downloads from the tax authority (SEFAZ) the XML of the NF-e of the recipient's
     * manifestation "evtNFeManifestoDest" and keeps it: a call to the government's web service,
     * not available here.
     */
    public Object downloadSaveXMLNFe(CoreRequestContext request) throws ExceptionService {
        throw new ExceptionService("O serviço da SEFAZ não está disponível.");
    }
}
