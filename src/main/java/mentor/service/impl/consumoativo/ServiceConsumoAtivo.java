/*
 * Turns an asset consumption authorization into a consumption draft. It copies the authorization's
 * header, then goes item by item copying the products, their grades and grade quantities. The
 * draft and its children point back at their parents and are returned unsaved; the session is only
 * read here.
 */
package mentor.service.impl.consumoativo;

import com.touchcomp.basementor.model.vo.AutConsumoAtivo;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.GradeItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;

import java.util.ArrayList;
import java.util.Date;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The consumptions of the assets (fuel and parts used by an equipment).
 */
public class ServiceConsumoAtivo extends Service {

    /**
     * A new consumption (not saved) of what the authorization "autConsumoAtivo" allows: its
     * equipment, order, pump, requester, odometer and document, on its date, with an item a
     * product of its items and their grades and quantities, at the order's cost centre.
     */
    public ConsumoAtivo gerarConsumoAtivoPelaAutorizacaoConsumoAtivo(CoreRequestContext request) {
        // Only the identifier of the request object is used. The authorization is fetched through
        // the session so the items and grades walked below come from the persistent instance.
        AutConsumoAtivo a = (AutConsumoAtivo) request.getAttribute("autConsumoAtivo");
        a = CoreBdUtil.getInstance().getSession().get(AutConsumoAtivo.class, a.getIdentificador());
        // Without an authorization date the draft is dated today. That date goes to consumption,
        // movement and each grade's registration date, while the consumption's own registration
        // date is always the current moment.
        Date data = a.getDataAutorizacao() != null ? a.getDataAutorizacao() : new Date();
        ConsumoAtivo c = new ConsumoAtivo();
        c.setAutConsumoAtivo(a);
        c.setEmpresa(a.getEmpresa());
        c.setDataCadastro(new Date());
        c.setDataConsumo(data);
        c.setDataMovimentacao(data);
        c.setEquipamento(a.getEquipamento());
        c.setOrdemServico(a.getOrdemServico());
        c.setBombaCombustivel(a.getBombaCombustivel());
        c.setSolicitante(a.getSolicitante());
        c.setHodometro(a.getHodometro());
        c.setNrDocOrigem(a.getNrDocOrigem());
        c.setObservacao(a.getObservacao());
        c.setItemConsumoAtivo(new ArrayList<>());
        for (ItemAutConsumoAtivo ia : a.getItemAutConsumoAtivo()) {
            ItemConsumoAtivo item = new ItemConsumoAtivo();
            item.setConsumoAtivo(c);
            item.setProduto(ia.getProduto());
            item.setMovInterno(ia.getMovInterno());
            // With no service order the item gets no cost centre.
            item.setCentroCusto(a.getOrdemServico() != null ? a.getOrdemServico().getCentroCusto() : null);
            // Unit value, discount and total start at zero; nothing here prices the items.
            item.setValorUnitario(0.0);
            item.setValorDesconto(0.0);
            item.setValorTotal(0.0);
            item.setGradeItemConsumoAtivo(new ArrayList<>());
            // The item's total is the sum of its grade quantities, with a null counting as zero.
            // For example, grades of 2.5, null and 1.5 give 4.0, while the null itself is still
            // copied to its grade.
            double quantidade = 0.0;
            for (GradeItemAutConsumoAtivo ga : ia.getGradeItemAutConsumoAtivo()) {
                GradeItemConsumoAtivo g = new GradeItemConsumoAtivo();
                g.setItemConsumoAtivo(item);
                g.setGradeCor(ga.getGradeCor());
                g.setQuantidade(ga.getQuantidade());
                g.setDataCadastro(data);
                g.setEmpresa(a.getEmpresa());
                item.getGradeItemConsumoAtivo().add(g);
                quantidade += ga.getQuantidade() != null ? ga.getQuantidade() : 0.0;
            }
            item.setQuantidadeTotal(quantidade);
            c.getItemConsumoAtivo().add(item);
        }
        return c;
    }
}
