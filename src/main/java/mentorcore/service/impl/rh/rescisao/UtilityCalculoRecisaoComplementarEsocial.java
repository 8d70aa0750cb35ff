/*
 * Builds, for each period of a complementary termination, the list of S-1200 rubrics. The item
 * values are totalled by calculation type, and each total becomes one Rubricas1200 that replaces
 * the period's list.
 */
package mentorcore.service.impl.rh.rescisao;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.ItemRecisaoComplementarPeriodo;
import com.touchcomp.basementor.model.vo.RecisaoComplementar;
import com.touchcomp.basementor.model.vo.RecisaoComplementarPeriodo;
import com.touchcomp.basementor.model.vo.Rubricas1200;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The eSocial S-1200 rubrics of a complementary termination, one set for each period.
 */
public class UtilityCalculoRecisaoComplementarEsocial {

    /**
     * Sets on every period its rubrics: the complementary values of its events summed by
     * calculation type, leaving out the net-pay event.
     */
    public void calcularRubricasRescisaoComplementar(RecisaoComplementar recisaoComplementar, EmpresaRh empresaRh) {
        for (RecisaoComplementarPeriodo periodo : recisaoComplementar.getRecisaoPeriodo()) {
            // LinkedHashMap keeps the types in the order they first appear among the items, so the
            // rubrics follow that order.
            Map<TipoCalculo, Double> valores = new LinkedHashMap<>();
            for (ItemRecisaoComplementarPeriodo item : periodo.getRecisaoPeriodo()) {
                TipoCalculoEvento tipo = item.getTipoCalculoEvento();
                // Items of the net termination event and items without a value are skipped.
                if (ConstantsESocial.CODIGO_LIQUIDO_DESLIGAMENTO.equals(tipo.getEvento().getCodigo()) || item.getValor() == null) {
                    continue;
                }
                // Sums values that share a type; for example, items of 100.0 and 50.5 of one type
                // give a single rubric of 150.5.
                valores.merge(tipo.getTipoCalculo(), item.getValor(), Double::sum);
            }
            List<Rubricas1200> rubricas = new ArrayList<>();
            for (Map.Entry<TipoCalculo, Double> e : valores.entrySet()) {
                Rubricas1200 r = new Rubricas1200();
                r.setTipoCalculo(e.getKey());
                r.setValorRubrica(e.getValue());
                rubricas.add(r);
            }
            // Replaces the period's list outright; a period with no counted items gets an empty
            // list.
            periodo.setRubricas1200(rubricas);
        }
    }
}
