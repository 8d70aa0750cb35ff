package mentorcore.service.impl.esocial.colaborador.desligamento;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.Rubricas1200;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The rubrics of a termination for its eSocial S-2299 event.
 */
public class UtilityCalculoRubricas2299 {

    /**
     * Sets the termination's rubrics: its item values summed by calculation type, leaving out the
     * net-pay event (it is the result of the others, not a rubric).
     */
    public void calculoRubricas2299(Recisao recisao, EmpresaRh empresaRh) {
        Map<TipoCalculo, Double> valores = new LinkedHashMap<>();
        for (ItemMovimentoRescisao item : recisao.getItemRescisao()) {
            TipoCalculoEvento tipo = item.getEventoColaborador().getTipoCalculoEvento();
            if (ConstantsESocial.CODIGO_LIQUIDO_DESLIGAMENTO.equals(tipo.getEvento().getCodigo()) || item.getValor() == null) {
                continue;
            }
            valores.merge(tipo.getTipoCalculo(), item.getValor(), Double::sum);
        }
        ArrayList<Object> rubricas = new ArrayList<>();
        for (Map.Entry<TipoCalculo, Double> e : valores.entrySet()) {
            Rubricas1200 r = new Rubricas1200();
            r.setTipoCalculo(e.getKey());
            r.setValorRubrica(e.getValue());
            rubricas.add(r);
        }
        recisao.setRubricas(rubricas);
    }
}
