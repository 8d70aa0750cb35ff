package com.touchcomp.basementorservice.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceirosFreteCtrc;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.query.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceNotaFiscalTerceirosImpl extends ServiceGenericEntityImpl<NotaFiscalTerceiros, Long> {

    public ServiceNotaFiscalTerceirosImpl() {
        super(NotaFiscalTerceiros.class);
    }

    /**
     * The third-party invoice with this access key; null when none.
     */
    public NotaFiscalTerceiros findNotaTerceirosPorChave(String chave) {
        return (NotaFiscalTerceiros) CoreBdUtil.getInstance().getSession()
                .createQuery("from NotaFiscalTerceiros n where n.chaveNFE = :chave order by n.identificador desc")
                .setParameter("chave", chave)
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * A new freight link of the CT-e/CTRC invoice, valued at what of its total is not yet linked
     * to other invoices (zero or less when the limit is used up).
     */
    public NotaFiscalTerceirosFreteCtrc criarCalcularValorFreteCtrc(NotaFiscalTerceiros notaCtrc) {
        Double usado = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(f.valorFreteCtrc) from NotaFiscalTerceirosFreteCtrc f where f.notaTerceirosCtrc = :nota")
                .setParameter("nota", notaCtrc)
                .uniqueResult();
        Double total = notaCtrc.getValoresNfTerceiros() != null ? notaCtrc.getValoresNfTerceiros().getValorTotal() : null;
        NotaFiscalTerceirosFreteCtrc f = new NotaFiscalTerceirosFreteCtrc();
        f.setNotaTerceirosCtrc(notaCtrc);
        f.setValorFreteCtrc((total != null ? total : 0.0) - (usado != null ? usado : 0.0));
        return f;
    }

    /**
     * The third-party invoices of the companies of the group entered in the period, by entry date;
     * read only, as the integration's search posts them without saving them.
     */
    public List<NotaFiscalTerceiros> findNotasPorPeriodo(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from NotaFiscalTerceiros n where n.empresa.grupoEmpresa = :grupo"
                        + " and n.dataEntrada between :dataInicial and :dataFinal order by n.dataEntrada, n.identificador")
                .setParameter("grupo", grupoEmpresa)
                .setParameter("dataInicial", ToolDate.lowDateTime(dataInicial))
                .setParameter("dataFinal", ToolDate.highDateTime(dataFinal))
                .setReadOnly(true)
                .list();
    }

    /**
     * The product's last entries, as below, without the purchase price and value.
     */
    public List<HashMap> getUltimasEntradasProd(Long idProduto, int quantidade, Short somenteFornNaoPertenceGrEmpresa,
            GrupoEmpresa grupoEmpresa) {
        return getUltimasEntradasProd(idProduto, quantidade, false, false, somenteFornNaoPertenceGrEmpresa, grupoEmpresa);
    }

    /**
     * The product's last entries on third-party invoices, newest first, at most quantidade of
     * them: their entry date, supplier, quantity and unit cost (the item's booked total over its
     * quantity), with the unit purchase price and the item's purchase value when asked. With
     * somenteFornNaoPertenceGrEmpresa set to 1, entries from companies of the group are left out.
     */
    public List<HashMap> getUltimasEntradasProd(Long idProduto, int quantidade, boolean precoCompra, boolean valorCompra,
            Short somenteFornNaoPertenceGrEmpresa, GrupoEmpresa grupoEmpresa) {
        boolean excluirGrupo = somenteFornNaoPertenceGrEmpresa != null && somenteFornNaoPertenceGrEmpresa == 1 && grupoEmpresa != null;
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select i from ItemNotaTerceiros i join i.notaFiscalTerceiros n"
                + " where i.produto.identificador = :idProduto"
                + (excluirGrupo ? " and not exists (select e.identificador from Empresa e where e.pessoa = n.unidadeFatFornecedor.pessoa"
                        + " and e.grupoEmpresa = :grupo)" : "")
                + " order by n.dataEntrada desc, n.identificador desc");
        q.setParameter("idProduto", idProduto);
        if (excluirGrupo) {
            q.setParameter("grupo", grupoEmpresa);
        }
        q.setMaxResults(quantidade);
        List<HashMap> ret = new ArrayList<>();
        for (Object o : q.list()) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) o;
            NotaFiscalTerceiros n = i.getNotaFiscalTerceiros();
            HashMap h = new HashMap();
            h.put("DATA_ENTRADA", n.getDataEntrada());
            h.put("FORNECEDOR", n.getUnidadeFatFornecedor() != null && n.getUnidadeFatFornecedor().getPessoa() != null
                    ? n.getUnidadeFatFornecedor().getPessoa().getNome() : null);
            h.put("QUANTIDADE", i.getQuantidadeTotal());
            Double total = i.getItemNotaLivroFiscal() != null ? i.getItemNotaLivroFiscal().getValorTotal() : null;
            h.put("VALOR_CUSTO", total != null && i.getQuantidadeTotal() != null && i.getQuantidadeTotal() != 0
                    ? total / i.getQuantidadeTotal() : null);
            if (precoCompra) {
                h.put("PRECO_COMPRA", i.getValorUnitario());
            }
            if (valorCompra) {
                h.put("VALOR_COMPRA", i.getVrProduto());
            }
            ret.add(h);
        }
        return ret;
    }
}
