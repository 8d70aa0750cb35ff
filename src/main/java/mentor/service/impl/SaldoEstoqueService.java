package mentor.service.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The stock balances.
 */
public class SaldoEstoqueService extends Service {

    /**
     * The open third-party balances of the note "serie"/"nrNota" of the partner "parceiro" for the
     * product "produto", up to "dataMovimento": one map a grade of the note (own or third-party),
     * with the grade ("grade") and its balance ("SALDO", the stock entry's quantity less what its
     * child entries already returned).
     */
    public List findItemTerceiros(CoreRequestContext request) {
        List ret = new ArrayList();
        String saldo = "e.quantidade - coalesce((select sum(f.quantidade) from EstoqueTerceiros f where f.estoqueTerceirosMae = e), 0)";
        String filtro = " and e.pessoaParceiro = :parceiro and i.produto = :produto and n.serie = :serie and n.numeroNota = :nrNota"
                + " and e.data <= :data and e.estoqueTerceirosMae is null";
        String[] consultas = {
            "select g, " + saldo + " from GradeItemNotaTerceiros g join g.estoqueTerceiros e join g.itemNotaTerceiros i join i.notaFiscalTerceiros n where 1 = 1" + filtro,
            "select g, " + saldo + " from GradeItemNotaFiscalPropria g join g.estoqueTerceiros e join g.itemNotaFiscalPropria i join i.notaFiscalPropria n where 1 = 1" + filtro
        };
        for (String hql : consultas) {
            List<Object[]> linhas = CoreBdUtil.getInstance().getSession().createQuery(hql)
                    .setParameter("parceiro", request.getAttribute("parceiro"))
                    .setParameter("produto", request.getAttribute("produto"))
                    .setParameter("serie", request.getAttribute("serie"))
                    .setParameter("nrNota", request.getAttribute("nrNota"))
                    .setParameter("data", request.getAttribute("dataMovimento"))
                    .list();
            for (Object[] l : linhas) {
                HashMap h = new HashMap();
                h.put("grade", l[0]);
                h.put("SALDO", l[1] != null ? new BigDecimal(((Number) l[1]).doubleValue()) : null);
                ret.add(h);
            }
        }
        return ret;
    }
}
