package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * The trial balance against the ledger: the balances as a tree of accounts and the entries of an
 * account.
 */
public class ServiceBalanceteVersosRazaoContabil extends Service {

    /**
     * The tree of the balances "listBalancete" (ordered by account code): each account under the
     * nearest synthetic account before it whose code begins its own. Every node holds a balance;
     * the root holds an empty synthetic one.
     */
    public DefaultMutableTreeNode inicializarTreeBalancete(CoreRequestContext r) {
        List<SaldoContaContabil> saldos = (List) r.getAttribute("listBalancete");
        SaldoContaContabil raiz = new SaldoContaContabil();
        raiz.setCodigoPlanoConta("Balancete");
        raiz.setMarca(EnumConstSinteticoAnalitico.SINTETICO.getValueInt());
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(raiz);
        Deque<DefaultMutableTreeNode> pais = new ArrayDeque<>();
        for (SaldoContaContabil s : saldos) {
            String codigo = s.getCodigoPlanoConta() != null ? s.getCodigoPlanoConta() : "";
            while (!pais.isEmpty() && !codigo.startsWith(((SaldoContaContabil) pais.peek().getUserObject()).getCodigoPlanoConta())) {
                pais.pop();
            }
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(s);
            (pais.isEmpty() ? root : pais.peek()).add(node);
            if (!EnumConstSinteticoAnalitico.ANALITICO.getValueInt().equals(s.getMarca()) && !codigo.isEmpty()) {
                pais.push(node);
            }
        }
        return root;
    }

    /**
     * The entries of the company group "grupoEmpresa" between "dataInicial" and "dataFinal" that
     * debit the account "idPlanoContaDeb" or credit the account "idPlanoContaCred", in the
     * result-centre range when one is given, in date order.
     */
    public List lancamentosTreeBalancete(CoreRequestContext r) {
        boolean centro = r.getAttribute("idCentroResultadoInicial") != null;
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("from Lancamento l where l.grupoEmpresa.identificador = :grupo"
                        + " and l.dataLancamento between :dataInicial and :dataFinal"
                        + " and (l.planoContaDeb.identificador = :idDeb or l.planoContaCred.identificador = :idCred)"
                        + (centro ? " and l.centroResultadoContFin.identificador between :centroInicial and :centroFinal" : "")
                        + " order by l.dataLancamento, l.identificador")
                .setParameter("grupo", r.getAttribute("grupoEmpresa"))
                .setParameter("dataInicial", r.getAttribute("dataInicial"))
                .setParameter("dataFinal", r.getAttribute("dataFinal"))
                .setParameter("idDeb", r.getAttribute("idPlanoContaDeb"))
                .setParameter("idCred", r.getAttribute("idPlanoContaCred"));
        if (centro) {
            q.setParameter("centroInicial", r.getAttribute("idCentroResultadoInicial"));
            q.setParameter("centroFinal", r.getAttribute("idCentroResultadoFinal"));
        }
        return q.list();
    }
}
