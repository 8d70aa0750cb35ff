package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;

import java.util.Date;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The representatives' commission calculations.
 */
public class ServiceApuracaoComissaoRep extends Service {

    /**
     * Whether the period "dataIn" to "dataFim" overlaps no earlier calculation of the
     * representative "rep".
     */
    public Boolean validarDataApuracaoComissao(CoreRequestContext request) {
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(a) from ApuracaoComissaoRepresentante a where a.representante = :rep"
                        + " and a.dataInicial <= :dataFim and a.dataFinal >= :dataIn")
                .setParameter("rep", request.getAttribute("rep"))
                .setParameter("dataIn", (Date) request.getAttribute("dataIn"))
                .setParameter("dataFim", (Date) request.getAttribute("dataFim"))
                .uniqueResult();
        return n == null || n.longValue() == 0;
    }

    /**
     * Whether the commission of the title's representative "tituloRepresentante" has been
     * calculated: by invoicing, by due date or by a payment of the title.
     */
    public Boolean existsApuracaoComissaoByTituloRepresentante(CoreRequestContext request) {
        TituloRepresentante tr = (TituloRepresentante) request.getAttribute("tituloRepresentante");
        if (tr == null || tr.getIdentificador() == null) {
            return false;
        }
        String[] consultas = {
            "select count(f) from ApuracaoComissaoRepresentanteTitulosFat f where f.tituloRepresentante = :tr",
            "select count(v) from ApuracaoComissaoRepresentanteTitulosVenc v where v.tituloRepresentante = :tr",
            "select count(b) from ApuracaoComissaoRepresentanteBaixasPag b where b.baixaTitulo.titulo = :titulo"
                + " and b.apuracaoComissaoRepresentante.representante = :representante"};
        for (int i = 0; i < consultas.length; i++) {
            Query q = CoreBdUtil.getInstance().getSession().createQuery(consultas[i]);
            if (i < 2) {
                q.setParameter("tr", tr);
            } else {
                q.setParameter("titulo", tr.getTitulo());
                q.setParameter("representante", tr.getRepresentante());
            }
            Number n = (Number) q.uniqueResult();
            if (n != null && n.longValue() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves the calculation "apuracaoComissaoRepresentante" with its debit entry (the amount the
     * representative owes) and returns it.
     */
    public Object salvarApuracaoEGerarLancDebito(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) request.getAttribute("apuracaoComissaoRepresentante");
        if (vo.getLancamentoDebito() != null) {
            vo.setLancamentoDebito((LancamentoComissaoRepresentante) s.merge(vo.getLancamentoDebito()));
        }
        return s.merge(vo);
    }

    /**
     * Deletes the calculation "apuracaoComissaoRepresentante" with its debit entry and the bills
     * it generated (commission, IRRF and indemnity).
     */
    public void deletarApuracaoComissaoRepresentante(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) s.merge(request.getAttribute("apuracaoComissaoRepresentante"));
        LancamentoComissaoRepresentante debito = vo.getLancamentoDebito();
        Titulo[] titulos = {vo.getTituloGerado(), vo.getTituloIrrf(), vo.getTituloIndenizatorio()};
        s.delete(vo);
        s.flush();
        if (debito != null) {
            s.delete(debito);
        }
        for (Titulo t : titulos) {
            if (t != null) {
                s.delete(t);
            }
        }
    }
}
