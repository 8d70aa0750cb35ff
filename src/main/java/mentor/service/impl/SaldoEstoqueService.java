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
        // The automatic NF-e generation asks for all the partner's balances: the note and product
        // filters apply only when given.
        String filtro = " and e.pessoaParceiro = :parceiro and e.data <= :data and e.estoqueTerceirosMae is null and " + saldo + " > 0";
        String[] opcionais = {"produto", "serie", "nrNota"};
        String[] membros = {"i.produto", "n.serie", "n.numeroNota"};
        for (int i = 0; i < opcionais.length; i++) {
            if (request.getAttribute(opcionais[i]) != null) {
                filtro += " and " + membros[i] + " = :" + opcionais[i];
            }
        }
        String[] consultas = {
            "select g, " + saldo + " from GradeItemNotaTerceiros g join g.estoqueTerceiros e join g.itemNotaTerceiros i join i.notaFiscalTerceiros n where 1 = 1" + filtro + " order by e.data, e.identificador",
            "select g, " + saldo + " from GradeItemNotaFiscalPropria g join g.estoqueTerceiros e join g.itemNotaFiscalPropria i join i.notaFiscalPropria n where 1 = 1" + filtro + " order by e.data, e.identificador"
        };
        for (String hql : consultas) {
            org.hibernate.query.Query q = CoreBdUtil.getInstance().getSession().createQuery(hql)
                    .setParameter("parceiro", request.getAttribute("parceiro"))
                    .setParameter("data", request.getAttribute("dataMovimento"));
            for (String o : opcionais) {
                if (request.getAttribute(o) != null) {
                    q.setParameter(o, request.getAttribute(o));
                }
            }
            List<Object[]> linhas = q.list();
            for (Object[] l : linhas) {
                HashMap h = new HashMap();
                h.put("grade", l[0]);
                h.put("SALDO", l[1] != null ? new BigDecimal(l[1].toString()) : null);
                ret.add(h);
            }
        }
        return ret;
    }
}
